/*
 * Shows a group-buy product detail page as a fragment acting as the passive view of
 * PinWareDetailContract: it hands user actions to mPresenter and exposes show and hide methods
 * that the presenter calls to fill in each section. render builds the page by stacking section
 * view holders into one vertical LinearLayout inside a NestedScrollView. A scroll listener and two
 * tab click handlers keep the product and detail tab highlight in step with whether the scroll
 * position has passed the web detail section. Four bottom popups share one dialog field, and each
 * is filled by an inner BaseQuickAdapter. Static counters kept in onCreate and onDestroy, together
 * with an EventBus event, close the oldest pages once more than three are alive.
 */
package com.eldedor.app.decor.page.pinwaredetail;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.bridge.BridgeWebView;
import com.eldedor.app.decor.bridge.base.BridgeFragment;
import com.eldedor.app.decor.page.helper.Statistics;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.decor.page.main.MainActivity;
import com.eldedor.app.decor.page.pinwaredetail.event.CreateClassEvent;
import com.eldedor.app.decor.page.pinwaredetail.view.AttributeDialog;
import com.eldedor.app.decor.page.pinwaredetail.viewholder.AddressStoreViewHolder;
import com.eldedor.app.decor.page.pinwaredetail.viewholder.AfterSellerHeaderViewHolder;
import com.eldedor.app.decor.page.pinwaredetail.viewholder.AttributeHeaderViewHolder;
import com.eldedor.app.decor.page.pinwaredetail.viewholder.BannerViewHolder;
import com.eldedor.app.decor.page.pinwaredetail.viewholder.GradingOptionHeaderViewHolder;
import com.eldedor.app.decor.page.pinwaredetail.viewholder.LimitHeaderViewHolder;
import com.eldedor.app.decor.page.pinwaredetail.viewholder.LimitTimeViewHolder;
import com.eldedor.app.decor.page.pinwaredetail.viewholder.PriceTitleHeaderViewHolder;
import com.eldedor.app.decor.page.pinwaredetail.viewholder.ProductDescriptionViewHolder;
import com.eldedor.app.decor.page.pinwaredetail.viewholder.RollWaitGroupViewHolder;
import com.eldedor.app.decor.page.pinwaredetail.viewholder.TuanAddressViewHolder;
import com.eldedor.app.decor.page.pinwaredetail.viewholder.WebHeaderViewHolder;
import com.eldedor.app.decor.util.ShareUtils;
import com.eldedor.app.decor.widget.dialog.AttributesShow;
import com.eldedor.app.decor.widget.dialog.NormalDialog;
import com.eldedor.app.decor.widget.dialog.PopDialogBox;
import com.eldedor.app.decor.widget.popupwindow.SharePopupWindow;
import com.eldedor.app.decor.widget.viewholder.StatusLayoutManager;
import com.eldedor.app.model.pin.bean.PinWareListBean;
import com.eldedor.app.model.pin.bean.PinWareShareBean;
import com.eldedor.app.model.pin.bean.PinWareWaitGroupBean;
import com.eldedor.app.model.pin.bean.ProductAttributeBean;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 拼团商品详情页面
 */

