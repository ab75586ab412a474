// Stand-in backend (not the real server): the endpoints of the app's CouponService, answered from
// data/coupon.json.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.List;

final class CouponHandler extends Area {

    CouponHandler() {
        super("coupon");
    }

    @Override
    void routes() {
        on("pin/coupon/getUserCouponList", content("getCouponsList")); // getCouponsList
        on("coupon/topic/registered-gift/send", r -> { // getRegisteredGift: code 2 once the phone has it
            List<JsonObject> claims = store.records("registered_gift", r.param("mobile", ""));
            if (!claims.isEmpty()) {
                return Reply.fail(2, "您已领取过新人礼包");
            }
            claims.add(record(r, "mobile", "source"));
            return data("getRegisteredGift");
        });
        on("coupon/topic/registered-gift/is-receive", content("getRegisteredGiftDate")); // getRegisteredGiftDate
        on("pin/coupon/exchange", content("redeemCoupon")); // redeemCoupon
    }
}
