/* Backend stand-in: the endpoints of checkout, payment, coupons and my orders. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PayApi {
    /** The wallet log's TransactionType of a payment, by order type. */
    static final Map<Integer, Integer> TRANSACTION = new HashMap<>();
    /** OrderStatus of each Progress tab of my orders: 1 to pay, 3 to receive, 6 done; 2 is any other but cancelled. */
    static final List<Integer> TO_PAY = Arrays.asList(15, 57, 58);
    static final List<Integer> TO_RECEIVE = Arrays.asList(30);
    static final int DONE = 40, CANCELLED = 41, REFUNDED = 46;

    static {
        int[][] pairs = {{7, 3}, {1, 4}, {9, 5}, {4, 6}, {5, 6}, {19, 6}, {8, 18}, {10, 25}, {11, 26}};
        for (int[] p : pairs) TRANSACTION.put(p[0], p[1]);
    }

    private PayApi() {
    }

    static void register(Router r) {
        OrderState.STATUS.putIfAbsent(PayState.IN_PROGRESS, "评估中");
        OrderState.STATUS.putIfAbsent(REFUNDED, "已退款");
        for (int type : new int[]{1, 4, 5, 9, 10, 11, 19}) {
            OrderState.BUTTONS.putIfAbsent(type + "/15", Arrays.asList("取消订单", "立即支付"));
            OrderState.BUTTONS.putIfAbsent(type + "/41", Arrays.asList("删除订单"));
            OrderState.BUTTONS.putIfAbsent(type + "/46", Arrays.asList("删除订单"));
        }
        for (int type : new int[]{4, 5, 19}) OrderState.BUTTONS.putIfAbsent(type + "/30", Arrays.asList("确认收货", "联系客服"));

        r.post("/api/v1/Order/SavePayInfo", PayApi::savePayInfo);
        r.get("/api/v1/Order/OrderPay/{id}", PayApi::orderPay);
        r.post("/api/v1/CheckOut/OpcSavePaymentInfo", PayApi::payWithBeans);
        r.post("/api/v1/CheckOut/OpcReSavePaymentInfo", PayApi::payWithBeans);
        r.get("/api/v1/User/GetEnterprisePurse/{userId}", PayApi::enterprisePurse);
        r.post("/api/v1/User/GetDiscountListNew", PayApi::coupons);
        // Stub only: the notice WeChat Pay or AliPay sends when a cash payment is paid (tests play it).
        r.post("/stub/Pay/Notify/{key}", c -> Reply.ok(pay(c).notifyPaid(c.get("key"))));

        r.post("/api/v1/Order/GetUserOrders", PayApi::userOrders);
        r.post("/api/v1/Order/CancelOrder", c -> {
            OrderState.Order o = order(c, c.get("id"));
            if (o == null || !TO_PAY.contains(o.OrderStatus)) return Reply.fail("该订单不能取消");
            pay(c).remarks.put(o.OrderId, c.get("note"));
            orders(c).move(o, CANCELLED);
            return Reply.ok(null);
        });
        r.post("/api/v1/Order/DeleteOrder", c -> {
            OrderState.Order o = order(c, c.get("id"));
            if (o == null || o.OrderStatus != CANCELLED && o.OrderStatus != DONE && o.OrderStatus != REFUNDED) {
                return Reply.fail("该订单不能删除");
            }
            orders(c).orders(c.user()).remove(o);
            return Reply.ok(null);
        });
        r.post("/api/v1/Order/ConfirmReceipt", c -> {
            OrderState.Order o = order(c, c.get("OrderId"));
            if (o == null || !TO_RECEIVE.contains(o.OrderStatus)) return Reply.fail("该订单不能确认收货");
            orders(c).move(o, DONE);
            return Reply.ok(null);
        });
        r.post("/api/v1/Order/ConfirmEstimates", c -> {
            OrderState.Order o = order(c, c.get("OrderId"));
            if (o == null || !paid(o)) return Reply.fail("该订单不能确认");
            if (Boolean.parseBoolean(c.get("ConfirmResult"))) {
                orders(c).move(o, DONE);
                return Reply.ok(null);
            }
            return refund(c, o);
        });
        r.post("/api/v1/Order/OrderRefund/{id}", c -> {
            OrderState.Order o = order(c, c.get("id"));
            if (o == null || !paid(o)) return Reply.fail("该订单不能退款");
            return refund(c, o);
        });
        // 取消议价 on a valuation whose bargaining order waits for payment: that order is cancelled, the valuation is done again.
        r.post("/api/v1/Order/CancelAdjustOrder", c -> {
            OrderState.Order o = order(c, c.get("orderId"));
            if (o == null || o.OrderStatus != HumanState.BARGAIN_TO_PAY) return Reply.fail("该订单没有待支付的议价");
            OrderState.Order adjust = c.store.state(HumanState.class).adjustOrder(o);
            if (adjust != null && adjust.OrderStatus == 15) orders(c).move(adjust, CANCELLED);
            orders(c).move(o, DONE);
            return Reply.ok(null);
        });
    }

    static PayState pay(Call c) {
        return c.store.state(PayState.class);
    }

    static OrderState orders(Call c) {
        return c.store.state(OrderState.class);
    }

    static OrderState.Order order(Call c, String id) {
        return orders(c).find(c.user(), id);
    }

    /** Paid and still running or done: not waiting for payment, cancelled or refunded. */
    static boolean paid(OrderState.Order o) {
        return !TO_PAY.contains(o.OrderStatus) && o.OrderStatus != CANCELLED && o.OrderStatus != REFUNDED;
    }

    /** An order of the user that waits for payment: a valuation/report order or a package (type 18); else null. */
    static Object payable(Call c, Store.User u, String id) {
        OrderState.Order o = orders(c).find(u, id);
        if (o != null) return TO_PAY.contains(o.OrderStatus) ? o : null;
        WalletState.Order p = c.store.state(WalletState.class).orders.get(id);
        return p != null && p.orderType == 18 && !p.paid && p.owner.equals(u.UserId) ? p : null;
    }

    /** The money to pay (1 估豆 buys 1 yuan's worth). */
    static double amount(Object order) {
        return order instanceof OrderState.Order ? ((OrderState.Order) order).TotalAmount : ((WalletState.Order) order).beans;
    }

    private static Reply savePayInfo(Call c) {
        Store.User u = c.user();
        Object order = payable(c, u, c.get("OrderId"));
        if (order == null) return Reply.fail("订单不存在或已支付");
        PayState.Choice choice = new PayState.Choice();
        choice.enterprise = c.getInt("PayCode", 1) == 2;
        choice.beans = c.getInt("PayType", 1) == 2;
        choice.otherPay = Boolean.parseBoolean(c.get("IsOtherPay"));
        if (choice.enterprise && (order instanceof WalletState.Order || c.store.state(EnterpriseState.class).enterpriseOf(u) == null)) {
            return Reply.fail("该订单不能使用企业账户支付");
        }
        pay(c).choices.put(c.get("OrderId"), choice);
        return Reply.ok(null);
    }

    /** RepayBean: how the chosen payment goes on (the pay password for 估豆, the provider's order for cash). */
    private static Reply orderPay(Call c) {
        Store.User u = c.user();
        String id = c.get("id");
        Object order = payable(c, u, id);
        PayState.Choice choice = pay(c).choices.get(id);
        if (order == null || choice == null) return Reply.fail("订单不存在或已支付");
        double money = amount(order);
        boolean own = order instanceof OrderState.Order;
        int type = own ? ((OrderState.Order) order).OrderType : 18;
        String title = OrderState.typeName(type);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("OrderId", id);
        d.put("Eid", own ? ((OrderState.Order) order).EId : id);
        d.put("OrderType", type);
        d.put("ExistOrder", true);
        d.put("PayCode", choice.enterprise ? "QY" : "GR");
        d.put("IsRequestPaymentInfo", choice.beans);
        d.put("IsRedirectPay", !choice.beans);
        d.put("IsRePayment", false);
        d.put("IsOthersPaying", choice.otherPay);
        d.put("OthersPayingUrl", "");
        d.put("IsSettingPayPwd", c.store.state(AccountState.class).payPasswords.containsKey(u.UserId));
        d.put("UseBean", (int) Math.ceil(money));
        d.put("OrderTitle", title);
        if (!choice.beans) {
            PayState.Pending p = new PayState.Pending();
            p.user = u;
            p.orderId = id;
            p.enterprise = choice.enterprise;
            p.money = money;
            String key = pay(c).newKey(id);
            pay(c).pending.put(key, p);
            Map<String, Object> redirect = new LinkedHashMap<>();
            redirect.put("PayAmount", money);
            redirect.put("Title", title);
            redirect.put("Desc", own ? ((OrderState.Order) order).FullName : title);
            redirect.put("NotifyUrl", "http://api.example:30006/stub/Pay/Notify/" + key);
            redirect.put("ReturnUrl", "");
            redirect.put("OrderKey", key);
            d.put("RedirectPayInfo", redirect);
        }
        return Reply.ok(d);
    }

    /** PersonPaybean: ResultCode 3 wrong pay password, 4 enterprise 估豆 short, 5 sub-account quota short, 8 personal 估豆 short. */
    private static Reply payWithBeans(Call c) {
        Store.User u = c.user();
        String id = UnreachedApi.orderId(c);
        Object order = payable(c, u, id);
        if (order == null) return Reply.fail("订单不存在或已支付");
        boolean enterprise = "QY".equalsIgnoreCase(c.get("PayCode"));
        if (!c.store.state(AccountState.class).payPasswords.containsKey(u.UserId)) return result(false, "您还未设置估豆支付密码", 0, id);
        if (!c.store.state(WalletState.class).payPasswordMatches(u, c.get("CardCode"))) return result(false, "支付密码错误", 3, id);
        int beans = (int) Math.ceil(amount(order));
        if (enterprise) {
            EnterpriseState es = c.store.state(EnterpriseState.class);
            EnterpriseState.Enterprise e = es.enterpriseOf(u);
            if (e == null || order instanceof WalletState.Order) return Reply.fail("该订单不能使用企业账户支付");
            if (e.totalBean() < beans) return result(false, "企业估豆不足", 4, id);
            EnterpriseState.Grant g = EnterpriseState.isSub(u) ? es.grantsOf(u)[EnterpriseState.BEAN] : null;
            if (g != null && g.quantity - g.used < beans) return result(false, "可用估豆额度不足", 5, id);
        } else if (c.store.state(WalletState.class).wallet(u.UserId).total() < beans) {
            return result(false, "估豆余额不足", 8, id);
        }
        settle(c.store, u, id, enterprise, beans, 0);
        return result(true, "支付成功", 1, id);
    }

    private static Reply result(boolean success, String msg, int code, String orderId) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ResultCode", code);
        d.put("OrderId", orderId);
        d.put("IsOthersPaying", false);
        Map<String, Object> e = Reply.envelope(success, msg, d);
        if (!success) e.put("Errors", Arrays.asList(msg));
        return Reply.json(e);
    }

    /**
     * Pays an order: 估豆 from the wallet (beans > 0) or cash the provider took (money). Package
     * orders add their counts; enterprise payments go through the enterprise's books; the order
     * moves to the status its type's flow names; the invite totals count what was spent.
     */
    static boolean settle(Store store, Store.User u, String id, boolean enterprise, int beans, double money) {
        WalletState w = store.state(WalletState.class);
        WalletState.Order pack = w.orders.get(id);
        if (pack != null) {
            if (beans > 0) {
                if (w.payPackage(id) > 0) return false;
            } else {
                pack.paid = true;
                w.addCounts(pack.owner, pack.counts, 0);
                w.log(pack.owner, 33, 0, -money, 0, pack.counts, 18);
            }
        } else {
            OrderState orders = store.state(OrderState.class);
            OrderState.Order o = orders.find(u, id);
            String owner = WalletState.owner(u, enterprise);
            int payWay = beans > 0 ? 1 : 0;
            if (enterprise) {
                store.state(EnterpriseState.class).spend(u, o.OrderType, payWay, beans > 0 ? beans : money, o.EId, o.FullName);
            } else if (beans > 0 && w.debit(owner, beans) > 0) {
                return false;
            }
            w.log(owner, TRANSACTION.getOrDefault(o.OrderType, 0), payWay, -money, -beans, 0, o.OrderType);
            if (o.OrderType == 7 && !enterprise) store.state(QueryState.class).quota(u).usedThisMonth++;
            o.PayCode = enterprise ? "QY" : "GR";
            o.PayCodeString = (enterprise ? "企业" : "个人") + (beans > 0 ? "估豆支付" : "现金支付");
            PayState.Paid p = new PayState.Paid();
            p.owner = owner;
            p.beans = beans;
            p.money = money;
            store.state(PayState.class).paid.put(id, p);
            orders.move(o, PayState.AFTER_PAY.getOrDefault(o.OrderType, PayState.IN_PROGRESS));
            o.PayTime = Store.now();
            if (o.OrderType == 8) store.state(HumanState.class).paid(o);
        }
        store.state(ServicesState.class).spent(u, money, beans);
        return true;
    }

    /** A refund: 估豆 go back to the wallet that paid, cash is logged as refunded, the order is refunded. */
    private static Reply refund(Call c, OrderState.Order o) {
        PayState.Paid p = pay(c).paid.get(o.OrderId);
        WalletState w = c.store.state(WalletState.class);
        if (p != null) {
            if (p.beans > 0) w.credit(p.owner, p.beans, 0);
            w.log(p.owner, 14, p.beans > 0 ? 1 : 0, p.money, p.beans, 0, o.OrderType);
        }
        pay(c).remarks.put(o.OrderId, c.get("Remark"));
        orders(c).move(o, REFUNDED);
        return Reply.ok(null);
    }

    /** CompanyWalletBean of the enterprise the user runs or belongs to. */
    private static Reply enterprisePurse(Call c) {
        Store.User u = c.user();
        EnterpriseState.Enterprise e = c.store.state(EnterpriseState.class).enterpriseOf(u);
        if (e == null) return Reply.fail("您还不是企业账号");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("UserId", u.UserId);
        d.put("AccountType", u.AccountType);
        d.put("Bean", e.wallet.bean);
        d.put("GiftBean", e.wallet.giftBean);
        d.put("TotalBean", e.totalBean());
        d.put("PackageCount", e.packageLeft());
        return Reply.ok(d);
    }

    /** EvaBean: DiscountType 1, 2, 3 the usable auto valuation, deduction and discount coupons; 4 the expired or used ones. */
    private static Reply coupons(Call c) {
        Store.User u = c.user();
        int kind = c.getInt("DiscountType", 4);
        int orderType = c.getInt("OrderType", -1);
        boolean forPay = Boolean.parseBoolean(c.get("IsPay"));
        int wanted = kind == 1 ? CouponState.AUTO : kind == 2 ? CouponState.DEDUCTION : CouponState.DISCOUNT;
        JsonArray list = new JsonArray();
        for (CouponState.Coupon coupon : c.store.state(CouponState.class).of(u)) {
            boolean spent = coupon.expired() || coupon.IsUse;
            if (kind == 4 ? !spent : spent || coupon.DiscountType != wanted) continue;
            JsonObject row = Reply.GSON.toJsonTree(coupon).getAsJsonObject();
            row.addProperty("IsExpired", coupon.expired());
            boolean enable = coupon.fits(forPay ? orderType : -1);
            row.addProperty("IsEnable", enable);
            JsonArray why = new JsonArray();
            if (!enable && !spent) why.add("该券不适用于此订单");
            row.add("ValidateMsg", why);
            list.add(row);
        }
        return Reply.json(StartApi.page(list, c.getInt("Page", 1)));
    }

    /**
     * ResponseOrder: the user's orders of one Progress tab, filtered by type, paying account and search
     * text. A bargaining order (type 8) is no row of its own: its valuation's row carries it.
     */
    private static Reply userOrders(Call c) {
        Store.User u = c.user();
        int progress = c.getInt("Progress", 0);
        int type = c.getInt("OrderType", 0);
        int payCode = c.getInt("PayCode", 0);
        String search = c.get("Search").trim().toLowerCase();
        JsonArray list = new JsonArray();
        for (OrderState.Order o : orders(c).orders(u)) {
            int s = o.OrderStatus;
            if (o.OrderType == 8) continue;
            boolean tab = progress == 1 ? TO_PAY.contains(s) : progress == 3 ? TO_RECEIVE.contains(s) : progress == 6 ? s == DONE
                    : progress != 2 || !TO_PAY.contains(s) && !TO_RECEIVE.contains(s) && s != DONE && s != CANCELLED && s != REFUNDED;
            if (!tab || type > 0 && o.OrderType != type || payCode > 0 && !(payCode == 2 ? "QY" : "GR").equals(o.PayCode)) continue;
            String text = (o.OrderCode + "|" + o.FullName + "|" + o.OrderTypeStr + "|" + o.CityName).toLowerCase();
            if (!search.isEmpty() && !text.contains(search)) continue;
            JsonObject row = Reply.GSON.toJsonTree(o).getAsJsonObject();
            HumanState human = c.store.state(HumanState.class);
            for (Map.Entry<String, Object> e : human.bargainOf(o).entrySet()) row.add(e.getKey(), Reply.GSON.toJsonTree(e.getValue()));
            // A valuation's price with its bargain: the row shows it less the valuation's StandardPrice as what is still to pay.
            OrderState.Order adjust = human.adjustOrder(o);
            row.addProperty("BargainRGOrderTotalPrice", adjust == null ? o.TotalAmount : o.StandardPrice + adjust.TotalAmount);
            ReportState.Details shipped = c.store.state(ReportState.class).details(o.OrderId);
            row.addProperty("ShippingMethodId", shipped.ShippingMethodId);
            row.addProperty("TrackingNumber", shipped.TrackingNumber);
            row.addProperty("Admin", false);
            row.addProperty("PendingOrder", 0);
            list.add(row);
        }
        return Reply.json(StartApi.page(list, c.getInt("Page", 1)));
    }
}
