/*
 * Defines the endpoint strings for the server's HTTP API as constants, almost all built by
 * appending a path to BASE_URL. The constants come in four shapes that callers must finish
 * differently: complete paths used as they stand, paths ending in "/" that take an appended path
 * segment, paths ending in a query key and "=" that take an appended value, and templates with %s
 * or %d that must go through String.format. The class holds no state and no methods. Because each
 * value is a constant expression, Java inlines it into every class that reads it, so edits here
 * reach callers only once those callers are recompiled too.
 */
package com.rallevel.pettybourgeois.net;

/**
 * 类描述：常用的URL地址
 */
public class HttpUrl
{

    /**
     * Root of every constant in this class except PRIVACY_URL. It ends in "/", so each derived
     * path starts without a slash. Moving the server means editing only this value and recompiling
     * the classes that use the constants.
     */
    public static final String BASE_URL = "http://www.valuation.example:30006/";

    /**
     * Complete endpoints like this one carry no placeholder or trailing key, so callers send them
     * exactly as written.
     */
    public static final String ADD_CHANGE_ORDER_INFO = BASE_URL + "api/v1/ExchangeBean/AddOrUpExchangeBean";
    /**
     * Lies under "Evaluation/Advertisement/" rather than the "api/" tree. The trailing slash
     * leaves room for an advertisement path segment that the caller appends.
     */
    public static final String AD_HREF = BASE_URL + "Evaluation/Advertisement/";
    public static final String AUDIT_GRANT_APPLY = BASE_URL + "api/v1/GrantQuantity/AuditGrantApply";
    public static final String BUY_PROJECT_LIST = BASE_URL + "api/v1/BlockTrading/SearchAcquisitionProject";
    public static final String CANCEL_CHANGE_ORDER = BASE_URL + "api/v1/ExchangeBean/CancelExchange";


    /**
     * Ends in "orderId=", so the caller appends the id by plain concatenation. For example,
     * appending "42" yields "...CancelAdjustOrder?orderId=42". Nothing here encodes the appended
     * value.
     */
    public static final String CANCLE_BARGIN = BASE_URL + "api/v1/Order/CancelAdjustOrder?orderId=";
    /**
     * A trailing "/" marks endpoints that expect one path segment appended by the caller. Sent
     * without it, the request targets the bare collection path instead.
     */
    public static final String CHANGE_PAY_TYPE = BASE_URL + "api/Account/SavePayWay/";
    public static final String CHILD_ACCOUNT_GRANT_APPLY = BASE_URL + "api/v1/GrantQuantity/CreateGrantApply";
    public static final String DETAIL_AUTO_ASSESS = BASE_URL + "api/v1/Order/GetUserOrderDetails?orderId=";
    public static final String FEED_BACK = BASE_URL + "api/v1/BaseData/Feedback";

    public static final String GETINFOR_FOR_PLACE_ORDER = BASE_URL + "api/v1/Order/GetVarietyDetail";

    public static final String GET_ALL_CITY = BASE_URL + "api/v1/BaseData/GetSelectCityWithAll";
    /**
     * Sits directly under the root, outside "api/". GET_UPDATA_APK builds on this string, so
     * changing it also changes the update check.
     */
    public static final String GET_APP_UPDATE = BASE_URL + "Download/UpdatedVersion";
    public static final String GET_AREA = BASE_URL + "api/v1/BaseData/GetArea/";

