/*
 * Fills a price header with several parts. It shows a seller price with its unit and an optional
 * count, and a market price that can be struck through. It has a title row that can be shown or
 * hidden, a group label and a seller title. It also holds a row of equal-width price labels,
 * rebuilt on each call, and an optional center-cropped image. createView must run before any
 * setter, because the setters read the bound fields and the label row is filled from mActivity.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.widget.viewholder.BaseHeaderViewHolder;
import com.eldedor.app.model.helper.Empty;

import java.util.List;

public class PriceTitleHeaderViewHolder extends BaseHeaderViewHolder {

    @BindView(R.id.tv_pin_detail_seller_price)
    TextView mTvSellerPrice;
    @BindView(R.id.tv_pin_detail_seller_unit)
    TextView mTvSellerUnit;
    @BindView(R.id.tv_pin_detail_market_price)
    TextView mTvMarketPrice;
    @BindView(R.id.tv_pin_detail_title)
    TextView mTvTitle;
    @BindView(R.id.layout_price_detail_pin)
    LinearLayout mLayoutPrice;
    @BindView(R.id.tv_pin_detail_price_num)
    TextView mTvNum;
    @BindView(R.id.img_pin_label_tuan)
    TextView mImageView;
    @BindView(R.id.layout_pin_detail_label_price)
    LinearLayout mLayoutLabel;
    @BindView(R.id.tv_pin_detail_seller_title)
    TextView mSellerTitle;
    @BindView(R.id.img_pin_detail_price)
    ImageView mImgPrice;

    public PriceTitleHeaderViewHolder(Activity activity) {
        super(activity);
    }

    @Override
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_price_title, null);
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Only the count is guarded. The price and unit are always written, so null values clear them.
     */
    public void setSellerPrice(String price, String unit, String num) {
        if (Empty.isNotEmpty(num)) {
            mTvNum.setText(num);
        }
        mTvSellerPrice.setText(price);
        mTvSellerUnit.setText(unit);
    }

    /**
     * When isPaint is true, the strikethrough covers the whole string from 0 to its length. For
     * example, a five-character price gets one span over indices 0 to 5. EXCLUSIVE_EXCLUSIVE keeps
     * text inserted at either edge unstruck.
     */
    public void setMarketPrice(String price, boolean isPaint) {
        if (isPaint) {
            SpannableString spannableString = new SpannableString(price);
            spannableString.setSpan(new StrikethroughSpan(), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvMarketPrice.setText(spannableString);
        } else {
            mTvMarketPrice.setText(price);
        }
    }

    public void setTitleDescribe(String text) {
        // The row is made visible on every call, which undoes an earlier hideTitleDescribe.
        mLayoutPrice.setVisibility(View.VISIBLE);
        mTvTitle.setText(text);
    }

    /**
     * The field is a TextView despite its name. It becomes visible here, and nothing in this class
     * hides it again.
     */
    public void setTuanLabelTitle(String text) {
        mImageView.setVisibility(View.VISIBLE);
        mImageView.setText(text);
    }

    public void hideTitleDescribe() {
        mLayoutPrice.setVisibility(View.GONE);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mLayoutPrice.setOnClickListener(onClickListener);
    }

    /**
     * A null list leaves the current labels. An empty list clears the row and adds nothing. Any
     * other list replaces the labels in full.
     */
    public void setPriceLabel(List<String> labels) {
        if (labels == null) {
            return;
        }
        mLayoutLabel.removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            // The label is inflated with no root, so the params from its XML are dropped and must
            // be set below.
            TextView tv = (TextView) LayoutInflater.from(mActivity)
                    .inflate(R.layout.layout_pin_detail_price_label, null);
            // Width 0 with weight 1 splits the row evenly. For example, three labels each take a
            // third of the free width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f
            );
            int distance = DisplayUtils.Dimens.dpToPxInt(mActivity, 4);
            // Half the distance goes above and below, and the whole distance goes to the right.
            // For example, a distance of 8 gives margins of 4, 8 and 4.
            layoutParams.setMargins(0, distance / 2, distance, distance / 2);
            tv.setText(labels.get(i));
            tv.setLayoutParams(layoutParams);
            mLayoutLabel.addView(tv);
        }

    }

    public void setTvSellTitle(String text) {
        mSellerTitle.setText(text);
    }

    /**
     * Once shown, the image stays visible until hideImageAdvancedSale.
     */
    public void setImageAdvancedSale(String url) {
        // centerCrop scales the image to fill mImgPrice and crops the overflow.
        mImgPrice.setVisibility(View.VISIBLE);
        Glide.with(mActivity)
                .load(url)
                .apply(new RequestOptions().centerCrop())
                .into(mImgPrice);
    }

    public void hideImageAdvancedSale() {
        mImgPrice.setVisibility(View.GONE);
    }
}
