/*
 * Describes an order response as public fields: an envelope with Data, Msg, Success and Errors,
 * and a DataBean with amounts, an address, address lists, SCI items and several nested records.
 * DataBean and its QueryInfoBean, AdujstInfoBean, PrintInfoBean and ConsumptionListBean implement
 * Parcelable. In each, writeToParcel writes a fixed subset of fields in a fixed order, and the
 * matching protected constructor reads them back in exactly that order. DataBean nests QueryInfo,
 * AdujstInfo and PrintInfo through writeParcelable, so their write and read pairs run inside
 * DataBean's own. Fields outside those subsets are not carried across a parcel.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevel.pettybourgeois.util.DateUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope around the payload: Msg is typed Object and Errors is List<?>, so this class fixes no
 * element type for either.
 */
public class OrderInfoBean implements Serializable {

    public DataBean Data;
    public Object Msg;
    public boolean Success;
    public List<?> Errors;


    /**
     * Only a Parcel constructor is declared and no no-arg one, so outside this package and its
     * subclasses an instance comes from a Parcel through CREATOR or from a mechanism that does not
     * call a constructor.
     */
    public static class DataBean implements Parcelable {

        /**
         * Address, Quantity, AddressList, SCI and PendingOrder are not written by writeToParcel,
         * so after a parcel round trip they come back as null, 0 or false.
         */
        public AddressBean Address;
        public double SubAmount;
        public int TotalBean;
        public double ShippingAmount;
        public int ReportCount;
        public double RPrice;
        public double NPrice;
        public int Quantity;
        public String Remark;
        public QueryInfoBean QueryInfo;
        public List<AddressListBean> AddressList;
        public List<SCIBean> SCI;
        public boolean PendingOrder;
        public AdujstInfoBean AdujstInfo;
        public PrintInfoBean PrintInfo;


        public double TotalAmount;      //合计金额（总价）
        public double QueryAmount;
        public double PrintAmount;     //打印费用
        public double AdjustAmount;    //调整金额
        public double EstimateAmount;   //评估参考金额
        public double InitialAmount;    //原值
        /**
         * Not written by writeToParcel even though its elements are Parcelable, so the list is
         * null after a round trip.
         */
        public List<ConsumptionListBean> ConsumptionList;   //消费项列表



        /**
         * 0 means the flattened form holds no special objects such as file descriptors; every
         * Parcelable in this file returns the same.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order of writes is the contract with the Parcel constructor below; a Parcel has no
         * field names, so reads are matched to writes only by position and type.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ReportCount);
            dest.writeDouble(this.NPrice);
            dest.writeDouble(this.RPrice);
            // writeParcelable stores the class name and then calls the nested bean's own
            // writeToParcel with the same flags, or stores a null marker that readParcelable turns
            // back into null.
            dest.writeParcelable(this.QueryInfo, flags);
            dest.writeParcelable(this.AdujstInfo, flags);
            dest.writeString(this.Remark);
            dest.writeDouble(this.ShippingAmount);
            dest.writeInt(this.TotalBean);
            dest.writeDouble(this.SubAmount);
            dest.writeDouble(this.TotalAmount);
            dest.writeDouble(this.QueryAmount);
            dest.writeDouble(this.PrintAmount);
            dest.writeDouble(this.AdjustAmount);
            dest.writeDouble(this.EstimateAmount);
            dest.writeDouble(this.InitialAmount);
            // Written last, so it must stay the last read in the constructor.
            dest.writeParcelable(this.PrintInfo, flags);
        }

        /**
         * Reads in the same sequence writeToParcel wrote. Swapping NPrice and RPrice here alone
         * would not fail, because both are doubles; the two values would just trade places.
         * Swapping an int and a double would shift every later read, since an int takes 4 bytes
         * and a double 8.
         */
        protected DataBean(Parcel in) {
            this.ReportCount = in.readInt();
            this.NPrice = in.readDouble();
            this.RPrice = in.readDouble();
            // The class loader is used to resolve the class name that writeParcelable stored in
            // front of the nested bean.
            this.QueryInfo = in.readParcelable(QueryInfoBean.class.getClassLoader());
            this.AdujstInfo = in.readParcelable(AdujstInfoBean.class.getClassLoader());
            this.Remark = in.readString();
            this.ShippingAmount = in.readDouble();
            this.TotalBean = in.readInt();
            this.SubAmount = in.readDouble();
            this.TotalAmount = in.readDouble();
            this.QueryAmount = in.readDouble();
            this.PrintAmount = in.readDouble();
            this.AdjustAmount = in.readDouble();
            this.EstimateAmount = in.readDouble();
            this.InitialAmount = in.readDouble();
            this.PrintInfo = in.readParcelable(PrintInfoBean.class.getClassLoader());
        }

