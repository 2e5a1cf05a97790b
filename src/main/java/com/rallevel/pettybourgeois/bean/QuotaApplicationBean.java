/*
 * Models a quota application record together with the applicant's account details and a request
 * log, all held in private fields behind plain get and set pairs. The outer class carries request
 * identifiers, a state code, date strings, a quota amount and a count, and holds a UserInfoBean
 * and a UserRequestLogBean by reference. No method validates, converts or copies anything: each
 * getter returns the stored value or reference and each setter overwrites it, so every rule about
 * what the values mean lives with the code that fills and reads these objects.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class QuotaApplicationBean {

    /**
     * ID, RequestUserID and ReceiveUserID are independent strings; nothing here checks that they
     * refer to existing users or that they differ from one another.
     */
    private String ID;
    private String RequestUserID;
    private String ReceiveUserID;
    /**
     * RequestUserType and State are raw ints with no named constants in this file; a fresh
     * instance holds 0 for both, which cannot be told apart from an explicit 0.
     */
    private int RequestUserType;
    private int State;
    /**
     * Dates are kept as text exactly as supplied and never parsed here, so ordering BeginDate
     * against EndDate needs the caller to parse both first.
     */
    private String BeginDate;
    private String EndDate;
    private String UserAccount;
    private String RealName;
    /**
     * UserInfo and UserRequestLog stay null until set, so readers must check for null before
     * reaching into them.
     */
    private UserInfoBean UserInfo;
    private UserRequestLogBean UserRequestLog;
    /**
     * UserRelation is typed Object, so it accepts any value and a reader must check its runtime
     * type before casting.
     */
    private Object UserRelation;
    /**
     * Num is an int count and Quota a double amount; an unset bean reports 0 and 0.0.
     */
    private int Num;
    private double Quota;

    public String getID() {
        return ID;
    }

    /**
     * The parameter shares the field's name, so the this. qualifier is what makes the assignment
     * reach the field; without it the parameter would be assigned to itself and ID would stay
     * unchanged. Every setter in this file relies on the same pattern.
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

    /**
     * Stores any int, negative values included; no range of valid states is enforced here.
     */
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
     * Returns the nested object itself rather than a copy, so changes made through the returned
     * reference show up in this bean too.
     */
    public UserInfoBean getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(UserInfoBean UserInfo) {
        this.UserInfo = UserInfo;
    }

    public UserRequestLogBean getUserRequestLog() {
        return UserRequestLog;
    }

    public void setUserRequestLog(UserRequestLogBean UserRequestLog) {
        this.UserRequestLog = UserRequestLog;
    }

    public Object getUserRelation() {
        return UserRelation;
    }

    /**
     * Accepts any object, null included, and stores it without checking its kind.
     */
    public void setUserRelation(Object UserRelation) {
        this.UserRelation = UserRelation;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int Num) {
        this.Num = Num;
    }

    public double getQuota() {
        return Quota;
    }

    /**
     * Stores the amount exactly as given, without rounding; a double cannot hold many decimal
     * fractions exactly, for example 0.1 + 0.2 evaluates to 0.30000000000000004, so sums of quotas
     * need rounding before display.
     */
    public void setQuota(double Quota) {
        this.Quota = Quota;
    }

    /**
     * Static nested class, so it can be created on its own as new
     * QuotaApplicationBean.UserInfoBean() without an outer instance. It holds account identity,
     * contact data, balances, login counters and account flags as independent fields.
     */
    public static class UserInfoBean {

        private String UserId;
        private String UserAccount;
        private String NickName;
        private String RealName;
        /**
         * Email, Gender, Birthday, Residence, HomeTown and Sign are typed Object, so reading any
         * of them back as a specific type needs a runtime check before the cast.
         */
        private Object Email;
        private String Mobile;
        private String LoginPwd;
        private String LoginPwd2;
        private String PayPwd;
        /**
         * CashBalance is a double while BeanBalance and GiftBeanBalance are ints, so the two bean
         * balances hold whole numbers only and a value such as 2.5 cannot be stored in them.
         */
        private double CashBalance;
        private int BeanBalance;
        private int GiftBeanBalance;
        private Object Gender;
        private Object Birthday;
        private Object Residence;
        private Object HomeTown;
        private String Icon;
        private Object Sign;
        /**
         * IsMobileLogin, IsRealName and IsSafetyProblem are ints, not booleans, so callers compare
         * them against numbers; a fresh instance holds 0 in each.
         */
        private int IsMobileLogin;
        private int IsRealName;
        private int IsSafetyProblem;
        private String CreateDate;
        private String LoginDate;
        private String LogoutDate;
        private int State;
        /**
         * FailedLoginPwdCount is an int that reads directly as a number, whereas FailedPayPwdCount
         * is an Object that needs a type check first; the matching date fields differ the same
         * way, String for login and Object for pay.
         */
        private int FailedLoginPwdCount;
        private String VerificationLoginPwdDate;
        private Object FailedPayPwdCount;
        private Object VerificationPayPwdDate;
        private int AccountSource;
        private Object OpenID;
        private int Permissions;
        private Object StopLoginTime;
        private int AccountType;
        private int BillingAddressId;
        private int ShippingAddressId;
        /**
         * RequireReLogin, IsSystemAccount, EmailConfirmed and PhoneConfirmed are primitive
         * booleans, so they default to false and can never be null.
         */
        private boolean RequireReLogin;
        private Object CannotLoginUntilDate;
        private boolean IsSystemAccount;
        private boolean EmailConfirmed;
        private boolean PhoneConfirmed;
        private String SecurityStamp;
        private String Cardno;
        private Object SubaccountNum;
        /**
         * The three lists are typed List<?>, so elements read back as Object and nothing but null
         * can be added through this type; each list is null until a setter stores one.
         */
        private List<?> EvaluationRecords;
        private List<?> Orders;
        private List<?> TransactionFlows;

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

        public Object getEmail() {
            return Email;
        }

        public void setEmail(Object Email) {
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

        public Object getGender() {
            return Gender;
        }

        public void setGender(Object Gender) {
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

        public Object getHomeTown() {
            return HomeTown;
        }

        public void setHomeTown(Object HomeTown) {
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

        public Object getFailedPayPwdCount() {
            return FailedPayPwdCount;
        }

        public void setFailedPayPwdCount(Object FailedPayPwdCount) {
            this.FailedPayPwdCount = FailedPayPwdCount;
        }

        public Object getVerificationPayPwdDate() {
            return VerificationPayPwdDate;
        }

        public void setVerificationPayPwdDate(Object VerificationPayPwdDate) {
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

        /**
         * Boolean getters take the is prefix before the field name, which yields isIsSystemAccount
         * here; callers must use this exact name.
         */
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

        public Object getSubaccountNum() {
            return SubaccountNum;
        }

        public void setSubaccountNum(Object SubaccountNum) {
            this.SubaccountNum = SubaccountNum;
        }

        /**
         * Returns the stored list reference itself, so any change made to that list through
         * another reference is visible here.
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
     * Static nested class repeating several outer names (ID, RequestUserID, ReceiveUserID,
     * RequestUserType, State, BeginDate, Quota) as its own fields; these are separate storage, so
     * setting a value on the outer bean leaves the log's copy untouched, and the reverse holds as
     * well.
     */
    public static class UserRequestLogBean {

        private String ID;
        private String RequestUserID;
        private String ReceiveUserID;
        private int RequestUserType;
        private int State;
        private String BeginDate;
        /**
         * EndDate here is an Object, whereas the outer EndDate is a String, so one cannot be
         * assigned to the other without a cast or a conversion.
         */
        private Object EndDate;
        private int RequestType;
        /**
         * RequestState is an Object, sitting beside the int State and the int RequestType, so it
         * needs a type check that the other two do not.
         */
        private Object RequestState;
        private double Quota;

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
         * Returns the Object as stored; callers expecting text must check it is a String before
         * casting.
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

        public double getQuota() {
            return Quota;
        }

        public void setQuota(double Quota) {
            this.Quota = Quota;
        }
    }
}
