/*
 * Carries a payment request (title, description, notify and return URL strings, an amount, an
 * order key and a nested order record) and lets Android pass it between components as a Parcel.
 * Each class writes its fields in a fixed sequence in writeToParcel, and its Parcel constructor
 * reads them back in that same sequence, because a Parcel stores values by position rather than by
 * name. The static CREATOR of each class is what Android calls to rebuild an instance, and it
 * hands the Parcel to the protected constructor. Fields left out of both sides, including the
 * nested Order, come back null after a round trip.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SavePayModeBean implements Parcelable {

    public String Title;
    public String Desc;
    public String NotifyUrl;
    public String ReturnUrl;
    public double PayAmount;
    /**
     * Neither writeToParcel nor the Parcel constructor touches this field, so a copy rebuilt
     * through CREATOR has a null Order even when the sender set one.
     */
    public OrderBean Order;
    public String OrderKey;

    /**
     * Reads the six parceled fields in exactly the order writeToParcel writes them. Moving a read
     * on one side without moving the matching write on the other shifts every later value, so a
     * double could be taken from bytes that were written as a string. This is the only constructor
     * declared, so instances come from CREATOR or from code that is allowed to call a protected
     * constructor.
     */
    protected SavePayModeBean(Parcel in) {
        Title = in.readString();
        Desc = in.readString();
        NotifyUrl = in.readString();
        ReturnUrl = in.readString();
        // The amount travels as a binary double, so decimal values such as 0.1 are not held
        // exactly.
        PayAmount = in.readDouble();
        OrderKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(Desc);
        dest.writeString(NotifyUrl);
        dest.writeString(ReturnUrl);
        dest.writeDouble(PayAmount);
        dest.writeString(OrderKey);
    }

    /**
     * Returns 0 because neither class puts file descriptors into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up a public static field with exactly this name on each Parcelable to rebuild
     * objects from a Parcel, for example when reading Intent extras.
     */
    public static final Creator<SavePayModeBean> CREATOR = new Creator<SavePayModeBean>() {
        @Override
        public SavePayModeBean createFromParcel(Parcel in) {
            return new SavePayModeBean(in);
        }

        @Override
        public SavePayModeBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework then fills when
            // it reads a Parcelable array.
            return new SavePayModeBean[size];
        }
    };


    /**
     * Nested order record that is parceled on its own and follows the same positional read and
     * write rule as the outer class.
     */
    public static class OrderBean implements Parcelable {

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
        /**
         * These seven Object fields, User through PickupType, are neither written nor read, so
         * each one is null in an OrderBean rebuilt from a parcel.
         */
        public Object User;
        public Object PaidDate;
        public Object CheckoutAttributesXml;
        public Object CheckoutAttributeDescription;
        public Object IsInvoice;
        public Object IsBean;
        public Object PickupType;
        public double PrePaidAmount;
        public double OrderExpensesFees;
        public boolean GiftBeansWereAdded;

        /**
         * Mirrors writeToParcel field by field, using each type's own reader for ints, doubles and
         * strings.
         */
        protected OrderBean(Parcel in) {
            OrderId = in.readString();
            UserId = in.readString();
            OrderType = in.readInt();
            OrderCode = in.readString();
            OrderSource = in.readInt();
            CompanyId = in.readInt();
            CityId = in.readInt();
            City = in.readString();
            Address = in.readString();
            State = in.readInt();
            Progress = in.readInt();
            Money = in.readDouble();
            Beans = in.readInt();
            GiftBeans = in.readInt();
            GiftMoney = in.readDouble();
            EvaluationBeans = in.readInt();
            CreateDate = in.readString();
            Remark = in.readString();
            PaymentStatus = in.readInt();
            ShippingStatus = in.readInt();
            ReportCompletionProgress = in.readString();
            SourceType = in.readInt();
            StandardPrice = in.readDouble();
            // Each boolean is read from one byte, and any non-zero byte becomes true.
            StandardPriceFromAdmin = in.readByte() != 0;
            IsFree = in.readByte() != 0;
            OrderSubtotalInclTax = in.readDouble();
            OrderSubtotalExclTax = in.readDouble();
            OrderSubTotalDiscountInclTax = in.readDouble();
            OrderSubTotalDiscountExclTax = in.readDouble();
            OrderShippingInclTax = in.readDouble();
            OrderShippingExclTax = in.readDouble();
            PaymentMethodAdditionalFeeInclTax = in.readDouble();
            PaymentMethodAdditionalFeeExclTax = in.readDouble();
            TaxRates = in.readString();
            OrderTax = in.readDouble();
            OrderDiscount = in.readDouble();
            OrderTotal = in.readDouble();
            BillingAddressId = in.readInt();
            RewardPointsWereAdded = in.readByte() != 0;
            Deleted = in.readByte() != 0;
            RefundedAmount = in.readDouble();
            PaymentMethodSystemName = in.readString();
            CustomValuesXml = in.readString();
            PrePaidAmount = in.readDouble();
            OrderExpensesFees = in.readDouble();
            GiftBeansWereAdded = in.readByte() != 0;
        }

        /**
         * Adding a field means adding its write here and its read at the same position in the
         * constructor. Appending to the end on both sides keeps every earlier position unchanged.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(OrderId);
            dest.writeString(UserId);
            dest.writeInt(OrderType);
            dest.writeString(OrderCode);
            dest.writeInt(OrderSource);
            dest.writeInt(CompanyId);
            dest.writeInt(CityId);
            dest.writeString(City);
            dest.writeString(Address);
            dest.writeInt(State);
            dest.writeInt(Progress);
            dest.writeDouble(Money);
            dest.writeInt(Beans);
            dest.writeInt(GiftBeans);
            dest.writeDouble(GiftMoney);
            dest.writeInt(EvaluationBeans);
            dest.writeString(CreateDate);
            dest.writeString(Remark);
            dest.writeInt(PaymentStatus);
            dest.writeInt(ShippingStatus);
            dest.writeString(ReportCompletionProgress);
            dest.writeInt(SourceType);
            dest.writeDouble(StandardPrice);
            // Booleans go out as byte 1 for true and 0 for false, which matches the != 0 test on
            // read.
            dest.writeByte((byte) (StandardPriceFromAdmin ? 1 : 0));
            dest.writeByte((byte) (IsFree ? 1 : 0));
            dest.writeDouble(OrderSubtotalInclTax);
            dest.writeDouble(OrderSubtotalExclTax);
            dest.writeDouble(OrderSubTotalDiscountInclTax);
            dest.writeDouble(OrderSubTotalDiscountExclTax);
            dest.writeDouble(OrderShippingInclTax);
            dest.writeDouble(OrderShippingExclTax);
            dest.writeDouble(PaymentMethodAdditionalFeeInclTax);
            dest.writeDouble(PaymentMethodAdditionalFeeExclTax);
            dest.writeString(TaxRates);
            dest.writeDouble(OrderTax);
            dest.writeDouble(OrderDiscount);
            dest.writeDouble(OrderTotal);
            dest.writeInt(BillingAddressId);
            dest.writeByte((byte) (RewardPointsWereAdded ? 1 : 0));
            dest.writeByte((byte) (Deleted ? 1 : 0));
            dest.writeDouble(RefundedAmount);
            dest.writeString(PaymentMethodSystemName);
            dest.writeString(CustomValuesXml);
            dest.writeDouble(PrePaidAmount);
            dest.writeDouble(OrderExpensesFees);
            dest.writeByte((byte) (GiftBeansWereAdded ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds an OrderBean when one is read from a parcel on its own or as part of a typed
         * array.
         */
        public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
            @Override
            public OrderBean createFromParcel(Parcel in) {
                return new OrderBean(in);
            }

            @Override
            public OrderBean[] newArray(int size) {
                return new OrderBean[size];
            }
        };
    }
}
