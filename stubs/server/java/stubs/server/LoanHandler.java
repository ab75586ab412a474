// Stand-in backend (not the real server): the endpoints of the app's LoanService, answered from
// data/loan.json.
package stubs.server;

final class LoanHandler extends Area {

    LoanHandler() {
        super("loan");
    }

    @Override
    void routes() {
        on("loan/InterestRate", content("getInterestRate")); // getInterestRate
    }
}