public class PinWareDetailFragment extends BridgeFragment<PinWareDetailContract.Presenter>
        implements PinWareDetailContract.View {


    /**
     * Collect toggle. Its like and unlike callbacks are wired in initListener, and in the shown
     * code its checked state is set only by selectedCollection and unSelectedCollection.
     */
    @BindView(R.id.lb_collect)
    LikeButton mBtnCollection;
    @BindView(R.id.tv_buy)
    TextView mTvPay;
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;

    /**
     * Scroll container for the whole page. Its scroll listener drives the tab highlight, and the
     * status layout manager uses it as the content layout that loading and error views replace.
     */
    @BindView(R.id.scroll_pin_order_detail)
    NestedScrollView mNestedScrollView;
    /**
     * Despite the recycler-style id, this is a plain LinearLayout. render appends every section
     * view to it, so the order of addView calls in render is the on-screen order from top to
     * bottom.
     */
    @BindView(R.id.recycler_pin_detail)
    LinearLayout mLayoutWareDetail;
    /**
     * Underline of the product tab. onScrollShowWebView and onScrollHideWebView switch it and
     * mViewDetail so that exactly one of the two is visible.
     */
    @BindView(R.id.view_pin_detail_under_line_product)
    View mViewProduct;
    @BindView(R.id.view_pin_detail_under_line_detail)
    View mViewDetail;

    /**
     * Product and detail tab labels. Their colours are swapped between black and gray together
     * with the underlines above.
     */
    @BindView(R.id.tv_pin_detail_title_product)
    TextView mTextViewProduct;
    @BindView(R.id.tv_pin_detail_title_detail)
    TextView mTextViewDetail;
    /**
     * Single-buy button. It is hidden whenever showAloneBuy receives empty text.
     */
    @BindView(R.id.tv_alone_buy)
    TextView mTvAloneBuy;
    /**
     * Share area used as the anchor view of the share popup built in showShareWindow.
     */
    @BindView(R.id.common_view_share)
    LinearLayout mLayoutShare;


    // 状态布局
    private StatusLayoutManager mStatusLayoutManager;
    // 分享窗口
    private SharePopupWindow mSharePopupWindow;
    // PinWareListBean组件
    private BannerViewHolder mBannerViewHolder;
    /**
     * Two instances of the same holder type. mLimitCountViewHolder shows the count-limit strip,
     * and mLimitTimeViewHolder carries the time-limit strip and also the banner picture, text, tip
     * and round style set by the showBanner* methods.
     */
    private LimitHeaderViewHolder mLimitCountViewHolder;
    private LimitHeaderViewHolder mLimitTimeViewHolder;
    private PriceTitleHeaderViewHolder mPriceTitleViewHolder;
    private AttributeHeaderViewHolder mAttributeViewHolder;
    // 服务义务/售后义务
    private PopDialogBox mServiceDialog;
    /**
     * After-sale summary row. showAfterSeller caps what it receives at two lines, and
     * hideAttribute calls its setViewLine when the attribute row above it disappears.
     */
    private AfterSellerHeaderViewHolder mAfterSellerViewHolder;
    // 拼团买家列表
    private RollWaitGroupViewHolder mRollWaitGroupViewHolder;
    // 商品描述
    private ProductDescriptionViewHolder mDescriptionViewHolder;
    // 门店地址
    private AddressStoreViewHolder mAddressStoreViewHolder;
    // 家装地址
    private TuanAddressViewHolder mTuanAddressViewHolder;
    // 详情
    private WebHeaderViewHolder mWebViewHolder;

    // 属性弹框
    private AttributeDialog mAttributeDialog;
    // 倒计时组件
    private LimitTimeViewHolder mLimitCountTimeHolder;
    /**
     * Created at construction time, so it is already non-null when render attaches it to the
     * attribute dialog. Both buttons only notify the presenter, which decides whether to call
     * hideAttributeDialog.
     */
    private AttributeDialog.AttributeDialogListener mAttributeDialogListener = new AttributeDialog.AttributeDialogListener() {
        @Override
        public void onBuyClick() {
            mPresenter.attributeDialogBuyClick();
        }

        @Override
        public void onCloseClick() {
            mPresenter.attributeDialogCloseClick();
        }
    };
    // 分级选项组件
    private GradingOptionHeaderViewHolder mGradingOptionViewHolder;

    // 检测活动活动总数
    private static int number = 0;
    // 全局递增的id
    private static int lastId = 0;

    // 当前活动id
    private int id;
    /**
     * 设置MAX_ACTIVITY_NUMBER个以上的activity及以上同时存于PinWareDetail中
     * 拼团活动最多只允许三个同时存在
     */
    public static final int MAX_ACTIVITY_NUMBER = 3;
    // 弹窗
    private NormalDialog mMDiscountEndTipDialog;
    // 支付按钮原始背景
    private Drawable mPayBackground;

    /**
     * Each new page takes the next id and raises the live count. When the count exceeds
     * MAX_ACTIVITY_NUMBER, an event asks older pages to close. For example, with pages 1, 2 and 3
     * open, page 4 sets lastId and number to 4; since 4 > 3 it posts, and only page 1 (gap 4 - 1 =
     * 3) finishes.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // lastId is incremented before being copied, so the first page gets id 1, and ids are
        // never reused because lastId never goes down.
        lastId++;
        number++;
        id = lastId;

        if (number > MAX_ACTIVITY_NUMBER) {
            EventBus.getDefault().post(new CreateClassEvent());
        }
        // Registration comes after the post, so this new page is not yet a subscriber when its own
        // event is sent. Its gap would be 0 in any case.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // ButterKnife binding must happen before any field marked @BindView is touched below. The
        // returned unbinder is kept in the inherited mUnbinder.
        View rootView = inflater.inflate(R.layout.fragment_pin_ware_detail, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        // Pay text starts empty until the presenter supplies it through showPayButtonText.
        mTvPay.setText("");
        // The original background is saved before anything changes it, so that showPayButtonText
        // can restore it after the button has been grayed out.
        mPayBackground = mTvPay.getBackground();
        // Initial tab colours (product black, detail gray) match the state that
        // onScrollHideWebView sets.
        mTextViewProduct.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_black_1));
        mTextViewDetail.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_CC));
        initListener();
        // The status layout wraps the scroll view. Its retry button asks the presenter to reload
        // through onRefresh.
        mStatusLayoutManager = new StatusLayoutManager.Builder(rootView).setContentLayout(R.id.scroll_pin_order_detail).setOnRetryListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Each instrumented click handler in this class first reports the click to
                // VdsAgent, then does its own work.
                VdsAgent.onClick(this, v);
                mPresenter.onRefresh();
            }
        }).build();
        return rootView;
    }


    @Nullable
    @Override
    protected View customShareButton() {
        // No custom share button view is supplied to the base fragment.
        return null;
    }

    @Nullable
    @Override
    public StatusLayoutManager getStatusLayoutManager() {
        return mStatusLayoutManager;
    }

    @NonNull
    @Override
    public String getPageName() {
        return "商品详情页";
    }

    @Override
    public void showNetBusyView() {
        // The bottom action bar stays hidden while loading or on error and reappears only in
        // showNetSuccess, so buy and collect cannot be pressed before data arrives.
        mLayoutBottom.setVisibility(View.GONE);
        super.showNetBusyView();
    }

    @Override
    public void showNetErrorView() {
        mLayoutBottom.setVisibility(View.GONE);
        super.showNetErrorView();
    }

    @Override
    public void showNetSuccess() {
        mLayoutBottom.setVisibility(View.VISIBLE);
        super.showNetSuccess();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screenshot watching is tied to the visible period: it is started here with the page name
        // and stopped in onPause.
        mPresenter.startScreenShot(this.getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.stopScreenShot();
    }

    @Override
    public void showWareTitle(@NonNull String title) {
        //  在顶部显示标题，但现在没有用到
    }

    private void initListener() {
        // Both toggle directions call the same presenter method. The presenter owns the collected
        // state and pushes it back through selectedCollection or unSelectedCollection.
        mBtnCollection.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                mPresenter.collectionClick();
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                mPresenter.collectionClick();
            }
        });

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The detail tab lights up once the scroll offset passes the web section's top
                // plus 16 px. For example, with the web holder at y = 1200, scrollY 1217
                // highlights detail and 1216 highlights product. This reads mWebViewHolder, which
                // render assigns.
                if (scrollY > (mWebViewHolder.getView().getY() + 16f)) {
                    onScrollShowWebView();
                } else {
                    onScrollHideWebView();
                }
            }
        });

    }

    /**
     * Creates all section holders. Every show and hide method below dereferences them, so render
     * has to run before any of them. Sections start in whatever visibility their holders give them
     * until the presenter shows or hides them.
     */
    @Override
    public void render() {

        // 商品主语组件
        mBannerViewHolder = new BannerViewHolder(this.getActivity(), 300);
        // Banner goes first in the stack, with automatic paging turned off.
        mLayoutWareDetail.addView(mBannerViewHolder.createView());
        mBannerViewHolder.setBannerAuto(false);

        // Time-limit strip. A tap goes to clickPinTuanBanner.
        mLimitTimeViewHolder = new LimitHeaderViewHolder(this.getActivity());
        mLayoutWareDetail.addView(mLimitTimeViewHolder.createView());
        mLimitTimeViewHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPresenter.clickPinTuanBanner();
            }
        });

        // Countdown strip, filled by showTimeCount and the showTimeLimitCount and
        // showTimeCountTitle methods.
        mLimitCountTimeHolder = new LimitTimeViewHolder(this.getActivity());
        mLayoutWareDetail.addView(mLimitCountTimeHolder.createView());


        // Count-limit strip sits under the countdown. It has no click handler.
        mLimitCountViewHolder = new LimitHeaderViewHolder(this.getActivity());
        mLayoutWareDetail.addView(mLimitCountViewHolder.createView());

        // Price and title block. A tap goes to clickTitleDescription.
        mPriceTitleViewHolder = new PriceTitleHeaderViewHolder(this.getActivity());
        mLayoutWareDetail.addView(mPriceTitleViewHolder.createView());
        mPriceTitleViewHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPresenter.clickTitleDescription();
            }
        });

        // 分级选项
        mGradingOptionViewHolder = new GradingOptionHeaderViewHolder(this.getActivity());
        // 分级选项选中逻辑
        mGradingOptionViewHolder.setListener(mGradingOptionListener);
        // The listener is attached before the view is added. mGradingOptionListener is declared
        // further down the file, but field initializers run at construction, so it is already set
        // here.
        mLayoutWareDetail.addView(mGradingOptionViewHolder.createView());

        // 滚动布局
        mRollWaitGroupViewHolder = new RollWaitGroupViewHolder(this.getActivity());
        // Waiting-group roller. Its clicks carry the chosen group's position in the view tag.
        mLayoutWareDetail.addView(mRollWaitGroupViewHolder.createView());
        mRollWaitGroupViewHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The roller is expected to tag each clicked view with an Integer position. A tag
                // of any other type makes this cast throw.
                Integer position = (Integer) v.getTag();
                mPresenter.waitingGroupClick(position);
                // The click is handled first and then recorded for statistics. Both calls go to
                // the presenter.
                mPresenter.waitGroupStatistics();

            }
        });

        // 商品属性
        mAttributeViewHolder = new AttributeHeaderViewHolder(this.getActivity());
        // Attribute row. A tap opens attribute selection through attributeClick.
        mLayoutWareDetail.addView(mAttributeViewHolder.createView());
        mAttributeViewHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPresenter.attributeClick();
            }
        });

        // 服务说明/售后义务
        mAfterSellerViewHolder = new AfterSellerHeaderViewHolder(this.getActivity());
        // The holder's view is created before the listener is set, then added. The order of
        // listener and addView does not affect the position in the stack.
        View rootView = mAfterSellerViewHolder.createView();
        mAfterSellerViewHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPresenter.afterSellerClick();
            }
        });
        mLayoutWareDetail.addView(rootView);

        // 门店地址
        mAddressStoreViewHolder = new AddressStoreViewHolder(this.getActivity());
        // Store-address row. A tap calls afterStoreAddress, which pairs with showAddressDialog.
        View storeView = mAddressStoreViewHolder.createView();
        mAddressStoreViewHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPresenter.afterStoreAddress();
            }
        });
        mLayoutWareDetail.addView(storeView);
        // 家装拼团地址
        mTuanAddressViewHolder = new TuanAddressViewHolder(this.getActivity());
        // Home-decoration group address row. A tap calls afterTuanAddress, which pairs with
        // showTuanAddressDialog.
        View tuanView = mTuanAddressViewHolder.createView();
        mTuanAddressViewHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPresenter.afterTuanAddress();
            }
        });
        mLayoutWareDetail.addView(tuanView);

        // 商品属性
        mDescriptionViewHolder = new ProductDescriptionViewHolder(this.getActivity());
        // Product-description row. A tap calls afterProductAttribute, which pairs with
        // showProductDialog.
        View productView = mDescriptionViewHolder.createView();
        mDescriptionViewHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPresenter.afterProductAttribute();
            }
        });
        mLayoutWareDetail.addView(productView);
        // ware详细介绍
        mWebViewHolder = new WebHeaderViewHolder(this.getActivity());
        // The web detail holder is added last. Its y offset is the boundary used by the scroll
        // listener and by onTitleDetailClick.
        mLayoutWareDetail.addView(mWebViewHolder.createView());
        // 属性弹框
        mAttributeDialog = new AttributeDialog(this.getActivity());
        // One attribute dialog is built per render and reused by showAttributeDialog and
        // hideAttributeDialog.
        mAttributeDialog.setListener(mAttributeDialogListener);

    }

    @Override
    public void showBanner(@NonNull List<String> data, String bannerTag) {
        mBannerViewHolder.setBannerUrlList(data);
        // A non-empty tag is shown on the banner, and an empty or missing one hides it.
        if (Empty.isNotEmpty(bannerTag)) {
            mBannerViewHolder.showBannerTag(bannerTag);
        } else {
            mBannerViewHolder.hideBannerTag();
        }
    }

    @Override
    public void showBannerList(@NonNull List<String> data) {
        // Replaces only the image list and leaves the current tag as it is.
        mBannerViewHolder.setBannerUrlList(data);
    }

    @Override
    public void showBannerRound() {
        // The round text style is applied to the time-limit strip, not to the banner itself.
        mLimitTimeViewHolder.setTextRound(true);
    }

    @Override
    public void showBannerTag(String tag) {
        if (Empty.isNotEmpty(tag)) {
            mBannerViewHolder.showBannerTag(tag);
        } else {
            mBannerViewHolder.hideBannerTag();
        }
    }


    @Override
    public void showCountLimit(String bgImage, int textRound, String title) {
        // Fills the count-limit strip with an empty first text and the title, then makes it
        // visible.
        mLimitCountViewHolder.setBgImage(bgImage);
        mLimitCountViewHolder.setText("", title);
        mLimitCountViewHolder.getView().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCountLimit() {
        mLimitCountViewHolder.getView().setVisibility(View.GONE);
    }

    @Override
    public void showTimeLimit(@NonNull String bgImage, @NonNull String title, @NonNull String label, String link) {
        // Here link is passed as the first text argument and title as the second.
        mLimitTimeViewHolder.setBgImage(bgImage);
        mLimitTimeViewHolder.setText(link, title);
        mLimitTimeViewHolder.getView().setVisibility(View.VISIBLE);
    }

    @Override
    public void showLimitCount(String second) {
        mLimitTimeViewHolder.setSecondText(second);
    }

    @Override
    public void showTimeLimitRemind(@NonNull String bgImage, String baseLabel, @NonNull String topRightLabel, @NonNull String bottomRightLabel) {
        // Remind variant of the time-limit strip, which uses the three-text setter.
        mLimitTimeViewHolder.setBgImage(bgImage);
        mLimitTimeViewHolder.setText(baseLabel, topRightLabel, bottomRightLabel);
        mLimitTimeViewHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTimeLimit() {
        mLimitTimeViewHolder.getView().setVisibility(View.GONE);
    }

    @Override
    public void showTimeCount(String location, int hours, int second, int minute, int hour, String android_url) {
        // The strip is made visible first and then filled. location is passed as the background
        // image and android_url as the label, and the four time values go to setTime in the order
        // hours, second, minute, hour.
        mLimitCountTimeHolder.getView().setVisibility(View.VISIBLE);
        mLimitCountTimeHolder.setBgImage(location);
        mLimitCountTimeHolder.setTime(hours, second, minute, hour);
        mLimitCountTimeHolder.setLabel(android_url);
    }

    @Override
    public void showTimeLimitCount(String limit_count) {
        mLimitCountTimeHolder.setSecondText(limit_count);
    }

    @Override
    public void showTimeCountTitle(String title) {
        mLimitCountTimeHolder.setTitle(title);
    }

    @Override
    public void hideTimeCount() {
        mLimitCountTimeHolder.getView().setVisibility(View.GONE);
    }

    @Override
    public void showAloneBuy(String show_single) {
        // Empty text hides the single-buy button. Otherwise the text is shown on it.
        if (Empty.isEmpty(show_single)) {
            mTvAloneBuy.setVisibility(View.GONE);
        } else {
            mTvAloneBuy.setVisibility(View.VISIBLE);
            mTvAloneBuy.setText(show_single);
        }
    }

    @Override
    public void hideRollPinTuan() {
        mRollWaitGroupViewHolder.getView().setVisibility(View.GONE);
    }

    @Override
    public void showTuanLabel(String label) {
        mPriceTitleViewHolder.setTuanLabelTitle(label);
    }

    @Override
    public void showPriceArea(String tuan_price, String location, String priceUnit, String ware_description, String more_description, String environment) {
        // Price, unit and environment are always set. The description line is set when non-empty
        // and hidden otherwise.
        mPriceTitleViewHolder.setSellerPrice(tuan_price, priceUnit, environment);
        if (Empty.isNotEmpty(ware_description)) {
            mPriceTitleViewHolder.setTitleDescribe(ware_description);
        } else {
            mPriceTitleViewHolder.hideTitleDescribe();
        }

    }

    @Override
    public void showPriceLabel(List<String> label_list) {
        mPriceTitleViewHolder.setPriceLabel(label_list);
    }

    @Override
    public void showAdvancedSaleImg(String img) {
        mPriceTitleViewHolder.setImageAdvancedSale(img);
    }

    @Override
    public void hideAdvancedSaleImg() {
        mPriceTitleViewHolder.hideImageAdvancedSale();
    }

    @Override
    public void showUnderline(String originPrice, boolean isShow) {
        // The origin price and the isShow flag are passed unchanged to the market-price field of
        // the price block.
        mPriceTitleViewHolder.setMarketPrice(originPrice, isShow);
    }

    @Override
    public void showTitle(String title) {
        // The price block is made visible here rather than in showPriceArea.
        mPriceTitleViewHolder.getView().setVisibility(View.VISIBLE);
        mPriceTitleViewHolder.setTvSellTitle(title);
    }

    @Override
    public void showWebView(String location, Map<String, String> headers) {
        mWebViewHolder.setVisibility(View.VISIBLE);
        // The width of -1 and height of -2 are MATCH_PARENT and WRAP_CONTENT, so the web content
        // keeps the full width and grows to its own height inside the scroll view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        layoutParams.width = -1;
        layoutParams.height = -2;
        // Each call builds a new bridge web view into the inherited mBridgeWebView field, composed
        // with the inherited composer. The holder's view is cast to FrameLayout, so that holder
        // must produce one. The loading progress bar is turned off.
        mBridgeWebView = new BridgeWebView.Builder(this)
                .setLinkUrl(location, headers)
                .setWebContainer((FrameLayout) mWebViewHolder.getView(), layoutParams)
                .compose(mBridgeWebViewComposer)
                .disableLoadingProgress()
                .build();
    }

    @Override
    public void showAfterSeller(List<String> data) {
        // A null list returns early and leaves the row's visibility as it was.
        if (data == null) {
            return;
        }
        List<String> subList;
        // Only the first two entries are shown. For example, five service lines become entries 0
        // and 1, while two or fewer pass through unchanged.
        if (data.size() > 2) {
            subList = data.subList(0, 2);
        } else {
            subList = data;
        }
        mAfterSellerViewHolder.setAfterSeller(subList);
        mAfterSellerViewHolder.getView().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAfterSeller() {
        mAfterSellerViewHolder.getView().setVisibility(View.GONE);
    }

    @Override
    public void showAfterSellerDialog(List<PinWareListBean.ServiceShowBean> data) {

        // A new popup is built on each call and replaces the one held in mServiceDialog, which the
        // product, address and group-address dialogs share.
        mServiceDialog = new PopDialogBox(getActivity(), R.style.dialogbox, AttributesShow.BOTTOM, 1, 0.7f);

        // A popup that is a Dialog is shown through VdsAgent.showDialog, and anything else is
        // shown directly. The same branch appears in the other popup builders.
        if (!(mServiceDialog instanceof Dialog)) {
            mServiceDialog.show();
        } else {
            VdsAgent.showDialog(mServiceDialog);
        }

        // Touching outside the popup cancels it without going through the presenter.
        mServiceDialog.setCanceledOnTouchOutside(true);

        View inflate = View.inflate(getActivity(), R.layout.layout_pin_detail_after_seller_dialog, null);

        TextView tvPin_detail_confirm = (TextView) inflate.findViewById(R.id.tv_pin_detail_confirm_pop);

        // The content view is inflated and set after the popup is already showing, so the rows
        // appear in the visible sheet.
        mServiceDialog.setCustomView(inflate);

        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.pin_item_recycler_pop);

        // canScrollVertically is forced on so that a long service list scrolls inside the popup.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        tvPin_detail_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The confirm button does not dismiss the popup itself. It notifies the presenter,
                // which decides whether to close it.
                mPresenter.afterSellerDialogCloseClick();
            }
        });
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each row is one service entry, rendered by PinServiceDialogAdapter.
        PinServiceDialogAdapter pinServiceDialogAdapter = new PinServiceDialogAdapter(R.layout.layout_pin_detail_service, data);
        recyclerView.setAdapter(pinServiceDialogAdapter);

    }

    @Override
    public void hideAfterSellerDialog() {
        // Dismisses whichever popup was assigned to mServiceDialog last, since all four popup
        // builders store into it.
        mServiceDialog.dismiss();
    }

    @Override
    public void showWaitingGroupBean(List<PinWareWaitGroupBean> data) {

        // Made visible before the data is set, and hidden again only by hideRollPinTuan.
        mRollWaitGroupViewHolder.getView().setVisibility(View.VISIBLE);
        mRollWaitGroupViewHolder.setWaitGroup(data);
    }

    @Override
    public void showProductAttribute(@NonNull List<ProductAttributeBean> data) {
        mDescriptionViewHolder.getView().setVisibility(View.VISIBLE);
        mDescriptionViewHolder.setProductList(data);
    }

    @Override
    public void hideProductAttribute() {
        mDescriptionViewHolder.getView().setVisibility(View.GONE);
    }

    @Override
    public void showAddressList(String address_preview, String store_count) {
        // Shows the store-address row with a preview and a store count, as supplied by the
        // presenter.
        mAddressStoreViewHolder.getView().setVisibility(View.VISIBLE);
        mAddressStoreViewHolder.setAddressStore(address_preview, store_count);
    }

    @Override
    public void hideAddressList() {
        mAddressStoreViewHolder.getView().setVisibility(View.GONE);
    }

    @Override
    public void showTuanAddressList(String tuan_address_preview, String tuan_address_detail) {
        mTuanAddressViewHolder.getView().setVisibility(View.VISIBLE);
        mTuanAddressViewHolder.setAddressStore(tuan_address_preview, tuan_address_detail);

    }

    @Override
    public void hideTuanAddressList() {
        mTuanAddressViewHolder.getView().setVisibility(View.GONE);
    }

    @Override
    public void showBannerPicture(String url) {
        // The banner picture also lives on the time-limit strip and makes that strip visible.
        mLimitTimeViewHolder.setBgImage(url);
        mLimitTimeViewHolder.getView().setVisibility(View.VISIBLE);
    }

    @Override
    public void showBannerText(String leftText, String rightText) {
        mLimitTimeViewHolder.setText(leftText, rightText);
    }

    @Override
    public void showBannerTip(@NonNull String tip) {
        mLimitTimeViewHolder.setRightSecondText(tip);
    }

    @Override
    public void hideWebView() {
        mWebViewHolder.setVisibility(View.GONE);
    }

    @Override
    public void showShareWindow() {
        // The share popup is created lazily, once, anchored to the share area, and reused. Its
        // item clicks pass the link type back to the presenter, which then calls share.
        if (mSharePopupWindow == null) {
            View anchor = mLayoutShare;
            mSharePopupWindow = new SharePopupWindow(this.getActivity(), anchor, new SharePopupWindow.OnPopupClickListener() {
                @Override
                public void onPopupClick(int linkType, SharePopupWindow.Bean bean) {
                    mPresenter.shareClick(linkType);
                }
            });
        }
        // 显示分享窗口
        mSharePopupWindow.switchPopup(true);
    }

    @Override
    public void hideShareWindow() {
        // This relies on showShareWindow having run first, since that is where the popup is
        // created.
        mSharePopupWindow.switchPopup(false);
    }

    @Override
    public void share(PinWareShareBean pinWareShareBean, int type) {
        // Type 1 shares as a mini program with the bean's page path. Every other type goes to the
        // generic share with the constant 5 and the same title, description, link and icon.
        if (type == 1) {
            ShareUtils.getInstance().shareMiniProgram(getActivity(), pinWareShareBean.getLinkUrl(), pinWareShareBean.getIconUrl(), pinWareShareBean.getTitle(), pinWareShareBean.getDescription(), pinWareShareBean.getMiniProgramPage(), "MINI_PROGRAM_ID_PLACEHOLDER");
        } else {
            ShareUtils.getInstance().share(getActivity(), type, 5, pinWareShareBean.getTitle(),
                    pinWareShareBean.getDescription(), pinWareShareBean.getLinkUrl(), pinWareShareBean.getIconUrl());
        }
    }

    @Override
    public void selectedCollection() {
        mBtnCollection.setLiked(true);
    }

    @Override
    public void unSelectedCollection() {
        mBtnCollection.setLiked(false);
    }

    @Override
    public void showPayButtonText(String text, boolean canUse) {
        mTvPay.setText(text);
        // A disabled button gets a flat gray background. An enabled one gets back the background
        // captured in onCreateView.
        if (!canUse) {
            mTvPay.setBackground(new ColorDrawable(getResources().getColor(R.color.color_guide_gray)));
        } else {
            mTvPay.setBackground(mPayBackground);
        }
    }

    @Override
    public void showAttribute(String text) {
        mAttributeViewHolder.setText(text);
        mAttributeViewHolder.getView().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAttribute() {
        mAttributeViewHolder.getView().setVisibility(View.GONE);
        // With the attribute row gone, setViewLine is called on the after-sale row that follows it
        // in render's order.
        mAfterSellerViewHolder.setViewLine();
    }

    @Override
    public void showAttributeDialog(@NonNull PinWareListBean pinWareDetail, boolean canUse) {
        // canUse is passed on to the dialog together with the full detail bean.
        mAttributeDialog.show(pinWareDetail, canUse);
    }

    @Override
    public void hideAttributeDialog() {
        // dismiss is called only when the dialog is showing, so calling this while it is hidden
        // does nothing.
        if (mAttributeDialog.isShowing()) {
            mAttributeDialog.dismiss();
        }
    }

    /**
     * Forwards grading guide taps and option selections (by index) to the presenter, which answers
     * through showGradingOptionBean.
     */
    private GradingOptionHeaderViewHolder.GradingOptionListener mGradingOptionListener = new GradingOptionHeaderViewHolder.GradingOptionListener() {
        @Override
        public void onGuideClick() {
            mPresenter.gradingGuideClick();
        }

        @Override
        public void onSelectedOption(int index) {
            mPresenter.gradingOptionSelected(index);
        }
    };

    @Override
    public void showGradingOptionBean(@NonNull PinWareListBean.GradingOption kind, int index) {
        // Shows the section and fills in the title, the grading way text and the option list, with
        // index marking the selected option.
        mGradingOptionViewHolder.getView().setVisibility(View.VISIBLE);
        mGradingOptionViewHolder.showTitle(kind.getTitle());
        mGradingOptionViewHolder.showGradingWay(kind.getWay().getText());
        mGradingOptionViewHolder.showGradingOptionBean(kind.getKind(), index);
    }

    @Override
    public void hideGradingOption() {
        mGradingOptionViewHolder.getView().setVisibility(View.GONE);
    }

    @Override
    public void showProductDialog(List<ProductAttributeBean> productList) {
        // Same popup template as the after-sale dialog, retitled to product parameters. Here the
        // layout manager is the default one, without the forced vertical scrolling.
        mServiceDialog = new PopDialogBox(getActivity(), R.style.dialogbox, AttributesShow.BOTTOM, 1, 0.7f);
        if (!(mServiceDialog instanceof Dialog)) {
            mServiceDialog.show();
        } else {
            VdsAgent.showDialog(mServiceDialog);
        }
        mServiceDialog.setCanceledOnTouchOutside(true);
        View inflate = View.inflate(getActivity(), R.layout.layout_pin_detail_after_seller_dialog, null);
        mServiceDialog.setCustomView(inflate);
        // The title and confirm views come from the shared after-seller popup layout, which is why
        // each builder looks them up by the same ids.
        TextView titleView = (TextView) inflate.findViewById(R.id.tv_pin_pop_title);
        TextView tvPin_detail_confirm = (TextView) inflate.findViewById(R.id.tv_pin_detail_confirm_pop);
        titleView.setText("商品参数");
        tvPin_detail_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPresenter.afterSellerDialogCloseClick();
            }
        });
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.pin_item_recycler_pop);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        PinProductDialogAdapter adapter = new PinProductDialogAdapter(R.layout.layout_pin_detail_product_description, productList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showAddressDialog(List<PinWareListBean.AddressListBean> addressList) {
        // Store-address popup. Beyond the shared template, it shows a store count line.
        mServiceDialog = new PopDialogBox(getActivity(), R.style.dialogbox, AttributesShow.BOTTOM, 1, 0.7f);
        if (!(mServiceDialog instanceof Dialog)) {
            mServiceDialog.show();
        } else {
            VdsAgent.showDialog(mServiceDialog);
        }
        mServiceDialog.setCanceledOnTouchOutside(true);
        View inflate = View.inflate(getActivity(), R.layout.layout_pin_detail_after_seller_dialog, null);
        mServiceDialog.setCustomView(inflate);
        TextView titleView = (TextView) inflate.findViewById(R.id.tv_pin_pop_title);
        TextView tvPin_detail_confirm = (TextView) inflate.findViewById(R.id.tv_pin_detail_confirm_pop);
        TextView tvPin_detail_pop_address_num = (TextView) inflate.findViewById(R.id.tv_pin_address_num);
        titleView.setText("门店地址");
        tvPin_detail_pop_address_num.setVisibility(View.VISIBLE);
        // The count comes from the list size. For example, three addresses give "共有3家门店".
        tvPin_detail_pop_address_num.setText(String.format("共有%s家门店", addressList.size()));
        tvPin_detail_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPresenter.afterSellerDialogCloseClick();
            }
        });
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.pin_item_recycler_pop);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        AddressStoreDialogAdapter adapter = new AddressStoreDialogAdapter(R.layout.layout_pin_detail_address_pop, addressList);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showTuanAddressDialog(List<PinWareListBean.TuanAddressBean> tuanAddressList) {
        // Group-address popup, built the same way with its own title and row layout.
        mServiceDialog = new PopDialogBox(getActivity(), R.style.dialogbox, AttributesShow.BOTTOM, 1, 0.7f);
        if (!(mServiceDialog instanceof Dialog)) {
            mServiceDialog.show();
        } else {
            VdsAgent.showDialog(mServiceDialog);
        }
        mServiceDialog.setCanceledOnTouchOutside(true);
        View inflate = View.inflate(getActivity(), R.layout.layout_pin_detail_after_seller_dialog, null);
        mServiceDialog.setCustomView(inflate);
        TextView titleView = (TextView) inflate.findViewById(R.id.tv_pin_pop_title);
        TextView tvPin_detail_confirm = (TextView) inflate.findViewById(R.id.tv_pin_detail_confirm_pop);
        titleView.setText("家装节地址");
        tvPin_detail_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPresenter.afterSellerDialogCloseClick();
            }
        });
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.pin_item_recycler_pop);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        TuanAddressDialogAdapter adapter = new TuanAddressDialogAdapter(R.layout.layout_pin_detail_tuan_address, tuanAddressList);

        recyclerView.setAdapter(adapter);

    }

    @Override
    public void showWaitGroup(boolean isLogin) {
        // Only a statistics event is recorded, and its name is chosen by login state. The same
        // pattern is used in showPay and showAlonePay.
        if (isLogin) {
            Statistics.onClickEvent(getActivity(), "pinZhuang_Detail_gotoJoinGroup_Login");
        } else {
            Statistics.onClickEvent(getActivity(), "pinZhuang_Detail_gotoJoinGroup_NoLogin");
        }
    }

    @Override
    public void showPay(boolean isLogin) {
        if (isLogin) {
            Statistics.onClickEvent(getActivity(), "pinZhuang_Detail_PayClick_Login");
        } else {
            Statistics.onClickEvent(getActivity(), "pinZhuang_Detail_PayClick_NoLogin");
        }
    }

    @Override
    public void showAlonePay(boolean isLogin) {
        if (isLogin) {
            Statistics.onClickEvent(getActivity(), "pinZhuang_Detail_SinglePayClick_Login");
        } else {
            Statistics.onClickEvent(getActivity(), "pinZhuang_Detail_SinglePayClick_NoLogin");
        }
    }

    @Override
    public void hideProductViewLine(boolean isHide) {
        // The flag is inverted: isHide true turns the description row's line off.
        mDescriptionViewHolder.setLineVisible(!isHide);
    }

    @Override
    public void showDiscountEnd(@NonNull String msg) {
        // The discount-end dialog is created once, and its confirm and cancel listeners are bound
        // then, forwarding to confirmBuy and cancelBuy.
        if (mMDiscountEndTipDialog == null) {
            mMDiscountEndTipDialog = new NormalDialog(getActivity(), msg, "确定", "取消");
            mMDiscountEndTipDialog.setTitlePadding(31, 24, 31, 24);
            mMDiscountEndTipDialog.setConfirmClickListener(new NormalDialog.ClickListener() {
                @Override
                public void onClick() {
                    mPresenter.confirmBuy();

                }
            }).setCancelClickListener(new NormalDialog.ClickListener() {
                @Override
                public void onClick() {
                    mPresenter.cancelBuy();
                }
            });
        }
        // The title is reset on every call, so a reused dialog shows the latest message rather
        // than the one it was built with.
        mMDiscountEndTipDialog.setTitle(msg);
        // The Object casts let the Dialog check compile for the NormalDialog type. A Dialog goes
        // through VdsAgent.showDialog, and anything else is shown directly.
        if (!((Object) mMDiscountEndTipDialog instanceof Dialog)) {
            mMDiscountEndTipDialog.show();
        } else {
            VdsAgent.showDialog((Dialog) (Object) mMDiscountEndTipDialog);
        }
    }

    /**
     * EventBus runs this on the main thread for every registered detail page when a new page
     * pushes the live count above the limit.
     */
    public void onEventMainThread(CreateClassEvent createClassEvent) {
        // The gap from the newest id decides who closes. With lastId 5, page 2 (gap 3) finishes
        // and pages 3 to 5 (gaps 2, 1, 0) stay, which keeps the newest three.
        if ((lastId - id) >= MAX_ACTIVITY_NUMBER) {
            // The check skips pages that are detached or whose activity is already finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
    }

    @OnClick(R.id.lb_collect)
    void collectionClick() {
        // A statistics event is recorded before the collect request goes to the presenter.
        Statistics.onClickEvent(getActivity(), "click_pinware_detail_collection");
        mPresenter.collectionClick();
    }

    @OnClick(R.id.tv_ask)
    void askClick() {
        Statistics.onClickEvent(getActivity(), "click_pinware_detail_consultation");
        mPresenter.customerServiceClick();
    }

    @OnClick(R.id.tv_buy)
    void confirmClick() {
        // The buy source id is passed to the presenter, then payment statistics are recorded.
        mPresenter.confirmClick(Entry.PIN_WARE_DETAIL_BUY.sourceId);
        mPresenter.payStatistics();
    }

    @OnClick(R.id.tv_alone_buy)
    void aloneBuyClick() {
        // The single-buy action is sent first, followed by its statistics call.
        mPresenter.aloneBuyClick();
        mPresenter.alonePayStatics();
    }

    @OnClick(R.id.iv_share)
    void onShareClick() {
        // A statistics event is recorded before the presenter is asked to show sharing.
        Statistics.onClickEvent(getActivity(), "click_pinware_detail_share");
        mPresenter.shareBtnClick();
    }


    @OnClick(R.id.iv_back)
    void onToolBarArrowClick() {
        mPresenter.backClick();
    }

    @OnClick(R.id.iv_home)
    void onToolBarHomeClick() {
        mPresenter.homeClick();
        // The static home flag is set after the presenter handles the home action.
        MainActivity.IS_HOME = true;
        Statistics.onClickEvent(getActivity(), "click_pinware_detail_home");
    }


    /**
     * 点击商品详情
     */
    @OnClick(R.id.tv_pin_detail_title_detail)
    void onTitleDetailClick() {
        // 可以通过滑动事件控制title的移动
        onScrollShowWebView();
        // The jump is posted, so it runs on the UI thread after the current work and reads the web
        // holder's position at that later time.
        mNestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                mNestedScrollView.fling(0);
                // The extra 20 px goes past the listener's 16 px threshold, so the scroll event
                // that follows keeps the detail tab highlighted.
                float y = mWebViewHolder.getView().getY() + 20f;
                mNestedScrollView.scrollTo(0, (int) y);

            }
        });
    }

    /**
     * 点击商品模块
     */
    @OnClick(R.id.tv_pin_detail_title_product)
    void onTitleProductClick() {
        // 可以通过滑动事件控制title的移动
        mNestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                mNestedScrollView.fling(0);
                // The banner is the first child of the stack, so its y offset scrolls back to the
                // top of the product sections.
                float beforeWebViewHeight = mBannerViewHolder.getView().getY();
                mNestedScrollView.scrollTo(0, (int) beforeWebViewHeight);
                // Called after the jump so the tab state ends on product, matching what the scroll
                // listener reports at that offset.
                onScrollHideWebView();
            }
        });
    }

    /**
     * Highlights the detail tab: the detail label turns black and the product label gray, and the
     * underlines swap.
     */
    public void onScrollShowWebView() {
        mTextViewProduct.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_CC));
        mTextViewDetail.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_black_1));
        mViewProduct.setVisibility(View.GONE);
        mViewDetail.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of onScrollShowWebView: the product label is black with its underline shown.
     */
    public void onScrollHideWebView() {
        mTextViewProduct.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_black_1));
        mTextViewDetail.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_CC));
        mViewDetail.setVisibility(View.GONE);
        mViewProduct.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Only the live count goes down, while lastId keeps growing, so gaps in onEventMainThread
        // are measured against every page ever created in this process. The page stops receiving
        // events before the base class tears down.
        number--;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Rows of the store-address popup, each showing one address's name and description.
     */
    private class AddressStoreDialogAdapter extends BaseQuickAdapter<PinWareListBean.AddressListBean, BaseViewHolder> {

        AddressStoreDialogAdapter(int layoutResId, @Nullable List<PinWareListBean.AddressListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PinWareListBean.AddressListBean item) {
            helper.setText(R.id.tv_pin_detail_address_description, item.getDescription())
                    .setText(R.id.tv_pin_detail_address_title, item.getName());
        }
    }

    /**
     * Rows of the product-parameter popup, each pairing a title with its description.
     */
    private class PinProductDialogAdapter extends BaseQuickAdapter<ProductAttributeBean, BaseViewHolder> {

        PinProductDialogAdapter(int layoutResId, @Nullable List<ProductAttributeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductAttributeBean item) {
            helper.setText(R.id.tv_pin_detail_product_title, item.getTitle())
                    .setText(R.id.tv_pin_detail_product_desc, item.getDescription());
        }

    }

    /**
     * Rows of the service popup. The title view is hidden when the title is empty.
     */
    private class PinServiceDialogAdapter extends BaseQuickAdapter<PinWareListBean.ServiceShowBean, BaseViewHolder> {

        PinServiceDialogAdapter(@LayoutRes int layoutResId, @Nullable List<PinWareListBean.ServiceShowBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PinWareListBean.ServiceShowBean item) {
            // getDescription() and getTitle() must be non-null. An empty description clears the
            // text view; an empty title hides the title view.
            if (item.getDescription().length() > 0) {
                helper.setText(R.id.pin_service_item_des, item.getDescription());
            } else {
                helper.setText(R.id.pin_service_item_des, "");
            }
            if (item.getTitle().length() > 0) {
                helper.setText(R.id.pin_service_item_txt, item.getTitle()).setVisible(R.id.pin_service_item_txt, true);
            } else {
                helper.setVisible(R.id.pin_service_item_txt, false);
            }


        }
    }

    /**
     * Rows of the group-address popup, showing date and address.
     */
    private class TuanAddressDialogAdapter extends BaseQuickAdapter<PinWareListBean.TuanAddressBean, BaseViewHolder> {

        TuanAddressDialogAdapter(int layoutResId, @Nullable List<PinWareListBean.TuanAddressBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PinWareListBean.TuanAddressBean item) {
            helper.setText(R.id.tv_pin_tuan_address_time, item.getTuanDate())
                    .setText(R.id.tv_pin_tuan_address_desc, item.getTuanAddress());
            // The address icon's visibility is tied, through setGone, to whether the group address
            // text is empty.
            helper.setGone(R.id.img_address, !Empty.isEmpty(item.getTuanAddress()));
        }
    }

}
