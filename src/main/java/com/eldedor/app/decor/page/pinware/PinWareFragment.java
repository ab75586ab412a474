/*
 * Shows a ware detail page made of native slices at the top and web content in a container below,
 * with a bottom buy bar and two title tabs. The presenter pushes data in through showWareDetail
 * and the other View methods, while taps are forwarded to the presenter. render must run for the
 * tabs and their indicator to follow the scroll position. Static counters shared by every instance
 * cap how many detail pages stay open. Each new page past the limit posts a CreatePageEvent, and
 * any page whose id trails the newest by five or more finishes its activity.
 */
package com.eldedor.app.decor.page.pinware;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredex.eldedor.kit.format.FormatKit;
import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.pelredex.eldedor.ui.widget.TGTextView;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.eldedor.app.core.foundation.SharePopupWindow;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.bridge.BridgeConfig;
import com.eldedor.app.decor.bridge.BridgeWebView;
import com.eldedor.app.decor.bridge.base.BridgeFragment;
import com.eldedor.app.decor.bridge.bean.WareInfoDialogModel;
import com.eldedor.app.decor.ext.AnimKt;
import com.eldedor.app.decor.ext.DialogKit;
import com.eldedor.app.decor.page.base.CreatePageEvent;
import com.eldedor.app.decor.page.helper.view.StylishString;
import com.eldedor.app.decor.page.pinware.slice.WareAttributesSlice;
import com.eldedor.app.decor.page.pinware.slice.WareCouponSlice;
import com.eldedor.app.decor.page.pinware.slice.WareMainSlice;
import com.eldedor.app.decor.page.pinware.slice.WareServiceSlice;
import com.eldedor.app.decor.page.pinware.slice.WareSpecificSlice;
import com.eldedor.app.decor.page.pinware.slice.WareStoreAddressSlice;
import com.eldedor.app.decor.page.pinware.slice.WareTuanSlice;
import com.eldedor.app.decor.widget.dialog.NormalDialog;
import com.eldedor.app.decor.widget.view.SpeedScrollView;
import com.eldedor.app.decor.widget.viewholder.StatusLayoutManager;
import com.eldedor.app.model.pin.bean.PacketModel;
import com.eldedor.app.model.pin.bean.PinWareListBean;
import com.eldedor.app.model.pin.bean.PinWareListDetail;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品详情页
 */
