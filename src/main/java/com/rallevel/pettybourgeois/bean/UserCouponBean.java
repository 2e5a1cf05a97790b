/*
 * Models a nested result object as a tree of plain holders. The outer level carries a success
 * flag, a message, an untyped data-type value, an error list and a DataBean. The DataBean pairs a
 * shopping-cart section with an order-totals section. The cart section nests item details, a
 * discount box with applied codes, a gift-card box and a list of offered discounts, and the totals
 * section nests deduction lines. Every method except the two build-area getters reads or stores
 * one field as given. No method depends on call order, and unset fields keep Java defaults: null,
 * false, 0 or 0.0.
 */
package com.rallevel.pettybourgeois.bean;

import com.rallevel.pettybourgeois.util.DateUtil;

import java.util.List;

/**
 * The outer envelope: Success, Msg and Errors report the outcome, and Data carries the payload. A
 * new instance has Success false and Data null, so readers need to check Data before walking into
 * it.
 */
public class UserCouponBean {

    /**
     * False on a new instance, so an object that was never populated reads as a failure.
     */
    private boolean Success;
    /**
     * Null until set, so getData().getShoppingCartModel() throws NullPointerException on an
     * instance whose Data was never assigned.
     */
    private DataBean Data;
    private String Msg;
    /**
     * Typed as Object, so it can hold any value and its getter returns it uncast; callers must
     * test and cast before using it.
     */
    private Object DataType;
    /**
     * The wildcard element type means code holding this reference can read elements only as Object
     * and cannot add anything but null.
     */
    private List<?> Errors;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public Object getDataType() {
        return DataType;
    }

    public void setDataType(Object DataType) {
        this.DataType = DataType;
    }

    /**
     * Hands back the stored list reference itself, so a removal or clear made through the returned
     * list is visible through this object too.
     */
    public List<?> getErrors() {
        return Errors;
    }

    public void setErrors(List<?> Errors) {
        // Stores the reference as passed and accepts null; a later change to the caller's list
        // shows up here.
        this.Errors = Errors;
    }

    /**
     * Payload holder with two independent sections; neither setter checks or touches the other
     * section, so either may be null while the other is set.
     */
    public static class DataBean {

        private ShoppingCartModelBean ShoppingCartModel;
        private OrderTotalsModelBean OrderTotalsModel;

        public ShoppingCartModelBean getShoppingCartModel() {
            return ShoppingCartModel;
        }

        public void setShoppingCartModel(ShoppingCartModelBean ShoppingCartModel) {
            this.ShoppingCartModel = ShoppingCartModel;
        }

        public OrderTotalsModelBean getOrderTotalsModel() {
            return OrderTotalsModel;
        }

        public void setOrderTotalsModel(OrderTotalsModelBean OrderTotalsModel) {
            this.OrderTotalsModel = OrderTotalsModel;
        }

        /**
         * Cart-level state: scalar flags and amounts sit beside three nested boxes and the
         * offered-discount list. All of them are set and read independently, with no cross-field
         * checks.
         */
        public static class ShoppingCartModelBean {

            private String Title;
            private boolean IsEditable;
            /**
             * ShoppingInfo, DiscountBox and GiftCardBox are null until set, so a caller reading
             * getDiscountBox().isDisplay() must check for null first.
             */
            private ShoppingInfoBean ShoppingInfo;
            private DiscountBoxBean DiscountBox;
            private GiftCardBoxBean GiftCardBox;
            /**
             * Object-typed like MinOrderSubtotalWarning and ReturnUrl below, so whatever value is
             * stored comes back uncast from its getter.
             */
            private Object PayCode;
            private boolean OthersPay;
            /**
             * Whole-number field; unlike Amount below, it cannot carry a fractional part.
             */
            private int UserBean;
            private boolean IsBeanable;
            private int AvailableBalance;
            /**
             * A double, so sums of such values follow binary floating-point rounding; for example,
             * 0.1 + 0.2 yields 0.30000000000000004, not 0.3.
             */
            private double Amount;
            private Object MinOrderSubtotalWarning;
            /**
             * OrderTotalsModelBean has its own Eid field; the two are set separately and nothing
             * here keeps them equal.
             */
            private String Eid;
            private int UserDiscount;
            private Object ReturnUrl;
            /**
             * Offered discounts. The getter and setter pass the same list reference in and out
             * without copying, and an unset list is null rather than empty.
             */
            private List<AllowedDiscountsBean> AllowedDiscounts;
            /**
             * GrantQuantity and IsEnterpriseAccount are public and have no getter or setter, so
             * they are read and written directly. The private fields above are reached only
             * through their accessors.
             */
            public int GrantQuantity;
            public boolean IsEnterpriseAccount;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            /**
             * Under JavaBeans naming, this accessor exposes a property called isEditable, formed
             * from the field name IsEditable.
             */
            public boolean isIsEditable() {
                return IsEditable;
            }

