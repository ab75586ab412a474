// Stand-in backend (not the real server): the endpoints of the app's OSSService, answered from
// data/oss.json.
package stubs.server;

final class OssHandler extends Area {

    OssHandler() {
        super("oss");
    }

    @Override
    void routes() {
        on("jian/order/oss", content("getSign")); // getSign
    }
}
