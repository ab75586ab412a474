/*
 * Shows the outcome of a payment and forwards every tap to the presenter, which decides what to
 * show through this view's methods. Show methods reveal the layouts for failure, plain success,
 * installment-capable success and grading results; a two-column grid lists recommended wares, and
 * an ad image may appear. Coupon sharing uses three cooperating pieces: a share-coupon dialog, a
 * share popup opened from that dialog, and a floating button added straight to the window manager.
 * The floating button returns whenever the dialog or popup closes and is removed in onDestroyView.
 */
package com.eldedor.app.decor.page.payresult;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.core.foundation.SharePopupWindow;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.ext.DialogKit;
import com.eldedor.app.decor.page.base.BaseActivity;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.payresult.view.CheckAuthDialog;
import com.eldedor.app.decor.util.ImageURLFormat;
import com.eldedor.app.decor.widget.decoration.GridItemDecoration;
import com.eldedor.app.decor.widget.dialog.CommonImageDialog;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.pin.bean.PinWareBean;

import java.util.List;

public class PayResultFragment extends BaseFragment<PayResultContract.Presenter> implements PayResultContract.View {
    /**
     * Tag used to find a share-coupon dialog that is already added in the child fragment manager,
     * so a repeated show request reuses it instead of stacking another.
     */
    private static final String TAG_SHARE_COUPON = "share_coupon";
    private static final String TAG_REWARD_COUPON = "reward_coupon";

    @BindView(R.id.toobar_pay_result)
    TogoToolbar mToolBar;
    //已经支付成功
    @BindView(R.id.layout_pay_success)
    LinearLayout mLayoutPaySuccess;
    //支付失败
    @BindView(R.id.layout_pay_failed)
    LinearLayout mLayoutPayFailed;

    /**
     * Three title views held in one list, so setResultTitle writes the same text into the success,
     * failed and grading titles at once.
     */
    @BindViews({R.id.title_pay_success, R.id.tv_pay_failed, R.id.tv_gradding_success})
    List<TextView> mTvStatusTitles;

    //支付成功->授信支付成功
    @BindView(R.id.layout_pay_success_grading_able)
    LinearLayout mLayoutPaySuccessGradingAble;

    @BindView(R.id.tv_pay_success_grading_able_desc)
    TextView mTvPaySuccessDesc;

    //不可以授信
    @BindView(R.id.layout_pay_success_grading_disable)
    RelativeLayout mLayoutPaySuccessGradingDisable;

    //授信申请后分期中或提交成功
    @BindView(R.id.layout_gradding_success)
    RelativeLayout mLayoutGradingSuccess;

    @BindView(R.id.tv_gradding_success_desc)
    TextView mTvGradingSuccessDesc;

    @BindView(R.id.layout_recommend_ware)
    LinearLayout mLayoutRecommendWare;

    @BindView(R.id.recycle_recommend_ware)
    RecyclerView mRecycleRecommendWare;

    @BindView(R.id.img_feast)
    ImageView mImgAd;

    private RecommendAdapter mRecommendAdapter;
    /**
     * Sends the hardware back key to the presenter, the same as the toolbar's left button, so both
     * exits share one decision.
     */
    private BaseActivity.OnBackPressedListener mBackPressedListener = new BaseActivity.OnBackPressedListener() {
        @Override
        public void onBackPressed() {
            mPresenter.backClick();
        }
    };

