/*
 * Stores one user's balances: query counts, an amount, bean and gift bean counts, total bean and
 * reward point as doubles, and a card count. Fields are private and reached only through the
 * getters and setters, which copy values without checks.
 */
package com.rallevel.pettybourgeois.bean;

/**
 * 用户的可用评估次数
 */
public class AvailQuotaBean {
    private String UserId;
    private int QueryCount;
    private int Amount;
    /**
     * FreeQueryCount is kept separately from QueryCount, and neither is derived from the other
     * here.
     */
    private int FreeQueryCount;
    private int Bean;
    private int GiftBean;
    /**
     * TotalBean is a double while Bean and GiftBean are ints, and no code here keeps TotalBean
     * consistent with them.
     */
    private double TotalBean;
    private double RewardPoint;
    private int CardCount;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getQueryCount() {
        return QueryCount;
    }

    public void setQueryCount(int queryCount) {
        QueryCount = queryCount;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public int getFreeQueryCount() {
        return FreeQueryCount;
    }

    public void setFreeQueryCount(int freeQueryCount) {
        FreeQueryCount = freeQueryCount;
    }

    public int getBean() {
        return Bean;
    }

    public void setBean(int bean) {
        Bean = bean;
    }

    public int getGiftBean() {
        return GiftBean;
    }

    public void setGiftBean(int giftBean) {
        GiftBean = giftBean;
    }

    public double getTotalBean() {
        return TotalBean;
    }

    public void setTotalBean(double totalBean) {
        TotalBean = totalBean;
    }

    public double getRewardPoint() {
        return RewardPoint;
    }

    public void setRewardPoint(double rewardPoint) {
        RewardPoint = rewardPoint;
    }

    public int getCardCount() {
        return CardCount;
    }

    public void setCardCount(int cardCount) {
        CardCount = cardCount;
    }
}