        /**
         * The framework finds this public static final field by its name CREATOR; createFromParcel
         * delegates to the protected constructor, and newArray returns an array of the given size
         * filled with nulls.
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

        /**
         * Not Parcelable; it is reachable only through Address, which DataBean does not parcel.
         */
        public static class AddressBean {

            public String City;
            public int CityId;
            public int AreaId;
            public int Id;
            public String Recipients;
            public String Email;
            public String PhoneNumber;
            public String ProvinceName;
            public String FaxNumber;
            public String CityName;
            public String AreaName;
            public String Address1;
            public String Address2;
            public int ProvinceId;
            public String Company;
            public String ZipPostalCode;
            public String Street;
            public String StateProvinceId;
            public String CreatedDate;
            public int IsDefault;
            public String CustomAttributes;
        }

        /**
         * Not every field is parcelled: ExpectedPrice, LinkPhone, LinkName, AreaName, RegionName,
         * StreetName, OrderStandardPrice and all Object-typed fields are skipped by writeToParcel
         * and keep their defaults after a round trip.
         */
        public static class QueryInfoBean implements Parcelable {

            public int Purpose;
            public int IsOnlyHouse;
            public int TaxType;
            public int IsExpire;
            public int AreaId;
            public int PriceType;
            public String PurposeStr;
            public String CertificateAddress;
            public String IsExpireStr;
            public int UpFileType;
            public int OrderType;
            public String EvaluationRecordId;
            public int BuyType;
            public int PropertyRight;
            public int AppraisalPurpose;
            public int IsDownTown;
            public String CreateDate;
            public double LastPrice;
            public String CityName;
            public String PropertyRightStr;
            public double ExpectedPrice;
            public int CityId;
            public String Address;
            public String AppraisalPurposeStr;
            public int ExpectedPriceType;
            public String FullName;
            public String HouseName;
            public String LinkPhone;
            public String UserId;
            public String LoanBankName;
            public String LinkName;
            public int State;
            public String OrderId;
            public String BuildingName;
            public String ConstructionName;
            public boolean IsFree;
            public int ExceValue;
            /**
             * Private, unlike its neighbours, so outside code sees it only through getBuildArea,
             * while the parcel code reads and writes the raw field directly.
             */
            private String BuildArea;
            public String ExtendJson;
            public String ExecResult;
            public String EvaluationDate;
            public int PrintCount;
            public String Phone;
            public String Email;
            public int ReportType;
            public double TotalTax;
            public double OriginalValue;
            public double UnitPrice;
            public double TotalPrice;
            public double NetPrice;
            public Object HouseType;
            public String AreaName;
            public Object Forward;
            public Object Landspace;
            public Object LoanAmount;
            public Object LoanBank;
            public Object LoanRate;
            public Object NearRoad;
            public Object OnFloor;
            public double OrderStandardPrice;
            public String RegionName;
            public String StreetName;
            public Object ToTalFloor;
            public String EvaluationRecordCode;


            /**
             * Returns the stored string passed through DateUtil.trimNeedlessZero rather than the
             * raw value.
             */
            public String getBuildArea() {
                return DateUtil.trimNeedlessZero(BuildArea);
            }

