/* Backend stand-in: the endpoints of home, info and messages (jobs C1-C10, M1-M4). */
package backend;

final class HomeApi {
    private HomeApi() {
    }

    static void register(Router r) {
    }
}
