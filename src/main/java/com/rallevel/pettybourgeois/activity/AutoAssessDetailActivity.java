/*
 * Shows the detail of one automatic-assessment order, looked up by order id. It covers property
 * facts, a city price trend chart, the assessed prices, payment and bargaining sections, and up to
 * four action buttons labelled by the server. After a two-second timer behind a progress dialog,
 * getAutoAssessDetail posts the id, parses the reply into NewDetail and stores it in
 * newAutoAssessDeail. setdetail then fills every text view, draws the trend, switches sections by
 * order state and lays out the buttons. Button callbacks and results returned under request code
 * 20 set RESULT_OK for the caller and then either finish or reload the same order. The chart
 * helpers must run as initChart, setXAxis, getLineData, because only initChart assigns the axis
 * fields.
 */
package com.rallevel.pettybourgeois.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.BaseChangeActivity;
import com.rallevel.pettybourgeois.bean.BaseMsg;
import com.rallevel.pettybourgeois.bean.NewDetail;
import com.rallevel.pettybourgeois.bean.PropPeripheryMatchBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.ButtonUtils;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.StringUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.MyMarkerView;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The screen keeps one fixed view tree and only changes text and visibility on each load, so a
 * reload shows whatever the new state sets on top of what the previous load or the layout left
 * behind.
 */