            public void setIsEditable(boolean IsEditable) {
                this.IsEditable = IsEditable;
            }

            public ShoppingInfoBean getShoppingInfo() {
                return ShoppingInfo;
            }

            public void setShoppingInfo(ShoppingInfoBean ShoppingInfo) {
                this.ShoppingInfo = ShoppingInfo;
            }

            public DiscountBoxBean getDiscountBox() {
                return DiscountBox;
            }

            public void setDiscountBox(DiscountBoxBean DiscountBox) {
                this.DiscountBox = DiscountBox;
            }

            public GiftCardBoxBean getGiftCardBox() {
                return GiftCardBox;
            }

            public void setGiftCardBox(GiftCardBoxBean GiftCardBox) {
                this.GiftCardBox = GiftCardBox;
            }

            public Object getPayCode() {
                return PayCode;
            }

            public void setPayCode(Object PayCode) {
                this.PayCode = PayCode;
            }

            public boolean isOthersPay() {
                return OthersPay;
            }

            public void setOthersPay(boolean OthersPay) {
                this.OthersPay = OthersPay;
            }

            public int getUserBean() {
                return UserBean;
            }

            public void setUserBean(int UserBean) {
                this.UserBean = UserBean;
            }

            public boolean isIsBeanable() {
                return IsBeanable;
            }

            public void setIsBeanable(boolean IsBeanable) {
                this.IsBeanable = IsBeanable;
            }

            public int getAvailableBalance() {
                return AvailableBalance;
            }

            public void setAvailableBalance(int AvailableBalance) {
                this.AvailableBalance = AvailableBalance;
            }

            public double getAmount() {
                return Amount;
            }

            public void setAmount(double Amount) {
                this.Amount = Amount;
            }

            public Object getMinOrderSubtotalWarning() {
                return MinOrderSubtotalWarning;
            }

            public void setMinOrderSubtotalWarning(Object MinOrderSubtotalWarning) {
                this.MinOrderSubtotalWarning = MinOrderSubtotalWarning;
            }

            public String getEid() {
                return Eid;
            }

            public void setEid(String Eid) {
                this.Eid = Eid;
            }

            public int getUserDiscount() {
                return UserDiscount;
            }

            public void setUserDiscount(int UserDiscount) {
                this.UserDiscount = UserDiscount;
            }

            public Object getReturnUrl() {
                return ReturnUrl;
            }

            public void setReturnUrl(Object ReturnUrl) {
                this.ReturnUrl = ReturnUrl;
            }

            public List<AllowedDiscountsBean> getAllowedDiscounts() {
                return AllowedDiscounts;
            }

            public void setAllowedDiscounts(List<AllowedDiscountsBean> AllowedDiscounts) {
                this.AllowedDiscounts = AllowedDiscounts;
            }

            /**
             * Line-item details. The numeric OrderType and its text form OrderTypeStr are stored
             * separately, and nothing here keeps them consistent, so setting one leaves the other
             * unchanged.
             */
            public static class ShoppingInfoBean {

                private int OrderType;
                private String OrderTypeStr;
                private double UnitPrice;
                /**
                 * Independent of ShoppingCartModelBean's Amount: the two are separate fields on
                 * different objects, and no code here copies or compares them.
                 */
                private double Amount;
                private double Discount;
                private String FullName;
                /**
                 * Stored exactly as set; formatting is applied only when the value is read through
                 * getBuildArea.
                 */
                private String BuildArea;
                private String BuildAreaStr;
                /**
                 * Quantity is not multiplied by UnitPrice anywhere in this class; Amount is its
                 * own stored value, so the three can disagree.
                 */
                private int Quantity;
                private boolean AllowItemEditing;

                public int getOrderType() {
                    return OrderType;
                }

                public void setOrderType(int OrderType) {
                    this.OrderType = OrderType;
                }

                public String getOrderTypeStr() {
                    return OrderTypeStr;
                }

                public void setOrderTypeStr(String OrderTypeStr) {
                    this.OrderTypeStr = OrderTypeStr;
                }

                public double getUnitPrice() {
                    return UnitPrice;
                }

