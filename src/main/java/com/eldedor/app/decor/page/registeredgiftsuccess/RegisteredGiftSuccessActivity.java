/*
 * Shows the result of claiming the new-user gift pack. The text depends on the received argument,
 * the toolbar's left icon closes the page, and tv_gift_coupons opens the coupon list.
 */
package com.eldedor.app.decor.page.registeredgiftsuccess;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;
import com.eldedor.app.decor.widget.view.TogoToolbar;

/**
 * 新人礼包领取结果: 刚领到的, 或 received=1 时已经领过; 可去我的优惠券查看
 */
public class RegisteredGiftSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered_gift_success);
        ((TogoToolbar) findViewById(R.id.toolbar)).setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
        // Only the string 1 counts as already received; a missing or other value shows the success
        // text. Putting the constant first means a null argument does not throw.
        boolean received = "1".equals(getStringArgument("received"));
        ((TextView) findViewById(R.id.tv_gift_result)).setText(received ? "您已领取过新人礼包" : "新人礼包领取成功");
        findViewById(R.id.tv_gift_coupons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs after jumpTo to remove this page, so going back from the coupon list
                // does not return here.
                jumpTo("native://CouponList");
                finish();
            }
        });
    }
}
