/*
 * Models a server reply with Success, Msg, Errors and a Data payload describing one assessment
 * order, and makes both levels Parcelable so the reply can be passed between components. DataBean
 * exposes its fields publicly but also offers setters that return the same instance, so a caller
 * can fill one with a chain of calls. Both classes write their fields in a fixed order in
 * writeToParcel and read them back in that order in the Parcel constructor, storing each boolean
 * as one byte. The outer writeToParcel nests DataBean through writeParcelable, so restoring a
 * reply rebuilds its Data through DataBean.CREATOR.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevel.pettybourgeois.util.DateUtil;

import java.util.List;

/**
 * "Msg": "",
 * "Data": {
 * ...
 * },
 * "Errors": null,
 * "Success": true
 */

public class AssessDetailBean implements Parcelable {
    /**
     * Holds the payload fields. The no-argument constructor leaves numbers at 0, booleans false
     * and strings null until they are set directly or through the chained setters.
     */
    public static class DataBean implements Parcelable {
        public double TotalPrice;
        public double APrice;
        /**
         * PriceType, ExpectedPriceType and BuyType are plain ints, and this class defines no
         * values for them.
         */
        public int PriceType;
        public String CityName;
        public double ATaxAmount;
        public int AdjustStatus;
        public String Eid;
        public int ExpectedPriceType;
        public boolean IsReport;
        public double TaxAmount;
        public String APriceOrderId;
        public String InitialEvaluationOrderId;
        public String Address;
        public String AdjustRemark;
        public boolean IsAPrice;
        public double NetAmount;
        public double ATotalPrice;
        public boolean IsPrint;
        public String FullName;
        public String PropertyRightStr;
        public String CertificateAddress;
        public int BuyType;
        public String PrintOrderId;
        public double ANetAmount;
        public int PropertyRight;
        public double Price;
        public String CPId;
        /**
         * The name is spelled ReportOrerId in the field, in setReportOrerId and in both parcel
         * methods.
         */
        public String ReportOrerId;
        public String EstimateOrderId;
        public int Purpose;
        /**
         * Kept private so that reads go through getBuildArea. The parcel code uses the field
         * directly and therefore carries the raw value.
         */
        private String BuildArea;
        public String OrderId;
        public String PurposeStr;
        public boolean IsExpired;
        public int CityId;
        public String HName;
        public boolean IsRGPrice;
        public String CName;
        public boolean IsAdjust;
        public String RGPriceOrderId;
        public String UName;
        /**
         * Like the other booleans, PendingOrder is one byte in the parcel, placed just before
         * OrderStatus.
         */
        public boolean PendingOrder;
        /**
         * OrderStatus and IsBuyReport are written at the end of the parcel.
         */
        public int OrderStatus;
        public boolean IsBuyReport;

        /**
         * Returns BuildArea passed through DateUtil.trimNeedlessZero rather than the stored
         * string, so what callers see can differ from what writeToParcel sends.
         */
        public String getBuildArea() {
            return DateUtil.trimNeedlessZero(BuildArea);
        }

        /**
         * Stores the value untouched; trimming happens only on read, through getBuildArea.
         */
        public void setBuildArea(String buildArea) {
            BuildArea = buildArea;
        }

        /**
         * Like every setter from here through setPendingOrder, this assigns one field and returns
         * this, so calls can be chained, for example new
         * DataBean().setCityId(1).setCityName(name).
         */
        public DataBean setCityName(String cityName) {
            CityName = cityName;
            return this;
        }

        public DataBean setCityId(int cityId) {
            CityId = cityId;
            return this;
        }

        public DataBean setCName(String CName) {
            this.CName = CName;
            return this;
        }

        public DataBean setUName(String UName) {
            this.UName = UName;
            return this;
        }

        public DataBean setHName(String HName) {
            this.HName = HName;
            return this;
        }

        public DataBean setFullName(String fullName) {
            FullName = fullName;
            return this;
        }

        public DataBean setAddress(String address) {
            Address = address;
            return this;
        }

        public DataBean setPrice(double price) {
            Price = price;
            return this;
        }

        public DataBean setTotalPrice(double totalPrice) {
            TotalPrice = totalPrice;
            return this;
        }

        /**
         * setAPrice is overloaded. This double version sets APrice, while the boolean version
         * further down sets IsAPrice, so setAPrice(1.0) and setAPrice(true) touch different
         * fields.
         */
        public DataBean setAPrice(double APrice) {
            this.APrice = APrice;
            return this;
        }

        public DataBean setATotalPrice(double ATotalPrice) {
            this.ATotalPrice = ATotalPrice;
            return this;
        }

        public DataBean setATaxAmount(double ATaxAmount) {
            this.ATaxAmount = ATaxAmount;
            return this;
        }

        public DataBean setANetAmount(double ANetAmount) {
            this.ANetAmount = ANetAmount;
            return this;
        }

        public DataBean setTaxAmount(double taxAmount) {
            TaxAmount = taxAmount;
            return this;
        }

        public DataBean setNetAmount(double netAmount) {
            NetAmount = netAmount;
            return this;
        }

