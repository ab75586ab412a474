// Stand-in backend (not the real server): the endpoints of the app's InspirationService and InspirationApi, answered from
// data/inspiration.json.
package stubs.server;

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
        on("tuku/detail/get-comment-by-id", paged("getPictureCommentByIdRx", "page")); // getPictureCommentById, getPictureCommentByIdRx
        on("article/detail/get-comment-by-id", paged("getArticleCommentByIdRx", "page")); // getArticleCommentById, getArticleCommentByIdRx
        on("tuku/detail/save-comment-like-data", content("likePictureComment")); // likePictureComment
        on("article/detail/save-comment-like-data", content("likeArticleComment")); // likeArticleComment
        on("tuku/detail/add-comment", content("addPictureComment")); // addPictureComment
        on("article/detail/add-comment", content("addArticleComment")); // addArticleComment, commentArticle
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
        on("article/author-display/save-attention-data", content("followAuthor")); // followAuthor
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
        on("tuku/index/popup-windows ", content("getImageFlowPopup")); // getImageFlowPopup
    }
}
