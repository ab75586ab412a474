// Stand-in backend (not the real server): the endpoints of the app's ServiceJson and the older okhttputils calls, answered from
// data/togo.json.
package stubs.server;

final class TogoHandler extends Area {

    TogoHandler() {
        super("togo");
    }

    @Override
    void routes() {
        on("provider/GetTotalApplyNum", done()); // getServiceNumber
    }
}
