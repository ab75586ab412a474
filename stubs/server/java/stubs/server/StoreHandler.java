// Stand-in backend (not the real server): the endpoints of the app's StoreService, answered from
// data/store.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class StoreHandler extends Area {

    StoreHandler() {
        super("store");
    }

    @Override
    void routes() {
        on("shang/material/material-list-config", content("getBuildFilter")); // getBuildFilter
        on("shang/material/introduce", r -> detail(r.param("brander_id", ""))); // getBuildStoreDetail
        on("shang/material/material-list", r -> { // getBuildingStore: the category's stores (有优惠: those whose detail offers a discount), best rated first when sorted so
            List<JsonElement> stores = new ArrayList<>();
            String category = r.param("category", "");
            boolean discount = "discount".equals(r.param("screen", ""));
            for (JsonElement store : data("getBuildingStore").getAsJsonArray()) {
                if ((category.isEmpty() || store.getAsJsonObject().get("category").getAsString().equals(category))
                        && (!discount || !detail(store.getAsJsonObject().get("brander_id").getAsString()).get("discount").isJsonNull())) {
                    stores.add(store);
                }
            }
            if ("praise".equals(r.param("public_praise", ""))) {
                stores.sort(Comparator.comparingDouble(s -> -s.getAsJsonObject().get("star").getAsDouble()));
            }
            JsonArray out = new JsonArray();
            stores.forEach(out::add);
            return page(out, r.intParam("page", 1));
        });
        on("shang/material/comment-config", content("getCommentTags")); // getCommentTags
        on("shang/material/add-comment", content("commitStoreComment")); // commitStoreComment
        on("material/CommentList", r -> { // getProprietorCommentList: the comments of the store brander_id
            String storeId = r.param("brander_id", "");
            for (JsonElement comments : data("getProprietorCommentList").getAsJsonArray()) {
                if (comments.getAsJsonObject().get("brander_id").getAsString().equals(storeId)) {
                    return comments;
                }
            }
            throw new Reply.Failure(StandInServer.FAILED, "商家不存在");
        });
        on("shang/material/is-repeat-comment", done()); // isRepeatComment
        on("shang/material/is-collection", r -> {
            JsonObject collected = collection(r, "brander", r.param("brander_id", ""));
            JsonObject reply = with(new JsonObject(), "is_collection", collected == null ? 0 : 1);
            return with(reply, "collection_id", collected == null ? 0 : collected.get("collection_id").getAsInt());
        }); // isCollectedStore
    }

    /** The detail of the store brander_id. */
    private JsonObject detail(String branderId) {
        for (JsonElement detail : data("getBuildStoreDetail").getAsJsonArray()) {
            if (detail.getAsJsonObject().get("brander_id").getAsString().equals(branderId)) {
                return detail.getAsJsonObject();
            }
        }
        throw new Reply.Failure(StandInServer.FAILED, "商家不存在");
    }
}
