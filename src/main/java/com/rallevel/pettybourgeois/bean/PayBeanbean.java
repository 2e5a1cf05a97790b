/*
 * Holds a payment or checkout result as a tree of plain mutable objects. An outer holder carries a
 * success flag, a message and an error list, and a DataBean holds a shopping cart model and an
 * order totals model, each with further nested holders for the cart line, discount box, gift card
 * box, allowed discounts and deduction items. Every type is a static nested class with private
 * fields and public getters and setters, so each level can be built on its own and attached to its
 * parent through the parent's setter. There is no constructor logic, no validation and no
 * cross-field rule; the only getters that change a value on the way out are the two build-area
 * getters, which pass the stored string through DateUtil.trimNeedlessZero. Reference fields stay
 * null, and primitive fields keep the language defaults of false, 0 and 0.0, until a setter is
 * called.
 */
package com.rallevel.pettybourgeois.bean;

import com.rallevel.pettybourgeois.util.DateUtil;

import java.util.List;

/**
 * Top level of the result. The field names start with capitals, but the JavaBeans convention
 * derives lowercase property names from the accessors (isSuccess gives success, getMsg gives msg),
 * so anything that binds by field name and anything that binds by accessor see different
 * spellings.
 */
public class PayBeanbean {

    /**
     * A primitive boolean that defaults to false, so an instance whose flag was never set reads as
     * a failure and can't be told apart from an explicit false.
     */
    private boolean Success;
    /**
     * Null until setData is called; nothing here creates the nested holders, so a chain such as
     * getData().getShoppingCartModel().getShoppingInfo() needs a null check at each level.
     */
    private DataBean Data;
    private String Msg;
    /**
     * Typed as Object, so it carries no type constraint and a reader needs an instanceof check
     * before any cast.
     */
    private Object DataType;
    /**
     * Through a wildcard list nothing but null can be added, and elements come out only as Object.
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

    public List<?> getErrors() {
        return Errors;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getErrors.
     */
    public void setErrors(List<?> Errors) {
        this.Errors = Errors;
    }

    /**
     * Groups the cart half and the totals half of the result. The two are independent objects, and
     * nothing keeps the fields they both declare (Eid, ReturnUrl, IsEditable) in step.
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
         * Cart-level view of the order: a title, flags, the single line-item holder, the discount
         * and gift card boxes, balance and amount values, and the list of discounts offered.
         */
        public static class ShoppingCartModelBean {

            private String Title;
            /**
             * The accessor for this flag is isIsEditable, whose JavaBeans property name is
             * isEditable, while the field itself is IsEditable.
             */
            private boolean IsEditable;
            private ShoppingInfoBean ShoppingInfo;
            private DiscountBoxBean DiscountBox;
            private GiftCardBoxBean GiftCardBox;
            private Object PayCode;
            private boolean OthersPay;
            /**
             * UserBean and EnterpriseBean are held as int, so they carry whole numbers only,
             * unlike Amount, which is a double.
             */
            private int UserBean;
            private int EnterpriseBean;
            private boolean IsBeanable;
            /**
             * An int beside the double Amount; a comparison between them promotes the int, so
             * AvailableBalance 50 against Amount 49.9 compares 50.0 with 49.9 and finds the
             * balance larger.
             */
            private int AvailableBalance;
            /**
             * A binary double, so decimal values such as 0.1 are not exact, and summing amounts
             * can drift (0.1 plus 0.2 gives 0.30000000000000004); comparing for equality or
             * displaying these values needs rounding first.
             */
            private double Amount;
            private Object MinOrderSubtotalWarning;
            /**
             * Separate from the Eid in OrderTotalsModelBean; setting one leaves the other
             * unchanged.
             */
            private String Eid;
            private int UserDiscount;
            private Object ReturnUrl;
            /**
             * Null until set. The setter keeps the caller's list and the getter returns that same
             * list, so edits made through either reference change this object's contents.
             */
            private List<AllowedDiscountsBean> AllowedDiscounts;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            /**
             * Returns the raw field; the doubled "Is" comes from prefixing "is" to a field already
             * named IsEditable.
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

            public int getEnterpriseBean() {
                return EnterpriseBean;
            }

            public void setEnterpriseBean(int EnterpriseBean) {
                this.EnterpriseBean = EnterpriseBean;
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
             * Details of the single cart line: an order type given as both a number and a text,
             * prices, a name, a build area and a quantity. The numeric OrderType and the text
             * OrderTypeStr are not linked, so setting one leaves the other as it was.
             */
            public static class ShoppingInfoBean {

                private int OrderType;
                private String OrderTypeStr;
                /**
                 * UnitPrice, Amount and Discount are stored exactly as set and Amount is not
                 * derived here; with UnitPrice 12.5 and Quantity 4, Amount stays whatever its
                 * setter last received, not 50.0.
                 */
                private double UnitPrice;
                private double Amount;
                private double Discount;
                private String FullName;
                /**
                 * Kept as a String rather than a number, so the stored text is what the getter
                 * passes to DateUtil.trimNeedlessZero.
                 */
                private String BuildArea;
                private String BuildAreaStr;
                /**
                 * Quantity defaults to 0 when never set, and nothing here rejects a zero or
                 * negative value.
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
                 * Doesn't return the stored field but the result of DateUtil.trimNeedlessZero
                 * applied to it, so a set followed by a get need not give back the same string,
                 * and no accessor exposes the raw value; what a null field yields depends on that
                 * helper.
                 */
                public String getBuildArea() {
                    return DateUtil.trimNeedlessZero(BuildArea);
                }

