/*
 * Holds one page of sub-accounts as plain mutable data. The outer object carries an owning user
 * id, a limit count, paging numbers and a list of entries. Each ListBean entry pairs a
 * UserRelationInfoBean with a UserInfoBean and a validity flag. Nothing is computed or checked:
 * setters store their arguments as given, getters return the same value or reference, and calls
 * may come in any order. A fresh instance reads 0, false or null for every field until it is set.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

/**
 * Fields are private and reached only through the accessor pairs below. No constructor is
 * declared, so the default no-argument one creates an empty instance.
 */
public class SubAccountListBean {

    /**
     * Nested types reuse names such as UserId, but each class has its own field, so setting UserId
     * here does not touch any entry's relation or user UserId.
     */
    private String UserId;
    /**
     * SubUserLimitCount is never compared with Count or with the size of List in this class, so
     * any check that the list stays within the limit is left to the caller.
     */
    private int SubUserLimitCount;
    /**
     * Page, Size, _Skip, Count and MinId are stored independently and none is derived from
     * another. A caller that changes Page must update _Skip or MinId itself if they are meant to
     * agree.
     */
    private int Page;
    private int Size;
    private int _Skip;
    private int Count;
    private int MinId;
    /**
     * The field named List does not clash with the java.util.List type it uses, because Java reads
     * the name as a type where a type is expected and as this field elsewhere. The field starts
     * null, not empty.
     */
    private List<ListBean> List;

