/*
 * Drives the payment-result screen. When it becomes visible it either loads the order's payment
 * outcome or shows the failed state, and in both cases it loads recommended wares for the
 * purchased ware. The two requests finish in either order and both call showRecommend, which
 * renders only once recommendation data is stored. The ad appears only after the plain pay-success
 * outcome has set mShowAd. Later clicks read the stored results mPinWarePaySuccess and
 * mRecommendBean and navigate through mView.jumpTo routes. The share-coupon flow asks for a reward
 * coupon only after a share has completed.
 */
package com.eldedor.app.decor.page.payresult;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.eldedor.app.core.helper.ShareUtils;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.decor.DecorInterface;
import com.eldedor.app.model.home.AskNotificationSourceKt;
import com.eldedor.app.model.home.HomeInterface;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PinPayResultRecommendBean;
import com.eldedor.app.model.pin.bean.PinWareBean;
import com.eldedor.app.model.pin.bean.PinWarePaySuccessBean;
import com.eldedor.app.model.profile.bean.UserBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

class PayResultPresenter extends BasePresenter implements PayResultContract.Presenter {

    private final PinInterface mPinService;
    private final DecorInterface mDecorInterface;
    /**
     * Used only to decide whether to prompt for notification permission after a successful
     * purchase.
     */
    private final HomeInterface mHomeDataSource = ModelFactory.getHomeService();
    private PayResultContract.View mView;
    private int mOrderId;
    private boolean mPaySuccess;
    private final int mWareId;
    private PinWarePaySuccessBean mPinWarePaySuccess;
    private PinPayResultRecommendBean mRecommendBean;
    private boolean mIsGradingAuth;
    /**
     * Starts false, so a recommendation that arrives before the payment outcome is first drawn
     * without the ad.
     */
    private boolean mShowAd;

    PayResultPresenter(PayResultContract.View view, int orderId, int wareId, boolean paySuccess, boolean isGradingAuth) {
        this.mView = view;
        this.mOrderId = orderId;
        this.mPaySuccess = paySuccess;
        this.mWareId = wareId;
        this.mIsGradingAuth = isGradingAuth;
        mPinService = ModelFactory.getPinService();
        mDecorInterface = ModelFactory.getDecorService();
    }

    /**
     * Each call with visible true issues both requests again; calls with visible false do nothing.
     */
    @Override
    protected void start(boolean visible) {
        if (!visible) {
            return;
        }

        if (mPaySuccess) {
            loadPayResult();
        } else {
            mView.showPayFailed();
        }

        loadRecommend();
    }

    /**
     * Example: the recommendation arrives first, so showAd(null) runs and the list is drawn; then
     * pay success sets mShowAd to true and calls this again, so the ad image appears and the list
     * is drawn a second time.
     */
    private void showRecommend() {
        //  如果没有获取到数据,则不进行显示
        if (mRecommendBean == null) {
            return;
        }
        //  如果允许显示广告
        if (mShowAd && mRecommendBean.getAd() != null) {
            //  则显示广告
            mView.showAd(mRecommendBean.getAd().getImage());
        } else {
            //  否则不显示
            mView.showAd(null);
        }
        mView.showRecommend(mRecommendBean.getWareList());
    }

    private void loadRecommend() {
        // The selected branch's full name goes with the ware id, so the recommendations depend on
        // both.
        String branchName = mDecorInterface.getSelectedBranch().getFullName();
        mPinService.getRecommend(mWareId, branchName, new PinInterface.GetPayResultRecommendCallBack() {
            @Override
            public void onSuccess(PinPayResultRecommendBean pinPayResultRecommendBean) {
                // Results that arrive after the view is inactive are dropped, so nothing is drawn
                // on a view that is gone.
                if (mView.noActive()) {
                    return;
                }
                mRecommendBean = pinPayResultRecommendBean;
                showRecommend();
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(msg);
            }
        });
    }

