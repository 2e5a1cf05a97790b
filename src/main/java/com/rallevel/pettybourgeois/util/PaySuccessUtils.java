/*
 * Decides what happens on screen after a payment succeeds, keyed by what was bought and which page
 * started the purchase. Callers build the helper with a context, a page-from type and a buy type,
 * plus the quick-assessment beans when a result page needs them. getToActivity then takes the paid
 * order id, picks the outer branch by buy type and the inner branch by page type. Each branch
 * fetches price info and opens a result screen, refreshes or finishes the current Activity by
 * casting mContext, or starts another screen; combinations with no matching case do nothing.
 */
package com.rallevel.pettybourgeois.util;

import android.app.Activity;
import android.content.Context;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.activity.assess.PeopleBargainActivity;
import com.rallevel.pettybourgeois.activity.assess.first.FirstAssessReportDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.forecast.ForecastDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.InquirySheetImageActivity;
import com.rallevel.pettybourgeois.activity.assess.normal.AssessResultActivity;
import com.rallevel.pettybourgeois.activity.assess.quick.QuickAssessDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.quick.QuickAssessResultActivity;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.activity.my.company.BuySubAccountActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderDetailActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderSearchActivity;
import com.rallevel.pettybourgeois.activity.my.order.PreferentialRechargeActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.bean.AssessPropertyDetailBean;
import com.rallevel.pettybourgeois.bean.AssessResultBean;
import com.rallevel.pettybourgeois.bean.EvsCustomCityBean;
import com.rallevel.pettybourgeois.bean.QuickAssessResultBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;

/**
 * 购买成功 跳转的工具类
 */

public class PaySuccessUtils {

    // 快速评估 购买
    public static final int BUY_QUICK_ASSESS = 1;
    // 默认评估 购买
    public static final int BUY_DEFAULT_ASSESS = 2;
    // 人工议价议价 购买
    public static final int BUY_PEOPLE_BARGAIN = 3;
    // 询价单 购买
    public static final int BUY_INQUIRY = 4;
    // 住宅 评估单 购买
    public static final int BUY_INQUIRY_SHEET = 5;
    // 确认订单页面 购买
    public static final int BUY_ORDER = 6;
    // 重充值 购买
    public static final int RE_CHARGE = 7;
    // 预估单 购买
    public static final int BUY_FORECAST = 8;
    // 买初评报告
    public static final int BUY_FIRST_ASSESS_REPORT = 9;
    // 购买子账号数量
    public static final int BUY_SUB_ACCOUNT_NUM = 10;

    // 快速评估结果返回
    public static final int QUICK_ASSESS_TYPE = 1;
    // 默认档评估 结果页
    public static final int DEFAULT_ASSESS_TYPE = 2;
    // 询价单 主页
    public static final int INQUIRY_TYPE = 4;
    // 询价单详情 界面
    public static final int INQUIRY_DETAIL_TYPE = 21;
    // 评估单 主页
    public static final int INQUIRY_SHEET_TYPE = 5;
    // 评估单详情 界面
    public static final int INQUIRY_SHEET_DETAIL_TYPE = 8;
    // 订单列表确认页面
    public static final int ORDER_CONFIRM_TYPE = 6;
    // 订单列表详情 界面
    public static final int ORDER_DETAIL_TYPE = 7;
    // 订单列表 界面
    public static final int ORDER_LIST_ALL_TYPE = 9;
    /**
     * These are the order-list tab page types. In the BUY_ORDER, BUY_FORECAST and
     * BUY_FIRST_ASSESS_REPORT branches they map to notifyOrderData indexes: ORDER_LIST_ALL_TYPE
     * (9) to 0, WAIT_PAY (10) to 1, IN_ASSESS (11) to 2, WAIT_GOODS (12) to 3 and COMPLETED (13)
     * to 6. Page types share numbers with buy types, e.g. 9 is both ORDER_LIST_ALL_TYPE and
     * BUY_FIRST_ASSESS_REPORT, so the two constructor arguments must not be swapped.
     */
    public static final int ORDER_LIST_WAIT_PAY_TYPE = 10;
    public static final int ORDER_LIST_IN_ASSESS_TYPE = 11;
    public static final int ORDER_LIST_WAIT_GOODS_TYPE = 12;
    public static final int ORDER_LIST_COMPLETED_TYPE = 13;
    // 订单搜索 界面
    public static final int ORDER_SEARCH_TYPE = 14;
    // 重充值 返回的 界面
    public static final int RE_CHARGE_TYPE = 15;
    // 人工议价详情 界面
    public static final int PEOPLE_BARGAIN_TYPE_DETAIL = 16;
    // 人工议价快速评估结果界面
    public static final int PEOPLE_BARGAIN_TYPE_QUICK_ASSESS_RESULT = 17;
    // 人工议价默认评估结果界面
    public static final int PEOPLE_BARGAIN_TYPE_DEFAULT_ASSESS_RESULT = 18;
    // 预估单 主页
    public static final int FORECAST_TYPE = 19;
    // 初评报告的状况
    public static final int FIRST_ASSESS_REPORT_TYPE = 20;
    // 预估单 详情
    public static final int FORECAST_DETAIL_TYPE = 23;
    // 初评报告的详情界面
    public static final int FIRST_ASSESS_REPORT_DETAIL_TYPE = 22;
    // 子账号管理页面
    public static final int SUB_ACCOUNT_NUM_TYPE = 24;
    /**
     * The buy type selects the outer switch in getToActivity and the page-from type selects the
     * inner one. Both are set only by the constructors.
     */
    private int mBuyType;
    private int mPageFromType;

