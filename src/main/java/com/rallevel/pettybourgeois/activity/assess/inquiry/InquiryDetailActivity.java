/*
 * Shows one manual-valuation order: it reads an order id from the launching intent, posts it to
 * the order-detail endpoint, parses the JSON reply into a NewDetail, and renders that object into
 * text fields, bottom buttons, status-driven section visibility and three photo grids. newDetail
 * is the shared state that every render step, button handler and the upload chain read, and it is
 * replaced on each reload. Reloads come from initData, onNewIntent, onActivityResult, a button
 * action's refresh callback, the end of the photo upload chain, or notifyInquiryDetailData. The
 * result panel is inflated from a ViewStub once in getContentView and then reconfigured by
 * setSubtitleAndView. Back navigation is held while picked photos wait for upload.
 */
package com.rallevel.pettybourgeois.activity.assess.inquiry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.PropertyDetailActivity;
import com.rallevel.pettybourgeois.adapter.recyclerview.InquiryDetailIconAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.InquiryIconModel;
import com.rallevel.pettybourgeois.bean.NewDetail;
import com.rallevel.pettybourgeois.bean.OrderDetailBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.ButtonUtils;
import com.rallevel.pettybourgeois.util.CommonalityUtils;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.InquiryDialog;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.StringUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.util.enums.HouseTypeEnum;
import com.rallevel.pettybourgeois.util.enums.PropertyEnum;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.rallevel.pettybourgeois.view.ImageRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   :  人工估价详情
 * </pre>
 */
public class InquiryDetailActivity extends TitleActivity {

    /**
     * Intent extra key; actionStart writes it, and initData and onNewIntent read it back.
     */
    private static final String ORDER_ID = "order_id";
    /**
     * Id from the most recent intent; notifyInquiryDetailData reuses it to reload without a new
     * intent.
     */
    private String mOrderId;
    private RecyclerView rvInquiryInfo;
    private ImageView ivWaitDispose;
    private TextView tvWaitDispose;
    private Context mContext;

    private RelativeLayout mRlBottom;
    private TextView mTvDefault;
    private TextView mTvImportant;

    private ImageView mIvState;
    private TextView mTvState;

    private TextView mTvContactsName;
    private TextView mTvContactsPhone;
    private TextView mTvFullName;
    private TextView mTvOrderNum;
    private TextView mTvOrderType;
    private TextView mTvOrderTime;
    private TextView mTvPayTime;
    /**
     * Starts as an empty object so click handlers have something to pass before the first reply;
     * each successful reply replaces it, which is why every render method checks for null before
     * reading it.
     */
    private NewDetail newDetail = new NewDetail();
    DoubleButtonDialog mToCecDialog;

    private TextView tvRemark;
    private TextView tvRefundReason;
    private TextView tvApplyforRefound;//申请退款

    // 退款信息
    private TextView tvOrderApplyforRefund;//申请退款时间
    private TextView tvOrderRefund;

    /**
     * After the inflate in getContentView the stub is detached, but setting its visibility is
     * still forwarded to the inflated panel, and showVisibleView relies on this to show or hide
     * the result section.
     */
    private ViewStub vsInquiryResultInfo;
    private View inquiryResultInfo;
    /**
     * Created lazily on the first press of the tip icon and reused afterwards; onBackPressed
     * dismisses it before doing anything else.
     */
    private InquiryDialog inquiryDialog;
    private ImageView ivInquiryTip;
    private TextView tvInquiryTip;
    private View llCardInofr;


    //取消订单时间
    private RelativeLayout rlCancleTime;
    private TextView tvCancleTime;//订单取消时间

    //付款时间,终端账号
    private RelativeLayout rlPayTime;
    private TextView tvPayTime;//付款时间
    private RelativeLayout rlPayAccount;
    private TextView tvPayAcount;//终端账号
    //待支付信息
    private LinearLayout llPayInfor;
    private TextView tvPayPrice;//待支付

    /**
     * Three tip/grid pairs; setPictureInfor chooses their labels and which pairs are hidden from
     * the order's purpose code, and the grids collect newly picked photos for upload.
     */
    private TextView tvPhotoTips3;
    private ImageRecyclerView rvPhoto3;
    private ImageRecyclerView rvPhoto2;
    private TextView tvPhotoTips2;
    private ImageRecyclerView rvPhoto1;
    private TextView tvPhotoTips1;
    /**
     * Price fields filled in setDetail, each prefixed with a currency sign and drawn in a serif
     * font.
     */
    private TextView tvOrderPrice;//订单总价
    private TextView tvAllPrice;//优惠后总价
    private TextView tvOldPrice;//原价
    private TextView tvSale;//活动
    private TextView tvPropertyName;
    private TextView tvHouseUseType;
    // 图片类型
    private final int FILE_CZ = 1;
    private final int FILE_HX = 8;
    private final int FILE_TD = 9;

    /**
     * Visible only while at least one grid holds images, as decided by the listener in
     * initListener; its visibility is what blocks back navigation.
     */
    private TextView tvUpfile;//上传按钮

