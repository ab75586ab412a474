// Stand-in backend (not the real server): the endpoints of the app's JingService, answered from
// data/jing.json.
package stubs.server;

final class JingHandler extends Area {

    JingHandler() {
        super("jing");
    }

    @Override
    void routes() {
        on("jy/GetAttr", content("getJingAttr")); // getJingAttr
        on("jy/IndexNew", paged("getHomeConfig", "page")); // getHomeConfig
    }
}
