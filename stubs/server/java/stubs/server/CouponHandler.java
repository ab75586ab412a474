// Stand-in backend (not the real server): the endpoints of the app's CouponService, answered from
// data/coupon.json.
package stubs.server;

final class CouponHandler extends Area {

    CouponHandler() {
        super("coupon");
    }

    @Override
    void routes() {
        on("pin/coupon/getUserCouponList", content("getCouponsList")); // getCouponsList
        on("coupon/topic/registered-gift/send", content("getRegisteredGift")); // getRegisteredGift
        on("coupon/topic/registered-gift/is-receive", content("getRegisteredGiftDate")); // getRegisteredGiftDate
        on("pin/coupon/exchange", content("redeemCoupon")); // redeemCoupon
    }
}
