/*
 * Holds the outcome of a price assessment, with a nested PaymentInfoBean. It covers unit, total,
 * tax and net prices, quotation statistics, messages, record and order identifiers, payment state
 * and address data. Both classes implement Parcelable by writing each field in a fixed order and
 * reading it back in that same order, so the two lists must change together. Neither class
 * declares a no-argument constructor. Their only constructors take a Parcel and are protected, so
 * outside this package and its subclasses, instances come through CREATOR.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevel.pettybourgeois.util.DateUtil;

public class AssessResultBean implements Parcelable {

    public double UnitPrice;
    public double TotalPrice;
    public double TaxPrice;
    public double NetPrice;
    public String FullName;
    public int QuotationCount;
    public double AvgPrice;
    public double MinPrice;
    public double MaxPrice;
    public String ResultMessage;
    public String ExcuteMessage;
    public String AutoPriceMessage;
    public boolean IsSuccess;
    public String RecordId;
    public String RecordNo;
    public String OrderId;
    public String BeginDate;
    public String EndDate;
    public int FailType;
    public String CallBackId;
    public int RemainingTimes;
    public PaymentInfoBean PaymentInfo;
    public boolean IsPaied;
    public boolean IsFree;
    /**
     * CName, BName and HName are parceled after html and before BuildArea; keep that position in
     * both directions.
     */
    public String html;
    public String CName;
    public String BName;
    public String HName;

    /**
     * Returns the stored area after DateUtil.trimNeedlessZero, while the field itself keeps the
     * original string.
     */
    public String getBuildArea() {
        return DateUtil.trimNeedlessZero(BuildArea);
    }

    public void setBuildArea(String buildArea) {
        BuildArea = buildArea;
    }

    /**
     * Although declared after its accessors, this field is parceled between HName and IsRG, so its
     * place in the byte stream follows the read and write calls, not this declaration.
     */
    private String BuildArea;
    public boolean IsRG;
    public int P;
    public int CityId;
    public String Address;

    public static class PaymentInfoBean implements Parcelable {

        public boolean IsSuccess;
        public String Note;
        public int Code;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // PaymentInfoBean's layout is a success byte, the note string, then the code int.
            dest.writeByte(this.IsSuccess ? (byte) 1 : (byte) 0);
            dest.writeString(this.Note);
            dest.writeInt(this.Code);
        }

        /**
         * Reads the three values back in writer order, turning a nonzero byte into true.
         */
        protected PaymentInfoBean(Parcel in) {
            this.IsSuccess = in.readByte() != 0;
            this.Note = in.readString();
            this.Code = in.readInt();
        }

        public static final Creator<PaymentInfoBean> CREATOR = new Creator<PaymentInfoBean>() {
            @Override
            public PaymentInfoBean createFromParcel(Parcel source) {
                return new PaymentInfoBean(source);
            }

            @Override
            public PaymentInfoBean[] newArray(int size) {
                return new PaymentInfoBean[size];
            }
        };
    }

    protected AssessResultBean(Parcel in) {
        UnitPrice = in.readDouble();
        TotalPrice = in.readDouble();
        TaxPrice = in.readDouble();
        NetPrice = in.readDouble();
        FullName = in.readString();
        QuotationCount = in.readInt();
        AvgPrice = in.readDouble();
        MinPrice = in.readDouble();
        MaxPrice = in.readDouble();
        ResultMessage = in.readString();
        ExcuteMessage = in.readString();
        AutoPriceMessage = in.readString();
        IsSuccess = in.readByte() != 0;
        RecordId = in.readString();
        RecordNo = in.readString();
        OrderId = in.readString();
        BeginDate = in.readString();
        EndDate = in.readString();
        FailType = in.readInt();
        CallBackId = in.readString();
        RemainingTimes = in.readInt();
        // Restores the nested payment object with its own class loader. This pairs with
        // writeParcelable in writeToParcel, and a null written there comes back as null.
        PaymentInfo = in.readParcelable(PaymentInfoBean.class.getClassLoader());
        IsPaied = in.readByte() != 0;
        IsFree = in.readByte() != 0;
        html = in.readString();
        CName = in.readString();
        BName = in.readString();
        HName = in.readString();
        BuildArea = in.readString();
        IsRG = in.readByte() != 0;
        // P and CityId are two consecutive ints, so swapping them on only one side would silently
        // exchange their values.
        P = in.readInt();
        CityId = in.readInt();
        Address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(UnitPrice);
        dest.writeDouble(TotalPrice);
        dest.writeDouble(TaxPrice);
        dest.writeDouble(NetPrice);
        dest.writeString(FullName);
        dest.writeInt(QuotationCount);
        dest.writeDouble(AvgPrice);
        dest.writeDouble(MinPrice);
        dest.writeDouble(MaxPrice);
        dest.writeString(ResultMessage);
        dest.writeString(ExcuteMessage);
        dest.writeString(AutoPriceMessage);
        dest.writeByte((byte) (IsSuccess ? 1 : 0));
        dest.writeString(RecordId);
        dest.writeString(RecordNo);
        dest.writeString(OrderId);
        dest.writeString(BeginDate);
        dest.writeString(EndDate);
        dest.writeInt(FailType);
        dest.writeString(CallBackId);
        dest.writeInt(RemainingTimes);
        // The nested bean is written with the same flags that were passed in, plus its class name,
        // which the reader relies on.
        dest.writeParcelable(PaymentInfo, flags);
        dest.writeByte((byte) (IsPaied ? 1 : 0));
        dest.writeByte((byte) (IsFree ? 1 : 0));
        dest.writeString(html);
        dest.writeString(CName);
        dest.writeString(BName);
        dest.writeString(HName);
        dest.writeString(BuildArea);
        // Each flag is one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (IsRG ? 1 : 0));
        dest.writeInt(P);
        dest.writeInt(CityId);
        dest.writeString(Address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AssessResultBean> CREATOR = new Creator<AssessResultBean>() {
        @Override
        public AssessResultBean createFromParcel(Parcel in) {
            return new AssessResultBean(in);
        }

        @Override
        public AssessResultBean[] newArray(int size) {
            return new AssessResultBean[size];
        }
    };
}