    /**
     * Holds the same string as GET_USER_WALLET. The two constants are independent, so editing one
     * does not change the other.
     */
    public static final String GET_ASSENT = BASE_URL + "api/Account/GetAssets";
    public static final String GET_ASSESS_COMPANY = BASE_URL + "api/v1/BaseData/GetAppraisalCompany";
    public static final String GET_AUTO_PEOPLE_PRICE = BASE_URL + "api/v1/ExchangeBean/GetExchangeRate";
    /**
     * Two %s slots filled in order by String.format. For example, String.format(GET_BAN_INFO,
     * "12", "3") ends in "BuildingInfo/12/3". Passing fewer arguments throws
     * MissingFormatArgumentException.
     */
    public static final String GET_BAN_INFO = BASE_URL + "api/v1/BaseData/BuildingInfo/%s/%s";
    public static final String GET_BAN_ROOM_LIST = BASE_URL + "api/v1/BaseData/House/";
    public static final String GET_BEAN_PAY = BASE_URL + "api/v1/ShoppingCart/OrderSummary/";
    public static final String GET_BILL_DETAIL = BASE_URL + "api/v1/Billing/GetBillingInvoiceDetail/";
    // 发票列表
    public static final String GET_BILL_INVOICE_LIST = BASE_URL + "api/v1/Billing/invoiceType/";
    public static final String GET_BILL_LIST = BASE_URL + "api/v1/Billing/GetBillingInvoice";
    /**
     * %d accepts only integral arguments. String.format with a String here throws
     * IllegalFormatConversionException, so pass an int or long. For example, 2 gives
     * ".../GetInvoiceType/2".
     */
    public static final String GET_BILL_LIST_TYPE = BASE_URL + "api/v1/dic/GetInvoiceType/%d";
    public static final String GET_BUSINESS_LICENSE_DATA = BASE_URL + "api/Account/GetCorporateInformationModel/";
    public static final String GET_BUY_PROJECT_DETAILS = BASE_URL + "api/v1/BlockTrading/GetAcquisitionProjectDetail/";
    public static final String GET_CEC_MSG = BASE_URL + "api/v1/KeFu/GetEasemobUserInfo";
    /**
     * The exchange id goes into the single %s through String.format. Concatenating onto this
     * string instead would leave a literal "%s" in the path.
     */
    public static final String GET_CHANGE_ORDER = BASE_URL + "api/v1/ExchangeBean/GetExchangeByExchangeId/%s";
    // 验证手机号码是否存在
    public static final String GET_CHECK_PHONE_NUM = BASE_URL + "api/Account/CheckUserName/";
    public static final String GET_CITY = BASE_URL + "api/v1/BaseData/GetCity/";
    public static final String GET_CODE_LIST = BASE_URL + "api/v1/dic/GetCodeList";
    /**
     * Unlike the other dictionary endpoints, the code type is fixed at 1 inside the path, so no
     * argument is added.
     */
    public static final String GET_CODE_TYPE = BASE_URL + "api/v1/dic/CodeType/1";
    public static final String GET_COMPANY = BASE_URL + "api/v1/BaseData/GetCompany/";
    public static final String GET_COMPANY_PACKAGE = BASE_URL + "api/v1/Package/GetEnterprisePackageApplyInfo";
    public static final String GET_COMPANY_PACKAGE_INFO = BASE_URL + "api/v1/Package/EnterprisePackage";
    public static final String GET_COMPANY_WALLET_BALANCE = BASE_URL + "api/v1/User/GetEnterprisePurse/";
    // 企业套餐信息
    public static final String GET_COM_PACKAGE_INFO = BASE_URL + "api/v1/Package/GetEnterprisePackage";
    /**
     * Bare form of the cost-settings path. GET_ORDER_PRICE is the same path plus one formatted
     * segment.
     */
    public static final String GET_COST = BASE_URL + "api/v1/BaseData/GetCostsSetting";
    /**
     * The order type value is concatenated after "orderType=". With nothing appended, the request
     * carries an empty orderType parameter.
     */
    public static final String GET_COUPON = BASE_URL + "api/Order?orderType=";
    public static final String GET_CUR_ADD = BASE_URL + "api/Account/GetUserAddress/";
    public static final String GET_CUR_BILL_BALANCE = BASE_URL + "api/v1/Billing/GetCurrentBalance";
    public static final String GET_DEPARTMENT = BASE_URL + "api/v1/BaseData/GetDepartment/";
    public static final String GET_ENTERPRISE_INFO = BASE_URL + "api/v1/User/GetEnterpriseInfo";
    public static final String GET_EVS_CITY = BASE_URL + "api/v1/BaseData/GetEVSCity";
    /**
     * Both %s slots are filled in the order the arguments are given. Swapping the arguments swaps
     * the two path segments.
     */
    public static final String GET_EXCHANGE_LOG_LIST = BASE_URL + "api/v1/ExchangeBean/GetExchangeLogList/%s/%s";
    public static final String GET_EXTEND_INFOR = BASE_URL + "api/Account/GetFeedback";
    public static final String GET_FIRST_ASSESS_REPORT_INFO = BASE_URL + "api/v1/CheckOut/OrderInfoinitial/";
    public static final String GET_FORECAST = BASE_URL + "api/v1/Order/order/GetEnterpriseByEId/";
    public static final String GET_FORECAST_DETAIL = BASE_URL + "api/v1/Order/GetUserYuGuOrderDetail/";
    public static final String GET_GRANT_APPLY_LIST = BASE_URL + "api/v1/GrantQuantity/GetGrantApplyList/";
    public static final String GET_HAD_GRANT_QUANTITY = BASE_URL + "api/v1/GrantQuantity/GetSubUserGrantQuantity/";

