/*
 * Shows the details of one group-buy order in a fixed layout. onCreateView inflates and binds the
 * views and wires the toolbar's back button. setTuanDetailBean is then called with the loaded
 * order and fills each field, hiding labels and rows whose source value is empty. The base info,
 * gift, coupon, refund and payment rows come from the order detail, while the phone, business
 * address and discount come from other parts of the bean.
 */
package com.eldedor.app.decor.page.tuanorderdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.tuan.bean.TuanDetailBean;

import java.util.List;

public class TuanOrderDetailFragment extends BaseFragment<TuanOrderDetailContract.Presenter> implements TuanOrderDetailContract.View {

    @BindView(R.id.build_order_detail_tool_bar)
    TogoToolbar mToolbar;

    @BindView(R.id.build_order_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.build_order_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.build_order_detail_phone)
    TextView tvDetailPhone;
    @BindView(R.id.tv_item_number)
    TextView tvItemNumber;
    @BindView(R.id.build_order_detail_num)
    TextView tvDetailNum;
    @BindView(R.id.order_de_total_tv)
    TextView orderDeTotalTv;
    @BindView(R.id.build_order_detail_total_money)
    TextView tvDetailTotalMoney;
    @BindView(R.id.build_order_detail_already_pay)
    TextView tvDetailAlreadyPay;
    @BindView(R.id.tv_revote_order)
    TextView tvRevoteOrder;
    @BindView(R.id.tv_discount_back_order)
    TextView tvDiscountBackOrder;
    @BindView(R.id.tv_pay_back_order)
    TextView tvPayBackOrder;
    @BindView(R.id.tv_discount_info_add)
    TextView tvDiscountInfoAdd;
    @BindView(R.id.tv_code_info_add)
    TextView tvCodeInfoAdd;
    @BindView(R.id.tv_discount_info)
    TextView tvDiscountInfo;
    @BindView(R.id.build_order_del_lin)
    LinearLayout tvDelLin;
    @BindView(R.id.tv_business_info)
    TextView tvBusinessInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.build_order_details_layout, container, false);
        // Binding has to happen before mToolbar is used below.
        mUnbinder = ButterKnife.bind(this, view);
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }

        });
        return view;
    }

    @NonNull
    @Override
    public String getPageName() {
        return "家装节订单详情";
    }

    @Override
    public void setTuanDetailBean(TuanDetailBean tuanDetailBean) {
        // A null bean leaves every view as it was.
        if (tuanDetailBean == null) {
            return;
        }
        //基本信息的展示
        final TuanDetailBean.OrderDetailBean orderDetailBean = tuanDetailBean.getOrderDetail();
        if (orderDetailBean != null) {
            // A non-null brand is required whenever an order detail is present.
            tvDetailTitle.setText(orderDetailBean.getBrand().getName());
            tvDetailTime.setText(orderDetailBean.getOrderTime());
            String orderNum = orderDetailBean.getReceiptNumber();
            tvDetailNum.setText(Empty.isEmpty(orderNum) ? "" : orderNum);
            // INVISIBLE keeps the label's space in the layout, whereas GONE would collapse it.
            tvItemNumber.setVisibility(Empty.isEmpty(orderNum) ? View.INVISIBLE : View.VISIBLE);

            int totalMoney = orderDetailBean.getPaymentAmount();
            // A payment of zero hides the total label and blanks the amount; a payment of 1200
            // shows the label and the text "1200元".
            if(totalMoney!=0){
                orderDeTotalTv.setVisibility(View.VISIBLE);
            }else {
                orderDeTotalTv.setVisibility(View.INVISIBLE);
            }
            tvDetailTotalMoney.setText((totalMoney == 0 ? "" : totalMoney + "元"));
            // The deposit goes through %s, so any type prints; a deposit of 300 gives "300元".
            tvDetailAlreadyPay.setText(String.format("%s元", orderDetailBean.getDeposit()));
            String customerMessage = orderDetailBean.getRevnotes();
            tvRevoteOrder.setText(Empty.isEmpty(customerMessage) ? "" : customerMessage);
            tvRevoteOrder.setVisibility(Empty.isEmpty(customerMessage) ? View.GONE : View.VISIBLE);
        }
        // Set even when there is no order detail, so the user part of the bean must be non-null.
        tvDetailPhone.setText(tuanDetailBean.getUser().getMobile());
        final TuanDetailBean.BusinessBean businessBean = tuanDetailBean.getBusiness();
        // A missing or empty address leaves the earlier text in place.
        if (businessBean != null && !Empty.isEmpty(businessBean.getAddress())) {
            tvBusinessInfo.setText(businessBean.getAddress());
        }
        final TuanDetailBean.DiscountBean discountBean = tuanDetailBean.getDiscount();
        // If the discount part or its value is missing, tvDiscountInfo keeps its visibility; an
        // empty value hides it.
        if (discountBean != null && discountBean.getDiscount() != null) {
            Object discountObject = discountBean.getDiscount();
            // toString is needed because the discount arrives as a plain Object.
            if (!Empty.isEmpty(discountObject.toString())) {
                // Strips <br /> tags and &#160; entities so the text reads plainly, for example
                // "a<br />b&#160;c" becomes "abc".
                discountObject = discountObject.toString().replace("<br />", "");
                discountObject = discountObject.toString().replace("&#160;", "");
                // The cleaned text appears on the line below a fixed prefix.
                tvDiscountInfo.setText(String.format("现场折扣：\n%s", discountObject));
                tvDiscountInfo.setVisibility(View.VISIBLE);
            } else {
                tvDiscountInfo.setVisibility(View.GONE);
            }
        }
        // the remaining fields all come from the order detail
        if (orderDetailBean == null) {
            // Without an order detail, the gift, coupon, refund and payment rows keep their
            // earlier text and visibility.
            return;
        }
        String discountInfoObject = orderDetailBean.getGift();
        tvDiscountInfoAdd.setText(Empty.isEmpty(discountInfoObject) ? "" : "赠品： " + discountInfoObject);
        tvDiscountInfoAdd.setVisibility(Empty.isEmpty(discountInfoObject) ? View.GONE : View.VISIBLE);

        List<TuanDetailBean.OrderDetailBean.CouponsBean> couponsBeanList = orderDetailBean.getCoupons();
        // Codes are joined with two spaces and the trailing spaces are trimmed, so codes A1 and B2
        // give "A1  B2"; an empty list hides the row.
        if (!Empty.isEmpty(couponsBeanList)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (TuanDetailBean.OrderDetailBean.CouponsBean couponsBean : couponsBeanList) {
                stringBuilder.append(couponsBean.getCode());
                stringBuilder.append("  ");
            }
            tvCodeInfoAdd.setText("核销码: " + stringBuilder.toString().trim());
            tvCodeInfoAdd.setVisibility(View.VISIBLE);
        } else {
            tvCodeInfoAdd.setVisibility(View.GONE);
        }

        String refundExpiredText = orderDetailBean.getRefundExpiredDayText();
        // "-" means there is no refund period and hides the row; any other value, even an empty
        // one, is shown after the prefix.
        tvPayBackOrder.setText("-".equals(refundExpiredText) ? "" : "退单有效期： " + refundExpiredText);
        tvPayBackOrder.setVisibility("-".equals(refundExpiredText) ? View.GONE : View.VISIBLE);

        String paymentTypeText = orderDetailBean.getPaymentTypeText();
        // An empty payment type hides the row.
        tvDiscountBackOrder.setText(Empty.isEmpty(paymentTypeText) ? "" : "付款方式: " + paymentTypeText);
        tvDiscountBackOrder.setVisibility(Empty.isEmpty(paymentTypeText) ? View.GONE : View.VISIBLE);
    }
}
