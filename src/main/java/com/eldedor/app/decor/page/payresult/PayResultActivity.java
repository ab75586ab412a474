/*
 * Hosts the payment result page. It reads the pay outcome, the grading-auth flag and the ware id
 * from the launch arguments, adds the order id held in a static field, and hands all of them to a
 * new presenter wired to the fragment.
 */
package com.eldedor.app.decor.page.payresult;

import android.os.Bundle;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

public class PayResultActivity extends EldedorActivity {
    public static final String PARAM_PAY_RESULT="pay_result";
    public static final String PARAM_IS_GRADING_AUTH="is_grading_auth";

    public static final String PARAM_WARE_ID="ware_id";

    public static final int PAY_FAILED=0;
    public static final int PAY_SUCCESS=1;
    /**
     * Static and set through setOrderId, so it must be set before this activity is created; the
     * value stays until overwritten and is shared by every instance.
     */
    private static int mOrderId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // Only PAY_SUCCESS counts as success; PAY_FAILED or any other value gives a failed result.
        // Likewise, only 1 marks the grading auth as passed.
        boolean paySuccess=getIntArgument(PARAM_PAY_RESULT)==PAY_SUCCESS;
        boolean isAuthPass=getIntArgument(PARAM_IS_GRADING_AUTH)==1;
        int wareId = getIntArgument(PARAM_WARE_ID, 0);
        PayResultFragment fragment=new PayResultFragment();
        PayResultPresenter presenter=new PayResultPresenter(fragment,mOrderId,wareId,paySuccess,isAuthPass);
        fragment.setPresenter(presenter);
        replaceFragment(fragment, R.id.content_frame);
    }
    public static void setOrderId(int orderId){
        mOrderId=orderId;
    }
}
