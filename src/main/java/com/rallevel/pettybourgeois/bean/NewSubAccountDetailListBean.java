/*
 * Models a response that lists sub-account transaction records. The outer object carries a success
 * flag, a message, a loosely typed DataType and an errors list, and DataBean holds a count, a
 * total amount and the record list. Each ListBean is one record with order, user, price and
 * payment-method data, plus an optional AdujstInfoclass holding after-adjustment amounts and
 * feedback. Every accessor reads or writes one field, except ListBean.getBuildArea, which passes
 * the stored text through DateUtil.trimNeedlessZero. No setter returns a value.
 */
package com.rallevel.pettybourgeois.bean;

import com.rallevel.pettybourgeois.util.DateUtil;

import java.util.List;

/**
 * Unlike NewDetail this does not extend BaseResponse; it declares its own Success and Msg fields,
 * and nothing ties Data to Success.
 */
public class NewSubAccountDetailListBean {

    private DataBean Data;
    private boolean Success;
    private String Msg;
    /**
     * DataType is a bare Object and Errors a wildcard list, so a caller needs a cast to use either
     * value beyond its Object methods.
     */
    private Object DataType;
    private List<?> Errors;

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

    public Object getDataType() {
        return DataType;
    }

    public void setDataType(Object dataType) {
        DataType = dataType;
    }

    public List<?> getErrors() {
        return Errors;
    }

    public void setErrors(List<?> errors) {
        Errors = errors;
    }

    public static class DataBean {

        /**
         * Count and TotalAmount are stored separately from the list; nothing here checks Count
         * against the list's size or TotalAmount against the entries' amounts.
         */
        private int Count;
        private double TotalAmount;
        /**
         * The field named List does not hide the java.util.List type, because Java keeps type
         * names and field names apart; getList returns this same reference without copying.
         */
        private List<ListBean> List;


        public double getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            TotalAmount = totalAmount;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> list) {
            List = list;
        }

        public static class ListBean {

            private String EId;
            private String FullName;
            /**
             * Stored as text here, unlike the double in NewDetail, so no number-to-text step
             * happens before getBuildArea.
             */
            private String BuildArea;
            private String OrderCode;
            private int OrderType;
            /**
             * The amount is text while TransantionBean and TransantionMoney are doubles, so the
             * three are not kept in step by this class.
             */
            private String TransantionAmount;
            private double TransantionBean;
            private double TransantionMoney;
            /**
             * Boxed Integer fields, unlike the primitive OrderType, can hold null; unboxing null
             * into an int throws a NullPointerException, so callers should test before comparing
             * with ==.
             */
            private Integer OrderStatus;
            private String TransactionDate;
            private String UserId;

            private String UserName;
            private String NickName;

            /**
             * Null when a record carries no adjustment; callers must check before reading its
             * amounts.
             */
            private AdujstInfoclass AdujstInfo;
            private Integer ExpectedPriceType;

            private String PaymentMethodSystemName;

            private double UnitPrice;
            private double TaxPrice;
            private double TotalPrice;
            private double NetPrice;

            public String getFullName() {
                return FullName;
            }

            public void setFullName(String fullName) {
                FullName = fullName;
            }

            /**
             * Returns whatever DateUtil.trimNeedlessZero makes of the stored text. That text goes
             * straight in, so a value such as "120.50" is passed exactly as it was set.
             */
            public String getBuildArea() {
                return DateUtil.trimNeedlessZero(BuildArea);
            }

            public void setBuildArea(String buildArea) {
                BuildArea = buildArea;
            }

            public double getUnitPrice() {
                return UnitPrice;
            }

            public void setUnitPrice(double unitPrice) {
                UnitPrice = unitPrice;
            }

            public double getTotalPrice() {
                return TotalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                TotalPrice = totalPrice;
            }

            public double getNetPrice() {
                return NetPrice;
            }

            public void setNetPrice(double netPrice) {
                NetPrice = netPrice;
            }

            public double getTaxPrice() {
                return TaxPrice;
            }

            public void setTaxPrice(double taxPrice) {
                TaxPrice = taxPrice;
            }

            public String getOrderCode() {
                return OrderCode;
            }

            public void setOrderCode(String orderCode) {
                OrderCode = orderCode;
            }

