/*
 * Wraps the Retrofit PinService for the pin ware screens: ware and sort lists, orders,
 * collections, order confirmation and payment, captcha, coupons and bargains. A single PinLogic,
 * created lazily through Holder, turns each server reply into calls on the caller's callback
 * interface, or into RxJava Single and Completable streams shaped by RxComposer. Static fields
 * cache the sort-list reply, tagged with the branch it was fetched for, and the last order-confirm
 * result. getPinOrderConfirmCoupon reads that confirm result, so a getPinOrderConfirm call must
 * succeed first. Some methods check login first and report onAuthFailed without sending a request.
 */
package com.eldedor.app.model.pin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.orhanobut.logger.Logger;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.GenericResponseCallback;
import com.eldedor.app.model.base.ServerResponseCallback;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.base.ext.OtherExtKt;
import com.eldedor.app.model.base.rx.RxComposer;
import com.eldedor.app.model.helper.Empty;
import com.eldedor.app.model.pin.api.PinService;
import com.eldedor.app.model.pin.api.bean.GetWaresResponseBean;
import com.eldedor.app.model.pin.bean.BargainGroupModel;
import com.eldedor.app.model.pin.bean.CaptchaResult;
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
import com.eldedor.app.model.pin.bean.PromotionsBean;
import com.eldedor.app.model.pin.bean.RecommendDetailBean;
import com.eldedor.app.model.pin.bean.RedeemPageModel;
import com.eldedor.app.model.pin.bean.ShareBean;
import com.eldedor.app.model.pin.bean.WareBean;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton that implements PinInterface on top of BaseLogic, which supplies mRetrofit, the login
 * checks, getSelectedBranch and getContext. The caches are static fields, so their state lasts as
 * long as the class is loaded rather than belonging to one object.
 */
public class PinLogic extends BaseLogic implements PinInterface {
    /**
     * Sort entries from the last sort-list reply. getVerticalList serves it on a cache hit when it
     * is not empty, and the same three writers as mPinWareSortListBean keep the two in step.
     */
    private static List<PinWareSortListBean.WareSortBean> mWareSortBean;
    private final PinService mPinService;
    /**
     * Full name of the branch the cached sort data was fetched for. It stays null until the first
     * successful fetch, so the first equals check is false and a request is always sent.
     */
    private static String brandName;
    /**
     * Whole sort response served by getPinSortList on a cache hit. preload, getPinSortList and
     * getVerticalList all write it.
     */
    private static PinWareSortListBean mPinWareSortListBean;
    /**
     * Last result from either getPinOrderConfirm variant. getPinOrderConfirmCoupon reads it, and
     * it stays null until one of them succeeds.
     */
    private static PinOrderConfirmBean mPinOrderConfirmCachedBean;

    /**
     * HTML url from the last successful getCaptcha reply, kept per instance. It is null before
     * that reply.
     */
    private String mAgreementCachedUrl = null;

    /**
     * Private so that only Holder can build the instance. The PinService proxy is made once from
     * the inherited mRetrofit and reused by every request.
     */
    private PinLogic() {
        mPinService = mRetrofit.create(PinService.class);
    }

