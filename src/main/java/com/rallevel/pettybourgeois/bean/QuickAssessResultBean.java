/*
 * Holds a quick-assessment result as public fields and carries it between Android components
 * through a Parcel. writeToParcel and the Parcel constructor move every field, numbers and strings
 * alike, in one fixed order, and each boolean travels as a single byte. BuildArea is the only
 * private field and is reached through a getter and setter; the getter passes the stored text
 * through DateUtil.trimNeedlessZero before returning it. Instances are rebuilt through CREATOR,
 * which hands the Parcel to the protected constructor.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevel.pettybourgeois.util.DateUtil;

public class QuickAssessResultBean implements Parcelable {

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
    public String PaymentInfo;
    public boolean IsPaied;
    public boolean IsFree;
    public String html;
    public String CName;
    public String BName;
    public String HName;
    public boolean IsFreeSetMeal;
    public int OrderCount;
    private String BuildArea;
    public boolean IsRG;
    public int CityId;
    public String Address;

    /**
     * Returns the stored text after DateUtil.trimNeedlessZero, so the result may differ from what
     * setBuildArea received, while writeToParcel reads the field directly and sends the untouched
     * value.
     */
    public String getBuildArea() {
        return DateUtil.trimNeedlessZero(BuildArea);
    }

    /**
     * The parameter is spelled with a lower-case first letter, which keeps it distinct from the
     * field, so the plain assignment reaches the field without a this. qualifier.
     */
    public void setBuildArea(String buildArea) {
        BuildArea = buildArea;
    }

    /**
     * The order of writes is the wire format: the Parcel constructor must read the same types in
     * the same sequence, so adding, removing or moving a field here without the matching change
     * there shifts every later read onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.UnitPrice);
        dest.writeDouble(this.TotalPrice);
        dest.writeDouble(this.TaxPrice);
        dest.writeDouble(this.NetPrice);
        dest.writeString(this.FullName);
        dest.writeInt(this.QuotationCount);
        dest.writeDouble(this.AvgPrice);
        dest.writeDouble(this.MinPrice);
        dest.writeDouble(this.MaxPrice);
        dest.writeString(this.ResultMessage);
        dest.writeString(this.ExcuteMessage);
        dest.writeString(this.AutoPriceMessage);
        // Booleans go out as one byte, 1 for true and 0 for false, and the reading side treats any
        // non-zero byte as true.
        dest.writeByte(this.IsSuccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.RecordId);
        dest.writeString(this.RecordNo);
        dest.writeString(this.OrderId);
        dest.writeString(this.BeginDate);
        dest.writeString(this.EndDate);
        dest.writeInt(this.FailType);
        dest.writeString(this.CallBackId);
        dest.writeInt(this.RemainingTimes);
        dest.writeString(this.PaymentInfo);
        dest.writeByte(this.IsPaied ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsFree ? (byte) 1 : (byte) 0);
        dest.writeString(this.html);
        dest.writeString(this.CName);
        dest.writeString(this.BName);
        dest.writeString(this.HName);
        dest.writeByte(this.IsFreeSetMeal ? (byte) 1 : (byte) 0);
        dest.writeInt(this.OrderCount);
        // BuildArea is written from the raw field, not through getBuildArea, so the receiving side
        // gets exactly what setBuildArea stored.
        dest.writeString(this.BuildArea);
        dest.writeByte(this.IsRG ? (byte) 1 : (byte) 0);
        dest.writeInt(this.CityId);
        dest.writeString(this.Address);
    }

    /**
     * Leaves every number at 0, every boolean false and every String null, including BuildArea.
     */
    public QuickAssessResultBean() {
    }

    /**
     * Reads back in writeToParcel's exact order; a String written as null comes back as null.
     */
    protected QuickAssessResultBean(Parcel in) {
        this.UnitPrice = in.readDouble();
        this.TotalPrice = in.readDouble();
        this.TaxPrice = in.readDouble();
        this.NetPrice = in.readDouble();
        this.FullName = in.readString();
        this.QuotationCount = in.readInt();
        this.AvgPrice = in.readDouble();
        this.MinPrice = in.readDouble();
        this.MaxPrice = in.readDouble();
        this.ResultMessage = in.readString();
        this.ExcuteMessage = in.readString();
        this.AutoPriceMessage = in.readString();
        this.IsSuccess = in.readByte() != 0;
        this.RecordId = in.readString();
        this.RecordNo = in.readString();
        this.OrderId = in.readString();
        this.BeginDate = in.readString();
        this.EndDate = in.readString();
        this.FailType = in.readInt();
        this.CallBackId = in.readString();
        this.RemainingTimes = in.readInt();
        this.PaymentInfo = in.readString();
        this.IsPaied = in.readByte() != 0;
        this.IsFree = in.readByte() != 0;
        this.html = in.readString();
        this.CName = in.readString();
        this.BName = in.readString();
        this.HName = in.readString();
        this.IsFreeSetMeal = in.readByte() != 0;
        this.OrderCount = in.readInt();
        this.BuildArea = in.readString();
        this.IsRG = in.readByte() != 0;
        this.CityId = in.readInt();
        this.Address = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only special-content flag the
     * Parcelable contract defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to unmarshal the class; newArray returns
     * an array of the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<QuickAssessResultBean> CREATOR = new Parcelable.Creator<QuickAssessResultBean>() {
        @Override
        public QuickAssessResultBean createFromParcel(Parcel source) {
            return new QuickAssessResultBean(source);
        }

        @Override
        public QuickAssessResultBean[] newArray(int size) {
            return new QuickAssessResultBean[size];
        }
    };
}