public class AutoAssessDetailActivity extends BaseChangeActivity {

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_end)
    TextView tvTitleEnd;
    @BindView(R.id.lc_trend_chart)
    LineChart lcTrendChart;
    @BindView(R.id.tv_trend_tips)
    TextView tvTrendTips;
    @BindView(R.id.tv_tips)
    View tvTips;
    @BindView(R.id.cl_order_property)
    ConstraintLayout clOrderProperty;
    @BindView(R.id.cl_property_infor)
    ConstraintLayout clPropertyInfor;
    @BindView(R.id.cl_property_trend)
    ConstraintLayout clPropertyTrend;
    @BindView(R.id.cl_place_infor)
    ConstraintLayout clPlaceInfor;
    @BindView(R.id.tv_avg_price)
    TextView tvAvgPrice;
    @BindView(R.id.tv_result_last_month)
    TextView tvResultLastMonth;
    @BindView(R.id.tv_contrast)
    TextView tvContrast;
    @BindView(R.id.tv_build_area)
    TextView tvBuildArea;
    @BindView(R.id.tv_completion_date)
    TextView tvCompletionDate;
    @BindView(R.id.tv_property_count)
    TextView tvPropertyCount;
    @BindView(R.id.tv_plot_ratio)
    TextView tvPlotRatio;
    @BindView(R.id.tv_car_park_count)
    TextView tvCarParkCount;
    @BindView(R.id.tv_property_costs)
    TextView tvPropertyCosts;
    @BindView(R.id.tv_green_rate)
    TextView tvGreenRate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_order_statuse)
    ImageView ivOrderStatuse;
    @BindView(R.id.tv_order_statuse)
    TextView tvOrderStatuse;
    @BindView(R.id.tv_order_property)
    TextView tvOrderProperty;
    @BindView(R.id.v_div)
    View vDiv;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_sale_tips)
    TextView tvSaleTips;
    @BindView(R.id.v_div1)
    View vDiv1;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_price_tips)
    TextView tvOrderPriceTips;
    @BindView(R.id.v_div2)
    View vDiv2;
    @BindView(R.id.v_div3)
    View vDiv3;
    @BindView(R.id.tv_pay_all)
    TextView tvPayAll;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_pay_all_tips)
    TextView tvPayAllTips;
    @BindView(R.id.tv_pay_counter)
    TextView tvPayCounter;
    @BindView(R.id.tv_pay_counter_tips)
    TextView tvPayCounterTips;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_time_tips)
    TextView tvPayTimeTips;
    @BindView(R.id.cl_payInfor)
    ConstraintLayout clPayInfor;
    @BindView(R.id.tv_assess_total)
    TextView tvAssessTotal;
    @BindView(R.id.tv_assess_total_tips)
    TextView tvAssessTotalTips;
    @BindView(R.id.tv_assess_unit)
    TextView tvAssessUnit;
    @BindView(R.id.tv_assess_unit_tips)
    TextView tvAssessUnitTips;
    @BindView(R.id.tv_latest_price)
    TextView tvLatestPrice;
    @BindView(R.id.tv_latest_price_tips)
    TextView tvLatestPriceTips;
    @BindView(R.id.tv_cal_price)
    TextView tvCalPrice;
    @BindView(R.id.tv_cal_price_tips)
    TextView tvCalPriceTips;
    @BindView(R.id.v_div5)
    View vDiv5;
    @BindView(R.id.tv_cancle_time)
    TextView tvCancleTime;
    @BindView(R.id.tv_cancle_time_tips)
    TextView tvCancleTimeTips;
    @BindView(R.id.tv_assess_pay_tips)
    TextView tvAssessPayTips;
    @BindView(R.id.v_div6)
    View vDiv6;
    @BindView(R.id.tv_expected_result)
    TextView tvExpectedResult;
    @BindView(R.id.tv_expected_result_tips)
    TextView tvExpectedResultTips;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.tv_refuse_reason_tips)
    TextView tvRefuseReasonTips;
    @BindView(R.id.tv_bargin_reason)
    TextView tvBarginReason;
    @BindView(R.id.tv_bargin_reason_tips)
    TextView tvBarginReasonTips;
    @BindView(R.id.tv_expected_unit)
    TextView tvExpectedUnit;
    @BindView(R.id.tv_expected_unit_tips)
    TextView tvExpectedUnitTips;
    @BindView(R.id.tv_expected_price)
    TextView tvExpectedPrice;
    @BindView(R.id.tv_expected_price_tips)
    TextView tvExpectedPriceTips;
    @BindView(R.id.v_div7)
    View vDiv7;
    @BindView(R.id.tv_bargin_price)
    TextView tvBarginPrice;
    @BindView(R.id.tv_bargin_price_tips)
    TextView tvBarginPriceTips;
    @BindView(R.id.v_div8)
    View vDiv8;
    @BindView(R.id.tv_bargin_pay_all)
    TextView tvBarginPayAll;
    @BindView(R.id.tv_bargin_pay_all_tips)
    TextView tvBarginPayAllTips;
    @BindView(R.id.tv_bargin_pay_counter)
    TextView tvBarginPayCounter;
    @BindView(R.id.tv_bargin_pay_counter_tips)
    TextView tvBarginPayCounterTips;
    @BindView(R.id.tv_bargin_order_price)
    TextView tvBarginOrderPrice;
    @BindView(R.id.tv_bargin_order_price_tips)
    TextView tvBarginOrderPriceTips;
    @BindView(R.id.tv_bargin_pay_time)
    TextView tvBarginPayTime;
    @BindView(R.id.tv_bargin_pay_time_tips)
    TextView tvBarginPayTimeTips;
    /**
     * Bargain payment info container: the state switch shows it only in state 59, hides it in
     * states 52 and 58, and category 1 hides it too.
     */
    @BindView(R.id.cl_payInfor1)
    ConstraintLayout clBarginPayinfor;
    @BindView(R.id.tv_bargin_sale)
    TextView tvBarginSale;
    @BindView(R.id.tv_bargin_sale_tips)
    TextView tvBarginSaleTips;
    @BindView(R.id.tv_bargin_latest_price)
    TextView tvBarginLatestPrice;
    @BindView(R.id.tv_bargin_latest_price_tips)
    TextView tvBarginLatestPriceTips;
    @BindView(R.id.tv_bargin_pay_tips)
    TextView tvBarginPayTips;
    /**
     * Collapsible bargain payment section, toggled by tvBarginPayTips. States 52, 58 and 59 show
     * it; state 40 hides it; state 59 hides it again when the order base is missing or not marked
     * visible.
     */
    @BindView(R.id.cl_bargin_payInfor)
    ConstraintLayout clBargin;
    TextView tvBarginTips;
    TextView tvPayTips;
    TextView tvPropertyTips;
    /**
     * Last detail stored by a successful request, null until the first reply arrives. The state
     * switch, the full-name click and every ButtonUtils call read it, so all of them act on the
     * most recently stored order.
     */
    private NewDetail newAutoAssessDeail;
    /**
     * Chart axes captured by initChart; they stay null until a trend with at least one city price
     * has been drawn, so setXAxis must never run before initChart.
     */
    private YAxis leftAxis;
    private XAxis xAxis;
    /**
     * Order id read from the launching intent; it is the only key sent with the detail request.
     */
    private String orderId;
    @BindView(R.id.cl_full_name)
    ConstraintLayout clFullName;
    @BindView(R.id.tv_full_name)
    TextView tvFullName;
    /**
     * Handle of the start-up delay timer, kept so onDestroy can stop it if the screen closes
     * before the timer ends.
     */
    private Disposable timeDisposable;
    @BindView(R.id.tv_order_property1)
    TextView tv_order_property1;
    /**
     * Assessment payment section, toggled by tvAssessPayTips. Every state handled by the switch
     * makes it visible again, so a reload also re-expands it.
     */
    @BindView(R.id.cl_auto)
    ConstraintLayout clAuto;
    @BindView(R.id.cl_bargin_infor)
    ConstraintLayout clBarginInfor;
    @BindView(R.id.tv_act_quick_assess_result_buy_assess_report)
    TextView tvActQuickAssessResultBuyAssessReport;
    @BindView(R.id.ll_act_quick_assess_result_buy_inquiry_sheet)
    TextView llActQuickAssessResultBuyInquirySheet;
    @BindView(R.id.tv_act_quick_assess_result_manual_bargaining)
    TextView tvActQuickAssessResultManualBargaining;
    @BindView(R.id.tv_bug_prove_assess_report)
    TextView tvPrAssReport;
    @BindView(R.id.ll_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.sl_bottom)
    HorizontalScrollView slBottom;
    /**
     * Category passed by actionStart. The value 1 makes setdetail fall back to a property-only
     * layout; any other value, including the default 0 when the extra is absent, keeps the
     * state-driven layout.
     */
    private int comeFrom;


    /**
     * Starts this screen for a result with request code 20, the same code onActivityResult checks.
     * A screen launched this way from here that ends with RESULT_OK therefore makes this one
     * reload and report RESULT_OK to its own caller.
     */
    public static void actionStart(Activity activity, String orderId,int orderCategory) {
        Intent intent = new Intent(activity, AutoAssessDetailActivity.class);
        intent.putExtra("orderid", orderId);
        intent.putExtra("OrderCategory", orderCategory);
        activity.startActivityForResult(intent, 20);

    }


    @Override
    protected int layoutId() {
        return R.layout.activity_auto_assess_detail;
    }


    @Override
    protected void initView() {
        // Fixed title; nothing in the loaded data changes it.
        tvTitle.setText("自动估价");
    }

    @Override
    protected void init() {
        // Both extras are read again on every call, so onNewIntent can reuse this method after
        // replacing the intent.
        orderId = getIntent().getStringExtra("orderid");
        comeFrom = getIntent().getIntExtra("OrderCategory", 0);
        // Without an id there is nothing to fetch, so a toast is shown and the screen backs out
        // instead of starting the timer.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.showToast(this, "未查询到任何订单相关信息！");
            onBackPressed();
        } else {
            // The fetch is deliberately delayed: the dialog appears when the timer is subscribed,
            // and the request is started only from doFinally after the two seconds have passed.
            timeDisposable = Observable.timer(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showProgressDialog(AutoAssessDetailActivity.this);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())//完成后在主线程更新UI
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            hideProgressDialog();
                            // The request starts only after the dialog opened here has been
                            // hidden.
                            getAutoAssessDetail();
                        }
                    })
                    .subscribe(new Consumer<Long>() {
                        // The emitted timer value carries no meaning; only the end of the timer
                        // matters, through doFinally.
                        @Override
                        public void accept(Long aLong) throws Exception {

                        }
                    });
        }
    }

    private void getAutoAssessDetail() {
        // Posts with the order id as a query parameter and no body parameters. Every successful
        // reply overwrites newAutoAssessDeail before anything is drawn.
        mOkGoUtils.sendPostRequest("http://www.appserver.example:30006/api/v1/Order/GetUserOrderDetails?orderId=" + orderId, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                newAutoAssessDeail = GsonUtil.parseBeanWithGson(response.body(), NewDetail.class);
                // A null parse result is still stored in the field but is not drawn, so the views
                // keep the previous order's content while the cached detail becomes null.
                if (newAutoAssessDeail != null) {
                    setdetail(newAutoAssessDeail);
                }
            }
        });
    }

    /**
     * Fills every section from one detail object. Order matters: text is written first, then
     * setTrend, then doVisibleForOrderDetail and showBottomButton decide visibility, and the
     * category 1 block runs last so its hiding wins over both.
     */
    private void setdetail(NewDetail deail) {
        if (deail != null) {
            // Property facts come first; they depend only on getOrderHouses and the address.
            setPropertyInofr(deail);
            // The full name is written into three views: two alternative property headings and the
            // full-name row that opens the property report.
            tvOrderProperty.setText(deail.getFullName());
            tv_order_property1.setText(deail.getFullName());
            tvFullName.setText(TextUtils.isEmpty(deail.getFullName()) ? "" : deail.getFullName());
            // Assessed unit and total prices are built through StringUtils from the
            // formatMoneyNumber text plus a unit suffix, both with the same 0.71 proportion
            // setting.
            StringUtils.getBuilder("" + PriceUtil.formatMoneyNumber(deail.getAssessUnitPrice())).append("元/㎡").setProportion(0.71f).into(tvAssessUnit);
            StringUtils.getBuilder("" + PriceUtil.formatMoneyNumber(deail.getAssessTotalPrice())).append("元").setProportion(0.71f).into(tvAssessTotal);
            // Each string field that is null or empty is replaced by an empty string before it is
            // shown.
            tvExpectedResult.setText(TextUtils.isEmpty(deail.getBargainResult()) ? "" : deail.getBargainResult());
            tvBarginReason.setText(TextUtils.isEmpty(deail.getBargainReason()) ? "" : deail.getBargainReason());
            tvRefuseReason.setText(TextUtils.isEmpty(deail.getBargainRefuse()) ? "" : deail.getBargainRefuse());
            tvPayTime.setText(TextUtils.isEmpty(deail.getPayOrdertime()) ? "" : deail.getPayOrdertime());
            tvPayCounter.setText(TextUtils.isEmpty(deail.getPayCodeString()) ? "" : deail.getPayCodeString());
            tvCancleTime.setText(TextUtils.isEmpty(deail.getCancleOrderTime()) ? "" :
                    deail.getCancleOrderTime() + "");
            // The standard price fills both the order price row and the latest price row, and the
            // pay total fills both the paid amount row and the calculated price row.
            StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(deail.getStandardPrice())).
                    setFontFamily("serif").into(tvOrderPrice);
            StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(deail.getPayTotalPrice())).
                    setFontFamily("serif").into(tvPayAll);
            StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(deail.getStandardPrice())).
                    setFontFamily("serif").into(tvLatestPrice);
            // Discount row: the special-offer label plus one space when a label exists, then a
            // minus sign, the yuan sign and the formatted discount. With no label, only the signed
            // amount remains.
            StringUtils.getBuilder(!TextUtils.isEmpty(deail.getSpecialOffers()) ? deail.getSpecialOffers() + " " : "")
                    .append("-¥ " + PriceUtil.format2FloatNumber(deail.getOrderDiscount())).
                    setFontFamily("serif").into(tvSale);
            StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(deail.getPayTotalPrice())).
                    setFontFamily("serif").into(tvCalPrice);

            // The bargain payment rows are written only when getOrderBase is present; otherwise
            // they keep the text they had before.
            NewDetail.OrderBase bargainedPayOrderDetailsInfo = deail.getOrderBase();
            if (bargainedPayOrderDetailsInfo != null) {
                tvBarginPayTime.setText(TextUtils.isEmpty(bargainedPayOrderDetailsInfo.getBargainPayOrdertime()) ? "" :
                        bargainedPayOrderDetailsInfo.getBargainPayOrdertime());
                tvBarginPayCounter.setText(TextUtils.isEmpty(bargainedPayOrderDetailsInfo.getBaeGainPayCodeString()) ? "" :
                        bargainedPayOrderDetailsInfo.getBaeGainPayCodeString());
                // One bargain total feeds the bargain order price, paid amount, latest price and
                // final price rows alike.
                StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(bargainedPayOrderDetailsInfo.getBargainOrderTotalPrice())).
                        setFontFamily("serif").into(tvBarginOrderPrice);
                StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(bargainedPayOrderDetailsInfo.getBargainOrderTotalPrice())).
                        setFontFamily("serif").into(tvBarginPayAll);
                StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(bargainedPayOrderDetailsInfo.getBargainOrderTotalPrice())).
                        setFontFamily("serif").into(tvBarginLatestPrice);
                // The bargain discount uses the same label-plus-signed-amount pattern as the
                // assessment discount.
                StringUtils.getBuilder(!TextUtils.isEmpty(bargainedPayOrderDetailsInfo.getBargainSpecialOffers()) ? bargainedPayOrderDetailsInfo.getBargainSpecialOffers() + " " : "")
                        .append("-¥ " + PriceUtil.format2FloatNumber(bargainedPayOrderDetailsInfo.getBargainOrderDiscount())).
                        setFontFamily("serif").into(tvBarginSale);
                StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(bargainedPayOrderDetailsInfo.getBargainOrderTotalPrice())).
                        setFontFamily("serif").into(tvBarginPrice);
            }

            // A missing order code or creation time leaves just the bare label, without the colon.
            tvOrderId.setText(TextUtils.isEmpty(deail.getOrderCode()) ? "订单编号" :
                    "订单编号：" + deail.getOrderCode());
            tvOrderCreateTime.setText(TextUtils.isEmpty(deail.getCreateOrderTime()) ? "下单时间" :
                    "下单时间：" + deail.getCreateOrderTime());
            // The trend section and chart come from getOrderHousesPrice; a null trend leaves those
            // views untouched.
            setTrend(deail.getOrderHousesPrice());
            doVisibleForOrderDetail(deail);
            showBottomButton(deail);
            // Category 1 forces a property-only view. The status header, full-name row, payment,
            // bargaining, trend, place info and button sections are hidden, and tv_order_property1
            // replaces tvOrderProperty as the heading.
            if (comeFrom ==1){
                ivOrderStatuse.setVisibility(View.GONE);
                tvOrderStatuse.setVisibility(View.GONE);
                tv_order_property1.setVisibility(View.VISIBLE);
                tvOrderProperty.setVisibility(View.GONE);
                clFullName.setVisibility(View.GONE);
                clBarginPayinfor.setVisibility(View.GONE);
                clPropertyInfor.setVisibility(View.VISIBLE);
                clPropertyTrend.setVisibility(View.GONE);
                clPayInfor.setVisibility(View.GONE);
                clPlaceInfor.setVisibility(View.GONE);
                slBottom.setVisibility(View.GONE);
                clBarginInfor.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes each building fact with its label. Numeric fields equal to zero show an empty value,
     * except the car-park count, which prints 0 with its unit. If the house info is null, none of
     * these labels, the address included, are touched.
     */
    private void setPropertyInofr(NewDetail deail) {
        PropPeripheryMatchBean.CInfoBean cInfoBean = deail.getOrderHouses();
        if (cInfoBean != null) {
            // The build area is printed as returned, with no zero check.
            tvBuildArea.setText("建筑面积：" +cInfoBean.getTotalBuildArea() + "㎡");
            // The build date is a string and gets the year suffix only when it is not empty.
            tvCompletionDate.setText("竣工日期：" + (TextUtils.isEmpty(cInfoBean.BuildDate) ? "" : cInfoBean.BuildDate + "年"));
            tvPropertyCount.setText("总套数：" + (cInfoBean.Total == 0 ? "" : cInfoBean.Total + "套"));
            tvPlotRatio.setText("容积率：" + (cInfoBean.VolumeRate == 0 ? "" : cInfoBean.VolumeRate));
            tvCarParkCount.setText("车位数：" + (cInfoBean.CarPark == 0 ? "0个" : cInfoBean.CarPark + "个"));
            // A non-zero management fee is passed through formatMoneyNumber and followed by a
            // per-square-metre unit.
            tvPropertyCosts.setText("物业费：" + (cInfoBean.ManagementFee == 0 ? "" : PriceUtil.formatMoneyNumber(cInfoBean.ManagementFee) + "元/m²"));
            // The green rate is multiplied by 100.0 and concatenated as a double, so a stored 0.5
            // reads as 50.0 followed by a percent sign.
            tvGreenRate.setText("绿化率：" + (cInfoBean.GreenRate == 0 ? "" : (cInfoBean.GreenRate * 100.0) + "%"));
            // The address label is always written inside this block; the address itself is
            // appended only when it is not empty.
            tvAddress.setText(!TextUtils.isEmpty(deail.getAddress()) ? "物业地址：" + deail.getAddress() : "物业地址：");


        }
    }

    // 按返回的按钮文字数量显示底部按钮
    private void showBottomButton(NewDetail deail) {
        // Labels come from getShowButtonList in list order. The first four fill the four fixed
        // buttons in turn, and any entries beyond the fourth are not shown.
        if (deail != null) {
            List<String> showButtonList = deail.getShowButtonList();
            // With at least one label, the scroller is shown and scrolled to its right end before
            // the buttons are set.
            if (showButtonList != null && showButtonList.size() > 0) {
                slBottom.setVisibility(View.VISIBLE);
                slBottom.fullScroll(View.FOCUS_RIGHT);
                // Unused slots become INVISIBLE rather than GONE, so they keep their width in the
                // row. For example, two labels show the first two buttons and leave two blank
                // slots after them.
                if (showButtonList.size() == 1) {
                    tvActQuickAssessResultBuyAssessReport.setVisibility(View.VISIBLE);
                    tvActQuickAssessResultBuyAssessReport.setText(showButtonList.get(0));
                    llActQuickAssessResultBuyInquirySheet.setVisibility(View.INVISIBLE);
                    tvActQuickAssessResultManualBargaining.setVisibility(View.INVISIBLE);
                    tvPrAssReport.setVisibility(View.INVISIBLE);
                } else if (showButtonList.size() == 2) {
                    tvActQuickAssessResultBuyAssessReport.setVisibility(View.VISIBLE);
                    tvActQuickAssessResultBuyAssessReport.setText(showButtonList.get(0));
                    llActQuickAssessResultBuyInquirySheet.setVisibility(View.VISIBLE);
                    llActQuickAssessResultBuyInquirySheet.setText(showButtonList.get(1));
                    tvActQuickAssessResultManualBargaining.setVisibility(View.INVISIBLE);
                    tvPrAssReport.setVisibility(View.INVISIBLE);
                } else if (showButtonList.size() == 3) {
                    tvActQuickAssessResultBuyAssessReport.setVisibility(View.VISIBLE);
                    tvActQuickAssessResultBuyAssessReport.setText(showButtonList.get(0));
                    llActQuickAssessResultBuyInquirySheet.setVisibility(View.VISIBLE);
                    llActQuickAssessResultBuyInquirySheet.setText(showButtonList.get(1));
                    tvActQuickAssessResultManualBargaining.setVisibility(View.VISIBLE);
                    tvActQuickAssessResultManualBargaining.setText(showButtonList.get(2));
                    tvPrAssReport.setVisibility(View.INVISIBLE);
                } else if (showButtonList.size() > 3) {
                    tvActQuickAssessResultBuyAssessReport.setVisibility(View.VISIBLE);
                    tvActQuickAssessResultBuyAssessReport.setText(showButtonList.get(0));
                    llActQuickAssessResultBuyInquirySheet.setVisibility(View.VISIBLE);
                    llActQuickAssessResultBuyInquirySheet.setText(showButtonList.get(1));
                    tvActQuickAssessResultManualBargaining.setVisibility(View.VISIBLE);
                    tvActQuickAssessResultManualBargaining.setText(showButtonList.get(2));
                    tvPrAssReport.setVisibility(View.VISIBLE);
                    tvPrAssReport.setText(showButtonList.get(3));
                }
                // Focus moves to the first button once the labels are in place.
                tvActQuickAssessResultBuyAssessReport.setFocusable(true);
                tvActQuickAssessResultBuyAssessReport.setFocusableInTouchMode(true);
                tvActQuickAssessResultBuyAssessReport.requestFocus();
            } else {
                // A null or empty list hides all four buttons and the scroller with GONE, so the
                // bar takes no space.
                tvActQuickAssessResultBuyAssessReport.setVisibility(View.GONE);
                llActQuickAssessResultBuyInquirySheet.setVisibility(View.GONE);
                tvActQuickAssessResultManualBargaining.setVisibility(View.GONE);
                tvPrAssReport.setVisibility(View.GONE);
                slBottom.setVisibility(View.GONE);
            }
        }
    }

    // 订单状态 15:待支付 40:已完成 41:已取消 50:议价结果已出 52:议价中 58:待谈价 59:已出谈价结果
    private void doVisibleForOrderDetail(NewDetail newDetail) {
        // Each handled state sets the status icon and message, then rewrites section visibility. A
        // state with no case here leaves every view as the layout or an earlier load left it. Some
        // views are set twice in one case and the later call decides; in state 40, for example,
        // the assessment pay block is hidden and then shown, so it ends up visible.
        if (newDetail != null) {
            int orderState = newDetail.getOrderStat();
            switch (orderState) {
                // Awaiting payment: the full-name row and the assessment block are shown, while
                // the property, trend, bargaining, pay time, pay code and cancel-time rows are
                // hidden.
                case 15://待支付
                    ivOrderStatuse.setImageResource(R.mipmap.wait_pay);
                    tvOrderStatuse.setText("请尽快完成支付！");
                    clFullName.setVisibility(View.VISIBLE);
                    clOrderProperty.setVisibility(View.GONE);
                    clBarginInfor.setVisibility(View.GONE);
                    clPropertyInfor.setVisibility(View.GONE);
                    clPropertyTrend.setVisibility(View.GONE);
                    clAuto.setVisibility(View.VISIBLE);
                    clAssessPayinfor.setVisibility(View.GONE);
                    vDiv5.setVisibility(View.VISIBLE);
                    tvCancleTimeTips.setVisibility(View.GONE);
                    tvCancleTime.setVisibility(View.GONE);
                    tvPayTimeTips.setVisibility(View.GONE);
                    tvPayTime.setVisibility(View.GONE);
                    tvPayCounterTips.setVisibility(View.GONE);
                    tvPayCounter.setVisibility(View.GONE);
                    break;
                // Cancelled: the same layout as awaiting payment, except that the cancel time and
                // its label are shown.
                case 41://已取消
                    ivOrderStatuse.setImageResource(R.mipmap.icon_order_cancel);
                    tvOrderStatuse.setText("订单已取消，感谢使用小资家！");
                    clFullName.setVisibility(View.VISIBLE);
                    clOrderProperty.setVisibility(View.GONE);
                    clBarginInfor.setVisibility(View.GONE);
                    clPropertyInfor.setVisibility(View.GONE);
                    clPropertyTrend.setVisibility(View.GONE);
                    clAuto.setVisibility(View.VISIBLE);
                    clAssessPayinfor.setVisibility(View.GONE);
                    vDiv5.setVisibility(View.VISIBLE);
                    tvCancleTimeTips.setVisibility(View.VISIBLE);
                    tvCancleTime.setVisibility(View.VISIBLE);
                    tvPayTimeTips.setVisibility(View.GONE);
                    tvPayTime.setVisibility(View.GONE);
                    tvPayCounterTips.setVisibility(View.GONE);
                    tvPayCounter.setVisibility(View.GONE);
                    break;
                // Completed: property, trend and the assessment payment block are shown with the
                // pay time and pay code rows. The bargain payment section, its toggle and its
                // dividers stay hidden.
                case 40://已完成
                    ivOrderStatuse.setImageResource(R.mipmap.icon_completed);
                    tvOrderStatuse.setText("订单已完成，感谢使用小资家！");
                    clOrderProperty.setVisibility(View.VISIBLE);
                    clBarginInfor.setVisibility(View.GONE);
                    clPropertyInfor.setVisibility(View.VISIBLE);
                    clPropertyTrend.setVisibility(View.VISIBLE);
                    clAuto.setVisibility(View.VISIBLE);
                    clAssessPayinfor.setVisibility(View.GONE);
                    vDiv5.setVisibility(View.VISIBLE);
                    tvCancleTimeTips.setVisibility(View.GONE);
                    tvCancleTime.setVisibility(View.GONE);
                    tvPayTimeTips.setVisibility(View.VISIBLE);
                    tvPayTime.setVisibility(View.VISIBLE);
                    tvPayCounterTips.setVisibility(View.VISIBLE);
                    tvPayCounter.setVisibility(View.VISIBLE);
                    clAssessPayinfor.setVisibility(View.VISIBLE);
                    vDiv7.setVisibility(View.GONE);
                    tvBarginPayTips.setVisibility(View.GONE);
                    vDiv8.setVisibility(View.GONE);
                    clBargin.setVisibility(View.GONE);
                    break;
                // Bargaining in progress: the bargain reason is shown and the result and refusal
                // rows are hidden. The value rows are labelled as expected values and filled from
                // the expected total and unit price. The bargain pay rows are made visible, but
                // their container clBarginPayinfor stays hidden.
                case 52://议价中
                    ivOrderStatuse.setImageResource(R.mipmap.bargaining);
                    tvOrderStatuse.setText("您的物业正在议价中，请您耐心等候！");
                    clOrderProperty.setVisibility(View.VISIBLE);
                    clBarginInfor.setVisibility(View.VISIBLE);
                    clPropertyInfor.setVisibility(View.VISIBLE);
                    clPropertyTrend.setVisibility(View.VISIBLE);
                    clAuto.setVisibility(View.VISIBLE);
                    clAssessPayinfor.setVisibility(View.GONE);
                    vDiv5.setVisibility(View.VISIBLE);
                    tvCancleTimeTips.setVisibility(View.GONE);
                    tvCancleTime.setVisibility(View.GONE);
                    tvPayTimeTips.setVisibility(View.VISIBLE);
                    tvPayTime.setVisibility(View.VISIBLE);
                    tvPayCounterTips.setVisibility(View.VISIBLE);
                    tvPayCounter.setVisibility(View.VISIBLE);
                    clAssessPayinfor.setVisibility(View.VISIBLE);
                    tvBarginReasonTips.setVisibility(View.VISIBLE);
                    tvBarginReason.setVisibility(View.VISIBLE);
                    tvExpectedResult.setVisibility(View.GONE);
                    tvExpectedResultTips.setVisibility(View.GONE);
                    tvRefuseReasonTips.setVisibility(View.GONE);
                    tvRefuseReason.setVisibility(View.GONE);
                    tvExpectedUnitTips.setText("期望单价");
                    tvExpectedPriceTips.setText("期望总值");
                    vDiv7.setVisibility(View.VISIBLE);
                    tvBarginPayTips.setVisibility(View.VISIBLE);
                    vDiv8.setVisibility(View.VISIBLE);
                    clBargin.setVisibility(View.VISIBLE);
                    tvBarginPayTimeTips.setVisibility(View.VISIBLE);
                    tvBarginPayTime.setVisibility(View.VISIBLE);
                    tvBarginPayCounterTips.setVisibility(View.VISIBLE);
                    tvBarginPayCounter.setVisibility(View.VISIBLE);
                    clBarginPayinfor.setVisibility(View.GONE);
                    vDiv5.setVisibility(View.VISIBLE);
                    tvAssessPayTips.setVisibility(View.VISIBLE);
                    vDiv6.setVisibility(View.VISIBLE);
                    // These read the field newAutoAssessDeail rather than the parameter; setdetail
                    // is only ever called with that field, so both refer to the same object.
                    tvExpectedPrice.setText(PriceUtil.formatMoneyNumber(newAutoAssessDeail.getExpectTotalPrice()) + "元");
                    tvExpectedUnit.setText(PriceUtil.formatMoneyNumber(newAutoAssessDeail.getExpectUnitPrice()) + "元/㎡");
                    break;
                // Awaiting negotiation: the same as state 52, except that the bargain pay time and
                // pay code rows are hidden.
                case 58://待谈价
                    ivOrderStatuse.setImageResource(R.mipmap.wait_bargain);
                    tvOrderStatuse.setText("您的物业正在申请议价，请尽快完成支付！");
                    clOrderProperty.setVisibility(View.VISIBLE);
                    clBarginInfor.setVisibility(View.VISIBLE);
                    clPropertyInfor.setVisibility(View.VISIBLE);
                    clPropertyTrend.setVisibility(View.VISIBLE);
                    clAuto.setVisibility(View.VISIBLE);
                    clAssessPayinfor.setVisibility(View.GONE);
                    vDiv5.setVisibility(View.VISIBLE);
                    tvCancleTimeTips.setVisibility(View.GONE);
                    tvCancleTime.setVisibility(View.GONE);
                    tvPayTimeTips.setVisibility(View.VISIBLE);
                    tvPayTime.setVisibility(View.VISIBLE);
                    tvPayCounterTips.setVisibility(View.VISIBLE);
                    tvPayCounter.setVisibility(View.VISIBLE);
                    clAssessPayinfor.setVisibility(View.VISIBLE);
                    tvBarginReasonTips.setVisibility(View.VISIBLE);
                    tvBarginReason.setVisibility(View.VISIBLE);
                    tvExpectedResult.setVisibility(View.GONE);
                    tvExpectedResultTips.setVisibility(View.GONE);
                    tvRefuseReasonTips.setVisibility(View.GONE);
                    tvRefuseReason.setVisibility(View.GONE);
                    tvExpectedUnitTips.setText("期望单价");
                    tvExpectedPriceTips.setText("期望总值");
                    vDiv7.setVisibility(View.VISIBLE);
                    tvBarginPayTips.setVisibility(View.VISIBLE);
                    vDiv8.setVisibility(View.VISIBLE);
                    clBargin.setVisibility(View.VISIBLE);
                    tvBarginPayTimeTips.setVisibility(View.GONE);
                    tvBarginPayTime.setVisibility(View.GONE);
                    tvBarginPayCounterTips.setVisibility(View.GONE);
                    tvBarginPayCounter.setVisibility(View.GONE);
                    clBarginPayinfor.setVisibility(View.GONE);
                    vDiv5.setVisibility(View.VISIBLE);
                    vDiv6.setVisibility(View.VISIBLE);
                    tvAssessPayTips.setVisibility(View.VISIBLE);
                    tvExpectedPrice.setText(PriceUtil.formatMoneyNumber(newAutoAssessDeail.getExpectTotalPrice()) + "元");
                    tvExpectedUnit.setText(PriceUtil.formatMoneyNumber(newAutoAssessDeail.getExpectUnitPrice()) + "元/㎡");
                    break;
                // State 50: both the bargain reason and the refusal reason are shown, the value
                // rows and their labels are hidden, and the assessment pay block ends hidden.
                case 50://议价结果已出
                    ivOrderStatuse.setImageResource(R.mipmap.bargained);
                    tvOrderStatuse.setText("您的议价结果已出！");
                    clOrderProperty.setVisibility(View.VISIBLE);
                    clBarginInfor.setVisibility(View.VISIBLE);
                    clPropertyInfor.setVisibility(View.VISIBLE);
                    clPropertyTrend.setVisibility(View.VISIBLE);
                    clAuto.setVisibility(View.VISIBLE);
                    clAssessPayinfor.setVisibility(View.GONE);
                    vDiv5.setVisibility(View.VISIBLE);
                    tvCancleTimeTips.setVisibility(View.GONE);
                    tvCancleTime.setVisibility(View.GONE);
                    tvPayTimeTips.setVisibility(View.VISIBLE);
                    tvPayTime.setVisibility(View.VISIBLE);
                    tvPayCounterTips.setVisibility(View.VISIBLE);
                    tvPayCounter.setVisibility(View.VISIBLE);
                    clAssessPayinfor.setVisibility(View.GONE);
                    tvBarginReasonTips.setVisibility(View.VISIBLE);
                    tvBarginReason.setVisibility(View.VISIBLE);
                    tvRefuseReasonTips.setVisibility(View.VISIBLE);
                    tvRefuseReason.setVisibility(View.VISIBLE);
                    tvExpectedUnitTips.setVisibility(View.GONE);
                    tvExpectedPriceTips.setVisibility(View.GONE);
                    tvExpectedUnit.setVisibility(View.GONE);
                    vDiv6.setVisibility(View.VISIBLE);
                    tvExpectedPrice.setVisibility(View.GONE);
                    break;
                // State 59: the value rows are relabelled as bargain values and filled from the
                // bargain total and unit price, and the bargain payment container is shown in
                // full. The two checks below can then narrow this layout.
                case 59://已出谈价结果
                    ivOrderStatuse.setImageResource(R.mipmap.bargained);
                    tvOrderStatuse.setText("您的议价结果已出！");
                    clOrderProperty.setVisibility(View.VISIBLE);
                    clBarginInfor.setVisibility(View.VISIBLE);
                    clPropertyInfor.setVisibility(View.VISIBLE);
                    clPropertyTrend.setVisibility(View.VISIBLE);
                    clAuto.setVisibility(View.VISIBLE);
                    clAssessPayinfor.setVisibility(View.GONE);
                    vDiv5.setVisibility(View.VISIBLE);
                    tvCancleTimeTips.setVisibility(View.GONE);
                    tvCancleTime.setVisibility(View.GONE);
                    tvPayTimeTips.setVisibility(View.VISIBLE);
                    tvPayTime.setVisibility(View.VISIBLE);
                    tvPayCounterTips.setVisibility(View.VISIBLE);
                    tvPayCounter.setVisibility(View.VISIBLE);
                    clAssessPayinfor.setVisibility(View.VISIBLE);
                    tvBarginReasonTips.setVisibility(View.GONE);
                    tvBarginReason.setVisibility(View.GONE);
                    tvRefuseReasonTips.setVisibility(View.GONE);
                    tvRefuseReason.setVisibility(View.GONE);
                    tvExpectedUnitTips.setText("议价单价");
                    tvExpectedPriceTips.setText("议价总值");
                    vDiv7.setVisibility(View.VISIBLE);
                    tvBarginPayTips.setVisibility(View.VISIBLE);
                    vDiv8.setVisibility(View.VISIBLE);
                    clBargin.setVisibility(View.VISIBLE);
                    tvBarginPayTimeTips.setVisibility(View.VISIBLE);
                    tvBarginPayTime.setVisibility(View.VISIBLE);
                    tvBarginPayCounterTips.setVisibility(View.VISIBLE);
                    tvBarginPayCounter.setVisibility(View.VISIBLE);
                    clBarginPayinfor.setVisibility(View.VISIBLE);
                    vDiv5.setVisibility(View.VISIBLE);
                    tvAssessPayTips.setVisibility(View.VISIBLE);
                    vDiv6.setVisibility(View.VISIBLE);
                    tvExpectedPrice.setText(PriceUtil.formatMoneyNumber(newAutoAssessDeail.getBargainTotalPrice()) + "元");
                    tvExpectedUnit.setText(PriceUtil.formatMoneyNumber(newAutoAssessDeail.getBargainUnitPrice()) + "元/㎡");
                    // Without an order base, or when isVisibleShown is false, the bargain payment
                    // section, its toggle and its dividers are removed and the assessment pay
                    // toggle is hidden too, while vDiv6 stays visible.
                    if (newAutoAssessDeail.getOrderBase() == null || !newAutoAssessDeail.getOrderBase().isVisibleShown()) {
                        vDiv7.setVisibility(View.GONE);
                        tvBarginPayTips.setVisibility(View.GONE);
                        vDiv8.setVisibility(View.GONE);
                        clBargin.setVisibility(View.GONE);
                        vDiv6.setVisibility(View.VISIBLE);
                        tvAssessPayTips.setVisibility(View.GONE);
                    }
                    // Apply status 3 swaps the bargain reason for the refusal reason and hides the
                    // value labels and the unit row. It runs after the order-base check, so both
                    // adjustments can apply together.
                    if (newAutoAssessDeail.getApplyStatus() == 3) {
                        tvBarginReasonTips.setVisibility(View.GONE);
                        tvBarginReason.setVisibility(View.GONE);
                        tvRefuseReasonTips.setVisibility(View.VISIBLE);
                        tvRefuseReason.setVisibility(View.VISIBLE);
                        tvExpectedUnitTips.setVisibility(View.GONE);
                        tvExpectedPriceTips.setVisibility(View.GONE);
                        tvExpectedUnit.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * A new intent for this running screen replaces the stored one first, because init reads its
     * extras through getIntent, and then restarts the delayed load for the new order id.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        init();

    }


    /**
     * Override of the base class's message hook; this screen does nothing with any message it
     * receives.
     */
    @Override
    protected void onEventMainThread(BaseMsg baseMsg) {

    }

    /**
     * Fills the average price, the month-on-month and year-on-year changes, the city caption and
     * the chart from one trend object.
     */
    private void setTrend(PropPeripheryMatchBean.CPTBean trend) {
        if (trend != null) {
            StringUtils.getBuilder(PriceUtil.formatMoneyNumber(trend.AVGPrice))
                    .append("元/㎡").setProportion(0.67f).into(tvAvgPrice);
            tvAvgPrice.setText(PriceUtil.formatMoneyNumber(trend.AVGPrice) + "元/㎡");
            // The sign picks the arrow and only the magnitude is printed, so -1.5 shows the down
            // arrow followed by the formatted 1.5 and a percent sign. Zero takes the up arrow, the
            // same as a rise.
            if (trend.QoQ > 0) {
                tvResultLastMonth.setText("↑" + PriceUtil.format2FloatNumber(trend.QoQ) + "%");
            } else if (trend.QoQ < 0) {
                tvResultLastMonth.setText("↓" + PriceUtil.format2FloatNumber(Math.abs(trend.QoQ)) + "%");
            } else {
                tvResultLastMonth.setText("↑" + PriceUtil.format2FloatNumber(trend.QoQ) + "%");
            }
            // Year-on-year change follows the same arrow rule as month-on-month.
            if (trend.YoY > 0) {
                tvContrast.setText("↑" + PriceUtil.format2FloatNumber(trend.YoY) + "%");
            } else if (trend.YoY < 0) {
                tvContrast.setText("↓" + PriceUtil.format2FloatNumber(Math.abs(trend.YoY)) + "%");
            } else {
                tvContrast.setText("↑" + PriceUtil.format2FloatNumber(trend.YoY) + "%");
            }

            // The caption is the city name plus a price-trend suffix, or empty when no city name
            // is given.
            tvTrendTips.setText(TextUtils.isEmpty(trend.CityName) ? "" : trend.CityName + "房价走势");
            // The chart and its tip appear only when the city price list has entries. This also
            // keeps initCombinedChart off empty lists, so the x-axis formatter's modulo always has
            // a non-zero label count.
            if (trend.CityPriceList != null && trend.CityPriceList.size() > 0) {
                tvTips.setVisibility(View.VISIBLE);
                lcTrendChart.setVisibility(View.VISIBLE);
                initCombinedChart(trend.CityPriceList);
            } else {
                tvTips.setVisibility(View.GONE);
                lcTrendChart.setVisibility(View.GONE);
            }

        }
    }

    /**
     * One handler for all clickable views. The two tip views collapse or expand a payment section,
     * the full-name row opens the property report, and the four action buttons hand themselves,
     * the activity and the cached detail to ButtonUtils.
     */
    @OnClick({R.id.iv_title_back, R.id.tv_assess_pay_tips, R.id.tv_bargin_pay_tips,
            R.id.tv_act_quick_assess_result_buy_assess_report, R.id.ll_act_quick_assess_result_buy_inquiry_sheet,
            R.id.tv_act_quick_assess_result_manual_bargaining, R.id.cl_full_name, R.id.tv_bug_prove_assess_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                onBackPressed();
                break;
            case R.id.tv_assess_pay_tips:
                // The selected flag holds the toggle state, with selected meaning collapsed. The
                // first tap hides the assessment block and its divider, and the next tap shows
                // them again.
                tvAssessPayTips.setSelected(!tvAssessPayTips.isSelected());
                if (!tvAssessPayTips.isSelected()) {
                    clAuto.setVisibility(View.VISIBLE);
                    vDiv6.setVisibility(View.VISIBLE);
                } else {
                    clAuto.setVisibility(View.GONE);
                    vDiv6.setVisibility(View.GONE);
                }
                break;
            // The same toggle rule applies to the bargain payment section and its divider.
            case R.id.tv_bargin_pay_tips:
                tvBarginPayTips.setSelected(!tvBarginPayTips.isSelected());
                if (!tvBarginPayTips.isSelected()) {
                    clBargin.setVisibility(View.VISIBLE);
                    vDiv8.setVisibility(View.VISIBLE);
                } else {
                    clBargin.setVisibility(View.GONE);
                    vDiv8.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_act_quick_assess_result_buy_assess_report:
                // ButtonUtils receives the button view itself, whose text is the server label set
                // in showBottomButton. Its callback always marks the result OK for the caller,
                // then closes this screen when refresh is true or reloads the same order when it
                // is false.
                ButtonUtils.eventForButtonClick(tvActQuickAssessResultBuyAssessReport, activity, newAutoAssessDeail, new ButtonUtils.OnRefreshListener() {
                    @Override
                    public void onRefresh(boolean refresh) {
                        setResult(RESULT_OK);
                        if (refresh) {
                            finish();
                        } else {
                            getAutoAssessDetail();
                        }
                    }
                });
                break;
            case R.id.ll_act_quick_assess_result_buy_inquiry_sheet:
                // Same callback contract as the first action button: report OK, then finish on
                // true or reload on false.
                ButtonUtils.eventForButtonClick(llActQuickAssessResultBuyInquirySheet, activity, newAutoAssessDeail, new ButtonUtils.OnRefreshListener() {
                    @Override
                    public void onRefresh(boolean refresh) {
                        setResult(RESULT_OK);
                        if (refresh) {
                            finish();
                        } else {
                            getAutoAssessDetail();
                        }
                    }
                });
                break;
            case R.id.tv_act_quick_assess_result_manual_bargaining:
                // Same callback contract for the third button: it marks the result OK, then either
                // closes the screen or reloads the order.
                ButtonUtils.eventForButtonClick(tvActQuickAssessResultManualBargaining, activity, newAutoAssessDeail, new ButtonUtils.OnRefreshListener() {
                    @Override
                    public void onRefresh(boolean refresh) {
                        setResult(RESULT_OK);
                        if (refresh) {
                            finish();
                        } else {
                            getAutoAssessDetail();
                        }
                    }
                });
                break;
            //房产报告
            case R.id.cl_full_name:
                // Does nothing until a detail has been stored; it then opens the property report
                // for the detail's eid, passing 7 and an empty string as the other arguments.
                if (newAutoAssessDeail != null) {
                    PropertyDetailActivity.actionStart(activity, newAutoAssessDeail.getEid(),7,"");
                }
                break;
            //反证报告
            case R.id.tv_bug_prove_assess_report:
                // The fourth button follows the same contract as the other three, so a reload here
                // also refreshes the cached detail and every section.
                ButtonUtils.eventForButtonClick(tvPrAssReport, activity, newAutoAssessDeail, new ButtonUtils.OnRefreshListener() {
                    @Override
                    public void onRefresh(boolean refresh) {
                        setResult(RESULT_OK);
                        if (refresh) {
                            finish();
                        } else {
                            getAutoAssessDetail();
                        }
                    }
                });
                break;
        }
    }
    /**
     * Bound to the same layout id as clPayInfor, so both fields refer to one view; the state
     * switch changes it under this name and category 1 under the other.
     */
    @BindView(R.id.cl_payInfor)
    ConstraintLayout clAssessPayinfor;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from screens started with code 20 that end with RESULT_OK cause a reload,
        // and the result is passed on to this screen's caller as RESULT_OK.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            getAutoAssessDetail();
        }
    }

    /**
     * Splits the city price list into parallel lists of date labels and prices, so index i in both
     * describes the same entry. It then sets up the chart, the x-axis labels and the line, in that
     * order.
     */
    private void initCombinedChart(List<PropPeripheryMatchBean.CPTBean.CityPriceListBean> cityPriceList) {
        List<String> dataList = new ArrayList<>();
        ArrayList<Float> graphDataList = new ArrayList<>();
        for (int i = 0; i < cityPriceList.size(); i++) {
            // A missing date becomes an empty label so the label list keeps the same length as the
            // price list.
            dataList.add(TextUtils.isEmpty(cityPriceList.get(i).Date) ? "" : cityPriceList.get(i).Date);
            // Each price is turned into text and parsed as a float, so a price of 12345.6 enters
            // the line as the float 12345.6.
            graphDataList.add(Float.parseFloat("" + cityPriceList.get(i).Price));
        }
        // initChart must come first because it assigns the xAxis field that setXAxis uses.
        initChart();
        setXAxis(dataList);
        getLineData(graphDataList, "", ContextCompat.getColor(activity, R.color.colorImportant));

    }

    /**
     * 获取折线数据
     *
     * @param graphData 折线数据
     * @param tipsTxt   提示文本
     * @param color     折线颜色
     */
    private void getLineData(ArrayList<Float> graphData, String tipsTxt, int color) {
        // Each price becomes an entry whose x value is its list index, from 0 to size minus 1; the
        // x-axis formatter later turns those indices back into date labels.
        LineData data = new LineData();
        ArrayList<Entry> values = new ArrayList<>();
        for (int j = 0; j < graphData.size(); j++) {
            values.add(new Entry(j, graphData.get(j)));
        }

        LineDataSet set = new LineDataSet(values, tipsTxt);
        set.setColor(color);
        set.setCircleColor(color);
        set.setValueTextColor(color);
        set.setDrawFilled(true);
        // A smoothed line with a filled area and no value text on the points. Highlighting a point
        // shows the marker view built from the same price list.
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(false);
        set.setFillColor(ContextCompat.getColor(activity, R.color.colorImportant));
        data.addDataSet(set);
        lcTrendChart.setData(data);
        MyMarkerView markerView = new MyMarkerView(activity, null, graphData);
        lcTrendChart.setMarker(markerView);
        markerView.setChartView(lcTrendChart);
        // At most six x units are visible at once, so with twelve prices about six points fit in
        // the view and the rest lie beyond its edges.
        lcTrendChart.setVisibleXRangeMaximum(6f);
        lcTrendChart.invalidate();
    }

    /**
     * Puts the date labels under the chart. Granularity 1 keeps labels on whole indices, so each
     * label lines up with one entry, and up to six labels are requested without forcing that
     * count.
     */
    private void setXAxis(final List<String> xData) {
        // 设置X轴的位置、间隔和标签
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6, false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float position is cut to an int before the modulo, so with 12 labels a value
                // of 13.7 becomes 13 and then index 1. The caller only reaches here with a
                // non-empty list, so the size is never zero.
                return xData.get((int) value % xData.size());
            }
        });
        xAxis.setDrawGridLines(false);
        lcTrendChart.invalidate();

    }

    /**
     * Captures both axes into the fields used by setXAxis and by later axis changes, and applies
     * the chart-wide look. It runs again for every trend that has prices, reapplying the same
     * settings each time.
     */
    private void initChart() {
        //Y轴
        leftAxis = lcTrendChart.getAxisLeft();
        YAxis rightAxis = lcTrendChart.getAxisRight();
        rightAxis.setEnabled(false); // 隐藏右侧Y轴
        //X轴
        xAxis = lcTrendChart.getXAxis();
        lcTrendChart.getDescription().setEnabled(false);//右下角说明文字是否绘制
        lcTrendChart.setDrawGridBackground(false);//是否绘制中间的网格背景
        lcTrendChart.getLegend().setEnabled(false);//是否显示图例说明
        lcTrendChart.setScaleEnabled(true); //设置图表是否可以缩放
        lcTrendChart.setDoubleTapToZoomEnabled(false);//双击是否能够缩放
        lcTrendChart.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorWhite));//设置内部背景颜色
        // Forcing the count spreads exactly four labels evenly from the axis minimum to its
        // maximum.
        leftAxis.setLabelCount(4, true);
        leftAxis.setDrawAxisLine(false); // 隐藏左侧Y轴的轴线
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the start-up timer if the screen is destroyed before it ends. The null check
        // covers the empty-id path, where no timer was ever created.
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
        }
    }
}
