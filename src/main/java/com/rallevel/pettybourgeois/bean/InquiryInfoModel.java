/*
 * Carries an inquiry's appraisal inputs, such as property right, purpose, loan bank and original
 * value, and can be passed in a Parcel. writeToParcel and the Parcel constructor handle the fields
 * in one fixed order, with CREATOR calling that constructor. Several fields are primitive in
 * storage but boxed in the parcel and in some accessors.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InquiryInfoModel implements Parcelable{

    public String EId;
    public int PropertyRight;
    public String PropertyRightStr;
    public int Purpose;
    public String PurposeStr;
    /**
     * OverTwoYear is the only boxed field, so it alone can hold null as a distinct state.
     */
    public Integer OverTwoYear;
    public int AppraisalPurpose;
    public String LoanBankName;
    public int LoanBank;
    public double OriginalValue;
    public String AppraisalPurposeStr;

    public String getEId() {
        return EId;
    }

    public String getAppraisalPurposeStr() {
        return AppraisalPurposeStr;
    }

    /**
     * This setter alone returns this for chaining; the other setters return void.
     */
    public InquiryInfoModel setAppraisalPurposeStr(String appraisalPurposeStr) {
        AppraisalPurposeStr = appraisalPurposeStr;
        return this;
    }

    public void setEId(String EId) {
        this.EId = EId;
    }

    public Integer getOverTwoYear() {
        return OverTwoYear;
    }

    public void setOverTwoYear(Integer overTwoYear) {
        OverTwoYear = overTwoYear;
    }

    public int getAppraisalPurpose() {
        return AppraisalPurpose;
    }

    public void setAppraisalPurpose(int appraisalPurpose) {
        AppraisalPurpose = appraisalPurpose;
    }

    public String getLoanBankName() {
        return LoanBankName;
    }

    public void setLoanBankName(String loanBankName) {
        LoanBankName = loanBankName;
    }

    public int getLoanBank() {
        return LoanBank;
    }

    public void setLoanBank(int loanBank) {
        LoanBank = loanBank;
    }

    public double getOriginalValue() {
        return OriginalValue;
    }

    public void setOriginalValue(double originalValue) {
        OriginalValue = originalValue;
    }

    public InquiryInfoModel() {
    }

    /**
     * The int field is boxed on return, so this getter never yields null.
     */
    public Integer getPropertyRight() {
        return PropertyRight;
    }

    /**
     * Takes an Integer but stores it into an int, so passing null throws NullPointerException; the
     * same holds for setPurpose(Integer) and setLoanBank(Integer).
     */
    public void setPropertyRight(Integer propertyRight) {
        PropertyRight = propertyRight;
    }

    public String getPropertyRightStr() {
        return PropertyRightStr;
    }

    public void setPropertyRightStr(String propertyRightStr) {
        PropertyRightStr = propertyRightStr;
    }

    public int getPurpose() {
        return Purpose;
    }

    public void setPurpose(Integer purpose) {
        Purpose = purpose;
    }

    public String getPurposeStr() {
        return PurposeStr;
    }

    public void setPurposeStr(String purposeStr) {
        PurposeStr = purposeStr;
    }

    /**
     * Overloads setLoanBank(int): a literal null resolves to this version and fails with
     * NullPointerException on unboxing, while an int argument picks the primitive overload.
     */
    public void setLoanBank(Integer loanBank) {
        LoanBank = loanBank;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.EId);
        // writeValue boxes the int and writes a type tag before it, so the reader must use
        // readValue rather than readInt at this position.
        dest.writeValue(this.PropertyRight);
        dest.writeString(this.PropertyRightStr);
        dest.writeValue(this.Purpose);
        dest.writeString(this.PurposeStr);
        // OverTwoYear may be null, so it is written with writeValue and read back with readValue.
        dest.writeValue(this.OverTwoYear);
        dest.writeInt(this.AppraisalPurpose);
        dest.writeString(this.LoanBankName);
        dest.writeValue(this.LoanBank);
        // AppraisalPurposeStr is not written, so a copy rebuilt through CREATOR has it null.
        dest.writeValue(this.OriginalValue);
    }


    protected InquiryInfoModel(Parcel in) {
        this.EId = in.readString();
        // readValue returns an Integer that is unboxed into the int field; a null here would throw
        // NullPointerException, but writeToParcel only writes boxed ints at these positions, which
        // are never null.
        this.PropertyRight = (Integer) in.readValue(Integer.class.getClassLoader());
        this.PropertyRightStr = in.readString();
        this.Purpose = (Integer) in.readValue(Integer.class.getClassLoader());
        this.PurposeStr = in.readString();
        this.OverTwoYear = (Integer) in.readValue(Integer.class.getClassLoader());
        this.AppraisalPurpose = in.readInt();
        this.LoanBankName = in.readString();
        this.LoanBank = (Integer) in.readValue(Integer.class.getClassLoader());
        // written as a boxed Double by writeToParcel
        this.OriginalValue = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<InquiryInfoModel> CREATOR = new Parcelable.Creator<InquiryInfoModel>() {
        @Override
        public InquiryInfoModel createFromParcel(Parcel source) {
            return new InquiryInfoModel(source);
        }

        @Override
        public InquiryInfoModel[] newArray(int size) {
            return new InquiryInfoModel[size];
        }
    };
}
