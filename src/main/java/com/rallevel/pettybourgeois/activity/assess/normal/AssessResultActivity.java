/*
 * Shows a property valuation result screen and sends the user on to chat, tax calculation or order
 * confirmation from it. Each launch carries a "type" extra. Type 4 passes the result bean, a
 * property-detail bean and a city code; the price block is filled directly and community details
 * are fetched by construction phase id. Type 3 passes only an order id; the price details and the
 * purchased-report flags are then fetched over the network. onResume reruns this loading, and
 * onClick reads the same beans to choose a target, through the shared mToCECDialog and
 * jumpActivity.
 */
package com.rallevel.pettybourgeois.activity.assess.normal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.assess.calc.TaxAndFeeCalcActivity2;
import com.rallevel.pettybourgeois.activity.my.order.OrderConfirmActivity;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.AssessDetailBean;
import com.rallevel.pettybourgeois.bean.AssessPropertyDetailBean;
import com.rallevel.pettybourgeois.bean.AssessResultBean;
import com.rallevel.pettybourgeois.bean.PropPeripheryMatchBean;
import com.rallevel.pettybourgeois.bean.PurchasedReportTypeBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.CECUtil;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;

public class AssessResultActivity extends TitleActivity {

    /**
     * Set only on the type 4 launch; onClick uses null here to tell the type 3 detail flow apart
     * from the type 4 result flow.
     */
    private AssessResultBean   mAssessResultBean;
    /**
     * Holds the live screen from getContentView until onDestroy clears it, so any holder sees null
     * once the activity is gone.
     */
    public static AssessResultActivity instance;
    /**
     * The extra key for the AssessPropertyDetailBean; actionStart writes the same text as a
     * literal, so both must change together.
     */
    public static final String ASSESS_PROPERTY_DETAIL_RESULT_DATA = "assess_property_detail_result_data";
    /**
     * The value equals the "type" literal used by the actionStart overloads and
     * getAssessResultData.
     */
    private static final String TYPE = "type";
    /**
     * jumpActivity and onClick read the order id back through this key, which matches the "eid"
     * literal written by the eid overloads of actionStart.
     */
    private static final String EID = "eid";//报告订单号
    /**
     * Matches the "city_code" literal that getAssessResultData reads on the type 4 path.
     */
    private static final String CITY_CODE = "city_code";//城市码

    private TextView                mTvAllAddress;//全地址
    private TextView                mTvFullName;//小区名称
    private TextView                mTvSinglePrice;//最新评估单价
    private TextView                mTvTotalPrice;//最新评估总价
    private LinearLayout            mLlPriceContainer;//评估价格的容器布局
    private LinearLayout            mLlInquiryResult;//询价结果容器布局
    private TextView                mTvCityName;//房产地址--城市名称
    private TextView                mTvBanName;//房产地址
    private TextView                mTvRoomName;//房产地址--室名称
    private TextView                mTvRoomArea;//房产面积
    private LinearLayout 			mLlPropMsgContainer;//小区详情
    private LinearLayout            mLlRoomMsgContainer;//房产地址
    private TextView                mTvArea;//小区面积
    private TextView                mTvRoomNum;//户数
    private TextView                mTvCarNum;//车位数
    private TextView                mTvPropertyFee; //物业费
    private TextView                mTvCompleteTime;//竣工时间
    private TextView                mTvVolumetricRate;//容积率
    private TextView                mTvGreenRate;//绿化率
    private TextView                mTvBottomTip;//底部提示
    private TextView                mTvPeopleBargainState;//人工议价状态

    /**
     * A single dialog built once in getContentView and reconfigured, with title, message, button
     * text and a new listener, by each buy-report branch of onClick.
     */
    private DoubleButtonDialog    mToCECDialog; //去CEC准备阶段

    private Button                  mBtnReport;//购买报告(计算税费)
    private Button                  mBtnManualBargaining; //人工议价

