/* Backend stand-in: the endpoints of wallet, exchange, packages and invoices (jobs I1-I7, J1-J4). */
package backend;

final class WalletApi {
    private WalletApi() {
    }

    static void register(Router r) {
    }
}