    /**
     * Starts for result with request code 20, so the caller gets RESULT_OK whenever this screen
     * sets it after an action or a nested screen's change.
     */
    public static void actionStart(Activity activity, String orderID) {
        Intent intent = new Intent(activity, InquiryDetailActivity.class);
        intent.putExtra(InquiryDetailActivity.ORDER_ID, orderID);
        activity.startActivityForResult(intent, 20);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features can only be requested before content is added, so both requests have to
        // come before super.onCreate.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View getContentView() {
        // Inflates the layout and binds every view field; mContext is set here, so any code that
        // uses it must run after this method.
        View contentView = View.inflate(this, R.layout.activity_inquiry_detail, null);
        mContext = this;
        tvOrderRefund = (TextView) contentView.findViewById(R.id.tvOrderRefund);
        mRlBottom = (RelativeLayout) contentView.findViewById(R.id.rl_act_inquiry_detail_bottom);
        mTvDefault = (TextView) contentView.findViewById(R.id.tv_act_inquiry_detail_default);
        mTvImportant = (TextView) contentView.findViewById(R.id.tv_act_inquiry_detail_important);
        mIvState = (ImageView) contentView.findViewById(R.id.iv_act_inquiry_detail_state_image);
        mTvState = (TextView) contentView.findViewById(R.id.tv_act_inquiry_detail_state_msg);
        mTvContactsName = (TextView) contentView.findViewById(R.id.tv_act_inquiry_detail_contacts_name);
        mTvContactsPhone = (TextView) contentView.findViewById(R.id.tv_act_inquiry_detail_contacts_phone);
        mTvFullName = (TextView) contentView.findViewById(R.id.tv_act_inquiry_detail_full_name);

        mTvOrderNum = (TextView) contentView.findViewById(R.id.tv_act_inquiry_detail_order_num);
        mTvOrderType = (TextView) contentView.findViewById(R.id.tv_act_inquiry_detail_order_type);
        mTvOrderTime = (TextView) contentView.findViewById(R.id.tv_act_inquiry_detail_order_time);
        mTvPayTime = (TextView) contentView.findViewById(R.id.tv_act_inquiry_detail_pay_time);

        tvRemark = (TextView) contentView.findViewById(R.id.tv_act_inquiry_detail_remark);
        tvRefundReason = (TextView) contentView.findViewById(R.id.tvOrderRefundReason);
        tvApplyforRefound = (TextView) contentView.findViewById(R.id.tvOrderApplyforRefund);
        mToCecDialog = new DoubleButtonDialog(this, R.style.NoFrameDialogTheme);

        vsInquiryResultInfo = (ViewStub) contentView.findViewById(R.id.vs_inquiry_result_info);
        // Inflated right away, so the stub's parent is null from here on and the check in
        // setSubtitleAndView takes its second or third branch on every later call.
        inquiryResultInfo = vsInquiryResultInfo.inflate();
        ivInquiryTip = (ImageView) inquiryResultInfo.findViewById(R.id.iv_inquiry_tip);
        tvInquiryTip = (TextView) inquiryResultInfo.findViewById(R.id.tv_title);
        rvInquiryInfo = (RecyclerView) inquiryResultInfo.findViewById(R.id.rv_inquiry_info);
        ivWaitDispose = (ImageView) inquiryResultInfo.findViewById(R.id.iv_inquiry_wait_dispose);
        tvWaitDispose = (TextView) inquiryResultInfo.findViewById(R.id.tv_inquiry_wait_dispose);
        // Holding the tip icon shows the explanation dialog and lifting the finger dismisses it.
        setTouchListen(ivInquiryTip);

        llCardInofr = contentView.findViewById(R.id.ll_card_inofr);
        rlCancleTime = (RelativeLayout) contentView.findViewById(R.id.rl_cancle_time);
        rlPayTime = (RelativeLayout) contentView.findViewById(R.id.rl_pay_time);
        rlPayAccount = (RelativeLayout) contentView.findViewById(R.id.rl_pay_account);
        llPayInfor = (LinearLayout) contentView.findViewById(R.id.ll_pay_infor);

        tvPhotoTips3 = (TextView) contentView.findViewById(R.id.tv_photo_tips3);
        rvPhoto3 = (ImageRecyclerView) contentView.findViewById(R.id.rv_photo3);
        rvPhoto2 = (ImageRecyclerView) contentView.findViewById(R.id.rv_photo2);
        tvPhotoTips2 = (TextView) contentView.findViewById(R.id.tv_photo_tips2);
        rvPhoto1 = (ImageRecyclerView) contentView.findViewById(R.id.rv_photo1);
        tvPhotoTips1 = (TextView) contentView.findViewById(R.id.tv_photo_tips1);

        tvPayTime = (TextView) contentView.findViewById(R.id.tv_act_forecast_detail_pay_time);
        tvPayAcount = (TextView) contentView.findViewById(R.id.tv_pay_acount);
        tvCancleTime = (TextView) contentView.findViewById(R.id.tv_cancle_time);
        tvOrderPrice = (TextView) contentView.findViewById(R.id.tv_act_forecast_detail_order_price);
        tvPayPrice = (TextView) contentView.findViewById(R.id.tv_act_first_assess_report_detail_need_pay_price);
        tvOldPrice = (TextView) contentView.findViewById(R.id.tv_old_price);
        tvAllPrice = (TextView) contentView.findViewById(R.id.tv_act_forecast_detail_order_all_price);
        tvSale = (TextView) contentView.findViewById(R.id.tv_sale);

        // tvOrderApplyforRefund and tvApplyforRefound are found by the same id and so refer to one
        // view: setDetail gives it text and showVisibleView toggles its visibility.
        tvOrderApplyforRefund = (TextView) contentView.findViewById(R.id.tvOrderApplyforRefund);
        tvOrderRefund = (TextView) contentView.findViewById(R.id.tvOrderRefund);

        tvPropertyName = (TextView) contentView.findViewById(R.id.tv_property_name);
        tvHouseUseType = (TextView) contentView.findViewById(R.id.tv_house_use_type);

        tvUpfile = (TextView) contentView.findViewById(R.id.tvUpfile);

        // Clicks on the house block go to onClick, which opens the property detail screen.
        contentView.findViewById(R.id.fl_house_detail).setOnClickListener(this);
        setCurActivity(this);
        return contentView;
    }

