/*
 * Acts as the app's single profile and account gateway, turning screen requests into calls on a
 * Retrofit-built ProfileService and handing results back either as RxJava Single/Completable
 * values or through listener callbacks. Most operations first check for a logged-in user via
 * getLoginUser or isLogin, and those that change the user (logins, binds, nickname, city, avatar)
 * copy the server-confirmed values onto the current UserBean and pass it to savePassport. The
 * shipping-address list is held in one static AddressListStorage that getAddressList fills, add,
 * edit and delete drop and refill, and getAddressById, editAddress and setDefaultAddress read.
 * Small one-time flags, such as the register-gift timer and guide and popup markers, live in the
 * "profile" and "app" SharedPreferences files.
 */
package com.eldedor.app.model.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.orhanobut.logger.Logger;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.ExpiredException;
import com.eldedor.app.model.base.ServerResponseCallback;
import com.eldedor.app.model.base.ServerResponseException;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.base.rx.RxComposer;
import com.eldedor.app.model.decor.bean.BranchBean;
import com.eldedor.app.model.helper.Algorithm;
import com.eldedor.app.model.helper.BitmapUtils;
import com.eldedor.app.model.helper.Empty;
import com.eldedor.app.model.helper.Formatter;
import com.eldedor.app.model.helper.Validator;
import com.eldedor.app.model.home.HomeInterface;
import com.eldedor.app.model.profile.api.ProfileService;
import com.eldedor.app.model.profile.bean.AccountBean;
import com.eldedor.app.model.profile.bean.AddressBean;
import com.eldedor.app.model.profile.bean.ScanBean;
import com.eldedor.app.model.profile.bean.AvatarBean;
import com.eldedor.app.model.profile.bean.CouponsInformationBean;
import com.eldedor.app.model.profile.bean.DailyBpModel;
import com.eldedor.app.model.profile.bean.DecorEvaluateBean;
import com.eldedor.app.model.profile.bean.HistoryRightsBean;
import com.eldedor.app.model.profile.bean.HomeIndexBean;
import com.eldedor.app.model.profile.bean.VipGiftBean;
import com.eldedor.app.model.profile.bean.VipPrivilegeBean;
import com.eldedor.app.model.profile.bean.MyDecorFundBean;
import com.eldedor.app.model.profile.bean.RegisterCouponModel;
import com.eldedor.app.model.profile.bean.UploadedDeviceInfo;
import com.eldedor.app.model.profile.bean.UserBean;
import com.eldedor.app.model.profile.bean.WaitingEvalOrderCountBean;
import com.eldedor.app.model.profile.storage.AddressListStorage;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Profile and address logic exposed through ProfileInterface; it uses the base class's Retrofit
 * instance, login state, device id and context, and is reached only through getInstance because
 * the constructor is private.
 */
public class ProfileLogic extends BaseLogic implements ProfileInterface {
    /**
     * Created once in the constructor from the inherited mRetrofit; every network call in this
     * class goes through it.
     */
    private ProfileService mProfileService;
    /**
     * Static, so there is one cached address list per process; null means "not loaded", and
     * getAddressList, getAddressById, editAddress and setDefaultAddress all branch on that.
     */
    private static AddressListStorage mAddressListStorage;

    /**
     * Device token, user id and branch id of the last upload that completed; uploadDeviceToken
     * compares against it to skip repeating the same upload.
     */
    private UploadedDeviceInfo mUploadedDeviceInfo;

    /**
     * Building the service needs mRetrofit from BaseLogic, so the instance is made only through
     * the Profile holder class.
     */
    private ProfileLogic() {
        mProfileService = mRetrofit.create(ProfileService.class);
    }

    /**
     * Returns the holder's instance; the JVM initializes the Profile holder class on the first
     * call here, which makes creation lazy and happen once even with several threads.
     */
    public static ProfileLogic getInstance() {
        return Profile.INSTANCE;
    }

    /**
     * Warms the address cache when it is empty; empty list, auth failure and errors are ignored,
     * so a failed preload just leaves the cache null and a later getAddressList tries again.
     */
    @Override
    public void preload() {
        if (mAddressListStorage == null) {
            getAddressList(new GetAddressListCallBack() {
                @Override
                public void onSuccess(@Nullable List<AddressBean> dataBeans) {
                    // getAddressList has already filled the cache by the time this runs; this
                    // replaces it with a new storage holding the same list.
                    mAddressListStorage = new AddressListStorage(getContext());
                    mAddressListStorage.setAddressList(dataBeans);
                }

                @Override
                public void onListEmpty() {

                }

                @Override
                public void onAuthFailed() {

                }

                @Override
                public void onFailed(int resultCode, @NonNull String message) {

                }
            });
        }
    }

    /**
     * The three public senders differ only in the type string ("reset", "login", "binding") handed
     * to the service call.
     */
    @Override
    public Completable sendResetVerifyCode(@NonNull String mobileNumber) {
        return sendVerifyCode(mobileNumber, "reset");
    }

    @Override
    public Completable sendLoginVerifyCode(@NonNull String mobileNumber) {
        return sendVerifyCode(mobileNumber, "login");
    }

    @Override
    public Completable sendBindVerifyCode(@NonNull String mobileNumber) {
        return sendVerifyCode(mobileNumber, "binding");
    }

    /**
     * Empty and malformed numbers fail at once with a Completable error, so no request is sent;
     * otherwise the response is reduced to success or error and its body dropped by ignoreElement.
     */
    private Completable sendVerifyCode(@NonNull String mobileNumber, @NonNull String type) {
        if (Empty.isEmpty(mobileNumber)) {
            return Completable.error(new Exception("手机号不能为空"));
        }

        if (!Validator.isMobilePhoneNumber(mobileNumber)) {
            return Completable.error(new Exception("手机号有误"));
        }

        return mProfileService.sendSMSVerifyCode(getDeviceID(), mobileNumber, type)
                .compose(RxComposer.handleNullableResponse())
                .compose(RxComposer.composeSingle())
                .ignoreElement();
    }

    /**
     * Starts the personal-data upload once the user is ready for it; it returns early if nobody is
     * logged in, the user has no mobile number, or the home service reports the data as already
     * uploaded, in that order.
     */
    @Override
    public void checkPersonalDataSaved() {
        if (!isLogin()) {
            return;
        }
        UserBean bean = getLoginUserBean();
        if (Empty.isEmpty(bean.getMobile())) {
            return;
        }
        HomeInterface homeService = ModelFactory.getHomeService();
        if (homeService.isPersonalDataUpload()) {
            return;
        }
        homeService.uploadDecorationInfo();
    }

