package com.rallevel.pettybourgeois.bean;

public class QueryInfoBean {
    public double Bean;//成长币
    public double GiftBean;//礼品币
    public double RewardPoint;//可兑换积分

    /**
     * TotalBean is stored as sent, not computed from Bean and GiftBean here.
     */
    public double TotalBean;//总币种
    public String UserId;

    public int QueryCount;//付费
    public int CardCount;//月付费查询次数

    public int Amount;//免费

    public int FreeQueryCount;//总免费次数 ？

    public int MonthFreeQueryCount;  //本月剩余 免费次数(普通用户)


    /**
     * Set to 0 explicitly, the same as the int default. It stays 0 when the response omits it.
     */
    public int QueryQuantity = 0;//剩余付费查询次数
}
