/*
 * Shows the details of one inquiry order, fetched with the order id passed in the launch intent.
 * getContentView binds the views. initData, or onNewIntent for a reused instance, reads the id and
 * posts the request. The success callback then fills the text, applies the status-driven
 * visibility and sets up the bottom buttons, in that order. The parsed NewDetail is kept in a
 * field so later clicks can open the property or tax page or hand it to ButtonUtils. Any change
 * reported by a button callback, or by a child returning RESULT_OK with request code 20, sets
 * RESULT_OK for the caller and reloads the page.
 */
package com.rallevel.pettybourgeois.activity.assess.inquirysheet;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.PropertyDetailActivity;
import com.rallevel.pettybourgeois.activity.TaxInforActivity;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.NewDetail;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.ButtonUtils;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.StringUtils;

import java.util.List;

/**
 * 询价单详情
 */

public class InquirySheetDetailActivity extends TitleActivity {
    private ImageView mIvState;
    private TextView mTvState;
    private RelativeLayout mRlPropMsg;
    private TextView mTvFullName;
    private TextView mTvTotalPrice;
    private TextView mTvSinglePrice;
    private TextView mTvOrderNum;
    private TextView mTvOrderType;
    private TextView mTvOrderTime;

    private TextView mTvEmail;
    private TextView mTvPhone;

    private TextView tvSale;
    private TextView tvNewPrice;
    private TextView tvOldPrice;

    private RelativeLayout rlPayAccount;
    private RelativeLayout rlPayTime;
    private RelativeLayout rlCancleTime;
    private LinearLayout llPayInfor;
    private TextView tvCancleTime, tvPayAcount, tvPayTime;

    private RelativeLayout rlActInquirySheetDetailBottom;
    private TextView mTvFirst;
    private TextView mTvImportant;
    /**
     * Last successfully parsed response. It stays null until the first request succeeds, so the
     * click handlers check it before use or pass it on as it is.
     */
    private NewDetail newDetail;

