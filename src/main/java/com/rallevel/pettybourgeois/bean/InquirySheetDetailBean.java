/*
 * Models a JSON response and lets its payload travel between Android components as a Parcel. Gson
 * fills the fields by matching JSON keys to field names, and uses @SerializedName only for the two
 * numeric keys in PadingOrderBean. To send a DataBean, DataBean.writeToParcel writes its own
 * scalars, then hands QueryInfoBean and PrintInfoBean to writeParcelable, and then writes four id
 * strings. Each CREATOR rebuilds an object through a protected constructor that must read values
 * in exactly the order they were written. BuildArea is private in every bean and is read through a
 * getter that passes it through DateUtil.trimNeedlessZero.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.rallevel.pettybourgeois.util.DateUtil;

import java.util.List;

/**
 * Response envelope: Success and Msg report the outcome, Data carries the payload and Errors an
 * untyped list. This outer class does not implement Parcelable, so only its Data can be put into a
 * Bundle or Intent as a Parcelable.
 */
public class InquirySheetDetailBean {

    public boolean Success;
    public String Msg;
    /**
     * Typed Object, so Gson stores whatever JSON shape arrives here: a map for an object, a list,
     * a String, a Double, a Boolean, or null.
     */
    public Object DataType;
    /**
     * Gson leaves this null when the JSON omits Data or sends null, so callers must check it
     * before reading any order field.
     */
    public DataBean Data;
    /**
     * The element type is unknown, so Gson builds raw values here (maps, strings, doubles) rather
     * than typed error objects.
     */
    public List<?> Errors;

    /**
     * Order payload, and the part of the response that can be parceled. A Parcel is produced by
     * writeToParcel and rebuilt by CREATOR through the protected Parcel constructor. Not every
     * field makes the trip; see PadingOrder and IsBuyReport.
     */
    public static class DataBean implements Parcelable {

        public String EstimateOrderId;
        public String InitialEvaluationOrderId;
        public String ReportOrderId;
        public String PrintOrderId;
        /**
         * PrintInfo and QueryInfo are nested Parcelables, written with writeParcelable and read
         * back with their own class loaders.
         */
        public PrintInfoBean PrintInfo;
        public String PaymentStatusStr;
        public int PaymentStatus;
        public String PaidDate;
        public String PaymentMethodSystemName;
        public QueryInfoBean QueryInfo;
        /**
         * PadingOrder is filled from JSON but never written to the Parcel, so a DataBean rebuilt
         * from a Parcel always has it null.
         */
        public PadingOrderBean PadingOrder;
        /**
         * These amounts are primitive doubles, so a key missing from the JSON leaves 0.0, which
         * cannot be told apart from a real zero.
         */
        public double SubOrderTotal;
        public double Price;
        public double TotalPrice;
        public double LastPrice;
        public double TotalAmount;
        /**
         * DiscountAmount is a String, unlike the other amounts, and is parceled with writeString.
         * Changing its type means changing both the write and the read, or the stream falls out of
         * step.
         */
        public String DiscountAmount;
        public double Beans;
        /**
         * IsBuyReport is not parceled, so a copy rebuilt from a Parcel reads false whatever the
         * JSON held.
         */
        public boolean IsBuyReport;
        public String OrderId;
        public String HName;
        public String UName;
        public String CName;
        public String FullName;
        /**
         * Private so that callers read it through getBuildArea. Gson, which sets fields by
         * reflection, and the parcel code both work on the raw string.
         */
        private String BuildArea;
        public String EId;
        public String Phone;
        public String Email;
        public String CreateTime;
        public int OrderStatus;
        public int OrderType;
        public String OrderCode;
        public String OrderTypeStr;
        public int OrderState;

        /**
         * Runs the stored string through DateUtil.trimNeedlessZero on every call. Nothing is
         * cached, so a new value from setBuildArea shows up on the next read. What a null field
         * yields depends on that helper.
         */
        public String getBuildArea() {
            return DateUtil.trimNeedlessZero(BuildArea);
        }

        /**
         * Stores the value unchanged. Trimming happens only on read, so the Parcel carries exactly
         * the string that was set.
         */
        public void setBuildArea(String buildArea) {
            this.BuildArea = buildArea;
        }


        /**
         * Print details for an order. Every field typed Object is left out of writeToParcel, while
         * every field with a concrete type (int, double, String) is written. Only a Parcel
         * constructor is declared, so Java supplies no default constructor, and other code builds
         * instances through CREATOR or by reflection.
         */
        public static class PrintInfoBean implements Parcelable {