    /**
     * Besides starting screens, this context is cast in many branches to the Activity class of the
     * originating page. It must be that Activity, or the cast throws ClassCastException.
     */
    private Context mContext;
    // 快速评估 结果页面使用需要的价格等信息
    private EvsCustomCityBean.EvsCityDataBean mEvsCityDataBean;
    // 快速评估 结果页面使用需要的物业等信息
    private AssessPropertyDetailBean mPropertyDetailBean;

    /**
     * Holds the order id most recently passed to getToActivity.
     */
    private String orderId;

    /**
     * @param buyType 购买类型
     *                {@link #BUY_QUICK_ASSESS} {@link #BUY_DEFAULT_ASSESS} {@link #BUY_PEOPLE_BARGAIN}
     *                {@link #BUY_INQUIRY} {@link #BUY_INQUIRY_SHEET} {@link #BUY_ORDER}
     */
    public PaySuccessUtils(Context context, int fromJumpType, int buyType) {
        // This form leaves both quick-assessment beans null. With BUY_QUICK_ASSESS the price
        // callback then returns without opening the result screen, so the assessment result pages
        // need the five-argument form.
        mBuyType = buyType;
        mPageFromType = fromJumpType;
        mContext = context;
    }

    /**
     * @param mEvsCityDataBean 快速评估 结果页面使用需要的价格等信息
     * @param propertyDetailBean 快速评估 结果页面使用需要的物业等信息
     * @param buyType          购买 类型 {@link #BUY_DEFAULT_ASSESS}
     */
    public PaySuccessUtils(Context context, EvsCustomCityBean.EvsCityDataBean mEvsCityDataBean,
                           AssessPropertyDetailBean propertyDetailBean, int fromJumpType, int buyType) {
        // The DEFAULT_ASSESS_TYPE branch reads mEvsCityDataBean.CityCode with no null check, so
        // this constructor with a non-null city bean is the one to use for that page.
        mBuyType = buyType;
        mPageFromType = fromJumpType;
        mContext = context;
        mPropertyDetailBean = propertyDetailBean;
        this.mEvsCityDataBean = mEvsCityDataBean;
    }