    public static final String GET_HOME_CHART_DATA = BASE_URL + "api/v1/BaseData/CityPrice/";
    public static final String GET_HOME_MSG_COUNT = BASE_URL + "api/v1/article/GetMsgNotifyCount/";
    // 希望值和预估值
    public static final String GET_HOPE_PRICE_STATE = BASE_URL + "api/v1/BaseData/GetExpectedValue/";
    public static final String GET_INQUIRYSHEET_DETAIL = BASE_URL + "api/v1/Order/GetUserXunJiaOrderDetail?orderId=";
    public static final String GET_INQUIRY_DEFAULT_DATA = BASE_URL + "api/v1/Order/order/GetQueryInquiry/";
    public static final String GET_INQUIRY_DETAIL = BASE_URL + "api/v1/Order/GetUserRenGongOrderDetail?orderId=";


    public static final String GET_INQUIRY_SHEET_DETAIL = BASE_URL + "api/v1/Order/GetQueryPrintDetail/";
    public static final String GET_INQUIRY_SHEET_IMAGE = BASE_URL + "api/v1/Order/GetOrderPint/";
    public static final String GET_INVALID_BILL_LIST = BASE_URL + "api/v1/Billing/GetInvalidInvoice/";
    public static final String GET_LAST_QUERY_LIST = BASE_URL + "api/v1/Order/GetLastQueryLog/";

    public static final String GET_LOAD_PAY_MODE = BASE_URL + "api/v1/CheckOut/OpcPaymentMethod/";
    public static final String GET_MY_PACKAGE = BASE_URL + "api/v1/Package/MyPackage";
    public static final String GET_NO_PAY_CHANGE_ORDER = BASE_URL + "api/v1/ExchangeBean/GetUnPayExchange/";
    public static final String GET_ORDER_DETAIL = BASE_URL + "api/v1/Order/order/Details/";
    public static final String GET_ORDER_INFO = BASE_URL + "api/v1/CheckOut/OrderInfo/";
    public static final String GET_ORDER_LIST = BASE_URL + "api/v1/Order/GetUserOrders";
    /**
     * Same path as GET_COST plus one %s segment. For example, String.format(GET_ORDER_PRICE, "5")
     * ends in "GetCostsSetting/5".
     */
    public static final String GET_ORDER_PRICE = BASE_URL + "api/v1/BaseData/GetCostsSetting/%s";
    /**
     * Takes two integral arguments for its two %d slots. For example, format with 1 and 3 gives
     * "GetRechargeRulesToType/1/3". A non-integer argument throws
     * IllegalFormatConversionException.
     */
    public static final String GET_PECHARGE_RULES = BASE_URL + "api/v1/Order/GetRechargeRulesToType/%d/%d";
    /**
     * Repayment of a pending order uses a %s path slot here, while POST_PEND_ORDER fills its own
     * %s slot under the CheckOut path.
     */
    public static final String GET_PENDORDER_REPAYMENT = BASE_URL + "api/v1/ShoppingCart/PendingOrderRePayment/%s";
    public static final String GET_PERSON_MONEY = BASE_URL + "api/v1/ShoppingCart/Cart/";
    public static final String GET_PRICE_DETAIL = BASE_URL + "api/v1/Order/QueryPriceDetails/";
    public static final String GET_PRICE_LIST = BASE_URL + "api/v1/Order/GetQueryPriceList/";
    /**
     * The property id is appended after "EId=". GET_TAX_INFOR and PLACE_AUTOASSESS_ORDER follow
     * the same shape.
     */
    public static final String GET_PROPERTY_DETAIL = BASE_URL + "api/v1/Order/GetHouseInfo?EId=";