    /**
     * Holder is initialised on the first call, and the JVM runs class initialisation once even
     * with concurrent callers, so every caller gets the same PinLogic.
     */
    public static PinLogic getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void preload() {
        getPinSortList(new PinSortCallBack() {
            @Override
            public void onSuccess(@NonNull PinWareSortListBean pinWareSortListBean) {
                mWareSortBean = pinWareSortListBean.getWareSort();
                mPinWareSortListBean = pinWareSortListBean;
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {

            }
        });
    }

    @Override
    public void getWaresByBranch(@NonNull String branchName, @NonNull GetWaresByBranchCallBack callBack) {
        Log.d("PinLogic", "Get Pin Wares For Branch: " + branchName);
        // Without a logged-in user this reports onAuthFailed and sends no request.
        if (getLoginUser() == null) {
            callBack.onAuthFailed();
            return;
        }

        mPinService.getWares(branchName).enqueue(new ServerResponseCallback<ServerResponse<GetWaresResponseBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<GetWaresResponseBean> response) {
                // getData is dereferenced right away, so the reply is expected to carry data.
                // ShareBean is built from the whole response bean before the categories are
                // walked.
                GetWaresResponseBean responseBean = response.getData();
                ShareBean shareInfo = new ShareBean(responseBean);
                // 创建分类-商品List映射
                Map<String, List<WareBean>> wares = new HashMap<>(5);
                for (GetWaresResponseBean.PinWaresWithCategoryResponseBean categoryBean
                        : responseBean.getPinWaresWithCategoryResponseBeanList()) {
                    // 创建当前分类下的商品列表
                    List<WareBean> wareList = new ArrayList<>();
                    for (GetWaresResponseBean.PinWaresWithCategoryResponseBean.PinWareResponseBean wareResponseBean
                            : categoryBean.getPinWares()) {
                        // 逐个解析商品信息
                        wareList.add(new WareBean(wareResponseBean));
                    }
                    // 分类设置商品列表
                    wares.put(categoryBean.getCategory(), wareList);
                }
                // Share info and the category map go to the caller together, in one success call.
                callBack.onSuccess(shareInfo, wares);
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                callBack.onFailed(errorCode, errorMsg);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }

    @Override
    public void getPinList(@NonNull String cat, @NonNull String page,PinInterface.PinListCallBack callBack) {
        // Fetches one page for a category. Both are passed as strings. An auth failure calls
        // nothing on the callback.
        mPinService.getPinList(cat, page).enqueue(new ServerResponseCallback<ServerResponse<PinListBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<PinListBean> response) {
                callBack.onSuccess(response.getData());
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                callBack.onFailed(errorCode, errorMsg);
            }

            @Override
            public void onAuthFailed() {
                //nothing to do
            }
        });
    }

    @Override
    public void getPinSortList(@NonNull PinSortCallBack callBack) {
        // Cache hit needs three things: the selected branch matches brandName, a bean is cached,
        // and its sort list is non-empty. Example: brandName is "A" with 3 entries. Selecting
        // branch "A" answers at once; switching to "B" fetches again and retags the cache as "B".
        if (getSelectedBranch().getFullName().equals(brandName) && mPinWareSortListBean != null && mPinWareSortListBean.getWareSort().size() > 0) {
            callBack.onSuccess(mPinWareSortListBean);
        } else {
            // The branch is read once, before the request, so the success handler can tag the data
            // with it.
            final String requestBranch = getSelectedBranch().getFullName();
            // "eldedor" is sent as a fixed second argument on every sort-list request.
            mPinService.getPinSortList(requestBranch, "eldedor").enqueue(new ServerResponseCallback<ServerResponse<PinWareSortListBean>>() {
                @Override
                public void onSuccess(@NonNull ServerResponse<PinWareSortListBean> response) {
                    // The data is tagged with the branch the request was sent for, even if the
                    // user switched branches while the request was in flight.
                    brandName=requestBranch;
                    mPinWareSortListBean= response.getData();
                    mWareSortBean=response.getData().getWareSort();
                    callBack.onSuccess(mPinWareSortListBean);
                }

                @Override
                public void onFailed(int errorCode, @NonNull String errorMsg) {
                    callBack.onFailed(errorCode, errorMsg);
                }

                @Override
                public void onAuthFailed() {
                    //nothing to do
                }
            });
        }
    }

    @Override
    public void getVerticalList(@NonNull PinVerticalList callBack) {
        // This cache hit checks only mWareSortBean through Empty.isNotEmpty, not the whole bean.
        // It is filled by the same fetches as getPinSortList.
        if (getSelectedBranch().getFullName().equals(brandName) && Empty.isNotEmpty(mWareSortBean)) {
            callBack.onSuccess(mWareSortBean);
        } else {
            final String requestBranch = getSelectedBranch().getFullName();
            // Sends the same request as getPinSortList, but hands the caller only the entry list.
            mPinService.getPinSortList(requestBranch, "eldedor").enqueue(new ServerResponseCallback<ServerResponse<PinWareSortListBean>>() {
                @Override
                public void onSuccess(@NonNull ServerResponse<PinWareSortListBean> response) {
                    // Updates brandName, the entry list and mPinWareSortListBean together, for the
                    // branch the request was sent for.
                    brandName=requestBranch;
                    mPinWareSortListBean=response.getData();
                    mWareSortBean=response.getData().getWareSort();
                    callBack.onSuccess(mWareSortBean);
                }

                @Override
                public void onFailed(int errorCode, @NonNull String errorMsg) {
                    callBack.onFailed(errorCode, errorMsg);
                }

                @Override
                public void onAuthFailed() {
                    //nothing to do
                }
            });
        }

    }

