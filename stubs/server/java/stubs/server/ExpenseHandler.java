// Stand-in backend (not the real server): the endpoints of the app's ExpenseService - the
// decoration expense book, its records, budgets and images - answered from data/expense.json;
// records and budgets are kept per user in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ExpenseHandler extends Area {
    /** Code the app reads as an empty book. */
    private static final int EMPTY_BOOK = 8100;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    ExpenseHandler() {
        super("expense");
    }

    @Override
    void routes() {
        on("expense/book", r -> { // getExpenseBook
            List<JsonObject> records = mine(r, "expense");
            if (records.isEmpty()) {
                return Reply.fail(EMPTY_BOOK, "账本为空");
            }
            JsonArray categories = totals(records, null);
            float total = 0;
            for (JsonObject record : records) {
                total += record.get("money").getAsFloat();
            }
            for (int i = 0; i < categories.size(); i++) {
                // The table by category reads each category's sum, share and records.
                JsonObject category = categories.get(i).getAsJsonObject();
                String name = category.get("category").getAsString();
                float money = category.get("money").getAsFloat();
                with(category, "category_money", money);
                with(category, "proportion", String.format("%.0f%%", total == 0 ? 0 : money * 100 / total));
                JsonArray list = new JsonArray();
                records.stream().filter(e -> e.get("category").getAsString().equals(name)).forEach(list::add);
                with(category, "expense_list", list);
            }
            JsonObject book = with(new JsonObject(), "categories", categories);
            JsonObject budgets = budgets(r);
            int budget = budgets.has("") ? budgets.get("").getAsInt() : 0;
            String month = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM"));
            float monthly = 0;
            for (JsonObject record : records) {
                long at = record.has("add_time") ? record.get("add_time").getAsLong() : 0;
                if (java.time.Instant.ofEpochSecond(at).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM")).equals(month)) {
                    monthly += record.get("money").getAsFloat();
                }
            }
            with(book, "total_expense", total);
            with(book, "month_expense", monthly);
            with(book, "expense_count", records.size());
            with(book, "budget_money", budget);
            with(book, "remain_budget_money", budget - total);
            return with(book, "timeline", array(records));
        });
        on("expense/add", r -> { // addExpense
            JsonObject record = record(r);
            with(record, "images", new JsonArray());
            // The user who recorded it, whose picture the edit page shows.
            JsonObject user = r.user();
            with(record, "account_user", with(new JsonObject(), "avatar", user.has("avatar_url") ? user.get("avatar_url") : ""));
            mine(r, "expense").add(fill(r, record));
            return new JsonObject();
        });
        on("expense/update", r -> { // updateExpense
            fill(r, find(r, r.param("account_id", "")));
            return new JsonObject();
        });
        on("expense/delete", r -> { // deleteExpense
            mine(r, "expense").remove(find(r, r.param("expense_id", "")));
            return new JsonObject();
        });
        on("expense/category", content("getDecorCategory")); // getDecorCategory
        on("expense/upload-image", r -> { // uploadExpenseImage
            r.user();
            return new JsonPrimitive(store.baseUrl() + "img/expense" + store.nextId() + ".png");
        });
        on("expense/budget", r -> { // saveBudget
            with(budgets(r), "", r.intParam("budget", 0));
            return new JsonObject();
        });
        on("expense/category-budget", r -> { // saveCategoryBudget
            with(budgets(r), r.param("category", ""), r.intParam("budget", 0));
            return new JsonObject();
        });
        on("expense/budget-report", r -> { // getBudgetReport
            JsonObject budgets = budgets(r);
            JsonArray categories = totals(mine(r, "expense"), budgets);
            float total = 0;
            JsonArray kinds = data("getDecorCategory").getAsJsonObject().getAsJsonArray("categories");
            for (int i = 0; i < categories.size(); i++) {
                JsonObject category = categories.get(i).getAsJsonObject();
                total += category.get("money").getAsFloat();
                // The category's bar colour and picture, from the categories' data.
                JsonObject kind = find(kinds, "name", category.get("category").getAsString());
                with(category, "proportion_color", kind.get("proportion_color"));
                with(category, "image_url", kind.get("icon"));
            }
            int budget = budgets.has("") ? budgets.get("").getAsInt() : 0;
            JsonObject report = with(new JsonObject(), "budget_money", budget);
            with(report, "total_money", total);
            with(report, "remain_budget_money", budget - total);
            return with(report, "category", categories);
        });
    }

    /** Copies the posted fields of a record; add_time comes as "yyyy-MM-dd HH:mm:ss", is kept in seconds. */
    private static JsonObject fill(Req r, JsonObject record) {
        if (r.param("money") != null) {
            with(record, "money", Float.parseFloat(r.param("money")));
        }
        for (String name : new String[]{"category", "subclass", "remark"}) {
            if (r.param(name) != null) {
                with(record, name, r.param(name));
            }
        }
        if (r.param("add_time") != null) {
            try {
                with(record, "add_time", LocalDateTime.parse(r.param("add_time"), TIME).atZone(ZoneId.systemDefault()).toEpochSecond());
            } catch (DateTimeParseException e) {
                throw new Reply.Failure(StandInServer.FAILED, "时间格式错误");
            }
        }
        if (r.param("images_url") != null) {
            JsonArray images = new JsonArray();
            for (String url : r.param("images_url").split(";")) {
                if (!url.isEmpty()) {
                    images.add(url);
                }
            }
            with(record, "images", images);
        }
        return record;
    }

    private JsonObject find(Req r, String id) {
        for (JsonObject record : mine(r, "expense")) {
            if (record.get("id").getAsString().equals(id)) {
                return record;
            }
        }
        throw new Reply.Failure(StandInServer.FAILED, "没有这条记账");
    }

    /** The user's budgets: "" the whole budget, else one per category. */
    private JsonObject budgets(Req r) {
        List<JsonObject> list = mine(r, "budget");
        if (list.isEmpty()) {
            list.add(new JsonObject());
        }
        return list.get(0);
    }

    /** Money spent per category, with each category's budget when budgets are given. */
    private static JsonArray totals(List<JsonObject> records, JsonObject budgets) {
        Map<String, Float> sums = new LinkedHashMap<>();
        for (JsonObject record : records) {
            sums.merge(record.get("category").getAsString(), record.get("money").getAsFloat(), Float::sum);
        }
        JsonArray out = new JsonArray();
        sums.forEach((name, money) -> {
            JsonObject category = with(with(new JsonObject(), "category", name), "money", money);
            if (budgets != null) {
                int budget = budgets.has(name) ? budgets.get(name).getAsInt() : 0;
                with(category, "category_budget", budget);
                with(category, "remain_budget", budget - money);
            }
            out.add(category);
        });
        return out;
    }
}
