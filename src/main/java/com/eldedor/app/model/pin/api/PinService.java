/*
 * Declares the Retrofit endpoints for group-buy wares, orders, payment, installments, collections,
 * coupons and bargains, with Retrofit generating the implementation from these annotations.
 * Methods returning Call give a request that the caller must execute or enqueue, while those
 * returning Single send it on subscription, which needs an RxJava call adapter on the Retrofit
 * instance. Parameters marked @Query go in the URL even on POST, so those requests carry no body,
 * whereas @FormUrlEncoded methods put their @Field values in a form body. Every response is
 * wrapped in ServerResponse, left raw where no payload type is given.
 */
package com.eldedor.app.model.pin.api;

import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.pin.DeliveryInfoModel;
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

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PinService {

    /**
     * Uses the same path and query parameters as getPinSortList; the two differ only in which bean
     * Gson fills from the payload.
     */
    @Deprecated
    @POST("pin/wares/get")
    Call<ServerResponse<PinListBean>> getPinList(@Query("city") String cityId, @Query("app_name") String appName);

    @Deprecated
    @POST("pin/ware/get")
    Call<ServerResponse<PinWareDetailBean>> getPinWareDetailLegacy(@Query("ware_id") int wareId);

    /**
     * Uses the same request as getPinWareDetail; this form returns a Call, while that one returns
     * a Single for Rx chains.
     */
    @POST("pin/ware/index")
    Call<ServerResponse<PinWareListDetail>> getPinWareListDetail(@Query("ware_id") int wareId);
    @POST("pin/ware/index")
    Single<ServerResponse<PinWareListDetail>> getPinWareDetail(@Query("ware_id") int wareId);

    @POST("pin/detail-list/index")
    Call<ServerResponse<RecommendDetailBean>> getRecommendDetail(@Query("qingdan_id") int wareId);

    /**
     * Issues a GET with only the city, and its path keeps the trailing slash, so the URL is not
     * the same as that of the POST endpoints on pin/wares/get.
     */
    @GET("pin/wares/get/")
    Call<ServerResponse<GetWaresResponseBean>> getWares(@Query("city") String city);
    @POST("pin/wares/get")
    Call<ServerResponse<PinWareSortListBean>>  getPinSortList(@Query("city") String cityId, @Query("app_name") String appName);


    /**
     * Both values travel in the query string, and the POST has an empty body.
     */
    @POST("pin/ware/getRecommend")
    Call<ServerResponse<PinPayResultRecommendBean>> getRecommend(@Query("ware_id")int wareId, @Query("city")String city);

    /**
     * Each list argument is one pre-built string per query key, and Retrofit does not join or
     * split it. Unlike the Single overload below, this one sends pay_type and utm_term, and it
     * does not send use_credit.
     */
    @POST("pin/order/pay")
    Call<ServerResponse<PayBean>> payOrder(@Query("order_id") int orderId, @Query("ware_id_list") String wareIdsList,
                                           @Query("ware_num_list") String wareNumsList,
                                           @Query("type_list") String typesList,
                                           @Query("prim_id_list")String primIdsList,
                                           @Query("pay_kind") int payMetohd, @Query("group_id")int groupId,
                                           @Query("address_id") int addressId, @Query("nature") String nature,
                                           @Query("pay_type")String payType, @Query("grading_num")int gradingNum,
                                           @Query("utm_term")String type);

    /**
     * The three collection methods post the same pin_id query to one path and differ only in their
     * return type. The response payload is read as a string-to-string map.
     */
    @POST("api/AddCollection/")
    Call<ServerResponse<Map<String,String>>> addPinWareCollection(@Query("pin_id") int wareId);
    @POST("api/AddCollection/")
    Single<ServerResponse<Map<String,String>>> addWareCollect(@Query("pin_id") int wareId);
    @POST("api/AddCollection/")
    Single<ServerResponse<Map<String,String>>> cancelWareCollect(@Query("pin_id") int wareId);
    @POST("api/GetCollection/")
    Call<ServerResponse<ArrayList<PinWareCollectionBean>>>getPinWareCollection(@Query("type")String type);

    /**
     * Returns a raw ServerResponse, so callers only see the status fields and no typed payload.
     */
    @POST("pin/ware/remind")
    Call<ServerResponse> grabRemind(@Query("ware_id") int wareId, @Query("mobile") String mobile);
    /*
       拼团订单列表接口
       */
    @FormUrlEncoded
    @POST("pin/orderList/get")
    Call<ServerResponse<PinOrderList>> getPinOrderList(@Field("page") int page, @Field("status_group") int statusGroup);


    /**
     * Uses the status_group value from getPinOrderList, but sends it as a query parameter on a
     * separate path and reads a bare list of orders with no paging.
     */
    @POST("pin/orders/get/")
    Call<ServerResponse<ArrayList<PinOrderBean>>> getOrderList(@Query("status_group") int statusGroup);


    @FormUrlEncoded
    @POST("pin/ware/get-is-pop/")
    Call<ServerResponse<PromotionsBean>>getIsPop(@Field("ware_id") int ware_id);



    /*
     拼团订单详情接口
     */
    @FormUrlEncoded
    @POST("pin/order/get")
    Call<ServerResponse<PinOrderDetailsBean>> getPinOrderDetails(@Field("order_id") String order_id);


    /**
     * Takes the order id as an int in the query, while getPinOrderDetails sends it as a String
     * form field to a path without the trailing slash.
     */
    @POST("pin/order/get/")
    Call<ServerResponse<PinOrderBean>> getOrderDetail(@Query("order_id") int orderId);
    /**
     * Sends the same list strings and address that payOrder later uses, so the confirm screen and
     * the payment describe one order.
     */
    @POST("pin/order/index/")
    Call<ServerResponse<PinOrderConfirmBean>> getPinOrderConfirm(@Query("order_id") int order_id, @Query("ware_id_list") String ware_id_list,
                                                                 @Query("ware_num_list") String ware_num_list, @Query("type_list") String type_list,
                                                                 @Query("prim_id_list") String prim_id_list, @Query("address_id") int address_id,
                                                                 @Query("pay_type") String pay_type, @Query("utm_term") String type
    );



    /**
     * Adds first_load and use_credit to the parameters of getPinOrderConfirm. Each int flag is
     * sent as its decimal text, so 0 becomes use_credit=0.
     */
    @POST("pin/order/index/")
    Single<ServerResponse<PinOrderConfirmBean>> getPinOrderConfirmRx(@Query("order_id") int order_id, @Query("ware_id_list") String ware_id_list,
                                                                 @Query("ware_num_list") String ware_num_list, @Query("type_list") String type_list,
                                                                 @Query("prim_id_list") String prim_id_list, @Query("address_id") int address_id,
                                                                 @Query("pay_type") String pay_type, @Query("first_load")int first_load, @Query("use_credit")int use_credit,
                                                                 @Query("utm_term") String type
    );


    /**
     * The leading slash makes Retrofit resolve this path against the host root, which drops any
     * path segment in the base URL.
     */
    @GET("/tgjzapp/credit/index")
    Single<ServerResponse<RedeemPageModel>> getRedeemList();

    /**
     * Unlike the Call overload, this one sends use_credit and leaves out pay_type and utm_term.
     * pay_kind and group_id are always sent, even as 0.
     */
    @POST("pin/order/pay")
    Single<ServerResponse<PayBean>> payOrder(@Query("order_id") int orderId,
                                                 @Query("ware_id_list") String wareIdsList,
                                                 @Query("ware_num_list")String wareNumsList,
                                                 @Query("type_list")String typesList,
                                                 @Query("prim_id_list")String primIdsList,
                                                 @Query("pay_kind") int payKind,
                                                 @Query("group_id")int groupId,
                                                 @Query("address_id")int addressId,
                                                 @Query("nature")String nature,
                                                 @Query("use_credit")int useCredit,
                                                 @Query("grading_num") int grading_num);

    /**
     * Sends both ids as query parameters on an empty-bodied POST.
     */
    @POST("pin/order/pay-success")
    Call<ServerResponse<PinWarePaySuccess>> paySuccess(@Query("order_id") int order_id,
                                                        @Query("yundai_auth_result") int yundai_auth_result);


    /**
     * Sends the order id as a form field and reads a different bean from paySuccess.
     */
    @FormUrlEncoded
    @POST("pin/payment/index")
    Call<ServerResponse<PinWarePaySuccessBean>> getPaySuccess(@Field("order_id")int orderID);

    @FormUrlEncoded
    @POST("pin/payment/giftCoupon")
    Call<ServerResponse> getRewardCoupon(@Field("order_id")int orderId);

    /**
     * Both coupon methods post a single coupon_id form field. Only the path decides whether one
     * coupon or a coupon group is claimed.
     */
    @FormUrlEncoded
    @POST("pin/ware/coupon-get/")
    Single<ServerResponse> receiveCoupon(@Field("coupon_id") int couponId);

    @FormUrlEncoded
    @POST("pin/ware/coupon-group-get/")
    Single<ServerResponse> receiveCouponGroup(@Field("coupon_id") int couponId);

    /**
     * The path string is sent as written, with its double slash.
     */
    @FormUrlEncoded
    @POST("pin//order/get-delivery-track/")
    Single<ServerResponse<DeliveryInfoModel>> getDeliveryInfo(@Field("order_id") int orderId);


    /**
     * Takes the order id as a String form field, like getPinOrderDetails.
     */
    @FormUrlEncoded
    @POST("pin/order/cancel-order")
    Call<ServerResponse> cancelPinOrder(@Field("order_id") String order_id);

    @POST("pin/grading/index")
    Call<ServerResponse<InstallmentDetailBean>> getInstallmentDetail(@Query("order_id") int orderId);


    /**
     * Uses the same order id as getInstallmentDetail. The captcha text is later sent back through
     * verifyCaptcha together with grading_num.
     */
    @POST("pin/grading/captcha")
    Call<ServerResponse<CaptchaResult>> getCaptcha(@Query("order_id") int orderId);

    @POST("pin/grading/confirmGrading")
    Call<ServerResponse> verifyCaptcha(@Query("order_id") int orderId,
                                       @Query("captcha") String captcha,
                                       @Query("grading_num") int gradingNum);

    /**
     * Like getRedeemList, the leading slash resolves these bargain paths from the host root. The
     * bargain id used by the later two calls is a separate value from ware_id.
     */
    @FormUrlEncoded
    @POST("/pin/bargain-detail/create")
    Single<ServerResponse<BargainGroupModel>> getBargainGroupInfo(@Field("ware_id") int wareId);

    /**
     * The payload is a boxed Float, so it can be null when the server sends no data. Callers
     * should check it before unboxing.
     */
    @FormUrlEncoded
    @POST("/pin/bargain-detail/cut")
    Single<ServerResponse<Float>> cutBargainPrice(@Field("bargain_id") int bargainId);

    @FormUrlEncoded
    @POST("/pin/bargain-detail/update-share-num")
    Single<ServerResponse> increaseBargainShareCount(@Field("bargain_id") int bargainId);
}
