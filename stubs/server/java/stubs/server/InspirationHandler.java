// Stand-in backend (not the real server): the endpoints of the app's InspirationService and InspirationApi, answered from
// data/inspiration.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.List;

final class InspirationHandler extends Area {

    InspirationHandler() {
        super("inspiration");
    }

    @Override
    void routes() {
        on("tuku/detail/get-by-id", paged("getPictureDetail", "page")); // getPictureById, getPictureDetail
        on("article/detail/get-by-id", content("getArticleById")); // getArticleById
        on("tuku/detail/carousel", paged("getPictureDetailList", "page")); // getPictureDetailList
        on("tuku/detail/match-image", content("getRecommendedPicture")); // getRecommendedPicture
        on("tuku/detail/get-comment-by-id", r -> comments(r, "picture", r.param("picture_id", ""), "getPictureCommentByIdRx")); // getPictureCommentById, getPictureCommentByIdRx
        on("article/detail/get-comment-by-id", r -> comments(r, "article", r.param("article_id", ""), "getArticleCommentByIdRx")); // getArticleCommentById, getArticleCommentByIdRx
        on("tuku/detail/save-comment-like-data", content("likePictureComment")); // likePictureComment
        on("article/detail/save-comment-like-data", content("likeArticleComment")); // likeArticleComment
        on("tuku/detail/add-comment", r -> addComment(r, "picture", r.param("image_id", ""))); // addPictureComment
        on("article/detail/add-comment", r -> addComment(r, "article", r.param("article_id", ""))); // addArticleComment, commentArticle
        on("tuku/detail/alter-number", content("alterPicture")); // alterImageNumber, alterPicture, collectPicture, likePicture
        on("article/detail/alter-number", content("alterArticle")); // alterArticle, alterArticleNumber, collectArticle, likeArticle
        on("tuku/index/getTagConfig", content("getPictureTagConfig")); // getPictureTagConfig
        on("tuku/index/getList", paged("getPictureList", "page")); // getPictureList
        on("article/article-list/getTagConfig", content("getArticleTagConfig")); // getArticleTagConfig
        on("article/article-list/getList", paged("getArticleList", "page")); // getArticleList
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
        on("tuku/detail/get-by-id-by-new", content("getImageDetail")); // getImageDetail
        on("tuku/index/get-list-by-new", paged("getImageList", "page")); // getImageList
        on("tgjzapp/app-index/get-rand-list", paged("getRecommendContent", "page")); // getRecommendContent
        on("article/article-list/get-list-by-new", paged("getArticleList", "page")); // getArticleList
        on("tgjzapp/app-index/get-tag-display-list", content("getTagContentTypeList")); // getTagContentTypeList
        on("tgjzapp/app-index/strategy-index", content("getStrategyList")); // getStrategyList
        on("tgjzapp/special-topic/get-list", paged("getTopicList", "page")); // getTopicList
        on("tgjzapp/special-topic/get-info", content("getTopicDetail")); // getTopicDetail
        on("article/article-list/get-tag-config", content("getArticleTags")); // getArticleTags
        on("article/detail/getInfoByNew", content("getArticleDetail")); // getArticleDetail
        on("tuku/index/get-tag-config", content("getImageTags")); // getImageTags
        on("tuku/index/popup-windows", content("getImageFlowPopup")); // getImageFlowPopup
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
        with(comment, "create_time", LocalDate.now().toString());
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
