/*
 * Holds the result of a payment-related request as a tree of plain mutable objects: a success
 * flag, a message, a loosely typed data-type value, an error list, and a DataBean payload. The
 * payload splits into a shopping-cart model and an order-totals model. The cart model holds order
 * line info, a discount box with applied coupon codes, a gift-card box and the list of allowed
 * discounts. The totals model holds shipping, tax, reward-point and total figures plus deduction
 * items. Callers reach each level through getters from the top, and every field keeps its Java
 * default until its setter runs. The only getters that do more than return a field are the two
 * build-area getters in ShoppingInfoBean, which pass their value through
 * DateUtil.trimNeedlessZero.
 */
package com.rallevel.pettybourgeois.bean;

import com.rallevel.pettybourgeois.util.DateUtil;

import java.util.List;

/**
 * 支付
 */
public  class PayBean {

    /**
     * Data is the root of the payload and is null until setData is called, so a chain such as
     * getData().getShoppingCartModel().getShoppingInfo() needs a null check at each level.
     */
    private DataBean Data;
    /**
     * A primitive boolean defaults to false, so an instance whose Success was never set reports
     * failure from isSuccess.
     */
    private boolean Success;
    /**
     * Msg is kept beside the Success flag; nothing in this class ties its content to whether
     * Success is true.
     */
    private String Msg;
    /**
     * DataType is declared as Object, so it can hold any value, and readers must check its runtime
     * type before casting it.
     */
    private Object DataType;
    /**
     * The wildcard list type means elements read through getErrors come out as Object, and only
     * null can be added through that reference.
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

    /**
     * setData stores the given reference as is, so the nested beans are shared with whoever else
     * holds them rather than copied.
     */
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

    public List<?> getErrors() {
        return Errors;
    }

    /**
     * The caller's list is stored itself, so later changes to that list show through getErrors.
     */
    public void setErrors(List<?> Errors) {
        this.Errors = Errors;
    }

    /**
     * Because this nested class is static, it can be created as new PayBean.DataBean() without a
     * PayBean instance. It only pairs the cart model with the totals model, and nothing here
     * checks that their figures agree.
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
         * Groups the cart-side data: line info, the discount and gift-card boxes, balances and
         * flags, and the allowed discounts. Like every bean in this file it has only the implicit
         * no-argument constructor, so every field starts at its default.
         */
        public static class ShoppingCartModelBean {

            private ShoppingInfoBean ShoppingInfo;
            private DiscountBoxBean DiscountBox;
            private GiftCardBoxBean GiftCardBox;
            private String PayCode;
            private boolean IsEditable;
            private boolean OthersPay;
            /**
             * UserBean and EnterpriseBean are ints, so they hold whole numbers only and read as 0
             * when never set.
             */
            private int UserBean;
            private int EnterpriseBean;
            private boolean IsBeanable;
            /**
             * AvailableBalance is an int and holds whole units only, while Amount on the next line
             * is a double that can carry fractions.
             */
            private int AvailableBalance;
            private double Amount;
            /**
             * MinOrderSubtotalWarning, like ReturnUrl further down, is typed Object, so any value
             * can be stored and callers must check its type before use.
             */
            private Object MinOrderSubtotalWarning;
            private String Eid;
            private int UserDiscount;
            private Object ReturnUrl;
            private boolean IsEnterpriseAccount;
            /**
             * AllowedDiscounts stays null until set, which is distinct from an empty list; code
             * that iterates it has to handle both.
             */
            private List<AllowedDiscountsBean> AllowedDiscounts;
            private String Title;//标题
            /**
             * Unlike the other fields this one is public with no getter or setter, so it is read
             * and written directly.
             */
            public int GrantQuantity; //赠品数量
            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                // The parameter differs from the field only in case, so the bare assignment
                // reaches the field without needing this.
                Title = title;
            }

            /**
             * The getter name is the boolean prefix "is" joined to the field name IsEditable,
             * which is why it reads isIsEditable. Renaming it changes what callers and bean-style
             * tooling look up.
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

            public String getPayCode() {
                return PayCode;
            }

            public void setPayCode(String PayCode) {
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

            public int getEnterpriseBean() {
                return EnterpriseBean;
            }

            public void setEnterpriseBean(int EnterpriseBean) {
                this.EnterpriseBean = EnterpriseBean;
            }

            /**
             * Same naming pattern as isIsEditable: "is" plus the field name IsBeanable.
             */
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

            /**
             * Returns the cart-level Amount as stored. It is a separate field from
             * ShoppingInfoBean's Amount, and nothing here keeps the two equal.
             */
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

            public boolean isIsEnterpriseAccount() {
                return IsEnterpriseAccount;
            }

            public void setIsEnterpriseAccount(boolean IsEnterpriseAccount) {
                this.IsEnterpriseAccount = IsEnterpriseAccount;
            }

