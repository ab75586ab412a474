// Stand-in backend (not the real server): the endpoints of the app's PinService, answered from
// data/pin.json.
package stubs.server;

final class PinHandler extends Area {

    PinHandler() {
        super("pin");
    }

    @Override
    void routes() {
        on("pin/wares/get", content("getPinList")); // getPinList, getPinSortList, getWares
        on("pin/ware/get", content("getPinWareDetailLegacy")); // getPinWareDetailLegacy
        on("pin/ware/index", content("getPinWareListDetail")); // getPinWareDetail, getPinWareListDetail
        on("pin/detail-list/index", content("getRecommendDetail")); // getRecommendDetail
        on("pin/ware/getRecommend", content("getRecommend")); // getRecommend
        on("pin/order/pay", content("payOrder")); // payOrder
        on("pin/ware/remind", done()); // grabRemind
        on("pin/orderList/get", paged("getPinOrderList", "page")); // getPinOrderList
        on("pin/orders/get", content("getOrderList")); // getOrderList
        on("pin/ware/get-is-pop", done()); // getIsPop
        on("pin/order/get", content("getPinOrderDetails")); // getOrderDetail, getPinOrderDetails
        on("pin/order/index", content("getPinOrderConfirm")); // getPinOrderConfirm, getPinOrderConfirmRx
        on("tgjzapp/credit/index", content("getRedeemList")); // checkNewCredit, getRedeemList
        on("pin/order/pay-success", content("paySuccess")); // paySuccess
        on("pin/payment/index", content("getPaySuccess")); // getPaySuccess
        on("pin/payment/giftCoupon", done()); // getRewardCoupon
        on("pin/ware/coupon-get", done()); // receiveCoupon
        on("pin/ware/coupon-group-get", done()); // receiveCouponGroup
        on("pin/order/cancel-order", done()); // cancelPinOrder
        on("pin/grading/index", content("getInstallmentDetail")); // getInstallmentDetail
        on("pin/grading/captcha", content("getCaptcha")); // getCaptcha
        on("pin/grading/confirmGrading", done()); // verifyCaptcha
        on("pin/bargain-detail/create", content("getBargainGroupInfo")); // getBargainGroupInfo
        on("pin/bargain-detail/cut", content("cutBargainPrice")); // cutBargainPrice
        on("pin/bargain-detail/update-share-num", done()); // increaseBargainShareCount
    }
}
