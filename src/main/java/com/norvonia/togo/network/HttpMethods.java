/*
 * Exposes the older screens' server requests as one lazily created singleton. TogoService declares
 * each endpoint for Retrofit; Gson turns the JSON answers into the bean types and the RxJava 2
 * adapter returns each call as an Observable. Every public method builds one such Observable and
 * hands it to toSubscribe, which runs it on the io scheduler and delivers on the main thread.
 * Delivery goes either to an RxJava 2 Observer or, through observerOf, to an RxJava 1 Subscriber.
 * The base address comes from getBaseUrl, read once when the singleton is built, and all requests
 * share one client with a 10-second connect timeout.
 */
package com.norvonia.togo.network;

import com.eldedor.app.model.base.BaseLogic;
import com.norvonia.togo.bean.AboutCollectEntity;
import com.norvonia.togo.bean.DeleteListBean;
import com.norvonia.togo.bean.HomeAccountBean;
import com.norvonia.togo.bean.CityEntity;
import com.norvonia.togo.bean.ConstructionOrderEntity;
import com.norvonia.togo.bean.DelayPayEntity;
import com.norvonia.togo.bean.EnsurePayEntity;
import com.norvonia.togo.bean.Order;
import com.norvonia.togo.bean.PasswordEntity;
import com.norvonia.togo.bean.PaymentEntity;
import com.norvonia.togo.bean.Status;
import com.norvonia.togo.bean.butler.ButlerStatus;
import com.norvonia.togo.bean.comment.CommentBean;
import com.norvonia.togo.bean.CollectBuildInfo;
import com.norvonia.togo.bean.CollectCompanyInfo;
import com.norvonia.togo.bean.CollectExperienceInfo;
import com.norvonia.togo.bean.CollectPictureInfo;
import com.norvonia.togo.bean.CollectRealcaseInfo;
import com.norvonia.togo.bean.CollectStatus;
import com.norvonia.togo.bean.ConstrutOrderDetailsEntity;
import com.norvonia.togo.bean.DecorationEffectCategory;
import com.norvonia.togo.bean.DecorationEffectDetailEntity;
import com.norvonia.togo.bean.DecorationEffectListEntity;
import com.norvonia.togo.bean.DecorationExpStatusDetail;
import com.norvonia.togo.bean.DecorationExperienceCategory;
import com.norvonia.togo.bean.DecorationExperienceHomePage;
import com.norvonia.togo.bean.DecoCompanyListEntity;
import com.norvonia.togo.bean.GetDesignEntity;
import com.norvonia.togo.bean.LiveSiteDetailsEntity;
import com.norvonia.togo.bean.LiveSiteListEntity;
import com.norvonia.togo.bean.PerfectInformationSuccess;
import com.norvonia.togo.bean.MyActivityEntity;
import com.norvonia.togo.bean.ProvinceCityEntity;
import com.norvonia.togo.bean.IPCityTest;
import com.norvonia.togo.bean.RecommendBean;
import com.norvonia.togo.bean.TopPhotoEntity;
import com.norvonia.togo.event.ActivityBean;
import com.norvonia.togo.bean.CaseEntity;
import com.norvonia.togo.bean.MicroDecorCase;
import com.norvonia.togo.bean.aabse.BaseBean;
import com.norvonia.togo.bean.test.Test_Agent;
import com.norvonia.togo.bean.RealCaseDetailsEntity;
import com.norvonia.togo.bean.TopTenCompanyEntity;
import com.norvonia.togo.bean.ServiceNumberInfo;
import com.norvonia.togo.bean.GroupUrlBean;
import com.norvonia.togo.bean.CityForward;
import com.norvonia.togo.bean.butler.ButlerModel;
import com.norvonia.togo.bean.material.MaterialBean;
import com.norvonia.togo.bean.ShareUrlBean;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.bean.UserDetail;
import com.norvonia.togo.coupon.bean.CouponCount;
import com.norvonia.togo.coupon.bean.CouponInfo;
import com.norvonia.togo.coupon.bean.OpenCity;
import com.norvonia.togo.coupon.bean.UserCouponSuccess;
import com.norvonia.togo.bean.WalletBalance;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * 旧页面的接口请求. 服务器地址与 app 的数据层相同 (设置 decor.base.url)
 */
public class HttpMethods {
    /**
     * The last fallback for the server address, used only when BaseLogic reports none and the
     * decor.base.url system property is unset too.
     */
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8590/";

    /**
     * volatile makes the double-checked locking in getInstance sound: a thread that reads a
     * non-null instance also sees its service field fully set.
     */
    private static volatile HttpMethods instance;
    /**
     * Built once, by the constructor, from the base address of that moment; a later change of the
     * setting does not reach this singleton.
     */
    private final TogoService service;

    interface TogoService {
        /**
         * Fetched with no parameters; Gson fills DecorationExperienceHomePage from the JSON
         * answer.
         */
        @GET("jy/index/")
        Observable<DecorationExperienceHomePage> getDecorationExperienceHomePage();

        @GET("jy/GetAttr/")
        Observable<DecorationExperienceCategory> getDecorationExperienceCategory();

        /**
         * Sends category as a query parameter; with null the parameter is left out and the server
         * sees no category.
         */
        @GET("jy/GetAttrDetail/")
        Observable<DecorationExpStatusDetail> getDecorationExperienceCategoryDetail(@Query("category") String category);

        /**
         * Asks whether one article is collected for the user; the four fields go in the form body
         * and the answer is parsed as CollectStatus.
         */
        @FormUrlEncoded
        @POST("api/IsArticleCollection/")
        Observable<CollectStatus> getIsCollect(@Field("user_id") String userId, @Field("skey") String skey,
                                               @Field("app_name") String appName, @Field("article_id") String articleId);

        /**
         * Posts to the same AddCollection path as addCollection but sends topic_id as a fixed
         * field. Here topic_id comes before app_name, and the doAllTopicCollect wrapper follows
         * that order.
         */
        @FormUrlEncoded
        @POST("api/AddCollection/")
        Observable<AboutCollectEntity> doAllTopicCollect(@Field("user_id") String userId, @Field("skey") String skey,
                                                         @Field("topic_id") String topicId, @Field("app_name") String appName);

        /**
         * The user's activities for a city; tel is sent as a separate form field alongside the
         * user_id and skey pair.
         */
        @FormUrlEncoded
        @POST("api/GetMyActivity/")
        Observable<MyActivityEntity> getAllMyActivity(@Field("user_id") String userId, @Field("skey") String skey,
                                                      @Field("app_name") String appName, @Field("city_name") String cityName,
                                                      @Field("tel") String tel);

