/*
 * Models the response for the want-to-buy list page: a wrapper with a success flag, message, type
 * and error list around a DataInfo that holds a count and a list of DataBean items. Each DataBean
 * describes one buyer's requirements. It pairs display strings such as city names or price text
 * with the matching id strings and numeric min/max bounds. DataBean implements both Serializable
 * and Parcelable, so an item can be placed in an Intent or Bundle either way; its writeToParcel
 * and Parcel constructor must stay in step field by field.
 */
package com.rallevel.pettybourgeois.bigdeals.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     desc   : 我要买一一级页面
 * </pre>
 */
public class BuyBean implements Serializable {
    /**
     * Data is public and starts null when the wrapper is built by the default constructor; callers
     * reach the items through Data.List.
     */
    public DataInfo Data;
    private String Msg;
    private String DataType;
    private List<String> Errors;
    private boolean Success;

    /**
     * Count and List are public and assigned independently, so Count need not equal List.size().
     */
    public static class DataInfo implements Serializable {
        public int Count;
        /**
         * List is null until assigned, since DataInfo has no initialiser.
         */
        public List<DataBean> List;
    }

    /**
     * Implements both interfaces so the same item can travel as a Parcelable or be written with
     * Java serialization, for example inside a serialized DataInfo.
     */
    public static class DataBean implements Parcelable, Serializable {
        private String Id;
        private String CityNames;//城市
        private String CityIds;//城市Id
        private String PriceStr;//总价
        /**
         * PriceMin and PriceMax are numeric bounds kept alongside the PriceStr display text; they
         * are long and written with writeLong, so the matching parcel reads must use readLong.
         */
        private long PriceMin;
        private long PriceMax;
        private String RealEstateType;//物业类型名称
        private String RealEstateTypeId;//物业类型ID
        private String TransactionType;//交易类型
        private String TransactionTypeId;// 交易类型Id
        private String UseAge;//剩余使用年限
        /**
         * UseAgeMin and UseAgeMax are int bounds for the UseAge text, while the
         * capitalisation-rate bounds below stay strings.
         */
        private int UseAgeMin;
        private int UseAgeMax;
        private String HousePurposes;// 房屋用途
        private String HousePurposesId;//房屋用途ID
        private String EnterpriseNature;// 企业性质
        private String EnterpriseNatureId;//企业性质ID
        private String CapitalizationRate;//资本化率
        /**
         * Kept as strings, so they are parceled with writeString and reach callers unparsed; any
         * numeric comparison needs parsing first.
         */
        private String CapitalizationRateMin;
        private String CapitalizationRateMax;
        private String PublishDate;// 发布时间
        /**
         * Status is the int code and StatusStr its display text; both are stored and parceled
         * separately, so changing one does not update the other.
         */
        private int Status;
        private String StatusStr;//交易状态

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getCityNames() {
            return CityNames;
        }

        public void setCityNames(String cityNames) {
            CityNames = cityNames;
        }

        public String getCityIds() {
            return CityIds;
        }

        public void setCityIds(String cityIds) {
            CityIds = cityIds;
        }

        public String getPriceStr() {
            return PriceStr;
        }

        public void setPriceStr(String priceStr) {
            PriceStr = priceStr;
        }

        public long getPriceMin() {
            return PriceMin;
        }

        public void setPriceMin(long priceMin) {
            PriceMin = priceMin;
        }

        public long getPriceMax() {
            return PriceMax;
        }

        public void setPriceMax(long priceMax) {
            PriceMax = priceMax;
        }

        public String getRealEstateType() {
            return RealEstateType;
        }

        public void setRealEstateType(String realEstateType) {
            RealEstateType = realEstateType;
        }

        public String getRealEstateTypeId() {
            return RealEstateTypeId;
        }

        public void setRealEstateTypeId(String realEstateTypeId) {
            RealEstateTypeId = realEstateTypeId;
        }

        public String getTransactionType() {
            return TransactionType;
        }

        public void setTransactionType(String transactionType) {
            TransactionType = transactionType;
        }

        public String getTransactionTypeId() {
            return TransactionTypeId;
        }

        public void setTransactionTypeId(String transactionTypeId) {
            TransactionTypeId = transactionTypeId;
        }

        public String getUseAge() {
            return UseAge;
        }

        public void setUseAge(String useAge) {
            UseAge = useAge;
        }

        public int getUseAgeMin() {
            return UseAgeMin;
        }

