package com.eldedor.app.decor.page.tokengoods;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class TokenGoodsActivity extends BaseActivity {

    /**
     * Extra keys for the ids. A missing extra reads as -1, which the presenter refuses.
     */
    public static String ORDER_ID = "orderId";
    public static String ISSUE_ID = "issueId";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        TokenGoodsFragment fragment = ((TokenGoodsFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame));
        // A new fragment is made only when the container has none, so no second fragment is
        // stacked on top; a restored fragment is given a new presenter.
        if(null == fragment){
            fragment = new TokenGoodsFragment();

            TokenGoodsPresenter presenter = new TokenGoodsPresenter(fragment, getIntArgument(ORDER_ID, -1), getIntArgument(ISSUE_ID, -1));
            fragment.setPresenter(presenter);

            addFragment(fragment, R.id.content_frame);
        } else {
            TokenGoodsPresenter presenter = new TokenGoodsPresenter(fragment, getIntArgument(ORDER_ID, -1), getIntArgument(ISSUE_ID, -1));
            fragment.setPresenter(presenter);
        }
    }
}
