/*
 * Shows the automatic valuation detail for one property, identified by an eid. Each time the
 * screen resumes it sends three independent requests: one for the valuation detail, one for the
 * report kinds already bought and one for the fee settings. The detail response fills the price,
 * address and bargaining widgets, then sends a fourth request for nearby price data. That data
 * drives the trend chart through initCombinedChart, initChart, setXAxis and getLineData, in that
 * order. The click checks read both mAssessDetailBean and mPurchasedReportTypeBean, which arrive
 * asynchronously, so what a click sees depends on which responses have already landed.
 */
package com.rallevel.pettybourgeois.activity.assess.quick;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.BuyInquirySheetActivity;
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.InquirySheetImageActivity;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.AssessDetailBean;
import com.rallevel.pettybourgeois.bean.FeeBean;
import com.rallevel.pettybourgeois.bean.PropPeripheryMatchBean;
import com.rallevel.pettybourgeois.bean.PurchasedReportTypeBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.CECUtil;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.CallPhoneDialog;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.rallevel.pettybourgeois.view.MyMarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动估价详情界面
 */
public class QuickAssessDetailActivity extends TitleActivity {
    /**
     * Set in getContentView to the instance being built, so it refers to the most recently created
     * detail screen.
     */
    public static QuickAssessDetailActivity instant;

    private LinearLayout mLlBottom;
    private TextView mTvInquiry;
    private LinearLayout mLlBuyInquiry;
    private TextView mTvBuyInquiry;
    private TextView mTvFullName;
    private TextView mTvSinglePrice;
    private TextView mTvTotalPrice;
    private TextView mTvCity;
    private TextView mTvBanRoomMsg;
    private TextView mTvArea;
    private LinearLayout mLlPeopleBargainResult;
    private TextView mTvManualTotalPrice;
    private TextView mTvManualSinglePrice;
    private TextView mTvTaxationMsg;
    private TextView mTvNetPrice;
    private TextView mTvRemark;
    private TextView mTvTrend;
    private TextView mTvAvgPrice;
    private TextView mTvLastMonth;
    private TextView mTvContrast;
    private TextView mTvAllAddress;
    private TextView mTvMatch;
    private TextView mTvReport;
    private LineChart mLcTrend;
    private TextView mTvHaveBuyInquirySheet;
    private LinearLayout mLlTrendContainer;
    private DoubleButtonDialog mToCECDialog;
    private CallPhoneDialog mCallPhoneDialog;
    private PurchasedReportTypeBean mPurchasedReportTypeBean;
    private LinearLayout llAssessResultLeft;
    private LinearLayout llAssessResultRight;
    private TextView tvRemark;


    /**
     * Intent extra key for the valuation id; the tax flag uses the literal key "isCalculateTax"
     * instead.
     */
    private static final String EID = "eid";
    /**
     * Valuation id from the intent; it may arrive wrapped in double quotes, which
     * getQuickAssessDetailData strips only for the detail request.
     */
    private String mEid;

    /**
     * Both axis fields are fetched from the chart in initChart and must be assigned before
     * setXAxis dereferences xAxis.
     */
    private XAxis xAxis;                //X轴
    private YAxis leftAxis;             //左侧Y轴

    /**
     * Starts as true and is overwritten in initData and onNewIntent, which also fall back to true
     * when the extra is absent.
     */
    private boolean isCalculateTax = true;   //税费

    /**
     * Last parsed detail response; null until the first detail request succeeds, and until then
     * onClick skips the bargaining and sheet actions.
     */
    private AssessDetailBean mAssessDetailBean;

    /**
     * Launches the screen with an explicit tax flag, stored under the literal key that initData
     * reads back.
     */
    public static void actionStart(Context context, String eid, boolean isCalculateTax){
        Intent intent = new Intent(context, QuickAssessDetailActivity.class);
        intent.putExtra(EID, eid);
        intent.putExtra("isCalculateTax", isCalculateTax);
        context.startActivity(intent);
    }

