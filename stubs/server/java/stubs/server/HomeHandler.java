// Stand-in backend (not the real server): the endpoints of the app's HomeService, answered from
// data/home.json.
package stubs.server;

final class HomeHandler extends Area {

    HomeHandler() {
        super("home");
    }

    @Override
    void routes() {
        on("home/index", paged("getPinWares", "page")); // getPinWares
        on("tgjzapp/app-index/get-list", content("getHomePageConfig")); // getHomePageConfig
        on("tgjzapp/app-index/get-index-config", content("fetchHomeIndex")); // fetchHomeIndex
        on("home/message/popup-window/get-popup-window", content("getHomePopupWindow")); // getHomePopupWindow
        on("tgjzapp/v341/get-user-popup-info", content("getPopup")); // getPopup, getSplashAndPopups
        on("popup/add-open", done()); // popupClicked
        on("tgjzapp/popup/add-arrive", done()); // popupDisplayed
        on("tgjzapp/version/get-info", content("checkVersionInfo")); // checkVersionInfo
        on("tgjzapp/version/get-remind", content("checkForUpdate")); // checkForUpdate
        on("account/passport/is-display-button", content("isDisplayButton")); // isDisplayButton
        on("home/config", content("getMainCopyWriting")); // getMainCopyWriting
        on("account/passport/add-fitment-test-notice", done()); // addDecorEvaluatingNotice
        on("account/passport/upload-app-list", done()); // uploadAppList
        on("account/passport/is-display-decoration-info", content("isDisplayDecorInfo")); // isDisplayDecorInfo
        on("account/passport/save-decoration-info", done()); // uploadDecorationInfo
        on("home/daily-special/query", content("getDailyRecommendedList")); // getDailyRecommendedList, getDailyRecommendedListJson
        on("home/daily-special/get-author-list", paged("getAuthorList", "page")); // getAuthorList
        on("home/design-config/design-apply", this::saveForm); // getDesignApply, reserveDesign
        on("home/daily-special/attention-query", paged("getFollowPageConfig", "page")); // getFollowPageConfig
        on("account/passport/pop-for-new-user", content("getNewUserPopups")); // getNewUserPopups
        on("home/fitment-index/get-config", content("getInspirationPageConfig")); // getInspirationPageConfig
    }
}