                public void setUnitPrice(double UnitPrice) {
                    this.UnitPrice = UnitPrice;
                }

                public double getAmount() {
                    return Amount;
                }

                public void setAmount(double Amount) {
                    this.Amount = Amount;
                }

                public double getDiscount() {
                    return Discount;
                }

                public void setDiscount(double Discount) {
                    this.Discount = Discount;
                }

                public String getFullName() {
                    return FullName;
                }

                public void setFullName(String FullName) {
                    this.FullName = FullName;
                }

                /**
                 * Does not return the stored string directly: it passes BuildArea through
                 * DateUtil.trimNeedlessZero and returns that result. The value read can therefore
                 * differ from the value set, and a null field is handed to the helper as null.
                 */
                public String getBuildArea() {
                    return DateUtil.trimNeedlessZero(BuildArea);
                }

                /**
                 * Stores the text untouched, so the raw form is preserved and the helper runs
                 * again on every getBuildArea call.
                 */
                public void setBuildArea(String BuildArea) {
                    this.BuildArea = BuildArea;
                }

                /**
                 * Applies the same read-time pass through DateUtil.trimNeedlessZero as
                 * getBuildArea, but to the separate BuildAreaStr field; the two fields are not
                 * linked.
                 */
                public String getBuildAreaStr() {
                    return DateUtil.trimNeedlessZero(BuildAreaStr);
                }

                public void setBuildAreaStr(String BuildAreaStr) {
                    this.BuildAreaStr = BuildAreaStr;
                }

                public int getQuantity() {
                    return Quantity;
                }

                public void setQuantity(int Quantity) {
                    this.Quantity = Quantity;
                }

                public boolean isAllowItemEditing() {
                    return AllowItemEditing;
                }

                public void setAllowItemEditing(boolean AllowItemEditing) {
                    this.AllowItemEditing = AllowItemEditing;
                }
            }

            /**
             * Discount-code panel. Display and IsApplied are independent flags, and the
             * applied-code list and message list are held by reference and default to null, not
             * empty.
             */
            public static class DiscountBoxBean {

                private boolean Display;
                private boolean IsApplied;
                private List<AppliedDiscountsWithCodesBean> AppliedDiscountsWithCodes;
                /**
                 * Plain strings, unlike the Object-typed Message in GiftCardBoxBean.
                 */
                private List<String> Messages;

                public boolean isDisplay() {
                    return Display;
                }

                public void setDisplay(boolean Display) {
                    this.Display = Display;
                }

                public boolean isIsApplied() {
                    return IsApplied;
                }

                public void setIsApplied(boolean IsApplied) {
                    this.IsApplied = IsApplied;
                }

                public List<AppliedDiscountsWithCodesBean> getAppliedDiscountsWithCodes() {
                    return AppliedDiscountsWithCodes;
                }

                public void setAppliedDiscountsWithCodes(List<AppliedDiscountsWithCodesBean> AppliedDiscountsWithCodes) {
                    this.AppliedDiscountsWithCodes = AppliedDiscountsWithCodes;
                }

                public List<String> getMessages() {
                    return Messages;
                }

                public void setMessages(List<String> Messages) {
                    this.Messages = Messages;
                }

                /**
                 * One applied code. Id is an int that reads 0 when unset, so this object alone
                 * cannot tell a 0 Id from a missing one.
                 */
                public static class AppliedDiscountsWithCodesBean {

                    private int Id;
                    private String CouponCode;

                    public int getId() {
                        return Id;
                    }

                    public void setId(int Id) {
                        this.Id = Id;
                    }

                    public String getCouponCode() {
                        return CouponCode;
                    }

                    public void setCouponCode(String CouponCode) {
                        this.CouponCode = CouponCode;
                    }
                }
            }

            /**
             * Gift-card panel with the same Display and IsApplied pair as DiscountBoxBean, but
             * with a single Id and an Object-typed Message instead of lists.
             */
            public static class GiftCardBoxBean {

                private int Id;
                private boolean Display;
                private Object Message;
                private boolean IsApplied;

                public int getId() {
                    return Id;
                }

                public void setId(int Id) {
                    this.Id = Id;
                }

                public boolean isDisplay() {
                    return Display;
                }

                public void setDisplay(boolean Display) {
                    this.Display = Display;
                }

                public Object getMessage() {
                    return Message;
                }

                public void setMessage(Object Message) {
                    this.Message = Message;
                }

                public boolean isIsApplied() {
                    return IsApplied;
                }

