/*
 * Carries the inputs of a taxation calculation, including city, building area, business type and
 * query method, and makes them parcelable so they can travel between Android components.
 * OriginalValue is a double here, unlike the text field of the same name in TaxAndFeeCalcAllBean.
 * The fourteen fields cross the Parcel in one fixed order shared by writeToParcel and the Parcel
 * constructor.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TaxationCalcBean implements Parcelable {
    public TaxationCalcBean() {
    }

    /**
     * Mirror of writeToParcel: double, two ints, string, four ints, string, int, string, double,
     * string, two ints. Any change must be made on both sides at the same position, or every later
     * field reads a wrong value.
     */
    protected TaxationCalcBean(Parcel in) {
        this.OriginalValue = in.readDouble();
        this.PropertyRight = in.readInt();
        this.OverTwoYear = in.readInt();
        this.EId = in.readString();
        this.CityId = in.readInt();
        this.Purpose = in.readInt();
        this.LoanBank = in.readInt();
        this.LoanBankName = in.readString();
        this.AppraisalPurpose = in.readInt();
        this.AppraisalPurposeStr = in.readString();
        this.TotalPrice = in.readDouble();
        this.BuildArea = in.readString();
        this.BusinessType = in.readInt();
        this.QueryPriceType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(this.OriginalValue);
        parcel.writeInt(this.PropertyRight);
        parcel.writeInt(this.OverTwoYear);
        parcel.writeString(this.EId);
        parcel.writeInt(this.CityId);
        parcel.writeInt(this.Purpose);
        parcel.writeInt(this.LoanBank);
        parcel.writeString(this.LoanBankName);
        parcel.writeInt(this.AppraisalPurpose);
        parcel.writeString(this.AppraisalPurposeStr);
        parcel.writeDouble(this.TotalPrice);
        parcel.writeString(this.BuildArea);
        parcel.writeInt(this.BusinessType);
        parcel.writeInt(this.QueryPriceType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaxationCalcBean> CREATOR = new Creator<TaxationCalcBean>() {
        @Override
        public TaxationCalcBean createFromParcel(Parcel in) {
            return new TaxationCalcBean(in);
        }

        @Override
        public TaxationCalcBean[] newArray(int size) {
            return new TaxationCalcBean[size];
        }
    };

    public double OriginalValue;
    public int PropertyRight;
    public int OverTwoYear;
    public String EId;
    public int CityId;
    public int Purpose;
    public int LoanBank;//0-没有贷款 1-商贷 2-公积金 3-组合贷款 4-其他
    public String LoanBankName;//其他时必填
    public int AppraisalPurpose;
    public String AppraisalPurposeStr;
    public double TotalPrice;
    /**
     * BuildArea is kept as text, not as a number, so it crosses the Parcel through writeString.
     */
    public String BuildArea;
    public int BusinessType;
    public int QueryPriceType;//查询方式：1-按照地址查询 2-按照楼盘名称和楼栋、单元楼层查询
}
