/*
 * Builds a timed promotion block showing three wares side by side, plus an hours, minutes and
 * seconds countdown. Each ware slot has an image, a struck-through normal price and a promotion
 * price. createView inflates and binds the layout, keeps the click listener, and fills the slots
 * from the first three entries of the promotion's ware list. Taps on the slots are forwarded to
 * that listener as indexes 0 to 2, and taps on the browse-all text as onBrowseAllClicked. A caller
 * drives the countdown by passing remaining seconds to updateCountdownText and calling
 * showCountDownEnded, both only after createView.
 */
package com.eldedor.app.decor.page.main.mall.holder;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.util.ImageURLFormat;
import com.eldedor.app.model.home.bean.HomePageConfigBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class TimeLimitOrderViewHolder {
    private Context mContext;
    private View mHolderView;

    @BindView(R.id.tv_time_limit_home_title)TextView mTextViewTimeLimitTitle;
    // 第一个秒杀商品详情
    @BindView(R.id.img_home_promotion_left)ImageView mImgLeft;
    @BindView(R.id.tv_original_price_time_limit_home_one)TextView mTextViewPriceOne;
    @BindView(R.id.tv_discount_price_home_limit_one)TextView mTextViewDisPriceOne;
    // 第二个秒杀商品详情
    @BindView(R.id.img_home_promotion_middle)ImageView mImgMiddle;
    @BindView(R.id.tv_original_price_time_limit_home_two)TextView mTextViewPriceTwo;
    @BindView(R.id.tv_discount_price_home_limit_two)TextView mTextViewDisPriceTwo;
    // 第三个秒杀商品详情
    @BindView(R.id.img_home_promotion_right)ImageView mImgRight;
    @BindView(R.id.tv_original_price_time_limit_home_three)TextView mTextViewPriceThree;
    @BindView(R.id.tv_discount_price_home_limit_three)TextView mTextViewDisPriceThree;

    @BindView(R.id.tv_hour_item_home_time_limit)TextView mTextViewHours;
    @BindView(R.id.tv_min_item_home_time_limit)TextView mTextViewMinutes;
    @BindView(R.id.tv_sec_item_home_time_limit)TextView mTextViewSeconds;

    private HomePageConfigBean.PromotionWaresBean mPromotionWaresBean;
    /**
     * Set in createView and stays null if null was passed there, which is why every click handler
     * checks it.
     */
    private OnHolderClickListener mOnHolderClickListener;

    public interface OnHolderClickListener{
        void onPromotionItemClicked(int index);
        void onBrowseAllClicked();
    }

    public TimeLimitOrderViewHolder(Context context, HomePageConfigBean.PromotionWaresBean promotionWaresBean){
        mContext = context;
        mPromotionWaresBean = promotionWaresBean;
    }

    @Nullable
    public View createView( OnHolderClickListener onHolderClickListener){
        mHolderView = View.inflate(mContext, R.layout.item_home_time_limit, null);
        // ButterKnife.bind also wires the @OnClick methods below to their views.
        ButterKnife.bind(this,mHolderView);

        mOnHolderClickListener = onHolderClickListener;

        // The list must hold at least three entries. Indexes 0, 1 and 2 are read directly, so a
        // shorter list throws IndexOutOfBoundsException.
        List<HomePageConfigBean.PromotionWaresBean.WareDetailBean> promotionWareList= mPromotionWaresBean.getWareList();

        // All three image loads share one options object: a grey placeholder while loading, then a
        // center crop to each image view.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder_grey).centerCrop();

        Glide.with(mContext).load(ImageURLFormat.addHostImageURL(promotionWareList.get(0).getPromotionImageUrl())).apply(options).into(mImgLeft);
        Glide.with(mContext).load(ImageURLFormat.addHostImageURL(promotionWareList.get(1).getPromotionImageUrl())).apply(options).into(mImgMiddle);
        Glide.with(mContext).load(ImageURLFormat.addHostImageURL(promotionWareList.get(2).getPromotionImageUrl())).apply(options).into(mImgRight);

        mTextViewPriceOne.setText(generatePriceString(promotionWareList.get(0).getNormalPrice())); //商品正常售价
        mTextViewPriceTwo.setText(generatePriceString(promotionWareList.get(1).getNormalPrice())); //商品正常售价
        mTextViewPriceThree.setText(generatePriceString(promotionWareList.get(2).getNormalPrice())); //商品正常售价
        // Promotion prices go through Format.floatToString rather than the fixed two-decimal
        // pattern used for normal prices. Both get the ¥ prefix.
        mTextViewDisPriceOne.setText(String.format(Locale.CHINA, "¥%s", Format.floatToString(promotionWareList.get(0).getPrice()))); //商品促销售价
        mTextViewDisPriceTwo.setText(String.format(Locale.CHINA, "¥%s", Format.floatToString(promotionWareList.get(1).getPrice()))); //商品促销售价
        mTextViewDisPriceThree.setText(String.format(Locale.CHINA, "¥%s", Format.floatToString(promotionWareList.get(2).getPrice()))); //商品促销售价

        // setFlags replaces every paint flag at once, which drops anti-aliasing. setAntiAlias on
        // the next line turns it back on after strike-through is set.
        mTextViewPriceOne.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 给原价加删除线
        mTextViewPriceOne.getPaint().setAntiAlias(true);// 去除锯齿
        mTextViewPriceTwo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 给原价加删除线
        mTextViewPriceTwo.getPaint().setAntiAlias(true);// 去除锯齿
        mTextViewPriceThree.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 给原价加删除线
        mTextViewPriceThree.getPaint().setAntiAlias(true);// 去除锯齿

        // The block's title is the countdown's state text, not a fixed string.
        mTextViewTimeLimitTitle.setText(mPromotionWaresBean.getCountdown().getState());

        return mHolderView;
    }

    @OnClick(R.id.tv_browse_all_time_limit)
    void onBrowseAllClicked(){
        if (mOnHolderClickListener != null) mOnHolderClickListener.onBrowseAllClicked();
    }

    @OnClick(R.id.fl_home_promotion_item_left)
    void onPromotionItemClickedLeft(){
        // The index passed on matches the ware list position used in createView, so 0 is the left
        // slot's ware.
        if (mOnHolderClickListener != null) mOnHolderClickListener.onPromotionItemClicked(0);
    }

    @OnClick(R.id.fl_home_promotion_item_middle)
    void onPromotionItemClickedMid(){
        if (mOnHolderClickListener != null) mOnHolderClickListener.onPromotionItemClicked(1);
    }

    @OnClick(R.id.fl_home_promotion_item_right)
    void onPromotionItemClickedRight(){
        if (mOnHolderClickListener != null) mOnHolderClickListener.onPromotionItemClicked(2);
    }

    private String generatePriceString(float price){
        // "0.00" always gives two decimals and at least one integer digit: 12.5 becomes "12.50" and
        // 0.5 becomes "0.50". The decimal separator follows Locale.CHINA, not the device's default
        // locale.
        DecimalFormat decimalFormat=new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.CHINA));
        // DecimalFormat rounds half-even by default, and the ¥ prefix is added outside the
        // pattern.
        return String.format(Locale.CHINA, "¥%s", decimalFormat.format(price));
    }

    public void updateCountdownText(long remainSecond) {
        // Hours are not capped at 24, and %02d only pads. For example, 3725 seconds gives 01, 02
        // and 05, while 90000 seconds gives 25, 00 and 00.
        long remainHour = remainSecond / 3600;
        long remainMin = remainSecond / 60 % 60;
        long remainSec = remainSecond % 60;
        mTextViewHours.setText(String.format(Locale.CHINA, "%02d", remainHour));
        mTextViewMinutes.setText(String.format(Locale.CHINA, "%02d", remainMin));
        mTextViewSeconds.setText(String.format(Locale.CHINA, "%02d", remainSec));
    }

    public void showCountDownEnded() {
        // Shows 00 in all three fields, then fades the whole block to 30% opacity over 400 ms and
        // disables the root view.
        updateCountdownText(0);
        mHolderView.animate().alpha(0.3f).setDuration(400).start();
        mHolderView.setEnabled(false);
    }

}