            public String getPaymentMethodSystemName() {
                return PaymentMethodSystemName;
            }

            public void setPaymentMethodSystemName(String paymentMethodSystemName) {
                PaymentMethodSystemName = paymentMethodSystemName;
            }

            public int getOrderType() {
                return OrderType;
            }

            public void setOrderType(int orderType) {
                OrderType = orderType;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String userName) {
                UserName = userName;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String nickName) {
                NickName = nickName;
            }

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String userId) {
                UserId = userId;
            }

            public String getTransactionDate() {
                return TransactionDate;
            }

            public void setTransactionDate(String transactionDate) {
                TransactionDate = transactionDate;
            }

            public double getTransantionBean() {
                return TransantionBean;
            }

            public void setTransantionBean(double transantionBean) {
                TransantionBean = transantionBean;
            }

            public double getTransantionMoney() {
                return TransantionMoney;
            }

            public void setTransantionMoney(double transantionMoney) {
                TransantionMoney = transantionMoney;
            }

            /**
             * Can return null, see the boxed fields above.
             */
            public Integer getOrderStatus() {
                return OrderStatus;
            }

            public void setOrderStatus(Integer orderStatus) {
                OrderStatus = orderStatus;
            }

            public AdujstInfoclass getAdujstInfo() {
                return AdujstInfo;
            }

            public void setAdujstInfo(AdujstInfoclass adujstInfo) {
                AdujstInfo = adujstInfo;
            }

            /**
             * Like OrderStatus, this can be null rather than 0 when no value was set.
             */
            public Integer getExpectedPriceType() {
                return ExpectedPriceType;
            }

            public void setExpectedPriceType(Integer expectedPriceType) {
                ExpectedPriceType = expectedPriceType;
            }

            public String getEId() {
                return EId;
            }

            public void setEId(String EId) {
                this.EId = EId;
            }

            public String getTransantionAmount() {
                return TransantionAmount;
            }

            public void setTransantionAmount(String transantionAmount) {
                TransantionAmount = transantionAmount;
            }

            /**
             * Holds values that sit beside the record's UnitPrice, TaxPrice, TotalPrice and
             * NetPrice; nothing here derives the After amounts from those or checks them against
             * each other.
             */
            public static class AdujstInfoclass {
                private double AfterNetAmount;
                private double AfterTaxPrice;
                private double AfterTotalAmount;
                private double AfterUnitPrice;
                private String FeedbackDate;
                private String FeedbackRemark;
                private String Remark;
                /**
                 * Boxed, so an unset status reads as null rather than 0.
                 */
                private Integer Status;

                public String getFeedbackRemark() {
                    return FeedbackRemark;
                }

                public void setFeedbackRemark(String feedbackRemark) {
                    FeedbackRemark = feedbackRemark;
                }

                public String getFeedbackDate() {
                    return FeedbackDate;
                }

                public void setFeedbackDate(String feedbackDate) {
                    FeedbackDate = feedbackDate;
                }

                /**
                 * Returns the boxed status, which may be null; comparing it with == against
                 * another Integer compares references, not values.
                 */
                public Integer getStatus() {
                    return Status;
                }

                public void setStatus(Integer status) {
                    Status = status;
                }

                public double getAfterUnitPrice() {
                    return AfterUnitPrice;
                }

                public void setAfterUnitPrice(double afterUnitPrice) {
                    AfterUnitPrice = afterUnitPrice;
                }

                public double getAfterTotalAmount() {
                    return AfterTotalAmount;
                }

                public void setAfterTotalAmount(double afterTotalAmount) {
                    AfterTotalAmount = afterTotalAmount;
                }

                public double getAfterTaxPrice() {
                    return AfterTaxPrice;
                }

                public void setAfterTaxPrice(double afterTaxPrice) {
                    AfterTaxPrice = afterTaxPrice;
                }

                public double getAfterNetAmount() {
                    return AfterNetAmount;
                }

                public void setAfterNetAmount(double afterNetAmount) {
                    AfterNetAmount = afterNetAmount;
                }

                /**
                 * This Remark is separate from FeedbackRemark above; each has its own getter and
                 * setter.
                 */
                public String getRemark() {
                    return Remark;
                }

                public void setRemark(String remark) {
                    Remark = remark;
                }
            }
        }
    }
}
