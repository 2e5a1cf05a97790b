/*
 * Wraps one DataBean of order-line figures in a result envelope: a success flag, message, data
 * type, error list and a Split string. The figures cover quantity, unit and total prices with and
 * without tax, discounts, cost, attribute text, download settings, rental dates, ids and bean
 * amounts. Each getter returns its field as stored and each setter replaces it, with no
 * arithmetic, validation or copying, so no total is derived from quantity and unit price here and
 * the sender must supply each figure. Unset numbers read 0 or 0.0, booleans false and references
 * null.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class SaveAssessPackageBean {

    private boolean Success;
    private DataBean Data;
    /**
     * Split is stored as given; nothing in this class splits or parses it.
     */
    private String Split;
    private String Msg;
    private Object DataType;
    /**
     * Errors is a List<?>, so entries read back only as Object and nothing but null can be added
     * through this type; getErrors returns the stored list itself.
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

    public String getSplit() {
        return Split;
    }

    public void setSplit(String Split) {
        this.Split = Split;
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

    public void setErrors(List<?> Errors) {
        this.Errors = Errors;
    }


    /**
     * Static nested class, created on its own as new SaveAssessPackageBean.DataBean() and attached
     * with setData; getData returns null until that is done.
     */
    public static class DataBean {

        private int Id;
        private int Quantity;
        /**
         * Prices are binary doubles, and nothing here relates them: a Quantity of 3 with
         * UnitPriceInclTax 9.99 does not set PriceInclTax to 29.97. Multiplying in double is
         * approximate as well; for example, 0.1 * 3 gives 0.30000000000000004.
         */
        private double UnitPriceInclTax;
        private double UnitPriceExclTax;
        private double PriceInclTax;
        private double PriceExclTax;
        private double DiscountAmountInclTax;
        private double DiscountAmountExclTax;
        private double OriginalProductCost;
        private String AttributeDescription;
        /**
         * The attribute description and XML are kept as raw strings; nothing here parses the XML
         * or checks it against the description.
         */
        private String AttributesXml;
        private int DownloadCount;
        private boolean IsDownloadActivated;
        private int LicenseDownloadId;
        /**
         * Rental dates are Object, so they may be null or of any type; a reader must check with
         * instanceof before casting.
         */
        private Object RentalStartDateUtc;
        private Object RentalEndDateUtc;
        /**
         * Id is an int while OrderId and EId are strings. Converting between them needs parsing:
         * Integer.parseInt("42") gives 42 and throws NumberFormatException on non-digits.
         */
        private String OrderId;
        private String EId;
        /**
         * BeanAmount and UserBean are doubles, whereas RepayBean.DataBean keeps its bean counts as
         * ints, so values passed between them need a narrowing cast that drops the fraction.
         */
        private double BeanAmount;
        private double UserBean;
        private int SelectAmountType;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getQuantity() {
            return Quantity;
        }

        public void setQuantity(int Quantity) {
            this.Quantity = Quantity;
        }

        public double getUnitPriceInclTax() {
            return UnitPriceInclTax;
        }

        public void setUnitPriceInclTax(double UnitPriceInclTax) {
            this.UnitPriceInclTax = UnitPriceInclTax;
        }

        public double getUnitPriceExclTax() {
            return UnitPriceExclTax;
        }

        public void setUnitPriceExclTax(double UnitPriceExclTax) {
            this.UnitPriceExclTax = UnitPriceExclTax;
        }

        public double getPriceInclTax() {
            return PriceInclTax;
        }

        public void setPriceInclTax(double PriceInclTax) {
            this.PriceInclTax = PriceInclTax;
        }

        public double getPriceExclTax() {
            return PriceExclTax;
        }

        public void setPriceExclTax(double PriceExclTax) {
            this.PriceExclTax = PriceExclTax;
        }

        public double getDiscountAmountInclTax() {
            return DiscountAmountInclTax;
        }

        public void setDiscountAmountInclTax(double DiscountAmountInclTax) {
            this.DiscountAmountInclTax = DiscountAmountInclTax;
        }

        public double getDiscountAmountExclTax() {
            return DiscountAmountExclTax;
        }

        public void setDiscountAmountExclTax(double DiscountAmountExclTax) {
            this.DiscountAmountExclTax = DiscountAmountExclTax;
        }

        public double getOriginalProductCost() {
            return OriginalProductCost;
        }

        public void setOriginalProductCost(double OriginalProductCost) {
            this.OriginalProductCost = OriginalProductCost;
        }

        public String getAttributeDescription() {
            return AttributeDescription;
        }

        public void setAttributeDescription(String AttributeDescription) {
            this.AttributeDescription = AttributeDescription;
        }

        public String getAttributesXml() {
            return AttributesXml;
        }

        public void setAttributesXml(String AttributesXml) {
            this.AttributesXml = AttributesXml;
        }

        public int getDownloadCount() {
            return DownloadCount;
        }

        public void setDownloadCount(int DownloadCount) {
            this.DownloadCount = DownloadCount;
        }

        /**
         * Named isIsDownloadActivated because the is prefix is added to a field already called
         * IsDownloadActivated; renaming it changes the derived property name.
         */
        public boolean isIsDownloadActivated() {
            return IsDownloadActivated;
        }

        public void setIsDownloadActivated(boolean IsDownloadActivated) {
            this.IsDownloadActivated = IsDownloadActivated;
        }

        public int getLicenseDownloadId() {
            return LicenseDownloadId;
        }

        public void setLicenseDownloadId(int LicenseDownloadId) {
            this.LicenseDownloadId = LicenseDownloadId;
        }

        public Object getRentalStartDateUtc() {
            return RentalStartDateUtc;
        }

        public void setRentalStartDateUtc(Object RentalStartDateUtc) {
            this.RentalStartDateUtc = RentalStartDateUtc;
        }

        public Object getRentalEndDateUtc() {
            return RentalEndDateUtc;
        }

        public void setRentalEndDateUtc(Object RentalEndDateUtc) {
            this.RentalEndDateUtc = RentalEndDateUtc;
        }

        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String OrderId) {
            this.OrderId = OrderId;
        }

        public String getEId() {
            return EId;
        }

        public void setEId(String EId) {
            this.EId = EId;
        }

        public double getBeanAmount() {
            return BeanAmount;
        }

        public void setBeanAmount(double BeanAmount) {
            this.BeanAmount = BeanAmount;
        }

        public double getUserBean() {
            return UserBean;
        }

        public void setUserBean(double UserBean) {
            this.UserBean = UserBean;
        }

        public int getSelectAmountType() {
            return SelectAmountType;
        }

        public void setSelectAmountType(int SelectAmountType) {
            this.SelectAmountType = SelectAmountType;
        }
    }
}
