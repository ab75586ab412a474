/*
 * Loads the gift record for one order and drives the view from it. start fetches only once, and
 * its success callback fills the view and stores the coordinate, address, status and issue id that
 * the two click handlers read later. Until that load succeeds those fields keep their defaults, so
 * the map link does nothing and the button acts as if the status were 0. Each callback checks
 * noActive first, so a closed view is left alone.
 */
package com.eldedor.app.decor.page.vipgift;

import android.app.Activity;
import android.net.Uri;
import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.VipGiftBean;

class VipGiftPresenter extends BasePresenter implements VipGiftContract.Presenter {

    private final ProfileInterface mProfileService;
    private VipGiftContract.View mView;
    private int mOrderId;
    private String mAddressMap = "";

    /**
     * Status codes as reported by the bean. Each one selects a bottom-button drawable, and codes 0
     * and 1 also select a jump target on tap.
     */
    private static final int NOT_SIGN_IN = 0;

    private static final int SIGN_IN = 1;

    private static final int REFUNDED = 2;

    private static final int GIFT_APPLIED = 3;
    private String mAddress = "";
    private int mStatus;
    private int mIssueId;

    VipGiftPresenter(VipGiftContract.View view, int orderId) {
        mView = view;
        mProfileService = ModelFactory.getProfileService();
        mOrderId = orderId;
    }

    @Override
    public void start(boolean isFirstStart) {
        // Only the first start loads; later starts keep the data already shown and the stored
        // fields.
        if (isFirstStart) {
            mView.showLoadingIndicator("加载中...");
            mProfileService.getVipGift(mOrderId, new ProfileInterface.GetGiftForVipCallBack() {
                @Override
                public void onSuccess(VipGiftBean vipGiftBean) {
                    if (!mView.noActive()) {
                        mView.hideLoadingIndicator();
                        mAddressMap = vipGiftBean.getCoordinate();
                        mAddress = vipGiftBean.getAddress();
                        mView.showImage(vipGiftBean.getBanner());
                        mView.showTime(vipGiftBean.getStartTime());
                        mView.showAddress(vipGiftBean.getAddress());
                        mView.showDescription(vipGiftBean.getHoldDate());
                        mStatus = vipGiftBean.getStatus();
                        mIssueId = vipGiftBean.getIssueId();
                        // A status outside 0 to 3 leaves the button background as the layout set
                        // it.
                        switch (mStatus) {
                            case NOT_SIGN_IN:
                                mView.showNoSignIn();
                                break;
                            case SIGN_IN:
                                mView.showSignIn();
                                break;
                            case REFUNDED:
                                mView.showGiftRefunded();
                                break;
                            case GIFT_APPLIED:
                                mView.showGiftApplied();
                                break;
                            default:

                                break;
                        }
                    }
                }

                @Override
                public void onFailed(int code, @NonNull String message) {
                    if (!mView.noActive()) {
                        mView.hideLoadingIndicator();
                        mView.showMessage(message);
                    }
                }

                @Override
                public void onAuthFailed() {
                    if (!mView.noActive()) {
                        mView.logOutShowLogIn();
                    }
                }
            });
        }
    }

    @Override
    public void showBaiduMap(@NonNull Activity activity) {
        String[] split = mAddressMap.split(",");
        if (split.length == 2) {
            // Uri.encode percent-escapes the address, so spaces, ampersands or Chinese text cannot
            // break the query string.
            mView.jumpTo("native://Map?latitude=" + split[0] + "&longitude=" + split[1]+"&name="+Uri.encode(mAddress));
        }
    }

    @Override
    public void clickImgGiftApply() {
        // Status 0 jumps to the Zxing route, and status 1 jumps to the TokenGoods route carrying
        // the order and issue id. Statuses 2 and 3 and unknown codes jump nowhere.
        switch (mStatus){
            case NOT_SIGN_IN:
                mView.jumpTo("native://Zxing");
                break;
            case SIGN_IN:
                mView.jumpTo("native://TokenGoods?orderId=" + mOrderId +"&issueId=" + mIssueId);
                break;
            default:
                break;

        }
        destroy();

    }
}
