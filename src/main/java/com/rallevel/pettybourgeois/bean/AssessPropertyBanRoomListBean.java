/*
 * Carries one list entry of names, address, codes, flags and a numeric value, and implements
 * Parcelable with a positional layout shared by the Parcel constructor and writeToParcel. Its only
 * constructor takes a Parcel and is protected, so code outside this package and its subclasses
 * gets instances through CREATOR.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AssessPropertyBanRoomListBean implements Parcelable {

        public String Alias;
        public String PinYin;
        public String Address;
        public int GBCode;
        public boolean IsAutoValue;
        public boolean IsConfirm;
        public String AreaName;
        public int Id;
        public String Name;
        public String IdSub;
        public double OtherValue;

    protected AssessPropertyBanRoomListBean(Parcel in) {
        Alias = in.readString();
        PinYin = in.readString();
        Address = in.readString();
        GBCode = in.readInt();
        // Each flag takes one byte, and any nonzero byte reads back as true.
        IsAutoValue = in.readByte() != 0;
        IsConfirm = in.readByte() != 0;
        AreaName = in.readString();
        Id = in.readInt();
        Name = in.readString();
        IdSub = in.readString();
        OtherValue = in.readDouble();
    }

    public static final Creator<AssessPropertyBanRoomListBean> CREATOR = new Creator<AssessPropertyBanRoomListBean>() {
        @Override
        public AssessPropertyBanRoomListBean createFromParcel(Parcel in) {
            return new AssessPropertyBanRoomListBean(in);
        }

        @Override
        public AssessPropertyBanRoomListBean[] newArray(int size) {
            return new AssessPropertyBanRoomListBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must mirror the constructor: three strings, an int, two flag bytes, a
        // string, an int, two strings, then the double OtherValue last.
        dest.writeString(Alias);
        dest.writeString(PinYin);
        dest.writeString(Address);
        dest.writeInt(GBCode);
        dest.writeByte((byte) (IsAutoValue ? 1 : 0));
        dest.writeByte((byte) (IsConfirm ? 1 : 0));
        dest.writeString(AreaName);
        dest.writeInt(Id);
        dest.writeString(Name);
        dest.writeString(IdSub);
        dest.writeDouble(OtherValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
