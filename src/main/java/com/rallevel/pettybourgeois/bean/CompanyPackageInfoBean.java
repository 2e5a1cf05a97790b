/*
 * Wraps a result with a Success flag, Msg, DataType, Errors and a single DataBean of package
 * counts, all behind plain getters and setters.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class CompanyPackageInfoBean {

    private boolean Success;
    /**
     * Data is null until setData is called, so chaining getData().getLastCount() on a bean whose
     * Data was never set throws NullPointerException.
     */
    private DataBean Data;
    private String Msg;
    private Object DataType;
    /**
     * Through a List<?>, elements can be read only as Object, and nothing but null can be added.
     */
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

    /**
     * Holds LastCount, PackageCount, UseCount and HasPackage as independent values; no sum or
     * difference between the counts is computed or checked, and HasPackage is not derived from
     * PackageCount.
     */
    public static class DataBean {

        private int LastCount;
        private int PackageCount;
        private int UseCount;
        private boolean HasPackage;

        public int getLastCount() {
            return LastCount;
        }

        public void setLastCount(int LastCount) {
            this.LastCount = LastCount;
        }

        public int getPackageCount() {
            return PackageCount;
        }

        public void setPackageCount(int PackageCount) {
            this.PackageCount = PackageCount;
        }

        public int getUseCount() {
            return UseCount;
        }

        public void setUseCount(int UseCount) {
            this.UseCount = UseCount;
        }

        public boolean isHasPackage() {
            return HasPackage;
        }

        public void setHasPackage(boolean HasPackage) {
            this.HasPackage = HasPackage;
        }
    }
}
