/*
 * Holds one sub-account purchase option as private fields with get and set pairs. Unlike
 * BasePlaceOrderBean, its setters return void, so they cannot be chained.
 */
package com.rallevel.pettybourgeois.bean;

/**
 * Describe：购买子账户
 */
public class BuySubAccountBean {

    /**
     * Id : 407e87e774534824897905929c049500
     * RechargeAmount : 1
     * RechargeNumber : 0
     * RechargeDiscount : 0
     * InvoiceAmount : 1
     * InvoiceBeans : 100000
     * NoInvoiceBeans : 0
     * DataSource : 0
     * OrdersType : 29
     */

    private String Id;
    /**
     * RechargeAmount and RechargeNumber are ints, while the discount, invoice and bean amounts are
     * doubles, so only the latter keep fractions.
     */
    private int RechargeAmount;
    private int RechargeNumber;
    private double RechargeDiscount;
    private double InvoiceAmount;
    /**
     * A double even for whole counts; a value such as 100000 is stored exactly because it is far
     * below 2^53.
     */
    private double InvoiceBeans;
    private double NoInvoiceBeans;
    private int DataSource;
    private int OrdersType;

    public String getId() {
        return Id;
    }

    /**
     * Assigns without a this prefix because the capitalised field name differs from the lowercase
     * parameter.
     */
    public void setId(String id) {
        Id = id;
    }

    public int getRechargeAmount() {
        return RechargeAmount;
    }

    public void setRechargeAmount(int rechargeAmount) {
        RechargeAmount = rechargeAmount;
    }

    public int getRechargeNumber() {
        return RechargeNumber;
    }

    public void setRechargeNumber(int rechargeNumber) {
        RechargeNumber = rechargeNumber;
    }

    public double getRechargeDiscount() {
        return RechargeDiscount;
    }

    public void setRechargeDiscount(double rechargeDiscount) {
        RechargeDiscount = rechargeDiscount;
    }

    public double getInvoiceAmount() {
        return InvoiceAmount;
    }

    public void setInvoiceAmount(double invoiceAmount) {
        InvoiceAmount = invoiceAmount;
    }

    public double getInvoiceBeans() {
        return InvoiceBeans;
    }

    public void setInvoiceBeans(double invoiceBeans) {
        InvoiceBeans = invoiceBeans;
    }

    public double getNoInvoiceBeans() {
        return NoInvoiceBeans;
    }

    public void setNoInvoiceBeans(double noInvoiceBeans) {
        NoInvoiceBeans = noInvoiceBeans;
    }

    public int getDataSource() {
        return DataSource;
    }

    public void setDataSource(int dataSource) {
        DataSource = dataSource;
    }

    public int getOrdersType() {
        return OrdersType;
    }

    /**
     * No check against known order types; any int is stored.
     */
    public void setOrdersType(int ordersType) {
        OrdersType = ordersType;
    }
}
