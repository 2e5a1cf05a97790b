/*
 * Models a listing search response: a success flag, a message, a data type label and an error
 * list, plus Data, which carries a Count and a List of DataBean listings. The wrapper and its
 * nested types are Serializable, so the whole response can go through Java serialization, and each
 * DataBean can also be flattened into a Parcel on its own. writeToParcel and the Parcel
 * constructor form one format: they must name the same fields in the same order with matching read
 * and write calls. Android reaches that constructor through CREATOR when it rebuilds a bean.
 */
package com.rallevel.pettybourgeois.bigdeals.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * The status fields are private with accessors, but Data is a public field read directly, so
 * callers reach listings as Data.List with no getter in between.
 */
public class SellBean implements Serializable{

    /**
     * Null unless something fills it in; nothing in this class creates it, so callers must check
     * it, and its List, before reading listings.
     */
    public DataInfo Data;
    /**
     * Must stay Serializable, because a member that is not Serializable would make serializing the
     * enclosing SellBean fail.
     */
    public static class DataInfo implements Serializable {
        /**
         * Count is stored apart from List, so it need not equal List.size(); nothing here keeps
         * the two in step.
         */
        public int Count;
        /**
         * Elements are DataBean, which is Serializable, so the list serializes whenever its List
         * implementation does, as ArrayList does.
         */
        public List<DataBean> List;
    }


    /**
     * Defaults to false, so a response whose success flag was never set reads as a failure.
     */
    private boolean Success;
    private String Msg;
    private String DataType;
    /**
     * May be null rather than empty; getErrors hands back this same list reference, not a copy, so
     * changes through it affect the bean.
     */
    private List<String> Errors;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getDataType() {
        return DataType;
    }

    public void setDataType(String dataType) {
        DataType = dataType;
    }

    public List<String> getErrors() {
        return Errors;
    }

    public void setErrors(List<String> errors) {
        Errors = errors;
    }

    /**
     * A single listing. It is Parcelable so it can be passed through Intents and Bundles on its
     * own, and Serializable so the enclosing Serializable wrapper can carry it.
     */
    public static class DataBean implements Parcelable, Serializable{

        /**
         * All 27 fields below are written by writeToParcel and read back by the Parcel
         * constructor; a new field has to go into both, at the same position, or it is lost when
         * the bean crosses a Parcel.
         */
        private String CreatedDate;
        private String ImgSrc;
        private String ProjectName;
        private String ProjectId;
        private String Address;
        private String RealEstateType;
        private int RealEstateTypeId;
        private String TransactionType;
        private int TransactionTypeId;
        /**
         * Price and PriceX are text, TransactionPrice is a double and TransactionPriceX an int;
         * each goes to the Parcel through the call that matches its type, so changing a type here
         * means changing both the write and the read call.
         */
        private String Price;
        private double TransactionPrice;
        private String HousePurposes;
        private int HousePurposesId;
        private String ValidityDate;
        private String CapitalizationRate;
        private int AreaId;
        private int CityId;
        private String DetailUrl;
        private String PriceX;
        private int TransactionPriceX;
        private String CapitalizationRateX;
        private String AreaName;
        private String CityName;
        private String ProvinceName;
        private String Propaganda;
        /**
         * Status and the other int fields are 0 when never set, and they are still 0 after a
         * Parcel round trip of such a bean.
         */
        private int Status;
        private String PublishDate;

        public String getDetailUrl() {
            return DetailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            DetailUrl = detailUrl;
        }

        public String getImgSrc() {
            return ImgSrc;
        }

