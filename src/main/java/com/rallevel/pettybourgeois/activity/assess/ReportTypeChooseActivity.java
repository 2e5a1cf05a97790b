/*
 * Lets the user choose between three property valuation products for the order given by the eid
 * extra: a forecast sheet, a first assessment report and a full assessment report. Each product is
 * shown with a two-colour description. After the layout is built, initData reads the launch extras
 * and requests which products were already bought. The parsed reply, kept in
 * mPurchasedReportTypeBean, marks bought buttons and decides where each click goes: an order
 * detail, a purchase screen, an inquiry form, or first a price-confirmation dialog. A successful
 * result from a child screen is passed back to the caller and the purchase status is reloaded.
 */
package com.rallevel.pettybourgeois.activity.assess;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.assess.first.BuyFirstAssessReportActivity;
import com.rallevel.pettybourgeois.activity.assess.first.FirstAssessReportDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.forecast.BuyForecastActivity;
import com.rallevel.pettybourgeois.activity.assess.forecast.ForecastDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryInfoSupActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderConfirmActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderDetailActivity;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.PurchasedReportTypeBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;

/**
 * 报告类型选择页
 */

public class ReportTypeChooseActivity extends TitleActivity {

    /**
     * Intent extra keys: actionStart writes them and initData reads them back, so both sides must
     * use these same constants.
     */
    private static final String EID = "eid";
    private static final String BUYTYPE = "buyType";
    private static final String TOTALPRICE = "totalPrice";
    private static final String UNITPRICE = "unitPrice";
    private static final String ORDERTYPE = "orderType";
    /**
     * Each text starts with its product name, because setDifferentText gives the first four
     * characters the deep colour and the rest the mid colour.
     */
    private static final String ASSESS_REPORT_TEXT = "评估报告 是估价师在综合分析各方面因素后，依据价格答复书撰写的房地产报告，反映的是某一地域、某一时间点、某一特定物业的价值水平，具备法律效力";
    private static final String FIRST_ASSESS_REPORT_TEXT = "初评报告 是估价师对物业进行实地查勘、市场调查，并依据物业的实际情况对该物业进行价格评定后出具的价格答复书";
    private static final String PREDICT_TEXT = "预估单 为尚未对物业进行实地查勘，在确认委托方评估目的后，依据估价师经验以及委托方提供的有效资料对物业进行预评估。";
    private int buyType;

    private TextView mTvForecast;
    private TextView mTvFirstAssessReport;
    private TextView mTvAssessReport;
    private Button mBtnForecast;
    private Button mBtnFirstAssessReport;
    private Button mBtnAssessReport;
    private String mEid;

    /**
     * A single dialog shared by the first-assessment and assessment-report buttons; each such
     * click installs a new listener, replacing the one set by the previous click.
     */
    private DoubleButtonDialog mHaveBuyDialog;

    /**
     * Price strings from the launch extras, used only as the two lines of the confirmation dialog
     * message.
     */
    private String totalPrice;
    private String unitPrice;
    private int orderType;
    /**
     * Stays null until the status request succeeds with a non-empty body, and onClick ignores
     * every report button until then.
     */
    private PurchasedReportTypeBean mPurchasedReportTypeBean;
    private ImageView iv_complete_icon2;
    private ImageView iv_complete_icon1;
    private ImageView iv_complete_icon;
    private int cityId=-1;

    /**
     * Started for result with request code 20, the same code onActivityResult checks, so this
     * screen can forward RESULT_OK to whoever launched it.
     */
    public static void actionStart(Activity context,String eid, int orderType, int buyType, String totalPrice, String unitPrice){
        Intent intent = new Intent(context,ReportTypeChooseActivity.class);
        intent.putExtra(EID,eid);
        intent.putExtra(BUYTYPE,buyType);
        intent.putExtra(TOTALPRICE,totalPrice);
        intent.putExtra(UNITPRICE,unitPrice);
        intent.putExtra(ORDERTYPE,orderType);
        context.startActivityForResult(intent,20);
    }

