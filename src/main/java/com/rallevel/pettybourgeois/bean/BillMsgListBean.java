/*
 * Holds a count and a list of invoice title entries. Each entry is Parcelable so it can pass
 * through an Android Parcel, while the outer holder is not. An entry's writeToParcel and Parcel
 * constructor move the same twelve fields in the same order, and CREATOR rebuilds entries from
 * that data.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Describe：发票抬头列表可维护信息
 */
public class BillMsgListBean {

    /**
     * Stored separately from List and not derived from its size.
     */
    public int Count;
    public List<ListBean> List;

    public static class ListBean implements Parcelable {

        public int InvoiceType;
        public String InvoiceStr;
        public String InvoiceTitle;
        public String TaxNo;
        public String CompanyName;
        public String TaxpayerNo;
        public String Address;
        public String Phone;
        public String BankName;
        public String Accounts;
        public boolean IsDefalult;
        public String InvoiceTitleId;

        /**
         * The only declared constructor and it is protected, so code outside this package and its
         * subclasses gets entries through CREATOR.
         */
        protected ListBean(Parcel in) {
            this.InvoiceType = in.readInt();
            this.InvoiceStr = in.readString();
            this.InvoiceTitle = in.readString();
            this.TaxNo = in.readString();
            this.CompanyName = in.readString();
            this.TaxpayerNo = in.readString();
            this.Address = in.readString();
            this.Phone = in.readString();
            this.BankName = in.readString();
            this.Accounts = in.readString();
            // Read as a byte where any non-zero value means true, matching the 1 or 0 written by
            // writeToParcel.
            this.IsDefalult = in.readByte() != 0;
            this.InvoiceTitleId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.InvoiceType);
            dest.writeString(this.InvoiceStr);
            dest.writeString(this.InvoiceTitle);
            dest.writeString(this.TaxNo);
            dest.writeString(this.CompanyName);
            dest.writeString(this.TaxpayerNo);
            dest.writeString(this.Address);
            dest.writeString(this.Phone);
            dest.writeString(this.BankName);
            dest.writeString(this.Accounts);
            dest.writeByte(this.IsDefalult ? (byte) 1 : (byte) 0);
            // InvoiceTitleId is last on both sides; a new field must go at the same position in
            // the constructor.
            dest.writeString(this.InvoiceTitleId);
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
