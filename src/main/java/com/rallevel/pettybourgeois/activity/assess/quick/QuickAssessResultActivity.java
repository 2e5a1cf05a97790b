/*
 * Shows the result of a quick property valuation: the property name with its unit and total price,
 * details of its construction (area, unit count, parking, fee, build year, volume and green rates)
 * and a line chart of the price trend. Data arrives on one of two paths, repeated each time the
 * activity resumes. Callers of actionStart pass the result and property beans in the intent. An
 * intent with a non-empty "jpush_orderid" instead rebuilds both beans from a cached property
 * selection through three chained network requests. Both paths end in the same construction
 * request, whose response fills the detail views and feeds the chart helpers, called in the order
 * initChart, setXAxis, getLineData.
 */
package com.rallevel.pettybourgeois.activity.assess.quick;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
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
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.BuyInquirySheetActivity;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.AssessPropertyBanRoomListBean;
import com.rallevel.pettybourgeois.bean.AssessPropertyDetailBean;
import com.rallevel.pettybourgeois.bean.EvsCustomCityBean;
import com.rallevel.pettybourgeois.bean.FeeBean;
import com.rallevel.pettybourgeois.bean.PropPeripheryMatchBean;
import com.rallevel.pettybourgeois.bean.QuickAssessResultBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.view.MyMarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速评估结果 界面
 */
public class QuickAssessResultActivity extends TitleActivity {

    /**
     * Extra keys shared by actionStart and getQuickAssessResultData. The result bean key is
     * written as the literal "quick_assess_result_bean" in both places, so renaming it in one
     * place means changing the other too.
     */
    private static final String QUICK_ASSESS_PROPERTY_DETAIL_RESULT_DATA = "quick_assess_property_detail_result_data";
    private static final String CITY_CODE = "city_code";
    private static final String CITY_NAME = "city_name";

    private TextView mTvManual;
    private View mLlSheet;
    private TextView mTvReport;
    private TextView mTvMatch;
    private TextView mTvFullName;
    private TextView mTvSinglePrice;
    private TextView mTvTotalPrice;
    private TextView mTvArea;
    private TextView mTvRoomNum;
    private TextView mTvCarNum;
    private TextView mTvPropFee;
    private TextView mTvCompleteTime;
    private TextView mTvVolumetricRate;
    private TextView mTvGreenRate;
    private TextView mTvPriceTrend;
    private TextView mTvAvgPrice;
    private TextView mTvLastMonth;
    private TextView mTvContrast;
    private LineChart mLcTrend;
    private LinearLayout mLlTip;
    private ImageView mIvTip;
    private LinearLayout mLlTrendContainer;
    private TextView mTvAllAddress;
    /**
     * City code and name. They come from the intent on the direct path, or from the stored city
     * choice on the order-id path.
     */
    private String mCityCode;
    private String mCityName;
    private Context mContext = QuickAssessResultActivity.this;
    /**
     * Property detail. Its ConstructionPhaseId selects the construction whose info and price trend
     * are fetched, so it must be set before that request is built.
     */
    private AssessPropertyDetailBean mPropertyDetailBean;
    /**
     * Valuation result. It also supplies the RecordId for the inquiry-sheet button, so that button
     * does nothing while this is null.
     */
    private QuickAssessResultBean mQuickAssessResultBean;
    /**
     * Chart axes, assigned in initChart. They are null until the first chart is built, so setXAxis
     * must never run before initChart.
     */
    private XAxis xAxis;
    private YAxis leftAxis;
    /**
     * Most recently created instance, assigned in getContentView and kept static so other code can
     * reach the screen.
     */
    public static QuickAssessResultActivity instant;

