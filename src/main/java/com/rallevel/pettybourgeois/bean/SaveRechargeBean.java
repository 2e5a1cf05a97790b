/*
 * Holds a response with a success flag, a message, a payload and an error list, and its payload
 * repeats the payment fields of SavePayModeBean along with a nested order. Nothing here serializes
 * or validates anything: the fields are public, are filled from outside, and any field left unset
 * keeps its Java default of null, 0, 0.0 or false.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class SaveRechargeBean {

    /**
     * Typed as Object, so the message must be checked and cast before it is used as text.
     */
    public Object Msg;
    public boolean Success;
    public DataBean Data;
    /**
     * A wildcard list, so callers must cast each element because no element type is fixed here.
     */
    public List<?> Errors;

    public static class DataBean {

        public String Title;
        public String Desc;
        public String NotifyUrl;
        public String ReturnUrl;
        public double PayAmount;
        public OrderBean Order;
        public String OrderKey;

        public static class OrderBean {

            public String OrderId;
            public String UserId;
            public int OrderType;
            public String OrderCode;
            public int OrderSource;
            public int CompanyId;
            public int CityId;
            public String City;
            public String Address;
            public int State;
            public int Progress;
            public double Money;
            public int Beans;
            public int GiftBeans;
            public double GiftMoney;
            public int EvaluationBeans;
            public String CreateDate;
            public String Remark;
            public int PaymentStatus;
            public int ShippingStatus;
            public String ReportCompletionProgress;
            public int SourceType;
            public double StandardPrice;
            public boolean StandardPriceFromAdmin;
            public boolean IsFree;
            public double OrderSubtotalInclTax;
            public double OrderSubtotalExclTax;
            public double OrderSubTotalDiscountInclTax;
            public double OrderSubTotalDiscountExclTax;
            public double OrderShippingInclTax;
            public double OrderShippingExclTax;
            public double PaymentMethodAdditionalFeeInclTax;
            public double PaymentMethodAdditionalFeeExclTax;
            public String TaxRates;
            public double OrderTax;
            public double OrderDiscount;
            public double OrderTotal;
            public int BillingAddressId;
            public boolean RewardPointsWereAdded;
            public boolean Deleted;
            public double RefundedAmount;
            public String PaymentMethodSystemName;
            public String CustomValuesXml;
            public Object User;
            public Object PaidDate;
            /**
             * Unlike SavePayModeBean.OrderBean, these two are String and IsInvoice, IsBean and
             * PickupType are int, so copying between the two order types needs a conversion for
             * these five fields.
             */
            public String CheckoutAttributesXml;
            public String CheckoutAttributeDescription;
            public int IsInvoice;
            public int IsBean;
            public int PickupType;
            public double PrePaidAmount;
            public double OrderExpensesFees;
            public boolean GiftBeansWereAdded;
        }
    }
}