            public int AppraisalPurpose;
            public String AppraisalPurposeDESC;
            /**
             * Like every Object-typed field in this class, this one is never parceled and comes
             * back null after unparceling.
             */
            public Object LoanPercentage;
            public Object LoanBankDESC;
            public int LoanBank;
            public Object LoanPrice;
            public String EVIRecord;
            public Object ChartImagePath;
            public int CityId;
            public int HousePurpose;
            public Object HousePurposeDESC;
            public String IsExpireDESC;
            public int IsPush;
            public int IsTax;
            public int IsExpire;
            public int CId;
            public int BId;
            public int HId;
            public String BuildingDate;
            public String BeginDate;
            public String EndDate;
            public Object ManagerPrice;
            public String UserName;
            public int PropertyRight;
            public String PropertyRightDESC;
            public int PropertyType;
            public String PropertyTypeDESC;
            public int Purpose;
            public String PurposeDESC;
            public Object IsBeans;
            public Object LogoImagePath;
            public Object PrintTime;
            public int IsDownTown;
            public Object IsDownTownDESC;
            /**
             * Private here as in DataBean; the getter below returns the trimmed form.
             */
            private String BuildArea;
            public double OriginalValue;
            public Object OriginalValueDESC;
            public double UnitPrice;
            public Object UnitPriceDESC;
            public double TotalPrice;
            public Object TotalPriceDESC;
            public double TotalTax;
            public Object TotalTaxDESC;
            public double NetPrice;
            public Object NetPriceDESC;
            public Object ConstructionName;
            public Object Address;
            public Object EvaluationRecordCode;
            public int IsOnlyHouse;
            public String IsOnlyHouseDESC;
            public String FullName;

            public String getBuildArea() {
                return DateUtil.trimNeedlessZero(BuildArea);
            }

            public void setBuildArea(String buildArea) {
                this.BuildArea = buildArea;
            }

            /**
             * Returns 0 because the parcel holds no file descriptors, so the
             * CONTENTS_FILE_DESCRIPTOR bit is never set.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes 33 values in a fixed order. A Parcel keeps no field names, so the Parcel
             * constructor must read the same types in the same order. For example, swapping only
             * the CId and BId writes would make each rebuilt object hold the other's value.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.CId);
                dest.writeInt(this.BId);
                dest.writeInt(this.HId);
                dest.writeString(this.BuildingDate);
                dest.writeString(this.BeginDate);
                dest.writeString(this.EndDate);
                dest.writeString(this.UserName);
                dest.writeInt(this.CityId);
                dest.writeInt(this.HousePurpose);
                dest.writeInt(this.PropertyRight);
                dest.writeString(this.PropertyRightDESC);
                dest.writeInt(this.PropertyType);
                dest.writeString(this.PropertyTypeDESC);
                dest.writeInt(this.Purpose);
                dest.writeString(this.PurposeDESC);
                dest.writeInt(this.AppraisalPurpose);
                dest.writeString(this.AppraisalPurposeDESC);
                dest.writeInt(this.LoanBank);
                dest.writeString(this.EVIRecord);
                dest.writeString(this.IsExpireDESC);
                dest.writeInt(this.IsExpire);
                dest.writeString(this.IsOnlyHouseDESC);
                dest.writeInt(this.IsOnlyHouse);
                dest.writeInt(this.IsDownTown);
                // The raw field is written, not getBuildArea(), so the rebuilt copy holds the
                // original string and trims it only when it is read.
                dest.writeString(this.BuildArea);
                dest.writeDouble(this.OriginalValue);
                dest.writeDouble(this.UnitPrice);
                dest.writeDouble(this.TotalPrice);
                dest.writeDouble(this.TotalTax);
                dest.writeDouble(this.NetPrice);
                dest.writeInt(this.IsPush);
                dest.writeInt(this.IsTax);
                // FullName is the last value, and the constructor reads it last. Any new field
                // must be appended at the same place in both methods.
                dest.writeString(this.FullName);
            }

            /**
             * Rebuilds an instance by reading the values in the order writeToParcel wrote them.
             * The Object-typed fields are left null.
             */
            protected PrintInfoBean(Parcel in) {
                this.CId = in.readInt();
                this.BId = in.readInt();
                this.HId = in.readInt();
                this.BuildingDate = in.readString();
                this.BeginDate = in.readString();
                this.EndDate = in.readString();
                this.UserName = in.readString();
                this.CityId = in.readInt();
                this.HousePurpose = in.readInt();
                this.PropertyRight = in.readInt();
                this.PropertyRightDESC = in.readString();
                this.PropertyType = in.readInt();
                this.PropertyTypeDESC = in.readString();
                this.Purpose = in.readInt();
                this.PurposeDESC = in.readString();
                this.AppraisalPurpose = in.readInt();
                this.AppraisalPurposeDESC = in.readString();
                this.LoanBank = in.readInt();
                this.EVIRecord = in.readString();
                this.IsExpireDESC = in.readString();
                this.IsExpire = in.readInt();
                this.IsOnlyHouseDESC = in.readString();
                this.IsOnlyHouse = in.readInt();
                this.IsDownTown = in.readInt();
                this.BuildArea = in.readString();
                this.OriginalValue = in.readDouble();
                this.UnitPrice = in.readDouble();
                this.TotalPrice = in.readDouble();
                this.TotalTax = in.readDouble();
                this.NetPrice = in.readDouble();
                this.IsPush = in.readInt();
                this.IsTax = in.readInt();
                this.FullName = in.readString();
            }

