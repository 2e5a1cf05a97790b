/*
 * Models the reply to a sub-account purchase request. Top-level Success, Msg, DataType and Errors
 * sit beside a nested DataBean with the order details, which may in turn hold a
 * RedirectPayInfoBean. Every accessor is a plain get and set pair with no validation, so values
 * come back exactly as stored. Boolean fields whose names start with Is get getters named isIs...,
 * such as isIsRePayment.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

/**
 * Describe：购买子账户bean
 */
public class BaySubBean {

    /**
     * Success : true
     * Data : {"Eid":"b0d8e62983e44b9691cd1ad7d097c386","ResultCode":1,"OrderType":32,"Error":null,"IsSettingPayPwd":true,"NoEnoughBean":false,"ExistOrder":false,"PaymentViewComponentName":null,"PayCode":null,"OrderId":"00000000-0000-0000-0000-000000000000","IsRequestPaymentInfo":true,"IsRePayment":false,"IsRedirectPay":false,"RedirectPayInfo":null,"IsOthersPaying":false,"OthersPayingUrl":null,"UseBean":0,"LastEnterpriseBean":0,"LastUserBean":0,"OrderTitle":null}
     * Msg : null
     * DataType : null
     * Errors : []
     */

    private boolean Success;
    /**
     * Nested order result; it is null until set, so check it before reading any DataBean field.
     */
    private DataBean Data;
    private String Msg;
    /**
     * Typed as Object because the sample shows only null; a caller has to cast whatever is stored.
     */
    private Object DataType;
    /**
     * Wildcard list: elements read back as Object, and only null can be added through this
     * reference.
     */
    private List<?> Errors;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    /**
     * Returns the stored DataBean instance itself, so changes made through it are seen by every
     * holder of this object.
     */
    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public Object getDataType() {
        return DataType;
    }

    public void setDataType(Object DataType) {
        this.DataType = DataType;
    }

    /**
     * Returns the stored list, which is null rather than empty if none was set.
     */
    public List<?> getErrors() {
        return Errors;
    }

    public void setErrors(List<?> Errors) {
        this.Errors = Errors;
    }

    /**
     * Static nested class, so it can be created without an enclosing BaySubBean. Its fields match
     * BeanPayResultBean.DataBean one for one, but the two are separate types and cannot be
     * assigned to each other.
     */
    public static class DataBean {
        /**
         * Eid : b0d8e62983e44b9691cd1ad7d097c386
         * ResultCode : 1
         * OrderType : 32
         * Error : null
         * IsSettingPayPwd : true
         * NoEnoughBean : false
         * ExistOrder : false
         * PaymentViewComponentName : null
         * PayCode : null
         * OrderId : 00000000-0000-0000-0000-000000000000
         * IsRequestPaymentInfo : true
         * IsRePayment : false
         * IsRedirectPay : false
         * RedirectPayInfo : null
         * IsOthersPaying : false
         * OthersPayingUrl : null
         * UseBean : 0
         * LastEnterpriseBean : 0
         * LastUserBean : 0
         * OrderTitle : null
         */

        private String Eid;
        /**
         * ResultCode and OrderType are plain ints with no range check; any value stored is
         * returned unchanged.
         */
        private int ResultCode;
        private int OrderType;
        /**
         * Error, PaymentViewComponentName and PayCode are typed Object since the sample shows only
         * null for them; reading one needs a cast to its actual type.
         */
        private Object Error;
        /**
         * IsSettingPayPwd, NoEnoughBean and ExistOrder read as false when never set.
         */
        private boolean IsSettingPayPwd;
        private boolean NoEnoughBean;
        private boolean ExistOrder;
        private Object PaymentViewComponentName;
        private Object PayCode;
        private String OrderId;
        private boolean IsRequestPaymentInfo;
        private boolean IsRePayment;
        private boolean IsRedirectPay;
        /**
         * May be null, as in the sample reply, even when the surrounding DataBean is present.
         */
        private RedirectPayInfoBean RedirectPayInfo;
        private boolean IsOthersPaying;
        private String OthersPayingUrl;
        /**
         * UseBean, LastEnterpriseBean and LastUserBean are ints, so they cannot hold fractional
         * amounts.
         */
        private int UseBean;
        private int LastEnterpriseBean;
        private int LastUserBean;
        private String OrderTitle;

        public Object getPaymentViewComponentName() {
            return PaymentViewComponentName;
        }

        public void setPaymentViewComponentName(Object PaymentViewComponentName) {
            this.PaymentViewComponentName = PaymentViewComponentName;
        }

        public boolean isIsRePayment() {
            return IsRePayment;
        }

        public void setIsRePayment(boolean IsRePayment) {
            this.IsRePayment = IsRePayment;
        }

        /**
         * Returns the OrderId string as stored; no parsing or format check is done.
         */
        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String OrderId) {
            this.OrderId = OrderId;
        }

        public Object getError() {
            return Error;
        }

