/* Backend stand-in: the endpoints of account and security (jobs B1-B12). */
package backend;

final class AccountApi {
    private AccountApi() {
    }

    static void register(Router r) {
    }
}
