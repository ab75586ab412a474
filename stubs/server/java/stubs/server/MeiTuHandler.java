// Stand-in backend (not the real server): the endpoints of the app's MeiTuService, answered from
// data/meitu.json.
package stubs.server;

final class MeiTuHandler extends Area {

    MeiTuHandler() {
        super("meitu");
    }

    @Override
    void routes() {
        on("meitu/index", content("getMeiTuStartList")); // getMeiTuStartList
        on("meitu/index/ajaxPicList", paged("getMeiTuMoreList", "page")); // getMeiTuMoreList
        on("meitu/get-picture-list", paged("getMeiTuSingleList", "page")); // getMeiTuSingleList
        on("meitu/CaseAttr", content("getMeiTuGroupContents")); // getMeiTuGroupContents
        on("meitu/CaseList", paged("getMeiTuGroupList", "page")); // getMeiTuGroupList
        on("home/today-recommend/createPoster", content("getMeiTuRecommendShare")); // getMeiTuRecommendShare
    }
}
