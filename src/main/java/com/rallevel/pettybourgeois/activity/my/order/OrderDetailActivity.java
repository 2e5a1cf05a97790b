/*
 * Shows the detail of one order: actionStart passes an order id and a back type as intent extras,
 * and initData or onNewIntent reads them and fetches the order. The fetch is a POST request whose
 * JSON body is parsed into a NewDetail. Three calls then run in a fixed order: setDetail fills
 * texts and prices, showVisibleView shows or hides sections by the numeric order status, and
 * setButtonBottom sets the two bottom buttons from a server list. The two bottom buttons pass the
 * current NewDetail to ButtonUtils, whose callback either finishes the screen or reloads it. The
 * back key leaves to a screen chosen by the stored back type.
 */
package com.rallevel.pettybourgeois.activity.my.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.PropertyDetailActivity;
import com.rallevel.pettybourgeois.activity.TaxInforActivity;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.adapter.recyclerview.OrderTimeAxisAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.NewDetail;
import com.rallevel.pettybourgeois.bean.OrderDetailBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.ButtonUtils;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.ReportUtils;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.StringUtils;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen class built on TitleActivity. getContentView binds every view field, initData and
 * onNewIntent load the order, initListener wires the clicks, and onClick and onKeyUp handle taps
 * and the back key.
 */
public class OrderDetailActivity extends TitleActivity {

    public static final int MSG = 1;
    public static final int REQUEST_CAPTURE = 2;
    public static final int REQUEST_PICTURE_CUT = 3;
    /**
     * Intent extra keys. actionStart writes them, and initData and onNewIntent read them back.
     */
    private static final String ORDER_ID = "order_id";
    private static final String BACK_TYPE = "back_type";

    /**
     * Back-type values 1 to 4 make onKeyUp store a "cur_home_page" value and open MainActivity.
     * The stored value equals the back type for 1 to 3.
     */
    public static final int MAIN_HOME = 1;//传1进来，OrderDetailActivity按返回键跳到首页
    public static final int MAIN_QUICK_ASSESS = 2;//传2进来，OrderDetailActivity按返回键跳到快速评估
    public static final int MAIN_DEFAULT_ASSESS = 3;//传3进来，OrderDetailActivity按返回键跳到默认评估
    /**
     * Unlike the three values above, this one stores 5, not 4, as "cur_home_page" in onKeyUp.
     */
    public static final int MAIN_MY = 4;//传4进来，OrderDetailActivity按返回键跳到我的
    /**
     * Both ORDER_LIST and INQUIRY_INFO_SUB make the back key open MyOrderActivity. ORDER_LIST is
     * also the type passed to PropertyDetailActivity and TaxInforActivity from onClick.
     */
    public static final int ORDER_LIST = 5;//按返回键跳到订单列表
    public static final int INQUIRY_INFO_SUB = 7;//按返回键跳到订单列表


    /**
     * mRvProgress and rvSurveyProgress are both bound to R.id.rv_survey_progress, so they hold the
     * same view. Only mRvProgress gets the layout manager and adapter.
     */
    private RecyclerView mRvProgress;
    private RecyclerView rvSurveyProgress;
    private ImageView mIvState;
    private LinearLayout mLlExpressContainer;
    private TextView mTvState;
    private TextView mTvSendType;
    private TextView mTvAddress;
    private RelativeLayout mRlBottom;
    private TextView mTvFirst;
    private TextView mTvImportant;
    private RelativeLayout mRlPropMsg;
    private TextView mTvPropFullName;
    private TextView mTvAssessTotalPrice;
    private TextView mTvAssessSinglePrice;

    private TextView mTvRemark;
    private TextView mTvOrderNum;
    private TextView mTvOrderType;
    private TextView mTvOrderTime;
    private TextView mTvExpressName;
    private TextView mTvExpressNum;
    private TextView mTvPayTime;//支付时间
    private RelativeLayout rlSurveyProgress;
    private RelativeLayout rlCancleTime;
    private RelativeLayout rlPayTime;
    private RelativeLayout rlPayAccount;
    private LinearLayout llPayInfor;
    private TextView tvApplyRefundTime;//申请退款时间
    private TextView tvRefundTime;//实际退款时间
    private DoubleButtonDialog mConfirmGoodsDialog;
    private TextView tvReportPrice;
    private TextView tvPayPrice;
    private TextView tvPayAcount;
    private TextView tvCancleTime;//取消时间
    private TextView tvSale;
    private TextView tvNewPrice;
    private TextView tvOldPrice;
    private TextView tvPreSale;
    private LinearLayout llPayMainInfor;//支付主界面，包括费用  金额 支付时间 支付账户  整体布局
    /**
     * Horizontal timeline adapter. setDetail gives it the order progress on every successful load.
     */
    private OrderTimeAxisAdapter mAxisAdapter;
    private RelativeLayout rlFirstreportSale;//初次评估优惠价格
    private RelativeLayout rlPreSale;//预估优惠价格
    private RelativeLayout rlBargainSale;
    private RelativeLayout rlInquirySale;//询价优惠价格
    private RelativeLayout rlAutoassessSale;//自动估价优惠价格
    private RelativeLayout rlHumenAssessSale;//人工评估优惠价格
    private TextView tvFirstreportSalePrice;
    private TextView tvPresale;//预估
    private TextView tvInquirySalePrice;
    private TextView tvHumenAssessSalePrice;
    private TextView tvAutoassessSalePrice;
    private TextView tvBargainSalePrice;
    private TextView tvIsSurvey;

