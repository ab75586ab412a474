// Stand-in backend (not the real server): the endpoints of the app's DesignApi, answered from
// data/design.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Set;

final class DesignHandler extends Area {

    DesignHandler() {
        super("design");
    }

    @Override
    void routes() {
        on("home/daily-special/get-attention-list-by-user", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement author : data("getAttentionList").getAsJsonArray()) {
                if (follows(r).contains(author.getAsJsonObject().get("id").getAsString())) {
                    out.add(author);
                }
            }
            return out;
        }); // getAttentionList: the authors the user follows
        on("tgjzapp/style-test/imageList", content("getSurveyImages")); // getSurveyImages
        on("tgjzapp/style-test/test-result", r -> { // submitStyleSurvey: the style liked most (test_result: likes by style id), the first of the survey on a tie; 0 (混搭) when none
            JsonObject likes = JsonParser.parseString(r.param("test_result", "{}")).getAsJsonObject();
            String best = "0";
            int most = 0;
            for (JsonElement image : data("getSurveyImages").getAsJsonArray()) {
                String style = image.getAsJsonObject().get("style").getAsString();
                if (likes.has(style) && likes.get(style).getAsInt() > most) {
                    best = style;
                    most = likes.get(style).getAsInt();
                }
            }
            JsonObject result = data("submitStyleSurvey").getAsJsonObject();
            find(data("surveyStyles").getAsJsonArray(), "style_id", best).entrySet().forEach(e -> result.add(e.getKey(), e.getValue()));
            result.remove("style_id");
            return result;
        });
        on("tgjzapp/design-detail/get-list", content("getDesignInfo")); // getDesignInfo
        on("tgjzapp/style-test/apply", r -> {
            saveForm(r);
            return data("reserveStyleSurvey");
        }); // reserveStyleSurvey
        on("tuku/index/get-list-by-author-by-new", r -> { // getAuthorImageList: the author's own images
            JsonArray images = new JsonArray();
            for (JsonElement image : data("getAuthorImageList").getAsJsonArray()) {
                if (image.getAsJsonObject().getAsJsonObject("author").get("id").getAsString().equals(r.param("author_id", ""))) {
                    images.add(image);
                }
            }
            return page(images, r.intParam("page", 1));
        });
        on("home/author-display/get-info", r -> { // getAuthorDetail: the author of author_id, with the signed-in user's follow; an unknown one is refused
            for (JsonElement author : data("getAuthorDetail").getAsJsonArray()) {
                if (author.getAsJsonObject().get("id").getAsString().equals(r.param("author_id", ""))) {
                    // Its fans: those of the data file and the users who follow it here.
                    JsonObject detail = with(author.getAsJsonObject(), "fans_count", author.getAsJsonObject().get("fans_count").getAsInt() + followers(r.param("author_id", "")));
                    return with(detail, "is_user_follow", r.userOrNull() != null && follows(r).contains(r.param("author_id", "")));
                }
            }
            throw new Reply.Failure(StandInServer.FAILED, "作者不存在");
        });
        on("home/author-display/get-article-by-author", r -> { // getAuthorArticleList: the author's own articles
            JsonArray articles = new JsonArray();
            for (JsonElement article : data("getAuthorArticleList").getAsJsonArray()) {
                if (article.getAsJsonObject().get("author_id").getAsString().equals(r.param("author_id", ""))) {
                    articles.add(article);
                }
            }
            return page(articles, r.intParam("page", 1));
        });
        on("jia/order/get-user-order-by-mobile", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject form : store.records("form", r.param("mobile", ""))) {
                JsonObject item = data("getReserveList").getAsJsonArray().get(0).getAsJsonObject();
                // Who reserved (the name or user name sent) and what (the entry or form type sent, by its name).
                with(item, "name", form.has("name") ? form.get("name") : form.has("username") ? form.get("username") : form.get("mobile"));
                String type = form.has("entry_type") ? form.get("entry_type").getAsString() : form.has("type") ? form.get("type").getAsString() : "";
                JsonObject types = data("reserveTypes").getAsJsonObject();
                with(item, "brand", types.has(type) ? types.get(type) : type);
                with(item, "create_timestamp", form.get("create_time").getAsString());
                out.add(item);
            }
            return out;
        }); // getReserveList
        on("ju/apply/is-apply", r -> with(new JsonObject(), "is_apply",
                !store.records("form", r.param("mobile", "")).isEmpty())); // getUserReserveState
    }

    /** How many users follow the author. */
    private int followers(String authorId) {
        int count = 0;
        for (JsonObject user : store.users.values()) {
            if (store.records("follow", user.get("user_id").getAsString()).stream().anyMatch(f -> f.get("author_id").getAsString().equals(authorId))) {
                count++;
            }
        }
        return count;
    }

    /** The ids of the authors the logged-in user follows (see InspirationHandler's follow). */
    private Set<String> follows(Req r) {
        Set<String> ids = new HashSet<>();
        for (JsonObject follow : mine(r, "follow")) {
            ids.add(follow.get("author_id").getAsString());
        }
        return ids;
    }
}
