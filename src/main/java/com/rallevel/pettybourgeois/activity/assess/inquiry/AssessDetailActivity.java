/*
 * Shows the details of one price-assessment order. The order id comes in through the launching
 * intent, and `getDetails` requests the order by that id. `setDetailData` parses the reply into
 * `mAssessDetailBean` and decides whether it is an online or an offline order. Online orders fill
 * the bound online views; offline orders hide them and inflate a separate stub layout instead.
 * `mAssessDetailBean` is shared with the click handler: the buy-report and refund actions only act
 * once a reply has been parsed, and a buy-report refresh runs the whole query again.
 */
package com.rallevel.pettybourgeois.activity.assess.inquiry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.NewBaseActivity;
import com.rallevel.pettybourgeois.bean.AssessDetailBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.ButtonUtils;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.enums.PropertyEnum;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;

public class AssessDetailActivity extends NewBaseActivity {
    /**
     * Intent extra key: `actionStart` writes it and `onCreate` reads it back as `mEid`.
     */
    private static final String EID = "eid";
    private String mEid;//订单id
    @BindView(R.id.tvCity)
    TextView mTvCity;
    @BindView(R.id.tvDoorNum)
    TextView mTvDoorNum;
    @BindView(R.id.tvNumber)
    TextView mTvNumber;
    @BindView(R.id.tvTotalArea)
    TextView mTvTotalArea;
    @BindView(R.id.tvHouseUse)
    TextView mTvAddress;
    @BindView(R.id.tvTotalPrice)
    TextView mTvTotalPrice;
    @BindView(R.id.tvUnitPrice)
    TextView mTvUnitPrice;
    @BindView(R.id.tvRemind)
    TextView mTvRemind;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    //查询返回数据
    private AssessDetailBean mAssessDetailBean;
    private DoubleButtonDialog mDialog;
    @BindView(R.id.llAssessResult)
    LinearLayout mLlAssessResult;
    @BindView(R.id.tvvOnLineFullName)
    TextView tvOnLineFullName;
    @BindView(R.id.tvOnLineProperty)
    TextView tvOnLineProperty;
    @BindView(R.id.llOnLineView)
    LinearLayout llOnLineView;
    /**
     * Stub for the offline layout; it is inflated only in the offline branch of `setDetailData`,
     * and the views inside it are looked up on the inflated result rather than bound here.
     */
    @BindView(R.id.vsOffLine)
    ViewStub vsOffLine;
    @BindView(R.id.tvBuyReport)
    TextView tvBuyReport;

    /**
     * 判断该单是否是线上订单
     */
    private boolean isOnLineOrder = false;
    private String tel = "0000-00000000";

    /**
     * Entry point that puts the order id into the intent under `EID`, so `onCreate` can find it.
     */
    public static void actionStart(Context context, String eid) {
        Intent intent = new Intent(context, AssessDetailActivity.class);
        intent.putExtra(EID, eid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess_detail);
        // Binding has to happen before `getDetails`, because the request callback writes straight
        // into the bound views.
        ButterKnife.bind(this);
        setTitleText("人工估价详情");
        //下单时订单id
        mEid = getIntent().getStringExtra(EID);
        //查询订单详情
        getDetails();
    }

