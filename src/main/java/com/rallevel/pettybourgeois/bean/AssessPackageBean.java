/*
 * Holds one recharge package record as plain mutable data: identifiers, amounts, a validity
 * window, a priority and type codes. Every field is public and also has a getter and setter, so
 * callers may use either path and both see the same value. Nothing here checks or converts input:
 * dates stay strings and amounts are stored as given.
 */
package com.rallevel.pettybourgeois.bean;

public class AssessPackageBean {

    public String RechargeId;
    public int RechargeAmount;
    public int RechargeDiscount;
    /**
     * Amount fields mix types. The recharge amount and discount are ints, while the invoice
     * figures are doubles, so any sum of them uses double arithmetic.
     */
    public double InvoiceAmount;
    public double InvoiceBeans;
    public double NoInvoiceBeans;
    public boolean IsValid;
    /**
     * Both dates are kept as raw strings, and nothing here parses them or checks that BeginDate
     * comes before EndDate.
     */
    public String BeginDate;
    public String EndDate;
    public int PriorityLevel;
    public boolean IsCustomRechargeAmount;
    public int RechargeType;
    public int RechargeDataType;
    /**
     * Unlike its neighbours this field starts lowercase, and its accessors are getBgId and
     * setBgId.
     */
    public int bgId;

    public int getBgId() {
        return bgId;
    }

    public void setBgId(int bgId) {
        this.bgId = bgId;
    }

    public String getRechargeId() {
        return RechargeId;
    }

    public void setRechargeId(String RechargeId) {
        this.RechargeId = RechargeId;
    }

    public int getRechargeAmount() {
        return RechargeAmount;
    }

    public void setRechargeAmount(int RechargeAmount) {
        this.RechargeAmount = RechargeAmount;
    }

    public int getRechargeDiscount() {
        return RechargeDiscount;
    }

    public void setRechargeDiscount(int RechargeDiscount) {
        this.RechargeDiscount = RechargeDiscount;
    }

    public double getInvoiceAmount() {
        return InvoiceAmount;
    }

    public void setInvoiceAmount(double InvoiceAmount) {
        this.InvoiceAmount = InvoiceAmount;
    }

    public double getInvoiceBeans() {
        return InvoiceBeans;
    }

    public void setInvoiceBeans(double InvoiceBeans) {
        this.InvoiceBeans = InvoiceBeans;
    }

    public double getNoInvoiceBeans() {
        return NoInvoiceBeans;
    }

    public void setNoInvoiceBeans(double NoInvoiceBeans) {
        this.NoInvoiceBeans = NoInvoiceBeans;
    }

    /**
     * The boolean getters put "is" in front of the Is field name, giving isIsValid;
     * isIsCustomRechargeAmount follows the same pattern.
     */
    public boolean isIsValid() {
        return IsValid;
    }

    public void setIsValid(boolean IsValid) {
        this.IsValid = IsValid;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public int getPriorityLevel() {
        return PriorityLevel;
    }

    public void setPriorityLevel(int PriorityLevel) {
        this.PriorityLevel = PriorityLevel;
    }

    public boolean isIsCustomRechargeAmount() {
        return IsCustomRechargeAmount;
    }

    public void setIsCustomRechargeAmount(boolean IsCustomRechargeAmount) {
        this.IsCustomRechargeAmount = IsCustomRechargeAmount;
    }

    public int getRechargeType() {
        return RechargeType;
    }

    public void setRechargeType(int RechargeType) {
        this.RechargeType = RechargeType;
    }

    public int getRechargeDataType() {
        return RechargeDataType;
    }

    public void setRechargeDataType(int RechargeDataType) {
        this.RechargeDataType = RechargeDataType;
    }
}
