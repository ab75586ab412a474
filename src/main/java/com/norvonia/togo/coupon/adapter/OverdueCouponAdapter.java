/*
 * RecyclerView adapter for expired coupons that reuses the used-coupon row layout
 * coupon_has_use_item. Each row shows the amount, brand, a limit sentence built from the raw
 * limiting value, the expiry date, and "已过期" in click_text. There are no click listeners.
 */
package com.norvonia.togo.coupon.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvonia.togo.R;
import com.norvonia.togo.coupon.bean.CouponInfo;
import com.norvonia.togo.util.DateUtils;

import java.util.List;

public class OverdueCouponAdapter extends RecyclerView.Adapter<OverdueCouponAdapter.ViewHolder> {

    private Activity mActivity;
    private List<CouponInfo.DataEntity> couponInfoList;

    public OverdueCouponAdapter(Activity activity, List<CouponInfo.DataEntity> couponInfoList) {
        this.mActivity = activity;
        this.couponInfoList = couponInfoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_has_use_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        CouponInfo.DataEntity coupon = couponInfoList.get(position);

        // Always shows the amount with "元"; unlike the other two adapters, there is no "0" check
        // for discount coupons.
        holder.voucher_amount.setText(coupon.getVoucher_amount() + "元");
        holder.brand_name.setText(coupon.getBrand_name());
        // Built here rather than taken from getLimitDescription: limiting "200" shows "满￥200使用".
        holder.limiting.setText("满￥" + coupon.getLimiting() + "使用");

        String endTime = DateUtils.getNewDate(coupon.getEnd_time());
        holder.end_time.setText(endTime + "到期");

        // Set on every bind, so each recycled row shows the expired label.
        holder.click_text.setText("已过期");
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return couponInfoList == null ? 0 : couponInfoList.size();
    }

    /**
     * Adds click_text to the four views that HasuseCouponAdapter binds, since this adapter writes
     * the expired label.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView voucher_amount;
        private TextView brand_name;
        private TextView limiting;
        private TextView end_time;
        private TextView click_text;

        public ViewHolder(View view) {
            super(view);
            voucher_amount = (TextView) view.findViewById(R.id.voucher_amount);
            brand_name = (TextView) view.findViewById(R.id.brand_name);
            limiting = (TextView) view.findViewById(R.id.limiting);
            end_time = (TextView) view.findViewById(R.id.end_time);
            click_text = (TextView) view.findViewById(R.id.click_text);
        }
    }
}
