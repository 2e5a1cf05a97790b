/*
 * Holds the detail response for a single want-to-buy entry: a wrapper with a success flag,
 * message, type and error list around one DataBean. DataBean carries the entry's city, property,
 * usage, transaction, price, capitalisation-rate and enterprise fields as display text, ids and
 * numeric bounds, plus the contact email and WeChat. Several text getters replace null or empty
 * values so callers can bind them to views without null checks. Contact fields fall back to "--"
 * and descriptive fields to an empty string, while id fields, the city name and numbers come back
 * as stored.
 */
package com.rallevel.pettybourgeois.bigdeals.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     desc   : 我要买 2 级详情
 * </pre>
 */
public class BuyDetailsBean implements Serializable {

    /**
     * Success and Data are set independently, so a true Success does not by itself mean Data is
     * non-null.
     */
    private boolean Success;
    private DataBean Data;
    private String Msg;
    /**
     * DataType and Errors are untyped (Object and List<?>), so callers must cast any value they
     * read from them.
     */
    private Object DataType;
    private List<?> Errors;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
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

    public void setErrors(List<?> Errors) {
        this.Errors = Errors;
    }

    public static class DataBean implements Serializable {
        /**
         * CityIds : null
         * CityIdStr : 3401
         * CityName : 合肥市
         * RealEstateType :
         * RealEstateTypeId :
         * HousePurposes :
         * HousePurposesId :
         * UseAge :
         * UseAgeMin : 0
         * UseAgeMax : 0
         * TransactionType :
         * TransactionTypeId :
         * PriceRange :
         * PriceMin : 0
         * PriceMax : 0
         * CapitalizationRate :
         * CapitalizationRateMin : 0
         * CapitalizationRateMax : 0
         * EnterpriseNature :
         * EnterpriseNatureId :
         * Email :
         * WeChat :
         */

        private Object CityIds;
        /**
         * CityIdStr holds the city id as text while CityIds is typed Object, so only CityIdStr has
         * a known type for callers.
         */
        private String CityIdStr;
        private String CityName;
        private String RealEstateType;
        private String RealEstateTypeId;
        private String HousePurposes;
        private String HousePurposesId;
        private String UseAge;
        private int UseAgeMin;
        private int UseAgeMax;
        private String TransactionType;
        private String TransactionTypeId;
        private String PriceRange;
        /**
         * Price and capitalisation-rate bounds are doubles that default to 0, so an unset bound
         * reads the same as a real 0.
         */
        private double PriceMin;
        private double PriceMax;
        private String CapitalizationRate;
        private double CapitalizationRateMin;
        private double CapitalizationRateMax;
        private String EnterpriseNature;
        private String EnterpriseNatureId;
        private String Email;
        private String WeChat;