    /**
     * Uses the same two-slot %s pattern as GET_BAN_INFO and GET_ROOM_INFO. Each needs exactly two
     * format arguments.
     */
    public static final String GET_PROPERTY_INFO = BASE_URL + "api/v1/BaseData/ConstructionInfo/%s/%s";
    public static final String GET_PROPERTY_PERIPHERY_MATCH = BASE_URL + "api/v1/BaseData/GetConPRT/";
    public static final String GET_PROPERTY_SEARCH = BASE_URL + "api/v1/User/PropertySearch/";
    public static final String GET_PROVINCE = BASE_URL + "api/v1/BaseData/GetProvince";
    public static final String GET_PURCHASED_REPORT_TYPE = BASE_URL + "api/v1/Order/GetPurchasedReportType/";
    /**
     * The order id is appended after "orderId=". The other order-detail lookups ending in
     * "?orderId=" take their id the same way.
     */
    public static final String GET_QUICK_ASSESS_RESULT = BASE_URL + "api/v1/Order/GetQueryPriceInfo?orderId=";


    public static final String GET_RECHARGE_RULES = BASE_URL + "api/v1/Order/GetRechargeRules/";
    public static final String GET_RELATE_ENTERPRISE = BASE_URL + "api/v1/User/GetRelationEnterprise/";
    public static final String GET_RELATE_REQUEST_LIST = BASE_URL + "api/v1/User/AssociationRequest/";
    public static final String GET_RE_PAY_MODE = BASE_URL + "api/v1/CheckOut/OpcRePaymentMethod/";
    public static final String GET_ROOM_INFO = BASE_URL + "api/v1/BaseData/HouseInfo/%s/%s";

    public static final String GET_SEARCH_PROPERTY = BASE_URL + "api/v1/BaseData/SearchContrution/";
    public static final String GET_SEARCH_SUB_ACCOUNT = BASE_URL + "api/v1/User/SearchSubEnterprise/";
    public static final String GET_SERVICER = BASE_URL + "api/v1/BaseData/GetServicer/";
    public static final String GET_SHOW_OR_HIDE = BASE_URL + "api/v1/BaseData/GetShowModuleSetting";
    // 获取幻灯片
    public static final String GET_SLIDES_SHOW = BASE_URL + "api/v1/articleManage/AdverstingList";
    public static final String GET_SUB_ACCOUNT = BASE_URL + "api/v1/User/GetSubUserAccountList";

    public static final String GET_SUB_ACCOUNT_HOME = BASE_URL + "api/v1/User/GetSubAccountHome/";
    public static final String GET_SUB_ACCOUNT_NUM = BASE_URL + "api/v1/User/GetSubAccountNum/";