            public void setBuildArea(String buildArea) {
                BuildArea = buildArea;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Strings, ints, doubles and one boolean are interleaved in a fixed order; e.g.
             * OrderType is an int between two strings, so the constructor must call readInt at
             * exactly that point.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.EvaluationRecordId);
                dest.writeString(this.UserId);
                dest.writeString(this.OrderId);
                dest.writeInt(this.OrderType);
                dest.writeString(this.EvaluationRecordCode);
                dest.writeString(this.CityName);
                dest.writeString(this.ConstructionName);
                dest.writeString(this.BuildingName);
                dest.writeString(this.HouseName);
                dest.writeString(this.Address);
                // The raw field is written, not getBuildArea(), so the receiver gets the untrimmed
                // string and applies the trimming again through its own getter.
                dest.writeString(this.BuildArea);
                dest.writeString(this.ExtendJson);
                dest.writeInt(this.ReportType);
                dest.writeInt(this.Purpose);
                dest.writeInt(this.PropertyRight);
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
                dest.writeString(this.FullName);
                dest.writeInt(this.CityId);
                dest.writeInt(this.AppraisalPurpose);
                dest.writeDouble(this.LastPrice);
                // The boolean travels as one byte: true becomes 1 and false becomes 0.
                dest.writeByte(this.IsFree ? (byte) 1 : (byte) 0);
                dest.writeInt(this.AreaId);
                dest.writeInt(this.PriceType);
                dest.writeInt(this.ExpectedPriceType);
                dest.writeInt(this.BuyType);
                dest.writeInt(this.UpFileType);
                dest.writeInt(this.TaxType);
                dest.writeString(this.PropertyRightStr);
                dest.writeString(this.IsExpireStr);
                dest.writeString(this.AppraisalPurposeStr);
                dest.writeString(this.LoanBankName);
                dest.writeString(this.PurposeStr);
                dest.writeString(this.CertificateAddress);
            }

            /**
             * Mirrors writeToParcel field for field; adding a field means adding it at the same
             * position in both methods.
             */
            protected QueryInfoBean(Parcel in) {
                this.EvaluationRecordId = in.readString();
                this.UserId = in.readString();
                this.OrderId = in.readString();
                this.OrderType = in.readInt();
                this.EvaluationRecordCode = in.readString();
                this.CityName = in.readString();
                this.ConstructionName = in.readString();
                this.BuildingName = in.readString();
                this.HouseName = in.readString();
                this.Address = in.readString();
                // Restores the raw string, bypassing setBuildArea and the trimming in the getter.
                this.BuildArea = in.readString();
                this.ExtendJson = in.readString();
                this.ReportType = in.readInt();
                this.Purpose = in.readInt();
                this.PropertyRight = in.readInt();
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
                this.FullName = in.readString();
                this.CityId = in.readInt();
                this.AppraisalPurpose = in.readInt();
                this.LastPrice = in.readDouble();
                // Any nonzero byte reads as true, so 1 written for true comes back as true.
                this.IsFree = in.readByte() != 0;
                this.AreaId = in.readInt();
                this.PriceType = in.readInt();
                this.ExpectedPriceType = in.readInt();
                this.BuyType = in.readInt();
                this.UpFileType = in.readInt();
                this.TaxType = in.readInt();
                this.PropertyRightStr = in.readString();
                this.IsExpireStr = in.readString();
                this.AppraisalPurposeStr = in.readString();
                this.LoanBankName = in.readString();
                this.PurposeStr = in.readString();
                this.CertificateAddress = in.readString();
            }

            /**
             * Same CREATOR contract as DataBean's: looked up by name, and it delegates to the
             * protected Parcel constructor.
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

        /**
         * Not Parcelable and not written by DataBean, so SCI items do not survive a parcel round
         * trip; RentalStartDate and RentalEndDate are typed Object, so their form is not fixed
         * here.
         */
        public static class SCIBean {

            public String UserId;
            public String EId;
            public String FullName;
            public int StoreId;
            public int Quantity;
            public String CreatedDate;