            /**
             * Android finds this public static final field by its exact name CREATOR when it
             * unparcels the class, for example inside readParcelable. Renaming the field or making
             * it non-static breaks that lookup.
             */
            public static final Parcelable.Creator<PrintInfoBean> CREATOR = new Parcelable.Creator<PrintInfoBean>() {
                @Override
                public PrintInfoBean createFromParcel(Parcel source) {
                    return new PrintInfoBean(source);
                }

                @Override
                public PrintInfoBean[] newArray(int size) {
                    return new PrintInfoBean[size];
                }
            };
        }

        /**
         * Query details for an order. Unlike PrintInfoBean, every field it declares is parceled.
         * The public no-argument constructor keeps it creatable outside the parcel path, because
         * declaring the Parcel constructor removes Java's default one.
         */
        public static class QueryInfoBean implements Parcelable {

            public int IsDownTown;
            public int AreaId;
            public String EvaluationRecordId;
            public String UserId;
            public String CPID;
            public int OrderType;
            public String EvaluationRecordCode;
            public String CityName;
            public String AreaName;
            public String StreetName;
            public String RegionName;
            public String ConstructionName;
            public String BuildingName;
            public String HouseName;
            public String Address;
            /**
             * Private for the same reason as in DataBean: reads go through the trimming getter.
             */
            private String BuildArea;
            /**
             * Carried as an opaque string, both in JSON and in the Parcel; nothing in this class
             * parses it.
             */
            public String ExtendJson;
            public int ReportType;
            public int Purpose;
            public String PurposeStr;
            public int PropertyRight;
            public String PropertyRightStr;
            public int IsExpire;
            public int IsOnlyHouse;
            public double OriginalValue;
            public double UnitPrice;
            public double TotalPrice;
            public double TotalTax;
            public double NetPrice;
            public int ExceValue;
            public String ExecResult;
            public String EvaluationDate;
            public int PrintCount;
            public int State;
            public String CreateDate;
            public String Email;
            public String Phone;
            public String ToTalFloor;
            public String OnFloor;
            public String HouseType;
            public String Forward;
            public String Landspace;
            public String NearRoad;
            public String FullName;
            public int CityId;
            public int LoanBank;
            public String LoanBankName;
            public String LoanAmount;
            public String LoanRate;
            public String LinkName;
            public String LinkPhone;
            public int AppraisalPurpose;
            public String AppraisalPurposeStr;
            public String ExpectedPrice;
            public double LastPrice;
            /**
             * Parceled as a single byte, because the write path uses writeByte for this flag.
             */
            public boolean IsFree;
            public int PriceType;
            public int ExpectedPriceType;
            public String OrderStandardPrice;
            public int BuyType;
            public int UpFileType;
            public int TaxType;
            public String Survey;

            public String getBuildArea() {
                return DateUtil.trimNeedlessZero(BuildArea);
            }

            public void setBuildArea(String buildArea) {
                this.BuildArea = buildArea;
            }

            /**
             * These three fields are declared after the accessors but are still written at the end
             * of the stream. Only the order of the writes matters, not where a field is declared.
             */
            public String AdjustRemark;
            public String Client;
            public String IsExpireStr;

            /**
             * Returns 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Has the same field names and types as PrintInfoBean, but keeps them private behind
             * getter and setter pairs and is not Parcelable. No field in these beans is typed
             * Extend, so it travels neither in the Parcel nor as a member of QueryInfoBean.
             */
            public static class Extend {


