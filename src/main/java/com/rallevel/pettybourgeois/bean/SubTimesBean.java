/*
 * Wraps a response holding a single DataBean of counts and a date range, plus a success flag, a
 * message, and a loosely typed DataType and Errors. DataBean keeps LastCount, GrantCount, UseCount
 * and ApplyCount as independent ints, and no method keeps LastCount equal to GrantCount minus
 * UseCount or enforces any other relation. Each date has two String fields, a plain one and a Str
 * one, set separately.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class SubTimesBean {

    private boolean Success;
    /**
     * Data starts null when never set, so calling getData().getLastCount() on such an instance
     * throws NullPointerException.
     */
    private DataBean Data;
    private String Msg;
    private Object DataType;
    private List<?> Errors;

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

    public static class DataBean {

        private int LastCount;
        private int GrantCount;
        private int UseCount;
        private int ApplyCount;
        /**
         * StartDate and StartDateStr are stored separately, and setting one does not update the
         * other, so a caller that changes the date must set both for them to agree.
         */
        private String StartDate;
        private String StartDateStr;
        private String EndDate;
        private String EndDateStr;
        /**
         * GrantUser is an Object, so readers must check its runtime type before casting.
         */
        private Object GrantUser;

        public int getLastCount() {
            return LastCount;
        }

        public void setLastCount(int LastCount) {
            this.LastCount = LastCount;
        }

        public int getGrantCount() {
            return GrantCount;
        }

        public void setGrantCount(int GrantCount) {
            this.GrantCount = GrantCount;
        }

        public int getUseCount() {
            return UseCount;
        }

        public void setUseCount(int UseCount) {
            this.UseCount = UseCount;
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

        public int getApplyCount() {
            return ApplyCount;
        }

        public void setApplyCount(int ApplyCount) {
            this.ApplyCount = ApplyCount;
        }


        public Object getGrantUser() {
            return GrantUser;
        }

        public void setGrantUser(Object GrantUser) {
            this.GrantUser = GrantUser;
        }
    }
}
