// Stand-in backend (not the real server): the endpoints of the app's CreditApi, answered from
// data/credit.json.
package stubs.server;

final class CreditHandler extends Area {

    CreditHandler() {
        super("credit");
    }

    @Override
    void routes() {
        on("tgjzapp/credit/history", paged("getUserRedeemHistory", "page")); // getUserRedeemHistory
        on("tgjzapp/credit/user-detail", content("getUserBpHistory")); // getUserBpHistory
    }
}
