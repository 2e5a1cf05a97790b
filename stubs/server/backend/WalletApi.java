/* Backend stand-in: the endpoints of wallet, exchange, packages and invoices. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletApi {
    private WalletApi() {
    }

    static void register(Router r) {
        // (listed under area G)
        r.get("/api/Account/GetAssets", WalletApi::assets);
        // (listed under area K)
        r.get("/api/v1/BaseData/GetShowModuleSetting", c -> Reply.json(state(c).modules));
        // (listed under area K) personal (1) and enterprise (4) recharge rules; seat rules (2) are the enterprise area's
        for (String type : new String[]{"1", "4"}) {
            r.get("/api/v1/Order/GetRechargeRules/" + type, c -> {
                c.user();
                return Reply.json(state(c).seed().getAsJsonObject("RechargeRules").get(type));
            });
        }
        r.post("/api/v1/Order/SaveRechargeRule", c -> "2".equals(c.get("RechargeDataType")) ? savePackage(c) : saveRecharge(c, false));
        r.post("/api/v1/Order/SaveERechargeRule", c -> saveRecharge(c, true));
        // The payment service's call once the buyer has paid (out_trade_no = OrderKey): the recharge is credited.
        r.post("/api/v1/Pay/Notify", c -> Reply.text(state(c).payRecharge(c.get("out_trade_no")) ? "success" : "fail"));
        r.get("/api/v1/Order/GetRechargeRulesToType/{type}/{dataType}", WalletApi::packages);
        r.post("/api/v2/User/GetTransactionLogList", WalletApi::transactions);

        r.get("/api/v1/ExchangeBean/GetExchangeRate", c -> {
            c.user();
            Map<String, Object> rate = new LinkedHashMap<>();
            rate.put("AutoQueryBean", rate(c, "QueryAmount"));
            rate.put("LaborBean", rate(c, "LaborAmount"));
            return Reply.ok(rate);
        });
        r.get("/api/v1/ExchangeBean/GetUnPayExchange/{enterprise}", c -> {
            WalletState.Exchange x = unpaid(c, WalletState.owner(c.user(), Boolean.parseBoolean(c.get("enterprise"))));
            return Reply.ok(x == null ? null : exchange(x));
        });
        r.post("/api/v1/ExchangeBean/AddOrUpExchangeBean", WalletApi::saveExchange);
        r.post("/api/v1/ExchangeBean/PayExchange", WalletApi::payExchange);
        r.post("/api/v1/ExchangeBean/CancelExchange", c -> {
            WalletState.Exchange x = state(c).exchanges.get(c.get("ExchangeId"));
            if (x == null || x.paid || x.cancelled || !mine(c, x.owner)) return Reply.fail("兑换订单不存在");
            x.cancelled = true;
            x.cancelNote = c.get("CancelNote");
            return Reply.ok(null);
        });
        r.get("/api/v1/ExchangeBean/GetExchangeLogList/{company}/{page}", c -> {
            Store.User u = c.user();
            String owner = WalletState.owner(u, Boolean.parseBoolean(c.get("company")));
            JsonArray list = new JsonArray();
            for (WalletState.Exchange x : state(c).exchanges.values()) {
                if (x.paid && x.owner.equals(owner)) {
                    JsonObject row = Reply.GSON.toJsonTree(exchange(x)).getAsJsonObject();
                    row.addProperty("UserId", u.UserId);
                    row.addProperty("CreateDate", x.created.format(Store.TIME));
                    list.add(row);
                }
            }
            return Reply.json(StartApi.page(reversed(list), c.getInt("page", 1)));
        });

        r.get("/api/v1/Billing/GetCurrentBalance", c -> Reply.text(money(state(c).invoiceBalance(c.user().UserId))));
        r.get("/api/v1/Billing/GetInvalidInvoice/{page}", WalletApi::invoiceables);
        r.get("/api/v1/dic/GetInvoiceType/{kind}", c -> {
            c.user();
            return Reply.ok(state(c).seed().get("InvoiceTypes"));
        });
        r.get("/api/v1/Billing/GetBillingInvoice", WalletApi::invoices);
        r.get("/api/v1/Billing/GetBillingInvoiceDetail/{id}", c -> {
            WalletState.Invoice i = state(c).invoices.get(c.get("id"));
            return Reply.json(i != null && mine(c, i.owner) ? i : null);
        });
        r.post("/api/v1/Billing/AddBilling", WalletApi::addBilling);
        r.get("/api/v1/Billing/InvoiceFile/{id}", c -> {
            WalletState.Invoice i = state(c).invoices.get(c.get("id"));
            if (i == null || i.FileUrl == null) return new Reply(404, "text/plain", "no invoice file");
            return new Reply(200, "text/html; charset=utf-8", "<html><body><h3>" + i.InvoiceTypeStr + "</h3><p>"
                    + i.BillingNo + "</p><p>" + i.InvoiceTitle + " " + i.TIN + "</p><p>" + i.InvoiceContent + " ¥"
                    + money(i.InvoiceAmount) + "</p><p>" + i.InvoiceDate + "</p></body></html>");
        });
        r.get("/api/v1/Billing/invoiceType/{type}", WalletApi::titles);
        r.post("/api/v1/Billing/AddInvoiceTitle", WalletApi::saveTitle);
        r.post("/api/v1/Billing/SetInvoiceTitleDefault/{id}/{type}", c -> {
            WalletState.Title t = state(c).titles.get(c.get("id"));
            if (t == null || !mine(c, t.owner)) return Reply.fail("发票信息不存在");
            makeDefault(state(c), t);
            return Reply.ok(null);
        });
        r.post("/api/v1/Billing/DeleteInvoice/{id}", c -> {
            WalletState.Title t = state(c).titles.get(c.get("id"));
            if (t == null || !mine(c, t.owner)) return Reply.fail("发票信息不存在");
            state(c).titles.remove(t.InvoiceTitleId);
            return Reply.ok(null);
        });
    }

    static WalletState state(Call c) {
        return c.store.state(WalletState.class);
    }

    private static boolean mine(Call c, String owner) {
        Store.User u = c.user();
        return owner.equals(WalletState.owner(u, false)) || owner.equals(WalletState.owner(u, true));
    }

    /** An amount of money as the app shows it, with two decimals. */
    static String money(double value) {
        return String.format("%.2f", value);
    }

    private static JsonArray reversed(JsonArray list) {
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) out.add(list.get(i));
        return out;
    }

    private static Reply assets(Call c) {
        Store.User u = c.user();
        WalletState.Wallet w = state(c).wallet(u.UserId);
        Map<String, Object> assets = new LinkedHashMap<>();
        assets.put("UserId", u.UserId);
        assets.put("Bean", w.bean);
        assets.put("GiftBean", w.giftBean);
        assets.put("TotalBean", w.total());
        assets.put("QueryQuantity", w.autoCount);
        assets.put("LaborQuantity", w.laborCount);
        assets.put("OrderCount", c.store.state(QueryState.class).quota(u).usedThisMonth);
        return Reply.json(assets);
    }

    /** A personal (type 1) or enterprise (type 4) recharge order from a preset rule or a custom amount. */
    private static Reply saveRecharge(Call c, boolean enterprise) {
        Store.User u = c.user();
        WalletState s = state(c);
        JsonObject rule = null;
        for (JsonElement e : s.seed().getAsJsonObject("RechargeRules").getAsJsonArray(enterprise ? "4" : "1")) {
            if (e.getAsJsonObject().get("RechargeId").getAsString().equals(c.get("RechargeId"))) rule = e.getAsJsonObject();
        }
        if (rule == null) return Reply.fail("充值规则不存在");
        double money;
        int beans;
        double invoiceAmount;
        if (rule.get("IsCustomRechargeAmount").getAsBoolean()) {
            double amount;
            try {
                amount = Double.parseDouble(c.get("RechargeDiscount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0 || amount != Math.floor(amount)) return Reply.fail("请输入正确的充值金额");
            double rate = 1;
            for (JsonElement e : s.seed().getAsJsonArray("CustomBonus")) {
                if (amount >= e.getAsJsonObject().get("From").getAsDouble()) rate = e.getAsJsonObject().get("Rate").getAsDouble();
            }
            money = amount;
            beans = (int) Math.floor(amount * rate + 1e-6);
            invoiceAmount = amount;
        } else {
            if (c.get("RechargeDiscount").isEmpty() || Double.parseDouble(c.get("RechargeDiscount")) != rule.get("RechargeDiscount").getAsDouble()) {
                return Reply.fail("充值规则已变更，请刷新后重试");
            }
            money = rule.get("RechargeDiscount").getAsDouble();
            beans = rule.get("RechargeAmount").getAsInt();
            invoiceAmount = rule.get("InvoiceAmount").getAsDouble();
        }
        WalletState.Order o = s.addOrder(WalletState.owner(u, enterprise), 2, money, beans, beans - (int) money, invoiceAmount, 0);

        Map<String, Object> order = new LinkedHashMap<>();
        order.put("OrderId", o.id);
        order.put("UserId", u.UserId);
        order.put("OrderType", 2);
        order.put("Money", o.money);
        order.put("Beans", o.beans);
        order.put("OrderTotal", o.money);
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("Title", "估豆充值");
        pay.put("Desc", "充值" + o.beans + "估豆");
        pay.put("NotifyUrl", "http://pay-api.example:30006/api/v1/Pay/Notify");
        pay.put("PayAmount", o.money);
        pay.put("Order", order);
        pay.put("OrderKey", o.id);
        return Reply.ok(pay);
    }

    private static Reply packages(Call c) {
        c.user();
        JsonArray list = new JsonArray();
        for (JsonElement e : state(c).seed().getAsJsonArray("Packages")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("RechargeType").getAsString().equals(c.get("type")) && p.get("RechargeDataType").getAsString().equals(c.get("dataType"))) {
                list.add(p);
            }
        }
        return Reply.json(list);
    }

    /** A valuation package order (type 18), paid later with 估豆 at checkout. */
    private static Reply savePackage(Call c) {
        Store.User u = c.user();
        WalletState s = state(c);
        JsonObject pack = null;
        for (JsonElement e : s.seed().getAsJsonArray("Packages")) {
            if (e.getAsJsonObject().get("RechargeId").getAsString().equals(c.get("RechargeId"))) pack = e.getAsJsonObject();
        }
        if (pack == null) return Reply.fail("套餐不存在");
        WalletState.Order o = s.addOrder(u.UserId, 18, 0, pack.get("RechargeDiscount").getAsInt(), 0, 0, pack.get("RechargeAmount").getAsInt());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Quantity", 1);
        data.put("OrderId", o.id);
        data.put("EId", o.id);
        data.put("BeanAmount", o.beans);
        data.put("OriginalProductCost", o.counts);
        return Reply.ok(data);
    }

    private static Reply transactions(Call c) {
        Store.User u = c.user();
        WalletState s = state(c);
        String owner = WalletState.owner(u, Boolean.parseBoolean(c.get("IsEnterprise")));
        List<Integer> payWays = ints(c, "PayWay");
        List<Integer> types = ints(c, "TransactionType");
        LocalDate from = date(c.get("StartDate"));
        LocalDate to = date(c.get("EndDate"));
        List<WalletState.Transaction> found = new ArrayList<>();
        for (WalletState.Transaction t : s.transactions) {
            LocalDate day = t.date.toLocalDate();
            if (t.owner.equals(owner) && (payWays.isEmpty() || payWays.contains(t.payWay))
                    && (types.isEmpty() || types.contains(t.type))
                    && (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))) {
                found.add(t);
            }
        }
        found.sort((a, b) -> b.date.compareTo(a.date));

        double recharge = 0, cost = 0, refund = 0;
        int costBean = 0, used = 0, refundBean = 0, refundCounts = 0;
        for (WalletState.Transaction t : found) {
            if (t.type == 1) {
                recharge += t.money;
            } else if (t.type == 14) {
                refund += t.money;
                refundBean += t.beans;
                refundCounts += t.counts;
            } else {
                if (t.money < 0) cost -= t.money;
                if (t.beans < 0) costBean -= t.beans;
                if (t.payWay == 4 && t.counts < 0) used -= t.counts;
            }
        }
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("TotalRecharge", recharge);
        stats.put("TotalCostAmount", cost);
        stats.put("TotalCostBean", costBean);
        stats.put("TotalExchange", used);
        stats.put("RefundAmount", refund);
        stats.put("RefundBean", refundBean);
        stats.put("RefundExchange", refundCounts);

        int size = Math.max(c.getInt("Size", 10), 1);
        int page = Math.max(c.getInt("Page", 1), 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            WalletState.Transaction t = found.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("TransactionType", t.type);
            row.put("TransactionTypeStr", t.typeStr);
            row.put("TransactionAmount", amount(t));
            row.put("TransactionDate", t.date.format(Store.TIME));
            row.put("TransactionDateStr", t.date.format(Store.TIME));
            row.put("TransactionBean", t.beans);
            row.put("TransactionMoney", t.money);
            row.put("OrderType", t.orderType);
            row.put("PaymentName", t.payWay == 1 ? "估豆" : t.payWay == 4 ? "次数" : "现金");
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Count", found.size());
        data.put("TransactionStatistics", stats);
        data.put("List", list);
        return Reply.json(data);
    }

    /** What a log row shows: the money, beans or counts it moved, with its sign. */
    private static String amount(WalletState.Transaction t) {
        if (t.type == 1) return "+" + t.beans + "估豆";
        if (t.payWay == 1) return (t.beans > 0 ? "+" : "") + t.beans + "估豆";
        if (t.payWay == 4) return (t.counts > 0 ? "+" : "") + t.counts + "次";
        return (t.money < 0 ? "-¥" : "+¥") + money(Math.abs(t.money));
    }

    private static List<Integer> ints(Call c, String name) {
        List<Integer> out = new ArrayList<>();
        if (c.json != null && c.json.isJsonObject() && c.json.getAsJsonObject().get(name) instanceof JsonArray) {
            for (JsonElement e : c.json.getAsJsonObject().getAsJsonArray(name)) out.add(e.getAsInt());
        }
        return out;
    }

    private static LocalDate date(String text) {
        try {
            return text.isEmpty() ? null : LocalDate.parse(text.replace('.', '-').trim().substring(0, 10));
        } catch (DateTimeParseException | StringIndexOutOfBoundsException e) {
            return null;
        }
    }

    private static int rate(Call c, String fee) {
        return (int) c.store.seed("fees").getAsJsonObject().get(fee).getAsDouble();
    }

    private static WalletState.Exchange unpaid(Call c, String owner) {
        for (WalletState.Exchange x : state(c).exchanges.values()) {
            if (x.owner.equals(owner) && !x.paid && !x.cancelled) return x;
        }
        return null;
    }

    /** An exchange as ExchangeModel.DataBean reads it. */
    private static Map<String, Object> exchange(WalletState.Exchange x) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ExchangeId", x.id);
        d.put("AutoQueryQuantity", x.autoCount);
        d.put("LaborQuantity", x.laborCount);
        d.put("IsEnterprise", x.enterprise);
        d.put("AutoQueryBean", x.autoRate);
        d.put("LaborBean", x.laborRate);
        d.put("TotalBean", x.totalBean);
        return d;
    }

    /** Creates the owner's unpaid exchange, or updates it (one unpaid exchange per wallet). */
    private static Reply saveExchange(Call c) {
        Store.User u = c.user();
        String sign = "AutoQueryBean=" + c.get("AutoQueryBean") + "&AutoQueryQuantity=" + c.get("AutoQueryQuantity")
                + "&LaborBean=" + c.get("LaborBean") + "&LaborQuantity=" + c.get("LaborQuantity") + "&TotalBean=" + c.get("TotalBean");
        if (!md5(sign).equalsIgnoreCase(c.get("Sign"))) return Reply.fail("签名错误");
        int auto = c.getInt("AutoQueryQuantity", 0);
        int labor = c.getInt("LaborQuantity", 0);
        int autoRate = rate(c, "QueryAmount");
        int laborRate = rate(c, "LaborAmount");
        int total = auto * autoRate + labor * laborRate;
        if (auto < 0 || labor < 0 || total <= 0) return Reply.fail("兑换次数需大于0次");
        if (total != c.getInt("TotalBean", -1)) return Reply.fail("兑换估豆数量有误，请刷新后重试");
        boolean enterprise = Boolean.parseBoolean(c.get("IsEnterprise"));
        WalletState s = state(c);
        WalletState.Exchange x = unpaid(c, WalletState.owner(u, enterprise));
        if (x == null) {
            x = new WalletState.Exchange();
            x.id = s.nextId("EX");
            x.owner = WalletState.owner(u, enterprise);
            x.enterprise = enterprise;
            s.exchanges.put(x.id, x);
        }
        x.autoRate = autoRate;
        x.laborRate = laborRate;
        x.autoCount = auto;
        x.laborCount = labor;
        x.totalBean = total;
        return Reply.ok(exchange(x));
    }

    private static Reply payExchange(Call c) {
        Store.User u = c.user();
        WalletState s = state(c);
        String sign = "AutoQueryQuantity=" + c.get("AutoQueryQuantity") + "&LaborQuantity=" + c.get("LaborQuantity")
                + "&TotalBean=" + c.get("TotalBean") + "&ExchangeId=" + c.get("ExchangeId") + "&CardCode=" + c.get("CardCode");
        if (!md5(sign).equalsIgnoreCase(c.get("Sign"))) return Reply.fail("签名错误");
        WalletState.Exchange x = s.exchanges.get(c.get("ExchangeId"));
        if (x == null || x.paid || x.cancelled || !mine(c, x.owner)) return Reply.fail("兑换订单不存在");
        if (x.totalBean != c.getInt("TotalBean", -1)) return Reply.fail("兑换估豆数量有误，请刷新后重试");
        if (!s.payPasswordMatches(u, c.get("CardCode"))) return Reply.fail("支付密码错误");
        if (s.debit(x.owner, x.totalBean) > 0) return Reply.fail("估豆余额不足，请先充值");
        s.addCounts(x.owner, x.autoCount, x.laborCount);
        x.paid = true;
        s.log(x.owner, 32, 1, 0, -x.totalBean, x.autoCount + x.laborCount, 14);
        return Reply.ok(null);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's invoiceable amounts not yet used up, the soonest to lapse first. */
    private static Reply invoiceables(Call c) {
        String owner = c.user().UserId;
        List<WalletState.Invoiceable> open = new ArrayList<>();
        for (WalletState.Invoiceable i : state(c).invoiceables) {
            if (i.owner.equals(owner) && i.used < i.amount && !i.invalidDate.isBefore(LocalDate.now())) open.add(i);
        }
        open.sort((a, b) -> a.invalidDate.compareTo(b.invalidDate));
        JsonArray all = new JsonArray();
        for (WalletState.Invoiceable i : open) {
            JsonObject row = new JsonObject();
            row.addProperty("Amount", i.amount);
            row.addProperty("UseAmount", i.used);
            row.addProperty("InvalidDate", i.invalidDate.toString());
            row.addProperty("InvalidAmount", i.amount - i.used);
            all.add(row);
        }
        return Reply.json(StartApi.page(all, c.getInt("page", 1)));
    }

    private static Reply addBilling(Call c) {
        Store.User u = c.user();
        WalletState s = state(c);
        double amount;
        try {
            amount = Double.parseDouble(c.get("InvoiceAmount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (c.get("InvoiceTitle").trim().isEmpty()) return Reply.fail("发票抬头不能为空");
        int min = s.seed().get("InvoiceMinAmount").getAsInt();
        if (amount < min) return Reply.fail("开票金额最低" + min + "元起");
        if (amount > s.invoiceBalance(u.UserId)) return Reply.fail("开票金额不能大于可开票金额");
        double left = amount;
        List<WalletState.Invoiceable> open = new ArrayList<>(s.invoiceables);
        open.sort((a, b) -> a.invalidDate.compareTo(b.invalidDate));
        for (WalletState.Invoiceable i : open) {
            if (!i.owner.equals(u.UserId) || i.invalidDate.isBefore(LocalDate.now())) continue;
            double take = Math.min(left, i.amount - i.used);
            i.used += take;
            left -= take;
        }
        WalletState.Invoice i = new WalletState.Invoice();
        i.BillingId = s.nextId("BL");
        i.Id = i.BillingId;
        i.BillingNo = "FP" + i.BillingId.substring(2);
        i.owner = u.UserId;
        i.InvoiceType = c.getInt("InvoiceType", 1);
        JsonElement typeName = s.seed().getAsJsonObject("InvoiceTypeNames").get(String.valueOf(i.InvoiceType));
        i.InvoiceTypeStr = typeName == null ? "" : typeName.getAsString();
        for (String f : new String[]{"InvoiceTitle", "InvoiceTitleId", "TaxNo", "TIN", "Company", "CompanyAddress", "CompanyTel", "Bank",
                "BankAccount", "InvoiceContent", "Remark", "Recipients", "UserPhone", "ShippingAddress", "ZipCode", "Mail", "ShippingSupplier"}) {
            try {
                WalletState.Invoice.class.getField(f).set(i, c.get(f));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        i.InvoiceAmount = amount;
        i.ShippingAmount = c.store.seed("fees").getAsJsonObject().get("ExpressAmount").getAsDouble();
        i.CreateTime = i.created.format(Store.TIME);
        s.invoices.put(i.BillingId, i);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("PayAmount", i.ShippingAmount);
        data.put("Title", "发票邮费");
        data.put("Desc", i.BillingNo);
        data.put("NotifyUrl", "http://pay-api.example:30006/api/v1/Pay/Notify");
        data.put("OrderKey", i.BillingId);
        return Reply.ok(data);
    }

    /** The user's invoices, newest first, filtered by the dates, amounts and type the list screen sends. */
    private static Reply invoices(Call c) {
        String owner = c.user().UserId;
        LocalDate from = date(c.get("fromInvoiceDate"));
        LocalDate to = date(c.get("toInvoiceDate"));
        double min = c.get("fromInvoiceAmount").isEmpty() ? 0 : Double.parseDouble(c.get("fromInvoiceAmount"));
        double max = c.get("toInvoiceAmount").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(c.get("toInvoiceAmount"));
        JsonArray all = new JsonArray();
        List<WalletState.Invoice> newest = new ArrayList<>(state(c).invoices.values());
        Collections.reverse(newest);
        for (WalletState.Invoice i : newest) {
            LocalDate day = i.created.toLocalDate();
            if (!i.owner.equals(owner) || i.InvoiceAmount < min || i.InvoiceAmount > max
                    || (from != null && day.isBefore(from)) || (to != null && day.isAfter(to))
                    || (!c.get("invoiceType").isEmpty() && !c.get("invoiceType").equals(String.valueOf(i.InvoiceType)))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("BillingId", i.BillingId);
            row.addProperty("InvoiceAmount", i.InvoiceAmount);
            row.addProperty("InvoiceType", i.InvoiceType);
            row.addProperty("InvoiceTypeStr", i.InvoiceTypeStr);
            row.addProperty("CreateTime", i.CreateTime);
            row.addProperty("InvoiceTime", i.InvoiceDate);
            row.addProperty("FileUrl", i.FileUrl);
            row.addProperty("InvoiceStatus", i.InvoiceStatus);
            row.addProperty("InvoiceStatusStr", i.InvoiceStatusStr);
            all.add(row);
        }
        return Reply.json(StartApi.page(all, c.getInt("page", 1)));
    }

    private static Reply titles(Call c) {
        String owner = c.user().UserId;
        List<WalletState.Title> list = new ArrayList<>();
        for (WalletState.Title t : state(c).titles.values()) {
            if (t.owner.equals(owner) && String.valueOf(t.InvoiceType).equals(c.get("type"))) list.add(t);
        }
        list.sort((a, b) -> Boolean.compare(b.IsDefalult, a.IsDefalult));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Count", list.size());
        data.put("List", list);
        return Reply.json(data);
    }

    /** Adds a title, or changes the one whose InvoiceTitleId is given. */
    private static Reply saveTitle(Call c) {
        Store.User u = c.user();
        WalletState s = state(c);
        if (c.get("InvoiceTitle").trim().isEmpty()) return Reply.fail("发票抬头不能为空");
        if (c.getInt("InvoiceType", 1) == 2) {
            // A special invoice (sent only by a screen no path reaches) needs the company's full details.
            for (String key : new String[]{"TaxpayerNo", "Address", "Phone", "BankName", "Accounts"}) {
                if (c.get(key).trim().isEmpty()) return Reply.fail("请填写完整的专票信息");
            }
        }
        WalletState.Title t = s.titles.get(c.get("InvoiceTitleId"));
        if (t == null || !t.owner.equals(u.UserId)) {
            t = new WalletState.Title();
            t.InvoiceTitleId = s.nextId("IT");
            t.owner = u.UserId;
            s.titles.put(t.InvoiceTitleId, t);
        }
        t.InvoiceType = c.getInt("InvoiceType", 1);
        JsonElement typeName = s.seed().getAsJsonObject("InvoiceTypeNames").get(String.valueOf(t.InvoiceType));
        t.InvoiceStr = typeName == null ? "" : typeName.getAsString();
        t.InvoiceTitle = c.get("InvoiceTitle").trim();
        t.TaxpayerNo = c.get("TaxpayerNo").trim();
        if (t.InvoiceType == 2) {
            t.CompanyName = c.get("CompanyName").trim();
            t.Address = c.get("Address").trim();
            t.Phone = c.get("Phone").trim();
            t.BankName = c.get("BankName").trim();
            t.Accounts = c.get("Accounts").trim();
        }
        if (Boolean.parseBoolean(c.get("IsDefalult"))) {
            makeDefault(s, t);
        } else {
            t.IsDefalult = false;
        }
        return Reply.ok(t.InvoiceTitleId);
    }

    private static void makeDefault(WalletState s, WalletState.Title title) {
        for (WalletState.Title t : s.titles.values()) {
            if (t.owner.equals(title.owner) && t.InvoiceType == title.InvoiceType) t.IsDefalult = t == title;
        }
    }
}
