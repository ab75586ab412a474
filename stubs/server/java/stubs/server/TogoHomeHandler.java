// Stand-in backend (not the real server): the older togo start and home screens, answered from
// data/togohome.json: the opened cities and decoration options the splash fetches, the home's
// focus pictures, activity area, recommended cases and furniture link, and the case list by house
// type and style, one page at a time (error -1 when a page has none).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

final class TogoHomeHandler extends Area {

    TogoHomeHandler() {
        super("togohome");
    }

    @Override
    void routes() {
        on("api/GetOpenCityList", r -> store.data("togo", "openCities")); // SplashActivity.getOpenCityList
        on("api/WzxApplyOption", content("microDecorOption")); // HttpMethods.getMicroDecorOption
        on("api/IndexFocus", content("focus")); // HttpMethods.getTopMovie
        on("activity", content("activityArea")); // HttpMethods.getActivityArea
        on("activity/Recommend", content("recommend")); // HttpMethods.getRecommendArea
        on("activity/Furniture", content("furniture")); // HttpMethods.getFurniture
        on("api/GetRealCaseList", r -> { // HttpMethods.gerAllCase
            JsonArray matching = new JsonArray();
            for (JsonElement item : data("cases").getAsJsonArray()) {
                if (matches(item, "housetype", r.param("housetype", "")) && matches(item, "style", r.param("style", ""))) {
                    matching.add(item);
                }
            }
            JsonArray page = page(matching, r.intParam("page", 1)).getAsJsonArray();
            return page.size() == 0 ? Reply.fail(-1, "没有符合条件的案例") : page;
        });
    }

    private static boolean matches(JsonElement item, String field, String wanted) {
        return wanted.isEmpty() || item.getAsJsonObject().get(field).getAsString().equals(wanted);
    }
}
