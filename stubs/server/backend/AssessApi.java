/* Backend stand-in: the endpoints of auto valuation and valuation records: estates,
 * buildings and rooms from data/estates.json, valuations computed from the estate's unit price, the
 * area, the floor and the options, the monthly counts, and the records and orders they leave. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the valuation endpoints from seeded estates, cities, city prices and fees, keeping
 * records and orders in OrderState. queryPrice accepts an area above 0 and up to 144 and values
 * the home as unit price × option factors × floorFactor, rounded, then × area (10000 at floor 5 of
 * 20 gives 10250; at 100 ㎡, 1025000). It first reopens a paid type-7 record with the same full
 * name and area. Failing that, it spends a personal account's bought count on a zero-priced order
 * moved to status 40. It offers a package when no count is spent and none is left this month, and
 * otherwise leaves an unordered record. Status 15 or 41 counts as unpaid throughout.
 */
final class AssessApi {
    /** The largest area a valuation takes (the app's FAQ: homes up to 144 ㎡). */
    static final double MAX_AREA = 144;
    /** Price factors of the options the model-estate form sends; any other choice counts 1. */
    static final Map<String, Double> OPTIONS = new HashMap<>();

    static {
        String[] names = {"自建住宅", "单身宿舍", "花园洋房", "跃式", "复式", "平面带花园", "南", "南北", "东南", "北", "西北",
                "主干道(侧对)", "主干道(正对)", "小区绿地", "小区景观", "公园", "湖景", "江景", "河景"};
        double[] factors = {0.9, 0.85, 1.1, 1.03, 1.03, 1.05, 1.02, 1.03, 1.01, 0.98, 0.97,
                0.98, 0.96, 1.01, 1.01, 1.03, 1.04, 1.05, 1.03};
        for (int i = 0; i < names.length; i++) OPTIONS.put(names[i], factors[i]);
    }

    private AssessApi() {
    }

    static void register(Router r) {
        r.get("/api/Account/GetUserQueryInfo", c -> Reply.json(c.store.state(QueryState.class).info(c.user())));
        r.get("/api/v1/BaseData/SearchContrution/{cityId}/{search}", AssessApi::search);
        r.get("/api/v1/BaseData/House/{id}/{type}", AssessApi::houses);
        r.get("/api/v1/BaseData/ConstructionInfo/{id}/{idSub}", AssessApi::construction);
        r.get("/api/v1/BaseData/GetConPRT/{phaseId}", AssessApi::surroundings);
        r.post("/api/v1/Order/GetQueryPrice", AssessApi::queryPrice);
        r.get("/api/v1/Order/GetQueryPriceInfo", AssessApi::queryPriceInfo);
        r.post("/api/v1/Order/GetUserOrderDetails", AssessApi::orderDetails);
        r.post("/api/v1/Order/GetHouseInfo", AssessApi::houseInfo);
        // (listed under area F)
        r.post("/api/v1/Order/GetTaxInfo", AssessApi::taxInfo);
        r.get("/api/v1/Order/GetQueryPriceList/{type}/{page}", AssessApi::recordList);
        r.get("/api/v1/Order/QueryPriceDetails/{eid}", AssessApi::recordDetails);
    }

