/* Backend stand-in: the endpoints of report purchase and the order detail screens (jobs F1-F13). */
package backend;

final class ReportApi {
    private ReportApi() {
    }

    static void register(Router r) {
    }
}
