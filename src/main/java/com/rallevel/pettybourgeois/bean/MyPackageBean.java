/*
 * Holds a package list response: a success flag, a message, an untyped DataType and error list,
 * and a list of DataBean entries with counts, dates and grant codes. Fields are private and
 * reached only through getters and void setters, so setter calls cannot be chained. Nothing is
 * computed or validated, and each getter returns exactly what its setter last stored.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

/**
 * *我的礼包
 */

public class MyPackageBean {

    /**
     * Success : true
     * Msg : 我的激活礼包返回成功！
     * DataType : null
     * Errors : []
     * Data : [{"LastCount":1,"UseCount":4,"PackagCount":5,"StartDate":"2017-06-06","StartDateStr":"2017-06-06至2017-12-31","EndDate":"2017-12-31","EndDateStr":"普通礼包","GrantTypeId":17,"GrantType":1},{"LastCount":20,"UseCount":12,"PackagCount":32,"StartDate":"2018-08-24","StartDateStr":"2018-08-24至2018-12-28","EndDate":"2018-12-28","EndDateStr":"特殊礼包","GrantTypeId":50,"GrantType":2}]
     */

    private boolean Success;
    private String Msg;
    private Object DataType;
    /**
     * Wildcard list, so elements read back as Object, and only null can be added through it.
     */
    private List<?> Errors;
    private List<DataBean> Data;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public Object getDataType() {
        return DataType;
    }

    public void setDataType(Object dataType) {
        DataType = dataType;
    }

    public List<?> getErrors() {
        return Errors;
    }

    public void setErrors(List<?> errors) {
        Errors = errors;
    }

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Keeps the given list reference, so later changes to that list are seen through getData.
     */
    public void setData(List<DataBean> data) {
        Data = data;
    }

    public static class DataBean {
        /**
         * LastCount : 1
         * UseCount : 4
         * PackagCount : 5
         * StartDate : 2017-06-06
         * StartDateStr : 2017-06-06至2017-12-31
         * EndDate : 2017-12-31
         * EndDateStr : 普通礼包
         * GrantTypeId : 17
         * GrantType : 1
         */

        private int LastCount;
        private int UseCount;
        /**
         * In both sample entries LastCount plus UseCount equals PackagCount (1 + 4 = 5, 20 + 12 =
         * 32), but no code here enforces that relation.
         */
        private int PackagCount;
        private String StartDate;
        /**
         * In the sample this holds the start and end dates joined into one range text, so it is
         * display text rather than a single date.
         */
        private String StartDateStr;
        private String EndDate;
        /**
         * Despite the name, the sample value here is not a date, so do not parse it as one.
         */
        private String EndDateStr;
        private int GrantTypeId;
        /**
         * Two separate ints: the samples pair GrantTypeId 17 with GrantType 1 and 50 with 2, and
         * nothing here checks that they agree.
         */
        private int GrantType;

        public int getLastCount() {
            return LastCount;
        }

        public void setLastCount(int lastCount) {
            LastCount = lastCount;
        }

        public int getUseCount() {
            return UseCount;
        }

        public void setUseCount(int useCount) {
            UseCount = useCount;
        }

        public int getPackagCount() {
            return PackagCount;
        }

        public void setPackagCount(int packagCount) {
            PackagCount = packagCount;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String startDate) {
            StartDate = startDate;
        }

        public String getStartDateStr() {
            return StartDateStr;
        }

        public void setStartDateStr(String startDateStr) {
            StartDateStr = startDateStr;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public String getEndDateStr() {
            return EndDateStr;
        }

        public void setEndDateStr(String endDateStr) {
            EndDateStr = endDateStr;
        }

        public int getGrantTypeId() {
            return GrantTypeId;
        }

        public void setGrantTypeId(int grantTypeId) {
            GrantTypeId = grantTypeId;
        }

        public int getGrantType() {
            return GrantType;
        }

        public void setGrantType(int grantType) {
            GrantType = grantType;
        }
    }
}
