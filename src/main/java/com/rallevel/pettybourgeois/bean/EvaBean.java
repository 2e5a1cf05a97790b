/*
 * Holds a Count and a List of ListBean discount entries, each carrying amounts, a percentage and a
 * cap, a time range, a code, flags and requirements. ListBean implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper and returns DiscountType from getItemType, so a multi-type adapter
 * of that library can choose a layout for each entry. No values are computed; the accessors pass
 * fields through.
 */
package com.rallevel.pettybourgeois.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class EvaBean {

    /**
     * Count is stored on its own and is not derived from List.size(), so the two can differ.
     */
    private int Count;
    /**
     * Named List, like java.util.List; type names and variable names live in separate namespaces,
     * so this declaration and the same-named setter parameter compile.
     */
    private List<ListBean> List;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    public static class ListBean implements MultiItemEntity {
        private double UseDiscount;
        private int DiscountId;
        private boolean IsUse;
        private double DiscountAmount;
        private String Name;
        private String Remark;
        /**
         * Start and end times each come as a raw String and a Str form set separately; neither is
         * parsed or kept in step with the other.
         */
        private String StartTime;
        private String StartTimeStr;
        private String EndTime;
        private String EndTimeStr;
        /**
         * OrderType and DiscountForType are plain ints; only DiscountType feeds getItemType.
         */
        private int OrderType;
        private int DiscountForType;
        private String CouponCode;
        /**
         * IsExpired, IsUse and IsEnable are independent flags; IsExpired is not derived from
         * EndTime.
         */
        private boolean IsExpired;
        /**
         * UseTime and FullName are Object, so their runtime type depends on what was assigned.
         */
        private Object UseTime;
        /**
         * DiscountPercentage, UsePercentage, DiscountAmount and MaximumDiscountAmount are held
         * side by side; this class neither computes a discount from them nor picks which one
         * applies.
         */
        private double DiscountPercentage;
        private int DiscountType;
        private double MaximumDiscountAmount;
        private boolean UsePercentage;
        /**
         * DiscountRequirement is text and DiscountRequirementAmount is a separate double; nothing
         * here checks one against the other.
         */
        private String DiscountRequirement;
        private boolean IsEnable;
        private Object FullName;
        private double DiscountRequirementAmount;
        /**
         * As a List<?>, its elements can be read only as Object, and nothing but null can be added
         * through this reference.
         */
        private List<?> ValidateMsg;

        public double getUseDiscount() {
            return UseDiscount;
        }

        public void setUseDiscount(int useDiscount) {
            UseDiscount = useDiscount;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getStartTimeStr() {
            return StartTimeStr;
        }

        public void setStartTimeStr(String StartTimeStr) {
            this.StartTimeStr = StartTimeStr;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getEndTimeStr() {
            return EndTimeStr;
        }

        public void setEndTimeStr(String EndTimeStr) {
            this.EndTimeStr = EndTimeStr;
        }

        public String getCouponCode() {
            return CouponCode;
        }

        public void setCouponCode(String CouponCode) {
            this.CouponCode = CouponCode;
        }

        /**
         * Boolean getters keep the is-prefix on names that already start with Is, giving isIsUse,
         * isIsExpired and isIsEnable.
         */
        public boolean isIsUse() {
            return IsUse;
        }

        public void setIsUse(boolean IsUse) {
            this.IsUse = IsUse;
        }


        public double getDiscountAmount() {
            return DiscountAmount;
        }

        public void setDiscountAmount(double DiscountAmount) {
            this.DiscountAmount = DiscountAmount;
        }

        public int getDiscountForType() {
            return DiscountForType;
        }

        public void setDiscountForType(int DiscountForType) {
            this.DiscountForType = DiscountForType;
        }

        public int getDiscountId() {
            return DiscountId;
        }

        public void setDiscountId(int DiscountId) {
            this.DiscountId = DiscountId;
        }

        public double getMaximumDiscountAmount() {
            return MaximumDiscountAmount;
        }

        public void setMaximumDiscountAmount(double MaximumDiscountAmount) {
            this.MaximumDiscountAmount = MaximumDiscountAmount;
        }

        public boolean isUsePercentage() {
            return UsePercentage;
        }

        public void setUsePercentage(boolean UsePercentage) {
            this.UsePercentage = UsePercentage;
        }

        public double getDiscountPercentage() {
            return DiscountPercentage;
        }

        public void setDiscountPercentage(double DiscountPercentage) {
            this.DiscountPercentage = DiscountPercentage;
        }

        public String getDiscountRequirement() {
            return DiscountRequirement;
        }

        public void setDiscountRequirement(String DiscountRequirement) {
            this.DiscountRequirement = DiscountRequirement;
        }

        public boolean isIsExpired() {
            return IsExpired;
        }

        public void setIsExpired(boolean IsExpired) {
            this.IsExpired = IsExpired;
        }

        public int getDiscountType() {
            return DiscountType;
        }

        public void setDiscountType(int DiscountType) {
            this.DiscountType = DiscountType;
        }

        public int getOrderType() {
            return OrderType;
        }

        public void setOrderType(int OrderType) {
            this.OrderType = OrderType;
        }

        public double getDiscountRequirementAmount() {
            return DiscountRequirementAmount;
        }

        public void setDiscountRequirementAmount(double DiscountRequirementAmount) {
            this.DiscountRequirementAmount = DiscountRequirementAmount;
        }

        public boolean isIsEnable() {
            return IsEnable;
        }

        public void setIsEnable(boolean IsEnable) {
            this.IsEnable = IsEnable;
        }

        public Object getFullName() {
            return FullName;
        }

        public void setFullName(Object FullName) {
            this.FullName = FullName;
        }

        public Object getUseTime() {
            return UseTime;
        }

        public void setUseTime(Object UseTime) {
            this.UseTime = UseTime;
        }

        public List<?> getValidateMsg() {
            return ValidateMsg;
        }

        public void setValidateMsg(List<?> ValidateMsg) {
            this.ValidateMsg = ValidateMsg;
        }

        /**
         * Returns DiscountType unchanged as the view type, so, for example, two entries with
         * DiscountType 2 are given the same layout by a multi-item adapter.
         */
        @Override
        public int getItemType() {
            return DiscountType;
        }
    }
}
