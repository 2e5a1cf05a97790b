/*
 * Holds profile fields (UserId, Icon, Name, Phone, UserName), balances and counts, plus a
 * GrantList of GrantListBean entries. Fields are public and also have getters and setters, so
 * direct access and the accessors read and write the same state. GrantListBean implements
 * Comparable, so a GrantList can be sorted by GrantOrderType with Collections.sort.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class EnterpriseInfo {

    public String UserId;
    public String Icon;
    public String Name;
    /**
     * DefaultPay and DefaultPayStr are set by separate setters, so the int and its text form are
     * not kept in step here.
     */
    public int DefaultPay;
    public String DefaultPayStr;
    /**
     * TotalBean, Bean and GiftBean are ints here, whereas CompanyWalletBean.DataBean stores
     * TotalBean as a double; no sum is computed between them.
     */
    public int TotalBean;
    public int Bean;
    public int GiftBean;
    public int AutoQueryQuantity;
    public int LaborQuantity;
    public String Phone;
    public String UserName;
    /**
     * HasGrantType is an int, not a boolean; nothing here restricts it to 0 or 1.
     */
    public int HasGrantType;
    public double RewardPoint;
    public int CardCount;
    public int AccountType;
    public int PackageCount;
    public List<GrantListBean> GrantList;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getDefaultPay() {
        return DefaultPay;
    }

    public void setDefaultPay(int DefaultPay) {
        this.DefaultPay = DefaultPay;
    }

    public String getDefaultPayStr() {
        return DefaultPayStr;
    }

    public void setDefaultPayStr(String DefaultPayStr) {
        this.DefaultPayStr = DefaultPayStr;
    }

    public int getTotalBean() {
        return TotalBean;
    }

    public void setTotalBean(int TotalBean) {
        this.TotalBean = TotalBean;
    }

    public int getBean() {
        return Bean;
    }

    public void setBean(int Bean) {
        this.Bean = Bean;
    }

    public int getGiftBean() {
        return GiftBean;
    }

    public void setGiftBean(int GiftBean) {
        this.GiftBean = GiftBean;
    }

    public int getAutoQueryQuantity() {
        return AutoQueryQuantity;
    }

    public void setAutoQueryQuantity(int AutoQueryQuantity) {
        this.AutoQueryQuantity = AutoQueryQuantity;
    }

    public int getLaborQuantity() {
        return LaborQuantity;
    }

    public void setLaborQuantity(int LaborQuantity) {
        this.LaborQuantity = LaborQuantity;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    /**
     * Returns the stored list itself; sorting it in place, for example with Collections.sort,
     * reorders this bean's own GrantList. It is null until set.
     */
    public List<GrantListBean> getGrantList() {
        return GrantList;
    }

    public void setGrantList(List<GrantListBean> GrantList) {
        this.GrantList = GrantList;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public int getHasGrantType() {
        return HasGrantType;
    }

    public void setHasGrantType(int HasGrantType) {
        this.HasGrantType = HasGrantType;
    }

    public double getRewardPoint() {
        return RewardPoint;
    }

    public void setRewardPoint(double rewardPoint) {
        RewardPoint = rewardPoint;
    }

    public int getCardCount() {
        return CardCount;
    }

    public void setCardCount(int cardCount) {
        CardCount = cardCount;
    }

    public int getAccountType() {
        return AccountType;
    }

    public void setAccountType(int accountType) {
        AccountType = accountType;
    }

    public int getPackageCount() {
        return PackageCount;
    }

    public void setPackageCount(int packageCount) {
        PackageCount = packageCount;
    }

    /**
     * Uses the raw Comparable type, so compareTo takes Object and casts it; sorting a list that
     * holds anything other than GrantListBean throws ClassCastException.
     */
    public static class GrantListBean implements Comparable{

        public String StartDate;
        public String EndDate;
        public String StartTime;
        public String EndTime;
        /**
         * GrantOrderType is the sort key; GrantOrderTypeStr is set on its own and has no effect on
         * ordering.
         */
        public int GrantOrderType;
        /**
         * GrantQuantity, UseGrantQuantity and LastGrantQuantity are separate fields; none is
         * computed from the others.
         */
        public int GrantQuantity;
        public int UseGrantQuantity;
        public int LastGrantQuantity;
        public String GrantOrderTypeStr;


        public String getGrantOrderTypeStr() {
            return GrantOrderTypeStr;
        }

        public void setGrantOrderTypeStr(String grantOrderTypeStr) {
            GrantOrderTypeStr = grantOrderTypeStr;
        }

        public int getGrantOrderType() {
            return GrantOrderType;
        }

        public void setGrantOrderType(int grantOrderType) {
            GrantOrderType = grantOrderType;
        }

        public String getStartDate() {
            return StartTime;
        }

        public void setStartDate(String startDate) {
            StartTime = startDate;
        }

        public String getEndDate() {
            return EndTime;
        }

        public void setEndDate(String endDate) {
            EndTime = endDate;
        }

        public int getGrantQuantity() {
            return GrantQuantity;
        }

        public void setGrantQuantity(int grantQuantity) {
            GrantQuantity = grantQuantity;
        }

        public int getUseGrantQuantity() {
            return UseGrantQuantity;
        }

        public void setUseGrantQuantity(int useGrantQuantity) {
            UseGrantQuantity = useGrantQuantity;
        }

        public int getLastGrantQuantity() {
            return LastGrantQuantity;
        }

        public void setLastGrantQuantity(int lastGrantQuantity) {
            LastGrantQuantity = lastGrantQuantity;
        }

        @Override
        public int compareTo(Object o) {
            GrantListBean bean = (GrantListBean) o;
            return GrantOrderType - bean.GrantOrderType;
        }
    }
}
