// Stand-in backend (not the real server): the endpoints of the app's TuanService, answered from
// data/tuan.json.
package stubs.server;

final class TuanHandler extends Area {

    TuanHandler() {
        super("tuan");
    }

    @Override
    void routes() {
        on("tuan/order/get-list", content("getOrder")); // getOrder
        on("tuan/order/get-detail", content("getOrderDetail")); // getOrderDetail
        on("ios/GroupBuyBrands", content("getTuanShare")); // getTuanShare
    }
}