                private int CId;
                private int BId;
                private int HId;
                private String BuildingDate;
                private String BeginDate;
                private String EndDate;
                private String UserName;
                private Object ManagerPrice;
                private int CityId;
                private int HousePurpose;
                private Object HousePurposeDESC;
                private int PropertyRight;
                private String PropertyRightDESC;
                private int PropertyType;
                private String PropertyTypeDESC;
                private int Purpose;
                private String PurposeDESC;
                private Object IsBeans;
                private int AppraisalPurpose;
                private String AppraisalPurposeDESC;
                private int LoanBank;
                private Object LoanBankDESC;
                private Object LoanPrice;
                private Object LoanPercentage;
                private String EVIRecord;
                private Object ChartImagePath;
                private Object LogoImagePath;
                private Object PrintTime;
                private String IsExpireDESC;
                private int IsExpire;
                private String IsOnlyHouseDESC;
                private int IsOnlyHouse;
                private int IsDownTown;
                private Object IsDownTownDESC;
                private String BuildArea;
                private double OriginalValue;
                private Object OriginalValueDESC;
                private double UnitPrice;
                private Object UnitPriceDESC;
                private double TotalPrice;
                private Object TotalPriceDESC;
                private double TotalTax;
                private Object TotalTaxDESC;
                private double NetPrice;
                private Object NetPriceDESC;
                private Object ConstructionName;
                private Object Address;
                private Object EvaluationRecordCode;
                private int IsPush;
                private int IsTax;
                private String FullName;

                public int getCId() {
                    return CId;
                }

                public void setCId(int CId) {
                    this.CId = CId;
                }

                public int getBId() {
                    return BId;
                }

                public void setBId(int BId) {
                    this.BId = BId;
                }

                public int getHId() {
                    return HId;
                }

                public void setHId(int HId) {
                    this.HId = HId;
                }

                public String getBuildingDate() {
                    return BuildingDate;
                }

                public void setBuildingDate(String BuildingDate) {
                    this.BuildingDate = BuildingDate;
                }

                public String getBeginDate() {
                    return BeginDate;
                }

                public void setBeginDate(String BeginDate) {
                    this.BeginDate = BeginDate;
                }

                public String getEndDate() {
                    return EndDate;
                }

                public void setEndDate(String EndDate) {
                    this.EndDate = EndDate;
                }

                public String getUserName() {
                    return UserName;
                }

                public void setUserName(String UserName) {
                    this.UserName = UserName;
                }

                public Object getManagerPrice() {
                    return ManagerPrice;
                }

                public void setManagerPrice(Object ManagerPrice) {
                    this.ManagerPrice = ManagerPrice;
                }

                public int getCityId() {
                    return CityId;
                }

                public void setCityId(int CityId) {
                    this.CityId = CityId;
                }

                public int getHousePurpose() {
                    return HousePurpose;
                }

                public void setHousePurpose(int HousePurpose) {
                    this.HousePurpose = HousePurpose;
                }

                public Object getHousePurposeDESC() {
                    return HousePurposeDESC;
                }

                public void setHousePurposeDESC(Object HousePurposeDESC) {
                    this.HousePurposeDESC = HousePurposeDESC;
                }

                public int getPropertyRight() {
                    return PropertyRight;
                }

                public void setPropertyRight(int PropertyRight) {
                    this.PropertyRight = PropertyRight;
                }

                public String getPropertyRightDESC() {
                    return PropertyRightDESC;
                }

                public void setPropertyRightDESC(String PropertyRightDESC) {
                    this.PropertyRightDESC = PropertyRightDESC;
                }

                public int getPropertyType() {
                    return PropertyType;
                }

                public void setPropertyType(int PropertyType) {
                    this.PropertyType = PropertyType;
                }

                public String getPropertyTypeDESC() {
                    return PropertyTypeDESC;
                }

                public void setPropertyTypeDESC(String PropertyTypeDESC) {
                    this.PropertyTypeDESC = PropertyTypeDESC;
                }

                public int getPurpose() {
                    return Purpose;
                }

                public void setPurpose(int Purpose) {
                    this.Purpose = Purpose;
                }

                public String getPurposeDESC() {
                    return PurposeDESC;
                }

                public void setPurposeDESC(String PurposeDESC) {
                    this.PurposeDESC = PurposeDESC;
                }

                public Object getIsBeans() {
                    return IsBeans;
                }