    static JsonObject estate(Store store, int id) {
        for (JsonElement e : store.seedArray("estates")) {
            if (e.getAsJsonObject().get("Id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject city(Store store, int cityId) {
        for (JsonElement e : store.seedArray("cities")) {
            if (e.getAsJsonObject().get("CityId").getAsInt() == cityId) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    /** A row of the estate, building and room pickers (AssessPropertyBanRoomListBean). */
    static Map<String, Object> row(int id, String idSub, String name, JsonObject estate) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", id);
        m.put("IdSub", idSub);
        m.put("Name", name);
        m.put("Alias", Store.text(estate, "Alias"));
        m.put("PinYin", Store.text(estate, "PinYin"));
        m.put("Address", Store.text(estate, "Address"));
        m.put("AreaName", Store.text(estate, "AreaName"));
        m.put("GBCode", estate.get("AreaId").getAsInt());
        m.put("IsAutoValue", estate.get("IsAutoValue").getAsBoolean());
        return m;
    }

    /** The city's estates whose name, alias, pinyin or address holds the keyword. */
    private static Reply search(Call c) {
        c.user();
        String key = c.get("search").trim().toLowerCase();
        List<Object> found = new ArrayList<>();
        for (JsonElement e : c.store.seedArray("estates")) {
            JsonObject o = e.getAsJsonObject();
            String text = (Store.text(o, "Name") + "|" + Store.text(o, "Alias") + "|" + Store.text(o, "PinYin") + "|" + Store.text(o, "Address")).toLowerCase();
            if (String.valueOf(o.get("CityId").getAsInt()).equals(c.get("cityId")) && !key.isEmpty() && text.contains(key)) {
                found.add(row(o.get("Id").getAsInt(), Store.text(o, "IdSub"), Store.text(o, "Name"), o));
            }
        }
        return Reply.json(found);
    }

    /** Type 0: the buildings of the estate with this IdSub; type 1: the rooms of the building with this IdSub. */
    private static Reply houses(Call c) {
        c.user();
        List<Object> list = new ArrayList<>();
        for (JsonElement e : c.store.seedArray("estates")) {
            JsonObject estate = e.getAsJsonObject();
            for (JsonElement b : estate.getAsJsonArray("Buildings")) {
                JsonObject building = b.getAsJsonObject();
                if ("0".equals(c.get("type")) && Store.text(estate, "IdSub").equals(c.get("id"))) {
                    list.add(row(building.get("Id").getAsInt(), Store.text(building, "IdSub"), Store.text(building, "Name"), estate));
                } else if ("1".equals(c.get("type")) && Store.text(building, "IdSub").equals(c.get("id"))) {
                    for (JsonElement h : building.getAsJsonArray("Rooms")) {
                        JsonObject room = h.getAsJsonObject();
                        list.add(row(room.get("Id").getAsInt(), "", Store.text(room, "Name"), estate));
                    }
                }
            }
        }
        return Reply.json(list);
    }

    /** AssessPropertyDetailBean of an estate. */
    private static Reply construction(Call c) {
        c.user();
        JsonObject o = estate(c.store, c.getInt("id", -1));
        if (o == null || !Store.text(o, "IdSub").equals(c.get("idSub"))) return Reply.fail("未找到该楼盘");
        JsonObject city = city(c.store, o.get("CityId").getAsInt());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ConstructionPhaseId", Store.text(o, "PhaseId"));
        m.put("ConstructionId", Store.text(o, "IdSub"));
        m.put("ConstructionName", Store.text(o, "Name"));
        m.put("ConstructionAlias", Store.text(o, "Alias"));
        m.put("BuildArea", Store.text(o, "TotalBuildArea"));
        m.put("CityName", Store.text(city, "CityName"));
        m.put("CityGBCode", Store.text(city, "CityCode"));
        m.put("AreaName", Store.text(o, "AreaName"));
        m.put("AreaGBCode", Store.text(o, "AreaId"));
        m.put("DivisionId", Store.text(o, "AreaId"));
        m.put("CompletionDate", Store.text(o, "BuildDate"));
        m.put("BuiltHouseQuantity", Store.text(o, "Total"));
        m.put("IsAutoValue", o.get("IsAutoValue").getAsBoolean() ? 1 : 0);
        m.put("IsModel", o.get("IsModel").getAsInt());
        m.put("Address", Store.text(o, "Address"));
        return Reply.json(m);
    }

    /** The city's average price by month with its changes (CPTBean), scaled to the given price when it is above 0. */
    static Map<String, Object> trend(Store store, int cityId, double price) {
        JsonObject all = store.seed("cityprices").getAsJsonObject();
        JsonArray months = all.has(String.valueOf(cityId)) ? all.getAsJsonArray(String.valueOf(cityId)) : new JsonArray();
        int n = months.size();
        double last = n > 0 ? months.get(n - 1).getAsJsonObject().get("Price").getAsDouble() : 0;
        double scale = price > 0 && last > 0 ? price / last : 1;
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : months) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Date", Store.text(e.getAsJsonObject(), "Date"));
            m.put("Price", Math.round(e.getAsJsonObject().get("Price").getAsDouble() * scale));
            list.add(m);
        }
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("CityName", Store.text(city(store, cityId), "CityName"));
        t.put("AVGPrice", Math.round(last * scale));
        t.put("QoQ", n > 1 ? change(months, n - 1, n - 2) : 0);
        t.put("YoY", n > 12 ? change(months, n - 1, n - 13) : 0);
        t.put("CityPriceList", list);
        return t;
    }

    private static double change(JsonArray months, int now, int before) {
        double a = months.get(now).getAsJsonObject().get("Price").getAsDouble();
        double b = months.get(before).getAsJsonObject().get("Price").getAsDouble();
        return Math.round((a - b) / b * 10000) / 100.0;
    }

    /** The estate's figures (CInfoBean). */
    static Map<String, Object> estateInfo(Store store, JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ConName", Store.text(o, "Name"));
        m.put("TotalBuildArea", Store.text(o, "TotalBuildArea"));
        m.put("ManagementFee", o.get("ManagementFee").getAsDouble());
        m.put("GreenRate", o.get("GreenRate").getAsDouble());
        m.put("VolumeRate", o.get("VolumeRate").getAsDouble());
        m.put("CarPark", o.get("CarPark").getAsInt());
        m.put("Total", o.get("Total").getAsInt());
        m.put("BuildDate", Store.text(o, "BuildDate"));
        m.put("CityName", Store.text(city(store, o.get("CityId").getAsInt()), "CityName"));
        return m;
    }

    /** PropPeripheryMatchBean: the estate's figures and its price trend (the city's, at the estate's price). */
    private static Reply surroundings(Call c) {
        for (JsonElement e : c.store.seedArray("estates")) {
            JsonObject o = e.getAsJsonObject();
            if (Store.text(o, "PhaseId").equals(c.get("phaseId"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("CInfo", estateInfo(c.store, o));
                m.put("CPT", trend(c.store, o.get("CityId").getAsInt(), o.get("UnitPrice").getAsDouble()));
                m.put("CList", new ArrayList<>());
                m.put("NList", new ArrayList<>());
                return Reply.json(m);
            }
        }
        return Reply.fail("未找到该楼盘");
    }

    /** Low and top floors are worth a little less, each floor up to the tenth a little more. */
    static double floorFactor(int floor, int total) {
        if (floor <= 0 || total <= 0) return 1;
        if (floor == 1) return 0.97;
        if (floor == total) return 0.98;
        return 1 + Math.min(floor, 10) * 0.005;
    }

    private static Map<String, Object> failed(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("IsSuccess", false);
        m.put("ResultMessage", message);
        m.put("AutoPriceMessage", message);
        return m;
    }

    /** Values a property and routes by entitlement: the same valuation done before opens again; a personal
     *  account's bought count values it at once; a personal account with none and no single paid
     *  valuation left this month is offered a package; else the valuation waits for its order. */
    private static Reply queryPrice(Call c) {
        Store.User u = c.user();
        OrderState orders = c.store.state(OrderState.class);
        QueryState counts = c.store.state(QueryState.class);
        JsonObject estate = estate(c.store, c.getInt("CId", -1));
        double area;
        try {
            area = Double.parseDouble(c.get("BuildArea"));
        } catch (NumberFormatException e) {
            area = 0;
        }
        if (estate == null || !estate.get("IsAutoValue").getAsBoolean()) return Reply.json(failed("该物业暂不支持自动估价"));
        if (area <= 0 || area > MAX_AREA) return Reply.json(failed("自动估价仅限144㎡以内的住宅"));
        String bName = c.get("UName"), hName = c.get("HName");
        int floor = c.getInt("Floor", 0), total = c.getInt("TotalFloor", 0);
        double factor = 1;
        if (estate.get("IsModel").getAsInt() == 1) {
            if (bName.isEmpty() || hName.isEmpty() || floor <= 0 || total < floor) return Reply.json(failed("请填写正确的楼栋、房号和楼层"));
            for (String option : new String[]{"PropertyType", "HouseType", "Forward", "NearRoad", "Landspace"}) {
                factor *= OPTIONS.getOrDefault(c.get(option), 1.0);
            }
        } else {
            JsonObject building = null, room = null;
            for (JsonElement b : estate.getAsJsonArray("Buildings")) {
                if (b.getAsJsonObject().get("Id").getAsInt() == c.getInt("BId", -1)) building = b.getAsJsonObject();
            }
            if (building != null) {
                for (JsonElement h : building.getAsJsonArray("Rooms")) {
                    if (h.getAsJsonObject().get("Id").getAsInt() == c.getInt("HId", -1)) room = h.getAsJsonObject();
                }
            }
            if (room == null) return Reply.json(failed("未找到该房号"));
            bName = Store.text(building, "Name");
            hName = Store.text(room, "Name");
            floor = room.get("Floor").getAsInt();
            total = building.get("Floors").getAsInt();
        }
        double unit = Math.round(estate.get("UnitPrice").getAsDouble() * factor * floorFactor(floor, total));
        String fullName = Store.text(estate, "Name") + bName + hName;

        for (OrderState.Record done : orders.records(u, 7)) {
            OrderState.Order order = orders.forRecord(done.Eid, 7);
            if (order != null && paid(order) && done.FullName.equals(fullName) && done.BuildArea == area) {
                Map<String, Object> m = result(done, order);
                m.put("IsPaied", true);
                m.put("AutoPriceMessage", "该物业已估价，为您打开上次的结果");
                return Reply.json(m);
            }
        }

        boolean personal = u.AccountType == 0;
        boolean counted = personal && counts.use(u);
        if (!counted && personal && counts.monthLeft(u) == 0) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("IsSuccess", true);
            m.put("FullName", fullName);
            m.put("IsFreeSetMeal", true);
            return Reply.json(m);
        }
        OrderState.Record rec = orders.addRecord(u, 7);
        JsonObject city = city(c.store, estate.get("CityId").getAsInt());
        rec.CityId = estate.get("CityId").getAsInt();
        rec.CityCode = Store.text(city, "CityCode");
        rec.CityName = Store.text(city, "CityName");
        rec.AreaId = estate.get("AreaId").getAsInt();
        rec.CId = estate.get("Id").getAsInt();
        rec.BId = c.getInt("BId", 0);
        rec.HId = c.getInt("HId", 0);
        rec.CName = Store.text(estate, "Name");
        rec.BName = bName;
        rec.HName = hName;
        rec.FullName = fullName;
        rec.Address = Store.text(estate, "Address");
        rec.CertificateAddress = Store.text(estate, "Address") + bName + hName;
        rec.ConstructionPhaseId = Store.text(estate, "PhaseId");
        rec.BuildArea = area;
        rec.Floor = floor;
        rec.TotalFloor = total;
        rec.NearRoad = c.get("NearRoad");
        rec.Price = unit;
        rec.TotalPrice = Math.round(unit * area);
        rec.Purpose = 30001037;
        rec.PurposeStr = "住宅";

        if (counted) {
            double fee = c.store.seed("fees").getAsJsonObject().get("QueryAmount").getAsDouble();
            OrderState.Order order = orders.create(u, 7, rec, fee);
            order.TotalAmount = 0;
            order.Discount = fee;
            order.PayCodeString = "估价次数";
            orders.move(order, 40);
            Map<String, Object> m = result(rec, order);
            m.put("IsFree", true);
            m.put("AutoPriceMessage", "估价成功，剩余估价次数" + counts.info(u).get("QueryQuantity") + "次");
            return Reply.json(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("IsSuccess", true);
        m.put("RecordId", rec.Eid);
        m.put("FullName", rec.FullName);
        m.put("CityId", rec.CityId);
        return Reply.json(m);
    }

    /** Paid (or counted): neither waiting for payment nor cancelled. */
    static boolean paid(OrderState.Order order) {
        return order.OrderStatus != 15 && order.OrderStatus != 41;
    }

    /** The answer to a placed order (BasePlaceOrderBean): the order and the valued property it is for. */
    static Map<String, Object> placed(OrderState.Record rec, OrderState.Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Success", true);
        m.put("Eid", rec.Eid);
        m.put("OrderId", o.OrderId);
        m.put("OrderType", o.OrderType);
        m.put("OrderTotals", o.TotalAmount);
        m.put("FullName", rec.FullName);
        m.put("CityName", rec.CityName);
        m.put("UnitPrice", rec.Price);
        m.put("TotalPrice", rec.TotalPrice);
        m.put("Errors", new ArrayList<>());
        return m;
    }

    /** QuickAssessResultBean of a record and its order. */
    static Map<String, Object> result(OrderState.Record rec, OrderState.Order order) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("IsSuccess", true);
        m.put("UnitPrice", rec.Price);
        m.put("TotalPrice", rec.TotalPrice);
        m.put("FullName", rec.FullName);
        m.put("CName", rec.CName);
        m.put("BName", rec.BName);
        m.put("HName", rec.HName);
        m.put("BuildArea", OrderState.trim(rec.BuildArea));
        m.put("Address", rec.Address);
        m.put("CityId", rec.CityId);
        m.put("RecordId", rec.Eid);
        m.put("RecordNo", rec.Eid);
        m.put("OrderId", order.OrderId);
        m.put("BeginDate", rec.QueryDate);
        return m;
    }

    private static OrderState.Record ownRecord(Call c, String eid) {
        OrderState.Record rec = c.store.state(OrderState.class).record(eid);
        return rec != null && rec.UserId.equals(c.user().UserId) ? rec : null;
    }

    /** The result of a paid (or counted) valuation, by its order. */
    private static Reply queryPriceInfo(Call c) {
        OrderState orders = c.store.state(OrderState.class);
        OrderState.Order order = orders.find(c.user(), c.get("orderId"));
        if (order == null || order.OrderType != 7 || !paid(order)) {
            return Reply.json(failed("未找到已支付的估价"));
        }
        return Reply.json(result(orders.record(order.EId), order));
    }

    /** The fields every order's NewDetail starts with: the order's ids, type and status. */
    static Map<String, Object> orderDetail(OrderState.Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Success", true);
        m.put("OrderId", o.OrderId);
        m.put("OrderCode", o.OrderCode);
        m.put("OrderType", o.OrderType);
        m.put("OrderTypeStr", o.OrderTypeStr);
        m.put("OrderStatus", o.OrderStatus);
        m.put("OrderStat", o.OrderStatus);
        m.put("Eid", o.EId);
        return m;
    }

    /** The order's prices as NewDetail shows them. */
    static void prices(Map<String, Object> m, OrderState.Order o) {
        m.put("StandardPrice", o.StandardPrice);
        m.put("OrderTotalPrice", o.StandardPrice);
        m.put("PayTotalPrice", o.TotalAmount);
        m.put("OrderDiscount", o.Discount);
    }

    /** NewDetail of an auto-valuation order. */
    private static Reply orderDetails(Call c) {
        OrderState orders = c.store.state(OrderState.class);
        OrderState.Order o = orders.find(c.user(), c.get("orderId"));
        if (o == null) return Reply.fail("未找到该订单");
        OrderState.Record rec = orders.record(o.EId);
        boolean paid = paid(o);
        Map<String, Object> m = orderDetail(o);
        m.put("CityId", o.CityId);
        m.put("CityName", o.CityName);
        m.put("FullName", o.FullName);
        m.put("Address", o.Address);
        m.put("CertificateAddress", o.CertificateAddress);
        m.put("BuildArea", rec.BuildArea);
        m.put("AssessUnitPrice", paid ? rec.Price : 0);
        m.put("AssessTotalPrice", paid ? rec.TotalPrice : 0);
        prices(m, o);
        m.put("PayCode", o.PayCode);
        m.put("PayCodeString", o.PayCodeString);
        m.put("CreateOrderTime", o.OrderTime);
        m.put("PayOrdertime", o.PayTime);
        m.put("CancleOrderTime", o.CancelTime);
        m.put("ShowButtonList", o.ShowButtonList);
        // An open bargain: the price asked, the reason, and its bargaining order (OrderBase) that 立即支付 pays.
        m.putAll(c.store.state(HumanState.class).bargainOf(o));
        JsonObject estate = estate(c.store, rec.CId);
        if (estate != null) m.put("OrderHouses", estateInfo(c.store, estate));
        m.put("OrderHousesPrice", trend(c.store, o.CityId, 0));
        return Reply.json(m);
    }

    /** HouseDetailBean of a record. */
    private static Reply houseInfo(Call c) {
        OrderState.Record rec = ownRecord(c, c.get("EId"));
        if (rec == null) return Reply.fail("未找到该物业");
        OrderState.Order o = c.store.state(OrderState.class).forRecord(rec.Eid, rec.OrderType);
        JsonObject m = new JsonObject();
        m.addProperty("OrderId", o == null ? "" : o.OrderId);
        m.addProperty("OrderType", rec.OrderType);
        m.addProperty("OrderTypeStr", OrderState.typeName(rec.OrderType));
        m.addProperty("CityName", rec.CityName);
        m.addProperty("ConstructionName", rec.CName);
        m.addProperty("BuildingNumber", rec.BName);
        m.addProperty("HouseNumber", rec.HName);
        m.addProperty("BuildArea", rec.BuildArea);
        m.addProperty("Address", rec.Address);
        m.addProperty("CertificateAddress", rec.CertificateAddress);
        m.addProperty("PropertyRight", rec.PropertyRight);
        m.addProperty("PropertyRightStr", rec.PropertyRightStr);
        m.addProperty("Purpose", rec.Purpose);
        m.addProperty("OnFloor", rec.Floor);
        m.addProperty("NearRoad", rec.NearRoad);
        for (Map.Entry<String, JsonElement> e : rec.Extra.entrySet()) m.add(e.getKey(), e.getValue());
        return Reply.json(m);
    }

    /** InquiryInfoModel of a record. */
    private static Reply taxInfo(Call c) {
        OrderState.Record rec = ownRecord(c, c.get("EId"));
        if (rec == null) return Reply.fail("未找到该物业");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("EId", rec.Eid);
        m.put("PropertyRight", rec.PropertyRight);
        m.put("PropertyRightStr", rec.PropertyRightStr);
        m.put("Purpose", rec.Purpose);
        m.put("PurposeStr", rec.PurposeStr);
        m.put("OverTwoYear", rec.OverTwoYear);
        m.put("AppraisalPurpose", rec.AppraisalPurpose);
        m.put("AppraisalPurposeStr", rec.AppraisalPurposeStr);
        m.put("LoanBank", rec.LoanBank);
        m.put("LoanBankName", rec.LoanBankName);
        m.put("OriginalValue", rec.OriginalValue);
        return Reply.json(m);
    }

    /** A row of the records lists (AssessListBean.DataBean). */
    static Map<String, Object> listRow(OrderState.Record rec, OrderState.Order order) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Eid", rec.Eid);
        m.put("OrderId", order == null ? "" : order.OrderId);
        m.put("OrderType", rec.OrderType);
        m.put("UserId", rec.UserId);
        m.put("FullName", rec.OrderType == 9 ? rec.CertificateAddress : rec.FullName);
        m.put("CName", rec.CName);
        m.put("BName", rec.BName);
        m.put("HName", rec.HName);
        m.put("CityName", rec.CityName);
        m.put("CertificateAddress", rec.CertificateAddress);
        m.put("BuildArea", OrderState.trim(rec.BuildArea));
        m.put("Price", rec.Price);
        m.put("TotalPrice", rec.TotalPrice);
        m.put("PriceType", rec.OrderType == 7 ? 0 : 1);
        m.put("QueryStatus", rec.TotalPrice > 0 ? 1 : 0);
        m.put("IsFree", order != null && order.TotalAmount == 0);
        m.put("QueryDate", rec.QueryDate);
        m.put("QueryDateStr", rec.QueryDate);
        m.put("PropertyRight", rec.PropertyRight);
        m.put("Purpose", rec.Purpose);
        return m;
    }

    /** Type 0: the user's auto valuations that were paid or counted; 9: the user's human valuations. Ten a page. */
    private static Reply recordList(Call c) {
        Store.User u = c.user();
        OrderState orders = c.store.state(OrderState.class);
        int type = "9".equals(c.get("type")) ? 9 : 7;
        List<Map<String, Object>> all = new ArrayList<>();
        for (OrderState.Record rec : orders.records(u, type)) {
            OrderState.Order order = orders.forRecord(rec.Eid, type);
            if (type == 9 || order != null && paid(order)) all.add(listRow(rec, order));
        }
        int page = Math.max(1, c.getInt("page", 1));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Count", all.size());
        m.put("Data", all.subList(Math.min(all.size(), (page - 1) * StartApi.PAGE_SIZE), Math.min(all.size(), page * StartApi.PAGE_SIZE)));
        return Reply.json(m);
    }

    /** AssessDetailBean of a record (a human valuation's detail). */
    private static Reply recordDetails(Call c) {
        OrderState.Record rec = ownRecord(c, c.get("eid"));
        if (rec == null) return Reply.fail("未找到该估价记录");
        OrderState.Order order = c.store.state(OrderState.class).forRecord(rec.Eid, rec.OrderType);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Eid", rec.Eid);
        m.put("OrderId", order == null ? "" : order.OrderId);
        m.put("OrderStatus", order == null ? 0 : order.OrderStatus);
        m.put("RGPriceOrderId", rec.OrderType == 9 && order != null ? order.OrderId : "");
        m.put("IsRGPrice", rec.OrderType == 9);
        m.put("CityId", rec.CityId);
        m.put("CityName", rec.CityName);
        m.put("FullName", rec.FullName);
        m.put("CName", rec.CName);
        m.put("UName", rec.BName);
        m.put("HName", rec.HName);
        m.put("Address", rec.Address);
        m.put("CertificateAddress", rec.CertificateAddress);
        m.put("CPId", rec.ConstructionPhaseId);
        m.put("BuildArea", OrderState.trim(rec.BuildArea));
        m.put("PropertyRight", rec.PropertyRight);
        m.put("PropertyRightStr", rec.PropertyRightStr);
        m.put("Purpose", rec.Purpose);
        m.put("PurposeStr", rec.PurposeStr);
        m.put("Price", rec.Price);
        m.put("TotalPrice", rec.TotalPrice);
        // What the record's orders say: a report may be bought on a paid price while none has been; a bargain is open; the price was paid over 7 days ago.
        boolean bargaining = order != null && c.store.state(HumanState.class).adjustOrder(order) != null;
        m.put("IsBuyReport", order != null && PayApi.paid(order) && rec.TotalPrice > 0 && ReportApi.order(c, rec.Eid, true, ReportApi.REPORTS) == null);
        m.put("IsAdjust", bargaining);
        m.put("AdjustStatus", bargaining ? 1 : 0);
        m.put("IsExpired", order != null && order.PayTime != null && LocalDateTime.parse(order.PayTime, Store.TIME).isBefore(LocalDateTime.now().minusDays(7)));
        return Reply.ok(m);
    }
}
