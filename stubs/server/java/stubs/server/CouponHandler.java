// Stand-in backend (not the real server): the endpoints of the app's CouponService, answered from
// data/coupon.json (a redeem code redeems once, its coupons kept as the user's); and the older
// screens' coupons (HttpMethods: open cities, a user's unused, used and expired coupons by
// category, using one), the coupons a user used kept in memory. The user's unused coupons also make
// an order's coupons (PinHandler) and the 我的 count (ProfileHandler).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CouponHandler extends Area {
    /** The least price of a coupon, in the title the app shows (满1500减200). */
    private static final Pattern THRESHOLD = Pattern.compile("满(\\d+)");

    CouponHandler() {
        super("coupon");
    }

    @Override
    void routes() {
        on("pin/coupon/getUserCouponList", r -> { // getCouponsList: the unused ones begin with those the user redeemed
            JsonObject lists = data("getCouponsList").getAsJsonObject();
            JsonObject user = r.userOrNull();
            if (user != null) {
                lists.add("not_used", unused(store, user));
                JsonArray used = array(store.records("used-coupon", user.get("user_id").getAsString()));
                used.addAll(lists.getAsJsonArray("used"));
                lists.add("used", used);
            }
            return lists;
        });
        on("coupon/topic/registered-gift/send", r -> { // getRegisteredGift: code 2 once the phone has it
            List<JsonObject> claims = store.records("registered_gift", r.param("mobile", ""));
            if (!claims.isEmpty()) {
                return Reply.fail(2, "您已领取过新人礼包");
            }
            claims.add(record(r, "mobile", "source"));
            return data("getRegisteredGift");
        });
        on("coupon/topic/registered-gift/is-receive", content("getRegisteredGiftDate")); // getRegisteredGiftDate
        on("pin/coupon/exchange", r -> { // redeemCoupon: a code of redeemCodes, once; its coupons become the user's
            String code = r.param("coupon_exchange_code", "").trim();
            JsonObject codes = data("redeemCodes").getAsJsonObject();
            if (!codes.has(code)) {
                return Reply.fail(StandInServer.FAILED, "兑换码不存在");
            }
            List<JsonObject> redeemed = store.records("redeemed-code", code);
            if (!redeemed.isEmpty()) {
                return Reply.fail(StandInServer.FAILED, "兑换码已被使用");
            }
            List<JsonObject> coupons = mine(r, "redeemed-coupon");
            redeemed.add(record(r, "coupon_exchange_code"));
            for (JsonElement coupon : codes.getAsJsonArray(code)) {
                coupons.add(coupon.getAsJsonObject());
            }
            return codes.get(code);
        });
        on("coupon/GetOpenCouponCity", r -> { // the city ids in data, their coupon pages in new_data
            JsonObject cities = data("togoOpenCities").getAsJsonObject();
            Reply reply = Reply.ok("", cities.get("data"));
            reply.json.add("new_data", cities.get("new_data"));
            return reply;
        });
        on("coupon/GetList", r -> { // status 1 unused, 5 used, 10 expired; category "0" or none is every one
            List<JsonObject> used = mine(r, "togo-coupon-used");
            long now = System.currentTimeMillis() / 1000;
            String category = r.param("category_id", "");
            JsonArray out = new JsonArray();
            for (JsonElement item : data("togoCoupons").getAsJsonArray()) {
                JsonObject coupon = item.getAsJsonObject();
                boolean isUsed = used.stream().anyMatch(u -> u.get("coupon_id").getAsString().equals(coupon.get("coupon_id").getAsString()));
                boolean expired = coupon.get("end_time").getAsLong() <= now;
                String status = isUsed ? "5" : expired ? "10" : "1";
                if (status.equals(r.param("status", "1"))
                        && (category.isEmpty() || category.equals("0") || category.equals(coupon.get("category_id").getAsString()))) {
                    out.add(coupon);
                }
            }
            return out;
        });
        on("coupon/GetCount", r -> { // HttpMethods.getAllCouponCount: how many of the user's coupons have that status
            List<JsonObject> used = mine(r, "togo-coupon-used");
            long now = System.currentTimeMillis() / 1000;
            int count = 0;
            for (JsonElement item : data("togoCoupons").getAsJsonArray()) {
                JsonObject coupon = item.getAsJsonObject();
                boolean isUsed = used.stream().anyMatch(u -> u.get("coupon_id").getAsString().equals(coupon.get("coupon_id").getAsString()));
                String status = isUsed ? "5" : coupon.get("end_time").getAsLong() <= now ? "10" : "1";
                count += status.equals(r.param("status", "1")) ? 1 : 0;
            }
            return new com.google.gson.JsonPrimitive(count);
        });
        on("coupon/UseIt", r -> {
            List<JsonObject> used = mine(r, "togo-coupon-used");
            boolean known = false;
            for (JsonElement item : data("togoCoupons").getAsJsonArray()) {
                known |= item.getAsJsonObject().get("coupon_id").getAsString().equals(r.param("coupon_id", ""));
            }
            if (!known || used.stream().anyMatch(u -> u.get("coupon_id").getAsString().equals(r.param("coupon_id")))) {
                return Reply.fail(StandInServer.FAILED, "优惠券不可用");
            }
            used.add(record(r, "coupon_id"));
            return Reply.ok("使用成功", new JsonObject());
        });
    }

    /** The user's unused coupons: those they redeemed (newest first), then the data's not_used, less those an order of theirs used. */
    static JsonArray unused(Store store, JsonObject user) {
        JsonArray unused = array(store.records("redeemed-coupon", user.get("user_id").getAsString()));
        unused.addAll(store.data("coupon", "getCouponsList").getAsJsonObject().getAsJsonArray("not_used"));
        for (JsonObject used : store.records("used-coupon", user.get("user_id").getAsString())) {
            unused.remove(lookUp(unused, "coupon_id", used.get("coupon_id").getAsString()));
        }
        return unused;
    }

    /**
     * The coupons of an order at this price (getPinOrderConfirm's order_item list): the user's
     * unused ones (none for a guest), usable where the price meets the 满N of their title (a title
     * without one: any price), each with its message as the description the order page reads.
     */
    static JsonObject offered(Store store, JsonObject user, BigDecimal price) {
        JsonArray usable = new JsonArray();
        JsonArray unusable = new JsonArray();
        for (JsonElement item : user == null ? new JsonArray() : unused(store, user)) {
            JsonObject coupon = with(item.getAsJsonObject().deepCopy(), "description", item.getAsJsonObject().get("message"));
            Matcher least = THRESHOLD.matcher(coupon.get("title").getAsString());
            (!least.find() || price.compareTo(new BigDecimal(least.group(1))) >= 0 ? usable : unusable).add(coupon);
        }
        return with(with(new JsonObject(), "usable", usable), "unusable", unusable);
    }
}