        public void setError(Object Error) {
            this.Error = Error;
        }

        public int getResultCode() {
            return ResultCode;
        }

        public void setResultCode(int ResultCode) {
            this.ResultCode = ResultCode;
        }

        public boolean isIsSettingPayPwd() {
            return IsSettingPayPwd;
        }

        public void setIsSettingPayPwd(boolean IsSettingPayPwd) {
            this.IsSettingPayPwd = IsSettingPayPwd;
        }

        public boolean isNoEnoughBean() {
            return NoEnoughBean;
        }

        public void setNoEnoughBean(boolean NoEnoughBean) {
            this.NoEnoughBean = NoEnoughBean;
        }

        public boolean isExistOrder() {
            return ExistOrder;
        }

        public void setExistOrder(boolean ExistOrder) {
            this.ExistOrder = ExistOrder;
        }

        public Object getPayCode() {
            return PayCode;
        }

        public void setPayCode(Object PayCode) {
            this.PayCode = PayCode;
        }

        public String getEid() {
            return Eid;
        }

        public void setEid(String Eid) {
            this.Eid = Eid;
        }

        public int getOrderType() {
            return OrderType;
        }

        public void setOrderType(int OrderType) {
            this.OrderType = OrderType;
        }

        public boolean isIsRequestPaymentInfo() {
            return IsRequestPaymentInfo;
        }

        public void setIsRequestPaymentInfo(boolean IsRequestPaymentInfo) {
            this.IsRequestPaymentInfo = IsRequestPaymentInfo;
        }

        /**
         * This flag and the RedirectPayInfo object are separate fields, and nothing here keeps
         * them consistent with each other.
         */
        public boolean isIsRedirectPay() {
            return IsRedirectPay;
        }

        public void setIsRedirectPay(boolean IsRedirectPay) {
            this.IsRedirectPay = IsRedirectPay;
        }

        /**
         * Returns null when no redirect info was set, so a chained call such as
         * getRedirectPayInfo().getPayAmount() needs a null check first.
         */
        public RedirectPayInfoBean getRedirectPayInfo() {
            return RedirectPayInfo;
        }

        public void setRedirectPayInfo(RedirectPayInfoBean RedirectPayInfo) {
            this.RedirectPayInfo = RedirectPayInfo;
        }

        public boolean isIsOthersPaying() {
            return IsOthersPaying;
        }

        public void setIsOthersPaying(boolean IsOthersPaying) {
            this.IsOthersPaying = IsOthersPaying;
        }

        public int getUseBean() {
            return UseBean;
        }

        public void setUseBean(int UseBean) {
            this.UseBean = UseBean;
        }

        public String getOrderTitle() {
            return OrderTitle;
        }

        public void setOrderTitle(String OrderTitle) {
            this.OrderTitle = OrderTitle;
        }

        /**
         * Plain string with no format check; null when unset.
         */
        public String getOthersPayingUrl() {
            return OthersPayingUrl;
        }

        public void setOthersPayingUrl(String OthersPayingUrl) {
            this.OthersPayingUrl = OthersPayingUrl;
        }

        public int getLastEnterpriseBean() {
            return LastEnterpriseBean;
        }

        public void setLastEnterpriseBean(int LastEnterpriseBean) {
            this.LastEnterpriseBean = LastEnterpriseBean;
        }

        public int getLastUserBean() {
            return LastUserBean;
        }

        public void setLastUserBean(int LastUserBean) {
            this.LastUserBean = LastUserBean;
        }

        /**
         * Static nested holder for the redirect payment details; every field is null or 0.0 until
         * set.
         */
        public static class RedirectPayInfoBean {

            /**
             * Title : null
             * Desc : null
             * NotifyUrl : null
             * ReturnUrl : null
             * PayAmount : 0.0
             * OrderKey : null
             */

            private String Title;
            private String Desc;
            private String NotifyUrl;
            private String ReturnUrl;
            /**
             * The only numeric field here; as a double it reads 0.0 when never set.
             */
            private double PayAmount;
            private String OrderKey;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getDesc() {
                return Desc;
            }

            public void setDesc(String Desc) {
                this.Desc = Desc;
            }

            public String getNotifyUrl() {
                return NotifyUrl;
            }

            public void setNotifyUrl(String NotifyUrl) {
                this.NotifyUrl = NotifyUrl;
            }

            public String getReturnUrl() {
                return ReturnUrl;
            }

            public void setReturnUrl(String ReturnUrl) {
                this.ReturnUrl = ReturnUrl;
            }

            /**
             * Returns the stored double unchanged, with no rounding.
             */
            public double getPayAmount() {
                return PayAmount;
            }

            public void setPayAmount(double PayAmount) {
                this.PayAmount = PayAmount;
            }

            public String getOrderKey() {
                return OrderKey;
            }

            public void setOrderKey(String OrderKey) {
                this.OrderKey = OrderKey;
            }
        }
    }
}
