/* Backend stand-in: the endpoints of human valuation, bargaining and order placement (jobs E1-E4). */
package backend;

final class HumanApi {
    private HumanApi() {
    }

    static void register(Router r) {
    }
}