    // 公司可用的次数信息
    public static final String GET_SUB_COMPANY_INFO = BASE_URL + "api/v1/Package/GetLastPackageCount";
    // 子账户可用次数信息
    public static final String GET_SUB_PACKAGE_INFO_2 = BASE_URL + "api/v1/Package/GetEnterpriseLastPackageCount";
    public static final String GET_SUB_TIMES_INFO = BASE_URL + "api/v1/Package/GetPackageApplyInfo";
    public static final String GET_SUB_USER_QUOTA = BASE_URL + "api/v1/User/GetSubUserQuota/";
    public static final String GET_TAX_INFOR = BASE_URL + "api/v1/Order/GetTaxInfo?EId=";
    public static final String GET_TRADE_AND_RECHARGE_LIST = BASE_URL + "api/Account/GetTransactionFlowList";
    /**
     * Sits under "api/v2/" while most user endpoints use "api/v1/". POST_NEW_TRANSACTION_LOG_LIST
     * shares this v2 prefix.
     */
    public static final String GET_TRANSACTION_LOG_LIST = BASE_URL + "api/v2/User/GetTransactionLogList";
    /**
     * Built from GET_APP_UPDATE rather than BASE_URL directly. The app version is passed to
     * String.format for %s. For example, "1.2" yields "...UpdatedVersion?Version=1.2".
     */
    public static final String GET_UPDATA_APK = GET_APP_UPDATE + "?Version=%s";
    public static final String GET_USER_ADDRESS = BASE_URL + "api/Account/UserAddress";
    // 获取用户信息
    public static final String GET_USER_INFO = BASE_URL + "api/Account/UserInfo/";
    public static final String GET_USER_INVITATION_LIST = BASE_URL + "api/Account/GetUserInvitationList";
    public static final String GET_USER_QUERY_INFO = BASE_URL + "api/Account/GetUserQueryInfo";
    /**
     * Holds the same string as GET_ASSENT. Either constant reaches the same assets endpoint.
     */
    public static final String GET_USER_WALLET = BASE_URL + "api/Account/GetAssets";
    public static final String GRANT_QUANTITY_PAY = BASE_URL + "api/v1/CheckOut/GrantQuantityPay/";
    public static final String ORDERPLACE_FOR_BARGAN = BASE_URL + "api/v1/Order/CreateRGAdjustPrice";
    public static final String ORDERPLACE_FOR_FIRST_ASSESSREPORT = BASE_URL + "api/v1/Order/CreateInitialReport";
    public static final String ORDERPLACE_FOR_FORECAST = BASE_URL + "api/v1/Order/CreateEstimatesBill";
    public static final String ORDERPLACE_FOR_HUMAN_ASSESS = BASE_URL + "api/v1/Order/CreateRGPrice";
    public static final String ORDERPLACE_FOR_INQUIRYSHEET = BASE_URL + "api/v1/Order/CreateQueryInquiry";
    // 人工估价预览报告
    public static final String ORDERPLACE_FOR_REPORT = BASE_URL + "api/v1/Order/CreateAssessmentReport";


    public static final String ORDERPLACE_THREE_REPORT = BASE_URL + "api/v1/Order/CreateQueryEVSInquiry";
    public static final String ORDER_PAY = BASE_URL + "api/v1/Order/OrderPay/";
    public static final String PAYINFOR_SAVE = BASE_URL + "api/v1/Order/SavePayInfo";
    public static final String PAY_CHANGE_ORDER = BASE_URL + "api/v1/ExchangeBean/PayExchange";
    public static final String PERSON_INQUIRY_ORDER_REFUNDS = BASE_URL + "api/v1/Order/OrderRefund/";
    /**
     * Takes its EId value by concatenation after "EId=", like GET_PROPERTY_DETAIL.
     */
    public static final String PLACE_AUTOASSESS_ORDER = BASE_URL + "api/v1/Order/CreateQueryPrice?EId=";


    public static final String POSE_COMPANY_PAY_BT = BASE_URL + "api/v1/ShoppingCart/ApplyAccountType/";
    public static final String POSE_ORDER_REPAY = BASE_URL + "api/v1/CheckOut/RePay/";
    public static final String POSE_PAY_BEAN_DY = BASE_URL + "api/v1/ShoppingCart/ApplyBeanCoupon/";
    /**
     * Holds the same string as POST_SAVE_AND_CHECK_BEAN_PAY_MODE. Both reach the same payment-info
     * save endpoint.
     */
    public static final String POSE_PAY_BEAN_ZHIFU = BASE_URL + "api/v1/CheckOut/OpcSavePaymentInfo";
    public static final String POSE_PAY_URL = BASE_URL + "api/v1/CheckOut/Pay/";

