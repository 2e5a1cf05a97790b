/*
 * Holds the full detail of one order as flat fields on top of what BaseResponse carries. These
 * cover client and contact data, the property's address and use, prices at several stages
 * (expected, assessed, bargained, estimated, queried, paid), several status codes, shipping data,
 * file lists and the buttons to show. Nearly every accessor reads or writes one field, and most
 * setters return this so calls can be chained. Only getBarGainPayCodeString, getPayCode and
 * getBuildArea change the value they return. The nested OrderBase carries a sub-order's bargain
 * payment data and is Parcelable, so its read and write orders must stay in step. No method here
 * checks the status codes against the ranges their comments list.
 */
package com.rallevel.pettybourgeois.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevel.pettybourgeois.util.DateUtil;

import java.util.List;

/**
 * Only stores values: no price is computed from another, so for example ExpectTotalPrice and
 * ExpectUnitPrice times BuildArea can disagree, and callers must not assume they match.
 */
public class NewDetail extends BaseResponse {

  // 订单藏家
  private String Client;
  // 反馈状态 0--- 审核中 1 --- 已反馈   2---未反馈
  private int ApplyStatus;
  /**
   * Like every primitive field here, it stays 0.0 when never set, so a zero price and a price that
   * was never filled look the same to callers.
   */
  private double AdjustPrice;
  // 坐落
  private String Address;
  // 收件地址
  private String CertificateAddress;
  // 反馈时间
  private String EvaluationDate;
  // 订单类型，如估价-普通-开发版
  public String OrderTypeStr;
  // 权利状态描述
  private String PropertyRightStr;
  // 订单状态
  private int OrderStatus;
  // 用途描述
  private String PurposeStr;
  // 0 -申请中 1--- 查询 2----- 估价  3 ----- 调查
  private int States;
  // 权利状态
  private long PropertyRight;
  // 用途
  private long Purpose;
  private String Remark;
  private String TrackingNumber;
  private String ShippingMethodId;
  // 订单进度编号：0已支付；1已发放；3已调查；4已经估价；6已完成
  private int OrderProgress;
  /**
   * Both this field and the list below reuse types nested in OrderDetailBean rather than declaring
   * their own, so a change to those nested classes also changes what this order detail holds.
   */
  private OrderDetailBean.DataBean.PostAddressBean PostAddress;
  private List<OrderDetailBean.DataBean.FilePathsBean> FileTupe;
  private String PaidDate;
  private String RefundDate;
  private String RefundRemark;
  // 调查状态：1.待预约，2.已预约(属于可上门)。3.上门完成（待上传测绘草图），4.上传证件照片（测绘完成），5.已上传证件照片
  private int Survey;
  //子订单对象
  private OrderBase OrderBase;
  private double StandardPrice;
  // 是否存在后台估价单

  private boolean StandardPriceFromAdmin;
  /**
   *   1  查询 2 估价 3 调查
   */
  private int OrderStat;
  /**
   *  0 开发版  1 通用版
   */
  private int OrderType;

  private int SelectAmountType;
  private String CityName;
  private String Eid;
  // 反馈编号
  private String OrderId;
  private int CityId;
  private String Phone;
  private String Email;
  private String FullName;
  private double BuildArea;
  // 预订客态底价
  private double AssessUnitPrice;
  // 预估总价
  private double AssessTotalPrice;
  // 期望总价
  private double ExpectTotalPrice;
  // 期望单价
  private double ExpectUnitPrice;
  // 还价单价
  private double BargainUnitPrice;
  // 还价总价
  private double BargainTotalPrice;
  private String BargainResult;
  private String BargainReason;
  // 物业类型
  private PropPeripheryMatchBean.CInfoBean OrderHouses;
  // 物业修正
  private PropPeripheryMatchBean.CPTBean OrderHousesPrice;
  // 支付时间
  private String PayOrderTime;
  // 实际支付
  private double PayTotalPrice;
  // 总价
  private double OrderTotalPrice;
  // 订单折扣金额
  private double OrderDiscount;
  // 特惠
  private String SpecialOffers;
  // 发放总价
  private double QueryPrice;
  // 发放客态底价
  private double RGQueryPrice;
  // 初评总价
  private double EstimatePrice;
  // 初评单价
  private double EstimateUnitPrice;
  // 拒绝原因
  private String BargainRefuse;
  // 估价总价
  private double EstimateTotalPrice;
  /**
   * These two prices, like the other double fields, are independent of EstimatePrice and
   * EstimateTotalPrice; no accessor derives one from another.
   */
  private double InquiryListPrice;
  private double InitialEvaluationPrice;
  private String BarGainPayCodeString;

