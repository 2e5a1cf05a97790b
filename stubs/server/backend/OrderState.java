/* Backend stand-in: valuation records (each valued property, by Eid) and orders (one list per
 * user), with the fields the app's order beans read; the areas that place, pay and list orders
 * share it. */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OrderState {

    /** Status texts by OrderStatus; areas add theirs. */
    public static final Map<Integer, String> STATUS = new HashMap<>();
    /** ShowButtonList labels (as util/ButtonUtils dispatches them) by "OrderType/OrderStatus"; areas add theirs. */
    public static final Map<String, List<String>> BUTTONS = new HashMap<>();

    static {
        STATUS.put(15, "待支付");
        STATUS.put(40, "已完成");
        STATUS.put(41, "已取消");
        BUTTONS.put("7/15", Arrays.asList("取消订单", "立即支付"));
        BUTTONS.put("7/40", Arrays.asList("购买报告", "购买询价单", "人工议价", "购买带章评估报告"));
        BUTTONS.put("7/41", Arrays.asList("删除订单"));
    }

    /** One valued property (auto 7 or human 9 valuation), the EId orders and detail screens refer to. */
    public static final class Record {
        public String Eid;
        public String UserId;
        public int OrderType;
        public int CityId;
        public String CityCode;
        public String CityName;
        public int AreaId;
        public int CId;
        public int BId;
        public int HId;
        public String CName;
        public String BName;
        public String HName;
        public String FullName;
        public String Address;
        public String CertificateAddress;
        public String ConstructionPhaseId;
        public double BuildArea;
        public int Floor;
        public int TotalFloor;
        public String NearRoad;
        /** Unit price (yuan per square metre) and total; 0 while a human valuation waits. */
        public double Price;
        public double TotalPrice;
        public String QueryDate;
        /** Tax and purpose details (InquiryInfoModel). */
        public long PropertyRight;
        public String PropertyRightStr;
        public long Purpose;
        public String PurposeStr;
        public Integer OverTwoYear;
        public int AppraisalPurpose;
        public String AppraisalPurposeStr;
        public int LoanBank;
        public String LoanBankName;
        public double OriginalValue;
        /** Further HouseDetailBean fields (hotel, land, business figures), answered as they are. */
        public JsonObject Extra = new JsonObject();
    }

    /** One order, with the field names of OrderListBean (and NewDetail where they agree). */
    public static final class Order {
        public String OrderId;
        public String OrderCode;
        public String UserId;
        public int OrderType;
        public String OrderTypeStr;
        public int OrderStatus;
        public String OrderStatusStr;
        public String EId;
        public int CityId;
        public String CityName;
        public String FullName;
        public String BuildArea;
        public double UnitPrice;
        public double TotalPrice;
        /** List price, what is to be paid after discounts, and the discount. */
        public double StandardPrice;
        public double TotalAmount;
        public double Discount;
        /** How it was paid ("GR" personal, "QY" enterprise) and how that reads. */
        public String PayCode;
        public String PayCodeString;
        public String Address;
        public String CertificateAddress;
        /** Shipping address (AddressBean fields) for orders sent by post; null otherwise. */
        public Object PostAddress;
        public String OrderTime;
        public String PayTime;
        public String CancelTime;
        public List<String> ShowButtonList = new ArrayList<>();
    }

    private final Map<String, Record> records = new LinkedHashMap<>();
    private final Map<String, List<Order>> ordersByUser = new HashMap<>();
    private final Map<String, Order> ordersById = new HashMap<>();
    private int nextRecord = 1;
    private int nextOrder = 1;

    OrderState(Store store) {
    }

    public Record addRecord(Store.User user, int orderType) {
        Record r = new Record();
        r.Eid = String.format("E%06d", nextRecord++);
        r.UserId = user.UserId;
        r.OrderType = orderType;
        r.QueryDate = Store.now();
        records.put(r.Eid, r);
        return r;
    }

    public Record record(String eid) {
        return records.get(eid);
    }

    /** The user's records of one order type, newest first. */
    public List<Record> records(Store.User user, int orderType) {
        List<Record> list = new ArrayList<>();
        for (Record r : records.values()) {
            if (r.UserId.equals(user.UserId) && r.OrderType == orderType) list.add(0, r);
        }
        return list;
    }

    /** A new order (status 15, to be paid) for a record, priced at the given amount. */
    public Order create(Store.User user, int orderType, Record record, double amount) {
        Order o = new Order();
        o.OrderId = String.valueOf(7000000 + nextOrder);
        o.OrderCode = "XZ" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%04d", nextOrder++);
        o.UserId = user.UserId;
        o.OrderType = orderType;
        o.OrderTypeStr = typeName(orderType);
        o.EId = record.Eid;
        o.CityId = record.CityId;
        o.CityName = record.CityName;
        o.FullName = record.FullName;
        o.BuildArea = trim(record.BuildArea);
        o.UnitPrice = record.Price;
        o.TotalPrice = record.TotalPrice;
        o.Address = record.Address;
        o.CertificateAddress = record.CertificateAddress;
        o.StandardPrice = amount;
        o.TotalAmount = amount;
        o.PayCode = user.AccountType == 2 ? "QY" : "GR";
        o.OrderTime = Store.now();
        move(o, 15);
        ordersByUser.computeIfAbsent(user.UserId, k -> new ArrayList<>()).add(0, o);
        ordersById.put(o.OrderId, o);
        return o;
    }

    public Order find(String orderId) {
        return ordersById.get(orderId);
    }

    /** The user's order with this id, or null (also when it is another user's). */
    public Order find(Store.User user, String orderId) {
        Order o = ordersById.get(orderId);
        return o != null && o.UserId.equals(user.UserId) ? o : null;
    }

    /** The user's orders, newest first (the list itself: removing from it deletes). */
    public List<Order> orders(Store.User user) {
        return ordersByUser.computeIfAbsent(user.UserId, k -> new ArrayList<>());
    }

    /** The newest order of a type placed on a record, or null. */
    public Order forRecord(String eid, int orderType) {
        for (List<Order> list : ordersByUser.values()) {
            for (Order o : list) {
                if (o.EId.equals(eid) && o.OrderType == orderType) return o;
            }
        }
        return null;
    }

    /** Moves an order to a status: its text, its buttons, and the time it was paid or cancelled. */
    public Order move(Order o, int status) {
        o.OrderStatus = status;
        o.OrderStatusStr = STATUS.getOrDefault(status, "");
        List<String> buttons = BUTTONS.get(o.OrderType + "/" + status);
        o.ShowButtonList = buttons == null ? new ArrayList<String>() : new ArrayList<>(buttons);
        if (status == 40 && o.PayTime == null) o.PayTime = Store.now();
        if (status == 41) o.CancelTime = Store.now();
        return o;
    }

    /** The order type's name as util/OrderUtils gives it. */
    static String typeName(int type) {
        String[] names = {"", "询价单", "充值", "提现", "非住宅-评估报告", "住宅-评估报告", "好估电子报告", "自动估价", "人工议价",
                "人工估价", "预估单", "初评报告", "快递费用", "购买子账号", "兑换次数", "", "", "", "购买套餐", "评估报告"};
        return type > 0 && type < names.length && !names[type].isEmpty() ? names[type] : "未知";
    }

    static String trim(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