    public static final String POST_ADD_BILL = BASE_URL + "api/v1/Billing/AddBilling";
    public static final String POST_ADD_BILL_INVOICE = BASE_URL + "api/v1/Billing/AddInvoiceTitle";
    public static final String POST_ADD_PEOPLE_BARGAIN = BASE_URL + "api/v1/BaseData/AdjustPrice";
    // 文章类型接口
    public static final String POST_ARTICLE_LIST = BASE_URL + "api/v1/article/List";
    // 提交预估单
    public static final String POST_BUY_FORECAST = BASE_URL + "api/v1/Order/EditEstimatesBill";
    /**
     * Ends in "/", so the inquiry sheet id is appended as a path segment.
     */
    public static final String POST_BUY_INQUIRY_SHEET = BASE_URL + "api/v1/Order/order/EditQueryInquiry/";


    public static final String POST_CANCEL_ORDER = BASE_URL + "api/v1/Order/CancelOrder?id=";
    public static final String POST_CHANGE_PHONE = BASE_URL + "api/Account/ChangePhone";
    public static final String POST_CHANGE_PHONE_CODE = BASE_URL + "api/Account/SendCode";

    /**
     * The nickname is concatenated after "nickName=". Nothing here encodes it, so spaces or
     * non-ASCII characters reach the request only in whatever form the caller has already encoded
     * them.
     */
    public static final String POST_CHANGE_USER_NICK_NAME = BASE_URL + "api/Account/ModifyNickName?nickName=";
    public static final String POST_CHANGE_USER_PWD = BASE_URL + "api/Account/ChangePassword";
    public static final String POST_COMPANY_RECHARGE_RULES = BASE_URL + "api/v1/OrderManage/GetRechargeRules";
    // 同意子账户的申请
    public static final String POST_COM_AGREE_SUB_APPLY = BASE_URL + "api/v1/Package/AduitPackageApply";
    public static final String POST_COM_APPLY_TIME_LIST = BASE_URL + "api/v1/Package/PackageApplyList";
    // 公司授权给子账户次数
    public static final String POST_COM_GIVE_SUB_NUM = BASE_URL + "api/v1/Package/GrantPackageNumber";
    /**
     * The order id is appended after "OrderId=", which here has a capital O, unlike the "orderId="
     * keys above.
     */
    public static final String POST_CONFIRM_COLLECT_GOODS = BASE_URL + "api/v1/Order/ConfirmReceipt?OrderId=";


    public static final String POST_DEL_BILL_INVOICE = BASE_URL + "api/v1/Billing/DeleteInvoice/";
    /**
     * The address id is appended after "id=". POST_DEL_ORDER, POST_CANCEL_ORDER and
     * POST_SET_DEFAULT_ADD take their ids the same way.
     */
    public static final String POST_DEL_CUR_ADDRESS = BASE_URL + "api/Account/DeleteShippingAddress?id=";
    public static final String POST_DEL_MSG_NOTIFY = BASE_URL + "api/Account/DelMsgNotify/";
    public static final String POST_DEL_ORDER = BASE_URL + "api/v1/Order/DeleteOrder?id=";


    public static final String POST_DONE_MSG_NOTIFY = BASE_URL + "api/Account/DoneMsgNotify/";
    public static final String POST_ENTERPRISE_ACCOUNT = BASE_URL + "api/v1/User/EnterpriseAccountList";
    public static final String POST_FIRST_ORDER_REPORT_CHANGE = BASE_URL + "api/v1/ShoppingCart/CheckoutAttributeChangeLoadInitial/";