    private LinearLayout            mLlInquiryNotResult;//询价结果-没有结果
    private LinearLayout            mLlInquiryHaveResult;//询价结果-有结果
    private TextView                mTvInquiryTotalPrice;//询价结果-总价
    private TextView                mTvInquirySinglePrice;//询价结果-单价
    private LinearLayout            mLlResult;//人工议价结果
    private TextView                mTvResultTotalPrice;//议价总价
    private TextView                mTvResultSinglePrice;//议价单价
    private TextView                mTvResultTaxationPrice;//预估税费
    private TextView                mTvResultNetPrice;//预估到手
    private LinearLayout            mLlFullBg;//中间整体背景根据结果替换背景图片
    /**
     * Filled by setDetailData from the QueryPriceDetails response; it stays null until that
     * request succeeds, and the onClick branches skip their work while it is null.
     */
    private AssessDetailBean        mAssessDetailBean;
    /**
     * Filled asynchronously by getPurchasedReportType; its IsReport, IsPrediction and
     * IsPreliminaryReport flags mark a report as already bought.
     */
    private PurchasedReportTypeBean mPurchasedReportTypeBean;

    private String                  mCityCode;
    /**
     * Launch mode read from the intent: 4 for the result overload, 3 for the eid overloads, -1
     * when the extra is absent, in which case nothing is loaded.
     */
    private int type;
    /**
     * Defaults to true; only the three-argument eid overload can set it, and jumpActivity clears
     * it after the first tax-calculator launch.
     */
    private boolean isCalculateTax = true;
    private RelativeLayout rlAssessResult;

    /**
     * Type 4 launch: it passes the two beans and the city code but no eid, so later reads of the
     * EID extra on this path return null.
     */
    public static void actionStart(Context context, AssessResultBean assessResultBean, AssessPropertyDetailBean propertyDetailBean, String cityCode) {
        Intent intent = new Intent(context, AssessResultActivity.class);
        intent.putExtra("assess_result_bean", assessResultBean);
        intent.putExtra("type", 4);
        intent.putExtra("assess_property_detail_result_data", propertyDetailBean);
        intent.putExtra("city_code", cityCode);
        context.startActivity(intent);
    }

    /**
     * Type 3 launch that also sets whether the first confirmed purchase goes to the tax
     * calculator.
     */
    public static void actionStart(Context context, String eId, boolean isCalculateTax) {
        Intent intent = new Intent(context, AssessResultActivity.class);
        intent.putExtra("eid", eId);
        intent.putExtra("type", 3);
        intent.putExtra("isCalculateTax", isCalculateTax);
        context.startActivity(intent);
    }

    /**
     * Type 3 launch with no isCalculateTax extra, so initData falls back to true.
     */
    public static void actionStart(Context context, String eId) {
        Intent intent = new Intent(context, AssessResultActivity.class);
        intent.putExtra("eid", eId);
        intent.putExtra("type", 3);
        context.startActivity(intent);
    }


