/* Backend stand-in: the endpoints of app services, settings, help and invitation (jobs A5-A9, N1-N3). */
package backend;

final class ServicesApi {
    private ServicesApi() {
    }

    static void register(Router r) {
    }
}
