/*
 * Hosts the order confirm screen. It reads the ware, group, order, alone and nature arguments,
 * then builds a PinOrderConfirmFragment and a PinOrderConfirmPresenter that point at each other,
 * and puts the fragment in content_frame. Picker screens report back through onActivityResult. The
 * chosen address or coupon id goes to the presenter based on the result code.
 */
package com.eldedor.app.decor.page.pinorderconfirm;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

public class PinOrderConfirmActivity extends EldedorActivity {

    public static final String PARAM_WARE_ID = "ware_id";
    public static final String PARAM_GROUP_ID = "group_id";
    public static final String PARAM_ORDER_ID = "order_id";
    public static final String PARAM_ALONE = "alone"; // 是否单买
    public static final String PARAM_NATURE = "nature";
    public static final String PARAM_BARGAIN_ID = "bargain_id";

    public static final String COUPON_SELECT_ID = "coupon_select_id"; // 选择优惠活动id
    public static final String ADDRESS_SELECT_ID = "address_select_id";// 选择地址id

    /**
     * These are matched against the result code, not the request code, so the address and coupon
     * screens must finish with exactly these values.
     */
    public static final int RESULT_ADDRESS = 100;
    public static final int RESULT_COUPON = 200;
    private PinOrderConfirmContract.Presenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setWindowBackgroundColor(getResources().getColor(R.color.gray_F5));

        setContentView(R.layout.activity_blank);

        int wareId = getIntArgument(PARAM_WARE_ID);
        int groupId = getIntArgument(PARAM_GROUP_ID);
        // Only the order id has an explicit default of 0 when the argument is absent.
        int orderId = getIntArgument(PARAM_ORDER_ID, 0);
        int alone = getIntArgument(PARAM_ALONE);
        String nature = getStringArgument(PARAM_NATURE);

        PinOrderConfirmFragment fragment = new PinOrderConfirmFragment();

        // Any nonzero alone value becomes true, so both 1 and 2 mean single purchase. The
        // presenter gets the fragment as its view, and the fragment gets the presenter before it
        // is attached.
        mPresenter = new PinOrderConfirmPresenter(fragment, wareId, groupId, alone != 0, orderId, nature);
        fragment.setPresenter(mPresenter);

        replaceFragment(fragment, R.id.content_frame);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a plain cancel, is ignored.
        switch (resultCode) {
            case RESULT_ADDRESS:
                // If the extra is missing the id becomes 0, which is still passed to the
                // presenter.
                int addressTd = data.getIntExtra(ADDRESS_SELECT_ID, 0);
                mPresenter.setSelectAddress(addressTd);
                break;
            case RESULT_COUPON:
                int couponId = data.getIntExtra(COUPON_SELECT_ID, 0);
                mPresenter.setSelectedCouponId(couponId);
                break;
        }
    }
}
