// Stand-in backend (not the real server): the endpoints of the app's PinService, answered from
// data/pin.json; orders are kept per user in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class PinHandler extends Area {

    /** The order status of each status group of the older order list (PinOrderStatus codes). */
    private static final int[] GROUP_STATUS = {-1, 42, 41, 40};

    PinHandler() {
        super("pin");
    }

    @Override
    void routes() {
        on("pin/wares/get", content("getPinList")); // getPinList, getPinSortList, getWares
        on("pin/ware/get", content("getPinWareDetailLegacy")); // getPinWareDetailLegacy
        on("pin/ware/index", this::ware); // getPinWareDetail, getPinWareListDetail
        on("pin/detail-list/index", content("getRecommendDetail")); // getRecommendDetail
        on("pin/ware/getRecommend", content("getRecommend")); // getRecommend
        on("pin/order/pay", r -> {
            JsonObject order = data("getPinOrderDetails").getAsJsonObject();
            int id = store.nextId();
            with(order, "order_id", id);
            with(order, "status", 1);
            with(order, "status_text", "待付款");
            with(order, "address_id", r.param("address_id", ""));
            with(order, "ware_id_list", r.param("ware_id_list", ""));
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
            JsonObject chosen = null;
            for (JsonObject address : mine(r, "address")) {
                if (address.get("id").getAsString().equals(r.param("address_id", ""))
                        || chosen == null && address.get("is_default").getAsInt() == 1) {
                    chosen = address;
                }
            }
            return chosen == null ? confirm : with(confirm, "address", chosen);
        }); // getPinOrderConfirm, getPinOrderConfirmRx: the chosen or default address of the user
        on("tgjzapp/credit/index", content("getRedeemList")); // checkNewCredit, getRedeemList
        on("pin/order/pay-success", content("paySuccess")); // paySuccess
        on("pin/payment/index", content("getPaySuccess")); // getPaySuccess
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
        on("pin/grading/index", content("getInstallmentDetail")); // getInstallmentDetail
        on("pin/grading/captcha", content("getCaptcha")); // getCaptcha
        on("pin/grading/confirmGrading", done()); // verifyCaptcha
        on("pin/bargain-detail/create", content("getBargainGroupInfo")); // getBargainGroupInfo
        on("pin/bargain-detail/cut", content("cutBargainPrice")); // cutBargainPrice
        on("pin/bargain-detail/update-share-num", done()); // increaseBargainShareCount
    }

    /** The ware of ware_id, with the id of the signed-in user's collection of it (0: not collected). */
    private JsonObject ware(Req r) {
        JsonObject detail = data("getPinWareListDetail").getAsJsonObject();
        String id = String.valueOf(r.intParam("ware_id", 0));
        if (Integer.parseInt(id) <= 0) {
            throw new Reply.Failure(StandInServer.FAILED, "商品不存在");
        }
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
