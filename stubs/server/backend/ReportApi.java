/* Backend stand-in: the endpoints of report purchase and the order detail screens:
 * each product priced from the rules of data/varieties.json, orders created with what the user
 * entered (their documents filed through Order/SaveFile, which HumanApi answers, in HumanState),
 * the shipping address kept per valued property, and each detail answered from what was stored. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class ReportApi {
    /** Report order types: formal reports (4, 5, 19), first-assessment report, forecast, inquiry sheet. */
    static final List<Integer> REPORTS = Arrays.asList(4, 5, 19);
    /** The deductions the price breakdown popup shows (OrderPlaceResonse): each answered, 0 unless it applies. */
    static final List<String> PRICE_ROWS = Arrays.asList("QueryPrice", "RGQueryPrice", "InquiryListPrice", "EstimatePrice",
            "InitialEvaluationPrice", "AdjustPrice");

    private ReportApi() {
    }

    static void register(Router r) {
        OrderState.STATUS.put(9, "审核中");
        OrderState.STATUS.put(10, "价格已调整");
        OrderState.STATUS.put(30, "已发货");
        List<String> pay = Arrays.asList("立即支付", "取消订单");
        for (int type : new int[]{1, 4, 5, 10, 11, 19}) {
            OrderState.BUTTONS.put(type + "/15", pay);
            OrderState.BUTTONS.put(type + "/41", Arrays.asList("删除订单"));
        }
        OrderState.BUTTONS.put("1/40", Arrays.asList("查看询价单", "购买报告", "购买评估报告"));
        OrderState.BUTTONS.put("10/9", Arrays.asList("报告升级"));
        OrderState.BUTTONS.put("10/40", Arrays.asList("查看预估单", "报告升级", "购买正式评估报告"));
        OrderState.BUTTONS.put("11/9", Arrays.asList("报告升级"));
        OrderState.BUTTONS.put("11/30", Arrays.asList("确认收货", "报告升级"));
        OrderState.BUTTONS.put("11/40", Arrays.asList("报告升级"));
        OrderState.BUTTONS.put("5/9", Arrays.asList("联系客服"));
        OrderState.BUTTONS.put("5/30", Arrays.asList("确认收货"));
        // Paid sheets are printed at once; forecasts and reports go to the appraisers' review.
        for (int type : new int[]{4, 5, 10, 11}) PayState.AFTER_PAY.put(type, 9);
        PayState.AFTER_PAY.put(1, 40);
        PayState.AFTER_PAY.put(19, 40);

        r.get("/api/v1/BaseData/GetAppraisalCompany", c -> {
            c.user();
            return Reply.json(c.store.seed("appraisers"));
        });
        r.get("/api/v1/Order/GetPurchasedReportType/{eid}", ReportApi::purchased);
        r.post("/api/v1/Order/SaveOrderOtherInfo", ReportApi::saveTaxInfo);
        // Order/GetVarietyDetail is registered by HumanApi (types 7, 8, 9), which hands the other types to variety() here.
        r.post("/api/v1/Order/CreateQueryInquiry", c -> place(c, 1));
        r.post("/api/v1/Order/CreateQueryEVSInquiry", c -> place(c, 19));
        r.post("/api/v1/Order/CreateEstimatesBill", c -> place(c, 10));
        r.post("/api/v1/Order/CreateInitialReport", c -> place(c, 11));
        r.post("/api/v1/Order/CreateAssessmentReport", c -> place(c, 5));
        r.post("/api/v1/Order/UpLinkName", c -> {
            OrderState.Record rec = record(c, c.get("Eid"));
            if (rec == null) return Reply.fail("未找到该物业");
            state(c).links.put(rec.Eid, new String[]{c.get("LinkName"), c.get("LinkPhone"), c.get("Remark")});
            return Reply.ok(null);
        });
        r.post("/api/v1/Order/SaveShipping/{eid}/{id}", ReportApi::saveShipping);
        r.post("/api/v1/Order/GetUserXunJiaOrderDetail", c -> detail(c, c.get("orderId"), 1, 19));
        r.post("/api/v1/Order/GetUserYuGuOrderDetail/{id}", c -> detail(c, c.get("id"), 4, 5, 10, 11, 19));
        r.get("/api/v1/Order/GetOrderPint/{orderId}", ReportApi::print);
        r.get("/api/v1/Order/Print/{orderId}", ReportApi::printed);
    }

    static ReportState state(Call c) {
        return c.store.state(ReportState.class);
    }

    /** The signed-in user's valued property, or null. */
    static OrderState.Record record(Call c, String eid) {
        OrderState.Record rec = c.store.state(OrderState.class).record(eid);
        return rec != null && rec.UserId.equals(c.user().UserId) ? rec : null;
    }

    static boolean paid(OrderState.Order o) {
        return o.OrderStatus != 15 && o.OrderStatus != 41;
    }

    /** The user's newest order on the property of one of the types, paid ones only or any not cancelled. */
    static OrderState.Order order(Call c, String eid, boolean paidOnly, List<Integer> types) {
        for (OrderState.Order o : c.store.state(OrderState.class).orders(c.user())) {
            if (o.EId.equals(eid) && types.contains(o.OrderType) && (paidOnly ? paid(o) : o.OrderStatus == 15)) return o;
        }
        return null;
    }

    static String id(OrderState.Order o) {
        return o == null ? null : o.OrderId;
    }

    /** PurchasedReportTypeBean: what was bought (paid) on the property. */
    private static Reply purchased(Call c) {
        String eid = c.get("eid");
        OrderState.Order report = order(c, eid, true, REPORTS);
        OrderState.Order first = order(c, eid, true, Arrays.asList(11));
        OrderState.Order forecast = order(c, eid, true, Arrays.asList(10));
        OrderState.Order human = order(c, eid, true, Arrays.asList(9));
        OrderState.Order auto = order(c, eid, true, Arrays.asList(7));
        OrderState.Order print = order(c, eid, true, Arrays.asList(1));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ReportOrerId", id(report));
        m.put("IsReport", report != null);
        m.put("IsPreliminaryReport", first != null);
        m.put("IsPrediction", forecast != null);
        m.put("IsRGPrice", human != null);
        m.put("IsAPrice", auto != null);
        m.put("IsPrint", print != null);
        m.put("IsExpired", false);
        m.put("EstimateOrderId", id(forecast));
        m.put("RGPriceOrderId", id(human));
        m.put("APriceOrderId", id(auto));
        m.put("PrintOrderId", id(print));
        m.put("InitialEvaluationOrderId", id(first));
        Map<String, Object> paidOrder = new LinkedHashMap<>();
        if (auto != null) paidOrder.put("7", auto.OrderId);
        m.put("PaidOrder", paidOrder);
        return Reply.ok(m);
    }

    /** A code's name from data/codes.json, or "". */
    static String codeName(Call c, long id) {
        for (JsonElement e : c.store.seedArray("codes")) {
            if (e.getAsJsonObject().get("Id").getAsLong() == id) return e.getAsJsonObject().get("Name").getAsString();
        }
        return "";
    }

    static String rightName(long right) {
        return right == 40008001L ? "个人" : right == 40008002L ? "企业" : "";
    }

    /** Keeps the tax and purpose details (InquiryInfoModel) of a property; a loan needs its bank and registered price. */
    private static Reply saveTaxInfo(Call c) {
        OrderState.Record rec = record(c, c.get("EId"));
        if (rec == null) return Reply.fail("未找到该物业");
        long right = c.getInt("PropertyRight", 0);
        int purpose = c.getInt("AppraisalPurpose", 0);
        if (rightName(right).isEmpty()) return Reply.fail("请选择产权归属");
        if (codeName(c, purpose).isEmpty()) return Reply.fail("请选择评估目的");
        boolean loan = purpose == 40005001 || purpose == 40005002;
        double original = number(c, "OriginalValue");
        if (loan && (c.get("LoanBankName").isEmpty() || original <= 0)) return Reply.fail("请填写贷款银行和原登记价");
        rec.PropertyRight = right;
        rec.PropertyRightStr = rightName(right);
        if (!c.get("PurposeStr").isEmpty()) {
            rec.Purpose = c.getInt("Purpose", 0);
            rec.PurposeStr = c.get("PurposeStr");
        }
        rec.OverTwoYear = c.getInt("OverTwoYear", 0);
        rec.AppraisalPurpose = purpose;
        rec.AppraisalPurposeStr = codeName(c, purpose);
        rec.LoanBank = loan ? c.getInt("LoanBank", 0) : 0;
        rec.LoanBankName = loan ? c.get("LoanBankName") : null;
        rec.OriginalValue = loan ? original : 0;
        return Reply.ok(null);
    }

    /** The shipping address chosen for the property, else the user's default one, or null. */
    static Map<String, Object> address(Call c, String eid) {
        Integer chosen = state(c).shipping.get(eid);
        for (Map<String, Object> a : c.store.state(AccountState.class).addresses(c.user())) {
            if (chosen != null ? a.get("Id").equals(chosen) : Integer.valueOf(1).equals(a.get("IsDefault"))) return a;
        }
        return null;
    }

    private static Reply saveShipping(Call c) {
        OrderState.Record rec = record(c, c.get("eid"));
        int id = c.getInt("id", 0);
        boolean known = false;
        for (Map<String, Object> a : c.store.state(AccountState.class).addresses(c.user())) {
            known |= a.get("Id").equals(id);
        }
        if (rec == null || !known) return Reply.fail("配送地址保存失败");
        state(c).shipping.put(rec.Eid, id);
        return Reply.ok(null);
    }

    static double number(Call c, String name) {
        try {
            return Double.parseDouble(c.get(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The options a form sends, from its fields or its PayInfo (JSON text). */
    static int option(Call c, String name, int otherwise) {
        if (!c.get(name).isEmpty()) return c.getInt(name, otherwise);
        String payInfo = c.get("PayInfo");
        if (payInfo.startsWith("{")) {
            JsonObject o = new JsonParser().parse(payInfo).getAsJsonObject();
            if (o.has(name) && o.get(name).getAsInt() != 0) return o.get(name).getAsInt();
        }
        return otherwise;
    }

    /** OrderPlaceResonse: the price of one product on a property by the rules of data/varieties.json, or null when the type has none. */
    static Map<String, Object> price(Call c, OrderState.Record rec, int type) {
        JsonObject all = c.store.seed("varieties").getAsJsonObject();
        if (!all.has(String.valueOf(type))) return null;
        JsonObject rule = all.getAsJsonObject(String.valueOf(type));
        Map<String, Object> m = new LinkedHashMap<>();
        double amount;
        Map<String, Double> deductions = new LinkedHashMap<>();
        if (rule.has("Seal")) {
            int seal = Math.max(0, Math.min(option(c, "Seal", 0), rule.getAsJsonArray("Seal").size() - 1));
            amount = rule.getAsJsonArray("Seal").get(seal).getAsDouble();
        } else if (rule.has("Survey")) {
            amount = rule.getAsJsonObject("Survey").get(option(c, "ValidReconnaissance", 1) == 5 ? "5" : "1").getAsDouble();
        } else if (rule.has("PriceTypes")) {
            double fee = Math.max(rule.get("Min").getAsDouble(), Math.round(rec.TotalPrice * rule.get("Rate").getAsDouble()));
            int priceType = option(c, "PriceType", option(c, "ReturnBeanType", rule.get("DefaultPriceType").getAsInt()));
            int quantity = Math.max(1, option(c, "Quantity", 1));
            List<Map<String, Object>> tuples = new ArrayList<>();
            double chosen = fee;
            for (JsonElement e : rule.getAsJsonArray("PriceTypes")) {
                JsonObject t = e.getAsJsonObject();
                Map<String, Object> tuple = new LinkedHashMap<>();
                tuple.put("DetailPriceType", t.get("DetailPriceType").getAsInt());
                tuple.put("DetailTypePrice", (int) (fee + t.get("Add").getAsDouble()));
                tuple.put("VirtualCurrency", t.get("VirtualCurrency").getAsInt());
                tuples.add(tuple);
                if (t.get("DetailPriceType").getAsInt() == priceType) chosen = fee + t.get("Add").getAsDouble();
            }
            amount = chosen + (quantity - 1) * rule.get("CopyPrice").getAsDouble();
            m.put("DefaultPriceType", rule.get("DefaultPriceType").getAsInt());
            m.put("PriceTypeTuple", tuples);
            m.put("QuantityNumber", quantity);
            // An upgrade: what was paid on the property for an earlier product comes off the report.
            for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject("Upgrade").entrySet()) {
                OrderState.Order before = order(c, rec.Eid, true, Arrays.asList(Integer.parseInt(e.getKey())));
                if (before != null && before.TotalAmount > 0) deductions.put(e.getValue().getAsString(), before.TotalAmount);
            }
        } else {
            amount = rule.get("Price").getAsDouble();
        }
        if (rule.has("Express")) amount += rule.get("Express").getAsDouble();
        double off = 0;
        for (String row : PRICE_ROWS) m.put(row, 0.0);
        for (Map.Entry<String, Double> d : deductions.entrySet()) {
            double take = Math.min(d.getValue(), amount - off);
            d.setValue(take);
            off += take;
            m.put(d.getKey(), take);
        }
        m.put("OrderType", type);
        m.put("FullName", rec.FullName);
        m.put("CityName", rec.CityName);
        m.put("CertificateAddress", rec.CertificateAddress);
        m.put("Address", address(c, rec.Eid));
        m.put("AccessmentPriceTotal", rec.TotalPrice);
        m.put("AccessmentUnitPrice", rec.Price);
        m.put("AmountPrices", amount);
        m.put("TotalPrices", amount);
        // The user's coupons that fit the product, and the one the form names, on what is left to pay.
        CouponState coupons = c.store.state(CouponState.class);
        List<Object> allowed = new ArrayList<>();
        for (CouponState.Coupon coupon : coupons.of(c.user())) {
            if (HumanApi.off(coupon, type, amount - off) > 0) allowed.add(coupon);
        }
        String code = HumanApi.couponCode(c);
        CouponState.Coupon chosen = code.isEmpty() ? null : coupons.find(c.user(), code);
        double discount = HumanApi.off(chosen, type, amount - off);
        m.put("DiscoutPrice", discount);
        m.put("PriceReslut", amount - off - discount);
        m.put("PendingOrder", false);
        m.put("IsZRAccount", false);
        m.put("AllowedDiscounts", allowed);
        m.put("DiscountPriceName", discount > 0 ? chosen.Name : "");
        m.put("deductions", deductions);
        return m;
    }

    /** OrderPlaceResonse of the report products (1, 4, 5, 10, 11, 19). */
    static Reply variety(Call c) {
        OrderState.Record rec = record(c, c.get("Eid"));
        if (rec == null) return Reply.fail("未找到该物业");
        Map<String, Object> m = price(c, rec, c.getInt("OrderType", 0));
        if (m == null) return Reply.fail("暂不支持该订单类型");
        m.remove("deductions");
        return Reply.json(m);
    }

    /** What each product needs before it is placed, checked as the purchase screens check it. */
    static String missing(Call c, int type, OrderState.Record rec) {
        boolean documents = false;
        for (HumanState.Document f : c.store.state(HumanState.class).documents(rec.Eid)) documents |= f.FileType == 1;
        if ((type == 1 || type == 19 || type == 10) && (c.get("Email").isEmpty() || c.get("Phone").isEmpty())) return "请填写邮箱和电话";
        if (type == 19 && c.get("PName").isEmpty()) return "委托人不能为空";
        if (type == 10 && c.get("Client").isEmpty()) return "请填写委托人姓名";
        if ((type == 11 || type == 5) && (c.get("LinkName").isEmpty() || c.get("LinkPhone").isEmpty())) return "领勘人姓名及电话不能为空";
        if (type == 5 && c.get("ReturnBeanType").isEmpty()) return "请选择价格类型";
        if ((type == 10 || type == 11 || type == 5) && !documents) return "请先上传房产证";
        if ((type == 11 || type == 5) && address(c, rec.Eid) == null) return "配送地址不能为空";
        return null;
    }

    /** Creates the order a purchase form asks for (or updates the same one still waiting for payment). */
    private static Reply place(Call c, int type) {
        Store.User user = c.user();
        String eid = c.get("EId").isEmpty() ? c.get("Eid") : c.get("EId");
        OrderState.Record rec = record(c, eid);
        if (rec == null) return Reply.fail("未找到该物业");
        List<Integer> kind = REPORTS.contains(type) ? REPORTS : Arrays.asList(type);
        String name = c.store.seed("varieties").getAsJsonObject().getAsJsonObject(String.valueOf(type)).get("Name").getAsString();
        if (order(c, eid, true, kind) != null) return Reply.fail("该物业已购买" + name + "，请勿重复购买");
        String missing = missing(c, type, rec);
        if (missing != null) return Reply.fail(missing);
        Map<String, Object> price = price(c, rec, type);
        String code = HumanApi.couponCode(c);
        double left = (double) price.get("PriceReslut") + (double) price.get("DiscoutPrice");
        if (!code.isEmpty() && c.store.state(CouponState.class).use(user, code, type, left) < 0) return Reply.fail("该优惠券不能用于此订单");
        OrderState orders = c.store.state(OrderState.class);
        OrderState.Order o = order(c, eid, false, Arrays.asList(type));
        if (o == null) o = orders.create(user, type, rec, 0);
        o.StandardPrice = (double) price.get("AmountPrices");
        o.TotalAmount = (double) price.get("PriceReslut");
        o.Discount = o.StandardPrice - o.TotalAmount;
        if (!c.get("CertificateAddress").isEmpty()) o.CertificateAddress = c.get("CertificateAddress");
        if (type == 11 || type == 5) o.PostAddress = new LinkedHashMap<>(address(c, eid));

        ReportState.Details d = state(c).details(o.OrderId);
        d.Email = c.get("Email");
        d.Phone = c.get("Phone");
        d.Client = c.get("PName").isEmpty() ? c.get("Client") : c.get("PName");
        d.LinkName = c.get("LinkName");
        d.LinkPhone = c.get("LinkPhone");
        d.Remark = c.get("Remark");
        d.Company = c.getInt("ECompary", 0);
        d.Seal = option(c, "Seal", 0);
        d.Survey = c.getInt("Survey", 0);
        d.PriceType = option(c, "ReturnBeanType", 0);
        d.Quantity = Math.max(1, option(c, "Quantity", 1));
        @SuppressWarnings("unchecked")
        Map<String, Double> deductions = (Map<String, Double>) price.get("deductions");
        d.deductions = deductions;
        if (price.get("PriceTypeTuple") != null) {
            for (Object t : (List<?>) price.get("PriceTypeTuple")) {
                Map<?, ?> tuple = (Map<?, ?>) t;
                if (tuple.get("DetailPriceType").equals(d.PriceType)) d.ReturnBeans = (int) tuple.get("VirtualCurrency");
            }
        }
        // The sheet forms also carry the tax details of the property.
        if (c.getInt("PropertyRight", 0) > 0) {
            rec.PropertyRight = c.getInt("PropertyRight", 0);
            rec.PropertyRightStr = rightName(rec.PropertyRight);
        }
        if (c.getInt("OverTwoYear", -1) >= 0 && !c.get("OverTwoYear").isEmpty()) rec.OverTwoYear = c.getInt("OverTwoYear", 0);
        if (number(c, "RegisterAmount") > 0) rec.OriginalValue = number(c, "RegisterAmount");
        c.store.state(MessageState.class).add(user.UserId, MessageState.SYSTEM, "下单成功",
                "您的" + name + "订单已提交，请尽快完成支付。", type == 1 ? 29 : type == 10 ? 30 : type == 11 ? 31 : 32, o.OrderId);

        return Reply.json(AssessApi.placed(rec, o));
    }

    /** NewDetail of one of the user's orders of these types. */
    private static Reply detail(Call c, String orderId, Integer... types) {
        OrderState orders = c.store.state(OrderState.class);
        OrderState.Order o = orders.find(c.user(), orderId);
        if (o == null || !Arrays.asList(types).contains(o.OrderType)) return Reply.fail("未找到该订单");
        OrderState.Record rec = orders.record(o.EId);
        ReportState.Details d = state(c).details(o.OrderId);
        Map<String, Object> m = AssessApi.orderDetail(o);
        m.put("CityId", o.CityId);
        m.put("CityName", o.CityName);
        m.put("FullName", o.FullName);
        m.put("Address", o.Address);
        m.put("CertificateAddress", o.CertificateAddress);
        m.put("BuildArea", rec.BuildArea);
        m.put("AssessUnitPrice", rec.Price);
        m.put("AssessTotalPrice", rec.TotalPrice);
        if (o.OrderType == 10 && o.OrderStatus == 40) {
            m.put("EstimateUnitPrice", rec.Price);
            m.put("EstimateTotalPrice", rec.TotalPrice);
        }
        m.put("PropertyRight", rec.PropertyRight);
        m.put("PropertyRightStr", rec.PropertyRightStr);
        m.put("Purpose", rec.Purpose);
        m.put("PurposeStr", rec.PurposeStr);
        AssessApi.prices(m, o);
        m.put("SpecialOffers", o.Discount > 0 ? "报告升级抵扣" : "");
        for (Map.Entry<String, Double> e : d.deductions.entrySet()) m.put(e.getKey(), e.getValue());
        m.put("PayCode", o.PayCode);
        m.put("PayCodeString", o.PayCodeString);
        m.put("BarGainPayCodeString", o.PayCodeString);
        m.put("CreateOrderTime", o.OrderTime);
        m.put("PaidDate", o.PayTime);
        m.put("PayOrdertime", o.PayTime);
        m.put("CancleOrderTime", o.CancelTime);
        m.put("Email", d.Email);
        m.put("Phone", d.Phone);
        m.put("Client", d.Client);
        m.put("LinkName", d.LinkName);
        m.put("Remark", d.Remark);
        m.put("Survey", d.Survey);
        m.put("SelectAmountType", d.PriceType);
        m.put("PostAddress", o.PostAddress);
        m.put("ShippingMethodId", d.ShippingMethodId);
        m.put("TrackingNumber", d.TrackingNumber);
        List<Map<String, Object>> files = new ArrayList<>();
        for (HumanState.Document f : c.store.state(HumanState.class).documents(o.EId)) {
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("FilePath", f.FilePath);
            file.put("FileName", f.FilePath.substring(f.FilePath.lastIndexOf('/') + 1));
            file.put("FileType", f.FileType);
            files.add(file);
        }
        m.put("FileTupe", files);
        m.put("ShowButtonList", o.ShowButtonList);
        return Reply.json(m);
    }

    static String printUrl(String orderId) {
        return "http://www.app.example:30006/api/v1/Order/Print/" + orderId;
    }

    /** InquirySheetImageBean: the printed sheet of an inquiry order (or of the property's paid sheet), the
     *  e-forecast of a completed forecast, or the report of a completed report. */
    private static Reply print(Call c) {
        OrderState orders = c.store.state(OrderState.class);
        OrderState.Order o = orders.find(c.user(), c.get("orderId"));
        if (o == null) return Reply.fail("未找到该订单");
        OrderState.Order printed;
        if (o.OrderType == 10 || REPORTS.contains(o.OrderType)) {
            printed = o.OrderStatus == 40 ? o : null;
        } else {
            printed = o.OrderType == 1 && paid(o) ? o : order(c, o.EId, true, Arrays.asList(1));
        }
        if (printed == null) return Reply.fail(o.OrderType == 10 ? "预估单正在生成中" : "询价单正在生成中");
        OrderState.Record rec = orders.record(o.EId);
        OrderState.Order report = order(c, o.EId, true, REPORTS);
        OrderState.Order forecast = order(c, o.EId, true, Arrays.asList(10));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("EvaluationRecordId", rec.Eid);
        info.put("EvaluationRecordCode", rec.Eid);
        info.put("OrderType", rec.OrderType);
        info.put("UserId", rec.UserId);
        info.put("CityId", rec.CityId);
        info.put("CityName", rec.CityName);
        info.put("FullName", rec.FullName);
        info.put("Address", rec.Address);
        info.put("ConstructionName", rec.CName);
        info.put("BuildingName", rec.BName);
        info.put("HouseName", rec.HName);
        info.put("BuildArea", rec.BuildArea);
        info.put("UnitPrice", rec.Price);
        info.put("TotalPrice", rec.TotalPrice);
        info.put("PropertyRight", rec.PropertyRight);
        info.put("PropertyRightStr", rec.PropertyRightStr);
        info.put("Email", state(c).details(printed.OrderId).Email);
        info.put("Phone", state(c).details(printed.OrderId).Phone);
        info.put("EvaluationDate", rec.QueryDate);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("QueryPrintUrl", printUrl(printed.OrderId));
        m.put("PrintOrderId", printed.OrderType == 1 ? printed.OrderId : null);
        m.put("EstimateOrderId", id(forecast));
        m.put("HasReport", report != null);
        m.put("ReportOrderId", id(report));
        m.put("QueryInfo", info);
        return Reply.ok(m);
    }

    /** The printed sheet, forecast or report itself: a PNG of its lines. */
    private static Reply printed(Call c) {
        OrderState orders = c.store.state(OrderState.class);
        OrderState.Order o = orders.find(c.get("orderId"));
        if (o == null || o.OrderStatus != 40) return new Reply(404, "text/plain", "not printed");
        OrderState.Record rec = orders.record(o.EId);
        String[] lines = {o.OrderTypeStr + " " + o.OrderCode, rec.FullName, rec.CertificateAddress,
                "建筑面积：" + OrderState.trim(rec.BuildArea) + "㎡", "评估单价：" + Math.round(rec.Price) + "元/㎡",
                "评估总价：" + Math.round(rec.TotalPrice) + "元", "估价时点：" + rec.QueryDate};
        BufferedImage image = new BufferedImage(480, 40 + 30 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 16));
        for (int i = 0; i < lines.length; i++) g.drawString(lines[i], 20, 40 + 30 * i);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Reply.bytes("image/png", png.toByteArray());
    }
}