    @Override
    public void getAllOrderList(@NonNull GetOrderListCallBack callBack) {
        // The four public order-list methods differ only in the type code they pass: all is 0,
        // success is 1, failure is 2 and doing is 3.
        getOrderList(0, callBack);
    }

    @Override
    public void getDoingOrderList(@NonNull GetOrderListCallBack callBack) {
        getOrderList(3, callBack);
    }

    @Override
    public void getSuccessOrderList(@NonNull GetOrderListCallBack callBack) {
        getOrderList(1, callBack);
    }

    @Override
    public void getFailureOrderList(@NonNull GetOrderListCallBack callBack) {
        getOrderList(2, callBack);
    }

    private void getOrderList(int type, @NonNull GetOrderListCallBack callBack) {
        // Posts the type code to the server and forwards the list unchanged. Auth failures call
        // nothing on the callback.
        mPinService.getOrderList(type).enqueue(new ServerResponseCallback<ServerResponse<ArrayList<PinOrderBean>>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<ArrayList<PinOrderBean>> response) {
                callBack.onSuccess(response.getData());
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                callBack.onFailed(errorCode, errorMsg);
                // Logs only after the caller has been told about the failure.
                Logger.e("GetOrderList Error: " + errorCode + ", " + errorMsg);
            }

            @Override
            public void onAuthFailed() {
                //nothing to do
            }
        });
    }

    @Override
    public void getOrderDetail(int orderId, @NonNull GetOrderDetailCallBack callBack) {
        mPinService.getOrderDetail(orderId).enqueue(new ServerResponseCallback<ServerResponse<PinOrderBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<PinOrderBean> response) {
                callBack.onSuccess(response.getData());
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                callBack.onFailed(errorCode, errorMsg);
                Logger.e("GetOrderDetail Error: " + errorCode + ", " + errorMsg);
            }

            @Override
            public void onAuthFailed() {
                //nothing to do
            }
        });
    }

    /**
     * 获取货棋收藏列表
     *
     * @param callBack 回调
     */
    @Override
    public void getPinWareCollection(@NonNull GetPinWareCollectionCallBack callBack) {
        // Checks login before the request, as getWaresByBranch does.
        if (getLoginUser() == null) {
            callBack.onAuthFailed();
            return;
        }

        // Requests the collection entries of kind "pin".
        mPinService.getPinWareCollection("pin").enqueue(new ServerResponseCallback<ServerResponse<ArrayList<PinWareCollectionBean>>>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse<ArrayList<PinWareCollectionBean>> response) {
                // Null data becomes an empty list, so the caller never receives null here.
                callBack.onSuccess(response.getData() != null ? response.getData() : Collections.emptyList());
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                callBack.onFailed(errorCode, errorMsg);
                Logger.e("GetOrderList Error: " + errorCode + ", " + errorMsg);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }


    /**
     * 获取货棋详情
     *
     * @param wareId 货棋ID
     * @param callBack 回调
     */
    @Override
    public void getWareDetail(int wareId, @NonNull GetPinWareDetailCallBack callBack) {
        // 使用老的API
        mPinService.getPinWareDetailLegacy(wareId).enqueue(new ServerResponseCallback<ServerResponse<PinWareDetailBean>>() {
            // Served by the legacy detail endpoint. The data is forwarded as is, and auth failures
            // call nothing on the callback.
            @Override
            public void onSuccess(@NonNull ServerResponse<PinWareDetailBean> response) {
                callBack.onSuccess(response.getData());
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                callBack.onFailed(errorCode, errorMsg);
                Logger.e("GetWareDetail Error: " + errorCode + ", " + errorMsg);
            }

            @Override
            public void onAuthFailed() {
                //nothing to do
            }
        });
    }

    /**
     * 获取货棋列表详情
     *
     * @param wareId 货棋ID
     * @param callBack 回调
     */
    @Override
    public void getWareListDetail(int wareId, @NonNull GetPinWareListDetailCallBack callBack) {
        // 使用List接口
        mPinService.getPinWareListDetail(wareId).enqueue(new ServerResponseCallback<ServerResponse<PinWareListDetail>>() {
            // Same shape as getWareDetail, but it uses the list-detail endpoint and returns
            // PinWareListDetail.
            @Override
            public void onSuccess(@NonNull ServerResponse<PinWareListDetail> response) {
                callBack.onSuccess(response.getData());
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                callBack.onFailed(errorCode, errorMsg);
            }

            // The only callback in this class that forwards onNetError. The caller's boolean
            // return is passed back to ServerResponseCallback.
            @Override
            public boolean onNetError() {
                return callBack.onNetError();
            }

            @Override
            public void onAuthFailed() {
            }
        });
    }

    @Override
    public Single<PinWareListDetail> getPinWareDetail(int wareId) {
        // Rx form of the list detail. handleHttpResponse unwraps the server response into its
        // data, and composeSingle applies the shared Single setup.
        return mPinService.getPinWareDetail(wareId)
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle());
    }

    @Override
    public void addPinWareCollection(int wareId, @NonNull AddPinWareCollectionCallBack callBack) {
        mPinService.addPinWareCollection(wareId).enqueue(new ServerResponseCallback<ServerResponse<Map<String, String>>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<Map<String, String>> response) {
                // The new collection id arrives as the string value under "collection_id". If that
                // key is missing or not numeric, parseInt throws NumberFormatException inside this
                // callback.
                callBack.onSuccess(Integer.parseInt(response.getData().get("collection_id")), response.getMessage());
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                callBack.onFailed(errorCode, errorMsg);
                Logger.e("GetWareDetail Error: " + errorCode + ", " + errorMsg);
            }

            @Override
            public void onAuthFailed() {
                //nothing to do
            }
        });
    }

    @Override
    public void getPinOrderConfirm(int pinWareId, @NonNull String channel, @NonNull String schema, @NonNull String activityId, @NonNull String needBargin, int isNew, boolean useFreeCoupon, @NonNull String addressId, @NonNull GetPinOrderConfirmCallBack callBack) {
        // useFreeCoupon is sent as "s" when true and as an empty string when false. A success is
        // cached before the caller hears of it, so getPinOrderConfirmCoupon can use it right away.
        mPinService.getPinOrderConfirm(pinWareId, channel, schema, activityId, needBargin, isNew, useFreeCoupon ? "s" : "", addressId).enqueue(new ServerResponseCallback<ServerResponse<PinOrderConfirmBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<PinOrderConfirmBean> response) {
                mPinOrderConfirmCachedBean = response.getData();
                callBack.onSuccess(response.getData());
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                callBack.onFailed(errorCode, errorMsg);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }

    @Override
    public Single<PinOrderConfirmBean> getPinOrderConfirm(int pinWareId, @NonNull String channel, @NonNull String schema, @NonNull String activityId, @NonNull String needBargin, int isNew, boolean useFreeCoupon, boolean usePoint,boolean payUp, @NonNull String addressId) {
        // Same free-coupon encoding as the callback variant. usePoint and payUp go out as 1 or 0
        // and are sent only by this variant.
        String freeCoupon = useFreeCoupon ? "s" : "";
        // doOnSuccess stores the result in the shared confirm cache before any subscriber's
        // onSuccess runs. Errors leave the previous cached value in place.
        return mPinService.getPinOrderConfirmRx(pinWareId, channel, schema, activityId, needBargin, isNew, freeCoupon, usePoint ? 1 : 0, payUp ? 1 : 0, addressId)
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle())
                .doOnSuccess(mPinOrderConfirmCachedBean -> PinLogic.this.mPinOrderConfirmCachedBean = mPinOrderConfirmCachedBean);
    }

    @Override
    public void getPinOrderConfirmCoupon(@NonNull GetPinOrderConfirmCouponCallBack callBack) {
        // With no cached confirm result, this fails locally with code 0xffff and sends no request.
        if (mPinOrderConfirmCachedBean == null) {
            callBack.onFailed(0xffff, "获取优惠券失败");
            return;
        }

        if (Empty.isNotEmpty(mPinOrderConfirmCachedBean.getOrderItem())) {
            // Only the first order item's list is returned. If the item list is null or empty,
            // onSuccess receives null rather than a list.
            callBack.onSuccess(mPinOrderConfirmCachedBean.getOrderItem().get(0).getList());
        } else {
            callBack.onSuccess(null);
        }
    }

    @Override
    public void payOrder(int pinWareId, @NonNull String channel, @NonNull String schema, @NonNull String activityId, @NonNull String needBargin, int isNew, int couponId, int couponGroupId, String couponClass, boolean useFreeCoupon, int addressId, @NonNull String paySource, @NonNull PayOrderCallBack callBack) {
        // This variant sends useFreeCoupon as "s" or an empty string and also passes paySource.
        mPinService.payOrder(pinWareId, channel, schema, activityId, needBargin, isNew, couponId, couponGroupId, couponClass, useFreeCoupon ? "s" : "", addressId, paySource).enqueue(new ServerResponseCallback<ServerResponse<PayBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<PayBean> response) {
                // The payment path is picked by field, in order. A non-empty location goes to
                // onAlipay, otherwise a non-empty sign goes to onWechat. If both are empty,
                // onFailed gets the response's own error code and message even though the HTTP
                // call succeeded.
                if (Empty.isNotEmpty(response.getData().getLocation())) {
                    callBack.onAlipay(response.getData().getLocation(), response.getData().getOrderId());
                } else if (Empty.isNotEmpty(response.getData().getSign())) {
                    callBack.onWechat(response.getData(), response.getData().getOrderId());
                } else {
                    callBack.onFailed(response.getErrorCode(), response.getMessage());
                }
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                callBack.onFailed(errorCode, errorMsg);
            }

            @Override
            public void onAuthFailed() {
                //nothing to do
            }
        });
    }

    @Override
    public Single<PayBean> payOrder(int pinWareId, @NonNull String channel, @NonNull String schema, @NonNull String activityId, @NonNull String needBargin,
                                    int isNew, int couponId, int couponGroupId, String couponClass, boolean useFreeCoupon, int addressId) {
        // Rx variant: useFreeCoupon goes out as 1 or 0, and there is no paySource.
        return mPinService.payOrder(pinWareId, channel, schema, activityId, needBargin, isNew, couponId, couponGroupId, couponClass, useFreeCoupon ? 1 : 0, addressId)
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle())
                .flatMap(payBean -> {
                    // The Single fails with IllegalStateException when all three checks hold:
                    // assertEmpty on location, assertEmpty on sign, and a pay kind other than 7.
                    // Otherwise the PayBean passes through unchanged.
                    boolean paid = ValidateKit.assertEmpty(payBean.getLocation())
                            && ValidateKit.assertEmpty(payBean.getSign())
                            && payBean.getPayKind() != 7;

                    if (paid) {
                        // 数据故障
                        return Single.error(new IllegalStateException("数据出错"));

                    } else {
                        return Single.just(payBean);
                    }
                });
    }

    @Override
    public void grabRemind(int pinWareId, @NonNull String mobile, @NonNull GetRemindCallBack callback) {
        // Registers a reminder for the ware and mobile number. The reply body is not read, and
        // success carries no data.
        mPinService.grabRemind(pinWareId, mobile).enqueue(new ServerResponseCallback<ServerResponse>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse response) {
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                callback.onFailed(errorCode, errorMsg);
            }

            @Override
            public void onAuthFailed() {
                //nothing to do
            }
        });
    }

    @Override
    public void paySuccess(int orderId, boolean isRefresh, @NonNull PaySuccessCallBack callBack) {
        // isRefresh goes out as 1 or 0. The reply's status picks the callback.
        mPinService.paySuccess(orderId, isRefresh ? 1 : 0).enqueue(new ServerResponseCallback<ServerResponse<PinWarePaySuccess>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<PinWarePaySuccess> response) {
                PinWarePaySuccess successBean = response.getData();
                // Status 0 splits on getGradable: above 0 calls onGradingAblePaySuccess, and 0 or
                // below calls onGradingDisablePaySuccess. Status 10 and 11 have their own
                // callbacks. Any other status calls no callback at all.
                switch (successBean.getStatus()) {
                    case 0:
                        if (successBean.getGradable() > 0) {
                            callBack.onGradingAblePaySuccess(successBean);
                        } else {
                            callBack.onGradingDisablePaySuccess();
                        }
                        break;
                    case 10:
                        callBack.onApplyAuthSuccess(successBean);
                        break;
                    case 11:
                        callBack.onGradingPaySuccess(successBean);
                        break;
                }
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                callBack.onFailed(errorCode, errorMsg);
            }

            @Override
            public void onAuthFailed() {
                //nothing to do
            }
        });
    }

    /**
     * 获取支付成功结果
     *
     * @param orderId  ID
     * @param callback 回调
     */
    @Override
    public void getPaySuccess(int orderId, GetPaySuccessCallback callback) {
        // Unlike paySuccess, there is no refresh flag here, and auth failures are forwarded.
        mPinService.getPaySuccess(orderId).enqueue(new ServerResponseCallback<ServerResponse<PinWarePaySuccessBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<PinWarePaySuccessBean> response) {
                PinWarePaySuccessBean successBean = response.getData();
                // Statuses 0, 10 and 11 map to their callbacks. Any other value goes to onFailed
                // with code 0xff, so the caller always hears back.
                switch (successBean.getStatus()) {
                    case 0:
                        callback.onPaySuccess(successBean);
                        break;
                    case 10:
                        callback.onApplyInstallmentAuthSuccess(successBean);
                        break;
                    case 11:
                        callback.onInstallmentPaySuccess(successBean);
                        break;
                    default:
                        callback.onFailed(0xff, "未定义的订单支付成功状态");
                        break;
                }
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                callback.onFailed(errorCode, errorMsg);
            }

            @Override
            public void onAuthFailed() {
                callback.onAuthFailed();
            }
        });
    }

    @Override
    public void getInstallmentDetail(int orderId, @NonNull InstallmentDetailCallback callback) {
        // Login is checked before the request, which avoids a call the server would reject.
        if (getLoginUser() == null) {
            callback.onAuthFailed();
            return;
        }

        mPinService.getInstallmentDetail(orderId).enqueue(new ServerResponseCallback<ServerResponse<InstallmentDetailBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<InstallmentDetailBean> response) {
                callback.onSuccess(response.getData());
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                // Server error code 1 is reported through onInvalid with the message alone. Every
                // other code goes to onFailed.
                if (errorCode == 1) {
                    callback.onInvalid(errorMsg);
                } else {
                    callback.onFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void onAuthFailed() {
                callback.onAuthFailed();
            }
        });
    }

    @Override
    public void getCaptcha(int pinWareId, @NonNull GetCaptchaCallback callback) {
        mPinService.getCaptcha(pinWareId).enqueue(new ServerResponseCallback<ServerResponse<CaptchaResult>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<CaptchaResult> response) {
                // The url is cached on the instance and also passed to the caller.
                mAgreementCachedUrl = response.getData().getHtmlUrl();
                callback.onSuccess(mAgreementCachedUrl);
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                callback.onFailed(errorCode, errorMsg);
            }

            @Override
            public void onAuthFailed() {
                //nothing to do
            }
        });
    }

    @Override
    public void verifyCaptcha(int pinWareId, String verifyValue, int type, @NonNull VerifyCaptchaCallback callback) {
        // Sends the value and its type for the ware. Only success or failure is reported.
        mPinService.verifyCaptcha(pinWareId, verifyValue, type).enqueue(new ServerResponseCallback<ServerResponse>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse response) {
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                callback.onFailed(errorCode, errorMsg);
            }

            @Override
            public void onAuthFailed() {
                //nothing to do
            }
        });
    }

    @Override
    public void getRecommend(int pinWareId, @NonNull String orderNo, @NonNull GetPayResultRecommendCallBack callBack) {
        // Recommendations for a paid order, keyed by ware id and order number. The data is
        // forwarded as is.
        mPinService.getRecommend(pinWareId, orderNo).enqueue(new ServerResponseCallback<ServerResponse<PinPayResultRecommendBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<PinPayResultRecommendBean> response) {
                callBack.onSuccess(response.getData());
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                callBack.onFailed(errorCode, errorMsg);
            }

            @Override
            public void onAuthFailed() {
                //nothing to do
            }
        });
    }

    /**
     * 获取支付成功后的推荐商品
     *
     * @param pinWareId 拼好货ID
     * @param callBack  回调
     */
    @Override
    public void getRecommendDetail(int pinWareId, @NonNull GetRecommendDetailCallBack callBack) {
        // Same pattern as getRecommend, keyed by ware id only.
        mPinService.getRecommendDetail(pinWareId).enqueue(new ServerResponseCallback<ServerResponse<RecommendDetailBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<RecommendDetailBean> response) {
                callBack.onSuccess(response.getData());
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                callBack.onFailed(errorCode, errorMsg);
            }

            @Override
            public void onAuthFailed() {
                //nothing to do
            }
        });
    }

    @Override
    public void getRewardCoupon(int rewardCouponId, GetRewardCouponCallback callback) {
        // Claims the reward coupon. The body is ignored, and success carries no data.
        mPinService.getRewardCoupon(rewardCouponId).enqueue(new ServerResponseCallback<ServerResponse>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse response) {
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                callback.onFailed(errorCode, errorMsg);
            }

            @Override
            public void onAuthFailed() {
                //nothing to do
            }
        });
    }

    /**
     * 获取拼好货订单详情
     *
     * @param orderNo  订单号
     * @param callback 回调
     */
    @Override
    public void getOrderDetails(@NonNull String orderNo, GetOrderDetailsCallback callback) {
        // onFinally follows each of the three outcomes, always after the specific callback, so the
        // caller can end loading state in one place.
        mPinService.getPinOrderDetails(orderNo).enqueue(new GenericResponseCallback<PinOrderDetailsBean>() {
            @Override
            public void onSuccess(PinOrderDetailsBean data) {
                callback.onSuccess(data);
                callback.onFinally();
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callback.onFailed(code, message);
                callback.onFinally();
            }

            @Override
            public void onAuthFailed() {
                callback.onAuthFailed();
                callback.onFinally();
            }
        });
    }

    /**
     * 获取商品详情页提示
     *
     * @param pinWareId 拼好货ID
     * @param callback  回调
     */
    @Override
    public void getIsPop(int pinWareId, @NonNull GetIsPopCallback callback) {
        // Uses isLogin rather than getLoginUser, and skips the request when it is false.
        if (!isLogin()) {
            callback.onAuthFailed();
            return;
        }

        mPinService.getIsPop(pinWareId).enqueue(new ServerResponseCallback<ServerResponse<PromotionsBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<PromotionsBean> response) {
                // Type 1 shows the content as a toast, and type 2 shows it in a dialog. Any other
                // type means there is nothing to show, so onSuccess is called.
                if (response.getData().getType() == 1) {
                    callback.toast(response.getData().getContent());
                } else if (response.getData().getType() == 2) {
                    callback.dialog(response.getData().getContent());
                } else {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                callback.onFailed(errorCode, errorMsg);
            }

            @Override
            public void onAuthFailed() {
                callback.onAuthFailed();
            }
        });
    }

    /**
     * 取消拼好货订单
     *
     * @param orderNo  订单号
     * @param callback 回调
     */
    @Override
    public void cancelOrder(String orderNo, CancelOrderCallback callback) {
        // Same onFinally pattern as getOrderDetails, for cancelling by order number.
        mPinService.cancelPinOrder(orderNo).enqueue(new ServerResponseCallback<ServerResponse>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse response) {
                callback.onSuccess();
                callback.onFinally();
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                callback.onFailed(errorCode, errorMsg);
                callback.onFinally();
            }

            @Override
            public void onAuthFailed() {
                callback.onAuthFailed();
                callback.onFinally();
            }
        });
    }

    /**
     * 领取优惠券
     *
     * @param couponId 优惠券ID
     * @return 通知
     */
    @Override
    public Completable receiveCoupon(int couponId) {
        // handleNullableResponse allows a reply without data. ignoreElement then turns the result
        // into a Completable that signals only completion or error.
        return mPinService.receiveCoupon(couponId)
                .compose(RxComposer.handleNullableResponse())
                .compose(RxComposer.composeSingle())
                .ignoreElement();
    }

    /**
     * 领取优惠券组
     *
     * @param couponGroupId 优惠券组Id
     * @return 通知
     */
    @Override
    public Completable receiveCouponGroup(int couponGroupId) {
        // Same chain as receiveCoupon, for a coupon group id.
        return mPinService.receiveCouponGroup(couponGroupId)
                .compose(RxComposer.handleNullableResponse())
                .compose(RxComposer.composeSingle())
                .ignoreElement();
    }

    @Override
    public Single<Integer> collectWare(int wareId, int curCollectionId) {
        // Works as a toggle. A current id of 0 or below adds a collection and emits the new id. A
        // positive id cancels that collection and emits 0. Example: pass 0, get 42; pass 42 next
        // time, get 0.
        if (curCollectionId <= 0) {
            // 未收藏
            return mPinService.addWareCollect(wareId)
                    .compose(RxComposer.handleHttpResponse())
                    .compose(RxComposer.composeSingle())
                    .map(stringStringMap -> Integer.parseInt(stringStringMap.get("collection_id")))
                    .doOnSuccess(collectionId -> {
                        // The tip is chosen before updateLatestCollectionTime records this
                        // collection. The toast is shown as a side effect, before subscribers
                        // receive the id.
                        if (ModelFactory.getCollectionDataSource().shouldShowAfterCollectionTip()) {
                            OtherExtKt.toast(getContext(), "去个人中心“我的收藏”查看");
                        } else {
                            OtherExtKt.toast(getContext(), "收藏成功");
                        }
                        ModelFactory.getCollectionDataSource().updateLatestCollectionTime();
                    });

        } else {
            // 取消收藏
            return ModelFactory.getCollectionService()
                    .cancelCollect(curCollectionId)
                    .toSingle(() -> 0)
                    .compose(RxComposer.composeSingle());
        }
    }

    @Override
    public Single<DeliveryInfoModel> getDeliveryInfo(int wareId) {
        // Delivery info for a ware, unwrapped by handleHttpResponse and shaped by composeSingle.
        return mPinService.getDeliveryInfo(wareId)
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle());
    }

    @Override
    public Single<BargainGroupModel> getBargainGroupInfo(int bargainGroupId) {
        // Bargain group details, fetched through the same two-step chain.
        return mPinService.getBargainGroupInfo(bargainGroupId)
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle());
    }

    @Override
    public boolean getBargainShareShouldShow() {
        // True only when the stored "bargain_show_ver" is 0, which is also the default when the
        // key is missing. The write that follows makes later calls return false. apply saves it in
        // the background, so the method never waits on disk.
        SharedPreferences sp = getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
        boolean shouldShow = false;
        if (sp.getInt("bargain_show_ver", 0) == 0) {
            shouldShow = true;
        }
        sp.edit().putInt("bargain_show_ver", 107).apply();
        return shouldShow;
    }

    @Override
    public Single<Float> cutBargain(int bargainId) {
        // Asks the server to cut the bargain price and emits the resulting Float.
        return mPinService.cutBargainPrice(bargainId)
                .compose(RxComposer.composeSingle())
                .compose(RxComposer.handleHttpResponse());
    }

    @Override
    public Completable increaseBargainShareCount(int bargainId) {
        // Bumps the share count for the bargain. The reply body is dropped, and only completion or
        // error reaches the subscriber.
        return mPinService.increaseBargainShareCount(bargainId)
                .compose(RxComposer.composeSingle())
                .compose(RxComposer.handleNullableResponse())
                .ignoreElement();
    }

    @Override
    public List<PinOrderListType> getPinOrderListTypes() {
        // Arrays.asList returns a new fixed-size list on each call, so add or remove throws
        // UnsupportedOperationException. The order given here is the order returned.
        return Arrays.asList(
                PinOrderListType.All,
                PinOrderListType.PAY,
                PinOrderListType.PAID,
                PinOrderListType.REFUND
        );
    }

    @Override
    public void getPinOrderList(int page, int type, GetPinOrderListCallback callback) {
        // Paged order list by page and type, with onFinally after every outcome, as in
        // getOrderDetails.
        mPinService.getPinOrderList(page, type).enqueue(new GenericResponseCallback<PinOrderList>() {
            @Override
            public void onSuccess(@NonNull PinOrderList data) {
                callback.onSuccess(data);
                callback.onFinally();
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callback.onFailed(code, message);
                callback.onFinally();
            }

            @Override
            public void onAuthFailed() {
                callback.onAuthFailed();
                callback.onFinally();
            }
        });
    }

    @Override
    public Single<RedeemPageModel> getRedeemCenter() {
        // Redeem center page data. It passes through the same two RxComposer steps as cutBargain.
        return mPinService.getRedeemList()
                .compose(RxComposer.composeSingle())
                .compose(RxComposer.handleHttpResponse());
    }

    /**
     * Holds the lazily created singleton. INSTANCE is built when Holder is first touched, which
     * happens only in getInstance.
     */
    private static class Holder {
        private static final PinLogic INSTANCE = new PinLogic();
    }
}