                public void setIsBeans(Object IsBeans) {
                    this.IsBeans = IsBeans;
                }

                public int getAppraisalPurpose() {
                    return AppraisalPurpose;
                }

                public void setAppraisalPurpose(int AppraisalPurpose) {
                    this.AppraisalPurpose = AppraisalPurpose;
                }

                public String getAppraisalPurposeDESC() {
                    return AppraisalPurposeDESC;
                }

                public void setAppraisalPurposeDESC(String AppraisalPurposeDESC) {
                    this.AppraisalPurposeDESC = AppraisalPurposeDESC;
                }

                public int getLoanBank() {
                    return LoanBank;
                }

                public void setLoanBank(int LoanBank) {
                    this.LoanBank = LoanBank;
                }

                public Object getLoanBankDESC() {
                    return LoanBankDESC;
                }

                public void setLoanBankDESC(Object LoanBankDESC) {
                    this.LoanBankDESC = LoanBankDESC;
                }

                public Object getLoanPrice() {
                    return LoanPrice;
                }

                public void setLoanPrice(Object LoanPrice) {
                    this.LoanPrice = LoanPrice;
                }

                public Object getLoanPercentage() {
                    return LoanPercentage;
                }

                public void setLoanPercentage(Object LoanPercentage) {
                    this.LoanPercentage = LoanPercentage;
                }

                public String getEVIRecord() {
                    return EVIRecord;
                }

                public void setEVIRecord(String EVIRecord) {
                    this.EVIRecord = EVIRecord;
                }

                public Object getChartImagePath() {
                    return ChartImagePath;
                }

                public void setChartImagePath(Object ChartImagePath) {
                    this.ChartImagePath = ChartImagePath;
                }

                public Object getLogoImagePath() {
                    return LogoImagePath;
                }

                public void setLogoImagePath(Object LogoImagePath) {
                    this.LogoImagePath = LogoImagePath;
                }

                public Object getPrintTime() {
                    return PrintTime;
                }

                public void setPrintTime(Object PrintTime) {
                    this.PrintTime = PrintTime;
                }

                public String getIsExpireDESC() {
                    return IsExpireDESC;
                }

                public void setIsExpireDESC(String IsExpireDESC) {
                    this.IsExpireDESC = IsExpireDESC;
                }

                public int getIsExpire() {
                    return IsExpire;
                }

                public void setIsExpire(int IsExpire) {
                    this.IsExpire = IsExpire;
                }

                public String getIsOnlyHouseDESC() {
                    return IsOnlyHouseDESC;
                }

                public void setIsOnlyHouseDESC(String IsOnlyHouseDESC) {
                    this.IsOnlyHouseDESC = IsOnlyHouseDESC;
                }

                public int getIsOnlyHouse() {
                    return IsOnlyHouse;
                }

                public void setIsOnlyHouse(int IsOnlyHouse) {
                    this.IsOnlyHouse = IsOnlyHouse;
                }

                public int getIsDownTown() {
                    return IsDownTown;
                }

                public void setIsDownTown(int IsDownTown) {
                    this.IsDownTown = IsDownTown;
                }

                public Object getIsDownTownDESC() {
                    return IsDownTownDESC;
                }

                public void setIsDownTownDESC(Object IsDownTownDESC) {
                    this.IsDownTownDESC = IsDownTownDESC;
                }

                /**
                 * Only this getter transforms its value; every other getter in Extend returns the
                 * field as stored.
                 */
                public String getBuildArea() {
                    return DateUtil.trimNeedlessZero(BuildArea);
                }

                public void setBuildArea(String BuildArea) {
                    this.BuildArea = BuildArea;
                }

                public double getOriginalValue() {
                    return OriginalValue;
                }

                public void setOriginalValue(double OriginalValue) {
                    this.OriginalValue = OriginalValue;
                }

                public Object getOriginalValueDESC() {
                    return OriginalValueDESC;
                }

                public void setOriginalValueDESC(Object OriginalValueDESC) {
                    this.OriginalValueDESC = OriginalValueDESC;
                }

                public double getUnitPrice() {
                    return UnitPrice;
                }

                public void setUnitPrice(double UnitPrice) {
                    this.UnitPrice = UnitPrice;
                }

                public Object getUnitPriceDESC() {
                    return UnitPriceDESC;
                }

                public void setUnitPriceDESC(Object UnitPriceDESC) {
                    this.UnitPriceDESC = UnitPriceDESC;
                }

                public double getTotalPrice() {
                    return TotalPrice;
                }

