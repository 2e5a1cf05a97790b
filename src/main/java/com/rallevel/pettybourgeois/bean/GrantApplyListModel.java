/*
 * Holds a paged list response: a success flag, message, data type, errors and a Data object with a
 * List of DataBean entries and a Count. Each DataBean describes one user by id, image, account,
 * audit id and real name, and carries a list of GrantListBean items. Each item gives an apply id,
 * order type, quantity and last quantity. The entry and item types are Serializable, so one
 * DataBean with its grant list can be passed as a single serialized object; the outer response and
 * Data are not Serializable.
 */
package com.rallevel.pettybourgeois.bean;

import java.io.Serializable;
import java.util.List;

public class GrantApplyListModel {

    public boolean Success;
    public String Msg;
    public Data Data;
    public String DataType;
    public List<String> Errors;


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
     * List holds this response's entries and Count is a separate integer; nothing here ties Count
     * to the size of List.
     */
    public static class Data {
        public List<DataBean> List;
        public int Count;

    }

    /**
     * Serializable requires every non-transient field to be serializable as well. The Strings and
     * GrantListBean items meet this, and the List instance itself must be a serializable type such
     * as ArrayList.
     */
    public static class DataBean implements Serializable {

        public String UserId;
        public String UserImg;
        public String UserAccount;
        public String GrantAuditId;
        public String RealName;
        public List<GrantListBean> GrantList;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getUserImg() {
            return UserImg;
        }

        public void setUserImg(String UserImg) {
            this.UserImg = UserImg;
        }

        public String getUserAccount() {
            return UserAccount;
        }

        public void setUserAccount(String UserAccount) {
            this.UserAccount = UserAccount;
        }

        public String getGrantAuditId() {
            return GrantAuditId;
        }

        public void setGrantAuditId(String GrantAuditId) {
            this.GrantAuditId = GrantAuditId;
        }

        public List<GrantListBean> getGrantList() {
            return GrantList;
        }

        public void setGrantList(List<GrantListBean> GrantList) {
            this.GrantList = GrantList;
        }

        /**
         * One grant item within a user's entry; its four ints have no range checks here.
         */
        public static class GrantListBean implements Serializable {
            public int GrantApplyId;
            public int GrantOrderType;
            public int GrantQuantity;
            public int LastGrantQuantity;

            public int getGrantApplyId() {
                return GrantApplyId;
            }

            public void setGrantApplyId(int GrantApplyId) {
                this.GrantApplyId = GrantApplyId;
            }

            public int getGrantOrderType() {
                return GrantOrderType;
            }

            public void setGrantOrderType(int GrantOrderType) {
                this.GrantOrderType = GrantOrderType;
            }

            public int getGrantQuantity() {
                return GrantQuantity;
            }

            public void setGrantQuantity(int GrantQuantity) {
                this.GrantQuantity = GrantQuantity;
            }

            public int getLastGrantQuantity() {
                return LastGrantQuantity;
            }

            public void setLastGrantQuantity(int LastGrantQuantity) {
                this.LastGrantQuantity = LastGrantQuantity;
            }
        }
    }
}
