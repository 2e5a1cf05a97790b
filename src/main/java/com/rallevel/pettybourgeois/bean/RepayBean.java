/*
 * Models a result envelope: a success flag, message, data type, error list and one DataBean
 * payload of order and payment fields, which can itself carry a RedirectPayInfoBean. All three
 * classes implement Serializable, and their getters and setters store and return values unchanged,
 * so the whole tree can go through Java serialization when every held value allows it. Nothing
 * computes or validates; unset booleans read false, ints 0 and references null.
 */
package com.rallevel.pettybourgeois.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's structure. Adding,
 * removing or retyping a field changes it and makes earlier serialized instances fail to load with
 * InvalidClassException.
 */
public class RepayBean implements Serializable{

    private boolean Success;
    private DataBean Data;
    private String Msg;
    /**
     * DataType and Errors can hold values of any class; serializing the bean throws
     * NotSerializableException if either refers to an object whose class does not implement
     * Serializable.
     */
    private Object DataType;
    private List<?> Errors;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        // The parameter has the field's name, so this. is what makes the assignment reach the
        // field; the same holds for each setter in this file that uses this.
        this.Success = Success;
    }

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

    public List<?> getErrors() {
        return Errors;
    }

    public void setErrors(List<?> Errors) {
        this.Errors = Errors;
    }

    /**
     * Static nested class that implements Serializable itself, so it can be created and serialized
     * without a RepayBean; when the outer bean is serialized, this object is written along with it
     * through the Data field.
     */
    public static class DataBean implements Serializable{

        private String OrderId;
        private boolean ExistOrder;
        /**
         * PayCode, Error and PaymentViewComponentName are Object, so any value fits, and callers
         * must check the type before casting.
         */
        private Object PayCode;
        private String Eid;
        private int OrderType;
        private boolean IsRequestPaymentInfo;
        private boolean IsRedirectPay;
        private RedirectPayInfoBean RedirectPayInfo;
        private boolean IsOthersPaying;
        /**
         * UseBean and the two LastEnterpriseBean and LastUserBean counts are ints, unlike the
         * double bean amounts in SaveAssessPackageBean. Copying one of those doubles in needs a
         * cast that truncates; for example, (int) 2.7 gives 2.
         */
        private int UseBean;
        private String OrderTitle;
        private String OthersPayingUrl;
        private int LastEnterpriseBean;
        private int LastUserBean;
        private boolean NoEnoughBean;
        private Object Error;
        private int ResultCode;
        private boolean IsSettingPayPwd;
        private Object PaymentViewComponentName;
        private boolean IsRePayment;

        public Object getPaymentViewComponentName() {
            return PaymentViewComponentName;
        }

        public void setPaymentViewComponentName(Object paymentViewComponentName) {
            PaymentViewComponentName = paymentViewComponentName;
        }

        /**
         * Boolean fields named Is... get accessors named isIs..., such as isIsRePayment; renaming
         * one changes the property name that JavaBeans introspection reports.
         */
        public boolean isIsRePayment() {
            return IsRePayment;
        }

        /**
         * Here the parameter name differs from the field by case, so no this. is needed. Giving it
         * the field's exact name without adding this. would leave the field unchanged.
         */
        public void setIsRePayment(boolean isRePayment) {
            IsRePayment = isRePayment;
        }

        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String OrderId) {
            this.OrderId = OrderId;
        }

        public Object getError() {
            return Error;
        }

        public void setError(Object error) {
            Error = error;
        }

        public int getResultCode() {
            return ResultCode;
        }

        public void setResultCode(int resultCode) {
            ResultCode = resultCode;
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

        public boolean isIsRedirectPay() {
            return IsRedirectPay;
        }

        public void setIsRedirectPay(boolean IsRedirectPay) {
            this.IsRedirectPay = IsRedirectPay;
        }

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
         * Nested two levels deep and static, so it is built as new
         * RepayBean.DataBean.RedirectPayInfoBean() and attached with setRedirectPayInfo. It is
         * null until then, so getRedirectPayInfo().getPayAmount() throws NullPointerException on a
         * DataBean without one.
         */
        public static class RedirectPayInfoBean implements Serializable{

            private String Title;
            private String Desc;
            private String NotifyUrl;
            private String ReturnUrl;
            /**
             * PayAmount is a binary double, so a value such as 0.1 is stored approximately;
             * showing or comparing it exactly needs rounding, for example through
             * BigDecimal.valueOf.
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
