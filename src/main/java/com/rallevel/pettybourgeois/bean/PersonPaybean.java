/*
 * Holds a payment response: an envelope with Success, Msg and Errors around a DataBean of order
 * and payment flags, which may in turn carry a RedirectPayInfoBean with an amount, text and
 * callback addresses. Unlike the other beans, the fields are private, so all access goes through
 * the accessor pairs. The outer bean, DataBean and RedirectPayInfoBean all implement Serializable,
 * so the whole object graph can be written with Java serialization as long as the values held in
 * the Object and List fields are themselves serializable at runtime.
 */
package com.rallevel.pettybourgeois.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization compatibility rests on a JVM-computed serialVersionUID, which changes when fields
 * are added, removed or retyped, and then earlier serialized forms no longer read back.
 */
public class PersonPaybean implements Serializable {

    private DataBean Data;
    private String Msg;
    private Object DataType;
    private List<?> Errors;
    private boolean Success;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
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
     * Must be Serializable because the outer bean holds it in a non-transient field; otherwise
     * writing the outer object throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private Object Error;
        /**
         * ResultCode reads 0 when never set, the same as an explicit 0.
         */
        private int ResultCode;
        private String Eid;
        private boolean IsSettingPayPwd;
        private boolean NoEnoughBean;
        private boolean ExistOrder;
        /**
         * Error, PayCode and PaymentViewComponentName are Object, so Java serialization of this
         * bean fails if any of them holds a non-serializable value.
         */
        private Object PayCode;
        private boolean IsRequestPaymentInfo;
        /**
         * The flag and RedirectPayInfo are set independently; nothing here makes RedirectPayInfo
         * non-null when the flag is true, so readers must check for null.
         */
        private boolean IsRedirectPay;
        private RedirectPayInfoBean RedirectPayInfo;
        /**
         * Likewise, IsOthersPaying being true does not guarantee a non-null OthersPayingUrl.
         */
        private boolean IsOthersPaying;
        private int UseBean;
        private String OrderTitle;
        private String OthersPayingUrl;
        private boolean IsRePayment;
        private int OrderType;
        private String OrderId;

        private Object PaymentViewComponentName;

        public Object getPaymentViewComponentName() {
            return PaymentViewComponentName;
        }

        /**
         * The parameter differs from the field only in case, so the bare name on the left resolves
         * to the field and no this qualifier is needed; giving the parameter the field's exact
         * name would make this a self-assignment that leaves the field unchanged.
         */
        public void setPaymentViewComponentName(Object paymentViewComponentName) {
            PaymentViewComponentName = paymentViewComponentName;
        }

        public boolean isIsRePayment() {
            return IsRePayment;
        }

        public void setIsRePayment(boolean IsRePayment) {
            this.IsRePayment = IsRePayment;
        }

        public String getOrderId() {
            return OrderId;
        }

        /**
         * Relies on the same case difference between parameter and field as
         * setPaymentViewComponentName.
         */
        public void setOrderId(String orderId) {
            OrderId = orderId;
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

        public void setEid(String eid) {
            Eid = eid;
        }

        public int getOrderType() {
            return OrderType;
        }

        public void setOrderType(int orderType) {
            OrderType = orderType;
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


        /**
         * Serializable for the same reason as DataBean, since DataBean holds it in a non-transient
         * field.
         */
        public static class RedirectPayInfoBean implements Serializable {

            /**
             * PayAmount : 10.0
             * Title : 个人企业评估预订
             * Desc : 个人企业评估预订,n
             * NotifyUrl : http://localhost:82/Services/ServiceForWebsite.ashx/AlipayNotify/1
             * ReturnUrl : http://localhost:82/Payment/Alipay/0/Result/0.htm
             */

            private double PayAmount;
            private String Title;
            private String Desc;
            private String NotifyUrl;
            private String ReturnUrl;
            /**
             * OrderKey does not appear in the sample above, so it stays null whenever the source
             * omits it.
             */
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
             * PayAmount is a double; the sample's 10.0 is exact, but an amount like 0.1 is a
             * binary approximation, so formatting or comparing it needs care.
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