            public Object RentalStartDate;
            public Object RentalEndDate;
            public int Id;
            public int ReturnBean;
            public int UserBean;
            public int OrderType;
            public boolean Selected;

            public double CustomerEnteredPrice;
            public String Remark;
            public String UpdatedDate;

            public boolean IsShipEnabled;
            public boolean IsFreeShipping;
            public String AttributesXml;
            public double BeanAmount;
        }

        /**
         * Same shape as AddressBean, but Company, Address2, Email, Street, ZipPostalCode and
         * StateProvinceId are typed Object rather than String, so code reading them cannot assume
         * a String.
         */
        public static class AddressListBean {

            public Object Company;
            public String Address1;
            public Object Address2;
            public int CityId;
            public String CityName;
            public int ProvinceId;
            public String ProvinceName;
            public int AreaId;
            public String AreaName;
            public String Recipients;
            public String PhoneNumber;
            public String FaxNumber;
            public Object Email;
            public Object Street;
            public Object ZipPostalCode;
            public Object StateProvinceId;
            public String CreatedDate;
            public int IsDefault;
            public String CustomAttributes;
            public String City;
            public int Id;
        }

        /**
         * All seven fields are parcelled: two strings, one int, then four doubles.
         */
        public static class AdujstInfoBean implements Parcelable {
            public String FeedbackRemark;
            public String FeedbackDate;
            public int Status;
            public double AfterUnitPrice;
            public double AfterTotalAmount;
            public double AfterTaxPrice;
            public double AfterNetAmount;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The four doubles are read back only by position, so reordering them in one method
             * and not the other silently swaps values, e.g. AfterTotalAmount with AfterTaxPrice.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.FeedbackRemark);
                dest.writeString(this.FeedbackDate);
                dest.writeInt(this.Status);
                dest.writeDouble(this.AfterUnitPrice);
                dest.writeDouble(this.AfterTotalAmount);
                dest.writeDouble(this.AfterTaxPrice);
                dest.writeDouble(this.AfterNetAmount);
            }

            /**
             * Reads in the same order as writeToParcel above.
             */
            protected AdujstInfoBean(Parcel in) {
                this.FeedbackRemark = in.readString();
                this.FeedbackDate = in.readString();
                this.Status = in.readInt();
                this.AfterUnitPrice = in.readDouble();
                this.AfterTotalAmount = in.readDouble();
                this.AfterTaxPrice = in.readDouble();
                this.AfterNetAmount = in.readDouble();
            }