  /**
   * A separate field from PayOrderTime above; the names differ only in the case of one letter.
   * Each has its own getter and setter, and nothing copies one into the other, so a caller must
   * read the one that was set.
   */
  private String PayOrdertime;

  private String PayCodeString;

  private String CreateOrderTime;
  private String LinkName;
  // 可取消 移除时间
  private String CancleOrderTime;
  /**
   * Backs getPayCode, which never returns null; PayCodeString below is a different field whose
   * getter returns null as is.
   */
  private String PayCode;
  // 订单号
  private String OrderCode;
  // 底部按钮蓝色显示名字
  private List<String> ShowButtonList;
  private int IsExpire;
  private int IsSurvey;
  /**
   * The explicit 0 equals Java's default for int; its setter, like setBarGainPayCodeString,
   * returns void, so it cannot be used inside a chain of setters.
   */
  private int Seal=0;

  public int getSeal() {
    return Seal;
  }

  public void setSeal(int seal) {
    Seal = seal;
  }

  /**
   * Turns null into an empty string so callers can use the result without a null check.
   * getBaeGainPayCodeString reads the same field but hands back null unchanged, so the two getters
   * can differ for one object.
   */
  public String getBarGainPayCodeString() {
    return BarGainPayCodeString == null ? "" : BarGainPayCodeString;
  }

  /**
   * Writes the same field as setBaeGainPayCodeString; that method returns this, while this one
   * returns nothing.
   */
  public void setBarGainPayCodeString(String barGainPayCodeString) {
    BarGainPayCodeString = barGainPayCodeString;
  }

  /**
   * Null becomes an empty string here, so an unset pay code and an empty one give the same result.
   */
  public String getPayCode() {
    return PayCode == null ? "" : PayCode;
  }

  public NewDetail setPayCode(String payCode) {
    PayCode = payCode;
    return this;
  }

  public double getEstimateTotalPrice() {
    return EstimateTotalPrice;
  }

  public NewDetail setEstimateTotalPrice(double estimateTotalPrice) {
    EstimateTotalPrice = estimateTotalPrice;
    return this;
  }

  public double getEstimateUnitPrice() {
    return EstimateUnitPrice;
  }

  public NewDetail setEstimateUnitPrice(double estimateUnitPrice) {
    EstimateUnitPrice = estimateUnitPrice;
    return this;
  }

  public int getApplyStatus() {
    return ApplyStatus;
  }

  public NewDetail setApplyStatus(int applyStatus) {
    ApplyStatus = applyStatus;
    return this;
  }

  public double getAdjustPrice() {
    return AdjustPrice;
  }

  public NewDetail setAdjustPrice(double adjustPrice) {
    AdjustPrice = adjustPrice;
    return this;
  }

  public double getInquiryListPrice() {
    return InquiryListPrice;
  }

  public NewDetail setInquiryListPrice(double inquiryListPrice) {
    InquiryListPrice = inquiryListPrice;
    return this;
  }

  public double getEstimatePrice() {
    return EstimatePrice;
  }

  public NewDetail setEstimatePrice(double estimatePrice) {
    EstimatePrice = estimatePrice;
    return this;
  }

  public double getInitialEvaluationPrice() {
    return InitialEvaluationPrice;
  }

  public NewDetail setInitialEvaluationPrice(double initialEvaluationPrice) {
    InitialEvaluationPrice = initialEvaluationPrice;
    return this;
  }

  public double getQueryPrice() {
    return QueryPrice;
  }

  public NewDetail setQueryPrice(double queryPrice) {
    QueryPrice = queryPrice;
    return this;
  }

  public double getRGQueryPrice() {
    return RGQueryPrice;
  }

