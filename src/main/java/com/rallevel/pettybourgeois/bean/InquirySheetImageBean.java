/*
 * Models a JSON reply that carries a success flag, a message and a Data payload, where Data holds
 * several order ids, a report flag, a print address and two nested objects: a three-key string bag
 * and a detailed query record. The three classes that implement Parcelable each pair a Parcel
 * constructor with writeToParcel. Within each pair, the constructor must read exactly the values
 * writeToParcel writes, in the same order, or later fields are read from the wrong bytes. Each
 * pair copies only part of its fields, so an object rebuilt from a Parcel keeps only that part.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.rallevel.pettybourgeois.util.DateUtil;

import java.util.List;

/**
 * Outer envelope. Data, DataType and Errors are neither written to nor read from a Parcel, so they
 * hold null in an instance built through CREATOR.
 */
public class InquirySheetImageBean implements Parcelable {

    public boolean Success;
    public String Msg;
    public DataBean Data;
    public Object DataType;
    public List<?> Errors;

    /**
     * Reads in the order writeToParcel writes: first one byte for Success, where any nonzero byte
     * means true, then Msg.
     */
    protected InquirySheetImageBean(Parcel in) {
        Success = in.readByte() != 0;
        Msg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A boolean goes out as a byte: true becomes 1 and false becomes 0, which the constructor
        // maps back with != 0.
        dest.writeByte((byte) (Success ? 1 : 0));
        dest.writeString(Msg);
    }

    @Override
    public int describeContents() {
        // Zero means the parceled content holds no file descriptors.
        return 0;
    }

    /**
     * Android rebuilds instances from a Parcel through this static field; newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Creator<InquirySheetImageBean> CREATOR = new Creator<InquirySheetImageBean>() {
        @Override
        public InquirySheetImageBean createFromParcel(Parcel in) {
            return new InquirySheetImageBean(in);
        }

        @Override
        public InquirySheetImageBean[] newArray(int size) {
            return new InquirySheetImageBean[size];
        }
    };

    /**
     * Payload of the reply. Only QueryPrintUrl, HasReport, ReportOrderId and PrintOrderId cross a
     * Parcel. PadingOrder, QueryInfo, EstimateOrderId and InitialEvaluationOrderId are null in a
     * copy built through CREATOR, even though QueryInfoBean is itself Parcelable.
     */
    public static class DataBean implements Parcelable {
        public PadingOrderBean PadingOrder;
        public QueryInfoBean QueryInfo;
        public String EstimateOrderId;
        public String ReportOrderId;
        public String PrintOrderId;
        public String QueryPrintUrl;
        public String InitialEvaluationOrderId;
        public boolean HasReport;

        /**
         * Read order is QueryPrintUrl, the HasReport byte, ReportOrderId, then PrintOrderId.
         * writeToParcel keeps the same sequence, so a new field has to be added at the same
         * position in both.
         */
        protected DataBean(Parcel in) {
            QueryPrintUrl = in.readString();
            HasReport = in.readByte() != 0;
            ReportOrderId = in.readString();
            PrintOrderId = in.readString();
        }

        /**
         * Writes the four fields in the constructor's read order; a null string is written with a
         * null marker and reads back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(QueryPrintUrl);
            dest.writeByte((byte) (HasReport ? 1 : 0));
            dest.writeString(ReportOrderId);
            dest.writeString(PrintOrderId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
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
         * Not Parcelable, and DataBean does not write it to a Parcel.
         */
        public static class PadingOrderBean {
            /**
             * The JSON keys "1", "5" and "7" are not legal Java identifiers, so SerializedName
             * binds each key to a field with a legal name.
             */
            @SerializedName("1")
            public String _$1;
            @SerializedName("5")
            public String _$5;
            @SerializedName("7")
            public String _$7;
        }


        /**
         * Detailed query record. Every field not declared as Object crosses a Parcel, while the
         * Object-typed fields, such as Forward, LoanAmount and AreaName, are left out and come
         * back null.
         */
        public static class QueryInfoBean implements Parcelable {
            public Object Forward;
            public String UserId;
            public String CityName;
            public String HouseName;
            public String Address;
            /**
             * Private, so reads go through getBuildArea; the Parcel pair still copies the raw
             * string.
             */
            private String BuildArea;
            public int PropertyRight;
            public String PropertyRightStr;
            public Object PurposeStr;
            public int IsOnlyHouse;
            public int IsDownTown;
            public int LoanBank;
            public Object LoanAmount;
            public Object LoanRate;
            public Object Client;
            public String Phone;
            public String Email;
            public String FullName;
            public String EvaluationDate;
            public int State;
            public int CityId;
            public int AppraisalPurpose;
            public Object AppraisalPurposeStr;
            public boolean IsFree;
            public int ExceValue;
            public double LastPrice;
            public int BuyType;
            public int AreaId;
            public int TaxType;
            public Object OnFloor;
            public Object ToTalFloor;
            public Object LoanBankName;
            public Object RegionName;
            public Object StreetName;
            public Object NearRoad;
            public Object ExpectedPrice;
            public String LinkName;
            public String LinkPhone;

            /**
             * Returns the stored value passed through DateUtil.trimNeedlessZero on each call; the
             * field keeps whatever setBuildArea or the Parcel supplied.
             */
            public String getBuildArea() {
                return DateUtil.trimNeedlessZero(BuildArea);
            }

