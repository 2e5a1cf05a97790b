/*
 * Wraps a result whose DataBean holds figures for one UserId; EnterpriseAmount, TotalBean and
 * RewardPoint are doubles, while Bean, GiftBean, ReturnBean and the counts are ints.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class CompanyWalletBean {

    public boolean Success;
    public DataBean Data;
    public String Msg;
    public Object DataType;
    public List<?> Errors;

    public static class DataBean {

        public double EnterpriseAmount;
        public int Bean;
        public int GiftBean;
        public double TotalBean;
        public int ReturnBean;
        public int AccountType;
        public int CardCount;
        public int PackageCount;
        public double RewardPoint;
        public String UserId;
    }
}
