// Stand-in backend (not the real server): the endpoints of the app's HotfixService, answered from
// data/hotfix.json.
package stubs.server;

final class HotfixHandler extends Area {

    HotfixHandler() {
        super("hotfix");
    }

    @Override
    void routes() {
        on("tgjzapp/hot-fix/get-patch-list", content("fetchPatchList")); // fetchPatchList
    }
}