                public void setTotalPrice(double TotalPrice) {
                    this.TotalPrice = TotalPrice;
                }

                public Object getTotalPriceDESC() {
                    return TotalPriceDESC;
                }

                public void setTotalPriceDESC(Object TotalPriceDESC) {
                    this.TotalPriceDESC = TotalPriceDESC;
                }

                public double getTotalTax() {
                    return TotalTax;
                }

                public void setTotalTax(double TotalTax) {
                    this.TotalTax = TotalTax;
                }

                public Object getTotalTaxDESC() {
                    return TotalTaxDESC;
                }

                public void setTotalTaxDESC(Object TotalTaxDESC) {
                    this.TotalTaxDESC = TotalTaxDESC;
                }

                public double getNetPrice() {
                    return NetPrice;
                }

                public void setNetPrice(double NetPrice) {
                    this.NetPrice = NetPrice;
                }

                public Object getNetPriceDESC() {
                    return NetPriceDESC;
                }

                public void setNetPriceDESC(Object NetPriceDESC) {
                    this.NetPriceDESC = NetPriceDESC;
                }

                public Object getConstructionName() {
                    return ConstructionName;
                }

                public void setConstructionName(Object ConstructionName) {
                    this.ConstructionName = ConstructionName;
                }

                public Object getAddress() {
                    return Address;
                }

                public void setAddress(Object Address) {
                    this.Address = Address;
                }

                public Object getEvaluationRecordCode() {
                    return EvaluationRecordCode;
                }

                public void setEvaluationRecordCode(Object EvaluationRecordCode) {
                    this.EvaluationRecordCode = EvaluationRecordCode;
                }

                public int getIsPush() {
                    return IsPush;
                }

                public void setIsPush(int IsPush) {
                    this.IsPush = IsPush;
                }

                public int getIsTax() {
                    return IsTax;
                }

                public void setIsTax(int IsTax) {
                    this.IsTax = IsTax;
                }

                public String getFullName() {
                    return FullName;
                }

                public void setFullName(String FullName) {
                    this.FullName = FullName;
                }
            }

            /**
             * Writes 66 values. The order differs from the declaration order: IsDownTown comes
             * after IsOnlyHouse, and AreaId comes after IsFree. Only this order has to match the
             * reads in the Parcel constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.EvaluationRecordId);
                dest.writeString(this.UserId);
                dest.writeString(this.CPID);
                dest.writeInt(this.OrderType);
                dest.writeString(this.EvaluationRecordCode);
                dest.writeString(this.CityName);
                dest.writeString(this.AreaName);
                dest.writeString(this.StreetName);
                dest.writeString(this.RegionName);
                dest.writeString(this.ConstructionName);
                dest.writeString(this.BuildingName);
                dest.writeString(this.HouseName);
                dest.writeString(this.Address);
                // The raw BuildArea is written, so the getter's trimming is applied only after the
                // object is rebuilt.
                dest.writeString(this.BuildArea);
                dest.writeString(this.ExtendJson);
                dest.writeInt(this.ReportType);
                dest.writeInt(this.Purpose);
                dest.writeString(this.PurposeStr);
                dest.writeInt(this.PropertyRight);
                dest.writeString(this.PropertyRightStr);
                dest.writeInt(this.IsExpire);
                dest.writeInt(this.IsOnlyHouse);
                dest.writeInt(this.IsDownTown);
                dest.writeDouble(this.OriginalValue);
                dest.writeDouble(this.UnitPrice);
                dest.writeDouble(this.TotalPrice);
                dest.writeDouble(this.TotalTax);
                dest.writeDouble(this.NetPrice);
                dest.writeInt(this.ExceValue);
                dest.writeString(this.ExecResult);
                dest.writeString(this.EvaluationDate);
                dest.writeInt(this.PrintCount);
                dest.writeInt(this.State);
                dest.writeString(this.CreateDate);
                dest.writeString(this.Email);
                dest.writeString(this.Phone);
                dest.writeString(this.ToTalFloor);
                dest.writeString(this.OnFloor);
                dest.writeString(this.HouseType);
                dest.writeString(this.Forward);
                dest.writeString(this.Landspace);
                dest.writeString(this.NearRoad);
                dest.writeString(this.FullName);
                dest.writeInt(this.CityId);
                dest.writeInt(this.LoanBank);
                dest.writeString(this.LoanBankName);
                dest.writeString(this.LoanAmount);
                dest.writeString(this.LoanRate);
                dest.writeString(this.LinkName);
                dest.writeString(this.LinkPhone);
                dest.writeInt(this.AppraisalPurpose);
                dest.writeString(this.AppraisalPurposeStr);
                dest.writeString(this.ExpectedPrice);
                dest.writeDouble(this.LastPrice);
                // Writes true as 1 and false as 0. The read side treats any nonzero byte as true,
                // so both values round-trip unchanged.
                dest.writeByte(this.IsFree ? (byte) 1 : (byte) 0);
                // AreaId sits here in the stream, far from where it is declared. Moving this write
                // without moving the matching read would shift every later value.
                dest.writeInt(this.AreaId);
                dest.writeInt(this.PriceType);
                dest.writeInt(this.ExpectedPriceType);
                dest.writeString(this.OrderStandardPrice);
                dest.writeInt(this.BuyType);
                dest.writeInt(this.UpFileType);
                dest.writeInt(this.TaxType);
                dest.writeString(this.Survey);
                dest.writeString(this.AdjustRemark);
                dest.writeString(this.Client);
                dest.writeString(this.IsExpireStr);
            }

            /**
             * Leaves every field at its default (null, 0, 0.0 or false) until Gson or the caller
             * fills it.
             */
            public QueryInfoBean() {
            }