  public NewDetail setRGQueryPrice(double RGQueryPrice) {
    this.RGQueryPrice = RGQueryPrice;
    return this;
  }


  /**
   * Reads PayOrdertime, not PayOrderTime; the latter is returned by getPayOrderTime further down.
   */
  public String getPayOrdertime() {
    return PayOrdertime;
  }

  public NewDetail setPayOrdertime(String payOrdertime) {
    PayOrdertime = payOrdertime;
    return this;
  }

  public String getPayCodeString() {
    return PayCodeString;
  }

  public NewDetail setPayCodeString(String payCodeString) {
    PayCodeString = payCodeString;
    return this;
  }

  public String getCreateOrderTime() {
    return CreateOrderTime;
  }

  public NewDetail setCreateOrderTime(String createOrderTime) {
    CreateOrderTime = createOrderTime;
    return this;
  }

  public int getSurvey() {
    return Survey;
  }

  public NewDetail setSurvey(int survey) {
    Survey = survey;
    return this;
  }

  /**
   * Returns the stored sub-order object itself, which is null until setOrderBase is called;
   * callers reading its fields must handle that case.
   */
  public NewDetail.OrderBase getOrderBase() {
    return OrderBase;
  }

  public String getRefundRemark() {
    return RefundRemark;
  }

  public NewDetail setRefundRemark(String refundRemark) {
    RefundRemark = refundRemark;
    return this;
  }

  public NewDetail setOrderBase(NewDetail.OrderBase orderBase) {
    OrderBase = orderBase;
    return this;
  }

  public String getClient() {
    return Client;
  }

  public NewDetail setClient(String client) {
    Client = client;
    return this;
  }

  public int getOrderStatus() {
    return OrderStatus;
  }

  public NewDetail setOrderStatus(int orderStatus) {
    OrderStatus = orderStatus;
    return this;
  }

  /**
   * Same field as getBarGainPayCodeString, but without the null-to-empty substitution.
   */
  public String getBaeGainPayCodeString() {
    return BarGainPayCodeString;
  }

  public NewDetail setBaeGainPayCodeString(String baeGainPayCodeString) {
    BarGainPayCodeString = baeGainPayCodeString;
    return this;
  }

  public String getAddress() {
    return Address;
  }

  public NewDetail setAddress(String address) {
    Address = address;
    return this;
  }

  public String getPropertyRightStr() {
    return PropertyRightStr;
  }

  public NewDetail setPropertyRightStr(String propertyRightStr) {
    PropertyRightStr = propertyRightStr;
    return this;
  }

  public String getPurposeStr() {
    return PurposeStr;
  }

  public NewDetail setPurposeStr(String purposeStr) {
    PurposeStr = purposeStr;
    return this;
  }

  public String getEvaluationDate() {
    return EvaluationDate;
  }

  public NewDetail setEvaluationDate(String evaluationDate) {
    EvaluationDate = evaluationDate;
    return this;
  }

  public String getCertificateAddress() {
    return CertificateAddress;
  }

  public NewDetail setCertificateAddress(String certificateAddress) {
    CertificateAddress = certificateAddress;
    return this;
  }

  public int getStates() {
    return States;
  }

  public NewDetail setStates(int states) {
    States = states;
    return this;
  }

  public long getPropertyRight() {
    return PropertyRight;
  }

  public NewDetail setPropertyRight(long propertyRight) {
    PropertyRight = propertyRight;
    return this;
  }

  public long getPurpose() {
    return Purpose;
  }

  public NewDetail setPurpose(long purpose) {
    Purpose = purpose;
    return this;
  }

  public String getRemark() {
    return Remark;
  }

  public NewDetail setRemark(String remark) {
    Remark = remark;
    return this;
  }

  public String getTrackingNumber() {
    return TrackingNumber;
  }

  public NewDetail setTrackingNumber(String trackingNumber) {
    TrackingNumber = trackingNumber;
    return this;
  }

  public String getShippingMethodId() {
    return ShippingMethodId;
  }

  public NewDetail setShippingMethodId(String shippingMethodId) {
    ShippingMethodId = shippingMethodId;
    return this;
  }

  public int getOrderProgress() {
    return OrderProgress;
  }