        public void setUseAgeMin(int useAgeMin) {
            UseAgeMin = useAgeMin;
        }

        public int getUseAgeMax() {
            return UseAgeMax;
        }

        public void setUseAgeMax(int useAgeMax) {
            UseAgeMax = useAgeMax;
        }

        public String getHousePurposes() {
            return HousePurposes;
        }

        public void setHousePurposes(String housePurposes) {
            HousePurposes = housePurposes;
        }

        public String getHousePurposesId() {
            return HousePurposesId;
        }

        public void setHousePurposesId(String housePurposesId) {
            HousePurposesId = housePurposesId;
        }

        public String getEnterpriseNature() {
            return EnterpriseNature;
        }

        public void setEnterpriseNature(String enterpriseNature) {
            EnterpriseNature = enterpriseNature;
        }

        public String getEnterpriseNatureId() {
            return EnterpriseNatureId;
        }

        public void setEnterpriseNatureId(String enterpriseNatureId) {
            EnterpriseNatureId = enterpriseNatureId;
        }

        public String getCapitalizationRate() {
            return CapitalizationRate;
        }

        public void setCapitalizationRate(String capitalizationRate) {
            CapitalizationRate = capitalizationRate;
        }

        public String getCapitalizationRateMin() {
            return CapitalizationRateMin;
        }

        public void setCapitalizationRateMin(String capitalizationRateMin) {
            CapitalizationRateMin = capitalizationRateMin;
        }

        public String getCapitalizationRateMax() {
            return CapitalizationRateMax;
        }

        public void setCapitalizationRateMax(String capitalizationRateMax) {
            CapitalizationRateMax = capitalizationRateMax;
        }

        public String getPublishDate() {
            return PublishDate;
        }

        public void setPublishDate(String publishDate) {
            PublishDate = publishDate;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getStatusStr() {
            return StatusStr;
        }

        public void setStatusStr(String statusStr) {
            StatusStr = statusStr;
        }

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-arg one; all
         * fields start null or zero.
         */
        public DataBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes 23 values in declaration order, and the Parcel constructor reads them in
            // exactly this order. One mismatch shifts every later field, for example reading a
            // string where a long was written.
            dest.writeString(this.Id);
            dest.writeString(this.CityNames);
            dest.writeString(this.CityIds);
            dest.writeString(this.PriceStr);
            dest.writeLong(this.PriceMin);
            dest.writeLong(this.PriceMax);
            dest.writeString(this.RealEstateType);
            dest.writeString(this.RealEstateTypeId);
            dest.writeString(this.TransactionType);
            dest.writeString(this.TransactionTypeId);
            dest.writeString(this.UseAge);
            dest.writeInt(this.UseAgeMin);
            dest.writeInt(this.UseAgeMax);
            dest.writeString(this.HousePurposes);
            dest.writeString(this.HousePurposesId);
            dest.writeString(this.EnterpriseNature);
            dest.writeString(this.EnterpriseNatureId);
            dest.writeString(this.CapitalizationRate);
            dest.writeString(this.CapitalizationRateMin);
            dest.writeString(this.CapitalizationRateMax);
            dest.writeString(this.PublishDate);
            dest.writeInt(this.Status);
            dest.writeString(this.StatusStr);
        }

        /**
         * Rebuilds an item from a parcel produced by writeToParcel; strings written as null come
         * back as null.
         */
        protected DataBean(Parcel in) {
            this.Id = in.readString();
            this.CityNames = in.readString();
            this.CityIds = in.readString();
            this.PriceStr = in.readString();
            this.PriceMin = in.readLong();
            this.PriceMax = in.readLong();
            this.RealEstateType = in.readString();
            this.RealEstateTypeId = in.readString();
            this.TransactionType = in.readString();
            this.TransactionTypeId = in.readString();
            this.UseAge = in.readString();
            this.UseAgeMin = in.readInt();
            this.UseAgeMax = in.readInt();
            this.HousePurposes = in.readString();
            this.HousePurposesId = in.readString();
            this.EnterpriseNature = in.readString();
            this.EnterpriseNatureId = in.readString();
            this.CapitalizationRate = in.readString();
            this.CapitalizationRateMin = in.readString();
            this.CapitalizationRateMax = in.readString();
            this.PublishDate = in.readString();
            this.Status = in.readInt();
            this.StatusStr = in.readString();
        }

        /**
         * CREATOR is the static field Android looks up by name to unparcel DataBean, including
         * arrays via newArray.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

}
