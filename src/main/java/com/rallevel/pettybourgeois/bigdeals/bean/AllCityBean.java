/*
 * Holds one city record (ids, name, codes and pinyin strings) and lets it pass between Android
 * components as a Parcelable. writeToParcel writes the seven fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR is the entry point the platform
 * calls to rebuild single instances or arrays.
 */
package com.rallevel.pettybourgeois.bigdeals.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <pre>
 *     desc   : 全部城市 bean
 * </pre>
 */

public class AllCityBean implements Parcelable {
    private int Id;
    private String Name;

    private int GBCode;
    private int FatherId;
    private String PinYin;
    private String PYHC;
    private int HotType;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getGBCode() {
        return GBCode;
    }

    public void setGBCode(int GBCode) {
        this.GBCode = GBCode;
    }

    public int getFatherId() {
        return FatherId;
    }

    public void setFatherId(int fatherId) {
        FatherId = fatherId;
    }

    public String getPinYin() {
        return PinYin;
    }

    public void setPinYin(String pinYin) {
        PinYin = pinYin;
    }

    public String getPYHC() {
        return PYHC;
    }

    public void setPYHC(String PYHC) {
        this.PYHC = PYHC;
    }

    public int getHotType() {
        return HotType;
    }

    public void setHotType(int hotType) {
        HotType = hotType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special contents flag applies.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data is positional: this int and string sequence must match the reads in the
        // Parcel constructor exactly, so adding or reordering a field means changing both places
        // together.
        dest.writeInt(this.Id);
        dest.writeString(this.Name);
        dest.writeInt(this.GBCode);
        dest.writeInt(this.FatherId);
        dest.writeString(this.PinYin);
        dest.writeString(this.PYHC);
        dest.writeInt(this.HotType);
    }

    public AllCityBean() {
    }

    /**
     * Protected, so CREATOR is the usual way in; it reads the fields in the order writeToParcel
     * wrote them, and a string written as null reads back as null.
     */
    protected AllCityBean(Parcel in) {
        this.Id = in.readInt();
        this.Name = in.readString();
        this.GBCode = in.readInt();
        this.FatherId = in.readInt();
        this.PinYin = in.readString();
        this.PYHC = in.readString();
        this.HotType = in.readInt();
    }

    public static final Parcelable.Creator<AllCityBean> CREATOR = new Parcelable.Creator<AllCityBean>() {
        @Override
        public AllCityBean createFromParcel(Parcel source) {
            return new AllCityBean(source);
        }

        @Override
        public AllCityBean[] newArray(int size) {
            return new AllCityBean[size];
        }
    };
}