            /**
             * Mirrors writeToParcel one read per write. If a read is missed or reordered, every
             * later read takes a neighbour's bytes, for example a readDouble consuming bytes that
             * were written by writeInt and string calls.
             */
            protected QueryInfoBean(Parcel in) {
                this.EvaluationRecordId = in.readString();
                this.UserId = in.readString();
                this.CPID = in.readString();
                this.OrderType = in.readInt();
                this.EvaluationRecordCode = in.readString();
                this.CityName = in.readString();
                this.AreaName = in.readString();
                this.StreetName = in.readString();
                this.RegionName = in.readString();
                this.ConstructionName = in.readString();
                this.BuildingName = in.readString();
                this.HouseName = in.readString();
                this.Address = in.readString();
                this.BuildArea = in.readString();
                this.ExtendJson = in.readString();
                this.ReportType = in.readInt();
                this.Purpose = in.readInt();
                this.PurposeStr = in.readString();
                this.PropertyRight = in.readInt();
                this.PropertyRightStr = in.readString();
                this.IsExpire = in.readInt();
                this.IsOnlyHouse = in.readInt();
                this.IsDownTown = in.readInt();
                this.OriginalValue = in.readDouble();
                this.UnitPrice = in.readDouble();
                this.TotalPrice = in.readDouble();
                this.TotalTax = in.readDouble();
                this.NetPrice = in.readDouble();
                this.ExceValue = in.readInt();
                this.ExecResult = in.readString();
                this.EvaluationDate = in.readString();
                this.PrintCount = in.readInt();
                this.State = in.readInt();
                this.CreateDate = in.readString();
                this.Email = in.readString();
                this.Phone = in.readString();
                this.ToTalFloor = in.readString();
                this.OnFloor = in.readString();
                this.HouseType = in.readString();
                this.Forward = in.readString();
                this.Landspace = in.readString();
                this.NearRoad = in.readString();
                this.FullName = in.readString();
                this.CityId = in.readInt();
                this.LoanBank = in.readInt();
                this.LoanBankName = in.readString();
                this.LoanAmount = in.readString();
                this.LoanRate = in.readString();
                this.LinkName = in.readString();
                this.LinkPhone = in.readString();
                this.AppraisalPurpose = in.readInt();
                this.AppraisalPurposeStr = in.readString();
                this.ExpectedPrice = in.readString();
                this.LastPrice = in.readDouble();
                // Any nonzero byte becomes true, which matches the 1-or-0 encoding used on write.
                this.IsFree = in.readByte() != 0;
                this.AreaId = in.readInt();
                this.PriceType = in.readInt();
                this.ExpectedPriceType = in.readInt();
                this.OrderStandardPrice = in.readString();
                this.BuyType = in.readInt();
                this.UpFileType = in.readInt();
                this.TaxType = in.readInt();
                this.Survey = in.readString();
                this.AdjustRemark = in.readString();
                this.Client = in.readString();
                this.IsExpireStr = in.readString();
            }

            /**
             * Creator here is the Parcelable.Creator interface, reached unqualified because
             * QueryInfoBean implements Parcelable and so inherits that nested type.
             */
            public static final Creator<QueryInfoBean> CREATOR = new Creator<QueryInfoBean>() {
                @Override
                public QueryInfoBean createFromParcel(Parcel source) {
                    return new QueryInfoBean(source);
                }

                @Override
                public QueryInfoBean[] newArray(int size) {
                    return new QueryInfoBean[size];
                }
            };
        }