        /**
         * Login: mobile and password go in the form body as passed in, with uuid and app_name; the
         * answer is a User whose data carries user_id and skey.
         */
        @FormUrlEncoded
        @POST("passport/UserSignIn/")
        Observable<User> getLogin(@Field("mobile") String mobile, @Field("password") String password,
                                  @Field("uuid") String uuid, @Field("app_name") String appName);

        /**
         * Registration sends the same four fields as getForgetPassword, each to its own path, and
         * both answers are parsed into User.
         */
        @FormUrlEncoded
        @POST("passport/UserRegister/")
        Observable<User> getRegister(@Field("mobile") String mobile, @Field("password") String password,
                                     @Field("verified_code") String verifiedCode, @Field("token") String token);

        /**
         * Password change with mobile, new password, verified_code and token; the answer is parsed
         * into User, as for login.
         */
        @FormUrlEncoded
        @POST("passport/UserChangePwd/")
        Observable<User> getForgetPassword(@Field("mobile") String mobile, @Field("password") String password,
                                           @Field("verified_code") String verifiedCode, @Field("token") String token);

        /**
         * Nine form fields, from usid and third_platform through to nickname and avatar; the
         * wrapper passes them in this same order, and the answer is a User.
         */
        @FormUrlEncoded
        @POST("passport/UserBindThirdPlatform/")
        Observable<User> getLoginBindMobile(@Field("usid") String usid, @Field("third_platform") String thirdPlatform,
                                            @Field("mobile") String mobile, @Field("uuid") String uuid,
                                            @Field("app_name") String appName, @Field("verified_code") String verifiedCode,
                                            @Field("token") String token, @Field("nickname") String nickname,
                                            @Field("avatar") String avatar);

        // 收藏: 加入 (按所收藏之物的 id 参数), 取消 (按收藏 id 或所收藏之物的 id), 各类收藏列表
        @FormUrlEncoded
        @POST("api/AddCollection/")
        Observable<AboutCollectEntity> addCollection(@Field("user_id") String userId, @Field("skey") String skey,
                                                     @Field("app_name") String appName, @FieldMap Map<String, String> thing);

        @FormUrlEncoded
        @POST("api/CancelCollection/")
        Observable<AboutCollectEntity> cancelCollection(@Field("user_id") String userId, @Field("skey") String skey,
                                                        @Field("app_name") String appName, @FieldMap Map<String, String> thing);

        /**
         * GetCollection is declared five times with the same path and fields, and only the result
         * type differs, so Gson parses each collection list into its own bean. The type field
         * selects which list the server returns, so callers must pair the type with the matching
         * method.
         */
        @FormUrlEncoded
        @POST("api/GetCollection/")
        Observable<CollectBuildInfo> getAllCollectBuild(@Field("user_id") String userId, @Field("skey") String skey,
                                                        @Field("app_name") String appName, @Field("type") String type);

        @FormUrlEncoded
        @POST("api/GetCollection/")
        Observable<CollectCompanyInfo> getAllCollectCompany(@Field("user_id") String userId, @Field("skey") String skey,
                                                            @Field("app_name") String appName, @Field("type") String type);

        @FormUrlEncoded
        @POST("api/GetCollection/")
        Observable<CollectExperienceInfo> getAllCollectExperience(@Field("user_id") String userId, @Field("skey") String skey,
                                                                  @Field("app_name") String appName, @Field("type") String type);

        @FormUrlEncoded
        @POST("api/GetCollection/")
        Observable<CollectPictureInfo> getAllCollectPicture(@Field("user_id") String userId, @Field("skey") String skey,
                                                            @Field("app_name") String appName, @Field("type") String type);

        @FormUrlEncoded
        @POST("api/GetCollection/")
        Observable<CollectRealcaseInfo> getAllCollectRealcase(@Field("user_id") String userId, @Field("skey") String skey,
                                                              @Field("app_name") String appName, @Field("type") String type);

        /**
         * One construction order, looked up by order_no for the user named by user_id and skey.
         */
        @FormUrlEncoded
        @POST("user/GetConstructOrderDetail/")
        Observable<ConstrutOrderDetailsEntity> getConstructDetails(@Field("user_id") String userId, @Field("skey") String skey,
                                                                  @Field("app_name") String appName, @Field("order_no") String orderNo);

        /**
         * No parameters; wrappers exist for both Observer and Subscriber callers.
         */
        @GET("region/GetProvinceCity/")
        Observable<ProvinceCityEntity> getAllProvinceCity();

        // 启动页: 微装修选项, 按 IP 的城市, 测试
        @GET("api/WzxApplyOption/")
        Observable<MicroDecorCase> getMicroDecorOption();

        /**
         * Retrofit keeps the generic return type, so Gson reads data as IPCityTest inside
         * BaseBean.
         */
        @GET("api/GetIPCity/")
        Observable<BaseBean<IPCityTest>> getCurrentIPCity();

        @GET("api/Test/")
        Observable<Test_Agent> getTest();

        // 实景案例列表: 按户型、风格筛选, 分页
        @FormUrlEncoded
        @POST("api/GetRealCaseList/")
        Observable<CaseEntity> gerAllCase(@Field("housetype") String houseType, @Field("style") String style,
                                          @Field("page") int page, @Field("user_id") String userId);

        // 旧首页: 焦点图, 活动区, 热门案例, 家具团购链接
        @GET("api/IndexFocus/")
        Observable<TopPhotoEntity> getTopMovie(@Query("city_name") String cityName, @Query("version") String version,
                                               @Query("platform") String platform);

        /**
         * Gson parses the answer into event.ActivityBean, whose data holds search, listBean and
         * big.
         */
        @GET("activity/")
        Observable<ActivityBean> getActivityArea(@Query("city_name") String cityName);

        /**
         * Takes no city name, unlike the other home-page requests here.
         */
        @GET("activity/Recommend/")
        Observable<RecommendBean> getRecommendArea();

        /**
         * The furniture link comes back in the shared Status type, keyed by city name.
         */
        @GET("activity/Furniture/")
        Observable<Status> getFurniture(@Query("city_name") String cityName);

        /**
         * A POST with no body parameters, for which Retrofit sends an empty body. HttpJsonMethods
         * calls the same path to get the raw text instead of a ServiceNumberInfo.
         */
        @POST("provider/GetTotalApplyNum/")
        Observable<ServiceNumberInfo> getAllService();