        /**
         * Boolean setters drop the Is prefix of the field they set; here the field is IsAdjust.
         */
        public DataBean setAdjust(boolean adjust) {
            IsAdjust = adjust;
            return this;
        }

        public DataBean setAdjustStatus(int adjustStatus) {
            AdjustStatus = adjustStatus;
            return this;
        }

        public DataBean setAdjustRemark(String adjustRemark) {
            AdjustRemark = adjustRemark;
            return this;
        }

        public DataBean setCPId(String CPId) {
            this.CPId = CPId;
            return this;
        }

        public DataBean setEid(String eid) {
            Eid = eid;
            return this;
        }

        public DataBean setBuyType(int buyType) {
            BuyType = buyType;
            return this;
        }

        public DataBean setExpectedPriceType(int expectedPriceType) {
            ExpectedPriceType = expectedPriceType;
            return this;
        }

        public DataBean setPriceType(int priceType) {
            PriceType = priceType;
            return this;
        }

        public DataBean setReport(boolean report) {
            IsReport = report;
            return this;
        }

        public DataBean setPrint(boolean print) {
            IsPrint = print;
            return this;
        }

        /**
         * Java picks this overload over the double one only for a boolean argument, and it writes
         * IsAPrice, not APrice.
         */
        public DataBean setAPrice(boolean APrice) {
            this.IsAPrice = APrice;
            return this;
        }

        public DataBean setRGPrice(boolean RGPrice) {
            IsRGPrice = RGPrice;
            return this;
        }

        public DataBean setExpired(boolean expired) {
            IsExpired = expired;
            return this;
        }

        public DataBean setReportOrerId(String reportOrerId) {
            ReportOrerId = reportOrerId;
            return this;
        }

        public DataBean setPrintOrderId(String printOrderId) {
            PrintOrderId = printOrderId;
            return this;
        }

        public DataBean setAPriceOrderId(String APriceOrderId) {
            this.APriceOrderId = APriceOrderId;
            return this;
        }

        public DataBean setRGPriceOrderId(String RGPriceOrderId) {
            this.RGPriceOrderId = RGPriceOrderId;
            return this;
        }

        public DataBean setEstimateOrderId(String estimateOrderId) {
            EstimateOrderId = estimateOrderId;
            return this;
        }

        public DataBean setInitialEvaluationOrderId(String initialEvaluationOrderId) {
            InitialEvaluationOrderId = initialEvaluationOrderId;
            return this;
        }

        public DataBean setCertificateAddress(String certificateAddress) {
            CertificateAddress = certificateAddress;
            return this;
        }

        public DataBean setPropertyRight(int propertyRight) {
            PropertyRight = propertyRight;
            return this;
        }

        public DataBean setPurpose(int purpose) {
            Purpose = purpose;
            return this;
        }

        public DataBean setPropertyRightStr(String propertyRightStr) {
            PropertyRightStr = propertyRightStr;
            return this;
        }

        public DataBean setOrderId(String orderId) {
            OrderId = orderId;
            return this;
        }

        public DataBean setPendingOrder(boolean pendingOrder) {
            PendingOrder = pendingOrder;
            return this;
        }

        /**
         * From here on, the accessors are plain getters and void setters, so setBuyReport and
         * setPurposeStr end a chain rather than continue it.
         */
        public boolean isBuyReport() {
            return IsBuyReport;
        }

        public void setBuyReport(boolean buyReport) {
            IsBuyReport = buyReport;
        }

        public String getPurposeStr() {
            return PurposeStr;
        }

        public void setPurposeStr(String purposeStr) {
            PurposeStr = purposeStr;
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order is the wire format. The Parcel constructor reads the same 44 values, one for
         * every field, in the same sequence, so a field that is added, removed or moved must be
         * changed in both places at once.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.CityName);
            dest.writeInt(this.CityId);
            dest.writeString(this.CName);
            dest.writeString(this.UName);
            dest.writeString(this.HName);
            dest.writeString(this.FullName);
            dest.writeString(this.Address);
            dest.writeString(this.BuildArea);
            // These are eight doubles in a row, Price through NetAmount. Swapping two of them
            // would not fail but would silently exchange their values on the reading side.
            dest.writeDouble(this.Price);
            dest.writeDouble(this.TotalPrice);
            dest.writeDouble(this.APrice);
            dest.writeDouble(this.ATotalPrice);
            dest.writeDouble(this.ATaxAmount);
            dest.writeDouble(this.ANetAmount);
            dest.writeDouble(this.TaxAmount);
            dest.writeDouble(this.NetAmount);
            // Booleans go out as one byte, 1 for true and 0 for false, and the reader treats any
            // nonzero byte as true.
            dest.writeByte(this.IsAdjust ? (byte) 1 : (byte) 0);
            dest.writeInt(this.AdjustStatus);
            dest.writeString(this.AdjustRemark);
            dest.writeString(this.CPId);
            dest.writeString(this.Eid);
            dest.writeInt(this.BuyType);
            dest.writeInt(this.ExpectedPriceType);
            dest.writeInt(this.PriceType);
            dest.writeByte(this.IsReport ? (byte) 1 : (byte) 0);
            dest.writeByte(this.IsPrint ? (byte) 1 : (byte) 0);
            dest.writeByte(this.IsAPrice ? (byte) 1 : (byte) 0);
            dest.writeByte(this.IsRGPrice ? (byte) 1 : (byte) 0);
            dest.writeByte(this.IsExpired ? (byte) 1 : (byte) 0);
            dest.writeString(this.ReportOrerId);
            dest.writeString(this.PrintOrderId);
            dest.writeString(this.APriceOrderId);
            dest.writeString(this.RGPriceOrderId);
            dest.writeString(this.EstimateOrderId);
            dest.writeString(this.InitialEvaluationOrderId);
            dest.writeString(this.PurposeStr);
            dest.writeString(this.CertificateAddress);
            dest.writeInt(this.PropertyRight);
            dest.writeInt(this.Purpose);
            dest.writeString(this.PropertyRightStr);
            dest.writeString(this.OrderId);
            dest.writeByte(this.PendingOrder ? (byte) 1 : (byte) 0);
            dest.writeInt(this.OrderStatus);
            dest.writeByte(this.IsBuyReport ? (byte) 1 : (byte) 0);
        }

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-argument one;
         * this keeps new DataBean() available for the setter chain.
         */
        public DataBean() {
        }

