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
                    "house_type_id", "area_id", "style_id", "color_id"), r.intParam("page", 0) + 1)); // the app counts pages from 0
            return groups;
        });
        on("home/today-recommend/createPoster", content("getMeiTuRecommendShare")); // getMeiTuRecommendShare
        // The older togo effect pages (com.norvonia.togo HttpMethods): the same filters, the same
        // pictures under "id"; a page past the last answers an error, as those pages read it.
        on("meitu/GetPictureAttr", r -> store.data("decor", "getMeiTuFilter")); // getDecorationEffectCategory
        on("meitu/GetPictureDetail", r -> { // getDecorationEffectListEntity
            JsonArray pictures = page(filtered(r, data("getMeiTuSingleList").getAsJsonArray(),
                    "space_id", "part_id", "style_id", "color_id"), r.intParam("page", 1)).getAsJsonArray();
            if (pictures.size() == 0) {
                return Reply.fail(StandInServer.FAILED, "没有更多图片了");
            }
            return withIds(pictures);
        });
        // getDecorationEffectDetail: every picture of the filters, marked with the collections of
        // the user the request names
        on("meitu/GetPictureInfo", r -> {
            JsonArray pictures = withIds(filtered(r, data("getMeiTuSingleList").getAsJsonArray(),
                    "space_id", "part_id", "style_id", "color_id"));
            for (JsonElement picture : pictures) {
                JsonObject p = picture.getAsJsonObject();
                JsonObject collected = null;
                for (JsonObject c : store.records("collect", r.param("user_id", ""))) {
                    if (c.get("type").getAsString().equals("picture") && c.get("target_id").getAsString().equals(p.get("id").getAsString())) {
                        collected = c;
                    }
                }
                with(p, "is_collection", collected == null ? 0 : 1);
                with(p, "collection_id", collected == null ? "" : collected.get("collection_id").getAsString());
            }
            return pictures;
        });
    }

    private static JsonArray withIds(JsonArray pictures) {
        for (JsonElement picture : pictures) {
            with(picture.getAsJsonObject(), "id", picture.getAsJsonObject().get("pic_id"));
        }
        return pictures;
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