        /**
         * provider/ApplyDesign/ is declared three times, overloaded by count: ten fields here,
         * level added in the next and level plus remark in the third. Every parameter is a string,
         * so size, budget and start_date go as the caller formats them.
         */
        @FormUrlEncoded
        @POST("provider/ApplyDesign/")
        Observable<GetDesignEntity> getAllDesign(@Field("name") String name, @Field("mobile") String mobile,
                                                 @Field("province_id") String provinceId, @Field("city_id") String cityId,
                                                 @Field("size") String size, @Field("community") String community,
                                                 @Field("budget") String budget, @Field("start_date") String startDate,
                                                 @Field("type") String type, @Field("source") String source);

        /** 在线报价: 免费设计的申请, 加上装修档次 (1 起), 回答带出估价 */
        @FormUrlEncoded
        @POST("provider/ApplyDesign/")
        Observable<GetDesignEntity> getAllDesign(@Field("name") String name, @Field("mobile") String mobile,
                                                 @Field("province_id") String provinceId, @Field("city_id") String cityId,
                                                 @Field("size") String size, @Field("community") String community,
                                                 @Field("budget") String budget, @Field("start_date") String startDate,
                                                 @Field("type") String type, @Field("source") String source,
                                                 @Field("level") String level);

        /** 活动申请 (带备注) */
        @FormUrlEncoded
        @POST("provider/ApplyDesign/")
        Observable<GetDesignEntity> getAllDesignForRemark(@Field("name") String name, @Field("mobile") String mobile,
                                                          @Field("province_id") String provinceId, @Field("city_id") String cityId,
                                                          @Field("size") String size, @Field("community") String community,
                                                          @Field("budget") String budget, @Field("start_date") String startDate,
                                                          @Field("type") String type, @Field("source") String source,
                                                          @Field("level") String level, @Field("remark") String remark);

        /** 申请成功后补充的小区, 户型, 面积, 预算 */
        @FormUrlEncoded
        @POST("api/UpdateApplyInformation/")
        Observable<PerfectInformationSuccess> getAllPerfectInformation(@Field("mobile") String mobile,
                                                                       @Field("community") String community,
                                                                       @Field("housestyle") String houseStyle,
                                                                       @Field("area") String area, @Field("budget") String budget);

        /** 一个装修实景案例 */
        @FormUrlEncoded
        @POST("api/GetCaseDetailById/")
        Observable<RealCaseDetailsEntity> getAllRealCaseDetails(@Field("case_id") int id, @Field("user_id") String userId,
                                                                @Field("skey") String skey, @Field("app_name") String appName);

        /** 工地实拍列表 */
        @GET("api/GetBuildList/")
        Observable<LiveSiteListEntity> getAllLiveSiteList();

        /** 一个城市的十强装修公司 */
        @GET("api/GetTopTenProvider/")
        Observable<TopTenCompanyEntity> getTopTenCompany(@Query("city_name") String cityName);

        /** 领一张城市的优惠券 */
        @FormUrlEncoded
        @POST("coupon/Apply/")
        Observable<UserCouponSuccess> applyCoupon(@Field("user_id") String userId, @Field("skey") String skey,
                                                  @Field("app_name") String appName, @Field("city_id") String cityId);

        /** 一个城市的装修公司 */
        @GET("api/GetProviderList/")
        Observable<DecoCompanyListEntity> getAllCompany(@Query("city_id") String cityId);

        /** 一个工地的实拍 */
        @FormUrlEncoded
        @POST("api/GetBuildDetail/")
        Observable<LiveSiteDetailsEntity> getAllLiveSiteDetails(@Field("build_id") int id, @Field("user_id") String userId,
                                                                @Field("skey") String skey, @Field("app_name") String appName);

        // 优惠券: 开通的城市, 我的优惠券 (status 1 未使用, 5 已使用, 10 已过期; 可按品类), 使用一张
        @GET("coupon/GetOpenCouponCity/")
        Observable<OpenCity> getOpenCityList();

        /**
         * status and category_id narrow the list; a null category_id is left out of the form.
         */
        @FormUrlEncoded
        @POST("coupon/GetList/")
        Observable<CouponInfo> getAllCouponList(@Field("user_id") String userId, @Field("skey") String skey,
                                                @Field("app_name") String appName, @Field("status") String status,
                                                @Field("category_id") String categoryId, @Field("city_id") String cityId);

        /** 我的优惠券张数 (status 1 未使用) */
        @FormUrlEncoded
        @POST("coupon/GetCount/")
        Observable<CouponCount> getAllCouponCount(@Field("user_id") String userId, @Field("skey") String skey,
                                                  @Field("app_name") String appName, @Field("status") String status,
                                                  @Field("city_id") String cityId);

        /** 用户的详细资料 (余额) */
        @FormUrlEncoded
        @POST("user/GetUserDetail/")
        Observable<UserDetail> getUserDetail(@Field("user_id") int userId, @Field("skey") String skey,
                                             @Field("app_name") String appName);

        /**
         * Uses one coupon by coupon_id; the answer has the same UserCouponSuccess shape as
         * applyCoupon's.
         */
        @FormUrlEncoded
        @POST("coupon/UseIt/")
        Observable<UserCouponSuccess> useAllCoupon(@Field("user_id") String userId, @Field("skey") String skey,
                                                   @Field("app_name") String appName, @Field("coupon_id") String couponId);

        /**
         * user_id is an int here, as in getUserDetail, while the other requests take it as a
         * String; in the form both are sent as text.
         */
        @FormUrlEncoded
        @POST("user/GetFunds/")
        Observable<WalletBalance> getFunds(@Field("user_id") int userId, @Field("skey") String skey,
                                           @Field("app_name") String appName);
        /**
         * Group-share information for a city name, parsed into GroupUrlBean.
         */
        @GET("api/GetGroupShare/")
        Observable<GroupUrlBean> getGroupUrlInfo(@Query("city_name") String cityName);

        // 团建材: 城市的建材活动 (MaterialsFragment2)
        @GET("api/GetCityActivity/")
        Observable<MaterialBean> getCityActivity(@Query("city_name") String cityName);

        // 团建材网页 tab 的分享信息 (MaterialsFragment1)
        @GET("api/GetCityForward/")
        Observable<CityForward> getCityForward(@Query("city_name") String cityName);

