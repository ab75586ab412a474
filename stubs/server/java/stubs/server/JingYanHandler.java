// Stand-in backend (not the real server): the endpoints of the app's JingYanService, answered from
// data/jingyan.json.
package stubs.server;

import com.google.gson.JsonObject;

final class JingYanHandler extends Area {

    JingYanHandler() {
        super("jingyan");
    }

    @Override
    void routes() {
        on("jingyan/index/getArticleInfo", content("articleShare")); // articleShare
        on("api/IsArticleCollection", r -> {
            JsonObject collected = collection(r, "article", r.param("article_id", ""));
            JsonObject reply = with(new JsonObject(), "is_collection", collected == null ? 0 : 1);
            with(reply, "flag", 1);
            return with(reply, "collection_id", collected == null ? 0 : collected.get("collection_id").getAsInt());
        }); // getArticleCollect
    }
}
