/* Backend stand-in: the human-valuation area's state of one run: the documents filed with each
 * valued property (by Eid), the contact of each human-valuation order and the bargains asked for,
 * and how a bargain shows on the valuation order it was asked on. */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HumanState {
    /** A document filed with a property: its kind (1 certificate, 8 plan or plan of position, 9 land certificate) and upload path. */
    public static final class Document {
        public int FileType;
        public String FilePath;
    }

    /** Who to call about a human-valuation order, and the note left with it. */
    public static final class Contact {
        public String Client;
        public String Phone;
        public String Remark;
    }

    /** A price adjustment asked for on a valuation: the price asked, the reason and how it was answered (PriceType). */
    public static final class Bargain {
        public double ExpectedPrice;
        public String AdjustRemark;
        public int PriceType;
    }

    /** An auto valuation whose bargaining order waits for payment, and one whose paid bargain an appraiser works on. */
    public static final int BARGAIN_TO_PAY = 58, BARGAINING = 52;

    private final Store store;
    private final Map<String, List<Document>> documents = new HashMap<>();
    public final Map<String, Contact> contacts = new HashMap<>();
    public final Map<String, Bargain> bargains = new HashMap<>();

    HumanState(Store store) {
        this.store = store;
    }

    /** The bargaining order (type 8) of an auto valuation while its bargain is open (to pay or paid); else null. */
    public OrderState.Order adjustOrder(OrderState.Order valuation) {
        if (valuation.OrderType != 7 || valuation.OrderStatus != BARGAIN_TO_PAY && valuation.OrderStatus != BARGAINING) return null;
        return store.state(OrderState.class).forRecord(valuation.EId, 8);
    }

    /** A bargaining order was paid: the appraiser takes the bargain on its valuation. */
    public void paid(OrderState.Order adjust) {
        OrderState orders = store.state(OrderState.class);
        OrderState.Order valuation = orders.forRecord(adjust.EId, 7);
        if (valuation != null && valuation.OrderStatus == BARGAIN_TO_PAY) orders.move(valuation, BARGAINING);
    }

    /**
     * What an open bargain adds to its valuation order's detail and list row: the price asked for
     * (ExpectTotalPrice in the detail, ExpectedTotalPrice in the list), the reason, and the
     * bargaining order (OrderBase) that 立即支付 pays; empty when no bargain is open.
     */
    public Map<String, Object> bargainOf(OrderState.Order valuation) {
        Map<String, Object> m = new LinkedHashMap<>();
        OrderState.Order adjust = adjustOrder(valuation);
        Bargain b = bargains.get(valuation.EId);
        if (adjust == null || b == null) return m;
        double area = store.state(OrderState.class).record(valuation.EId).BuildArea;
        double unit = area > 0 ? Math.round(b.ExpectedPrice / area) : 0;
        m.put("ExpectTotalPrice", b.ExpectedPrice);
        m.put("ExpectUnitPrice", unit);
        m.put("ExpectedTotalPrice", b.ExpectedPrice);
        m.put("ExpectedUnitPrice", unit);
        m.put("BargainReason", b.AdjustRemark);
        Map<String, Object> base = new LinkedHashMap<>();
        base.put("OrderId", adjust.OrderId);
        base.put("BargainOrderTotalPrice", adjust.TotalAmount);
        base.put("BargainOrderDiscount", adjust.Discount);
        base.put("BargainSpecialOffers", adjust.Discount > 0 ? "优惠券" : "");
        base.put("BargainPayCodeString", adjust.PayCodeString);
        base.put("BargainPayOrdertime", adjust.PayTime);
        base.put("VisibleShown", valuation.OrderStatus == BARGAINING);
        m.put("OrderBase", base);
        return m;
    }

    public List<Document> documents(String eid) {
        return documents.computeIfAbsent(eid, k -> new ArrayList<>());
    }

    public void file(String eid, int fileType, String path) {
        Document d = new Document();
        d.FileType = fileType;
        d.FilePath = path;
        documents(eid).add(d);
    }
}