    /**
     * Validates number and password locally, sends only the MD5 of the password, and on success
     * stamps the entered number onto the returned user before saving it.
     */
    @Override
    public Single<UserBean> loginWithMobile(@NonNull String mobileNumber, @NonNull String password, @NonNull String code) {
        if (!Validator.isMobilePhoneNumber(mobileNumber)) {
            return Single.error(new Exception("手机号码不正确"));
        }
        if (!Validator.isValidPassword(password)) {
            return Single.error(new Exception("密码必须在6-20位之间"));
        }

        // Only the digest leaves the device; resetWithMobile reuses this method with the plain
        // password, so the hashing happens here once per login.
        final String hashedPassword = Algorithm.md5(password);
        return mProfileService.loginWithMobile(getDeviceID(), mobileNumber, hashedPassword, code)
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle())
                .doOnSuccess(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean bean) {
                        // The mobile is set before savePassport so checkPersonalDataSaved, called
                        // next, finds a mobile on the saved user and does not return early.
                        bean.setMobile(mobileNumber);
                        savePassport(bean);
                        checkPersonalDataSaved();
                    }
                });
    }

    /**
     * Checks run in the order empty number, number format, six-digit SMS code, password; the first
     * one that fails is the error returned.
     */
    @Override
    public Single<UserBean> resetWithMobile(@NonNull final String mobileNumber, @NonNull final String password, @NonNull String verifyCode, final String code) {
        if (Empty.isEmpty(mobileNumber)) {
            return Single.error(new IllegalArgumentException("手机号不能为空"));
        }

        if (!Validator.isMobilePhoneNumber(mobileNumber)) {
            return Single.error(new IllegalArgumentException("请输入正确的手机号"));
        }

        if (!Validator.checkRegisterSMSVerifyCode(verifyCode)) {
            return Single.error(new Exception("验证码必须是6位有效数字"));
        }

        if (!Validator.isValidPassword(password)) {
            return Single.error(new Exception("密码必须在6-20位之间"));
        }

        final String hashedPassword = Algorithm.md5(password);
        // After the reset call succeeds, flatMap chains a normal login with the new password, so
        // subscribers get the logged-in UserBean rather than the bare reset response.
        return mProfileService.resetPassword(getDeviceID(), mobileNumber, hashedPassword, verifyCode)
                .compose(RxComposer.composeSingle())
                .compose(RxComposer.handleNullableResponse())
                .flatMap(new Function<ServerResponse, SingleSource<? extends UserBean>>() {
                    @Override
                    public SingleSource<? extends UserBean> apply(ServerResponse serverResponse) {
                        // The plain password is passed on because loginWithMobile hashes it again
                        // itself; passing hashedPassword would hash twice.
                        return loginWithMobile(mobileNumber, password, code);
                    }
                });
    }

    /**
     * Rx form of the WeChat bind: with no logged-in user it fails with ExpiredException; on
     * completion the union id is stored on the user, so isWeChatBind reports bound afterwards.
     */
    @Override
    public Completable bindWeChat(@NonNull final String wechatUnionId) {
        final UserBean loginUserBean = getLoginUser();
        if (loginUserBean == null) {
            return Completable.error(ExpiredException.INSTANCE);
        }

        return mProfileService.bindWeChat(wechatUnionId)
                .compose(RxComposer.composeSingle())
                .compose(RxComposer.handleNullableResponse())
                .ignoreElement()
                .doOnComplete(() -> {
                    loginUserBean.setWechatUnionId(wechatUnionId);
                    savePassport(loginUserBean);
                });
    }

    /**
     * Callback form of the same bind; success reports a fixed message, and failure passes only the
     * server message, without the result code.
     */
    @Override
    public void bindWechat(@NonNull final String wechatUnionId, @NonNull final BindWithWechatCallBack callBack) {
        final UserBean loginUserBean = getLoginUser();
        if (loginUserBean == null) {
            callBack.onAuthFailed();
            return;
        }

        Call<ServerResponse> call = mProfileService.bindWechat(wechatUnionId);
        call.enqueue(new ServerResponseCallback<ServerResponse>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse serverResponse) {
                loginUserBean.setWechatUnionId(wechatUnionId);
                savePassport(loginUserBean);
                callBack.onSuccess("绑定成功");
            }

            @Override
            public void onFailed(int resultCode, @NonNull String message) {
                callBack.onFailed(message);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }

    /**
     * Validation order here is empty number, SMS code, then number format; on success the returned
     * user is saved and the personal-data check runs.
     */
    @Override
    public Single<UserBean> bindMobile(String openId, String openType, String nickName, String avatar, String mobileNumber, String verifyCode, @NonNull final String code) {
        if (Empty.isEmpty(mobileNumber)) {
            return Single.error(new IllegalArgumentException("手机号不能为空"));
        }

        if (!Validator.checkRegisterSMSVerifyCode(verifyCode)) {
            return Single.error(new IllegalArgumentException("验证码必须是6位有效数字"));
        }

        if (!Validator.isMobilePhoneNumber(mobileNumber)) {
            return Single.error(new IllegalArgumentException("请输入正确的手机号"));
        }

        return mProfileService.bindWithMobile(openId, openType, nickName, avatar, mobileNumber, verifyCode, getDeviceID(),code)
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle())
                .doOnSuccess((bean) -> {
                    savePassport(bean);
                    checkPersonalDataSaved();
                });
    }

    /**
     * A positive user id means the server logged the user in, and only then is the user saved;
     * other results pass through unsaved.
     */
    @Override
    public Single<UserBean> loginWithWechat(String openID, String openType, String nickName, String avatarURL) {
        return mProfileService.loginWithWechat(getDeviceID(), openID, openType, nickName, avatarURL)
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle())
                .doOnSuccess(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean user) {
                        if (user.getUserId() > 0) {
                            //登陆成功
                            savePassport(user);
                            checkPersonalDataSaved();
                        }
                    }
                })
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends UserBean>>() {
                    @Override
                    public SingleSource<? extends UserBean> apply(Throwable throwable) {
                        // A ServerResponseException with result code 2 becomes a plain new
                        // UserBean instead of an error, so the subscriber gets a value; any other
                        // failure is re-raised unchanged.
                        if (throwable instanceof ServerResponseException) {
                            ServerResponseException exception = (ServerResponseException) throwable;
                            if (exception.getResultCode() == 2) {
                                //结果码为 2 时返回空用户
                                return Single.just(new UserBean());
                            }
                        }
                        //Dispatch other exceptions to the observer
                        return Single.error(throwable);
                    }
                });
    }


    /**
     * Decides bound or not purely from the locally stored union id; no request is made, and
     * TextUtils.isEmpty treats null and "" alike as not bound.
     */
    @Override
    public void isWeChatBind(WeChatBindCallBack callBack) {
        UserBean loginUserBean = getLoginUserBean();
        if (loginUserBean == null) {
            callBack.onAuthFailed();
            return;
        }

        Logger.d(loginUserBean.getWechatUnionId());
        if (TextUtils.isEmpty(loginUserBean.getWechatUnionId())) {
            callBack.onNotBind();
        } else {
            callBack.onBind();
        }
    }

    @Override
    public boolean isUserLogin() {
        return isLogin();
    }

    /**
     * Older callback form of getLoginUser; a missing user is reported with code 65535 instead of
     * onAuthFailed.
     */
    @Override
    @Deprecated
    public void getLoginUser(@NonNull GetUserCallBack callBack) {
        UserBean userBean = getLoginUser();
        if (userBean == null) {
            callBack.onFailed(65535, "当前无登录用户");
            return;
        }

        callBack.onSuccess(userBean);
    }

    /**
     * Clears login passport, profile data and cookies in that order.
     */
    @Override
    public void logout() {
        clearPassport();
        clearProfile();
        removeCookie();
    }


    /**
     * The local user gets the new nickname only after the server accepts it, so a failed update
     * leaves the saved user unchanged.
     */
    @Override
    public void updateNickname(@NonNull String nickname, @NonNull final BaseInterface.SimpleAuthCallBack callBack) {
        final UserBean loginUserBean = getLoginUser();
        if (loginUserBean == null) {
            callBack.onAuthFailed();
            return;
        }

        // updateProfile takes a map of just the fields to change; here that is only "nickname".
        Map<String, Object> temp = new HashMap<>();
        temp.put("nickname", nickname);
        Call<ServerResponse> call = mProfileService.updateProfile(temp);
        call.enqueue(new ServerResponseCallback<ServerResponse>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse serverResponse) {
                loginUserBean.setNickname(nickname);
                savePassport(loginUserBean);
                callBack.onSuccess();
            }

            @Override
            public void onFailed(int resultCode, @NonNull String message) {
                callBack.onFailed(resultCode, message);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }

    /**
     * Same pattern as updateNickname, sending only "community" and copying it onto the user after
     * the server confirms.
     */
    @Override
    public void updateCommunity(@NonNull String community, @NonNull final BaseInterface.SimpleAuthCallBack callBack) {
        final UserBean loginUserBean = getLoginUser();
        if (loginUserBean == null) {
            callBack.onAuthFailed();
            return;
        }

        Map<String, Object> temp = new HashMap<>();
        temp.put("community", community);
        Call<ServerResponse> call = mProfileService.updateProfile(temp);
        call.enqueue(new ServerResponseCallback<ServerResponse>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse serverResponse) {
                loginUserBean.setCommunity(community);
                savePassport(loginUserBean);
                callBack.onSuccess();
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }

            @Override
            public void onFailed(int resultCode, @NonNull String message) {
                callBack.onFailed(resultCode, message);
            }
        });
    }

    /**
     * Sends the three region ids together under province_id, city_id and district_id, and updates
     * all three on the user only on success, so they stay consistent with each other.
     */
    @Override
    public void updateCity(int province, int city, int district, @NonNull final BaseInterface.SimpleAuthCallBack callBack) {
        final UserBean loginUserBean = getLoginUser();
        if (loginUserBean == null) {
            callBack.onAuthFailed();
            return;
        }

        Map<String, Object> temp = new HashMap<>();
        temp.put("province_id", province);
        temp.put("city_id", city);
        temp.put("district_id", district);
        Call<ServerResponse> call = mProfileService.updateProfile(temp);
        call.enqueue(new ServerResponseCallback<ServerResponse>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse serverResponse) {

                loginUserBean.setProvince(province);
                loginUserBean.setCity(city);
                loginUserBean.setDistrict(district);
                savePassport(loginUserBean);
                callBack.onSuccess();
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }

            @Override
            public void onFailed(int resultCode, @NonNull String message) {
                callBack.onFailed(resultCode, message);
            }
        });
    }

    /**
     * The count is scoped to the selected branch; the success callback receives the promotion
     * value and the pending-evaluation count from the response data.
     */
    @Override
    public void getWaitingEvalOrderCount(@NonNull final GetWaitingEvalOrderCountCallBack callBack) {
        if (getLoginUser() == null) {
            callBack.onAuthFailed();
            return;
        }
        BranchBean bean = getSelectedBranch();
        int branchId = bean.getBranchId();
        Call<ServerResponse<WaitingEvalOrderCountBean>> call = mProfileService.getWaitingEvalOrderCount(branchId);
        call.enqueue(new ServerResponseCallback<ServerResponse<WaitingEvalOrderCountBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<WaitingEvalOrderCountBean> serverResponse) {
                callBack.onSuccess(serverResponse.getData().getPromotion(), serverResponse.getData().getWaitingEvalOrderCount());
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }

            @Override
            public void onFailed(int resultCode, @NonNull String message) {
                callBack.onFailed(resultCode, message);
            }
        });
    }

    /**
     * Cache first: when mAddressListStorage is set the cached list is returned at once, before the
     * login check; only an empty cache leads to the login check and a network fetch.
     */
    @Override
    public void getAddressList(@NonNull final GetAddressListCallBack callBack) {

        UserBean temp = getLoginUserBean();
        // 令牌不写入日志
        Logger.d("getToken：" + (temp == null ? "NULL" : "***"));
        Logger.d("getUserId：" + (temp == null ? "NULL" : temp.getUserId()));

        if (mAddressListStorage != null) {
            callBack.onSuccess(mAddressListStorage.getAddressList());
            return;
        }
        if (getLoginUser() == null) {
            callBack.onAuthFailed();
            return;
        }

        Call<ServerResponse<List<AddressBean>>> call = mProfileService.getAddressList();
        call.enqueue(new ServerResponseCallback<ServerResponse<List<AddressBean>>>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse<List<AddressBean>> serverResponse) {
                // An empty or missing list goes to onListEmpty and the cache stays null, so the
                // next call fetches again.
                if (Empty.isEmpty(serverResponse.getData())) {
                    callBack.onListEmpty();
                } else {
                    List<AddressBean> list = serverResponse.getData();
                    // The server's numeric defaultStatus is turned into the boolean flag the rest
                    // of this class reads: 0 gives false, any other value, e.g. 1 or 2, gives
                    // true.
                    for (AddressBean addressDataBean : list) {
                        if (addressDataBean.getDefaultStatus() == 0) {
                            addressDataBean.setDefault(false);
                        } else {
                            addressDataBean.setDefault(true);
                        }
                    }
                    // The normalized list becomes the new cache before the caller is told, so
                    // getAddressById and editAddress can find these entries right away.
                    mAddressListStorage = new AddressListStorage(getContext());
                    mAddressListStorage.setAddressList(list);
                    callBack.onSuccess(list);
                }
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }

            @Override
            public void onFailed(int resultCode, @NonNull String message) {
                callBack.onFailed(resultCode, message);
            }
        });
    }

    /**
     * addressId must be a decimal string; Integer.parseInt throws NumberFormatException for
     * anything else before a request is made.
     */
    @Override
    public void deleteAddressList(String addressId, @NonNull final DeleteAddressListCallBack callBack) {
        if (getLoginUser() == null) {
            callBack.onAuthFailed();
            return;
        }
        Call<ServerResponse> call = mProfileService.deleteAddress(Integer.parseInt(addressId));
        call.enqueue(new ServerResponseCallback<ServerResponse>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse serverResponse) {

                // The cache is dropped first so the getAddressList below cannot return the old
                // list and is forced to fetch the list as it is after the delete.
                cleanAddressStorage();
                getAddressList(new GetAddressListCallBack() {

                    @Override
                    public void onSuccess(@Nullable List<AddressBean> dataBeans) {
                        callBack.onSuccess(dataBeans);
                    }

                    @Override
                    public void onListEmpty() {
                        callBack.onListEmpty();
                    }

                    @Override
                    public void onAuthFailed() {
                        callBack.onAuthFailed();
                    }

                    @Override
                    public void onFailed(int resultCode, @NonNull String message) {
                        // Failure of the refetch is reported with code 255, not the server's
                        // result code.
                        callBack.onFailed(255, message);
                    }
                });
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }

            @Override
            public void onFailed(int resultCode, @NonNull String message) {
                callBack.onFailed(resultCode, message);
            }
        });
    }

    /**
     * Local checks run in order name, phone present, phone format, province, detail address, each
     * failing with code 255; city and area are passed on without a check here.
     */
    @Override
    public void addAddress(@NonNull AddressBean bean, @NonNull final AddAddressListCallBack callBack) {
        if (getLoginUser() == null) {
            callBack.onAuthFailed();
            return;
        }

        String name = bean.getName();
        if (Empty.isEmpty(name)) {
            callBack.onFailed(255, "姓名不能为空");

            return;
        }

        String phone = bean.getPhone();
        if (Empty.isEmpty(phone)) {
            callBack.onFailed(255, "手机号码不能为空");
            return;
        }

        if (!Validator.isMobilePhoneNumber(phone)) {
            callBack.onFailed(255, "手机号码格式错误");
            return;
        }

        String province = bean.getProvince();
        if (Empty.isEmpty(province)) {
            callBack.onFailed(255, "请选择您所在地区");
            return;
        }

        String detailAddress = bean.getDetailAddress();
        if (Empty.isEmpty(detailAddress)) {
            callBack.onFailed(255, "地址不能为空");
            return;
        }

        Call<ServerResponse> call = mProfileService.addAddress(name, phone, detailAddress, province, bean.getCity(), bean.getArea());

        call.enqueue(new ServerResponseCallback<ServerResponse>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse serverResponse) {
                // Drops the cache and refetches so the callback receives the server's list
                // including the new address.
                cleanAddressStorage();
                getAddressList(new GetAddressListCallBack() {
                    @Override
                    public void onSuccess(@NonNull List<AddressBean> dataBeans) {
                        callBack.onSuccess(dataBeans);
                    }

                    @Override
                    public void onListEmpty() {
                        // An empty list right after a successful add is reported as a server error
                        // with code 255, the same as a failed refetch.
                        callBack.onFailed(255, "服务器出错");
                    }

                    @Override
                    public void onFailed(int resultCode, @NonNull String message) {
                        callBack.onFailed(255, "服务器出错");
                    }

                    @Override
                    public void onAuthFailed() {
                        callBack.onAuthFailed();
                    }
                });
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }

            @Override
            public void onFailed(int resultCode, @NonNull String message) {
                callBack.onFailed(resultCode, message);
            }
        });
    }

    /**
     * Validates like addAddress but requires province, city and district together via
     * Empty.hasEmpty, then needs the cached list to find the address's current default flag.
     */
    @Override
    public void editAddress(int addressId, @NonNull AddressBean bean, @NonNull final EditAddressListCallBack callBack) {
        if (getLoginUser() == null) {
            callBack.onAuthFailed();
            return;
        }

        String name = bean.getName();
        if (Empty.isEmpty(name)) {
            callBack.onFailed(255, "姓名不能为空");

            return;
        }

        String phone = bean.getPhone();
        if (Empty.isEmpty(phone)) {
            callBack.onFailed(255, "手机号码不能为空");
            return;
        }

        if (!Validator.isMobilePhoneNumber(phone)) {
            callBack.onFailed(255, "手机号码格式错误");
            return;
        }

        String province = bean.getProvince();
        String city = bean.getCity();
        String district = bean.getArea();
        if (Empty.hasEmpty(province, city, district)) {
            callBack.onFailed(255, "请选择您所在地区");
            return;
        }

        String detailAddress = bean.getDetailAddress();
        if (Empty.isEmpty(detailAddress)) {
            callBack.onFailed(255, "地址不能为空");
            return;
        }

        // Without the kept list the address's default flag is unknown, and sending 0 would clear it.
        if (mAddressListStorage == null) {
            callBack.onFailed(255, "系统错误，请退出重试");
            return;
        }

        // The stored ids are strings, so the int id is compared as text, e.g. 42 becomes "42";
        // status becomes 1 only if the matching cached address is the default, so editing keeps
        // its default state.
        int status = 0;
        List<AddressBean> temp = mAddressListStorage.getAddressList();
        for (AddressBean dataBean : temp) {
            if (dataBean.getId().equals(addressId + "")) {
                if (dataBean.isDefault()) {
                    status = 1;
                }
            }
        }

        Call<ServerResponse> call = mProfileService.editAddress(addressId, name, phone, detailAddress, status, province, city, district);
        call.enqueue(new ServerResponseCallback<ServerResponse>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse serverResponse) {

                // After the edit the cache is dropped and refetched, so the callback gets the
                // server's updated list.
                cleanAddressStorage();
                getAddressList(new GetAddressListCallBack() {
                    @Override
                    public void onSuccess(@Nullable List<AddressBean> dataBeans) {
                        callBack.onSuccess(dataBeans);
                    }

                    @Override
                    public void onListEmpty() {
                        callBack.onFailed(255, "服务器出错");
                    }

                    @Override
                    public void onFailed(int resultCode, @NonNull String message) {
                        callBack.onFailed(255, "服务器出错");
                    }

                    @Override
                    public void onAuthFailed() {
                        callBack.onAuthFailed();
                    }
                });
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }

            @Override
            public void onFailed(int resultCode, @NonNull String message) {
                callBack.onFailed(resultCode, message);
            }
        });
    }

    /**
     * Works only from the cached list; with no cache the list is empty, no match is found and the
     * failure message is returned without a request.
     */
    @Override
    public void setDefaultAddress(String addressId, @NonNull final SetDefaultAddressCallBack callBack) {
        if (getLoginUser() == null) {
            callBack.onAuthFailed();
            return;
        }
        final List<AddressBean> temp = mAddressListStorage == null ? new ArrayList<>() : mAddressListStorage.getAddressList();

        AddressBean bean = null;
        for (AddressBean dataBean : temp) {
            if (dataBean.getId().equals(addressId)) {
                // An address that is already default is refused with code 255 and no request is
                // sent.
                if (dataBean.isDefault()) {
                    callBack.onFailed(255, "已经是默认地址了");

                    return;
                }
                bean = dataBean;
                break;
            }
        }

        if (bean == null) {
            callBack.onFailed(255, "系统错误，请退出重试");
        } else {
            final AddressBean finalBean = bean;
            String name = bean.getName();
            String phone = bean.getPhone();
            String detailAddress = bean.getDetailAddress();
            // Status 1 marks the address as default; the other fields are resent from the cached
            // bean so the edit call does not change them.
            int stauts = 1;
            Call<ServerResponse> call = mProfileService.editAddress(Integer.parseInt(addressId), name, phone,
                    detailAddress, stauts, bean.getProvince(), bean.getCity(), bean.getArea());
            call.enqueue(new ServerResponseCallback<ServerResponse>(false) {
                @Override
                public void onSuccess(@NonNull ServerResponse serverResponse) {
                    // Rather than refetching, the cached flags are updated in place: every entry
                    // from getAddressList is cleared and then finalBean, taken from an earlier
                    // getAddressList result, is set.
                    for (AddressBean dataBean : mAddressListStorage.getAddressList()) {
                        dataBean.setDefault(false);
                    }

                    finalBean.setDefault(true);

                    callBack.onSuccess(mAddressListStorage.getAddressList());
                }

                @Override
                public void onAuthFailed() {
                    callBack.onAuthFailed();
                }

                @Override
                public void onFailed(int resultCode, @NonNull String message) {
                    callBack.onFailed(resultCode, message);
                }
            });
        }
    }

    @Override
    public String getAvatarDefaultURL() {
        return getDefaultAvatarURL();
    }

    @Override
    public String getConsultServiceTitle() {
        return getConsultServiceName();
    }

    @Override
    public long getConsultServiceId() {
        return getConsultServiceGroupId();
    }

    /**
     * Looks only in the cache and never fetches; both a missing cache and an unknown id end in
     * onFailed with code 241.
     */
    @Override
    public void getAddressById(int id, @NonNull GetAddressBeanCallBack callBack) {
        if (mAddressListStorage != null) {
            List<AddressBean> temp = mAddressListStorage.getAddressList();
            for (AddressBean dataBean : temp) {
                if (dataBean.getId().equals(id + "")) {
                    callBack.onSuccess(dataBean);
                    return;
                }
            }
        }
        callBack.onFailed(241, "系统错误，请退出重试");
    }

    @Override
    public void getCouponsInformation(@NonNull final GetCouponsInformationCallBack callBack) {
        if (getLoginUser() == null) {
            callBack.onAuthFailed();
            return;
        }
        Call<ServerResponse<CouponsInformationBean>> call = mProfileService.getCouponsInformation();
        call.enqueue(new ServerResponseCallback<ServerResponse<CouponsInformationBean>>() {

            @Override
            public void onSuccess(@NonNull ServerResponse<CouponsInformationBean> serverResponse) {
                CouponsInformationBean temp = serverResponse.getData();
                // gradingStatus is turned into a boolean: 1 gives true, any other value false.
                callBack.onSuccess(temp.getCouponNumber(), temp.getCollectionNumber(), temp.getGradingStatus() == 1);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }

            @Override
            public void onFailed(int resultCode, @NonNull String message) {
                callBack.onFailed(resultCode, message);
            }
        });
    }

    /**
     * Empties the list getAddressList returns and then drops the storage, so the next
     * getAddressList goes to the server; with no cache it does nothing.
     */
    @Override
    public void cleanAddressStorage() {
        if (mAddressListStorage == null) {
            return;
        }
        mAddressListStorage.getAddressList().clear();
        mAddressListStorage = null;
    }

    @Nullable
    @Override
    public UserBean getLoginUserBean() {
        return getLoginUser();
    }

    /**
     * Uploads the file as multipart part "avatar" labelled image/jpg; on success the returned URL
     * is run through Formatter.formatImageUrl before it is stored on the user and handed to the
     * caller.
     */
    @Override
    public void updateAvatar(@NonNull File file, @NonNull final UpdateAvatarCallBack callBack) {
        final UserBean loginUserBean = getLoginUser();
        if (loginUserBean == null) {
            callBack.onAuthFailed();
            return;
        }

        RequestBody big = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("avatar", file.getName(), big);

        Call<ServerResponse<AvatarBean>> call = mProfileService.updateAva(imagePart);
        call.enqueue(new ServerResponseCallback<ServerResponse<AvatarBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<AvatarBean> serverResponse) {
                String url = serverResponse.getData().getAvatar();

                url = Formatter.formatImageUrl(url);
                loginUserBean.setAvatarURL(url);
                savePassport(loginUserBean);
                callBack.onSuccess(url);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }

            @Override
            public void onFailed(int resultCode, @NonNull String message) {
                callBack.onFailed(resultCode, message);
            }
        });
    }

    /**
     * SMS-code login: checks empty number, number format and the six-digit code in that order,
     * then saves the returned user with the entered mobile set on it.
     */
    @Override
    public Single<UserBean> loginWithCode(@NonNull String mobileNumber, @NonNull String verifyCode, @NonNull final String code) {
        if (Empty.isEmpty(mobileNumber)) {
            return Single.error(new IllegalArgumentException("手机号不能为空"));
        }

        if (!Validator.isMobilePhoneNumber(mobileNumber)) {
            return Single.error(new IllegalArgumentException("请输入正确的手机号"));
        }

        if (!Validator.checkRegisterSMSVerifyCode(verifyCode)) {
            return Single.error(new Exception("验证码必须是6位有效数字"));
        }

        return mProfileService.loginWithCode(getDeviceID(), mobileNumber, verifyCode, code)
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle())
                .doOnSuccess(bean -> {
                    bean.setMobile(mobileNumber);
                    savePassport(bean);
                });
    }

    /**
     * Scoped to the selected branch; when both the city-order and CRM-order parts are empty the
     * caller gets onEmpty instead of onSuccess.
     */
    @Override
    public void getWaitingCommentList(@NonNull final GetWaitingCommentListCallBack callBack) {
        if (getLoginUser() == null) {
            callBack.onAuthFailed();
            return;
        }

        BranchBean bean = getSelectedBranch();
        int branchId = bean.getBranchId();

        Call<ServerResponse<DecorEvaluateBean>> call = mProfileService.getWaitingCommentList(branchId);
        call.enqueue(new ServerResponseCallback<ServerResponse<DecorEvaluateBean>>() {

            @Override
            public void onSuccess(@NonNull ServerResponse<DecorEvaluateBean> serverResponse) {
                boolean isCityOrderEmpty = Empty.isEmpty(serverResponse.getData().getCityOrder());
                boolean isCrmOrderEmpty = Empty.isEmpty(serverResponse.getData().getCrmOrder());
                if (isCityOrderEmpty && isCrmOrderEmpty) {
                    callBack.onEmpty();
                    return;
                }

                callBack.onSuccess(serverResponse.getData());
            }

            @Override
            public void onFailed(int resultCode, @NonNull String message) {
                callBack.onFailed(resultCode, message);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }

    /**
     * On success the callback gets the server's message text, not a data object.
     */
    @Override
    public void confirmOrder(@NonNull String orderSN, @NonNull final ConfirmOrderCallBack callBack) {

        if (getLoginUser() == null) {
            callBack.onAuthFailed();
            return;
        }

        Call<ServerResponse> call = mProfileService.confirmOrder(orderSN);
        call.enqueue(new ServerResponseCallback<ServerResponse>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse serverResponse) {
                callBack.onSuccess(serverResponse.getMessage());
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }

            @Override
            public void onFailed(int resultCode, @NonNull String message) {
                callBack.onFailed(resultCode, message);
            }
        });
    }

    /**
     * Flag in the "profile" preferences file; it reads false until setInstallmentPageEntered
     * stores a value.
     */
    @Override
    public boolean isInstallmentPageEntered() {
        final SharedPreferences sharedPreferences = getContext().getSharedPreferences("profile", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("installment_page_entered", false);
    }

    @Override
    public void setInstallmentPageEntered(boolean isEntered) {
        final SharedPreferences sharedPreferences = getContext().getSharedPreferences("profile", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("installment_page_entered", isEntered).apply();
    }

    /**
     * Reads false until markInviteFriendsPageEntered has run once; that method only ever writes
     * true.
     */
    @Override
    public boolean isInviteFriendsPageEntered() {
        final SharedPreferences sharedPreferences = getContext().getSharedPreferences("profile", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("invite_friends_page_entered", false);
    }

    @Override
    public void markInviteFriendsPageEntered() {
        final SharedPreferences sharedPreferences = getContext().getSharedPreferences("profile", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("invite_friends_page_entered", true).apply();
    }

    /**
     * Returns null when nobody is logged in; otherwise the page URL carries the title, user id,
     * app name and the user token as query parameters, which Uri.Builder encodes.
     */
    @Nullable
    @Override
    public String getInviteFriendsUrl() {
        final UserBean userBean = getLoginUserBean();
        if (userBean == null) {
            return null;
        }

        Uri.Builder builder = Uri.parse("https://m.homeapp.example/profile/activity/inviting-newbie/center").buildUpon();
        builder.appendQueryParameter("title", "邀请有礼")
                .appendQueryParameter("tg_user_id", String.valueOf(userBean.getUserId()))
                .appendQueryParameter("app_name", "homeapp")
                .appendQueryParameter("skey", userBean.getToken());
        return builder.build().toString();
    }

    /**
     * Uploads the push device token for the current user and branch; the user id is 0 when nobody
     * is logged in.
     */
    @Override
    public Completable uploadDeviceToken() {
        final String deviceToken = getDeviceToken();
        final UserBean userBean = getLoginUser();

        final int userId = userBean == null ? 0 : userBean.getUserId();
        final BranchBean branchBean = getSelectedBranch();

        // A missing token, or a token already uploaded for the same user id and branch, ends in an
        // IllegalStateException Completable instead of a request.
        if (ValidateKit.assertEmpty(deviceToken)) {
            return Completable.error(new IllegalStateException("Device Token is not existed."));
        } else if (mUploadedDeviceInfo != null && mUploadedDeviceInfo.isSame(deviceToken, userId, branchBean.getBranchId())) {
            return Completable.error(new IllegalStateException("该 Device Token 已上传"));
        }

        return mProfileService.uploadDeviceTokenRx(userId, deviceToken, branchBean.getChineseName(), branchBean.getBranchId())
                .compose(RxComposer.composeSingle())
                .ignoreElement()
                .doOnComplete(() -> {
                    // Recorded only after completion, so a failed upload is not counted and the
                    // next call tries again.
                    mUploadedDeviceInfo = new UploadedDeviceInfo(deviceToken, userId, branchBean.getBranchId());
                });
    }

    @Override
    public String getTGDeviceId() {
        return getDeviceID();
    }


    /**
     * Uses "open_time" in the "app" preferences as a small state machine: 0 means not yet started,
     * -1 means already shown, any other value is the first-seen timestamp in milliseconds.
     */
    @Override
    public boolean checkRegisterGiftTime(long currentTime) {
        final SharedPreferences sharedPreferences = getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
        long openTime = sharedPreferences.getLong("open_time", 0);
        // First call stores the given time and returns false, so the 30-minute window starts from
        // this call.
        if (openTime == 0) {
            sharedPreferences.edit().putLong("open_time", currentTime).apply();
            return false;
        }

        if (openTime == -1) {
            return false;
        }

        if (isLogin()) {
            return false;
        }

        // 30 * 60 * 1000 is 1,800,000 ms; e.g. open_time 1,000,000 and currentTime 2,800,000 give
        // a difference of exactly 1,800,000, so the result is true and open_time becomes -1,
        // making later calls return false.
        boolean showResult = (currentTime - openTime >= 30 * 60 * 1000);
        if (showResult) {
            sharedPreferences.edit().putLong("open_time", -1).apply();
        }
        return showResult;
    }

    /**
     * Looks up the account id for the logged-in user's mobile number and hands back the id from
     * the response data.
     */
    @Override
    public void getAccountId(@NonNull GetAccountIdCallBack callBack) {
        final UserBean userBean = getLoginUser();
        if (userBean != null) {
            final String mobileNumber = userBean.getMobile();

            Call<ServerResponse<AccountBean>> call = mProfileService.getAccountId(mobileNumber);
            call.enqueue(new ServerResponseCallback<ServerResponse<AccountBean>>() {
                @Override
                public void onSuccess(@NonNull ServerResponse<AccountBean> serverResponse) {
                    callBack.onSuccess(serverResponse.getData().getAccountId());
                }

                @Override
                public void onAuthFailed() {

                }

                @Override
                public void onFailed(int resultCode, @NonNull String message) {
                    callBack.onFailed(resultCode, message);
                }
            });
        }
    }

    /**
     * Rating fields are checked only when present; a value that parses below 1, e.g. "0" or "0.5",
     * is refused, "1" passes, and non-numeric text makes Double.parseDouble throw
     * NumberFormatException.
     */
    @Override
    public void addBuildComment(@NonNull Map<String, String> map, @NonNull List<String> photos, @NonNull AddBuildCommentCallBack callBack) {
        if (getLoginUser() == null) {
            callBack.onAuthFailed();
            return;
        }

        String tmp = map.get("rank_goods");
        if (!TextUtils.isEmpty(tmp) && Double.parseDouble(tmp) < 1) {
            callBack.onFailed(255, "请选择产品评分");
            return;
        }

        tmp = map.get("rank_service");
        if (!TextUtils.isEmpty(tmp) && Double.parseDouble(tmp) < 1) {
            callBack.onFailed(255, "请选择服务评分");
            return;
        }

        tmp = map.get("community");
        if (TextUtils.isEmpty(tmp)) {
            callBack.onFailed(255, "请输入您的小区");
            return;
        }

        tmp = map.get("housestyle");
        // The style field is also refused when it still holds the picker's placeholder text, which
        // equals the error message shown.
        if (TextUtils.isEmpty(tmp) || "请选择装修风格".equals(tmp)) {
            callBack.onFailed(255, "请选择装修风格");
            return;
        }

        tmp = map.get("area");
        if (TextUtils.isEmpty(tmp)) {
            callBack.onFailed(255, "请填写装修面积");
            return;
        }

        tmp = map.get("content");
        if (TextUtils.isEmpty(tmp)) {
            callBack.onFailed(255, "请填写评论");
            return;
        }

        // One response handler shared by both upload paths below; success reports the server
        // message.
        final ServerResponseCallback<ServerResponse> responseCallback = new ServerResponseCallback<ServerResponse>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse body) {
                callBack.onSuccess(body.getMessage());
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callBack.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        };

        // With photos the request becomes multipart with one "images[]" part per path built by
        // Formatter.createFileParts; without photos the plain form call is used.
        if (Empty.isNotEmpty(photos)) {
            //传入图片
            final List<MultipartBody.Part> parts = Formatter.createFileParts(getContext(), photos, "images[]");
            mProfileService.addBuildComment(map, parts).enqueue(responseCallback);
        } else {
            //未传入图片
            mProfileService.addBuildComment(map).enqueue(responseCallback);
        }
    }

    /**
     * Decoration comments check the design, construction and service ratings the same way as
     * addBuildComment, then require content.
     */
    @Override
    public void addDecorComment(@NonNull Map<String, String> map, @NonNull List<String> photos, @NonNull AddDecorCommentCallBack callBack) {
        if (getLoginUser() == null) {
            callBack.onAuthFailed();
            return;
        }

        String tmp = map.get("rank_design");
        if (!TextUtils.isEmpty(tmp) && Double.parseDouble(tmp) < 1) {
            callBack.onFailed(255, "请选择设计评分");
            return;
        }

        tmp = map.get("rank_cons");
        if (!TextUtils.isEmpty(tmp) && Double.parseDouble(tmp) < 1) {
            callBack.onFailed(255, "请选择施工评分");
            return;
        }

        tmp = map.get("rank_service");
        if (!TextUtils.isEmpty(tmp) && Double.parseDouble(tmp) < 1) {
            callBack.onFailed(255, "请选择服务评分");
            return;
        }

        tmp = map.get("content");
        if (TextUtils.isEmpty(tmp)) {
            callBack.onFailed(255, "请填写评论");
            return;
        }


        final ServerResponseCallback<ServerResponse> responseCallback = new ServerResponseCallback<ServerResponse>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse body) {
                callBack.onSuccess(body.getMessage());
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callBack.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        };

        // A non-empty comment_id in the map selects the update endpoint instead of add; both
        // endpoints take the same photo or no-photo choice.
        final String commentId = map.get("comment_id");
        if (Empty.isNotEmpty(commentId)) {
            //此为更新评论内容
            if (Empty.isNotEmpty(photos)) {
                //传入图片
                final List<MultipartBody.Part> parts = Formatter.createFileParts(getContext(), photos, "images[]");
                mProfileService.updateDecorComment(map, parts).enqueue(responseCallback);
            } else {
                //未传入图片
                mProfileService.updateDecorComment(map).enqueue(responseCallback);
            }
        } else {
            if (Empty.isNotEmpty(photos)) {
                //传入图片
                final List<MultipartBody.Part> parts = Formatter.createFileParts(getContext(), photos, "images[]");
                mProfileService.addDecorComment(map, parts).enqueue(responseCallback);
            } else {
                //未传入图片
                mProfileService.addDecorComment(map).enqueue(responseCallback);
            }
        }
    }

    /**
     * When the bonus log is empty the caller gets onEmpty with only the formatted available
     * amount; otherwise it gets the whole response data.
     */
    @Override
    public void getMyDecorFund(@NonNull final GetMyDecorFundCallback callback) {
        if (!isLogin()) {
            callback.onAuthFailed();
            return;
        }

        mProfileService.getMyDecorFund().enqueue(new ServerResponseCallback<ServerResponse<MyDecorFundBean>>() {

            @Override
            public void onSuccess(@NonNull ServerResponse<MyDecorFundBean> body) {
                if (Empty.isEmpty(body.getData().getBonusLog())) {
                    callback.onEmpty(body.getData().getBonus().getAvailableMoneyFormat());
                } else {
                    callback.onSuccess(body.getData());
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

    /**
     * Sends a null user id when logged out; on success the user's black-card flag is synced to the
     * response and saved only when it differs, so unchanged results cause no save.
     */
    @Override
    public Single<HomeIndexBean> getAccountIndex() {
        final UserBean userBean = getLoginUser();
        String userId = userBean != null ? String.valueOf(userBean.getUserId()) : null;
        final BranchBean branchBean = getSelectedBranch();
        final String branchCode = branchBean.getFullName();
        return mProfileService.getAccountIndex(userId, branchCode)
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle())
                .doOnSuccess(bean -> {
                    boolean isBlackCard = bean.isBlackCard();
                    if (userBean != null && userBean.isBlackCard() != isBlackCard) {
                        userBean.setBlackCard(isBlackCard);
                        savePassport(userBean);
                    }
                });
    }

    /**
     * Callback form of the index request; it sends an empty string, not null, as the user id when
     * logged out, and applies the same black-card sync after notifying the caller.
     */
    @Override
    public void getHomeIndex(@NonNull final GetHomeIndexCallback callback) {
        final UserBean userBean = getLoginUser();
        String userId = userBean != null ? (userBean.getUserId() + "") : "";

        final BranchBean branchBean = getSelectedBranch();
        final String branchCode = branchBean.getFullName();

        Call<ServerResponse<HomeIndexBean>> call = mProfileService.getHomeIndex(userId, branchCode);
        call.enqueue(new ServerResponseCallback<ServerResponse<HomeIndexBean>>() {

            @Override
            public void onSuccess(@NonNull ServerResponse<HomeIndexBean> body) {
                if (body.getData() != null) {
                    callback.onSuccess(body.getData());
                    boolean isBlackCard = body.getData().isBlackCard();
                    if (userBean != null && userBean.isBlackCard() != isBlackCard) {
                        userBean.setBlackCard(isBlackCard);
                        savePassport(userBean);
                    }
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


    /**
     * Fire-and-forget release of a device token; success and failure are only logged and auth
     * failure is ignored, so callers get no result.
     */
    @Override
    public void untieDeviceToken(String deviceToken) {
        /**
         * 解绑 deviceToken
         */
        Call<ServerResponse> call = mProfileService.untieDeviceToken(deviceToken);
        call.enqueue(new ServerResponseCallback<ServerResponse>() {

            @Override
            public void onSuccess(@NonNull ServerResponse body) {
                Logger.d("解绑deviceToken成功");
            }

            @Override
            public void onAuthFailed() {

            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                Logger.d("解绑deviceToken失败");
            }
        });
    }

    /**
     * Sends the fields returned by diffUser, comparing the current user with the new bean, and on
     * completion saves the given bean as the user.
     */
    @Override
    public Completable updateProfile(UserBean bean) {
        if (getLoginUser() == null) {
            return Completable.error(ExpiredException.INSTANCE);
        }
        return mProfileService.updateProfileInfo(getLoginUser().diffUser(bean))
                .compose(RxComposer.handleNullableResponse())
                .compose(RxComposer.composeSingle())
                .ignoreElement()
                .doOnComplete(() -> savePassport(bean));
    }

    /**
     * Writes the bitmap to the cache directory as a JPEG file named from the current milliseconds
     * plus the token, uploads it as "avatar", and stores the formatted returned URL on the user.
     */
    @Override
    public Single<AvatarBean> updateAvatar(Bitmap avatar) {
        if (getLoginUser() == null) {
            return Single.error(ExpiredException.INSTANCE);
        }

        String fileName = System.currentTimeMillis() + getLoginUser().getToken() + ".jpg";

        File file = BitmapUtils.saveBitmapToCacheDirectory(getContext(), avatar, fileName);

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("avatar", file.getName(), requestBody);

        return mProfileService.updateProfileAvatar(imagePart)
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle())
                .doOnSuccess((bean) -> {
                    // The user is read again here because the upload finishes later and this is
                    // the bean that gets saved.
                    UserBean userBean = getLoginUser();
                    userBean.setAvatarURL(Formatter.formatImageUrl(bean.getAvatar()));
                    savePassport(userBean);
                });
    }

    /**
     * Shows the collection guide only when it has never been clicked and a positive
     * last_collection_time exists; missing values read as false and 0, which hide the guide.
     */
    @Override
    public boolean showCollectionGuide() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
        boolean collectionGuideClicked = sharedPreferences.getBoolean("collection_guide_clicked", false);
        if (collectionGuideClicked) {
            return false;
        }
        long collectionTime = sharedPreferences.getLong("last_collection_time", 0);
        return collectionTime > 0;
    }

    /**
     * Stores the clicked flag, after which showCollectionGuide always returns false.
     */
    @Override
    public void updateCollectionGuide() {
        SharedPreferences.Editor editor = getContext().getSharedPreferences("app", Context.MODE_PRIVATE).edit();
        editor.putBoolean("collection_guide_clicked", true);
        editor.apply();
    }

    /**
     * Makes no request: the returned Completable completes at once, and on subscription
     * updateMobile runs and "mobile" is written to the "passport" preferences.
     */
    @Override
    public Completable changeMobile(String mobile, String verifyCode) {
        return Completable.complete().doOnComplete(() -> {
            updateMobile(mobile);
            getContext().getSharedPreferences("passport", Context.MODE_PRIVATE)
                    .edit()
                    .putString("mobile", mobile)
                    .apply();
        });
    }

    /**
     * Fails with IllegalStateException when logged out; otherwise signs in for the day with the
     * user's stored mobile number.
     */
    @Override
    public Single<DailyBpModel> dailySignIn() {
        UserBean user = getLoginUser();
        if (user == null) {
            return Single.error(new IllegalStateException("用户未登录"));
        }
        String mobileNumber = user.getMobile();
        return mProfileService.dailySignIn(mobileNumber)
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle());
    }

    @Override
    public boolean showLoginGuide() {
        return !isLogin();
    }

    /**
     * Reduces the coupon response to its message string.
     */
    @Override
    public Single<String> getRegisterCoupon() {
        return mProfileService.getRegisterCoupon()
        .compose(RxComposer.handleHttpResponse())
        .compose(RxComposer.composeSingle())
        .map(RegisterCouponModel::getMessage);
    }


    /**
     * Lazy-initialization holder: INSTANCE is built when getInstance first touches this class.
     */
    private static class Profile {
        private static final ProfileLogic INSTANCE = new ProfileLogic();
    }

    /**
     * Maps the server's VIP status to one callback: 0 buy, 1 new VIP, 2 old member who can open
     * VIP, 3 old VIP rights, 4 new and old VIP, any other value branch not open; missing lists and
     * banners become empty values.
     */
    @Override
    public void getVipType(@NonNull final GetVipTypeCallBack callBack) {
        mProfileService.getVipType().enqueue(new ServerResponseCallback<ServerResponse<VipPrivilegeBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<VipPrivilegeBean> response) {
                VipPrivilegeBean vip = response.getData();
                // A response with no data is reported as a failure with code -1 before the status
                // is read.
                if (vip == null) {
                    callBack.onFailed(-1, "数据异常");
                    return;
                }
                List<VipPrivilegeBean.ItemBean> items = vip.getVipPrivilegeJson() != null
                        ? vip.getVipPrivilegeJson() : new ArrayList<>();
                String banner = vip.getVipBanner() != null ? vip.getVipBanner() : "";
                switch (vip.getStatus()) {
                    case 0:
                        callBack.goToBuyVip(vip.getVipWareId());
                        break;
                    case 1:
                        callBack.newVip(vip.getOrderId(), banner, items);
                        break;
                    case 2:
                        callBack.oldToOpenVip(vip.getVipWareId(),
                                vip.getVipBuyBanner() != null ? vip.getVipBuyBanner() : "");
                        break;
                    case 3:
                        callBack.showOldVipRight(vip.getOrderId(), banner, items);
                        break;
                    case 4:
                        callBack.newAndOldVip(vip.getOrderId(), banner, items);
                        break;
                    default:
                        callBack.branchNotOpenVip();
                        break;
                }
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                callBack.onFailed(code, msg);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }

    /**
     * Uses the same endpoint as getVipType but splits only into VIP or not: statuses 1 and 4 count
     * as VIP, all others, e.g. 0, 2 and 3, as not.
     */
    @Override
    public void getVipPrivilege(@NonNull final GetVipPrivilegeCallBack callBack) {
        mProfileService.getVipType().enqueue(new ServerResponseCallback<ServerResponse<VipPrivilegeBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<VipPrivilegeBean> response) {
                VipPrivilegeBean vip = response.getData();
                if (vip == null) {
                    callBack.onFailed(-1, "数据异常");
                } else if (vip.getStatus() == 1 || vip.getStatus() == 4) {
                    callBack.onIsVip(vip);
                } else {
                    callBack.onNotVip(vip);
                }
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                callBack.onFailed(code, msg);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }

    /**
     * Defaults to true, so the popup permission is checked until markShouldCheckPopupPermission
     * stores false.
     */
    @Override
    public boolean shouldCheckPopupPermission() {
        final SharedPreferences sharedPreferences = getContext().getSharedPreferences("profile", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("should_check_popup_permission", true);
    }

    @Override
    public void markShouldCheckPopupPermission(boolean shouldCheck) {
        final SharedPreferences sharedPreferences = getContext().getSharedPreferences("profile", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("should_check_popup_permission", shouldCheck).apply();
    }

    /**
     * A null data list is replaced with an empty ArrayList, so onSuccess never receives null.
     */
    @Override
    public void getHistoryRight(@NonNull final GetHistoryRightCallBack callBack) {
        mProfileService.getHistoryRight().enqueue(new ServerResponseCallback<ServerResponse<List<HistoryRightsBean>>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<List<HistoryRightsBean>> response) {
                callBack.onSuccess(response.getData() != null ? response.getData() : new ArrayList<>());
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                callBack.onFailed(code, msg);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }

    /**
     * Missing data is turned into onFailed with code -1 instead of a null passed to onSuccess.
     */
    @Override
    public void getVipGift(int orderId, @NonNull final GetGiftForVipCallBack callBack) {
        mProfileService.getVipGift(orderId).enqueue(new ServerResponseCallback<ServerResponse<VipGiftBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<VipGiftBean> response) {
                if (response.getData() == null) {
                    callBack.onFailed(-1, "数据异常");
                    return;
                }
                callBack.onSuccess(response.getData());
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                callBack.onFailed(code, msg);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }

    /**
     * Passes the order, issue and delivery fields straight to the service with no local checks;
     * success carries no data.
     */
    @Override
    public void applyTokenGoods(int orderId, int issueId, String name, String mobile, String address,
                                @NonNull final TokenGoodsCallBack callBack) {
        mProfileService.applyTokenGoods(orderId, issueId, name, mobile, address)
                .enqueue(new ServerResponseCallback<ServerResponse>() {
                    @Override
                    public void onSuccess(@NonNull ServerResponse response) {
                        callBack.onSuccess();
                    }

                    @Override
                    public void onFailed(int code, @NonNull String msg) {
                        callBack.onFailed(code, msg);
                    }

                    @Override
                    public void onAuthFailed() {
                        callBack.onAuthFailed();
                    }
                });
    }

    /**
     * When the data, its body or its flag is missing, onSuccess gets the response's error code and
     * message; otherwise isApply 1 leads to onCreateZxing with the body's mobile and any other
     * value to onShowDialog with its user name.
     */
    @Override
    public void getScan(@NonNull final ScanCallBack callBack) {
        mProfileService.getScan().enqueue(new ServerResponseCallback<ServerResponse<ScanBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<ScanBean> response) {
                ScanBean scan = response.getData();
                if (scan == null || scan.getBody() == null || scan.getFlag() == null) {
                    callBack.onSuccess(response.getErrorCode(), response.getMessage());
                } else if (scan.getFlag().getIsApply() == 1) {
                    callBack.onCreateZxing(scan.getBody().getMobile());
                } else {
                    callBack.onShowDialog(scan.getBody().getUser_name());
                }
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                callBack.onFailed(code, msg);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }
}
