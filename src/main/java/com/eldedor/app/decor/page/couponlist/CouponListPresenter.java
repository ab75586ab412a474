/*
 * Drives one tab of a coupon list, where each presenter is fixed to a single coupon type (used,
 * unused or expired). Data moves from the coupon service through requestCouponList() to the view,
 * and the whole response is kept in mCouponList. The load happens on the first time the page
 * becomes visible, not when the presenter is created. Clicks on unused coupons open their target
 * links. The invite, shopping and redeem actions forward to the view or to model services, and
 * every async callback first checks that the view is still active.
 */
package com.eldedor.app.decor.page.couponlist;

import android.net.Uri;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.eldedor.app.core.helper.Statistics;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.couponlist.CouponInterface;
import com.eldedor.app.model.couponlist.bean.CouponBean;
import com.eldedor.app.model.couponlist.bean.CouponListBean;

import java.util.List;

class CouponListPresenter extends BasePresenter implements CouponListContract.Presenter {
    private CouponListContract.View mView;
    private CouponListContract.CouponType mCouponType;
    private final CouponInterface mCouponInterface;
    /**
     * Holds the full response from the last successful load. It is null until then, and
     * clickCoupon() reads positions from it.
     */
    CouponListBean mCouponList;
    /**
     * Makes onUserVisible() fetch only once per presenter instance, so later visibility changes
     * reuse what is already shown.
     */
    private boolean isFirstVisible = true;

    CouponListPresenter(CouponListContract.View view, CouponListContract.CouponType couponType) {
        mView = view;
        mCouponType = couponType;
        mCouponInterface = ModelFactory.getCouponService();
    }

    @Override
    public void start(boolean fragmentReSelect) {
        // On reselect, only the empty-state layout is pushed to the view again and no request is
        // made; the unused tab also gets its extra unused-specific render.
        if (fragmentReSelect) {
            if (mCouponType == CouponListContract.CouponType.UNUSED) {
                mView.render(mCouponType, candidateEmptyView());
                mView.renderUnusedCoupon(mCouponType, candidateEmptyView());
            } else {
                mView.render(mCouponType, candidateEmptyView());
            }
        }

    }

    @Override
    public void requestCouponList() {
        mView.showLoadingIndicator();
        // The loading indicator is hidden on every one of the three callback outcomes, but only
        // while the view is still active.
        mCouponInterface.getCouponList(new CouponInterface.GetCouponCallBack() {
            @Override
            public void onSuccess(@NonNull CouponListBean couponListBean) {
                // Drops the result if the page has gone away in the meantime, so nothing touches a
                // detached view.
                if (mView.noActive()) return;
                mView.hideLoadingIndicator();
                mCouponList = couponListBean;
                @LayoutRes int emptyId = candidateEmptyView();
                // Only the list that matches this tab's type is shown; if that list is null,
                // showCoupons is not called and the view keeps its current content.
                switch (mCouponType) {
                    case USED:
                        if (couponListBean.getUsedCouponBean() != null) {
                            mView.showCoupons(couponListBean.getUsedCouponBean(), emptyId);
                        }
                        break;
                    case UNUSED:
                        if (couponListBean.getNotUsedCouponBean() != null) {
                            mView.showCoupons(couponListBean.getNotUsedCouponBean(), emptyId);
                        }
                        break;
                    case EXPIRED:
                        if (couponListBean.getOverTimeBean() != null) {
                            mView.showCoupons(couponListBean.getOverTimeBean(), emptyId);
                        }
                        break;
                }
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive()) return;
                mView.hideLoadingIndicator();
                mView.showMessage(message);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) return;
                mView.hideLoadingIndicator();
                mView.gotoLogin();
            }
        });
    }

    @Override
    public void onUserVisible(boolean visible){
        if(visible){
          // The flag is cleared after the first visible call, so a second visible=true makes no
          // new request.
          if(isFirstVisible)  requestCouponList();
          isFirstVisible = false;
        }
    }

    /**
     * Unused tabs get their own empty layout; used and expired tabs share the generic one.
     */
    @LayoutRes
    private int candidateEmptyView() {
        if (mCouponType == CouponListContract.CouponType.UNUSED) {
            return R.layout.item_no_unused_coupons;
        } else {
            return R.layout.item_no_coupons;
        }
    }

    @Override
    public void clickCoupon(int position) {
        // Only unused coupons react to clicks. The position indexes the not-used list of the last
        // response, so that list must match the adapter's rows.
        if (mCouponType == CouponListContract.CouponType.UNUSED) {
            List<CouponBean> notUsedCouponBean = mCouponList.getNotUsedCouponBean();
            Uri uri = Format.urlNIKFormat(notUsedCouponBean.get(position).getTargetUrl());
            // A link whose formatted URI has no scheme is ignored instead of opened.
            if (Empty.isNotEmpty(uri.getScheme())) {
                mView.jumpTo(uri.toString());
            }
        }
    }

    @Override
    public void clickInviteFriends() {
        mView.jumpTo("http://m.shop.example/profile/activity/inviting-newbie/center?title=邀请好友");
        // Marks the invite page as entered right after asking the view to open it.
        ModelFactory.getProfileService().markInviteFriendsPageEntered();
    }

    @Override
    public void clickGoShopping() {
        mView.jumpTo("native://PinWare");
    }

    @Override
    public void clickRedeemCoupon(String code) {
        // A successful redemption reports its amount to statistics as a string, for example 5.0f
        // becomes "5.0", before the success UI is shown.
        mCouponInterface.redeemCoupon(code, new CouponInterface.RedeemCouponCallback() {
            @Override
            public void onSuccess(float amount) {
                if (mView.noActive()) return;
                Statistics.INSTANCE.onElectricitySupplierReceiveCoupon(mView.getActivity(), amount + "");
                mView.showRedeemSuccess();
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                // The failure is logged before the active check, so it is recorded even when the
                // page is already gone.
                Debug.e(code + " " + message);
                if (mView.noActive()) return;
                mView.showMessage(message);
            }
        });
    }


}