public class PinWareFragment extends BridgeFragment<PinWareContract.Presenter>
        implements PinWareContract.View {
    /**
     * Duration passed to every smoothScrollToSlow call: scroll2Top and both title tab taps.
     */
    private static final int DURATION_SCROLL = 560;

    /**
     * Shared by all instances and incremented in each onCreate, never decremented, so it always
     * holds the id of the newest page.
     */
    private static int sLastId;

    /**
     * Number of live instances: raised in onCreate, lowered in onDestroy.
     */
    private static int sNumber;
    /**
     * Serves both as the live-page count above which an event is posted and as the id gap at which
     * an older page closes.
     */
    public static final int MAX_ACTIVITY_NUMBER = 5;

    @BindView(R.id.scroll_view)
    SpeedScrollView mScrollView;

    @BindView(R.id.ware_root_container)
    LinearLayout mRootContainer;
    @BindView(R.id.ware_property_container)
    LinearLayout mPropertyContainer;
    @BindView(R.id.web_container)
    FrameLayout mWebContainer;

    @BindView(R.id.view_pin_detail_under_line_product)
    View mIndicator;
    @BindView(R.id.tv_pin_detail_title_product)
    CheckedTextView mTvTitleWare;
    @BindView(R.id.tv_pin_detail_title_detail)
    CheckedTextView mTvTitleWeb;

    @BindView(R.id.common_view_collect)
    View mViewCollect;
    @BindView(R.id.common_view_ask_red_point)
    TextView mCommonViewAskRedPoint;
    @BindView(R.id.common_ask)
    View mViewAsk;
    @BindView(R.id.img_pin_detail_title_home)
    View mViewHome;
    @BindView(R.id.img_pin_detail_title_share)
    View mViewShare;

    @BindView(R.id.layout_bottom_bar)
    View mBottomBar;
    @BindView(com.norvonia.togo.R.id.tvCollect)
    TGTextView mTvCollect;
    @BindView(R.id.tv_alone_buy)
    TextView mTvAloneBuy;
    @BindView(R.id.tv_buy)
    CheckedTextView mTvBuy;

    @BindView(R.id.floating_layer)
    ImageView mFloatingLayer;

    /**
     * This page's value of sLastId at creation, compared with later values of sLastId in
     * onEventMainThread.
     */
    private int mPageId;

    /**
     * All seven slices are created together on the first showWareDetail call. A null mainSlice
     * therefore means none exist yet.
     */
    private WareMainSlice mainSlice;
    private WareTuanSlice tuanSlice;
    private WareCouponSlice couponSlice;
    private WareSpecificSlice specificSlice;
    private WareServiceSlice serviceSlice;
    private WareStoreAddressSlice storeAddressSlice;
    private WareAttributesSlice attributesSlice;

    /**
     * True while an indicator animation started by a tab tap runs, so the scroll listener does not
     * flip tabs during that programmatic scroll. It is cleared in the animation's end action.
     */
    private boolean mScrollListenerLock = false;
    /**
     * Set when the web tab is tapped before the web content has loaded, and consumed once in
     * onWebContentLoaded.
     */
    private boolean mWaitingToScroll;
    private NormalDialog mPromotionOutdatedDialog;

    private StatusLayoutManager mStatusManager;

    /**
     * Built on the first share tap and reused afterwards.
     */
    @Nullable
    private SharePopupWindow mSharePopupWindow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 记录页面序号，打开的详情页超过上限时通知较早的页面关闭
        sLastId++;
        sNumber++;
        mPageId = sLastId;
        // With five pages alive, the sixth onCreate makes sNumber 6, which is above 5, so the
        // event is posted. It is posted before register below, so this new page does not receive
        // its own event.
        if (sNumber > MAX_ACTIVITY_NUMBER) {
            EventBus.getDefault().post(new CreatePageEvent(getPageName()));
        }
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pin_ware, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        // Wraps mRootContainer for the status views. Retry reloads through the presenter, and
        // getStatusLayoutManager hands this manager to the base class.
        mStatusManager = new StatusLayoutManager.Builder(mRootContainer)
                .setOnRetryListener(retry -> mPresenter.refreshWareDetail())
                .build();
        return rootView;
    }

    @Override
    public void render() {
        mScrollView.setScrollChangedListener((l, t, oldL, oldT) -> {
            // The presenter is told about each scroll before the lock check, so it sees scrolls
            // even during tab animations.
            mPresenter.onPageScroll(l, t, oldL, oldT);
            if (mScrollListenerLock) {
                return;
            }
            // The tabs switch to web once the top offset reaches the web container's y. They
            // switch back only below 96% of it, leaving a gap where nothing changes. For example,
            // with the container at 2000, web is selected at t ≥ 2000 and ware at t ≤ 1920. The
            // isChecked guards stop the animation from restarting on every scroll event.
            if (t >= mWebContainer.getY() && !mTvTitleWeb.isChecked()) {
                mTvTitleWeb.setChecked(true);
                mTvTitleWare.setChecked(false);
                // The offset is the distance between the two tabs, so the indicator slides from
                // under the ware tab to under the web tab.
                mIndicator.animate().translationX(mTvTitleWeb.getX() - mTvTitleWare.getX()).start();
            } else if (t <= 0.96 * mWebContainer.getY() && !mTvTitleWare.isChecked()) {
                mTvTitleWare.setChecked(true);
                mTvTitleWeb.setChecked(false);
                mIndicator.animate().translationX(0).start();
            }
        });
    }

    @OnClick(R.id.tvCollect)
    public void onClickCollect() {
        // The toggle is shown at once. setIsCollect later corrects it only if the presenter's
        // state differs.
        AnimKt.performToggle(mTvCollect);
        mPresenter.clickCollect();
    }

    @Override
    public void animateFloatingLayer(boolean show) {
        // When hidden, the layer stays partly visible: alpha 0.3 and shifted 40dp to the right,
        // rather than gone.
        mFloatingLayer.animate()
                .alpha(show ? 1.0f : 0.3f)
                .translationX(show ? 0 : DimensionKit.dp2px(requireContext(), 40))
                .start();
    }

    @Override
    public void showFloatingLayer(@Nullable PacketModel packet) {
        // A null packet hides the layer and drops its click listener.
        if (packet != null) {
            Glide.with(mFloatingLayer).asBitmap().load(packet.getImage()).into(mFloatingLayer);
            mFloatingLayer.setVisibility(View.VISIBLE);
            mFloatingLayer.setOnClickListener(v -> mPresenter.clickFloatingLayer());
        } else {
            mFloatingLayer.setVisibility(View.GONE);
            mFloatingLayer.setOnClickListener(null);
        }
    }

    @Override
    public void showWareDetail(PinWareListDetail detail) {
        PinWareListBean ware = detail.getWare();
        // On the first call, the main and tuan slices go to root indexes 0 and 1. Coupon,
        // specification and service are appended to the property container. Store address is
        // inserted before root's last child, and attributes is then inserted before that same last
        // child. The result is store address, then attributes, then the original last child.
        if (mainSlice == null) {
            mViewHome.setVisibility(View.VISIBLE);
            mViewShare.setVisibility(View.VISIBLE);

            // A ware counts as credit only when it has a promotion ware of a credit kind. This
            // choice picks the indicator colour and the buy button's background and text colour.
            boolean isCredit = ware.getPromotionWare() != null && PinWareListDetail.isCreditWare(ware.getPromotionWare().getKind());
            // 金融商品
            mIndicator.setBackgroundColor(isCredit ? ContextCompat.getColor(getContext(), R.color.creditPrimaryLight) :
                    ContextCompat.getColor(getContext(), R.color.under_line_orange));

            mTvBuy.setBackgroundResource(isCredit ? R.drawable.selector_confirm_bg_credit :
                    R.drawable.selector_confirm_bg);
            mTvBuy.setTextColor(isCredit ? ContextCompat.getColor(getContext(), R.color.creditPrimaryDarker) :
                    Color.WHITE);

            int grayF6 = ContextCompat.getColor(getActivity(), R.color.gray_F6);
            // 设置窗口的背景色
            getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(grayF6));
            mViewCollect.setVisibility(View.VISIBLE);
            mViewAsk.setVisibility(View.VISIBLE);
            // 商品详情
            mainSlice = new WareMainSlice(this, mPresenter);
            mainSlice.inflateSlice(mRootContainer, null, 0);
            // 拼团信息
            tuanSlice = new WareTuanSlice(this, mPresenter);
            tuanSlice.inflateSlice(mRootContainer, null, 1);
            // 优惠券
            couponSlice = new WareCouponSlice(this, mPresenter);
            couponSlice.inflateSlice(mPropertyContainer);
            // 规格
            specificSlice = new WareSpecificSlice(this, mPresenter);
            specificSlice.inflateSlice(mPropertyContainer);
            // 服务
            serviceSlice = new WareServiceSlice(this, mPresenter);
            serviceSlice.inflateSlice(mPropertyContainer);
            // 门店地址
            storeAddressSlice = new WareStoreAddressSlice(this, mPresenter);
            storeAddressSlice.inflateSlice(mRootContainer, null,
                    mRootContainer.getChildCount() - 1);
            // 属性
            attributesSlice = new WareAttributesSlice(this, mPresenter);
            attributesSlice.inflateSlice(mRootContainer, null,
                    mRootContainer.getChildCount() - 1);
        } else {
            mainSlice.onWareChanged();
            tuanSlice.onWareChanged();
            couponSlice.onWareChanged();
            specificSlice.onWareChanged();
            serviceSlice.onWareChanged();
            storeAddressSlice.onWareChanged();
            attributesSlice.onWareChanged();
        }

        // A positive collection id means the ware is already collected.
        mTvCollect.setChecked(detail.getCollectionId() > 0);

        // The alone-buy button shows only for ware type 0 with non-empty pin button text and an
        // enabled button label.
        if (ware.getWareType() == 0
                && ValidateKit.assertNotEmpty(ware.getPinButton())
                && ware.getButtonLabelBean().getEnableClick() == 1) {
            mTvAloneBuy.setVisibility(View.VISIBLE);
            mTvAloneBuy.setText(ware.getPinButton());
        } else {
            mTvAloneBuy.setVisibility(View.GONE);
        }
        // 购买按钮的文案
        String remark = ware.getButtonLabelBean().getRemark();
        CharSequence buttonFormatted;
        // With an empty remark the button shows the state description alone. Otherwise it shows
        // the description, a newline and the remark, with only the remark given text size 12. For
        // example, "Buy" plus "ends soon" gives length 13, so the style spans 4 to 13.
        if (ValidateKit.assertEmpty(remark)) {
            buttonFormatted = ware.getButtonLabelBean().getStateDescription();
        } else {
            String formatted = ware.getButtonLabelBean().getStateDescription() + "\n" + remark;
            buttonFormatted = new StylishString(formatted)
                    .addTextSizeStyle(
                            formatted.length() - remark.length(),
                            formatted.length(), 12);
        }
        mTvBuy.setText(buttonFormatted);
        // Checked restores the normal look after showLimitFinished unchecks it. Enabled follows
        // the label's enableClick.
        mTvBuy.setChecked(true);
        mTvBuy.setEnabled(ware.getButtonLabelBean().getEnableClick() == 1);
    }

    @Nullable
    @Override
    protected StatusLayoutManager getStatusLayoutManager() {
        return mStatusManager;
    }

    @Override
    public void showWebView(String s, Map<String, String> cookies) {
        // An existing web view just loads the new URL and reports the load to VdsAgent; cookies
        // are used only when the view is first built. The first call builds the view into
        // mWebContainer with its loading progress disabled.
        if (mBridgeWebView != null) {
            mBridgeWebView.loadUrl(s);
            VdsAgent.loadUrl((View) mBridgeWebView, s);
        } else {
            mBridgeWebView = new BridgeWebView.Builder(requireContext())
                    .setLinkUrl(s, cookies)
                    .setWebContainer(mWebContainer, BridgeConfig.generateFrameLayoutParams())
                    .compose(mBridgeWebViewComposer)
                    .disableLoadingProgress()
                    .build();
        }
    }

    @Override
    public void showPromotionOutdated(String title) {
        // The dialog is built once, with confirm buying without the promotion and cancel
        // refreshing the detail. Its title is updated before each show.
        if (mPromotionOutdatedDialog == null) {
            mPromotionOutdatedDialog = new NormalDialog(getActivity(), title,
                    "确定", "取消")
                    .setTitlePadding(32, 24, 32, 24)
                    .setConfirmClickListener(() -> mPresenter.clickBuyWithoutPromotion())
                    .setCancelClickListener(() -> mPresenter.refreshWareDetail());
        }
        mPromotionOutdatedDialog.setTitle(title);
        mPromotionOutdatedDialog.show();
    }

    @Override
    public void scroll2Top() {
        mScrollView.smoothScrollToSlow(0, 0, DURATION_SCROLL);
    }

    @Override
    public void setIsCollect(boolean isCollect) {
        // The view is only touched when the state actually differs.
        if (mTvCollect.isChecked() != isCollect) {
            mTvCollect.setChecked(isCollect);
        }
    }

    @Override
    public void showLimitFinished() {
        // Only the text and checked state change; the enabled state set in showWareDetail stays.
        mTvBuy.setText("已抢完");
        mTvBuy.setChecked(false);
    }

    @Override
    public void showBottomBar(int visible) {
        if (mBottomBar.getVisibility() != visible) {
            mBottomBar.setVisibility(visible);
        }
    }

    @Override
    public void showSpecificSheet() {
        // Relies on showWareDetail having run, since specificSlice is null before that.
        specificSlice.showWareSheet();
    }

    @Override
    public void showEnableNotificationDialog() {
        DialogKit.showEnableNotificationDialog(this, R.string.enable_notice_goods_view);
    }

    @Override
    protected void onWebContentLoaded() {
        super.onWebContentLoaded();
        // Hides the loading indicator that a pending web-tab tap showed, then finishes that tab's
        // scroll below.
        hideLoadingIndicator();
        // @see onWebTitleClicked()
        if (mWaitingToScroll) {
            mWaitingToScroll = false;
            onWebTitleClicked();
        }
    }

    @OnClick(R.id.img_pin_detail_title_back)
    public void onBackClicked() {
        close();
    }

    @OnClick(R.id.tv_pin_detail_title_product)
    public void onProductTitleClicked() {
        // The scroll happens even if the tab is already selected. The lock and indicator animation
        // apply only when switching tabs.
        mScrollView.smoothScrollToSlow(0, 0, DURATION_SCROLL);
        if (!mTvTitleWare.isChecked()) {
            mScrollListenerLock = true;
            mIndicator.animate().translationX(0).withEndAction(() -> mScrollListenerLock = false).start();
        }
        mTvTitleWare.setChecked(true);
        mTvTitleWeb.setChecked(false);
    }

    @OnClick(R.id.tv_pin_detail_title_detail)
    public void onWebTitleClicked() {
        if (!isWebContentLoaded) {
            mWaitingToScroll = true;
            // 网页内容还未加载完成，加载完成后再滚动到网页位置
            showLoadingIndicator();
            return;
        }
        // Scrolls to the container's top y, which matches the listener's threshold, so the web tab
        // stays selected once the scroll ends.
        mScrollView.smoothScrollToSlow(0, (int) mWebContainer.getY(), DURATION_SCROLL);
        if (!mTvTitleWeb.isChecked()) {
            mScrollListenerLock = true;
            mIndicator.animate().translationX(mTvTitleWeb.getX() - mTvTitleWare.getX()).withEndAction(() -> mScrollListenerLock = false).start();
        }
        mTvTitleWeb.setChecked(true);
        mTvTitleWare.setChecked(false);
    }

    @OnClick(R.id.img_pin_detail_title_home)
    public void onHomeClicked() {
        // Opens the main page, then closes this one.
        jumpTo("native://Main");
        close();
    }

    @OnClick(R.id.img_pin_detail_title_share)
    public void onShareClicked() {
        if (mSharePopupWindow == null) {
            // The popup is anchored to this fragment's root view. Choosing a share type forwards
            // it to the presenter and closes the popup.
            mSharePopupWindow = new SharePopupWindow(getActivity(), getView(),
                    (type, config) -> {
                        mPresenter.clickShare(type);
                        mSharePopupWindow.switchPopup(false);
                    });
        }
        mSharePopupWindow.switchPopup(true);
    }

    @OnClick(R.id.common_ask)
    public void onAskClicked() {
        mPresenter.clickServiceAsk();
    }

    @OnClick(R.id.tv_alone_buy)
    public void onAloneBuyClicked() {
        mPresenter.clickAloneBuy();
    }

    @OnClick(R.id.tv_buy)
    public void onBuyClicked() {
        mPresenter.clickBuy();
    }

    @Override
    public void changeToNetSuccess() {
        super.changeToNetSuccess();
        // The title tabs and indicator are hidden while the busy view shows and reappear on
        // success.
        mTvTitleWare.setVisibility(View.VISIBLE);
        mTvTitleWeb.setVisibility(View.VISIBLE);
        mIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeToNetBusyView() {
        super.changeToNetBusyView();
        mTvTitleWare.setVisibility(View.GONE);
        mTvTitleWeb.setVisibility(View.GONE);
        mIndicator.setVisibility(View.GONE);
    }

    @Override
    protected boolean interceptBackPress() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Decrementing here keeps sNumber equal to the number of live pages.
        sNumber--;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(CreatePageEvent event) {
        // Events from pages with other names are ignored.
        if (!event.matchPage(getPageName())) return;
        // 之后又创建了至少5个同类页面时，关闭本页面
        if (sLastId - mPageId >= MAX_ACTIVITY_NUMBER) {
            // For example, page 3 closes when page 8 is created, since 8 - 3 = 5, while page 4,
            // trailing by 4, stays. The isFinishing guard skips pages already closing. Cancelling
            // delivery stops later subscribers from receiving the same event.
            if (getActivity() != null && !getActivity().isFinishing()) {
                EventBus.getDefault().cancelEventDelivery(event);
                getActivity().finish();
            }
        }
    }

    @Override
    protected void showWareInfoDialog(WareInfoDialogModel model) {
        final Context context = requireContext();
        final WareSheetDialog sheetDialog = new WareSheetDialog(context, R.style.TGSheet_Coupons);
        final View content = View.inflate(context, R.layout.sheet_ware_info, null);
        // The sheet content is 70% of the display height, and the sheet is inset 120dp from the
        // top.
        content.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (DimensionKit.getDisplayHeight(context) * 0.7)));
        TextView title = content.findViewById(R.id.tv_sheet_title);
        title.setText(model.getTitle());
        TextView description = content.findViewById(R.id.tv_sheet_description);
        // The description entries are joined one per line.
        description.setText(FormatKit.arrayJoinToString(model.getDescription(), "\n"));
        sheetDialog.setTopInset(DimensionKit.dp2px(context, 120));
        sheetDialog.setContentView(content);
        sheetDialog.show();
        VdsAgent.showDialog((Dialog) sheetDialog);
    }

    @Nullable
    @Override
    protected View customShareButton() {
        return null;
    }

    @NonNull
    @Override
    public String getPageName() {
        // This name is carried by CreatePageEvent and matched in onEventMainThread, so only ware
        // detail pages close one another.
        return "商品详情页";
    }

    @Override
    public void showTitle(String s) {
    }
}
