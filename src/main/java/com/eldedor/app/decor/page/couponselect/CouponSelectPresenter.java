/*
 * Loads the coupons that apply to an order being confirmed, marks the one that was already chosen
 * and tracks a single selection. start() fetches the list and stores it before rendering.
 * selectCoupon() toggles one usable coupon and at once returns the resulting id through goBack,
 * and backClick() returns the current id unchanged. The value 0 stands for no coupon.
 */
package com.eldedor.app.decor.page.couponselect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PinOrderConfirmBean;

class CouponSelectPresenter extends BasePresenter implements CouponSelectContract.Presenter{
    private final CouponSelectContract.View mView;
    private PinInterface mPinInterface;
    /**
     * The id that goes back to the caller: the one passed in, then the last toggled coupon's id,
     * or 0 after a deselect.
     */
    private int mSelectedCouponId;
    private PinOrderConfirmBean.OrderItemBean.CouponListBean mCouponListBean;

    CouponSelectPresenter(CouponSelectContract.View view,int selectedId) {
        mView = view;
        mPinInterface = ModelFactory.getPinService();
        mSelectedCouponId = selectedId;
    }

    @Override
    public void start(boolean reselect) {

        mPinInterface.getPinOrderConfirmCoupon(new PinInterface.GetPinOrderConfirmCouponCallBack() {
            @Override
            public void onSuccess(@Nullable PinOrderConfirmBean.OrderItemBean.CouponListBean orderConfirmCouponBean) {
                if(mView.noActive()) return;
                // The view is told the list is empty only when the bean is null or both its usable
                // and unusable lists are null or empty; in that case mCouponListBean stays unset.
                if(null == orderConfirmCouponBean || ((null == orderConfirmCouponBean.getUsable() || orderConfirmCouponBean.getUsable().isEmpty())
                        && (null == orderConfirmCouponBean.getUnusable() || orderConfirmCouponBean.getUnusable().isEmpty()))){
                    mView.showEmpty();
                    return;
                }

                mCouponListBean = orderConfirmCouponBean;
                // Preselection marks every usable coupon whose id equals the incoming id, and
                // unusable coupons are never marked.
                if(null != orderConfirmCouponBean.getUsable()){
                    for(PinOrderConfirmBean.OrderItemBean.CouponListBean.CouponBean couponBean:orderConfirmCouponBean.getUsable()){
                        if(couponBean.getCouponId() == mSelectedCouponId){
                            couponBean.setCheck(true);
                        }
                    }
                }
                mView.render(orderConfirmCouponBean);
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if(mView.noActive()) return;
                mView.showMessage(message);
            }
        });
    }

    @Override
    public void backClick() {
        // Returns the selection without changing it, so backing out keeps the id the screen was
        // opened with.
        mView.goBack(mSelectedCouponId);
    }

    @Override
    public void selectCoupon(int position) {
        // Out-of-range positions are ignored. The method depends on start() having stored the
        // list, which happens before render shows any row to click.
        if(mCouponListBean.getUsable().size()<=position) return;
        boolean oldStatus = mCouponListBean.getUsable().get(position).isCheck();
        for(PinOrderConfirmBean.OrderItemBean.CouponListBean.CouponBean couponBean:mCouponListBean.getUsable()){
            couponBean.setCheck(false);
        }

        // Example: usable ids [5, 7] with 5 checked. Tapping position 1 clears both, stores 7,
        // checks it and returns 7. Tapping position 0 while it is checked clears all and returns
        // 0.
        if(!oldStatus){
            mSelectedCouponId = mCouponListBean.getUsable().get(position).getCouponId();
        }else {
            mSelectedCouponId = 0;
        }

        mCouponListBean.getUsable().get(position).setCheck(!oldStatus);
        mView.render(mCouponListBean);
        // Re-renders first and then finishes through goBack, so the screen closes on every valid
        // tap.
        mView.goBack(mSelectedCouponId);
    }
}
