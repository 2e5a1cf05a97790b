/*
 * Holds wallet counters as public fields with no methods, so values are read and written directly
 * and stay 0, 0.0 or null until assigned.
 */
package com.rallevel.pettybourgeois.bean;

/**
 * describe 我的钱包信息
 */

public class WalletBean {

    public String UserId;
    public int Bean;
    public int OrderCount;        //订单数量
    public double TotalBean;      //当前可提现
    public int GiftBean;          // 已冻结
    public int Amount;            //月豆
    public int LaborQuantity;
    public int TotalQueryCount;
    public int QueryCount;
    public int FreeQueryCount;
    public int QueryQuantity;
    public int CardCount;
    public double RewardPoint;
}
