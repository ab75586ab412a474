// Stand-in backend (not the real server): the endpoints of the app's RealCaseService, answered from
// data/realcase.json; the older togo screens' api/GetCaseDetailById too.
package stubs.server;

import com.google.gson.JsonObject;

final class RealCaseHandler extends Area {

    RealCaseHandler() {
        super("realcase");
    }

    @Override
    void routes() {
        on("store/realcase/v341/get-real-case-list", paged("getRealCaseList", "page")); // getRealCaseList
        on("provider/GetProviderRealCase", content("getRealCaseDetail")); // getRealCaseDetail
        on("api/GetCaseDetailById", r -> { // HttpMethods.getAllRealCaseDetails: a case's pictures, marked with the user's collection of it
            String id = r.param("case_id", "");
            JsonObject detail = find(data("caseDetails").getAsJsonArray(), "realcase_id", id);
            JsonObject collected = collection(r, "realcase", id);
            with(detail.getAsJsonObject("BaseInfo"), "is_collection", collected == null ? 0 : 1);
            with(detail.getAsJsonObject("BaseInfo"), "collection_id", collected == null ? "" : collected.get("collection_id").getAsString());
            return detail;
        });
        on("store/realcase/info", r -> { // getRealCaseInfo
            // One case body serves every listed case, under that case's title, house type, area,
            // cost, style and company; collection_id is the user's collection of it (0 when not collected).
            String id = r.param("realcase_id", "1");
            JsonObject info = data("getRealCaseInfo").getAsJsonObject();
            JsonObject listed = find(data("getRealCaseList").getAsJsonArray(), "realcase_id", id);
            JsonObject body = info.getAsJsonObject("case");
            for (String[] field : new String[][]{{"case_title", "case_title"}, {"style", "style"}, {"house_type", "housetype"},
                    {"area", "area"}, {"budget", "budget"}, {"provider_name", "provider_name"}}) {
                with(body, field[0], listed.get(field[1]));
            }
            JsonObject collected = collection(r, "realcase", id);
            with(info, "collection_id", collected == null ? 0 : collected.get("collection_id").getAsInt());
            return info;
        });
    }
}