    @Override
    public void initData() {
        // Runs on first start and again as the reload step after actions; each run sets the title,
        // re-reads the id from the current intent, re-initialises the three grids and fetches the
        // order again.
        super.initData();
        mTvTitle.setText("人工估价");
        Intent mIntent = getIntent();
        mOrderId = mIntent.getStringExtra(ORDER_ID);
        rvPhoto1.init();
        rvPhoto2.init();
        rvPhoto3.init();
        //当从其他页面跳入时，需要在此获取数据
        getInquiryDetailData(mOrderId);
        // Resets the stored image address preference each time the data is (re)loaded.
        SPUtil.setParam(mContext, "inquiry_img_url", "");
    }

    private void getInquiryDetailData(String orderID) {
        // The raw id is appended to the query string, so a missing extra sends the literal text
        // null as the id.
        String url = "http://api.example:30006/api/v1/Order/GetUserRenGongOrderDetail?orderId=" + orderID;
        // Posts with no body; the callback only acts on a non-empty reply and otherwise leaves the
        // previous render in place.
        mOkGoUtils.sendPostRequest(url, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    newDetail = GsonUtil.parseBeanWithGson(response.body(), NewDetail.class);
                    // setDetail runs first because it also configures the result panel through
                    // setSubtitleAndView, and showVisibleView then decides whether that panel is
                    // visible at all for the current status.
                    setDetail();
                    showBottomButton();
                    showVisibleView();
                    setPictureInfor();
                }
            }
        });
    }

    private void setDetail() {
        // Empty or null strings become "" through TextUtils.isEmpty, so no field ever shows the
        // word null from these getters.
        if (newDetail != null) {
            mTvFullName.setText(TextUtils.isEmpty(newDetail.getFullName()) ? "" : newDetail.getFullName());
            mTvContactsName.setText(TextUtils.isEmpty(newDetail.getClient()) ? "" : "" + newDetail.getClient());
            mTvContactsPhone.setText(TextUtils.isEmpty(newDetail.getPhone()) ? "" : "" + newDetail.getPhone());
            tvRemark.setText(String.format("订单备注: %s", TextUtils.isEmpty(newDetail.getRemark()) ? "" : newDetail.getRemark()));

            //设置订单基本信息
            mTvOrderNum.setText("订单编号：" + (TextUtils.isEmpty(newDetail.getOrderCode()) ? "" : newDetail.getOrderCode()));
            mTvOrderType.setText("订单类型：" + (TextUtils.isEmpty(newDetail.getOrderTypeStr()) ? "" : newDetail.getOrderTypeStr()));
            mTvOrderTime.setText("下单时间：" + (TextUtils.isEmpty(newDetail.getPayOrderTime()) ? "" : newDetail.getPayOrderTime()));
            // A value of 0 leaves the label untouched, and so does any property value other than
            // the PERSON or COMPANY code.
            long property = newDetail.getPropertyRight();
            long mPurpose = newDetail.getPurpose();
            if (property != 0) {
                if (property == PropertyEnum.PERSON.code) {
                    tvPropertyName.setText("个人");
                } else {
                    if (property == PropertyEnum.COMPANY.code) {
                        tvPropertyName.setText("企业");
                    }
                }
            }

            if (mPurpose != 0) {
                // The long purpose code is narrowed to int for the enum lookup, the same cast
                // setPictureInfor uses for its switch.
                String houseUseStr = HouseTypeEnum.getHouseTypeCN((int) mPurpose);
                tvHouseUseType.setText("" + houseUseStr);
            }

            // Offline orders always get the waiting layout; for online orders only statuses 8, 57
            // and 40 touch the result panel, and any other status leaves it as last configured.
            if (PropertyEnum.InquiryOffLineOrder(newDetail.getPropertyRight(), newDetail.getPurpose())) {
                setSubtitleAndView(true);
            } else {
                if (newDetail.getOrderStatus() == 8 || newDetail.getOrderStatus() == 57 || newDetail.getOrderStatus() == 40) {
                    setSubtitleAndView(false);
                }
            }
            tvPayTime.setText(TextUtils.isEmpty(newDetail.getPaidDate()) ? "" : newDetail.getPaidDate());
            tvPayAcount.setText(TextUtils.isEmpty(newDetail.getBaeGainPayCodeString()) ? "" : newDetail.getBaeGainPayCodeString());
            tvCancleTime.setText(TextUtils.isEmpty(newDetail.getCancleOrderTime()) ? "" : "" + newDetail.getCancleOrderTime());
            // Standard price fills both the order total and the struck original price, while the
            // pay total fills both the amount due and the discounted total; the sale line joins
            // the offer text with a minus sign and the discount amount.
            StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(newDetail.getStandardPrice())).setFontFamily("serif").into(tvOrderPrice);
            StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(newDetail.getPayTotalPrice())).setFontFamily("serif").into(tvPayPrice);
            StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(newDetail.getStandardPrice())).setFontFamily("serif").into(tvOldPrice);
            StringUtils.getBuilder(TextUtils.isEmpty(newDetail.getSpecialOffers()) ? "" : newDetail.getSpecialOffers()).append("-¥ " + PriceUtil.format2FloatNumber(newDetail.getOrderDiscount())).setFontFamily("serif").into(tvSale);
            StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(newDetail.getPayTotalPrice())).setFontFamily("serif").into(tvAllPrice);

            //设置订单基本信息
            mTvOrderNum.setText(TextUtils.isEmpty(newDetail.getOrderCode()) ? "订单编号" : "订单编号：" + newDetail.getOrderCode());
            mTvOrderTime.setText(TextUtils.isEmpty(newDetail.getCreateOrderTime()) ? "下单时间" : "下单时间：" + newDetail.getCreateOrderTime());
            mTvOrderType.setText("订单类型：" + (TextUtils.isEmpty(newDetail.getOrderTypeStr()) ? "" : newDetail.getOrderTypeStr()));
            tvRemark.setText(TextUtils.isEmpty(newDetail.getRemark()) ? "备注：" : "备注：" + newDetail.getRemark());

            //设置退款时间
            tvOrderRefund.setText("退款时间：" + (TextUtils.isEmpty(newDetail.getCancleOrderTime()) ? "" : newDetail.getCancleOrderTime()));
            tvOrderApplyforRefund.setText("申请退款时间：" + (TextUtils.isEmpty(newDetail.getRefundDate()) ? "" : newDetail.getRefundDate()));
            tvRefundReason.setText("退款理由：" + (TextUtils.isEmpty(newDetail.getRefundRemark()) ? "" : newDetail.getRefundRemark()));

        }
    }


    /**
     * 显示底部按钮组
     */
    private void showBottomButton() {
        // The button labels come straight from the server list: the first goes to the highlighted
        // button and the second to the plain one, and goTextEvent later dispatches on that same
        // text.
        if (newDetail == null) {
            return;
        }
        // A null or empty list hides the whole bar; a list longer than two shows the bar but
        // leaves both buttons as they were.
        List<String> buttonList = newDetail.getShowButtonList();
        if (buttonList == null || buttonList.size() <= 0) {
            mTvImportant.setVisibility(View.GONE);
            mTvDefault.setVisibility(View.GONE);
            mRlBottom.setVisibility(View.GONE);
        } else {
            mRlBottom.setVisibility(View.VISIBLE);
            // One label: only the highlighted button is shown, with the plain button hidden.
            if (buttonList.size() == 1) {
                mTvImportant.setVisibility(View.VISIBLE);
                mTvImportant.setText(buttonList.get(0));
                mTvDefault.setVisibility(View.GONE);
                mTvDefault.setVisibility(View.GONE);
            } else {
                if (buttonList.size() == 2) {
                    mTvImportant.setVisibility(View.VISIBLE);
                    mTvImportant.setText(buttonList.get(0));
                    mTvDefault.setVisibility(View.VISIBLE);
                    mTvDefault.setText(buttonList.get(1));
                }
            }
        }
    }

    /**
     * 设置三个图片的标题
     */
    private void setPictureInfor() {
        // Gives all three grids the order's eid, then labels and hides grids by purpose code, and
        // finally fills each grid with the order's images of one file type.
        if (newDetail == null) {
            return;
        }
        long purpose = newDetail.getPurpose();
        long property = newDetail.getPropertyRight();
        String eid = newDetail.getEid();
        rvPhoto1.setEid(eid);
        rvPhoto2.setEid(eid);
        rvPhoto3.setEid(eid);
        List<OrderDetailBean.DataBean.FilePathsBean> filePaths = newDetail.getFileTupe();

        // Only the 30001006 branch sets anything back to VISIBLE; the other branches only hide, so
        // a grid hidden for one purpose stays hidden if a reload brings another purpose.
        switch ((int) purpose) {
            case 30001006:
                tvPhotoTips1.setText("商业平面位置图");
                tvPhotoTips2.setText("房屋所有权证或不动产权证");
                tvPhotoTips3.setText("国有土地使用证");
                tvPhotoTips2.setVisibility(View.VISIBLE);
                rvPhoto2.setVisibility(View.VISIBLE);
                break;
            case 30001089:
                tvPhotoTips1.setText("国有土地使用证或不动产权证");
                tvPhotoTips2.setVisibility(View.GONE);
                tvPhotoTips3.setText("土地使用权出让合同");
                rvPhoto2.setVisibility(View.GONE);
                break;
            case 30001016:
            case 30001088:
                tvPhotoTips1.setText("房屋所有权证或不动产权证");
                tvPhotoTips2.setVisibility(View.GONE);
                tvPhotoTips3.setText("国有土地使用证");
                rvPhoto2.setVisibility(View.GONE);
                break;
            case 30001015:
            case 30001027:
            case 30001037:
            case 30001045:
                // Purpose 30001015 owned by a company takes the same layout as 30001016 and hides
                // grid 2; all other cases here label two grids and hide grid 3.
                if (purpose == 30001015 && property == PropertyEnum.COMPANY.code) {
                    tvPhotoTips1.setText("房屋所有权证或不动产权证");
                    tvPhotoTips2.setVisibility(View.GONE);
                    tvPhotoTips3.setText("国有土地使用证");
                    rvPhoto2.setVisibility(View.GONE);
                } else {
                    tvPhotoTips1.setText("房产证");
                    tvPhotoTips2.setText("户型平面图");
                    tvPhotoTips3.setVisibility(View.GONE);
                    rvPhoto3.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // imageFilter picks from the order's file list the paths whose type matches the given
        // code.
        List<String> photos1 = CommonalityUtils.imageFilter(filePaths, FILE_CZ);
        List<String> photos2 = CommonalityUtils.imageFilter(filePaths, FILE_HX);
        List<String> photos3 = CommonalityUtils.imageFilter(filePaths, FILE_TD);

        // For purpose 30001006 the first two grids swap types, grid 1 showing FILE_HX images and
        // grid 2 FILE_CZ, and the upload in onClick applies the same swap so each photo returns to
        // the grid it was picked in.
        if (purpose == 30001006) {
            rvPhoto1.setUrlImgString(photos2);
            rvPhoto2.setUrlImgString(photos1);
            rvPhoto3.setUrlImgString(photos3);
        } else {
            rvPhoto1.setUrlImgString(photos1);
            rvPhoto2.setUrlImgString(photos2);
            rvPhoto3.setUrlImgString(photos3);
        }
    }

    /**
     * 显示模块隐藏显示
     */
    private void showVisibleView() {
        // Per-status table of what to show: 8 and 57 show the result panel, card and payment rows;
        // 15 hides all of them; 22 and 23 add the refund rows (23 also the refund time); 40 shows
        // the panel without the card; 41 shows only the cancel time.
        if (newDetail != null) {
            // Statuses not listed fall to the empty default and change no visibility, keeping
            // whatever the layout or an earlier load set; mTvPayTime is hidden in every listed
            // case.
            switch (newDetail.getOrderStatus()) {
                case 8://评估中

                    mTvState.setText("您的物业正在评估中，请稍候！");
                    mIvState.setImageResource(R.mipmap.in_assess);
                    vsInquiryResultInfo.setVisibility(View.VISIBLE);
                    llCardInofr.setVisibility(View.VISIBLE);
                    rlCancleTime.setVisibility(View.GONE);
                    rlPayTime.setVisibility(View.VISIBLE);
                    rlPayAccount.setVisibility(View.VISIBLE);
                    llPayInfor.setVisibility(View.VISIBLE);

                    mTvPayTime.setVisibility(View.GONE);
                    tvApplyforRefound.setVisibility(View.GONE);
                    tvRefundReason.setVisibility(View.GONE);
                    tvOrderRefund.setVisibility(View.GONE);
                    break;

                case 15://待支付
                    mTvState.setText("请尽快完成支付！");
                    mIvState.setImageResource(R.mipmap.wait_pay);
                    vsInquiryResultInfo.setVisibility(View.GONE);
                    llCardInofr.setVisibility(View.GONE);
                    rlCancleTime.setVisibility(View.GONE);
                    rlPayTime.setVisibility(View.GONE);
                    rlPayAccount.setVisibility(View.GONE);
                    llPayInfor.setVisibility(View.GONE);

                    mTvPayTime.setVisibility(View.GONE);
                    tvApplyforRefound.setVisibility(View.GONE);
                    tvRefundReason.setVisibility(View.GONE);
                    tvOrderRefund.setVisibility(View.GONE);
                    break;
                case 22://退款中
                    mTvState.setText("您的订单正在申请退款，请耐心等候！");
                    mIvState.setImageResource(R.mipmap.icon_in_refund);
                    vsInquiryResultInfo.setVisibility(View.GONE);
                    llCardInofr.setVisibility(View.GONE);
                    rlCancleTime.setVisibility(View.GONE);
                    rlPayTime.setVisibility(View.VISIBLE);
                    rlPayAccount.setVisibility(View.VISIBLE);
                    llPayInfor.setVisibility(View.VISIBLE);

                    mTvPayTime.setVisibility(View.GONE);
                    tvApplyforRefound.setVisibility(View.VISIBLE);
                    tvRefundReason.setVisibility(View.VISIBLE);
                    tvOrderRefund.setVisibility(View.GONE);
                    break;
                case 23://已经退款
                    mTvState.setText("款项已退回您的账户！");
                    mIvState.setImageResource(R.mipmap.icon_have_refunds);
                    vsInquiryResultInfo.setVisibility(View.GONE);
                    llCardInofr.setVisibility(View.GONE);
                    rlCancleTime.setVisibility(View.GONE);
                    rlPayTime.setVisibility(View.VISIBLE);
                    rlPayAccount.setVisibility(View.VISIBLE);
                    llPayInfor.setVisibility(View.VISIBLE);

                    mTvPayTime.setVisibility(View.GONE);
                    tvApplyforRefound.setVisibility(View.VISIBLE);
                    tvRefundReason.setVisibility(View.VISIBLE);
                    tvOrderRefund.setVisibility(View.VISIBLE);
                    break;
                case 40://已完成
                    mTvState.setText("订单已完成，感谢使用示例应用！");
                    mIvState.setImageResource(R.mipmap.icon_completed);

                    vsInquiryResultInfo.setVisibility(View.VISIBLE);
                    llCardInofr.setVisibility(View.GONE);
                    rlCancleTime.setVisibility(View.GONE);
                    rlPayTime.setVisibility(View.VISIBLE);
                    rlPayAccount.setVisibility(View.VISIBLE);
                    llPayInfor.setVisibility(View.VISIBLE);

                    mTvPayTime.setVisibility(View.GONE);
                    tvApplyforRefound.setVisibility(View.GONE);
                    tvRefundReason.setVisibility(View.GONE);
                    tvOrderRefund.setVisibility(View.GONE);
                    break;
                case 41://已取消
                    mTvState.setText("订单已取消，感谢使用示例应用！");
                    mIvState.setImageResource(R.mipmap.icon_order_cancel);

                    vsInquiryResultInfo.setVisibility(View.GONE);
                    llCardInofr.setVisibility(View.GONE);
                    rlCancleTime.setVisibility(View.VISIBLE);
                    rlPayTime.setVisibility(View.GONE);
                    rlPayAccount.setVisibility(View.GONE);
                    llPayInfor.setVisibility(View.GONE);

                    mTvPayTime.setVisibility(View.GONE);
                    tvApplyforRefound.setVisibility(View.GONE);//申请退款时间
                    tvRefundReason.setVisibility(View.GONE);//退款理由
                    tvOrderRefund.setVisibility(View.GONE);
                    break;
                case 57://已受理
                    mTvState.setText("请耐心等待我们的客服人员联系您！");
                    mIvState.setImageResource(R.mipmap.icon_hava_accepted);

                    vsInquiryResultInfo.setVisibility(View.VISIBLE);
                    llCardInofr.setVisibility(View.VISIBLE);
                    rlCancleTime.setVisibility(View.GONE);
                    rlPayTime.setVisibility(View.VISIBLE);
                    rlPayAccount.setVisibility(View.VISIBLE);
                    llPayInfor.setVisibility(View.VISIBLE);

                    mTvPayTime.setVisibility(View.GONE);
                    tvApplyforRefound.setVisibility(View.GONE);
                    tvRefundReason.setVisibility(View.GONE);
                    tvOrderRefund.setVisibility(View.GONE);
                    break;

                default:
            }
        }

    }

    private void setTouchListen(ImageView imageView) {
        // setOnTouchListener replaces any earlier listener, so the repeated calls from
        // setSubtitleAndView leave exactly one listener on the icon.
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showLogPop();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (inquiryDialog != null) {
                            inquiryDialog.disMissDialog();
                        }
                        break;
                    default:
                        break;

                }
                // Returning true claims the gesture so ACTION_UP reaches this listener;
                // ACTION_CANCEL falls to the default case and does not dismiss the dialog.
                return true;
            }
        });
    }

    public void showLogPop() {
        // The dialog is built once with the context and the sub-title layout id, and is only shown
        // when not already on screen, so repeated presses do not stack dialogs.
        if (inquiryDialog == null) {
            inquiryDialog = new InquiryDialog(mContext, R.id.ll_sub_title);
        }
        if (!inquiryDialog.isShowing()) {
            inquiryDialog.showInquiryDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open tip dialog, then refuses to leave with a toast while photos
        // wait for upload, and only otherwise finishes normally.
        if (inquiryDialog != null && inquiryDialog.isShowing()) {
            inquiryDialog.disMissDialog();
        } else {
            if (tvUpfile.getVisibility() == View.VISIBLE) {
                ToastUtil.showToast(mContext, "您添加的图片还没有上传");
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Glide.get returns the app-wide instance, so this clears Glide's whole in-memory cache,
        // not only images loaded by this screen.
        Glide.get(mContext).clearMemory();

        super.onDestroy();
    }

    /**
     * 设置副标题信息和布局布局
     *
     * @param isOffLine 线下
     */
    private void setSubtitleAndView(boolean isOffLine) {
        // Sets up the result panel for an offline order (waiting indicator only) or, for online
        // orders, a waiting state for statuses 8 and 57 and an eight-tile result grid for status
        // 40.
        if (newDetail == null) {
            return;
        }
        // ViewStub.inflate() can run only once and detaches the stub from its parent, so a
        // non-null parent means the panel is still uninflated. After the inflate in
        // getContentView, the branches below work on the views found there.
        if (vsInquiryResultInfo.getParent() != null) {
            inquiryResultInfo = vsInquiryResultInfo.inflate();
            ivInquiryTip = (ImageView) inquiryResultInfo.findViewById(R.id.iv_inquiry_tip);
            tvInquiryTip = (TextView) inquiryResultInfo.findViewById(R.id.tv_title);
            rvInquiryInfo = (RecyclerView) inquiryResultInfo.findViewById(R.id.rv_inquiry_info);
            ivWaitDispose = (ImageView) inquiryResultInfo.findViewById(R.id.iv_inquiry_wait_dispose);
            tvWaitDispose = (TextView) inquiryResultInfo.findViewById(R.id.tv_inquiry_wait_dispose);
            // Offline orders show the waiting image and text and re-attach the hold-to-show tip
            // listener; the result grid's visibility is not changed.
            if (isOffLine) {
                ivWaitDispose.setVisibility(View.VISIBLE);
                tvWaitDispose.setVisibility(View.VISIBLE);
                setTouchListen(ivInquiryTip);
            } else {
                // Statuses 8 and 57 show the assessing background with the waiting text and hide
                // the grid; status 40 hides the waiting views and fills the grid.
                switch (newDetail.getOrderStatus()) {
                    case 8:
                    case 57:
                        rvInquiryInfo.setVisibility(View.GONE);
                        ivInquiryTip.setVisibility(View.VISIBLE);
                        tvInquiryTip.setVisibility(View.VISIBLE);
                        ivWaitDispose.setVisibility(View.VISIBLE);
                        tvWaitDispose.setVisibility(View.VISIBLE);
                        ivWaitDispose.setBackgroundResource(R.mipmap.bg_inquiry_assessing);
                        tvWaitDispose.setText(getResources().getString(R.string.inqiury_wait));
                        break;
                    case 40:
                        ivWaitDispose.setVisibility(View.GONE);
                        tvWaitDispose.setVisibility(View.GONE);
                        ivInquiryTip.setVisibility(View.VISIBLE);
                        tvInquiryTip.setVisibility(View.VISIBLE);
                        rvInquiryInfo.setVisibility(View.VISIBLE);
                        setTouchListen(ivInquiryTip);
                        // Three columns for eight tiles gives rows of 3, 3 and 2; a fresh adapter
                        // is set on each call, so a reload replaces rather than appends tiles.
                        rvInquiryInfo.setLayoutManager(new GridLayoutManager(mContext, 3));
                        List<InquiryIconModel> list = new ArrayList<>();
                        list.add(new InquiryIconModel(R.mipmap.icon_inquiry_totle_price, "评估总价", String.format("¥ %s", PriceUtil.formatMoneyNumber(newDetail.getAssessTotalPrice()))));
                        list.add(new InquiryIconModel(R.mipmap.icon_inquiry_unit_price, "评估单价", String.format("¥ %s", PriceUtil.formatMoneyNumber(newDetail.getAssessUnitPrice()))));
                        list.add(new InquiryIconModel(R.mipmap.icon_inquiry_price_time, "回价时间", newDetail.getEvaluationDate()));
                        list.add(new InquiryIconModel(R.mipmap.icon_inquiry_property_right, "产权归属", newDetail.getPropertyRightStr()));
                        list.add(new InquiryIconModel(R.mipmap.icon_inquiry_house_use, "房屋用途", newDetail.getPurposeStr()));
                        // String.format with %s turns a null build area into the text null
                        // followed by the unit.
                        list.add(new InquiryIconModel(R.mipmap.icon_inquiry_build_area, "建筑面积", String.format("%s  ㎡", newDetail.getBuildArea())));
                        list.add(new InquiryIconModel(R.mipmap.icon_inquiry_city, "所在城市", newDetail.getCityName()));
                        list.add(new InquiryIconModel(R.mipmap.icon_inquiry_address, "产证地址", newDetail.getCertificateAddress()));
                        InquiryDetailIconAdapter adapter = new InquiryDetailIconAdapter(R.layout.item_view_inquiry_details, list, mContext);
                        rvInquiryInfo.setAdapter(adapter);
                        break;
                    default:
                        break;
                }
            }
        } else if (isOffLine) {
            ivWaitDispose.setVisibility(View.VISIBLE);
            tvWaitDispose.setVisibility(View.VISIBLE);
            setTouchListen(ivInquiryTip);
        } else {
            // Mirrors the online switch above against the already bound views; any status other
            // than 8, 57 or 40 leaves the panel unchanged.
            switch (newDetail.getOrderStatus()) {
                case 8:
                case 57:
                    ivInquiryTip.setVisibility(View.VISIBLE);
                    tvInquiryTip.setVisibility(View.VISIBLE);
                    ivWaitDispose.setVisibility(View.VISIBLE);
                    tvWaitDispose.setVisibility(View.VISIBLE);
                    ivWaitDispose.setBackgroundResource(R.mipmap.bg_inquiry_assessing);
                    tvWaitDispose.setText(getResources().getString(R.string.inqiury_wait));
                    rvInquiryInfo.setVisibility(View.GONE);
                    break;
                case 40:
                    ivWaitDispose.setVisibility(View.GONE);
                    tvWaitDispose.setVisibility(View.GONE);
                    ivInquiryTip.setVisibility(View.VISIBLE);
                    tvInquiryTip.setVisibility(View.VISIBLE);
                    rvInquiryInfo.setVisibility(View.VISIBLE);
                    setTouchListen(ivInquiryTip);
                    rvInquiryInfo.setLayoutManager(new GridLayoutManager(mContext, 3));
                    List<InquiryIconModel> list = new ArrayList<>();
                    list.add(new InquiryIconModel(R.mipmap.icon_inquiry_totle_price, "评估总价", String.format("¥ %s", PriceUtil.formatMoneyNumber(newDetail.getAssessTotalPrice()))));
                    list.add(new InquiryIconModel(R.mipmap.icon_inquiry_unit_price, "评估单价", String.format("¥ %s", PriceUtil.formatMoneyNumber(newDetail.getAssessUnitPrice()))));
                    list.add(new InquiryIconModel(R.mipmap.icon_inquiry_price_time, "回价时间", newDetail.getEvaluationDate()));
                    list.add(new InquiryIconModel(R.mipmap.icon_inquiry_property_right, "产权归属", newDetail.getPropertyRightStr()));
                    list.add(new InquiryIconModel(R.mipmap.icon_inquiry_house_use, "房屋用途", newDetail.getPurposeStr()));
                    list.add(new InquiryIconModel(R.mipmap.icon_inquiry_build_area, "建筑面积", String.format("%s  ㎡", newDetail.getBuildArea())));
                    list.add(new InquiryIconModel(R.mipmap.icon_inquiry_city, "所在城市", newDetail.getCityName()));
                    list.add(new InquiryIconModel(R.mipmap.icon_inquiry_address, "产证地址", newDetail.getCertificateAddress()));
                    InquiryDetailIconAdapter adapter = new InquiryDetailIconAdapter(R.layout.item_view_inquiry_details, list, mContext);
                    rvInquiryInfo.setAdapter(adapter);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a three-column grid manager whose canScrollVertically returns false, so a list using
     * it would not scroll on its own.
     */
    private GridLayoutManager getGridLayoutManager() {
        return new GridLayoutManager(InquiryDetailActivity.this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls, including the one in initData during a reload,
        // see the new order id.
        super.onNewIntent(intent);
        // Reloads the new order directly rather than through initData, so the grids are not
        // re-initialised and the stored image preference is not reset.
        setIntent(intent);
        mTvTitle.setText("人工估价");
        mOrderId = intent.getStringExtra(ORDER_ID);
        getInquiryDetailData(mOrderId);
    }

    private void goTextEvent(String string) {
        // Any label containing the refund word becomes the single apply-for-refund action, so
        // differently worded refund buttons dispatch the same way in ButtonUtils.
        if (string.contains("退款")) {
            string = "申请退款";
        }
        // ButtonUtils runs the action for this label against the current newDetail and reports
        // back through the refresh callback.
        ButtonUtils.eventForButtonClick(string, mContext, newDetail, new ButtonUtils.OnRefreshListener() {
            @Override
            public void onRefresh(boolean isBack) {
                // RESULT_OK tells the caller the order changed; then either go back, which may
                // still be blocked by pending photos, or reload this screen.
                setResult(RESULT_OK);
                if (isBack) {
                    onBackPressed();
                } else {
                    initData();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 matches actionStart-style launches; an OK result is passed up to this
        // screen's own caller and triggers a reload.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            initData();
        }
        // Every result is offered to all three grids, each of which handles it only if it matches
        // its own photo pick.
        rvPhoto1.onPhotoPicked(requestCode, resultCode, data);
        rvPhoto2.onPhotoPicked(requestCode, resultCode, data);
        rvPhoto3.onPhotoPicked(requestCode, resultCode, data);
    }

    @Override
    public void initListener() {
        super.initListener();
        mTvDefault.setOnClickListener(this);
        mTvImportant.setOnClickListener(this);
        // One listener shared by all three grids recomputes the upload button from all of them
        // whenever any grid's images change.
        ImageRecyclerView.OnDataChangeListener onDataChangeListener = new ImageRecyclerView.OnDataChangeListener() {
            @Override
            public void onDataChange() {
                List<String> photos1 = rvPhoto1.getUrlImgString();
                List<String> photos2 = rvPhoto2.getUrlImgString();
                List<String> photos3 = rvPhoto3.getUrlImgString();
                // The button shows if any grid has at least one image; for example, grids 1 and 3
                // empty and grid 2 holding one photo makes it visible.
                if ((photos1 != null && photos1.size() > 0) || (photos2 != null && photos2.size() > 0) || (photos3 != null && photos3.size() > 0)) {
                    tvUpfile.setVisibility(View.VISIBLE);
                } else {
                    tvUpfile.setVisibility(View.GONE);
                }
            }
        };
        rvPhoto1.setOnDataChangeListener(onDataChangeListener);
        rvPhoto2.setOnDataChangeListener(onDataChangeListener);
        rvPhoto3.setOnDataChangeListener(onDataChangeListener);
        tvUpfile.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; this switch only reacts to this screen's
        // ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_act_inquiry_detail_important:
                goTextEvent(mTvImportant.getText().toString().trim());
                break;
            case R.id.tv_act_inquiry_detail_default:
                goTextEvent(mTvDefault.getText().toString().trim());
                break;
            case R.id.fl_house_detail:
                // Guarded because the parsed reply may have replaced the initial object with null.
                if (newDetail != null) {
                    // Opens the property detail screen for this order's eid, passing 9 and the
                    // certificate-address label as that screen's arguments.
                    PropertyDetailActivity.actionStart(mContext, newDetail.getEid(), 9, "产证地址");
                }
                break;
            case R.id.tvUpfile:
                // Uploads run one grid at a time: each bindUrlList starts from the previous one's
                // callback, and initData reloads only after the third reports back. If a step
                // never calls back, the later grids are not sent. For 30001006 the first two grids
                // hold FILE_HX and FILE_CZ images, as setPictureInfor shows them.
                final boolean swapped = newDetail != null && newDetail.getPurpose() == 30001006;
                rvPhoto1.bindUrlList(rvPhoto1.getUrlImgString(), swapped ? FILE_HX : FILE_CZ, new ButtonUtils.OnRefreshListener() {
                    @Override
                    public void onRefresh(boolean isBack) {
                        rvPhoto2.bindUrlList(rvPhoto2.getUrlImgString(), swapped ? FILE_CZ : FILE_HX, new ButtonUtils.OnRefreshListener() {
                            @Override
                            public void onRefresh(boolean isBack) {
                                rvPhoto3.bindUrlList(rvPhoto3.getUrlImgString(), FILE_TD, new ButtonUtils.OnRefreshListener() {
                                    @Override
                                    public void onRefresh(boolean isBack) {
                                        // Only after the third grid's upload reports back is the
                                        // order reloaded, so the grids then show the files stored
                                        // on the server.
                                        initData();
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 刷新详情数据
     */
    public void notifyInquiryDetailData() {
        // Public reload with the stored id; like onNewIntent it does not re-initialise the grids
        // or reset the stored image preference.
        getInquiryDetailData(mOrderId);
    }

}
