/*
 * Declares the profile and account operations the screens call: login, binding and verify-code
 * flows, profile and address edits, order comments, coupons, VIP state and several local flags.
 * Older operations report through nested callback interfaces, most of which extend AuthCallback.
 * Newer ones return an RxJava Single or Completable whose result the caller gets by subscribing. A
 * few members, such as isUserLogin and the guide and page-entered flags, answer synchronously.
 */
package com.eldedor.app.model.profile;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.decor.bean.RegionBean;
import com.eldedor.app.model.profile.bean.AddressBean;
import com.eldedor.app.model.profile.bean.AvatarBean;
import com.eldedor.app.model.profile.bean.DailyBpModel;
import com.eldedor.app.model.profile.bean.DecorEvaluateBean;
import com.eldedor.app.model.profile.bean.HistoryRightsBean;
import com.eldedor.app.model.profile.bean.HomeIndexBean;
import com.eldedor.app.model.profile.bean.MyDecorFundBean;
import com.eldedor.app.model.profile.bean.UserBean;
import com.eldedor.app.model.profile.bean.VipGiftBean;
import com.eldedor.app.model.profile.bean.VipPrivilegeBean;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface ProfileInterface extends BaseInterface {

    boolean isUserLogin();

    /**
     * Deprecated callback form; getLoginUserBean returns the same UserBean directly.
     */
    @Deprecated
    void getLoginUser(@NonNull GetUserCallBack callBack);

    @Nullable
    public UserBean getLoginUserBean();

    /**
     * Does not extend AuthCallback, unlike most callbacks below, so it carries only these two
     * outcomes.
     */
    interface GetUserCallBack {
        void onSuccess(@NonNull UserBean userBean);

        void onFailed(int code, @NonNull String message);
    }

    interface GetAccountIdCallBack {
        void onFailed(int code, @NonNull String message);

        void onSuccess(@NonNull String accountId);
    }

    String getAvatarDefaultURL();

    interface UpdateAvatarCallBack extends AuthCallback {
        void onFailed(int code, @NonNull String message);

        void onSuccess(String avatarUrl);
    }

    /**
     * An empty result has its own onListEmpty branch, and onSuccess is declared to get a non-null
     * list.
     */
    interface GetAddressListCallBack extends AuthCallback {
        void onFailed(int code, @NonNull String message);

        void onSuccess(@NonNull List<AddressBean> beanList);

        void onListEmpty();
    }

    /**
     * Unlike the get callback, onSuccess here may get a null list, so handle null as well as
     * onListEmpty.
     */
    interface DeleteAddressListCallBack extends AuthCallback {
        void onFailed(int code, @NonNull String message);

        void onSuccess(@Nullable List<AddressBean> beanList);

        void onListEmpty();
    }

    interface EditAddressListCallBack extends AuthCallback {
        void onFailed(int code, @NonNull String message);

        void onSuccess(@Nullable List<AddressBean> beanList);
    }

    interface SetDefaultAddressCallBack extends AuthCallback {
        void onFailed(int code, @NonNull String message);

        void onSuccess(@Nullable List<AddressBean> beanList);
    }

    interface AddAddressListCallBack extends AuthCallback {
        void onFailed(int code, @NonNull String message);

        void onSuccess(@NonNull List<AddressBean> beanList);

    }

    /**
     * Not an AuthCallback, and its onSuccess bean has no nullness annotation, so guard for null.
     */
    interface GetAddressBeanCallBack {
        void onFailed(int code, @NonNull String message);

        void onSuccess(AddressBean addressBeanList);
    }

    interface GetWaitingEvalOrderCountCallBack extends AuthCallback {
        void onFailed(int code, @NonNull String message);

        /**
         * The order id and the waiting count arrive together in a single onSuccess.
         */
        void onSuccess(String orderId, int waitingEvalOrderCount);
    }

    interface GetWaitingCommentListCallBack extends AuthCallback {
        void onFailed(int code, @NonNull String message);

        /**
         * onEmpty covers the no-data case, and onSuccess is declared to get a non-null
         * DecorEvaluateBean.
         */
        void onSuccess(@NonNull DecorEvaluateBean waitingCommentList);

        void onEmpty();
    }

    interface ConfirmOrderCallBack extends AuthCallback {
        void onFailed(int code, @NonNull String message);

        void onSuccess(@NonNull String data);
    }

    interface AddBuildCommentCallBack extends AuthCallback {
        void onFailed(int code, @NonNull String message);

        void onSuccess(@NonNull String data);
    }

    interface AddDecorCommentCallBack extends AuthCallback {
        void onFailed(int code, @NonNull String message);

        void onSuccess(@NonNull String data);
    }

    /**
     * Reports binding state through two outcomes and declares no onFailed of its own.
     */
    interface WeChatBindCallBack extends AuthCallback {
        void onNotBind();

        void onBind();
    }

    /**
     * Not an AuthCallback; success delivers both the union id and the new UserBean.
     */
    interface BindWithMobileCallBack {
        void onFailed(int code, String message);

        void onSuccess(String unionId, @NonNull UserBean newUser);
    }

    /**
     * Failure here carries only a message, with no code, unlike most callbacks in this interface.
     */
    interface BindWithWechatCallBack extends AuthCallback {
        void onSuccess(@NonNull String message);

        void onFailed(@NonNull String message);

    }

    interface GetMyDecorFundCallback extends AuthCallback {
        void onSuccess(@NonNull MyDecorFundBean myDecorFundBean);

        void onEmpty(@NonNull String message);

        void onFailed(int code, @NonNull String message);
    }

    interface GetCouponsInformationCallBack extends AuthCallback {

        void onFailed(int code, @NonNull String message);

        /**
         * Both counts and the new-coupon flag arrive together in one onSuccess.
         */
        void onSuccess(int freshNum, int usefulNum, boolean hasNewCoupon);
    }

    interface GetHomeIndexCallback extends AuthCallback {
        void onSuccess(@NonNull HomeIndexBean homeIndexBean);

        void onFailed(int code, @NonNull String message);
    }

    /**
     * 微信是否绑定
     */
    void isWeChatBind(WeChatBindCallBack callBack);

    void getAccountId(@NonNull GetAccountIdCallBack callBack);

    /**
     * Nickname, city and community edits share SimpleAuthCallBack instead of a dedicated callback.
     */
    void updateNickname(@NonNull String nickname, @NonNull SimpleAuthCallBack callBack);

    /**
     * File-based avatar upload; the Bitmap overload further down returns a Single instead.
     */
    void updateAvatar(@NonNull File file, @NonNull UpdateAvatarCallBack callBack);

    void updateCity(int provId, int cityId, int distId, @NonNull SimpleAuthCallBack callBack);

    void updateCommunity(@NonNull String name, @NonNull SimpleAuthCallBack callBack);

    /**
     * 新增地址列表
     */
    void addAddress(@NonNull AddressBean addressBean, @NonNull AddAddressListCallBack callBack);

    /**
     * 用addressId去查询相应的address
     */
    void getAddressById(int id, @NonNull GetAddressBeanCallBack callBack);

    /**
     * 编辑地址列表
     */
    void editAddress(int addressId, @NonNull AddressBean addressBean, @NonNull EditAddressListCallBack callBack);

    /**
     * 设置为默认地址
     */
    void setDefaultAddress(String addressId, @NonNull SetDefaultAddressCallBack callBack);

    /**
     * 删除地址列表
     */
    void deleteAddressList(String addressId, @NonNull DeleteAddressListCallBack callBack);

    /**
     * 清除地址列表缓存
     */
    void cleanAddressStorage();

    /**
     * 获取地址列表
     */
    void getAddressList(@NonNull GetAddressListCallBack callBack);

    /**
     * 获取地址
     */
    interface HandRegionBeanList {
        void onSuccess(@Nullable List<RegionBean> provinceList, @Nullable List<List<RegionBean>> cityList, @Nullable List<List<List<RegionBean>>> districtList);
    }

    /**
     * 检查用户信息是否已经设置
     */
    void checkPersonalDataSaved();

    /**
     * 获取待评价订单
     */
    void getWaitingEvalOrderCount(@NonNull GetWaitingEvalOrderCountCallBack callBack);

    /**
     * 获取待评价列表
     */
    void getWaitingCommentList(@NonNull GetWaitingCommentListCallBack callBack);

    /**
     * 确认收货
     */
    void confirmOrder(@NonNull String orderId, @NonNull ConfirmOrderCallBack callBack);

    /**
     * 添加评价
     */
    void addBuildComment(@NonNull Map<String, String> data, @NonNull List<String> imageList, @NonNull AddBuildCommentCallBack callBack);

    /**
     * 添加评价
     */
    void addDecorComment(@NonNull Map<String, String> data, @NonNull List<String> imageList, @NonNull AddDecorCommentCallBack callBack);

    /**
     * 绑定微信
     */
    void bindWechat(@NonNull String code, @NonNull BindWithWechatCallBack callback);

    /**
     * Emits the signed-in UserBean or an error through the Single.
     */
    Single<UserBean> loginWithWechat(String code, String openId, String nickName, String avatar);

    /**
     * 手机号登录
     */
    public Single<UserBean> loginWithMobile(@NonNull String mobile, @NonNull String password, @NonNull String deviceId);

    Single<UserBean> bindMobile(String mobile, String verifyCode, String password, String unionId, String openId, String nickName, @NonNull String avatar);

    public Completable bindWeChat(@NonNull String openId);

    public Completable uploadDeviceToken();

    /**
     * Returns void, unlike uploadDeviceToken's Completable, so the caller gets no completion or
     * error signal.
     */
    public void untieDeviceToken(String deviceToken);

    public Single<UserBean> loginWithCode(@NonNull String mobile, @NonNull String code, @NonNull String deviceId);

    public Completable sendLoginVerifyCode(@NonNull String mobile);

    public Single<UserBean> resetWithMobile(@NonNull String mobile, @NonNull String code, @NonNull String pwd, String iviteCode);

    public Completable sendResetVerifyCode(@NonNull String mobile);

    public Completable changeMobile(String mobile, String code);

    public Completable updateProfile(UserBean userBean);

    public Completable sendBindVerifyCode(@NonNull String mobile);

    /**
     * Returns void with no callback, so callers cannot observe when logout finishes.
     */
    public void logout();

    public Single<HomeIndexBean> getAccountIndex();

    /**
     * Overloads updateAvatar: this Bitmap form emits an AvatarBean, while the File form reports
     * through UpdateAvatarCallBack.
     */
    public Single<AvatarBean> updateAvatar(Bitmap bitmap);

    public Single<DailyBpModel> dailySignIn();

    /**
     * Callback counterpart of getAccountIndex; both yield a HomeIndexBean.
     */
    void getHomeIndex(@NonNull GetHomeIndexCallback callBack);

    /**
     * 获取优惠券数量信息
     */
    void getCouponsInformation(@NonNull GetCouponsInformationCallBack callBack);

    /**
     * The consult service id and title are read synchronously, with no callback.
     */
    long getConsultServiceId();

    String getConsultServiceTitle();

    String getTGDeviceId();

    /**
     * 显示登录/注册领取大礼包
     */
    boolean showLoginGuide();

    /**
     * 检查用户注册礼到期日期是否已经过期
     */
    boolean checkRegisterGiftTime(long expiredTime);

    /**
     * 显示收藏指引
     */
    boolean showCollectionGuide();

    /**
     * 更新收藏指引
     */
    void updateCollectionGuide();

    /**
     * Read-write pair with setInstallmentPageEntered, while the invite-friends flag below only has
     * a one-way mark.
     */
    boolean isInstallmentPageEntered();

    void setInstallmentPageEntered(boolean entered);

    /**
     * Handle null before opening an invite page.
     */
    @Nullable
    String getInviteFriendsUrl();

    boolean isInviteFriendsPageEntered();

    void markInviteFriendsPageEntered();

    Single<String> getRegisterCoupon();

    /**
     * An empty result goes to onEmpty with a message, separately from onFailed.
     */
    void getMyDecorFund(@NonNull GetMyDecorFundCallback callback);

    /**
     * The VIP state of the signed-in user, by the status the server gives: -1 the city has no VIP,
     * 0 never a member (buy), 1 member of the current event, 2 past member only (open again),
     * 3 past member whose rights still show, 4 member now and before.
     */
    void getVipType(@NonNull GetVipTypeCallBack callBack);

    /**
     * Branches that lead to a purchase get a ware id, while the member branches get an order id, a
     * banner URL and the privilege items.
     */
    interface GetVipTypeCallBack extends AuthCallback {
        void branchNotOpenVip();

        void goToBuyVip(String wareId);

        void newVip(int orderId, @NonNull String bannerUrl, @NonNull List<VipPrivilegeBean.ItemBean> items);

        void oldToOpenVip(String wareId, @NonNull String buyBannerUrl);

        void showOldVipRight(int orderId, @NonNull String bannerUrl, @NonNull List<VipPrivilegeBean.ItemBean> items);

        void newAndOldVip(int orderId, @NonNull String bannerUrl, @NonNull List<VipPrivilegeBean.ItemBean> items);

        void onFailed(int errorCode, @NonNull String errorMessage);
    }

    /**
     * The VIP state of the signed-in user, from the same answer as getVipType: status 1 or 4 (a
     * member now) is onIsVip, any other onNotVip.
     */
    void getVipPrivilege(@NonNull GetVipPrivilegeCallBack callBack);

    /**
     * Both success branches receive a VipPrivilegeBean, so only the branch called tells member
     * from non-member.
     */
    interface GetVipPrivilegeCallBack extends AuthCallback {
        void onNotVip(VipPrivilegeBean bean);

        void onIsVip(VipPrivilegeBean bean);

        void onFailed(int errorCode, @NonNull String errorMessage);
    }

    /** Whether the home page still asks for the popup (overlay) permission. */
    boolean shouldCheckPopupPermission();

    /**
     * Stores the flag that shouldCheckPopupPermission reads back.
     */
    void markShouldCheckPopupPermission(boolean shouldCheck);

    /** The signed-in user's past VIP memberships. */
    void getHistoryRight(@NonNull GetHistoryRightCallBack callBack);

    interface GetHistoryRightCallBack extends AuthCallback {
        /**
         * The list has no nullness annotation, so guard for null as well as empty.
         */
        void onSuccess(List<HistoryRightsBean> allHistoryRightBean);

        void onFailed(int errCode, @NonNull String errMsg);
    }

    /** The gift of the signed-in user's VIP order. */
    void getVipGift(int orderId, @NonNull GetGiftForVipCallBack callBack);

    /**
     * The VipGiftBean has no nullness annotation either, so check it before use.
     */
    interface GetGiftForVipCallBack extends AuthCallback {
        void onSuccess(VipGiftBean vipGiftBean);

        void onFailed(int code, @NonNull String message);
    }

    /** Asks for the gift of a VIP order to be delivered to the given name, phone and address. */
    void applyTokenGoods(int orderId, int issueId, String name, String mobile, String address,
                         @NonNull TokenGoodsCallBack callBack);

    /**
     * A successful apply carries no payload, only the onSuccess call itself.
     */
    interface TokenGoodsCallBack extends AuthCallback {
        void onSuccess();

        void onFailed(int code, @NonNull String message);
    }

    /** The signed-in user's entry code: their mobile once they applied, else their name for a reminder. */
    void getScan(@NonNull ScanCallBack callBack);

    /**
     * Besides onSuccess, onCreateZxing receives a mobile and onShowDialog a user name, matching
     * the two cases described on getScan.
     */
    interface ScanCallBack extends AuthCallback {
        /** The answer carried nothing to show. */
        void onSuccess(int code, String data);

        void onCreateZxing(String mobile);

        void onShowDialog(String userName);

        void onFailed(int code, @NonNull String message);
    }
}
