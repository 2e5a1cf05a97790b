/* Backend stand-in: the endpoints of human valuation, bargaining and order placement:
 * human-valuation requests with their documents, the price of an order to place (with the user's
 * coupons), the orders placed, the human-valuation order detail and the answers to price bargaining. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HumanApi {
    static final long PERSON = 40008001, COMPANY = 40008002;
    /** Property types (HouseTypeEnum codes) and their names; the last five are non-residential. */
    static final Map<Long, String> PURPOSES = new LinkedHashMap<>();
    static final List<Long> NON_RESIDENTIAL = Arrays.asList(30001015L, 30001089L, 30001016L, 30001006L, 30001088L);
    /** Photos a request may file of each kind. */
    static final int MAX_PHOTOS = 6;
    /** A price asked up to 5% over the valuation is granted at once; up to 20% an appraiser bargains; beyond, the local servicer. */
    static final double AT_ONCE = 1.05, BARGAINABLE = 1.20;
    /** Report orders: a valuation with one of these paid can no longer be bargained. */
    static final List<Integer> REPORTS = Arrays.asList(4, 5, 19);

    static {
        long[] codes = {30001037, 30001045, 30001027, 30001015, 30001089, 30001016, 30001006, 30001088};
        String[] names = {"住宅", "商务公寓", "别墅", "办公", "土地", "工业", "商业", "酒店"};
        for (int i = 0; i < codes.length; i++) PURPOSES.put(codes[i], names[i]);
    }

    private HumanApi() {
    }

    static void register(Router r) {
        OrderState.STATUS.putIfAbsent(8, "评估中");
        OrderState.STATUS.putIfAbsent(57, "已受理");
        OrderState.STATUS.putIfAbsent(58, "议价待支付");
        OrderState.STATUS.putIfAbsent(HumanState.BARGAINING, "议价中");
        OrderState.BUTTONS.putIfAbsent("9/8", Arrays.asList("申请退款"));
        OrderState.BUTTONS.putIfAbsent("9/57", Arrays.asList("取消订单"));
        OrderState.BUTTONS.putIfAbsent("9/40", Arrays.asList("删除订单"));
        OrderState.BUTTONS.putIfAbsent("8/15", Arrays.asList("取消订单", "立即支付"));
        OrderState.BUTTONS.putIfAbsent("7/58", Arrays.asList("取消议价", "立即支付"));
        PayState.AFTER_PAY.putIfAbsent(9, 8);
        PayState.AFTER_PAY.putIfAbsent(8, 8);

        r.post("/api/v1/Order/NonResidential", HumanApi::request);
        // (listed under area F) the price of an order to place: types 7, 8 and 9 here, the report products in ReportApi
        r.post("/api/v1/Order/GetVarietyDetail", HumanApi::variety);
        r.post("/api/v1/Order/CreateQueryPrice", c -> place(c, 7));
        r.post("/api/v1/Order/CreateRGAdjustPrice", c -> place(c, 8));
        r.post("/api/v1/Order/CreateRGPrice", c -> place(c, 9));
        r.post("/api/v1/Order/GetUserRenGongOrderDetail", HumanApi::detail);
        r.post("/api/v1/Order/AdjustPrice", HumanApi::adjust);
        // (listed under area F) documents filed with a property after its order was placed
        r.post("/api/v1/Order/SaveFile", HumanApi::saveFile);
    }

    private static HumanState human(Call c) {
        return c.store.state(HumanState.class);
    }

    private static OrderState orders(Call c) {
        return c.store.state(OrderState.class);
    }

    private static double num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    private static String text(JsonObject o, String key) {
        return Store.text(o, key).trim();
    }

    /** A request for a human valuation: checked as the form requires, with the photos the user uploaded; answers the new Eid. */
    private static Reply request(Call c) {
        Store.User u = c.user();
        JsonObject o = c.json != null && c.json.isJsonObject() ? c.json.getAsJsonObject() : new JsonObject();
        long right = (long) num(o, "PropertyRight");
        long type = (long) num(o, "PropertyType");
        JsonObject city = AssessApi.city(c.store, (int) num(o, "CityId"));
        if (!city.has("CityId")) return Reply.fail("请选择城市");
        if (!PURPOSES.containsKey(type)) return Reply.fail("请选择房屋用途");
        if (right != PERSON && right != COMPANY) return Reply.fail("请选择权属类型");
        if (right == COMPANY && !u.IsZRAccount) return Reply.fail("您的账号不能提交企业物业");
        boolean nonResidential = right == COMPANY && NON_RESIDENTIAL.contains(type);
        String address = text(o, "CertificateAddress");
        double area = num(o, "BuildArea");
        if (nonResidential) {
            if (address.isEmpty()) return Reply.fail("请填写产证地址");
        } else if (text(o, "PName").isEmpty() || text(o, "UName").isEmpty() || text(o, "HName").isEmpty() || area <= 0) {
            return Reply.fail("请填写物业名称、楼栋、房号和面积");
        }
        JsonObject extra = new JsonObject();
        if (nonResidential && type == 30001006) {
            if (num(o, "OnFloor") <= 0 || !Arrays.asList("临街", "内铺").contains(text(o, "NearRoad"))) return Reply.fail("请填写所在楼层和临街类型");
            copy(o, extra, "OnFloor", "NearRoad");
        } else if (nonResidential && type == 30001089) {
            if (num(o, "PlotRatio") <= 0 || num(o, "AfforestationRate") <= 0 || num(o, "BuildingDensity") <= 0) return Reply.fail("请填写规划设计指标");
            copy(o, extra, "PlotRatio", "AfforestationRate", "BuildingDensity");
        } else if (nonResidential && type == 30001088) {
            if (text(o, "HotelName").isEmpty() || num(o, "RoomNumber") <= 0) return Reply.fail("请填写酒店名称和房间数");
            if (!sums(o, "TotalIncome", "RoomIncome", "RestaurantIncome", "OtherIncome")) return Reply.fail("营业总收入与各项收入之和不符");
            if (!sums(o, "TotalCost", "OperatingCosts", "OperatingExpenses", "OperatingTax", "LandTax", "PropertyTax")) {
                return Reply.fail("营业总成本与各项成本之和不符");
            }
            copy(o, extra, "HotelName", "RoomNumber", "RoomAvgPrice", "OccupancyRate", "RoomIncome", "RestaurantIncome", "OtherIncome",
                    "TotalIncome", "OperatingCosts", "OperatingExpenses", "OperatingTax", "LandTax", "PropertyTax", "TotalCost");
        }
        List<HumanState.Document> files = new ArrayList<>();
        for (JsonElement e : o.has("Files") && o.get("Files").isJsonArray() ? o.getAsJsonArray("Files") : new JsonArray()) {
            JsonObject group = e.getAsJsonObject();
            JsonArray paths = group.has("UpFiles") && group.get("UpFiles").isJsonArray() ? group.getAsJsonArray("UpFiles") : new JsonArray();
            if (!uploaded(c, u, paths)) return Reply.fail("图片未上传，请重新上传");
            if (paths.size() > MAX_PHOTOS) return Reply.fail("每类图片最多上传" + MAX_PHOTOS + "张");
            for (JsonElement p : paths) {
                HumanState.Document d = new HumanState.Document();
                d.FileType = (int) num(group, "FileType");
                d.FilePath = p.getAsString();
                files.add(d);
            }
        }
        if (files.stream().noneMatch(d -> d.FileType == 1)) return Reply.fail("请上传产权证明图片");

        OrderState.Record rec = orders(c).addRecord(u, 9);
        rec.CityId = city.get("CityId").getAsInt();
        rec.CityCode = Store.text(city, "CityCode");
        rec.CityName = Store.text(city, "CityName");
        rec.CName = nonResidential ? "" : text(o, "PName");
        rec.BName = nonResidential ? "" : text(o, "UName");
        rec.HName = nonResidential ? "" : text(o, "HName");
        rec.FullName = nonResidential ? address : rec.CName + rec.BName + rec.HName;
        rec.CertificateAddress = address.isEmpty() ? rec.FullName : address;
        rec.Address = rec.CertificateAddress;
        rec.BuildArea = area;
        rec.PropertyRight = right;
        rec.PropertyRightStr = right == PERSON ? "个人" : "企业";
        rec.Purpose = type;
        rec.PurposeStr = PURPOSES.get(type);
        rec.Extra = extra;
        if (extra.has("OnFloor")) rec.Floor = extra.get("OnFloor").getAsInt();
        if (extra.has("NearRoad")) rec.NearRoad = extra.get("NearRoad").getAsString();
        human(c).documents(rec.Eid).addAll(files);
        if (!text(o, "Remark").isEmpty()) contact(c, rec.Eid).Remark = text(o, "Remark");
        if (!text(o, "LinkName").isEmpty()) contact(c, rec.Eid).Client = text(o, "LinkName");
        if (!text(o, "LinkPhone").isEmpty()) contact(c, rec.Eid).Phone = text(o, "LinkPhone");
        return Reply.ok(rec.Eid);
    }

    /** Whether the user uploaded every one of these files (FileUpload/PostFormData answers paths under the user's id). */
    private static boolean uploaded(Call c, Store.User u, JsonArray paths) {
        for (JsonElement p : paths) {
            if (!c.store.state(AccountState.class).files.containsKey(p.getAsString()) || !p.getAsString().contains("/" + u.UserId + "/")) return false;
        }
        return true;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k)) to.add(k, from.get(k));
        }
    }

    /** Whether the total equals the sum of its items (to the cent). */
    private static boolean sums(JsonObject o, String total, String... items) {
        double sum = 0;
        for (String k : items) sum += num(o, k);
        return Math.abs(num(o, total) - sum) < 0.005;
    }

    /** The contact kept for a record until its order is placed, then for the order. */
    private static HumanState.Contact contact(Call c, String key) {
        return human(c).contacts.computeIfAbsent(key, k -> new HumanState.Contact());
    }

    private static OrderState.Record ownRecord(Call c, String eid) {
        OrderState.Record rec = orders(c).record(eid);
        return rec != null && rec.UserId.equals(c.user().UserId) ? rec : null;
    }

    /** The list price of an order type from the fee settings. */
    static double fee(Store store, int orderType) {
        String key = orderType == 7 ? "QueryAmount" : orderType == 8 ? "AdjustAmount" : "LaborAmount";
        return store.seed("fees").getAsJsonObject().get(key).getAsDouble();
    }

    /** A human valuation of a company's non-residential property is priced by the appraiser later (an offline order). */
    static boolean pending(OrderState.Record rec, int orderType) {
        return orderType == 9 && rec.PropertyRight == COMPANY && NON_RESIDENTIAL.contains(rec.Purpose);
    }

    /** The amount a coupon takes off an order (0 when it can't be used on it); the coupon stays unused. */
    static double off(CouponState.Coupon coupon, int orderType, double amount) {
        return Math.max(0, CouponState.discount(coupon, orderType, amount));
    }

    /** The coupon code an order call names: DiscountCode in the query or body, or inside PayInfo; "" for none. */
    static String couponCode(Call c) {
        String code = c.get("DiscountCode");
        if (code.isEmpty() && !c.get("PayInfo").isEmpty()) {
            JsonElement info = new JsonParser().parse(c.get("PayInfo"));
            if (info.isJsonPrimitive()) info = new JsonParser().parse(info.getAsString());
            code = text(info.getAsJsonObject(), "DiscountCode");
        }
        return code.equals("null") || code.equals("0") ? "" : code;
    }

    /**
     * OrderPlaceResonse of an auto valuation, bargaining or human valuation: the list price, the
     * coupons the user may use on it, the chosen one's discount and what is left to pay.
     */
    private static Reply variety(Call c) {
        Store.User u = c.user();
        int type = c.getInt("OrderType", 0);
        if (type != 7 && type != 8 && type != 9) return ReportApi.variety(c);
        OrderState.Record rec = ownRecord(c, c.get("Eid"));
        if (rec == null) return Reply.fail("未找到该估价记录");
        double amount = fee(c.store, type);
        CouponState coupons = c.store.state(CouponState.class);
        List<Object> allowed = new ArrayList<>();
        for (CouponState.Coupon coupon : coupons.of(u)) {
            if (off(coupon, type, amount) > 0) allowed.add(coupon);
        }
        String code = couponCode(c);
        double off = code.isEmpty() ? 0 : off(coupons.find(u, code), type, amount);
        boolean pending = pending(rec, type);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("OrderType", type);
        m.put("DefaultPriceType", 1);
        m.put("CityName", rec.CityName);
        m.put("FullName", rec.FullName);
        m.put("CertificateAddress", rec.CertificateAddress);
        m.put("TotalPrices", amount);
        m.put("AmountPrices", amount);
        m.put("DiscoutPrice", off);
        m.put("DiscountPriceName", off > 0 ? coupons.find(u, code).Name : "");
        for (String row : ReportApi.PRICE_ROWS) m.put(row, 0.0);
        m.put("PriceReslut", pending ? 0 : amount - off);
        m.put("PendingOrder", pending);
        m.put("IsZRAccount", u.IsZRAccount);
        Map<String, Object> tuple = new LinkedHashMap<>();
        tuple.put("DetailPriceType", 0);
        tuple.put("DetailTypePrice", (int) amount);
        tuple.put("VirtualCurrency", 1);
        m.put("PriceTypeTuple", Arrays.asList(tuple));
        m.put("AllowedDiscounts", allowed);
        return Reply.json(m);
    }

    /**
     * Places an order on a record: auto valuation (7), bargaining (8, on a bargain the appraiser
     * takes) or human valuation (9, with its contact). A coupon is used; an order left with nothing
     * to pay is paid, an offline order waits for its price, a ZR account's order starts at once.
     */
    private static Reply place(Call c, int type) {
        Store.User u = c.user();
        OrderState orders = orders(c);
        OrderState.Record rec = ownRecord(c, c.get("EId"));
        if (rec == null) return Reply.fail("未找到该估价记录");
        OrderState.Order source = null;
        if (type == 7 && rec.OrderType != 7 || type == 9 && rec.OrderType != 9) return Reply.fail("该估价不能下此订单");
        OrderState.Order before = orders.forRecord(rec.Eid, type);
        if (before != null && before.OrderStatus != 41 && before.OrderStatus != PayApi.REFUNDED) return Reply.fail("该估价已下单");
        if (type == 8) {
            HumanState.Bargain b = human(c).bargains.get(rec.Eid);
            source = orders.forRecord(rec.Eid, 7);
            if (b == null || b.PriceType != 2 || source == null) return Reply.fail("请先提交议价申请");
        }
        if (type == 9) {
            if (c.get("Client").trim().isEmpty() || !c.get("Phone").matches("1[3-9]\\d{9}")) return Reply.fail("请填写正确的联系人和电话");
        }
        double amount = fee(c.store, type);
        String code = couponCode(c);
        boolean pending = pending(rec, type);
        double off = 0;
        if (!code.isEmpty() && !pending) {
            off = c.store.state(CouponState.class).use(u, code, type, amount);
            if (off < 0) return Reply.fail("该优惠券不能用于此订单");
        }
        OrderState.Order o = orders.create(u, type, rec, pending ? 0 : amount);
        o.StandardPrice = pending ? 0 : amount;
        o.Discount = off;
        o.TotalAmount = pending ? 0 : amount - off;
        boolean free = !pending && o.TotalAmount == 0;
        if (type == 9) {
            HumanState.Contact kept = human(c).contacts.remove(rec.Eid);
            HumanState.Contact who = contact(c, o.OrderId);
            who.Client = c.get("Client").trim();
            who.Phone = c.get("Phone");
            who.Remark = c.get("Remark").isEmpty() && kept != null ? kept.Remark : c.get("Remark");
        }
        if (free) {
            o.PayCodeString = "优惠券抵扣";
            orders.move(o, PayState.AFTER_PAY.get(type));
        } else if (pending) {
            orders.move(o, 57);
        } else if (u.IsZRAccount) {
            o.PayCodeString = "自融账户";
            orders.move(o, PayState.AFTER_PAY.get(type));
        }
        if (source != null) orders.move(source, HumanState.BARGAIN_TO_PAY);
        if (source != null && PayApi.paid(o)) human(c).paid(o);
        if (type == 9) {
            c.store.state(MessageState.class).add(u.UserId, MessageState.SYSTEM, "人工估价已下单",
                    "您的人工估价订单" + o.OrderCode + "已提交：" + rec.FullName, 28, o.OrderId);
        }
        Map<String, Object> m = AssessApi.placed(rec, o);
        m.put("IsFreeOrder", free);
        return Reply.json(m);
    }

    /** NewDetail of a human-valuation order: the property, the contact, the documents, the prices and the result once valued. */
    private static Reply detail(Call c) {
        OrderState.Order o = orders(c).find(c.user(), c.get("orderId"));
        if (o == null || o.OrderType != 9) return Reply.fail("未找到该订单");
        OrderState.Record rec = orders(c).record(o.EId);
        HumanState.Contact who = human(c).contacts.getOrDefault(o.OrderId, new HumanState.Contact());
        boolean valued = o.OrderStatus == 40 && rec.TotalPrice > 0;
        Map<String, Object> m = AssessApi.orderDetail(o);
        m.put("CityId", rec.CityId);
        m.put("CityName", rec.CityName);
        m.put("FullName", rec.FullName);
        m.put("CertificateAddress", rec.CertificateAddress);
        m.put("Address", rec.Address);
        m.put("BuildArea", rec.BuildArea);
        m.put("PropertyRight", rec.PropertyRight);
        m.put("PropertyRightStr", rec.PropertyRightStr);
        m.put("Purpose", rec.Purpose);
        m.put("PurposeStr", rec.PurposeStr);
        m.put("Client", who.Client);
        m.put("Phone", who.Phone);
        m.put("Remark", who.Remark);
        m.put("AssessUnitPrice", valued ? rec.Price : 0);
        m.put("AssessTotalPrice", valued ? rec.TotalPrice : 0);
        m.put("EvaluationDate", valued ? rec.QueryDate : "");
        AssessApi.prices(m, o);
        m.put("SpecialOffers", o.Discount > 0 ? "优惠券" : "");
        m.put("PayCode", o.PayCode);
        m.put("PayCodeString", o.PayCodeString);
        m.put("BarGainPayCodeString", o.PayCodeString);
        m.put("CreateOrderTime", o.OrderTime);
        m.put("PaidDate", o.PayTime);
        m.put("CancleOrderTime", o.CancelTime);
        List<Map<String, Object>> files = new ArrayList<>();
        int id = 1;
        for (HumanState.Document d : human(c).documents(o.EId)) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("ID", id++);
            f.put("FileType", d.FileType);
            f.put("FilePath", d.FilePath);
            f.put("FileName", d.FilePath.substring(d.FilePath.lastIndexOf('/') + 1));
            files.add(f);
        }
        m.put("FileTupe", files);
        m.put("ShowButtonList", o.ShowButtonList);
        return Reply.json(m);
    }

    /**
     * Answers a price adjustment asked on a paid auto valuation, by PriceType: 1 granted at once (the
     * valuation takes the price asked), 2 an appraiser bargains once its order is placed, 3 beyond what
     * can be bargained (the local servicer), 4 not above the valuation, 5 a report was already issued.
     */
    private static Reply adjust(Call c) {
        Store.User u = c.user();
        OrderState orders = orders(c);
        OrderState.Record rec = ownRecord(c, c.get("EId"));
        OrderState.Order valuation = rec == null ? null : orders.forRecord(rec.Eid, 7);
        OrderState.Order open = rec == null ? null : orders.forRecord(rec.Eid, 8);
        if (open != null && open.OrderStatus != 41 && open.OrderStatus != PayApi.REFUNDED) return Reply.fail("该估价正在议价中");
        if (valuation == null || !PayApi.paid(valuation)) return Reply.fail("未找到已支付的估价");
        double expected;
        try {
            expected = Double.parseDouble(c.get("ExpectedPrice"));
        } catch (NumberFormatException e) {
            return Reply.fail("请输入评估期望价");
        }
        if (c.get("AdjustRemark").trim().isEmpty()) return Reply.fail("请输入议价理由");
        int priceType;
        boolean reported = false;
        for (OrderState.Order o : orders.orders(u)) {
            if (o.EId.equals(rec.Eid) && REPORTS.contains(o.OrderType) && PayApi.paid(o)) reported = true;
        }
        double ratio = expected / rec.TotalPrice;
        if (reported) {
            priceType = 5;
        } else if (ratio <= 1) {
            priceType = 4;
        } else if (ratio <= AT_ONCE) {
            priceType = 1;
        } else if (ratio <= BARGAINABLE) {
            priceType = 2;
        } else {
            priceType = 3;
        }
        if (priceType <= 3) {
            rec.PropertyRight = c.getInt("PropertyRight", 0);
            rec.PropertyRightStr = rec.PropertyRight == COMPANY ? "企业" : "个人";
            rec.OverTwoYear = c.getInt("OverTwoYear", 0);
            rec.Purpose = c.getInt("Purpose", 0);
            rec.PurposeStr = PURPOSES.getOrDefault(rec.Purpose, rec.PurposeStr);
            rec.AppraisalPurpose = c.getInt("AppraisalPurpose", 0);
            rec.LoanBank = c.getInt("LoanBank", 0);
            rec.LoanBankName = c.get("loanBankName");
            rec.OriginalValue = c.getInt("RegisterAmount", 0);
        }
        if (priceType == 1) {
            rec.TotalPrice = expected;
            rec.Price = Math.round(expected / rec.BuildArea);
            valuation.TotalPrice = rec.TotalPrice;
            valuation.UnitPrice = rec.Price;
        }
        HumanState.Bargain b = new HumanState.Bargain();
        b.ExpectedPrice = expected;
        b.AdjustRemark = c.get("AdjustRemark").trim();
        b.PriceType = priceType;
        human(c).bargains.put(rec.Eid, b);
        String[] answers = {"", "您的议价已通过，估价已调整", "请下单人工议价", "超出最大评估范围，请联系客服", "请调整您的评估期望值", "此估价已出报告！"};
        c.store.state(MessageState.class).add(u.UserId, MessageState.BARGAIN, "议价结果", rec.FullName + "：" + answers[priceType], 26, valuation.OrderId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Success", priceType <= 3);
        m.put("Msg", answers[priceType]);
        m.put("PriceType", priceType);
        return Reply.json(m);
    }

    /** Adds documents to a property (JSON Eid, FileType, UpFiles) or deletes one (Eid, DUpFiles as parameters). */
    private static Reply saveFile(Call c) {
        Store.User u = c.user();
        OrderState.Record rec = ownRecord(c, c.get("Eid"));
        if (rec == null) return Reply.fail("未找到该估价记录");
        List<HumanState.Document> docs = human(c).documents(rec.Eid);
        if (c.json != null) {
            JsonArray paths = c.json.getAsJsonObject().getAsJsonArray("UpFiles");
            if (!uploaded(c, u, paths)) return Reply.fail("图片未上传，请重新上传");
            for (JsonElement p : paths) human(c).file(rec.Eid, c.getInt("FileType", 0), p.getAsString());
        } else {
            String gone = c.get("DUpFiles");
            docs.removeIf(d -> d.FilePath.equals(gone));
        }
        return Reply.ok(null);
    }
}
