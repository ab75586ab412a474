// Stand-in backend (not the real server): the endpoints of the app's ServiceJson
// (com.norvonia.togo.network), answered with empty replies; HttpMethods' decoration-experience
// endpoints answered from data/togo.json.
package stubs.server;

final class TogoHandler extends Area {

    TogoHandler() {
        super("togo");
    }

    @Override
    void routes() {
        on("provider/GetTotalApplyNum", done()); // getServiceNumber
        on("jy/index", content("experienceHomePage")); // HttpMethods.getDecorationExperienceHomePage
        on("jy/GetAttr", content("experienceCategory")); // HttpMethods.getDecorationExperienceCategory
        on("jy/GetAttrDetail", content("experienceCategoryDetail")); // HttpMethods.getDecorationExperienceCategoryDetail
    }
}
