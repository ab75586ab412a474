/*
 * Declares the coupon operations: the coupon list, claiming and checking the registration gift, a
 * combined gift-and-home-config call, and redeeming a code. Each operation reports through a
 * dedicated callback. The callbacks extend different base callbacks, which decides whether an
 * authentication failure can reach the caller.
 */
package com.eldedor.app.model.couponlist;

import androidx.annotation.NonNull;

import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.couponlist.bean.CouponListBean;
import com.eldedor.app.model.home.bean.HomePageConfigBean;

public interface CouponInterface extends BaseInterface{

    interface  GetCouponCallBack extends AuthCallback{
        void onSuccess(@NonNull CouponListBean couponList);
        void onFailed(int code, @NonNull String message);
    }
    void getCouponList(@NonNull GetCouponCallBack callBack);

    /**
     * Adds onDuplicateReceive, which CouponLogic calls instead of onFailed when the server fails
     * with code 2.
     */
    interface GetRegisteredGiftCallback extends SimpleAuthCallBack{
        void onDuplicateReceive();
    }
    void getRegisteredGift(@NonNull GetRegisteredGiftCallback callBack);


    /**
     * Not an AuthCallback. onHaveNotReceiveGift is used when the server returns no expiry date
     * string.
     */
    interface GetRegisteredGiftDateCallBack {
        void onSuccess(@NonNull String expireDate);
        void onFailed(int code, @NonNull String message);
        void onHaveNotReceiveGift();
    }
    void getRegisteredGiftDate(@NonNull GetRegisteredGiftDateCallBack callBack);

    interface GetAllRegisteredGift extends AuthCallback{
        /**
         * expireDate may be an empty string, and the config bean may be null.
         */
        void onSuccess(String expireDate, HomePageConfigBean bean);
        void onFailed(int code, @NonNull String message);
    }
    void getAllRegisteredGift(@NonNull GetAllRegisteredGift callBack);

    interface RedeemCouponCallback extends BaseCallback{
        /**
         * money is the sum of the face values of every coupon the code yielded.
         */
        void onSuccess(float money);
    }
    void redeemCoupon(@NonNull String code, RedeemCouponCallback callback);
}
