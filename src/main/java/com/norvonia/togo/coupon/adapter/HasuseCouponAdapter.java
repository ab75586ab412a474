/*
 * RecyclerView adapter for used coupons: each row from coupon_has_use_item shows the amount or
 * discount, the limit description, brand and formatted expiry date. Unlike CouponAdapter it has no
 * badge, no click listener and no removal, so its rows are display-only.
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

/*
 * 已使用的优惠券
 * */
public class HasuseCouponAdapter extends RecyclerView.Adapter<HasuseCouponAdapter.ViewHolder> {

    private Activity mActivity;
    private List<CouponInfo.DataEntity> couponInfoList;

    public HasuseCouponAdapter(Activity activity, List<CouponInfo.DataEntity> couponInfoList) {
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

        // Same rule as CouponAdapter: a voucher amount of "0" means a discount coupon, so discount
        // "9" shows "9折", while amount "20" shows "20元".
        if (coupon.getVoucher_amount().equals("0")) {
            holder.voucher_amount.setText(coupon.getDiscount() + "折");
        } else {
            holder.voucher_amount.setText(coupon.getVoucher_amount() + "元");
        }

        holder.limiting.setText(coupon.getLimitDescription());
        holder.brand_name.setText(coupon.getBrand_name());
        // DateUtils.getNewDate turns the stored end_time into display text before "到期" is
        // appended.
        String endTime = DateUtils.getNewDate(coupon.getEnd_time());
        holder.end_time.setText(endTime + "到期");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a null list passed to the constructor shows no rows.
        return couponInfoList == null ? 0 : couponInfoList.size();
    }

    /**
     * Holds the four text views bound above; the layout's click_text view, which
     * OverdueCouponAdapter sets, is not touched here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView voucher_amount;
        private TextView brand_name;
        private TextView limiting;
        private TextView end_time;

        public ViewHolder(View view) {
            super(view);
            voucher_amount = (TextView) view.findViewById(R.id.voucher_amount);
            brand_name = (TextView) view.findViewById(R.id.brand_name);
            limiting = (TextView) view.findViewById(R.id.limiting);
            end_time = (TextView) view.findViewById(R.id.end_time);
        }
    }
}