    private TextView tvPayPrice, tvPayTotal;
    /**
     * Extra key shared by actionStart, initData and onNewIntent, so all three must agree on it.
     */
    private static final String EID = "eid";
    /**
     * Id read from the current intent. It is re-read on every initData call, so a reload always
     * uses the latest intent.
     */
    private String mEid;

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_inquiry_sheet_detail, null);
        mTvFirst = (TextView) view.findViewById(R.id.tv_inquiry_sheet_detail_first);
        mTvImportant = (TextView) view.findViewById(R.id.tv_inquiry_sheet_detail_important);
        mIvState = (ImageView) view.findViewById(R.id.iv_act_inquiry_sheet_detail_state_img);
        mTvState = (TextView) view.findViewById(R.id.tv_act_inquiry_sheet_detail_state_msg);
        mTvEmail = (TextView) view.findViewById(R.id.tv_act_inquiry_sheet_detail_email);
        mTvPhone = (TextView) view.findViewById(R.id.tv_act_inquiry_sheet_detail_phone);
        mRlPropMsg = (RelativeLayout) view.findViewById(R.id.rl_act_inquiry_sheet_detail_prop_msg);
        mTvFullName = (TextView) view.findViewById(R.id.tv_act_inquiry_sheet_detail_full_name);
        mTvTotalPrice = (TextView) view.findViewById(R.id.tv_act_inquiry_sheet_detail_assess_total_price);
        mTvSinglePrice = (TextView) view.findViewById(R.id.tv_act_inquiry_sheet_detail_assess_single_price);
        mTvOrderNum = (TextView) view.findViewById(R.id.tv_act_inquiry_sheet_detail_order_num);
        mTvOrderType = (TextView) view.findViewById(R.id.tv_act_inquiry_sheet_detail_order_type);
        mTvOrderTime = (TextView) view.findViewById(R.id.tv_act_inquiry_sheet_detail_order_time);
        rlActInquirySheetDetailBottom = (RelativeLayout) view.findViewById(R.id.rl_act_inquiry_sheet_detail_bottom);
        llPayInfor = view.findViewById(R.id.ll_pay_infor);
        rlCancleTime = view.findViewById(R.id.rl_cancle_time);
        rlPayTime = view.findViewById(R.id.rl_pay_time);
        rlPayAccount = view.findViewById(R.id.rl_pay_account);

        tvPayPrice = view.findViewById(R.id.tv_act_first_assess_report_detail_report_price);
        tvPayTotal = view.findViewById(R.id.tv_act_first_assess_report_detail_need_pay_price);
        tvCancleTime = view.findViewById(R.id.tv_cancle_time);
        tvPayAcount = view.findViewById(R.id.tv_pay_acount);
        tvOldPrice = view.findViewById(R.id.tv_old_price);
        tvSale = view.findViewById(R.id.tv_sale);
        tvNewPrice = view.findViewById(R.id.tv_new_price);
        tvPayTime = view.findViewById(R.id.tv_act_first_assess_report_detail_pay_time);

        // The tax row gets its listener here instead of in initListener; onClick handles it
        // alongside the other views.
        view.findViewById(R.id.rl_tax_detail).setOnClickListener(this);

        setCurActivity(this);
        return view;
    }

    /**
     * Starts with request code 20, the code InquirySheetImageActivity's onActivityResult checks,
     * so RESULT_OK from this page makes that screen reload too.
     */
    public static void actionStart(Activity activity, String eid) {
        Intent actionSheetIntent = new Intent(activity, InquirySheetDetailActivity.class);
        actionSheetIntent.putExtra(EID, eid);
        activity.startActivityForResult(actionSheetIntent, 20);
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("询价单");
        mEid = getIntent().getStringExtra(EID);
        // A missing or empty id skips the request, leaving the layout's default content on screen.
        if (!TextUtils.isEmpty(mEid)) {
            getInquirySheet(mEid);
        }
    }

    private void getInquirySheet(String orderId) {
        // The order id is appended to the query string as-is. Only a successful response is acted
        // on.
        mOkGoUtils.sendPostRequest("http://www.appserver.example:30006/api/v1/Order/GetUserXunJiaOrderDetail?orderId=" + orderId,
                null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                newDetail = GsonUtil.parseBeanWithGson(response.body(), NewDetail.class);
                // A response that cannot be parsed yields null and leaves every view unchanged.
                if (newDetail != null) {
                    // Order matters: doVisibleView writes per-status button texts, and
                    // showBottomButton runs after it, so texts from the server's button list
                    // replace them.
                    doSetDetail(newDetail);
                    doVisibleView(newDetail);
                    showBottomButton(newDetail);
                }
            }
        });
    }

    /**
     * 底部按钮处理
     */
    private void showBottomButton(NewDetail newDetail) {
        if (newDetail != null) {
            List<String> showBtnList = newDetail.getShowButtonList();
            // With one entry, only the important button shows it. With two, e.g. [A, B], the
            // important button gets A and the first button gets B. Three or more entries show the
            // bar but change neither button, keeping what doVisibleView set.
            if (showBtnList != null && showBtnList.size() > 0) {
                rlActInquirySheetDetailBottom.setVisibility(View.VISIBLE);
                if (showBtnList.size() == 1) {
                    mTvImportant.setVisibility(View.VISIBLE);
                    mTvImportant.setText(showBtnList.get(0));

                    mTvFirst.setVisibility(View.GONE);
                    mTvFirst.setVisibility(View.GONE);
                } else if (showBtnList.size() == 2) {
                    mTvImportant.setVisibility(View.VISIBLE);
                    mTvImportant.setText(showBtnList.get(0));

                    mTvFirst.setVisibility(View.VISIBLE);
                    mTvFirst.setText(showBtnList.get(1));
                }
            } else {
                // A null or empty list hides both buttons and the whole bar, overriding any
                // visibility doVisibleView applied.
                mTvImportant.setVisibility(View.GONE);
                mTvFirst.setVisibility(View.GONE);
                rlActInquirySheetDetailBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置详情
     */
    private void doSetDetail(NewDetail newDetail) {
        if (newDetail != null) {
            // TextUtils.isEmpty is also true for null, so null fields display as empty text.
            mTvEmail.setText(TextUtils.isEmpty(newDetail.getEmail()) ? "" : newDetail.getEmail());
            mTvPhone.setText(TextUtils.isEmpty(newDetail.getPhone()) ? "" : newDetail.getPhone());
            mTvFullName.setText(TextUtils.isEmpty(newDetail.getFullName()) ? "" : newDetail.getFullName());
            mTvTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(newDetail.getAssessTotalPrice()) + "元");
            mTvSinglePrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(newDetail.getAssessUnitPrice()) + "元/㎡");
            tvPayTime.setText(TextUtils.isEmpty(newDetail.getPaidDate()) ? "" : newDetail.getPaidDate());
            tvPayAcount.setText(TextUtils.isEmpty(newDetail.getBaeGainPayCodeString()) ? "" : newDetail.getBaeGainPayCodeString());
            tvCancleTime.setText(TextUtils.isEmpty(newDetail.getCancleOrderTime()) ? "" : newDetail.getCancleOrderTime() + "");

            // The standard price fills both the report-price and old-price views, and the pay
            // total fills both the need-pay and new-price views, so each pair shows the same
            // amount.
            StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(newDetail.getStandardPrice())).setFontFamily("serif")
                    .into(tvPayPrice);
            StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(newDetail.getPayTotalPrice())).setFontFamily("serif")
                    .into(tvPayTotal);
            StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(newDetail.getStandardPrice())).setFontFamily("serif")
                    .into(tvOldPrice);
            // The discount line is the offer text, or nothing if it is empty, followed directly by
            // "-¥ " and the formatted discount amount.
            StringUtils.getBuilder(TextUtils.isEmpty(newDetail.getSpecialOffers()) ? "" : newDetail.getSpecialOffers())
                    .append("-¥ " + PriceUtil.format2FloatNumber(newDetail.getOrderDiscount())).setFontFamily("serif")
                    .into(tvSale);
            StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(newDetail.getPayTotalPrice())).setFontFamily("serif")
                    .into(tvNewPrice);

            // Order code and creation time are concatenated directly after their labels, without
            // the empty-text guard used above.
            mTvOrderNum.setText("订单编号：" + newDetail.getOrderCode());
            mTvOrderTime.setText("下单时间：" + newDetail.getCreateOrderTime());
        }
    }

    /**
     * 控制显示效果
     */
    private void doVisibleView(NewDetail newDetail) {
        if (newDetail == null) {
            return;
        }
        // Only statuses 15, 40 and 41 change anything. Any other value leaves the icon, message,
        // buttons and info rows as they were before.
        int status = newDetail.getOrderStatus();
        switch (status) {
            // Status 15, waiting for payment: all payment and cancellation rows are hidden.
            case 15:
                mIvState.setImageResource(R.mipmap.wait_pay);
                mTvState.setText("请尽快完成支付！");

                mTvFirst.setVisibility(View.VISIBLE);
                mTvFirst.setText("取消订单");
                // The background is cleared because status 40 sets one. Without this, a reload
                // that moves to another status would keep the status-40 styling on the same view.
                mTvFirst.setBackground(null);

                mTvImportant.setText("立即支付");
                mTvImportant.setVisibility(View.VISIBLE);

                llPayInfor.setVisibility(View.GONE);
                rlCancleTime.setVisibility(View.GONE);
                rlPayTime.setVisibility(View.GONE);
                rlPayAccount.setVisibility(View.GONE);
                break;
            // Status 40, completed: payment info, payment time and payment account rows are shown,
            // and the cancel-time row is hidden.
            case 40:
                mIvState.setImageResource(R.mipmap.icon_completed);
                mTvState.setText("订单已完成，感谢使用安居宝！");

                mTvFirst.setVisibility(View.VISIBLE);
                mTvFirst.setText("购买报告");
                mTvFirst.setBackgroundResource(R.mipmap.icon_important_circle_corner);
                mTvFirst.setTextColor(getResources().getColor(R.color.colorImportant));

                mTvImportant.setText("查看询价单");
                mTvImportant.setVisibility(View.VISIBLE);

                llPayInfor.setVisibility(View.VISIBLE);
                rlCancleTime.setVisibility(View.GONE);
                rlPayTime.setVisibility(View.VISIBLE);
                rlPayAccount.setVisibility(View.VISIBLE);
                break;
            // Status 41, cancelled: of the info rows, only cancel time is shown. This case leaves
            // mTvImportant untouched, so its state comes from earlier calls and from
            // showBottomButton.
            case 41:
                mIvState.setImageResource(R.mipmap.icon_order_cancel);
                mTvState.setText("订单已取消，感谢使用安居宝！");

                mTvFirst.setText("删除订单");
                mTvFirst.setVisibility(View.VISIBLE);
                mTvFirst.setBackground(null);

                llPayInfor.setVisibility(View.GONE);
                rlCancleTime.setVisibility(View.VISIBLE);
                rlPayTime.setVisibility(View.GONE);
                rlPayAccount.setVisibility(View.GONE);

                break;
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        mRlPropMsg.setOnClickListener(this);
        mTvFirst.setOnClickListener(this);
        mTvImportant.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new extras, both below and in later initData
        // reloads triggered by button callbacks.
        setIntent(intent);
        mTvTitle.setText("询价单");
        mEid = getIntent().getStringExtra(EID);
        if (!TextUtils.isEmpty(mEid)) {

            getInquirySheet(mEid);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_act_inquiry_sheet_detail_prop_msg://詳情
                if (newDetail != null) {
                    // The property page is opened with the eid from the response, not with mEid.
                    PropertyDetailActivity.actionStart(this, newDetail.getEid(), 1, "");
                }
                break;
            case R.id.tv_inquiry_sheet_detail_first:
                // ButtonUtils receives the clicked view and the current detail, which is still
                // null if the load has not succeeded. The callback sets RESULT_OK before either
                // finishing or reloading, so the caller learns of the change in both cases.
                ButtonUtils.eventForButtonClick(mTvFirst, InquirySheetDetailActivity.this, newDetail, new ButtonUtils.OnRefreshListener() {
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
                break;
            case R.id.tv_inquiry_sheet_detail_important:
                // Same flow as the first button, with the important button passed as the clicked
                // view.
                ButtonUtils.eventForButtonClick(mTvImportant, InquirySheetDetailActivity.this, newDetail, new ButtonUtils.OnRefreshListener() {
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
                break;

            case R.id.rl_tax_detail:
                if (newDetail != null) {
                    TaxInforActivity.actionStart(this, 1, newDetail.getEid());
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child returning RESULT_OK with code 20, for example a nested detail page started
        // through actionStart, is passed up to this page's caller, and the data is fetched again.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            initData();
        }
    }
}
