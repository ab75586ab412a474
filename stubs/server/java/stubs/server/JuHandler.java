// Stand-in backend (not the real server): the endpoints of the app's JuService, answered from
// data/ju.json.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class JuHandler extends Area {

    JuHandler() {
        super("ju");
    }

    @Override
    void routes() {
        on("store/provider/add-comment", r -> { // addCompanyCommen
            r.user();
            return Reply.ok("点评成功", new JsonObject());
        });
        on("ju/real-case/apply", this::saveForm); // applyCompany
        on("api/GetFreeDesign", r -> { // getDecorCompanyDesign, getDesign
            saveForm(r);
            return data("getDesign");
        });
        on("provider/GetList", paged("getAllDecoCompany", "page")); // getAllDecoCompany
        on("home/total-apply-number", content("getApplyPeopleCount")); // getApplyPeopleCount
        on("store/provider/comment", content("getCompanyCommenState")); // getCompanyCommenState
        on("provider/Detail", r -> { // getCompanyDetail
            String id = r.param("id", "");
            for (JsonElement company : data("getCompanyDetail").getAsJsonArray()) {
                if (company.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return company;
                }
            }
            throw new Reply.Failure(StandInServer.FAILED, "装修公司不存在");
        });
        on("ju/branch-index/query", content("getDecorChannelList")); // getDecorChannelList
        on("ju/provider/production", content("getDecorCase")); // getDecorCase
        on("ju/index/entrance", content("getDecorEntry")); // getDecorEntry
        on("home/design-config/get-info", paged("getDesignChannelInfo", "page")); // getDesignChannelInfo
        on("api/GetForward", content("getForward")); // getForward
        on("loan/installment", content("getLoanInstallment")); // getLoanInstallment
        on("ju/provider/list", content("getProviderList")); // getProviderList
        on("ju/apply/get-detail", content("getUnitDesign")); // getUnitDesign
        on("store/provider/is-repeat-comment", done()); // isRepeatComment
        on("api/UploadImage", content("uploadImage")); // uploadImage
    }
}