    /**
     * @param context
     * @param quickAssessResultBean    快速评估结果
     * @param propertyDetailBean       房产详情
     * @param curCityInfo              当前城市信息
     */
    public static void actionStart(Context context, QuickAssessResultBean quickAssessResultBean, AssessPropertyDetailBean propertyDetailBean,
                                   String curCityInfo, String curCityName) {
        // Both beans are read back with getParcelableExtra, so they travel as Parcelables. The
        // curCityInfo argument is stored as the city code.
        Intent intent = new Intent(context, QuickAssessResultActivity.class);
        intent.putExtra("quick_assess_result_bean", quickAssessResultBean);
        intent.putExtra(QUICK_ASSESS_PROPERTY_DETAIL_RESULT_DATA, propertyDetailBean);
        intent.putExtra(CITY_CODE, curCityInfo);
        intent.putExtra(CITY_NAME, curCityName);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        // Inflates the layout and binds every view the rest of the class touches. Handlers
        // reference these fields directly, so all of them must be found here.
        View root = View.inflate(this, R.layout.activity_quick_assess_result, null);
        mTvManual = root.findViewById(R.id.tv_act_quick_assess_result_manual_bargaining);
        mLlSheet = root.findViewById(R.id.ll_act_quick_assess_result_buy_inquiry_sheet);
        mTvReport = root.findViewById(R.id.tv_act_quick_assess_result_buy_assess_report);
        mTvMatch = root.findViewById(R.id.tv_act_quick_assess_result_prop_match);
        mTvFullName = root.findViewById(R.id.tv_act_quick_assess_result_full_name);
        mTvSinglePrice = root.findViewById(R.id.tv_act_quick_assess_result_single_price);
        mTvTotalPrice = root.findViewById(R.id.tv_act_quick_assess_result_total_price);
        mTvArea = root.findViewById(R.id.tv_act_quick_assess_result_area);
        mTvRoomNum = root.findViewById(R.id.tv_act_quick_assess_result_room_num);
        mTvCarNum = root.findViewById(R.id.tv_act_quick_assess_result_car_num);
        mTvPropFee = root.findViewById(R.id.tv_act_quick_assess_result_prop_fee);
        mTvCompleteTime = root.findViewById(R.id.tv_act_quick_assess_result_complete_time);
        mTvVolumetricRate = root.findViewById(R.id.tv_act_quick_assess_result_volumetric_rate);
        mTvGreenRate = root.findViewById(R.id.tv_act_quick_assess_result_green_rate);
        mTvPriceTrend = root.findViewById(R.id.tv_act_quick_assess_result_price_trend);
        mTvAvgPrice = root.findViewById(R.id.tv_act_quick_assess_result_avg_price);
        mTvLastMonth = root.findViewById(R.id.tv_act_quick_assess_result_last_month);
        mTvContrast = root.findViewById(R.id.tv_act_quick_assess_result_contrast);
        mLcTrend = root.findViewById(R.id.lc_act_quick_assess_result_trend_chart);
        mLlTip = root.findViewById(R.id.ll_act_quick_assess_result_tip);
        mIvTip = root.findViewById(R.id.iv_act_quick_assess_result_tip);
        mLlTrendContainer = root.findViewById(R.id.ll_act_quick_assess_result_price_trend_container);
        mTvAllAddress = root.findViewById(R.id.tv_act_quick_assess_result_all_address);

        setCurActivity(this);
        instant = this;
        return root;
    }

    @Override
    public void initData() {
        super.initData();
        // The title reads "自动估价" (automatic valuation).
        mTvTitle.setText("自动估价");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation. Coming back from the inquiry-sheet
        // screen re-reads the intent, or repeats the order-id requests, and redraws every view.
        getQuickAssessResultData();

        //费用设置
        getFee();
    }