  public NewDetail setOrderProgress(int orderProgress) {
    OrderProgress = orderProgress;
    return this;
  }

  public OrderDetailBean.DataBean.PostAddressBean getPostAddress() {
    return PostAddress;
  }

  public NewDetail setPostAddress(OrderDetailBean.DataBean.PostAddressBean postAddress) {
    PostAddress = postAddress;
    return this;
  }

  /**
   * Hands out the stored list reference itself, so changes a caller makes to the list show up in
   * this object.
   */
  public List<OrderDetailBean.DataBean.FilePathsBean> getFileTupe() {
    return FileTupe;
  }

  public NewDetail setFileTupe(List<OrderDetailBean.DataBean.FilePathsBean> fileTupe) {
    FileTupe = fileTupe;
    return this;
  }

  public String getPaidDate() {
    return PaidDate;
  }

  public NewDetail setPaidDate(String paidDate) {
    PaidDate = paidDate;
    return this;
  }

  public String getRefundDate() {
    return RefundDate;
  }

  public NewDetail setRefundDate(String refundDate) {
    RefundDate = refundDate;
    return this;
  }

  public int getIsSurvey() {
    return IsSurvey;
  }

  public NewDetail setIsSurvey(int isSurvey) {
    IsSurvey = isSurvey;
    return this;
  }

  public String getLinkName() {
    return LinkName;
  }

  public NewDetail setLinkName(String linkName) {
    LinkName = linkName;
    return this;
  }

  public int getCityId() {
    return CityId;
  }

  public NewDetail setCityId(int cityId) {
    CityId = cityId;
    return this;
  }

  public String getEmail() {
    return Email;
  }

  public NewDetail setEmail(String email) {
    Email = email;
    return this;
  }

  public String getPhone() {
    return Phone;
  }

  public NewDetail setPhone(String phone) {
    Phone = phone;
    return this;
  }

  public String getBargainRefuse() {
    return BargainRefuse;
  }

  public NewDetail setBargainRefuse(String bargainRefuse) {
    BargainRefuse = bargainRefuse;
    return this;
  }

  public int getSelectAmountType() {
    return SelectAmountType;
  }

  public NewDetail setSelectAmountType(int selectAmountType) {
    SelectAmountType = selectAmountType;
    return this;
  }

  public String getCityName() {
    return CityName;
  }

  public NewDetail setCityName(String cityName) {
    CityName = cityName;
    return this;
  }

  public String getEid() {
    return Eid;
  }

  public NewDetail setEid(String eid) {
    Eid = eid;
    return this;
  }

  public double getStandardPrice() {
    return StandardPrice;
  }

  public NewDetail setStandardPrice(double standardPrice) {
    StandardPrice = standardPrice;
    return this;
  }

  public boolean isStandardPriceFromAdmin() {
    return StandardPriceFromAdmin;
  }

  public NewDetail setStandardPriceFromAdmin(boolean standardPriceFromAdmin) {
    StandardPriceFromAdmin = standardPriceFromAdmin;
    return this;
  }

  public String getOrderId() {
    return OrderId;
  }

  public NewDetail setOrderId(String orderId) {
    OrderId = orderId;
    return this;
  }

  public int getOrderStat() {
    return OrderStat;
  }

  public NewDetail setOrderStat(int orderStat) {
    OrderStat = orderStat;
    return this;
  }

  public int getOrderType() {
    return OrderType;
  }

  public NewDetail setOrderType(int orderType) {
    OrderType = orderType;
    return this;
  }

  public String getFullName() {
    return FullName;
  }

  public NewDetail setFullName(String fullName) {
    FullName = fullName;
    return this;
  }

  /**
   * The getter returns text although the field and setter use a double. The double becomes a
   * string through Java's Double.toString, so 120.0 becomes "120.0" and 120.5 becomes "120.5"
   * before DateUtil.trimNeedlessZero sees it. From 10 million upward Double.toString switches to
   * exponent form, so 12345678.0 arrives as "1.2345678E7".
   */
  public String getBuildArea() {
    return DateUtil.trimNeedlessZero(BuildArea+"");
  }

  public NewDetail setBuildArea(double buildArea) {
    BuildArea = buildArea;
    return this;
  }