        public void setImgSrc(String imgSrc) {
            ImgSrc = imgSrc;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public void setProjectName(String projectName) {
            ProjectName = projectName;
        }

        public String getProjectId() {
            return ProjectId;
        }

        public void setProjectId(String projectId) {
            ProjectId = projectId;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getRealEstateType() {
            return RealEstateType;
        }

        public void setRealEstateType(String realEstateType) {
            RealEstateType = realEstateType;
        }

        public int getRealEstateTypeId() {
            return RealEstateTypeId;
        }

        public void setRealEstateTypeId(int realEstateTypeId) {
            RealEstateTypeId = realEstateTypeId;
        }

        public String getTransactionType() {
            return TransactionType;
        }

        public void setTransactionType(String transactionType) {
            TransactionType = transactionType;
        }

        public int getTransactionTypeId() {
            return TransactionTypeId;
        }

        public void setTransactionTypeId(int transactionTypeId) {
            TransactionTypeId = transactionTypeId;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public double getTransactionPrice() {
            return TransactionPrice;
        }

        public void setTransactionPrice(double transactionPrice) {
            TransactionPrice = transactionPrice;
        }

        public String getHousePurposes() {
            return HousePurposes;
        }

        public void setHousePurposes(String housePurposes) {
            HousePurposes = housePurposes;
        }

        public int getHousePurposesId() {
            return HousePurposesId;
        }

        public void setHousePurposesId(int housePurposesId) {
            HousePurposesId = housePurposesId;
        }

        public String getValidityDate() {
            return ValidityDate;
        }

        public void setValidityDate(String validityDate) {
            ValidityDate = validityDate;
        }

        public String getCapitalizationRate() {
            return CapitalizationRate;
        }

        public void setCapitalizationRate(String capitalizationRate) {
            CapitalizationRate = capitalizationRate;
        }

        public int getAreaId() {
            return AreaId;
        }

        public void setAreaId(int areaId) {
            AreaId = areaId;
        }

        public int getCityId() {
            return CityId;
        }

        public void setCityId(int cityId) {
            CityId = cityId;
        }

        /**
         * Android uses this static CREATOR to rebuild a DataBean from a Parcel through the
         * protected constructor; newArray lets it allocate typed arrays when an array or list of
         * beans is unparcelled. It must stay public, static, final and named CREATOR to be found.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
         * this empty one is what lets other code write new DataBean() and fill it through setters;
         * every field then starts as null or 0.
         */
        public DataBean() {

        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String createdDate) {
            CreatedDate = createdDate;
        }


        public String getPriceX() {
            return PriceX;
        }

        public void setPriceX(String priceX) {
            PriceX = priceX;
        }

        public int getTransactionPriceX() {
            return TransactionPriceX;
        }

        public void setTransactionPriceX(int transactionPriceX) {
            TransactionPriceX = transactionPriceX;
        }

        public String getCapitalizationRateX() {
            return CapitalizationRateX;
        }

        public void setCapitalizationRateX(String capitalizationRateX) {
            CapitalizationRateX = capitalizationRateX;
        }

        public String getAreaName() {
            return AreaName;
        }

        public void setAreaName(String areaName) {
            AreaName = areaName;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String provinceName) {
            ProvinceName = provinceName;
        }

        /**
         * Returns 0 because no field is a file descriptor or other special object that would need
         * a flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getPropaganda() {
            return Propaganda;
        }

        public void setPropaganda(String propaganda) {
            Propaganda = propaganda;
        }

        /**
         * Writes fields by position, with no names or tags, so the Parcel constructor must read
         * the same types in the same order. If the AreaId and CityId writes were swapped, both
         * ints would still read back without error but land in each other's field. Null strings
         * are written as null and read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ImgSrc);
            dest.writeString(ProjectName);
            dest.writeString(ProjectId);
            dest.writeString(Address);
            dest.writeString(RealEstateType);
            dest.writeInt(RealEstateTypeId);
            dest.writeString(TransactionType);
            dest.writeInt(TransactionTypeId);
            dest.writeString(Price);
            dest.writeDouble(TransactionPrice);
            dest.writeString(HousePurposes);
            dest.writeInt(HousePurposesId);
            dest.writeString(ValidityDate);
            dest.writeString(CapitalizationRate);
            dest.writeInt(AreaId);
            dest.writeInt(CityId);
            dest.writeString(DetailUrl);
            dest.writeString(PriceX);
            dest.writeInt(TransactionPriceX);
            dest.writeString(CapitalizationRateX);
            dest.writeString(AreaName);
            dest.writeString(CityName);
            dest.writeString(ProvinceName);
            // CreatedDate is written here, after ProvinceName, though it is the first field
            // declared; the constructor reads it at the same place, and that position, not the
            // order of declaration, is what counts.
            dest.writeString(CreatedDate);
            dest.writeString(Propaganda);
            dest.writeInt(Status);
            dest.writeString(PublishDate);
        }

        /**
         * Each read takes the next value from the Parcel, so this list mirrors the write list
         * entry for entry; it is protected, so outside code reaches it through CREATOR.
         */
        protected DataBean(Parcel in) {
            ImgSrc = in.readString();
            ProjectName = in.readString();
            ProjectId = in.readString();
            Address = in.readString();
            RealEstateType = in.readString();
            RealEstateTypeId = in.readInt();
            TransactionType = in.readString();
            TransactionTypeId = in.readInt();
            Price = in.readString();
            // readDouble must pair with writeDouble; reading this value as an int would shift
            // every value after it.
            TransactionPrice = in.readDouble();
            HousePurposes = in.readString();
            HousePurposesId = in.readInt();
            ValidityDate = in.readString();
            CapitalizationRate = in.readString();
            AreaId = in.readInt();
            CityId = in.readInt();
            DetailUrl = in.readString();
            PriceX = in.readString();
            TransactionPriceX = in.readInt();
            CapitalizationRateX = in.readString();
            AreaName = in.readString();
            CityName = in.readString();
            ProvinceName = in.readString();
            CreatedDate = in.readString();
            Propaganda = in.readString();
            // Status and PublishDate come last in both methods, so fields appended at the end of
            // both lists leave the earlier positions unchanged.
            Status = in.readInt();
            PublishDate = in.readString();
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getPublishDate() {
            return PublishDate;
        }

        public void setPublishDate(String publishDate) {
            PublishDate = publishDate;
        }
    }
}
