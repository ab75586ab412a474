/*
 * Declares the data operations for Pin wares, orders, payment, coupons, bargains and captchas,
 * plus the listener types that report their results. Most operations are callback style, where an
 * implementation reports through a nested listener's success or failure method. Some return an
 * RxJava Single or Completable instead, and payOrder and getPinOrderConfirm exist in both forms.
 * Several listeners extend BaseInterface's auth, base or network-error callbacks, so implementers
 * must also handle those inherited methods.
 */
package com.eldedor.app.model.pin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.pin.bean.BargainGroupModel;
import com.eldedor.app.model.pin.bean.InstallmentDetailBean;
import com.eldedor.app.model.pin.bean.PayBean;
import com.eldedor.app.model.pin.bean.PinListBean;
import com.eldedor.app.model.pin.bean.PinOrderBean;
import com.eldedor.app.model.pin.bean.PinOrderConfirmBean;
import com.eldedor.app.model.pin.bean.PinOrderDetailsBean;
import com.eldedor.app.model.pin.bean.PinOrderList;
import com.eldedor.app.model.pin.bean.PinOrderListType;
import com.eldedor.app.model.pin.bean.PinPayResultRecommendBean;
import com.eldedor.app.model.pin.bean.PinWareCollectionBean;
import com.eldedor.app.model.pin.bean.PinWareDetailBean;
import com.eldedor.app.model.pin.bean.PinWareListDetail;
import com.eldedor.app.model.pin.bean.PinWarePaySuccess;
import com.eldedor.app.model.pin.bean.PinWarePaySuccessBean;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;
import com.eldedor.app.model.pin.bean.RecommendDetailBean;
import com.eldedor.app.model.pin.bean.RedeemPageModel;
import com.eldedor.app.model.pin.bean.ShareBean;
import com.eldedor.app.model.pin.bean.WareBean;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface PinInterface extends BaseInterface {

    /**
     * Success carries an int count and a non-null string; failure carries an int code and a
     * non-null message, the pattern most listeners here follow.
     */
    interface AddPinWareCollectionCallBack {
        void onSuccess(int collectedNum, @NonNull String url);

        void onFailed(int errorCode, @NonNull String errorMsg);
    }

    /**
     * Delivers a non-null ArrayList of PinOrderBean and is shared by the four order-list getters
     * below.
     */
    interface GetOrderListCallBack {
        void onSuccess(@NonNull ArrayList<PinOrderBean> pinOrders);

        void onFailed(int errorCode, @NonNull String errorMsg);
    }

    /**
     * Result type for getOrderDetail, which is keyed by an int id; GetOrderDetailsCallback serves
     * the lookup keyed by order-number string.
     */
    interface GetOrderDetailCallBack {
        void onSuccess(@NonNull PinOrderBean orderBean);

        void onFailed(int errorCode, @NonNull String errorMsg);
    }

    /**
     * Used by getVerticalList, which receives only the WareSortBean list, while PinSortCallBack
     * receives the whole PinWareSortListBean.
     */
    interface PinVerticalList {
        void onSuccess(@NonNull List<PinWareSortListBean.WareSortBean> sortBeanList);

        void onFailed(int code, @NonNull String errorMsg);
    }

    interface PinSortCallBack {
        void onSuccess(@NonNull PinWareSortListBean sortListBean);

        void onFailed(int code, @NonNull String errorMsg);
    }

    /**
     * Also inherits BaseInterface.AuthCallback; success pairs a ShareBean with a map from string
     * keys to WareBean lists.
     */
    interface GetWaresByBranchCallBack extends BaseInterface.AuthCallback {
        void onSuccess(@NonNull ShareBean shareBean, @NonNull Map<String, List<WareBean>> wareMap);

        void onFailed(int code, @NonNull String errorMsg);
    }

    /**
     * Declares only a success method; failures go through the methods inherited from
     * BaseInterface.NetErrorCallBack.
     */
    interface GetPinWareListDetailCallBack extends BaseInterface.NetErrorCallBack {
        void onSuccess(@NonNull PinWareListDetail wareListDetail);
    }

    interface GetPinWareDetailCallBack {
        void onSuccess(@NonNull PinWareDetailBean pinWareDetailBean);

        void onFailed(int code, @NonNull String errorMsg);
    }

    /**
     * Deprecated together with getPinList, its only user in this interface.
     */
    @Deprecated
    interface PinListCallBack {
        void onSuccess(@NonNull PinListBean listBean);

        void onFailed(int code, @NonNull String errorMsg);
    }

    interface GetRemindCallBack {
        void onSuccess();

        void onFailed(int code, @NonNull String errorMsg);
    }

    /**
     * Has three separate success methods, all taking the same non-null PinWarePaySuccessBean, plus
     * AuthCallback's inherited methods.
     */
    interface GetPaySuccessCallback extends BaseInterface.AuthCallback {
        void onPaySuccess(@NonNull PinWarePaySuccessBean successBean);

        void onApplyInstallmentAuthSuccess(@NonNull PinWarePaySuccessBean successBean);

        void onInstallmentPaySuccess(@NonNull PinWarePaySuccessBean successBean);

        void onFailed(int code, @NonNull String errorMsg);
    }

    /**
     * Used by paySuccess; onGradingDisablePaySuccess is its only success method without a
     * PinWarePaySuccess payload.
     */
    interface PaySuccessCallBack {

        void onGradingPaySuccess(@NonNull PinWarePaySuccess paySuccess);

        void onGradingDisablePaySuccess();

        void onGradingAblePaySuccess(@NonNull PinWarePaySuccess paySuccess);

        void onApplyAuthSuccess(@NonNull PinWarePaySuccess paySuccess);

        void onFailed(int code, @NonNull String errorMsg);

    }

    interface GetRecommendDetailCallBack {
        void onSuccess(RecommendDetailBean recommendDetailBean);

        void onFailed(int code, @NonNull String errorMsg);
    }

    interface GetPayResultRecommendCallBack {
        void onSuccess(PinPayResultRecommendBean pinPayResultRecommendBean);

        void onFailed(int code, @NonNull String errorMsg);
    }

    /**
     * The payment channel is chosen by which method is called: onWechat gets a PayBean and a type,
     * onAlipay gets a string and the pay type.
     */
    interface PayOrderCallBack {
        void onWechat(@NonNull PayBean payBean, int type);

        void onAlipay(@NonNull String s, int payType);

        void onFailed(int code, @NonNull String errorMsg);
    }

    interface GetPinOrderConfirmCouponCallBack {
        void onSuccess(@Nullable PinOrderConfirmBean.OrderItemBean.CouponListBean couponBean);

        void onFailed(int code, @NonNull String errorMsg);
    }

    interface GetPinWareCollectionCallBack extends BaseInterface.AuthCallback {
        void onSuccess(@NonNull List<PinWareCollectionBean> collectionLogicList);

        void onFailed(int code, @NonNull String errorMsg);
    }

    /**
     * Result of the callback form of getPinOrderConfirm; it also inherits AuthCallback.
     */
    interface GetPinOrderConfirmCallBack extends BaseInterface.AuthCallback {
        void onSuccess(@NonNull PinOrderConfirmBean confirmBean);

        void onFailed(int code, @NonNull String errorMsg);
    }

    /**
     * Reports content meant to be shown either as a dialog or as a toast, in addition to what
     * SimpleAuthCallBack declares.
     */
    interface GetIsPopCallback  extends BaseInterface.SimpleAuthCallBack {
        void dialog(@NonNull String content);
        void toast(@NonNull String content);
    }

    /**
     * Combines BaseCallback and AuthCallback; onFinally is declared on top of them, as in
     * CancelOrderCallback and GetOrderDetailsCallback.
     */
    interface GetPinOrderListCallback extends BaseInterface.BaseCallback, BaseInterface.AuthCallback {
        void onFinally();
        void onSuccess(@NonNull PinOrderList list);
    }

    interface CancelOrderCallback extends BaseInterface.SimpleAuthCallBack {
        void onFinally();
    }

    interface GetOrderDetailsCallback extends BaseInterface.BaseAuthCallback {
        void onFinally();
        void onSuccess(@NonNull PinOrderDetailsBean bean);
    }

    /**
     * Adds nothing to SimpleAuthCallBack; it is a distinct type used only by getRewardCoupon.
     */
    interface GetRewardCouponCallback extends BaseInterface.SimpleAuthCallBack { }

    /**
     * Verifying a captcha succeeds with no payload, while GetCaptchaCallback succeeds with a
     * non-null message.
     */
    interface VerifyCaptchaCallback {
        void onSuccess();
        void onFailed(int code, @NonNull String errorMessage);
    }

    interface GetCaptchaCallback {
        void onSuccess(@NonNull String message);
        void onFailed(int code, @NonNull String errorMessage);
    }

    /**
     * onInvalid is a third outcome beside success and failure and takes an unannotated string;
     * AuthCallback methods are inherited too.
     */
    interface InstallmentDetailCallback extends BaseInterface.AuthCallback  {
        void onInvalid(String annotation);
        void onSuccess(InstallmentDetailBean bean);
        void onFailed(int code, @NonNull String errorMessage);
    }

    /**
     * Returns its list directly rather than through a callback or an Rx type.
     */
    List<PinOrderListType> getPinOrderListTypes();

    /**
     * Paged by the page argument, with type selecting the list; results go to
     * GetPinOrderListCallback.
     */
    void getPinOrderList(int type, int page, GetPinOrderListCallback callback);

    void getIsPop(int days, @NonNull GetIsPopCallback callback);

    /**
     * DeliveryInfoModel has no import, so it must resolve within this package.
     */
    Single<DeliveryInfoModel> getDeliveryInfo(int orderId);

    /**
     * The four order-list getters take only the listener, so the chosen method alone decides which
     * orders are requested.
     */
    void getAllOrderList(@NonNull GetOrderListCallBack callBack);

    void getSuccessOrderList(@NonNull GetOrderListCallBack callBack);

    void getDoingOrderList(@NonNull GetOrderListCallBack callBack);

    void getFailureOrderList(@NonNull GetOrderListCallBack callBack);

    void getInstallmentDetail(int orderId, @NonNull InstallmentDetailCallback callBack);

    void getOrderDetail(int orderId, @NonNull GetOrderDetailCallBack callBack);

    void getVerticalList(@NonNull PinVerticalList pinVerticalList);

    void getPinSortList(@NonNull PinSortCallBack sortCallBack);

    /**
     * parentId is a string here, while most ids in this interface are ints.
     */
    void getWaresByBranch(@NonNull String parentId, @NonNull GetWaresByBranchCallBack callBack);

    /**
     * Rx form that emits the same PinWareListDetail type that getWareListDetail's listener
     * receives.
     */
    Single<PinWareListDetail> getPinWareDetail(int wareId);

    void getWareListDetail(int wareId, @NonNull GetPinWareListDetailCallBack getPinWareListDetailCallBack);

    @Deprecated
    void getWareDetail(int wareId, @NonNull PinInterface.GetPinWareDetailCallBack getPinWareDetailCallBack);

    @Deprecated
    void getPinList(@NonNull String sort, @NonNull String pageNo, PinInterface.PinListCallBack pinListCallBack);

    void grabRemind(int wareId, @NonNull String skuId, @NonNull PinInterface.GetRemindCallBack getRemindCallBack);

    /**
     * paySuccess reports through PaySuccessCallBack, while getPaySuccess uses
     * GetPaySuccessCallback; the two have different success methods and bean types.
     */
    void paySuccess(int orderId, boolean applyInstallment, @NonNull PaySuccessCallBack paySuccessCallBack);

    void getPaySuccess(int orderId, GetPaySuccessCallback callback);

    void getRecommendDetail(int orderId, @NonNull GetRecommendDetailCallBack getRecommendDetailCallBack);

    void getRecommend(int orderId, @NonNull String skuRecommend, @NonNull GetPayResultRecommendCallBack getPayResultRecommend);

    /**
     * Callback form takes the same eleven leading arguments as the Single form, plus a remark, and
     * reports by payment channel through PayOrderCallBack.
     */
    void payOrder(int wareId, @NonNull String skuId, @NonNull String addressId, @NonNull String invoiceId, @NonNull String couponId,
                  int count, int payType, int installmentNum, String token, boolean useBalance,
                  int channelId, @NonNull String remark, @NonNull PayOrderCallBack callBack);

    Single<PayBean> payOrder(int wareId, @NonNull String skuId, @NonNull String addressId, @NonNull String invoiceId, @NonNull String couponId,
                             int count, int payType, int installmentNum, String token, boolean useBalance,
                             int channelId);

    void getPinOrderConfirmCoupon(@NonNull GetPinOrderConfirmCouponCallBack callBack);

    void getPinWareCollection(@NonNull GetPinWareCollectionCallBack getPinWareCollectionCallBack);

    void addPinWareCollection(int skuId, @NonNull AddPinWareCollectionCallBack collectionCallBack);

    /**
     * Callback form; the Single overload adds useCoupon and useBalance flags between isFree and
     * bargainGroupId and emits the PinOrderConfirmBean directly.
     */
    void getPinOrderConfirm(int wareId, @NonNull String skuId, @NonNull String addressId,
                            @NonNull String couponId, @NonNull String remark, int count, boolean isFree,
                            @NonNull String bargainGroupId, @NonNull GetPinOrderConfirmCallBack callBack);

    Single<PinOrderConfirmBean> getPinOrderConfirm(int wareId, @NonNull String skuId,
                            @NonNull String addressId, @NonNull String couponId, @NonNull String remark,
                            int count, boolean isFree, boolean useCoupon, boolean useBalance, @NonNull String bargainGroupId);

    /**
     * Keyed by the orderNo string, unlike getOrderDetail's int orderId.
     */
    void getOrderDetails(@NonNull String orderNo, GetOrderDetailsCallback callback);

    void cancelOrder(String orderNo, CancelOrderCallback callback);

    /**
     * The same bizType int is passed to both getCaptcha and verifyCaptcha; verification also takes
     * a mobile number and an order id.
     */
    void getCaptcha(int bizType, @NonNull PinInterface.GetCaptchaCallback callback);

    void verifyCaptcha(int bizType, String mobile, int orderId, @NonNull PinInterface.VerifyCaptchaCallback callback);

    /**
     * Emits a Float; cutBargain and increaseBargainShareCount take a bargainId, while
     * getBargainGroupInfo below takes a group id.
     */
    Single<Float> cutBargain(int bargainId);

    Completable increaseBargainShareCount(int bargainId);

    /**
     * 根据赏金团id，拿到当前砍价信息
     *
     * @param groupId 赏金团id
     */
    Single<BargainGroupModel> getBargainGroupInfo(int groupId);

    /**
     * Emits an Integer for a ware id and a type int.
     */
    Single<Integer> collectWare(int wareId, int type);

    /**
     * Both coupon receivers take only couponId and complete without a value.
     */
    Completable receiveCouponGroup(int couponId);

    Completable receiveCoupon(int couponId);

    /**
     * 领取优惠券
     *
     * @param couponId 优惠券id
     * @param callback 回调
     */
    void getRewardCoupon(int couponId, PinInterface.GetRewardCouponCallback callback);

    Single<RedeemPageModel> getRedeemCenter();

    /**
     * Returns a boolean directly rather than through a callback or an Rx type.
     */
    boolean getBargainShareShouldShow();

}