    public static final String POST_FORGET_PWD = BASE_URL + "api/Account/ForgotPassword";
    public static final String POST_HANDLE_REQUEST = BASE_URL + "api/v1/User/HandleRequest";
    public static final String POST_HOME_ASSESS_PROGRESS = BASE_URL + "api/v1/Order/UserOrderProgress/";
    public static final String POST_HOME_MSG_COUNT = BASE_URL + "api/v1/article/MsgNotifyState/";
    public static final String POST_HOME_VERTICAL_NEWS = BASE_URL + "api/v1/article/News";
    // 图片上传地址
    public static final String POST_IMG_TO_SERVER = BASE_URL + "api/v1/FileUpload/PostFormData/";
    /**
     * The avatar value is appended after "avatar=" without encoding in this class. Any reserved
     * characters in it must already be encoded by the caller.
     */
    public static final String POST_IMG_URL = BASE_URL + "api/Account/ModifyAvatar?avatar=";
    public static final String POST_INQUIRY_INFO = BASE_URL + "api/v1/Order/SaveOrderOtherInfo";
    // 询价单的提交
    public static final String POST_INQUIRY_SUBMIT = BASE_URL + "api/v1/Order/NonResidential";

    public static final String POST_LOG_OUT = BASE_URL + "api/Account/Logout";
    public static final String POST_MSG_INFO = BASE_URL + "api/Account/GetMsgNotify";
    public static final String POST_NEW_TRANSACTION_LOG_LIST = BASE_URL + "api/v2/User/GetTransactionLogDetailList";
    public static final String POST_ORDER_REPORT_CHANGE = BASE_URL + "api/v1/ShoppingCart/CheckoutAttributeChangeLoad/";

    /**
     * The pending order id fills the %s through String.format.
     */
    public static final String POST_PEND_ORDER = BASE_URL + "api/v1/CheckOut/PendingOrder/%s";
    public static final String POST_QUOTA_APPLY = BASE_URL + "api/v1/User/QuotasApply/";
    public static final String POST_REFUNDS_AND_SATISFY = BASE_URL + "api/v1/Order/ConfirmEstimates";
    /**
     * Holds the same string as POST_SUB_ENTERPRISE. Both reach the same invitation endpoint.
     */
    public static final String POST_REQUEST_SUB_ENTERPRISE = BASE_URL + "api/v1/User/RequestSubEnterprise/";
    public static final String POST_RESET_PWD = BASE_URL + "api/Account/ResetPassword";

    public static final String POST_RE_SAVE_AND_CHECK_BEAN_PAY_MODE = BASE_URL + "api/v1/CheckOut/OpcReSavePaymentInfo";
    /**
     * The payment method is appended after "paymentmethod=". POST_SAVE_AND_CHECK_PAY_MODE uses the
     * same key on the non-repayment path.
     */
    public static final String POST_RE_SAVE_AND_CHECK_PAY_MODE = BASE_URL + "api/v1/CheckOut/OpcReSavePaymentMethod?paymentmethod=";
    public static final String POST_ROOM_PICTURE = BASE_URL + "api/v1/Order/SaveFile";


    public static final String POST_SAVE_ADDRESS = BASE_URL + "/api/v1/Order/SaveShipping/";
    public static final String POST_SAVE_AND_CHECK_BEAN_PAY_MODE = BASE_URL + "api/v1/CheckOut/OpcSavePaymentInfo";
    public static final String POST_SAVE_AND_CHECK_PAY_MODE = BASE_URL + "api/v1/CheckOut/OpcSavePaymentMethod?paymentmethod=";
    public static final String POST_SAVE_ASSESS = BASE_URL + "api/v1/Order/order/House";
    public static final String POST_SAVE_CUR_ADDRESS = BASE_URL + "api/Account/ModifyShippingAddress";
    public static final String POST_SAVE_NEW_ADDRESS = BASE_URL + "api/Account/SaveNewShippingAddress";
    public static final String POST_SAVE_QUICK_ASSESS = BASE_URL + "api/v1/Order/GetQueryPrice";
    public static final String POST_SAVE_RECHARGE_RULES_COMPANY = BASE_URL + "api/v1/Order/SaveERechargeRule";
    // 充值界面的充值服务
    public static final String POST_SAVE_RECHARGE_RULES_PERSON = BASE_URL + "api/v1/Order/SaveRechargeRule?RechargeDataType=%d";