            /**
             * Required CREATOR for this bean, used by DataBean's readParcelable for AdujstInfo.
             */
            public static final Creator<AdujstInfoBean> CREATOR = new Creator<AdujstInfoBean>() {
                @Override
                public AdujstInfoBean createFromParcel(Parcel source) {
                    return new AdujstInfoBean(source);
                }

                @Override
                public AdujstInfoBean[] newArray(int size) {
                    return new AdujstInfoBean[size];
                }
            };
        }

        /**
         * Every non-Object field is parcelled; the six Object-typed fields TotalPriceDESC through
         * IsOnlyHouseDESC are not, and come back null.
         */
        public static class PrintInfoBean implements Parcelable {
            public int CId;
            public int BId;
            public int HId;
            public String BuildingDate;
            public String BeginDate;
            public String EndDate;
            public String UserName;
            public double ManagerPrice;
            public int CityId;
            public int HousePurpose;
            public String HousePurposeDESC;
            public int PropertyRight;
            public String PropertyRightDESC;
            public int PropertyType;
            public String PropertyTypeDESC;
            public int Purpose;
            public String PurposeDESC;
            public boolean IsBeans;
            public int AppraisalPurpose;
            public String AppraisalPurposeDESC;
            public int LoanBank;
            public String LoanBankDESC;
            public double LoanPrice;
            public String LoanPercentage;
            public String EVIRecord;
            public String ChartImagePath;
            public String LogoImagePath;
            public String PrintTime;
            public String IsExpireDESC;
            public int IsExpire;
            public int IsOnlyHouse;
            public int IsDownTown;
            /**
             * Private and exposed through getBuildArea, the same arrangement as in QueryInfoBean.
             */
            private String BuildArea;
            public double OriginalValue;
            public double UnitPrice;
            public double TotalPrice;
            public double TotalTax;
            public double TotalTaxDESC;
            public double NetPrice;
            public String ConstructionName;
            public String Address;
            public String EvaluationRecordCode;
            public int IsPush;
            public int IsTax;
            public String FullName;
            public Object TotalPriceDESC;
            public Object UnitPriceDESC;
            public Object OriginalValueDESC;
            public Object NetPriceDESC;
            public Object IsDownTownDESC;
            public Object IsOnlyHouseDESC;


            /**
             * Applies DateUtil.trimNeedlessZero on each read; the stored value is never changed by
             * this call.
             */
            public String getBuildArea() {
                return DateUtil.trimNeedlessZero(BuildArea);
            }

            public void setBuildArea(String buildArea) {
                BuildArea = buildArea;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * A long run of same-typed neighbours, e.g. BuildingDate, BeginDate, EndDate and
             * UserName are all strings, so a misordered read here yields swapped values rather
             * than an exception.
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
                dest.writeDouble(this.ManagerPrice);
                dest.writeInt(this.CityId);
                dest.writeInt(this.HousePurpose);
                dest.writeString(this.HousePurposeDESC);
                dest.writeInt(this.PropertyRight);
                dest.writeString(this.PropertyRightDESC);
                dest.writeInt(this.PropertyType);
                dest.writeString(this.PropertyTypeDESC);
                dest.writeInt(this.Purpose);
                dest.writeString(this.PurposeDESC);
                // Stored as a byte, 1 for true and 0 for false.
                dest.writeByte(this.IsBeans ? (byte) 1 : (byte) 0);
                dest.writeInt(this.AppraisalPurpose);
                dest.writeString(this.AppraisalPurposeDESC);
                dest.writeInt(this.LoanBank);
                dest.writeString(this.LoanBankDESC);
                dest.writeDouble(this.LoanPrice);
                dest.writeString(this.LoanPercentage);
                dest.writeString(this.EVIRecord);
                dest.writeString(this.ChartImagePath);
                dest.writeString(this.LogoImagePath);
                dest.writeString(this.PrintTime);
                dest.writeString(this.IsExpireDESC);
                dest.writeInt(this.IsExpire);
                dest.writeInt(this.IsOnlyHouse);
                dest.writeInt(this.IsDownTown);
                // Writes the raw field, as QueryInfoBean does.
                dest.writeString(this.BuildArea);
                dest.writeDouble(this.OriginalValue);
                dest.writeDouble(this.UnitPrice);
                dest.writeDouble(this.TotalPrice);
                dest.writeDouble(this.TotalTax);
                // TotalTaxDESC is declared as a double, so it is written with writeDouble and must
                // be read with readDouble.
                dest.writeDouble(this.TotalTaxDESC);
                dest.writeDouble(this.NetPrice);
                dest.writeString(this.ConstructionName);
                dest.writeString(this.Address);
                dest.writeString(this.EvaluationRecordCode);
                dest.writeInt(this.IsPush);
                dest.writeInt(this.IsTax);
                dest.writeString(this.FullName);
            }

            /**
             * Reads in exactly the order writeToParcel wrote; a new field must be added at the
             * same position in both.
             */
            protected PrintInfoBean(Parcel in) {
                this.CId = in.readInt();
                this.BId = in.readInt();
                this.HId = in.readInt();
                this.BuildingDate = in.readString();
                this.BeginDate = in.readString();
                this.EndDate = in.readString();
                this.UserName = in.readString();
                this.ManagerPrice = in.readDouble();
                this.CityId = in.readInt();
                this.HousePurpose = in.readInt();
                this.HousePurposeDESC = in.readString();
                this.PropertyRight = in.readInt();
                this.PropertyRightDESC = in.readString();
                this.PropertyType = in.readInt();
                this.PropertyTypeDESC = in.readString();
                this.Purpose = in.readInt();
                this.PurposeDESC = in.readString();
                // Nonzero reads as true.
                this.IsBeans = in.readByte() != 0;
                this.AppraisalPurpose = in.readInt();
                this.AppraisalPurposeDESC = in.readString();
                this.LoanBank = in.readInt();
                this.LoanBankDESC = in.readString();
                this.LoanPrice = in.readDouble();
                this.LoanPercentage = in.readString();
                this.EVIRecord = in.readString();
                this.ChartImagePath = in.readString();
                this.LogoImagePath = in.readString();
                this.PrintTime = in.readString();
                this.IsExpireDESC = in.readString();
                this.IsExpire = in.readInt();
                this.IsOnlyHouse = in.readInt();
                this.IsDownTown = in.readInt();
                this.BuildArea = in.readString();
                this.OriginalValue = in.readDouble();
                this.UnitPrice = in.readDouble();
                this.TotalPrice = in.readDouble();
                this.TotalTax = in.readDouble();
                this.TotalTaxDESC = in.readDouble();
                this.NetPrice = in.readDouble();
                this.ConstructionName = in.readString();
                this.Address = in.readString();
                this.EvaluationRecordCode = in.readString();
                this.IsPush = in.readInt();
                this.IsTax = in.readInt();
                this.FullName = in.readString();
            }

            /**
             * Required CREATOR, used by DataBean's readParcelable for PrintInfo.
             */
            public static final Creator<PrintInfoBean> CREATOR = new Creator<PrintInfoBean>() {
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
         * All eleven fields are parcelled. InvoiceBeans is an int while NoInvoiceBeans is a
         * double, so their read calls differ and cannot be swapped.
         */
        public static class ConsumptionListBean implements Parcelable {
            public String ConsumptionId;
            public String ConsumptionName;
            public int ConsumptionType;
            public double InvoiceAmount;
            public int InvoiceBeans;
            public double NoInvoiceBeans;
            public double Discount;
            public double Beans;
            public String BeginDate;
            public String EndDate;
            public int PriorityLevel;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Order is strings, int, double, int, then three doubles, two strings and a final int.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.ConsumptionId);
                dest.writeString(this.ConsumptionName);
                dest.writeInt(this.ConsumptionType);
                dest.writeDouble(this.InvoiceAmount);
                dest.writeInt(this.InvoiceBeans);
                dest.writeDouble(this.NoInvoiceBeans);
                dest.writeDouble(this.Discount);
                dest.writeDouble(this.Beans);
                dest.writeString(this.BeginDate);
                dest.writeString(this.EndDate);
                dest.writeInt(this.PriorityLevel);
            }

            /**
             * If readInt were called where a double was written, it would consume 4 of the 8
             * bytes, and every later field would be read from the wrong offset.
             */
            protected ConsumptionListBean(Parcel in) {
                this.ConsumptionId = in.readString();
                this.ConsumptionName = in.readString();
                this.ConsumptionType = in.readInt();
                this.InvoiceAmount = in.readDouble();
                this.InvoiceBeans = in.readInt();
                this.NoInvoiceBeans = in.readDouble();
                this.Discount = in.readDouble();
                this.Beans = in.readDouble();
                this.BeginDate = in.readString();
                this.EndDate = in.readString();
                this.PriorityLevel = in.readInt();
            }

            /**
             * Present so a list of these beans can be rebuilt from a Parcel, although DataBean
             * does not itself write ConsumptionList.
             */
            public static final Creator<ConsumptionListBean> CREATOR = new Creator<ConsumptionListBean>() {
                @Override
                public ConsumptionListBean createFromParcel(Parcel source) {
                    return new ConsumptionListBean(source);
                }

                @Override
                public ConsumptionListBean[] newArray(int size) {
                    return new ConsumptionListBean[size];
                }
            };
        }
    }
}
