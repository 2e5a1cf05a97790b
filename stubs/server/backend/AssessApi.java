/* Backend stand-in: the endpoints of auto valuation and valuation records (jobs D1-D8). */
package backend;

final class AssessApi {
    private AssessApi() {
    }

    static void register(Router r) {
    }
}
