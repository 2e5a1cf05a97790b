/*
 * Flat holder for one invoice record, with public fields and no methods. It holds company and tax
 * details, type and status codes each paired with a display string, shipping data, and amounts
 * stored as double.
 */
package com.rallevel.pettybourgeois.bean;

public class BillDetailBean {

    public String Id;
    public String Company;
    public String TIN;
    public String Bank;
    public String BankAccount;
    public String CompanyAddress;
    public String CompanyTel;
    /**
     * Numeric code; InvoiceTypeStr holds text for it, and nothing here keeps the two in step.
     */
    public int InvoiceType;
    public String InvoiceTypeStr;
    public int InvoiceStatus;
    public String InvoiceStatusStr;
    public String InvoiceSource;
    public String InvoiceSourceStr;
    public String OutRemark;
    public String UserPhone;
    public int ShippingType;
    public String ShippingTypeStr;
    public int ShippingStatus;
    public String ShippingStatusStr;
    public String Recipients;
    public String ShippingAddress;
    public String ShippingSupplier;
    public String ShippingNo;
    public double ShippingAmount;
    public String InvoiceDate;
    public double InvoiceAmount;
    public String InvoiceContent;
    public String Remark;
    public String TaxNo;
    public String InvoiceTitle;
    public String BillingNo;


}
