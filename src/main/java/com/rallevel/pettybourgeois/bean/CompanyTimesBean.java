/*
 * Wraps a result with Success, Msg, DataType, Errors and a list of DataBean entries, each holding
 * three counts, start and end dates and two grant type numbers. Everything is private with
 * pass-through getters and setters; nothing is computed.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class CompanyTimesBean {

    private boolean Success;
    private String Msg;
    private Object DataType;
    private List<?> Errors;
    /**
     * getData returns this list itself, so a caller that sorts or edits it changes the bean's
     * contents; it is null until set.
     */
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
     * LastCount, UseCount and PackagCount are stored independently; no relation, such as one being
     * the difference of the other two, is enforced here.
     */
    public static class DataBean {

        private int LastCount;
        private int UseCount;
        private int PackagCount;
        /**
         * Each date comes twice, StartDate with StartDateStr and EndDate with EndDateStr, all as
         * Strings set by separate setters, so the plain and Str forms are not kept in step and
         * neither is parsed.
         */
        private String StartDate;
        private String StartDateStr;
        private String EndDate;
        private String EndDateStr;
        /**
         * GrantTypeId and GrantType are two separate ints with no link between them in this class.
         */
        private int GrantTypeId;
        private int GrantType;

        public int getLastCount() {
            return LastCount;
        }

        public void setLastCount(int LastCount) {
            this.LastCount = LastCount;
        }

        public int getUseCount() {
            return UseCount;
        }

        public void setUseCount(int UseCount) {
            this.UseCount = UseCount;
        }

        public int getPackagCount() {
            return PackagCount;
        }

        public void setPackagCount(int PackagCount) {
            this.PackagCount = PackagCount;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getStartDateStr() {
            return StartDateStr;
        }

        public void setStartDateStr(String StartDateStr) {
            this.StartDateStr = StartDateStr;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getEndDateStr() {
            return EndDateStr;
        }

        public void setEndDateStr(String EndDateStr) {
            this.EndDateStr = EndDateStr;
        }

        public int getGrantTypeId() {
            return GrantTypeId;
        }

        public void setGrantTypeId(int GrantTypeId) {
            this.GrantTypeId = GrantTypeId;
        }

        public int getGrantType() {
            return GrantType;
        }

        public void setGrantType(int GrantType) {
            this.GrantType = GrantType;
        }
    }
}
