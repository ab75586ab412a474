// Stand-in backend (not the real server): the endpoints of the app's JingYanService, answered from
// data/jingyan.json.
package stubs.server;

final class JingYanHandler extends Area {

    JingYanHandler() {
        super("jingyan");
    }

    @Override
    void routes() {
        on("jingyan/index/getArticleInfo", content("articleShare")); // articleShare
        on("api/IsArticleCollection", content("getArticleCollect")); // getArticleCollect
    }
}
