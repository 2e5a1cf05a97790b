/*
 * Public-field copy of the trade statistics fields, with CostProportion as a float.
 */
package com.rallevel.pettybourgeois.bean;

public class SubAccountTradeBean {

    public int TotalCost;
    public int OrderType;
    public String OrderTypeStr;
    public double OrderTypeCost;
    public float CostProportion;
}
