/*
 * Holds the result of creating an order: a Success flag, Msg, Errors and a DataBean with the
 * amount to pay, title and description text, two URLs, an OrderKey and the full OrderBean. All
 * fields are public and there are no methods, so values are read and written directly.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class CreateBillBean {
    
    public boolean Success;

    public Object Msg;

    public DataBean Data;

    public List<?> Errors;

    public static class DataBean {
        public double PayAmount; // 实付款
        public OrderBean Order;
        public String Title;
        public String Desc;
        /**
         * ReturnUrl and NotifyUrl are kept as plain strings; nothing here checks their form.
         */
        public String ReturnUrl;
        public String NotifyUrl;
        public String OrderKey;

        /**
         * Mirrors one order record with money values as doubles; totals such as OrderTotal are
         * stored as given, not summed here from the subtotal, shipping, tax and discount fields.
         */
        public static class OrderBean {

            public String OrderId;
            public String OrderCode;
            public double Money;
            public String PaymentMethodSystemName;
            public String CreateDate;
            public int PaymentStatus;
            public int ShippingStatus;
            public int State;
            public double OrderSubtotalInclTax;
            public double OrderSubTotalDiscountInclTax;
            public double OrderSubtotalExclTax;
            public double OrderSubTotalDiscountExclTax;
            public double OrderShippingInclTax;
            public double OrderShippingExclTax;
            public double PaymentMethodAdditionalFeeInclTax;
            public double PaymentMethodAdditionalFeeExclTax;
            public String TaxRates;
            public double OrderTax;
            public double OrderDiscount;
            public double OrderTotal;
            public double RefundedAmount;
            public boolean RewardPointsWereAdded;
            public String CheckoutAttributeDescription;
            /**
             * CheckoutAttributesXml and CustomValuesXml hold raw text and are not parsed here.
             */
            public String CheckoutAttributesXml;
            public String CustomValuesXml;
            public boolean Deleted;
            public String UserId;
            public Object User;
            public int CompanyId;
            public int OrderSource;
            public int SourceType;
            /**
             * IsInvoice and IsBean are ints, not booleans, so any int value can be stored in them,
             * unlike IsFree and Deleted.
             */
            public int IsInvoice;
            public String Remark;
            public int IsBean;
            public int Beans;
            public double PrePaidAmount;
            public int BillingAddressId;
            public String Address;
            public int CityId;
            public String City;
            public int PickupType;
            public int EvaluationBeans;
            public String ReportCompletionProgress;
            public int Progress;
            public boolean IsFree;
            public double GiftMoney;
            public int GiftBeans;
            public double OrderExpensesFees;
            /**
             * PaidDate is Object while CreateDate is a String, so a caller must check PaidDate's
             * runtime type before using it.
             */
            public Object PaidDate;
            public double StandardPrice;
            public boolean StandardPriceFromAdmin;
            public boolean GiftBeansWereAdded;
            public int OrderType;
        }
    }
}
