/* Backend stand-in: the endpoints of checkout, payment, coupons and my orders (jobs G1-G6, H1-H4). */
package backend;

final class PayApi {
    private PayApi() {
    }

    static void register(Router r) {
    }
}