        // 旧首页管家 tab 的推荐: 报价、贷款、装修公司、品牌、效果图和装修经验
        @GET("housekeeper/GetRecommend/")
        Observable<ButlerModel> getButlerRecommend(@Query("city_name") String cityName);

        /**
         * Keyed by city_id and flag, both sent as query parameters; a null one is not sent.
         */
        @GET("api/GetShareInfo/")
        Observable<ShareUrlBean> getShareInfo(@Query("city_id") String cityId, @Query("flag") String flag);

        // 订单查询: 建材订单, 施工订单列表, 延期付款, 拆单, 支付验证码, 余额/网银支付
        @FormUrlEncoded
        @POST("user/GetOrder/")
        Observable<Order> getOrder(@Field("user_id") String userId, @Field("skey") String skey, @Field("app_name") String appName);

        /**
         * Uses the same three identity fields as getOrder.
         */
        @FormUrlEncoded
        @POST("user/GetConstructOrderList/")
        Observable<ConstructionOrderEntity> getConsOrderList(@Field("user_id") String userId, @Field("skey") String skey, @Field("app_name") String appName);

        /**
         * One order_no, with password sent as a form field beside it.
         */
        @FormUrlEncoded
        @POST("user/DelayPay/")
        Observable<DelayPayEntity> doDelayPay(@Field("user_id") String userId, @Field("skey") String skey, @Field("app_name") String appName,
                                              @Field("order_no") String orderNo, @Field("password") String password);

        /**
         * Answers with EnsurePayEntity, the same type as the bank payment.
         */
        @FormUrlEncoded
        @POST("user/SeparateOrder/")
        Observable<EnsurePayEntity> doTakeApart(@Field("user_id") String userId, @Field("skey") String skey, @Field("app_name") String appName, @Field("order_no") String orderNo);

        /**
         * Asks for the pay code of one order_no; the answer is a PasswordEntity.
         */
        @FormUrlEncoded
        @POST("user/GetPayCode/")
        Observable<PasswordEntity> getPassword(@Field("user_id") String userId, @Field("skey") String skey, @Field("app_name") String appName, @Field("order_no") String orderNo);

        /**
         * pay_type and pay_code are ints, sent as decimal text; ensureBankPay posts to the same
         * path without pay_code and parses a different type.
         */
        @FormUrlEncoded
        @POST("user/PayConstructOrder/")
        Observable<PaymentEntity> ensurePay(@Field("user_id") String userId, @Field("skey") String skey, @Field("app_name") String appName, @Field("order_no") String orderNo,
                                            @Field("pay_type") int payType, @Field("pay_code") int payCode);

        @FormUrlEncoded
        @POST("user/PayConstructOrder/")
        Observable<EnsurePayEntity> ensureBankPay(@Field("user_id") String userId, @Field("skey") String skey, @Field("app_name") String appName, @Field("order_no") String orderNo,
                                                  @Field("pay_type") int payType);

        // 装修评价: 待评价的订单, 确认完工
        @FormUrlEncoded
        @POST("user/Comment/")
        Observable<CommentBean> getCommentInfo(@Field("user_id") String userId, @Field("skey") String skey, @Field("app_name") String appName);

        /**
         * Confirms one order by order_id; the answer is the shared Status type.
         */
        @FormUrlEncoded
        @POST("user/ConfirmOrder/")
        Observable<Status> confirmOrder(@Field("user_id") String userId, @Field("skey") String skey, @Field("app_name") String appName, @Field("order_id") String orderId);

        @GET("region/GetOpenCity/")
        Observable<CityEntity> getAllCity();

        /**
         * Reads the appointment count with GET, while the POST that follows adds one and answers
         * with the same ButlerStatus shape.
         */
        @GET("housekeeper/GetAppointmentNumbers/")
        Observable<ButlerStatus> getAppointmentNumber();

        /**
         * A POST with no parameters, for which Retrofit sends an empty body.
         */
        @POST("housekeeper/AddAppointmentNumber/")
        Observable<ButlerStatus> addAppointmentNumber();

        // 记账本: 账目首页 (总额、按时间和按分类的账目), 删除一笔
        @FormUrlEncoded
        @POST("account/")
        Observable<HomeAccountBean> getAccountHomePage(@Field("user_id") String userId, @Field("skey") String skey, @Field("app_name") String appName);

        /**
         * Deletes the entry named by account_id for the user named by user_id and skey.
         */
        @FormUrlEncoded
        @POST("account/DeleteAccount/")
        Observable<DeleteListBean> deleteListData(@Field("user_id") String userId, @Field("skey") String skey, @Field("app_name") String appName, @Field("account_id") String accountId);

        // 装修效果图: 筛选类别, 按类别筛选的一页图片 (page 从 1 起), 一张图和与它同一筛选的图片
        @GET("meitu/GetPictureAttr/")
        Observable<DecorationEffectCategory> getDecorationEffectCategory();

        /**
         * Each of space_id, part_id, style_id and color_id is a query parameter that is left out
         * when null; page is an int sent as decimal text.
         */
        @GET("meitu/GetPictureDetail/")
        Observable<DecorationEffectListEntity> getDecorationEffectListEntity(@Query("space_id") String spaceId, @Query("part_id") String partId,
                                                                           @Query("style_id") String styleId, @Query("color_id") String colorId,
                                                                           @Query("page") int page);

        /**
         * Sends id, user_id and the four filter ids as query parameters, with no skey; null
         * filters are left out, as in the list request.
         */
        @GET("meitu/GetPictureInfo/")
        Observable<DecorationEffectDetailEntity> getDecorationEffectDetail(@Query("id") String id, @Query("user_id") String userId,
                                                                           @Query("space_id") String spaceId, @Query("part_id") String partId,
                                                                           @Query("style_id") String styleId, @Query("color_id") String colorId);
    }

    private HttpMethods() {
        // Read once here; the singleton keeps this address for its lifetime.
        String baseUrl = getBaseUrl();
        // Only the connect timeout is set, to 10 seconds; the read and write timeouts keep
        // OkHttp's defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
        // Gson converts the answers into the bean types, and the RxJava 2 adapter lets TogoService
        // methods return Observable; create builds the proxy that implements them.
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(TogoService.class);
    }