    public String getUserId() {
        return UserId;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field. Without it the parameter would be assigned to itself and the
     * field would stay null. The same holds for every setter here written with this.
     */
    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public int getSubUserLimitCount() {
        return SubUserLimitCount;
    }

    public void setSubUserLimitCount(int SubUserLimitCount) {
        this.SubUserLimitCount = SubUserLimitCount;
    }

    public int getPage() {
        return Page;
    }

    public void setPage(int Page) {
        this.Page = Page;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int Size) {
        this.Size = Size;
    }

    /**
     * The accessor names are built from the field name as it stands, underscore included, so
     * get_Skip and set_Skip pair with _Skip.
     */
    public int get_Skip() {
        return _Skip;
    }

    public void set_Skip(int _Skip) {
        this._Skip = _Skip;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public int getMinId() {
        return MinId;
    }

    public void setMinId(int MinId) {
        this.MinId = MinId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this bean. Callers that loop over it must handle null when setList was never called.
     */
    public List<ListBean> getList() {
        return List;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getList.
     */
    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * Static nested class, so an entry can be created without an outer instance. The outer object
     * reaches entries only through its List field.
     */
    public static class ListBean {

        /**
         * Both nested beans start null, so calling getUserInfo().getRealName() on an entry whose
         * UserInfo was never set throws NullPointerException.
         */
        private UserRelationInfoBean UserRelationInfo;
        private UserInfoBean UserInfo;
        /**
         * IsVaild is a primitive boolean, so an entry with no value set reads false, the same as
         * one explicitly marked false.
         */
        private boolean IsVaild;

        public UserRelationInfoBean getUserRelationInfo() {
            return UserRelationInfo;
        }

        public void setUserRelationInfo(UserRelationInfoBean UserRelationInfo) {
            this.UserRelationInfo = UserRelationInfo;
        }

        public UserInfoBean getUserInfo() {
            return UserInfo;
        }

        public void setUserInfo(UserInfoBean UserInfo) {
            this.UserInfo = UserInfo;
        }

        /**
         * The getter name is the is prefix joined to the field name as written, giving isIsVaild.
         * Renaming the field alone leaves this accessor pair unchanged.
         */
        public boolean isIsVaild() {
            return IsVaild;
        }

        public void setIsVaild(boolean IsVaild) {
            this.IsVaild = IsVaild;
        }

        /**
         * Relation record for one entry: its own Id plus the UserId and ParentUserId it links,
         * with department, leader and position as text and an integer State. No method here ties
         * ParentUserId to any other field.
         */
        public static class UserRelationInfoBean {

            private String Id;
            private String UserId;
            private String ParentUserId;
            private String Department;
            private String Leader;
            private String Position;
            /**
             * State is an int with no meaning attached in this code, and 0 is both the default and
             * a possible stored value.
             */
            private int State;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String UserId) {
                this.UserId = UserId;
            }

            public String getParentUserId() {
                return ParentUserId;
            }

            public void setParentUserId(String ParentUserId) {
                this.ParentUserId = ParentUserId;
            }

            public String getDepartment() {
                return Department;
            }

            public void setDepartment(String Department) {
                this.Department = Department;
            }

            public String getLeader() {
                return Leader;
            }

            public void setLeader(String Leader) {
                this.Leader = Leader;
            }

            public String getPosition() {
                return Position;
            }

            public void setPosition(String Position) {
                this.Position = Position;
            }

            public int getState() {
                return State;
            }

            public void setState(int State) {
                this.State = State;
            }
        }

        /**
         * Full user record for one entry, with fields of mixed types. Fields typed Object accept
         * any value and come back as Object, so readers must check the runtime type before casting
         * to avoid ClassCastException.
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
             * CashBalance is a binary double, so amounts are not exact decimals. For example, 0.1
             * plus 0.2 gives 0.30000000000000004, so totals built from these values need rounding
             * before display or equality checks.
             */
            private double CashBalance;
            /**
             * BeanBalance and GiftBeanBalance are separate ints, and neither setter adjusts the
             * other or CashBalance.
             */
            private int BeanBalance;
            private int GiftBeanBalance;
            /**
             * Gender, Birthday, Residence and HomeTown are typed Object, unlike the String text
             * fields around them, so a stored value may be a String, a number or anything else the
             * caller passed.
             */
            private Object Gender;
            private Object Birthday;
            private Object Residence;
            private Object HomeTown;
            private String Icon;
            private Object Sign;
            /**
             * IsMobileLogin, IsRealName and IsSafetyProblem are ints rather than booleans, so any
             * integer is accepted and no particular value is given meaning here.
             */
            private int IsMobileLogin;
            private int IsRealName;
            private int IsSafetyProblem;
            /**
             * CreateDate and LoginDate are kept as unparsed strings, so comparing or sorting them
             * as dates needs parsing by the caller. LogoutDate below is an Object and may hold a
             * different type.
             */
            private String CreateDate;
            private String LoginDate;
            private Object LogoutDate;
            private int State;
            /**
             * FailedLoginPwdCount is an int but FailedPayPwdCount is an Object, so the pay counter
             * must be checked and converted before it can be compared with or added to the login
             * counter.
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
            /**
             * Address ids default to 0, so an unset id cannot be told apart from a stored 0.
             */
            private int BillingAddressId;
            private int ShippingAddressId;
            /**
             * RequireReLogin, IsSystemAccount, EmailConfirmed and PhoneConfirmed are primitive
             * booleans and read false until set. CannotLoginUntilDate is a String and is not
             * checked against any of them.
             */
            private boolean RequireReLogin;
            private String CannotLoginUntilDate;
            private boolean IsSystemAccount;
            private boolean EmailConfirmed;
            private boolean PhoneConfirmed;
            private String SecurityStamp;
            private String Cardno;
            private int SubaccountNum;
            private String EnterpriseUserId;
            /**
             * The three lists are wildcard-typed, so their elements read as Object, and nothing
             * but null can be added through these references.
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

            public Object getLogoutDate() {
                return LogoutDate;
            }

            public void setLogoutDate(Object LogoutDate) {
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

            public String getCannotLoginUntilDate() {
                return CannotLoginUntilDate;
            }

            public void setCannotLoginUntilDate(String CannotLoginUntilDate) {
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

            public String getEnterpriseUserId() {
                return EnterpriseUserId;
            }

            public void setEnterpriseUserId(String EnterpriseUserId) {
                this.EnterpriseUserId = EnterpriseUserId;
            }

            /**
             * Returns the stored list reference itself, so removing elements through it changes
             * this bean.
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
    }
}
