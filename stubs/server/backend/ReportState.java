/* Backend stand-in: what report purchases keep beside the orders: the details each purchase form
 * sent (contact, e-mail, survey, price type, copies, the deductions of an upgrade, the express
 * number once sent) and the shipping address chosen for each valued property. */
package backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReportState {
    /** What one purchase form sent, by OrderId. */
    public static final class Details {
        public String Email = "";
        public String Phone = "";
        public String Client = "";
        public String LinkName = "";
        public String LinkPhone = "";
        public String Remark = "";
        public int Company;
        public int Seal;
        public int Survey;
        public int PriceType;
        public int ReturnBeans;
        public int Quantity = 1;
        /** The express company and tracking number once a report is sent. */
        public String ShippingMethodId = "";
        public String TrackingNumber = "";
        /** Amounts already paid on the property that an upgrade takes off, by NewDetail field name. */
        public Map<String, Double> deductions = new LinkedHashMap<>();
    }

    public final Map<String, Details> details = new HashMap<>();
    /** Shipping address id chosen for each Eid. */
    public final Map<String, Integer> shipping = new HashMap<>();
    /** Contact for the survey saved before a first-assessment order (name, phone, remark), by Eid. */
    public final Map<String, String[]> links = new HashMap<>();

    ReportState(Store store) {
    }

    public Details details(String orderId) {
        return details.computeIfAbsent(orderId, id -> new Details());
    }
}
