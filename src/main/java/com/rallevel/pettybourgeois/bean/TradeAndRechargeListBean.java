package com.rallevel.pettybourgeois.bean;

import java.util.List;

/**
 * Plain deserialization target with no Parcelable or Serializable support, so it cannot go into an
 * Intent or Bundle as is.
 */
public class TradeAndRechargeListBean {

    public int Count;
    public List<ListBean> List;

    public static class ListBean {

        public String UserId;//	用户标识		String（50）
        public int BeanBalance;//	供需值余额
        /**
         * Field names are kept exactly as written, GitfBeanBalance included. A name-based mapper
         * would stop filling a renamed field.
         */
        public int GitfBeanBalance;//	赠送供需值余额
        public double CashBalance;//	现金余额
        public String TransactionDateStr;//	时间描述		String（20）
        public String TransactionDate;//	交易时间		DateTime
        public int TransactionType;//	交易类型		int
        public String TransactionTypeStr;//  交易类型描述  String（50）
        public String TransactionCode;//	交易代码		String（50）
        public double TransactionMoney;//	交易金额		double
        public int TransactionBeans;//	交易供需值		int
        public String Message;//	充值信息		String（max）
        public String FlowId;//			String（50）
        public String OrderTypeStr;//	交易类型描述	String（20）
        public String TransactionMoneyStr;//	交易金额		String（10）
        public String TransactionBeansStr;//	交易供需值		String（10）

    }
}
