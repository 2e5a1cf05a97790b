/* Backend stand-in: the endpoints of enterprise accounts (jobs K1-K13, L1-L4). */
package backend;

final class EnterpriseApi {
    private EnterpriseApi() {
    }

    static void register(Router r) {
    }
}