    public Uri imageUri;
    private int maxImgCount = 1;
    private List<OrderDetailBean.DataBean.FilePathsBean> mPropFilePaths = new ArrayList<>();//产证图片集合
    private int chooseType = 1;
    private Context mContext = this;
    private File mCropPhotoCompleteFile;
    private String mAbsPicPath;
    private String mOrderId;
    /**
     * Set from the BACK_TYPE extra, with a default of 0 when the extra is absent. 0 matches no
     * case in onKeyUp, so the back key then just finishes.
     */
    private int mBackType;//标记从哪个主界面点进来的，用于点击返回系统返回键返回对应的主界面
    private boolean isNomalOrder = true;//是否为普通订单
    /**
     * Copied from the loaded detail in setDetail and exposed through getEid. It stays null until
     * the first load succeeds.
     */
    private String mEId;

    private final int ISCOMPANY = 1;//企业
    private final int ISPERSON = 2;//个人
    private boolean isGivePrice = false;
    /**
     * Starts as an empty instance. Each successful fetch replaces it with the parsed response, so
     * the render methods and click handlers check it for null before use.
     */
    private NewDetail newDetail = new NewDetail();


    private List<String> reasonList;
    private TextView tvPayTime;

    /**
     * Starts this screen with request code 20, the same code onActivityResult checks. When one
     * detail screen opens another and the inner one returns RESULT_OK, the outer one reloads and
     * passes RESULT_OK on.
     */
    public static void actionStart(Activity activity, String orderId, int backType) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(BACK_TYPE, backType);
        activity.startActivityForResult(intent, 20);
    }


    /**
     * Inflates the layout and binds every view field that the render methods later write. Each
     * lookup must succeed here, or the first load fails on a null view.
     */
    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_order_detail, null);
        mTvFirst = ((TextView) view.findViewById(R.id.tv_order_detail_first));
        mTvImportant = ((TextView) view.findViewById(R.id.tv_order_detail_important));
        mIvState = ((ImageView) view.findViewById(R.id.iv_act_order_detail_state_img));
        mTvState = ((TextView) view.findViewById(R.id.tv_act_order_detail_state_msg));
        mRvProgress = ((RecyclerView) view.findViewById(R.id.rv_survey_progress));
        mTvSendType = ((TextView) view.findViewById(R.id.tv_act_order_detail_send_type));
        mTvAddress = ((TextView) view.findViewById(R.id.tv_act_order_detail_address));
        mRlPropMsg = ((RelativeLayout) view.findViewById(R.id.rl_act_order_detail_prop_msg));
        mTvPropFullName = ((TextView) view.findViewById(R.id.tv_act_order_detail_prop_full_name));
        mTvAssessTotalPrice = ((TextView) view.findViewById(R.id.tv_act_order_detail_assess_total_price));

        mTvAssessSinglePrice = ((TextView) view.findViewById(R.id.tv_act_order_detail_assess_single_price));
        mTvRemark = ((TextView) view.findViewById(R.id.tv_act_order_detail_remark));
        mTvOrderNum = ((TextView) view.findViewById(R.id.tv_act_order_detail_order_num));
        mTvOrderType = ((TextView) view.findViewById(R.id.tv_act_order_detail_order_type));
        mTvOrderTime = ((TextView) view.findViewById(R.id.tv_act_order_detail_order_time));
        mRlBottom = ((RelativeLayout) view.findViewById(R.id.rl_act_order_detail_bottom));
        mLlExpressContainer = ((LinearLayout) view.findViewById(R.id.ll_act_order_detail_express_msg));
        mTvExpressName = ((TextView) view.findViewById(R.id.tv_act_order_report_detail_express_msg_name));
        mTvExpressNum = ((TextView) view.findViewById(R.id.tv_act_order_report_detail_express_msg_num));
        mConfirmGoodsDialog = new DoubleButtonDialog(OrderDetailActivity.this, R.style.NoFrameDialogTheme);
        mTvPayTime = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_pay_time);
        rlSurveyProgress = (RelativeLayout) view.findViewById(R.id.rl_survey_progress);
        rvSurveyProgress = (RecyclerView) view.findViewById(R.id.rv_survey_progress);
        rlCancleTime = (RelativeLayout) view.findViewById(R.id.rl_cancle_time);
        tvCancleTime = (TextView) view.findViewById(R.id.tv_cancle_time);
        rlPayTime = (RelativeLayout) view.findViewById(R.id.rl_pay_time);
        tvPayTime = (TextView) view.findViewById(R.id.tv_pay_time);
        rlPayAccount = (RelativeLayout) view.findViewById(R.id.rl_pay_account);
        llPayInfor = (LinearLayout) view.findViewById(R.id.ll_pay_infor);
        tvApplyRefundTime = (TextView) view.findViewById(R.id.tv_apply_refund_time);
        tvRefundTime = (TextView) view.findViewById(R.id.tv_refund_time);
        tvReportPrice = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_report_price);
        tvPayPrice = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_need_pay_price);
        tvPayAcount = (TextView) view.findViewById(R.id.tv_pay_acount);
        tvOldPrice = (TextView) view.findViewById(R.id.tv_old_price);
        tvPreSale = (TextView) view.findViewById(R.id.tv_presale);
        tvSale = (TextView) view.findViewById(R.id.tv_sale);
        tvNewPrice = (TextView) view.findViewById(R.id.tv_new_price);
        llPayMainInfor = (LinearLayout) view.findViewById(R.id.ll_pay_main_infor);
        tvIsSurvey = (TextView) view.findViewById(R.id.tv_isSurvey);
        rlFirstreportSale = (RelativeLayout) view.findViewById(R.id.rl_firstreport_sale);
        tvFirstreportSalePrice = (TextView) view.findViewById(R.id.tv_firstreport_sale_price);
        rlPreSale = (RelativeLayout) view.findViewById(R.id.rl_pre_sale);
        tvPresale = (TextView) view.findViewById(R.id.tv_presale);
        rlInquirySale = (RelativeLayout) view.findViewById(R.id.rl_inquiry_sale);
        tvInquirySalePrice = (TextView) view.findViewById(R.id.tv_inquiry_sale_price);
        rlHumenAssessSale = (RelativeLayout) view.findViewById(R.id.rl_humen_assess_sale);
        tvHumenAssessSalePrice = (TextView) view.findViewById(R.id.tv_humen_assess_sale_price);
        rlAutoassessSale = (RelativeLayout) view.findViewById(R.id.rl_autoassess_sale);
        tvAutoassessSalePrice = (TextView) view.findViewById(R.id.tv_autoassess_sale_price);
        rlBargainSale = (RelativeLayout) view.findViewById(R.id.rl_bargain_sale);
        tvBargainSalePrice = (TextView) view.findViewById(R.id.tv_bargain_sale_price);
        // The tax-detail row gets its click listener here rather than in initListener. onClick
        // handles it under R.id.rl_tax_detail.
        view.findViewById(R.id.rl_tax_detail).setOnClickListener(this);
        // Must run after mRvProgress is bound above, because it sets that view's layout manager
        // and adapter.
        initRecyclerView();
        setCurActivity(this);
        return view;
    }

    /**
     * Handles a new intent delivered to an existing instance of this screen. It reloads with the
     * new order id and back type, just as initData does.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first intent, so the lines below
        // would reload the old order.
        setIntent(intent);
        mTvTitle.setText("评估报告");
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        // The chained assignment stores the back type both in the field and in the shared
        // Constant.orderDerail_backType.
        Constant.orderDerail_backType = mBackType = getIntent().getIntExtra(BACK_TYPE, 0);
        getOrderDetailData();
    }

    /**
     * Lays the progress timeline out horizontally and creates the adapter that setDetail fills
     * later.
     */
    private void initRecyclerView() {
        mRvProgress.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAxisAdapter = new OrderTimeAxisAdapter(this);
        mRvProgress.setAdapter(mAxisAdapter);
    }

    /**
     * Also called again from the button callbacks and onActivityResult to reload. Each call
     * rereads the intent extras before fetching.
     */
    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("评估报告");
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        Constant.orderDerail_backType = mBackType = getIntent().getIntExtra(BACK_TYPE, 0);
        getOrderDetailData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared WeChat-pay flag is cleared first, so later resumes of this screen skip this
        // block. The payment type, the returned order id and the saved preference are all reset to
        // empty strings.
        if (Constant.isWeChatPay) {
            Constant.isWeChatPay = false;
            Constant.WhchatPayType.WECHAT_PAY_TYPE = "";
            Constant.wc_kg_return_orderId = "";
            SPUtil.setParam(mContext, "wechat_xzkj_orderId", "");
            if (mContext instanceof MyOrderActivity) {
                ((MyOrderActivity) mContext).skipFragment(0);
            }
        }
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetailData() {
        // The order id goes into the path and orderType is fixed at 5. If the extra was absent,
        // mOrderId is null and string concatenation puts the text "null" into the path.
        String url = "http://api.example:30006/api/v1/Order/GetUserYuGuOrderDetail/" + mOrderId + "?orderType=5";
        // The request is sent with null parameters. Only onSuccess is overridden here, so nothing
        // in this class reacts to a failed request and the screen keeps its previous content.
        mOkGoUtils.sendPostRequest(url, null, new MyOkGoCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                newDetail = GsonUtil.parseBeanWithGson(response.body(), NewDetail.class);
                // The order matters: setButtonBottom runs last, so its settings for mTvImportant,
                // mTvFirst and mRlBottom replace whatever showVisibleView set. For example, status
                // 15 sets the two button texts, but a one-item server list then hides mTvFirst
                // again.
                setDetail();
                showVisibleView();
                setButtonBottom();
            }
        });
    }

    /**
     * Turns the server's button list into the two bottom buttons. The first entry goes to
     * mTvImportant and the second to mTvFirst.
     */
    private void setButtonBottom() {
        if (newDetail == null) return;
        List<String> result = newDetail.getShowButtonList();
        // A null or empty list hides both buttons and the whole bottom bar, whatever the status
        // switch chose.
        if (result == null || result.size() <= 0) {
            mTvImportant.setVisibility(View.GONE);
            mTvFirst.setVisibility(View.GONE);
            mRlBottom.setVisibility(View.GONE);
        } else {
            mRlBottom.setVisibility(View.VISIBLE);
            // With one entry, only mTvImportant is shown. For example, ["a"] shows "a" on
            // mTvImportant and hides mTvFirst.
            if (result.size() == 1) {
                mTvImportant.setVisibility(View.VISIBLE);
                mTvImportant.setText(result.get(0));
                mTvFirst.setVisibility(View.GONE);
            } else if (result.size() == 2) {
                mTvImportant.setVisibility(View.VISIBLE);
                mTvImportant.setText(result.get(0));
                mTvFirst.setVisibility(View.VISIBLE);
                mTvFirst.setText(result.get(1));
            } else if (result.size() > 2) {
                mTvImportant.setVisibility(View.VISIBLE);
                mTvImportant.setText(result.get(0));
                mTvFirst.setVisibility(View.VISIBLE);
                mTvFirst.setText(result.get(1));
            }
        }
    }

    /**
     * @function: 设置view显示隐藏
     */
    private void showVisibleView() {
        // Each listed status code sets the state message and icon and shows or hides the express,
        // progress, cancel-time, pay-time, pay-account, pay-info and refund rows.
        if (newDetail == null)
            return;
        // Codes not listed fall to default and change nothing, so views keep their layout defaults
        // or the state left by an earlier load.
        switch (newDetail.getOrderStatus()) {
            case 9:
                mTvState.setText("您的订单正在审核中，请耐心等候！");
                mIvState.setImageResource(R.mipmap.checking);
                mLlExpressContainer.setVisibility(View.GONE);
                rlSurveyProgress.setVisibility(View.VISIBLE);
                rlCancleTime.setVisibility(View.GONE);
                rlPayTime.setVisibility(View.VISIBLE);
                rlPayAccount.setVisibility(View.VISIBLE);
                llPayInfor.setVisibility(View.VISIBLE);
                tvApplyRefundTime.setVisibility(View.GONE);
                tvRefundTime.setVisibility(View.GONE);
                mRlBottom.setVisibility(View.GONE);
                break;
            // This is the only case that sets both button texts itself, but setButtonBottom runs
            // afterwards and may replace them.
            case 15:
                mTvState.setText("请尽快完成支付！");
                mIvState.setImageResource(R.mipmap.wait_pay);
                mLlExpressContainer.setVisibility(View.GONE);
                rlSurveyProgress.setVisibility(View.GONE);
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
                mTvFirst.setBackground(null);
                break;
            // This case makes the bottom bar visible and shows the express block with the tracking
            // number, which onClick copies when tapped.
            case 30:
                mTvState.setText("您的报告已发货，请关注物流信息！");
                mIvState.setImageResource(R.mipmap.wait_goods);
                mLlExpressContainer.setVisibility(View.VISIBLE);
                rlSurveyProgress.setVisibility(View.VISIBLE);
                rlCancleTime.setVisibility(View.GONE);
                rlPayTime.setVisibility(View.VISIBLE);
                rlPayAccount.setVisibility(View.VISIBLE);
                llPayInfor.setVisibility(View.VISIBLE);
                tvApplyRefundTime.setVisibility(View.GONE);
                tvRefundTime.setVisibility(View.GONE);
                mRlBottom.setVisibility(View.VISIBLE);
                mTvImportant.setText("确认收货");
                mTvImportant.setVisibility(View.VISIBLE);
                mLlExpressContainer.setVisibility(View.VISIBLE);
                break;
            case 40:
                mTvState.setText("订单已完成，感谢使用小资家！");
                mIvState.setImageResource(R.mipmap.icon_completed);
                mLlExpressContainer.setVisibility(View.GONE);
                rlSurveyProgress.setVisibility(View.GONE);
                rlCancleTime.setVisibility(View.GONE);
                rlPayTime.setVisibility(View.VISIBLE);
                rlPayAccount.setVisibility(View.VISIBLE);
                llPayInfor.setVisibility(View.VISIBLE);
                tvApplyRefundTime.setVisibility(View.GONE);
                tvRefundTime.setVisibility(View.GONE);
                mRlBottom.setVisibility(View.GONE);
                break;
            case 23:
                mTvState.setText("款项已退回您的账户！");
                mIvState.setImageResource(R.mipmap.icon_hava_refund);
                mLlExpressContainer.setVisibility(View.GONE);
                rlSurveyProgress.setVisibility(View.GONE);
                rlCancleTime.setVisibility(View.VISIBLE);
                rlPayTime.setVisibility(View.GONE);
                rlPayAccount.setVisibility(View.VISIBLE);
                llPayInfor.setVisibility(View.VISIBLE);
                tvApplyRefundTime.setVisibility(View.VISIBLE);
                tvRefundTime.setVisibility(View.VISIBLE);
                mRlBottom.setVisibility(View.GONE);
                break;
            // The three codes fall through and share one layout.
            case 46:
            case 45:
            case 44:
                mTvState.setText("您的订单正在处理中，请耐心等候");
                mIvState.setImageResource(R.mipmap.in_progress);
                mLlExpressContainer.setVisibility(View.GONE);
                rlSurveyProgress.setVisibility(View.VISIBLE);
                rlCancleTime.setVisibility(View.VISIBLE);
                rlPayTime.setVisibility(View.GONE);
                rlPayAccount.setVisibility(View.VISIBLE);
                llPayInfor.setVisibility(View.VISIBLE);
                tvApplyRefundTime.setVisibility(View.GONE);
                tvRefundTime.setVisibility(View.GONE);
                mRlBottom.setVisibility(View.GONE);
                break;
            // This case sets mTvFirst's text and hides mTvImportant. The final button state still
            // comes from setButtonBottom.
            case 41:
                mTvState.setText("订单已取消，感谢使用小资家！");
                mIvState.setImageResource(R.mipmap.icon_order_cancel);
                mLlExpressContainer.setVisibility(View.GONE);
                rlSurveyProgress.setVisibility(View.GONE);
                rlCancleTime.setVisibility(View.VISIBLE);
                rlPayTime.setVisibility(View.GONE);
                rlPayAccount.setVisibility(View.GONE);
                llPayInfor.setVisibility(View.GONE);
                tvApplyRefundTime.setVisibility(View.GONE);
                tvRefundTime.setVisibility(View.GONE);
                mTvFirst.setText("删除订单");
                mTvFirst.setVisibility(View.VISIBLE);
                mTvFirst.setBackground(null);
                mTvImportant.setVisibility(View.GONE);
                break;
            // rlCancleTime is shown and then hidden again within this case. The later call wins,
            // so the cancel-time row ends up hidden.
            case 22:
                mTvState.setText("您的订单正在申请退款，请耐心等候！");
                mIvState.setImageResource(R.mipmap.icon_in_refund);
                mLlExpressContainer.setVisibility(View.GONE);
                rlSurveyProgress.setVisibility(View.GONE);
                rlCancleTime.setVisibility(View.VISIBLE);
                rlPayTime.setVisibility(View.VISIBLE);
                rlPayAccount.setVisibility(View.VISIBLE);
                llPayInfor.setVisibility(View.VISIBLE);
                tvApplyRefundTime.setVisibility(View.VISIBLE);
                tvRefundTime.setVisibility(View.GONE);
                mRlBottom.setVisibility(View.GONE);
                rlCancleTime.setVisibility(View.GONE);
                break;
            // This is the only case that touches llPayMainInfor. No case sets it back to visible,
            // so once hidden it stays hidden for the life of this screen.
            case 51:
                mTvState.setText("报告价格计算中，请耐心等候！");
                mIvState.setImageResource(R.mipmap.wait_give_price);
                mLlExpressContainer.setVisibility(View.GONE);
                rlSurveyProgress.setVisibility(View.GONE);
                llPayMainInfor.setVisibility(View.GONE);
                mRlBottom.setVisibility(View.GONE);
                tvApplyRefundTime.setVisibility(View.GONE);
                tvRefundTime.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * @function: 显示view的数据
     */
    private void setDetail() {
        // Writes every field of the loaded detail into the views. It also stores mEId, which
        // getEid returns and the click handlers use for navigation.
        if (newDetail == null)
            return;
        mEId = newDetail.getEid();
        // The address is built as province + city + area + " " + street-or-space + address1. For
        // example, area "C", an empty street and address "D" give "...C  D" with two spaces, while
        // street "S" gives "...C S D".
        if (newDetail.getPostAddress() != null) {
            mTvAddress.setText(newDetail.getPostAddress().ProvinceName
                    + newDetail.getPostAddress().CityName
                    + newDetail.getPostAddress().AreaName + " "
                    + (TextUtils.isEmpty(newDetail.getPostAddress().Street) ? " " : newDetail.getPostAddress().Street + " ")

                    + newDetail.getPostAddress().Address1);

            // The recipient and phone share one line on mTvSendType, drawn in the shallow text
            // color at 0.86 of the normal size.
            StringUtils.getBuilder("" + newDetail.getPostAddress().Recipients)
                    .append("  " + newDetail.getPostAddress().PhoneNumber)
                    .setForegroundColor(getResources().getColor(R.color.colorShallowText))
                    .setProportion(0.86f)
                    .into(mTvSendType);
        } else {
            mTvAddress.setText("");
        }
        // The "快递信息：" prefix is always shown. The shipping method is appended only when it is not
        // empty.
        mTvExpressName.setText(TextUtils.isEmpty(newDetail.getShippingMethodId()) ? "快递信息：" : "快递信息：" + newDetail.getShippingMethodId());
        // The tracking number gets two leading spaces. onClick trims the text before copying, so
        // the spaces stay out of the clipboard.
        mTvExpressNum.setText(TextUtils.isEmpty(newDetail.getTrackingNumber()) ? "" : "  " + newDetail.getTrackingNumber());
        mAxisAdapter.setTimeState(newDetail.getOrderProgress());
        // The local variable holds the full name, not a path. It is only checked for emptiness
        // before being displayed.
        String propertyCertificatePath =newDetail.getFullName();
        mTvPropFullName.setText(TextUtils.isEmpty(propertyCertificatePath) ? "" : newDetail.getFullName());
        // The bargain prices are used only when both total and unit are above 0. For example,
        // total 0 with unit 15000 falls back to the assessed prices.
        if (newDetail.getBargainTotalPrice() > 0 && newDetail.getBargainUnitPrice() > 0) {
            mTvAssessTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(newDetail.getBargainTotalPrice()) + "元");
            mTvAssessSinglePrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(newDetail.getBargainUnitPrice()) + "元/㎡");
            // Marks the in-memory detail with apply status 2. This same object is later passed to
            // ButtonUtils when a bottom button is tapped.
            newDetail.setApplyStatus(2);
        } else {
            mTvAssessTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(newDetail.getAssessTotalPrice()) + "元");
            mTvAssessSinglePrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(newDetail.getAssessUnitPrice()) + "元/㎡");
        }
        mTvPayTime.setText(TextUtils.isEmpty(newDetail.getPaidDate()) ? "" : newDetail.getPaidDate());
        tvPayAcount.setText(TextUtils.isEmpty(newDetail.getBaeGainPayCodeString()) ? "" : newDetail.getBaeGainPayCodeString());
        tvCancleTime.setText(TextUtils.isEmpty(newDetail.getCancleOrderTime()) ? "" : "" + newDetail.getCancleOrderTime());
        // tvReportPrice and tvOldPrice both show the standard price, and tvPayPrice and tvNewPrice
        // both show the pay total. Each is formatted to two decimals in a serif font.
        StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(newDetail.getStandardPrice())).setFontFamily("serif").into(tvReportPrice);
        StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(newDetail.getPayTotalPrice())).setFontFamily("serif").into(tvPayPrice);
        StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(newDetail.getStandardPrice())).setFontFamily("serif").into(tvOldPrice);
        // The discount line is the special-offers text, or nothing, followed by "-¥ " and the
        // order discount.
        StringUtils.getBuilder(TextUtils.isEmpty(newDetail.getSpecialOffers()) ? "" : newDetail.getSpecialOffers()).append("-¥ " + PriceUtil.format2FloatNumber(newDetail.getOrderDiscount())).setFontFamily("serif").into(tvSale);
        StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(newDetail.getPayTotalPrice())).setFontFamily("serif").into(tvNewPrice);
        mTvOrderNum.setText(TextUtils.isEmpty(newDetail.getOrderCode()) ? "订单编号" : "订单编号：" + newDetail.getOrderCode());
        mTvOrderTime.setText(TextUtils.isEmpty(newDetail.getCreateOrderTime()) ? "下单时间" : "下单时间：" + newDetail.getCreateOrderTime());
        mTvRemark.setText(TextUtils.isEmpty(newDetail.getRemark()) ? "备注：无" : "备注：" + newDetail.getRemark());
        // mTvOrderNum, mTvRemark, tvRefundTime and tvApplyRefundTime are each set twice in this
        // method. The later setText is the one shown.
        mTvOrderNum.setText("订单编号：" + (TextUtils.isEmpty(newDetail.getOrderCode()) ? "" : newDetail.getOrderCode()));
        mTvOrderType.setText("订单类型：" + (TextUtils.isEmpty(newDetail.getOrderTypeStr()) ? "" : newDetail.getOrderTypeStr()));
        // The refund-time row uses the cancel-order time, the same value shown in tvCancleTime.
        tvRefundTime.setText("退款时间：" + (TextUtils.isEmpty(newDetail.getCancleOrderTime()) ? "" : newDetail.getCancleOrderTime()));
        tvApplyRefundTime.setText("申请退款时间：" + (TextUtils.isEmpty(newDetail.getRefundDate()) ? "" : newDetail.getRefundDate()));
        // The survey field is always shown with the fixed text "是", whatever the order holds.
        tvIsSurvey.setText("是");
        mTvRemark.setText(!TextUtils.isEmpty(newDetail.getRemark()) ? "备注：" + newDetail.getRemark() : "备注：无");
        tvRefundTime.setText("退款时间：" + (TextUtils.isEmpty(newDetail.getCancleOrderTime()) ? "" : newDetail.getCancleOrderTime()));
        tvApplyRefundTime.setText("申请退款时间：" + (!TextUtils.isEmpty(newDetail.getRefundDate()) ? newDetail.getRefundDate() : ""));
        // Each discount row gets "-¥" and a two-decimal amount. The rows become visible below only
        // for non-zero amounts.
        StringUtils.getBuilder("-¥" + PriceUtil.format2FloatNumber(newDetail.getInitialEvaluationPrice())).setFontFamily("serif").into(tvFirstreportSalePrice);
        StringUtils.getBuilder("-¥" + PriceUtil.format2FloatNumber(newDetail.getEstimatePrice())).setFontFamily("serif").into(tvPreSale);
        StringUtils.getBuilder("-¥" + PriceUtil.format2FloatNumber(newDetail.getQueryPrice())).setFontFamily("serif").into(tvAutoassessSalePrice);
        StringUtils.getBuilder("-¥" + PriceUtil.format2FloatNumber(newDetail.getRGQueryPrice())).setFontFamily("serif").into(tvHumenAssessSalePrice);
        StringUtils.getBuilder("-¥" + PriceUtil.format2FloatNumber(newDetail.getInquiryListPrice())).setFontFamily("serif").into(tvInquirySalePrice);
        StringUtils.getBuilder("-¥" + PriceUtil.format2FloatNumber(newDetail.getAdjustPrice())).setFontFamily("serif").into(tvBargainSalePrice);


        // These checks only ever turn rows on. A row hidden by the layout stays hidden for a zero
        // amount, and a row shown by an earlier load is not hidden again if its amount later
        // becomes zero.
        if (newDetail.getQueryPrice() != 0) {
            rlAutoassessSale.setVisibility(View.VISIBLE);
        }

        if (newDetail.getRGQueryPrice() != 0) {
            rlHumenAssessSale.setVisibility(View.VISIBLE);
        }

        if (newDetail.getInitialEvaluationPrice() != 0) {
            rlFirstreportSale.setVisibility(View.VISIBLE);
        }

        if (newDetail.getEstimatePrice() != 0) {
            rlPreSale.setVisibility(View.VISIBLE);
        }

        if (newDetail.getInquiryListPrice() != 0) {
            rlInquirySale.setVisibility(View.VISIBLE);
        }

        if (newDetail.getAdjustPrice() != 0) {
            rlBargainSale.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Registers this activity as click handler for the two bottom buttons, the
     * property-certificate row and the tracking number. The tax row is registered in
     * getContentView.
     */
    @Override
    public void initListener() {
        super.initListener();
        mTvFirst.setOnClickListener(this);
        mTvImportant.setOnClickListener(this);
        mRlPropMsg.setOnClickListener(this);
        mTvExpressNum.setOnClickListener(this);
    }

    /**
     * super.onClick runs first for every view, and then the cases below add this screen's
     * handling.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_title_back://返回键
                onBackPressed();
                break;
            // ButtonUtils decides the action from the tapped button and the current detail. Its
            // callback sets RESULT_OK so the caller can refresh, then finishes when isInit is true
            // or reloads through initData otherwise.
            case R.id.tv_order_detail_first://右边 第一个按钮
                ButtonUtils.eventForButtonClick(mTvFirst, this, newDetail, new ButtonUtils.OnRefreshListener() {
                    @Override
                    public void onRefresh(boolean isInit) {
                        setResult(RESULT_OK);
                        if (isInit) {
                            finish();
                        } else {
                            initData();
                        }
                    }
                });
                break;
            // Same flow as the first button, but for mTvImportant, which holds the first entry of
            // the server button list.
            case R.id.tv_order_detail_important://右边 第二个按钮
                ButtonUtils.eventForButtonClick(mTvImportant, this, newDetail, new ButtonUtils.OnRefreshListener() {
                    @Override
                    public void onRefresh(boolean isInit) {
                        setResult(RESULT_OK);
                        if (isInit) {
                            finish();
                        } else {
                            initData();
                        }
                    }
                });
                break;
            // Opens the property detail for this order's Eid with ORDER_LIST as the type. Nothing
            // happens if no detail has loaded.
            case R.id.rl_act_order_detail_prop_msg://产证信息
                if (newDetail != null) {
                    PropertyDetailActivity.actionStart(mContext, newDetail.getEid(), ORDER_LIST,"产证地址");
                }
                break;
            // Copies the displayed tracking number, trimmed of the two leading spaces that
            // setDetail adds.
            case R.id.tv_act_order_report_detail_express_msg_num://快递单号
                ReportUtils.copy(mContext, mTvExpressNum.getText().toString().trim());
                break;
            case R.id.rl_tax_detail:
                if (newDetail != null)
                    TaxInforActivity.actionStart(OrderDetailActivity.this,ORDER_LIST,newDetail.getEid());
                break;
        }
    }


    /**
     * Request code 20 is the code actionStart uses. A RESULT_OK from that child is passed on to
     * this screen's caller, and the order is reloaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                initData();
            }
        }
    }

    /**
     * Returns the Eid stored by the last successful setDetail, or null before the first load.
     */
    public String getEid() {
        return mEId;
    }

    /**
     * Refetches and redraws the order without rereading the intent extras, unlike initData.
     */
    public void notifyOrderData() {
        getOrderDetailData();
    }


    /**
     * Routes the back key by mBackType. For other keys, super.onKeyUp runs as usual.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For the list and main-page types, another screen is started and this one is not
            // finished here. Only the default case, which includes 0 when no extra was given,
            // calls finish.
            switch (mBackType) {
                case INQUIRY_INFO_SUB:
                case ORDER_LIST:
                    MyOrderActivity.actionStart(this);
                    break;
                case MAIN_HOME:
                    SPUtil.setParam(this, "cur_home_page", 1);
                    MainActivity.actionStart(this);
                    break;
                case MAIN_QUICK_ASSESS://快速评估
                    SPUtil.setParam(this, "cur_home_page", 2);
                    MainActivity.actionStart(this);
                    break;
                case MAIN_DEFAULT_ASSESS://默认评估
                    SPUtil.setParam(this, "cur_home_page", 3);
                    MainActivity.actionStart(this);
                    break;
                case MAIN_MY://我的
                    SPUtil.setParam(this, "cur_home_page", 5);
                    MainActivity.actionStart(this);
                    break;
                default:
                    finish();
                    break;
            }
            // Every back-key path returns here without calling super.onKeyUp.
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

}
