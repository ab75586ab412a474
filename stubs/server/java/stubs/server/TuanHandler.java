// Stand-in backend (not the real server): the endpoints of the app's TuanService, answered from
// data/tuan.json.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class TuanHandler extends Area {

    TuanHandler() {
        super("tuan");
    }

    @Override
    void routes() {
        on("tuan/order/get-list", content("getOrder")); // getOrder
        on("tuan/order/get-detail", r -> { // getOrderDetail: the listed order of order_id, its brand, time and deposit
            for (JsonElement item : data("getOrder").getAsJsonArray()) {
                JsonObject order = item.getAsJsonObject();
                if (order.get("id").getAsString().equals(r.param("order_id", ""))) {
                    JsonObject detail = data("getOrderDetail").getAsJsonObject();
                    with(detail.getAsJsonObject("order_detail"), "brand", order.get("brand"));
                    with(detail.getAsJsonObject("order_detail"), "order_time", order.get("order_time"));
                    with(detail.getAsJsonObject("order_detail"), "deposit", order.get("deposit"));
                    return detail;
                }
            }
            throw new Reply.Failure(StandInServer.FAILED, "订单不存在");
        });
        on("ios/GroupBuyBrands", content("getTuanShare")); // getTuanShare
    }
}