        /**
         * Mirrors writeToParcel field for field, from CityName to IsBuyReport. For example,
         * IsAdjust is the 17th value in both methods.
         */
        protected DataBean(Parcel in) {
            this.CityName = in.readString();
            this.CityId = in.readInt();
            this.CName = in.readString();
            this.UName = in.readString();
            this.HName = in.readString();
            this.FullName = in.readString();
            this.Address = in.readString();
            this.BuildArea = in.readString();
            this.Price = in.readDouble();
            this.TotalPrice = in.readDouble();
            this.APrice = in.readDouble();
            this.ATotalPrice = in.readDouble();
            this.ATaxAmount = in.readDouble();
            this.ANetAmount = in.readDouble();
            this.TaxAmount = in.readDouble();
            this.NetAmount = in.readDouble();
            this.IsAdjust = in.readByte() != 0;
            this.AdjustStatus = in.readInt();
            this.AdjustRemark = in.readString();
            this.CPId = in.readString();
            this.Eid = in.readString();
            this.BuyType = in.readInt();
            this.ExpectedPriceType = in.readInt();
            this.PriceType = in.readInt();
            this.IsReport = in.readByte() != 0;
            this.IsPrint = in.readByte() != 0;
            this.IsAPrice = in.readByte() != 0;
            this.IsRGPrice = in.readByte() != 0;
            this.IsExpired = in.readByte() != 0;
            this.ReportOrerId = in.readString();
            this.PrintOrderId = in.readString();
            this.APriceOrderId = in.readString();
            this.RGPriceOrderId = in.readString();
            this.EstimateOrderId = in.readString();
            this.InitialEvaluationOrderId = in.readString();
            this.PurposeStr = in.readString();
            this.CertificateAddress = in.readString();
            this.PropertyRight = in.readInt();
            this.Purpose = in.readInt();
            this.PropertyRightStr = in.readString();
            this.OrderId = in.readString();
            this.PendingOrder = in.readByte() != 0;
            this.OrderStatus = in.readInt();
            this.IsBuyReport = in.readByte() != 0;
        }

        /**
         * Lets readParcelable and other Android code rebuild a DataBean; createFromParcel hands
         * the parcel to the protected constructor.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    /**
     * Declared as a list of unknown element type. On restore it becomes an ArrayList read with
     * this class's class loader.
     */
    public List<?> Errors;
    public DataBean Data;
    public String Msg;
    /**
     * Written first in the parcel, before Data, Msg and Errors.
     */
    public boolean Success;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The outer order is Success, Data, Msg, Errors, and the constructor reads it the same
        // way. writeParcelable also records Data's class name, and a null Data is written and read
        // back as null.
        dest.writeByte(this.Success ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.Data, flags);
        dest.writeString(this.Msg);
        dest.writeList(this.Errors);
    }

    protected AssessDetailBean(Parcel in) {
        this.Success = in.readByte() != 0;
        // DataBean's class loader lets readParcelable find DataBean.CREATOR.
        this.Data = in.readParcelable(DataBean.class.getClassLoader());
        this.Msg = in.readString();
        // readArrayList returns an ArrayList, which fits the List<?> field. Its elements must be
        // types that Parcel can write with writeList.
        this.Errors = in.readArrayList(AssessDetailBean.class.getClassLoader());
    }

    /**
     * Entry point for unparceling a whole reply. It delegates to the protected constructor, which
     * also pulls in the nested DataBean.
     */
    public static final Creator<AssessDetailBean> CREATOR = new Creator<AssessDetailBean>() {
        @Override
        public AssessDetailBean createFromParcel(Parcel source) {
            return new AssessDetailBean(source);
        }

        @Override
        public AssessDetailBean[] newArray(int size) {
            return new AssessDetailBean[size];
        }
    };
}