                /**
                 * Stores the text unchanged; the trimming happens only on each read, not here.
                 */
                public void setBuildArea(String BuildArea) {
                    this.BuildArea = BuildArea;
                }

                /**
                 * Applies the same helper to BuildAreaStr on every read rather than once at set
                 * time, so any change to that helper also changes what already-stored values read
                 * back as.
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
             * Discount box state: a Display flag and an IsApplied flag that are independent of
             * each other and of the list contents, so IsApplied can read false while
             * AppliedDiscountsWithCodes holds entries.
             */
            public static class DiscountBoxBean {

                private boolean Display;
                private boolean IsApplied;
                /**
                 * Each entry pairs a discount Id with its CouponCode; the list is null until set
                 * and is not copied by the setter.
                 */
                private List<AppliedDiscountsWithCodesBean> AppliedDiscountsWithCodes;
                /**
                 * A wildcard list, so only null can be added through this reference; compare
                 * GiftCardBoxBean, which keeps a single Object Message.
                 */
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
                 * Pairs an int Id with a coupon code string. The Id defaults to 0 when never set,
                 * so a 0 can't be told apart from a missing value.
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
             * Gift card box state: an Id, two flags and a Message typed Object, so the message
             * needs a type check before use.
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
             * One discount on offer: its name and remark, start and end times in two string forms
             * each, the amount or percentage settings, requirement values, several status flags
             * and a list of validation messages.
             */
            public static class AllowedDiscountsBean {

                private String Name;
                private String Remark;
                /**
                 * StartTime and StartTimeStr, like EndTime and EndTimeStr, are stored as
                 * independent strings; none of them is parsed or formatted here, and their getters
                 * return exactly what was set.
                 */
                private String StartTime;
                private String StartTimeStr;
                private String EndTime;
                private String EndTimeStr;
                private String CouponCode;
                private boolean IsUse;
                /**
                 * DiscountAmount, UsePercentage, DiscountPercentage and MaximumDiscountAmount are
                 * only stored; no method here applies them, so working out an actual discount from
                 * them is left to callers. UsePercentage defaults to false.
                 */
                private double DiscountAmount;
                private int DiscountForType;
                private int DiscountId;
                private double MaximumDiscountAmount;
                private boolean UsePercentage;
                private double DiscountPercentage;
                /**
                 * The string DiscountRequirement and the double DiscountRequirementAmount are set
                 * separately, and neither is derived from the other.
                 */
                private String DiscountRequirement;
                /**
                 * IsExpired, IsEnable, IsSelected and IsUse all default to false and are not
                 * computed from the times or from each other; IsExpired stays false after EndTime
                 * has passed unless it is set.
                 */
                private boolean IsExpired;
                private int DiscountType;
                private int OrderType;
                private double DiscountRequirementAmount;
                private boolean IsEnable;
                /**
                 * Typed Object here, whereas ShoppingInfoBean declares FullName as a String.
                 */
                private Object FullName;
                private Object UseTime;
                private boolean IsSelected;
                private Object UseDiscount;
                /**
                 * A wildcard list like the other message lists; it is null until set.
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

                public Object getUseDiscount() {
                    return UseDiscount;
                }

                public void setUseDiscount(Object UseDiscount) {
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
         * Totals for the order. SubTotal and OrderTotal are held as strings while the cart amounts
         * are doubles, and no conversion between them happens here.
         */
        public static class OrderTotalsModelBean {

            private boolean IsEditable;
            /**
             * Doing arithmetic with this text needs parsing first, and Double.parseDouble throws
             * NumberFormatException for any text it can't read.
             */
            private String SubTotal;
            /**
             * SubTotalDiscount, Shipping, PaymentMethodAdditionalFee, Tax and OrderTotalDiscount
             * are typed Object and need type checks before any cast.
             */
            private Object SubTotalDiscount;
            private Object Shipping;
            private boolean RequiresShipping;
            private Object SelectedShippingMethod;
            private boolean HideShippingTotal;
            private Object PaymentMethodAdditionalFee;
            private Object Tax;
            private boolean DisplayTax;
            private boolean DisplayTaxRates;
            private Object OrderTotalDiscount;
            /**
             * RedeemedRewardPoints is an int while RedeemedRewardPointsAmount is an Object; the
             * two are set separately.
             */
            private int RedeemedRewardPoints;
            private Object RedeemedRewardPointsAmount;
            private int WillEarnRewardPoints;
            private String OrderTotal;
            private String Eid;
            private Object ReturnUrl;
            /**
             * An int paired with the BeanMsg text; neither one is derived from the other.
             */
            private int OrderUseBean;
            private String BeanMsg;
            /**
             * TaxRates and GiftCards are wildcard lists that are null until set; the DisplayTax
             * and DisplayTaxRates flags are not tied to their contents.
             */
            private List<?> TaxRates;
            private List<?> GiftCards;
            /**
             * Null until set; the setter keeps the caller's list rather than a copy.
             */
            private List<DeductionItemBean> DeductionItem;

            public boolean isIsEditable() {
                return IsEditable;
            }

            public void setIsEditable(boolean IsEditable) {
                this.IsEditable = IsEditable;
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

            public Object getOrderTotalDiscount() {
                return OrderTotalDiscount;
            }

            public void setOrderTotalDiscount(Object OrderTotalDiscount) {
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

            public String getBeanMsg() {
                return BeanMsg;
            }

            public void setBeanMsg(String BeanMsg) {
                this.BeanMsg = BeanMsg;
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
             * One deduction line with a name and an amount held in two forms. setAmount doesn't
             * refresh AmountStr, so setting Amount to 3.5 leaves AmountStr as it was.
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
