/*
 * Models the reply to a bean payment. Top-level Success, Msg, DataType and Errors wrap a nested
 * DataBean with the payment state, and that DataBean may hold a RedirectPayInfoBean. All access
 * goes through plain get and set pairs that store and return values as given, with no checks or
 * conversions. Boolean fields named Is... get getters with a doubled prefix, for example
 * isIsRedirectPay.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

/**
 * Describe：体验大礼包支付结果bean
 */
public class BeanPayResultBean {

    /**
     * Success : true
     * Data : {"Eid":"360f3070885b4d258af2479b69c2d44d","ResultCode":1,"OrderType":31,"Error":null,"IsSettingPayPwd":true,"NoEnoughBean":false,"ExistOrder":false,"PaymentViewComponentName":null,"PayCode":null,"OrderId":"00000000-0000-0000-0000-000000000000","IsRequestPaymentInfo":true,"IsRePayment":false,"IsRedirectPay":false,"RedirectPayInfo":null,"IsOthersPaying":false,"OthersPayingUrl":null,"UseBean":0,"LastEnterpriseBean":0,"LastUserBean":0,"OrderTitle":null}
     * Msg : null
     * DataType : null
     * Errors : []
     */

    private boolean Success;
    /**
     * Null until set, so callers must check it before reading payment details such as getOrderId.
     */
    private DataBean Data;
    private String Msg;
    /**
     * Object-typed because the sample reply only shows null; the stored value needs a cast before
     * use.
     */
    private Object DataType;
    /**
     * Wildcard element type: items read as Object, and only null can be added through this list.
     */
    private List<?> Errors;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    /**
     * Hands back the same DataBean instance that was stored, not a copy.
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
     * May be null when never set; it is not replaced with an empty list.
     */
    public List<?> getErrors() {
        return Errors;
    }

    public void setErrors(List<?> Errors) {
        this.Errors = Errors;
    }

    /**
     * Static nested class usable without a BeanPayResultBean instance. It has the same fields as
     * BaySubBean.DataBean, but is a distinct type, so one cannot be passed where the other is
     * expected.
     */
    public static class DataBean {
        /**
         * Eid : 360f3070885b4d258af2479b69c2d44d
         * ResultCode : 1
         * OrderType : 31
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
         * ResultCode and OrderType are ints taken as given; no range or known-value check is made.
         */
        private int ResultCode;
        private int OrderType;
        /**
         * Error, PaymentViewComponentName and PayCode are plain Object because only null appears
         * for them in the sample; their real type is known only to whoever set them.
         */
        private Object Error;
        /**
         * The flags IsSettingPayPwd, NoEnoughBean and ExistOrder are false until set.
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
         * Can be null, as in the sample, even when the enclosing DataBean exists.
         */
        private RedirectPayInfoBean RedirectPayInfo;
        private boolean IsOthersPaying;
        private String OthersPayingUrl;
        /**
         * UseBean and the two LastEnterpriseBean and LastUserBean values are ints, so fractional
         * amounts are not representable.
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
         * Returns the order id string exactly as stored, with no validation.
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
         * Independent of RedirectPayInfo; nothing here keeps this flag and that object in step.
         */
        public boolean isIsRedirectPay() {
            return IsRedirectPay;
        }

        public void setIsRedirectPay(boolean IsRedirectPay) {
            this.IsRedirectPay = IsRedirectPay;
        }

        /**
         * Null when no redirect details were set, so check it before calling getters on the
         * result.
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
         * Plain string, null when unset; no format check is done.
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
         * Static nested holder for redirect payment details; its strings are null and PayAmount is
         * 0.0 until set.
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
             * Double amount that reads 0.0 when never set.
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
             * Returns the stored value as is; no rounding happens here.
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
