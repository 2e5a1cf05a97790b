/*
 * Response holder for duration conversion records. It has status fields and two lists of DataBean
 * records named Data and List, all public, so they can be read directly or through getters. Only
 * Data has a getter and setter; List is reached only through its public field.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

/**
 * Describe：时长转化记录bean
 */
public class ChangeTimeRecordBean {

    public boolean Success;
    public String Msg;
    public String DataType;
    public List<String> Errors;

    public List<DataBean> Data;
    /**
     * Same element type as Data but a separate reference; setting one does not fill the other.
     */
    public List<DataBean> List;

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
     * Returns the list as stored, which may be null rather than empty.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Static nested record of one conversion entry; its counts are ints and CreateDate is kept as
     * an unparsed string.
     */
    public static class DataBean {
        public String UserId;
        public int AutoQueryBean;
        public int AutoQueryQuantity;
        public int LaborBean;
        public int LaborQuantity;
        /**
         * Stored as given; nothing here computes it from the AutoQuery or Labor values.
         */
        public int TotalBean;
        /**
         * Kept as text, so its format is whatever was stored.
         */
        public String CreateDate;

        public int getAutoQueryQuantity() {
            return AutoQueryQuantity;
        }

        public void setAutoQueryQuantity(int autoQueryQuantity) {
            AutoQueryQuantity = autoQueryQuantity;
        }

        public int getLaborQuantity() {
            return LaborQuantity;
        }

        public void setLaborQuantity(int laborQuantity) {
            LaborQuantity = laborQuantity;
        }

        public int getAutoQueryBean() {
            return AutoQueryBean;
        }

        public void setAutoQueryBean(int autoQueryBean) {
            AutoQueryBean = autoQueryBean;
        }

        public int getLaborBean() {
            return LaborBean;
        }

        public void setLaborBean(int laborBean) {
            LaborBean = laborBean;
        }

        public int getTotalBean() {
            return TotalBean;
        }

        public void setTotalBean(int totalBean) {
            TotalBean = totalBean;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }
    }
}