    /**
     * The one setting's server address (BaseLogic's, else decor.base.url), ending in "/"; the
     * old screens' direct OkHttp requests go to paths under it too.
     */
    public static String getBaseUrl() {
        // BaseLogic's address wins when it has one; a null falls through to the system property.
        String baseUrl = BaseLogic.getBaseUrl();
        if (baseUrl == null) {
            // Uses the decor.base.url system property, or DEFAULT_BASE_URL when that is unset too.
            baseUrl = System.getProperty("decor.base.url", DEFAULT_BASE_URL);
        }
        // Retrofit requires a base address that ends in "/", so one ending in "api" becomes
        // "api/", while one already ending in "/" is kept as is.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return baseUrl;
    }

    public static HttpMethods getInstance() {
        // The first check, without the lock, keeps later calls cheap. The second check, inside the
        // lock, stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (HttpMethods.class) {
                if (instance == null) {
                    instance = new HttpMethods();
                }
            }
        }
        return instance;
    }

    /**
     * Shared tail of every Observer request. Nothing is returned, so the only way to cancel is the
     * Disposable the observer receives in onSubscribe.
     */
    private <T> void toSubscribe(Observable<T> observable, Observer<T> observer) {
        // subscribeOn runs the network call on the io pool, and observeOn delivers onNext, onError
        // and onComplete on the main thread, so observers may touch views. Retrofit's Observable
        // emits one parsed answer and completes, or emits an error; a non-2xx answer arrives as
        // HttpException.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** The older screens' RxJava 1 subscribers get the same answers; unsubscribing drops the request. */
    private <T> void toSubscribe(Observable<T> observable, final Subscriber<T> subscriber) {
        // Same scheduling as the Observer form; the subscriber sees the answer only through
        // observerOf.
        toSubscribe(observable, observerOf(subscriber));
    }

    /** An RxJava 1 subscriber heard as an Observer: it gets each answer, and unsubscribing disposes. */
    static <T> Observer<T> observerOf(final Subscriber<T> subscriber) {
        // Package-private so that HttpJsonMethods can reuse the same adaptation.
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Ties the RxJava 1 subscription to the RxJava 2 one: when the subscriber
                // unsubscribes, the Disposable is disposed and Retrofit cancels the HTTP call.
                subscriber.add(Subscriptions.create(d::dispose));
            }

            @Override
            public void onNext(T t) {
                subscriber.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are forwarded unchanged, including HttpException for non-2xx answers.
                subscriber.onError(e);
            }

            @Override
            public void onComplete() {
                // RxJava 1 names completion onCompleted; it is not called after onError.
                subscriber.onCompleted();
            }
        };
    }

    public void getDecorationExperienceHomePage(Observer<DecorationExperienceHomePage> observer) {
        // Every wrapper below has this shape: build the TogoService call from the given arguments
        // and pass it to toSubscribe. The callback comes first, and the remaining arguments follow
        // the service method's order unless noted.
        toSubscribe(service.getDecorationExperienceHomePage(), observer);
    }

    public void getDecorationExperienceCategory(Observer<DecorationExperienceCategory> observer) {
        toSubscribe(service.getDecorationExperienceCategory(), observer);
    }

    public void getDecorationExperienceCategoryDetail(Observer<DecorationExpStatusDetail> observer, String category) {
        // A null category reaches Retrofit and is dropped from the query.
        toSubscribe(service.getDecorationExperienceCategoryDetail(category), observer);
    }

    public void getIsCollect(Observer<CollectStatus> observer, String userId, String skey, String appName, String articleId) {
        toSubscribe(service.getIsCollect(userId, skey, appName, articleId), observer);
    }

    public void doAllTopicCollect(Observer<AboutCollectEntity> observer, String userId, String skey, String topicId, String appName) {
        // topicId comes before appName here, matching the field order of the service method.
        toSubscribe(service.doAllTopicCollect(userId, skey, topicId, appName), observer);
    }

    public void getLogin(Observer<User> observer, String mobile, String password, String uuid, String appName) {
        toSubscribe(service.getLogin(mobile, password, uuid, appName), observer);
    }

    public void getRegister(Observer<User> observer, String mobile, String password, String verifiedCode, String token) {
        toSubscribe(service.getRegister(mobile, password, verifiedCode, token), observer);
    }

    public void getForgetPassword(Observer<User> observer, String mobile, String password, String verifiedCode, String token) {
        // Differs from getRegister only in the path it reaches; the four arguments are the same.
        toSubscribe(service.getForgetPassword(mobile, password, verifiedCode, token), observer);
    }

    public void getLoginBindMobile(Observer<User> observer, String usid, String thirdPlatform, String mobile, String uuid,
                                   String appName, String verifiedCode, String token, String nickname, String avatar) {
        // All nine values go straight through in the declared order, and a null one is left out of
        // the form.
        toSubscribe(service.getLoginBindMobile(usid, thirdPlatform, mobile, uuid, appName, verifiedCode, token, nickname, avatar), observer);
    }

    public void getAllMyActivity(Observer<MyActivityEntity> observer, String userId, String skey, String appName,
                                 String cityName, String tel) {
        // tel is the last argument and the last form field.
        toSubscribe(service.getAllMyActivity(userId, skey, appName, cityName, tel), observer);
    }

    public void doAllCancelCollect(Observer<AboutCollectEntity> observer, String userId, String skey, String appName, String collectionId) {
        // The map holds one entry, collection_id mapped to the given id; a null id is rejected by
        // Retrofit's @FieldMap and fails the request.
        toSubscribe(service.cancelCollection(userId, skey, appName, Collections.singletonMap("collection_id", collectionId)), observer);
    }

    public void doAllDeleteCollect(Observer<AboutCollectEntity> observer, String userId, String skey, String appName, String collectionId) {
        // Sends exactly the same request as doAllCancelCollect: CancelCollection with
        // collection_id.
        toSubscribe(service.cancelCollection(userId, skey, appName, Collections.singletonMap("collection_id", collectionId)), observer);
    }

    public void doAllDeleteRealCaseCollect(Observer<AboutCollectEntity> observer, String userId, String realcaseId, String skey, String appName) {
        // Cancels by the case's own id under realcase_id rather than by collection id. The id
        // comes before skey in this wrapper, while the add wrappers take skey first; both are
        // Strings, so a swap still compiles.
        toSubscribe(service.cancelCollection(userId, skey, appName, Collections.singletonMap("realcase_id", realcaseId)), observer);
    }

    public void doAllDeleteLiveSiteCollect(Observer<AboutCollectEntity> observer, String userId, String buildId, String skey, String appName) {
        // The build_id form of the cancel, with the same id-before-skey order.
        toSubscribe(service.cancelCollection(userId, skey, appName, Collections.singletonMap("build_id", buildId)), observer);
    }

    public void doAllDeleteDetailCompanyCollect(Observer<AboutCollectEntity> observer, String userId, String providerId, String skey, String appName) {
        // The provider_id form of the cancel, again with the id before skey.
        toSubscribe(service.cancelCollection(userId, skey, appName, Collections.singletonMap("provider_id", providerId)), observer);
    }

    public void doAllRealCaseCollect(Observer<AboutCollectEntity> observer, String userId, String skey, String realcaseId, String appName) {
        // Adds by realcase_id; in each add wrapper the id follows skey and comes before appName.
        toSubscribe(service.addCollection(userId, skey, appName, Collections.singletonMap("realcase_id", realcaseId)), observer);
    }

    public void doAllSinglemapCollect(Observer<AboutCollectEntity> observer, String userId, String skey, String pictureId, String appName) {
        // Adds a picture under the key picture_id.
        toSubscribe(service.addCollection(userId, skey, appName, Collections.singletonMap("picture_id", pictureId)), observer);
    }

    public void doAllArticleCollect(Observer<AboutCollectEntity> observer, String userId, String skey, String jingyanId, String appName) {
        // Adds an article under jingyan_id, a different key from the topic_id that
        // doAllTopicCollect sends.
        toSubscribe(service.addCollection(userId, skey, appName, Collections.singletonMap("jingyan_id", jingyanId)), observer);
    }

    public void doAllCompanyCollect(Observer<AboutCollectEntity> observer, String userId, String skey, String providerId, String appName) {
        // Adds a company under provider_id, the same key that its cancel uses.
        toSubscribe(service.addCollection(userId, skey, appName, Collections.singletonMap("provider_id", providerId)), observer);
    }

    public void doAllLivesiteCollect(Observer<AboutCollectEntity> observer, String userId, String skey, String buildId, String appName) {
        // Adds a site under build_id, matching the key of doAllDeleteLiveSiteCollect.
        toSubscribe(service.addCollection(userId, skey, appName, Collections.singletonMap("build_id", buildId)), observer);
    }

    public void getAllCollectBuild(Observer<CollectBuildInfo> observer, String userId, String skey, String appName, String type) {
        // The caller's type selects the list; the answer is parsed as CollectBuildInfo whatever
        // type is sent.
        toSubscribe(service.getAllCollectBuild(userId, skey, appName, type), observer);
    }

    public void getAllCollectCompany(Observer<CollectCompanyInfo> observer, String userId, String skey, String appName, String type) {
        // Observer and Subscriber overloads exist for each collection list, and both reach the
        // same service method.
        toSubscribe(service.getAllCollectCompany(userId, skey, appName, type), observer);
    }

    /** 收藏的装修公司 (旧页面的 RxJava 1 订阅) */
    public void getAllCollectCompany(Subscriber<CollectCompanyInfo> subscriber, String userId, String skey, String appName, String type) {
        // Goes through observerOf, so unsubscribing cancels the request.
        toSubscribe(service.getAllCollectCompany(userId, skey, appName, type), subscriber);
    }

    /** 收藏的现场工地 (旧页面的 RxJava 1 订阅) */
    public void getAllCollectBuild(Subscriber<CollectBuildInfo> subscriber, String userId, String skey, String appName, String type) {
        toSubscribe(service.getAllCollectBuild(userId, skey, appName, type), subscriber);
    }

    /** 收藏的装修经验 (type topic 或 article) (旧页面的 RxJava 1 订阅) */
    public void getAllCollectExperience(Subscriber<CollectExperienceInfo> subscriber, String userId, String skey, String appName, String type) {
        toSubscribe(service.getAllCollectExperience(userId, skey, appName, type), subscriber);
    }

    /** 收藏的精美图片 (旧页面的 RxJava 1 订阅) */
    public void getAllCollectPicture(Subscriber<CollectPictureInfo> subscriber, String userId, String skey, String appName, String type) {
        toSubscribe(service.getAllCollectPicture(userId, skey, appName, type), subscriber);
    }

    /** 收藏的真实案例 (旧页面的 RxJava 1 订阅) */
    public void getAllCollectRealcase(Subscriber<CollectRealcaseInfo> subscriber, String userId, String skey, String appName, String type) {
        // Same request as the Observer overload; only the callback style differs.
        toSubscribe(service.getAllCollectRealcase(userId, skey, appName, type), subscriber);
    }

    public void getAllCollectExperience(Observer<CollectExperienceInfo> observer, String userId, String skey, String appName, String type) {
        toSubscribe(service.getAllCollectExperience(userId, skey, appName, type), observer);
    }

    public void getAllCollectPicture(Observer<CollectPictureInfo> observer, String userId, String skey, String appName, String type) {
        toSubscribe(service.getAllCollectPicture(userId, skey, appName, type), observer);
    }

    public void getAllCollectRealcase(Observer<CollectRealcaseInfo> observer, String userId, String skey, String appName, String type) {
        toSubscribe(service.getAllCollectRealcase(userId, skey, appName, type), observer);
    }

    /** 施工订单详情 (含监理报告图片) */
    public void getConstructDetails(Observer<ConstrutOrderDetailsEntity> observer, String userId, String skey, String appName,
                                    String orderNo) {
        // orderNo is the last form field, after the user_id, skey and app_name fields.
        toSubscribe(service.getConstructDetails(userId, skey, appName, orderNo), observer);
    }

    /** 省市列表 */
    public void getAllProvinceCity(Subscriber<ProvinceCityEntity> subscriber) {
        // The Observer overload of getAllProvinceCity sends the same request.
        toSubscribe(service.getAllProvinceCity(), subscriber);
    }

    /** 微装修选项 */
    public void getMicroDecorOption(Subscriber<MicroDecorCase> subscriber) {
        toSubscribe(service.getMicroDecorOption(), subscriber);
    }

    /** 按 IP 的城市 */
    public void getCurrentIPCity(Subscriber<BaseBean<IPCityTest>> subscriber) {
        // The subscriber's type argument must be BaseBean<IPCityTest> to match the service's
        // generic answer.
        toSubscribe(service.getCurrentIPCity(), subscriber);
    }

    public void getTest(Subscriber<Test_Agent> subscriber) {
        toSubscribe(service.getTest(), subscriber);
    }

    /** 实景案例列表 */
    public void gerAllCase(Subscriber<CaseEntity> subscriber, String houseType, String style, int page, String userId) {
        // page is an int, and a null houseType or style is left out of the form.
        toSubscribe(service.gerAllCase(houseType, style, page, userId), subscriber);
    }

    public void gerAllCase(Observer<CaseEntity> observer, String houseType, String style, int page, String userId) {
        // Observer overload of the same case-list request.
        toSubscribe(service.gerAllCase(houseType, style, page, userId), observer);
    }

    /** 首页焦点图 */
    public void getTopMovie(Subscriber<TopPhotoEntity> subscriber, String cityName, String version, String platform) {
        // version and platform are query parameters beside city_name, and a null one is not sent.
        toSubscribe(service.getTopMovie(cityName, version, platform), subscriber);
    }

    /** 首页活动区 */
    public void getActivityArea(Observer<ActivityBean> observer, String cityName) {
        // cityName goes in the query; a key missing from the answer leaves that part of data null.
        toSubscribe(service.getActivityArea(cityName), observer);
    }

    /** 首页热门案例 */
    public void getRecommendArea(Observer<RecommendBean> observer) {
        toSubscribe(service.getRecommendArea(), observer);
    }

    /** 家具团购的链接 */
    public void getFurniture(Observer<Status> observer, String cityName) {
        // Parsed into the shared Status type, the same type as confirmOrder's answer.
        toSubscribe(service.getFurniture(cityName), observer);
    }

    /** 已申请服务的人数 */
    public void getAllService(Subscriber<ServiceNumberInfo> subscriber) {
        // The answer arrives parsed by Gson, while HttpJsonMethods.getAllService fetches the same
        // path as raw text.
        toSubscribe(service.getAllService(), subscriber);
    }

    /** 申请免费设计 */
    public void getAllDesign(Subscriber<GetDesignEntity> subscriber, String name, String mobile, String provinceId,
                             String cityId, String size, String community, String budget, String startDate,
                             String type, String source) {
        // Ten-field overload: no level field is sent at all, which differs from sending an empty
        // one.
        toSubscribe(service.getAllDesign(name, mobile, provinceId, cityId, size, community, budget, startDate, type, source),
                subscriber);
    }

    /** 在线报价 (申请免费设计, 带装修档次) */
    public void getAllDesign(Observer<GetDesignEntity> observer, String name, String mobile, String provinceId,
                             String cityId, String size, String community, String budget, String startDate,
                             String type, String source, String level) {
        // Eleven fields; a null level is left out of the form, like any null field.
        toSubscribe(service.getAllDesign(name, mobile, provinceId, cityId, size, community, budget, startDate, type, source,
                level), observer);
    }

    public void getAllProvinceCity(Observer<ProvinceCityEntity> observer) {
        toSubscribe(service.getAllProvinceCity(), observer);
    }

    /** 活动申请 (带备注) */
    public void getAllDesignForRemark(Observer<GetDesignEntity> observer, String name, String mobile, String provinceId,
                                      String cityId, String size, String community, String budget, String startDate,
                                      String type, String source, String level, String remark) {
        // Twelve fields; this is the only overload that sends remark.
        toSubscribe(service.getAllDesignForRemark(name, mobile, provinceId, cityId, size, community, budget, startDate,
                type, source, level, remark), observer);
    }

    /** 申请成功后补充信息 */
    public void getAllPerfectInformation(Observer<PerfectInformationSuccess> observer, String mobile, String community,
                                         String houseStyle, String area, String budget) {
        // Keyed by mobile only, with no user_id or skey; houseStyle goes out as housestyle.
        toSubscribe(service.getAllPerfectInformation(mobile, community, houseStyle, area, budget), observer);
    }

    public void getAllDesign(Subscriber<GetDesignEntity> subscriber, String name, String mobile, String provinceId,
                             String cityId, String size, String community, String budget, String startDate,
                             String type, String source, String level) {
        // Same eleven-field request as the Observer overload, for an RxJava 1 subscriber.
        toSubscribe(service.getAllDesign(name, mobile, provinceId, cityId, size, community, budget, startDate, type, source,
                level), subscriber);
    }

    /** 一个装修实景案例 */
    public void getAllRealCaseDetails(Observer<RealCaseDetailsEntity> observer, int id, String userId, String skey,
                                      String appName) {
        // id is an int and is sent as case_id in the form.
        toSubscribe(service.getAllRealCaseDetails(id, userId, skey, appName), observer);
    }

    /** 工地实拍列表 */
    public void getAllLiveSiteList(Observer<LiveSiteListEntity> observer) {
        toSubscribe(service.getAllLiveSiteList(), observer);
    }

    /** 一个城市的十强装修公司 */
    public void getTopTenCompany(Subscriber<TopTenCompanyEntity> subscriber, String cityName) {
        // cityName is the only parameter, sent in the query.
        toSubscribe(service.getTopTenCompany(cityName), subscriber);
    }

    /** 领一张城市的优惠券 */
    public void applyCoupon(Observer<UserCouponSuccess> observer, String userId, String skey, String appName,
                            String cityId) {
        // cityId is the city whose coupon is applied; the user is named by user_id and skey.
        toSubscribe(service.applyCoupon(userId, skey, appName, cityId), observer);
    }

    /** 一个城市的装修公司 */
    public void getAllCompany(Subscriber<DecoCompanyListEntity> subscriber, String cityId) {
        // Subscriber form; the Observer overload sends the same city_id query.
        toSubscribe(service.getAllCompany(cityId), subscriber);
    }

    public void getAllCompany(Observer<DecoCompanyListEntity> observer, String cityId) {
        toSubscribe(service.getAllCompany(cityId), observer);
    }

    /** 一个工地的实拍 */
    public void getAllLiveSiteDetails(Observer<LiveSiteDetailsEntity> observer, int id, String userId, String skey,
                                      String appName) {
        // id is an int, sent as build_id.
        toSubscribe(service.getAllLiveSiteDetails(id, userId, skey, appName), observer);
    }

    public void getOpenCityList(Subscriber<OpenCity> subscriber) {
        // No parameters; OpenCity holds both the id list and the per-city urls.
        toSubscribe(service.getOpenCityList(), subscriber);
    }

    public void getAllCouponCount(Observer<CouponCount> observer, String userId, String skey, String appName,
                                  String status, String cityId) {
        // Takes no category, unlike getAllCouponList; status and cityId narrow the count.
        toSubscribe(service.getAllCouponCount(userId, skey, appName, status, cityId), observer);
    }

    public void getUserDetail(Subscriber<UserDetail> subscriber, int userId, String skey, String appName) {
        // userId is an int here, as in getFunds.
        toSubscribe(service.getUserDetail(userId, skey, appName), subscriber);
    }

    public void getAllCouponList(Subscriber<CouponInfo> subscriber, String userId, String skey, String appName,
                                 String status, String categoryId, String cityId) {
        // categoryId sits between status and cityId, and a null one is left out of the form.
        toSubscribe(service.getAllCouponList(userId, skey, appName, status, categoryId, cityId), subscriber);
    }

    public void useAllCoupon(Subscriber<UserCouponSuccess> subscriber, String userId, String skey, String appName,
                             String couponId) {
        // couponId is the last field, and the result has the same shape as applyCoupon's.
        toSubscribe(service.useAllCoupon(userId, skey, appName, couponId), subscriber);
    }

    public void getGroupUrlInfo(Observer<GroupUrlBean> observer, String cityName) {
        toSubscribe(service.getGroupUrlInfo(cityName), observer);
    }

    public void getCityActivity(Observer<MaterialBean> observer, String cityName) {
        // cityName is the only query parameter; check the answer's data for null before using it.
        toSubscribe(service.getCityActivity(cityName), observer);
    }

    public void getCityForward(Subscriber<CityForward> subscriber, String cityName) {
        toSubscribe(service.getCityForward(cityName), subscriber);
    }

    public void getButlerRecommend(Observer<ButlerModel> observer, String cityName) {
        toSubscribe(service.getButlerRecommend(cityName), observer);
    }

    public void getShareInfo(Observer<ShareUrlBean> observer, String cityId, String flag) {
        // flag is passed through unchanged beside cityId.
        toSubscribe(service.getShareInfo(cityId, flag), observer);
    }

    /** 钱包的收支明细 */
    public void getFunds(Subscriber<WalletBalance> subscriber, int userId, String skey, String appName) {
        toSubscribe(service.getFunds(userId, skey, appName), subscriber);
    }

    /** 建材订单 */
    public void getOrder(Observer<Order> observer, String userId, String skey, String appName) {
        toSubscribe(service.getOrder(userId, skey, appName), observer);
    }

    /** 施工订单列表 */
    public void getConsOrderList(Observer<ConstructionOrderEntity> observer, String userId, String skey, String appName) {
        toSubscribe(service.getConsOrderList(userId, skey, appName), observer);
    }

    /** 申请延期付款 */
    public void doDelayPay(Observer<DelayPayEntity> observer, String userId, String skey, String appName,
                           String orderNo, String password) {
        // password follows orderNo as the last form field.
        toSubscribe(service.doDelayPay(userId, skey, appName, orderNo, password), observer);
    }

    /** 拆单 */
    public void doTakeApart(Observer<EnsurePayEntity> observer, String userId, String skey, String appName, String orderNo) {
        toSubscribe(service.doTakeApart(userId, skey, appName, orderNo), observer);
    }

    /** 支付短信验证码 */
    public void getPassword(Observer<PasswordEntity> observer, String userId, String skey, String appName, String orderNo) {
        toSubscribe(service.getPassword(userId, skey, appName, orderNo), observer);
    }

    /** 余额支付 (payType 1) */
    public void ensurePay(Observer<PaymentEntity> observer, String userId, String skey, String appName, String orderNo,
                          int payType, int payCode) {
        // payType and payCode are ints sent as decimal text.
        toSubscribe(service.ensurePay(userId, skey, appName, orderNo, payType, payCode), observer);
    }

    /** 网银支付 (payType 2): 得到支付页地址 */
    public void ensureBankPay(Observer<EnsurePayEntity> observer, String userId, String skey, String appName,
                              String orderNo, int payType) {
        // Same path as ensurePay but without pay_code; the answer is parsed into EnsurePayEntity.
        toSubscribe(service.ensureBankPay(userId, skey, appName, orderNo, payType), observer);
    }

    /** 待评价的装修订单 */
    public void getCommentInfo(Observer<CommentBean> observer, String userId, String skey, String appName) {
        toSubscribe(service.getCommentInfo(userId, skey, appName), observer);
    }

    /** 确认完工 */
    public void confirmOrder(Observer<Status> observer, String userId, String skey, String appName, String orderId) {
        // orderId is sent as order_id, and the answer is the shared Status type.
        toSubscribe(service.confirmOrder(userId, skey, appName, orderId), observer);
    }

    /** 已开通的城市 */
    public void getAllCity(Subscriber<CityEntity> subscriber) {
        toSubscribe(service.getAllCity(), subscriber);
    }

    /** 已预约装修管家的人数 */
    public void getAppointmentNumber(Observer<ButlerStatus> observer) {
        toSubscribe(service.getAppointmentNumber(), observer);
    }

    /** 预约装修管家 */
    public void addAppointmentNumber(Observer<ButlerStatus> observer) {
        toSubscribe(service.addAppointmentNumber(), observer);
    }

    /** 记账本首页 */
    public void getAccountHomePage(Subscriber<HomeAccountBean> subscriber, String userId, String skey, String appName) {
        toSubscribe(service.getAccountHomePage(userId, skey, appName), subscriber);
    }

    /** 装修效果图的筛选类别 */
    public void getDecorationEffectCategory(Subscriber<DecorationEffectCategory> subscriber) {
        toSubscribe(service.getDecorationEffectCategory(), subscriber);
    }

    /** 一页装修效果图; 没选的类别 (null) 不筛选 */
    public void getDecorationEffectListEntity(Subscriber<DecorationEffectListEntity> subscriber, String spaceId, String partId,
                                              String styleId, String colorId, int page) {
        // The filters pass straight through in space, part, style and color order, then page.
        toSubscribe(service.getDecorationEffectListEntity(spaceId, partId, styleId, colorId, page), subscriber);
    }

    /** 一张装修效果图和与它同一筛选的图片, 带用户的收藏 */
    public void getDecorationEffectDetail(Observer<DecorationEffectDetailEntity> observer, String id, String userId,
                                          String spaceId, String partId, String styleId, String colorId) {
        // id comes first, then userId and the four filters; no skey is sent with userId.
        toSubscribe(service.getDecorationEffectDetail(id, userId, spaceId, partId, styleId, colorId), observer);
    }

    /** 删除一笔账 */
    public void deleteListData(Subscriber<DeleteListBean> subscriber, String userId, String skey, String appName, String accountId) {
        // accountId names the entry to delete and is the last form field.
        toSubscribe(service.deleteListData(userId, skey, appName, accountId), subscriber);
    }
}
