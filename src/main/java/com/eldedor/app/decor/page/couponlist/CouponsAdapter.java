/*
 * A list adapter that binds coupon beans into a single row layout and styles every row by the one
 * coupon type it was built with. Used and expired rows get a fixed status label, a fixed label
 * color and disabled views, while unused rows get darker text colors. The expand arrow is
 * registered as a child-click target so the owner can handle it.
 */
package com.eldedor.app.decor.page.couponlist;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.model.couponlist.bean.CouponBean;

import java.util.Collections;

final class CouponsAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    private final CouponListContract.CouponType mCouponType;

    CouponsAdapter(CouponListContract.CouponType couponType) {
        // Starts with no data; rows only appear once the owner supplies a list.
        super(R.layout.item_coupon, Collections.emptyList());
        mCouponType = couponType;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.tv_discount_item_title, item.getCouponTitle())
                .setText(R.id.tv_discount_item_money, item.getCouponMoney())
                .setText(R.id.tv_discount_item_time, item.getCouponTime())
                .setText(R.id.tv_discount_item_message, item.getCouponMessage())
                .setText(R.id.tv_coupon_des, item.getCategoryUsage())
                .addOnClickListener(R.id.img_show_more);
        Context context = helper.itemView.getContext();
        // Rows are recycled, but a given adapter only ever has one type, so each row gets the same
        // styling and no reset is needed between types.
        switch (mCouponType) {
            case USED:
                helper.setText(R.id.tv_discount_item_use_now, "已使用")
                        .setTextColor(R.id.tv_discount_item_use_now, Color.parseColor("#999999"));
                // Disabling the row, the description and the arrow turns off clicks for finished
                // coupons.
                helper.itemView.setEnabled(false);
                helper.getView(R.id.tv_coupon_des).setEnabled(false);
                helper.getView(R.id.img_show_more).setEnabled(false);
                break;
            case EXPIRED:
                helper.setText(R.id.tv_discount_item_use_now, "已过期")
                        .setTextColor(R.id.tv_discount_item_use_now, Color.parseColor("#999999"));
                helper.itemView.setEnabled(false);
                helper.getView(R.id.tv_coupon_des).setEnabled(false);
                helper.getView(R.id.img_show_more).setEnabled(false);
                break;
            case UNUSED:
                // Unused rows keep their label and enabled state from the layout and only darken
                // the title, time, message and money texts.
                helper.setTextColor(R.id.tv_discount_item_title, ContextCompat.getColor(context,R.color.common_color_black_1))
                .setTextColor(R.id.tv_discount_item_time, ContextCompat.getColor(context,R.color.common_color_black_1))
                .setTextColor(R.id.tv_discount_item_message, ContextCompat.getColor(context,R.color.common_color_black_1))
                .setTextColor(R.id.tv_discount_item_money_icon, ContextCompat.getColor(context,R.color.bg_m_black))
                .setTextColor(R.id.tv_discount_item_money, ContextCompat.getColor(context,R.color.bg_m_black));

                break;

        }
    }

    CouponListContract.CouponType getCouponType() {
        return mCouponType;
    }
}
