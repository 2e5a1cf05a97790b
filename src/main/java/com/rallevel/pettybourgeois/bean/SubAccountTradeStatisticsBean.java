/*
 * Holds one order type's cost figures: an int TotalCost, the order type as an int and as a display
 * string, and that type's cost and proportion as doubles. Values are stored and returned as given,
 * and CostProportion is not computed from OrderTypeCost and TotalCost here.
 */
package com.rallevel.pettybourgeois.bean;

public class SubAccountTradeStatisticsBean {

    private int TotalCost;
    private int OrderType;
    private String OrderTypeStr;
    private double OrderTypeCost;
    private double CostProportion;

    public int getTotalCost() {
        return TotalCost;
    }

    public void setTotalCost(int TotalCost) {
        this.TotalCost = TotalCost;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int OrderType) {
        this.OrderType = OrderType;
    }

    public String getOrderTypeStr() {
        return OrderTypeStr;
    }

    public void setOrderTypeStr(String OrderTypeStr) {
        this.OrderTypeStr = OrderTypeStr;
    }

    public double getOrderTypeCost() {
        return OrderTypeCost;
    }

    public void setOrderTypeCost(double OrderTypeCost) {
        this.OrderTypeCost = OrderTypeCost;
    }

    public double getCostProportion() {
        return CostProportion;
    }

    public void setCostProportion(double CostProportion) {
        this.CostProportion = CostProportion;
    }
}
