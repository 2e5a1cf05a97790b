/*
 * Runs order payment for the app: it fetches an order's payment data from the server, then either
 * shows a confirm-pay dialog or runs an enterprise bean-payment flow in which the user types a
 * payment password into a popup anchored on the calling activity. The constructors write the
 * calling page and buy type into the static Constant.orderWXPaySuccess holder and build one
 * loading dialog that later steps reuse. The enterprise flows call judgeType before
 * companyPayWithBean, so isWho and mUserInfoBean are already set when companyPay_3 and
 * companyShowTheDoubleCZdialog read them. Success is reported through an OnPayListener, if one is
 * registered, after a fixed five-second wait behind the loading dialog.
 */
package com.rallevel.pettybourgeois.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.android.tu.loadingdialog.LoadingDailog;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.assess.PeopleBargainActivity;
import com.rallevel.pettybourgeois.activity.assess.first.BuyFirstAssessReportActivity;
import com.rallevel.pettybourgeois.activity.assess.first.FirstAssessReportDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.forecast.BuyForecastActivity;
import com.rallevel.pettybourgeois.activity.assess.forecast.ForecastDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.BuyInquirySheetActivity;
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.InquirySheetDetailActivity;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.activity.my.company.BuySubAccountActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderConfirmActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderDetailActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderSearchActivity;
import com.rallevel.pettybourgeois.activity.my.order.PreferentialRechargeActivity;
import com.rallevel.pettybourgeois.activity.my.pay.BasePayActivity;
import com.rallevel.pettybourgeois.activity.user.ForgetAndChangePWDActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.bean.AssessPropertyDetailBean;
import com.rallevel.pettybourgeois.bean.BeanPayBean;
import com.rallevel.pettybourgeois.bean.CompanyWalletBean;
import com.rallevel.pettybourgeois.bean.EvsCustomCityBean;
import com.rallevel.pettybourgeois.bean.LoadPayModeBean;
import com.rallevel.pettybourgeois.bean.PersonEnterpriseInfoBean;
import com.rallevel.pettybourgeois.bean.PersonPaybean;
import com.rallevel.pettybourgeois.bean.RepayBean;
import com.rallevel.pettybourgeois.bean.SavePayModeBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.AliPay.AliPayUtil;
import com.rallevel.pettybourgeois.view.ConfirmPayDialog;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.rallevel.pettybourgeois.view.NewConfirmPayDialog;
import com.rallevel.pettybourgeois.view.PopEnterPassword;

/**
 * Holds the state of one payment run. When the password popup is shown, mContext is cast to a
 * concrete activity chosen by mPageFromType, so the caller must pass the activity that matches the
 * page code it gives.
 */
public class PayMentUtils {

    /**
     * Values for isWho. judgeType sets isWho to 3 for personal accounts, which matches neither
     * constant, so the ISCOMPANY and ISSUB branches both skip those users.
     */
    public static final int ISCOMPANY=1;
    public static final int ISSUB=2;
    private AssessPropertyDetailBean mPropertyDetailBean;
    private Context mContext;
    private ConfirmPayDialog mPayDialog;
    private AliPayUtil mAliPayUtil;
    /**
     * Starts as the id passed to getLoadPayMode. Once the server answers, it is overwritten with
     * the order id from the response.
     */
    private String eids;
    private boolean mIsRepay;
    private String mRepayOrderId;
    private UserInfoBean mUserInfoBean;
    /**
     * Written only by judgeType. Stays 0 until judgeType runs, or if the account type is neither 0
     * nor 2.
     */
    private int isWho;
    private String mPayCode;
    private int payType;
    private String mPayPrice;
    private int mTipType;
    private SavePayModeBean mSavePayModeBean;
    private LoadPayModeBean mLoadPayModeBean;
    private EvsCustomCityBean.EvsCityDataBean mEvsCityDataBean;
    private int mOt;
    private OkGoUtils mOkGoUtils;
    /**
     * Set only by the three-argument getLoadPayMode. On the re-pay path it keeps whatever an
     * earlier call stored, and it may be null.
     */
    private OnPayListener onPayListener;
    private DoubleButtonDialog mSetBeanPwdDialog;