    @Override
    protected View getContentView() {
        // Views are looked up once here and kept in fields for initData, the status callback and
        // onClick.
        View view = View.inflate(this, R.layout.activity_report_type_choose,null);
        mTvForecast = view.findViewById(R.id.tv_act_report_type_choose_forecast);
        mTvFirstAssessReport = view.findViewById(R.id.tv_act_report_type_choose_first_assess_report);
        mTvAssessReport = view.findViewById(R.id.tv_act_report_type_choose_assess_report);
        mBtnForecast = view.findViewById(R.id.btn_act_report_type_choose_forecast);
        mBtnFirstAssessReport = view.findViewById(R.id.btn_act_report_type_choose_first_assess_report);
        mBtnAssessReport = view.findViewById(R.id.btn_act_report_type_choose_assess_report);
        iv_complete_icon = (ImageView) view.findViewById(R.id.iv_complete_icon);
        iv_complete_icon1 = (ImageView) view.findViewById(R.id.iv_complete_icon1);
        iv_complete_icon2 = (ImageView) view.findViewById(R.id.iv_complete_icon2);
        setCurActivity(this);
        mHaveBuyDialog = new DoubleButtonDialog(this,R.style.NoFrameDialogTheme);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("报告类型选择");
        Intent intent = getIntent();
        // Missing int extras default to 0, and missing string extras leave the fields null.
        orderType = intent.getIntExtra(ORDERTYPE, 0);
        buyType = intent.getIntExtra(BUYTYPE,0);
        totalPrice = intent.getStringExtra(TOTALPRICE);
        unitPrice = intent.getStringExtra(UNITPRICE);
        mEid = intent.getStringExtra(EID);
        setDifferentText(mTvForecast,PREDICT_TEXT);
        setDifferentText(mTvFirstAssessReport,FIRST_ASSESS_REPORT_TEXT);
        setDifferentText(mTvAssessReport,ASSESS_REPORT_TEXT);
        // Runs after the texts are set; until the reply arrives the buttons keep their layout
        // labels and clicks do nothing.
        getPurchasedReportType();
    }

