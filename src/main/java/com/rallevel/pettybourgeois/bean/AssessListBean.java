/*
 * Holds one page of assessment orders as a Count plus a list of DataBean rows, with OrderType
 * naming the order type codes. Only DataBean is Parcelable, so a single row can be handed to
 * another component while the list wrapper itself cannot be parceled. DataBean writes all 31 of
 * its fields in writeToParcel and reads them back in the same order in its Parcel constructor.
 * BuildArea is private and is read through getBuildArea, which passes it through
 * DateUtil.trimNeedlessZero.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevel.pettybourgeois.util.DateUtil;

import java.util.List;

/**
 * 评估订单列表
 * Count	总数
 * Data	订单数据
 **/

public class AssessListBean {
    /**
     * Describes one order row. Unlike the detail payload it has no chained setters, so its public
     * fields are assigned directly.
     */
    public static class DataBean implements Parcelable {
        public String CName;
        public double TotalPrice;
        public String HName;
        public String Eid;
        public double ATaxPrice;
        public double ANetPrice;
        private String BuildArea;
        public String AQueryDate;
        public int ApplyStatus;
        public String Remark;
        public String FullName;
        public boolean IsFree;
        public int QueryStatus;
        public String QueryDateStr;
        public double Price;
        public int PriceType;
        public int PaymentStatus;
        public double ATotalPrice;
        public String UserId;
        public String PriceStr;
        public String TotalPriceStr;
        public String QueryDate;
        public double APrice;
        public String OrderId;
        public String ApplyStatusStr;
        public String BName;
        public int OrderType;
        public String CertificateAddress;
        /**
         * PropertyRight and Purpose are longs here and travel with writeLong and readLong, so they
         * must stay long on both sides of the parcel.
         */
        public long PropertyRight;
        public String CityName;
        public long Purpose;

        /**
         * Returns the stored BuildArea after DateUtil.trimNeedlessZero, while the parcel carries
         * the untrimmed field.
         */
        public String getBuildArea() {
            return DateUtil.trimNeedlessZero(BuildArea);
        }

        public void setBuildArea(String buildArea) {
            BuildArea = buildArea;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This field order is the wire format shared with the Parcel constructor, FullName first
         * and Purpose last, so a change on one side must be copied to the other.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.FullName);
            dest.writeString(this.CName);
            dest.writeString(this.BName);
            dest.writeString(this.HName);
            dest.writeDouble(this.Price);
            dest.writeString(this.PriceStr);
            dest.writeDouble(this.TotalPrice);
            dest.writeString(this.TotalPriceStr);
            dest.writeString(this.QueryDate);
            dest.writeString(this.QueryDateStr);
            dest.writeString(this.Eid);
            dest.writeString(this.OrderId);
            dest.writeInt(this.PaymentStatus);
            // IsFree is one byte, 1 or 0, and is read back as true for any nonzero value.
            dest.writeByte(this.IsFree ? (byte) 1 : (byte) 0);
            dest.writeString(this.UserId);
            dest.writeString(this.BuildArea);
            dest.writeInt(this.ApplyStatus);
            dest.writeString(this.ApplyStatusStr);
            dest.writeString(this.Remark);
            dest.writeDouble(this.APrice);
            dest.writeDouble(this.ATotalPrice);
            dest.writeDouble(this.ANetPrice);
            dest.writeDouble(this.ATaxPrice);
            dest.writeString(this.AQueryDate);
            dest.writeInt(this.QueryStatus);
            dest.writeInt(this.PriceType);
            dest.writeInt(this.OrderType);
            dest.writeString(this.CityName);
            dest.writeString(this.CertificateAddress);
            dest.writeLong(this.PropertyRight);
            dest.writeLong(this.Purpose);
        }

        /**
         * Keeps new DataBean() available, since declaring the Parcel constructor removes the
         * implicit one.
         */
        public DataBean() {
        }

        /**
         * Reads the values in the order writeToParcel wrote them. For example, Price is the 5th
         * value and BuildArea the 16th in both methods.
         */
        protected DataBean(Parcel in) {
            this.FullName = in.readString();
            this.CName = in.readString();
            this.BName = in.readString();
            this.HName = in.readString();
            this.Price = in.readDouble();
            this.PriceStr = in.readString();
            this.TotalPrice = in.readDouble();
            this.TotalPriceStr = in.readString();
            this.QueryDate = in.readString();
            this.QueryDateStr = in.readString();
            this.Eid = in.readString();
            this.OrderId = in.readString();
            this.PaymentStatus = in.readInt();
            this.IsFree = in.readByte() != 0;
            this.UserId = in.readString();
            this.BuildArea = in.readString();
            this.ApplyStatus = in.readInt();
            this.ApplyStatusStr = in.readString();
            this.Remark = in.readString();
            this.APrice = in.readDouble();
            this.ATotalPrice = in.readDouble();
            this.ANetPrice = in.readDouble();
            this.ATaxPrice = in.readDouble();
            this.AQueryDate = in.readString();
            this.QueryStatus = in.readInt();
            this.PriceType = in.readInt();
            this.OrderType = in.readInt();
            this.CityName = in.readString();
            this.CertificateAddress = in.readString();
            this.PropertyRight = in.readLong();
            this.Purpose = in.readLong();
        }

        /**
         * Lets Android rebuild a row from a parcel by handing the parcel to the protected
         * constructor.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    public int Count;
    public List<DataBean> Data;

    /**
     * 订单类型value
     */
    public static class OrderType {
        //类型 1快速估价 6专业估价 9快速人工线下评估
        public static final int TYPE_ASSESS = 6;
        public static final int TYPE_PEOPLE = 9;
        public static final int TYPE_FAST = 1;
    }
}