            /**
             * Returns the stored list itself, so changes made through this reference change the
             * bean's contents.
             */
            public List<AllowedDiscountsBean> getAllowedDiscounts() {
                return AllowedDiscounts;
            }

            public void setAllowedDiscounts(List<AllowedDiscountsBean> AllowedDiscounts) {
                this.AllowedDiscounts = AllowedDiscounts;
            }

            /**
             * Describes the order line: type, prices, quantity, names and build area. Every value
             * is stored as given; the class computes nothing from the others.
             */
            public static class ShoppingInfoBean {

                /**
                 * OrderType (int) and OrderTypeStr (String) are set independently, and no mapping
                 * between them is applied here.
                 */
                private int OrderType;
                private String OrderTypeStr;
                /**
                 * UnitPrice, Amount, Discount and Quantity are independent fields. For example,
                 * with UnitPrice 10.0 and Quantity 3 but Amount never set, getAmount returns 0.0,
                 * not 30.0.
                 */
                private double UnitPrice;
                private double Amount;
                private double Discount;
                private int Quantity;
                private String FullName;
                /**
                 * BuildArea and BuildAreaStr keep the raw strings their setters receive; only
                 * their getters transform them.
                 */
                private String BuildArea;
                private String BuildAreaStr;
                private boolean AllowItemEditing;
                private double AttachAmount;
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
                 * Does not return the field directly but the result of
                 * DateUtil.trimNeedlessZero(BuildArea). The value read back can therefore differ
                 * from the one passed to setBuildArea, and this class offers no accessor for the
                 * raw string.
                 */
                public String getBuildArea() {
                    return DateUtil.trimNeedlessZero(BuildArea);
                }

                public void setBuildArea(String BuildArea) {
                    this.BuildArea = BuildArea;
                }

                /**
                 * Same as getBuildArea: the stored BuildAreaStr goes through
                 * DateUtil.trimNeedlessZero before it is returned, so set and get are not a plain
                 * round trip.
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

                /**
                 * The lowercase parameter avoids clashing with the field name, so the assignment
                 * needs no this qualifier.
                 */
                public void setQuantity(int quantity) {
                    Quantity = quantity;
                }

                public boolean isAllowItemEditing() {
                    return AllowItemEditing;
                }

                public void setAllowItemEditing(boolean AllowItemEditing) {
                    this.AllowItemEditing = AllowItemEditing;
                }

                public double getAttachAmount() {
                    return AttachAmount;
                }

                /**
                 * Same case-differing parameter pattern as setQuantity. AttachAmount is its own
                 * stored value and is not added into Amount here.
                 */
                public void setAttachAmount(double attachAmount) {
                    AttachAmount = attachAmount;
                }
            }

            /**
             * Holds the discount area of the cart: two display/applied flags, the list of applied
             * discounts with their codes, and a message list of unknown element type.
             */
            public static class DiscountBoxBean {

                private boolean Display;
                private boolean IsApplied;
                /**
                 * Null until set, and distinct from an empty list; each element pairs a discount
                 * Id with a coupon code.
                 */
                private List<AppliedDiscountsWithCodesBean> AppliedDiscountsWithCodes;
                private List<?> Messages;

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

                public List<?> getMessages() {
                    return Messages;
                }

                public void setMessages(List<?> Messages) {
                    this.Messages = Messages;
                }

                /**
                 * One applied discount as an int Id and a CouponCode string. Id reads 0 and
                 * CouponCode null until set.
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
             * Holds a single gift-card entry rather than a list. Message is typed Object, so its
             * content must be type-checked before use.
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
             * Describes one discount offered for the cart. It holds values only, with no
             * validation or calculation, so each getter returns exactly what its setter stored.
             */
            public static class AllowedDiscountsBean {

                private String Name;
                private String Remark;
                /**
                 * Each time is kept twice, as StartTime/StartTimeStr and EndTime/EndTimeStr. Both
                 * are Strings, nothing parses them, and setting one of a pair leaves the other
                 * unchanged.
                 */
                private String StartTime;
                private String StartTimeStr;
                private String EndTime;
                private String EndTimeStr;
                private String CouponCode;
                private boolean IsUse;
                /**
                 * Nothing in this class combines DiscountAmount, MaximumDiscountAmount,
                 * UsePercentage and DiscountPercentage. Any code that works out an actual discount
                 * from them has to do so itself.
                 */
                private double DiscountAmount;
                private int DiscountForType;
                private int DiscountId;
                private double MaximumDiscountAmount;
                private boolean UsePercentage;
                private double DiscountPercentage;
                /**
                 * DiscountRequirement (String) and DiscountRequirementAmount (double) are separate
                 * fields, and neither is derived from the other.
                 */
                private String DiscountRequirement;
                private boolean IsExpired;
                private int DiscountType;
                private int OrderType;
                private double DiscountRequirementAmount;
                private boolean IsEnable;
                /**
                 * FullName and UseTime are typed Object here, whereas ShoppingInfoBean's FullName
                 * is a String, so the two cannot be assumed to hold the same type.
                 */
                private Object FullName;
                private Object UseTime;
                /**
                 * IsSelected, like IsUse, IsExpired and IsEnable, is a primitive boolean and reads
                 * false until set.
                 */
                private boolean IsSelected;
                private String UseDiscount;
                /**
                 * Wildcard list: elements come out as Object, and the field is null until
                 * setValidateMsg is called.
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

                public boolean isIsSelected() {
                    return IsSelected;
                }

                public void setIsSelected(boolean IsSelected) {
                    this.IsSelected = IsSelected;
                }

                public String getUseDiscount() {
                    return UseDiscount;
                }

                public void setUseDiscount(String UseDiscount) {
                    this.UseDiscount = UseDiscount;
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
         * Carries the order totals. Most money figures (OrderTotal, SubTotal, Shipping,
         * OrderTotalDiscount) are Strings, while OrderTotalAmount is a double, and no conversion
         * between them happens here.
         */
        public static class OrderTotalsModelBean {