                public void setIsApplied(boolean IsApplied) {
                    this.IsApplied = IsApplied;
                }
            }

            /**
             * One offered discount. Every field is stored and returned as given, and this class
             * derives nothing: it neither computes DiscountAmount from the percentage, requirement
             * or maximum fields nor sets IsExpired from EndTime.
             */
            public static class AllowedDiscountsBean {

                private String Name;
                private String Remark;
                /**
                 * Times are kept as strings in two forms each, StartTime/StartTimeStr and
                 * EndTime/EndTimeStr. No parsing or comparison happens here, and each pair is set
                 * separately.
                 */
                private String StartTime;
                private String StartTimeStr;
                private String EndTime;
                private String EndTimeStr;
                private String CouponCode;
                /**
                 * IsUse, IsEnable and IsExpired are three separate flags, each false until set; no
                 * method combines them into an overall usable state.
                 */
                private boolean IsUse;
                private int DiscountForType;
                private int DiscountType;
                private int OrderType;
                /**
                 * Numeric threshold stored next to the text field DiscountRequirement; the two are
                 * set independently and never cross-checked.
                 */
                private double DiscountRequirementAmount;
                private boolean IsEnable;
                private int DiscountId;
                private double MaximumDiscountAmount;
                /**
                 * UsePercentage switches no calculation in this class; DiscountPercentage and
                 * MaximumDiscountAmount are read back unchanged whatever it holds.
                 */
                private boolean UsePercentage;
                private double DiscountPercentage;
                private String DiscountRequirement;
                private boolean IsExpired;
                private double DiscountAmount;
                /**
                 * UseTime and FullName are Object-typed, unlike the String FullName in
                 * ShoppingInfoBean, so callers need a type check before treating them as text.
                 */
                private Object UseTime;
                private Object FullName;
                /**
                 * Wildcard list, so its elements can be read only as Object; it is null until set.
                 */
                private List<?> ValidateMsg;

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

                public Object getUseTime() {
                    return UseTime;
                }

                public void setUseTime(Object UseTime) {
                    this.UseTime = UseTime;
                }

                public Object getFullName() {
                    return FullName;
                }

                public void setFullName(Object FullName) {
                    this.FullName = FullName;
                }

                public List<?> getValidateMsg() {
                    return ValidateMsg;
                }

                public void setValidateMsg(List<?> ValidateMsg) {
                    this.ValidateMsg = ValidateMsg;
                }
            }
        }

        /**
         * Order totals held as display values. OrderTotal, SubTotal and OrderTotalDiscount are
         * Strings and several others are Object, so any arithmetic on them needs parsing first;
         * this class performs none.
         */
        public static class OrderTotalsModelBean {

            private boolean IsEditable;
            private String OrderTotalDiscount;
            /**
             * A whole-number point count, stored beside an Object-typed amount for the redeemed
             * points; no conversion between the two happens here.
             */
            private int RedeemedRewardPoints;
            private Object RedeemedRewardPointsAmount;
            private int WillEarnRewardPoints;
            private String OrderTotal;
            /**
             * Separate from ShoppingCartModelBean's Eid; setting one does not update the other.
             */
            private String Eid;
            private Object ReturnUrl;
            private int OrderUseBean;
            private String SubTotal;
            private Object SubTotalDiscount;
            private Object Shipping;
            /**
             * RequiresShipping and HideShippingTotal are plain flags; nothing here clears Shipping
             * or SelectedShippingMethod based on them.
             */
            private boolean RequiresShipping;
            private Object SelectedShippingMethod;
            private boolean HideShippingTotal;
            private Object PaymentMethodAdditionalFee;
            private Object Tax;
            private boolean DisplayTax;
            private boolean DisplayTaxRates;
            /**
             * TaxRates and GiftCards are wildcard lists that are null until set, like Errors on
             * the outer class.
             */
            private List<?> TaxRates;
            private List<?> GiftCards;
            /**
             * Deduction lines, each a DeductionItemBean; the getter and setter share the list by
             * reference.
             */
            private List<DeductionItemBean> DeductionItem;

            public boolean isIsEditable() {
                return IsEditable;
            }

            public void setIsEditable(boolean IsEditable) {
                this.IsEditable = IsEditable;
            }

            public String getOrderTotalDiscount() {
                return OrderTotalDiscount;
            }

            public void setOrderTotalDiscount(String OrderTotalDiscount) {
                this.OrderTotalDiscount = OrderTotalDiscount;
            }

            public int getRedeemedRewardPoints() {
                return RedeemedRewardPoints;
            }

