// Stand-in backend (not the real server): the endpoints of the app's PinService, answered from
// data/pin.json; orders are kept per user in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

final class PinHandler extends Area {

    /** The order status of each status group of the older order list (PinOrderStatus codes). */
    private static final int[] GROUP_STATUS = {-1, 42, 41, 40};
    /** A bargain can be cut down to this share of its ware's price (ware 3 at 259: 155.4). */
    private static final BigDecimal BARGAIN_LOW_SHARE = new BigDecimal("0.6");
    /** Each cut takes this share of what is left above the lowest price (at least 0.01, at most all of it). */
    private static final BigDecimal BARGAIN_CUT_SHARE = new BigDecimal("0.3");
    /** A bargain runs this many seconds from its start (24 hours). */
    private static final long BARGAIN_SECONDS = 24 * 60 * 60;

    PinHandler() {
        super("pin");
    }

    @Override
    void routes() {
        on("pin/wares/get", content("getPinList")); // getPinList, getPinSortList, getWares
        on("pin/ware/get", content("getPinWareDetailLegacy")); // getPinWareDetailLegacy
        on("pin/ware/index", r -> ware(r, r.intParam("ware_id", 0))); // getPinWareDetail, getPinWareListDetail
        on("pin/detail-list/index", r -> { // getRecommendDetail: the list's own, flag 1 and its collection_id once the signed-in user collected it
            JsonObject listed = recommendList(store, r.param("qingdan_id", ""));
            if (listed == null) {
                return Reply.fail(StandInServer.FAILED, "清单不存在");
            }
            JsonObject collected = collection(r, "qingdan", r.param("qingdan_id", ""));
            JsonObject detail = with(listed, "flag", collected == null ? 0 : 1);
            return with(detail, "collection_id", collected == null ? 0 : collected.get("collection_id").getAsInt());
        });
        on("pin/ware/getRecommend", r -> { // getRecommend: the wares as the ware pages show them
            JsonObject recommend = data("getRecommend").getAsJsonObject();
            recommend.getAsJsonArray("ware").forEach(row -> listedWare(store, row.getAsJsonObject(), "image_url"));
            return recommend;
        });
        on("pin/order/pay", r -> {
            if (r.intParam("order_id", 0) > 0) { // an open order paid again: the same order
                return with(data("payOrder").getAsJsonObject(), "order_id", order(r).get("order_id").getAsString());
            }
            JsonObject order = data("getPinOrderDetails").getAsJsonObject();
            int id = store.nextId();
            with(order, "order_id", id);
            with(order, "status", 1);
            with(order, "status_text", "待付款");
            with(order, "date", LocalDate.now().toString()); // placed today
            with(order, "create_time", LocalDate.now().toString());
            with(order, "address_id", r.param("address_id", ""));
            with(order, "ware_id_list", r.param("ware_id_list", ""));
            JsonObject address = address(r);
            with(order, "express_name", address.get("name"));
            with(order, "express_mobile", address.get("mobile"));
            with(order, "express_address", address.get("province").getAsString() + address.get("city").getAsString()
                    + address.get("area").getAsString() + address.get("address").getAsString());
            bought(r, order.getAsJsonObject("ware"));
            JsonArray wares = new JsonArray();
            wares.add(order.get("ware"));
            with(order, "ware_list", wares);
            with(order.getAsJsonObject("ware"), "nature", r.param("nature", ""));
            // The coupon chosen (prim_id_list, one of the confirm's usable coupons) comes off the ware's price.
            BigDecimal price = order.getAsJsonObject("ware").get("price").getAsBigDecimal();
            BigDecimal coupon = BigDecimal.ZERO;
            for (JsonElement usable : CouponHandler.offered(store, r.user(), price).getAsJsonArray("usable")) {
                if (usable.getAsJsonObject().get("coupon_id").getAsString().equals(r.param("prim_id_list", ""))) {
                    coupon = usable.getAsJsonObject().get("money").getAsBigDecimal();
                    mine(r, "used-coupon").add(usable.getAsJsonObject()); // no longer the user's to use
                }
            }
            BigDecimal paid = price.subtract(coupon).max(BigDecimal.ZERO);
            with(order, "price", price);
            with(order, "coupon_money", coupon);
            with(order, "money", paid);
            JsonArray lines = with(order.getAsJsonObject("order_item"), "money", paid).getAsJsonArray("list");
            with(lines.get(0).getAsJsonObject(), "money", price); // 商品金额
            with(lines.get(1).getAsJsonObject(), "money", coupon); // 优惠券
            for (JsonElement button : order.getAsJsonArray("button_list")) {
                with(button.getAsJsonObject(), "order_id", id);
            }
            mine(r, "order").add(order);
            return with(data("payOrder").getAsJsonObject(), "order_id", String.valueOf(id));
        }); // payOrder
        on("pin/ware/remind", done()); // grabRemind
        on("pin/orderList/get", r -> {
            JsonArray orders = array(mine(r, "order"));
            int page = r.intParam("page", 1);
            JsonObject list = with(new JsonObject(), "order_list", page(orders, page));
            return with(list, "last_page", (orders.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        }); // getPinOrderList
        on("pin/orders/get", r -> { // getOrderList: group 0 all; 1, 2, 3 the group orders succeeded, failed, in progress
            int group = r.intParam("status_group", 0);
            JsonArray orders = new JsonArray();
            for (JsonObject order : mine(r, "order")) {
                if (group == 0 || group < GROUP_STATUS.length && order.get("status").getAsInt() == GROUP_STATUS[group]) {
                    orders.add(order);
                }
            }
            return orders;
        });
        on("pin/ware/get-is-pop", done()); // getIsPop
        on("pin/order/get", this::order); // getOrderDetail, getPinOrderDetails
        on("pin/order/index", r -> {
            JsonObject confirm = data("getPinOrderConfirm").getAsJsonObject();
            JsonObject ware = bought(r, confirm.getAsJsonObject("ware"));
            with(confirm, "total_price", ware.get("price"));
            with(confirm.getAsJsonArray("order_item").get(0).getAsJsonObject(), "list",
                    CouponHandler.offered(store, r.userOrNull(), ware.get("price").getAsBigDecimal()));
            JsonObject chosen = null;
            for (JsonObject address : mine(r, "address")) {
                if (address.get("id").getAsString().equals(r.param("address_id", ""))
                        || chosen == null && address.get("is_default").getAsInt() == 1) {
                    chosen = address;
                }
            }
            return chosen == null ? confirm : with(confirm, "address", chosen);
        }); // getPinOrderConfirm, getPinOrderConfirmRx: the chosen or default address of the user, the coupons of theirs the ware's price meets usable
        on("tgjzapp/credit/index", r -> { // checkNewCredit, getRedeemList: the wares as the ware pages show them
            JsonObject redeem = data("getRedeemList").getAsJsonObject();
            redeem.getAsJsonArray("ware_list").forEach(row -> {
                JsonObject ware = listedWare(store, row.getAsJsonObject(), "image_url");
                with(ware, "price_description", ware.get("price").getAsString() + "/" + ware.get("unit").getAsString());
            });
            redeem.getAsJsonObject("super_ware").getAsJsonArray("list").forEach(row -> {
                JsonObject product = listedWare(store, row.getAsJsonObject(), "first_banner");
                with(product, "full_price", product.get("price").getAsBigDecimal());
            });
            return redeem;
        });
        on("pin/order/pay-success", content("paySuccess")); // paySuccess
        on("pin/payment/index", r -> { // getPaySuccess: an order paid in instalments (status 11); the payment stand-in leaves others unpaid
            for (JsonObject grading : mine(r, "grading")) {
                if (grading.get("order_id").getAsString().equals(r.param("order_id"))) {
                    return data("getPaySuccess");
                }
            }
            throw new Reply.Failure(StandInServer.FAILED, "订单未支付");
        });
        on("pin/payment/giftCoupon", done()); // getRewardCoupon
        on("pin/ware/coupon-get", done()); // receiveCoupon
        on("pin/ware/coupon-group-get", done()); // receiveCouponGroup
        on("pin/order/cancel-order", r -> {
            with(order(r), "status", 0);
            with(order(r), "button_list", new JsonArray());
            return with(order(r), "status_text", "已取消");
        }); // cancelPinOrder
        on("pin/order/get-delivery-track", r -> {
            order(r);
            return data("getDeliveryInfo");
        }); // getDeliveryInfo
        on("pin/grading/index", r -> { // getInstallmentDetail: the order's paid sum spread over each period count; the code goes to the user's phone
            JsonObject order = order(r);
            BigDecimal sum = order.get("money").getAsBigDecimal();
            JsonObject detail = with(data("getInstallmentDetail").getAsJsonObject(), "order_id", order.get("order_id").getAsInt());
            with(detail, "gradable_money", sum);
            for (JsonElement item : detail.getAsJsonArray("grading_items")) {
                BigDecimal months = item.getAsJsonObject().get("grading_num").getAsBigDecimal();
                with(item.getAsJsonObject(), "per_money", sum.divide(months, 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            }
            return with(detail, "mobile", r.user().get("mobile"));
        });
        on("pin/grading/captcha", content("getCaptcha")); // getCaptcha
        on("pin/grading/confirmGrading", r -> { // verifyCaptcha: the order's instalments, kept for its pay result
            mine(r, "grading").add(record(r, "order_id", "grading_num"));
            return new JsonObject();
        });
        on("pin/bargain-detail/create", this::bargain); // getBargainGroupInfo
        on("pin/bargain-detail/cut", this::cut); // cutBargainPrice: the amount cut
        on("pin/bargain-detail/update-share-num", done()); // increaseBargainShareCount
    }

    /**
     * The ware of wareId (one of the wares of data "wares", or a spec of one: its nature map names
     * it) on the shared detail page, with the id of the signed-in user's collection of it (0: not
     * collected).
     */
    private JsonObject ware(Req r, int wareId) {
        JsonObject detail = data("getPinWareListDetail").getAsJsonObject();
        String id = String.valueOf(wareId);
        JsonObject own = ownWare(store, id);
        if (own == null) {
            throw new Reply.Failure(StandInServer.FAILED, "商品不存在");
        }
        merge(detail, own);
        JsonObject ware = with(detail.getAsJsonObject("ware"), "ware_id", Integer.parseInt(id));
        // The chosen items of this ware are those its entry of the nature map names.
        JsonObject nature = ware.getAsJsonObject("ware_nature");
        for (JsonElement mapping : nature.getAsJsonArray("nature_map")) {
            if (mapping.getAsJsonObject().get("ware_id").getAsString().equals(id)) {
                List<String> specifics = List.of(mapping.getAsJsonObject().get("specifics").getAsString().split(","));
                JsonArray items = new JsonArray();
                for (JsonElement kind : nature.getAsJsonArray("nature_list")) {
                    for (JsonElement item : kind.getAsJsonObject().getAsJsonArray("items")) {
                        if (specifics.contains(item.getAsJsonObject().get("id").getAsString())) {
                            items.add(item);
                        }
                    }
                }
                with(nature, "nature_item", items);
            }
        }
        JsonObject collected = collection(r, "pin", id);
        return with(detail, "collection_id", collected == null ? 0 : collected.get("collection_id"));
    }

    /** The entry of data "wares" of the ware id (the ware or one of its specs), or null. */
    static JsonObject ownWare(Store store, String id) {
        for (JsonElement item : store.data("pin", "wares").getAsJsonArray()) {
            for (JsonElement spec : item.getAsJsonObject().getAsJsonObject("ware").getAsJsonObject("ware_nature").getAsJsonArray("nature_map")) {
                if (spec.getAsJsonObject().get("ware_id").getAsString().equals(id)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The 必买清单 qingdan_id (its share title, picture and link), or null if there is none. */
    static JsonObject recommendList(Store store, String id) {
        return lookUp(store.data("pin", "getRecommendDetail").getAsJsonArray(), "qingdan_id", id);
    }

    /**
     * A list row of the ware of its ware_id with the ware's own title, price and unit (as the other
     * ware rows give them: 恒温花洒 三出水, 2299, 套) and picture (of data "wares", as its detail
     * page shows them), the picture under imageField.
     */
    static JsonObject listedWare(Store store, JsonObject row, String imageField) {
        JsonObject ware = ownWare(store, row.get("ware_id").getAsString()).getAsJsonObject("ware");
        with(row, "title", ware.get("simple_title"));
        with(row, "price", ware.get("price").getAsBigDecimal().stripTrailingZeros().toPlainString());
        with(row, "unit", ware.get("unit").getAsString().replaceFirst("^/", ""));
        return with(row, imageField, ware.getAsJsonArray("banner_image").get(0));
    }

    /** Puts each field of from into into, the fields of an object field into that object. */
    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (e.getValue().isJsonObject() && into.get(e.getKey()) != null && into.get(e.getKey()).isJsonObject()) {
                merge(into.getAsJsonObject(e.getKey()), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue());
            }
        }
    }

    /**
     * Puts the ware bought (that of ware_id_list, one id; paying an open order again: the order's)
     * into an order's ware as its detail shows it: title, price, image, unit, spec.
     */
    private JsonObject bought(Req r, JsonObject into) {
        int id = r.intParam("order_id", 0) > 0 ? order(r).getAsJsonObject("ware").get("ware_id").getAsInt() : r.intParam("ware_id_list", 0);
        JsonObject ware = ware(r, id).getAsJsonObject("ware");
        with(into, "ware_id", ware.get("ware_id"));
        with(into, "title", ware.get("simple_title"));
        with(into, "price", ware.get("price").getAsBigDecimal().stripTrailingZeros().toPlainString());
        with(into, "image_url", ware.getAsJsonArray("banner_image").get(0));
        with(into, "unit", ware.get("unit"));
        StringBuilder nature = new StringBuilder();
        for (JsonElement item : ware.getAsJsonObject("ware_nature").getAsJsonArray("nature_item")) {
            nature.append(nature.length() == 0 ? "" : " ").append(item.getAsJsonObject().get("name").getAsString());
        }
        return with(into, "nature", nature.toString());
    }

    /**
     * The user's bargain on ware_id (one of the wares the bargain page recommends), made the first
     * time at the ware's price: its lowest price (a share of that, BARGAIN_LOW_SHARE), the current
     * price, the cuts done and their log, newest first, and the seconds left of its time.
     */
    private JsonObject bargain(Req r) {
        JsonObject info = data("getBargainGroupInfo").getAsJsonObject();
        String wareId = r.param("ware_id", "");
        info.getAsJsonArray("recommend").forEach(row -> listedWare(store, row.getAsJsonObject(), "image"));
        for (JsonElement item : info.getAsJsonArray("recommend")) {
            JsonObject ware = item.getAsJsonObject();
            if (ware.get("ware_id").getAsString().equals(wareId)) {
                List<JsonObject> bargains = mine(r, "bargain");
                JsonObject mine = bargains.stream().filter(b -> b.get("ware_id").getAsString().equals(wareId)).findFirst().orElse(null);
                if (mine == null) {
                    mine = record(r, "ware_id");
                    BigDecimal price = ware.get("price").getAsBigDecimal();
                    with(mine, "normal_price", price);
                    with(mine, "low_price", price.multiply(BARGAIN_LOW_SHARE).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros());
                    with(mine, "current_price", price);
                    with(mine, "deadline", System.currentTimeMillis() / 1000 + BARGAIN_SECONDS);
                    with(mine, "log", new JsonArray());
                    bargains.add(mine);
                }
                JsonObject bargain = with(info.getAsJsonObject("bargain"), "id", mine.get("id"));
                with(bargain, "ware_id", wareId);
                with(bargain, "title", ware.get("title"));
                with(bargain, "ware_image_url", ware.get("image"));
                with(bargain, "ware_unit", ware.get("unit"));
                with(bargain, "normal_price_text", mine.get("normal_price"));
                with(bargain, "low_price_text", mine.get("low_price"));
                with(bargain, "current_price_text", mine.get("current_price"));
                with(bargain, "deadline", mine.get("deadline"));
                with(bargain, "surplus_second", Math.max(0, mine.get("deadline").getAsLong() - System.currentTimeMillis() / 1000));
                with(bargain, "done_num", mine.getAsJsonArray("log").size());
                with(bargain, "self_done_num", mine.getAsJsonArray("log").size());
                with(bargain, "log", mine.get("log").deepCopy());
                return info;
            }
        }
        throw new Reply.Failure(StandInServer.FAILED, "砍价商品不存在");
    }

    /**
     * The user's cut of their bargain bargain_id: a share (BARGAIN_CUT_SHARE) of what is left above
     * its lowest price comes off its current price, goes into its log (in fen, as the page reads the
     * log's money; the cuts done are the log's entries); the answer is the amount cut, in yuan. A bargain
     * at its lowest price is not cut further.
     */
    private Object cut(Req r) {
        JsonObject user = r.user();
        JsonObject mine = lookUp(array(mine(r, "bargain")), "id", r.param("bargain_id", ""));
        if (mine == null) {
            throw new Reply.Failure(StandInServer.FAILED, "砍价不存在");
        }
        BigDecimal current = mine.get("current_price").getAsBigDecimal();
        BigDecimal left = current.subtract(mine.get("low_price").getAsBigDecimal());
        if (left.signum() <= 0) {
            throw new Reply.Failure(StandInServer.FAILED, "已砍至最低价");
        }
        BigDecimal cut = left.multiply(BARGAIN_CUT_SHARE).setScale(2, RoundingMode.HALF_UP).max(new BigDecimal("0.01")).min(left);
        with(mine, "current_price", current.subtract(cut).stripTrailingZeros());
        JsonObject log = with(new JsonObject(), "bargain_id", mine.get("id"));
        with(log, "avatar_url", user.has("avatar_url") ? user.get("avatar_url") : "");
        with(log, "money", cut.movePointRight(2).stripTrailingZeros());
        with(log, "nickname", user.get("nickname"));
        with(log, "create_time", LocalDate.now().toString());
        JsonArray logs = new JsonArray();
        logs.add(log);
        logs.addAll(mine.getAsJsonArray("log"));
        with(mine, "log", logs);
        return new JsonPrimitive(cut.stripTrailingZeros());
    }

    /** The logged-in user's address named by address_id, the one the order goes to. */
    private JsonObject address(Req r) {
        for (JsonObject address : mine(r, "address")) {
            if (address.get("id").getAsString().equals(r.param("address_id"))) {
                return address;
            }
        }
        throw new Reply.Failure(StandInServer.FAILED, "收货地址不存在");
    }

    /** The logged-in user's order named by order_id. */
    private JsonObject order(Req r) {
        for (JsonObject order : mine(r, "order")) {
            if (order.get("order_id").getAsString().equals(r.param("order_id"))) {
                return order;
            }
        }
        throw new Reply.Failure(StandInServer.FAILED, "订单不存在");
    }
}