    /**
     * Leaves out the tax flag, so the screen reads its default of true.
     */
    public static void actionStart(Context context, String eid){
        Intent intent = new Intent(context, QuickAssessDetailActivity.class);
        intent.putExtra(EID, eid);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        // Inflates the layout and looks up every widget once, so the network callbacks can update
        // the fields directly.
        View contentView = View.inflate(this, R.layout.activity_quick_assess_detail, null);
        tvRemark = (TextView) contentView.findViewById(R.id.tvRemark);
        llAssessResultLeft = (LinearLayout) contentView.findViewById(R.id.llAssessResultLeft);
        llAssessResultRight = (LinearLayout) contentView.findViewById(R.id.llAssessResultRight);
        mLlBottom = (LinearLayout) contentView.findViewById(R.id.ll_act_quick_assess_detail_bottom);
        mTvInquiry = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_inquiry);
        mLlBuyInquiry = (LinearLayout) contentView.findViewById(R.id.ll_act_quick_assess_detail_buy_inquiry_sheet);
        mTvBuyInquiry = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_buy_inquiry_sheet);
        mTvReport = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_buy_assess_report);
        mTvMatch = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_prop_match);
        mTvFullName = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_full_name);
        mTvSinglePrice = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_single_price);
        mTvTotalPrice = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_total_price);
        mTvCity = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_city);
        mTvBanRoomMsg = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_ban_room_msg);
        mTvArea = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_area);
        mLlPeopleBargainResult = (LinearLayout) contentView.findViewById(R.id.ll_act_quick_assess_detail_people_bargain_result);
        mTvManualTotalPrice = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_manual_total_price);
        mTvNetPrice = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_loan_net_price);
        mTvManualSinglePrice = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_manual_single_price);
        mTvTaxationMsg = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_taxation_msg);
        mTvRemark = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_remark);
        mTvTrend = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_price_trend);
        mTvAvgPrice = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_avg_price);
        mTvLastMonth = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_last_month);
        mTvContrast = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_contrast);
        mLcTrend = (LineChart) contentView.findViewById(R.id.lc_act_quick_assess_detail_trend_chart);
        mTvHaveBuyInquirySheet = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_have_buy_inquiry);
        mLlTrendContainer = (LinearLayout) contentView.findViewById(R.id.ll_act_quick_assess_detail_price_trend_container);
        mTvAllAddress = (TextView) contentView.findViewById(R.id.tv_act_quick_assess_detail_all_address);

        // Publishes this instance through the static field and creates the bottom-button dialog
        // before the view is handed back.
        QuickAssessDetailActivity.instant = this;
        mToCECDialog = new DoubleButtonDialog(this, R.style.NoFrameDialogTheme);
        this.setCurActivity(this);

        return contentView;
    }

    @Override
    public void initData() {
        super.initData();
        // Reads the id and tax flag from the launching intent.
        mEid = getIntent().getStringExtra(EID);
        isCalculateTax = getIntent().getBooleanExtra("isCalculateTax", true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance is reused, this replaces the id and tax flag; the onResume
        // that follows then reloads everything for the new id.
        mEid = intent.getStringExtra(EID);
        isCalculateTax = intent.getBooleanExtra("isCalculateTax", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the purchase or chat screens shows fresh
        // state. The three callbacks have no ordering between them.
        getQuickAssessDetailData();
        getPurchasedReportType(mEid);
        getFee();
    }

    /**
     * Stores which report kinds were already bought for this eid; the bean is read by the click
     * checks. The eid is used here as received, without stripping quotes.
     */
    private void getPurchasedReportType(String eid){
        mOkGoUtils.sendGetRequestUseHead("http://www.app.example:30006/api/v1/Order/GetPurchasedReportType/" + eid, new MyOkGoCallback(){

            @Override
            public void onSuccess(Response<String> response) {
                mPurchasedReportTypeBean = GsonUtil.parseBeanWithGson(response.body(), PurchasedReportTypeBean.class);
            }
        });
    }

    /**
     * Loads the fee settings, caches the raw body and shows the print amount on the buy-inquiry
     * button.
     */
    private void getFee() {
        mOkGoUtils.sendGetRequestUseHead("http://www.app.example:30006/api/v1/BaseData/GetCostsSetting", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw body is cached under key "fee" before the emptiness check, so an empty
                // body is stored as well.
                SPUtil.setParam(QuickAssessDetailActivity.this, "fee", response.body());
                if (!TextUtils.isEmpty(response.body())) {
                    FeeBean feeBean = GsonUtil.parseBeanWithGson(response.body(), FeeBean.class);
                    if (feeBean != null) {
                        // The same formatted PrintAmount appears twice: as a yuan price and as an
                        // amount of 估豆.
                        mTvBuyInquiry.setText("¥" + PriceUtil.formatMoneyNumber(feeBean.PrintAmount) + "或" + PriceUtil.formatMoneyNumber(feeBean.PrintAmount) + "估豆");
                    }
                }
            }
        });
    }

    private void getQuickAssessDetailData() {
        // A new call dialog is created and the title is reset on every load, not just once.
        mCallPhoneDialog = new CallPhoneDialog(this, R.style.NoFrameDialogTheme);
        mTvTitle.setText("自动估价详情");
        // Removes every double quote before building the request path; for example an id of "abc"
        // wrapped in quotes becomes abc. Ids without quotes go into the path unchanged.
        if (!TextUtils.isEmpty(mEid) && mEid.contains("\"")) {
            String eid = mEid.replaceAll("\"", "");
            mOkGoUtils.sendGetRequestUseHead("http://www.app.example:30006/api/v1/Order/QueryPriceDetails/" + eid, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    setDetailData(response.body());
                }
            });
        } else {
            mOkGoUtils.sendGetRequestUseHead("http://www.app.example:30006/api/v1/Order/QueryPriceDetails/" + mEid, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    setDetailData(response.body());
                }
            });
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each listener is this activity, and onClick routes by view id.
        mTvInquiry.setOnClickListener(this);
        mLlBuyInquiry.setOnClickListener(this);
        mTvReport.setOnClickListener(this);
        mTvHaveBuyInquirySheet.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Refuses bargaining once any report kind was bought. If a bargain already exists with
            // a nonzero status, it opens chat through CECUtil instead. With status 0, or with no
            // bargain, nothing further happens here.
            case R.id.tv_act_quick_assess_detail_inquiry:
                if (mAssessDetailBean != null){
                    if (mPurchasedReportTypeBean.Data.IsReport || mPurchasedReportTypeBean.Data.IsPrediction ||
                            mPurchasedReportTypeBean.Data.IsPreliminaryReport){
                        ToastUtil.showToast(this, "您已经购买报告了，不能再进行议价！");
                        return;
                    }
                    if (mAssessDetailBean.Data.IsAdjust){
                        if (mAssessDetailBean.Data.AdjustStatus != 0){
                            CECUtil.toChatActivity(this);
                            return;
                        }
                    }
                }
                break;
            // Refuses to buy an inquiry sheet once a bargain exists or any report was bought.
            // Otherwise it opens the purchase screen using the Eid from the parsed detail rather
            // than mEid.
            case R.id.ll_act_quick_assess_detail_buy_inquiry_sheet:
                if (mAssessDetailBean != null){
                    if (mAssessDetailBean.Data.IsAdjust){
                        ToastUtil.showToast(this, "您已经进行议价了，不能购买询价单！");
                        return;
                    }
                    if (mPurchasedReportTypeBean.Data.IsReport || mPurchasedReportTypeBean.Data.IsPrediction ||
                            mPurchasedReportTypeBean.Data.IsPreliminaryReport){
                        ToastUtil.showToast(this, "您已经购买报告了，不能购买询价单！");
                        return;
                    }
                    BuyInquirySheetActivity.actionStart(this, mAssessDetailBean.Data.Eid);
                }
                break;
            // Opens the image view of a sheet that was already bought, passing 1 as the third
            // argument.
            case R.id.tv_act_quick_assess_detail_have_buy_inquiry:
                if (mAssessDetailBean != null) {
                    InquirySheetImageActivity.actionStart(this, mAssessDetailBean.Data.Eid,1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ignores a null or blank number and trims it before building the tel: URI; the action string
     * decides which phone intent is fired.
     */
    private void call(String action, String phoneNum) {
        if (phoneNum == null || phoneNum.trim().length() <= 0) {
            return;
        }
        Intent intent = new Intent(action, Uri.parse("tel:" + phoneNum.trim()));
        startActivity(intent);
    }

    /**
     * Parses the detail, fills the widgets and then requests the nearby price data. Empty text
     * fields are set to "" so values from a previous load are overwritten.
     */
    private void setDetailData(String response) {
        mAssessDetailBean = GsonUtil.parseBeanWithGson(response, AssessDetailBean.class);
        if (mAssessDetailBean != null) {
            mTvFullName.setText(TextUtils.isEmpty(mAssessDetailBean.Data.CName) ? "" : mAssessDetailBean.Data.CName);
            mTvSinglePrice.setText("" + PriceUtil.formatMoneyNumber(mAssessDetailBean.Data.Price));
            mTvTotalPrice.setText("" + PriceUtil.formatMoneyNumber(mAssessDetailBean.Data.TotalPrice));
            mTvCity.setText(TextUtils.isEmpty(mAssessDetailBean.Data.CityName) ? "" : mAssessDetailBean.Data.CityName);

            // Joins UName and HName with no separator when both are present; for example "3栋" and
            // "101" give "3栋101". If only one is present it is shown alone, and if neither is
            // present the view is cleared.
            if (!TextUtils.isEmpty(mAssessDetailBean.Data.UName) && !TextUtils.isEmpty(mAssessDetailBean.Data.HName)) {
                mTvBanRoomMsg.setText(mAssessDetailBean.Data.UName + mAssessDetailBean.Data.HName);
            } else if (!TextUtils.isEmpty(mAssessDetailBean.Data.UName) && TextUtils.isEmpty(mAssessDetailBean.Data.HName)) {
                mTvBanRoomMsg.setText(mAssessDetailBean.Data.UName);
            } else if (TextUtils.isEmpty(mAssessDetailBean.Data.UName) && !TextUtils.isEmpty(mAssessDetailBean.Data.HName)) {
                mTvBanRoomMsg.setText(mAssessDetailBean.Data.HName);
            } else {
                mTvBanRoomMsg.setText("");
            }

            mTvAllAddress.setText(TextUtils.isEmpty(mAssessDetailBean.Data.Address) ? "" : mAssessDetailBean.Data.Address);

            // Expired valuations hide the bottom action bar; this method never makes it visible
            // again.
            if (mAssessDetailBean.Data.IsExpired) {
                mLlBottom.setVisibility(View.GONE);
            }

            // IsPrint decides which of the two is visible: the link to the bought sheet when true,
            // the buy button otherwise.
            if (mAssessDetailBean.Data.IsPrint) {
                mTvHaveBuyInquirySheet.setVisibility(View.VISIBLE);
                mLlBuyInquiry.setVisibility(View.GONE);
            } else {
                mTvHaveBuyInquirySheet.setVisibility(View.GONE);
                mLlBuyInquiry.setVisibility(View.VISIBLE);
            }

            mTvArea.setText(mAssessDetailBean.Data.getBuildArea() + "㎡");

            // AdjustStatus is only examined when a bargain exists; values other than 0 to 3 leave
            // the widgets as they were.
            if (mAssessDetailBean.Data.IsAdjust) {
                switch (mAssessDetailBean.Data.AdjustStatus) {
                    // Status 1: the button reads 议价中 and is disabled, and the result panel stays
                    // hidden.
                    case 1:
                        mTvInquiry.setText("议价中");
                        mTvInquiry.setEnabled(false);
                        mLlPeopleBargainResult.setVisibility(View.GONE);
                        break;
                    // Status 2: shows the manual result with the adjusted total, unit price, tax
                    // and net amounts; the remark row appears only when AdjustRemark is not empty.
                    case 2:
                        mTvInquiry.setText("联系客服");
                        mTvInquiry.setEnabled(true);
                        mLlPeopleBargainResult.setVisibility(View.VISIBLE);
                        tvRemark.setVisibility(View.GONE);
                        llAssessResultLeft.setVisibility(View.VISIBLE);
                        llAssessResultRight.setVisibility(View.VISIBLE);
                        mTvManualTotalPrice.setText("" + PriceUtil.formatMoneyNumber(mAssessDetailBean.Data.ATotalPrice));
                        mTvManualSinglePrice.setText("" + PriceUtil.formatMoneyNumber(mAssessDetailBean.Data.APrice));
                        mTvTaxationMsg.setText("" + PriceUtil.formatMoneyNumber(mAssessDetailBean.Data.ATaxAmount));
                        mTvNetPrice.setText("" + PriceUtil.formatMoneyNumber(mAssessDetailBean.Data.ANetAmount));
                        if (!TextUtils.isEmpty(mAssessDetailBean.Data.AdjustRemark)) {
                            mTvRemark.setVisibility(View.VISIBLE);
                            mTvRemark.setText(mAssessDetailBean.Data.AdjustRemark);
                        } else {
                            mTvRemark.setVisibility(View.GONE);
                        }
                        break;
                    // Status 0: the result panel is hidden and manual bargaining is offered.
                    case 0:
                        mLlPeopleBargainResult.setVisibility(View.GONE);
                        mTvInquiry.setText("人工议价");
                        mTvInquiry.setEnabled(true);
                        break;
                    // Status 3: shows the result panel with only the remark text, hiding both
                    // price columns, and offers contact with customer service.
                    case 3:
                        mLlPeopleBargainResult.setVisibility(View.VISIBLE);
                        tvRemark.setVisibility(View.VISIBLE);
                        llAssessResultLeft.setVisibility(View.GONE);
                        llAssessResultRight.setVisibility(View.GONE);
                        mTvRemark.setVisibility(View.GONE);
                        tvRemark.setText(mAssessDetailBean.Data.AdjustRemark);
                        mTvInquiry.setText("联系客服");
                        mTvInquiry.setEnabled(true);
                        break;
                }
            }

            // Sent only after the detail is parsed, because the path needs CPId; this request uses
            // sendGetRequest rather than the header variant.
            mOkGoUtils.sendGetRequest("http://www.app.example:30006/api/v1/BaseData/GetConPRT/" + mAssessDetailBean.Data.CPId, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    PropPeripheryMatchBean propPeripheryMatchBean = GsonUtil.parseBeanWithGson(response.body(), PropPeripheryMatchBean.class);
                    if (propPeripheryMatchBean != null) {
                        mTvAvgPrice.setText("" + PriceUtil.formatMoneyNumber(propPeripheryMatchBean.CPT.AVGPrice));
                        // The sign picks the arrow and a negative value is shown by its magnitude;
                        // for example a QoQ of -1.5 gives "↓", the formatted 1.5 and "%". Zero
                        // takes the up arrow.
                        if (propPeripheryMatchBean.CPT.QoQ > 0) {
                            mTvLastMonth.setText("↑" + PriceUtil.format2FloatNumber(propPeripheryMatchBean.CPT.QoQ) + "%");
                        } else if (propPeripheryMatchBean.CPT.QoQ < 0) {
                            mTvLastMonth.setText("↓" + PriceUtil.format2FloatNumber(Math.abs(propPeripheryMatchBean.CPT.QoQ)) + "%");
                        } else {
                            mTvLastMonth.setText("↑" + PriceUtil.format2FloatNumber(propPeripheryMatchBean.CPT.QoQ) + "%");
                        }

                        // Formats YoY the same way as QoQ above: a down arrow with the magnitude
                        // when negative, and an up arrow for zero or positive.
                        if (propPeripheryMatchBean.CPT.YoY > 0) {
                            mTvContrast.setText("↑" + PriceUtil.format2FloatNumber(propPeripheryMatchBean.CPT.YoY) + "%");
                        } else if (propPeripheryMatchBean.CPT.YoY < 0) {
                            mTvContrast.setText("↓" + PriceUtil.format2FloatNumber(Math.abs(propPeripheryMatchBean.CPT.YoY)) + "%");
                        } else {
                            mTvContrast.setText("↑" + PriceUtil.format2FloatNumber(propPeripheryMatchBean.CPT.YoY) + "%");
                        }

                        // Shows ConName followed by 房价走势, or an empty title when ConName is empty.
                        mTvTrend.setText(TextUtils.isEmpty(propPeripheryMatchBean.CInfo.ConName) ? "" : propPeripheryMatchBean.CInfo.ConName + "房价走势");

                        // The chart and its container are shown only for a non-empty list; a null
                        // or empty list hides both.
                        if (propPeripheryMatchBean.CPT.CityPriceList != null && propPeripheryMatchBean.CPT.CityPriceList.size() > 0) {
                            mLlTrendContainer.setVisibility(View.VISIBLE);
                            mLcTrend.setVisibility(View.VISIBLE);

                            initCombinedChart(propPeripheryMatchBean.CPT.CityPriceList);

                        } else {
                            mLlTrendContainer.setVisibility(View.GONE);
                            mLcTrend.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Splits the price list into index-aligned labels and values, then sets up the chart, axis and
     * data in that order. initChart must run first because setXAxis uses the xAxis field that it
     * assigns.
     */
    private void initCombinedChart(List<PropPeripheryMatchBean.CPTBean.CityPriceListBean> cityPriceList) {
        final List<String> xData = new ArrayList<>();
        ArrayList<Float> yData1 = new ArrayList<>();

        for (int i = 0; i < cityPriceList.size(); i++) {
            // A missing date becomes an empty label, so the labels stay aligned with the values.
            xData.add(TextUtils.isEmpty(cityPriceList.get(i).Date) ? "" : cityPriceList.get(i).Date);
            // Converts Price through its string form; for example 12345 becomes 12345.0f. This
            // only works if Price prints as a number.
            yData1.add(Float.parseFloat(cityPriceList.get(i).Price + ""));
        }

        initChart();

        setXAxis(xData);

        getLineData(yData1, "", ContextCompat.getColor(this, R.color.colorImportant));

    }

    /**
     * Each value becomes an Entry whose x is its list index, which is the index the axis formatter
     * uses to look up its label. The line is drawn as a filled cubic curve with no value labels.
     */
    private void getLineData(ArrayList<Float> yData1, String s, int color) {
        LineData lineData = new LineData();

        ArrayList<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < yData1.size(); i++) {
            yValues.add(new Entry(i, yData1.get(i)));
        }

        LineDataSet dataSet = new LineDataSet(yValues, s);
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setValueTextColor(color);
        dataSet.setDrawFilled(true);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawValues(false);
        dataSet.setFillColor(ContextCompat.getColor(this, R.color.colorImportant));
        lineData.addDataSet(dataSet);
        mLcTrend.setData(lineData);

        // The marker gets the raw value list, which it uses for its popup when a point is touched.
        MyMarkerView mv = new MyMarkerView (this, null, yData1);
        mLcTrend.setMarker(mv);
        mv.setChartView(mLcTrend);

        // Called after setData because the visible range depends on the loaded data; at most 6 x
        // units are shown at once and longer series scroll.
        mLcTrend.setVisibleXRangeMaximum(6);

        mLcTrend.invalidate();
    }

    /**
     * Granularity 1 keeps labels on whole indexes. The formatter truncates the axis value and
     * wraps it by the label count; for example with 8 labels, 9.0 maps to index 1.
     */
    private void setXAxis(final List<String> xData) {
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // Asks for up to 6 labels without forcing exactly 6.
        xAxis.setLabelCount(6, false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return xData.get((int) value % xData.size());
            }
        });
        xAxis.setDrawGridLines(false);
        mLcTrend.invalidate();
    }

    /**
     * Disables the right axis, the description, the legend and the grid background. It keeps pinch
     * zoom, turns off double-tap zoom and gives the left axis exactly 4 evenly spaced labels with
     * no axis line.
     */
    private void initChart() {
        leftAxis = mLcTrend.getAxisLeft();
        YAxis rightAxis = mLcTrend.getAxisRight();

        rightAxis.setEnabled(false);

        xAxis = mLcTrend.getXAxis();

        Description description = mLcTrend.getDescription();
        description.setEnabled(false);

        mLcTrend.setDrawGridBackground(false);

        Legend legend = mLcTrend.getLegend();

        legend.setEnabled(false);


        //设置双手缩放
        mLcTrend.setScaleEnabled(true);
        //关闭双击缩放
        mLcTrend.setDoubleTapToZoomEnabled(false);


        mLcTrend.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        // Passing true forces exactly 4 labels, spread evenly between the axis minimum and
        // maximum.
        leftAxis.setLabelCount(4, true);
        leftAxis.setDrawAxisLine(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1 请求状态码
        if (requestCode == 1) {
            // For request code 1, a granted first result prompts the user to dial again. An empty
            // result array, as when the request is cancelled, counts as a failure; other request
            // codes only reach super.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 授权成功
                ToastUtil.showToast(this,"授权成功，请重新拨号");
            } else {
                // 授权失败
                ToastUtil.showToast(this,"授权失败");
            }
            return;
        }
    }
}
