// Stand-in backend (not the real server): the endpoints of the app's DecorService, answered from
// data/decor.json (the region list from data/region.json).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.List;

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
        on("api/UpdateApplyInformation", r -> { // updateApplyInformation: the details complete the mobile's last application
            List<JsonObject> forms = store.records("form", r.param("mobile", ""));
            if (forms.isEmpty()) {
                return saveForm(r);
            }
            r.params.forEach((k, v) -> with(forms.get(forms.size() - 1), k, v));
            return new JsonObject();
        });
        on("widget/common/region.json", r -> store.data("region", "regions")); // getRegions: data/region.json
    }
}
