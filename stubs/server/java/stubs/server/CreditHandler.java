// Stand-in backend (not the real server): the endpoints of the app's CreditApi, answered from
// data/credit.json; a user's 狗粮 log (what registering and the daily credit added) kept in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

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
        on("tgjzapp/credit/user-detail", r -> { // getUserBpHistory: the user's log and balance
            JsonObject history = data("getUserBpHistory").getAsJsonObject();
            JsonArray log = log(store, r.user());
            with(history, "credit_log", log);
            return with(history, "balance", balance(log));
        });
    }

    /** The user's 狗粮 log, newest first: what they earned here (on registering, the daily credit); the balance is its sum. */
    static JsonArray log(Store store, JsonObject user) {
        return array(store.records("credit", user.get("user_id").getAsString()));
    }

    /** A user made by a sign-in earns the data's credit_log (新用户注册 +10), dated that day. */
    static void registered(Store store, JsonObject user) {
        for (JsonElement start : store.data("credit", "getUserBpHistory").getAsJsonObject().getAsJsonArray("credit_log")) {
            JsonObject entry = start.getAsJsonObject();
            earnToday(store, user, entry.get("credit").getAsInt(), entry.get("description").getAsString());
        }
    }

    static int balance(JsonArray log) {
        int balance = 0;
        for (JsonElement entry : log) {
            balance += entry.getAsJsonObject().get("credit").getAsInt();
        }
        return balance;
    }

    /** Adds credit to the user's log, dated today; false if an entry of that description is already dated today. */
    static boolean earnToday(Store store, JsonObject user, int credit, String description) {
        String today = LocalDate.now().toString();
        List<JsonObject> earned = store.records("credit", user.get("user_id").getAsString());
        if (earned.stream().anyMatch(e -> e.get("description").getAsString().equals(description)
                && e.get("create_time").getAsString().equals(today))) {
            return false;
        }
        JsonObject entry = with(new JsonObject(), "create_time", today);
        with(entry, "credit", credit);
        with(entry, "description", description);
        with(entry, "id", store.nextId());
        with(entry, "order_id", 0);
        with(entry, "status", 1);
        with(entry, "update_time", today);
        earned.add(with(entry, "user_id", user.get("user_id")));
        return true;
    }
}
