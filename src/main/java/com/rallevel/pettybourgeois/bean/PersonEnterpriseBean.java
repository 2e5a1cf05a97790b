/*
 * Holds one person-to-enterprise request record as plain data, together with the requesting user's
 * profile and the request log entry attached to it. Every member only stores or returns a value.
 * The outer bean reaches one UserInfoBean and one UserRequestLogBean through its fields. Nothing
 * links their values: UserAccount, RealName and State exist on the outer bean and again inside the
 * nested beans, and writing one copy leaves the others unchanged. Every field is public and every
 * accessor only reads or writes its own field, so direct field access and the accessors give the
 * same value.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

/**
 * Its field list matches PersonEnterpriseRequestBean.DataBeanX.DataBean name for name. The nested
 * user and log types there are distinct classes, though, so an instance of one cannot be assigned
 * to the other's field without copying field by field.
 */
public class PersonEnterpriseBean {

    /**
     * Field names keep the capitalized spelling of the JSON keys shown in the samples below, so
     * renaming a field breaks any mapping that matches keys to field names.
     */
    public String ID;
    public String RequestUserID;
    public String ReceiveUserID;
    /**
     * RequestUserType and State are ints, so when never set they read 0, which cannot be told
     * apart from a value that really was 0.
     */
    public int RequestUserType;
    public int State;
    /**
     * Dates stay strings exactly as received, with no parsing or format check, so any ordering or
     * comparison of them is left to the caller.
     */
    public String BeginDate;
    public String EndDate;
    public String UserAccount;
    public String RealName;
    /**
     * Null until set; getUserInfo hands it back without a null check, so code reading nested
     * fields must check it first.
     */
    public UserInfoBean UserInfo;
    public UserRequestLogBean UserRequestLog;
    /**
     * UserRelation and Quota are typed Object, so their runtime type depends on whatever filled
     * them, and a caller must check it before casting.
     */
    public Object UserRelation;
    /**
     * Num reads 0 when never set, the same as an explicit 0.
     */
    public int Num;
    public Object Quota;


    /**
     * Every getter returns its field directly, with no copy and no default, so a null field comes
     * back as null.
     */
    public String getID() {
        return ID;
    }

    /**
     * Every setter stores its argument as given, null included, with no validation; because the
     * fields are public, direct assignment elsewhere has the same effect and skips the setter
     * entirely.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getRequestUserID() {
        return RequestUserID;
    }

    public void setRequestUserID(String RequestUserID) {
        this.RequestUserID = RequestUserID;
    }

    public String getReceiveUserID() {
        return ReceiveUserID;
    }

    public void setReceiveUserID(String ReceiveUserID) {
        this.ReceiveUserID = ReceiveUserID;
    }

    public int getRequestUserType() {
        return RequestUserType;
    }

    public void setRequestUserType(int RequestUserType) {
        this.RequestUserType = RequestUserType;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getUserAccount() {
        return UserAccount;
    }

    public void setUserAccount(String UserAccount) {
        this.UserAccount = UserAccount;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    /**
     * Returns the very instance held in the field, so changes made through the returned bean show
     * up on this bean as well.
     */
    public UserInfoBean getUserInfo() {
        return UserInfo;
    }

    /**
     * Only swaps the reference; the previously held instance is left as it was.
     */
    public void setUserInfo(UserInfoBean UserInfo) {
        this.UserInfo = UserInfo;
    }

    /**
     * The returned log entry has its own ID and State, separate from this bean's ID and State.
     */
    public UserRequestLogBean getUserRequestLog() {
        return UserRequestLog;
    }

    public void setUserRequestLog(UserRequestLogBean UserRequestLog) {
        this.UserRequestLog = UserRequestLog;
    }

    public Object getUserRelation() {
        return UserRelation;
    }

    public void setUserRelation(Object UserRelation) {
        this.UserRelation = UserRelation;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int Num) {
        this.Num = Num;
    }

