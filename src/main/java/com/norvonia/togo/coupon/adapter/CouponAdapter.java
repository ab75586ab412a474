/*
 * RecyclerView adapter for unused coupons: each row from coupon_no_use_item shows the amount or
 * discount, the limit text, brand, expiry date and a remaining-days badge. Tapping a row's use
 * button checks the current time against the coupon's start and end seconds and reports to the
 * onClick listener, which setIClick must set before any tap. removeItem drops a row and renumbers
 * the rows below it.
 */
package com.norvonia.togo.coupon.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvonia.togo.R;
import com.norvonia.togo.coupon.bean.CouponInfo;
import com.norvonia.togo.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*
 * 未使用的优惠券
 * */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    private Activity mActivity;
    private List<CouponInfo.DataEntity> couponList;
    /**
     * days and daysStart are rewritten on each bind and hold only the last bound row's values.
     */
    private String days;
    private String daysStart;
    private onClick onClick;

    public CouponAdapter(Activity activity, List<CouponInfo.DataEntity> couponList) {
        this.mActivity = activity;
        this.couponList = couponList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_no_use_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //data赋值
        final CouponInfo.DataEntity coupon = couponList.get(position);

        // A voucher amount of "0" marks a discount coupon: amount "0" with discount "8" shows
        // "8折", while amount "50" shows "50元".
        if (coupon.getVoucher_amount().equals("0")) {
            holder.voucher_amount.setText(coupon.getDiscount() + "折");
        } else {
            holder.voucher_amount.setText(coupon.getVoucher_amount() + "元");
        }
        holder.limiting.setText(coupon.getLimitDescription());
        holder.brand_name.setText(coupon.getBrand_name());

        String endTime = DateUtils.getNewDate(coupon.getEnd_time());

        holder.end_time.setText(endTime + "到期");

        //计算剩余时间需要的当前时间字符串和加工结束时间字符串
        String now = getSystemTime();
        String end = DateUtils.getNewDateAccurate(coupon.getEnd_time());
        String start = DateUtils.getNewDateAccurate(coupon.getStart_time());

        //计算剩余时间
        holder.surplus_time.setText("");
        try {
            daysStart = getSurplusTime(now,start);
            days = getSurplusTime(now,end);
            // The badge appears only for 1 to 10 whole days left: 10 days 5 hours gives 10 and
            // shows "仅剩10天", while under one day gives 0 and no badge.
            if (Integer.parseInt(days) <= 10 && Integer.parseInt(days) > 0) {
                holder.surplus_time.setText("仅剩" + days + "天");
            }

        } catch (ParseException e) {
            // A date string that doesn't match the pattern lands here, leaving the badge empty.
            e.printStackTrace();
        }

        //点击立即使用需要的响应动作
        holder.use_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seconds since the epoch, matching start_time and end_time, which are parsed as
                // integer seconds.
                int now = (int) (System.currentTimeMillis() / 1000);
                int start = Integer.parseInt(coupon.getStart_time());
                int end = Integer.parseInt(coupon.getEnd_time());

                // Both bounds are strict: a tap at exactly the start or end second goes to
                // cannotUser.
                if (now > start && now < end) {
                    // position is the value captured at bind time; removeItem's range notify
                    // rebinds the later rows so their captured positions stay current.
                    onClick.onUseCouponClick(coupon.getCoupon_id(), "确定立即使用该优惠券？", position);
                } else {
                    onClick.cannotUser("活动当天才能使用哦~");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return couponList == null ? 0 : couponList.size();
    }

    public void removeItem(int position){
        couponList.remove(position);
        notifyItemRemoved(position);
        // Without this range update, rows below the removed one would keep click handlers holding
        // their old, now shifted positions.
        notifyItemRangeChanged(position,getItemCount()); //通知adapter对数据集变更的部分进行更新
    }

    //ViewHolder的定义
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView voucher_amount;
        private TextView brand_name;
        private TextView limiting;
        private TextView end_time;
        private TextView surplus_time;
        private RelativeLayout use_coupon;
        private RelativeLayout rl_coupon_no_use_item;

        public ViewHolder(View view) {
            super(view);
            voucher_amount = (TextView) view.findViewById(R.id.voucher_amount);
            brand_name = (TextView) view.findViewById(R.id.brand_name);
            limiting = (TextView) view.findViewById(R.id.limiting);
            end_time = (TextView) view.findViewById(R.id.end_time);
            surplus_time = (TextView) view.findViewById(R.id.surplus_time);
            use_coupon = (RelativeLayout) view.findViewById(R.id.use_coupon);
            rl_coupon_no_use_item = (RelativeLayout) view.findViewById(R.id.rl_coupon_no_use_item);
        }
    }

    //获取系统时间获得String类型的方法
    public String getSystemTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    //通过两个时间点计算剩余时间
    public String getSurplusTime(String cuttentTime, String endTime) throws ParseException {
        // Both inputs must follow this pattern, so the output of DateUtils.getNewDateAccurate and
        // of getSystemTime are parsed the same way.
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date begin = dfs.parse(cuttentTime);
        Date end = dfs.parse(endTime);
        long between = (end.getTime() - begin.getTime()) / 1000;//除以1000是为了转换成秒

        // Division truncates toward zero: 3 days 23 hours (342000 s) gives 3, and a date 36 hours
        // in the past gives -1.
        long day = between / (24 * 3600);
        return "" + day;
    }

    //点击立即使用的响应接口
    public interface onClick {
        void onUseCouponClick(String coupon_id, String discribe, int position);

        void cannotUser(String discribe);
    }

    //对点击立即使用的监听
    public void setIClick(onClick onClick) {
        this.onClick = onClick;
    }
}
