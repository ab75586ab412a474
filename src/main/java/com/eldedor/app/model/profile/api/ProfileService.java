/*
 * Declares the profile-area HTTP endpoints as a Retrofit interface. Each method maps to one server
 * path, and Retrofit builds the request from the annotations: @Field values go in a form body,
 * @Query values go in the URL, and @Part values go in multipart sections. Methods that return Call
 * are run by the caller with execute or enqueue. Methods that return Single need an RxJava call
 * adapter and send when subscribed. Several paths are used by more than one method, so one request
 * can be typed as either Call or Single, or parsed into different beans.
 */
package com.eldedor.app.model.profile.api;

import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.profile.bean.AccountBean;
import com.eldedor.app.model.profile.bean.AddressBean;
import com.eldedor.app.model.profile.bean.AvatarBean;
import com.eldedor.app.model.profile.bean.CouponsInformationBean;
import com.eldedor.app.model.profile.bean.DailyBpModel;
import com.eldedor.app.model.profile.bean.DecorEvaluateBean;
import com.eldedor.app.model.profile.bean.HistoryRightsBean;
import com.eldedor.app.model.profile.bean.HomeIndexBean;
import com.eldedor.app.model.profile.bean.MyDecorFundBean;
import com.eldedor.app.model.profile.bean.RegisterCouponModel;
import com.eldedor.app.model.profile.bean.ScanBean;
import com.eldedor.app.model.profile.bean.StyleTestPopBean;
import com.eldedor.app.model.profile.bean.UserBean;
import com.eldedor.app.model.profile.bean.VipGiftBean;
import com.eldedor.app.model.profile.bean.VipPrivilegeBean;
import com.eldedor.app.model.profile.bean.WaitingEvalOrderCountBean;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ProfileService {
    /**
     * This method and uploadDeviceTokenRx post the same four form fields to the same path. This
     * one returns a Call that the caller runs itself; the other returns a Single that sends on
     * subscription.
     */
    @FormUrlEncoded
    @POST("profile/account/passport/upload-device-token")
    Call<ServerResponse> uploadDeviceToken(@Field("user_id") int userId, @Field("device_token") String deviceToken, @Field("branch") String branch, @Field("branch_id") int branchId);

    @FormUrlEncoded
    @POST("profile/account/passport/upload-device-token")
    Single<ServerResponse> uploadDeviceTokenRx(@Field("user_id") int userId, @Field("device_token") String deviceToken, @Field("branch") String branch, @Field("branch_id") int branchId);

    /**
     * This path lacks the profile/ prefix used by the upload methods, and only the token is sent.
     */
    @FormUrlEncoded
    @POST("account/passport/untie-device-token")
    Call<ServerResponse> untieDeviceToken(@Field("device_token") String deviceToken);

    /**
     * getWaitingCommentList and getWaitingEvalOrderCount hit the same path with the same city_id
     * query. Only the declared response type differs, so each call's response is parsed as either
     * a DecorEvaluateBean or a WaitingEvalOrderCountBean.
     */
    @POST("user/WaitingComment/")
    Call<ServerResponse<DecorEvaluateBean>> getWaitingCommentList(@Query("city_id") int city_id);

    @POST("user/WaitingComment/")
    Call<ServerResponse<WaitingEvalOrderCountBean>> getWaitingEvalOrderCount(@Query("city_id") int city_id);

    /**
     * The order id goes in the URL query string; no body fields are declared.
     */
    @POST("user/ConfirmCompleteTime/")
    Call<ServerResponse> confirmOrder(@Query("order_id") String order_id);

    /**
     * Each comment endpoint has two overloads. This multipart one sends the map as URL query
     * parameters plus a list of parts; the plain overload below sends only the query map. The
     * leading slash makes Retrofit resolve the path from the host root, dropping any path segment
     * of the base URL, unlike the paths written without it.
     */
    @Multipart
    @POST("/user/UpdateComment/")
    Call<ServerResponse> updateDecorComment(
            @QueryMap Map<String, String> parameters, @Part List<MultipartBody.Part> boList
    );

    /**
     * Use this overload when there are no parts to send; it is a plain POST with everything in the
     * query string.
     */
    @POST("/user/UpdateComment/")
    Call<ServerResponse> updateDecorComment(
            @QueryMap Map<String, String> parameters
    );

    @Multipart
    @POST("/user/AddComment/")
    Call<ServerResponse> addDecorComment(
            @QueryMap Map<String, String> parameters, @Part List<MultipartBody.Part> boList
    );

    @POST("/user/AddComment/")
    Call<ServerResponse> addDecorComment(
            @QueryMap Map<String, String> parameters
    );

    /**
     * Same overload pair as the decor comment methods, but under the material path.
     */
    @Multipart
    @POST("/material/AddComment/")
    Call<ServerResponse> addBuildComment(
            @QueryMap Map<String, String> parameters, @Part List<MultipartBody.Part> boList
    );

    @POST("/material/AddComment/")
    Call<ServerResponse> addBuildComment(
            @QueryMap Map<String, String> parameters
    );

    /**
     * updateAva, updateProfile, updateProfileAvatar and updateProfileInfo all post to
     * api/Setting/. The multipart ones send a single part and parse an AvatarBean, and the form
     * ones send every map entry as a field. Within each pair, the two methods differ only in Call
     * versus Single.
     */
    @Multipart
    @POST("api/Setting/")
    Call<ServerResponse<AvatarBean>> updateAva(@Part MultipartBody.Part part);

    /**
     * Retrofit converts each map value to a string for the form body, and throws if the map holds
     * a null value.
     */
    @FormUrlEncoded
    @POST("api/Setting/")
    Call<ServerResponse> updateProfile(@FieldMap Map<String, Object> fieldMap);

    @Multipart
    @POST("api/Setting/")
    Single<ServerResponse<AvatarBean>> updateProfileAvatar(@Part MultipartBody.Part part);

    @FormUrlEncoded
    @POST("api/Setting/")
    Single<ServerResponse<Object>> updateProfileInfo(@FieldMap Map<String, Object> fieldMap);

    /**
     * Only the mobile number is sent, as a form field; the reply is parsed as DailyBpModel.
     */
    @FormUrlEncoded
    @POST("tgjzapp/passport/credit/daily-credit")
    Single<ServerResponse<DailyBpModel>> dailySignIn(@Field("mobile") String mobile);

    /**
     * The mobile goes in the query string, and the leading slash again resolves from the host
     * root.
     */
    @POST("/account/passport/get-account-id-by-mobile")
    Call<ServerResponse<AccountBean>> getAccountId(@Query("mobile") String mobile);

    @GET("profile/account/register/remind")
    Single<ServerResponse<RegisterCouponModel>> getRegisterCoupon();

    /**
     * getAccountIndex and the deprecated getHomeIndex below read the same path into HomeIndexBean.
     * The newer one uses GET and returns a Single; the older one uses POST and returns a Call.
     */
    @GET("profile/home/index")
    Single<ServerResponse<HomeIndexBean>> getAccountIndex(@Query("user_id") String accountId, @Query("city") String cityName);

    @Deprecated
    @POST("profile/home/index")
    Call<ServerResponse<HomeIndexBean>> getHomeIndex(@Query("user_id") String userId, @Query("city") String cityName);

    @POST("profile/inbox/activity/popup-by-test")
    Single<ServerResponse<StyleTestPopBean>> getStyleTestPop();

    @POST("/dati/app-bonus/get-bonus-logs")
    Call<ServerResponse<MyDecorFundBean>> getMyDecorFund();

    @POST("coupons/information/")
    Call<ServerResponse<CouponsInformationBean>> getCouponsInformation();

    /**
     * The three login methods each send uuid plus one set of credentials as form fields and parse
     * the result as UserBean. The sets are captcha with entry_id, password with entry_id, or the
     * wx_open_id and wx_union_id pair with avatar and nickname.
     */
    @FormUrlEncoded
    @POST("profile/account/passport/login-with-captcha/")
    Single<ServerResponse<UserBean>> loginWithCode(@Field("uuid") String uuid, @Field("mobile") String mobile, @Field("captcha") String captcha, @Field("entry_id") String entry_id);

    @FormUrlEncoded
    @POST("profile/account/passport/login/")
    Single<ServerResponse<UserBean>> loginWithMobile(@Field("uuid") String uuid, @Field("mobile") String mobile, @Field("password") String password, @Field("entry_id") String entry_id);

    @FormUrlEncoded
    @POST("profile/account/passport/login-with-union")
    Single<ServerResponse<UserBean>> loginWithWechat(@Field("uuid") String uuid, @Field("wx_open_id") String wxOpenId, @Field("wx_union_id") String wxUnionId, @Field("avatar") String avatar, @Field("nickname") final String nickname);

    /**
     * bindWeChat and bindWechat post the same single field to the same path, one returning a
     * Single and one a Call; their names differ only in letter case.
     */
    @FormUrlEncoded
    @POST("profile/account/register/bind-wechat/")
    Single<ServerResponse> bindWeChat(@Field("wx_union_id") String wx_union_id);

    /**
     * Sends the profile details, both wx ids, mobile, captcha, uuid and entry_id as form fields in
     * one request, and returns the resulting UserBean.
     */
    @FormUrlEncoded
    @POST("profile/account/register/bind-mobile")
    Single<ServerResponse<UserBean>> bindWithMobile(@Field("avatar") String avatar, @Field("nickname") String nickname, @Field("wx_union_id") String wxUnionId, @Field("wx_open_id") String wxOpenId, @Field("mobile") String mobile, @Field("captcha") String captcha, @Field("uuid") String uuid, @Field("entry_id") String entry_id);

    @FormUrlEncoded
    @POST("profile/account/register/bind-wechat/")
    Call<ServerResponse> bindWechat(@Field("wx_union_id") String wxUnionId);

    @POST("profile/account/address/get-all/")
    Call<ServerResponse<List<AddressBean>>> getAddressList();

    @POST("profile/account/address/add/")
    Call<ServerResponse> addAddress(@Query("name") String name, @Query("mobile") String mobile,
                                    @Query("address") String address, @Query("province") String province,
                                    @Query("city") String city, @Query("area") String area
    );

    /**
     * Takes the same query fields as addAddress, plus the id of the address to change and an
     * is_default int.
     */
    @POST("profile/account/address/edit/")
    Call<ServerResponse> editAddress(@Query("id") int address_id, @Query("name") String name,
                                     @Query("mobile") String mobile, @Query("address") String address,
                                     @Query("is_default") int isDefault, @Query("province") String province,
                                     @Query("city") String city, @Query("area") String area
    );

    @POST("profile/account/address/delete/")
    Call<ServerResponse> deleteAddress(@Query("id") int address_id);

    @POST("profile/account/register/captcha/")
    Single<ServerResponse> sendSMSVerifyCode(@Query("uuid") String uuid, @Query("mobile") String mobile, @Query("kind") String kind);

    @POST("profile/account/register/reset")
    Single<ServerResponse> resetPassword(@Query("uuid") String uuid, @Query("mobile") String mobile, @Query("password") String password, @Query("captcha") String captcha);

    /**
     * The VIP index is parsed into VipPrivilegeBean, the same type that HomeIndexBean holds under
     * its vip key.
     */
    @POST("profile/vip/index")
    Call<ServerResponse<VipPrivilegeBean>> getVipType();

    @POST("profile/vip/history")
    Call<ServerResponse<List<HistoryRightsBean>>> getHistoryRight();

    /**
     * getVipGift and applyTokenGoods both take the same int order id. applyTokenGoods also sends
     * the issue id, a name, a mobile and an address as form fields.
     */
    @FormUrlEncoded
    @POST("profile/vip/gift")
    Call<ServerResponse<VipGiftBean>> getVipGift(@Field("order_id") int orderId);

    @FormUrlEncoded
    @POST("profile/vip/apply-gift")
    Call<ServerResponse> applyTokenGoods(@Field("order_id") int orderId, @Field("issue_id") int issueId,
                                         @Field("name") String name, @Field("mobile") String mobile,
                                         @Field("address") String address);

    @POST("profile/vip/scan")
    Call<ServerResponse<ScanBean>> getScan();
}
