/* Backend stand-in: the endpoints of big deals (jobs O1-O4). */
package backend;

final class DealsApi {
    private DealsApi() {
    }

    static void register(Router r) {
    }
}