    /**
     * Quota here is Object, while PersonEnterpriseInfoBean's quota fields are double, so moving a
     * value between them needs an explicit check and conversion.
     */
    public Object getQuota() {
        return Quota;
    }

    public void setQuota(Object Quota) {
        this.Quota = Quota;
    }

    /**
     * Static nested, so it can be created without any outer PersonEnterpriseBean instance. It
     * carries account data, balances, login counters and flags as independent fields.
     */
    public static class UserInfoBean {

        public String UserId;
        public String UserAccount;
        public String NickName;
        public String RealName;
        public String Email;
        public String Mobile;
        public String LoginPwd;
        public String LoginPwd2;
        public String PayPwd;
        /**
         * CashBalance is a double, so an amount such as 0.1 is held only as a binary
         * approximation; BeanBalance and GiftBeanBalance are whole-number ints.
         */
        public double CashBalance;
        public int BeanBalance;
        public int GiftBeanBalance;
        public String Gender;
        /**
         * Birthday, Residence and Sign are Object here, while the request-list user bean types
         * Residence and Sign as String, so the same key can yield different Java types depending
         * on which bean receives it.
         */
        public Object Birthday;
        public Object Residence;
        public String HomeTown;
        public String Icon;
        public Object Sign;
        /**
         * These three are ints rather than booleans, so they can hold any int; this class sets no
         * rule about which values are meaningful.
         */
        public int IsMobileLogin;
        public int IsRealName;
        public int IsSafetyProblem;
        public String CreateDate;
        public String LoginDate;
        public String LogoutDate;
        public int State;
        /**
         * The failure counters are plain ints, and this class neither caps nor resets them.
         */
        public int FailedLoginPwdCount;
        public String VerificationLoginPwdDate;
        public int FailedPayPwdCount;
        public String VerificationPayPwdDate;
        public int AccountSource;
        public Object OpenID;
        public int Permissions;
        public Object StopLoginTime;
        public int AccountType;
        public int BillingAddressId;
        public int ShippingAddressId;
        /**
         * The boolean fields read false when never set.
         */
        public boolean RequireReLogin;
        public Object CannotLoginUntilDate;
        public boolean IsSystemAccount;
        public boolean EmailConfirmed;
        public boolean PhoneConfirmed;
        public String SecurityStamp;
        public String Cardno;
        public int SubaccountNum;
        /**
         * The lists are wildcard-typed, so elements come out only as Object, and the compiler
         * allows adding nothing but null through these references.
         */
        public List<?> EvaluationRecords;
        public List<?> Orders;
        public List<?> TransactionFlows;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getUserAccount() {
            return UserAccount;
        }

