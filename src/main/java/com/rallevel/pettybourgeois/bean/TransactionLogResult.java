/*
 * Models the reply to a transaction-log request: a success flag, message, data type and error list
 * wrap a DataBean. The DataBean holds a record count, aggregate statistics and one ListBean per
 * transaction. Each class pairs public fields with getters and setters over the same storage, so
 * either route reads the same value. Nothing here validates or derives values; every field keeps
 * whatever was assigned, with null, zero or false as defaults.
 */
package com.rallevel.pettybourgeois.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * 交易记录返回内容
 */
public class TransactionLogResult {

    /**
     * Defaults to false. Data and Errors default to null and are set independently of this flag.
     */
    public boolean Success;
    public String Msg;
    public String DataType;
    public DataBean Data;
    public List<String> Errors;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getDataType() {
        return DataType;
    }

    public void setDataType(String dataType) {
        DataType = dataType;
    }

    public List<String> getErrors() {
        return Errors;
    }

    public void setErrors(List<String> errors) {
        Errors = errors;
    }

    public static class DataBean {

        /**
         * Count is stored apart from List, so nothing here makes it equal List.size(); it holds
         * only what was assigned.
         */
        public int Count;
        public TransactionStatisticsBean TransactionStatistics;
        public List<ListBean> List;

        public int getCount() {
            return Count;
        }

        /**
         * The parameter shares the field's name, so the this qualifier is what makes the
         * assignment reach the field. The setters in the other nested classes rely on the same
         * pattern.
         */
        public void setCount(int Count) {
            this.Count = Count;
        }

        public TransactionStatisticsBean getTransactionStatistics() {
            return TransactionStatistics;
        }

        public void setTransactionStatistics(TransactionStatisticsBean TransactionStatistics) {
            this.TransactionStatistics = TransactionStatistics;
        }

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

        /**
         * Static nested class, so it can be created without an enclosing DataBean instance.
         */
        public static class TransactionStatisticsBean {

            /**
             * Money totals are float, and counts of beans or exchanges are int. TotalCostBean,
             * RefundBean and RefundExchange have no accessor methods and are reached only through
             * their public fields.
             */
            public float TotalRecharge;
            public float TotalCostAmount;
            public int TotalCostBean;
            public int TotalExchange;
            public float RefundAmount;
            public int RefundBean;
            public int RefundExchange;

            public float getTotalRecharge() {
                return TotalRecharge;
            }


            public void setTotalRecharge(float TotalRecharge) {
                this.TotalRecharge = TotalRecharge;
            }

            public float getTotalCostAmount() {
                return TotalCostAmount;
            }

            public void setTotalCostAmount(float TotalCostAmount) {
                this.TotalCostAmount = TotalCostAmount;
            }

            public int getTotalExchange() {
                return TotalExchange;
            }

            public void setTotalExchange(int TotalExchange) {
                this.TotalExchange = TotalExchange;
            }

            public float getRefundAmount() {
                return RefundAmount;
            }

            public void setRefundAmount(float RefundAmount) {
                this.RefundAmount = RefundAmount;
            }
        }

        /**
         * Static nested class; its instances stand on their own and are collected into
         * DataBean.List.
         */
        public static class ListBean {

            public int TransactionType;

            public String TransactionTypeStr;
            /**
             * TransactionAmount is a string, separate from the numeric TransactionMoney and
             * TransactionBean, and has no getter or setter.
             */
            public String TransactionAmount;
            public String TransactionDate;
            public int TransactionBean;//供需值
            public float TransactionMoney;//钱
            /**
             * Both TransactionDate and TransactionDateStr are kept as strings; neither is parsed
             * from or derived from the other here.
             */
            public String TransactionDateStr;
            public int OrderType;
            public String PaymentName;


            public int getTransactionType() {
                return TransactionType;
            }

            public void setTransactionType(int TransactionType) {
                this.TransactionType = TransactionType;
            }

            public String getTransactionTypeStr() {
                if (!TextUtils.isEmpty(TransactionTypeStr)){
                    return TransactionTypeStr;
                }
                return TransactionTypeStr;
            }

            public void setTransactionTypeStr(String TransactionTypeStr) {
                this.TransactionTypeStr = TransactionTypeStr;
            }

            public String getTransactionDate() {
                return TransactionDate;
            }

            public void setTransactionDate(String TransactionDate) {
                this.TransactionDate = TransactionDate;
            }

            public int getTransactionBean() {
                return TransactionBean;
            }

            public void setTransactionBean(int TransactionBean) {
                this.TransactionBean = TransactionBean;
            }

            public float getTransactionMoney() {
                return TransactionMoney;
            }

            public void setTransactionMoney(float TransactionMoney) {
                this.TransactionMoney = TransactionMoney;
            }

            public String getTransactionDateStr() {
                return TransactionDateStr;
            }

            public void setTransactionDateStr(String TransactionDateStr) {
                this.TransactionDateStr = TransactionDateStr;
            }

            public int getOrderType() {
                return OrderType;
            }

            public void setOrderType(int OrderType) {
                this.OrderType = OrderType;
            }

            public String getPaymentName() {
                return PaymentName;
            }

            public void setPaymentName(String PaymentName) {
                this.PaymentName = PaymentName;
            }
        }
    }
}
