/*
 * Holds a result with a success flag, a message and a list of error strings, and is Parcelable so
 * it can be passed between Android components. The nested DataBean has no members and no field of
 * the outer class refers to it.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ForgetPswBean implements Parcelable {

    private boolean Success;
    private String Msg;
    private List<String> Errors;


    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public List<String> getErrors() {
        return Errors;
    }

    public void setErrors(List<String> Errors) {
        this.Errors = Errors;
    }

    public static class DataBean {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.Success ? (byte) 1 : (byte) 0);
        dest.writeString(this.Msg);
        dest.writeStringList(this.Errors);
    }

    public ForgetPswBean() {
    }

    /**
     * Any nonzero byte restores Success as true, and Errors is rebuilt as a new ArrayList.
     */
    protected ForgetPswBean(Parcel in) {
        this.Success = in.readByte() != 0;
        this.Msg = in.readString();
        this.Errors = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ForgetPswBean> CREATOR = new Parcelable.Creator<ForgetPswBean>() {
        @Override
        public ForgetPswBean createFromParcel(Parcel source) {
            return new ForgetPswBean(source);
        }

        @Override
        public ForgetPswBean[] newArray(int size) {
            return new ForgetPswBean[size];
        }
    };
}
