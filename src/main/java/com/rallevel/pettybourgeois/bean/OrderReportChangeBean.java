/*
 * Carries three integer checkout settings and a remark between Android components as a Parcelable.
 * The Parcel constructor reads the fields back in the same sequence writeToParcel writes them,
 * three ints followed by one string, and CREATOR rebuilds instances from that data.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderReportChangeBean implements Parcelable {

    public int checkout_attribute_6;// 0：不电子函复勘 1：电子函复勘 2：电子函复勘并删除附件
    public int checkout_attribute_7; // 0：不上传文件 1：手机拍照上传 2：查勘上传 3：电子合同文件模式
    public int checkout_attribute_8; //0 : 老版本  1 : 新版本
    public String Remark;//复勘邮箱（当有电子函复勘的时候会有该字段）


    public OrderReportChangeBean() {
    }


    /**
     * Must read in the same sequence writeToParcel writes; adding a field means adding it at
     * matching positions in both methods.
     */
    protected OrderReportChangeBean(Parcel in) {
        this.checkout_attribute_6 = in.readInt();
        this.checkout_attribute_7 = in.readInt();
        this.checkout_attribute_8 = in.readInt();
        this.Remark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.checkout_attribute_6);
        dest.writeInt(this.checkout_attribute_7);
        dest.writeInt(this.checkout_attribute_8);
        dest.writeString(this.Remark);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderReportChangeBean> CREATOR = new Creator<OrderReportChangeBean>() {
        @Override
        public OrderReportChangeBean createFromParcel(Parcel source) {
            return new OrderReportChangeBean(source);
        }

        @Override
        public OrderReportChangeBean[] newArray(int size) {
            return new OrderReportChangeBean[size];
        }
    };
}
