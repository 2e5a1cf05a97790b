/*
 * Holds one order's detail response as public fields and lets it move between Android components
 * as a Parcelable. The outer object carries a success flag, message, error list and a DataBean
 * with the order, and DataBean nests query, print, adjustment, file, postal address and shipment
 * records. Each Parcelable class writes its fields in writeToParcel and reads them back in the
 * same sequence in its protected Parcel constructor, which the framework reaches through the
 * class's static CREATOR. Three getters pass the stored build area through
 * DateUtil.trimNeedlessZero, while the setters and the parcel code handle the raw string.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevel.pettybourgeois.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level response wrapper. The class declares only the Parcel constructor, so Java gives it no
 * no-argument constructor.
 */
public class OrderDetailBean implements Parcelable {

    /**
     * The order payload. It is not written to the parcel, so an OrderDetailBean rebuilt from a
     * Parcel has Data set to null.
     */
    public DataBean Data;
    /**
     * The only field of this class that goes into the parcel, stored as a single byte.
     */
    public boolean Success;
    /**
     * Typed as Object and left out of the parcel, so it comes back null after a round trip.
     */
    public Object Msg;
    /**
     * Element type is unspecified. Like Msg and Data, it is not parceled and reads back as null.
     */
    public List<?> Errors;

    /**
     * Reads the one byte that writeToParcel wrote. Any nonzero value becomes true, so a written 1
     * gives true and a written 0 gives false.
     */
    protected OrderDetailBean(Parcel in) {
        Success = in.readByte() != 0;
    }

    /**
     * Android rebuilds a Parcelable by looking up a public static field named CREATOR on the
     * class, so this field must keep its name and modifiers.
     */
    public static final Creator<OrderDetailBean> CREATOR = new Creator<OrderDetailBean>() {
        @Override
        public OrderDetailBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes the parcel from its current
            // read position.
            return new OrderDetailBean(in);
        }

