/*
 * Carries one order's listing data, mostly as public fields, and flattens it into an Android
 * Parcel so it can pass between components. writeToParcel writes every field in a fixed sequence,
 * and the Parcel constructor reads them back in exactly that sequence. The CREATOR field is how
 * the platform rebuilds instances from that data. BuildArea is the one private field; its getter
 * returns the value formatted through DateUtil.trimNeedlessZero, while the raw string is what gets
 * parceled. The nested AdujstInfoBean follows the same write/read pattern and travels inside the
 * outer bean as a nested Parcelable.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevel.pettybourgeois.util.DateUtil;

import java.util.List;

public class OrderListBean implements Parcelable {

    public String FullName;
    private String BuildArea;
    public double TotalPrice;
    public String OrderTime;
    public Double TotalAmount;
    public int OrderType;
    public String OrderTypeStr;
    public String OrderCode;
    public int OrderSource;
    public String OrderSourceStr;
    public int State;
    public String StateStr;
    public int Progress;
    public String ProgressStr;
    public double Money;
    public int Beans;
    public int IsBean;
    public int PaymentStatus;
    public String UserId;
    public String OrderId;
    public String OrderStatusStr;
    public int OrderStatus;
    public String EId;
    public int CityId;
    public List<String> ShowButtonList;
    public String CityName;
    public boolean Admin;
    public Double StandardPrice;
    public int PendingOrder;
    public int SelectAmountType;
    public String TrackingNumber;
    public String ShippingMethodId;
    public String RealName;
    public AdujstInfoBean AdujstInfo;
    public double UnitPrice;
    public int ApplyStatus;
    public String FeedbackRemark;
    public double ExpectedTotalPrice;
    public double ExpectedUnitPrice;
    public double ExpectedPrice;
    public double BargainOrderTotalPrice;
    public NewDetail.OrderBase OrderBase;
    public double BargainRGOrderTotalPrice;
    public double LastTotalPrice;
    public double LastUnitPrice;
    public String PayCode;
    public int Seal;

    /**
     * Formats on every call rather than storing the trimmed value. The parceled form at
     * writeToParcel uses the field directly, so a round trip keeps the unformatted string.
     */
    public String getBuildArea() {
        return DateUtil.trimNeedlessZero(BuildArea);
    }

    public void setBuildArea(String buildArea) {
        BuildArea = buildArea;
    }

    /**
     * Leaves every field at its Java default, so the boxed TotalAmount and StandardPrice stay null
     * and ShowButtonList, AdujstInfo and OrderBase stay null until assigned.
     */
    public OrderListBean() {
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.FullName);
        dest.writeString(this.BuildArea);
        dest.writeDouble(this.TotalPrice);
        dest.writeString(this.OrderTime);
        // TotalAmount is a boxed Double that may be null, so writeValue is used: it writes a type
        // tag ahead of the value, letting readValue restore null or the number.
        dest.writeValue(this.TotalAmount);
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
        dest.writeInt(this.IsBean);
        dest.writeInt(this.PaymentStatus);
        dest.writeString(this.UserId);
        dest.writeString(this.OrderId);
        dest.writeString(this.OrderStatusStr);
        dest.writeInt(this.OrderStatus);
        dest.writeString(this.EId);
        dest.writeInt(this.CityId);
        // Paired with createStringArrayList on the read side, which builds a new ArrayList from
        // the written strings.
        dest.writeStringList(this.ShowButtonList);
        dest.writeString(this.CityName);
        // A boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.Admin ? (byte) 1 : (byte) 0);
        dest.writeValue(this.StandardPrice);
        dest.writeInt(this.PendingOrder);
        dest.writeInt(this.SelectAmountType);
        dest.writeString(this.TrackingNumber);
        dest.writeString(this.ShippingMethodId);
        dest.writeString(this.RealName);
        // writeParcelable records the object's class name before its contents, so the reader needs
        // a class loader that can see AdujstInfoBean; a null reference is written as null and read
        // back as null.
        dest.writeParcelable(this.AdujstInfo, flags);
        dest.writeDouble(this.UnitPrice);
        dest.writeInt(this.ApplyStatus);
        dest.writeString(this.FeedbackRemark);
        dest.writeDouble(this.ExpectedTotalPrice);
        dest.writeDouble(this.ExpectedUnitPrice);
        dest.writeDouble(this.ExpectedPrice);
        dest.writeDouble(this.BargainOrderTotalPrice);
        // The nested order base must itself implement Parcelable for this call to compile, and it
        // is read back with its own class loader.
        dest.writeParcelable(this.OrderBase, flags);
        dest.writeDouble(this.BargainRGOrderTotalPrice);
        dest.writeDouble(this.LastTotalPrice);
        dest.writeDouble(this.LastUnitPrice);
        dest.writeString(this.PayCode);
        dest.writeInt(this.Seal);
    }

    /**
     * Protected because instances are rebuilt through CREATOR rather than by callers.
     */
    protected OrderListBean(Parcel in) {
        this.FullName = in.readString();
        this.BuildArea = in.readString();
        this.TotalPrice = in.readDouble();
        this.OrderTime = in.readString();
        this.TotalAmount = (Double) in.readValue(Double.class.getClassLoader());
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
        this.IsBean = in.readInt();
        this.PaymentStatus = in.readInt();
        this.UserId = in.readString();
        this.OrderId = in.readString();
        this.OrderStatusStr = in.readString();
        this.OrderStatus = in.readInt();
        this.EId = in.readString();
        this.CityId = in.readInt();
        this.ShowButtonList = in.createStringArrayList();
        this.CityName = in.readString();
        this.Admin = in.readByte() != 0;
        this.StandardPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.PendingOrder = in.readInt();
        this.SelectAmountType = in.readInt();
        this.TrackingNumber = in.readString();
        this.ShippingMethodId = in.readString();
        this.RealName = in.readString();
        this.AdujstInfo = in.readParcelable(AdujstInfoBean.class.getClassLoader());
        this.UnitPrice = in.readDouble();
        this.ApplyStatus = in.readInt();
        this.FeedbackRemark = in.readString();
        this.ExpectedTotalPrice = in.readDouble();
        this.ExpectedUnitPrice = in.readDouble();
        this.ExpectedPrice = in.readDouble();
        this.BargainOrderTotalPrice = in.readDouble();
        this.OrderBase = in.readParcelable(NewDetail.OrderBase.class.getClassLoader());
        this.BargainRGOrderTotalPrice = in.readDouble();
        this.LastTotalPrice = in.readDouble();
        this.LastUnitPrice = in.readDouble();
        this.PayCode = in.readString();
        this.Seal = in.readInt();
    }

    /**
     * The platform looks up a public static field named CREATOR to unparcel this type, so the name
     * and modifiers must stay exactly as they are.
     */
    public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
        @Override
        public OrderListBean createFromParcel(Parcel source) {
            return new OrderListBean(source);
        }

        @Override
        public OrderListBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new OrderListBean[size];
        }
    };

    /**
     * Holds the adjusted pricing and feedback for an order. Its eight fields are parceled in
     * declaration order by writeToParcel and read back in that same order by its Parcel
     * constructor. Its FeedbackRemark is separate from the outer bean's FeedbackRemark field.
     */
    public static class AdujstInfoBean implements Parcelable {

        public String FeedbackRemark;
        public String FeedbackDate;
        public int Status;
        public double AfterUnitPrice;
        public double AfterTotalAmount;
        public double AfterTaxPrice;
        public double AfterNetAmount;
        public String Remark;

        public AdujstInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.FeedbackRemark);
            dest.writeString(this.FeedbackDate);
            dest.writeInt(this.Status);
            dest.writeDouble(this.AfterUnitPrice);
            dest.writeDouble(this.AfterTotalAmount);
            dest.writeDouble(this.AfterTaxPrice);
            dest.writeDouble(this.AfterNetAmount);
            dest.writeString(this.Remark);
        }

        protected AdujstInfoBean(Parcel in) {
            this.FeedbackRemark = in.readString();
            this.FeedbackDate = in.readString();
            this.Status = in.readInt();
            this.AfterUnitPrice = in.readDouble();
            this.AfterTotalAmount = in.readDouble();
            this.AfterTaxPrice = in.readDouble();
            this.AfterNetAmount = in.readDouble();
            this.Remark = in.readString();
        }

        public static final Creator<AdujstInfoBean> CREATOR = new Creator<AdujstInfoBean>() {
            @Override
            public AdujstInfoBean createFromParcel(Parcel source) {
                return new AdujstInfoBean(source);
            }

            @Override
            public AdujstInfoBean[] newArray(int size) {
                return new AdujstInfoBean[size];
            }
        };
    }

}
