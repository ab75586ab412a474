// Stand-in backend (not the real server): the endpoints of the app's RealCaseService, answered from
// data/realcase.json.
package stubs.server;

final class RealCaseHandler extends Area {

    RealCaseHandler() {
        super("realcase");
    }

    @Override
    void routes() {
        on("store/realcase/v341/get-real-case-list", paged("getRealCaseList", "page")); // getRealCaseList
        on("provider/GetProviderRealCase", content("getRealCaseDetail")); // getRealCaseDetail
        on("store/realcase/info", content("getRealCaseInfo")); // getRealCaseInfo
    }
}
