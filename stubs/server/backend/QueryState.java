/* Backend stand-in: each user's valuation counts (the single paid valuations a month allows, and
 * the counts bought in packages or exchanged for 估豆, which the user's wallet holds), as
 * Account/GetUserQueryInfo answers them. */
package backend;

import java.time.YearMonth;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class QueryState {
    /** Single paid valuations a personal account may run each month (the app's FAQ: 20 a month, then a package). */
    public static final int MONTHLY = 20;

    /** One user's single valuations paid this month (the checkout counts them); it starts again when the month changes. */
    public static final class Quota {
        public YearMonth month = YearMonth.now();
        public int usedThisMonth;
    }

    private final Store store;
    private final Map<String, Quota> quotas = new HashMap<>();

    QueryState(Store store) {
        this.store = store;
    }

    public Quota quota(Store.User user) {
        Quota q = quotas.computeIfAbsent(user.UserId, id -> new Quota());
        if (!q.month.equals(YearMonth.now())) {
            q.month = YearMonth.now();
            q.usedThisMonth = 0;
        }
        return q;
    }

    /** This month's single paid valuations left: personal accounts only (enterprise orders are not limited). */
    public int monthLeft(Store.User user) {
        return user.AccountType == 0 ? Math.max(0, MONTHLY - quota(user).usedThisMonth) : 0;
    }

    /** The counts bought (packages, exchanges of 估豆); they do not expire at month end. */
    private WalletState.Wallet wallet(Store.User user) {
        return store.state(WalletState.class).wallet(user.UserId);
    }

    /** Uses one bought count; false when there is none. */
    public boolean use(Store.User user) {
        if (wallet(user).autoCount == 0) return false;
        wallet(user).autoCount--;
        return true;
    }

    /** Adds bought counts (a package, an exchange of 估豆). */
    public void add(Store.User user, int count) {
        store.state(WalletState.class).addCounts(user.UserId, count, 0);
    }

    /** QueryInfoBean as the app reads it. */
    Map<String, Object> info(Store.User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("UserId", user.UserId);
        m.put("MonthFreeQueryCount", monthLeft(user));
        m.put("FreeQueryCount", user.AccountType == 0 ? MONTHLY : 0);
        m.put("QueryQuantity", wallet(user).autoCount);
        m.put("QueryCount", quota(user).usedThisMonth);
        return m;
    }
}