    @Override
    public void onAttach(Context context) {
        // The cast means this fragment can only be hosted by PayResultActivity. The Activity
        // overload below registers the same listener object, which covers whichever attach
        // callback runs.
        super.onAttach(context);
        ((PayResultActivity) getActivity()).setOnBackPressedListener(mBackPressedListener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((PayResultActivity) activity).setOnBackPressedListener(mBackPressedListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pay_result, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        mToolBar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                mPresenter.backClick();
            }
        });
        // Must run after binding, because it configures the bound RecyclerView.
        initRecommend();
        return root;
    }

    private void initRecommend() {
        // Two columns with vertical scrolling turned off, so the grid does not scroll on its own.
        mRecycleRecommendWare.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // 12 dp, converted to pixels, is used for every spacing value of the grid decoration.
        int spaceSize = DimensionKit.dp2px(getActivity(), 12);
        mRecycleRecommendWare.addItemDecoration(new GridItemDecoration(2, spaceSize, spaceSize, spaceSize, spaceSize));
        mRecommendAdapter = new RecommendAdapter();
        // The listener field is initialized when the fragment is constructed, so it is already set
        // here even though it is declared later in the class.
        mRecommendAdapter.setOnItemClickListener(mRecommendItemClickListener);
        mRecycleRecommendWare.setAdapter(mRecommendAdapter);
    }

    @OnClick(R.id.btn_split_pay_fail_repay)
    void onRepayClick() {
        mPresenter.rePayClick();
    }

    @OnClick(R.id.btn_split_pay_check_status)
    void onGoToGradAuth() {
        mPresenter.gotoGradAuthClick();
    }

    /**
     * Two buttons in different result layouts share this handler; the two continue-shopping
     * buttons below are handled the same way.
     */
    @OnClick({R.id.btn_split_pay_result_order, R.id.btn_pay_result_order})
    void onViewOrderClick() {
        mPresenter.viewOrderClick();
    }


    @OnClick({R.id.btn_pay_result_continue_shopping, R.id.btn_split_pay_result_continue_shopping})
    void onGoOnShopping() {
        mPresenter.goOnShoppingClick();
    }

    @Override
    public void showPayFailed() {
        // Only reveals the failure layout; the other result layouts keep whatever visibility they
        // already have.
        mLayoutPayFailed.setVisibility(View.VISIBLE);
        mToolBar.setMiddleText("付款结果");
    }

    @Override
    public void showGradAblePaySuccess(String textDes) {
        // The grading-disabled layout is hidden first, so this state replaces it if it was shown
        // before.
        mLayoutPaySuccessGradingDisable.setVisibility(View.GONE);
        mLayoutPaySuccess.setVisibility(View.VISIBLE);
        mLayoutPaySuccessGradingAble.setVisibility(View.VISIBLE);
        mToolBar.setMiddleText("付款结果");
        mTvPaySuccessDesc.setText(textDes);
    }

    @Override
    public void showGradDisablePaySuccess() {
        mLayoutPaySuccess.setVisibility(View.VISIBLE);
        mLayoutPaySuccessGradingDisable.setVisibility(View.VISIBLE);
        mToolBar.setMiddleText("付款结果");
    }

    @Override
    public void showApplyAuthSuccess(String desc) {
        // Shares the grading-result area with showGradingPaySuccess; only the title and
        // description text differ.
        mLayoutGradingSuccess.setVisibility(View.VISIBLE);
        setResultTitle("提交成功");
        mTvGradingSuccessDesc.setText(desc);
    }

    private void setResultTitle(String title) {
        // Sets the text on all three bound titles, so the pay-success and pay-failed titles change
        // too.
        for (TextView textview : mTvStatusTitles) {
            textview.setText(title);
        }
    }

    @Override
    public void showGradingPaySuccess(String desc) {
        mLayoutGradingSuccess.setVisibility(View.VISIBLE);
        setResultTitle("分期成功");
        mTvGradingSuccessDesc.setText(desc);
    }

    @Override
    public void showAlreadyGradingAuthDialog(String aboutText) {
        // Each call builds a new dialog. The two auth dialogs differ only in the flag passed to
        // show: true here, false in showNoGradingAuthDialog.
        CheckAuthDialog dialog = new CheckAuthDialog(getActivity());
        dialog.setCheckAuthDialogListener(mCheckAuthDialogListener);
        dialog.show(aboutText, true);
    }

    @Override
    public void showNoGradingAuthDialog(String desc) {
        CheckAuthDialog dialog = new CheckAuthDialog(getActivity());
        dialog.setCheckAuthDialogListener(mCheckAuthDialogListener);
        dialog.show(desc, false);
    }

    @Override
    public void showRecommend(List<PinWareBean> wareList) {
        // A list that Empty reports as empty hides the whole recommendation section; otherwise the
        // adapter's data is replaced with this list.
        if (Empty.isEmpty(wareList)) {
            mLayoutRecommendWare.setVisibility(View.GONE);
        } else {
            mLayoutRecommendWare.setVisibility(View.VISIBLE);
            mRecommendAdapter.setNewData(wareList);
        }
    }

    private class RecommendAdapter extends BaseQuickAdapter<PinWareBean, BaseViewHolder> {

        RecommendAdapter() {
            super(R.layout.layout_pay_result_recommend_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, PinWareBean item) {
            // The price text is the formatted number followed directly by the unit, with no space
            // between them.
            helper.setText(R.id.tv_ware_title, item.getTitle())
                    .setText(R.id.tv_ware_price,
                            String.format("%s%s", Format.floatToString(item.getPrice()), item.getUnit()));
            // The grey placeholder shows until the ware image loads.
            Glide.with(getActivity())
                    .load(item.getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.placeholder_grey))
                    .into((ImageView) helper.getView(R.id.img_ware));
        }
    }

    @Override
    public void showAd(String adUrl) {
        // Without an ad URL the image is hidden; tapping a shown image calls adClick.
        if (Empty.isEmpty(adUrl)) {
            mImgAd.setVisibility(View.GONE);
        } else {
            mImgAd.setVisibility(View.VISIBLE);
            Glide.with(getActivity())
                    .load(adUrl)
                    .into(mImgAd);
        }
    }

    @OnClick(R.id.img_feast)
    public void onViewClicked() {
        mPresenter.adClick();
    }


    @NonNull
    @Override
    public String getPageName() {
        return "支付结果";
    }

    /**
     * The floating share button. It is null until first shown, and null again after onDestroyView
     * removes it.
     */
    View mViewOverlayShare;

    @Override
    public void showShareCouponLayer() {
        // Built and added only once; later calls just make the existing view visible again.
        if (mViewOverlayShare == null) {
            // Inflated without a parent, because its size and position come from the window layout
            // params set below.
            mViewOverlayShare = LayoutInflater.from(getActivity()).inflate(R.layout.layer_share_coupon, null);
            WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            if (windowManager != null) {

                // A 100 dp square in the bottom-end corner of the activity's window.
                layoutParams.height = layoutParams.width = DimensionKit.dp2px(getActivity(), 100);
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                // Not focusable, so key events such as back still go to the activity and not to
                // this small window.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
                layoutParams.format = PixelFormat.TRANSPARENT;
                windowManager.addView(mViewOverlayShare, layoutParams);
                mViewOverlayShare.findViewById(R.id.img_share_coupon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        mPresenter.clickShareLayer();
                        // The button hides itself after a tap; the dialog and popup handlers show
                        // it again later.
                        mViewOverlayShare.setVisibility(View.GONE);
                    }
                });

            } else {
                throw new IllegalStateException("Window manager can not be null.");
            }
        } else {
            mViewOverlayShare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideShareCouponLayer() {
        if (mViewOverlayShare != null) {
            mViewOverlayShare.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // The overlay belongs to the window manager, not to this fragment's view tree. It has to
        // be removed here, or it would stay on screen after the fragment's view is gone.
        if (mViewOverlayShare != null) {
            WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            // getParent is non-null only while the view is attached, so a view that is not
            // attached is not removed.
            if (windowManager != null && mViewOverlayShare.getParent() != null) {
                windowManager.removeView(mViewOverlayShare);
            }
            // Cleared so that a later showShareCouponLayer builds and adds a fresh overlay.
            mViewOverlayShare = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showShareCouponDialog(@NonNull String imageUrl) {
        CommonImageDialog dialog = (CommonImageDialog) getChildFragmentManager().findFragmentByTag(TAG_SHARE_COUPON);
        if (dialog == null) {
            dialog = new CommonImageDialog.Builder()
                    .setCustomImage(ImageURLFormat.formatImageUrl(imageUrl))
                    .setOnClickListener(() -> {
                        showUmengSharePopup();
                        return true;
                    }).setOnCloseListener(fromRewardDialog -> {
                        // When the dialog closes, the floating button comes back unless the share
                        // popup is open; in that case the popup's cancel handler shows it later.
                        if (mSharePopupWindow == null || !mSharePopupWindow.isShowing()) {
                            showShareCouponLayer();
                        }
                    }).build();
        }
        // Returns early so the same dialog instance is never shown twice while it is still added.
        if (dialog.isAdded()) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        dialog.show(manager, TAG_SHARE_COUPON);
        // Reports the shown dialog to VdsAgent after the real show call.
        VdsAgent.showDialogFragment(dialog, manager, TAG_SHARE_COUPON);
    }

    /**
     * Share popup built on first use and kept for later shares.
     */
    SharePopupWindow mSharePopupWindow;

    private void showUmengSharePopup() {
        if (mSharePopupWindow == null) {
            // A chosen share target passes only its shareType to the presenter; the second
            // callback argument is not used.
            mSharePopupWindow = new SharePopupWindow(getActivity(), getView(), (shareType, bean) -> {
                mPresenter.clickShareCouponPopup(shareType);
            });
            mSharePopupWindow.setOnPopupCancelListener(() -> {
                showShareCouponLayer();
            });
        }
        mSharePopupWindow.switchPopup(true);
        // The floating button stays hidden while the popup is open, so the two never appear
        // together.
        hideShareCouponLayer();
    }

    @Override
    public void hideShareCouponPopup() {
        // Dismisses the share-coupon dialog found by tag, and does nothing when none is added; the
        // share popup itself is not touched.
        CommonImageDialog dialog = (CommonImageDialog) getChildFragmentManager().findFragmentByTag(TAG_SHARE_COUPON);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private CommonImageDialog mGetCouponSuccessDialog;

    @Override
    public void showGetCouponSuccessPopup(@NonNull String adImageUrl) {
        // Built once, so while this cached dialog exists the image URL of later calls is ignored.
        if (mGetCouponSuccessDialog == null) {
            mGetCouponSuccessDialog = new CommonImageDialog.Builder()
                    .setCustomImage(ImageURLFormat.formatImageUrl(adImageUrl))
                    .setOnClickListener(() -> {
                        mPresenter.clickGetCouponSuccessPopup();
                        return false;
                    }).build();
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        mGetCouponSuccessDialog.show(fragmentManager, TAG_REWARD_COUPON);
        VdsAgent.showDialogFragment(mGetCouponSuccessDialog, fragmentManager, TAG_REWARD_COUPON);
    }

    @Override
    public void showEnableNotificationDialog() {
        DialogKit.showEnableNotificationDialog(this, R.string.enable_notice_goods_buy);
    }

    /**
     * The next-time and OK buttons only dismiss; the auth button forwards to the presenter and
     * leaves the dialog open.
     */
    private CheckAuthDialog.CheckAuthDialogListener mCheckAuthDialogListener = new CheckAuthDialog.CheckAuthDialogListener() {
        @Override
        public void onNextTimeClick(CheckAuthDialog instance) {
            instance.dismiss();
        }

        @Override
        public void onGotoAuthClick(CheckAuthDialog instance) {
            mPresenter.gotoFetchAuthClick();
        }

        @Override
        public void onOkClick(CheckAuthDialog instance) {
            instance.dismiss();
        }
    };
    /**
     * Passes only the adapter position; the presenter maps it to a ware from the list it supplied.
     */
    private BaseQuickAdapter.OnItemClickListener mRecommendItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            mPresenter.recommendWareClick(position);
        }
    };
}
