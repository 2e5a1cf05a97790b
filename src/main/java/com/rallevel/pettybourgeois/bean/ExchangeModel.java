/*
 * Holds a server response for an exchange: a success flag, a message, a data type, an error list
 * and a nested DataBean of quantities and bean amounts. Both types are Parcelable, so they can
 * travel between Android components. DataBean can also build a signature string from its five
 * numeric fields and hash it with MD5.md5. Each writeToParcel must write its fields in the same
 * order that its Parcel constructor reads them. The outer class writes DataBean through
 * writeParcelable, so both CREATOR fields are needed to restore a full instance.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevel.pettybourgeois.util.WXPay.MD5;

import java.util.List;

public class ExchangeModel implements Parcelable {

    public boolean Success;
    public DataBean Data;
    public String Msg;
    public String DataType;
    public List<String> Errors;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getDataType() {
        return DataType;
    }

    public void setDataType(String DataType) {
        this.DataType = DataType;
    }

    public List<String> getErrors() {
        return Errors;
    }

    public void setErrors(List<String> Errors) {
        this.Errors = Errors;
    }


    public ExchangeModel() {
    }

    public static class DataBean implements Parcelable {

        public String ExchangeId;
        public int AutoQueryQuantity;
        public int LaborQuantity;
        public boolean IsEnterprise;
        public int AutoQueryBean;
        public int LaborBean;
        public int TotalBean;
        public String Sign;

        public String getExchangeId() {
            return ExchangeId;
        }

        public void setExchangeId(String ExchangeId) {
            this.ExchangeId = ExchangeId;
        }

        public int getAutoQueryQuantity() {
            return AutoQueryQuantity;
        }

        public void setAutoQueryQuantity(int AutoQueryQuantity) {
            this.AutoQueryQuantity = AutoQueryQuantity;
        }

        public int getLaborQuantity() {
            return LaborQuantity;
        }

        public void setLaborQuantity(int LaborQuantity) {
            this.LaborQuantity = LaborQuantity;
        }


        public int getAutoQueryBean() {
            return AutoQueryBean;
        }

        public void setAutoQueryBean(int AutoQueryBean) {
            this.AutoQueryBean = AutoQueryBean;
        }

        public int getLaborBean() {
            return LaborBean;
        }

        public void setLaborBean(int LaborBean) {
            this.LaborBean = LaborBean;
        }


        public int getTotalBean() {
            return TotalBean;
        }

        public void setTotalBean(int TotalBean) {
            this.TotalBean = TotalBean;
        }

        /**
         * Recomputes Sign on every call and stores the MD5.md5 result, so a value given to setSign
         * or read from a Parcel is replaced on the next call. The string always uses the fixed
         * order AutoQueryBean, AutoQueryQuantity, LaborBean, LaborQuantity, TotalBean. ExchangeId
         * and IsEnterprise are not part of it. For example, 2, 3, 4, 1 and 6 give
         * "AutoQueryBean=2&AutoQueryQuantity=3&LaborBean=4&LaborQuantity=1&TotalBean=6" before
         * hashing.
         */
        public String getSign() {
            Sign = MD5.md5("AutoQueryBean=" + AutoQueryBean + "&AutoQueryQuantity=" + AutoQueryQuantity + "&LaborBean=" + LaborBean + "&LaborQuantity=" + LaborQuantity + "&TotalBean=" + TotalBean);
            return Sign;
        }

        public void setSign(String Sign) {
            this.Sign = Sign;
        }

        public boolean isIsEnterprise() {
            return IsEnterprise;
        }

        public void setIsEnterprise(boolean IsEnterprise) {
            this.IsEnterprise = IsEnterprise;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ExchangeId);
            dest.writeInt(this.AutoQueryQuantity);
            dest.writeInt(this.LaborQuantity);
            dest.writeInt(this.AutoQueryBean);
            dest.writeInt(this.LaborBean);
            dest.writeInt(this.TotalBean);
            dest.writeString(this.Sign);
            dest.writeByte(this.IsEnterprise ? (byte) 1 : (byte) 0);
        }

        public DataBean() {
        }

        /**
         * Reads in exactly the write order, matching by position rather than by name; any byte
         * other than 0 restores IsEnterprise as true. A new field must go in at the same position
         * in both methods.
         */
        protected DataBean(Parcel in) {
            this.ExchangeId = in.readString();
            this.AutoQueryQuantity = in.readInt();
            this.LaborQuantity = in.readInt();
            this.AutoQueryBean = in.readInt();
            this.LaborBean = in.readInt();
            this.TotalBean = in.readInt();
            this.Sign = in.readString();
            this.IsEnterprise = in.readByte() != 0;
        }

        /**
         * Lets Android rebuild a DataBean, including when ExchangeModel reads its Data through
         * readParcelable.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.Success ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.Data, flags);
        dest.writeString(this.Msg);
        dest.writeString(this.DataType);
        dest.writeStringList(this.Errors);
    }

    /**
     * Mirrors writeToParcel's order. DataBean's class loader is passed so that readParcelable can
     * find the nested type's CREATOR, and createStringArrayList rebuilds Errors as a new
     * ArrayList.
     */
    protected ExchangeModel(Parcel in) {
        this.Success = in.readByte() != 0;
        this.Data = in.readParcelable(DataBean.class.getClassLoader());
        this.Msg = in.readString();
        this.DataType = in.readString();
        this.Errors = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ExchangeModel> CREATOR = new Parcelable.Creator<ExchangeModel>() {
        @Override
        public ExchangeModel createFromParcel(Parcel source) {
            return new ExchangeModel(source);
        }

        @Override
        public ExchangeModel[] newArray(int size) {
            return new ExchangeModel[size];
        }
    };
}
