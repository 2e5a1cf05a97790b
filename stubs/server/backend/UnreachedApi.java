/* Backend stand-in: the endpoints that only the screens no path from the launcher reaches call
 * (valuation results, tax calculators, the older checkout). */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UnreachedApi {
    private UnreachedApi() {
    }

    /** The older checkout's cart of an order waiting for payment: the account chosen, the 估豆 to deduct, the coupon applied. */
    static final class Cart {
        String payCode = "GR";
        int beans;
        CouponState.Coupon coupon;
    }

    /** The carts of this run, by order id. */
    static final class Carts {
        final Map<String, Cart> byOrder = new HashMap<>();

        Carts(Store store) {
        }
    }

    static void register(Router r) {
        r.post("/api/v1/BaseData/CalculateTax/", c -> {
            OrderState.Record rec = ReportApi.record(c, c.get("EId"));
            if (rec == null) return Reply.fail("未找到该物业");
            return tax(c, rec, rec.TotalPrice, false);
        });
        r.post("/api/v1/BaseData/CalculateTaxInfo", c -> {
            OrderState.Record rec = ReportApi.record(c, c.get("EId"));
            if (rec == null) return Reply.fail("未找到该物业");
            double hope = ReportApi.number(c, "TotalPrice");
            return tax(c, rec, hope > 0 ? hope : rec.TotalPrice, true);
        });
        r.post("/api/v1/Order/order/SaveHouse", c -> {
            OrderState.Record rec = ReportApi.record(c, c.get("EId"));
            String error = rec == null ? "未找到该物业" : keep(c, rec);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Success", error == null);
            m.put("Errors", error);
            return Reply.json(m);
        });
        r.get("/api/v1/ShoppingCart/Cart/{eid}/true", c -> cart(c, false));
        r.get("/api/v1/ShoppingCart/PendingOrderRePayment/{eid}", c -> cart(c, false));
        r.post("/api/v1/ShoppingCart/ApplyAccountType/{eid}/{payCode}/true", c -> cart(c, true));
        r.post("/api/v1/ShoppingCart/ApplyBeanCoupon/{eid}/{beans}/true", UnreachedApi::applyBeans);
        r.post("/api/v1/ShoppingCart/ApplyDiscountCoupon/{eid}/true", UnreachedApi::applyCoupon);
        r.post("/api/v1/CheckOut/GrantQuantityPay/{eid}/{enterprise}", UnreachedApi::payWithCounts);
    }

    // ---- tax calculators ----

    /**
     * The taxes of a resale at the given price: deed tax 1% up to 90 ㎡ (1.5% above); VAT with its
     * surcharges 5.3% of the price net of VAT, which a person's home held two years or more does not
     * pay (a company pays 5.6% of the gain net of VAT); income tax on the gain less VAT, 20% for a
     * person and 25% for a company. NetPrice is the price less all of them.
     */
    static Map<String, Object> taxes(double price, double area, boolean company, boolean overTwoYears, double original) {
        double deed = price * (area <= 90 ? 0.01 : 0.015);
        double gain = Math.max(0, price - original);
        double vat = company ? gain / 1.05 * 0.056 : overTwoYears ? 0 : price / 1.05 * 0.053;
        double income = Math.max(0, gain - vat) * (company ? 0.25 : 0.2);
        double total = round(deed + vat + income);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("TotalPrice", price);
        m.put("DeedTax", round(deed));
        m.put("VatTax", round(vat));
        m.put("IncomeTax", round(income));
        m.put("TaxPrice", total);
        m.put("NetPrice", round(price - total));
        return m;
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** Calculates the taxes from the form; CalculateTaxInfo also keeps the form's details on the property. */
    private static Reply tax(Call c, OrderState.Record rec, double price, boolean keep) {
        long right = c.getInt("PropertyRight", 0);
        double original = ReportApi.number(c, "OriginalValue");
        if (ReportApi.rightName(right).isEmpty()) return Reply.fail("请选择产权归属");
        if (original <= 0) return Reply.fail("请输入原登记价");
        if (price <= 0) return Reply.fail("该物业还没有估价结果");
        if (keep) {
            String error = keep(c, rec);
            if (error != null) return Reply.fail(error);
        }
        double area = ReportApi.number(c, "BuildArea");
        Map<String, Object> m = taxes(price, area > 0 ? area : rec.BuildArea, right == 40008002L, c.getInt("OverTwoYear", 0) == 1, original);
        return keep ? Reply.ok(m) : Reply.json(m);
    }

    /** Keeps the tax and purpose details of a property (as Order/SaveOrderOtherInfo does); the error, or null. */
    static String keep(Call c, OrderState.Record rec) {
        long right = c.getInt("PropertyRight", 0);
        int purpose = c.getInt("AppraisalPurpose", 0);
        if (ReportApi.rightName(right).isEmpty()) return "请选择产权归属";
        if (ReportApi.codeName(c, purpose).isEmpty()) return "请选择评估目的";
        boolean loan = purpose == 40005001 || purpose == 40005002;
        double original = ReportApi.number(c, "OriginalValue");
        if (loan && (c.get("LoanBankName").isEmpty() || original <= 0)) return "请填写贷款银行和原登记价";
        rec.PropertyRight = right;
        rec.PropertyRightStr = ReportApi.rightName(right);
        if (c.getInt("Purpose", 0) > 0) {
            rec.Purpose = c.getInt("Purpose", 0);
            rec.PurposeStr = ReportApi.codeName(c, rec.Purpose);
        }
        rec.OverTwoYear = c.getInt("OverTwoYear", -1) < 0 ? null : c.getInt("OverTwoYear", 0);
        rec.AppraisalPurpose = purpose;
        rec.AppraisalPurposeStr = ReportApi.codeName(c, purpose);
        rec.LoanBank = loan ? c.getInt("LoanBank", 0) : 0;
        rec.LoanBankName = loan ? c.get("LoanBankName") : null;
        rec.OriginalValue = original;
        return null;
    }

    // ---- the older checkout ----

    /** The signed-in user's order waiting for payment, by its id or by its property's Eid (newest first); or null. */
    static OrderState.Order toPay(Call c, String key) {
        OrderState.Order byEid = null;
        for (OrderState.Order o : c.store.state(OrderState.class).orders(c.user())) {
            if (!PayApi.TO_PAY.contains(o.OrderStatus)) continue;
            if (o.OrderId.equals(key)) return o;
            if (byEid == null && key.equals(o.EId)) byEid = o;
        }
        return byEid;
    }

    /** The order a 估豆 payment names: its OrderId, or, from the older checkout, the EId its cart answered. */
    public static String orderId(Call c) {
        if (!c.get("OrderId").isEmpty()) return c.get("OrderId");
        OrderState.Order o = toPay(c, c.get("EId"));
        return o == null ? "" : o.OrderId;
    }

    static Cart cartOf(Call c, OrderState.Order o) {
        return c.store.state(Carts.class).byOrder.computeIfAbsent(o.OrderId, k -> new Cart());
    }

    static EnterpriseState.Enterprise enterprise(Call c) {
        return c.store.state(EnterpriseState.class).enterpriseOf(c.user());
    }

    /** The counts the chosen account holds for the order's type (auto 7, human 9); others have none. */
    static int counts(Call c, OrderState.Order o, boolean enterprise) {
        WalletState.Wallet w;
        if (enterprise) {
            EnterpriseState.Enterprise e = enterprise(c);
            if (e == null) return 0;
            w = e.wallet;
            if (EnterpriseState.isSub(c.user())) {
                EnterpriseState.Grant g = c.store.state(EnterpriseState.class).grantsOf(c.user())[o.OrderType == 7 ? EnterpriseState.AUTO : EnterpriseState.LABOR];
                if (o.OrderType == 7 || o.OrderType == 9) return Math.min(g.quantity - g.used, o.OrderType == 7 ? w.autoCount : w.laborCount);
            }
        } else {
            w = c.store.state(WalletState.class).wallet(c.user().UserId);
        }
        return o.OrderType == 7 ? w.autoCount : o.OrderType == 9 ? w.laborCount : 0;
    }

    /** The cart of an order (UserCouponBean, PayBean): ApplyAccountType first picks the paying account. */
    private static Reply cart(Call c, boolean choose) {
        Store.User u = c.user();
        OrderState.Order o = toPay(c, c.get("eid"));
        if (o == null) return Reply.fail("订单不存在或已支付");
        Cart cart = cartOf(c, o);
        if (choose) {
            String code = c.get("payCode").toUpperCase();
            if ("QY".equals(code) && enterprise(c) == null) return Reply.fail("您还不是企业账号，不能使用企业账户支付");
            cart.payCode = "QY".equals(code) ? "QY" : "GR";
            cart.beans = 0;
        }
        boolean company = "QY".equals(cart.payCode);
        List<Map<String, Object>> allowed = new ArrayList<>();
        for (CouponState.Coupon k : c.store.state(CouponState.class).of(u)) {
            if (k == cart.coupon || CouponState.discount(k, o.OrderType, o.StandardPrice) >= 0) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("DiscountId", k.DiscountId);
                row.put("CouponCode", k.CouponCode);
                row.put("Name", k.Name);
                row.put("Remark", k.Remark);
                row.put("DiscountType", k.DiscountType);
                row.put("OrderType", o.OrderType);
                row.put("MaximumDiscountAmount", k.MaximumDiscountAmount);
                row.put("DiscountAmount", k.DiscountAmount);
                row.put("EndTimeStr", k.EndTimeStr);
                row.put("IsEnable", true);
                allowed.add(row);
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("OrderType", o.OrderType);
        info.put("OrderTypeStr", o.OrderTypeStr);
        info.put("UnitPrice", o.UnitPrice);
        info.put("Amount", o.StandardPrice);
        info.put("Discount", o.Discount);
        info.put("FullName", o.FullName);
        info.put("BuildArea", o.BuildArea);
        info.put("BuildAreaStr", o.BuildArea + "㎡");
        info.put("Quantity", 1);
        Map<String, Object> box = new LinkedHashMap<>();
        box.put("Display", true);
        box.put("IsApplied", cart.coupon != null);
        box.put("AppliedDiscountsWithCodes", cart.coupon == null ? new ArrayList<>()
                : list(row("Id", cart.coupon.DiscountId, "CouponCode", cart.coupon.CouponCode)));
        box.put("Messages", new ArrayList<>());
        EnterpriseState.Enterprise e = enterprise(c);
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("Title", o.OrderTypeStr);
        model.put("ShoppingInfo", info);
        model.put("DiscountBox", box);
        model.put("PayCode", cart.payCode);
        model.put("UserBean", c.store.state(WalletState.class).wallet(u.UserId).total());
        model.put("EnterpriseBean", e == null ? 0 : e.totalBean());
        model.put("IsBeanable", !company);
        model.put("Amount", o.StandardPrice);
        model.put("Eid", o.EId);
        model.put("UserDiscount", cart.coupon == null ? 0 : cart.coupon.DiscountId);
        model.put("AllowedDiscounts", allowed);
        model.put("GrantQuantity", counts(c, o, company));
        model.put("IsEnterpriseAccount", company);
        Map<String, Object> totals = new LinkedHashMap<>();
        totals.put("Eid", o.EId);
        totals.put("OrderType", o.OrderType);
        totals.put("SubTotal", WalletApi.money(o.StandardPrice));
        totals.put("OrderTotalDiscount", o.Discount > 0 ? "-" + WalletApi.money(o.Discount) : null);
        totals.put("DeductionItem", o.Discount > 0 ? list(row("Name", cart.coupon == null ? "优惠" : cart.coupon.Name,
                "Amount", -o.Discount, "AmountStr", "-" + WalletApi.money(o.Discount))) : new ArrayList<>());
        totals.put("OrderUseBean", cart.beans);
        totals.put("OrderTotal", WalletApi.money(o.TotalAmount));
        totals.put("OrderTotalAmount", o.TotalAmount);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ShoppingCartModel", model);
        d.put("OrderTotalsModel", totals);
        return Reply.ok(d);
    }

    static List<Object> list(Object item) {
        List<Object> l = new ArrayList<>();
        l.add(item);
        return l;
    }

    static Map<String, Object> row(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    /** The 估豆 to deduct: no more than the wallet holds nor the order costs; Msg stays empty when taken. */
    private static Reply applyBeans(Call c) {
        OrderState.Order o = toPay(c, c.get("eid"));
        if (o == null) return Reply.fail("订单不存在或已支付");
        int beans = Math.max(0, c.getInt("beans", 0));
        if (beans > c.store.state(WalletState.class).wallet(c.user().UserId).total()) return Reply.fail("估豆余额不足");
        if (beans > Math.ceil(o.TotalAmount)) return Reply.fail("估豆抵扣大于应付金额");
        cartOf(c, o).beans = beans;
        return cart(c, false);
    }

    /** Applies a coupon to the order (an empty code takes the applied one off); the order's amount follows. */
    private static Reply applyCoupon(Call c) {
        Store.User u = c.user();
        OrderState.Order o = toPay(c, c.get("eid"));
        if (o == null) return Reply.fail("订单不存在或已支付");
        Cart cart = cartOf(c, o);
        CouponState coupons = c.store.state(CouponState.class);
        String code = c.get("discountcouponcode");
        CouponState.Coupon k = code.isEmpty() ? null : coupons.find(u, code);
        if (k != null && k != cart.coupon && CouponState.discount(k, o.OrderType, o.StandardPrice) < 0) return Reply.fail("该优惠券不适用于此订单");
        if (cart.coupon != null) {
            cart.coupon.IsUse = false;
            cart.coupon.UseTime = null;
            cart.coupon = null;
        }
        o.Discount = k == null ? 0 : coupons.use(u, code, o.OrderType, o.StandardPrice);
        o.TotalAmount = round(o.StandardPrice - o.Discount);
        cart.coupon = k;
        cart.beans = (int) Math.min(cart.beans, Math.ceil(o.TotalAmount));
        return cart(c, false);
    }

    /**
     * CheckOut/Pay of the older checkout (EnterpriseApi hands on what is not a seat order), PersonPaybean:
     * the enterprise pays with its 估豆 behind the pay password; a person pays nothing more when a
     * coupon covers the order, with 估豆 behind the pay password when the 估豆 deducted cover it,
     * else in cash through the payment provider (the 估豆 deduction covers all or nothing).
     */
    static Reply checkOut(Call c) {
        Store.User u = c.user();
        OrderState.Order o = toPay(c, c.get("id"));
        if (o == null) return Reply.fail("订单不存在或已支付");
        if (Boolean.parseBoolean(c.get("IsOthersPaying"))) return Reply.fail("抱歉,暂不支持微信好友代付功能");
        boolean company = "QY".equalsIgnoreCase(c.get("payCode"));
        if (company && enterprise(c) == null) return Reply.fail("您还不是企业账号，不能使用企业账户支付");
        Cart cart = cartOf(c, o);
        int useBean = (int) Math.ceil(o.TotalAmount);
        boolean free = !company && o.TotalAmount == 0;
        boolean beans = company || cart.beans > 0;
        if (beans && !company && cart.beans < useBean) return Reply.fail("估豆需抵扣全部应付金额，或改用现金支付");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("OrderId", o.OrderId);
        d.put("Eid", o.EId);
        d.put("OrderType", o.OrderType);
        d.put("OrderTitle", o.OrderTypeStr);
        d.put("PayCode", company ? "QY" : "GR");
        d.put("ExistOrder", false);
        d.put("IsOthersPaying", false);
        d.put("IsRePayment", false);
        d.put("IsSettingPayPwd", c.store.state(AccountState.class).payPasswords.containsKey(u.UserId));
        d.put("UseBean", useBean);
        if (free) {
            PayApi.settle(c.store, u, o.OrderId, false, 0, 0);
            d.put("ResultCode", 1);
            return Reply.json(Reply.envelope(true, "支付成功", d));
        }
        d.put("IsRequestPaymentInfo", beans);
        d.put("IsRedirectPay", !beans);
        if (!beans) {
            PayState pay = c.store.state(PayState.class);
            PayState.Pending p = new PayState.Pending();
            p.user = u;
            p.orderId = o.OrderId;
            p.money = o.TotalAmount;
            String key = pay.newKey(o.OrderId);
            pay.pending.put(key, p);
            d.put("RedirectPayInfo", row("PayAmount", o.TotalAmount, "Title", o.OrderTypeStr, "Desc", o.FullName,
                    "NotifyUrl", "http://api.example:30006/stub/Pay/Notify/" + key, "ReturnUrl", "", "OrderKey", key));
        }
        return Reply.ok(d);
    }

    /** Pays a valuation order with one count of the chosen account (auto 7, human 9). */
    private static Reply payWithCounts(Call c) {
        Store.User u = c.user();
        OrderState.Order o = toPay(c, c.get("eid"));
        if (o == null) return Reply.fail("订单不存在或已支付");
        boolean company = Boolean.parseBoolean(c.get("enterprise"));
        if (counts(c, o, company) < 1) return Reply.fail("兑换次数不足，请选择其他方式支付");
        String owner = u.UserId;
        if (company) {
            c.store.state(EnterpriseState.class).spend(u, o.OrderType, 4, 1, o.EId, o.FullName);
            owner = "E:" + enterprise(c).Id;
        } else {
            c.store.state(WalletState.class).addCounts(owner, o.OrderType == 7 ? -1 : 0, o.OrderType == 9 ? -1 : 0);
            c.store.state(WalletState.class).log(owner, PayApi.TRANSACTION.getOrDefault(o.OrderType, 0), 4, 0, 0, -1, o.OrderType);
        }
        o.PayCode = company ? "QY" : "GR";
        o.PayCodeString = (company ? "企业" : "个人") + "兑换次数";
        PayState.Paid p = new PayState.Paid();
        p.owner = owner;
        c.store.state(PayState.class).paid.put(o.OrderId, p);
        c.store.state(OrderState.class).move(o, PayState.AFTER_PAY.getOrDefault(o.OrderType, PayState.IN_PROGRESS));
        Map<String, Object> d = row("ResultCode", 1, "OrderId", o.OrderId, "Eid", o.EId, "OrderType", o.OrderType);
        return Reply.json(Reply.envelope(true, "支付成功", d));
    }
}
