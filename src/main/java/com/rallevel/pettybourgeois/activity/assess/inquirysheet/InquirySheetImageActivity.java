/*
 * Shows the printed image of an order as either an inquiry sheet or an electronic estimate, chosen
 * by the type extra (1 or 2), and links to the matching detail page. initData reads the type and
 * order id, sets the title and placeholder text, then fetches the image info. On a successful
 * result the image replaces the placeholder. The fetched bean is kept so the two bottom buttons
 * can open a detail page or pass its data to ButtonUtils. Results with request code 20 and
 * RESULT_OK are passed to the caller and trigger a reload.
 */
package com.rallevel.pettybourgeois.activity.assess.inquirysheet;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.assess.forecast.ForecastDetailActivity;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.InquirySheetImageBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.ButtonUtils;
import com.rallevel.pettybourgeois.util.GsonUtil;

public class InquirySheetImageActivity extends TitleActivity {
    private PhotoView mPvImage;
    private TextView mTvGoDetail;
    private RelativeLayout mRlBottom;
    private LinearLayout mLlNoImage;
    private TextView mTvbuyReport, mTvNoImage;

    private final static String TYPE = "type";
    private final static String ORDER_ID = "order_id";
    private int mType;//跳转过来的类型，1询价单，2电子预估单
    /**
     * Null until a response parses. Both click handlers check it and its Data before use.
     */
    private InquirySheetImageBean mInquirySheetImageBean;
    private String mOrderId;


    /**
     * Request code 20 matches the check in onActivityResult here and in
     * InquirySheetDetailActivity.
     */
    public static void actionStart(Activity activity, String orderId, int type) {
        Intent intent = new Intent(activity, InquirySheetImageActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(ORDER_ID, orderId);
        activity.startActivityForResult(intent, 20);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_inquiry_sheet_image, null);
        mRlBottom = (RelativeLayout) view.findViewById(R.id.rl_act_inquiry_sheet_image_bottom);
        mPvImage = (PhotoView) view.findViewById(R.id.pv_act_inquiry_sheet_image);
        mTvGoDetail = (TextView) view.findViewById(R.id.tv_act_inquiry_sheet_image_go_detail);
        mLlNoImage = (LinearLayout) view.findViewById(R.id.ll_act_inquiry_sheet_no_image);
        mTvbuyReport = (TextView) view.findViewById(R.id.tv_act_inquiry_sheet_image_buy_report);
        mTvNoImage = (TextView) view.findViewById(R.id.tv_act_inquiry_sheet_no_image);

        setCurActivity(this);
        return view;
    }


    @Override
    public void initData() {
        super.initData();
        // With the default -1, or any type other than 1 or 2, neither the title nor the
        // placeholder text is set, but the request is still sent.
        mType = getIntent().getIntExtra(TYPE, -1);
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        if (mType == 1) {
            mTvTitle.setText("询价单");
            mTvNoImage.setText("询价单正在生成中，请您稍等片刻！");
        } else if (mType == 2) {
            mTvTitle.setText("电子预估单");
            mTvNoImage.setText("预估单正在生成中，请您稍等片刻！");
        }


        mOkGoUtils.sendGetRequestUseHead("http://www.appserver.example:30006/api/v1/Order/GetOrderPint/" + mOrderId, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mInquirySheetImageBean = GsonUtil.parseBeanWithGson(response.body(), InquirySheetImageBean.class);
                // If parsing fails or Success is false, the placeholder stays visible with its
                // "being generated" text.
                if (mInquirySheetImageBean != null && mInquirySheetImageBean.Success) {
                    // When a report already exists, the buy button's text is switched to viewing
                    // the report details. A false value leaves the text unchanged.
                    if (mInquirySheetImageBean.Data.HasReport) {
                        mTvbuyReport.setText("查看报告详情");
                    }
                    mPvImage.setVisibility(View.VISIBLE);
                    mLlNoImage.setVisibility(View.GONE);
                    Glide.with(InquirySheetImageActivity.this).load(mInquirySheetImageBean.Data.QueryPrintUrl).into(mPvImage);
                }
            }
        });
    }


    @Override
    public void initListener() {
        super.initListener();
        mTvGoDetail.setOnClickListener(this);
        mTvbuyReport.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The title back arrow is handled here to finish the page.
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_act_inquiry_sheet_image_go_detail:
                if (mInquirySheetImageBean != null && mInquirySheetImageBean.Data != null) {
                    // The id check uses mOrderId, but the target page is opened with PrintOrderId
                    // for type 1 or EstimateOrderId for type 2, both taken from the response.
                    if (!TextUtils.isEmpty(mOrderId)) {
                        if (mType == 1) {//查看詢價單詳情
                            InquirySheetDetailActivity.actionStart(InquirySheetImageActivity.this, mInquirySheetImageBean.Data.PrintOrderId);
                        } else if (mType == 2) {//查看電子預估單詳情
                            ForecastDetailActivity.actionStart(InquirySheetImageActivity.this, mInquirySheetImageBean.Data.EstimateOrderId);
                        }
                    }
                }

                break;
            case R.id.tv_act_inquiry_sheet_image_buy_report:
                if (mInquirySheetImageBean != null && mInquirySheetImageBean.Data != null){
                    // Unlike the detail page, this passes the response's Data object rather than a
                    // NewDetail. The callback sets RESULT_OK, then either finishes or reloads.
                    ButtonUtils.eventForButtonClick(mTvbuyReport, InquirySheetImageActivity.this, mInquirySheetImageBean.Data, new ButtonUtils.OnRefreshListener() {
                        @Override
                        public void onRefresh(boolean isFinish) {
                            setResult(RESULT_OK);
                            if (isFinish) {//如果需要關閉這個頁面
                                finish();
                            } else {//否則重新獲取這個頁面資料
                                initData();
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed on release and finishes the page directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a child returns RESULT_OK with code 20, for example InquirySheetDetailActivity
        // after a change, the result is forwarded to this page's caller and the image info is
        // fetched again.
        if (resultCode == RESULT_OK && requestCode == 20) {
            setResult(resultCode);
            initData();
        }
    }
}