        public void setUserAccount(String UserAccount) {
            this.UserAccount = UserAccount;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getLoginPwd() {
            return LoginPwd;
        }

        public void setLoginPwd(String LoginPwd) {
            this.LoginPwd = LoginPwd;
        }

        public String getLoginPwd2() {
            return LoginPwd2;
        }

        public void setLoginPwd2(String LoginPwd2) {
            this.LoginPwd2 = LoginPwd2;
        }

        public String getPayPwd() {
            return PayPwd;
        }

        public void setPayPwd(String PayPwd) {
            this.PayPwd = PayPwd;
        }

        public double getCashBalance() {
            return CashBalance;
        }

        public void setCashBalance(double CashBalance) {
            this.CashBalance = CashBalance;
        }

        public int getBeanBalance() {
            return BeanBalance;
        }

        public void setBeanBalance(int BeanBalance) {
            this.BeanBalance = BeanBalance;
        }

        public int getGiftBeanBalance() {
            return GiftBeanBalance;
        }

        public void setGiftBeanBalance(int GiftBeanBalance) {
            this.GiftBeanBalance = GiftBeanBalance;
        }

        public String getGender() {
            return Gender;
        }

        public void setGender(String Gender) {
            this.Gender = Gender;
        }

        public Object getBirthday() {
            return Birthday;
        }

        public void setBirthday(Object Birthday) {
            this.Birthday = Birthday;
        }

        public Object getResidence() {
            return Residence;
        }

        public void setResidence(Object Residence) {
            this.Residence = Residence;
        }

        public String getHomeTown() {
            return HomeTown;
        }

        public void setHomeTown(String HomeTown) {
            this.HomeTown = HomeTown;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public Object getSign() {
            return Sign;
        }

        public void setSign(Object Sign) {
            this.Sign = Sign;
        }

        public int getIsMobileLogin() {
            return IsMobileLogin;
        }

        public void setIsMobileLogin(int IsMobileLogin) {
            this.IsMobileLogin = IsMobileLogin;
        }

        public int getIsRealName() {
            return IsRealName;
        }

        public void setIsRealName(int IsRealName) {
            this.IsRealName = IsRealName;
        }

        public int getIsSafetyProblem() {
            return IsSafetyProblem;
        }

        public void setIsSafetyProblem(int IsSafetyProblem) {
            this.IsSafetyProblem = IsSafetyProblem;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getLoginDate() {
            return LoginDate;
        }

        public void setLoginDate(String LoginDate) {
            this.LoginDate = LoginDate;
        }

        public String getLogoutDate() {
            return LogoutDate;
        }

        public void setLogoutDate(String LogoutDate) {
            this.LogoutDate = LogoutDate;
        }

        /**
         * Reads the nested user's own State, independent of the outer bean's State and of the log
         * entry's State.
         */
        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public int getFailedLoginPwdCount() {
            return FailedLoginPwdCount;
        }

        public void setFailedLoginPwdCount(int FailedLoginPwdCount) {
            this.FailedLoginPwdCount = FailedLoginPwdCount;
        }

        public String getVerificationLoginPwdDate() {
            return VerificationLoginPwdDate;
        }

        public void setVerificationLoginPwdDate(String VerificationLoginPwdDate) {
            this.VerificationLoginPwdDate = VerificationLoginPwdDate;
        }

        public int getFailedPayPwdCount() {
            return FailedPayPwdCount;
        }

        public void setFailedPayPwdCount(int FailedPayPwdCount) {
            this.FailedPayPwdCount = FailedPayPwdCount;
        }

        public String getVerificationPayPwdDate() {
            return VerificationPayPwdDate;
        }

        public void setVerificationPayPwdDate(String VerificationPayPwdDate) {
            this.VerificationPayPwdDate = VerificationPayPwdDate;
        }

        public int getAccountSource() {
            return AccountSource;
        }

        public void setAccountSource(int AccountSource) {
            this.AccountSource = AccountSource;
        }

        public Object getOpenID() {
            return OpenID;
        }

        public void setOpenID(Object OpenID) {
            this.OpenID = OpenID;
        }

        public int getPermissions() {
            return Permissions;
        }

        public void setPermissions(int Permissions) {
            this.Permissions = Permissions;
        }

        public Object getStopLoginTime() {
            return StopLoginTime;
        }

        public void setStopLoginTime(Object StopLoginTime) {
            this.StopLoginTime = StopLoginTime;
        }

        public int getAccountType() {
            return AccountType;
        }

        public void setAccountType(int AccountType) {
            this.AccountType = AccountType;
        }

        public int getBillingAddressId() {
            return BillingAddressId;
        }

        public void setBillingAddressId(int BillingAddressId) {
            this.BillingAddressId = BillingAddressId;
        }

        public int getShippingAddressId() {
            return ShippingAddressId;
        }

        public void setShippingAddressId(int ShippingAddressId) {
            this.ShippingAddressId = ShippingAddressId;
        }

        public boolean isRequireReLogin() {
            return RequireReLogin;
        }

        public void setRequireReLogin(boolean RequireReLogin) {
            this.RequireReLogin = RequireReLogin;
        }

        public Object getCannotLoginUntilDate() {
            return CannotLoginUntilDate;
        }

        public void setCannotLoginUntilDate(Object CannotLoginUntilDate) {
            this.CannotLoginUntilDate = CannotLoginUntilDate;
        }

        public boolean isIsSystemAccount() {
            return IsSystemAccount;
        }

        public void setIsSystemAccount(boolean IsSystemAccount) {
            this.IsSystemAccount = IsSystemAccount;
        }

        public boolean isEmailConfirmed() {
            return EmailConfirmed;
        }

        public void setEmailConfirmed(boolean EmailConfirmed) {
            this.EmailConfirmed = EmailConfirmed;
        }

        public boolean isPhoneConfirmed() {
            return PhoneConfirmed;
        }

        public void setPhoneConfirmed(boolean PhoneConfirmed) {
            this.PhoneConfirmed = PhoneConfirmed;
        }

        public String getSecurityStamp() {
            return SecurityStamp;
        }

        public void setSecurityStamp(String SecurityStamp) {
            this.SecurityStamp = SecurityStamp;
        }

        public String getCardno() {
            return Cardno;
        }

        public void setCardno(String Cardno) {
            this.Cardno = Cardno;
        }

        public int getSubaccountNum() {
            return SubaccountNum;
        }

        public void setSubaccountNum(int SubaccountNum) {
            this.SubaccountNum = SubaccountNum;
        }

        /**
         * Returns the list reference itself, so changes a caller makes to the list, where the list
         * allows them, are visible through this bean.
         */
        public List<?> getEvaluationRecords() {
            return EvaluationRecords;
        }

        public void setEvaluationRecords(List<?> EvaluationRecords) {
            this.EvaluationRecords = EvaluationRecords;
        }

        public List<?> getOrders() {
            return Orders;
        }

        public void setOrders(List<?> Orders) {
            this.Orders = Orders;
        }

        public List<?> getTransactionFlows() {
            return TransactionFlows;
        }

        public void setTransactionFlows(List<?> TransactionFlows) {
            this.TransactionFlows = TransactionFlows;
        }
    }

    /**
     * Its fields and types are identical to PersonEnterpriseRequestBean's nested
     * UserRequestLogBean, but this one adds accessors and the two are distinct classes.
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
        /**
         * EndDate is Object here but String on the outer bean; the sample shows null, which fits
         * either type, but a non-null value here is not guaranteed to be a String.
         */
        public Object EndDate;
        /**
         * RequestType reads 0 both when sent as 0, as in the sample, and when absent.
         */
        public int RequestType;
        /**
         * RequestState and Quota are null in the sample and typed Object, so callers check both
         * for null and for runtime type before use.
         */
        public Object RequestState;
        public Object Quota;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getRequestUserID() {
            return RequestUserID;
        }

        public void setRequestUserID(String RequestUserID) {
            this.RequestUserID = RequestUserID;
        }

        public String getReceiveUserID() {
            return ReceiveUserID;
        }

        public void setReceiveUserID(String ReceiveUserID) {
            this.ReceiveUserID = ReceiveUserID;
        }

        public int getRequestUserType() {
            return RequestUserType;
        }

        public void setRequestUserType(int RequestUserType) {
            this.RequestUserType = RequestUserType;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getBeginDate() {
            return BeginDate;
        }

        public void setBeginDate(String BeginDate) {
            this.BeginDate = BeginDate;
        }

        /**
         * Returns the raw Object; a cast to String throws ClassCastException when the value is any
         * other type, so check with instanceof or convert with String.valueOf.
         */
        public Object getEndDate() {
            return EndDate;
        }

        public void setEndDate(Object EndDate) {
            this.EndDate = EndDate;
        }

        public int getRequestType() {
            return RequestType;
        }

        public void setRequestType(int RequestType) {
            this.RequestType = RequestType;
        }

        public Object getRequestState() {
            return RequestState;
        }

        public void setRequestState(Object RequestState) {
            this.RequestState = RequestState;
        }

        public Object getQuota() {
            return Quota;
        }

        public void setQuota(Object Quota) {
            this.Quota = Quota;
        }
    }
}