  public double getAssessUnitPrice() {
    return AssessUnitPrice;
  }

  public NewDetail setAssessUnitPrice(double assessUnitPrice) {
    AssessUnitPrice = assessUnitPrice;
    return this;
  }

  public double getAssessTotalPrice() {
    return AssessTotalPrice;
  }

  public NewDetail setAssessTotalPrice(double assessTotalPrice) {
    AssessTotalPrice = assessTotalPrice;
    return this;
  }

  public double getExpectTotalPrice() {
    return ExpectTotalPrice;
  }

  public NewDetail setExpectTotalPrice(double expectTotalPrice) {
    ExpectTotalPrice = expectTotalPrice;
    return this;
  }

  public double getExpectUnitPrice() {
    return ExpectUnitPrice;
  }

  public NewDetail setExpectUnitPrice(double expectUnitPrice) {
    ExpectUnitPrice = expectUnitPrice;
    return this;
  }

  public double getBargainUnitPrice() {
    return BargainUnitPrice;
  }

  public NewDetail setBargainUnitPrice(double bargainUnitPrice) {
    BargainUnitPrice = bargainUnitPrice;
    return this;
  }

  public double getBargainTotalPrice() {
    return BargainTotalPrice;
  }

  public NewDetail setBargainTotalPrice(double bargainTotalPrice) {
    BargainTotalPrice = bargainTotalPrice;
    return this;
  }

  public String getBargainResult() {
    return BargainResult;
  }

  public NewDetail setBargainResult(String bargainResult) {
    BargainResult = bargainResult;
    return this;
  }

  public String getBargainReason() {
    return BargainReason;
  }

  public NewDetail setBargainReason(String bargainReason) {
    BargainReason = bargainReason;
    return this;
  }

  public PropPeripheryMatchBean.CInfoBean getOrderHouses() {
    return OrderHouses;
  }

  public NewDetail setOrderHouses(PropPeripheryMatchBean.CInfoBean orderHouses) {
    OrderHouses = orderHouses;
    return this;
  }

  public PropPeripheryMatchBean.CPTBean getOrderHousesPrice() {
    return OrderHousesPrice;
  }

  public NewDetail setOrderHousesPrice(PropPeripheryMatchBean.CPTBean orderHousesPrice) {
    OrderHousesPrice = orderHousesPrice;
    return this;
  }

  public String getCancleOrderTime() {
    return CancleOrderTime;
  }

  public NewDetail setCancleOrderTime(String cancleOrderTime) {
    CancleOrderTime = cancleOrderTime;
    return this;
  }

  public String getPayOrderTime() {
    return PayOrderTime;
  }

  public NewDetail setPayOrderTime(String payOrderTime) {
    PayOrderTime = payOrderTime;
    return this;
  }

  public double getOrderTotalPrice() {
    return OrderTotalPrice;
  }

  public NewDetail setOrderTotalPrice(double orderTotalPrice) {
    OrderTotalPrice = orderTotalPrice;
    return this;
  }

  public double getPayTotalPrice() {
    return PayTotalPrice;
  }

  public NewDetail setPayTotalPrice(double payTotalPrice) {
    PayTotalPrice = payTotalPrice;
    return this;
  }

  public double getOrderDiscount() {
    return OrderDiscount;
  }

  public NewDetail setOrderDiscount(double orderDiscount) {
    OrderDiscount = orderDiscount;
    return this;
  }

  public String getSpecialOffers() {
    return SpecialOffers;
  }

  public NewDetail setSpecialOffers(String specialOffers) {
    SpecialOffers = specialOffers;
    return this;
  }

  public String getOrderCode() {
    return OrderCode;
  }

  public NewDetail setOrderCode(String orderCode) {
    OrderCode = orderCode;
    return this;
  }

  public String getOrderTypeStr() {
    return OrderTypeStr;
  }

  public NewDetail setOrderTypeStr(String orderTypeStr) {
    OrderTypeStr = orderTypeStr;
    return this;
  }

  /**
   * Returns the stored list reference without copying, and it is null when never set.
   */
  public List<String> getShowButtonList() {
    return ShowButtonList;
  }