            public void setBuildArea(String buildArea) {
                BuildArea = buildArea;
            }

            public Object AdjustRemark;
            public Object OrderStandardPrice;
            public Object HouseType;
            public Object Landspace;
            public Object Survey;
            public String CPID;
            public int OrderType;
            public String EvaluationRecordCode;
            public String ConstructionName;
            public String BuildingName;
            public String ExtendJson;
            public int ReportType;
            public int Purpose;
            public int IsExpire;
            public double OriginalValue;
            public int PriceType;
            public double UnitPrice;
            public double TotalPrice;
            public double TotalTax;
            public double NetPrice;
            public String ExecResult;
            public int PrintCount;
            public String CreateDate;
            public int ExpectedPriceType;
            public String EvaluationRecordId;
            public int UpFileType;
            public Object AreaName;

            /**
             * Reads 46 values strictly in the order writeToParcel writes them, with strings, ints
             * and doubles interleaved and IsFree as one byte. Swapping two reads of different
             * types, such as an int and a double, shifts every later read.
             */
            protected QueryInfoBean(Parcel in) {
                EvaluationRecordId = in.readString();
                UserId = in.readString();
                CPID = in.readString();
                OrderType = in.readInt();
                EvaluationRecordCode = in.readString();
                CityName = in.readString();
                ConstructionName = in.readString();
                BuildingName = in.readString();
                HouseName = in.readString();
                Address = in.readString();
                BuildArea = in.readString();
                ExtendJson = in.readString();
                ReportType = in.readInt();
                Purpose = in.readInt();
                PropertyRight = in.readInt();
                PropertyRightStr = in.readString();
                IsExpire = in.readInt();
                IsOnlyHouse = in.readInt();
                IsDownTown = in.readInt();
                OriginalValue = in.readDouble();
                UnitPrice = in.readDouble();
                TotalPrice = in.readDouble();
                TotalTax = in.readDouble();
                NetPrice = in.readDouble();
                ExceValue = in.readInt();
                ExecResult = in.readString();
                EvaluationDate = in.readString();
                PrintCount = in.readInt();
                State = in.readInt();
                CreateDate = in.readString();
                Email = in.readString();
                Phone = in.readString();
                FullName = in.readString();
                CityId = in.readInt();
                LoanBank = in.readInt();
                LinkName = in.readString();
                LinkPhone = in.readString();
                AppraisalPurpose = in.readInt();
                LastPrice = in.readDouble();
                // A nonzero byte means true, matching the 1 or 0 that writeToParcel writes for
                // IsFree.
                IsFree = in.readByte() != 0;
                AreaId = in.readInt();
                PriceType = in.readInt();
                ExpectedPriceType = in.readInt();
                BuyType = in.readInt();
                UpFileType = in.readInt();
                TaxType = in.readInt();
            }

            /**
             * Mirror of the constructor above. The position in the sequence, not the name, ties
             * each value to its field, so any edit here needs the same edit there.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(EvaluationRecordId);
                dest.writeString(UserId);
                dest.writeString(CPID);
                dest.writeInt(OrderType);
                dest.writeString(EvaluationRecordCode);
                dest.writeString(CityName);
                dest.writeString(ConstructionName);
                dest.writeString(BuildingName);
                dest.writeString(HouseName);
                dest.writeString(Address);
                dest.writeString(BuildArea);
                dest.writeString(ExtendJson);
                dest.writeInt(ReportType);
                dest.writeInt(Purpose);
                dest.writeInt(PropertyRight);
                dest.writeString(PropertyRightStr);
                dest.writeInt(IsExpire);
                dest.writeInt(IsOnlyHouse);
                dest.writeInt(IsDownTown);
                dest.writeDouble(OriginalValue);
                dest.writeDouble(UnitPrice);
                dest.writeDouble(TotalPrice);
                dest.writeDouble(TotalTax);
                dest.writeDouble(NetPrice);
                dest.writeInt(ExceValue);
                dest.writeString(ExecResult);
                dest.writeString(EvaluationDate);
                dest.writeInt(PrintCount);
                dest.writeInt(State);
                dest.writeString(CreateDate);
                dest.writeString(Email);
                dest.writeString(Phone);
                dest.writeString(FullName);
                dest.writeInt(CityId);
                dest.writeInt(LoanBank);
                dest.writeString(LinkName);
                dest.writeString(LinkPhone);
                dest.writeInt(AppraisalPurpose);
                dest.writeDouble(LastPrice);
                dest.writeByte((byte) (IsFree ? 1 : 0));
                dest.writeInt(AreaId);
                dest.writeInt(PriceType);
                dest.writeInt(ExpectedPriceType);
                dest.writeInt(BuyType);
                dest.writeInt(UpFileType);
                dest.writeInt(TaxType);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Rebuilds a QueryInfoBean from a Parcel; DataBean does not call it, since DataBean
             * does not parcel QueryInfo.
             */
            public static final Creator<QueryInfoBean> CREATOR = new Creator<QueryInfoBean>() {
                @Override
                public QueryInfoBean createFromParcel(Parcel in) {
                    return new QueryInfoBean(in);
                }

                @Override
                public QueryInfoBean[] newArray(int size) {
                    return new QueryInfoBean[size];
                }
            };
        }
    }
}
