// Stand-in backend (not the real server): the endpoints of the app's MeiTuService, answered from
// data/meitu.json. Picture lists are narrowed by the filters the app sends and marked with the
// user's own collections.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MeiTuHandler extends Area {

    MeiTuHandler() {
        super("meitu");
    }

    @Override
    void routes() {
        on("meitu/index", r -> { // getMeiTuStartList
            JsonObject start = data("getMeiTuStartList").getAsJsonObject();
            marked(r, start.getAsJsonArray("picture_list"));
            return start;
        });
        on("meitu/index/ajaxPicList", r -> { // getMeiTuMoreList
            JsonObject more = page(data("getMeiTuMoreList"), r.intParam("page", 1)).getAsJsonObject();
            marked(r, more.getAsJsonArray("list"));
            return more;
        });
        on("meitu/get-picture-list", r -> marked(r, page(filtered(r, data("getMeiTuSingleList").getAsJsonArray(), // getMeiTuSingleList
                "space_id", "part_id", "style_id", "color_id"), r.intParam("page", 1)).getAsJsonArray()));
        on("meitu/CaseAttr", content("getMeiTuGroupContents")); // getMeiTuGroupContents
        on("meitu/CaseList", r -> { // getMeiTuGroupList
            JsonObject groups = data("getMeiTuGroupList").getAsJsonObject();
            groups.add("list", page(filtered(r, groups.getAsJsonArray("list"),
                    "house_type_id", "area_id", "style_id", "color_id"), r.intParam("page", 1)));
            return groups;
        });
        on("home/today-recommend/createPoster", content("getMeiTuRecommendShare")); // getMeiTuRecommendShare
    }

    /** The items whose fields equal every filter the request sets (empty or 0 means any). */
    private static JsonArray filtered(Req r, JsonArray items, String... filters) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            boolean match = true;
            for (String filter : filters) {
                String wanted = r.param(filter, "");
                JsonElement value = item.getAsJsonObject().get(filter);
                if (!wanted.isEmpty() && !wanted.equals("0") && (value == null || !value.getAsString().equals(wanted))) {
                    match = false;
                }
            }
            if (match) {
                out.add(item);
            }
        }
        return out;
    }

    /** Sets is_collection on each picture the logged-in user has collected. */
    private static JsonArray marked(Req r, JsonArray pictures) {
        for (JsonElement picture : pictures) {
            JsonObject p = picture.getAsJsonObject();
            with(p, "is_collection", collection(r, "picture", p.get("pic_id").getAsString()) == null ? 0 : 1);
        }
        return pictures;
    }
}
