// Stand-in backend (not the real server): the endpoints of the app's CreditApi, answered from
// data/credit.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class CreditHandler extends Area {

    CreditHandler() {
        super("credit");
    }

    @Override
    void routes() {
        on("tgjzapp/credit/history", r -> { // getUserRedeemHistory: page n of the orders, empty past the last
            JsonObject history = data("getUserRedeemHistory").getAsJsonObject();
            JsonArray orders = history.getAsJsonArray("data");
            int page = r.intParam("page", 1);
            with(history, "total", orders.size());
            with(history, "current_page", page);
            with(history, "last_page", Math.max(1, (orders.size() + PAGE_SIZE - 1) / PAGE_SIZE));
            return with(history, "data", page(orders, page));
        });
        on("tgjzapp/credit/user-detail", content("getUserBpHistory")); // getUserBpHistory
    }
}
