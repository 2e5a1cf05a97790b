/*
 * Shows one assessment-report order and lets the user act on it. The order id from the launching
 * intent goes into a POST for the order detail. The parsed NewDetail bean is kept in newDetail and
 * drawn by setDetail, setOrderStatus and setButton, in that order. Each bottom button shows a
 * label supplied by the server. A click hands that label text to ButtonUtils, whose refresh
 * callback either closes the screen or reloads it through initData. In some states an
 * ImageRecyclerView lets the user attach photos; an upload button appears only while it holds
 * images, and the back key is refused until they are uploaded.
 */
package com.rallevel.pettybourgeois.activity.assess.first;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.PermissionsActivity;
import com.rallevel.pettybourgeois.activity.PropertyDetailActivity;
import com.rallevel.pettybourgeois.activity.TaxInforActivity;
import com.rallevel.pettybourgeois.adapter.recyclerview.OrderTimeAxisAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.NewDetail;
import com.rallevel.pettybourgeois.bean.OrderDetailBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.ButtonUtils;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PayMentUtils;
import com.rallevel.pettybourgeois.util.PermissionsChecker;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.ReportUtils;
import com.rallevel.pettybourgeois.util.StringUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.util.enums.HouseTypeEnum;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.rallevel.pettybourgeois.view.ImageRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on TitleActivity to call getContentView, initData and initListener, and to route clicks
 * to onClick. getContentView must bind the views before initData and setDetail use them.
 */
public class FirstAssessReportDetailActivity extends TitleActivity {

    public static final int IMAGE = 0x03;
    public static final int REQUEST_CAPTURE = 0x04;
    public static final int REQUEST_PICTURE_CUT = 0x05;
    public static final int PAGE_TYPE_FIRST_ASSESS_REPORT = 1;

    /**
     * Intent extra key under which actionStart stores the order id. Both initData and onNewIntent
     * read the id back from it.
     */
    private static final String ORDER_ID = "order_id";

    private RelativeLayout mRlBottom;
    private TextView mTvImportant;
    private TextView mTvFirst;
    private TextView mTvMore;

    private LinearLayout mLlExpressContainer;
    private TextView mTvExpressName;
    private TextView mTvExpressNum;
    private TextView mTvAddress;
    private RecyclerView mRvProgress;
    private ImageView mIvState;
    private TextView mTvState;
    private TextView mTvSendType;

    private RelativeLayout mRlPropMsg;
    private TextView mTvFullName;
    private TextView mTvAssessTotalPrice;
    private TextView mTvAssessSinglePrice;
    private TextView mTvRemark;

    private TextView mTvReportPrice;
    private TextView mTvPayPriceName;
    private TextView mTvNeedPayPrice;

    private TextView mTvOrderNum;
    private TextView mTvOrderType;
    private TextView mTvOrderTime;
    private TextView mTvPayTime;
    private TextView tvApplyRefundTime;
    private TextView tvRefundTime;
    private RelativeLayout rlPayTime;
    private TextView tvNewPrice;
    private TextView tvSale;
    private TextView tvOldPrice;
    /**
     * Request code checked in onActivityResult. A PermissionsActivity result of PERMISSIONS_DENIED
     * for this code closes the screen.
     */
    public static final int REQUEST_PERMISSION = 2;
    /**
     * Runtime permissions for storage and camera, held beside mPermissionsChecker for the photo
     * flow.
     */
    static final String[] PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    public static final int IMAGE_ITEM_ADD = -1;

    private ImageRecyclerView rvPhone;
    private View llPhoto;
    private RelativeLayout rlSurveyProgress;
    /**
     * Public so the photo-capture flow can reach the Uri from outside the activity.
     */
    public Uri imageUri;
    private View tvPhotoTips;
    private RelativeLayout rlCancleTime;
    private RelativeLayout rlPayAccount;
    private LinearLayout llPayInfor;
    private TextView tvCancleTime;
    /**
     * Adapter for the horizontal progress timeline. It is created in initRecyclerView and filled
     * with the order progress in setDetail.
     */
    private OrderTimeAxisAdapter mAxisAdapter;
    /**
     * 最大上传图片数量
     */
    private int maxImgCount = 6;

    private File mCropPhotoCompleteFile;

    private String mAbsPicPath;