            private boolean RequiresShipping;
            /**
             * SelectedShippingMethod, PaymentMethodAdditionalFee and Tax are typed Object, so any
             * value can be stored and callers must check types before casting.
             */
            private Object SelectedShippingMethod;
            private boolean HideShippingTotal;
            private Object PaymentMethodAdditionalFee;
            private Object Tax;
            private boolean DisplayTax;
            private boolean DisplayTaxRates;
            private String OrderTotalDiscount;
            /**
             * RedeemedRewardPoints and WillEarnRewardPoints are ints that default to 0.
             * RedeemedRewardPointsAmount is a separate Object field that is not computed from
             * them.
             */
            private int RedeemedRewardPoints;
            private Object RedeemedRewardPointsAmount;
            private int WillEarnRewardPoints;
            /**
             * OrderTotal is a String and is independent of OrderTotalAmount below; setting one
             * does not update the other.
             */
            private String OrderTotal;
            /**
             * Eid and ReturnUrl repeat field names from ShoppingCartModelBean but are separate
             * fields, set independently of the cart's copies.
             */
            private String Eid;
            private Object ReturnUrl;
            private int OrderUseBean;
            private Object BeanMsg;
            private int OrderType;
            private String SubTotal;
            private Object SubTotalDiscount;
            private String Shipping;
            /**
             * This IsEditable is separate from the cart model's IsEditable, and the two can
             * disagree.
             */
            private boolean IsEditable;
            private double OrderTotalAmount;
            /**
             * GiftCards and TaxRates are wildcard lists that stay null until set, and their
             * elements can only be read as Object.
             */
            private List<?> GiftCards;
            private List<?> TaxRates;
            /**
             * DeductionItem is the one typed list here; each element carries a name with a numeric
             * amount and a string amount.
             */
            private List<DeductionItemBean> DeductionItem;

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

            public Object getBeanMsg() {
                return BeanMsg;
            }

            public void setBeanMsg(Object BeanMsg) {
                this.BeanMsg = BeanMsg;
            }

            public int getOrderType() {
                return OrderType;
            }

            public void setOrderType(int OrderType) {
                this.OrderType = OrderType;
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

            public String getShipping() {
                return Shipping;
            }

            public void setShipping(String Shipping) {
                this.Shipping = Shipping;
            }

            public boolean isIsEditable() {
                return IsEditable;
            }

            public void setIsEditable(boolean IsEditable) {
                this.IsEditable = IsEditable;
            }

            /**
             * Returns the stored double as is; it is not parsed from the OrderTotal string.
             */
            public double getOrderTotalAmount() {
                return OrderTotalAmount;
            }

            public void setOrderTotalAmount(double OrderTotalAmount) {
                this.OrderTotalAmount = OrderTotalAmount;
            }

            public List<?> getGiftCards() {
                return GiftCards;
            }

            public void setGiftCards(List<?> GiftCards) {
                this.GiftCards = GiftCards;
            }

            public List<?> getTaxRates() {
                return TaxRates;
            }

            public void setTaxRates(List<?> TaxRates) {
                this.TaxRates = TaxRates;
            }

            /**
             * Returns the stored list itself, so edits through it change this bean's deduction
             * items.
             */
            public List<DeductionItemBean> getDeductionItem() {
                return DeductionItem;
            }

            public void setDeductionItem(List<DeductionItemBean> DeductionItem) {
                this.DeductionItem = DeductionItem;
            }

            /**
             * One deduction entry. Amount (double) and AmountStr (String) are stored separately,
             * and setting either one leaves the other unchanged.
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

                /**
                 * Stores the string exactly as given; nothing formats it from Amount or checks it
                 * against Amount.
                 */
                public void setAmountStr(String AmountStr) {
                    this.AmountStr = AmountStr;
                }
            }
        }
    }
}