    private void getDetails() {

        // Double quotes in the id are removed before it is added to the request path; for example
        // `"123"` (with quotes) is sent as 123. An empty or null id, or an id without quotes, is
        // appended unchanged by the else branch.
        if(!TextUtils.isEmpty(mEid)&&mEid.contains("\"")){
            String substring=mEid.replaceAll("\"","");
            // Both branches send the same request and pass the raw response body to
            // `setDetailData`.
            mOkGoUtils.sendGetRequestUseHead("http://app.example:30006/api/v1/Order/QueryPriceDetails/" + substring, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    setDetailData(response.body());

                }
            });
        }else{
            mOkGoUtils.sendGetRequestUseHead("http://app.example:30006/api/v1/Order/QueryPriceDetails/" + mEid, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    setDetailData(response.body());

                }
            });
        }
    }

    /**
     * Does nothing when parsing gives null or the reply has no `Data`, so the screen keeps its
     * layout defaults. It also sets `isOnLineOrder` as a side effect.
     */
    private void setDetailData(String body) {
        mAssessDetailBean = GsonUtil.parseBeanWithGson(body, AssessDetailBean.class);


        if (mAssessDetailBean != null && mAssessDetailBean.Data != null) {
            //线上下单
            isOnLineOrder = !PropertyEnum.InquiryOffLineOrder(mAssessDetailBean.Data.PropertyRight,mAssessDetailBean.Data.Purpose);
            if (isOnLineOrder) {
                mTvCity.setText(String.format("所在城市：%s", mAssessDetailBean.Data.CityName));
                mTvDoorNum.setText(String.format("门牌号码：%s", mAssessDetailBean.Data.HName));
                String sub = mAssessDetailBean.Data.UName;
                // A building number of 9 or more characters is cut to its first 7 characters plus
                // "..."; for example, a 10-character value shows as 7 characters and "...". An
                // 8-character value is shown whole.
                if (!TextUtils.isEmpty(sub) && sub.length() >= 9) {
                    sub = sub.substring(0, 7) + "...";
                }
                mTvTitle.setText(mAssessDetailBean.Data.CertificateAddress);
                mTvNumber.setText(String.format("楼栋编号：%s", sub));
                tvOnLineFullName.setText(String.format("楼盘名称: %s", mAssessDetailBean.Data.CName));
                tvOnLineProperty.setText(String.format("产权归属: %s", mAssessDetailBean.Data.PropertyRightStr));
                mTvTotalArea.setText(String.format("建筑面积：%s ㎡", mAssessDetailBean.Data.getBuildArea()));
                // A null or empty purpose is shown as blank text instead of the word "null".
                mTvAddress.setText(String.format("房屋用途：%s", TextUtils.isEmpty(mAssessDetailBean.Data.PurposeStr) ? "" : mAssessDetailBean.Data.PurposeStr));
                mTvUnitPrice.setText(String.format("评估单价：%s 元/㎡", PriceUtil.formatMoneyNumber(mAssessDetailBean.Data.Price)));
                mTvTotalPrice.setText(String.format("评估总价：%s 元", PriceUtil.formatMoneyNumber(mAssessDetailBean.Data.TotalPrice)));
                //退款、重询显示
                if (mAssessDetailBean.Data.TotalPrice == 0 && mAssessDetailBean.Data.Price == 0) {
                    mTvRemind.setVisibility(View.VISIBLE);
                    mLlAssessResult.setVisibility(View.GONE);
                } else {
                    mTvRemind.setVisibility(View.GONE);
                    mLlAssessResult.setVisibility(View.VISIBLE);
                    tvBuyReport.setVisibility(View.GONE);
                }
            } else {
                // Offline branch: the result block and the online views are hidden, the fixed
                // offline tip is shown, and the four text views inside the inflated stub are
                // filled.
                mLlAssessResult.setVisibility(View.GONE);
                mTvRemind.setVisibility(View.VISIBLE);
                mTvRemind.setText(getResources().getString(R.string.inquiry_offline_tip));
                llOnLineView.setVisibility(View.GONE);
                mTvTitle.setText(mAssessDetailBean.Data.CertificateAddress);
                View view = vsOffLine.inflate();
                TextView tvOffLineCity = view.findViewById(R.id.tvOffLineCity);
                TextView tvOffLinePropertyAddress = view.findViewById(R.id.tvOffLinePropertyAddress);
                TextView tvOffLineProperty = view.findViewById(R.id.tvOffLineProperty);
                TextView tvOffLineHouseUse = view.findViewById(R.id.tvOffLineHouseUse);
                tvOffLineCity.setText(String.format("所在城市：%s", mAssessDetailBean.Data.CityName));
                tvOffLinePropertyAddress.setText(String.format("产证地址: %s", mAssessDetailBean.Data.CertificateAddress));
                tvOffLineProperty.setText(String.format("产权归属：%s", mAssessDetailBean.Data.PropertyRightStr));
                tvOffLineHouseUse.setText(String.format("房屋用途：%s", TextUtils.isEmpty(mAssessDetailBean.Data.PurposeStr) ? "" : mAssessDetailBean.Data.PurposeStr));
            }
        }
    }

    @Override
    public boolean isNeedInput() {
        return false;
    }


    /**
     * Both actions check that a parsed reply with `Data` exists, so taps made before the request
     * returns do nothing.
     */
    @OnClick({R.id.tvBuyReport, R.id.tv_refund})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tvBuyReport:
                //购买报告按钮
                if (mAssessDetailBean != null && mAssessDetailBean.Data != null) {
                    // Passes the button and the order data to `ButtonUtils`. Its refresh callback
                    // ignores `isAgainInquiry` and always queries the details again, which runs
                    // `setDetailData` once more.
                    ButtonUtils.eventForButtonClick(tvBuyReport, this, mAssessDetailBean.Data, new ButtonUtils.OnRefreshListener() {
                        @Override
                        public void onRefresh(boolean isAgainInquiry) {
                            getDetails();
                        }
                    });
                }

                break;
            case R.id.tv_refund:
                if (mAssessDetailBean != null && mAssessDetailBean.Data != null) {
                    // Opens `InquiryDetailActivity` with the order's `RGPriceOrderId`; `mContext`
                    // is cast to `Activity` for the launch.
                    InquiryDetailActivity.actionStart((Activity) mContext, mAssessDetailBean.Data.RGPriceOrderId);
                }

                break;
        }
    }
}
