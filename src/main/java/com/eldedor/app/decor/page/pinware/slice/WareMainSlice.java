/*
 * Renders the main block of a group-buy ware detail page: photo carousel and page index, badge,
 * title, price and its labels, credit description, pre-sale image, tags, pay count and an activity
 * banner with a countdown. onSliceContentCreated sets up the carousel, stores the label's base
 * text size, then calls onWareChanged. onWareChanged reads the current ware from sliceDelegate on
 * each call and restyles every reused view, so it can run again whenever the ware changes.
 * showWareBanner chooses between a lazily inflated special-activity banner, which counts down each
 * second to an end timestamp and refreshes the delegate, and a picture banner whose
 * tenth-of-a-second countdown calls onLimitFinished. onSliceRemoved disposes both countdowns.
 */
package com.eldedor.app.decor.page.pinware.slice;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import com.pelredex.eldedor.kit.format.FormatKit;
import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.view.GlideImageLoader;
import com.eldedor.app.decor.widget.view.OnPageSelectedListener;
import com.eldedor.app.model.pin.bean.PinWareListBean;
import com.eldedor.app.model.pin.bean.PinWareListDetail;
import com.eldedor.app.model.pin.bean.PriceGroupBean;
import com.youth.banner.Banner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class WareMainSlice extends BaseWareSlice {

  /**
   * Each view field below is injected by ButterKnife through its view id.
   */
  @BindView(R.id.layout_ware_photos)
  Banner mLayoutWarePhotos;
  @BindView(R.id.group_ware_banner)
  Group mGroupWareBanner;
  @BindView(R.id.img_ware_badge)
  ImageView mImgWareBadge;
  @BindView(R.id.group_ware_limit)
  Group mGroupWareBannerLimit;
  @BindView(R.id.tv_pin_detail_limit_label)
  TextView mTvLimitLabel;
  @BindView(R.id.tv_pin_detail_limit_hour)
  TextView mTvLimitHour;
  @BindView(R.id.tv_pin_detail_limit_min)
  TextView mTvLimitMin;
  @BindView(R.id.tv_pin_detail_limit_sec)
  TextView mTvLimitSec;
  @BindView(R.id.tv_pin_detail_limit_msec)
  TextView mTvLimitMsec;
  @BindView(R.id.img_ware_banner)
  ImageView mImgWareBanner;
  @BindView(R.id.tv_photo_index)
  TextView mTvPhotoIndex;
  @BindView(R.id.tv_ware_banner_title)
  TextView mTvWareBannerTitle;
  @BindView(R.id.tv_ware_banner_limit_count)
  TextView mTvWareLimitCount;
  @BindView(R.id.tv_tip)
  TextView mTvTip;
  @BindView(R.id.tv_ware_rule)
  TextView mTvWareRule;
  @BindView(R.id.tv_ware_price_desc)
  AppCompatTextView mTvWarePriceDescription;
  @BindView(R.id.tv_ware_price)
  TextView mTvWarePrice;
  @BindView(R.id.tv_ware_price_unit)
  TextView mTvWarePriceUnit;
  @BindView(R.id.img_pre_sale)
  ImageView mImgPreSale;
  @BindView(R.id.tv_ware_price_label)
  TextView mTvWarePriceLabel;
  @BindView(R.id.tv_ware_pay_number)
  TextView mTvPayNumber;
  @BindView(R.id.tv_ware_tags)
  TextView mTvWareTags;
  @BindView(R.id.tv_ware_title)
  TextView mTvWareTitle;
  @BindView(R.id.stub_banner_1111)
  ViewStub stubBanner1111;

  /**
   * Created on first need from stubBanner1111 and then kept, because a ViewStub can be inflated
   * only once; later wares reuse this holder.
   */
  @Nullable
  private Banner1111ViewHolder mBanner1111Holder;

  /**
   * Subscription of the picture-banner countdown. It is disposed when the ware changes, when the
   * banner has no background, and when the slice is removed.
   */
  @Nullable
  private Disposable mCountDownDisposable;
  /**
   * Remaining time in seconds taken from getTimed; each 100 ms tick subtracts 0.1 from it.
   */
  private long mCountDownTime;
  /**
   * Pixel text size from the layout, captured once so every render can undo the 12sp size set by
   * the credit style.
   */
  private float mPriceLabelTextSize;

  public WareMainSlice(@NonNull LifecycleOwner lifecycleOwner,
    @NonNull WareSliceDelegate sliceDelegate) {
    super(lifecycleOwner, sliceDelegate);
  }

  @Override
  public int defSliceLayoutRes() {
    return R.layout.slice_ware_main;
  }

  @Override
  protected void onSliceContentCreated(@NonNull View sliceView) {

    final PinWareListBean ware = sliceDelegate.getWareDetail().getWare();

    mLayoutWarePhotos.setImageLoader(new GlideImageLoader());
    // 不使用轮播自带的指示器，页码由 mTvPhotoIndex 展示
    mLayoutWarePhotos.setBannerStyle(0);

    mLayoutWarePhotos
      .setOnPageChangeListener(new OnPageSelectedListener() {
        // The position is zero-based, so the first of three images shows "1/3". The count is read
        // from the current ware, so it follows a changed image list.
        @Override
        public void onPageSelected(int position) {
          mTvPhotoIndex.setText(String.format(Locale.CHINA, "%d/%d", position + 1,
            sliceDelegate.getWareDetail().getWare().getBannerImg().size()));
        }
      });

    // This must run before onWareChanged, which resets the label to this size.
    mPriceLabelTextSize = mTvWarePriceLabel.getTextSize();
    onWareChanged();
  }

  @Override
  public void onWareChanged() {
    // Stops ticks from an earlier ware before showWareBanner may start a new countdown in the same
    // views.
    if (mCountDownDisposable != null) {
      mCountDownDisposable.dispose();
    }

    final PinWareListBean ware = sliceDelegate.getWareDetail().getWare();
    final PriceGroupBean priceGroup = ware.getPriceGroupBean();

    // 显示商品轮播图
    if (ware.getBannerImg().size() > 1) {
      mTvPhotoIndex.setVisibility(View.VISIBLE);
    } else {
      mTvPhotoIndex.setVisibility(View.GONE);
    }
    mLayoutWarePhotos.setImages(ware.getBannerImg());
    mLayoutWarePhotos.start();

    // 展示商品标签，如小聚特价等...
    final String tag = ware.getBannerTag();
    if (ValidateKit.assertNotEmpty(tag)) {
      mImgWareBadge.setVisibility(View.VISIBLE);
      Glide.with(mImgWareBadge)
        .load(FormatKit.toTGImageUrl(tag))
        .into(mImgWareBadge);
    } else {
      mImgWareBadge.setVisibility(View.GONE);
    }

    // 展示商品banner
    showWareBanner(ware);

    // 展示详情
    mTvWareTitle.setText(String
      .format("%s | %s", ware.getTitleBrand(), ware.getTitleDescription()));

    // 价格
    final String price = FormatKit.toMoneyText(ware.getPrice());
    mTvWarePrice.setText(price);
    mTvWarePriceUnit.setText(ware.getWareUnit());

    String label;
    // 拼团标签
    String groupLabel = priceGroup.getTuanLabel();
    String priceLabelDescription = priceGroup.getPriceLabelDescription();

    // 是否为信用购商品
    final boolean creditWare = ware.getPromotionWare() != null &&
      PinWareListDetail.isCreditWare(ware.getPromotionWare().getKind());
    // 价格标签
    mTvWarePriceLabel.setBackgroundResource(creditWare
      ? R.drawable.shape_credit_rounded_1dp
      : R.drawable.shape_orange_rounded_1dp);
    mTvWarePriceLabel.setTextColor(creditWare
      ? ContextCompat.getColor(getContext(), R.color.creditPrimaryDark)
      : Color.WHITE);
    // The views are reused across wares, so strike-through and size are reset here. Otherwise a
    // strike-through grey 12sp label from an earlier credit-style ware would remain.
    mTvWarePriceLabel.setPaintFlags(mTvWarePriceLabel.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    mTvWarePriceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPriceLabelTextSize);

    // Precedence: the description label wins over the group label; with neither the label is
    // hidden.
    if (ValidateKit.assertNotEmpty(priceLabelDescription)) {
      // 设置副标签，优先级最高
      label = priceLabelDescription;
      mTvWarePriceLabel.setVisibility(View.VISIBLE);
      mTvWarePriceLabel.setText(label);
      if (ware.isCreaditWareStyle()) {
        mTvWarePriceLabel.setBackground(null);
        mTvWarePriceLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.common_grey_999));
        mTvWarePriceLabel.setPaintFlags(mTvWarePriceLabel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The one-argument setTextSize uses sp units, unlike the pixel value restored above.
        mTvWarePriceLabel.setTextSize(12);
      }
    } else {
      // 设置标签，如小聚拼或享多件优惠
      if (ValidateKit.assertNotEmpty(groupLabel)) {
        label = groupLabel;
        mTvWarePriceLabel.setVisibility(View.VISIBLE);
        mTvWarePriceLabel.setText(label);
      } else {
        mTvWarePriceLabel.setVisibility(View.GONE);
      }
    }

    // 设置信用购标签
    final String priceDescription = priceGroup.getPriceDescription();
    if (ValidateKit.assertNotEmpty(priceDescription)) {

      // These constraint params are changed in place below to switch between a wrapped single line
      // and a full-width two-line layout.
      final ConstraintLayout.LayoutParams constraintLayoutParams =
        (ConstraintLayout.LayoutParams) mTvWarePriceDescription.getLayoutParams();

      mTvWarePriceDescription.setVisibility(View.VISIBLE);
      mTvWarePriceDescription.setText(priceDescription);
      // For an activity whose name contains "双11" and whose module number is 2, the description is
      // plain text: no click, no icon, and it stretches to the parent's end.
      if (ware.getActivityWare() != null && ware.getActivityWare().getActivityName() != null && ware.getActivityWare().getActivityName().contains("双11") && ware.getActivityWare().getModuleNumber() == 2) {
        mTvWarePriceDescription.setOnClickListener(null);
        mTvWarePriceDescription.setCompoundDrawablesRelative(null, null, null, null);
        constraintLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        constraintLayoutParams.width = 0;
      } else {
        final Drawable arrowRightGreen =
            ContextCompat.getDrawable(requireContext(), R.drawable.question_pin_detail);
        mTvWarePriceDescription
                .setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowRightGreen, null);
        // The listener captures this render's priceGroup, so it opens that group's price URL.
        mTvWarePriceDescription.setOnClickListener((view) -> Router.jumpTo(requireContext(), priceGroup.getPriceUrl()));
        // 根据描述长短，进行不同的布局展示规而
        if (priceDescription.length() > 24) {
          mTvWarePriceDescription.setMaxLines(2);
          constraintLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
          constraintLayoutParams.width = 0;
        } else {
          mTvWarePriceDescription.setMaxLines(1);
          constraintLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
          constraintLayoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        }
      }
    } else {
      mTvWarePriceDescription.setVisibility(View.GONE);
    }


    // 展示预售商品标志
    String imgAdvancedSaleUrl = priceGroup.getImgAdvancedSaleUrl();
    if (ValidateKit.assertNotEmpty(imgAdvancedSaleUrl)) {
      mImgPreSale.setVisibility(View.VISIBLE);
      Glide.with(mImgPreSale).load(imgAdvancedSaleUrl).into(mImgPreSale);
    } else {
      mImgPreSale.setVisibility(View.GONE);
    }

    // 商品标签
    if (ValidateKit.assertEmpty(priceGroup.getPriceLabel())) {
      mTvWareTags.setVisibility(View.INVISIBLE);
    } else {
      mTvWareTags.setVisibility(View.VISIBLE);
      mTvWareTags.setText(TextUtils.join("   ", priceGroup.getPriceLabel()));
    }

    mTvPayNumber.setText(priceGroup.getWareNumber());
  }

  /**
   * An activity ware always takes this path and returns early, so the picture-banner views and
   * mCountDownDisposable are not touched there. Without an activity ware, the special banner is
   * hidden and the picture banner is used.
   */
  private void showWareBanner(PinWareListBean ware) {

    PinWareListBean.ActivityWareModel activityWare = ware.getActivityWare();

    if (activityWare != null) {
      // banner展示优先级 活动banner > 非活动banner
      if (activityWare.getActivityName() != null && activityWare
        .getActivityName().contains("双11")) {

        if (mBanner1111Holder == null) {
          // The refresh callback runs when the special countdown completes.
          mBanner1111Holder = new Banner1111ViewHolder(stubBanner1111.inflate(), () -> sliceDelegate.refresh());
        }

        mBanner1111Holder.showWithCountdown(activityWare.getEndTimestamp());
      } else if (mBanner1111Holder != null) {
        // destroy hides the banner and stops its countdown, but the holder is kept so a later
        // "双11" ware can show it again.
        mBanner1111Holder.destroy();
      }
      return;
    }

    // 将活动banner隐藏
    if (mBanner1111Holder != null) {
      mBanner1111Holder.gone();
    }

    final PinWareListBean.PictureShowBean pictureShowBean = ware.getPictureShowBean();
    // A missing picture bean or an empty background hides every banner part and stops any running
    // countdown.
    if (pictureShowBean == null || ValidateKit.assertEmpty(pictureShowBean.getBackground())) {
      mGroupWareBanner.setVisibility(View.GONE);
      mTvTip.setVisibility(View.GONE);
      mTvWareRule.setVisibility(View.GONE);
      mGroupWareBannerLimit.setVisibility(View.GONE);

      if (mCountDownDisposable != null) {
        mCountDownDisposable.dispose();
      }
      return;
    }

    mGroupWareBanner.setVisibility(View.VISIBLE);
    Glide.with(mImgWareBanner)
      .load(pictureShowBean.getBackground())
      .apply(new RequestOptions()
        .placeholder(R.drawable.placeholder_grey))
      .into(mImgWareBanner);

    // 显示活动标题
    mTvWareBannerTitle.setText(pictureShowBean.getType());

    // Wares that are not count-limit types show the tip and an optional rule button instead of a
    // timer.
    if (PinWareListBean.ACTIVITY_TYPE_COUNT_LIMIT != ware.getWareType()) {
      // tip和规则
      mTvTip.setVisibility(View.VISIBLE);
      mGroupWareBannerLimit.setVisibility(View.GONE);
      mTvLimitLabel.setVisibility(View.GONE);
      // 规则按钮
      if (ValidateKit.assertEmpty(pictureShowBean.getButtonLabel())) {
        mTvWareRule.setVisibility(View.GONE);
        mTvWareRule.setBackground(null);
      } else {
        mTvWareRule.setVisibility(View.VISIBLE);
        mTvWareRule.setText(pictureShowBean.getButtonLabel());

        mTvWareRule.setOnClickListener(v -> Router
          .jumpTo(v.getContext(), pictureShowBean.getBannerJumpUrl()));
      }
      mTvTip.setText(pictureShowBean.getTip());
    } else {
      // 聚降会 | 国一特价

      // 国一特价不显示tip和规则
      mTvTip.setVisibility(View.GONE);
      mTvWareRule.setVisibility(View.GONE);
      mTvWareRule.setBackground(null);

      // label限制
      if (ValidateKit.assertNotEmpty(pictureShowBean.getButtonLabel())) {
        mTvLimitLabel.setVisibility(View.VISIBLE);
        mTvLimitLabel.setText(pictureShowBean.getButtonLabel());
      } else {
        // With no label the limit label is emptied, but its visibility is left as it was.
        mTvLimitLabel.setText(null);
      }

      // 货品数量
      if (pictureShowBean.getLimit() > 0) {
        mTvWareLimitCount.setVisibility(View.VISIBLE);
        mTvWareLimitCount
          .setText(String.format(Locale.CHINA, "还剩%d件", pictureShowBean.getLimit()));
      }

      // 限时格式 option
      if (pictureShowBean.getForm() == PinWareListBean.PictureShowBean.FORM_FORESHOW) { // 不限时
        mGroupWareBannerLimit.setVisibility(View.GONE);
      } else { // 限时
        // 倒计时
        mGroupWareBannerLimit.setVisibility(View.VISIBLE);
        // interval emits 0, 1, 2, … every 100 ms, starting at once. take keeps only the first
        // mCountDownTime seconds; a timed value of 5 gives about 50 ticks before completion.
        mCountDownTime = pictureShowBean.getTimed();
        mCountDownDisposable = Observable
          .interval(0, 100, TimeUnit.MILLISECONDS)
          .take(mCountDownTime * 1000, TimeUnit.MILLISECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .doOnComplete(() -> {
            mTvWareLimitCount.setVisibility(View.GONE);
            mTvLimitLabel.setText("活动已结束");

            sliceDelegate.onLimitFinished();

          })
          .subscribe(
            q -> {
              // Tick q has counted 0.1·q seconds, so tick 0 shows the full time.
              final float remain = mCountDownTime - 0.1f * q;
              // 超过一天
              if (remain > 60 * 60 * 24) {
                mTvLimitLabel.setText(String
                  .format(Locale.CHINA, "距离结束还有%d天",
                    (int) (remain / (60 * 60 * 24.0f))));

                if (mGroupWareBannerLimit.getVisibility() != View.GONE) {
                  mGroupWareBannerLimit.setVisibility(View.GONE);
                }
              } else {

                // The visibility checks avoid setting the group's visibility again on each tick.
                if (mGroupWareBannerLimit.getVisibility() != View.VISIBLE) {
                  mGroupWareBannerLimit.setVisibility(View.VISIBLE);
                }

                // Example remain 3725.5: hour = 1, min = 125.5 / 60 → 2, sec = 5.5 → 5, tenths =
                // 37255 − 37250 = 5. This shows 01 02 05 and 5.
                final int hour = (int) (remain / (60 * 60));
                final int min = (int) ((remain % (60 * 60)) / 60.0f);
                final int sec = (int) (remain % 60.0f);
                final int mSec = (int) (remain * 10 - (int) remain * 10);
                mTvLimitHour.setText(String.format(Locale.CHINA, "%02d", hour));
                mTvLimitMin.setText(String.format(Locale.CHINA, "%02d", min));
                mTvLimitSec.setText(String.format(Locale.CHINA, "%02d", sec));
                mTvLimitMsec.setText(String.valueOf(mSec));
              }
            }
          );
      }
    }
  }

  /**
   * Run when the special banner's countdown completes.
   */
  private interface CountdownCallback{
      void onComplete();
  }

  /**
   * Wraps the inflated special-activity banner and its day/hour/minute/second countdown, which
   * runs independently of mCountDownDisposable.
   */
  private static class Banner1111ViewHolder {

    private final TextView tvDay;
    private final TextView tvHour;
    private final TextView tvMin;
    private final TextView tvSec;

    private CountdownCallback countdownCallback;

    private final View contentView;

    @Nullable
    private Disposable countdownDisposable;

    Banner1111ViewHolder(View contentView, CountdownCallback countdownCallback) {
      this.contentView = contentView;
      tvDay = contentView.findViewById(R.id.tv_limit_day);
      tvHour = contentView.findViewById(R.id.tv_limit_hr);
      tvMin = contentView.findViewById(R.id.tv_limit_min);
      tvSec = contentView.findViewById(R.id.tv_limit_sec);

      this.countdownCallback = countdownCallback;
    }

    public void gone() {
      contentView.setVisibility(View.GONE);
    }

    public void destroy() {
      gone();
      if (countdownDisposable != null) {
        countdownDisposable.dispose();
      }
    }

    /**
     * limitTimestamp is in seconds, since it is compared with currentTimeMillis / 1000. Any
     * previous countdown is disposed first so only one timer writes these views.
     */
    void showWithCountdown(long limitTimestamp) {
      if (contentView.getVisibility() != View.VISIBLE) {
        contentView.setVisibility(View.VISIBLE);
      }

      if (countdownDisposable != null) {
        countdownDisposable.dispose();
      }

      // The predicate-based takeUntil emits the tick that reaches zero or below and then
      // completes. An end time already past therefore shows one tick of non-positive values and
      // then triggers the callback. Errors are ignored by the empty handler.
      countdownDisposable = Observable
        .interval(0, 1000, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .takeUntil(i -> (limitTimestamp - System.currentTimeMillis() / 1000) <= 0)
        .doOnComplete(() -> countdownCallback.onComplete())
        .subscribe(count -> {
            // Remaining time is recomputed from the clock on each tick, so a delayed tick does not
            // drift.
            final long remain = limitTimestamp - System.currentTimeMillis() / 1000;
            // Example remain 90061: day = 1, hr = 25 % 24 = 1, min = 61 / 60 = 1, sec = 1. This
            // shows 01 01 01 01.
            final int day = (int) (remain / (60 * 60 * 24));
            final int hr = (int) ((remain / (60 * 60)) % 24);
            final int min = (int) ((remain % (60 * 60)) / 60);
            final int sec = (int) (remain % 60);

            tvDay.setText(String.format(Locale.CHINA, "%02d", day));
            tvHour.setText(String.format(Locale.CHINA, "%02d", hr));
            tvMin.setText(String.format(Locale.CHINA, "%02d", min));
            tvSec.setText(String.format(Locale.CHINA, "%02d", sec));
          }, e -> {}
        );
    }
  }

  @Override
  protected void onSliceRemoved() {
    // Both countdowns post to views on the main thread, so they are stopped before the slice is
    // torn down.
    if (mCountDownDisposable != null) {
      mCountDownDisposable.dispose();
    }

    if (mBanner1111Holder != null) {
      mBanner1111Holder.destroy();
    }

    super.onSliceRemoved();
  }
}