        @Override
        public OrderDetailBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new OrderDetailBean[size];
        }
    };

    /**
     * A return of 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false, the single byte the constructor above reads back.
        dest.writeByte((byte) (Success ? 1 : 0));
    }

    /**
     * The order record. Every field is written and read in declaration order, except four
     * non-Parcelable fields that go through the parcel as null placeholders.
     */
    public static class DataBean implements Parcelable {

        public String OrderId;
        public String UserId;
        public int OrderType;
        public String OrderTypeStr;
        public String OrderCode;
        public int OrderSource;
        public String OrderSourceStr;
        public int CompanyId;
        public int CityId;
        public String City;
        public String Address;
        /**
         * Unlike the other amounts it is a String, so it is parceled with writeString and not
         * writeDouble.
         */
        public String DiscountAmount;
        public double SubOrderTotal;
        public int State;
        public String StateStr;
        public int OrderStatus;
        public int Progress;
        public String ProgressStr;// 订单进度
        public double Money;
        public int Beans;
        public int GiftBeans;
        public double GiftMoney;
        public int EvaluationBeans;
        public String CreateDate;
        public String Remark;
        public int PaymentStatus;
        public String PaymentStatusStr;
        public int ShippingStatus;
        public String ShippingStatusStr;
        public String ReportCompletionProgress;
        public int SourceType;
        public String SourceTypeStr;
        /**
         * A boxed Double that may be null. It is parceled with writeValue and readValue, which
         * store a type tag, so a null value survives the round trip as null.
         */
        public Double StandardPrice;
        public boolean StandardPriceFromAdmin;
        public boolean IsFree;
        public double OrderTotal;
        public String PaidDate;
        public boolean Deleted;
        public double PrePaidAmount;
        public double OrderExpensesFees;
        public int Quantity;
        public double BeanAmount;
        public int UserBean;
        public int SelectAmountType;
        public String SelectAmountTypeStr;
        /**
         * Starts as false on a DataBean built with the no-argument constructor. The Parcel
         * constructor always overwrites it from the byte the writer stored.
         */
        public boolean IsBuyRGGJ = false;
        // 评估类型
        public long PropertyType;
        // 物业权质
        public long PropertyRight;
        //建筑面积
        private String BuildArea;
        //单价
        public double UnitPrice;
        //总价
        public double TotalPrice;
        //合理建议价含税价
        public double TotalTax;
        //合理建议价非税价
        public double NetPrice;
        //邮箱
        public String Email;
        //联系电话
        public String Phone;
        //联系人
        public String FullName;
        //贷款银行名称
        public String LoanBankName;
        //联系人
        public String LinkName;
        //联系电话
        public String LinkPhone;
        //最后成交单价
        public double LastPrice;
        //是否加急
        public boolean IsFreeQuery;
        //城区Id
        public int AreaId;
        //单价类型
        public int PriceType;
        public String PriceTypeStr;
        //期望评估价格类型
        public int ExpectedPriceType;
        //期望评估价格类型名称
        public String ExpectedPriceTypeStr;
        //现时卖价
        public Object OrderStandardPrice;
        //购买方式
        public int BuyType;
        //购买方式名称
        public String BuyTypeStr;
        // 比较单
        public int UpFileType;
        //比较单类型
        public String UpFileTypeStr;
        //报告类型
        public int TaxType;
        // 邮寄地址
        public PostAddressBean PostAddress;
        //调整原因
        public String Note;
        // 取消日期
        public String CancelDateTime;
        // 调整类型
        public int NoteType;
        //调整类型名称
        public String NoteTypeStr;
        // 查询费用
        public double QueryAmount;
        // 打印费用
        public double PrintAmount;
        // 调整费用
        public double AdjustAmount;
        // 报告费用
        public double ReportAmount;
        // 估值费用
        public double EstimateAmount;
        // 报告修改费用
        public double InitialAmount;
        public String EId;
        // 开票信息
        public int BillingAddressId;
        // 支付方式
        public String PaymentMethodSystemName;
        // 查询信息
        public QueryInfoBean QueryInfo;
        // 打印信息
        public PrintInfoBean PrintInfo;
        // 调价信息
        public AdujstInfoBean AdujstInfo;
        // 文件列表
        public List<FilePathsBean> FilePaths;
        // 是否已评价。1：已评价；0：未评价
        public int Surver;
        // 是否是七天内的订单。1：是七天内的；0：超过时间范围
        public int OrSevenDay;
        public String ErCreateDate;
        // 退款处理时间
        public String ReturnMoneyDateTime;
        // 已赠送的层金额
        public int GrantQuantityBean;
        // 退款备注
        public String RefundNote;
        // 退款申请时间
        public String RefundApplyDate;
        // 退款申请时间客户端解析时间
        public String RefundApplyDateStr;
        // 是否挂起订单。1：挂起；0：不是挂起
        public int PendingOrder;
        // 证件地址
        public String CertificateAddress;
        // 货运信息
        public ShipmentInfoBean ShipmentInfo;

        /**
         * Leaves every field at its Java default. It is declared explicitly because adding the
         * Parcel constructor removes the implicit no-argument one.
         */
        public DataBean() {
        }

        /**
         * Returns the stored build area after DateUtil.trimNeedlessZero, so the value callers see
         * can differ from the field that writeToParcel sends.
         */
        public String getBuildArea() {
            return DateUtil.trimNeedlessZero(BuildArea);
        }

        /**
         * Stores the string as given. Any trimming happens only when getBuildArea is read.
         */
        public void setBuildArea(String buildArea) {
            BuildArea = buildArea;
        }

        /**
         * Reads each field from the parcel's current position in exactly the order writeToParcel
         * wrote them. One missing, extra or differently typed read shifts every later field, for
         * example turning an int's four bytes into the start of a string.
         */
        protected DataBean(Parcel in) {
            OrderId = in.readString();
            UserId = in.readString();
            OrderType = in.readInt();
            OrderTypeStr = in.readString();
            OrderCode = in.readString();
            OrderSource = in.readInt();
            OrderSourceStr = in.readString();
            CompanyId = in.readInt();
            CityId = in.readInt();
            City = in.readString();
            Address = in.readString();
            DiscountAmount = in.readString();
            SubOrderTotal = in.readDouble();
            State = in.readInt();
            StateStr = in.readString();
            OrderStatus = in.readInt();
            Progress = in.readInt();
            ProgressStr = in.readString();
            Money = in.readDouble();
            Beans = in.readInt();
            GiftBeans = in.readInt();
            GiftMoney = in.readDouble();
            EvaluationBeans = in.readInt();
            CreateDate = in.readString();
            Remark = in.readString();
            PaymentStatus = in.readInt();
            PaymentStatusStr = in.readString();
            ShippingStatus = in.readInt();
            ShippingStatusStr = in.readString();
            ReportCompletionProgress = in.readString();
            SourceType = in.readInt();
            SourceTypeStr = in.readString();
            // Pairs with writeValue in the writer. The class loader is passed so the tagged Double
            // can be resolved, and a null tag yields null.
            StandardPrice = (Double) in.readValue(Double.class.getClassLoader());
            // Booleans travel as bytes, and any nonzero byte reads as true.
            StandardPriceFromAdmin = in.readByte() != 0;
            IsFree = in.readByte() != 0;
            OrderTotal = in.readDouble();
            PaidDate = in.readString();
            Deleted = in.readByte() != 0;
            PrePaidAmount = in.readDouble();
            OrderExpensesFees = in.readDouble();
            Quantity = in.readInt();
            BeanAmount = in.readDouble();
            UserBean = in.readInt();
            SelectAmountType = in.readInt();
            SelectAmountTypeStr = in.readString();
            IsBuyRGGJ = in.readByte() != 0;
            // PropertyType and PropertyRight are longs on both sides. Reading either with readInt
            // would consume only four of the eight bytes and misalign every field after it.
            PropertyType = in.readLong();
            PropertyRight = in.readLong();
            // Reads into the private field directly, so the stored value is the raw string the
            // writer held, with no trimming applied.
            BuildArea = in.readString();
            UnitPrice = in.readDouble();
            TotalPrice = in.readDouble();
            TotalTax = in.readDouble();
            NetPrice = in.readDouble();
            Email = in.readString();
            Phone = in.readString();
            FullName = in.readString();
            LoanBankName = in.readString();
            LinkName = in.readString();
            LinkPhone = in.readString();
            LastPrice = in.readDouble();
            IsFreeQuery = in.readByte() != 0;
            AreaId = in.readInt();
            PriceType = in.readInt();
            PriceTypeStr = in.readString();
            ExpectedPriceType = in.readInt();
            ExpectedPriceTypeStr = in.readString();
            // The writer always puts a null Parcelable here, so this read returns null whatever
            // value the sender held.
            OrderStandardPrice = in.readParcelable(Object.class.getClassLoader());
            BuyType = in.readInt();
            BuyTypeStr = in.readString();
            UpFileType = in.readInt();
            UpFileTypeStr = in.readString();
            TaxType = in.readInt();
            // Also receives the writer's null placeholder, so PostAddress is always null after
            // unparceling.
            PostAddress = in.readParcelable(PostAddressBean.class.getClassLoader());
            Note = in.readString();
            CancelDateTime = in.readString();
            NoteType = in.readInt();
            NoteTypeStr = in.readString();
            QueryAmount = in.readDouble();
            PrintAmount = in.readDouble();
            AdjustAmount = in.readDouble();
            ReportAmount = in.readDouble();
            EstimateAmount = in.readDouble();
            InitialAmount = in.readDouble();
            EId = in.readString();
            BillingAddressId = in.readInt();
            PaymentMethodSystemName = in.readString();
            // readParcelable reads the class name the writer stored and calls that class's
            // CREATOR. It returns null when the writer passed null.
            QueryInfo = in.readParcelable(QueryInfoBean.class.getClassLoader());
            PrintInfo = in.readParcelable(PrintInfoBean.class.getClassLoader());
            AdujstInfo = in.readParcelable(AdujstInfoBean.class.getClassLoader());
            // Created first because readList appends into an existing list. The writer sends a
            // null list, which adds nothing, so FilePaths arrives empty rather than null.
            FilePaths = new ArrayList<>();
            in.readList(FilePaths, FilePathsBean.class.getClassLoader());
            // The first read after the list, so it depends on the list entry having been consumed
            // in full.
            Surver = in.readInt();
            OrSevenDay = in.readInt();
            ErCreateDate = in.readString();
            ReturnMoneyDateTime = in.readString();
            GrantQuantityBean = in.readInt();
            RefundNote = in.readString();
            RefundApplyDate = in.readString();
            RefundApplyDateStr = in.readString();
            PendingOrder = in.readInt();
            CertificateAddress = in.readString();
            // The last field read. It takes the final null placeholder, so ShipmentInfo is always
            // null after unparceling.
            ShipmentInfo = in.readParcelable(ShipmentInfoBean.class.getClassLoader());
        }

        /**
         * Framework entry point for rebuilding a DataBean, for example when a caller passes one to
         * Parcel.readParcelable.
         */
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

        @Override
        public int describeContents() {
            // No file descriptors are written, so this returns 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This must mirror the parcel constructor field for field and type for type, including
            // the four null placeholders. Edit both methods together and compare them line by
            // line.
            dest.writeString(OrderId);
            dest.writeString(UserId);
            dest.writeInt(OrderType);
            dest.writeString(OrderTypeStr);
            dest.writeString(OrderCode);
            dest.writeInt(OrderSource);
            dest.writeString(OrderSourceStr);
            dest.writeInt(CompanyId);
            dest.writeInt(CityId);
            dest.writeString(City);
            dest.writeString(Address);
            dest.writeString(DiscountAmount);
            dest.writeDouble(SubOrderTotal);
            dest.writeInt(State);
            dest.writeString(StateStr);
            dest.writeInt(OrderStatus);
            dest.writeInt(Progress);
            dest.writeString(ProgressStr);
            dest.writeDouble(Money);
            dest.writeInt(Beans);
            dest.writeInt(GiftBeans);
            dest.writeDouble(GiftMoney);
            dest.writeInt(EvaluationBeans);
            dest.writeString(CreateDate);
            dest.writeString(Remark);
            dest.writeInt(PaymentStatus);
            dest.writeString(PaymentStatusStr);
            dest.writeInt(ShippingStatus);
            dest.writeString(ShippingStatusStr);
            dest.writeString(ReportCompletionProgress);
            dest.writeInt(SourceType);
            dest.writeString(SourceTypeStr);
            // writeValue writes a type tag before the number, so a null StandardPrice is recorded
            // as a null marker instead of throwing on unboxing.
            dest.writeValue(StandardPrice);
            // Each boolean becomes one byte, 1 or 0, and the constructor compares it with 0.
            dest.writeByte(StandardPriceFromAdmin ? (byte) 1 : (byte) 0);
            dest.writeByte(IsFree ? (byte) 1 : (byte) 0);
            dest.writeDouble(OrderTotal);
            dest.writeString(PaidDate);
            dest.writeByte(Deleted ? (byte) 1 : (byte) 0);
            dest.writeDouble(PrePaidAmount);
            dest.writeDouble(OrderExpensesFees);
            dest.writeInt(Quantity);
            dest.writeDouble(BeanAmount);
            dest.writeInt(UserBean);
            dest.writeInt(SelectAmountType);
            dest.writeString(SelectAmountTypeStr);
            dest.writeByte(IsBuyRGGJ ? (byte) 1 : (byte) 0);
            // Written as a long to match readLong in the constructor. Both sides must change
            // together if the type changes.
            dest.writeLong(PropertyType);
            dest.writeLong(PropertyRight);
            // Writes the raw field rather than getBuildArea(), so the receiver gets the untrimmed
            // string and trims it again only when its own getter is called.
            dest.writeString(BuildArea);
            dest.writeDouble(UnitPrice);
            dest.writeDouble(TotalPrice);
            dest.writeDouble(TotalTax);
            dest.writeDouble(NetPrice);
            dest.writeString(Email);
            dest.writeString(Phone);
            dest.writeString(FullName);
            dest.writeString(LoanBankName);
            dest.writeString(LinkName);
            dest.writeString(LinkPhone);
            dest.writeDouble(LastPrice);
            dest.writeByte(IsFreeQuery ? (byte) 1 : (byte) 0);
            dest.writeInt(AreaId);
            dest.writeInt(PriceType);
            dest.writeString(PriceTypeStr);
            dest.writeInt(ExpectedPriceType);
            dest.writeString(ExpectedPriceTypeStr);
            // not parcelable; a null entry keeps the layout the reader expects
            dest.writeParcelable(null, flags);
            dest.writeInt(BuyType);
            dest.writeString(BuyTypeStr);
            dest.writeInt(UpFileType);
            dest.writeString(UpFileTypeStr);
            dest.writeInt(TaxType);
            // not parcelable; a null entry keeps the layout the reader expects
            dest.writeParcelable(null, flags);
            dest.writeString(Note);
            dest.writeString(CancelDateTime);
            dest.writeInt(NoteType);
            dest.writeString(NoteTypeStr);
            dest.writeDouble(QueryAmount);
            dest.writeDouble(PrintAmount);
            dest.writeDouble(AdjustAmount);
            dest.writeDouble(ReportAmount);
            dest.writeDouble(EstimateAmount);
            dest.writeDouble(InitialAmount);
            dest.writeString(EId);
            dest.writeInt(BillingAddressId);
            dest.writeString(PaymentMethodSystemName);
            // Each nested object is written as its class name followed by its own writeToParcel
            // output, and flags is passed through. A null object writes only a null marker.
            dest.writeParcelable(QueryInfo, flags);
            dest.writeParcelable(PrintInfo, flags);
            dest.writeParcelable(AdujstInfo, flags);
            // FilePathsBean is not parcelable; a null list writes -1, so the reader gets an empty
            // list and the layout stays as the reader expects.
            dest.writeList(null);
            // Written after the list placeholder. The reader expects the list entry to come
            // immediately before this int.
            dest.writeInt(Surver);
            dest.writeInt(OrSevenDay);
            dest.writeString(ErCreateDate);
            dest.writeString(ReturnMoneyDateTime);
            dest.writeInt(GrantQuantityBean);
            dest.writeString(RefundNote);
            dest.writeString(RefundApplyDate);
            dest.writeString(RefundApplyDateStr);
            dest.writeInt(PendingOrder);
            // The last real field. The shipment placeholder that follows must stay in final
            // position to match the constructor's last read.
            dest.writeString(CertificateAddress);
            // not parcelable; a null entry keeps the layout the reader expects
            dest.writeParcelable(null, flags);
        }

        /**
         * Query record nested in DataBean. Only the fields declared from EvaluationRecordId onward
         * are parceled, in declaration order. The fields above that point are not written, so they
         * hold their defaults after a round trip.
         */
        public static class QueryInfoBean implements Parcelable {

            public double AfforestationRate;
            /**
             * Several of these fields are typed Object, and none of the fields in this upper group
             * reach the parcel.
             */
            public Object AreaName;
            public double BuildingDensity;
            public Object Forward;
            public String HotelName;
            public Object HouseType;
            public double LandTax;
            public Object Landspace;
            public Object LoanAmount;
            public Object LoanRate;
            public String NearRoad;
            public double OccupancyRate;
            public int OnFloor;
            public double OperatingCosts;
            public double OperatingExpenses;
            public double OperatingTax;
            public Object OrderStandardPrice;
            public double OtherIncome;
            public double PlotRatio;
            public double PropertyTax;
            public Object RegionName;
            public double RestaurantIncome;
            public double RoomAvgPrice;
            public double RoomIncome;
            public int RoomNumber;
            public Object StreetName;
            public Object Survey;
            public Object ToTalFloor;
            public double TotalCost;
            public double TotalIncome;
            /**
             * First parceled field of this class. Everything from here down is written and read in
             * this order.
             */
            public String EvaluationRecordId;
            public String UserId;
            public String OrderId;
            public int OrderType;
            public String EvaluationRecordCode;
            public String CityName;
            public String ConstructionName;
            public String BuildingName;
            public String HouseName;
            public String Address;
            /**
             * Kept private so the public getter is the usual way to read it, and that getter
             * applies the trimming.
             */
            private String BuildArea;
            public String ExtendJson;
            // 出报告类型 Int值
            public int ReportType;
            // 评估目的 Int值
            public int Purpose;
            // 评估目的描述
            public String PurposeStr;
            // 物业权质 Int值
            public int PropertyRight;
            // 物业权质描述
            public String PropertyRightStr;
            // 是否过期 Int值
            public int IsExpire;
            // 是否是唯一住房 Int值
            public int IsOnlyHouse;
            // 是否是中心地段 Int值
            public int IsDownTown;
            // 房屋原值
            public double OriginalValue;
            // 单价
            public double UnitPrice;
            // 总价
            public double TotalPrice;
            // 总税费
            public double TotalTax;
            // 实际成交价
            public double NetPrice;
            // 执行价
            public int ExceValue;
            // 执行价值结果
            public String ExecResult;
            // 日期：评估基准日
            public String EvaluationDate;
            // 打印份数
            public int PrintCount;
            // 状态 int
            public int State;
            // 创建时间
            public String CreateDate;
            //邮箱
            public String Email;
            //联系电话
            public String Phone;
            //联系人
            public String FullName;
            //城区Id
            public int CityId;
            //贷款银行
            public int LoanBank;
            //贷款银行名称
            public String LoanBankName;
            //联系人
            public String LinkName;
            //联系电话
            public String LinkPhone;
            // 评估目的code
            public int AppraisalPurpose;
            // 期望评估价格
            public double ExpectedPrice;
            //最后成交单价
            public double LastPrice;
            //是否加急
            public boolean IsFree;
            //区域id
            public int AreaId;
            //单价类型
            public int PriceType;
            // 期望价类型
            public int ExpectedPriceType;
            // 购买方式
            public int BuyType;
            //比较单 int
            public int UpFileType;
            //报告类型 int
            public int TaxType;
            //调整原因备注
            public String AdjustRemark;
            //客户
            public String Client;
            public String IsExpireStr;
            public String AppraisalPurposeStr;
            // 证件地址
            public String CertificateAddress;

            /**
             * Returns the stored value after DateUtil.trimNeedlessZero and leaves the field
             * unchanged.
             */
            public String getBuildArea() {
                return DateUtil.trimNeedlessZero(BuildArea);
            }

            /**
             * Stores the raw string, which is also the value writeToParcel sends.
             */
            public void setBuildArea(String buildArea) {
                BuildArea = buildArea;
            }

            /**
             * Reads each field in the same order writeToParcel writes it, starting with
             * EvaluationRecordId and ending with CertificateAddress.
             */
            protected QueryInfoBean(Parcel in) {
                EvaluationRecordId = in.readString();
                UserId = in.readString();
                OrderId = in.readString();
                OrderType = in.readInt();
                EvaluationRecordCode = in.readString();
                CityName = in.readString();
                ConstructionName = in.readString();
                BuildingName = in.readString();
                HouseName = in.readString();
                Address = in.readString();
                // Reads the raw build area into the private field, bypassing the setter.
                BuildArea = in.readString();
                ExtendJson = in.readString();
                ReportType = in.readInt();
                Purpose = in.readInt();
                PurposeStr = in.readString();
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
                // An int in this class, while the neighbouring price fields are doubles, so the
                // read type must stay readInt.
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
                LoanBankName = in.readString();
                LinkName = in.readString();
                LinkPhone = in.readString();
                AppraisalPurpose = in.readInt();
                ExpectedPrice = in.readDouble();
                LastPrice = in.readDouble();
                // IsFree is the only boolean here. It travels as one byte, and any nonzero value
                // reads as true.
                IsFree = in.readByte() != 0;
                AreaId = in.readInt();
                PriceType = in.readInt();
                ExpectedPriceType = in.readInt();
                BuyType = in.readInt();
                UpFileType = in.readInt();
                TaxType = in.readInt();
                AdjustRemark = in.readString();
                Client = in.readString();
                IsExpireStr = in.readString();
                AppraisalPurposeStr = in.readString();
                // Last read. It must stay last to match the writer's final writeString.
                CertificateAddress = in.readString();
            }

            /**
             * DataBean's readParcelable calls this through the class name stored in the parcel, so
             * the field must stay public, static and named CREATOR.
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

            @Override
            public int describeContents() {
                // No file descriptors are written, so this returns 0.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the fields in the same order the constructor reads them. Adding a field
                // means adding it at the same position in both methods.
                dest.writeString(EvaluationRecordId);
                dest.writeString(UserId);
                dest.writeString(OrderId);
                dest.writeInt(OrderType);
                dest.writeString(EvaluationRecordCode);
                dest.writeString(CityName);
                dest.writeString(ConstructionName);
                dest.writeString(BuildingName);
                dest.writeString(HouseName);
                dest.writeString(Address);
                // Writes the raw field, not the trimmed getter value.
                dest.writeString(BuildArea);
                dest.writeString(ExtendJson);
                dest.writeInt(ReportType);
                dest.writeInt(Purpose);
                dest.writeString(PurposeStr);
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
                dest.writeString(LoanBankName);
                dest.writeString(LinkName);
                dest.writeString(LinkPhone);
                dest.writeInt(AppraisalPurpose);
                dest.writeDouble(ExpectedPrice);
                dest.writeDouble(LastPrice);
                // Written as a byte to match the readByte in the constructor, for example true
                // becomes 1.
                dest.writeByte((byte) (IsFree ? 1 : 0));
                dest.writeInt(AreaId);
                dest.writeInt(PriceType);
                dest.writeInt(ExpectedPriceType);
                dest.writeInt(BuyType);
                dest.writeInt(UpFileType);
                dest.writeInt(TaxType);
                dest.writeString(AdjustRemark);
                dest.writeString(Client);
                dest.writeString(IsExpireStr);
                dest.writeString(AppraisalPurposeStr);
                dest.writeString(CertificateAddress);
            }
        }

        /**
         * Print record nested in DataBean. Its parcel order differs from its declaration order,
         * starting with CId, BId and HId. Every Object-typed field and LoanBankDESC are left out
         * of the parcel and hold defaults after a round trip.
         */
        public static class PrintInfoBean implements Parcelable {

            public int Purpose;
            public String PurposeDESC;
            public String EVIRecord;
            public int IsTax;
            public int AppraisalPurpose;
            public String AppraisalPurposeDESC;
            public int IsOnlyHouse;
            public String IsOnlyHouseDESC;
            /**
             * Object-typed fields such as this one are not written to the parcel.
             */
            public Object IsBeans;
            public int IsDownTown;
            public int IsExpire;
            public String IsExpireDESC;
            public double OriginalValue;
            public int LoanBank;
            /**
             * A String that is not parceled, unlike the other DESC strings written alongside their
             * codes.
             */
            public String LoanBankDESC;
            public Object LoanPrice;
            public Object LoanPercentage;
            public int IsPush;
            public Object EvaluationRecordCode;
            public double UnitPrice;
            public double TotalPrice;
            public double NetPrice;
            public double TotalTax;
            public int PropertyRight;
            public String PropertyRightDESC;
            public int CId;
            public int BId;
            public int HId;
            public Object Address;
            public String BuildingDate;
            /**
             * Private, so reads go through getBuildArea, which trims the value.
             */
            private String BuildArea;
            public String FullName;
            public String UserName;
            public int CityId;
            public int HousePurpose;
            public Object HousePurposeDESC;
            public String BeginDate;
            public String EndDate;
            public Object ConstructionName;
            public Object TotalPriceDESC;
            public Object UnitPriceDESC;
            public Object NetPriceDESC;
            public Object TotalTaxDESC;
            public Object OriginalValueDESC;
            public int PropertyType;
            public String PropertyTypeDESC;
            public Object IsDownTownDESC;
            public Object ChartImagePath;
            public Object LogoImagePath;
            public Object ManagerPrice;
            public Object PrintTime;

            /**
             * Returns the stored value after DateUtil.trimNeedlessZero.
             */
            public String getBuildArea() {
                return DateUtil.trimNeedlessZero(BuildArea);
            }

            /**
             * Stores the raw string, which is also the value writeToParcel sends.
             */
            public void setBuildArea(String buildArea) {
                BuildArea = buildArea;
            }

            /**
             * Follows the writer's order, not the declaration order, so new fields must be placed
             * by matching writeToParcel rather than by where they are declared.
             */
            protected PrintInfoBean(Parcel in) {
                CId = in.readInt();
                BId = in.readInt();
                HId = in.readInt();
                BuildingDate = in.readString();
                BeginDate = in.readString();
                EndDate = in.readString();
                UserName = in.readString();
                CityId = in.readInt();
                HousePurpose = in.readInt();
                PropertyRight = in.readInt();
                PropertyRightDESC = in.readString();
                PropertyType = in.readInt();
                PropertyTypeDESC = in.readString();
                Purpose = in.readInt();
                PurposeDESC = in.readString();
                AppraisalPurpose = in.readInt();
                AppraisalPurposeDESC = in.readString();
                LoanBank = in.readInt();
                EVIRecord = in.readString();
                // In this stretch the DESC string comes before its int code, the reverse of the
                // earlier pairs, and the writer uses the same order.
                IsExpireDESC = in.readString();
                IsExpire = in.readInt();
                IsOnlyHouseDESC = in.readString();
                IsOnlyHouse = in.readInt();
                IsDownTown = in.readInt();
                BuildArea = in.readString();
                OriginalValue = in.readDouble();
                UnitPrice = in.readDouble();
                TotalPrice = in.readDouble();
                TotalTax = in.readDouble();
                NetPrice = in.readDouble();
                IsPush = in.readInt();
                IsTax = in.readInt();
                // Last read, matching the writer's final writeString(FullName).
                FullName = in.readString();
            }

            /**
             * Used by DataBean when it reads PrintInfo with readParcelable.
             */
            public static final Creator<PrintInfoBean> CREATOR = new Creator<PrintInfoBean>() {
                @Override
                public PrintInfoBean createFromParcel(Parcel in) {
                    return new PrintInfoBean(in);
                }

                @Override
                public PrintInfoBean[] newArray(int size) {
                    return new PrintInfoBean[size];
                }
            };

            @Override
            public int describeContents() {
                // No file descriptors are written, so this returns 0.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Starts with the three int ids to match the first three reads in the constructor.
                dest.writeInt(CId);
                dest.writeInt(BId);
                dest.writeInt(HId);
                dest.writeString(BuildingDate);
                dest.writeString(BeginDate);
                dest.writeString(EndDate);
                dest.writeString(UserName);
                dest.writeInt(CityId);
                dest.writeInt(HousePurpose);
                dest.writeInt(PropertyRight);
                dest.writeString(PropertyRightDESC);
                dest.writeInt(PropertyType);
                dest.writeString(PropertyTypeDESC);
                dest.writeInt(Purpose);
                dest.writeString(PurposeDESC);
                dest.writeInt(AppraisalPurpose);
                dest.writeString(AppraisalPurposeDESC);
                dest.writeInt(LoanBank);
                dest.writeString(EVIRecord);
                dest.writeString(IsExpireDESC);
                dest.writeInt(IsExpire);
                dest.writeString(IsOnlyHouseDESC);
                dest.writeInt(IsOnlyHouse);
                dest.writeInt(IsDownTown);
                // Writes the raw BuildArea field, so the receiver's getter does the trimming.
                dest.writeString(BuildArea);
                dest.writeDouble(OriginalValue);
                dest.writeDouble(UnitPrice);
                dest.writeDouble(TotalPrice);
                dest.writeDouble(TotalTax);
                dest.writeDouble(NetPrice);
                dest.writeInt(IsPush);
                dest.writeInt(IsTax);
                // Must remain the final write to match the constructor.
                dest.writeString(FullName);
            }
        }

        /**
         * Adjustment record nested in DataBean. All eight fields are parceled in declaration
         * order, so a round trip restores every field.
         */
        public static class AdujstInfoBean implements Parcelable {

            public String FeedbackRemark;
            public String FeedbackDate;
            public int Status;
            public double AfterUnitPrice;
            public double AfterTotalAmount;
            public double AfterTaxPrice;
            public double AfterNetAmount;
            public String Remark;

            /**
             * Reads the fields in declaration order, which is the same order writeToParcel uses.
             */
            protected AdujstInfoBean(Parcel in) {
                FeedbackRemark = in.readString();
                FeedbackDate = in.readString();
                Status = in.readInt();
                AfterUnitPrice = in.readDouble();
                AfterTotalAmount = in.readDouble();
                AfterTaxPrice = in.readDouble();
                AfterNetAmount = in.readDouble();
                Remark = in.readString();
            }

            /**
             * Used by DataBean when it reads AdujstInfo with readParcelable.
             */
            public static final Creator<AdujstInfoBean> CREATOR = new Creator<AdujstInfoBean>() {
                @Override
                public AdujstInfoBean createFromParcel(Parcel in) {
                    return new AdujstInfoBean(in);
                }

                @Override
                public AdujstInfoBean[] newArray(int size) {
                    return new AdujstInfoBean[size];
                }
            };

            @Override
            public int describeContents() {
                // No file descriptors are written, so this returns 0.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes in declaration order. A new field must be added at the same position in
                // the constructor.
                dest.writeString(FeedbackRemark);
                dest.writeString(FeedbackDate);
                dest.writeInt(Status);
                dest.writeDouble(AfterUnitPrice);
                dest.writeDouble(AfterTotalAmount);
                dest.writeDouble(AfterTaxPrice);
                dest.writeDouble(AfterNetAmount);
                dest.writeString(Remark);
            }
        }

        /**
         * Plain holder that does not implement Parcelable. For that reason DataBean writes its
         * list as null, and FilePaths arrives empty after unparceling.
         */
        public static class FilePathsBean {

            public int ID;
            public String FileName;
            public String Remark;
            public String FilePath;
            public String FileExtension;
            public String CreatData;
            public String CreatUser;
            public String Operation;
            public int FileStatus;
            public Object DeleteUser;
            public Object DeleteTime;
            public int FileLength;
            public int FileType;
        }

        /**
         * Plain holder that does not implement Parcelable. DataBean therefore writes a null
         * Parcelable in its place, and PostAddress reads back as null.
         */
        public static class PostAddressBean {

            public String Address1;
            public Object Address2;
            public int AreaId;
            public String AreaName;
            public String City;
            public int CityId;
            public String CityName;
            public Object Company;
            public String CreatedDate;
            public String CustomAttributes;
            public Object Email;
            public String FaxNumber;
            public int Id;
            public int IsDefault;
            public String PhoneNumber;
            public int ProvinceId;
            public String ProvinceName;
            public String Recipients;
            public Object StateProvinceId;
            public String Street;
            public Object ZipPostalCode;
        }

        /**
         * Plain holder that does not implement Parcelable. DataBean writes a null placeholder for
         * it as its last parcel entry, so ShipmentInfo reads back as null.
         */
        public static class ShipmentInfoBean {

            public String OrderId;
            public String TrackingNumber;
            public double TotalWeight;
            public String ShippingMethodId;
            public String ShippedDate;
            public String DeliveryDate;
            public int Id;
            public boolean SendSMS;
            public String AdminComment;
            public String CreatedDate;

        }
    }
}
