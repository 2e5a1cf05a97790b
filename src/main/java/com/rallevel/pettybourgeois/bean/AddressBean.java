/*
 * Carries a delivery address as public fields and lets it pass between components as a Parcelable.
 * writeToParcel flattens a subset of the fields, and the Parcel constructor, called from CREATOR,
 * reads them back in the same order.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址
 */

public class AddressBean implements Parcelable {
    public int AreaId;
    public int CityId;
    public String City;
    public String CityName;
    public String Address2;
    public String Address1;
    public String Email;
    public String PhoneNumber;
    public String ZipPostalCode;
    public String Recipients;
    public int Id;
    public String Company;
    public String StateProvinceId;
    public String FaxNumber;
    public String AreaName;
    public int IsDefault;
    public String CreatedDate;
    public String CustomAttributes;
    public int ProvinceId;
    public String ProvinceName;
    public String Street;

    /**
     * Must read in exactly the sequence writeToParcel writes, with int Id first and IsDefault
     * last. Reordering either side shifts values into the wrong fields.
     */
    protected AddressBean(Parcel in) {
        Id = in.readInt();
        Recipients = in.readString();
        ProvinceId = in.readInt();
        ProvinceName = in.readString();
        CityId = in.readInt();
        CityName = in.readString();
        AreaId = in.readInt();
        AreaName = in.readString();
        City = in.readString();
        Address1 = in.readString();
        PhoneNumber = in.readString();
        FaxNumber = in.readString();
        CustomAttributes = in.readString();
        CreatedDate = in.readString();
        IsDefault = in.readInt();
    }

    /**
     * Address2, Email, ZipPostalCode, Company, StateProvinceId and Street are not written, so a
     * copy rebuilt from the parcel has them null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Recipients);
        dest.writeInt(ProvinceId);
        dest.writeString(ProvinceName);
        dest.writeInt(CityId);
        dest.writeString(CityName);
        dest.writeInt(AreaId);
        dest.writeString(AreaName);
        dest.writeString(City);
        dest.writeString(Address1);
        dest.writeString(PhoneNumber);
        dest.writeString(FaxNumber);
        dest.writeString(CustomAttributes);
        dest.writeString(CreatedDate);
        dest.writeInt(IsDefault);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the protected
     * constructor, which is the only constructor this class declares.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
