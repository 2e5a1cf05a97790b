/*
 * Wraps a response envelope (success flag, payload, message, data type and error strings) whose
 * payload is a pair of integer bean counts, and makes both levels Parcelable so they can be put
 * into an Intent or Bundle. Serialization is positional: writeToParcel emits fields in a fixed
 * order and the Parcel constructor reads them back in exactly that order, so adding or moving a
 * field means changing both places together. The nested DataBean is written through
 * writeParcelable and restored with its own class loader.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AssessPriceInfo implements Parcelable{

    private boolean Success;
    private DataBean Data;
    private String Msg;
    private String DataType;
    private List<String> Errors;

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.Success ? (byte) 1 : (byte) 0);
        // Writes the nested payload together with its class name, which is why the reader passes
        // DataBean's class loader to rebuild it.
        dest.writeParcelable(this.Data, flags);
        dest.writeString(this.Msg);
        dest.writeString(this.DataType);
        dest.writeStringList(this.Errors);
    }

    public AssessPriceInfo() {
    }

    /**
     * Must read in the same order writeToParcel writes: a byte, a parcelable, two strings, then
     * the string list.
     */
    protected AssessPriceInfo(Parcel in) {
        this.Success = in.readByte() != 0;
        this.Data = in.readParcelable(DataBean.class.getClassLoader());
        this.Msg = in.readString();
        this.DataType = in.readString();
        this.Errors = in.createStringArrayList();
    }

    public static final Parcelable.Creator<AssessPriceInfo> CREATOR = new Parcelable.Creator<AssessPriceInfo>() {
        @Override
        public AssessPriceInfo createFromParcel(Parcel source) {
            return new AssessPriceInfo(source);
        }

        @Override
        public AssessPriceInfo[] newArray(int size) {
            return new AssessPriceInfo[size];
        }
    };

    public static class DataBean implements Parcelable {

        private int AutoQueryBean;
        private int LaborBean;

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Two ints in this order; the DataBean Parcel constructor reads AutoQueryBean first,
            // then LaborBean.
            dest.writeInt(this.AutoQueryBean);
            dest.writeInt(this.LaborBean);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.AutoQueryBean = in.readInt();
            this.LaborBean = in.readInt();
        }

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
}