            public void setRedeemedRewardPoints(int RedeemedRewardPoints) {
                this.RedeemedRewardPoints = RedeemedRewardPoints;
            }

            public Object getRedeemedRewardPointsAmount() {
                return RedeemedRewardPointsAmount;
            }

            public void setRedeemedRewardPointsAmount(Object RedeemedRewardPointsAmount) {
                this.RedeemedRewardPointsAmount = RedeemedRewardPointsAmount;
            }

            public int getWillEarnRewardPoints() {
                return WillEarnRewardPoints;
            }

            public void setWillEarnRewardPoints(int WillEarnRewardPoints) {
                this.WillEarnRewardPoints = WillEarnRewardPoints;
            }

            public String getOrderTotal() {
                return OrderTotal;
            }

            public void setOrderTotal(String OrderTotal) {
                this.OrderTotal = OrderTotal;
            }

            public String getEid() {
                return Eid;
            }

            public void setEid(String Eid) {
                this.Eid = Eid;
            }

            public Object getReturnUrl() {
                return ReturnUrl;
            }

            public void setReturnUrl(Object ReturnUrl) {
                this.ReturnUrl = ReturnUrl;
            }

            public int getOrderUseBean() {
                return OrderUseBean;
            }

            public void setOrderUseBean(int OrderUseBean) {
                this.OrderUseBean = OrderUseBean;
            }

            public String getSubTotal() {
                return SubTotal;
            }

            public void setSubTotal(String SubTotal) {
                this.SubTotal = SubTotal;
            }

            public Object getSubTotalDiscount() {
                return SubTotalDiscount;
            }

            public void setSubTotalDiscount(Object SubTotalDiscount) {
                this.SubTotalDiscount = SubTotalDiscount;
            }

            public Object getShipping() {
                return Shipping;
            }

            public void setShipping(Object Shipping) {
                this.Shipping = Shipping;
            }

            public boolean isRequiresShipping() {
                return RequiresShipping;
            }

            public void setRequiresShipping(boolean RequiresShipping) {
                this.RequiresShipping = RequiresShipping;
            }

            public Object getSelectedShippingMethod() {
                return SelectedShippingMethod;
            }

            public void setSelectedShippingMethod(Object SelectedShippingMethod) {
                this.SelectedShippingMethod = SelectedShippingMethod;
            }

            public boolean isHideShippingTotal() {
                return HideShippingTotal;
            }

            public void setHideShippingTotal(boolean HideShippingTotal) {
                this.HideShippingTotal = HideShippingTotal;
            }

            public Object getPaymentMethodAdditionalFee() {
                return PaymentMethodAdditionalFee;
            }

            public void setPaymentMethodAdditionalFee(Object PaymentMethodAdditionalFee) {
                this.PaymentMethodAdditionalFee = PaymentMethodAdditionalFee;
            }

            public Object getTax() {
                return Tax;
            }

            public void setTax(Object Tax) {
                this.Tax = Tax;
            }

            public boolean isDisplayTax() {
                return DisplayTax;
            }

            public void setDisplayTax(boolean DisplayTax) {
                this.DisplayTax = DisplayTax;
            }

            public boolean isDisplayTaxRates() {
                return DisplayTaxRates;
            }

            public void setDisplayTaxRates(boolean DisplayTaxRates) {
                this.DisplayTaxRates = DisplayTaxRates;
            }

            public List<?> getTaxRates() {
                return TaxRates;
            }

            public void setTaxRates(List<?> TaxRates) {
                this.TaxRates = TaxRates;
            }

            public List<?> getGiftCards() {
                return GiftCards;
            }

            public void setGiftCards(List<?> GiftCards) {
                this.GiftCards = GiftCards;
            }

            public List<DeductionItemBean> getDeductionItem() {
                return DeductionItem;
            }

            public void setDeductionItem(List<DeductionItemBean> DeductionItem) {
                this.DeductionItem = DeductionItem;
            }

            /**
             * One deduction line. Amount holds the number and AmountStr a text form, set
             * separately, so a caller updating one must update the other itself.
             */
            public static class DeductionItemBean {

                private String Name;
                private double Amount;
                private String AmountStr;

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public double getAmount() {
                    return Amount;
                }

                public void setAmount(double Amount) {
                    this.Amount = Amount;
                }

                public String getAmountStr() {
                    return AmountStr;
                }

                public void setAmountStr(String AmountStr) {
                    this.AmountStr = AmountStr;
                }
            }
        }
    }
}
