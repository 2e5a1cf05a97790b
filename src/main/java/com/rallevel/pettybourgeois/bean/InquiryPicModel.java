/*
 * Pairs a picture type code with a network URL and a local path, and can be passed in a Parcel.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InquiryPicModel implements Parcelable {

    private int picType;
    private String netUrl;
    private String localUrl;

    /**
     * Stores the three values as passed, without checks.
     */
    public InquiryPicModel(int picType, String netUrl, String localUrl) {
        this.picType = picType;
        this.netUrl = netUrl;
        this.localUrl = localUrl;
    }


    public int getPicType() {
        return picType;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of int, net URL, then local URL must match the Parcel constructor; changing
        // one side alone swaps the two strings or misreads the int.
        dest.writeInt(this.picType);
        dest.writeString(this.netUrl);
        dest.writeString(this.localUrl);
    }


    /**
     * Reads back in writeToParcel's order; CREATOR is the only caller of this constructor shown
     * here.
     */
    protected InquiryPicModel(Parcel in) {
        this.picType = in.readInt();
        this.netUrl = in.readString();
        this.localUrl = in.readString();
    }

    public static final Parcelable.Creator<InquiryPicModel> CREATOR = new Parcelable.Creator<InquiryPicModel>() {
        @Override
        public InquiryPicModel createFromParcel(Parcel source) {
            return new InquiryPicModel(source);
        }

        @Override
        public InquiryPicModel[] newArray(int size) {
            return new InquiryPicModel[size];
        }
    };
}
