/*
 * Holds the invitation summary response: a success flag, message, type and error list wrap a
 * DataBean with the invitation code, totals and a list of invited users. Fields are public and
 * also have plain getters and setters, so a value can be set either way and both routes reach the
 * same field. No method checks or computes anything, and unassigned fields keep Java defaults.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class MyInvitationBean {

    /**
     * Success : true
     * Data : {"InvitationCode":"139614","TotalAmount":0,"TotalBean":0,"TotalCount":0,"List":[]}
     * Msg : 获取成功
     * DataType : null
     * Errors : []
     */

    public boolean Success;
    /**
     * Set independently of Success, and nothing here keeps the two in step, so Data can be null
     * even when Success is true.
     */
    public DataBean Data;
    public String Msg;
    public String DataType;
    /**
     * Typed with String elements. The sample error list is empty, but an unassigned field is null
     * rather than empty.
     */
    public List<String> Errors;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getDataType() {
        return DataType;
    }

    public void setDataType(String dataType) {
        DataType = dataType;
    }

    public List<String> getErrors() {
        return Errors;
    }

    public void setErrors(List<String> errors) {
        Errors = errors;
    }

    public static class DataBean {
        /**
         * InvitationCode : 139614
         * TotalAmount : 0.0
         * TotalBean : 0
         * TotalCount : 0
         * List : []
         */

        public String InvitationCode;
        /**
         * A double, so sums like 0.1 + 0.2 come back as 0.30000000000000004; rounding for display
         * is left to callers.
         */
        public double TotalAmount;
        public int TotalBean;
        public int TotalCount;
        /**
         * Invited users. setList stores the list by reference, so later changes to that list show
         * through getList.
         */
        public List<ListBean> List;

        public String getInvitationCode() {
            return InvitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            InvitationCode = invitationCode;
        }

        public double getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            TotalAmount = totalAmount;
        }

        public int getTotalBean() {
            return TotalBean;
        }

        public void setTotalBean(int totalBean) {
            TotalBean = totalBean;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int totalCount) {
            TotalCount = totalCount;
        }

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> list) {
            List = list;
        }

        /**
         * One invited user. UserId and UserName are not in the sample and stay null when
         * unassigned.
         */
        public static class ListBean {
            /**
             * UserRegisterDate : 2018-03-05
             * TotalAmount : 0.0
             * TotalBean : 0
             * InvitationLevel : 1
             * UserImg : /Upload/201803/05/IMG-20180305-190500.jpg
             */

            public String UserId;//用户id
            public String UserAccount;//帐号
            public String UserName;
            public String UserRegisterDate;//注册中文日期
            public double TotalAmount;
            public int TotalBean;
            /**
             * Kept as a plain int; the sample shows 1, and nothing here limits the range.
             */
            public int InvitationLevel;//邀请层级
            /**
             * UserImg has no getter or setter, so it is read and written through the public field.
             * The sample value is a server-relative path, not a full address.
             */
            public String UserImg;//头像

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String userId) {
                UserId = userId;
            }

            public String getUserAccount() {
                return UserAccount;
            }

            public void setUserAccount(String userAccount) {
                UserAccount = userAccount;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String userName) {
                UserName = userName;
            }

            public String getUserRegisterDate() {
                return UserRegisterDate;
            }

            public void setUserRegisterDate(String userRegisterDate) {
                UserRegisterDate = userRegisterDate;
            }

            public double getTotalAmount() {
                return TotalAmount;
            }

            public void setTotalAmount(double totalAmount) {
                TotalAmount = totalAmount;
            }

            public int getTotalBean() {
                return TotalBean;
            }

            public void setTotalBean(int totalBean) {
                TotalBean = totalBean;
            }

            public int getInvitationLevel() {
                return InvitationLevel;
            }

            public void setInvitationLevel(int invitationLevel) {
                InvitationLevel = invitationLevel;
            }
        }
    }
}
