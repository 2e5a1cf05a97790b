/*
 * Holds the pricing, address and discount data used when placing an order, behind private fields
 * with getters and setters. Almost every setter returns this, so values can be set in one chained
 * expression; setOrderType returns void and ends a chain. The nested PriceTypeTupleBean is
 * Serializable and Comparable by its DetailPriceType, so a list of price-type entries can be
 * sorted ascending by type.
 */
package com.rallevel.pettybourgeois.bean;

import java.io.Serializable;
import java.util.List;

public class OrderPlaceResonse {
    /**
     * 预估价
     */
    private Integer DefaultPriceType;// int  （1：标准价 2：常规询价 3：初勘预估价 4：业主预估价）

    /**
     * 房产证
     */
    private String CertificateAddress;

    private AddressBean Address;
    /**
     * 总价
     */
    private double TotalPrices;
    /**
     * 常规询价
     */
    private double InquiryListPrice;
    /**
     * 实际预估价
     */
    private double EstimatePrice;
    /**
     * 初勘预估价
     */
    private double InitialEvaluationPrice;
    /**
     * 满减时显示优惠价格
     */
    private Double DiscoutPrice;

    /**
     * 是否自融账号
     */
    private boolean IsZRAccount;
    /**
     * 报告面积
     */
    private int QuantityNumber;
    /**
     * 按套的单价
     */
    private double AccessmentPriceTotal;
    /**
     * 按面积的单价
     */
    private double AccessmentUnitPrice;

    private String CityName;

    private String FullName;

    private double PriceReslut;

    private boolean PendingOrder;

    /**
     * One entry per price type; each entry carries its own price and whether virtual currency may
     * be applied to it.
     */
    private List<PriceTypeTupleBean> PriceTypeTuple;

    private double QueryPrice;

    private double AdjustPrice;//调增
    private double AmountPrices;//小计
    /**
     * Reuses the discount entry type nested inside UserCouponBean, so changes to that type change
     * what this list holds.
     */
    private List<UserCouponBean.DataBean.ShoppingCartModelBean.AllowedDiscountsBean> AllowedDiscounts;//添加了那些优惠
    private String DiscountPriceName;//满减的名称溧阳三或其他
    private double RGQueryPrice;//自融仙房费
    private int OrderType;

    public int getOrderType() {
        return OrderType;
    }

    /**
     * Unlike the other setters this one returns void, so it cannot sit in the middle of a chain of
     * calls.
     */
    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public double getAmountPrices() {
        return AmountPrices;
    }

    /**
     * Returning this allows chains such as new
     * OrderPlaceResonse().setAmountPrices(100).setAdjustPrice(20), which leaves AmountPrices at
     * 100 and AdjustPrice at 20 on one instance.
     */
    public OrderPlaceResonse setAmountPrices(double amountPrices) {
        AmountPrices = amountPrices;
        return this;
    }

    /**
     * Returns a boxed Integer that stays null until set; assigning it straight to an int would
     * throw NullPointerException on unboxing.
     */
    public Integer getDefaultPriceType() {
        return DefaultPriceType;
    }

    public OrderPlaceResonse setDefaultPriceType(Integer defaultPriceType) {
        DefaultPriceType = defaultPriceType;
        return this;
    }

    public String getCertificateAddress() {
        return CertificateAddress;
    }

    public OrderPlaceResonse setCertificateAddress(String certificateAddress) {
        CertificateAddress = certificateAddress;
        return this;
    }

    public AddressBean getAddress() {
        return Address;
    }

    public OrderPlaceResonse setAddress(AddressBean address) {
        Address = address;
        return this;
    }

    public double getTotalPrices() {
        return TotalPrices;
    }

    public double getInquiryListPrice() {
        return InquiryListPrice;
    }

    public double getEstimatePrice() {
        return EstimatePrice;
    }

    public double getInitialEvaluationPrice() {
        return InitialEvaluationPrice;
    }

    /**
     * Boxed like the price type: null until set, unlike the primitive price fields, which default
     * to 0.
     */
    public Double getDiscoutPrice() {
        return DiscoutPrice;
    }

    public int getQuantityNumber() {
        return QuantityNumber;
    }

    public double getAccessmentPriceTotal() {
        return AccessmentPriceTotal;
    }


    public double getAccessmentUnitPrice() {
        return AccessmentUnitPrice;
    }

    public String getCityName() {
        return CityName;
    }

    public String getFullName() {
        return FullName;
    }

    public double getPriceReslut() {
        return PriceReslut;
    }

    public boolean isPendingOrder() {
        return PendingOrder;
    }

    public List<PriceTypeTupleBean> getPriceTypeTuple() {
        return PriceTypeTuple;
    }

    public double getQueryPrice() {
        return QueryPrice;
    }

    public double getAdjustPrice() {
        return AdjustPrice;
    }

    public List<UserCouponBean.DataBean.ShoppingCartModelBean.AllowedDiscountsBean> getAllowedDiscounts() {
        return AllowedDiscounts;
    }

