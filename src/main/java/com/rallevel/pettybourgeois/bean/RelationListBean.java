/*
 * Stores one relation record: request and receive user ids, request type, state, begin and end
 * dates, account, name, relation text, a count and a quota. It also carries an optional
 * UserInfoBean profile and an optional UserRequestLogBean entry. Each field has a getter that
 * returns it and a setter that replaces it; no method validates, converts, copies or computes, so
 * unset numbers read 0, booleans false and references null. The two nested classes are static, so
 * each is filled on its own and then linked through setUserInfo or setUserRequestLog, and reads
 * through them must check for null first.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class RelationListBean {
    private String ID;
    private String RequestUserID;
    private String ReceiveUserID;
    /**
     * RequestUserType and State are ints, so a record whose values were never set reads 0 for
     * both, which cannot be told apart from an explicit 0. No range is enforced, so any int,
     * negatives included, is stored as given.
     */
    private int RequestUserType;
    private int State;
    /**
     * Dates are kept as raw strings; nothing here parses them or checks that BeginDate comes
     * before EndDate. Strings compare character by character, so "9" sorts after "10", and
     * ordering these fields as text only works when both use one fixed-width format.
     */
    private String BeginDate;
    private String EndDate;
    private String UserAccount;
    private String RealName;
    /**
     * Null until setUserInfo is called, so a chained read such as getUserInfo().getNickName()
     * throws NullPointerException on a record that never received a profile.
     */
    private UserInfoBean UserInfo;
    /**
     * Also null until set. It repeats this record's id, user ids, type, state and dates in its own
     * fields, and nothing keeps the two copies in step, so updating one leaves the other
     * unchanged.
     */
    private UserRequestLogBean UserRequestLog;
    /**
     * UserRelation is plain text kept apart from the int State; no code links the two.
     */
    private String UserRelation;

    /**
     * Num and Quota default to 0 and 0.0. Quota is a double here but a String in
     * UserRequestLogBean, so moving a value between them needs conversion:
     * Double.parseDouble("12.5") gives 12.5 and throws NumberFormatException on non-numeric text.
     */
    private int Num;
    private double Quota;

    /**
     * Each accessor pair below reads or writes exactly one field, with no checks, trimming or
     * defaults, so whatever a caller passes, null included, is what the getter later returns.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        // The parameter has the field's exact name, so this. is required; without it the line
        // assigns the parameter to itself and the field stays null.
        this.ID = ID;
    }

    public String getRequestUserID() {
        return RequestUserID;
    }

    public void setRequestUserID(String requestUserID) {
        // Field and parameter differ only in the case of the first letter, which is what lets this
        // assignment reach the field without this. Renaming the parameter to RequestUserID would
        // turn it into a silent self-assignment.
        RequestUserID = requestUserID;
    }

    public String getReceiveUserID() {
        return ReceiveUserID;
    }

    public void setReceiveUserID(String receiveUserID) {
        ReceiveUserID = receiveUserID;
    }

    public int getRequestUserType() {
        return RequestUserType;
    }

    public void setRequestUserType(int requestUserType) {
        RequestUserType = requestUserType;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getUserAccount() {
        return UserAccount;
    }

    public void setUserAccount(String userAccount) {
        UserAccount = userAccount;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public UserInfoBean getUserInfo() {
        // Returns the stored reference itself, not a copy, so setters called on the returned
        // object change this record's nested profile.
        return UserInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        UserInfo = userInfo;
    }

    public UserRequestLogBean getUserRequestLog() {
        return UserRequestLog;
    }

    public void setUserRequestLog(UserRequestLogBean userRequestLog) {
        UserRequestLog = userRequestLog;
    }

    public String getUserRelation() {
        return UserRelation;
    }

    public void setUserRelation(String userRelation) {
        UserRelation = userRelation;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public double getQuota() {
        return Quota;
    }

    public void setQuota(double quota) {
        Quota = quota;
    }

    /**
     * Static nested class, so it needs no RelationListBean instance: new
     * RelationListBean.UserInfoBean() works alone, and the result is passed to setUserInfo.
     */
    public static class UserInfoBean {
        private String UserId;
        private String UserAccount;
        private String NickName;
        private String RealName;
        private String Email;
        private String Mobile;
        private String LoginPwd;
        private String LoginPwd2;
        private String PayPwd;
        /**
         * CashBalance is a binary double, so sums of decimal amounts are approximate; for example,
         * 0.1 + 0.2 yields 0.30000000000000004. The two bean balances below are whole-number ints.
         */
        private double CashBalance;
        private int BeanBalance;
        private int GiftBeanBalance;
        private String Gender;
        /**
         * Fields typed Object, such as Birthday, accept any value. Readers must test with
         * instanceof before casting, or a wrong cast throws ClassCastException at run time.
         */
        private Object Birthday;
        private Object Residence;
        private String HomeTown;
        private String Icon;
        private Object Sign;
        /**
         * These three flags are ints rather than booleans, so any integer can be stored; unlike
         * the boolean fields further down, nothing limits them to two values.
         */
        private int IsMobileLogin;
        private int IsRealName;
        private int IsSafetyProblem;
        private String CreateDate;
        private Object LoginDate;
        private Object LogoutDate;
        private int State;
        /**
         * The failure counters are Object rather than int, so they can hold null and tell "never
         * set" apart from 0, which the int fields here cannot.
         */
        private Object FailedLoginPwdCount;
        private Object VerificationLoginPwdDate;
        private Object FailedPayPwdCount;
        private Object VerificationPayPwdDate;
        private int AccountSource;
        private Object OpenID;
        private int Permissions;
        private Object StopLoginTime;
        private int AccountType;
        private int BillingAddressId;
        private int ShippingAddressId;
        private boolean RequireReLogin;
        private Object CannotLoginUntilDate;
        private boolean IsSystemAccount;
        private boolean EmailConfirmed;
        private boolean PhoneConfirmed;
        private String SecurityStamp;
        private String Cardno;
        private Object SubaccountNum;
        /**
         * The lists are typed List<?>, so elements come out only as Object, and nothing but null
         * can be added through this type. Each getter returns the stored list itself, so removing
         * an element from it changes the bean.
         */
        private List<?> EvaluationRecords;
        private List<?> Orders;
        private List<?> TransactionFlows;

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

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String realName) {
            RealName = realName;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getLoginPwd() {
            return LoginPwd;
        }

        public void setLoginPwd(String loginPwd) {
            LoginPwd = loginPwd;
        }

        public String getLoginPwd2() {
            return LoginPwd2;
        }

        public void setLoginPwd2(String loginPwd2) {
            LoginPwd2 = loginPwd2;
        }

        public String getPayPwd() {
            return PayPwd;
        }

        public void setPayPwd(String payPwd) {
            PayPwd = payPwd;
        }

        public double getCashBalance() {
            return CashBalance;
        }

        public void setCashBalance(double cashBalance) {
            CashBalance = cashBalance;
        }

        public int getBeanBalance() {
            return BeanBalance;
        }

        public void setBeanBalance(int beanBalance) {
            BeanBalance = beanBalance;
        }

        public int getGiftBeanBalance() {
            return GiftBeanBalance;
        }

        public void setGiftBeanBalance(int giftBeanBalance) {
            GiftBeanBalance = giftBeanBalance;
        }

        public String getGender() {
            return Gender;
        }

        public void setGender(String gender) {
            Gender = gender;
        }

        public Object getBirthday() {
            return Birthday;
        }

        public void setBirthday(Object birthday) {
            Birthday = birthday;
        }

        public Object getResidence() {
            return Residence;
        }

        public void setResidence(Object residence) {
            Residence = residence;
        }

        public String getHomeTown() {
            return HomeTown;
        }

        public void setHomeTown(String homeTown) {
            HomeTown = homeTown;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String icon) {
            Icon = icon;
        }

        public Object getSign() {
            return Sign;
        }

        public void setSign(Object sign) {
            Sign = sign;
        }

        public int getIsMobileLogin() {
            return IsMobileLogin;
        }

        public void setIsMobileLogin(int isMobileLogin) {
            IsMobileLogin = isMobileLogin;
        }

        public int getIsRealName() {
            return IsRealName;
        }

        public void setIsRealName(int isRealName) {
            IsRealName = isRealName;
        }

        public int getIsSafetyProblem() {
            return IsSafetyProblem;
        }

        public void setIsSafetyProblem(int isSafetyProblem) {
            IsSafetyProblem = isSafetyProblem;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }

        public Object getLoginDate() {
            return LoginDate;
        }

        public void setLoginDate(Object loginDate) {
            LoginDate = loginDate;
        }

        public Object getLogoutDate() {
            return LogoutDate;
        }

        public void setLogoutDate(Object logoutDate) {
            LogoutDate = logoutDate;
        }

        public int getState() {
            return State;
        }

        public void setState(int state) {
            State = state;
        }

        public Object getFailedLoginPwdCount() {
            return FailedLoginPwdCount;
        }

        public void setFailedLoginPwdCount(Object failedLoginPwdCount) {
            FailedLoginPwdCount = failedLoginPwdCount;
        }

        public Object getVerificationLoginPwdDate() {
            return VerificationLoginPwdDate;
        }

        public void setVerificationLoginPwdDate(Object verificationLoginPwdDate) {
            VerificationLoginPwdDate = verificationLoginPwdDate;
        }

        public Object getFailedPayPwdCount() {
            return FailedPayPwdCount;
        }

        public void setFailedPayPwdCount(Object failedPayPwdCount) {
            FailedPayPwdCount = failedPayPwdCount;
        }

        public Object getVerificationPayPwdDate() {
            return VerificationPayPwdDate;
        }

        public void setVerificationPayPwdDate(Object verificationPayPwdDate) {
            VerificationPayPwdDate = verificationPayPwdDate;
        }

        public int getAccountSource() {
            return AccountSource;
        }

        public void setAccountSource(int accountSource) {
            AccountSource = accountSource;
        }

        public Object getOpenID() {
            return OpenID;
        }

        public void setOpenID(Object openID) {
            OpenID = openID;
        }

        public int getPermissions() {
            return Permissions;
        }

        public void setPermissions(int permissions) {
            Permissions = permissions;
        }

        public Object getStopLoginTime() {
            return StopLoginTime;
        }

        public void setStopLoginTime(Object stopLoginTime) {
            StopLoginTime = stopLoginTime;
        }

        public int getAccountType() {
            return AccountType;
        }

        public void setAccountType(int accountType) {
            AccountType = accountType;
        }

        public int getBillingAddressId() {
            return BillingAddressId;
        }

        public void setBillingAddressId(int billingAddressId) {
            BillingAddressId = billingAddressId;
        }

        public int getShippingAddressId() {
            return ShippingAddressId;
        }

        public void setShippingAddressId(int shippingAddressId) {
            ShippingAddressId = shippingAddressId;
        }

        /**
         * Boolean accessors use the is prefix, so JavaBeans introspection reports this property as
         * requireReLogin from isRequireReLogin rather than from a get method.
         */
        public boolean isRequireReLogin() {
            return RequireReLogin;
        }

        public void setRequireReLogin(boolean requireReLogin) {
            RequireReLogin = requireReLogin;
        }

        public Object getCannotLoginUntilDate() {
            return CannotLoginUntilDate;
        }

        public void setCannotLoginUntilDate(Object cannotLoginUntilDate) {
            CannotLoginUntilDate = cannotLoginUntilDate;
        }

        /**
         * The is prefix is added to a field that already starts with Is, giving isIsSystemAccount;
         * renaming the method changes the property name that JavaBeans introspection derives from
         * it.
         */
        public boolean isIsSystemAccount() {
            return IsSystemAccount;
        }

        public void setIsSystemAccount(boolean isSystemAccount) {
            IsSystemAccount = isSystemAccount;
        }

        public boolean isEmailConfirmed() {
            return EmailConfirmed;
        }

        public void setEmailConfirmed(boolean emailConfirmed) {
            EmailConfirmed = emailConfirmed;
        }

        public boolean isPhoneConfirmed() {
            return PhoneConfirmed;
        }

        public void setPhoneConfirmed(boolean phoneConfirmed) {
            PhoneConfirmed = phoneConfirmed;
        }

        public String getSecurityStamp() {
            return SecurityStamp;
        }

        public void setSecurityStamp(String securityStamp) {
            SecurityStamp = securityStamp;
        }

        public String getCardno() {
            return Cardno;
        }

        public void setCardno(String cardno) {
            Cardno = cardno;
        }

        public Object getSubaccountNum() {
            return SubaccountNum;
        }

        public void setSubaccountNum(Object subaccountNum) {
            SubaccountNum = subaccountNum;
        }

        public List<?> getEvaluationRecords() {
            return EvaluationRecords;
        }

        public void setEvaluationRecords(List<?> evaluationRecords) {
            EvaluationRecords = evaluationRecords;
        }

        public List<?> getOrders() {
            return Orders;
        }

        public void setOrders(List<?> orders) {
            Orders = orders;
        }

        public List<?> getTransactionFlows() {
            return TransactionFlows;
        }

        public void setTransactionFlows(List<?> transactionFlows) {
            TransactionFlows = transactionFlows;
        }
    }

    /**
     * Static like UserInfoBean. Its first seven fields share names and types with the outer class,
     * but its Quota is a String while the outer Quota is a double.
     */
    public static class UserRequestLogBean {
        private String ID;
        private String RequestUserID;
        private String ReceiveUserID;
        private int RequestUserType;
        private int State;
        private String BeginDate;
        private String EndDate;
        private int RequestType;
        /**
         * RequestState is text, unlike the int State above it; the two are separate fields and
         * nothing here keeps them consistent.
         */
        private String RequestState;
        private String Quota;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getRequestUserID() {
            return RequestUserID;
        }

        public void setRequestUserID(String requestUserID) {
            RequestUserID = requestUserID;
        }

        public String getReceiveUserID() {
            return ReceiveUserID;
        }

        public void setReceiveUserID(String receiveUserID) {
            ReceiveUserID = receiveUserID;
        }

        public int getRequestUserType() {
            return RequestUserType;
        }

        public void setRequestUserType(int requestUserType) {
            RequestUserType = requestUserType;
        }

        public int getState() {
            return State;
        }

        public void setState(int state) {
            State = state;
        }

        public String getBeginDate() {
            return BeginDate;
        }

        public void setBeginDate(String beginDate) {
            BeginDate = beginDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public int getRequestType() {
            return RequestType;
        }

        public void setRequestType(int requestType) {
            RequestType = requestType;
        }

        public String getRequestState() {
            return RequestState;
        }

        public void setRequestState(String requestState) {
            RequestState = requestState;
        }

        public String getQuota() {
            return Quota;
        }

        public void setQuota(String quota) {
            Quota = quota;
        }
    }
}
