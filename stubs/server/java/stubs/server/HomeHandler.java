// Stand-in backend (not the real server): the endpoints of the app's HomeService, answered from
// data/home.json.
package stubs.server;

import com.google.gson.JsonObject;

final class HomeHandler extends Area {

    HomeHandler() {
        super("home");
    }

    @Override
    void routes() {
        on("home/index", r -> { // getPinWares: the wares as the ware pages show them
            JsonObject wares = page(data("getPinWares"), r.intParam("page", 1)).getAsJsonObject();
            wares.getAsJsonArray("pin_wares").forEach(row -> PinHandler.listedWare(store, row.getAsJsonObject(), "image_url"));
            return wares;
        });
        on("tgjzapp/app-index/get-list", r -> { // getHomePageConfig: its wares as the ware pages show them
            JsonObject config = data("getHomePageConfig").getAsJsonObject();
            for (String list : new String[]{"pin_wares", "ware_list"}) {
                config.getAsJsonArray(list).forEach(row -> PinHandler.listedWare(store, row.getAsJsonObject(), "image_url"));
            }
            return config;
        });
        on("tgjzapp/app-index/get-index-config", content("fetchHomeIndex")); // fetchHomeIndex
        on("home/message/popup-window/get-popup-window", content("getHomePopupWindow")); // getHomePopupWindow
        on("tgjzapp/v341/get-user-popup-info", content("getPopup")); // getPopup, getSplashAndPopups
        on("popup/add-open", done()); // popupClicked
        on("tgjzapp/popup/add-arrive", done()); // popupDisplayed
        on("tgjzapp/version/get-info", r -> { // checkVersionInfo: the newest release, a published one first
            JsonObject info = data("checkVersionInfo").getAsJsonObject();
            if (store.release != null) {
                with(info.getAsJsonObject("version_data"), "version", store.release);
            }
            return info;
        });
        // checkForUpdate sends no version: the data file's release is this app's own (6.9.2), so
        // a reminder comes only once a newer one is published (StandInServer.release).
        on("tgjzapp/version/get-remind", r -> store.release == null ? null : data("checkForUpdate"));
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
