/*
 * Holds a grant response: a success flag, message, data type, error list and a nested DataBean of
 * three integer counts (GrantBean, GrantQuery and GrantLabor). Both types are Parcelable, and the
 * outer class writes DataBean as a nested Parcelable. Each writeToParcel must keep the same field
 * order as its Parcel constructor, or values land in the wrong fields after a round trip.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GrantApplyInfo implements Parcelable {

    private boolean Success;
    private String Msg;
    private String DataType;
    private DataBean Data;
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

    /**
     * Holds integer counts only, with no validation, so zero or negative values pass through
     * parceling unchanged.
     */
    public static class DataBean implements Parcelable {

        private int GrantBean;
        private int GrantQuery;
        private int GrantLabor;

        public int getGrantBean() {
            return GrantBean;
        }

        public void setGrantBean(int GrantBean) {
            this.GrantBean = GrantBean;
        }

        public int getGrantQuery() {
            return GrantQuery;
        }

        public void setGrantQuery(int GrantQuery) {
            this.GrantQuery = GrantQuery;
        }

        public int getGrantLabor() {
            return GrantLabor;
        }

        public void setGrantLabor(int GrantLabor) {
            this.GrantLabor = GrantLabor;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.GrantBean);
            dest.writeInt(this.GrantQuery);
            dest.writeInt(this.GrantLabor);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.GrantBean = in.readInt();
            this.GrantQuery = in.readInt();
            this.GrantLabor = in.readInt();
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

    public GrantApplyInfo() {
    }

    /**
     * Reads in writeToParcel's order. DataBean's class loader lets readParcelable find
     * DataBean.CREATOR.
     */
    protected GrantApplyInfo(Parcel in) {
        this.Success = in.readByte() != 0;
        this.Data = in.readParcelable(DataBean.class.getClassLoader());
        this.Msg = in.readString();
        this.DataType = in.readString();
        this.Errors = in.createStringArrayList();
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to create typed arrays of them.
     */
    public static final Parcelable.Creator<GrantApplyInfo> CREATOR = new Parcelable.Creator<GrantApplyInfo>() {
        @Override
        public GrantApplyInfo createFromParcel(Parcel source) {
            return new GrantApplyInfo(source);
        }

        @Override
        public GrantApplyInfo[] newArray(int size) {
            return new GrantApplyInfo[size];
        }
    };
}