    public static final String POST_SET_BEAN_PAY_PWD = BASE_URL + "api/Account/SetPayPassword";
    public static final String POST_SET_DEFAULT_ADD = BASE_URL + "api/Account/SetDefaltAddress?id=";
    public static final String POST_SET_DEFAULT_BILL = BASE_URL + "api/v1/Billing/SetInvoiceTitleDefault/";
    public static final String POST_SUB_ACCOUNT_TRADING = BASE_URL + "api/v1/Order/SubAccountTrading";
    // 子账户次数申请
    public static final String POST_SUB_APPLY_TIME = BASE_URL + "api/v1/Package/ApplyPackage";
    // 邀请子账户
    public static final String POST_SUB_ENTERPRISE = BASE_URL + "api/v1/User/RequestSubEnterprise/";
    // 企业账户详情列表
    public static final String POST_SUB_ENTERPRISELIST = BASE_URL + "api/v1/User/GetSubEnterpriseList";
    // 子账户交易接口
    public static final String POST_SUB_USER_TRANSACTION_STATISTICS = BASE_URL + "api/v1/Order/SubUserTransactionStatistics";
    public static final String POST_TAXATION_CALC = BASE_URL + "api/v1/BaseData/CalculateTax/";
    public static final String POST_TAXATION_CALC_INFO = BASE_URL + "api/v1/BaseData/CalculateTaxInfo";

    public static final String POST_UPDATE_ASSESS = BASE_URL + "api/v1/Order/order/SaveHouse";
    public static final String POST_UPDATE_LINK_NAME = BASE_URL + "api/v1/Order/UpLinkName";


    public static final String POST_USER_APPLY_COUPON = BASE_URL + "api/v1/ShoppingCart/ApplyDiscountCoupon/";
    public static final String POST_USER_COUPON = BASE_URL + "api/v1/User/GetDiscountListNew";
    /**
     * The login token endpoint is the bare word "Token" directly under the root, outside both
     * "api/" trees.
     */
    public static final String POST_USER_LOGIN = BASE_URL + "Token";
    public static final String POST_USER_ORDER_LIST = BASE_URL + "api/v1/Order/UserOrders";
    public static final String POST_USER_REGISTER = BASE_URL + "api/Account/Register/";

    public static final String POST_VERIFICATION_CODE = BASE_URL + "api/Account/RegisterPhone";
    public static final String POST_VERIFY_PHONE_CODE = BASE_URL + "api/Account/VerifyPhone/";
    // 子账户分配额度
    public static final String POST_VEST_QUOTA = BASE_URL + "api/v1/User/GrantSubAccountQuotas";

    /**
     * Not built from BASE_URL and carries no port, so changing BASE_URL leaves this page where it
     * is.
     */
    public static final String PRIVACY_URL = "http://www.valuation.example/userprivacy.html";
    public static final String REAl_NAME_AUTHENTICATION = BASE_URL + "api/v1/User/RealNameAuthentication";
    // 注册企业
    public static final String REGISTER_ENTERPRISE = BASE_URL + "api/v1/User/RegisterEnterprise";
    //子账户生产订单
    public static final String SAVA_SUB_ACCOUNT_ORDER = BASE_URL + "api/v1/Order/SaveSubAccountOrder";

    /**
     * A complete path with no placeholder, sent as written.
     */
    public static final String SAVE_ERROR_LOG = BASE_URL + "api/v1/BaseData/SaveExceptionErrorLog";
    // 保存放入的数量
    public static final String SAVE_GRANT_QUANTITY = BASE_URL + "api/v1/GrantQuantity/SaveGrantQuantity";
    public static final String SELL_PROJECT_LIST = BASE_URL + "api/v1/BlockTrading/SearchSaleProjectList";
    /**
     * Ends the constants. Entries are sorted by name rather than grouped by path, so related
     * endpoints such as the GET_ and POST_ pairs can sit far apart.
     */
    public static final String SUBMIT_PEOPEL_BARGIN_INFOR = BASE_URL + "api/v1/Order/AdjustPrice";

}
