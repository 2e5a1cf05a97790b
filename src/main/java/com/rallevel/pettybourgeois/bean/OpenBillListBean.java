/*
 * Holds a list of invoice records as public fields with no logic; Count is its own field and is
 * not derived from List.size().
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class OpenBillListBean {

    public int Count;
    public List<ListBean> List;

    /**
     * One invoice row: numeric codes stored next to their display strings.
     */
    public static class ListBean {

        public String InvoiceTime;
        public String BillingId;
        public double InvoiceAmount;
        public int InvoiceType;
        public int ShippingStatus;
        public String CreateTime;
        public String FileUrl;
        public String InvoiceTypeStr;
        public String ShippingStatusStr;
        public String InvoiceStatus;
        public String InvoiceStatusStr;
    }
}
