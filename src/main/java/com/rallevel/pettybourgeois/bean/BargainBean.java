/*
 * Holds a name, city, total and unit price plus two identifiers, and implements Parcelable with
 * the same field order in writer and reader. Its setters return the bean itself so calls can be
 * chained, for example new BargainBean().setFullName(name).setTotalPrice(total).
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 砍价评估的数据结构
 */
public class BargainBean implements Parcelable {

    private String fullName;
    private String cityName;
    /**
     * Both prices are doubles parceled with writeDouble, so fractional values come back unchanged
     * after the round trip.
     */
    private double totalPrice;
    private double unitPrice;
    private String eid;
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    /**
     * Like every setter here it returns this, so a chain such as setEid(e).setOrderId(o) updates
     * one object in order.
     */
    public BargainBean setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getFullName() {
        return fullName;
    }

    public BargainBean setFullName(String fullName) {
        this.fullName = fullName;
        return this;
    }

    public String getCityName() {
        return cityName;
    }

    public BargainBean setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public BargainBean setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public BargainBean setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
        return this;
    }

    public String getEid() {
        return eid;
    }

    public BargainBean setEid(String eid) {
        this.eid = eid;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is fullName, cityName, totalPrice, unitPrice, eid, orderId, and the Parcel
        // constructor reads exactly this sequence. orderId must stay last here even though its
        // accessors come first in the class.
        dest.writeString(this.fullName);
        dest.writeString(this.cityName);
        dest.writeDouble(this.totalPrice);
        dest.writeDouble(this.unitPrice);
        dest.writeString(this.eid);
        dest.writeString(this.orderId);
    }

    /**
     * Starts with null strings and zero prices until the chained setters fill it.
     */
    public BargainBean() {
    }

    protected BargainBean(Parcel in) {
        this.fullName = in.readString();
        this.cityName = in.readString();
        this.totalPrice = in.readDouble();
        this.unitPrice = in.readDouble();
        this.eid = in.readString();
        this.orderId = in.readString();
    }

    public static final Parcelable.Creator<BargainBean> CREATOR = new Parcelable.Creator<BargainBean>() {
        @Override
        public BargainBean createFromParcel(Parcel source) {
            return new BargainBean(source);
        }

        @Override
        public BargainBean[] newArray(int size) {
            return new BargainBean[size];
        }
    };
}
