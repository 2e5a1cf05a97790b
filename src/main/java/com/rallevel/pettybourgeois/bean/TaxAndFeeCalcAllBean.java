/*
 * Holds the figures and options of one tax-and-fee calculation and lets Android pass it between
 * components as a Parcel. The figures are the original value as text, the total, unit, tax and net
 * prices, and the ownership and two-year flags. The options are the purpose, the loan bank and the
 * order source. writeToParcel and the Parcel constructor move the same thirteen fields in the same
 * order, and CREATOR is how the platform rebuilds instances.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TaxAndFeeCalcAllBean implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    public TaxAndFeeCalcAllBean() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them: string, four doubles, two
     * ints, string, two ints, string, two ints. A Parcel holds no field names, so adding or moving
     * a field on one side only shifts every later value onto the wrong field.
     */
    protected TaxAndFeeCalcAllBean(Parcel in) {
        this.OriginalValue = in.readString();
        this.TotalPrice = in.readDouble();
        this.UnitPrice = in.readDouble();
        this.TaxPrice = in.readDouble();
        this.NetPrice = in.readDouble();
        this.PropertyRight = in.readInt();
        this.OverTwoYear = in.readInt();
        this.EId = in.readString();
        this.Purpose = in.readInt();
        this.LoanBank = in.readInt();
        this.LoanBankName = in.readString();
        this.AppraisalPurpose = in.readInt();
        this.OrdersType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.OriginalValue);
        parcel.writeDouble(this.TotalPrice);
        parcel.writeDouble(this.UnitPrice);
        parcel.writeDouble(this.TaxPrice);
        parcel.writeDouble(this.NetPrice);
        parcel.writeInt(this.PropertyRight);
        parcel.writeInt(this.OverTwoYear);
        parcel.writeString(this.EId);
        parcel.writeInt(this.Purpose);
        parcel.writeInt(this.LoanBank);
        parcel.writeString(this.LoanBankName);
        parcel.writeInt(this.AppraisalPurpose);
        parcel.writeInt(this.OrdersType);
    }

    /**
     * Public static field that the platform looks up to rebuild this type from a Parcel or to
     * allocate arrays of it.
     */
    public static final Creator<TaxAndFeeCalcAllBean> CREATOR = new Creator<TaxAndFeeCalcAllBean>() {
        @Override
        public TaxAndFeeCalcAllBean createFromParcel(Parcel in) {
            return new TaxAndFeeCalcAllBean(in);
        }

        @Override
        public TaxAndFeeCalcAllBean[] newArray(int size) {
            return new TaxAndFeeCalcAllBean[size];
        }
    };

    /**
     * 原值
     */
    public String OriginalValue;
    /**
     * 合计
     */
    public double TotalPrice;
    /**
     * 评估单价
     */
    public double UnitPrice;
    /**
     * 年度地价总额
     */
    public double TaxPrice;
    /**
     * 净值
     */
    public double NetPrice;
    /**
     * 权证类型(权证类型 0没有 1拥有)
     */
    public int PropertyRight;
    /**
     * 是否满二 0-否 ，1-是
     */
    public int OverTwoYear;
    public String EId;
    /**
     * 评估目的
     */
    public int Purpose;
    /**
     * 贷款银行类型
     */
    public int LoanBank;
    /**
     * 贷款行 LoanBank为其他时，存输入值
     */
    public String LoanBankName;
    /**
     * 评估目的
     */
    public int AppraisalPurpose;

    /**
     * 订单来源
     */
    public int OrdersType;
}
