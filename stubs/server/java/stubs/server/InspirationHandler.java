// Stand-in backend (not the real server): the endpoints of the app's InspirationService and InspirationApi, answered from
// data/inspiration.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class InspirationHandler extends Area {

    InspirationHandler() {
        super("inspiration");
    }

    @Override
    void routes() {
        on("tuku/detail/get-by-id", this::pictureById); // getPictureById, getPictureDetail
        on("article/detail/get-by-id", content("getArticleById")); // getArticleById
        on("tuku/detail/carousel", r -> marked(r, page(data("getPictureDetailList"), r.intParam("page", 1)).getAsJsonArray())); // getPictureDetailList
        on("tuku/detail/match-image", content("getRecommendedPicture")); // getRecommendedPicture
        on("tuku/detail/get-comment-by-id", r -> comments(r, "picture", r.param("picture_id", ""), "getPictureCommentByIdRx")); // getPictureCommentById, getPictureCommentByIdRx
        on("article/detail/get-comment-by-id", r -> comments(r, "article", r.param("article_id", ""), "getArticleCommentByIdRx")); // getArticleCommentById, getArticleCommentByIdRx
        on("tuku/detail/save-comment-like-data", content("likePictureComment")); // likePictureComment
        on("article/detail/save-comment-like-data", content("likeArticleComment")); // likeArticleComment
        on("tuku/detail/add-comment", r -> addComment(r, "picture", r.param("image_id", ""))); // addPictureComment
        on("article/detail/add-comment", r -> addComment(r, "article", r.param("article_id", ""))); // addArticleComment, commentArticle
        on("tuku/detail/alter-number", r -> {
            // A signed-in user's like (like_amount 1) and collect (collect_count 1 or -1) are kept.
            JsonObject user = r.userOrNull();
            String id = r.param("image_id", "");
            if (user != null && r.intParam("like_amount", 0) == 1) {
                keep(store.records("picture-like", user.get("user_id").getAsString()), id, true);
            }
            if (user != null && r.intParam("collect_count", 0) != 0) {
                keep(store.records("picture-collect", user.get("user_id").getAsString()), id, r.intParam("collect_count", 0) > 0);
            }
            return data("alterPicture");
        }); // alterImageNumber, alterPicture, collectPicture, likePicture
        on("article/detail/alter-number", r -> {
            // A signed-in user's collect (collect_count 1 or -1) is kept for the collection list.
            JsonObject user = r.userOrNull();
            if (user != null && r.intParam("collect_count", 0) != 0) {
                keep(store.records("article-collect", user.get("user_id").getAsString()), r.param("article_id", ""), r.intParam("collect_count", 0) > 0);
            }
            return data("alterArticle");
        }); // alterArticle, alterArticleNumber, collectArticle, likeArticle
        on("tuku/index/getTagConfig", content("getPictureTagConfig")); // getPictureTagConfig
        on("tuku/index/getList", paged("getPictureList", "page")); // getPictureList
        on("article/article-list/getTagConfig", content("getArticleTagConfig")); // getArticleTagConfig
        on("article/article-list/getList", r -> page(tagged(r, "getArticleList"), r.intParam("page", 1))); // getArticleList
        on("tuku/index/querySameLevelTag", content("getPictureSameLevelTags")); // getPictureSameLevelTags
        on("article/article-list/querySameLevelTag", content("getArticleSameLevelTags")); // getArticleSameLevelTags
        on("tuku/index/tagIsConfig", content("judgePictureTagIsConfig")); // judgePictureTagIsConfig
        on("article/article-list/tagIsConfig", content("judgeArticleTagIsConfig")); // judgeArticleTagIsConfig
        on("article/author-display/get-info", content("getAuthorProfile")); // getAuthorProfile
        on("article/author-display/get-article-by-author", paged("getAuthorArticles", "page")); // getAuthorArticles
        on("article/author-display/save-attention-data", r -> {
            // attention_type 1 follows the author, -1 stops following.
            List<JsonObject> follows = mine(r, "follow");
            follows.removeIf(f -> f.get("author_id").getAsString().equals(r.param("author_id", "")));
            if (r.intParam("attention_type", 1) == 1) {
                follows.add(record(r, "author_id"));
            }
            return data("followAuthor");
        }); // followAuthor
        on("tuku/detail/get-by-id-by-new", r -> { // getImageDetail: the image of image_id, with the signed-in user's like, collect and follow of its author
            JsonObject image = listed("getImageDetail", "id", r.param("image_id", ""), "图片不存在");
            JsonObject user = r.userOrNull();
            if (user != null) {
                String userId = user.get("user_id").getAsString();
                with(image, "is_like", has(store.records("picture-like", userId), image.get("id").getAsString()));
                with(image, "is_user_collect", has(store.records("picture-collect", userId), image.get("id").getAsString()));
                with(image, "is_follow_author", mine(r, "follow").stream().anyMatch(f -> f.get("author_id").getAsString().equals(image.get("author_id").getAsString())));
            }
            return image;
        });
        on("tuku/index/get-list-by-new", r -> page(tagged(r, "getImageList"), r.intParam("page", 1))); // getImageList: those of the tags asked
        on("tgjzapp/app-index/get-rand-list", paged("getRecommendContent", "page")); // getRecommendContent
        on("article/article-list/get-list-by-new", r -> page(tagged(r, "getArticleList"), r.intParam("page", 1))); // getArticleList: those of the tags asked
        on("tgjzapp/app-index/get-tag-display-list", r -> { // getTagContentTypeList: how many images (type 0) and articles have the tags asked
            JsonArray types = data("getTagContentTypeList").getAsJsonArray();
            for (JsonElement type : types) {
                with(type.getAsJsonObject(), "count", tagged(r, type.getAsJsonObject().get("type").getAsInt() == 0 ? "getImageList" : "getArticleList").size());
            }
            return types;
        });
        on("tgjzapp/app-index/strategy-index", content("getStrategyList")); // getStrategyList
        on("tgjzapp/special-topic/get-list", paged("getTopicList", "page")); // getTopicList
        on("tgjzapp/special-topic/get-info", detail("getTopicDetail", "id", "id")); // getTopicDetail
        on("article/article-list/get-tag-config", content("getArticleTags")); // getArticleTags
        on("article/detail/getInfoByNew", r -> listed("getArticleDetail", "article_id", r.param("article_id", ""), "文章不存在")); // getArticleDetail
        on("tuku/index/get-tag-config", content("getImageTags")); // getImageTags
        on("tuku/index/popup-windows", content("getImageFlowPopup")); // getImageFlowPopup
    }

    /**
     * The row of id in an inspiration list (getImageList, getArticleList) or, of the same kind, in
     * the home feed (getRecommendContent), or null.
     */
    static JsonObject row(Store store, String list, String id) {
        for (JsonElement row : store.data("inspiration", list).getAsJsonArray()) {
            if (row.getAsJsonObject().get("id").getAsString().equals(id)) {
                return row.getAsJsonObject();
            }
        }
        String kind = list.equals("getImageList") ? "2" : "1";
        for (JsonElement row : store.data("inspiration", "getRecommendContent").getAsJsonArray()) {
            if (row.getAsJsonObject().get("product_type").getAsString().equals(kind) && row.getAsJsonObject().get("id").getAsString().equals(id)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The item of a list entry whose field is id; else the refusal. */
    private JsonObject listed(String list, String field, String id, String refusal) {
        JsonObject item = lookUp(data(list).getAsJsonArray(), field, id);
        if (item == null) {
            throw new Reply.Failure(StandInServer.FAILED, refusal);
        }
        return item;
    }

    /**
     * The rows of an inspiration list having the tags of tag_id_str (every one of them with
     * is_intersection 1, else any; all rows when none is asked).
     */
    private JsonArray tagged(Req r, String list) {
        List<String> asked = List.of(r.param("tag_id_str", "").split(","));
        JsonArray out = new JsonArray();
        for (JsonElement row : data(list).getAsJsonArray()) {
            Set<String> tags = new HashSet<>();
            row.getAsJsonObject().getAsJsonArray("tag").forEach(tag -> tags.add(tag.getAsJsonObject().get("id").getAsString()));
            if (asked.equals(List.of("")) || (r.intParam("is_intersection", 0) == 1 ? tags.containsAll(asked) : asked.stream().anyMatch(tags::contains))) {
                out.add(row);
            }
        }
        return out;
    }

    /** One picture of the carousel by image_id (the first if none has it), with its comments, push and share. */
    private JsonObject pictureById(Req r) {
        JsonArray all = marked(r, data("getPictureDetailList").getAsJsonArray());
        JsonObject picture = all.get(0).getAsJsonObject();
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("id").getAsString().equals(r.param("image_id", ""))) {
                picture = e.getAsJsonObject();
            }
        }
        JsonObject comments = picture.getAsJsonObject("comment_list").deepCopy();
        JsonArray list = array(store.records("comment/picture", picture.get("id").getAsString()));
        list.addAll(comments.getAsJsonArray("list"));
        comments.add("list", list);
        with(comments, "total", comments.get("total").getAsInt() + list.size() - picture.getAsJsonObject("comment_list").getAsJsonArray("list").size());
        JsonArray single = new JsonArray();
        single.add(picture);
        JsonObject out = with(new JsonObject(), "single_picture_detail_list", single);
        out.add("comment_list", comments);
        out.add("behavior_info", picture.get("behavior_info"));
        out.add("image_push_list", picture.get("image_push"));
        out.add("image_share", picture.get("image_share"));
        return out;
    }

    /** Copies of the pictures, each telling whether the signed-in user likes and collects it. */
    private JsonArray marked(Req r, JsonArray pictures) {
        JsonObject user = r.userOrNull();
        JsonArray out = new JsonArray();
        for (JsonElement e : pictures) {
            JsonObject picture = e.getAsJsonObject().deepCopy();
            if (user != null) {
                String id = picture.get("id").getAsString();
                String userId = user.get("user_id").getAsString();
                JsonObject behavior = new JsonObject();
                behavior.addProperty("is_like", has(store.records("picture-like", userId), id) ? 1 : 0);
                behavior.addProperty("is_collect", has(store.records("picture-collect", userId), id) ? 1 : 0);
                picture.add("behavior_info", behavior);
            }
            out.add(picture);
        }
        return out;
    }

    private static boolean has(List<JsonObject> records, String id) {
        return records.stream().anyMatch(o -> o.get("id").getAsString().equals(id));
    }

    private static void keep(List<JsonObject> records, String id, boolean on) {
        records.removeIf(o -> o.get("id").getAsString().equals(id));
        if (on) {
            records.add(with(new JsonObject(), "id", id));
        }
    }

    /** A comment by the logged-in user on a picture or article, kept for the comment list. */
    private JsonObject addComment(Req r, String type, String id) {
        JsonObject user = r.user();
        JsonObject comment = with(new JsonObject(), "comment_id", store.nextId());
        with(comment, "comment", r.param("comment", ""));
        with(comment, "nickname", user.get("nickname"));
        // A user who set no picture comments with an empty avatar, as the app reads one always.
        Object avatar = user.has("avatar") ? user.get("avatar") : "";
        with(comment, "avatar", avatar);
        // An article comment's time as the article page's comment binder reads it: it drops the last two
        // characters (the ".0" of "2024-05-20 14:30:00.0"); a picture comment's is shown as it is.
        with(comment, "create_time", type.equals("article")
                ? LocalDateTime.now().withNano(0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S")) : LocalDate.now().toString());
        with(comment, "id", comment.get("comment_id"));
        with(comment, "user", with(with(new JsonObject(), "nickname", user.get("nickname")), "avatar", avatar));
        store.records("comment/" + type, id).add(comment);
        return comment;
    }

    /** One page of the data file's comments, the posted ones first on page 1. */
    private JsonElement comments(Req r, String type, String id, String key) {
        List<JsonObject> posted = store.records("comment/" + type, id);
        JsonObject page = page(data(key), r.intParam("page", 1)).getAsJsonObject();
        if (r.intParam("page", 1) <= 1) {
            JsonArray list = array(posted);
            list.addAll(page.getAsJsonArray("list"));
            page.add("list", list);
        }
        return with(page, "total", page.get("total").getAsInt() + posted.size());
    }
}