        public String getEmail() {
            // TextUtils.isEmpty treats null and "" alike, so both yield "--" while a value such as
            // "abc" is returned unchanged; the raw empty value is only reachable through the field
            // itself.
            if (TextUtils.isEmpty(Email)) {
                return "--";
            }
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getWeChat() {
            // Same rule as getEmail: a null or empty WeChat reads as "--", so the result is never
            // null.
            if (TextUtils.isEmpty(WeChat)) {
                return "--";
            }
            return WeChat;
        }

        public void setWeChat(String WeChat) {
            this.WeChat = WeChat;
        }

        public Object getCityIds() {
            return CityIds;
        }

        public void setCityIds(Object CityIds) {
            this.CityIds = CityIds;
        }

        public String getCityIdStr() {
            return CityIdStr;
        }

        public void setCityIdStr(String CityIdStr) {
            this.CityIdStr = CityIdStr;
        }

        /**
         * Returns the stored value as is, so it can be null, unlike the text getters that
         * substitute a fallback.
         */
        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getRealEstateType() {
            // Null becomes "", so this getter always returns a non-null string; for example, null
            // gives "" and "office" gives "office".
            if (TextUtils.isEmpty(RealEstateType)) {
                return "";
            }
            return RealEstateType;
        }

        public void setRealEstateType(String RealEstateType) {
            this.RealEstateType = RealEstateType;
        }

        /**
         * Id getters apply no substitution and may return null.
         */
        public String getRealEstateTypeId() {
            return RealEstateTypeId;
        }

        public void setRealEstateTypeId(String RealEstateTypeId) {
            this.RealEstateTypeId = RealEstateTypeId;
        }

        public String getHousePurposes() {
            if (TextUtils.isEmpty(HousePurposes)) {
                return "";
            }
            return HousePurposes;
        }

        public void setHousePurposes(String HousePurposes) {
            this.HousePurposes = HousePurposes;
        }

        public String getHousePurposesId() {
            return HousePurposesId;
        }

        public void setHousePurposesId(String HousePurposesId) {
            this.HousePurposesId = HousePurposesId;
        }

        public String getUseAge() {
            if (TextUtils.isEmpty(UseAge)) {
                return "";
            }
            return UseAge;
        }

        public void setUseAge(String UseAge) {
            this.UseAge = UseAge;
        }

        /**
         * UseAgeMin and UseAgeMax default to 0 and are not checked against each other, so min can
         * exceed max if set that way.
         */
        public int getUseAgeMin() {
            return UseAgeMin;
        }

        public void setUseAgeMin(int UseAgeMin) {
            this.UseAgeMin = UseAgeMin;
        }

        public int getUseAgeMax() {
            return UseAgeMax;
        }

        public void setUseAgeMax(int UseAgeMax) {
            this.UseAgeMax = UseAgeMax;
        }

        public String getTransactionType() {
            if (TextUtils.isEmpty(TransactionType)) {
                return "";
            }
            return TransactionType;
        }

        public void setTransactionType(String TransactionType) {
            this.TransactionType = TransactionType;
        }

        public String getTransactionTypeId() {
            return TransactionTypeId;
        }

        public void setTransactionTypeId(String TransactionTypeId) {
            this.TransactionTypeId = TransactionTypeId;
        }

        public String getPriceRange() {
            // PriceRange is the text form; PriceMin and PriceMax are stored separately and are not
            // derived from it here.
            if (TextUtils.isEmpty(PriceRange)) {
                return "";
            }
            return PriceRange;
        }

        public void setPriceRange(String PriceRange) {
            this.PriceRange = PriceRange;
        }

        public double getPriceMin() {
            return PriceMin;
        }

        public void setPriceMin(double PriceMin) {
            this.PriceMin = PriceMin;
        }

        public double getPriceMax() {
            return PriceMax;
        }

        public void setPriceMax(double PriceMax) {
            this.PriceMax = PriceMax;
        }

        public String getCapitalizationRate() {
            if (TextUtils.isEmpty(CapitalizationRate)) {
                return "";
            }
            return CapitalizationRate;
        }

        public void setCapitalizationRate(String CapitalizationRate) {
            this.CapitalizationRate = CapitalizationRate;
        }

        /**
         * Returned as stored; unlike the String CapitalizationRate getter, the numeric bounds have
         * no fallback substitution.
         */
        public double getCapitalizationRateMin() {
            return CapitalizationRateMin;
        }

        public void setCapitalizationRateMin(double CapitalizationRateMin) {
            this.CapitalizationRateMin = CapitalizationRateMin;
        }

        public double getCapitalizationRateMax() {
            return CapitalizationRateMax;
        }

        public void setCapitalizationRateMax(double CapitalizationRateMax) {
            this.CapitalizationRateMax = CapitalizationRateMax;
        }

        public String getEnterpriseNature() {
            if (TextUtils.isEmpty(EnterpriseNature)) {
                return "";
            }
            return EnterpriseNature;
        }

        public void setEnterpriseNature(String EnterpriseNature) {
            this.EnterpriseNature = EnterpriseNature;
        }

        public String getEnterpriseNatureId() {
            return EnterpriseNatureId;
        }

        public void setEnterpriseNatureId(String EnterpriseNatureId) {
            this.EnterpriseNatureId = EnterpriseNatureId;
        }
    }
}
