package com.eldedor.app.decor.page.pinorderconfirm;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.payresult.PayResultActivity;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PayBean;
import com.eldedor.app.model.pin.bean.PinOrderConfirmBean;

import java.util.Map;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Confirms an order of one ware (or pays an open order again): loads what the order costs with the
 * chosen address and coupons, lets the user pick address, coupon and pay channel, and pays. The
 * result page opens with the payment's outcome. Lucky money, points redeem and grading (instalment)
 * payment are not offered: the order confirm answer carries none of them.
 */
class PinOrderConfirmPresenter extends BasePresenter implements PinOrderConfirmContract.Presenter {

    /** pay_kind on the wire: 1 Alipay, 2 WeChat Pay. */
    private static final int PAY_ALIPAY = 1;
    private static final int PAY_WECHAT = 2;

    private final PinOrderConfirmContract.View mView;
    private final PinInterface mPinInterface;
    private final int mWareId;
    private final int mGroupId;
    private final boolean mAlone;
    private final int mOrderId;
    private final String mNature;

    private PinOrderConfirmBean mConfirmBean;
    private int mAddressId;
    private int mSelectedCouponId;
    private int mPayKind = PAY_ALIPAY;

    PinOrderConfirmPresenter(PinOrderConfirmContract.View view, int wareId, int groupId, boolean alone, int orderId, String nature) {
        mView = view;
        mPinInterface = ModelFactory.getPinService();
        mWareId = wareId;
        mGroupId = groupId;
        mAlone = alone;
        mOrderId = orderId;
        mNature = nature == null ? "" : nature;
    }

    @Override
    protected void start(boolean firstStart) {
        if (firstStart) {
            mView.render();
            fetchOrderConfirm();
        }
    }

    /** Asks the server what the order costs with the chosen address; the answer redraws the page. */
    private void fetchOrderConfirm() {
        mView.showLoadingIndicator("加载中...");
        // The arguments go out by position as order_id, ware_id_list, ware_num_list, type_list,
        // prim_id_list (the chosen coupon), address_id, pay_type and utm_term.
        mPinInterface.getPinOrderConfirm(mOrderId, String.valueOf(mWareId), "1", mAlone ? "alone" : "group",
                couponIdList(), mAddressId, false, "android", new PinInterface.GetPinOrderConfirmCallBack() {
                    @Override
                    public void onSuccess(@NonNull PinOrderConfirmBean confirmBean) {
                        if (mView.noActive()) return;
                        mView.hideLoadingIndicator();
                        mConfirmBean = confirmBean;
                        showConfirm();
                    }

                    @Override
                    public void onFailed(int code, @NonNull String errorMsg) {
                        if (mView.noActive()) return;
                        mView.hideLoadingIndicator();
                        mView.showMessage(errorMsg);
                    }

                    @Override
                    public void onAuthFailed() {
                        if (mView.noActive()) return;
                        mView.hideLoadingIndicator();
                        mView.gotoLogin();
                    }
                });
    }

    private void showConfirm() {
        PinOrderConfirmBean.WareBean ware = mConfirmBean.getWare();
        if (ware != null) {
            mView.showWareInfomation(ware.getTitle(), ware.getPrice(), ware.getImageUrl(), mNature);
            mView.showWareNature(Empty.isNotEmpty(mNature) ? mNature : ware.getNature());
            mView.showActivityTags(ware.getActivityTags());
        }

        PinOrderConfirmBean.AddressBean address = mConfirmBean.getAddress();
        if (address != null) {
            mAddressId = address.getAddressId();
            mView.hideAddAddress();
            mView.showAddress(address.getName(), address.getPhone(), address.getFullAddress());
        } else {
            mAddressId = 0;
            mView.hideAddress();
            mView.showAddAddress();
        }

        mView.hideLuckyMoney();
        mView.hideDeposit();
        mView.hideBalance();
        mView.hideGradingPay();
        mView.hideGradingBottomBar();
        showCoupon();
        showPayChannel();
        mView.showPayBottomBar();
        mView.showOrderConfirm();
    }

    /** The coupon row and the total: the chosen coupon's money comes off the order's price. */
    private void showCoupon() {
        PinOrderConfirmBean.OrderItemBean.CouponListBean coupons = couponList();
        int usableCount = coupons == null || coupons.getUsable() == null ? 0 : coupons.getUsable().size();
        float discount = 0;
        PinOrderConfirmBean.OrderItemBean.CouponListBean.CouponBean selected = null;
        if (usableCount > 0) {
            for (PinOrderConfirmBean.OrderItemBean.CouponListBean.CouponBean coupon : coupons.getUsable()) {
                if (coupon.getCouponId() == mSelectedCouponId) {
                    selected = coupon;
                }
            }
        }
        if (selected != null) {
            discount = selected.getMoney();
            mView.hideCouponCount();
            mView.showCouponSelectResult("-¥" + Format.floatToString(discount));
        } else if (usableCount > 0) {
            mView.hideCouponSelectResult();
            mView.showCouponCount(usableCount);
        } else {
            mView.hideCouponSelectResult();
            mView.hideCouponCount();
        }
        if (usableCount > 0) {
            mView.showCouponNextIcon();
        } else {
            mView.hideCouponNextIcon();
        }
        mView.showTotalPay("¥" + Format.floatToString(Math.max(0, mConfirmBean.getTotalPrice() - discount)));
    }