    @Override
    protected View getContentView() {
        // Binds every view once; the same references are later written by getAssessResultData,
        // setDetailData and the click handlers.
        View inflate = View.inflate(this, R.layout.activity_assess_result, null);
        setCurActivity(this);
        rlAssessResult = (RelativeLayout) inflate.findViewById(R.id.rlAssessResult);
        mTvFullName = (TextView) inflate.findViewById(R.id.tv_act_assess_result_full_name);//小区名称
        mLlPriceContainer = (LinearLayout) inflate.findViewById(R.id.ll_act_assess_result_price_container);

        mTvAllAddress = (TextView) inflate.findViewById(R.id.tv_act__assess_result_all_address);//全地址
        mTvSinglePrice = (TextView) inflate.findViewById(R.id.tv_act_assess_result_single_price);//最新评估单价
        mTvTotalPrice = (TextView) inflate.findViewById(R.id.tv_act_assess_result_total_price);//最新评估总价
        mLlPropMsgContainer = (LinearLayout) inflate.findViewById(R.id.ll_act_assess_result_prop_msg_container);//小区详情

        mLlRoomMsgContainer = (LinearLayout) inflate.findViewById(R.id.ll_act_assess_result_room_msg_container);//房产地址
        mTvCityName = (TextView) inflate.findViewById(R.id.tv_act_assess_result_city_name);//城市名称
        mTvBanName = (TextView) inflate.findViewById(R.id.tv_act_assess_result_ban_name);
        mTvRoomName = (TextView) inflate.findViewById(R.id.tv_act_assess_result_room_name);//室名称
        mTvRoomArea = (TextView) inflate.findViewById(R.id.tv_act_assess_result_room_area);//房产面积

        mTvArea = (TextView) inflate.findViewById(R.id.tv_act_assess_result_area);//面积
        mTvRoomNum = (TextView) inflate.findViewById(R.id.tv_act_assess_result_room_num);//户数
        mTvCarNum = (TextView) inflate.findViewById(R.id.tv_act_assess_result_car_num);//车位数
        mTvPropertyFee = (TextView) inflate.findViewById(R.id.tv_act_assess_result_property_fee);//物业费
        mTvCompleteTime = (TextView) inflate.findViewById(R.id.tv_act_assess_result_complete_time);//竣工时间
        mTvVolumetricRate = (TextView) inflate.findViewById(R.id.tv_act_assess_result_volumetric_rate);//容积率
        mTvGreenRate = (TextView) inflate.findViewById(R.id.tv_act_assess_result_green_rate);//绿化率
        mBtnReport = (Button) inflate.findViewById(R.id.btn_act_assess_result_buy_report);//购买报告
        mBtnManualBargaining = (Button) inflate.findViewById(R.id.btn_act_assess_result_manual_bargaining);//人工议价

        mLlFullBg = (LinearLayout) inflate.findViewById(R.id.ll_act_assess_result_full_bg);

        mLlInquiryResult = (LinearLayout) inflate.findViewById(R.id.ll_act_assess_result_inquiry_result_container);//询价结果容器布局
        mLlInquiryNotResult = (LinearLayout) inflate.findViewById(R.id.ll_act_assess_result_inquiry_result_not_result);//询价结果-没有结果
        mLlInquiryHaveResult = (LinearLayout) inflate.findViewById(R.id.ll_act_assess_result_inquiry_result_have_result);//询价结果-有结果
        mTvInquiryTotalPrice = (TextView) inflate.findViewById(R.id.tv_act_assess_result_inquiry_result_total_price);//询价结果-总价
        mTvInquirySinglePrice = (TextView) inflate.findViewById(R.id.tv_act_assess_result_inquiry_result_single_price);//询价结果-单价

        mLlResult = (LinearLayout) inflate.findViewById(R.id.ll_act_assess_result_people_bargain_result);
        mTvResultTotalPrice = (TextView) inflate.findViewById(R.id.tv_act_assess_result_people_bargain_total_price);
        mTvResultNetPrice = (TextView) inflate.findViewById(R.id.tv_act_assess_result_people_bargain_net_price);
        mTvResultSinglePrice = (TextView) inflate.findViewById(R.id.tv_act_assess_result_people_bargain_single_price);
        mTvResultTaxationPrice = (TextView) inflate.findViewById(R.id.tv_act_assess_result_people_bargain_taxation_price);
        mTvBottomTip = (TextView) inflate.findViewById(R.id.tv_act_assess_result_bottom_tip);
        mTvPeopleBargainState = (TextView) inflate.findViewById(R.id.tv_act_assess_result_people_bargain_state);
        // Created here, before any click, so every dialog branch in onClick can assume a non-null
        // instance.
        mToCECDialog = new DoubleButtonDialog(this, R.style.NoFrameDialogTheme);
        instance = this;
        return inflate;
    }

    @Override
    public void initData() {
        super.initData();
        // Runs once per activity instance, while the intent-based loading in onResume reruns on
        // every return to the foreground.
        isCalculateTax = getIntent().getBooleanExtra("isCalculateTax", true);
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference before the base teardown so it never outlives this activity.
        instance = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //如果判断类型对应 --就访问接口设置数据
        getAssessResultData();
    }

