/*
 * Shows one estimate order's details: the order id comes in through the launch intent,
 * getForecastDetailData posts it to the server, and the parsed NewDetail is kept in newDetail and
 * then applied in three steps: setDetail fills the text fields, setOrderStatues switches the state
 * banner and sections by status code, and setButton sets the bottom action buttons last so that
 * its choices win. Clicks on the three action buttons are passed to ButtonUtils, and its refresh
 * callback either finishes with RESULT_OK or reloads through initData. The photo list drives the
 * upload button, and back navigation is blocked while that button is visible.
 */
package com.rallevel.pettybourgeois.activity.assess.forecast;

import android.Manifest;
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
import com.rallevel.pettybourgeois.bean.OrderDetailBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.ButtonUtils;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.StringUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.util.enums.HouseTypeEnum;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.rallevel.pettybourgeois.view.ImageRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：预估单详情
 */
public class ForecastDetailActivity extends TitleActivity {

    private TextView mTvMore;
    private TextView mTvFirst;
    private TextView mTvImportant;
    private RelativeLayout mRlBottom;
    private ImageView mIvState;
    private TextView mTvState;
    private TextView mTvClientName;
    private TextView mTvEmail;
    private TextView mTvPhone;
    private TextView mTvFullName;
    private TextView mTvAssessTotalPrice;
    private TextView mTvAssessSinglePrice;
    private TextView mTvSurveyType;
    private TextView mTvOrderPrice;
    private TextView mTvOrderAllPrice;
    private TextView mTvOrderNum;
    private TextView mTvOrderType;
    private TextView mTvOrderTime;
    private TextView mTvPayTime;
    private TextView mTvRefundsTime;


    /**
     * Intent extra key shared by actionStart, initData and onNewIntent, so all three must keep
     * using this same constant.
     */
    private static final String ORDER_ID = "order_id";
    private String mOrderId;
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_PERMISSION = 2; //请求状态码
    private RelativeLayout mRlPropMsg;//产证地址
    private List<OrderDetailBean.DataBean.FilePathsBean> mPropFilePaths = new ArrayList<>();
    /**
     * Starts as an empty object so clicks before the first load still pass a non-null check; a
     * successful request replaces it, and a body that fails to parse sets it to null.
     */
    private NewDetail newDetail = new NewDetail();
    public static final int PAGE_TYPE_FORECAST = 2;// 我的预估单详情
    public static final int IMAGE = 3;
    private TextView mTvAssessSinglePrice1;
    private TextView mTvAssessTotalPrice1;
    /**
     * Storage and camera permissions, grouped as one array for a permission request.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    private RelativeLayout rlPayAccount;
    private RelativeLayout rlPayTime;
    private LinearLayout llPayInfor;
    private TextView tvPayTime;
    private TextView tvPayAcount;
    private TextView tvTotalPrice;
    private TextView tvOldPrice;
    private TextView tvSale;
    private TextView tvAllPrice;
    private TextView tvPayPrice;
    private View llPhoto;
    private RelativeLayout rlCancleTime;
    private TextView tvCancleTime;
    private TextView tvApplyRefundTime;
    private TextView tvUpfile;
    /**
     * 申请退款时间
     */
    private TextView mTvApplyRefundTime;
    private RelativeLayout rlAdjust;
    private LinearLayout llAssessResult;
    private TextView tvRefundReason;
    private TextView tvRefundTime;
    private DoubleButtonDialog mTimeOutDialog;
    private TextView tvRemark;
    private ImageRecyclerView rvPhone;
    private View vDiv;

