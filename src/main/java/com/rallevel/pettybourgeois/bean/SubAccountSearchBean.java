/*
 * Wraps a search result: a success flag, a message, a loosely typed DataType and Errors, and a
 * list of DataBean entries that each hold only a user id and real name. Both classes implement
 * Serializable, so the whole object graph can be written with Java serialization, provided the
 * values stored in Errors and DataType are serializable too.
 */
package com.rallevel.pettybourgeois.bean;

import java.io.Serializable;
import java.util.List;

public class SubAccountSearchBean implements Serializable {

    private boolean Success;
    private String Msg;
    private Object DataType;
    private List<?> Errors;
    private List<DataBean> Data;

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

    public Object getDataType() {
        return DataType;
    }

    public void setDataType(Object DataType) {
        this.DataType = DataType;
    }

    public List<?> getErrors() {
        return Errors;
    }

    public void setErrors(List<?> Errors) {
        this.Errors = Errors;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * This class must stay Serializable, because the outer class holds a list of these, and one
     * non-serializable element makes writing the outer object throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String UserId;
        private String RealName;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }
    }
}