    /**
     * Each argument is stored as given. Only this constructor also records the buy type in the
     * shared holder.
     */
    public PayMentUtils(Context context, int Type,int pageFromType,int paytype,boolean isre) {
        this.mContext = context;
        this.mTipType = Type;
        this.mPageFromType = pageFromType;
        this.payType = paytype;
        this.mIsRepay = isre;
        mOkGoUtils = new OkGoUtils(mContext);
        // These holder fields are static and shared, so each new instance overwrites the values
        // left by the one before.
        Constant.orderWXPaySuccess.wx_pay_success_order_pagercomefrom = mPageFromType;
        Constant.orderWXPaySuccess.wx_pay_success_mBuyType = payType;

        // The loading dialog can be cancelled or tapped away. That only hides it: the delayed
        // runnable that calls Paysuccess still runs when the five seconds end.
        mMDialog = new LoadingDailog.Builder(mContext)
                .setMessage("订单处理中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
    }

    /**
     * Same as the five-argument constructor, except payType keeps its default of 0. The shared
     * wx_pay_success_mBuyType keeps whatever an earlier instance wrote.
     */
    public PayMentUtils(Context context, int Type,int pageFromType,boolean isre) {
        this.mContext = context;
        this.mTipType = Type;
        this.mPageFromType = pageFromType;
        this.mIsRepay = isre;
        mOkGoUtils = new OkGoUtils(mContext);
        Constant.orderWXPaySuccess.wx_pay_success_order_pagercomefrom = mPageFromType;

        mMDialog = new LoadingDailog.Builder(mContext)
                .setMessage("订单处理中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
    }

    /**
     * 订单重新支付
     */
    public void getLoadPayMode(String eids,int ISCompany) {
        // An empty or null id ends the call at once: no request is sent and no dialog or callback
        // happens.
        if(!TextUtils.isEmpty(eids)){
            this.eids = eids;
            String url = "http://api.example:30006/api/v1/CheckOut/RePay/" +eids;
            mOkGoUtils.sendGetRequestUseHead(url, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // A response that reports success but carries null data falls through both
                    // checks, so the user sees nothing.
                    RepayBean bean = GsonUtil.parseBeanWithGson(response.body(),RepayBean.class);
                    if(bean.isSuccess()){
                        if(bean.getData()!=null){
                            // TextUtils.equals is null-safe, so a null pay code takes the
                            // non-enterprise branch below instead of throwing.
                            if (TextUtils.equals((String) bean.getData().getPayCode(),"QY")){//企业支付
                                // If the server asks for payment info, the password flow runs.
                                // judgeType must come first because companyPay_3's failure
                                // branches decide by isWho.
                                if(bean.getData().isIsRequestPaymentInfo()){//需要输入支付密码
                                    judgeType();
                                    companyPayWithBean(bean);
                                }else {
                                    // The server's order id replaces the requested one, both here
                                    // and in the shared holder, before the dialog opens.
                                    PayMentUtils.this.eids = bean.getData().getOrderId();
                                    Constant.orderWXPaySuccess.wx_pay_success_orderId = PayMentUtils.this.eids;
                                    NewConfirmPayDialog dialog = new NewConfirmPayDialog(mContext,bean,true);
                                    dialog.show();
                                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            // The dialog's outcome is read from the static
                                            // NewConfirmPayDialog.DEFAULT_TYPE after it closes. A
                                            // value of -2 opens the order list, 0 starts the
                                            // delayed success report, and any other value does
                                            // nothing.
                                            if(NewConfirmPayDialog.DEFAULT_TYPE == -2){
                                                MyOrderActivity.actionStart(mContext);
                                            }else if(NewConfirmPayDialog.DEFAULT_TYPE == 0){
                                                if (mMDialog != null) {
                                                    mMDialog.show();
                                                }
                                                // A Handler built without a Looper binds to the
                                                // current thread's looper, so this code must run on
                                                // a thread that has one.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (mMDialog != null) {
                                                            mMDialog.dismiss();
                                                        }
                                                        Paysuccess();
                                                    }
                                                }, 5000);
                                            }
                                        }
                                    });
                                }
                            }else {
                                // Pay codes other than "QY" use the same confirm-dialog flow as
                                // the enterprise case that needs no payment info.
                                PayMentUtils.this.eids=bean.getData().getOrderId();
                                Constant.orderWXPaySuccess.wx_pay_success_orderId = PayMentUtils.this.eids;
                                NewConfirmPayDialog dialog = new NewConfirmPayDialog(mContext,bean,true);
                                dialog.show();
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if(NewConfirmPayDialog.DEFAULT_TYPE == -2){
                                            MyOrderActivity.actionStart(mContext);
                                        }else if(NewConfirmPayDialog.DEFAULT_TYPE == 0){
                                            if (mMDialog != null) {
                                                mMDialog.show();
                                            }
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mMDialog != null) {
                                                        mMDialog.dismiss();
                                                    }
                                                    Paysuccess();
                                                }
                                            }, 5000);
                                        }
                                    }
                                });
                            }
                        }
                    }else {
                        // Appending "" turns a null server message into the literal text "null"
                        // instead of throwing.
                        ToastUtil.showToast(mContext,bean.getMsg()+"");
                    }
                }
            });
        }
    }
    //按支付方式支付订单
    public void getLoadPayMode(int payType, String eids, OnPayListener onPayListener) {
        // The listener is stored before the id check, so an empty id still replaces any listener
        // stored earlier.
        this.onPayListener=onPayListener;
        if(!TextUtils.isEmpty(eids)){
            this.eids = eids;
            String url = "http://api.example:30006/api/v1/Order/OrderPay/" +eids;
            mOkGoUtils.sendGetRequestUseHead(url, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    RepayBean bean = GsonUtil.parseBeanWithGson(response.body(),RepayBean.class);
                    // A failure flag and missing data both lead to the toast below, so getData is
                    // safe to use inside this branch.
                    if(bean.isSuccess() && bean.getData()!=null){
                        // The payType parameter hides the field of the same name. For example, a
                        // value of 2 runs judgeType and then the password flow. Values other than
                        // 1, 2 or 3 do nothing.
                        if (payType==1){
                            PayMentUtils.this.eids = bean.getData().getOrderId();
                            Constant.orderWXPaySuccess.wx_pay_success_orderId = PayMentUtils.this.eids;
                            new NewConfirmPayDialog(mContext, bean, onPayListener).show();
                        }else if (payType==2){//2-------企业支付
                            judgeType();
                            companyPayWithBean(bean);
                        }else if (payType==3){//3-------微信好友代付
                            showNoSupportPayWay("抱歉,暂不支持微信好友代付功能");
                        }
                        bean.getData();
                    }else {
                        ToastUtil.showToast(mContext,bean.getMsg()+"");
                    }
                }
            });
        }
    }


    private void showNoSupportPayWay(String msg){
        ToastUtil.showToast(mContext,msg);
    }

    /**
     * Passes the bean straight to companyPay_3. Callers must have run judgeType first.
     */
    private void companyPayWithBean(RepayBean bean ) {
        companyPay_3(bean);
    }


    /**
     * 企业估豆支付
     */
    private void companyPay_3(RepayBean ppb) {
        // Both callers check that getData is not null, so ppdb is non-null here.
        RepayBean.DataBean ppdb = ppb.getData();
        PopEnterPassword password = new PopEnterPassword(mContext);
        // This local shadows the field and is re-read from preferences. The forget-password link
        // and the set-password button both use this copy.
        UserInfoBean mUserInfoBean =
                GsonUtil.parseBeanWithGson((String)
                        SPUtil.getParam(mContext, "userInfo", ""), UserInfoBean.class);
        // The server's flag says whether a bean payment password exists. Without one, the user is
        // offered the screen to set it instead.
        if (ppdb.isIsSettingPayPwd()) {
            showPassword(password);
            // The popup is placed first and then given the bean amount to use, formatted through
            // PriceUtil.
            password.setData(String.valueOf(PriceUtil.format2FloatNumber(ppdb.getUseBean())));
            password.setOnForgetPwdListener(new PopEnterPassword.ForgetPwdListener() {
                @Override
                public void forgetClick() {
                    ForgetAndChangePWDActivity.actionStart(mContext, mUserInfoBean, 1);
                    password.dismiss();
                }
            });
            // finish receives the typed password, which is sent as CardCode together with the
            // order id and pay code.
            password.setOnInputFinishListener(new PopEnterPassword.InputFinishListener() {
                @Override
                public void finish(String astrict) {
                    BeanPayBean cvcb = new BeanPayBean();
                    cvcb.OrderId = ppdb.getOrderId();
                    cvcb.CardCode = astrict;
                    cvcb.PayCode = ppdb.getPayCode() + "";
                    String url;
                    // The server's re-payment flag picks the re-save endpoint. Otherwise the
                    // first-time save endpoint is used.
                    if (ppb.getData().isIsRePayment()) {
                        url = "http://api.example:30006/api/v1/CheckOut/OpcReSavePaymentInfo";
                    }else {
                        url = "http://api.example:30006/api/v1/CheckOut/OpcSavePaymentInfo";
                    }
                    mOkGoUtils.sendPostRequestWithBean(url, cvcb, new MyOkGoCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            password.dismiss();
                            // A 401 status ends every activity and opens login. The return skips
                            // parsing the body.
                            if (401 == response.code()) {
                                ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                                ActivityController.finishAll();
                                LoginActivity.actionStart(mContext);
                                return;
                            }
                            PersonPaybean paybean = GsonUtil.parseBeanWithGson(response.body(), PersonPaybean.class);
                            if (paybean.isSuccess()) {
                                // Result codes 3, 4, 5 and 8 are failures. Any other code counts
                                // as paid unless someone else is paying. For example, code 4 for
                                // an ISSUB user shows a toast and opens the order list.
                                int resultCode = paybean.getData().getResultCode();
                                if (3 == resultCode) {
                                    //密码错误
                                    ToastUtil.showToast(mContext, "密码错误，请隔天再试！");
                                } else if (4 == resultCode) {
                                    //估豆不足
                                    if (isWho == ISSUB) {
                                        ToastUtil.showToast(mContext, "抱歉！企业估豆不足，请更换支付方式或联系企业管理员充值估豆！");
                                        password.dismiss();
                                        MyOrderActivity.actionStart(mContext);
                                    } else {
                                        // Owners, and personal users with isWho 3, reach this
                                        // call. It acts only for ISCOMPANY, so a personal user
                                        // gets no further prompt after the popup closes.
                                        companyShowTheDoubleCZdialog();
                                    }
                                } else if (5 == resultCode) {
                                    //可用额度不足
                                    if (isWho == ISSUB) {
                                        ToastUtil.showToast(mContext, "抱歉！您的企业估豆额度不足，请更换支付方式或联系企业管理员为您授予额度！");
                                        password.dismiss();
                                        MyOrderActivity.actionStart(mContext);
                                    } else {
                                        companyShowTheDoubleCZdialog();
                                    }
                                } else if (8 == resultCode) {
                                    //当前估豆余额不足
                                    ToastUtil.showToast(mContext, "抱歉！当前估豆余额不足，请使用其他支付方式或充值估豆！");
                                    password.dismiss();
                                    MyOrderActivity.actionStart(mContext);
                                } else {
                                    // When the server reports that another person is paying, the
                                    // user sees the unsupported-method toast and no success is
                                    // reported.
                                    if (paybean.getData().isIsOthersPaying()) {
                                        showNoSupportPayWay("抱歉,暂不支持微信好友代付功能");
                                        password.dismiss();
                                    } else {
                                        // The five-second wait runs behind the loading dialog.
                                        // Then the success toast appears and the listener is told.
                                        if (mMDialog != null) {
                                            mMDialog.show();
                                        }
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showToast(mContext, "支付成功");
                                                if (mMDialog != null) {
                                                    mMDialog.dismiss();
                                                }
                                                Paysuccess();
                                            }
                                        }, 5000);
                                    }
                                }
                            } else if (paybean.getData() != null) {
                                ToastUtil.showToast(mContext, paybean.getMsg());
                                int resultCode = paybean.getData().getResultCode();
                                if (3 == resultCode) {
                                    //密码错误
                                    ToastUtil.showToast(mContext, "密码错误，请隔天再试！");
                                } else if (4 == resultCode) {
                                    //估豆不足
                                    if (isWho == ISSUB) {
                                        ToastUtil.showToast(mContext, "抱歉！企业估豆不足，请更换支付方式或联系企业管理员充值估豆！");
                                        MyOrderActivity.actionStart(mContext);
                                        password.dismiss();
                                    } else {
                                        companyShowTheDoubleCZdialog();
                                    }
                                } else if (5 == resultCode) {
                                    //可用额度不足
                                    if (isWho == ISSUB) {
                                        ToastUtil.showToast(mContext, "抱歉！您的企业估豆额度不足，请更换支付方式或联系企业管理员为您授予额度！");
                                        password.dismiss();
                                        MyOrderActivity.actionStart(mContext);
                                    } else {
                                        companyShowTheDoubleCZdialog();
                                    }
                                } else if (8 == resultCode) {
                                    //当前估豆余额不足
                                    ToastUtil.showToast(mContext, "抱歉！当前估豆余额不足，请使用其他支付方式或充值估豆！");
                                    password.dismiss();
                                    MyOrderActivity.actionStart(mContext);
                                }
                            } else {
                                ToastUtil.showToast(mContext, paybean.getMsg());
                            }
                        }
                    });
                }

                // Cancelling closes the popup with a toast. No request is sent and the listener is
                // not called.
                @Override
                public void cancel() {
                    ToastUtil.showToast(mContext, "取消支付");
                    password.dismiss();
                }
            });
        } else {
            //未设置支付密码
            DoubleButtonDialog mSetBeanPwdDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
            mSetBeanPwdDialog.show();
            mSetBeanPwdDialog.setTitle("设置支付密码");
            mSetBeanPwdDialog.setMsg("您还未设置估豆支付密码\n是否马上设置？");
            mSetBeanPwdDialog.setCancelMsg("取消");
            mSetBeanPwdDialog.setSureMsg("确定");
            mSetBeanPwdDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                @Override
                public void onCancel() {
                    mSetBeanPwdDialog.dismiss();
                }

                @Override
                public void onSure() {
                    mSetBeanPwdDialog.dismiss();
                    // Opens the password screen with the same mode 1 that the forget-password link
                    // uses.
                    ForgetAndChangePWDActivity.actionStart(mContext, mUserInfoBean, 1);
                }
            });


        }
    }

    /**
     * Places the popup at the bottom center of the calling activity's root view, chosen by
     * mPageFromType. If mContext is not that activity, the cast throws ClassCastException. A code
     * with no case, such as RE_CHARGE_TYPE 15, shows no popup, but the input listeners are still
     * attached.
     */
    private void showPassword(PopEnterPassword password) {
        switch (mPageFromType) {
            // Quick and default assessments both start from MainActivity, so they share one root
            // view.
            case QUICK_ASSESS_TYPE:
            case DEFAULT_ASSESS_TYPE:
                password.showAtLocation((View) ((MainActivity)mContext)
                        .findViewById(R.id.rl_act_main_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case INQUIRY_TYPE:
                password.showAtLocation((View) ((InquiryActivity)mContext)
                        .findViewById(R.id.rl_act_inquiry_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case INQUIRY_SHEET_TYPE:
                password.showAtLocation((View) ((BuyInquirySheetActivity)mContext)
                        .findViewById(R.id.rl_act_buy_inquiry_sheet_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case ORDER_CONFIRM_TYPE:
                password.showAtLocation((View) ((OrderConfirmActivity)mContext)
                        .findViewById(R.id.rl_act_order_confirm_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case FIRST_ASSESS_REPORT_TYPE:
                //首次评估报告
                password.showAtLocation((View) ((BuyFirstAssessReportActivity)mContext)
                        .findViewById(R.id.rl_act_buy_first_assess_report_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case SUB_ACCOUNT_NUM_TYPE: {
                //购买子账号
                password.showAtLocation((View) ((BuySubAccountActivity)mContext).findViewById(R.id.rl_buy_sub_account), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            }
            case INQUIRY_SHEET_DETAIL_TYPE:
                password.showAtLocation((View) ((InquirySheetDetailActivity)mContext)
                        .findViewById(R.id.rl_act_inquiry_sheet_detail_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case INQUIRY_DETAIL_TYPE:
                password.showAtLocation((View) ((InquiryDetailActivity)mContext)
                        .findViewById(R.id.rl_act_inquiry_sheet_detail_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // All five order-list tabs live in MyOrderActivity. For example,
            // ORDER_LIST_WAIT_PAY_TYPE 10 anchors on its container.
            case ORDER_LIST_WAIT_PAY_TYPE:
            case ORDER_LIST_ALL_TYPE:
            case ORDER_LIST_COMPLETED_TYPE:
            case ORDER_LIST_IN_ASSESS_TYPE:
            case ORDER_LIST_WAIT_GOODS_TYPE: {
                password.showAtLocation((View) ((MyOrderActivity)mContext)
                        .findViewById(R.id.rl_act_my_order_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            }
            case ORDER_DETAIL_TYPE: {
                password.showAtLocation((View) ((OrderDetailActivity)mContext)
                        .findViewById(R.id.rl_act_order_detail_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            }
            case FIRST_ASSESS_REPORT_DETAIL_TYPE: {
                password.showAtLocation((View) ((FirstAssessReportDetailActivity)mContext)
                        .findViewById(R.id.rl_act_first_assess_report_detail_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            }
            // The shared order-pay page anchors on its own root layout.
            case BASEORDER_PAY_TYPE: {
                password.showAtLocation((View) ((BasePayActivity)mContext).findViewById(R.id.cl_rootview), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            }
            case ORDER_SEARCH_TYPE: {
                password.showAtLocation((View) ((OrderSearchActivity)mContext).findViewById(R.id.rl_act_order_search_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            }
            case FORECAST_TYPE: {
                //预测
                password.showAtLocation((View) ((BuyForecastActivity)mContext).findViewById(R.id.rl_act_buy_forecast_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            }
            case FORECAST_DETAIL_TYPE: {
                //预测详情
                password.showAtLocation((View) ((ForecastDetailActivity)mContext).findViewById(R.id.rl_act_forecast_detail_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            }
            // The three price-bargain entry codes, 16 to 18, all open from PeopleBargainActivity.
            case PEOPLE_BARGAIN_TYPE_QUICK_ASSESS_RESULT:
            case PEOPLE_BARGAIN_TYPE_DEFAULT_ASSESS_RESULT:
            case PEOPLE_BARGAIN_TYPE_DETAIL: {
                password.showAtLocation((View) ((PeopleBargainActivity)mContext).findViewById(R.id.rl_act_people_bargain_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            }
        }
    }

    /**
     * Only ISCOMPANY fetches the wallet. The lookup uses the UserId that judgeType loaded into the
     * field.
     */
    private void companyShowTheDoubleCZdialog() {
        switch (isWho) {
            case ISCOMPANY:
                final String url = "http://api.example:30006/api/v1/User/GetEnterprisePurse/" + mUserInfoBean.UserId;
                mOkGoUtils.sendGetRequestUseHead(url, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        PersonEnterpriseInfoBean bean = GsonUtil.parseBeanWithGson(response.body(), PersonEnterpriseInfoBean.class);
                        // The raw body is cached under "company_wallet" before its success flag is
                        // checked, so a failure response is cached as well.
                        SPUtil.setParam(mContext, "company_wallet", response.body());
                        CompanyWalletBean bean1 = GsonUtil.parseBeanWithGson(response.body(), CompanyWalletBean.class);
                        if (bean1 != null) {
                            // The balance dialog appears only when the body parses and reports
                            // success. Otherwise the user sees nothing.
                            if (bean1.Success) {
                                Double d = bean1.Data.TotalBean;
                                showDoubleDialog(d);
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Shows the balance by string concatenation; for example, 12.5 displays as "当前估豆余额 :12.5".
     */
    private void showDoubleDialog(final double d) {
        final DoubleButtonDialog doubleButtonDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
        doubleButtonDialog.show();
        doubleButtonDialog.setTitle("估豆余额不足");
        doubleButtonDialog.setMsg("当前估豆余额 :" + d);
        doubleButtonDialog.setSureMsg("立即充值");
        doubleButtonDialog.setCancelMsg("取消");
        doubleButtonDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onCancel() {
                doubleButtonDialog.dismiss();
                // Choosing cancel ends the flow with a failure toast only. The OnPayListener is
                // not called.
                ToastUtil.showToast(mContext, "支付失败");
                doubleButtonDialog.dismiss();
            }

            @Override
            public void onSure() {
                doubleButtonDialog.dismiss();
                // Owner and sub-account both open the recharge page with the same argument, 4.
                if (isWho == ISCOMPANY) {
                    PreferentialRechargeActivity.actionStart(mContext,4);
                } else if (isWho == ISSUB) {
                    PreferentialRechargeActivity.actionStart(mContext,4);
                }
                doubleButtonDialog.dismiss();
            }
        });
    }


    //根据本地保存的用户信息判断账号类型
    private void judgeType() {
        // Reloads the account from the "userInfo" preference JSON. This overwrites the field that
        // companyShowTheDoubleCZdialog later reads.
        mUserInfoBean =
                GsonUtil.parseBeanWithGson((String)
                        SPUtil.getParam(mContext, "userInfo", ""), UserInfoBean.class);
        if (mUserInfoBean != null) {
            // Account type 2 with an EnterpriseUserId is ISCOMPANY, and type 2 without one is
            // ISSUB. Type 0 gives 3. Any other type leaves isWho at its earlier value.
            if (mUserInfoBean.AccountType == 2 && !TextUtils.isEmpty(mUserInfoBean.EnterpriseUserId)) {
                isWho = ISCOMPANY;
            } else if (mUserInfoBean.AccountType == 2 && TextUtils.isEmpty(mUserInfoBean.EnterpriseUserId)) {
                isWho = ISSUB;
            } else if (mUserInfoBean.AccountType == 0) {
                //个人用户
                isWho = 3;
            }
        } else {
            // Login is opened, but the method returns normally, so callers go on with the payment
            // flow.
            LoginActivity.actionStart(mContext);
        }
    }

    /**
     * Reports success only. Nothing in this class calls onPay with false.
     */
    private void Paysuccess() {
        if (onPayListener != null) {
            onPayListener.onPay(true,"支付成功");
        }
    }

    /**
     * Callback for the outcome of a payment run.
     */
    public interface OnPayListener {
        void onPay(boolean paySuccess, String msg);
    }



    /**
     * Purchase-kind codes 1 to 10. They are kept apart from the page-origin codes below, which
     * drive showPassword.
     */
    public final static int BUY_QUICK_ASSESS = 1;
    //购买默认评估信息类型
    public final static int BUY_DEFAULT_ASSESS = 2;
    //购买人工议价
    public final static int BUY_PEOPLE_BARGAIN = 3;
    //购买询价
    public final static int BUY_INQUIRY = 4;
    //购买询价单
    public final static int BUY_INQUIRY_SHEET = 5;
    //购买订单
    public final static int BUY_ORDER = 6;
    //充值
    public final static int RE_CHARGE = 7;
    //购买预测
    public final static int BUY_FORECAST = 8;
    //购买首次报告
    public final static int BUY_FIRST_ASSESS_REPORT = 9;
    //购买子账号
    public final static int BUY_SUB_ACCOUNT_NUM = 10;

    //快速估价tips
    public final static int ASSESS_TIP = 1;
    //其它tips
    public final static int OTHER_TIP = 2;
    //订单tips
    public final static int ORDER_TIP = 3;

    //快速估价
    public final static int QUICK_ASSESS_TYPE = 1;
    //默认评估报告
    public final static int DEFAULT_ASSESS_TYPE = 2;
    //询价
    public final static int INQUIRY_TYPE = 4;
    //询价单
    public final static int INQUIRY_SHEET_TYPE = 5;
    //进入立即下单
    public final static int ORDER_CONFIRM_TYPE = 6;
    //进入订单详情
    public final static int ORDER_DETAIL_TYPE = 7;
    //进入询价单详情
    public final static int INQUIRY_SHEET_DETAIL_TYPE = 8;
    //全部订单
    public final static int ORDER_LIST_ALL_TYPE = 9;
    //未付款订单
    public final static int ORDER_LIST_WAIT_PAY_TYPE = 10;
    //估值中
    public final static int ORDER_LIST_IN_ASSESS_TYPE = 11;
    //待收货
    public final static int ORDER_LIST_WAIT_GOODS_TYPE = 12;
    //完成订单
    public final static int ORDER_LIST_COMPLETED_TYPE = 13;
    //订单搜索
    public final static int ORDER_SEARCH_TYPE = 14;
    //充值
    public final static int RE_CHARGE_TYPE = 15;
    //进入预测
    public final static int FORECAST_TYPE = 19;
    //进入首次估价
    public final static int FIRST_ASSESS_REPORT_TYPE = 20;
    //询价详情
    public final static int INQUIRY_DETAIL_TYPE = 21;
    //进入首次估价详情
    public final static int FIRST_ASSESS_REPORT_DETAIL_TYPE = 22;
    //进入预测详情
    public final static int FORECAST_DETAIL_TYPE = 23;
    //购买子账号
    public final static int SUB_ACCOUNT_NUM_TYPE = 24;
    //公用 订单支付页面
    public final static int BASEORDER_PAY_TYPE = 25;


    /**
     * Page-origin code from the constructor. It must be one of the codes handled in showPassword
     * for the popup to appear.
     */
    private int mPageFromType;
    /**
     * Created in both constructors, so it is never null after construction, although the call
     * sites still check.
     */
    private final LoadingDailog mMDialog;
    private DoubleButtonDialog mNoEnoughDialogChild;
    private DoubleButtonDialog mNoEnoughDialogParent;

    //人工议价
    public final static int PEOPLE_BARGAIN_TYPE_DETAIL = 16;
    /**
     * Codes 16 to 18 fill the gap between RE_CHARGE_TYPE 15 and FORECAST_TYPE 19, keeping every
     * page-origin code distinct in the showPassword switch.
     */
    public final static int PEOPLE_BARGAIN_TYPE_QUICK_ASSESS_RESULT = 17;
    public final static int PEOPLE_BARGAIN_TYPE_DEFAULT_ASSESS_RESULT = 18;
}
