// Stand-in backend (not the real server): the endpoints of the app's JuService, answered from
// data/ju.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        on("ju/real-case/apply", r -> { // applyCompany: a mobile that is no phone number is refused
            ProfileHandler.checkPhone(r.param("mobile", ""));
            return saveForm(r);
        });
        on("api/GetFreeDesign", r -> { // getDecorCompanyDesign, getDesign: the mobile sent, prices for the area and rooms sent
            saveForm(r);
            JsonObject design = with(data("getDesign").getAsJsonObject(), "mobile", r.param("mobile", ""));
            String size = r.param("size", "");
            double area = size.isEmpty() ? 0 : Double.parseDouble(size);
            int rooms = 0; // "3室2厅1卫1阳台": 7 rooms
            for (Matcher count = Pattern.compile("\\d+").matcher(r.param("house_type", "")); count.find(); ) {
                rooms += Integer.parseInt(count.group());
            }
            // Each price is so much a square metre and so much a room.
            for (Map.Entry<String, JsonElement> rate : data("quoteRates").getAsJsonObject().entrySet()) {
                JsonArray per = rate.getValue().getAsJsonArray();
                with(design, rate.getKey(), Math.round(area * per.get(0).getAsDouble() + rooms * per.get(1).getAsDouble()));
            }
            return design;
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
            // A listed company without a detail entry of its own: its detail from its list entry.
            for (JsonElement listed : data("getAllDecoCompany").getAsJsonArray()) {
                JsonObject company = listed.getAsJsonObject();
                if (company.get("provider_id").getAsString().equals(id)) {
                    JsonObject info = with(new JsonObject(), "short_name", company.get("short_name"));
                    with(info, "praise", "好评率" + company.get("praise").getAsString());
                    with(info, "star", company.get("score").getAsFloat());
                    with(info, "logo", company.get("logo"));
                    with(info, "forward_title", company.get("short_name"));
                    with(info, "forward_description", String.join("，", store.gson.fromJson(company.get("brand_advantage"), String[].class)));
                    with(info, "forward_url", store.baseUrl() + "h5/provider/" + id);
                    with(info, "forward_image", company.get("logo"));
                    with(info, "brand_advantage", company.get("brand_advantage"));
                    JsonObject detail = with(with(new JsonObject(), "id", id), "provider_info", info);
                    return with(with(detail, "realcase", new JsonArray()), "comment", new JsonArray());
                }
            }
            throw new Reply.Failure(StandInServer.FAILED, "装修公司不存在");
        });
        on("ju/branch-index/query", content("getDecorChannelList")); // getDecorChannelList
        on("ju/provider/production", content("getDecorCase")); // getDecorCase
        on("ju/index/entrance", content("getDecorEntry")); // getDecorEntry
        on("home/design-config/get-info", paged("getDesignChannelInfo", "page")); // getDesignChannelInfo
        on("api/GetForward", content("getForward")); // getForward
        on("loan/installment", r -> { // getLoanInstallment: the monthly repayment of the quote's half price, fee included
            JsonObject terms = data("loanTerms").getAsJsonObject();
            double total = r.intParam("half_price", 0) * (1 + terms.get("fee_rate").getAsDouble());
            return new JsonPrimitive(Math.round(total / terms.get("months").getAsInt()));
        });
        on("ju/provider/list", content("getProviderList")); // getProviderList
        on("ju/apply/get-detail", content("getUnitDesign")); // getUnitDesign
        on("store/provider/is-repeat-comment", done()); // isRepeatComment
        on("api/UploadImage", content("uploadImage")); // uploadImage
    }
}
