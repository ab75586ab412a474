// Stand-in backend (not the real server): the endpoints of the app's ServiceJson
// (com.norvonia.togo.network), answered with empty replies.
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
