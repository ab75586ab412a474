/*
 * Implements the coupon operations as a singleton built on two Retrofit services, one for coupons
 * and one for the home page config. Besides forwarding results, it keeps the registration-gift
 * expiry date and the latest home page config in instance fields. These fields are written from
 * asynchronous callbacks in getRegisteredGiftDate, getAllRegisteredGift and getPinWare, so their
 * contents depend on which responses have arrived. getAllRegisteredGift chains two requests, the
 * gift claim and then the home config, and reports only after both finish.
 */
package com.eldedor.app.model.couponlist;

import android.util.Log;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.ServerResponseCallback;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.couponlist.api.CouponService;
import com.eldedor.app.model.couponlist.bean.BaseStringBean;
import com.eldedor.app.model.couponlist.bean.CouponBean;
import com.eldedor.app.model.couponlist.bean.CouponListBean;
import com.eldedor.app.model.decor.bean.BranchBean;
import com.eldedor.app.model.helper.Empty;
import com.eldedor.app.model.home.api.HomeService;
import com.eldedor.app.model.home.bean.HomePageConfigBean;
import com.eldedor.app.model.profile.bean.UserBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponLogic extends BaseLogic implements CouponInterface {

    /**
     * Holder idiom: INSTANCE is created on the first getInstance() call, and the JVM's class
     * initialisation makes that creation happen once.
     */
    private static class Holder {
        private static CouponLogic INSTANCE = new CouponLogic();
    }

    private final CouponService mCouponService;
    private final HomeService mHomeService;

    private CouponLogic() {
        mCouponService = mRetrofit.create(CouponService.class);
        mHomeService = mRetrofit.create(HomeService.class);
        // The field has no initialiser, so it is already null here; this assignment only makes
        // that explicit.
        mHomePageBean = null;
    }

    public static CouponLogic getInstance() {
        return CouponLogic.Holder.INSTANCE;
    }

    @Override
    public void preload() {

    }

    /**
     * Expiry date string from the last response that carried one. It is kept across calls on the
     * singleton.
     */
    private String registeredGiftExpireDate;
    /**
     * Becomes true whenever a non-empty expiry date arrives. Nothing in this class sets it back to
     * false.
     */
    private boolean isCouponExpired = false;
    /**
     * Becomes true once any home page config request succeeds. Like isCouponExpired, it is never
     * cleared here.
     */
    private boolean isShowPinWares = false;
    /**
     * Latest home config data, written by both getPinWare and getAllRegisteredGift. Whichever
     * response arrives last wins.
     */
    private HomePageConfigBean mHomePageBean;

    @Override
    public void getCouponList(@NonNull GetCouponCallBack callBack) {
        // No login check is made; an authentication failure is forwarded to the caller.
        mCouponService.getCouponsList().enqueue(new ServerResponseCallback<ServerResponse<CouponListBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<CouponListBean> response) {
                callBack.onSuccess(response.getData());
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callBack.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }

    @Override
    public void getRegisteredGift(@NonNull GetRegisteredGiftCallback callBack) {
        UserBean loginUser = getLoginUser();
        if (loginUser == null) {
            callBack.onAuthFailed();
            return;
        }
        // The user's mobile number is sent as the user name, together with the fixed channel value
        // "APP".
        String userName = loginUser.getMobile();
        mCouponService.getRegisteredGift(userName, "APP").enqueue(new ServerResponseCallback<ServerResponse<BaseStringBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<BaseStringBean> response) {
                callBack.onSuccess();
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                // A failure code of 2 is routed to onDuplicateReceive. Every other code goes to
                // onFailed unchanged.
                if (code == 2) {
                    callBack.onDuplicateReceive();
                } else {
                    callBack.onFailed(code, message);
                }
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }

    @Override
    public void getRegisteredGiftDate(@NonNull GetRegisteredGiftDateCallBack callBack) {
        // Fires an independent home config request that is not awaited. The gift date result below
        // does not depend on it.
        getPinWare();
        mCouponService.getRegisteredGiftDate().enqueue(new ServerResponseCallback<ServerResponse<BaseStringBean>>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse<BaseStringBean> response) {
                BaseStringBean bean = response.getData();
                // A null bean or a string that Empty.isNotEmpty rejects counts as "gift not
                // received". Only a non-empty date is cached and passed on.
                if (bean == null || !Empty.isNotEmpty(bean.getSingleString())) {
                    callBack.onHaveNotReceiveGift();
                } else {
                    //定义是否展示有效期文字
                    registeredGiftExpireDate = bean.getSingleString();
                    isCouponExpired = true;
                    callBack.onSuccess(bean.getSingleString());
                }
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callBack.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {

            }
        });
    }

    @Override
    public void getAllRegisteredGift(@NonNull GetAllRegisteredGift callback) {
        // Starts a separate config fetch before the login check, so it runs even when onAuthFailed
        // is returned next.
        getPinWare();
        UserBean loginUser = getLoginUser();
        if (loginUser == null) {
            callback.onAuthFailed();
            return;
        }
        String userName = loginUser.getMobile();
        // Uses a plain Retrofit Callback rather than ServerResponseCallback. Here only a missing
        // body is treated as failure, and the claim result is read solely from whether the data
        // holds a non-empty date.
        mCouponService.getRegisteredGift(userName, "APP").enqueue(new Callback<ServerResponse<BaseStringBean>>() {
            @Override
            public void onResponse(@NonNull Call<ServerResponse<BaseStringBean>> call, @NonNull Response<ServerResponse<BaseStringBean>> response) {
                ServerResponse<BaseStringBean> body = response.body();
                if (body == null) {
                    callback.onFailed(response.code(), response.message());
                    return;
                }
                BaseStringBean baseStringBean = body.getData();
                // When no date comes back, the fields keep whatever an earlier call stored.
                if (baseStringBean != null && Empty.isNotEmpty(baseStringBean.getSingleString())) {
                    registeredGiftExpireDate = baseStringBean.getSingleString();
                    isCouponExpired = true;
                }
                // The second request is nested inside the first response, so the caller is
                // answered only after both the claim and the config lookup for the selected branch
                // complete.
                BranchBean branchBean = getSelectedBranch();
                mHomeService.getHomePageConfig(branchBean.getFullName(), branchBean.getShortName()).enqueue(new ServerResponseCallback<ServerResponse<HomePageConfigBean>>() {
                    @Override
                    public void onSuccess(@NonNull ServerResponse<HomePageConfigBean> response) {
                        isShowPinWares = true;
                        mHomePageBean = response.getData();
                        // Example: if the claim returned a date, isCouponExpired is true, and with
                        // isShowPinWares just set, the caller gets both the date and the config.
                        // If no date was ever received, the caller gets "" together with the
                        // config.
                        if (isCouponExpired && isShowPinWares) {
                            callback.onSuccess(registeredGiftExpireDate, mHomePageBean);
                        } else if (isCouponExpired) {
                            callback.onSuccess(registeredGiftExpireDate, null);
                        } else if (isShowPinWares) {
                            callback.onSuccess("", mHomePageBean);
                        } else {
                            callback.onFailed(65535, "网络繁忙");
                        }
                    }

                    @Override
                    public void onFailed(int code, @NonNull String message) {
                        callback.onFailed(code, message);
                    }

                    @Override
                    public void onAuthFailed() {
                        callback.onAuthFailed();
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<ServerResponse<BaseStringBean>> call, @NonNull Throwable throwable) {
                // A transport failure with no HTTP response is reported with a fixed code and
                // message.
                callback.onFailed(65535, "服务器出错");
            }
        });
    }

    @Override
    public void redeemCoupon(@NonNull String code, RedeemCouponCallback callback) {
        mCouponService.redeemCoupon(code).enqueue(new ServerResponseCallback<ServerResponse<List<CouponBean>>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<List<CouponBean>> response) {
                // Sums each coupon's money string parsed as a float. For example, coupons of "5"
                // and "10.5" give 15.5, and an empty list gives 0.
                float totalMoney = 0;
                for (CouponBean bean: response.getData()) {
                    totalMoney += Float.parseFloat(bean.getCouponMoney());
                }
                callback.onSuccess(totalMoney);
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callback.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {

            }
        });
    }

    /**
     * Fetches the home config for the currently selected branch and only stores it in
     * isShowPinWares and mHomePageBean. Nothing is returned to the caller, and a failure is merely
     * logged, leaving the fields unchanged.
     */
    private void getPinWare() {
        BranchBean branch = getSelectedBranch();
        Log.d("HomeLogic", "Get Home Page Config For Branch: " + branch.getFullName());
        mHomeService.getHomePageConfig(branch.getFullName(), branch.getShortName()).enqueue(new ServerResponseCallback<ServerResponse<HomePageConfigBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<HomePageConfigBean> response) {
                isShowPinWares = true;
                mHomePageBean = response.getData();
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                Logger.d(String.format("Home Logic - GetHomePageConfig Error: %s", message));
            }

            @Override
            public void onAuthFailed() {

            }
        });
    }
}
