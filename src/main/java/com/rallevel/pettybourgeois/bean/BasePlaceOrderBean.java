/*
 * Carries the outcome and pricing of a placed order and is Parcelable, so it can travel inside an
 * Android Parcel such as an Intent extra. Each setter returns the same instance, so several values
 * can be set in one chained expression. writeToParcel and the protected Parcel constructor move
 * the same thirteen fields in the same sequence, and CREATOR calls that constructor to rebuild an
 * instance on the reading side. A new field has to be written and read at the same position in
 * both methods.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BasePlaceOrderBean implements Parcelable {
    private boolean Success;
    private String Eid;
    private String OrderId;
    private int OrderType;
    private double OrderTotals;
    private String FullName;
    private String CityName;
    private double UnitPrice;
    private double TotalPrice;
    private List<String> Errors;
    private int priceType;
    private String adjustOrderId;
    private boolean IsFreeOrder;

    public boolean isFreeOrder() {
        return IsFreeOrder;
    }

    /**
     * Returns this instead of void, so calls such as setFreeOrder(true).setPriceType(1) can be
     * chained.
     */
    public BasePlaceOrderBean setFreeOrder(boolean freeOrder) {
        this.IsFreeOrder = freeOrder;
        return this;
    }

    public String getAdjustOrderId() {
        return adjustOrderId;
    }

    public BasePlaceOrderBean setAdjustOrderId(String adjustOrderId) {
        this.adjustOrderId = adjustOrderId;
        return this;
    }

    public int getPriceType() {
        return priceType;
    }

    public BasePlaceOrderBean setPriceType(int priceType) {
        this.priceType = priceType;
        return this;
    }

    public boolean isSuccess() {
        return Success;
    }

    public BasePlaceOrderBean setSuccess(boolean success) {
        this.Success = success;
        return this;
    }

    public String getEid() {
        return Eid;
    }

    public BasePlaceOrderBean setEid(String eid) {
        this.Eid = eid;
        return this;
    }

    public String getOrderId() {
        return OrderId;
    }

    public BasePlaceOrderBean setOrderId(String orderId) {
        this.OrderId = orderId;
        return this;
    }

    public int getOrderType() {
        return OrderType;
    }

    public BasePlaceOrderBean setOrderType(int orderType) {
        this.OrderType = orderType;
        return this;
    }

    public double getOrderTotals() {
        return OrderTotals;
    }

    public BasePlaceOrderBean setOrderTotals(double orderTotals) {
        this.OrderTotals = orderTotals;
        return this;
    }

    public String getFullName() {
        return FullName;
    }

    public BasePlaceOrderBean setFullName(String fullName) {
        this.FullName = fullName;
        return this;
    }

    public String getCityName() {
        return CityName;
    }

    public BasePlaceOrderBean setCityName(String cityName) {
        this.CityName = cityName;
        return this;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public BasePlaceOrderBean setUnitPrice(double unitPrice) {
        this.UnitPrice = unitPrice;
        return this;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public BasePlaceOrderBean setTotalPrice(double totalPrice) {
        this.TotalPrice = totalPrice;
        return this;
    }

    public List<String> getErrors() {
        return Errors;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show up
     * through getErrors.
     */
    public BasePlaceOrderBean setErrors(List<String> errors) {
        Errors = errors;
        return this;
    }

    /**
     * Leaves every field at its Java default (false, null, 0 or 0.0) until a setter runs.
     */
    public BasePlaceOrderBean(){}

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is written as byte 1 and false as byte 0; the constructor maps any non-zero byte
        // back to true.
        dest.writeByte(this.Success ? (byte) 1 : (byte) 0);
        dest.writeString(this.Eid);
        dest.writeString(this.OrderId);
        dest.writeInt(this.OrderType);
        dest.writeDouble(this.OrderTotals);
        dest.writeString(this.FullName);
        dest.writeString(this.CityName);
        dest.writeDouble(this.UnitPrice);
        dest.writeDouble(this.TotalPrice);
        // priceType and adjustOrderId come after TotalPrice here even though Errors is declared
        // before them; the constructor reads them at the same point.
        dest.writeInt(this.priceType);
        dest.writeString(this.adjustOrderId);
        dest.writeByte(this.IsFreeOrder ? (byte) 1 : (byte) 0);
        // Errors is written last, so it must stay the last read in the constructor; moving either
        // side shifts every value after it.
        dest.writeStringList(this.Errors);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, because Parcel values are positional and
     * carry no field names.
     */
    protected BasePlaceOrderBean(Parcel in) {
        this.Success = in.readByte() != 0;
        this.Eid = in.readString();
        this.OrderId = in.readString();
        this.OrderType = in.readInt();
        this.OrderTotals = in.readDouble();
        this.FullName = in.readString();
        this.CityName = in.readString();
        this.UnitPrice = in.readDouble();
        this.TotalPrice = in.readDouble();
        this.priceType = in.readInt();
        this.adjustOrderId = in.readString();
        this.IsFreeOrder = in.readByte() != 0;
        // createStringArrayList builds a new ArrayList from the strings that writeStringList
        // wrote.
        this.Errors = in.createStringArrayList();
    }

    /**
     * Required by the Parcelable contract; Android uses it to create single instances and arrays
     * when unparcelling.
     */
    public static final Creator<BasePlaceOrderBean> CREATOR = new Creator<BasePlaceOrderBean>() {
        @Override
        public BasePlaceOrderBean createFromParcel(Parcel source) {
            return new BasePlaceOrderBean(source);
        }

        @Override
        public BasePlaceOrderBean[] newArray(int size) {
            return new BasePlaceOrderBean[size];
        }
    };
}
