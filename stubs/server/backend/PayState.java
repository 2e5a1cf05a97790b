/* Backend stand-in: checkout state for one run: how the user chose to pay each order (personal or
 * enterprise account, cash or 估豆), the cash payments waiting for the payment provider's notice, and
 * how each order was paid (for refunds). Paying moves the order to the status its type's flow names. */
package backend;

import java.util.HashMap;
import java.util.Map;

public final class PayState {
    /** The status a paid order takes, by order type; the areas that own a type's flow may set theirs. */
    public static final Map<Integer, Integer> AFTER_PAY = new HashMap<>();

    static {
        AFTER_PAY.put(7, 40);
        AFTER_PAY.put(1, 40);
    }

    /** The status of a paid order whose type names none: in progress. */
    static final int IN_PROGRESS = 22;

    /** What SavePayInfo chose for an order. */
    public static final class Choice {
        public boolean enterprise;
        public boolean beans;
        public boolean otherPay;
    }

    /** A cash payment handed to WeChat Pay or AliPay, paid when the provider's notice comes. */
    public static final class Pending {
        public Store.User user;
        public String orderId;
        public boolean enterprise;
        public double money;
        public boolean paid;
    }

    /** How an order was paid: the wallet owner, the beans and the money. */
    public static final class Paid {
        public String owner;
        public int beans;
        public double money;
    }

    private final Store store;
    public final Map<String, Choice> choices = new HashMap<>();
    /** Pending cash payments by their OrderKey. */
    public final Map<String, Pending> pending = new HashMap<>();
    public final Map<String, Paid> paid = new HashMap<>();
    /** The reason given when an order was cancelled or refunded. */
    public final Map<String, String> remarks = new HashMap<>();
    private int next = 1;

    PayState(Store store) {
        this.store = store;
    }

    String newKey(String orderId) {
        return "PAY" + orderId + "N" + next++;
    }

    /** The payment provider's notice that the cash payment with this OrderKey was paid. */
    public boolean notifyPaid(String orderKey) {
        Pending p = pending.get(orderKey);
        if (p == null || p.paid) return false;
        p.paid = true;
        return PayApi.settle(store, p.user, p.orderId, p.enterprise, 0, p.money);
    }
}