    /** prim_id_list: the chosen coupon's id, empty while none is chosen. */
    private String couponIdList() {
        return mSelectedCouponId == 0 ? "" : String.valueOf(mSelectedCouponId);
    }

    private PinOrderConfirmBean.OrderItemBean.CouponListBean couponList() {
        if (mConfirmBean == null || Empty.isEmpty(mConfirmBean.getOrderItem())) return null;
        return mConfirmBean.getOrderItem().get(0).getList();
    }

    private void showPayChannel() {
        if (mPayKind == PAY_ALIPAY) {
            mView.selectAlipay();
            mView.unSelectWechatPay();
        } else {
            mView.selectWechatPay();
            mView.unSelectAlipay();
        }
    }

    @Override
    public void checkedLuckyMoney(boolean selectedLuckyCoupon) {
        // No lucky money is offered (see the class comment).
    }

    @Override
    public void gradingNowClick() {
        // No grading payment is offered (see the class comment).
    }

    @Override
    public void gradingPayClick() {
        // No grading payment is offered (see the class comment).
    }

    @Override
    public void wechatPayClick() {
        mPayKind = PAY_WECHAT;
        showPayChannel();
    }

    @Override
    public void alipayClick() {
        mPayKind = PAY_ALIPAY;
        showPayChannel();
    }

    @Override
    public void addressClick() {
        // The address page answers through the activity's result (RESULT_ADDRESS).
        mView.jumpTo("native://AddressManager?choose_for_order=1");
    }

    @Override
    public void couponClick() {
        // The coupon page lists the coupons of the last confirm answer and answers with RESULT_COUPON.
        if (couponList() == null) return;
        mView.jumpTo("native://CouponSelect?default_select_coupon_id=" + mSelectedCouponId);
    }

    @Override
    public void redeemBpClick() {
        // No points redeem is offered (see the class comment).
    }

    @Override
    public void backClick() {
        mView.goBack();
    }

    @Override
    public void payClick(boolean paySucceed) {
        if (mConfirmBean == null) return;
        if (mAddressId == 0) {
            mView.showMessage("请先添加收货地址");
            return;
        }
        mView.showLoadingIndicator("正在提交订单...");
        // By position on the wire: order_id, ware_id_list, ware_num_list, type_list, prim_id_list
        // (the chosen coupon), pay_kind, group_id, address_id, nature, pay_type, grading_num, utm_term.
        mPinInterface.payOrder(mOrderId, String.valueOf(mWareId), "1", mAlone ? "alone" : "group", couponIdList(),
                mPayKind, mGroupId, mAddressId, mNature, false, 0, "android", new PinInterface.PayOrderCallBack() {
                    @Override
                    public void onWechat(@NonNull PayBean payBean, int orderId) {
                        if (mView.noActive()) return;
                        mView.hideLoadingIndicator();
                        // WeChat Pay needs the WeChat app; the order stays unpaid.
                        showPayResult(orderId, false);
                    }

                    @Override
                    public void onAlipay(@NonNull String payString, int orderId) {
                        if (mView.noActive()) return;
                        mView.hideLoadingIndicator();
                        payWithAlipay(payString, orderId);
                    }

                    @Override
                    public void onFailed(int code, @NonNull String errorMsg) {
                        if (mView.noActive()) return;
                        mView.hideLoadingIndicator();
                        mView.showMessage(errorMsg);
                    }
                });
    }

    /** Alipay's task blocks, so it runs off the main thread; 9000 is Alipay's "paid". */
    private void payWithAlipay(String payString, int orderId) {
        Activity activity = mView.getActivity();
        if (activity == null) return;
        useDisposable().add(Single.fromCallable(() -> new PayTask(activity).payV2(payString, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Map<String, String> result) -> {
                    if (mView.noActive()) return;
                    showPayResult(orderId, "9000".equals(result.get("resultStatus")));
                }, throwable -> {
                    if (mView.noActive()) return;
                    mView.showMessage(throwable.getMessage());
                }));
    }

    private void showPayResult(int orderId, boolean paid) {
        PayResultActivity.setOrderId(orderId);
        mView.jumpTo("native://PayResult?pay_result="
                + (paid ? PayResultActivity.PAY_SUCCESS : PayResultActivity.PAY_FAILED) + "&ware_id=" + mWareId);
        mView.close();
    }

    @Override
    public void setSelectedCouponId(int selectedId) {
        mSelectedCouponId = selectedId;
        if (mConfirmBean != null) {
            showCoupon();
        }
    }

    @Override
    public void setSelectAddress(int addressId) {
        mAddressId = addressId;
        fetchOrderConfirm();
    }

    @Override
    public void checkRedeemBp(boolean checked) {
        // No points redeem is offered (see the class comment).
    }
}
