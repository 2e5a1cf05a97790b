/* Backend stand-in: each user's coupons (auto valuation, 估豆 deduction and discount coupons). A
 * user's first look gives the welcome coupons of data/coupons.json; placing an order may use one. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CouponState {
    /** DiscountType of a coupon as the app's coupon lists read it. */
    public static final int AUTO = 1, DEDUCTION = 5, DISCOUNT = 10;

    /** One coupon, with the fields of EvaBean.ListBean. */
    public static final class Coupon {
        public int DiscountId;
        public String CouponCode;
        public String Name;
        public int DiscountType;
        public double UseDiscount;
        public double DiscountAmount;
        public double MaximumDiscountAmount;
        public double DiscountPercentage;
        public boolean UsePercentage;
        public double DiscountRequirementAmount;
        public String DiscountRequirement;
        public String Remark;
        public String StartTime;
        public String StartTimeStr;
        public String EndTime;
        public String EndTimeStr;
        public boolean IsUse;
        public String UseTime;
        transient List<Integer> orderTypes = new ArrayList<>();
        transient LocalDate end;

        public boolean expired() {
            return end.isBefore(LocalDate.now());
        }

        /** For an order type (-1: any): not used, not expired, and of a kind the order takes. */
        boolean fits(int orderType) {
            return !IsUse && !expired() && (orderType == -1 || orderTypes.isEmpty() || orderTypes.contains(orderType));
        }
    }

    private final Store store;
    private final Map<String, List<Coupon>> byUser = new HashMap<>();
    private int next = 1;

    CouponState(Store store) {
        this.store = store;
    }

    /** The user's coupons; the first look gives the welcome coupons. */
    public List<Coupon> of(Store.User user) {
        List<Coupon> list = byUser.get(user.UserId);
        if (list != null) return list;
        list = new ArrayList<>();
        byUser.put(user.UserId, list);
        for (JsonElement e : store.seed("coupons").getAsJsonObject().getAsJsonArray("Welcome")) {
            JsonObject o = e.getAsJsonObject();
            Coupon c = Reply.GSON.fromJson(o, Coupon.class);
            c.DiscountId = next;
            c.CouponCode = String.valueOf(80000000 + next++);
            c.DiscountAmount = c.MaximumDiscountAmount;
            LocalDate start = LocalDate.now().plusDays(o.get("StartDays").getAsInt());
            c.end = LocalDate.now().plusDays(o.get("EndDays").getAsInt());
            c.StartTime = start + "T00:00:00";
            c.EndTime = c.end + "T23:59:59";
            c.StartTimeStr = start.toString();
            c.EndTimeStr = c.end.toString();
            c.orderTypes = new ArrayList<>();
            for (JsonElement t : o.getAsJsonArray("OrderTypes")) c.orderTypes.add(t.getAsInt());
            list.add(c);
        }
        return list;
    }

    public Coupon find(Store.User user, String code) {
        for (Coupon c : of(user)) {
            if (c.CouponCode.equalsIgnoreCase(code)) return c;
        }
        return null;
    }

    /** What a coupon takes off an order of this type and amount, or -1 when it can't be used on it. */
    public static double discount(Coupon c, int orderType, double amount) {
        if (c == null || !c.fits(orderType) || amount < c.DiscountRequirementAmount) return -1;
        if (c.DiscountType == AUTO) return amount;
        if (c.UsePercentage) return Math.min(Math.round(amount * c.DiscountPercentage) / 100.0, c.MaximumDiscountAmount);
        return Math.min(c.MaximumDiscountAmount, amount);
    }

    /** Uses a coupon on an order of this type and amount: the amount taken off, or -1 when it can't be used. */
    public double use(Store.User user, String code, int orderType, double amount) {
        Coupon c = find(user, code);
        double off = discount(c, orderType, amount);
        if (off < 0) return -1;
        c.IsUse = true;
        c.UseTime = Store.now();
        return off;
    }
}