    public String getDiscountPriceName() {
        return DiscountPriceName;
    }

    /**
     * Backed by the field IsZRAccount; the matching setter is setZRAccount.
     */
    public boolean isZRAccount() {
        return IsZRAccount;
    }

    public double getRGQueryPrice() {
        return RGQueryPrice;
    }

    public OrderPlaceResonse setTotalPrices(double totalPrices) {
        TotalPrices = totalPrices;
        return this;
    }

    public OrderPlaceResonse setInquiryListPrice(double inquiryListPrice) {
        InquiryListPrice = inquiryListPrice;
        return this;
    }

    public OrderPlaceResonse setEstimatePrice(double estimatePrice) {
        EstimatePrice = estimatePrice;
        return this;
    }

    public OrderPlaceResonse setInitialEvaluationPrice(double initialEvaluationPrice) {
        InitialEvaluationPrice = initialEvaluationPrice;
        return this;
    }

    public OrderPlaceResonse setDiscoutPrice(Double discoutPrice) {
        DiscoutPrice = discoutPrice;
        return this;
    }

    public OrderPlaceResonse setQuantityNumber(int quantityNumber) {
        QuantityNumber = quantityNumber;
        return this;
    }

    public OrderPlaceResonse setAccessmentPriceTotal(double accessmentPriceTotal) {
        AccessmentPriceTotal = accessmentPriceTotal;
        return this;
    }

    public OrderPlaceResonse setAccessmentUnitPrice(double accessmentUnitPrice) {
        AccessmentUnitPrice = accessmentUnitPrice;
        return this;
    }

    public OrderPlaceResonse setCityName(String cityName) {
        CityName = cityName;
        return this;
    }

    public OrderPlaceResonse setFullName(String fullName) {
        FullName = fullName;
        return this;
    }

    public OrderPlaceResonse setPriceReslut(double priceReslut) {
        PriceReslut = priceReslut;
        return this;
    }

    public OrderPlaceResonse setPendingOrder(boolean pendingOrder) {
        PendingOrder = pendingOrder;
        return this;
    }

    public OrderPlaceResonse setPriceTypeTuple(List<PriceTypeTupleBean> priceTypeTuple) {
        PriceTypeTuple = priceTypeTuple;
        return this;
    }

    public OrderPlaceResonse setQueryPrice(double queryPrice) {
        QueryPrice = queryPrice;
        return this;
    }

    public OrderPlaceResonse setAdjustPrice(double adjustPrice) {
        AdjustPrice = adjustPrice;
        return this;
    }

    public OrderPlaceResonse setAllowedDiscounts(List<UserCouponBean.DataBean.ShoppingCartModelBean.AllowedDiscountsBean> allowedDiscounts) {
        AllowedDiscounts = allowedDiscounts;
        return this;
    }

    public OrderPlaceResonse setDiscountPriceName(String discountPriceName) {
        DiscountPriceName = discountPriceName;
        return this;
    }

    public OrderPlaceResonse setZRAccount(boolean ZRAccount) {
        IsZRAccount = ZRAccount;
        return this;
    }

    public OrderPlaceResonse setRGQueryPrice(double RGQueryPrice) {
        this.RGQueryPrice = RGQueryPrice;
        return this;
    }

    /**
     * Serializable so entries can travel on their own in a Bundle or Intent. Comparable so a list
     * of them can be sorted by DetailPriceType.
     */
    public static class PriceTypeTupleBean implements Comparable<PriceTypeTupleBean>, Serializable {
        /**
         * 类型0：标准价 1：常规询价  2：初勘预估价  3：维护价  4：溧阳价  5：实际预估价
         */
        private int DetailPriceType;

        /**
         * Held as an int, so this price carries whole units only, unlike the double prices in the
         * outer class.
         */
        private int DetailTypePrice;

        /**
         * 是否用星币抵扣 1：可以  0：不可以
         */
        private int VirtualCurrency;


        public int getDetailPriceType() {
            return DetailPriceType;
        }

        public void setDetailPriceType(int DetailPriceType) {
            this.DetailPriceType = DetailPriceType;
        }

        public int getDetailTypePrice() {
            return DetailTypePrice;
        }

        public void setDetailTypePrice(int DetailTypePrice) {
            this.DetailTypePrice = DetailTypePrice;
        }

        public int getVirtualCurrency() {
            return VirtualCurrency;
        }

        /**
         * The only setter in this nested class that returns this; the other two return void.
         */
        public PriceTypeTupleBean setVirtualCurrency(int virtualCurrency) {
            VirtualCurrency = virtualCurrency;
            return this;
        }

        @Override
        public int compareTo(PriceTypeTupleBean o) {
            // Both branches yield the difference of the two types, because the zero branch is
            // taken only when that difference is already 0. Comparing type 5 with type 2 gives 3,
            // so 5 sorts after 2. Equal types give 0 and keep their input order under
            // Collections.sort.
            return DetailPriceType - o.DetailPriceType != 0 ? DetailPriceType - o.DetailPriceType : 0;
        }
    }
}
