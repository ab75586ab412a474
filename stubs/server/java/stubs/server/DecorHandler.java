// Stand-in backend (not the real server): the endpoints of the app's DecorService, answered from
// data/decor.json.
package stubs.server;

final class DecorHandler extends Area {

    DecorHandler() {
        super("decor");
    }

    @Override
    void routes() {
        on("tgjzapp/city/get-administration-city", content("getRegion")); // getRegion
        on("tgjzapp/city/get-open-city-list", content("getOpeningBranches")); // getOpeningBranches, getOpeningBranchesRx
        on("tgjzapp/app-index/get-city-by-position", content("getBranchByLocation")); // getBranchByLocation
        on("tgjzapp/feed-back/add-feed-back", done()); // feedback
        on("meitu/get-picture-attr", content("getMeiTuFilter")); // getMeiTuFilter
        on("tgjzapp/version/is-update-version", done()); // checkCurrentVersionAvailability, checkForForceUpdate
        on("api/UpdateApplyInformation", this::saveForm); // updateApplyInformation
    }
}