    private List<OrderDetailBean.DataBean.FilePathsBean> mPropFilePaths = new ArrayList<>();
    private List<String> mCancelMsgList = new ArrayList<>();
    /**
     * Order id read from the current intent. It is spliced into the detail request path, so a null
     * id still builds a request, with the text "null" in the path.
     */
    private String mOrderId;
    private TextView tvIsSurvey;
    /**
     * Starts as an empty bean rather than null, so the null-guarded click handlers act on empty
     * data until the first response arrives. A response that fails to parse sets it to null.
     */
    private NewDetail newDetail = new NewDetail();
    private DoubleButtonDialog mDelPhotoDialog;
    private DoubleButtonDialog mTimeOutDialog;
    private DoubleButtonDialog mConfirmGoodsDialog;
    private PayMentUtils mPayMentUtils;
    private TextView tvPayAcount;
    private TextView tvUpfile;


    /**
     * Starts the screen with request code 20. onActivityResult watches for that same code, so a
     * screen started this way from here that returns RESULT_OK makes this screen pass RESULT_OK
     * upward and reload.
     */
    public static void actionStart(Activity activity, String orderId) {
        Intent intent = new Intent(activity, FirstAssessReportDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        activity.startActivityForResult(intent, 20);
    }

    @Override
    protected View getContentView() {
        // Inflates with no parent and returns the view to TitleActivity, which attaches it. Every
        // findViewById below must succeed before initRecyclerView and the listeners can use the
        // fields.
        View view = View.inflate(this, R.layout.activity_first_assess_report_detail, null);

        mRlBottom = (RelativeLayout) view.findViewById(R.id.rl_act_first_assess_report_detail_bottom);
        mTvMore = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_more);
        mTvFirst = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_first);
        mTvImportant = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_important);

        mLlExpressContainer = (LinearLayout) view.findViewById(R.id.ll_act_first_assess_report_detail_express_msg);
        mTvExpressName = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_express_msg_name);
        mTvExpressNum = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_express_msg_num);
        mTvAddress = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_address);
        mIvState = (ImageView) view.findViewById(R.id.iv_act_first_assess_report_detail_state_img);
        mTvState = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_state_msg);
        mTvSendType = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_send_type);

        mRlPropMsg = (RelativeLayout) view.findViewById(R.id.rl_act_first_assess_report_detail_prop_msg);
        mTvFullName = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_prop_full_name);
        mTvAssessTotalPrice = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_assess_total_price);
        mTvAssessSinglePrice = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_assess_single_price);
        mTvRemark = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_remark);

        mTvReportPrice = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_report_price);
        mRvProgress = (RecyclerView) view.findViewById(R.id.rv_survey_progress);
        mTvPayPriceName = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_pay_price_name);
        mTvNeedPayPrice = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_need_pay_price);

        mTvOrderNum = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_order_num);
        mTvOrderType = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_order_type);
        mTvOrderTime = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_order_time);
        mTvPayTime = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_pay_time);
        tvApplyRefundTime = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_apply_refund_time);
        tvRefundTime = (TextView) view.findViewById(R.id.tv_act_first_assess_report_detail_refund_time);

        rvPhone = (ImageRecyclerView) view.findViewById(R.id.rv_phone);
        rlSurveyProgress = (RelativeLayout) view.findViewById(R.id.rl_survey_progress);
        // Registers this activity with the base class and creates the permission checker once per
        // content view.
        setCurActivity(this);
        mPermissionsChecker = new PermissionsChecker(this);

        tvPhotoTips = view.findViewById(R.id.tv_photo_tips);
        rlCancleTime = (RelativeLayout) view.findViewById(R.id.rl_cancle_time);
        rlPayTime = (RelativeLayout) view.findViewById(R.id.rl_pay_time);
        rlPayAccount = (RelativeLayout) view.findViewById(R.id.rl_pay_account);
        llPayInfor = (LinearLayout) view.findViewById(R.id.ll_pay_infor);
        tvCancleTime = (TextView) view.findViewById(R.id.tv_cancle_time);
        llPhoto = view.findViewById(R.id.ll_photo);
        tvPayAcount = (TextView) view.findViewById(R.id.tv_pay_acount);
        tvOldPrice = (TextView) view.findViewById(R.id.tv_old_price);
        tvSale = (TextView) view.findViewById(R.id.tv_sale);
        tvNewPrice = (TextView) view.findViewById(R.id.tv_new_price);
        tvIsSurvey = (TextView) view.findViewById(R.id.tv_isSurvey);
        // The tax-detail row is wired here because no field keeps it. The other clickable views
        // are wired in initListener.
        view.findViewById(R.id.rl_tax_detail).setOnClickListener(this);
        tvUpfile = (TextView) view.findViewById(R.id.tvUpfile);
        // Must run after mRvProgress is bound above, or setLayoutManager would hit a null field.
        initRecyclerView();
        // Three dialogs are built once with the frameless style and kept for the life of the
        // activity.
        mDelPhotoDialog = new DoubleButtonDialog(this, R.style.NoFrameDialogTheme);
        mTimeOutDialog = new DoubleButtonDialog(this, R.style.NoFrameDialogTheme);
        mConfirmGoodsDialog = new DoubleButtonDialog(this, R.style.NoFrameDialogTheme);
        return view;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because initData reads getIntent(). Without it, a later refresh
        // through initData would reload the old order instead of the new one.
        setIntent(intent);
        mTvTitle.setText("初评报告");
        mOrderId = intent.getStringExtra(ORDER_ID);
        getFirstAssessReportDetailData();
        // WECHAT_PAY_TYPE is a static field, so this tag holds for the whole process until another
        // screen overwrites it. It is set on every load so the value matches this screen.
        Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_cjbg_pay_now";

    }

    /**
     * Lays the progress timeline out horizontally, left to right (reverseLayout false).
     */
    private void initRecyclerView() {
        mRvProgress.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAxisAdapter = new OrderTimeAxisAdapter(this);
        mRvProgress.setAdapter(mAxisAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("初评报告");
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        rvPhone.init();
        getFirstAssessReportDetailData();
        Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_cjbg_pay_now";
        // Each time the photo list changes, shows the upload button if rvPhone holds at least one
        // image URL and hides it otherwise. onBackPressed relies on this visibility to tell
        // whether images are still waiting for upload.
        rvPhone.setOnDataChangeListener(new ImageRecyclerView.OnDataChangeListener() {
            @Override
            public void onDataChange() {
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
     * Posts with no body; the order id and order type 11 travel in the URL. On success the body is
     * parsed with Gson. Only a non-null bean triggers the three render steps, so on a parse
     * failure the screen keeps its old content while newDetail becomes null.
     */
    public void getFirstAssessReportDetailData() {
        String url = "http://api.example:30006/api/v1/Order/GetUserYuGuOrderDetail/" + mOrderId + "?orderType=11";
        mOkGoUtils.sendPostRequest(url, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                newDetail = GsonUtil.parseBeanWithGson(response.body(), NewDetail.class);
                if (newDetail != null) {
                    // Order matters here. setButton runs last, so the server's button list has the
                    // final say over the labels and visibility of the three bottom buttons that
                    // setOrderStatus also touches.
                    setDetail();
                    setOrderStatus();
                    setButton();
                }

            }
        });
    }

    /**
     * Maps the first three entries of the server's button list onto the buttons in order: index 0
     * to mTvImportant, 1 to mTvFirst, 2 to mTvMore. Entries past the third are ignored. For
     * example, ["A","B","C","D"] shows A, B and C. A null or empty list hides the whole bottom
     * bar.
     */
    private void setButton() {
        if (newDetail != null) {
            List<String> list = newDetail.getShowButtonList();
            if (list != null && list.size() > 0) {
                mRlBottom.setVisibility(View.VISIBLE);
                // With one entry, only mTvImportant stays visible. Any label setOrderStatus put on
                // mTvFirst or mTvMore is hidden, though properties it changed, such as a cleared
                // background, remain.
                if (list.size() == 1) {
                    mTvImportant.setVisibility(View.VISIBLE);
                    mTvImportant.setText(list.get(0));
                    mTvFirst.setVisibility(View.GONE);
                    mTvMore.setVisibility(View.GONE);
                } else if (list.size() == 2) {
                    mTvImportant.setVisibility(View.VISIBLE);
                    mTvImportant.setText(list.get(0));
                    mTvFirst.setVisibility(View.VISIBLE);
                    mTvFirst.setText(list.get(1));
                    mTvMore.setVisibility(View.GONE);
                } else if (list.size() > 2) {
                    mTvImportant.setVisibility(View.VISIBLE);
                    mTvImportant.setText(list.get(0));
                    mTvFirst.setVisibility(View.VISIBLE);
                    mTvFirst.setText(list.get(1));
                    mTvMore.setVisibility(View.VISIBLE);
                    mTvMore.setText(list.get(2));
                }
            } else {
                mTvImportant.setVisibility(View.GONE);
                mTvFirst.setVisibility(View.GONE);
                mTvMore.setVisibility(View.GONE);
                mRlBottom.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Chooses the status banner text and icon, and which sections are visible, from the numeric
     * order status. A status with no matching case changes nothing, so the views keep their layout
     * defaults or whatever the previous load set. Each case sets the visibility of the sections it
     * cares about explicitly, because a reload can move the screen from one status to another.
     */
    private void setOrderStatus() {
        if (newDetail != null) {
            switch (newDetail.getOrderStatus()) {
                // Status 9 shows the survey progress and the photo section, and feeds the stored
                // photo URLs plus the order's Eid into rvPhone so the user can view and add
                // pictures.
                case 9:
                    mTvState.setText("您的订单正在审核中，请耐心等候！");
                    mIvState.setImageResource(R.mipmap.checking);
                    rlSurveyProgress.setVisibility(View.VISIBLE);
                    mLlExpressContainer.setVisibility(View.GONE);
                    llPhoto.setVisibility(View.VISIBLE);
                    tvPhotoTips.setVisibility(View.VISIBLE);
                    List<OrderDetailBean.DataBean.FilePathsBean> fileTupe = newDetail.getFileTupe();
                    ArrayList<String> urlImgString = new ArrayList<>();
                    // A null or empty file list leaves urlImgString empty, so rvPhone is handed an
                    // empty list rather than null.
                    if (fileTupe != null && fileTupe.size() > 0) {
                        for (OrderDetailBean.DataBean.FilePathsBean filePathsBean : fileTupe) {
                            urlImgString.add(filePathsBean.FilePath);
                        }
                    }
                    // setEid returns the view itself, which lets the URL list be set in the same
                    // chain.
                    rvPhone.setEid(newDetail.getEid()).setUrlImgString(urlImgString);
                    rvPhone.setVisibility(View.VISIBLE);
                    rlPayTime.setVisibility(View.VISIBLE);
                    rlPayAccount.setVisibility(View.VISIBLE);
                    llPayInfor.setVisibility(View.VISIBLE);
                    tvApplyRefundTime.setVisibility(View.GONE);
                    tvRefundTime.setVisibility(View.GONE);
                    rlCancleTime.setVisibility(View.GONE);
                    mTvMore.setText("报告升级");
                    break;
                // Status 15 hides every payment, refund, cancel and photo section and fills in the
                // labels for the first two buttons. setButton runs afterwards and can overwrite
                // both labels and their visibility.
                case 15:
                    //等待付款
                    mTvState.setText("请尽快完成支付！");
                    mLlExpressContainer.setVisibility(View.GONE);
                    mIvState.setImageResource(R.mipmap.wait_pay);
                    rlSurveyProgress.setVisibility(View.GONE);
                    tvPhotoTips.setVisibility(View.GONE);
                    rvPhone.setVisibility(View.GONE);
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
                    // Clearing the background survives setButton, which changes only text and
                    // visibility.
                    mTvFirst.setBackground(null);
                    mTvMore.setVisibility(View.GONE);

                    break;
                // Status 40 shows the completed banner with the payment rows and hides the photo
                // and express sections.
                case 40:
                    mTvState.setText("订单已完成，感谢使用小资家！");
                    mIvState.setImageResource(R.mipmap.icon_completed);
                    rlSurveyProgress.setVisibility(View.GONE);
                    mLlExpressContainer.setVisibility(View.GONE);
                    llPhoto.setVisibility(View.GONE);
                    tvPhotoTips.setVisibility(View.GONE);
                    List<OrderDetailBean.DataBean.FilePathsBean> fileTupe1 = newDetail.getFileTupe();
                    ArrayList<String> urlImgString1 = new ArrayList<>();
                    if (fileTupe1 != null && fileTupe1.size() > 0) {
                        for (OrderDetailBean.DataBean.FilePathsBean filePathsBean : fileTupe1) {
                            urlImgString1.add(filePathsBean.FilePath);
                        }
                    }
                    rlPayTime.setVisibility(View.VISIBLE);
                    rlPayAccount.setVisibility(View.VISIBLE);
                    llPayInfor.setVisibility(View.VISIBLE);
                    tvApplyRefundTime.setVisibility(View.GONE);
                    tvRefundTime.setVisibility(View.GONE);
                    rlCancleTime.setVisibility(View.GONE);
                    mTvMore.setText("报告升级");
                    break;
                // Status 23 shows both refund rows, the application time and the refund time,
                // beside the payment rows.
                case 23:
                    mTvState.setText("款项已退回您的账户！");
                    mIvState.setImageResource(R.mipmap.icon_hava_refund);
                    rlSurveyProgress.setVisibility(View.GONE);
                    mLlExpressContainer.setVisibility(View.GONE);
                    llPhoto.setVisibility(View.GONE);
                    tvPhotoTips.setVisibility(View.GONE);
                    List<OrderDetailBean.DataBean.FilePathsBean> fileTupe2 = newDetail.getFileTupe();
                    ArrayList<String> urlImgString2 = new ArrayList<>();
                    if (fileTupe2 != null && fileTupe2.size() > 0) {
                        for (OrderDetailBean.DataBean.FilePathsBean filePathsBean : fileTupe2) {
                            urlImgString2.add(filePathsBean.FilePath);
                        }
                    }
                    rlPayTime.setVisibility(View.VISIBLE);
                    rlPayAccount.setVisibility(View.VISIBLE);
                    llPayInfor.setVisibility(View.VISIBLE);
                    tvApplyRefundTime.setVisibility(View.VISIBLE);
                    tvRefundTime.setVisibility(View.VISIBLE);
                    rlCancleTime.setVisibility(View.GONE);
                    mTvMore.setText("报告升级");
                    break;
                // Status 41 shows the cancel-time row and hides the payment rows and photo list.
                // The delete label set below only remains if setButton leaves mTvMore's text
                // alone.
                case 41:
                    mTvState.setText("订单已取消，感谢使用小资家！");
                    mIvState.setImageResource(R.mipmap.icon_order_cancel);
                    rlSurveyProgress.setVisibility(View.GONE);
                    mLlExpressContainer.setVisibility(View.GONE);
                    tvPhotoTips.setVisibility(View.GONE);
                    rvPhone.setVisibility(View.GONE);
                    rlCancleTime.setVisibility(View.VISIBLE);
                    rlPayTime.setVisibility(View.GONE);
                    rlPayAccount.setVisibility(View.GONE);
                    llPayInfor.setVisibility(View.GONE);
                    tvApplyRefundTime.setVisibility(View.GONE);
                    tvRefundTime.setVisibility(View.GONE);
                    //删除订单
                    mTvMore.setBackground(null);
                    mTvMore.setText("删除订单");
                    break;
                // Status 22 shows the refund-application time but not the refund time.
                case 22:
                    mTvState.setText("您的订单正在申请退款，请耐心等候！");
                    mIvState.setImageResource(R.mipmap.icon_in_refund);
                    rlSurveyProgress.setVisibility(View.GONE);
                    mLlExpressContainer.setVisibility(View.GONE);
                    llPhoto.setVisibility(View.GONE);
                    tvPhotoTips.setVisibility(View.GONE);
                    List<OrderDetailBean.DataBean.FilePathsBean> fileTupe4 = newDetail.getFileTupe();
                    ArrayList<String> urlImgString4 = new ArrayList<>();
                    if (fileTupe4 != null && fileTupe4.size() > 0) {
                        for (OrderDetailBean.DataBean.FilePathsBean filePathsBean : fileTupe4) {
                            urlImgString4.add(filePathsBean.FilePath);
                        }
                    }
                    rlPayTime.setVisibility(View.VISIBLE);
                    rlPayAccount.setVisibility(View.VISIBLE);
                    llPayInfor.setVisibility(View.VISIBLE);
                    tvApplyRefundTime.setVisibility(View.VISIBLE);
                    tvRefundTime.setVisibility(View.GONE);
                    rlCancleTime.setVisibility(View.GONE);
                    mLlExpressContainer.setVisibility(View.GONE);
                    mTvMore.setText("报告升级");

                    break;
                // Status 30 is the only case that shows the express block, with the courier,
                // tracking number and address that setDetail filled in.
                case 30:
                    mTvState.setText("您的报告已发货，请关注物流信息！");
                    mIvState.setImageResource(R.mipmap.wait_goods);
                    rlSurveyProgress.setVisibility(View.GONE);
                    mLlExpressContainer.setVisibility(View.VISIBLE);
                    llPhoto.setVisibility(View.GONE);
                    tvPhotoTips.setVisibility(View.GONE);
                    List<OrderDetailBean.DataBean.FilePathsBean> fileTupe3 = newDetail.getFileTupe();
                    ArrayList<String> urlImgString3 = new ArrayList<>();
                    if (fileTupe3 != null && fileTupe3.size() > 0) {
                        for (OrderDetailBean.DataBean.FilePathsBean filePathsBean : fileTupe3) {
                            urlImgString3.add(filePathsBean.FilePath);
                        }
                    }
                    rlPayTime.setVisibility(View.VISIBLE);
                    rlPayAccount.setVisibility(View.VISIBLE);
                    llPayInfor.setVisibility(View.VISIBLE);
                    tvApplyRefundTime.setVisibility(View.GONE);
                    tvRefundTime.setVisibility(View.GONE);
                    rlCancleTime.setVisibility(View.GONE);
                    //确认收货
                    mTvImportant.setVisibility(View.VISIBLE);
                    mTvImportant.setText("确认收货");
                    mTvMore.setText("报告升级");
                    break;
                // Status 44 behaves like status 9, with the photo list editable, but shows the
                // in-progress banner and icon.
                case 44:
                    tvPhotoTips.setVisibility(View.VISIBLE);
                    mTvState.setText("您的订单正在处理中，请耐心等候！");
                    mIvState.setImageResource(R.mipmap.in_progress);
                    rlSurveyProgress.setVisibility(View.VISIBLE);
                    mLlExpressContainer.setVisibility(View.GONE);
                    llPhoto.setVisibility(View.VISIBLE);
                    List<OrderDetailBean.DataBean.FilePathsBean> fileTupe5 = newDetail.getFileTupe();
                    ArrayList<String> urlImgString5 = new ArrayList<>();
                    if (fileTupe5 != null && fileTupe5.size() > 0) {
                        for (OrderDetailBean.DataBean.FilePathsBean filePathsBean : fileTupe5) {
                            urlImgString5.add(filePathsBean.FilePath);
                        }
                    }
                    rvPhone.setEid(newDetail.getEid()).setUrlImgString(urlImgString5);
                    rvPhone.setVisibility(View.VISIBLE);
                    rlPayTime.setVisibility(View.VISIBLE);
                    rlPayAccount.setVisibility(View.VISIBLE);
                    llPayInfor.setVisibility(View.VISIBLE);
                    tvApplyRefundTime.setVisibility(View.GONE);
                    tvRefundTime.setVisibility(View.GONE);
                    rlCancleTime.setVisibility(View.GONE);
                    mTvMore.setText("报告升级");
                    break;
                // Statuses 45 and 46 share one branch. The survey progress stays visible, but the
                // photo section is hidden.
                case 45:
                case 46:
                    mTvState.setText("您的订单正在处理中，请耐心等候！");
                    mIvState.setImageResource(R.mipmap.in_progress);
                    rlSurveyProgress.setVisibility(View.VISIBLE);
                    mLlExpressContainer.setVisibility(View.GONE);
                    llPhoto.setVisibility(View.GONE);
                    tvPhotoTips.setVisibility(View.GONE);
                    List<OrderDetailBean.DataBean.FilePathsBean> fileTupe6 = newDetail.getFileTupe();
                    ArrayList<String> urlImgString6 = new ArrayList<>();
                    if (fileTupe6 != null && fileTupe6.size() > 0) {
                        for (OrderDetailBean.DataBean.FilePathsBean filePathsBean : fileTupe6) {
                            urlImgString6.add(filePathsBean.FilePath);
                        }
                    }
                    rlPayTime.setVisibility(View.VISIBLE);
                    rlPayAccount.setVisibility(View.VISIBLE);
                    llPayInfor.setVisibility(View.VISIBLE);
                    tvApplyRefundTime.setVisibility(View.GONE);
                    tvRefundTime.setVisibility(View.GONE);
                    rlCancleTime.setVisibility(View.GONE);
                    mTvMore.setText("报告升级");
                    break;
            }
        }
    }

    /**
     * Copies the bean's fields into the text views. Nothing here depends on the order status;
     * setOrderStatus only decides which of these views are visible.
     */
    private void setDetail() {
        if (newDetail != null) {
            mAxisAdapter.setTimeState(newDetail.getOrderProgress());

            //订单信息
            mTvExpressName.setText("快递信息：" + newDetail.getShippingMethodId());
            // Two leading spaces pad the number on screen. The copy handler in onClick trims them
            // off, so only the number reaches the clipboard.
            mTvExpressNum.setText("  " + newDetail.getTrackingNumber());
            OrderDetailBean.DataBean.PostAddressBean postAddress = newDetail.getPostAddress();
            if (postAddress != null) {
                // Builds the address as province, city and area, then a space, then the street
                // followed by a space, or a single space when the street is empty, then the
                // address line. An empty street therefore gives two spaces before the address
                // line.
                mTvAddress.setText(newDetail.getPostAddress().ProvinceName + newDetail.getPostAddress().CityName + newDetail.getPostAddress().AreaName + " " + (!TextUtils.isEmpty(newDetail.getPostAddress().Street) ? newDetail.getPostAddress().Street + " " : " ") + newDetail.getPostAddress().Address1);
                // The recipient and phone line is rendered only when an address exists. Otherwise
                // mTvSendType keeps its previous text.
                StringUtils.getBuilder(newDetail.getPostAddress().Recipients + "")
                        .append("  " + newDetail.getPostAddress().PhoneNumber)
                        .setForegroundColor(getResources().getColor(R.color.colorShallowText))
                        .into(mTvSendType);
            } else {
                mTvAddress.setText("");
            }

            mTvFullName.setText(TextUtils.isEmpty(newDetail.getFullName()) ? "" : newDetail.getFullName() + "");
            // Uses the bargain prices only when both the bargain total and the bargain unit price
            // are above zero. For example, a bargain total of 0 with a bargain unit of 8000 falls
            // back to both assessed prices, so total and unit always come from the same source.
            if (newDetail.getBargainTotalPrice() > 0 && newDetail.getBargainUnitPrice() > 0) {
                mTvAssessTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(newDetail.getBargainTotalPrice()) + "元");
                mTvAssessSinglePrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(newDetail.getBargainUnitPrice()) + "元/㎡");
            } else {
                mTvAssessTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(newDetail.getAssessTotalPrice()) + "元");
                mTvAssessSinglePrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(newDetail.getAssessUnitPrice()) + "元/㎡");
            }

            //金额信息
            mTvPayTime.setText(TextUtils.isEmpty(newDetail.getPaidDate()) ? "" : newDetail.getPaidDate() + "");
            tvPayAcount.setText(TextUtils.isEmpty(newDetail.getBaeGainPayCodeString()) ? "" : newDetail.getBaeGainPayCodeString() + "");
            tvCancleTime.setText(TextUtils.isEmpty(newDetail.getCancleOrderTime()) ? "" : newDetail.getCancleOrderTime() + "");
            // The report price and the struck-out old price both show StandardPrice, while the
            // amount due and the new price both show PayTotalPrice.
            StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(newDetail.getStandardPrice()))
                    .setFontFamily("serif")
                    .into(mTvReportPrice);
            StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(newDetail.getPayTotalPrice()))
                    .setFontFamily("serif")
                    .into(mTvNeedPayPrice);
            StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(newDetail.getStandardPrice()))
                    .setFontFamily("serif")
                    .into(tvOldPrice);
            // The discount line puts the offer text, or nothing, in front of a minus amount. A
            // discount of 20 renders as the offer text followed by "-¥ " and the value as
            // formatted by format2FloatNumber.
            StringUtils.getBuilder((TextUtils.isEmpty(newDetail.getSpecialOffers()) ? "" : newDetail.getSpecialOffers()) + "")
                    .append("-¥ " + PriceUtil.format2FloatNumber(newDetail.getOrderDiscount()))
                    .setFontFamily("serif")
                    .into(tvSale);
            StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(newDetail.getPayTotalPrice()))
                    .setFontFamily("serif")
                    .into(tvNewPrice);

            mTvOrderNum.setText(TextUtils.isEmpty(newDetail.getOrderCode()) ? "订单编号" : "订单编号：" + newDetail.getOrderCode());
            mTvOrderTime.setText(TextUtils.isEmpty(newDetail.getCreateOrderTime()) ? "下单时间" : "下单时间：" + newDetail.getCreateOrderTime());
            mTvRemark.setText(TextUtils.isEmpty(newDetail.getRemark()) ? "备注：无" : "备注：" + newDetail.getRemark());

            // This assignment is the one that stays on screen: the label with a colon, followed by
            // the order code or nothing.
            mTvOrderNum.setText("订单编号：" + (TextUtils.isEmpty(newDetail.getOrderCode()) ? "" : newDetail.getOrderCode()));
            mTvOrderType.setText("订单类型：" + (TextUtils.isEmpty(newDetail.getOrderTypeStr()) ? "" : newDetail.getOrderTypeStr()));
            // The refund-time row reads CancleOrderTime, the same value shown in the cancel-time
            // row above.
            tvRefundTime.setText("退款时间：" + (TextUtils.isEmpty(newDetail.getCancleOrderTime()) ? "" : newDetail.getCancleOrderTime()));
            tvApplyRefundTime.setText("申请退款时间：" + (!TextUtils.isEmpty(newDetail.getRefundDate()) ? newDetail.getRefundDate() : ""));

            // The survey flag is always set to the same fixed text, whatever the bean holds.
            tvIsSurvey.setText("是");
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mTvMore.setOnClickListener(this);
        mTvImportant.setOnClickListener(this);
        mTvFirst.setOnClickListener(this);
        mRlPropMsg.setOnClickListener(this);
        mTvExpressNum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The three bottom buttons pass their trimmed label text as the action key, so what a
            // button does depends on the label that setButton or setOrderStatus gave it.
            case R.id.tv_act_first_assess_report_detail_more:
                goTextEvent(mTvMore.getText().toString().trim());
                break;
            case R.id.tv_act_first_assess_report_detail_important:
                goTextEvent(mTvImportant.getText().toString().trim());
                break;
            case R.id.tv_act_first_assess_report_detail_first:
                goTextEvent(mTvFirst.getText().toString().trim());
                break;
            case R.id.rl_act_first_assess_report_detail_prop_msg:
                // The 11 passed here matches the order type sent in the detail request. Before any
                // data arrives, newDetail is an empty bean, so its Eid is whatever that bean
                // defaults to.
                if (newDetail != null) {
                    PropertyDetailActivity.actionStart(this, newDetail.getEid(), 11, "产证地址");
                }
                break;
            case R.id.tv_act_first_assess_report_detail_express_msg_num:
                ReportUtils.copy(this, mTvExpressNum.getText().toString().trim());
                break;
            case R.id.tvUpfile:
                // Uploads the current image URLs. After the refresh callback, whatever its flag,
                // the screen reloads through initData, which repopulates rvPhone and so clears the
                // pending upload state.
                rvPhone.bindUrlList(rvPhone.getUrlImgString(), 1, new ButtonUtils.OnRefreshListener() {
                    @Override
                    public void onRefresh(boolean b) {
                        initData();
                    }
                });
                break;
            case R.id.rl_tax_detail:
                if (newDetail!=null){
                    TaxInforActivity.actionStart(this,11,newDetail.getEid());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Hands the label and the current bean to ButtonUtils. Its callback always sets RESULT_OK so
     * the caller started through actionStart refreshes. A true flag then closes this screen; false
     * reloads it in place.
     */
    private void goTextEvent(String event) {
        ButtonUtils.eventForButtonClick(event, this, newDetail, new ButtonUtils.OnRefreshListener() {
            @Override
            public void onRefresh(boolean b) {
                setResult(RESULT_OK);
                if (b) {
                    finish();
                } else {
                    initData();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        if (tvUpfile.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(this, "您添加的图片还没有上传");
        } else {
            super.onBackPressed();
        }

    }

    /**
     * 将物业类型与商业类型比较，结果未被使用
     *
     * @param propertyType
     */
    private void setInquriyPic(int propertyType) {
        long codeName = HouseTypeEnum.BUSINESS.codeName;
        int compare = Long.compare(propertyType, codeName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION) {
            if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                finish();
            } else {
                ToastUtil.showToast(this, "权限开启成功");
            }
        }
        // Every result is forwarded to rvPhone, whatever the request code, so its own pick and
        // capture codes are checked inside it.
        rvPhone.onPhotoPicked(requestCode, resultCode, data);
        // Request code 20 is the one actionStart uses. A positive result is passed on to this
        // screen's own caller, and the data is reloaded.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            initData();
        }
    }

    /**
     * 刷新初评报告详情页面
     */
    public void notifyFirstAssessReport() {
        // Refetches and re-renders only. Unlike initData, it neither re-reads the intent nor
        // resets rvPhone, so photos already picked stay in place.
        getFirstAssessReportDetailData();
    }
}
