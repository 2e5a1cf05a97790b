/*
 * Holds one order's display and status data: prices and amounts; type, source, state and progress
 * codes with matching text; bean counts; payment and shipping details; and a list of button
 * strings. Callers can fill an instance through the public no-arg constructor and setters. Android
 * parceling goes through writeToParcel, the Parcel constructor and CREATOR. All 37 fields cross a
 * Parcel, and the constructor reads them in exactly the order writeToParcel writes them; the order
 * of the field declarations plays no part. getBuildArea is the only accessor that changes a value
 * on the way out.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevel.pettybourgeois.util.DateUtil;

import java.util.List;

public class MainAssessProcessBean implements Parcelable {

    /**
     * First group of fields. The rest are declared further down, after the accessors and CREATOR,
     * which Java allows because methods see every field wherever it is declared.
     */
    private int Progress;
    private int State;
    private String EId;
    private String FullName;
    private int OrderType;
    private String BuildArea;
    private double TotalPrice;
    private double Price;
    private String OrderCode;
    private String OrderTime;
    private int OrderSource;

    public int getProgress() {
        return Progress;
    }

    public void setProgress(int Progress) {
        this.Progress = Progress;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getEId() {
        return EId;
    }

    public void setEId(String EId) {
        this.EId = EId;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int OrderType) {
        this.OrderType = OrderType;
    }

    /**
     * Returns BuildArea passed through DateUtil.trimNeedlessZero; the raw string stays in the
     * field, and that raw string is what writeToParcel copies.
     */
    public String getBuildArea() {
        return DateUtil.trimNeedlessZero(BuildArea);
    }

    public void setBuildArea(String BuildArea) {
        this.BuildArea = BuildArea;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double TotalPrice) {
        this.TotalPrice = TotalPrice;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String OrderTime) {
        this.OrderTime = OrderTime;
    }

    public int getOrderSource() {
        return OrderSource;
    }

    public void setOrderSource(int OrderSource) {
        this.OrderSource = OrderSource;
    }

    /**
     * Zero means the parceled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 37 values. The Parcel keeps no field names, so the constructor below must read the
     * same types in the same order. Adding a field means adding a write and a read at matching
     * positions, for example right after ShowButtonList in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.FullName);
        dest.writeString(this.BuildArea);
        dest.writeDouble(this.TotalPrice);
        dest.writeDouble(this.Price);
        dest.writeString(this.OrderTime);
        dest.writeDouble(this.TotalAmount);
        dest.writeInt(this.OrderType);
        dest.writeString(this.OrderTypeStr);
        dest.writeString(this.OrderCode);
        dest.writeInt(this.OrderSource);
        dest.writeString(this.OrderSourceStr);
        dest.writeInt(this.State);
        dest.writeString(this.StateStr);
        dest.writeInt(this.Progress);
        dest.writeString(this.ProgressStr);
        dest.writeDouble(this.Money);
        dest.writeInt(this.Beans);
        dest.writeInt(this.GiftBeans);
        dest.writeDouble(this.GiftMoney);
        dest.writeInt(this.IsBean);
        dest.writeString(this.Remark);
        dest.writeInt(this.PaymentStatus);
        dest.writeInt(this.ShippingStatus);
        dest.writeString(this.TrackingNumber);
        dest.writeString(this.ShippedDate);
        dest.writeString(this.DeliveryDate);
        dest.writeString(this.ShippingMethodId);
        dest.writeString(this.UserId);
        dest.writeString(this.OrderId);
        // Deleted goes out as one byte: true is 1 and false is 0.
        dest.writeByte(this.Deleted ? (byte) 1 : (byte) 0);
        dest.writeString(this.OrderStatusStr);
        dest.writeInt(this.OrderStatus);
        dest.writeDouble(this.ExpensesFees);
        dest.writeInt(this.UpFileType);
        dest.writeInt(this.BuyType);
        dest.writeString(this.EId);
        // Writes the list's size and then each string; a null list is marked so that
        // createStringArrayList reads it back as null.
        dest.writeStringList(this.ShowButtonList);
    }

    /**
     * Builds an instance with every number at 0, every string and the list null, and Deleted
     * false, which the setters can then fill.
     */
    public MainAssessProcessBean() {
    }

    /**
     * Reads the values back in writeToParcel's order. Reading a double where an int was written
     * would shift every later read.
     */
    protected MainAssessProcessBean(Parcel in) {
        this.FullName = in.readString();
        this.BuildArea = in.readString();
        this.TotalPrice = in.readDouble();
        this.Price = in.readDouble();
        this.OrderTime = in.readString();
        this.TotalAmount = in.readDouble();
        this.OrderType = in.readInt();
        this.OrderTypeStr = in.readString();
        this.OrderCode = in.readString();
        this.OrderSource = in.readInt();
        this.OrderSourceStr = in.readString();
        this.State = in.readInt();
        this.StateStr = in.readString();
        this.Progress = in.readInt();
        this.ProgressStr = in.readString();
        this.Money = in.readDouble();
        this.Beans = in.readInt();
        this.GiftBeans = in.readInt();
        this.GiftMoney = in.readDouble();
        this.IsBean = in.readInt();
        this.Remark = in.readString();
        this.PaymentStatus = in.readInt();
        this.ShippingStatus = in.readInt();
        this.TrackingNumber = in.readString();
        this.ShippedDate = in.readString();
        this.DeliveryDate = in.readString();
        this.ShippingMethodId = in.readString();
        this.UserId = in.readString();
        this.OrderId = in.readString();
        // Any nonzero byte means true, so the 1 written for a deleted order comes back as true and
        // 0 as false.
        this.Deleted = in.readByte() != 0;
        this.OrderStatusStr = in.readString();
        this.OrderStatus = in.readInt();
        this.ExpensesFees = in.readDouble();
        this.UpFileType = in.readInt();
        this.BuyType = in.readInt();
        this.EId = in.readString();
        // Builds a new ArrayList from the parceled strings, so the rebuilt object gets its own
        // list.
        this.ShowButtonList = in.createStringArrayList();
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public List<String> getShowButtonList() {
        return ShowButtonList;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getShowButtonList.
     */
    public void setShowButtonList(List<String> showButtonList) {
        ShowButtonList = showButtonList;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getOrderTypeStr() {
        return OrderTypeStr;
    }

    public void setOrderTypeStr(String orderTypeStr) {
        OrderTypeStr = orderTypeStr;
    }

    public String getOrderSourceStr() {
        return OrderSourceStr;
    }

    public void setOrderSourceStr(String orderSourceStr) {
        OrderSourceStr = orderSourceStr;
    }

    public String getStateStr() {
        return StateStr;
    }

    public void setStateStr(String stateStr) {
        StateStr = stateStr;
    }

    public String getProgressStr() {
        return ProgressStr;
    }

    public void setProgressStr(String progressStr) {
        ProgressStr = progressStr;
    }

    public int getBeans() {
        return Beans;
    }

    public void setBeans(int beans) {
        Beans = beans;
    }

    public int getGiftBeans() {
        return GiftBeans;
    }

    public void setGiftBeans(int giftBeans) {
        GiftBeans = giftBeans;
    }

    public double getGiftMoney() {
        return GiftMoney;
    }

    public void setGiftMoney(double giftMoney) {
        GiftMoney = giftMoney;
    }

    public int getIsBean() {
        return IsBean;
    }

    public void setIsBean(int isBean) {
        IsBean = isBean;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public int getShippingStatus() {
        return ShippingStatus;
    }

    public void setShippingStatus(int shippingStatus) {
        ShippingStatus = shippingStatus;
    }

    public String getTrackingNumber() {
        return TrackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        TrackingNumber = trackingNumber;
    }

    public String getShippedDate() {
        return ShippedDate;
    }

    public void setShippedDate(String shippedDate) {
        ShippedDate = shippedDate;
    }

    public String getDeliveryDate() {
        return DeliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        DeliveryDate = deliveryDate;
    }

    public String getShippingMethodId() {
        return ShippingMethodId;
    }

    public void setShippingMethodId(String shippingMethodId) {
        ShippingMethodId = shippingMethodId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public boolean isDeleted() {
        return Deleted;
    }

    public void setDeleted(boolean deleted) {
        Deleted = deleted;
    }

    public String getOrderStatusStr() {
        return OrderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        OrderStatusStr = orderStatusStr;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public double getExpensesFees() {
        return ExpensesFees;
    }

    public void setExpensesFees(double expensesFees) {
        ExpensesFees = expensesFees;
    }

    public int getUpFileType() {
        return UpFileType;
    }

    public void setUpFileType(int upFileType) {
        UpFileType = upFileType;
    }

    public int getBuyType() {
        return BuyType;
    }

    public void setBuyType(int buyType) {
        BuyType = buyType;
    }

    /**
     * These two fields are declared apart from the others but still have fixed slots in the Parcel
     * order: Money right after ProgressStr, and the list last.
     */
    private double Money;
    private List<String> ShowButtonList;

    /**
     * Android rebuilds instances from a Parcel through this static field; newArray only allocates
     * an array of nulls.
     */
    public static final Parcelable.Creator<MainAssessProcessBean> CREATOR = new Parcelable.Creator<MainAssessProcessBean>() {
        @Override
        public MainAssessProcessBean createFromParcel(Parcel source) {
            return new MainAssessProcessBean(source);
        }

        @Override
        public MainAssessProcessBean[] newArray(int size) {
            return new MainAssessProcessBean[size];
        }
    };
    /**
     * Remaining fields. Each has a matching getter and setter above and a fixed slot in the Parcel
     * order.
     */
    private double TotalAmount;
    private String OrderTypeStr;
    private String OrderSourceStr;
    private String StateStr;
    private String ProgressStr;
    private int Beans;
    private int GiftBeans;
    private double GiftMoney;
    private int IsBean;
    private String Remark;
    private int PaymentStatus;
    private int ShippingStatus;
    private String TrackingNumber;
    private String ShippedDate;
    private String DeliveryDate;
    private String ShippingMethodId;
    private String UserId;
    private String OrderId;
    /**
     * Its getter is isDeleted rather than getDeleted, following the JavaBeans form for booleans.
     */
    private boolean Deleted;
    private String OrderStatusStr;
    private int OrderStatus;
    private double ExpensesFees;
    private int UpFileType;
    private int BuyType;
}
