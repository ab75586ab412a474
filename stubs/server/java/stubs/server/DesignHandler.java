// Stand-in backend (not the real server): the endpoints of the app's DesignApi, answered from
// data/design.json.
package stubs.server;

final class DesignHandler extends Area {

    DesignHandler() {
        super("design");
    }

    @Override
    void routes() {
        on("home/daily-special/get-attention-list-by-user", content("getAttentionList")); // getAttentionList
        on("tgjzapp/style-test/imageList", content("getSurveyImages")); // getSurveyImages
        on("tgjzapp/style-test/test-result", content("submitStyleSurvey")); // submitStyleSurvey
        on("tgjzapp/design-detail/get-list", content("getDesignInfo")); // getDesignInfo
        on("tgjzapp/style-test/apply", content("reserveStyleSurvey")); // reserveStyleSurvey
        on("tuku/index/get-list-by-author-by-new", paged("getAuthorImageList", "page")); // getAuthorImageList
        on("home/author-display/get-info", content("getAuthorDetail")); // getAuthorDetail
        on("home/author-display/get-article-by-author", paged("getAuthorArticleList", "page")); // getAuthorArticleList
        on("jia/order/get-user-order-by-mobile", content("getReserveList")); // getReserveList
        on("ju/apply/is-apply", content("getUserReserveState")); // getUserReserveState
    }
}
