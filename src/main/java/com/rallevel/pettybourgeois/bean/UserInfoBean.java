/*
 * Holds an account profile in public fields and lets it be written to and rebuilt from an Android
 * Parcel. writeToParcel writes the fields in a fixed sequence, the Parcel constructor reads them
 * back in that sequence, and CREATOR is how that constructor is reached when a parcel is unpacked.
 * The parcel carries no field names, so the two lists of calls must match in order and type. A
 * field added to one must go at the same position in the other, or every later value is misread.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean implements Parcelable {

    public String UserId;
    public String Email;
    public String UserImgSrc;
    public String Nickname;
    public String Phone;
    public String UserAccount;
    public String RealName;
    public int ShippingAddressId;
    public int AccountType;
    public int Permissions;
    public boolean IsSystemAccount;
    public boolean IsSettingPayPwd;
    public String PayPassworld;
    public String InvitationCode;
    public String EnterpriseUserId;
    public int IsRealName;
    public String Cardno;
    public int DefaultPay;
    public boolean IsZRAccount;

    /**
     * Leaves strings null, ints 0 and booleans false; callers then assign the public fields
     * directly.
     */
    public UserInfoBean() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UserId);
        dest.writeString(this.Email);
        dest.writeString(this.UserImgSrc);
        dest.writeString(this.Nickname);
        dest.writeString(this.Phone);
        dest.writeString(this.UserAccount);
        dest.writeString(this.RealName);
        dest.writeInt(this.ShippingAddressId);
        dest.writeInt(this.AccountType);
        dest.writeInt(this.Permissions);
        // Each flag is written as one byte, 1 for true and 0 for false, and the constructor reads
        // it back with readByte.
        dest.writeByte(this.IsSystemAccount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsSettingPayPwd ? (byte) 1 : (byte) 0);
        dest.writeString(this.PayPassworld);
        dest.writeString(this.InvitationCode);
        dest.writeString(this.EnterpriseUserId);
        dest.writeInt(this.IsRealName);
        dest.writeString(this.Cardno);
        dest.writeInt(this.DefaultPay);
        dest.writeByte(this.IsZRAccount ? (byte) 1 : (byte) 0);
    }

    protected UserInfoBean(Parcel in) {
        this.UserId = in.readString();
        this.Email = in.readString();
        this.UserImgSrc = in.readString();
        this.Nickname = in.readString();
        this.Phone = in.readString();
        this.UserAccount = in.readString();
        this.RealName = in.readString();
        this.ShippingAddressId = in.readInt();
        this.AccountType = in.readInt();
        this.Permissions = in.readInt();
        // Any nonzero byte reads as true: IsSystemAccount true is written as 1 and read back as
        // true, while false is written as 0 and read back as false.
        this.IsSystemAccount = in.readByte() != 0;
        this.IsSettingPayPwd = in.readByte() != 0;
        this.PayPassworld = in.readString();
        this.InvitationCode = in.readString();
        this.EnterpriseUserId = in.readString();
        this.IsRealName = in.readInt();
        this.Cardno = in.readString();
        this.DefaultPay = in.readInt();
        this.IsZRAccount = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name when unparceling. createFromParcel delegates to the
     * protected constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}
