/*
 * Holds a response envelope whose Data wraps a second envelope, with its own Success, Msg,
 * DataType and Errors, around a list of request records. Each record carries a user profile and a
 * request log entry, shaped like PersonEnterpriseBean but with several user fields typed
 * differently. All members are public fields with no accessors, so reads go straight through the
 * nesting, for example Data.Data.get(0).UserInfo.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class PersonEnterpriseRequestBean {

    /**
     * Null until set, so reaching the inner list means checking Data and then Data.Data before
     * indexing.
     */
    public DataBeanX Data;
    public Object DataType;
    public String Msg;
    public boolean Success;
    public List<?> Errors;

    public static class DataBeanX {

        public Object DataType;
        public String Msg;
        /**
         * The inner and outer Success flags are separate fields, each false when absent, and they
         * can disagree.
         */
        public boolean Success;
        public List<?> Errors;
        /**
         * The element type is concrete here, unlike the wildcard lists, so entries are read as
         * DataBean without casting.
         */
        public List<DataBean> Data;

        public static class DataBean {

            public String ID;
            public String RequestUserID;
            public String ReceiveUserID;
            public int RequestUserType;
            public int State;
            public String BeginDate;
            public String EndDate;
            public String UserAccount;
            public String RealName;
            public UserInfoBean UserInfo;
            public UserRequestLogBean UserRequestLog;
            public Object UserRelation;
            public int Num;
            public Object Quota;

            public static class UserInfoBean {

                public String UserId;
                public String UserAccount;
                public String NickName;
                public String RealName;
                /**
                 * Compared with PersonEnterpriseBean.UserInfoBean, Email, LoginDate, LogoutDate,
                 * VerificationLoginPwdDate, VerificationPayPwdDate and Cardno are Object here,
                 * while Residence, Sign and OpenID are String, so code moving values between the
                 * two must convert them.
                 */
                public Object Email;
                public String Mobile;
                public String LoginPwd;
                public String LoginPwd2;
                public String PayPwd;
                public double CashBalance;
                public int BeanBalance;
                public int GiftBeanBalance;
                public String Gender;
                public Object Birthday;
                public String Residence;
                public String HomeTown;
                public String Icon;
                public String Sign;
                public int IsMobileLogin;
                public int IsRealName;
                public int IsSafetyProblem;
                public String CreateDate;
                public Object LoginDate;
                public Object LogoutDate;
                public int State;
                public int FailedLoginPwdCount;
                public Object VerificationLoginPwdDate;
                public int FailedPayPwdCount;
                public Object VerificationPayPwdDate;
                public int AccountSource;
                public String OpenID;
                public int Permissions;
                public Object StopLoginTime;
                public int AccountType;
                public int BillingAddressId;
                public int ShippingAddressId;
                public boolean RequireReLogin;
                public Object CannotLoginUntilDate;
                public boolean IsSystemAccount;
                public boolean EmailConfirmed;
                public boolean PhoneConfirmed;
                public String SecurityStamp;
                public Object Cardno;
                public int SubaccountNum;
                /**
                 * EnterpriseUserId exists only in this user bean and has no counterpart in
                 * PersonEnterpriseBean's user bean.
                 */
                public Object EnterpriseUserId;
                public List<?> EvaluationRecords;
                public List<?> Orders;
                public List<?> TransactionFlows;
            }

            /**
             * Same fields and types as PersonEnterpriseBean.UserRequestLogBean, but with public
             * field access only.
             */
            public static class UserRequestLogBean {
                /**
                 * ID : 53bc80e6112f40b4b6b70caca32e77d5
                 * RequestUserID : EnterpriseAuth
                 * ReceiveUserID : a01c91f8a4184e9fba750e93edf77ece
                 * RequestUserType : 0
                 * State : 1
                 * BeginDate : 2017-07-04 10:44:55
                 * EndDate : null
                 * RequestType : 0
                 * RequestState : null
                 * Quota : null
                 */

                public String ID;
                public String RequestUserID;
                public String ReceiveUserID;
                public int RequestUserType;
                public int State;
                public String BeginDate;
                public Object EndDate;
                public int RequestType;
                public Object RequestState;
                public Object Quota;
            }
        }
    }
}
