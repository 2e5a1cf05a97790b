/*
 * Wraps a list response: a success flag, a message, DataType and Errors as strings, and a list of
 * DataBean entries. Each entry holds display fields for a user (image, nick name, account), the
 * applying user's id, an ApplyNumber, a LastCount and an int ApplyId. Nothing is derived: values
 * go in through setters and come out through getters unchanged.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class SubTimesListBean {

    private boolean Success;
    private String Msg;
    /**
     * Unlike the other response beans here, DataType and Errors are typed String and List<String>,
     * so stored values must be strings.
     */
    private String DataType;
    private List<String> Errors;
    /**
     * Starts null, and getData returns the stored list itself, so callers that modify it change
     * this bean.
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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String UserImg;
        private String NickName;
        private String UserAccount;
        private int ApplyNumber;
        private String ApplyUserId;
        private int LastCount;
        /**
         * ApplyId is an int while ApplyUserId is a String. Their defaults are 0 and null, so an
         * unset ApplyId reads the same as a stored id of 0.
         */
        private int ApplyId;

        public String getApplyUserId() {
            return ApplyUserId;
        }

        public void setApplyUserId(String ApplyUserId) {
            this.ApplyUserId = ApplyUserId;
        }

        public String getUserImg() {
            return UserImg;
        }

        public void setUserImg(String UserImg) {
            this.UserImg = UserImg;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getUserAccount() {
            return UserAccount;
        }

        public void setUserAccount(String UserAccount) {
            this.UserAccount = UserAccount;
        }

        public int getApplyNumber() {
            return ApplyNumber;
        }

        public void setApplyNumber(int ApplyNumber) {
            this.ApplyNumber = ApplyNumber;
        }


        public int getLastCount() {
            return LastCount;
        }

        public void setLastCount(int LastCount) {
            this.LastCount = LastCount;
        }

        public int getApplyId() {
            return ApplyId;
        }

        public void setApplyId(int ApplyId) {
            this.ApplyId = ApplyId;
        }
    }
}