    /**
     * Opens this screen for the given order with request code 20, the same code onActivityResult
     * checks, so a detail screen started this way from another detail screen passes its RESULT_OK
     * back and makes the caller reload.
     */
    public static void actionStart(Activity activity, String orderId) {
        Intent intent = new Intent(activity, ForecastDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        activity.startActivityForResult(intent, 20);
    }

    /**
     * Inflates the layout and binds every view field; initData, initListener and the setters below
     * use these fields, so this must run before them.
     */
    @Override
    protected View getContentView() {
        View inflate = View.inflate(this, R.layout.activity_forecast_detail, null);
        mRlBottom = (RelativeLayout) inflate.findViewById(R.id.rl_act_forecast_detail_bottom);

        mTvMore = (TextView) inflate.findViewById(R.id.tv_forecast_detail_more);
        mTvFirst = (TextView) inflate.findViewById(R.id.tv_forecast_detail_first);
        mTvImportant = (TextView) inflate.findViewById(R.id.tv_forecast_detail_important);
        mIvState = (ImageView) inflate.findViewById(R.id.iv_act_forecast_detail_state_img);
        mTvState = (TextView) inflate.findViewById(R.id.tv_act_forecast_detail_state_msg);
        mTvClientName = (TextView) inflate.findViewById(R.id.tv_act_forecast_detail_client_name);
        mTvEmail = (TextView) inflate.findViewById(R.id.tv_act_forecast_detail_email);
        mTvPhone = (TextView) inflate.findViewById(R.id.tv_act_forecast_detail_phone);
        mRlPropMsg = (RelativeLayout) inflate.findViewById(R.id.rl_act_forecast_detail_prop_msg);
        mTvFullName = (TextView) inflate.findViewById(R.id.tv_act_forecast_detail_full_name);
        mTvAssessTotalPrice = (TextView) inflate.findViewById(R.id.tv_act_forecast_detail_assess_total_price);
        mTvAssessSinglePrice = (TextView) inflate.findViewById(R.id.tv_act_forecast_detail_assess_single_price);
        mTvAssessTotalPrice1 = (TextView) inflate.findViewById(R.id.tv_act_forecast_detail_assess_total_price1);
        mTvAssessSinglePrice1 = (TextView) inflate.findViewById(R.id.tv_act_forecast_detail_assess_single_price1);
        mTvSurveyType = (TextView) inflate.findViewById(R.id.tv_act_forecast_detail_survey_type);
        mTvOrderPrice = (TextView) inflate.findViewById(R.id.tv_act_forecast_detail_order_price);
        mTvOrderAllPrice = (TextView) inflate.findViewById(R.id.tv_act_forecast_detail_order_all_price);
        mTvOrderNum = (TextView) inflate.findViewById(R.id.tv_act_forecast_detail_order_num);
        mTvOrderType = (TextView) inflate.findViewById(R.id.tv_act_forecast_detail_order_type);
        mTvOrderTime = (TextView) inflate.findViewById(R.id.tv_act_forecast_detail_order_time);
        mTvPayTime = (TextView) inflate.findViewById(R.id.tv_act_forecast_detail_pay_time);
        mTvRefundsTime = (TextView) inflate.findViewById(R.id.tv_act_forecast_detail_refunds_time);
        //评估调整要求结果
        llAssessResult = (LinearLayout) inflate.findViewById(R.id.ll_assess_result);
        rlAdjust = (RelativeLayout) inflate.findViewById(R.id.rl_adjust);
        setCurActivity(this);
        mTvApplyRefundTime = (TextView) inflate.findViewById(R.id.tv_apply_refund_time);
        mTimeOutDialog = new DoubleButtonDialog(this, R.style.NoFrameDialogTheme);
        llPhoto = inflate.findViewById(R.id.ll_photo);


        rlCancleTime = (RelativeLayout) inflate.findViewById(R.id.rl_cancle_time);
        rlPayTime = (RelativeLayout) inflate.findViewById(R.id.rl_pay_time);
        rlPayAccount = (RelativeLayout) inflate.findViewById(R.id.rl_pay_account);
        llPayInfor = (LinearLayout) inflate.findViewById(R.id.ll_pay_infor);
        tvApplyRefundTime = (TextView) inflate.findViewById(R.id.tv_apply_refund_time);
        // Same view id as mTvRefundsTime, so both fields point at one TextView.
        tvRefundTime = (TextView) inflate.findViewById(R.id.tv_act_forecast_detail_refunds_time);
        tvRefundReason = (TextView) inflate.findViewById(R.id.tv_refund_reason);
        tvRemark = (TextView) inflate.findViewById(R.id.tv_act_first_assess_report_detail_remark);
        tvCancleTime = (TextView) inflate.findViewById(R.id.tv_cancle_time);
        rvPhone = (ImageRecyclerView) inflate.findViewById(R.id.rv_phone);
        // Same view id as mTvPayTime, and tvAllPrice below shares its id with mTvOrderAllPrice, so
        // a change made through either field of a pair shows on the same widget.
        tvPayTime = (TextView) inflate.findViewById(R.id.tv_act_forecast_detail_pay_time);
        tvPayAcount = (TextView) inflate.findViewById(R.id.tv_pay_acount);
        tvTotalPrice = (TextView) inflate.findViewById(R.id.tv_act_first_assess_report_detail_pay_price_name);
        tvOldPrice = (TextView) inflate.findViewById(R.id.tv_old_price);
        tvSale = (TextView) inflate.findViewById(R.id.tv_sale);
        tvAllPrice = (TextView) inflate.findViewById(R.id.tv_act_forecast_detail_order_all_price);
        tvPayPrice = (TextView) inflate.findViewById(R.id.tv_act_first_assess_report_detail_need_pay_price);
        tvUpfile = (TextView) inflate.findViewById(R.id.tvUpfile);
        // The tax row goes through this activity's onClick, which opens the tax screen only when
        // newDetail is non-null.
        inflate.findViewById(R.id.rl_tax_detail).setOnClickListener(this);
        vDiv = inflate.findViewById(R.id.v_div);
        // The image list is set up here before the view is returned, so later setEid,
        // setUrlImgString and onPhotoPicked calls find it ready.
        rvPhone.init();
        return inflate;
    }

    /**
     * Reads the order id from the current intent and starts the detail request. It is also the
     * reload path for every refresh callback and for onActivityResult, so each call sends a new
     * request.
     */
    @Override
    public void initData() {
        super.initData();

        mTvTitle.setText("预估单");
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        getForecastDetailData(mOrderId);
        // Sets a shared static pay-type value in Constant before any payment starts, so a pay flow
        // started from this screen is tagged with this order type.
        Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_ygd_pay_now";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because initData reads getIntent(); without it a later reload from a
        // button callback would fetch the previous order instead of the new one.
        setIntent(intent);
        mTvTitle.setText("预估单");
        mOrderId = intent.getStringExtra(ORDER_ID);
        getForecastDetailData(mOrderId);
        Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_ygd_pay_now";
    }

    /**
     * Wires the action buttons, the property row and the upload button to onClick, and makes the
     * upload button follow the image list's contents.
     */
    @Override
    public void initListener() {
        super.initListener();

        mRlPropMsg.setOnClickListener(this);
        mTvMore.setOnClickListener(this);
        mTvFirst.setOnClickListener(this);
        mTvImportant.setOnClickListener(this);
        rvPhone.setOnDataChangeListener(new ImageRecyclerView.OnDataChangeListener() {
            @Override
            public void onDataChange() {
                // Runs on every change to the image list: one or more URLs shows the upload
                // button, and a null or empty list hides it. onBackPressed depends on this
                // visibility.
                List<String> urlImgString = rvPhone.getUrlImgString();
                if (urlImgString != null && urlImgString.size() > 0) {
                    tvUpfile.setVisibility(View.VISIBLE);
                } else {
                    tvUpfile.setVisibility(View.GONE);
                }
            }
        });
        tvUpfile.setOnClickListener(this);
    }

    /**
     * The three action buttons are passed to ButtonUtils together with the current newDetail, and
     * each gets a callback that first marks the result RESULT_OK for the screen that launched this
     * one.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_act_forecast_detail_prop_msg:// 产证地址
                // Skips the property screen when the last response could not be parsed, because
                // then there is no eid to open.
                if (newDetail != null)
                    PropertyDetailActivity.actionStart(this, newDetail.getEid(), 10, "产证地址");
                break;
            case R.id.tv_forecast_detail_more:// 更多按钮监听
                // Passes the button itself, whose text setOrderStatues or setButton decided, and
                // the current detail to ButtonUtils.
                ButtonUtils.eventForButtonClick(mTvMore, this, newDetail, new ButtonUtils.OnRefreshListener() {

                    @Override
                    public void onRefresh(boolean refresh) {
                        // RESULT_OK is set before either branch so the caller refreshes whether
                        // this screen finishes or stays open.
                        setResult(RESULT_OK);
                        if (refresh) {
                            finish();
                        } else {
                            initData();
                        }
                    }
                });
                break;
            case R.id.tv_forecast_detail_first:
                ButtonUtils.eventForButtonClick(mTvFirst, this, newDetail, new ButtonUtils.OnRefreshListener() {

                    @Override
                    public void onRefresh(boolean refresh) {
                        setResult(RESULT_OK);
                        if (refresh) {
                            finish();
                        } else {
                            initData();
                        }
                    }
                });
                break;
            case R.id.tv_forecast_detail_important:// 重要按钮监听
                ButtonUtils.eventForButtonClick(mTvImportant, this, newDetail, new ButtonUtils.OnRefreshListener() {

                    @Override
                    public void onRefresh(boolean refresh) {
                        setResult(RESULT_OK);
                        if (refresh) {
                            finish();
                        } else {
                            initData();
                        }
                    }
                });
                break;
            case R.id.rl_tax_detail:
                if (newDetail != null) {
                    TaxInforActivity.actionStart(this, 10, newDetail.getEid());
                }
                break;
            // Uploads the listed image URLs through the image view, then reloads the details
            // whatever the refresh flag says, so the new files show up from the server.
            case R.id.tvUpfile:
                rvPhone.bindUrlList(rvPhone.getUrlImgString(), 1, new ButtonUtils.OnRefreshListener() {
                    @Override
                    public void onRefresh(boolean refresh) {
                        initData();
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * While the upload button is visible, back only shows a toast and does not leave the screen,
     * because leaving would lose images that were added but not uploaded.
     */
    @Override
    public void onBackPressed() {
        if (tvUpfile.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(this, "您添加的图片还没有上传");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 预估单详情
     *
     * @param orderId
     */
    private void getForecastDetailData(String orderId) {
        // The order id is joined into the URL path with no encoding, and orderType is fixed at 10
        // in the query; the POST carries no parameters.
        String forecastDetail = "http://api.example:30006/api/v1/Order/GetUserYuGuOrderDetail/" + orderId + "?orderType=10";
        mOkGoUtils.sendPostRequest(forecastDetail, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Each response replaces newDetail. If it parses to null, none of the views change
                // and they keep the previous order's values.
                newDetail = GsonUtil.parseBeanWithGson(response.body(), NewDetail.class);
                if (newDetail != null) {
                    // The order matters: setOrderStatues changes button text and visibility by
                    // status, then setButton overwrites them from the server's button list.
                    setDetail();
                    setOrderStatues();
                    setButton();
                }
            }
        });
    }

    /**
     * 按钮设置
     */
    private void setButton() {
        // Uses the server button list in priority order: entry 0 goes to mTvImportant, entry 1 to
        // mTvMore and entry 2 to mTvFirst. For example, a list of two entries shows mTvImportant
        // and mTvMore and hides mTvFirst.
        if (newDetail != null) {
            List<String> showButtonList = newDetail.getShowButtonList();//按钮顺序(重要,较重要,不重要)
            // A null or empty list hides all three buttons and the bottom bar, and this overrides
            // whatever setOrderStatues made visible for the status.
            if (showButtonList != null && showButtonList.size() > 0) {
                mRlBottom.setVisibility(View.VISIBLE);
                if (showButtonList.size() == 1) {
                    mTvImportant.setVisibility(View.VISIBLE);
                    mTvImportant.setText(showButtonList.get(0));
                    mTvMore.setVisibility(View.GONE);
                    mTvFirst.setVisibility(View.GONE);
                } else if (showButtonList.size() == 2) {
                    mTvImportant.setVisibility(View.VISIBLE);
                    mTvImportant.setText(showButtonList.get(0));
                    mTvMore.setVisibility(View.VISIBLE);
                    mTvMore.setText(showButtonList.get(1));
                    mTvFirst.setVisibility(View.GONE);
                } else if (showButtonList.size() > 2) {
                    mTvImportant.setVisibility(View.VISIBLE);
                    mTvImportant.setText(showButtonList.get(0));
                    mTvMore.setVisibility(View.VISIBLE);
                    mTvMore.setText(showButtonList.get(1));
                    mTvFirst.setVisibility(View.VISIBLE);
                    mTvFirst.setText(showButtonList.get(2));
                }
            } else {
                mTvFirst.setVisibility(View.GONE);
                mTvMore.setVisibility(View.GONE);
                mTvImportant.setVisibility(View.GONE);
                mRlBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 按订单状态设置显示
     */
    private void setOrderStatues() {
        // Maps the numeric order status to the banner text and icon and to which sections show:
        // photos, cancel time, pay time, pay account, pay info and the refund rows. It also sets
        // default button labels, which setButton may then replace.
        if (newDetail != null) {
            // A status with no case leaves every view as the layout or the previous load left it.
            switch (newDetail.getOrderStatus()) {
                case 9:
                    mTvState.setText("您的订单正在审核中，请耐心等候！");
                    mIvState.setImageResource(R.mipmap.checking);
                    llPhoto.setVisibility(View.VISIBLE);
                    rlCancleTime.setVisibility(View.GONE);
                    rlPayTime.setVisibility(View.VISIBLE);
                    rlPayAccount.setVisibility(View.VISIBLE);
                    llPayInfor.setVisibility(View.VISIBLE);
                    tvApplyRefundTime.setVisibility(View.GONE);
                    tvRefundTime.setVisibility(View.GONE);
                    mTvMore.setText("报告升级");
                    mTvImportant.setVisibility(View.GONE);
                    mTvMore.setVisibility(View.VISIBLE);
                    tvRefundReason.setVisibility(View.GONE);
                    tvRefundTime.setVisibility(View.GONE);
                    //设置照片
                    ArrayList<String> photos = new ArrayList<>();
                    if (newDetail.getFileTupe() != null && newDetail.getFileTupe().size() > 0) {
                        for (OrderDetailBean.DataBean.FilePathsBean bean : newDetail.getFileTupe()) {
                            photos.add(bean.FilePath);
                        }
                    }
                    // The eid is set before the URLs so the image view ties any later upload to
                    // this order; only this status shows the photo section.
                    rvPhone.setEid(newDetail.getEid()).setUrlImgString(photos);
                    break;
                case 15:
                    mTvState.setText("请尽快完成支付！");
                    mIvState.setImageResource(R.mipmap.wait_pay);
                    llPhoto.setVisibility(View.GONE);
                    rlCancleTime.setVisibility(View.GONE);
                    rlPayTime.setVisibility(View.GONE);
                    rlPayAccount.setVisibility(View.GONE);
                    llPayInfor.setVisibility(View.GONE);
                    tvApplyRefundTime.setVisibility(View.GONE);
                    tvRefundTime.setVisibility(View.GONE);
                    mTvImportant.setText("立即支付");
                    mTvImportant.setVisibility(View.VISIBLE);
                    mTvFirst.setVisibility(View.VISIBLE);
                    mTvFirst.setText("取消订单");
                    // Removes the background of mTvFirst on this view instance, and no later
                    // branch restores it.
                    mTvFirst.setBackground(null);
                    mTvMore.setVisibility(View.GONE);
                    tvRefundReason.setVisibility(View.GONE);
                    tvRefundTime.setVisibility(View.GONE);
                    break;
                case 40:
                    mTvState.setText("订单已完成，感谢使用小资家！");
                    mIvState.setImageResource(R.mipmap.icon_order_completed);
                    llPhoto.setVisibility(View.GONE);
                    rlCancleTime.setVisibility(View.GONE);
                    rlPayTime.setVisibility(View.VISIBLE);
                    rlPayAccount.setVisibility(View.VISIBLE);
                    llPayInfor.setVisibility(View.VISIBLE);
                    tvApplyRefundTime.setVisibility(View.GONE);
                    tvRefundTime.setVisibility(View.GONE);
                    mTvMore.setText("报告升级");
                    mTvImportant.setVisibility(View.VISIBLE);
                    mTvImportant.setText("查看预估单");
                    mTvMore.setVisibility(View.VISIBLE);
                    tvRefundReason.setVisibility(View.GONE);
                    tvRefundTime.setVisibility(View.GONE);
                    break;
                case 10:// 价格已调整
                    mTvState.setText("物业价格已调整，请查看！");
                    mIvState.setImageResource(R.mipmap.have_adjust);
                    llPhoto.setVisibility(View.GONE);
                    rlCancleTime.setVisibility(View.GONE);
                    rlPayTime.setVisibility(View.VISIBLE);
                    rlPayAccount.setVisibility(View.VISIBLE);
                    llPayInfor.setVisibility(View.VISIBLE);
                    tvApplyRefundTime.setVisibility(View.GONE);
                    tvRefundTime.setVisibility(View.GONE);
                    mTvMore.setText("申请退款");
                    mTvImportant.setVisibility(View.VISIBLE);
                    mTvImportant.setText("满意");
                    mTvFirst.setText("报告升级");
                    mTvMore.setVisibility(View.VISIBLE);
                    mTvFirst.setVisibility(View.VISIBLE);
                    tvRefundReason.setVisibility(View.GONE);
                    tvRefundTime.setVisibility(View.GONE);
                    // Only this case shows the adjustment result block, the adjust row and the
                    // divider; the other cases do not hide them again.
                    llAssessResult.setVisibility(View.VISIBLE);
                    rlAdjust.setVisibility(View.VISIBLE);
                    vDiv.setVisibility(View.VISIBLE);
                    break;
                case 41:// 取消
                    mTvState.setText("订单已取消，感谢使用小资家！");
                    mIvState.setImageResource(R.mipmap.icon_order_cancel);
                    llPhoto.setVisibility(View.GONE);
                    rlCancleTime.setVisibility(View.VISIBLE);
                    rlPayTime.setVisibility(View.GONE);
                    rlPayAccount.setVisibility(View.GONE);
                    llPayInfor.setVisibility(View.GONE);
                    tvApplyRefundTime.setVisibility(View.GONE);
                    tvRefundTime.setVisibility(View.GONE);
                    mTvMore.setText("删除订单");
                    mTvImportant.setVisibility(View.GONE);
                    mTvMore.setBackground(null);
                    mTvMore.setVisibility(View.VISIBLE);
                    tvRefundReason.setVisibility(View.GONE);
                    tvRefundTime.setVisibility(View.GONE);
                    break;
                case 23:
                    mTvState.setText("款项已退回您的账户！");
                    mIvState.setImageResource(R.mipmap.icon_hava_refund);
                    llPhoto.setVisibility(View.GONE);
                    rlCancleTime.setVisibility(View.GONE);
                    rlPayTime.setVisibility(View.VISIBLE);
                    rlPayAccount.setVisibility(View.VISIBLE);
                    llPayInfor.setVisibility(View.VISIBLE);
                    tvApplyRefundTime.setVisibility(View.VISIBLE);
                    mTvMore.setText("报告升级");
                    mTvImportant.setVisibility(View.GONE);
                    mTvMore.setVisibility(View.VISIBLE);
                    tvRefundReason.setVisibility(View.VISIBLE);
                    tvRefundTime.setVisibility(View.VISIBLE);
                    break;
                case 22:
                    mTvState.setText("您的订单正在申请退款，请耐心等候！");
                    mIvState.setImageResource(R.mipmap.icon_in_refund);
                    llPhoto.setVisibility(View.GONE);
                    rlCancleTime.setVisibility(View.GONE);
                    rlPayTime.setVisibility(View.VISIBLE);
                    rlPayAccount.setVisibility(View.VISIBLE);
                    llPayInfor.setVisibility(View.VISIBLE);
                    tvApplyRefundTime.setVisibility(View.VISIBLE);
                    mTvMore.setText("报告升级");
                    mTvImportant.setVisibility(View.GONE);
                    mTvMore.setVisibility(View.VISIBLE);
                    tvRefundReason.setVisibility(View.VISIBLE);
                    tvRefundTime.setVisibility(View.GONE);
                    break;
                case 50:
                    mTvState.setText("抱歉，您的订单未通过审核！");
                    mIvState.setImageResource(R.mipmap.refuse);
                    llPhoto.setVisibility(View.GONE);
                    rlCancleTime.setVisibility(View.GONE);
                    rlPayTime.setVisibility(View.VISIBLE);
                    rlPayAccount.setVisibility(View.VISIBLE);
                    llPayInfor.setVisibility(View.VISIBLE);
                    tvApplyRefundTime.setVisibility(View.GONE);
                    tvRefundTime.setVisibility(View.GONE);
                    mTvMore.setText("报告升级");
                    mTvImportant.setVisibility(View.VISIBLE);
                    mTvImportant.setText("申请退款");
                    mTvMore.setVisibility(View.VISIBLE);
                    tvRefundReason.setVisibility(View.GONE);
                    tvRefundTime.setVisibility(View.GONE);
                    break;


            }
        }
    }

    /**
     * 设置显示数据
     */
    private void setDetail() {
        // Fills the contact, price, payment, order and refund fields. A null or empty string
        // becomes "" because TextUtils.isEmpty treats both the same.
        if (newDetail != null) {
            mTvClientName.setText(TextUtils.isEmpty(newDetail.getClient()) ? "" : newDetail.getClient() + "");
            mTvEmail.setText(TextUtils.isEmpty(newDetail.getEmail()) ? "" : newDetail.getEmail() + "");
            mTvPhone.setText(TextUtils.isEmpty(newDetail.getPhone()) ? "" : newDetail.getPhone() + "");
            mTvFullName.setText(TextUtils.isEmpty(newDetail.getFullName()) ? "" : newDetail.getFullName());

            // By default the first price pair shows the assessed values and the second pair the
            // estimate values, each passed through PriceUtil.formatMoneyNumber.
            mTvAssessTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(newDetail.getAssessTotalPrice()) + "元");
            mTvAssessSinglePrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(newDetail.getAssessUnitPrice()) + "元/㎡");

            mTvAssessTotalPrice1.setText("评估总价：" + PriceUtil.formatMoneyNumber(newDetail.getEstimateTotalPrice()) + "元");
            mTvAssessSinglePrice1.setText("评估单价：" + PriceUtil.formatMoneyNumber(newDetail.getEstimateUnitPrice()) + "元/㎡");

            // For status 40 with a positive estimate total, the first pair is overwritten with the
            // estimate values, so both pairs match. For example, an assessed total of 3000000 and
            // an estimate of 2800000 give both totals as the formatted 2800000 figure.
            if (newDetail.getEstimateTotalPrice() > 0 && newDetail.getOrderStatus() == 40) {
                mTvAssessTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(newDetail.getEstimateTotalPrice()) + "元");
                mTvAssessSinglePrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(newDetail.getEstimateUnitPrice()) + "元/㎡");
            }
            tvPayTime.setText(TextUtils.isEmpty(newDetail.getPaidDate()) ? "" : newDetail.getPaidDate());
            tvPayAcount.setText(TextUtils.isEmpty(newDetail.getBaeGainPayCodeString()) ? "" : newDetail.getBaeGainPayCodeString());


            tvCancleTime.setText(TextUtils.isEmpty(newDetail.getCancleOrderTime()) ? "" : newDetail.getCancleOrderTime() + "");

            // The standard price is written both to the order price and to the original price, and
            // the payable total both to the need-pay price and to the all-price field, all in a
            // serif font.
            StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(newDetail.getStandardPrice())).setFontFamily("serif").into(mTvOrderPrice);
            StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(newDetail.getPayTotalPrice())).setFontFamily("serif").into(tvPayPrice);

            StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(newDetail.getStandardPrice())).setFontFamily("serif").into(tvOldPrice);
            // The discount line is the offer text followed by two spaces, then "-¥ " and the
            // formatted discount. With no offer text it starts straight with "-¥ ".
            StringUtils.getBuilder(TextUtils.isEmpty(newDetail.getSpecialOffers()) ? "" : newDetail.getSpecialOffers() + "  ").append("-¥ " + PriceUtil.format2FloatNumber(newDetail.getOrderDiscount())).setFontFamily("serif").into(tvSale);
            StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(newDetail.getPayTotalPrice())).setFontFamily("serif").into(tvAllPrice);

            // With no order code or create time only the bare label is shown, without the colon.
            mTvOrderNum.setText(TextUtils.isEmpty(newDetail.getOrderCode()) ? "订单编号" : "订单编号：" + newDetail.getOrderCode());
            mTvOrderTime.setText(TextUtils.isEmpty(newDetail.getCreateOrderTime()) ? "下单时间" : "下单时间：" + newDetail.getCreateOrderTime());
            mTvOrderType.setText("订单类型：" + (TextUtils.isEmpty(newDetail.getOrderTypeStr()) ? "" : newDetail.getOrderTypeStr()));

            tvRemark.setText(!TextUtils.isEmpty(newDetail.getRemark()) ? "备注：" + newDetail.getRemark() : "备注：");

            // The refund time is read from the cancel-time field, the same source tvCancleTime
            // uses, while the apply time comes from the refund date.
            tvRefundTime.setText("退款时间：" + (TextUtils.isEmpty(newDetail.getCancleOrderTime()) ? "" : newDetail.getCancleOrderTime()));
            tvApplyRefundTime.setText("申请退款时间：" + (TextUtils.isEmpty(newDetail.getRefundDate()) ? "" : newDetail.getRefundDate()));
            tvRefundReason.setText("退款理由：" + (TextUtils.isEmpty(newDetail.getRefundRemark()) ? "" : newDetail.getRefundRemark()));


            // A survey value of 5 shows "是" and 1 shows "否"; any other value shows an empty field.
            if (newDetail.getSurvey() == 5) {
                mTvSurveyType.setText("是");
            } else if (newDetail.getSurvey() == 1) {
                mTvSurveyType.setText("否");
            } else {
                mTvSurveyType.setText("");
            }
        }
    }

    /**
     * 调查图
     *
     * @param inquiry
     */
    private void setInquriyPic(int inquiry) {
        long codeName = HouseTypeEnum.BUSINESS.codeName;
        int compare = Long.compare(inquiry, codeName);
    }

    /**
     * A result with request code 20 and RESULT_OK passes RESULT_OK on to this screen's caller and
     * reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            initData();
        }
        // Every result also goes to the image view, whatever its request code, so photos picked
        // from the gallery or camera land in the list and fire its data-change listener.
        rvPhone.onPhotoPicked(requestCode, resultCode, data);
    }

    /**
     * Public hook that reloads the current order's details through initData.
     */
    public void notifyForecastData() {
        initData();
    }


}
