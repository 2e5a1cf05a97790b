/*
 * Builds the home screen and keeps it in step with stored login and city data. initView binds the
 * views, places the header below the status bar, then starts the ad carousel, the news ticker, the
 * logged-in section and the listeners. Each section is filled or hidden by the callback of its own
 * request. The logged-in section and the message badge depend on the "userInfo" string in SPUtil,
 * and the price chart depends on the saved city. City changes reach getCurCityInfo through the
 * HOME_ADDRESS_ACTION broadcast, onResume or the city picker result, and cityIdTemp blocks a
 * repeat chart request for the same city.
 */
package com.rallevel.pettybourgeois.fragment.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.github.mikephil.charting.charts.CombinedChart;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.taobao.library.VerticalBannerView;
import com.rallevel.pettybourgeois.MyApplication;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.AutoAssessActivity;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryActivity;
import com.rallevel.pettybourgeois.activity.assess.prop.EvsCityActivity;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.activity.other.MsgActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.adapter.recyclerview.MainAssessProcessAdapter;
import com.rallevel.pettybourgeois.adapter.viewpager.HomeVPAdapter;
import com.rallevel.pettybourgeois.adapter.viewpager.SampleAdapter;
import com.rallevel.pettybourgeois.base.BaseFragment;
import com.rallevel.pettybourgeois.bean.EvsCustomCityBean;
import com.rallevel.pettybourgeois.bean.HomeChartBean;
import com.rallevel.pettybourgeois.bean.InfoBean;
import com.rallevel.pettybourgeois.bean.MainAssessProcessBean;
import com.rallevel.pettybourgeois.bean.ScollPic;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.bigdeals.activity.BigDealActivity;
import com.rallevel.pettybourgeois.manager.CombinedChartManager;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.RequestTimeUtils;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.view.MyReView;
import com.rallevel.pettybourgeois.view.MyScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class MainHomeFragment extends BaseFragment implements View.OnClickListener, MyScrollView.OnScrollListener {
    /**
     * Action the receiver registered in initData listens for; a broadcast with exactly this action
     * makes the fragment re-read the saved city and reload the chart.
     */
    public static final String HOME_ADDRESS_ACTION = "com.rallevel.pettybourgeois.home.address";  //首页地址改变广播

    private ImageView mIvMsg;

    private AutoScrollViewPager mVpHome;
    private VerticalBannerView mVbvHome;
    private TextView mBigDeals;
    private CombinedChart mChart;
    private TextView mTvCity, mTvMsgNum, mTvTitle;
    private TextView mCurMonthAvgPrice, mTvLastMonth, mTvContrast;
    private LinearLayout mLlLoginData, mLlPropMarket;
    private RelativeLayout mRlHome;
    private RecyclerView mRvProcess;
    private TextView mTvQuickAssess, mTvAssess, mTvOrder, mTvPropMarket, mTvAssessMore;
    private MyScrollView mSvHome;
    private MyReView mRlMsg;

    private CurAddressReceiver mAddressReceiver;

    private MainActivity mActivity;

    /**
     * Header height in pixels from its layout params; onScrollChange uses it as the scroll
     * distance over which the header goes from transparent to opaque.
     */
    private int mTitleHeight;
    private RelativeLayout.LayoutParams mLp;
    /**
     * Stays 0 when the platform status_bar_height dimen cannot be found, which leaves the header
     * at the top edge.
     */
    private int statusBarHeight;

    private MainAssessProcessAdapter assessProcessadapter;


    /**
     * Request code for the city picker, matched in onActivityResult to reload city and login data.
     */
    private static final int REQUEST_EVS_CITY = 15;

    /**
     * Request code for the message screen, matched in onActivityResult to reload the badge count.
     */
    private static final int REQUEST_MSG = 39;

    /**
     * User last parsed in getHomeMsgData; it is null until then or when parsing fails, and in that
     * case onClick parses the stored string again.
     */
    private UserInfoBean userInfoBean;


    /**
     * 布局初始化
     */
    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_main_home, null);
        mVpHome = (AutoScrollViewPager) view.findViewById(R.id.vp_main_home);
        mVbvHome = (VerticalBannerView) view.findViewById(R.id.vbv_main_home);
        mChart = (CombinedChart) view.findViewById(R.id.combined_chart_main_home);
        mTvCity = (TextView) view.findViewById(R.id.tv_main_home_city);
        mIvMsg = (ImageView) view.findViewById(R.id.iv_main_home_msg);
        mIvMsg.setImageResource(R.mipmap.icon_shallow_message);
        mRlMsg = (MyReView) view.findViewById(R.id.rl_main_home_msg);
        mTvMsgNum = (TextView) view.findViewById(R.id.tv_main_home_msg_num);
        mLlLoginData = (LinearLayout) view.findViewById(R.id.ll_main_home_login_user_data);
        mTvTitle = (TextView) view.findViewById(R.id.tv_main_home_title);
        mSvHome = (MyScrollView) view.findViewById(R.id.sl_frag_main_home);
        mRlHome = (RelativeLayout) view.findViewById(R.id.rl_main_home_title);
        mTvPropMarket = (TextView) view.findViewById(R.id.tv_frag_main_home_city_prop_market);
        mCurMonthAvgPrice = (TextView) view.findViewById(R.id.tv_frag_main_home_cur_month_avg_price);
        mTvLastMonth = (TextView) view.findViewById(R.id.tv_frag_main_home_last_month);
        mTvContrast = (TextView) view.findViewById(R.id.tv_frag_main_home_contrast);
        mTvQuickAssess = (TextView) view.findViewById(R.id.tv_frag_main_home_quick_assess);
        mTvAssess = (TextView) view.findViewById(R.id.tv_frag_main_home_assess);
        mTvOrder = (TextView) view.findViewById(R.id.tv_frag_main_home_inquiry);
        mLlPropMarket = (LinearLayout) view.findViewById(R.id.ll_frag_main_home_city_prop_market);
        mRvProcess = (RecyclerView) view.findViewById(R.id.rv_main_login_assess_process);
        mTvAssessMore = (TextView) view.findViewById(R.id.tv_frag_main_home_prop_assess_progress_more);
        mBigDeals = (TextView) view.findViewById(R.id.tv_big_deals);

        // The cast requires the host to be MainActivity, since registerAddressReceiver, onClick
        // and onDestroy call into it; any other host throws ClassCastException here.
        mActivity = (MainActivity) mContext;


        // If the layout declares match_parent or wrap_content, this value is negative and
        // onScrollChange never takes its fading branch.
        mTitleHeight = mRlHome.getLayoutParams().height;

        // Starts fully transparent so the header lies over the top carousel until the user
        // scrolls.
        mRlHome.getBackground().setAlpha(0);

        // getIdentifier returns 0 when the named platform dimen does not exist, so the guard keeps
        // statusBarHeight at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        //顶部标题栏的上边距设为状态栏高度
        mLp = new RelativeLayout.LayoutParams(mRlHome.getLayoutParams());
        // A copy of the current params with a top margin equal to the status bar height, so the
        // header is not drawn under the status bar.
        mLp.setMargins(0, statusBarHeight, 0, 0);
        mRlHome.setLayoutParams(mLp);


        // Every view above must already be bound, because these calls and their callbacks write to
        // them; initData also creates the adapter and receiver before initListener runs.
        initMainTopViewPager();

        initData();

        initListener();
        return view;
    }

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
        super.initData();
        // The adapter is attached empty; getHomeOrderProgress fills it when its response arrives.
        assessProcessadapter = new MainAssessProcessAdapter(getActivity());
        mRvProcess.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvProcess.setAdapter(assessProcessadapter);
        // Registered on the host activity, and onDestroy unregisters it from the same activity.
        registerAddressReceiver(); //注册接收首页地址改变的广播

        //获取首页文章列表
        initMainVerticalViewPager();

        //获取登录用户数据
        getLoginData();

        // Makes the first onResume after the view is built load the city even while the city label
        // is still empty.
        isLogin = true;
    }

    /**
     * 注册接收首页地址改变的广播
     */
    private void registerAddressReceiver() {
        mAddressReceiver = new CurAddressReceiver();
        IntentFilter filter = new IntentFilter(HOME_ADDRESS_ACTION);
        mActivity.registerReceiver(mAddressReceiver, filter);
    }

    /**
     * Set at the end of initData and cleared in onResume, so it forces one city load after each
     * initView.
     */
    private boolean isLogin = false;

    @Override
    public void onResume() {
        super.onResume();
        // && binds tighter than ||, so the city loads either when the label has text and
        // RequestTimeUtils.ISREQUESTCITY approves that city, or when isLogin alone is set.
        if (!TextUtils.isEmpty(mTvCity.getText()) && RequestTimeUtils.ISREQUESTCITY(mTvCity.getText().toString()) ||
                isLogin) {

            isLogin = false;
            getCurCityInfo();
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Login data is refreshed only when the fragment becomes visible again and
        // RequestTimeUtils.ISREQUESTLOGINTIME() returns true.
        if (!hidden) {
            if (RequestTimeUtils.ISREQUESTLOGINTIME()) {
                //获取登录用户数据
                getLoginData();
            }
        }
    }

    /**
     * 获取登录用户数据
     */
    public void getLoginData() {
        String userInfo = (String) SPUtil.getParam(mContext, "userInfo", "");
        // An empty stored "userInfo" means logged out: the section is hidden and no request is
        // sent.
        if (TextUtils.isEmpty(userInfo)) {
            mLlLoginData.setVisibility(View.GONE);
        } else {
            // Shown first; getHomeOrderProgress hides it again when the server returns an empty
            // array.
            mLlLoginData.setVisibility(View.VISIBLE);
            //        获取订单进度数据
            getHomeOrderProgress();
            getHomeMsgData(userInfo);
        }
    }

    /**
     * 获取登录用户消息数据
     *
     * @param userInfo 缓存的用户信息 JSON
     */
    private void getHomeMsgData(String userInfo) {
        userInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
        // When the stored string does not parse, no request is sent and the badge keeps its
        // previous state.
        if (userInfoBean == null) {
            return;
        }
      mOkGoUtils.sendGetRequestUseHeadNoLoading("http://api.housing.example:30006/api/v1/article/GetMsgNotifyCount/" + userInfoBean.UserId, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An empty body or "0" hides the badge; any other body shows it.
                if (!TextUtils.isEmpty(response.body()) && !"0".equals(response.body())) {
                    mTvMsgNum.setVisibility(View.VISIBLE);
                    int msgNum = 0;
                    // For a non-numeric body the catch sets the raw text and msgNum stays 0, so
                    // the else branch below sets the same text again.
                    try {
                        msgNum = Integer.valueOf(response.body());
                    } catch (Exception e) {
                        mTvMsgNum.setText(response.body());
                    }
                    // Counts 1 to 9 get the oval background, centered with no padding, e.g. "3";
                    // anything else, e.g. "12", a negative number or non-numeric text, is shown
                    // raw with the current background.
                    if (msgNum != 0 && msgNum < 10) {
                        mTvMsgNum.setText(String.valueOf(msgNum));
                        mTvMsgNum.setBackgroundResource(R.drawable.shape_main_home_msg_num_text_oval);
                        mTvMsgNum.setGravity(Gravity.CENTER);
                        mTvMsgNum.setPadding(0, 0, 0, 0);
                    } else {
                        mTvMsgNum.setText(response.body());
                    }
                } else {
                    mTvMsgNum.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取订单进度数据
     */
    private void getHomeOrderProgress() {
        mOkGoUtils.sendPostRequestNoLoading("http://api.housing.example:30006/api/v1/Order/UserOrderProgress/1", null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A body of exactly "[]" after trimming hides the section; any other body is
                // parsed as a list of progress items and handed to the adapter.
                if (response.body().trim().equals("[]")) {
                    mLlLoginData.setVisibility(View.GONE);
                } else {
                    mLlLoginData.setVisibility(View.VISIBLE);
                    String assessProcessJson = response.body();
                    List<MainAssessProcessBean> assessProcessList = GsonUtil.parseBeanArrayWithGson(assessProcessJson, MainAssessProcessBean.class);
                    assessProcessadapter.setData(assessProcessList);
                }
            }
        });
    }

    /**
     * 广播接收者
     * 接收地址改变的广播
     */
    public class CurAddressReceiver extends BroadcastReceiver {
        /**
         * Registered without a handler, so this runs on the main thread and can update views
         * directly.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            getCurCityInfo();
        }
    }

    /**
     * CityId of the city whose chart was last requested; it starts at 0, so the first saved city
     * always passes the check.
     */
    private int cityIdTemp;

    /**
     * 获取首页当前城市数据
     */
    public void getCurCityInfo() {
        // The city picked in the city picker takes priority; the cached "cur_city" object is used
        // only when that is empty.
        String city = (String) SPUtil.getParam(MyApplication.getMyApplication(), "evs_cur_choose_city", "");
        if (!TextUtils.isEmpty(city)) {
            EvsCustomCityBean.EvsCityDataBean evsCustomCityBean = GsonUtil.parseBeanWithGson(city, EvsCustomCityBean.EvsCityDataBean.class);
            // When the id equals cityIdTemp, the label and chart are left as they are, so picking
            // the same city twice sends a single chart request.
            if (evsCustomCityBean != null && cityIdTemp != evsCustomCityBean.CityId) {
                setEvsCityData(evsCustomCityBean);
                cityIdTemp = evsCustomCityBean.CityId;
                getHomeCombinedChartData(evsCustomCityBean.CityId + "");
            }
        } else {
            //从SharedPreferences中取缓存的整个城市对象
            String data = (String) SPUtil.getParam(mContext, "cur_city", "");
            if (!TextUtils.isEmpty(data)) {
                EvsCustomCityBean.EvsCityDataBean cityBean = GsonUtil.parseBeanWithGson(data, EvsCustomCityBean.EvsCityDataBean.class);
                if (cityBean != null && cityIdTemp != cityBean.CityId) {
                    setEvsCityData(cityBean);
                    cityIdTemp = cityBean.CityId;
                    getHomeCombinedChartData(cityBean.CityId + "");
                }
            } else {
                // With no city stored, a fixed default city is written to "cur_city" and its chart
                // is requested directly. cityIdTemp and the label are not set here, so a later
                // call goes through the "cur_city" branch above with the saved object.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("CityCode", 440300);
                    jsonObject.put("CityId", 4403);
                    jsonObject.put("CityName", "深圳市");
                    jsonObject.put("CityPY", "SZ");
                    jsonObject.put("Hot", 3);
                    jsonObject.put("IsEvaluation", true);
                    jsonObject.put("IsModel", false);
                    jsonObject.put("IsTax", false);
                    jsonObject.put("OCityId", 0);
                    jsonObject.put("ServiceName", "");
                    jsonObject.put("ServiceTel", "");
                    jsonObject.put("Sort", 999);
                    SPUtil.setParam(mContext, "cur_city", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Must match the CityId written into the default object above.
                getHomeCombinedChartData("4403");
            }
        }
    }

    /**
     * 为首页城市定位组件赋值
     *
     * @param bean 城市数据
     */
    private void setEvsCityData(EvsCustomCityBean.EvsCityDataBean bean) {
        // A null bean clears the label.
        if (bean != null) {
            mTvCity.setText(bean.CityName);
        } else {
            mTvCity.setText("");
        }
    }

    /**
     * 获取数据填充成交走势图表
     *
     * @param cityId 城市 id
     */
    private void getHomeCombinedChartData(String cityId) {
        // An empty id hides the market section without sending a request.
        if (!TextUtils.isEmpty(cityId)) {
            mOkGoUtils.isShowload(false);
            mOkGoUtils.sendGetRequest("http://api.housing.example:30006/api/v1/BaseData/CityPrice/" + cityId,

                    new MyOkGoCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                            HomeChartBean homeChartBean = GsonUtil.parseBeanWithGson(response.body(), HomeChartBean.class);

                            // The section needs a parsed bean with at least one price point;
                            // otherwise the whole section is hidden.
                            if (homeChartBean != null && homeChartBean.CityPriceList != null && homeChartBean.CityPriceList.size() > 0) {
                                mLlPropMarket.setVisibility(View.VISIBLE);
                                mTvPropMarket.setText(TextUtils.isEmpty(homeChartBean.CityName) ? "" : homeChartBean.CityName + "房产行情");
                                mCurMonthAvgPrice.setText("" + PriceUtil.formatMoneyNumber(homeChartBean.AVGPrice));

                                // Zero gets an up arrow like positive values; negatives get a down
                                // arrow and their absolute value, e.g. QoQ -2.5 shows "↓", the
                                // formatted 2.5 and "%".
                                if (homeChartBean.QoQ > 0) {
                                    mTvLastMonth.setText("↑" + PriceUtil.formatMoneyNumber(homeChartBean.QoQ) + "%");
                                } else if (homeChartBean.QoQ < 0) {
                                    mTvLastMonth.setText("↓" + PriceUtil.formatMoneyNumber(Math.abs(homeChartBean.QoQ)) + "%");
                                } else {
                                    mTvLastMonth.setText("↑" + PriceUtil.formatMoneyNumber(homeChartBean.QoQ) + "%");
                                }

                                // The same arrow rule applied to the year-over-year figure in
                                // mTvContrast.
                                if (homeChartBean.YoY > 0) {
                                    mTvContrast.setText("↑" + PriceUtil.formatMoneyNumber(homeChartBean.YoY) + "%");
                                } else if (homeChartBean.YoY < 0) {
                                    mTvContrast.setText("↓" + PriceUtil.formatMoneyNumber(Math.abs(homeChartBean.YoY)) + "%");
                                } else {
                                    mTvContrast.setText("↑" + PriceUtil.formatMoneyNumber(homeChartBean.YoY) + "%");
                                }

                                List<HomeChartBean.CityPriceListBean> list = homeChartBean.CityPriceList;
                                //                        填充成交走势图表
                                initCombinedChart(list);
                            } else {
                                mLlPropMarket.setVisibility(View.GONE);
                            }
                        }

                    });
        } else {
            mLlPropMarket.setVisibility(View.GONE);
        }

    }


    /**
     * 获取首页文章列表
     */
    private void initMainVerticalViewPager() {
        // mBodyMap is a shared field, so it is cleared first to keep keys from earlier requests
        // out of this body; only page 1 is requested.
        mBodyMap.clear();
        mBodyMap.put("Page", 1);
        mOkGoUtils.sendPostNoHeadRequest("http://api.housing.example:30006/api/v1/article/News", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String body = response.body();
                if (!TextUtils.isEmpty(body)) {

                    InfoBean infoBean = GsonUtil.parseBeanWithGson(body, InfoBean.class);
                    if (infoBean != null && infoBean.Success && infoBean.Data != null && infoBean.Data.List != null) {


                        List<InfoBean.DataBean.ListBean> list = infoBean.Data.List;

                        // An empty list leaves the ticker without an adapter and not started.
                        if (list.size() > 0) {
                            SampleAdapter adapter = new SampleAdapter(mContext, list);
                            mVbvHome.setAdapter(adapter);
                            mVbvHome.start();
                        }
                    }
                }
            }
        });

    }

    /**
     * 获取首页顶部轮播图
     */
    private void initMainTopViewPager() {
        // Created before the request and captured by the callback, which fills it and attaches it
        // to the pager.
        HomeVPAdapter adapter = new HomeVPAdapter(mContext);
        // This local map shadows the inherited mBodyMap, so this request leaves the shared map
        // untouched.
        Map<String, Object> mBodyMap = new HashMap<>();
        mBodyMap.put("AdImageSource", "APP");
        mOkGoUtils.sendPostNoHeadRequest("http://api.housing.example:30006/api/v1/articleManage/AdverstingList", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An empty body returns early, so the carousel gets no adapter and does not
                // scroll.
                if (TextUtils.isEmpty(response.body())) return;
                ScollPic scollPic = GsonUtil.parseBeanWithGson(response.body(), ScollPic.class);
                if (scollPic != null) {
                    List<ScollPic.ListBean> list = scollPic.getList();
                    // A null list becomes an empty list, so the adapter never receives null.
                    adapter.setData(list == null ? new ArrayList<ScollPic.ListBean>() : list);

                    mVpHome.setAdapter(adapter);
                    // Pages advance every 2000 ms.
                    mVpHome.setInterval(2000);
                    mVpHome.startAutoScroll();
                }
            }
        });


    }


    /**
     * 填充成交走势图表
     *
     * @param mChartBean 数据对象
     */
    private void initCombinedChart(List<HomeChartBean.CityPriceListBean> mChartBean) {
        // Only the chart view is hidden; the price texts set by the caller stay visible.
        if (mChartBean == null || mChartBean.size() == 0) {
            mChart.setVisibility(View.GONE);
            return;
        }
        mChart.setVisibility(View.VISIBLE);
        List<String> xVals = new ArrayList<>();
        List<Float> lineVals = new ArrayList<>();
        List<Float> barVals = new ArrayList<>();
        // Builds three parallel lists with one entry per point, in server order: Date as the x
        // label, building area as the line value and Price as the bar value. Each number passes
        // through its string form and Float.parseFloat.
        for (int i = 0; i < mChartBean.size(); i++) {
            xVals.add(mChartBean.get(i).Date);
            lineVals.add(Float.parseFloat("" + mChartBean.get(i).getBuildArea()));
            barVals.add(Float.parseFloat("" + mChartBean.get(i).Price));
        }

        // A new manager is made on each load and draws onto the same mChart.
        CombinedChartManager mCombinedChartManager = new CombinedChartManager(mContext, mChart);
        mCombinedChartManager.showCombinedChart(xVals, lineVals, barVals, "成交面积", "报盘均价",
                ContextCompat.getColor(mContext, R.color.colorStart),
                ContextCompat.getColor(mContext, R.color.colorImportant));
    }

    @Override
    public void initListener() {
        super.initListener();
        mTvCity.setOnClickListener(this);
        mIvMsg.setOnClickListener(this);
        mTvQuickAssess.setOnClickListener(this);
        mTvAssess.setOnClickListener(this);
        mTvOrder.setOnClickListener(this);
        mTvAssessMore.setOnClickListener(this);
        // Scroll events from both the scroll view and mRlMsg go to onScrollChange.
        mSvHome.setOnScrollListener(this);
        mRlMsg.setOnScrollListener(this);
        mBigDeals.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Read once per click; an empty value sends the login-guarded actions to LoginActivity.
        String userInfo = (String) SPUtil.getParam(mContext, "userInfo", "");
        switch (view.getId()) {
            case R.id.tv_main_home_city://选择城市
                startActivityForResult(new Intent(mContext, EvsCityActivity.class), REQUEST_EVS_CITY);
                break;
            case R.id.iv_main_home_msg://消息
                if (!TextUtils.isEmpty(userInfo)) {
                    // The badge text decides whether to post the read state: "5" posts it,
                    // non-numeric text such as "" or "99+" fails Integer.valueOf and posts it in
                    // the catch, and "0" does not.
                    String msgNum = mTvMsgNum.getText().toString().trim();
                    // Reuses the cached user when present; otherwise parses the stored string, and
                    // a failed parse leaves userId null, so clickMsg sends nothing.
                    UserInfoBean bean = userInfoBean != null ? userInfoBean : GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
                    String userId = bean != null ? bean.UserId : null;
                    try {
                        if (Integer.valueOf(msgNum) > 0) {
                            clickMsg(userId);
                        }
                    } catch (Exception e) {
                        clickMsg(userId);
                    }
                    // The message screen opens whatever the count, and its result reloads the
                    // badge through REQUEST_MSG.
                    startActivityForResult(new Intent(mContext, MsgActivity.class), REQUEST_MSG);
                } else {
                    LoginActivity.actionStart(mContext);
                }
                break;
            case R.id.tv_frag_main_home_quick_assess://快速评估
                startActivity(new Intent(getActivity(), AutoAssessActivity.class));
                break;
            case R.id.tv_frag_main_home_assess://我要评估
                // Switches the host's bottom tab, then selects page index 1 of the assess
                // fragment's pager if that pager has been created.
                mActivity.setClickButton(R.id.rb_main_assess);
                if (mActivity.mAssessFragment.mVpAssess != null) {
                    mActivity.mAssessFragment.mVpAssess.setCurrentItem(1);
                }
                break;
            case R.id.tv_frag_main_home_inquiry://我要询价
                if (!TextUtils.isEmpty(userInfo)) {
                    InquiryActivity.actionStart(mContext);
                } else {
                    LoginActivity.actionStart(mContext);
                }
                break;
            case R.id.tv_frag_main_home_prop_assess_progress_more://评估进度--更多
                if (!TextUtils.isEmpty(userInfo)) {
                    MyOrderActivity.actionStart(mContext);
                } else {
                    LoginActivity.actionStart(mContext);
                }
                break;

            case R.id.tv_big_deals://大宗交易
                startActivity(new Intent(getActivity(), BigDealActivity.class));
                break;
        }
    }

    /**
     * 提交用户的消息通知状态
     *
     * @param userId 用户 id
     */
    private void clickMsg(String userId) {
        // Without a user id nothing is sent; the response is ignored.
        if (TextUtils.isEmpty(userId)) return;
        mOkGoUtils.sendPostRequest("http://api.housing.example:30006/api/v1/article/MsgNotifyState/" + userId, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the reset make sure one registration is unregistered at most once.
        if (mAddressReceiver != null) {
            mActivity.unregisterReceiver(mAddressReceiver);
            mAddressReceiver = null;
        }
    }

    @Override
    public void onScrollChange(int l, int t, int oldl, int oldt) {

        // t is the vertical scroll offset; at or above the top, the header is transparent, the
        // title hidden, the light icon shown and the immersion bar reset.
        if (t <= 0) {
            mRlHome.getBackground().setAlpha(0);
            mTvTitle.setVisibility(View.INVISIBLE);
            mIvMsg.setImageResource(R.mipmap.icon_shallow_message);
            ImmersionBar.with(this).reset().init();
        } else if (t > 0 && t <= mTitleHeight) {
            // Alpha scales linearly with the offset. With mTitleHeight 200 and t 120, alpha is 0.6
            // × 255 = 153, which is above 128, so the dark icon is shown; t 50 gives 63, so the
            // light icon stays.
            int alpha = (int) ((new Float(t) / new Float(mTitleHeight)) * 255);
            if (alpha > 128) {
                mIvMsg.setImageResource(R.mipmap.icon_deep_message);
            } else {
                mIvMsg.setImageResource(R.mipmap.icon_shallow_message);
            }
            mRlHome.getBackground().setAlpha(alpha);
            mTvTitle.setVisibility(View.VISIBLE);
            ImmersionBar.with(this).reset().init();
        } else {
            // Past the header height, the header is fully opaque and the status bar turns white
            // with dark text.
            mRlHome.getBackground().setAlpha(255);
            mTvTitle.setVisibility(View.VISIBLE);
            mIvMsg.setImageResource(R.mipmap.icon_deep_message);
            ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(R.color.colorWhite).init();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // OK and CANCELED are both handled, so leaving the picker with back still refreshes when a
        // chosen city is stored; any other result code is ignored.
        if (resultCode == Activity.RESULT_CANCELED || resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case REQUEST_EVS_CITY:
                    String cityJson = (String) SPUtil.getParam(mContext, "evs_cur_choose_city", "");
                    if (!TextUtils.isEmpty(cityJson)) {
                        // The cityIdTemp check in getCurCityInfo skips the chart request when the
                        // stored city has not changed.
                        getLoginData();
                        getCurCityInfo();
                    }
                    break;
                case REQUEST_MSG:
                    //消息
                    String userInfo = (String) SPUtil.getParam(mContext, "userInfo", "");
                    getHomeMsgData(userInfo);
                    break;
            }
        }
    }

    public int getRlHomeAlpha() {
        // Drawable.getAlpha exists from API 19, so older devices report 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return mRlHome.getBackground().getAlpha();
        } else {
            return 0;
        }
    }
}