    private void getPurchasedReportType() {
        // The eid is appended to the request path and no loading indicator is shown; only
        // onSuccess is overridden here, so a failed first request leaves mPurchasedReportTypeBean
        // null.
        mOkGoUtils.sendGetRequestUseHeadNoLoading("http://api.example:30006/api/v1/Order/GetPurchasedReportType/"+ mEid, new MyOkGoCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // An empty body is skipped, keeping the previous bean and button state.
                if (!TextUtils.isEmpty(response.body())) {
                    mPurchasedReportTypeBean = GsonUtil.parseBeanWithGson(response.body(), PurchasedReportTypeBean.class);
                    // Each true flag switches its button to the view-order label and shows its
                    // tick icon; a false flag never restores the original label, so a reload can
                    // only add marks.
                    if (mPurchasedReportTypeBean.Data.IsReport) {
                        mBtnAssessReport.setText("查看订单");
                        iv_complete_icon2.setVisibility(View.VISIBLE);
                    }
                    if (mPurchasedReportTypeBean.Data.IsPreliminaryReport) {
                        mBtnFirstAssessReport.setText("查看订单");
                        iv_complete_icon1.setVisibility(View.VISIBLE);
                    }
                    if (mPurchasedReportTypeBean.Data.IsPrediction) {
                        mBtnForecast.setText("查看订单");
                        iv_complete_icon.setVisibility(View.VISIBLE);
                    }
                }

            }

        });
    }

    private void setDifferentText(TextView tv, String str) {
        SpannableString spannableString = new SpannableString(str);
        // The first four characters get the deep colour and indices 5 up to, but not including,
        // the last character get the mid colour. For ASSESS_REPORT_TEXT that is the name, then the
        // body; index 4 and the final character keep the TextView's own colour. Strings shorter
        // than six characters would make the second range invalid.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorDeepText)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorMidText)), 5, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }


    @Override
    public void initListener() {
        super.initListener();
        // All three buttons share this activity's onClick, which tells them apart by view id.
        mBtnForecast.setOnClickListener(this);
        mBtnFirstAssessReport.setOnClickListener(this);
        mBtnAssessReport.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; the switch below only reacts to the three
        // report buttons.
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_act_report_type_choose_forecast:
                // Clicks are ignored without an eid or before the purchase status has loaded.
                if (mEid == null) {
                    return;
                }
                if (mPurchasedReportTypeBean == null) {
                    return;
                }

                // A bought forecast opens its detail screen using EstimateOrderId.
                if (mPurchasedReportTypeBean.Data.IsPrediction) {
                    //已购买预估单
                    ForecastDetailActivity.actionStart(this,mPurchasedReportTypeBean.Data.EstimateOrderId);
                } else {
                    // IsPrediction is already false here, so this tests whether one of the other
                    // two products was bought: if so, go straight to purchase; if nothing was
                    // bought yet, the inquiry form opens first, with 1 marking the forecast
                    // button.
                    if (mPurchasedReportTypeBean.Data.IsReport||mPurchasedReportTypeBean.Data.IsPrediction||mPurchasedReportTypeBean.Data.IsPreliminaryReport){
                        BuyForecastActivity.actionStart(this, mEid, orderType);
                    }else{
                        InquiryInfoSupActivity.actionAcitivity(this, mEid, orderType, 1);
                    }
                }
                break;
            case R.id.btn_act_report_type_choose_first_assess_report:
                if (mEid == null) {
                    return;
                }
                if (mPurchasedReportTypeBean == null) {
                    return;
                }
                // A bought first assessment opens its detail screen with InitialEvaluationOrderId.
                if (mPurchasedReportTypeBean.Data.IsPreliminaryReport) {
                    //已购买初评报告
                    FirstAssessReportDetailActivity.actionStart(this, mPurchasedReportTypeBean.Data.InitialEvaluationOrderId);
                } else if (mPurchasedReportTypeBean.Data.IsPrediction) {
                    //已购买预估单
                    mHaveBuyDialog.create();
                    // Reached when a forecast was bought but no first assessment: the dialog lists
                    // totalPrice and unitPrice, and both of its buttons dismiss it and continue
                    // the same way.
                    mHaveBuyDialog.setTitleSize(14);
                    mHaveBuyDialog.setTitle("我们将按照以下价格出具报告，是否继续购买报告？");
                    mHaveBuyDialog.setMsg(totalPrice + "\n" + unitPrice);
                    mHaveBuyDialog.setCancelMsg("否");
                    mHaveBuyDialog.setSureMsg("是");
                    mHaveBuyDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                        @Override
                        public void onCancel() {
                            mHaveBuyDialog.dismiss();
                            // IsPrediction is true whenever this dialog is shown, so the condition
                            // holds and BuyFirstAssessReportActivity is opened.
                            if (mPurchasedReportTypeBean.Data.IsReport||mPurchasedReportTypeBean.Data.IsPrediction||mPurchasedReportTypeBean.Data.IsPreliminaryReport){
                                BuyFirstAssessReportActivity.actionStart(ReportTypeChooseActivity.this,mEid,orderType);
                            }else{
                                InquiryInfoSupActivity.actionAcitivity(ReportTypeChooseActivity.this, mEid, orderType, 2);
                            }
                        }

                        @Override
                        public void onSure() {
                            mHaveBuyDialog.dismiss();
                            if (mPurchasedReportTypeBean.Data.IsReport||mPurchasedReportTypeBean.Data.IsPrediction||mPurchasedReportTypeBean.Data.IsPreliminaryReport){
                                BuyFirstAssessReportActivity.actionStart(ReportTypeChooseActivity.this,mEid,orderType);
                            }else{
                                InquiryInfoSupActivity.actionAcitivity(ReportTypeChooseActivity.this, mEid, orderType, 2);
                            }
                        }
                    });
                } else {
                    // Nothing for this button or the forecast was bought; a bought full report
                    // still leads straight to purchase, while no purchases at all lead to the
                    // inquiry form with 2.
                    if (mPurchasedReportTypeBean.Data.IsReport||mPurchasedReportTypeBean.Data.IsPrediction||mPurchasedReportTypeBean.Data.IsPreliminaryReport){
                        BuyFirstAssessReportActivity.actionStart(this,mEid,orderType);
                    }else{
                        InquiryInfoSupActivity.actionAcitivity(this, mEid, orderType, 2);
                    }
                }
                break;
            case R.id.btn_act_report_type_choose_assess_report:
                if (mEid == null) {
                    return;
                }
                if (mPurchasedReportTypeBean == null) {
                    return;
                }

                // A bought full report opens the order detail with ReportOrerId and the fixed type
                // 7.
                if (mPurchasedReportTypeBean.Data.IsReport) {
                    //已购买评估报告
                    OrderDetailActivity.actionStart(ReportTypeChooseActivity.this, mPurchasedReportTypeBean.Data.ReportOrerId, 7);

                } else if (mPurchasedReportTypeBean.Data.IsPrediction) {
                    //已购买预估单
                    mHaveBuyDialog.create();
                    // Same confirmation as the first-assessment button, but continuing to
                    // OrderConfirmActivity, with 3 as the inquiry-form value.
                    mHaveBuyDialog.setTitle("我们将按照以下价格出具报告，是否继续购买报告？");
                    mHaveBuyDialog.setTitleSize(14);
                    mHaveBuyDialog.setMsg(totalPrice + "\n" + unitPrice);
                    mHaveBuyDialog.setCancelMsg("否");
                    mHaveBuyDialog.setSureMsg("是");
                    mHaveBuyDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                        @Override
                        public void onCancel() {
                            mHaveBuyDialog.dismiss();
                            if (mPurchasedReportTypeBean.Data.IsReport||mPurchasedReportTypeBean.Data.IsPrediction||mPurchasedReportTypeBean.Data.IsPreliminaryReport){
                                OrderConfirmActivity.actionStart(ReportTypeChooseActivity.this,mEid,orderType);
                            }else{
                                InquiryInfoSupActivity.actionAcitivity(ReportTypeChooseActivity.this, mEid, orderType, 3);
                            }
                        }

                        @Override
                        public void onSure() {
                            mHaveBuyDialog.dismiss();
                            // As in the first-assessment dialog, IsPrediction is true here, so
                            // OrderConfirmActivity is opened.
                            if (mPurchasedReportTypeBean.Data.IsReport||mPurchasedReportTypeBean.Data.IsPrediction||mPurchasedReportTypeBean.Data.IsPreliminaryReport){
                                OrderConfirmActivity.actionStart(ReportTypeChooseActivity.this,mEid,orderType);
                            }else{
                                InquiryInfoSupActivity.actionAcitivity(ReportTypeChooseActivity.this, mEid, orderType, 3);
                            }
                        }
                    });
                } else {
                    // No purchases at all send the user to the inquiry form with 3; otherwise the
                    // order is confirmed directly.
                    if (mPurchasedReportTypeBean.Data.IsReport||mPurchasedReportTypeBean.Data.IsPrediction||mPurchasedReportTypeBean.Data.IsPreliminaryReport){
                        OrderConfirmActivity.actionStart(this,mEid,orderType);
                    }else{
                        InquiryInfoSupActivity.actionAcitivity(this, mEid, orderType, 3);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only children returning RESULT_OK for request code 20 count: the result is forwarded to
        // this screen's caller, and the status is fetched again so new purchases get their ticks.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            getPurchasedReportType();
        }
    }
}