    /**
     * 拿到 CurrentOrderId 跳转到对应的界面 以及请求对应的数据
     */
    private void getToActivity(final String currentOrderId) {

        orderId = currentOrderId;

        // A new OkGoUtils is created for each call; only the two assessment branches send requests
        // with it.
        final OkGoUtils okGoUtils = new OkGoUtils(mContext);

        switch (mBuyType) {
            // 购买 快速评估单
            case BUY_QUICK_ASSESS:
                // Only QUICK_ASSESS_TYPE is handled; any other page type leaves this buy type
                // without effect.
                switch (mPageFromType) {
                    // QUICK_ASSESS_TYPE 快速评估结果返回
                    case QUICK_ASSESS_TYPE:
                        // The paid order id is appended as the orderId query parameter, so the
                        // price info fetched belongs to this order.
                        String priceUrl = "http://api.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + currentOrderId;
                        okGoUtils.sendGetRequestUseHead(priceUrl, new MyOkGoCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // On a 401 the body is never parsed. The user gets a toast,
                                // ActivityController.finishAll runs, and only then does
                                // LoginActivity start.
                                if (401 == response.code()) {
                                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                                    ActivityController.finishAll();
                                    LoginActivity.actionStart(mContext);
                                } else {
                                    // The body is parsed into the quick result bean. A null from
                                    // the parser, or either constructor bean being null, ends the
                                    // callback with nothing shown.
                                    QuickAssessResultBean quickAssessResultBean =
                                            GsonUtil.parseBeanWithGson(response.body(), QuickAssessResultBean.class);
                                    if (quickAssessResultBean == null || mPropertyDetailBean == null || mEvsCityDataBean == null) {
                                        return;
                                    }
                                    // The result screen receives the parsed prices, the property
                                    // bean, and the city code and name taken from the city bean.
                                    QuickAssessResultActivity.actionStart(mContext,
                                            quickAssessResultBean, mPropertyDetailBean, mEvsCityDataBean.CityCode, mEvsCityDataBean.CityName);
                                }
                            }
                        });
                        break;
                }
                break;