    /**
     * 费用设置
     */
    private void getFee() {
        // Fetches the cost settings with a header-bearing GET. The raw body is saved under "fee"
        // before any empty check, so even an empty body overwrites the saved value.
        mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/BaseData/GetCostsSetting", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SPUtil.setParam(QuickAssessResultActivity.this, "fee", response.body());
                if (!TextUtils.isEmpty(response.body())) {
                    FeeBean feeBean = GsonUtil.parseBeanWithGson(response.body(), FeeBean.class);
                }
            }
        });
    }

    private void getQuickAssessResultData() {
        // The order-id extra chooses the path. When it is empty or absent, the beans are taken
        // from the intent. Otherwise getData rebuilds them from cache and network.
        String orderId = getIntent().getStringExtra("jpush_orderid");
        if (TextUtils.isEmpty(orderId)) {
            mQuickAssessResultBean =
                    getIntent().getParcelableExtra("quick_assess_result_bean");
            mPropertyDetailBean =
                    getIntent().getParcelableExtra(QUICK_ASSESS_PROPERTY_DETAIL_RESULT_DATA);
            mCityCode = getIntent().getStringExtra(CITY_CODE);
            mCityName = getIntent().getStringExtra(CITY_NAME);
            if (mQuickAssessResultBean != null) {
                // For example, FullName "A" with a build area of 89 shows "A（89㎡）". A null name
                // shows empty text rather than "null（89㎡）".
                mTvFullName.setText(mQuickAssessResultBean.FullName == null ? "" :
                        mQuickAssessResultBean.FullName + "（" + mQuickAssessResultBean.getBuildArea() + "㎡）");
                mTvSinglePrice.setText("" + PriceUtil.formatMoneyNumber(mQuickAssessResultBean.UnitPrice));
                mTvTotalPrice.setText("" + PriceUtil.formatMoneyNumber(mQuickAssessResultBean.TotalPrice));
                mTvAllAddress.setText(!TextUtils.isEmpty(mQuickAssessResultBean.Address) ? mQuickAssessResultBean.Address : "");
            }

            // The construction request is sent only when a property detail was passed in. Without
            // it, the detail and chart views keep their layout defaults.
            if (mPropertyDetailBean != null) {
                //获取楼盘信息
                mOkGoUtils.sendGetRequest("http://api.example:30006/api/v1/BaseData/GetConPRT/" + mPropertyDetailBean.ConstructionPhaseId, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // If the body does not parse, the result is null and none of the views
                        // below are updated.
                        PropPeripheryMatchBean propPeripheryMatchBean = GsonUtil.parseBeanWithGson(response.body(), PropPeripheryMatchBean.class);
                        if (propPeripheryMatchBean != null) {
                            mTvArea.setText(propPeripheryMatchBean.CInfo.getTotalBuildArea() + "㎡");
                            mTvRoomNum.setText(propPeripheryMatchBean.CInfo.Total + "套");
                            mTvCarNum.setText(propPeripheryMatchBean.CInfo.CarPark + "套");
                            mTvPropFee.setText(propPeripheryMatchBean.CInfo.ManagementFee + "元/㎡");
                            mTvCompleteTime.setText(propPeripheryMatchBean.CInfo.BuildDate + "年");
                            mTvVolumetricRate.setText(propPeripheryMatchBean.CInfo.VolumeRate + "");
                            // GreenRate is a fraction that is scaled and truncated toward zero:
                            // 0.356 becomes 35.6, then 35, shown as "35%".
                            mTvGreenRate.setText((int) (propPeripheryMatchBean.CInfo.GreenRate * 100) + "%");
                            mTvPriceTrend.setText(TextUtils.isEmpty(propPeripheryMatchBean.CInfo.ConName) ? "" :
                                    propPeripheryMatchBean.CInfo.ConName + "房价走势");
                            mTvAvgPrice.setText(PriceUtil.formatMoneyNumber(propPeripheryMatchBean.CPT.AVGPrice) + "");
                            // The sign picks the arrow and only the magnitude is formatted: -2.5
                            // shows "↓" followed by formatted 2.5. Zero falls to the last branch
                            // and shows "↑" with formatted zero. The year-on-year block below
                            // follows the same rule.
                            if (propPeripheryMatchBean.CPT.QoQ > 0) {
                                mTvLastMonth.setText("↑" + PriceUtil.format2FloatNumber(propPeripheryMatchBean.CPT.QoQ) + "%");
                            } else if (propPeripheryMatchBean.CPT.QoQ < 0) {
                                mTvLastMonth.setText("↓" + PriceUtil.format2FloatNumber(Math.abs(propPeripheryMatchBean.CPT.QoQ)) + "%");
                            } else {
                                mTvLastMonth.setText("↑" + PriceUtil.format2FloatNumber(propPeripheryMatchBean.CPT.QoQ) + "%");
                            }

                            if (propPeripheryMatchBean.CPT.YoY > 0) {
                                mTvContrast.setText("↑" + PriceUtil.format2FloatNumber(propPeripheryMatchBean.CPT.YoY) + "%");
                            } else if (propPeripheryMatchBean.CPT.YoY < 0) {
                                mTvContrast.setText("↓" + PriceUtil.format2FloatNumber(Math.abs(propPeripheryMatchBean.CPT.YoY)) + "%");
                            } else {
                                mTvContrast.setText("↑" + PriceUtil.format2FloatNumber(propPeripheryMatchBean.CPT.YoY) + "%");
                            }
                            // With at least one price point the chart is built. An empty list
                            // hides both the trend container and the chart.
                            if (propPeripheryMatchBean.CPT.CityPriceList.size() > 0) {
                                initCombinedChart(propPeripheryMatchBean.CPT.CityPriceList);
                            } else {
                                mLlTrendContainer.setVisibility(View.GONE);
                                mLcTrend.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        } else {
            getData(orderId);
        }
    }


    /**
     * Entry point of the order-id path; it only forwards to getQuickPropInfo.
     */
    private void getData(final String orderId) {
        getQuickPropInfo(orderId);
    }

    private void getQuickPropInfo(String orderId) {
        // This path depends on a property selection cached under "quick_prop_data". When that is
        // empty, no request is made and the views keep their defaults.
        String content = (String) SPUtil.getParam(mContext, "quick_prop_data", "");
        if (!TextUtils.isEmpty(content)) {
            AssessPropertyBanRoomListBean bean = GsonUtil.parseBeanWithGson(content, AssessPropertyBanRoomListBean.class);
            setPropertyData(bean, orderId);
        }
    }


    private void setPropertyData(AssessPropertyBanRoomListBean propertyBanRoomListBean, final String orderId) {
        if (propertyBanRoomListBean != null) {
            // Fetches construction detail by Id and IdSub. The city and price steps start only
            // from this callback, so mPropertyDetailBean is set before setData reads its
            // ConstructionPhaseId.
            mOkGoUtils.sendGetRequestUseHead(String.format("http://api.example:30006/api/v1/BaseData/ConstructionInfo/%s/%s", propertyBanRoomListBean.Id, propertyBanRoomListBean.IdSub), new MyOkGoCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            mPropertyDetailBean = GsonUtil.parseBeanWithGson(response.body(), AssessPropertyDetailBean.class);
                            getCurCityInfo(orderId);
                        }
                    }
            );
        }
    }

    private void getCurCityInfo(final String orderId) {
        EvsCustomCityBean.EvsCityDataBean curCityInfo;
        // Prefers the city stored under "evs_cur_choose_city" and falls back to "cur_city". If
        // neither parses, the city code and name keep their previous values.
        String curChooseCity = (String) SPUtil.getParam(mContext, "evs_cur_choose_city", "");
        if (!TextUtils.isEmpty(curChooseCity)) {
            curCityInfo = GsonUtil.parseBeanWithGson(curChooseCity, EvsCustomCityBean.EvsCityDataBean.class);
        } else {
            curCityInfo = GsonUtil.parseBeanWithGson((String) SPUtil.getParam(mContext, "cur_city", ""),
                    EvsCustomCityBean.EvsCityDataBean.class);
        }
        if (curCityInfo != null) {
            mCityCode = curCityInfo.CityCode;
            mCityName = curCityInfo.CityName;
        }
        // Fetches the valuation for the order. setData runs only after this response arrives, so
        // it sees both beans produced by the chain.
        mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + orderId, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mQuickAssessResultBean = GsonUtil.parseBeanWithGson(response.body(), QuickAssessResultBean.class);
                setData();

            }
        });

    }

    /**
     * Fills the same views as the direct path, but reads the beans produced by the order-id chain
     * instead of the intent.
     */
    private void setData() {
        if (mQuickAssessResultBean != null) {
            mTvFullName.setText(mQuickAssessResultBean.FullName == null ? "" :
                    mQuickAssessResultBean.FullName + "（" + mQuickAssessResultBean.getBuildArea() + "㎡）");
            mTvSinglePrice.setText("" + PriceUtil.formatMoneyNumber(mQuickAssessResultBean.UnitPrice));
            mTvTotalPrice.setText("" + PriceUtil.formatMoneyNumber(mQuickAssessResultBean.TotalPrice));
            mTvAllAddress.setText(!TextUtils.isEmpty(mQuickAssessResultBean.Address) ? mQuickAssessResultBean.Address : "");
        }

        if (mPropertyDetailBean != null) {
            //获取楼盘信息
            mOkGoUtils.sendGetRequest("http://api.example:30006/api/v1/BaseData/GetConPRT/" + mPropertyDetailBean.ConstructionPhaseId, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    PropPeripheryMatchBean propPeripheryMatchBean = GsonUtil.parseBeanWithGson(response.body(), PropPeripheryMatchBean.class);
                    if (propPeripheryMatchBean != null) {
                        mTvArea.setText(propPeripheryMatchBean.CInfo.getTotalBuildArea() + "㎡");
                        mTvRoomNum.setText(propPeripheryMatchBean.CInfo.Total + "套");
                        mTvCarNum.setText(propPeripheryMatchBean.CInfo.CarPark + "套");
                        mTvPropFee.setText(propPeripheryMatchBean.CInfo.ManagementFee + "元/㎡");
                        mTvCompleteTime.setText(propPeripheryMatchBean.CInfo.BuildDate + "年");
                        mTvVolumetricRate.setText(propPeripheryMatchBean.CInfo.VolumeRate + "");
                        mTvGreenRate.setText((int) (propPeripheryMatchBean.CInfo.GreenRate * 100) + "%");
                        mTvPriceTrend.setText(TextUtils.isEmpty(propPeripheryMatchBean.CInfo.ConName) ? "" :
                                propPeripheryMatchBean.CInfo.ConName + "房价走势");
                        mTvAvgPrice.setText(PriceUtil.formatMoneyNumber(propPeripheryMatchBean.CPT.AVGPrice) + "");
                        if (propPeripheryMatchBean.CPT.QoQ > 0) {
                            mTvLastMonth.setText("↑" + PriceUtil.format2FloatNumber(propPeripheryMatchBean.CPT.QoQ) + "%");
                        } else if (propPeripheryMatchBean.CPT.QoQ < 0) {
                            mTvLastMonth.setText("↓" + PriceUtil.format2FloatNumber(Math.abs(propPeripheryMatchBean.CPT.QoQ)) + "%");
                        } else {
                            mTvLastMonth.setText("↑" + PriceUtil.format2FloatNumber(propPeripheryMatchBean.CPT.QoQ) + "%");
                        }

                        if (propPeripheryMatchBean.CPT.YoY > 0) {
                            mTvContrast.setText("↑" + PriceUtil.format2FloatNumber(propPeripheryMatchBean.CPT.YoY) + "%");
                        } else if (propPeripheryMatchBean.CPT.YoY < 0) {
                            mTvContrast.setText("↓" + PriceUtil.format2FloatNumber(Math.abs(propPeripheryMatchBean.CPT.YoY)) + "%");
                        } else {
                            mTvContrast.setText("↑" + PriceUtil.format2FloatNumber(propPeripheryMatchBean.CPT.YoY) + "%");
                        }
                        if (propPeripheryMatchBean.CPT.CityPriceList.size() > 0) {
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


    @Override
    public void initListener() {
        super.initListener();
        // Each listener routes to onClick, which dispatches by view id.
        mIvTip.setOnClickListener(this);
        mTvManual.setOnClickListener(this);
        mLlSheet.setOnClickListener(this);
        mTvReport.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_act_quick_assess_result_tip:
                // Tapping the tip icon hides the whole tip row for the rest of this screen's life.
                mLlTip.setVisibility(View.GONE);
                break;
            case R.id.ll_act_quick_assess_result_buy_inquiry_sheet:
                // On the order-id path the result bean stays null until the price request returns,
                // so a tap before then opens nothing.
                if (mQuickAssessResultBean != null) {
                    BuyInquirySheetActivity.actionStart(this, mQuickAssessResultBean.RecordId);
                }
                break;
            case R.id.tv_act_quick_assess_result_manual_bargaining:
                break;
            default:
                break;
        }
    }

    /**
     * Splits the points into date labels and prices at the same index, so label i always belongs
     * to price i.
     */
    private void initCombinedChart(List<PropPeripheryMatchBean.CPTBean.CityPriceListBean> cityPriceList) {
        final List<String> xData = new ArrayList<>();
        final ArrayList<Float> yData = new ArrayList<>();
        for (int i = 0; i < cityPriceList.size(); i++) {
            xData.add(cityPriceList.get(i).Date);
            // Price is turned into text and parsed as a float, so a value with more digits than a
            // float holds is rounded.
            yData.add(Float.parseFloat(cityPriceList.get(i).Price + ""));
        }

        // The order matters: initChart assigns xAxis, which setXAxis configures, and getLineData
        // attaches the data and redraws last.
        initChart();
        setXAxis(xData);
        getLineData(yData, "", ContextCompat.getColor(this, R.color.colorImportant));
    }

    private void getLineData(ArrayList<Float> yDatas, String name, int color) {
        LineData lineData = new LineData();
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < yDatas.size(); i++) {
            // Each point's x value is its list index (0, 1, 2 and so on), which the axis formatter
            // maps back to a date label.
            Entry value = new Entry(i, yDatas.get(i));
            values.add(value);
        }

        LineDataSet lineDataSet = new LineDataSet(values, name);
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setValueTextColor(color);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setDrawValues(false); //不绘制数值
        lineDataSet.setFillColor(ContextCompat.getColor(this, R.color.colorImportant));
        lineData.addDataSet(lineDataSet);

        mLcTrend.setData(lineData);
        // The marker receives the full price list along with the chart it draws on.
        MyMarkerView markerView = new MyMarkerView(this, null, yDatas);
        mLcTrend.setMarker(markerView);
        markerView.setChartView(mLcTrend); // For bounds control

        // At most six x units are visible at once. With 12 points, the user scrolls horizontally
        // to see the rest.
        mLcTrend.setVisibleXRangeMaximum(6);
        mLcTrend.invalidate();
    }

    private void setXAxis(final List<String> xData) {
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // Asks for about six labels, not forced, to match the six-point visible window.
        xAxis.setLabelCount(6, false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is cast to int and wrapped by the label count. With 7 labels, 3.0
                // gives index 3 and 8.0 gives index 1, so values past the end still map to an
                // existing label.
                return xData.get((int) value % xData.size());
            }
        });
        xAxis.setDrawGridLines(false);
        mLcTrend.invalidate();
    }


    private void initChart() {
        // Caches both axes for the later helpers. The right axis is disabled, so prices appear
        // only on the left.
        leftAxis = mLcTrend.getAxisLeft();
        mLcTrend.getAxisRight().setEnabled(false);
        xAxis = mLcTrend.getXAxis();

        mLcTrend.getDescription().setEnabled(false);
        mLcTrend.setDrawGridBackground(false);
        mLcTrend.getLegend().setEnabled(false);
        mLcTrend.setScaleEnabled(true);
        mLcTrend.setDoubleTapToZoomEnabled(false);

        mLcTrend.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));

        // Forces exactly four left-axis labels, spaced evenly from the lowest to the highest shown
        // value.
        leftAxis.setLabelCount(4, true);
        leftAxis.setDrawAxisLine(false);
    }
}
