// Stand-in backend (not the real server): the older togo screens' group-buying of building
// materials (团建材), answered from data/materials.json: a city's current activity (by the city's
// pinyin) and its commodities, the activity of HttpMethods.getCityActivity, the web tab's share
// title and picture (getCityForward), the butler tab's recommendation (getButlerRecommend), and the
// sign-up form,
// whose applications are kept in memory (one per phone number and issue).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class MaterialsHandler extends Area {

    MaterialsHandler() {
        super("materials");
    }

    @Override
    void routes() {
        for (Map.Entry<String, JsonElement> city : data("activities").getAsJsonObject().entrySet()) {
            on("citytogo/m/" + city.getKey() + "/index.json", r -> data("activities").getAsJsonObject().get(city.getKey()));
        }
        // The commodities reply carries its lists beside the envelope's fields, as the page reads them.
        for (Map.Entry<String, JsonElement> activity : data("commodities").getAsJsonObject().entrySet()) {
            on("citytogo/commodity/aid-" + activity.getKey() + ".json", r -> {
                Reply reply = Reply.ok("success", null);
                for (Map.Entry<String, JsonElement> list : data("commodities").getAsJsonObject()
                        .getAsJsonObject(activity.getKey()).entrySet()) {
                    reply.json.add(list.getKey(), list.getValue());
                }
                return reply;
            });
        }
        on("api/GetCityActivity", content("cityActivity")); // HttpMethods.getCityActivity
        on("housekeeper/GetRecommend", content("butlerRecommend")); // HttpMethods.getButlerRecommend: the butler tab's recommendation
        on("api/GetCityForward", content("cityForward")); // HttpMethods.getCityForward: the web tab's share title and picture
        on("citytogo/apply", r -> { // the sign-up of MaterialsFragment (and TogoBaseActivity)
            String tel = r.param("tel", "").trim();
            if (r.param("name", "").trim().isEmpty()) {
                return Reply.fail(StandInServer.FAILED, "请填写您的称呼");
            }
            if (!tel.matches("1\\d{10}")) {
                return Reply.fail(StandInServer.FAILED, "请正确填写手机号");
            }
            List<JsonObject> applied = store.records("materials-apply", tel + "/" + r.param("issue", ""));
            if (!applied.isEmpty()) {
                return Reply.fail(StandInServer.FAILED, "该手机号已报名本期团建材");
            }
            JsonObject form = new JsonObject();
            for (String field : new String[]{"name", "tel", "city_name", "need_company", "need_material", "message", "issue"}) {
                form.addProperty(field, r.param(field, ""));
            }
            applied.add(form);
            return Reply.ok("报名成功", form);
        });
    }
}
