/*
 * Describes one recharge option as public fields: amounts, invoice bean counts, a validity window
 * kept as strings, and a discount.
 */
package com.rallevel.pettybourgeois.bean;

public class RechargeBean {
    public String RechargeId;
    public int PriorityLevel;
    public int RechargeAmount;
    public double InvoiceAmount;
    public double InvoiceBeans;
    public double NoInvoiceBeans;
    public String BeginDate;
    public String EndDate;
    public boolean IsValid;
    public boolean IsCustomRechargeAmount;
    public double RechargeDiscount;
}
