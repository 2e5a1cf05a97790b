/*
 * Describes a construction phase with its location hierarchy (province, city, area and region
 * names plus GB codes), build area, purpose and status values, and makes it Parcelable. BuildArea
 * is the one private field. Its getter passes the stored string through DateUtil.trimNeedlessZero,
 * but writeToParcel and the Parcel constructor use the raw field. The value crossing a Parcel is
 * therefore the untrimmed one, and the trim is applied again on each read through the getter.
 * Field order in writeToParcel and the Parcel constructor must stay identical.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevel.pettybourgeois.util.DateUtil;

public class AssessPropertyDetailBean implements Parcelable {

    public String ConstructionPhaseId;
    public String ConstructionName;
    public String ConstructionAlias;
    private String BuildArea;
    public String ProvinceName;
    public String ProvinceGBCode;
    public String CityName;
    public String CityGBCode;
    public String AreaName;
    public String AreaGBCode;
    public String RegionName;
    public String LoopLineName;
    public String PrePurpose;
    public String CompletionDate;
    public String BuiltHouseQuantity;
    public String DivisionId;
    /**
     * These status values are ints rather than booleans and are parceled with writeInt, unlike the
     * byte-encoded flags in the other beans.
     */
    public int IsAutoValue;
    public int IsConfirm;
    public String Address;
    public String ConstructionId;
    public int IsModel;

    public String getBuildArea() {
        return DateUtil.trimNeedlessZero(BuildArea);
    }

    /**
     * Stores the value unchanged; trimming is applied only when reading through getBuildArea.
     */
    public void setBuildArea(String buildArea) {
        BuildArea = buildArea;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ConstructionPhaseId);
        dest.writeString(this.ConstructionName);
        dest.writeString(this.ConstructionAlias);
        // Writes the raw field rather than getBuildArea(), so the receiver gets the same string
        // that was set.
        dest.writeString(this.BuildArea);
        dest.writeString(this.ProvinceName);
        dest.writeString(this.ProvinceGBCode);
        dest.writeString(this.CityName);
        dest.writeString(this.CityGBCode);
        dest.writeString(this.AreaName);
        dest.writeString(this.AreaGBCode);
        dest.writeString(this.RegionName);
        dest.writeString(this.LoopLineName);
        dest.writeString(this.PrePurpose);
        dest.writeString(this.CompletionDate);
        dest.writeString(this.BuiltHouseQuantity);
        dest.writeString(this.DivisionId);
        dest.writeInt(this.IsAutoValue);
        dest.writeInt(this.IsConfirm);
        dest.writeString(this.Address);
        dest.writeString(this.ConstructionId);
        dest.writeInt(this.IsModel);
    }

    /**
     * The empty constructor leaves every string null and every int zero until the fields are
     * filled.
     */
    public AssessPropertyDetailBean() {
    }

    /**
     * Reads 21 values in the writer's order; any mismatch would put later values into the wrong
     * fields.
     */
    protected AssessPropertyDetailBean(Parcel in) {
        this.ConstructionPhaseId = in.readString();
        this.ConstructionName = in.readString();
        this.ConstructionAlias = in.readString();
        this.BuildArea = in.readString();
        this.ProvinceName = in.readString();
        this.ProvinceGBCode = in.readString();
        this.CityName = in.readString();
        this.CityGBCode = in.readString();
        this.AreaName = in.readString();
        this.AreaGBCode = in.readString();
        this.RegionName = in.readString();
        this.LoopLineName = in.readString();
        this.PrePurpose = in.readString();
        this.CompletionDate = in.readString();
        this.BuiltHouseQuantity = in.readString();
        this.DivisionId = in.readString();
        this.IsAutoValue = in.readInt();
        this.IsConfirm = in.readInt();
        this.Address = in.readString();
        this.ConstructionId = in.readString();
        this.IsModel = in.readInt();
    }

    public static final Creator<AssessPropertyDetailBean> CREATOR = new Creator<AssessPropertyDetailBean>() {
        @Override
        public AssessPropertyDetailBean createFromParcel(Parcel source) {
            return new AssessPropertyDetailBean(source);
        }

        @Override
        public AssessPropertyDetailBean[] newArray(int size) {
            return new AssessPropertyDetailBean[size];
        }
    };
}
