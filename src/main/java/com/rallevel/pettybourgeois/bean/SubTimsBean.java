/*
 * Wraps a response holding a single DataBean with the same counts, dates and GrantUser as
 * SubTimesBean's, plus package type fields and a Type int. The outer class carries a success flag,
 * a message, an Object DataType and a wildcard Errors list. All values are stored and returned as
 * given, and no field is derived from another. For example, LastCount is not recomputed when
 * GrantCount or UseCount change.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class SubTimsBean {

    private boolean Success;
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
        private String StartDate;
        private String StartDateStr;
        private String EndDate;
        private String EndDateStr;
        /**
         * PackageTypeId, PackageType and PackageTypeStr are set independently, so changing the int
         * type does not refresh the string form. Callers must set both to keep them matching.
         */
        private int PackageTypeId;
        private int PackageType;
        private String PackageTypeStr;
        private int ApplyCount;
        private Object GrantUser;
        /**
         * Type defaults to 0 and has no meaning attached in this code.
         */
        private int Type;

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

        public int getPackageTypeId() {
            return PackageTypeId;
        }

        /**
         * The parameter starts with a lowercase letter, so the bare name PackageTypeId on the left
         * already means the field and no this. prefix is needed. Renaming the parameter to match
         * the field would make this line assign the parameter to itself.
         */
        public void setPackageTypeId(int packageTypeId) {
            PackageTypeId = packageTypeId;
        }

        public int getPackageType() {
            return PackageType;
        }

        public void setPackageType(int packageType) {
            PackageType = packageType;
        }

        public String getPackageTypeStr() {
            return PackageTypeStr;
        }

        public void setPackageTypeStr(String packageTypeStr) {
            PackageTypeStr = packageTypeStr;
        }

        public Object getGrantUser() {
            return GrantUser;
        }

        public void setGrantUser(Object GrantUser) {
            this.GrantUser = GrantUser;
        }

        public int getType() {
            return Type;
        }

        /**
         * Same pattern as the package type setters: the lowercase parameter leaves the bare name
         * Type meaning the field.
         */
        public void setType(int type) {
            Type = type;
        }
    }
}