    /**
     * Fires an authenticated GET for the order's purchased-report flags and only stores the parsed
     * bean; nothing on screen changes, and onClick reads the result later.
     */
    private void getPurchasedReportType(String eId) {
        mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/Order/GetPurchasedReportType/" + eId, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Overwrites any earlier bean on each resume; if parsing fails, the field holds
                // whatever parseBeanWithGson returns for bad input.
                mPurchasedReportTypeBean = GsonUtil.parseBeanWithGson(response.body(), PurchasedReportTypeBean.class);
            }
        });
    }
    private void getAssessResultData() {
        // Re-read on every resume, so the branch below always matches the extras the screen was
        // launched with.
        type = getIntent().getIntExtra("type", -1);
        if (4 == type) {
            mTvTitle.setText("评估结果");
            mCityCode = getIntent().getStringExtra("city_code");
            mAssessResultBean = getIntent().getParcelableExtra("assess_result_bean");
            // Local property-detail bean; only its ConstructionPhaseId is used, to request
            // community data.
            AssessPropertyDetailBean ppb = getIntent().getParcelableExtra(ASSESS_PROPERTY_DETAIL_RESULT_DATA);
            if (mAssessResultBean != null) {
                // With FullName null the view is cleared; otherwise it shows the name followed by
                // the build area and ㎡ in full-width brackets.
                mTvFullName.setText(mAssessResultBean.FullName == null ? "" : mAssessResultBean.FullName + "（" + mAssessResultBean.getBuildArea() + "㎡）");//小区名称
                // Both prices go through PriceUtil.formatMoneyNumber on this path, while the
                // inquiry and bargaining figures in setDetailData are shown as raw numbers.
                mTvSinglePrice.setText("" + PriceUtil.formatMoneyNumber(mAssessResultBean.UnitPrice));//最新评估单价
                mTvTotalPrice.setText("" + PriceUtil.formatMoneyNumber(mAssessResultBean.TotalPrice));//最新评估总价
                mTvAllAddress.setText(!TextUtils.isEmpty(mAssessResultBean.Address) ? mAssessResultBean.Address : "");//全地址
            }
            // The community section is hidden by default and shown only when this request returns
            // a parsable bean.
            if (ppb != null) {//查询小区详情数据
                mOkGoUtils.sendGetRequest("http://api.example:30006/api/v1/BaseData/GetConPRT/" + ppb.ConstructionPhaseId, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        PropPeripheryMatchBean propPeripheryMatchBean = GsonUtil.parseBeanWithGson(response.body(), PropPeripheryMatchBean.class);
                        if (propPeripheryMatchBean != null) {
                            mLlPropMsgContainer.setVisibility(View.VISIBLE);
                            // Every value below comes from the CInfo object of the response and is
                            // shown with a unit suffix appended as text.
                            mTvArea.setText(propPeripheryMatchBean.CInfo.getTotalBuildArea() + "㎡");
                            mTvRoomNum.setText(propPeripheryMatchBean.CInfo.Total + "套");
                            mTvCarNum.setText(propPeripheryMatchBean.CInfo.CarPark + "套");
                            mTvPropertyFee.setText(propPeripheryMatchBean.CInfo.ManagementFee + "元/㎡");
                            // An empty BuildDate leaves the field blank instead of showing a bare
                            // year suffix.
                            mTvCompleteTime.setText(TextUtils.isEmpty(propPeripheryMatchBean.CInfo.BuildDate) ? "" : propPeripheryMatchBean.CInfo.BuildDate + "年");
                            mTvVolumetricRate.setText(propPeripheryMatchBean.CInfo.VolumeRate + "");
                            // Stored as a fraction and scaled for display; a GreenRate of 0.5
                            // becomes 0.5 * 100.0 = 50.0 and shows as "50.0%".
                            mTvGreenRate.setText(propPeripheryMatchBean.CInfo.GreenRate * 100.0 + "%");
                        }
                    }
                });
            }
        } else if (3 == type) {//自动估价
            // Order id as passed to actionStart; it can be null if the extra was missing.
            String eid = getIntent().getStringExtra("eid");
            mTvTitle.setText("自动估价详情");
            // An id that contains double quotes has them stripped before it is used in the URLs;
            // for example, a value wrapped in quotes arrives with just the inner characters.
            if (!TextUtils.isEmpty(eid) && eid.contains("\"")) {
                String eidFinal = eid.replaceAll("\"", "");
                // Both requests start together and finish in any order, so the purchase flags may
                // still be unset when the details arrive.
                getPurchasedReportType(eidFinal);
                mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/Order/QueryPriceDetails/" + eidFinal, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        setDetailData(response.body());
                    }
                });
            } else {
                // Same pair of requests, using the id unchanged when it is empty or has no quotes.
                getPurchasedReportType(eid);
                mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/Order/QueryPriceDetails/" + eid, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        setDetailData(response.body());
                    }
                });
            }
        }
    }

    /**
     * 解析并展示估价详情
     */
    private void setDetailData(String body) {
            // Keeps the parsed bean for onClick and jumpActivity; the price, address and
            // bargaining views below are drawn from its Data object.
            mAssessDetailBean = GsonUtil.parseBeanWithGson(body, AssessDetailBean.class);
            if (mAssessDetailBean != null) {//有数据
                mLlRoomMsgContainer.setVisibility(View.VISIBLE);
                // On the detail path the room-address block replaces the community block, even if
                // a type 4 load showed it earlier.
                mLlPropMsgContainer.setVisibility(View.GONE);
                mTvCityName.setText(TextUtils.isEmpty(mAssessDetailBean.Data.CityName) ? "" : mAssessDetailBean.Data.CityName);
                mTvBanName.setText(TextUtils.isEmpty(mAssessDetailBean.Data.UName) ? "" : mAssessDetailBean.Data.UName);
                mTvRoomName.setText(TextUtils.isEmpty(mAssessDetailBean.Data.HName) ? "" : mAssessDetailBean.Data.HName);
                // The room area view shows the build area with a ㎡ suffix.
                mTvRoomArea.setText(mAssessDetailBean.Data.getBuildArea() + "㎡");
                //名称过长时截断
                if (!TextUtils.isEmpty(mTvBanName.getText())) {
                    // Reads back the text just set, so the check applies after the null-to-empty
                    // substitution above.
                    String banName = mTvBanName.getText().toString().trim();
                    // Names of 10 or more characters keep their first 10 and gain "..."; a
                    // 12-character name shows 10 plus "...", and a name of exactly 10 also gets
                    // the suffix.
                    if (banName != null && banName.length() >= 10) {
                        String substring = banName.substring(0, 10);
                        String substringFinal = substring + "...";
                        mTvBanName.setText(substringFinal);
                    }
                }
                // Builds the headline from CName, UName and HName, each blank when empty, followed
                // by the build area in brackets with ㎡.
                mTvFullName.setText((TextUtils.isEmpty(mAssessDetailBean.Data.CName) ? "" : mAssessDetailBean.Data.CName) +//小区名称
                        (TextUtils.isEmpty(mAssessDetailBean.Data.UName) ? "" : mAssessDetailBean.Data.UName) +
                        (TextUtils.isEmpty(mAssessDetailBean.Data.HName) ? "" : mAssessDetailBean.Data.HName) +
                        "(" + mAssessDetailBean.Data.getBuildArea() + "㎡）");
                mTvAllAddress.setText(TextUtils.isEmpty(mAssessDetailBean.Data.Address) ? "" : mAssessDetailBean.Data.Address);
                // A manual inquiry replaces the normal price block with the inquiry section and a
                // smaller background.
                if (mAssessDetailBean.Data.IsRGPrice) {//询价详情
                    mLlInquiryResult.setVisibility(View.VISIBLE);
                    mLlFullBg.setBackgroundResource(R.mipmap.icon_assess_small_bg);
                    mLlPriceContainer.setVisibility(View.GONE);
                    // Both prices at 0 is read as "no inquiry result yet"; the same rule blocks
                    // bargaining in onClick, but the buy-report path only checks Price > 0.
                    if (0 == mAssessDetailBean.Data.Price && 0 == mAssessDetailBean.Data.TotalPrice) {//无结果
                        mLlInquiryNotResult.setVisibility(View.VISIBLE);
                        mLlInquiryHaveResult.setVisibility(View.GONE);
                    } else {//有询价结果
                        mLlInquiryHaveResult.setVisibility(View.VISIBLE);
                        mLlInquiryNotResult.setVisibility(View.GONE);
                        // Inquiry prices are shown unformatted, unlike the normal price block
                        // below.
                        mTvInquiryTotalPrice.setText("" + mAssessDetailBean.Data.TotalPrice);
                        mTvInquirySinglePrice.setText("" + mAssessDetailBean.Data.Price);
                    }
                } else {
                    // For an automatic valuation, the normal price block shows the formatted unit
                    // and total prices.
                    mLlPriceContainer.setVisibility(View.VISIBLE);
                    mTvSinglePrice.setText("" + PriceUtil.formatMoneyNumber(mAssessDetailBean.Data.Price));
                    mTvTotalPrice.setText("" + PriceUtil.formatMoneyNumber(mAssessDetailBean.Data.TotalPrice));
                    mTvArea.setText(mAssessDetailBean.Data.getBuildArea() + "㎡");
                }
                // IsAdjust true means a manual bargain exists; AdjustStatus then picks the layout:
                // 2 shows the full result, 1 shows an in-progress note, 3 shows the result area
                // without its price row plus the remark.
                if (mAssessDetailBean.Data.IsAdjust) {
                    // Status 2 fills total, unit, tax and net amounts from the A-prefixed fields
                    // and hides the bottom tip.
                    if (2 == mAssessDetailBean.Data.AdjustStatus) {
                        mLlResult.setVisibility(View.VISIBLE);//显示议价结果
                        rlAssessResult.setVisibility(View.VISIBLE);
                        mTvPeopleBargainState.setVisibility(View.GONE);
                        mTvResultTotalPrice.setText("" + mAssessDetailBean.Data.ATotalPrice);
                        mTvResultSinglePrice.setText("" + mAssessDetailBean.Data.APrice);
                        mTvResultTaxationPrice.setText("" + mAssessDetailBean.Data.ATaxAmount);
                        mTvResultNetPrice.setText("" + mAssessDetailBean.Data.ANetAmount);
                        mTvBottomTip.setVisibility(View.GONE);
                        mBtnManualBargaining.setText("联系客服");
                    } else if (1 == mAssessDetailBean.Data.AdjustStatus) {
                        mLlResult.setVisibility(View.GONE);
                        //议价中-文字提示
                        mBtnManualBargaining.setText("联系客服");
                        mTvPeopleBargainState.setVisibility(View.VISIBLE);
                        mTvPeopleBargainState.setText("我们的估价师正火速赶往，您可以进入快估详情页查看议价结果！");
                    } else if (3 == mAssessDetailBean.Data.AdjustStatus) {
                        mLlResult.setVisibility(View.VISIBLE);
                        rlAssessResult.setVisibility(View.GONE);
                        mBtnManualBargaining.setText("联系客服");
                        mTvPeopleBargainState.setVisibility(View.VISIBLE);
                        mTvPeopleBargainState.setText(!TextUtils.isEmpty(mAssessDetailBean.Data.AdjustRemark) ? mAssessDetailBean.Data.AdjustRemark : "");
                    } else {
                        //其他状态
                        mLlResult.setVisibility(View.GONE);
                        // Whenever IsAdjust is set, the button reads "联系客服" whatever the status.
                        mBtnManualBargaining.setText("联系客服");
                    }
                } else {//可以议价
                    // Without a bargain on record, the button offers manual bargaining.
                    mBtnManualBargaining.setText("人工议价");
                }
            }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both buttons share this activity as listener; onClick sorts them by view id.
        mBtnReport.setOnClickListener(this);
        mBtnManualBargaining.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Acts only on the type 3 detail flow; with a result bean present, the press does
            // nothing.
            case R.id.btn_act_assess_result_manual_bargaining:
                //议价-跳转聊天
                if (mAssessResultBean == null) {//自动估价详情

                    if (mAssessDetailBean != null) {
                        // A bought report of any of the three kinds stops bargaining with a toast
                        // before the inquiry or automatic checks run.
                        if (mPurchasedReportTypeBean.Data.IsReport || mPurchasedReportTypeBean.Data.IsPrediction || mPurchasedReportTypeBean.Data.IsPreliminaryReport) {//已经购买过报告了
                            ToastUtil.showToast(AssessResultActivity.this, "您已经购买报告了，不能再进行议价！");
                            return;
                        }
                        if (mAssessDetailBean.Data.IsRGPrice) {//询价
                            // An inquiry with both prices at 0 has no result yet, so bargaining is
                            // refused.
                            if (mAssessDetailBean.Data.Price == 0 && mAssessDetailBean.Data.TotalPrice == 0) {//询价结果-没有结果时不能议价
                                ToastUtil.showToast(AssessResultActivity.this, "人工估价结束前不能议价");
                            } else {//有结果才可以议价
                                // Chat opens only when IsAdjust is already true; otherwise the
                                // press falls through silently.
                                if (mAssessDetailBean.Data.IsAdjust) {
                                    //跳转聊天界面
                                    CECUtil.toChatActivity(AssessResultActivity.this);
                                }
                            }
                        } else {//自动估价
                            if (mAssessDetailBean.Data.IsAdjust) {
                                //跳转聊天界面
                                CECUtil.toChatActivity(AssessResultActivity.this);
                            }
                        }
                    }
                }
                break;
            case R.id.btn_act_assess_result_buy_report:
                // On the type 4 flow the button always goes straight to the tax calculator with
                // the result bean.
                if (mAssessResultBean != null) {
                    //跳转计算税费
                    TaxAndFeeCalcActivity2.actionStart(this, mAssessResultBean);
                } else {//评估详情跳转购买报告流程
                    if (mAssessDetailBean != null) {
                        if (mAssessDetailBean.Data.IsRGPrice) {//询价可跳转到购买报告
                            // A manual inquiry reaches the purchase dialog only when its unit
                            // price is above 0; the confirm action then opens chat instead of an
                            // order.
                            if (mAssessDetailBean.Data.Price > 0) {//询价有结果后才可跳转到购买报告,否则不跳转
                                mToCECDialog.create();
                                mToCECDialog.setTitleSize(14);
                                mToCECDialog.setMsg("购买报告需要联系我们的客服，请问是否继续？");
                                mToCECDialog.setCancelMsg("否");
                                mToCECDialog.setSureMsg("是");
                                mToCECDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                    @Override
                                    public void onCancel() {
                                        mToCECDialog.dismiss();
                                    }

                                    @Override
                                    public void onSure() {
                                        mToCECDialog.dismiss();
                                        //去CEC
                                        CECUtil.toChatActivity(AssessResultActivity.this);
                                    }
                                });
                            } else {
                                ToastUtil.showToast(AssessResultActivity.this, "人工估价未结束，不可购买报告");
                            }
                        } else {//自动估价跳转购买

                            // An expired automatic valuation offers a new valuation: confirming
                            // stores cur_home_page as 2 and opens MainActivity, and the return
                            // skips all purchase checks below.
                            if (mAssessDetailBean.Data.IsExpired) {//已经过期
                                mToCECDialog.create();
                                mToCECDialog.setTitleSize(14);
                                mToCECDialog.setMsg("该房产价格已超过7天，购买报告需重新进行估价，是否去估价？");
                                mToCECDialog.setCancelMsg("否");
                                mToCECDialog.setSureMsg("是");
                                mToCECDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                    @Override
                                    public void onCancel() {
                                        mToCECDialog.dismiss();
                                    }

                                    @Override
                                    public void onSure() {
                                        mToCECDialog.dismiss();
                                        SPUtil.setParam(AssessResultActivity.this, "cur_home_page", 2);
                                        MainActivity.actionStart(AssessResultActivity.this);
                                    }
                                });
                                return;
                            }
                            // A report already bought skips the bargaining dialogs: order
                            // confirmation opens unless CityId is one of the four listed ids, and
                            // the method returns either way.
                            if (mPurchasedReportTypeBean.Data.IsReport || mPurchasedReportTypeBean.Data.IsPrediction || mPurchasedReportTypeBean.Data.IsPreliminaryReport) {//已经购买过报告了
                                if (mAssessDetailBean.Data.CityId != 4401 &&
                                        mAssessDetailBean.Data.CityId != 4419 &&
                                        mAssessDetailBean.Data.CityId != 4406 &&
                                        mAssessDetailBean.Data.CityId != 1101) {
                                    OrderConfirmActivity.actionStart(this, getIntent().getStringExtra(EID), mAssessDetailBean.Data.CityId);
                                }
                                // Returning here means jumpActivity never runs for an order that
                                // already has a report.
                                return;
                            }
                            // During a bargain the dialog text depends on AdjustStatus: status 2
                            // quotes the bargained A-prefixed prices, while statuses 1, 3 and 0
                            // quote the original Price and TotalPrice.
                            if (mAssessDetailBean.Data.IsAdjust) {//判断是否在议价期间

                                if (mAssessDetailBean.Data.AdjustStatus == 2) {
                                    //弹出弹框(我们将按照固定价格出具报告，是否继续购买报告)
                                    mToCECDialog.create();
                                    // Unlike the other branches, this one does not set the title
                                    // size.
                                    mToCECDialog.setTitle("我们将按照以下价格出具报告，是否继续购买报告？");
                                    mToCECDialog.setMsg("评估总价：" + PriceUtil.formatMoneyNumber(mAssessDetailBean.Data.ATotalPrice) + "元\n评估单价：" + PriceUtil.formatMoneyNumber(mAssessDetailBean.Data.APrice) + "元/㎡");
                                    mToCECDialog.setCancelMsg("否");
                                    mToCECDialog.setSureMsg("是");
                                    mToCECDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                        @Override
                                        public void onCancel() {
                                            mToCECDialog.dismiss();
                                        }

                                        @Override
                                        public void onSure() {
                                            mToCECDialog.dismiss();
                                            // Only the status 2 confirmation stores cur_home_page
                                            // before moving on.
                                            SPUtil.setParam(AssessResultActivity.this, "cur_home_page", 2);
                                            jumpActivity();
                                        }
                                    });
                                } else if (mAssessDetailBean.Data.AdjustStatus == 1) {
                                    // Status 1 warns that buying now gives up the open bargain.
                                    mToCECDialog.create();
                                    mToCECDialog.setTitleSize(14);
                                    mToCECDialog.setTitle("人工议价尚未结束，现在购买报告视为放弃议价，将按以下价格出具报告，是否继续？");
                                    mToCECDialog.setMsg("评估总价：" + PriceUtil.formatMoneyNumber(mAssessDetailBean.Data.TotalPrice) + "元\n评估单价：" + PriceUtil.formatMoneyNumber(mAssessDetailBean.Data.Price) + "元/㎡");
                                    mToCECDialog.setCancelMsg("否");
                                    mToCECDialog.setSureMsg("是");
                                    mToCECDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                        @Override
                                        public void onCancel() {
                                            mToCECDialog.dismiss();
                                        }

                                        @Override
                                        public void onSure() {
                                            mToCECDialog.dismiss();
                                            jumpActivity();
                                        }
                                    });
                                } else if (mAssessDetailBean.Data.AdjustStatus == 3 || mAssessDetailBean.Data.AdjustStatus == 0) {
                                    //购买报告-弹框提示
                                    mToCECDialog.create();
                                    // Statuses 3 and 0 share this dialog; any other status
                                    // prepares no dialog at all.
                                    mToCECDialog.setTitleSize(14);
                                    mToCECDialog.setTitle("我们将按照以下价格出具报告，是否继续购买报告？");
                                    mToCECDialog.setMsg("评估总价：" + PriceUtil.formatMoneyNumber(mAssessDetailBean.Data.TotalPrice) + "元\n评估单价：" + PriceUtil.formatMoneyNumber(mAssessDetailBean.Data.Price) + "元/㎡");
                                    mToCECDialog.setCancelMsg("否");
                                    mToCECDialog.setSureMsg("是");
                                    mToCECDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                        @Override
                                        public void onCancel() {
                                            mToCECDialog.dismiss();
                                        }

                                        @Override
                                        public void onSure() {
                                            mToCECDialog.dismiss();
                                            jumpActivity();
                                        }
                                    });
                                }
                            } else {//没有在议价期间
                                // With no bargain on record, the purchase flow starts at once
                                // without a dialog.
                                jumpActivity();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Final step of a confirmed purchase; it reads mAssessDetailBean.Data, so it is only reached
     * after setDetailData has stored a bean.
     */
    private void jumpActivity() {
        // Switches on the launch type stored by getAssessResultData.
        switch (type) {
            case 3://自动估价详情
                // On the detail flow, order confirmation opens only when IsBuyReport is true and
                // CityId is not one of the four listed ids; otherwise nothing happens.
                if (mAssessDetailBean.Data.IsBuyReport) {//判断流程
                    if (mAssessDetailBean.Data.CityId != 1101 && mAssessDetailBean.Data.CityId != 4401
                            && mAssessDetailBean.Data.CityId != 4406 && mAssessDetailBean.Data.CityId != 4419) {
                        OrderConfirmActivity.actionStart(AssessResultActivity.this, getIntent().getStringExtra(EID), mAssessDetailBean.Data.CityId);
                    }
                }
                break;
            case 4://评估结果
                // On the result flow, the first call opens the tax calculator and clears the flag,
                // so every later call goes to order confirmation instead.
                if (isCalculateTax) {
                    isCalculateTax = false;
                    TaxAndFeeCalcActivity2.actionStart(AssessResultActivity.this, mAssessDetailBean.Data);
                } else {
                    // Applies the same four-id exclusion as the detail flow before opening order
                    // confirmation.
                    if (mAssessDetailBean.Data.CityId != 1101 && mAssessDetailBean.Data.CityId != 4401 &&
                            mAssessDetailBean.Data.CityId != 4406 && mAssessDetailBean.Data.CityId != 4419) {
                        OrderConfirmActivity.actionStart(this, getIntent().getStringExtra(EID), mAssessDetailBean.Data.CityId);
                    }
                }

                break;
        }
    }
}