            // 购买 默认档评估单
            case BUY_DEFAULT_ASSESS:
                switch (mPageFromType) {
                    // 默认档评估 结果页
                    case DEFAULT_ASSESS_TYPE:
                        String priceUrl = "http://api.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + currentOrderId;
                        okGoUtils.sendGetRequestUseHead(priceUrl, new MyOkGoCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (401 == response.code()) {
                                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                                    ActivityController.finishAll();
                                    LoginActivity.actionStart(mContext);
                                } else {
                                    // Unlike the quick path, the parsed bean goes to the result
                                    // screen without a null check, together with the property bean
                                    // and the city code.
                                    AssessResultBean assessResultBean =
                                            GsonUtil.parseBeanWithGson(response.body(), AssessResultBean.class);
                                    AssessResultActivity.actionStart(mContext, assessResultBean, mPropertyDetailBean,
                                            mEvsCityDataBean.CityCode);
                                }
                            }
                        });
                        break;
                }
                break;

            // 购买 人工议价
            case BUY_PEOPLE_BARGAIN:
                // Every case here casts mContext to PeopleBargainActivity and finishes it. The two
                // result-page cases first start the matching result screen by order id, while the
                // bargain screen is still alive, so the user lands on freshly loaded data.
                switch (mPageFromType) {
                    // 人工议价详情
                    case PEOPLE_BARGAIN_TYPE_DETAIL:
                        ((PeopleBargainActivity) mContext).finish();
                        break;

                    // 人工议价快速评估结果的页面 购买
                    case PEOPLE_BARGAIN_TYPE_QUICK_ASSESS_RESULT:
                        // 人工议价快速评估的 购买 这里需要 刷新 一下 快速评估的结果页面 的数据
                        QuickAssessDetailActivity.actionStart(mContext, currentOrderId);
                        ((PeopleBargainActivity) mContext).finish();
                        break;

                    // 人工议价默认评估结果的页面 购买
                    case PEOPLE_BARGAIN_TYPE_DEFAULT_ASSESS_RESULT:
                        // 人工议价默认评估的 购买 这里需要 刷新 一下 默认档评估的结果页面 的数据
                        AssessResultActivity.actionStart(mContext, currentOrderId);
                        ((PeopleBargainActivity) mContext).finish();
                        break;
                }
                break;

            // From the inquiry home page, the inquiry screen is finished and the order list is
            // started with the same context. From any order-list tab or search, the inquiry detail
            // for the paid order opens. From the detail page, that page reloads itself.
            case BUY_INQUIRY:
                switch (mPageFromType) {
                    // 询价单主页中 购买
                    case INQUIRY_TYPE:
                        ((InquiryActivity) mContext).finish();
                        // finish() only schedules the close, so the context is still usable to
                        // start MyOrderActivity right after it.
                        MyOrderActivity.actionStart(mContext);
                        break;

                    // 询价单订单列表
                    case ORDER_LIST_ALL_TYPE:
                    case ORDER_LIST_WAIT_PAY_TYPE:
                    case ORDER_LIST_IN_ASSESS_TYPE:
                    case ORDER_LIST_WAIT_GOODS_TYPE:
                    case ORDER_LIST_COMPLETED_TYPE:
                    // ORDER_SEARCH_TYPE is grouped with the tabs here, so a purchase from search
                    // also opens the detail screen rather than refreshing the search results.
                    case ORDER_SEARCH_TYPE:
                        // 询价单详情支付
                        InquiryDetailActivity.actionStart((Activity) mContext, currentOrderId);
                        break;

                    // 询价单详情界面 购买
                    case INQUIRY_DETAIL_TYPE:
                        ((InquiryDetailActivity) mContext).notifyInquiryDetailData();
                        // The detail page stays open and reloads its own data; no new screen
                        // starts.
                        break;
                }
                break;

            case BUY_INQUIRY_SHEET:
                // All eight listed page types fall through to one call, because the comment
                // between cases does not break the chain. Example: paying from ORDER_SEARCH_TYPE
                // (14) or INQUIRY_SHEET_DETAIL_TYPE (8) both open InquirySheetImageActivity for
                // the paid order with 1 as the third argument, and the cast requires an Activity
                // context.
                switch (mPageFromType) {
                    // 询价单订单列表
                    case INQUIRY_SHEET_TYPE:
                    case ORDER_LIST_ALL_TYPE:
                    case ORDER_LIST_WAIT_PAY_TYPE:
                    case ORDER_LIST_IN_ASSESS_TYPE:
                    case ORDER_LIST_WAIT_GOODS_TYPE:
                    case ORDER_LIST_COMPLETED_TYPE:
                    case ORDER_SEARCH_TYPE:
                        //  询价单支付
                    case INQUIRY_SHEET_DETAIL_TYPE:
                        InquirySheetImageActivity.actionStart((Activity) mContext, currentOrderId, 1);
                        break;
                }
                break;

            case BUY_ORDER:
                // Order-list tabs refresh MyOrderActivity in place using their tab index. The
                // confirm page opens the order list, and the detail and search pages refresh
                // themselves. Each cast needs mContext to be that page's Activity.
                switch (mPageFromType) {
                    case ORDER_LIST_ALL_TYPE:
                        // 订单列表支付全部类型
                        ((MyOrderActivity) mContext).notifyOrderData(0);
                        break;
                    case ORDER_LIST_WAIT_PAY_TYPE:
                        // 订单列表支付待支付
                        ((MyOrderActivity) mContext).notifyOrderData(1);
                        break;
                    case ORDER_LIST_IN_ASSESS_TYPE:
                        // 订单列表支付待评估
                        ((MyOrderActivity) mContext).notifyOrderData(2);
                        break;
                    case ORDER_LIST_WAIT_GOODS_TYPE:
                        // 订单列表支付待收货
                        ((MyOrderActivity) mContext).notifyOrderData(3);
                        break;
                    case ORDER_LIST_COMPLETED_TYPE:
                        // 订单列表支付已完成
                        ((MyOrderActivity) mContext).notifyOrderData(6);
                        break;

                    case ORDER_CONFIRM_TYPE:
                        //  订单确认页面的支付
                        MyOrderActivity.actionStart(mContext);
                        break;

                    case ORDER_DETAIL_TYPE:
                        // 订单详情页面的支付
                        ((OrderDetailActivity) mContext).notifyOrderData();
                        break;

                    case ORDER_SEARCH_TYPE:
                        //  订单搜索页面的支付
                        ((OrderSearchActivity) mContext).notifySearchData();
                        break;
                }
                break;

            case RE_CHARGE:
                // Only the recharge page is handled, and it is finished.
                switch (mPageFromType) {
                    case RE_CHARGE_TYPE:
                        ((PreferentialRechargeActivity) mContext).finish();
                        break;
                }
                break;

            case BUY_FORECAST:
                // Uses the same tab mapping as BUY_ORDER, plus the forecast home (opens the order
                // list) and forecast detail (reloads itself). ORDER_CONFIRM_TYPE and
                // ORDER_DETAIL_TYPE have no case here, so paying from them does nothing.
                switch (mPageFromType) {
                    case ORDER_LIST_ALL_TYPE:
                        // 订单列表支付全部类型
                        ((MyOrderActivity) mContext).notifyOrderData(0);
                        break;
                    case ORDER_LIST_WAIT_PAY_TYPE:
                        // 订单列表支付待支付
                        ((MyOrderActivity) mContext).notifyOrderData(1);
                        break;
                    case ORDER_LIST_IN_ASSESS_TYPE:
                        // 订单列表支付待评估
                        ((MyOrderActivity) mContext).notifyOrderData(2);
                        break;
                    case ORDER_LIST_WAIT_GOODS_TYPE:
                        // 订单列表支付待收货
                        ((MyOrderActivity) mContext).notifyOrderData(3);
                        break;
                    case ORDER_LIST_COMPLETED_TYPE:
                        // 订单列表支付已完成
                        ((MyOrderActivity) mContext).notifyOrderData(6);
                        break;
                    case ORDER_SEARCH_TYPE:
                        //  订单搜索页面的支付
                        ((OrderSearchActivity) mContext).notifySearchData();
                        break;
                    case FORECAST_TYPE:
                        // 预估单主页面 支付
                        MyOrderActivity.actionStart(mContext);
                        break;
                    case FORECAST_DETAIL_TYPE:
                        ((ForecastDetailActivity) mContext).notifyForecastData();
                        break;
                }
                break;

            // 买初评报告的
            case BUY_FIRST_ASSESS_REPORT:
                // Mirrors the forecast branch. Tabs refresh by index, search refreshes its
                // results, the report home opens the order list, and the detail page fetches its
                // data again.
                switch (mPageFromType) {
                    case ORDER_LIST_ALL_TYPE:
                        // 订单列表支付全部类型
                        ((MyOrderActivity) mContext).notifyOrderData(0);
                        break;
                    case ORDER_LIST_WAIT_PAY_TYPE:
                        // 订单列表支付待支付
                        ((MyOrderActivity) mContext).notifyOrderData(1);
                        break;
                    case ORDER_LIST_IN_ASSESS_TYPE:
                        // 订单列表支付待评估
                        ((MyOrderActivity) mContext).notifyOrderData(2);
                        break;
                    case ORDER_LIST_WAIT_GOODS_TYPE:
                        // 订单列表支付待收货
                        ((MyOrderActivity) mContext).notifyOrderData(3);
                        break;
                    case ORDER_LIST_COMPLETED_TYPE:
                        // 订单列表支付已完成
                        ((MyOrderActivity) mContext).notifyOrderData(6);
                        break;

                    case FIRST_ASSESS_REPORT_TYPE:
                        // 初评报告主页面 支付
                        MyOrderActivity.actionStart(mContext);
                        break;

                    case FIRST_ASSESS_REPORT_DETAIL_TYPE:
                        ((FirstAssessReportDetailActivity) mContext).getFirstAssessReportDetailData();
                        break;

                    case ORDER_SEARCH_TYPE:
                        //  订单搜索页面的支付
                        ((OrderSearchActivity) mContext).notifySearchData();
                        break;
                }
                break;

            case BUY_SUB_ACCOUNT_NUM:
                // Only the sub-account page is handled, and it is finished.
                switch (mPageFromType) {
                    case SUB_ACCOUNT_NUM_TYPE:
                        ((BuySubAccountActivity) mContext).finish();
                        break;
                }
                break;

        }

    }
}