        public static class PadingOrderBean {

            @SerializedName("1")
            public String _$1;
            @SerializedName("7")
            public String _$7;
        }

        /**
         * Returns 0 because the DataBean stream, including its nested beans, holds no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 26 scalar values, then QueryInfo and PrintInfo as nested Parcelables, then four
         * order-id strings. The Parcel constructor must follow the same sequence, because each
         * read continues where the previous one stopped.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null, and the matching readString returns null, so a missing
            // string field round-trips as null.
            dest.writeString(this.OrderCode);
            dest.writeInt(this.OrderType);
            dest.writeString(this.OrderTypeStr);
            dest.writeString(this.CreateTime);
            dest.writeInt(this.OrderStatus);
            dest.writeString(this.Email);
            dest.writeString(this.Phone);
            dest.writeString(this.CName);
            dest.writeString(this.UName);
            dest.writeString(this.HName);
            dest.writeString(this.FullName);
            dest.writeString(this.BuildArea);
            dest.writeString(this.EId);
            dest.writeString(this.DiscountAmount);
            dest.writeDouble(this.SubOrderTotal);
            dest.writeString(this.OrderId);
            dest.writeDouble(this.Price);
            dest.writeDouble(this.TotalPrice);
            dest.writeDouble(this.LastPrice);
            dest.writeDouble(this.TotalAmount);
            dest.writeString(this.PaymentMethodSystemName);
            dest.writeString(this.PaidDate);
            dest.writeInt(this.PaymentStatus);
            dest.writeString(this.PaymentStatusStr);
            dest.writeInt(this.OrderState);
            dest.writeDouble(this.Beans);
            // writeParcelable records the class name before the object's own data and writes a
            // null marker for a null reference, so a missing QueryInfo or PrintInfo comes back as
            // null. The order of the two calls must match the order of the two reads.
            dest.writeParcelable(this.QueryInfo, flags);
            dest.writeParcelable(this.PrintInfo, flags);
            dest.writeString(this.PrintOrderId);
            dest.writeString(this.ReportOrderId);
            dest.writeString(this.EstimateOrderId);
            dest.writeString(this.InitialEvaluationOrderId);
        }

        /**
         * Needed because the Parcel constructor removes Java's default constructor; it leaves
         * every field at its default.
         */
        public DataBean() {
        }

        /**
         * Reads the 32 values written by writeToParcel, in the same order and with the same types.
         * PadingOrder and IsBuyReport are not in the stream, so they stay null and false.
         */
        protected DataBean(Parcel in) {
            this.OrderCode = in.readString();
            this.OrderType = in.readInt();
            this.OrderTypeStr = in.readString();
            this.CreateTime = in.readString();
            this.OrderStatus = in.readInt();
            this.Email = in.readString();
            this.Phone = in.readString();
            this.CName = in.readString();
            this.UName = in.readString();
            this.HName = in.readString();
            this.FullName = in.readString();
            this.BuildArea = in.readString();
            this.EId = in.readString();
            this.DiscountAmount = in.readString();
            this.SubOrderTotal = in.readDouble();
            this.OrderId = in.readString();
            this.Price = in.readDouble();
            this.TotalPrice = in.readDouble();
            this.LastPrice = in.readDouble();
            this.TotalAmount = in.readDouble();
            this.PaymentMethodSystemName = in.readString();
            this.PaidDate = in.readString();
            this.PaymentStatus = in.readInt();
            this.PaymentStatusStr = in.readString();
            this.OrderState = in.readInt();
            this.Beans = in.readDouble();
            // Passes the nested class's loader so the class name written by writeParcelable can be
            // resolved. QueryInfo must be read before PrintInfo because that is the order in which
            // they were written.
            this.QueryInfo = in.readParcelable(QueryInfoBean.class.getClassLoader());
            this.PrintInfo = in.readParcelable(PrintInfoBean.class.getClassLoader());
            this.PrintOrderId = in.readString();
            this.ReportOrderId = in.readString();
            this.EstimateOrderId = in.readString();
            this.InitialEvaluationOrderId = in.readString();
        }

        /**
         * The name CREATOR is required for Android to unparcel DataBean, for example when it reads
         * one from a Bundle. createFromParcel passes the parcel to the protected constructor.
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
