/*
 * Generic envelope for a server reply: a success flag, message fields, an error list and a payload
 * whose type T the caller picks. For example, BaseResponse<BillDetailBean> makes getData() return
 * a BillDetailBean.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class BaseResponse<T> {

    /**
     * Success : true
     * Split : null
     * Msg : null
     * DataType : null
     * Errors : null
     * Data : null
     */

    private boolean Success;
    private String Split;
    private String Msg;
    private String DataType;
    private List<String> Errors;
    /**
     * Holds the payload; getData returns whatever was set, and null if nothing was.
     */
    private T Data;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getSplit() {
        return Split;
    }

    public void setSplit(String Split) {
        this.Split = Split;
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

    public T getData() {
        return Data;
    }

    public void setData(T Data) {
        this.Data = Data;
    }
}