  public NewDetail setShowButtonList(List<String> showButtonList) {
    ShowButtonList = showButtonList;
    return this;
  }

  public int getIsExpire() {
    return IsExpire;
  }

  public NewDetail setIsExpire(int isExpire) {
    IsExpire = isExpire;
    return this;
  }




  /**
   * Holds one sub-order's bargain-payment data. It implements Parcelable so Android can flatten it
   * into a Parcel and rebuild it. Its single constructor reads from a Parcel, so new instances
   * come from CREATOR or from code in the same package or a subclass.
   */
  public static class OrderBase implements Parcelable{
    // 支付完成时间
    private String BargainPayOrdertime;
    private double BargainOrderTotalPrice;
    private double BargainOrderDiscount;
    /**
     * Reached through getBaeGainPayCodeString and setBaeGainPayCodeString, whose names differ from
     * the field's.
     */
    private String BargainPayCodeString;
    private String BargainSpecialOffers;
    private String OrderId;
    private boolean VisibleShown;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: two strings between
     * doubles, then the id and a flag byte. Any mismatch shifts every later value.
     */
    protected OrderBase(Parcel in) {
      BargainPayOrdertime = in.readString();
      BargainOrderTotalPrice = in.readDouble();
      BargainOrderDiscount = in.readDouble();
      BargainPayCodeString = in.readString();
      BargainSpecialOffers = in.readString();
      OrderId = in.readString();
      // Any nonzero byte counts as true, so the 1 or 0 written below round-trips to the same
      // boolean.
      VisibleShown = in.readByte() != 0;
    }

    /**
     * Writes the fields in the order the constructor reads them. A new field must be added to both
     * methods at the same position, or unparcelling reads the wrong types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(BargainPayOrdertime);
      dest.writeDouble(BargainOrderTotalPrice);
      dest.writeDouble(BargainOrderDiscount);
      dest.writeString(BargainPayCodeString);
      dest.writeString(BargainSpecialOffers);
      dest.writeString(OrderId);
      // A Parcel has no plain boolean write here, so the flag is stored as the byte 1 or 0.
      dest.writeByte((byte) (VisibleShown ? 1 : 0));
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Android looks up this public static field, named CREATOR, when rebuilding an OrderBase from
     * a Parcel; renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<OrderBase> CREATOR = new Creator<OrderBase>() {
      @Override
      public OrderBase createFromParcel(Parcel in) {
        return new OrderBase(in);
      }

      @Override
      public OrderBase[] newArray(int size) {
        // The returned array has all entries null; the framework fills them afterwards.
        return new OrderBase[size];
      }
    };

    public boolean isVisibleShown() {
      return VisibleShown;
    }

    public OrderBase setVisibleShown(boolean visibleShown) {
      VisibleShown = visibleShown;
      return this;
    }

    public String getOrderId() {
      return OrderId;
    }

    public OrderBase setOrderId(String orderId) {
      OrderId = orderId;
      return this;
    }

    public String getBargainPayOrdertime() {
      return BargainPayOrdertime;
    }

    public OrderBase setBargainPayOrdertime(String bargainPayOrdertime) {
      BargainPayOrdertime = bargainPayOrdertime;
      return this;
    }

    public double getBargainOrderTotalPrice() {
      return BargainOrderTotalPrice;
    }

    public OrderBase setBargainOrderTotalPrice(double bargainOrderTotalPrice) {
      BargainOrderTotalPrice = bargainOrderTotalPrice;
      return this;
    }

    public double getBargainOrderDiscount() {
      return BargainOrderDiscount;
    }

    public OrderBase setBargainOrderDiscount(double bargainOrderDiscount) {
      BargainOrderDiscount = bargainOrderDiscount;
      return this;
    }

    public String getBaeGainPayCodeString() {
      return BargainPayCodeString;
    }

    public OrderBase setBaeGainPayCodeString(String baeGainPayCodeString) {
      BargainPayCodeString = baeGainPayCodeString;
      return this;
    }

    public String getBargainSpecialOffers() {
      return BargainSpecialOffers;
    }

    public OrderBase setBargainSpecialOffers(String bargainSpecialOffers) {
      BargainSpecialOffers = bargainSpecialOffers;
      return this;
    }
  }



}