    private void loadPayResult() {
        // Each callback below that passes the noActive check hides this indicator before doing
        // anything else.
        mView.showLoadingIndicator("加载中...");
        mPinService.getPaySuccess(mOrderId, new PinInterface.GetPaySuccessCallback() {
            @Override
            public void onPaySuccess(@NonNull PinWarePaySuccessBean pinWarePaySuccessBean) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mPinWarePaySuccess = pinWarePaySuccessBean;
                // Only a gradable value of 1 picks the grading-able layout and description; any
                // other value shows the grading-disabled layout.
                if (pinWarePaySuccessBean.getGradable() == 1) {
                    mView.showGradAblePaySuccess(pinWarePaySuccessBean.getDescription());
                } else {
                    mView.showGradDisablePaySuccess();
                }
                // This is the only outcome that allows the ad; the installment and failure
                // outcomes set mShowAd to false.
                mShowAd = true;
                showRecommend();

                // The share-coupon dialog is offered only when the result carries share data;
                // clickShareCouponPopup checks the same field again.
                if (mPinWarePaySuccess.getShare() != null) {
                    // 显示分享领券弹窗
                    mView.showShareCouponDialog(mPinWarePaySuccess.getShareImage());
                }

                // 显示通知权限请求界面
                if (mHomeDataSource.shouldAskNotificationPermission(AskNotificationSourceKt.ASK_BY_GOODS_BUY)) {
                    mView.showEnableNotificationDialog();
                }
            }

            @Override
            public void onApplyInstallmentAuthSuccess(@NonNull PinWarePaySuccessBean pinWarePaySuccessBean) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mPinWarePaySuccess = pinWarePaySuccessBean;
                mView.showApplyAuthSuccess(pinWarePaySuccessBean.getDescription());
                mShowAd = false;
                showRecommend();
            }

            @Override
            public void onInstallmentPaySuccess(@NonNull PinWarePaySuccessBean pinWarePaySuccessBean) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mPinWarePaySuccess = pinWarePaySuccessBean;
                mView.showGradingPaySuccess(pinWarePaySuccessBean.getDescription());
                mShowAd = false;
                showRecommend();
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showMessage(msg);
                mShowAd = false;
                showRecommend();
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                // Unlike the other outcomes, this one neither stores a result nor draws
                // recommendations; it only sends the user to log in.
                mView.gotoLogin();
            }
        });
    }

    @Override
    public void backClick() {
        mView.jumpTo("native://PinOrderList");
    }

    @Override
    public void rePayClick() {
        mView.jumpTo("native://PinOrderConfirm?&order_id=" + mOrderId);
    }

    @Override
    public void viewOrderClick() {
        mView.jumpTo("native://PinOrderList");
    }

    @Override
    public void goOnShoppingClick() {
        mView.jumpTo("native://PinWare");
    }

    @Override
    public void gotoGradAuthClick() {
        // Requires that a payment result has been stored. Without grading info nothing happens;
        // authed 0 shows the not-authenticated dialog, and any other value shows the
        // already-authenticated one.
        if (mPinWarePaySuccess.getGrading() == null) {
            return;
        }
        if (mPinWarePaySuccess.getGrading().getAuthed() == 0) {
            //  没认证
            mView.showNoGradingAuthDialog(mPinWarePaySuccess.getGrading().getAlertTips());
        } else {
            //  已认证
            mView.showAlreadyGradingAuthDialog(mPinWarePaySuccess.getGrading().getAlertTips());
        }
    }

    @Override
    public void gotoFetchAuthClick() {
        // Builds on the stored auth URL. Example: a URL that already carries skey but no
        // tg_user_id gets only tg_user_id appended from the logged-in user, and the existing skey
        // is kept.
        Uri uri = Uri.parse(mPinWarePaySuccess.getGrading().getAuthUrl());
        if (uri != null) {
            UserBean userBean = ModelFactory.getProfileService().getLoginUserBean();
            Uri.Builder builder = uri.buildUpon();
            //  补全缺少的用户 id 和登录凭证
            if (Empty.isEmpty(uri.getQueryParameter("tg_user_id"))) {
                builder.appendQueryParameter("tg_user_id", String.valueOf(userBean.getUserId()));
            }
            if (Empty.isEmpty(uri.getQueryParameter("skey"))) {
                builder.appendQueryParameter("skey", userBean.getToken());
            }
            mView.jumpTo(builder.toString());
        }
    }

    @Override
    public void adClick() {
        if (mRecommendBean != null && mRecommendBean.getAd() != null) {
            mView.jumpTo(mRecommendBean.getAd().getLink());
        }
    }

    @Override
    public void recommendWareClick(int index) {
        // Indexes at or past the list size are ignored; for example, with three wares, index 3
        // returns without jumping.
        if (mRecommendBean.getWareList().size() <= index) {
            return;
        }
        PinWareBean pinWareBean = mRecommendBean.getWareList().get(index);
        mView.jumpTo("native://PinWareDetail?ware_id=" + pinWareBean.getWareId());
    }

    @Override
    public void clickShareLayer() {
        // Reopens the share dialog with the image stored from the last pay-success result.
        mView.showShareCouponDialog(mPinWarePaySuccess.getShareImage());
    }

    @Override
    public void clickShareCouponPopup(int action) {
        PinWarePaySuccessBean.ShareBean share = mPinWarePaySuccess.getShare();
        if (share == null) {
            mView.showMessage("找不到分享的内容");
            return;
        }
        // Only onResult requests the reward coupon. Copying the link, an error or a cancel each
        // show a message and bring the share layer back so the user can try again.
        ShareUtils.getInstance().share(mView.getActivity(), action, 5,
                share.getTitle(), share.getDescription(), share.getUrl(), share.getIconUrl(), new ShareUtils.ShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                mView.showMessage("分享成功");
                requestRewardCoupons();
            }

            @Override
            public void onCopyToClipboard(@NonNull String link) {
                mView.showMessage("复制链接不能获得优惠券");
                mView.showShareCouponLayer();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                mView.showMessage("分享失败");
                mView.showShareCouponLayer();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                mView.showMessage("分享失败");
                mView.showShareCouponLayer();
            }
        });
    }

    @Override
    public void clickGetCouponSuccessPopup() {
        // Opens the coupon list after the reward popup is tapped.
        mView.jumpTo("native://CouponList");
    }

    /**
     * 获取分享成功后的优惠券奖励
     */
    private void requestRewardCoupons() {
        // The reward is requested for this order. On success the share popup is replaced by the
        // success popup using the stored share-success image; on failure the server message is
        // shown and the share layer reappears.
        mPinService.getRewardCoupon(mOrderId, new PinInterface.GetRewardCouponCallback() {
            @Override
            public void onSuccess() {
                mView.hideShareCouponPopup();
                mView.showGetCouponSuccessPopup(mPinWarePaySuccess.getShareSuccessImage());
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                mView.showMessage(message);
                mView.showShareCouponLayer();
            }

            @Override
            public void onAuthFailed() {

            }
        });
    }
}
