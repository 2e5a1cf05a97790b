/*
 * Runs one purchase from price lookup to completion. getLoadPayMode fetches the order's payment
 * methods and fills ConfirmPayDialog. Its pay listener calls savePayMode, and the status code of
 * that call either launches WeChat Pay or Alipay directly or leads to getBeanPayCheck, which takes
 * the bean pay password and submits the payment. On success, from that submission or from the
 * what-1 message handled by mHandler, the code broadcasts an order refresh and navigates by
 * mBuyType and mPageFromType, casting mContext to the source activity. Shortfall codes can set
 * mIsRepay and call getLoadPayMode again. The loaded methods, price, mPayCode and repay id live in
 * fields that these callbacks share.
 */
package com.rallevel.pettybourgeois.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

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
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.InquirySheetImageActivity;
import com.rallevel.pettybourgeois.activity.assess.normal.AssessResultActivity;
import com.rallevel.pettybourgeois.activity.assess.quick.QuickAssessDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.quick.QuickAssessResultActivity;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.activity.my.company.BuySubAccountActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderConfirmActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderDetailActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderSearchActivity;
import com.rallevel.pettybourgeois.activity.my.order.PreferentialRechargeActivity;
import com.rallevel.pettybourgeois.activity.user.ForgetAndChangePWDActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.bean.AssessPropertyDetailBean;
import com.rallevel.pettybourgeois.bean.AssessResultBean;
import com.rallevel.pettybourgeois.bean.BeanPayBean;
import com.rallevel.pettybourgeois.bean.EvsCustomCityBean;
import com.rallevel.pettybourgeois.bean.LoadPayModeBean;
import com.rallevel.pettybourgeois.bean.PayResult;
import com.rallevel.pettybourgeois.bean.QuickAssessResultBean;
import com.rallevel.pettybourgeois.bean.SavePayModeBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.AliPay.AliPayUtil;
import com.rallevel.pettybourgeois.util.WXPay.WXpayUtils;
import com.rallevel.pettybourgeois.view.ConfirmPayDialog;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.rallevel.pettybourgeois.view.PopEnterPassword;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付逻辑处理类
 */

public class PayMentUtils_2 {
    /**
     * Page-from codes, kept in mPageFromType, name the screen that opened the payment. They decide
     * which activity mContext is cast to for the password popup and for the navigation after
     * payment. Their values overlap the buy codes below: 6 is both ORDER_CONFIRM_TYPE and
     * BUY_ORDER, so getLoadPayMode's test of mPageFromType against BUY_ORDER matches the
     * order-confirm page. QUICK_ASSESS_TYPE and DEFAULT_ASSESS_TYPE expect mContext to be
     * MainActivity.
     */
    public static final int QUICK_ASSESS_TYPE = 1;
    public static final int DEFAULT_ASSESS_TYPE = 2;

    /**
     * All three people-bargain codes expect mContext to be PeopleBargainActivity. After a bean
     * payment, the detail code only finishes that activity. The two result codes first open the
     * quick-assess detail or the assess result for the new order id and then finish it.
     */
    public static final int PEOPLE_BARGAIN_TYPE_DETAIL = 16;
    public static final int PEOPLE_BARGAIN_TYPE_QUICK_ASSESS_RESULT = 17;
    public static final int PEOPLE_BARGAIN_TYPE_DEFAULT_ASSESS_RESULT = 18;

    /**
     * INQUIRY_TYPE expects InquiryActivity; on success that activity is finished and
     * MyOrderActivity is opened. INQUIRY_DETAIL_TYPE expects InquiryDetailActivity and asks it to
     * reload through notifyInquiryDetailData instead of leaving the page.
     */
    public static final int INQUIRY_TYPE = 4;
    public static final int INQUIRY_DETAIL_TYPE = 21;

    /**
     * Both inquiry-sheet codes lead, after payment, to InquirySheetImageActivity for the new order
     * with mode 1. They differ only in which activity is cast to host the password popup.
     */
    public static final int INQUIRY_SHEET_TYPE = 5;
    public static final int INQUIRY_SHEET_DETAIL_TYPE = 8;

    /**
     * On success, FIRST_ASSESS_REPORT_TYPE sends the user to MyOrderActivity. The detail code
     * instead makes FirstAssessReportDetailActivity fetch its data again through
     * getFirstAssessReportDetailData.
     */
    public static final int FIRST_ASSESS_REPORT_TYPE = 20;
    public static final int FIRST_ASSESS_REPORT_DETAIL_TYPE = 22;

    /**
     * On success, FORECAST_TYPE opens MyOrderActivity, while FORECAST_DETAIL_TYPE asks
     * ForecastDetailActivity to reload through notifyForecastData.
     */
    public static final int FORECAST_TYPE = 19;
    public static final int FORECAST_DETAIL_TYPE = 23;

    /**
     * Order-page codes. The five list codes expect MyOrderActivity and are refreshed with
     * notifyOrderData arguments 0, 1, 2, 3 and 6, in the order all, wait pay, in assess, wait
     * goods, completed. ORDER_SEARCH_TYPE expects OrderSearchActivity and calls notifySearchData.
     * ORDER_DETAIL_TYPE calls notifyOrderData on OrderDetailActivity, and ORDER_CONFIRM_TYPE opens
     * the order list.
     */
    public static final int ORDER_CONFIRM_TYPE = 6;
    public static final int ORDER_DETAIL_TYPE = 7;
    public static final int ORDER_LIST_ALL_TYPE = 9;
    public static final int ORDER_LIST_WAIT_PAY_TYPE = 10;
    public static final int ORDER_LIST_IN_ASSESS_TYPE = 11;
    public static final int ORDER_LIST_WAIT_GOODS_TYPE = 12;
    public static final int ORDER_LIST_COMPLETED_TYPE = 13;
    public static final int ORDER_SEARCH_TYPE = 14;

    /**
     * Used only together with buy code RE_CHARGE; success then finishes
     * PreferentialRechargeActivity. The popup-placement switch has no case for this code, so the
     * password popup is not shown from this page.
     */
    public static final int RE_CHARGE_TYPE = 15;

    /**
     * Expects BuySubAccountActivity. The popup is anchored in its rl_buy_sub_account view, and the
     * activity is finished once the purchase succeeds.
     */
    public static final int SUB_ACCOUNT_NUM_TYPE = 24;

    /**
     * Buy codes, kept in mBuyType, say what is being paid for and select the branch taken after
     * payment. keepBuyType gives seven of them a WeChat tag; BUY_ORDER, RE_CHARGE and
     * BUY_SUB_ACCOUNT_NUM leave the tag as it was.
     */
    public static final int BUY_QUICK_ASSESS = 1;
    public static final int BUY_DEFAULT_ASSESS = 2;
    public static final int BUY_PEOPLE_BARGAIN = 3;
    public static final int BUY_INQUIRY = 4;
    public static final int BUY_INQUIRY_SHEET = 5;
    public static final int BUY_ORDER = 6;
    public static final int RE_CHARGE = 7;
    public static final int BUY_FORECAST = 8;
    public static final int BUY_FIRST_ASSESS_REPORT = 9;
    public static final int BUY_SUB_ACCOUNT_NUM = 10;

    /**
     * Tip codes for mTipType. ASSESS_TIP leaves the dialog's tips as they are, OTHER_TIP hides the
     * assess tip, and ORDER_TIP calls setHideTip. Any other value changes nothing.
     */
    public static final int ASSESS_TIP = 1;
    public static final int OTHER_TIP = 2;
    public static final int ORDER_TIP = 3;

    /**
     * The constructor sets these three codes and nothing else in the class reassigns them. The
     * asynchronous callbacks read them, so one instance serves one kind of purchase started from
     * one screen.
     */
    private int mPageFromType;
    private int mTipType;
    private int mBuyType;
    private int mInquiryFromType;
    private Context mContext;
    /**
     * The single method dialog for this instance; retries show it again. Its getCheckType, 1 for
     * enterprise and 2 for personal per the inline notes, is read by the pay, save and password
     * steps to choose the account and to refuse methods.
     */
    private ConfirmPayDialog mPayDialog;

    /**
     * mOkGoUtils carries the repay lookup, the save requests, the payment-info submissions, the
     * price-info lookups and getWallet. mAliPayUtil is built with mHandler, whose what-1 branch
     * reads an Alipay result.
     */
    private OkGoUtils mOkGoUtils;
    private AliPayUtil mAliPayUtil;
    /**
     * mSetBeanPwdDialog asks the user to set a pay password when none exists. mNoEnoughDialogChild
     * offers to pay from the personal account after a shortfall code. It is one dialog reused for
     * codes 4 and 5, with its texts and listener set again each time.
     */
    private DoubleButtonDialog mSetBeanPwdDialog;
    private DoubleButtonDialog mNoEnoughDialogChild;
    private DoubleButtonDialog mNoEnoughDialogParent;

    /**
     * Payment methods, price and bean balances from the last successful load. Every load replaces
     * it, and the pay listener reads it again when the user taps, so a newer load takes effect for
     * old listeners too.
     */
    private LoadPayModeBean mLoadPayModeBean;
    /**
     * The last parsed save or payment-info response. The Alipay success branch of mHandler reads
     * Order.OrderId from it to navigate, and skips most navigation while it is null.
     */
    private SavePayModeBean mSavePayModeBean;
    /**
     * Set through setAssessData. Both beans are needed to open the assess result screens after a
     * quick or default assessment is paid.
     */
    private AssessPropertyDetailBean mPropertyDetailBean;
    /**
     * Parsed from the userInfo preference in the constructor and parsed again at the start of
     * getBeanPayCheck. AccountType 0 or 2 and EnterpriseUserId steer the account chooser, the
     * recharge mode and the shortfall handling.
     */
    private UserInfoBean mUserInfoBean;
    private EvsCustomCityBean.EvsCityDataBean mEvsCityDataBean;

    /**
     * The RewardPointsAmount of the last load, kept as text. It is only handed to the password
     * popup for display; no request here sends it.
     */
    private String mPayPrice;
    /**
     * Account code, "QY" or "GR". getBeanPayCheck maps check type 1 to "QY" and 2 to "GR", so "QY"
     * goes with the enterprise account. A "QY" value forces bean mode 1 and hides cash pay. The
     * code is the last segment of the first-pay URL, and it becomes "GR" when an order-confirm
     * payment is moved to the personal account.
     */
    private String mPayCode;
    /**
     * The eid of the most recent getLoadPayMode call. A failed first bean payment whose Data
     * reports ExistOrder may replace it with the server's OrderId, and every personal-account
     * retry reloads with it.
     */
    private String mRepayOrderId;
    /**
     * Selects the Re* endpoints in getLoadPayMode and savePayMode. It starts from the constructor
     * argument and is set to true when the user accepts paying from the personal account. Nothing
     * sets it back to false, so it stays true for the rest of this instance.
     */
    private boolean mIsRepay;
    /**
     * Order type appended to the first-pay lookup URL. It starts at 0, is replaced by any order
     * argument other than -1, and is reused when a retry passes -1 or passes it back explicitly.
     */
    private int mOt;

    /**
     * Builds the dialogs and helpers for one purchase. It must run on a thread with a Looper,
     * because mHandler is created by the no-argument Handler constructor during field
     * initialization. That initialization also runs before this body, which is why mHandler is
     * already set when AliPayUtil receives it. mContext is later cast to activities and to
     * AppCompatActivity, so pass the activity that matches pageFromType.
     */
    public PayMentUtils_2(Context context, int tipType, int pageFromType, int buyType, boolean isRepay) {
        mContext = context;
        mTipType = tipType;
        mPageFromType = pageFromType;
        mBuyType = buyType;
        // Writes the WeChat tag into a static field shared by every instance, so the most recently
        // constructed instance decides the value seen later.
        keepBuyType(mBuyType);

        mIsRepay = isRepay;
        // Sub-account purchases use the dialog variant that takes an extra true flag; every other
        // buy code uses the two-argument form.
        if (mBuyType == BUY_SUB_ACCOUNT_NUM) {
            if (mPayDialog == null) {
                mPayDialog = new ConfirmPayDialog(mContext, R.style.NoFrameDialogTheme, true);
            }
        } else {
            if (mPayDialog == null) {
                mPayDialog = new ConfirmPayDialog(mContext, R.style.NoFrameDialogTheme);
            }
        }

        // One helper is kept for the later requests. Each AliPayUtil launch reports through the
        // handler passed here, so this instance must stay alive until Alipay returns.
        mOkGoUtils = new OkGoUtils(mContext);
        mAliPayUtil = new AliPayUtil(mHandler, mContext);
        mSetBeanPwdDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
        mNoEnoughDialogChild = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
        mNoEnoughDialogParent = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
        // Reads the cached user JSON, with an empty string as the default when the key is missing.
        // The dialog setup checks the result for null before using it.
        mUserInfoBean = GsonUtil.parseBeanWithGson((String) SPUtil.getParam(mContext, "userInfo", ""), UserInfoBean.class);
    }

    /**
     * 记录购买类型，供微信支付使用
     *
     * @param buyType 购买大类
     */
    private void keepBuyType(int buyType) {
        // Maps the buy code to a string tag in Constant.WhchatPayType.WECHAT_PAY_TYPE. Codes
        // without a case, for example BUY_ORDER or RE_CHARGE, keep whatever tag an earlier
        // instance wrote, because the default branch does not clear it.
        switch (buyType) {
            case BUY_QUICK_ASSESS:
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_kg_pay_now";
                break;
            case BUY_DEFAULT_ASSESS:
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_pgbg_pay_now";
                break;
            case BUY_PEOPLE_BARGAIN:
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_rgyj_pay_now";
                break;
            case BUY_INQUIRY:
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_rggj_pay_now";
                break;
            case BUY_INQUIRY_SHEET:
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_xjd_pay_now";
                break;
            case BUY_FORECAST:
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_ygd_pay_now";
                break;
            case BUY_FIRST_ASSESS_REPORT:
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_cjbg_pay_now";
                break;
            default:
                break;
        }
    }

    /**
     * 获取支付方式并展示支付窗口
     *
     * @param eid   订单Eid
     * @param order 订单类型，传 -1 时沿用上次的值
     */
    public void getLoadPayMode(final String eid, int order) {
        // An order value of -1 keeps the previous mOt. The retry paths use it to reload without
        // knowing the order type. Any other value, including 0, replaces mOt.
        if (order != -1) {
            mOt = order;
        }
        // Remembered so the shortfall dialogs can reload this same order later through
        // getLoadPayMode(mRepayOrderId, -1).
        mRepayOrderId = eid;
        // Repay path, for an order that already exists. An empty or null eid skips the request, so
        // no dialog appears and the caller gets no feedback.
        if (mIsRepay) {
            if (!TextUtils.isEmpty(eid)) {
                // The order id forms the last path segment; a 200 or 302 body is parsed below as a
                // LoadPayModeBean.
                mOkGoUtils.sendGetRequestUseHead("http://pay-api.example:30006/api/v1/CheckOut/OpcRePaymentMethod/" + eid, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A 401 means the session expired. ActivityController finishes every
                        // activity, the login screen opens, and nothing else in this callback
                        // runs.
                        if (401 == response.code()) {
                            ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                            ActivityController.finishAll();
                            LoginActivity.actionStart(mContext);
                            return;
                        }

                        // Only 200 and 302 continue. For any other status, the body's Msg is
                        // toasted when Success is false, and the callback returns even when
                        // Success is true or the body is not JSON.
                        if (response.code() != 200 && response.code() != 302) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                boolean isSuccess = jsonObject.optBoolean("Success");
                                if (!isSuccess) {
                                    String errorMsg = jsonObject.optString("Msg");
                                    ToastUtil.showToast(mContext, errorMsg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return;
                        }

                        // The dialog is shown only when hidden, so a reload after a retry reuses
                        // the dialog already on screen.
                        if (!mPayDialog.isShowing()) {
                            mPayDialog.show();
                        }

                        //默认总是隐藏，进行之后的判断来完成
                        mPayDialog.setHideBeanPay();

                        switch (mTipType) {
                            case ASSESS_TIP:
                                break;
                            case OTHER_TIP:
                                mPayDialog.setHideAssessTip();
                                break;
                            case ORDER_TIP:
                                mPayDialog.setHideTip();
                                break;
                            default:
                                break;
                        }
                        //是否展示选择支付方式
                        if (mPageFromType == BUY_ORDER) {
                            // mPageFromType equals BUY_ORDER only when it is 6, the
                            // ORDER_CONFIRM_TYPE page. There the account chooser is hidden, and
                            // mPayCode alone decides between enterprise and personal.
                            mPayDialog.setHideCheckPayType();
                        } else {
                            // AccountType 0 hides the chooser, and AccountType 2 shows it with its
                            // default selection. Any other value, or a null user, leaves the
                            // chooser as the dialog had it. The default is set before the method
                            // loop because the loop reads getCheckType to choose the bean mode.
                            if (mUserInfoBean != null) {
                                if (mUserInfoBean.AccountType == 0) {
                                    mPayDialog.setHideCheckPayType();
                                } else if (mUserInfoBean.AccountType == 2) {
                                    mPayDialog.setShowCheckPayType();
                                    mPayDialog.setDefaultCheck();
                                }
                            }
                        }

                        // The loop below expects the server to send a PaymentMethods list; the
                        // parsed bean also replaces the copy the pay listener reads.
                        mLoadPayModeBean = GsonUtil.parseBeanWithGson(response.body(), LoadPayModeBean.class);
                        List<LoadPayModeBean.PaymentMethodsBean> paymentMethods = mLoadPayModeBean.PaymentMethods;
                        // Reveals what the server lists, after bean pay was hidden above. For a
                        // list [ThirdParyPaymenent, BeansPay], cash pay is shown and bean pay is
                        // shown once; ButtonPay alone does both. Matching uses equals, so it is
                        // exact and case-sensitive, and names not tested here are ignored.
                        for (int i = 0; i < paymentMethods.size(); i++) {
                            if ("ThirdParyPaymenent".equals(paymentMethods.get(i).PaymentMethodSystemName)) {
                                mPayDialog.setShowCashPay();
                            }
                            if ("BeansPay".equals(paymentMethods.get(i).PaymentMethodSystemName)) {
                                if (mUserInfoBean != null) {
                                    // Bean mode 1 is used when the enterprise account is selected
                                    // or mPayCode is "QY", and mode 2 otherwise. Both modes get
                                    // LastBean and EnterpriseAmount from the same response. A null
                                    // user skips bean pay entirely, so the dialog then offers no
                                    // beans.
                                    if (mPayDialog.getCheckType() == 1 || "QY".equals(mPayCode)) {
                                        mPayDialog.setShowBeanPay(mLoadPayModeBean.LastBean, mLoadPayModeBean.EnterpriseAmount, 1);
                                    } else {
                                        mPayDialog.setShowBeanPay(mLoadPayModeBean.LastBean, mLoadPayModeBean.EnterpriseAmount, 2);
                                    }
                                }
                            }
                            if ("ButtonPay".equals(paymentMethods.get(i).PaymentMethodSystemName)) {
                                mPayDialog.setShowCashPay();
                                if (mUserInfoBean != null) {
                                    if (mPayDialog.getCheckType() == 1 || "QY".equals(mPayCode)) {
                                        mPayDialog.setShowBeanPay(mLoadPayModeBean.LastBean, mLoadPayModeBean.EnterpriseAmount, 1);
                                    } else {
                                        mPayDialog.setShowBeanPay(mLoadPayModeBean.LastBean, mLoadPayModeBean.EnterpriseAmount, 2);
                                    }
                                }
                            }
                        }

                        // Runs after the loop because the loop may have shown cash pay again; with
                        // the enterprise account selected, only beans stay offered. Unlike the
                        // first-pay path, mPayCode "QY" on its own does not hide cash here.
                        if (mPayDialog.getCheckType() == 1) {
                            mPayDialog.setHideCashPay();
                        }
                        // The price text stored here is what getBeanPayCheck later shows in the
                        // password popup.
                        mPayPrice = mLoadPayModeBean.RewardPointsAmount;
                        mPayDialog.setData(mPayPrice);

                        // The listener is registered on each successful load and captures this
                        // call's eid. The dialog reports payType 1 for WeChat, 2 for Alipay, 3 for
                        // a method not yet supported and 4 for beans, matching the type argument
                        // of savePayMode.
                        mPayDialog.setOnPayMentListener(new ConfirmPayDialog.PayMentListener() {
                            @Override
                            public void payMethod(int payType) {
                                int type = mPayDialog.getCheckType();//1 企业账户，2 个人账户
                                switch (payType) {
                                    case 1:
                                        // There is no enterprise check at this point. The repay
                                        // callback in savePayMode checks the selected account
                                        // before launching WeChat, after the method has been
                                        // saved.
                                        savePayMode("ThirdParyPaymenent", mLoadPayModeBean, 1, mIsRepay, eid);
                                        break;
                                    case 2:
                                        if (type == 1) {
                                            ToastUtil.showToast(mContext, "企业账户支付请选择估豆支付");
                                            return;
                                        }
                                        // Alipay is refused up front for the enterprise account.
                                        // Otherwise the same ThirdParyPaymenent name is saved with
                                        // type 2, and the reply decides between the password popup
                                        // and a direct Alipay launch.
                                        savePayMode("ThirdParyPaymenent", mLoadPayModeBean, 2, mIsRepay, eid);
                                        break;
                                    case 3:
                                        ToastUtil.showToast(mContext, "暂未支持该方式支付");
                                        break;
                                    case 4:
                                        // Passing true equals mIsRepay here, since only the repay
                                        // branch registers this listener.
                                        savePayMode("BeansPay", mLoadPayModeBean, 4, true, eid);
                                        break;
                                    default:
                                        ToastUtil.showToast(mContext, "您还没有选择支付方式。");
                                        break;
                                }
                            }
                        });
                        // Both recharge callbacks open PreferentialRechargeActivity and then close
                        // the dialog. Mode 4 is chosen only for an AccountType 2 user with an
                        // EnterpriseUserId who is paying from the enterprise side. Everyone else,
                        // including a null user, gets mode 1.
                        mPayDialog.setOnRechargeListener(new ConfirmPayDialog.RechargeListener() {
                            // The type argument is not read; routing depends only on the page, the
                            // user and the selected account.
                            @Override
                            public void rechargeMethod(int type) {
                                // On the order-confirm page the chooser is hidden, so the
                                // enterprise side is read from mPayCode "QY". Elsewhere it is read
                                // from check type 1.
                                if (mPageFromType == BUY_ORDER) {
                                    if (mUserInfoBean != null
                                            && mUserInfoBean.AccountType == 2
                                            && !TextUtils.isEmpty(mUserInfoBean.EnterpriseUserId)
                                            && "QY".equals(mPayCode)) {
                                        PreferentialRechargeActivity.actionStart(mContext, 4);
                                    } else {
                                        PreferentialRechargeActivity.actionStart(mContext, 1);
                                    }
                                } else {
                                    if (mUserInfoBean != null
                                            && mUserInfoBean.AccountType == 2
                                            && !TextUtils.isEmpty(mUserInfoBean.EnterpriseUserId)
                                            && mPayDialog.getCheckType() == 1) {
                                        PreferentialRechargeActivity.actionStart(mContext, 4);
                                    } else {
                                        PreferentialRechargeActivity.actionStart(mContext, 1);
                                    }
                                }
                                // The dialog is closed after the recharge screen starts; nothing
                                // in this listener reopens it.
                                mPayDialog.dismiss();
                            }

                            // The same routing as the overload above, for dialog actions that pass
                            // no type.
                            @Override
                            public void rechargeMethod() {
                                if (mPageFromType == BUY_ORDER) {
                                    if (mUserInfoBean != null
                                            && mUserInfoBean.AccountType == 2
                                            && !TextUtils.isEmpty(mUserInfoBean.EnterpriseUserId)
                                            && "QY".equals(mPayCode)) {
                                        PreferentialRechargeActivity.actionStart(mContext, 4);
                                    } else {
                                        PreferentialRechargeActivity.actionStart(mContext, 1);
                                    }
                                } else {
                                    if (mUserInfoBean != null
                                            && mUserInfoBean.AccountType == 2
                                            && !TextUtils.isEmpty(mUserInfoBean.EnterpriseUserId)
                                            && mPayDialog.getCheckType() == 1) {
                                        PreferentialRechargeActivity.actionStart(mContext, 4);
                                    } else {
                                        PreferentialRechargeActivity.actionStart(mContext, 1);
                                    }
                                }
                                mPayDialog.dismiss();
                            }
                        });
                    }
                });
            }
        } else {
            //购买价格获取接口
            if (mBuyType == SUB_ACCOUNT_NUM_TYPE) {
                mPayDialog.isHideText();
            }
            OkGoUtils okGoUtils = new OkGoUtils(mContext);
            // First-pay lookup by Eid: the URL ends in eid, mOt and mPayCode. For example, eid
            // "E1", mOt 3 and mPayCode "GR" give .../OpcPaymentMethod/E1/3/GR. If setPayCode was
            // never called, the concatenation writes the text null as the last segment.
            String urlWithoutHead = "http://pay-api.example:30006/api/v1/CheckOut/OpcPaymentMethod/" + eid + "/" + mOt + "/" + mPayCode;
            okGoUtils.sendGetRequestUseHead(urlWithoutHead, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Session expiry is handled as in the repay branch, with a logout to the login
                    // screen.
                    if (401 == response.code()) {
                        ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                        ActivityController.finishAll();
                        LoginActivity.actionStart(mContext);
                        return;
                    }
                    // Unlike the repay branch, a status other than 200 or 302 stops here only when
                    // Success is false or the body is not JSON. A body with Success true falls
                    // through and shows the dialog.
                    if (response.code() != 200 && response.code() != 302) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            boolean isSuccess = jsonObject.optBoolean("Success");
                            if (!isSuccess) {
                                String errorMsg = jsonObject.optString("Msg");
                                // Falls back to a generic purchase-failed message when Msg is
                                // empty, so the user always sees a toast on this failure.
                                ToastUtil.showToast(mContext, TextUtils.isEmpty(errorMsg) ? "购买失败" : errorMsg);

                                // After the failure toast, inquiry, order, forecast and
                                // first-report purchases go to MyOrderActivity. The other buy
                                // codes stay on the current page.
                                switch (mBuyType) {
                                    case BUY_QUICK_ASSESS:
                                    case BUY_PEOPLE_BARGAIN:
                                        break;
                                    case BUY_DEFAULT_ASSESS:
                                        break;
                                    case BUY_INQUIRY:
                                        MyOrderActivity.actionStart(mContext);
                                        break;
                                    case BUY_INQUIRY_SHEET:
                                        break;
                                    case BUY_ORDER:
                                        MyOrderActivity.actionStart(mContext);
                                        break;
                                    case RE_CHARGE:
                                        break;
                                    case BUY_FORECAST:
                                        MyOrderActivity.actionStart(mContext);
                                        break;
                                    case BUY_FIRST_ASSESS_REPORT:
                                        MyOrderActivity.actionStart(mContext);
                                        break;
                                    default:
                                        break;
                                }
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    }

                    // The dialog is shown before its contents are adjusted, so every setting below
                    // applies to the visible dialog.
                    if (!mPayDialog.isShowing()) {
                        mPayDialog.show();
                    }

                    //默认总是隐藏，进行之后的判断来完成
                    mPayDialog.setHideBeanPay();

                    switch (mTipType) {
                        case ASSESS_TIP:
                            break;
                        case OTHER_TIP:
                            mPayDialog.setHideAssessTip();
                            break;
                        case ORDER_TIP:
                            mPayDialog.setHideTip();
                            break;
                        default:
                            break;
                    }
                    //是否展示选择支付方式
                    if (mPageFromType == BUY_ORDER) {
                        // As in the repay branch, the order-confirm page hides the chooser, and
                        // mPayCode carries the account choice there.
                        mPayDialog.setHideCheckPayType();
                    } else {
                        if (mUserInfoBean != null) {
                            if (mUserInfoBean.AccountType == 0) {
                                mPayDialog.setHideCheckPayType();
                            } else if (mUserInfoBean.AccountType == 2) {
                                mPayDialog.setShowCheckPayType();
                                mPayDialog.setDefaultCheck();
                            }
                        }
                    }

                    // Replaces any methods from an earlier load. The pay listener below reads this
                    // field rather than a local copy, so a later load changes what an older tap
                    // would save.
                    mLoadPayModeBean = GsonUtil.parseBeanWithGson(response.body(), LoadPayModeBean.class);
                    List<LoadPayModeBean.PaymentMethodsBean> paymentMethods = mLoadPayModeBean.PaymentMethods;
                    // The same reveal rules as the repay branch: ThirdParyPaymenent shows cash,
                    // BeansPay shows beans, and ButtonPay shows both.
                    for (int i = 0; i < paymentMethods.size(); i++) {
                        if ("ThirdParyPaymenent".equals(paymentMethods.get(i).PaymentMethodSystemName)) {
                            mPayDialog.setShowCashPay();
                        }
                        if ("BeansPay".equals(paymentMethods.get(i).PaymentMethodSystemName)) {
                            if (mUserInfoBean != null) {
                                if (mPayDialog.getCheckType() == 1 || "QY".equals(mPayCode)) {
                                    mPayDialog.setShowBeanPay(mLoadPayModeBean.LastBean, mLoadPayModeBean.EnterpriseAmount, 1);
                                } else {
                                    mPayDialog.setShowBeanPay(mLoadPayModeBean.LastBean, mLoadPayModeBean.EnterpriseAmount, 2);
                                }
                            }
                        }
                        if ("ButtonPay".equals(paymentMethods.get(i).PaymentMethodSystemName)) {
                            mPayDialog.setShowCashPay();
                            if (mUserInfoBean != null) {
                                if (mPayDialog.getCheckType() == 1 || "QY".equals(mPayCode)) {
                                    mPayDialog.setShowBeanPay(mLoadPayModeBean.LastBean, mLoadPayModeBean.EnterpriseAmount, 1);
                                } else {
                                    mPayDialog.setShowBeanPay(mLoadPayModeBean.LastBean, mLoadPayModeBean.EnterpriseAmount, 2);
                                }
                            }
                        }
                    }

                    // Cash pay is hidden when the enterprise account is selected or when mPayCode
                    // is "QY". An order-confirm page with mPayCode "QY" therefore offers only
                    // beans, even though its chooser is hidden.
                    if (mPayDialog.getCheckType() == 1 || "QY".equals(mPayCode)) {
                        mPayDialog.setHideCashPay();
                    }
                    mPayPrice = mLoadPayModeBean.RewardPointsAmount;
                    mPayDialog.setData(mPayPrice);

                    // Registered on each successful first-pay load; the eid of this call is
                    // captured and passed on to savePayMode as the order id.
                    mPayDialog.setOnPayMentListener(new ConfirmPayDialog.PayMentListener() {
                        @Override
                        public void payMethod(int payType) {
                            int type = mPayDialog.getCheckType();//1 企业账户，2 个人账户
                            switch (payType) {
                                case 1:
                                    // The enterprise check comes before the dialog is dismissed,
                                    // so the dialog stays open and the user can pick beans
                                    // instead.
                                    if (type == 1) {
                                        ToastUtil.showToast(mContext, "企业账户支付请选择估豆支付");
                                        return;
                                    }
                                    if (mPayDialog.isShowing()) {
                                        mPayDialog.dismiss();
                                    }
                                    // One savePayMode call is made per matching entry.
                                    // ThirdParyPaymenent and ButtonPay each save under their own
                                    // name with type 1, so a list holding both sends two requests.
                                    // A list holding neither sends nothing, and the dialog has
                                    // already closed.
                                    for (int i = 0; i < mLoadPayModeBean.PaymentMethods.size(); i++) {
                                        if ("ThirdParyPaymenent".equals(mLoadPayModeBean.PaymentMethods.get(i).PaymentMethodSystemName)) {
                                            savePayMode("ThirdParyPaymenent", mLoadPayModeBean, 1, mIsRepay, eid);//统一调用微信接口
                                        } else if ("ButtonPay".equals(mLoadPayModeBean.PaymentMethods.get(i).PaymentMethodSystemName)) {
                                            savePayMode("ButtonPay", mLoadPayModeBean, 1, mIsRepay, eid);
                                        }
                                    }
                                    break;
                                case 2:
                                    // Alipay follows the same refusal and saving rules, but the
                                    // dialog is left open here. It is closed later by the password
                                    // step, or by mHandler's Alipay result for some outcomes.
                                    if (type == 1) {
                                        ToastUtil.showToast(mContext, "企业账户支付请选择估豆支付");
                                        return;
                                    }
                                    for (int i = 0; i < mLoadPayModeBean.PaymentMethods.size(); i++) {
                                        if ("ThirdParyPaymenent".equals(mLoadPayModeBean.PaymentMethods.get(i).PaymentMethodSystemName)) {
                                            savePayMode("ThirdParyPaymenent", mLoadPayModeBean, 2, mIsRepay, eid);//统一调用支付宝接口
                                        } else if ("ButtonPay".equals(mLoadPayModeBean.PaymentMethods.get(i).PaymentMethodSystemName)) {
                                            savePayMode("ButtonPay", mLoadPayModeBean, 2, mIsRepay, eid);
                                        }
                                    }
                                    break;
                                case 3:
                                    ToastUtil.showToast(mContext, "暂未支持该方式支付");
                                    break;
                                case 4:
                                    // Beans save the BeansPay name. The reply then leads to the
                                    // password popup whatever status comes back, apart from a 401.
                                    savePayMode("BeansPay", mLoadPayModeBean, 4, mIsRepay, eid);
                                    break;
                                default:
                                    ToastUtil.showToast(mContext, "您还没有选择支付方式。");
                                    break;
                            }
                        }
                    });
                    // The same recharge routing as the repay branch.
                    mPayDialog.setOnRechargeListener(new ConfirmPayDialog.RechargeListener() {
                        @Override
                        public void rechargeMethod(int type) {
                            if (mPageFromType == BUY_ORDER) {
                                if (mUserInfoBean != null
                                        && mUserInfoBean.AccountType == 2
                                        && !TextUtils.isEmpty(mUserInfoBean.EnterpriseUserId)
                                        && "QY".equals(mPayCode)) {
                                    PreferentialRechargeActivity.actionStart(mContext, 4);
                                } else {
                                    PreferentialRechargeActivity.actionStart(mContext, 1);
                                }
                            } else {
                                if (mUserInfoBean != null
                                        && mUserInfoBean.AccountType == 2
                                        && !TextUtils.isEmpty(mUserInfoBean.EnterpriseUserId)
                                        && mPayDialog.getCheckType() == 1) {
                                    PreferentialRechargeActivity.actionStart(mContext, 4);
                                } else {
                                    PreferentialRechargeActivity.actionStart(mContext, 1);
                                }
                            }
                            mPayDialog.dismiss();
                        }

                        @Override
                        public void rechargeMethod() {
                            if (mPageFromType == BUY_ORDER) {
                                if (mUserInfoBean != null
                                        && mUserInfoBean.AccountType == 2
                                        && !TextUtils.isEmpty(mUserInfoBean.EnterpriseUserId)
                                        && "QY".equals(mPayCode)) {
                                    PreferentialRechargeActivity.actionStart(mContext, 4);
                                } else {
                                    PreferentialRechargeActivity.actionStart(mContext, 1);
                                }
                            } else {
                                if (mUserInfoBean != null
                                        && mUserInfoBean.AccountType == 2
                                        && !TextUtils.isEmpty(mUserInfoBean.EnterpriseUserId)
                                        && mPayDialog.getCheckType() == 1) {
                                    PreferentialRechargeActivity.actionStart(mContext, 4);
                                } else {
                                    PreferentialRechargeActivity.actionStart(mContext, 1);
                                }
                            }
                            mPayDialog.dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * 保存所选支付方式，并按类型继续支付
     *
     * @param payType 支付方式名
     * @param bean    支付方式数据
     * @param type    1 微信，2 支付宝，4 估豆
     * @param isRepay 是否是再次支付
     * @param orderId 订单Eid或者OrderId
     */
    private void savePayMode(String payType, final LoadPayModeBean bean, final int type, final boolean isRepay, String orderId) {
        // A null bean sends nothing and gives no feedback, so callers pass the loaded
        // mLoadPayModeBean.
        if (bean != null) {
            Map<String, String> params = new HashMap<>();
            // Only the EId of the loaded bean is posted. The chosen method name travels in the
            // paymentmethod query parameter, and orderId is used only by the later password step.
            params.put("EId", bean.EId);
            if (isRepay) {
                // Repay save. The status code picks the next step: 200 leads to the password popup
                // with isCasual true, while a 302 body is parsed as the third-party order and
                // launched at once.
                mOkGoUtils.sendPostRequest("http://pay-api.example:30006/api/v1/CheckOut/OpcReSavePaymentMethod?paymentmethod=" + payType, params, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (401 == response.code()) {
                            ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                            ActivityController.finishAll();
                            LoginActivity.actionStart(mContext);
                            return;
                        }
                        // The account is read when the response arrives, so it reflects the
                        // chooser at that moment rather than at the tap.
                        int type1 = mPayDialog.getCheckType();//1 企业账户，2 个人账户
                        switch (type) {
                            case 1:
                                // WeChat from the enterprise account is refused here, after the
                                // method was already saved on the server.
                                if (type1 == 1) {
                                    ToastUtil.showToast(mContext, "企业账户支付请选择估豆支付");
                                    return;
                                }
                                // On 200 the password popup comes first; getBeanPayCheck then
                                // submits the payment info and launches WeChat from that response.
                                if (200 == response.code()) {
                                    getBeanPayCheck(isRepay, mPayPrice, orderId, true, 1);
                                } else if (302 == response.code()) {
                                    mSavePayModeBean = GsonUtil.parseBeanWithGson(response.body(), SavePayModeBean.class);
                                    // The order key is written to a static field and to
                                    // preferences before the app switches to WeChat, so it
                                    // outlives this object and the current activity.
                                    Constant.wc_kg_return_orderId = mSavePayModeBean.OrderKey;
                                    SPUtil.setParam(mContext, "wechat_xzkj_orderId", mSavePayModeBean.OrderKey);
                                    // PayAmount is converted to a whole number of hundredths with
                                    // rounding. For example, 12.34 becomes 1234, and 0.29 times
                                    // 100 evaluates to 28.999999999999996, which Math.round turns
                                    // into 29.
                                    int payAmountFen = (int) Math.round(mSavePayModeBean.PayAmount * 100.0);
                                    // The repay path closes the dialog itself before WeChat opens;
                                    // the first-pay path relies on the pay listener having closed
                                    // it.
                                    if (mPayDialog != null) {
                                        mPayDialog.dismiss();
                                    }
                                    // Title fallback: Desc if it is non-empty, else Title, else a
                                    // fixed app label. With an empty Desc and a Title of "Report",
                                    // the title is "Report".
                                    String orderTitle = "";
                                    if (!TextUtils.isEmpty(mSavePayModeBean.Desc)) {
                                        orderTitle = mSavePayModeBean.Desc;
                                    } else if (!TextUtils.isEmpty(mSavePayModeBean.Title)) {
                                        orderTitle = mSavePayModeBean.Title;
                                    } else {
                                        orderTitle = "小资家";
                                    }
                                    // The cast requires mContext to be an AppCompatActivity. The
                                    // amount is passed as the decimal text of the hundredths, for
                                    // example "1234".
                                    WXpayUtils.WXPay((AppCompatActivity) mContext, orderTitle, mSavePayModeBean.OrderKey,
                                            String.valueOf(payAmountFen), WXpayUtils.getIP(mContext), mSavePayModeBean.NotifyUrl);
                                }
                                break;
                            case 2:
                                // The same enterprise refusal applies to Alipay.
                                if (type1 == 1) {
                                    ToastUtil.showToast(mContext, "企业账户支付请选择估豆支付");
                                    return;
                                }
                                if (200 == response.code()) {
                                    // As with WeChat, a 200 reply means the password popup comes
                                    // first.
                                    getBeanPayCheck(isRepay, mPayPrice, orderId, true, 2);
                                } else if (302 == response.code()) {
                                    mSavePayModeBean = GsonUtil.parseBeanWithGson(response.body(), SavePayModeBean.class);
                                    // Alipay receives PayAmount in its plain text form rather than
                                    // in hundredths, followed by Desc, Title, NotifyUrl, an empty
                                    // field and the order key.
                                    mAliPayUtil.payByAli(mSavePayModeBean.PayAmount + "", mSavePayModeBean.Desc, mSavePayModeBean.Title,
                                            mSavePayModeBean.NotifyUrl, "", mSavePayModeBean.OrderKey);
                                }
                                break;
                            case 4:
                                // Bean payment continues to the password popup with isCasual
                                // false, whatever status the save returned.
                                getBeanPayCheck(isRepay, mPayPrice, orderId, false, 4);
                                break;
                            default:
                                break;
                        }
                    }
                });
            } else {
                // First-pay save: the same request shape as the repay save, but sent to
                // OpcSavePaymentMethod.
                mOkGoUtils.sendPostRequest("http://pay-api.example:30006/api/v1/CheckOut/OpcSavePaymentMethod?paymentmethod=" + payType, params, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        if (401 == response.code()) {
                            ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                            ActivityController.finishAll();
                            LoginActivity.actionStart(mContext);
                            return;
                        }
                        if (401 == response.code()) {
                            ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                            ActivityController.finishAll();
                            LoginActivity.actionStart(mContext);
                            return;
                        }

                        // Only the Alipay branch reads this; WeChat from the enterprise account
                        // was already refused by the pay listener.
                        int type1 = mPayDialog.getCheckType();//1 企业账户，2 个人账户
                        switch (type) {
                            case 1:
                                if (200 == response.code()) {
                                    getBeanPayCheck(isRepay, mPayPrice, orderId, true, 1);
                                } else if (302 == response.code()) {
                                    mSavePayModeBean = GsonUtil.parseBeanWithGson(response.body(), SavePayModeBean.class);

                                    // As in the repay path, the key is stored globally before
                                    // WeChat opens.
                                    Constant.wc_kg_return_orderId = mSavePayModeBean.OrderKey;
                                    SPUtil.setParam(mContext, "wechat_xzkj_orderId", mSavePayModeBean.OrderKey);
                                    int payAmountFen = (int) Math.round(mSavePayModeBean.PayAmount * 100.0);
                                    // A total that rounds to 0 hundredths, such as 0.004, opens no
                                    // WeChat payment and shows nothing to the user.
                                    if (payAmountFen > 0) {
                                        String orderTitle = "";
                                        if (!TextUtils.isEmpty(mSavePayModeBean.Desc)) {
                                            orderTitle = mSavePayModeBean.Desc;
                                        } else if (!TextUtils.isEmpty(mSavePayModeBean.Title)) {
                                            orderTitle = mSavePayModeBean.Title;
                                        } else {
                                            orderTitle = "小资家";
                                        }
                                        WXpayUtils.WXPay((AppCompatActivity) mContext, orderTitle, mSavePayModeBean.OrderKey,
                                                String.valueOf(payAmountFen), WXpayUtils.getIP(mContext), mSavePayModeBean.NotifyUrl);
                                    }
                                }
                                break;
                            case 2:
                                if (200 == response.code()) {
                                    getBeanPayCheck(isRepay, mPayPrice, orderId, true, 2);
                                } else if (302 == response.code()) {
                                    // The enterprise refusal applies only to the 302 launch; a 200
                                    // reply still goes to the password popup.
                                    if (type1 == 1) {
                                        ToastUtil.showToast(mContext, "企业账户支付请选择估豆支付");
                                        return;
                                    }
                                    mSavePayModeBean = GsonUtil.parseBeanWithGson(response.body(), SavePayModeBean.class);
                                    mAliPayUtil.payByAli(mSavePayModeBean.PayAmount + "", mSavePayModeBean.Desc, mSavePayModeBean.Title,
                                            mSavePayModeBean.NotifyUrl, "", mSavePayModeBean.OrderKey);
                                }
                                break;
                            case 4:
                                // The save reply is stored before the password step, so
                                // mSavePayModeBean refers to this order if the code after it reads
                                // the field.
                                mSavePayModeBean = GsonUtil.parseBeanWithGson(response.body(), SavePayModeBean.class);
                                getBeanPayCheck(isRepay, mPayPrice, orderId, false, 4);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }
    }


    /**
     * 输入估豆支付密码并提交支付信息
     *
     * @param isRepay  是否是再次支付
     * @param payPrice 支付的价格
     * @param eid      订单Eid或者OrderId
     * @param isCasual 是否走第三方支付（微信、支付宝）
     * @param payType  1 微信，2 支付宝，4 估豆
     */
    private void getBeanPayCheck(final boolean isRepay, final String payPrice, final String eid, final boolean isCasual, final int payType) {
        // Every call creates a new popup, so each retry or recursive call gets a fresh, empty
        // password field.
        final PopEnterPassword popEnterPassword = new PopEnterPassword(mContext);
        // Re-read from preferences so that a pay password set after construction, for example
        // through ForgetAndChangePWDActivity, is seen by the IsSettingPayPwd test.
        mUserInfoBean = GsonUtil.parseBeanWithGson((String) SPUtil.getParam(mContext, "userInfo", ""), UserInfoBean.class);
        // Both branches share one shape. The repay branch posts OrderId to OpcReSavePaymentInfo.
        // The first-pay branch posts EId to OpcSavePaymentInfo and can turn a shortfall into a
        // retry using ExistOrder.
        if (isRepay) {//再次支付
            if (mUserInfoBean.IsSettingPayPwd) {//用户已设置支付密码
                // The method dialog closes before the popup opens. The popup itself is shown only
                // by the page switch at the end of this branch.
                mPayDialog.dismiss();
                // payPrice is only passed to the popup for display; the request below carries no
                // amount.
                popEnterPassword.setData(payPrice);
                // The forgot-password link opens the password screen in mode 1 with the current
                // user, the same target as the set-password dialog.
                popEnterPassword.setOnForgetPwdListener(new PopEnterPassword.ForgetPwdListener() {
                    @Override
                    public void forgetClick() {
                        ForgetAndChangePWDActivity.actionStart(mContext, mUserInfoBean, 1);
                    }
                });
                // Runs once the popup reports a complete password; the cancel callback further
                // down is empty.
                popEnterPassword.setOnInputFinishListener(new PopEnterPassword.InputFinishListener() {
                    @Override
                    public void finish(String password) {
                        // Request body: CardCode holds the entered password, OrderId the repay
                        // order, and PayCode the account.
                        BeanPayBean bean = new BeanPayBean();
                        bean.CardCode = password;
                        bean.OrderId = eid;
                        if (mUserInfoBean != null) {
                            // Users with AccountType 2 pay from the side selected in the dialog: 1
                            // gives "QY" and 2 gives "GR", and any other check type leaves PayCode
                            // unset. Other account types pay "GR". A null user leaves PayCode
                            // unset.
                            if (mUserInfoBean.AccountType == 2) {
                                switch (mPayDialog.getCheckType()) {
                                    case 1:
                                        bean.PayCode = "QY";
                                        break;
                                    case 2:
                                        bean.PayCode = "GR";
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                bean.PayCode = "GR";
                            }
                        }
                        // Repay submit. The response then leads either to a third-party launch
                        // (isCasual) or to the bean result handling.
                        mOkGoUtils.sendPostRequestWithBean("http://pay-api.example:30006/api/v1/CheckOut/OpcReSavePaymentInfo", bean, new MyOkGoCallback() {
                            @Override
                            public void onSuccess(final Response<String> response) {
                                if (401 == response.code()) {
                                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                                    ActivityController.finishAll();
                                    LoginActivity.actionStart(mContext);
                                    return;
                                }
                                // isCasual true means the password was a gate before a WeChat or
                                // Alipay launch. The popup is cleared and closed, and the reply is
                                // read as a SavePayModeBean.
                                if (isCasual) {
                                    popEnterPassword.clearPassword();
                                    popEnterPassword.dismiss();
                                    mSavePayModeBean = GsonUtil.parseBeanWithGson(response.body(), SavePayModeBean.class);
                                    switch (payType) {
                                        case 1:
                                            mSavePayModeBean = GsonUtil.parseBeanWithGson(response.body(), SavePayModeBean.class);
                                            // This path stores Order.OrderId for the WeChat
                                            // return, while WXPay itself is given OrderKey.
                                            Constant.wc_kg_return_orderId = mSavePayModeBean.Order.OrderId;
                                            SPUtil.setParam(mContext, "wechat_xzkj_orderId", mSavePayModeBean.Order.OrderId);
                                            int payAmountFen = (int) Math.round(mSavePayModeBean.PayAmount * 100.0);
                                            // Totals that round to zero or less skip the launch
                                            // without a message.
                                            if (payAmountFen > 0) {
                                                String orderTitle = "";
                                                if (!TextUtils.isEmpty(mSavePayModeBean.Desc)) {
                                                    orderTitle = mSavePayModeBean.Desc;
                                                } else if (!TextUtils.isEmpty(mSavePayModeBean.Title)) {
                                                    orderTitle = mSavePayModeBean.Title;
                                                } else {
                                                    orderTitle = "小资家";
                                                }
                                                WXpayUtils.WXPay((AppCompatActivity) mContext, orderTitle, mSavePayModeBean.OrderKey,
                                                        String.valueOf(payAmountFen), WXpayUtils.getIP(mContext), mSavePayModeBean.NotifyUrl);
                                            }
                                            break;
                                        case 2:
                                            // Alipay gets the same fields as in savePayMode, taken
                                            // from this reply.
                                            mAliPayUtil.payByAli(mSavePayModeBean.PayAmount + "", mSavePayModeBean.Desc, mSavePayModeBean.Title,
                                                    mSavePayModeBean.NotifyUrl, "", mSavePayModeBean.OrderKey);
                                            break;
                                        case 3:
                                            break;
                                        case 4:
                                            // Type 4 and any unknown type restart this method as a
                                            // plain bean payment, which opens a second popup and
                                            // asks for the password again.
                                            getBeanPayCheck(isRepay, mPayPrice, eid, false, 4);
                                            break;
                                        default:
                                            getBeanPayCheck(isRepay, mPayPrice, eid, false, 4);
                                            break;
                                    }
                                } else {
                                    // isCasual false means a bean payment. The body is a JSON
                                    // envelope read for Success, Data, Error, Errors and Msg.
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        boolean isSuccess = jsonObject.optBoolean("Success");
                                        // Data may be absent. On success its orderId drives
                                        // navigation; on failure its ResultCode picks the
                                        // follow-up.
                                        JSONObject object = jsonObject.optJSONObject("Data");
                                        if (isSuccess) {
                                            ToastUtil.showToast(mContext, "支付成功");
                                            // The refresh-order broadcast is posted through
                                            // mHandler, so it is sent on the handler's Looper
                                            // after this callback returns.
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    //通知刷新订单
                                                    Intent intent = new Intent("com.rallevel.pettybourgeois.refresh.order");
                                                    mContext.sendBroadcast(intent);
                                                }
                                            });
                                            popEnterPassword.dismiss();
                                            // Re-caches the wallet now that the bean balance has
                                            // changed.
                                            getWallet();
                                            // The navigation below runs only when Data carries a
                                            // non-empty orderId; otherwise the user stays on the
                                            // page after the success toast.
                                            String orderId = object.optString("orderId");
                                            if (!TextUtils.isEmpty(orderId)) {
                                                switch (mBuyType) {
                                                    // Quick assessment started from the main page: fetch
                                                    // the price info for the new order and open the
                                                    // quick result screen. That screen needs the beans
                                                    // from setAssessData; without them nothing opens.
                                                    case BUY_QUICK_ASSESS:
                                                        if (mPageFromType == QUICK_ASSESS_TYPE) {
                                                            mOkGoUtils.sendGetRequestUseHead("http://pay-api.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + orderId, new MyOkGoCallback() {
                                                                @Override
                                                                public void onSuccess(Response<String> response) {
                                                                    if (401 == response.code()) {
                                                                        ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                                                                        ActivityController.finishAll();
                                                                        LoginActivity.actionStart(mContext);
                                                                        return;
                                                                    }

                                                                    QuickAssessResultBean quickAssessResultBean =
                                                                            GsonUtil.parseBeanWithGson(response.body(), QuickAssessResultBean.class);
                                                                    if (quickAssessResultBean != null &&
                                                                            mPropertyDetailBean != null && mEvsCityDataBean != null) {
                                                                        QuickAssessResultActivity.actionStart(mContext, quickAssessResultBean, mPropertyDetailBean, mEvsCityDataBean.CityCode, mEvsCityDataBean.CityName);
                                                                    }
                                                                }
                                                            });
                                                        }
                                                        break;
                                                    case BUY_DEFAULT_ASSESS:
                                                        // Default assessment: the same lookup, then
                                                        // AssessResultActivity with the property bean and
                                                        // the city code from setAssessData.
                                                        if (mPageFromType == DEFAULT_ASSESS_TYPE) {
                                                            mOkGoUtils.sendGetRequestUseHead("http://pay-api.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + orderId, new MyOkGoCallback() {
                                                                @Override
                                                                public void onSuccess(Response<String> response) {
                                                                    if (401 == response.code()) {
                                                                        ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                                                                        ActivityController.finishAll();
                                                                        LoginActivity.actionStart(mContext);
                                                                        return;
                                                                    }

                                                                    AssessResultBean assessResultBean =
                                                                            GsonUtil.parseBeanWithGson(response.body(), AssessResultBean.class);
                                                                    AssessResultActivity.actionStart(mContext, assessResultBean, mPropertyDetailBean, mEvsCityDataBean.CityCode);
                                                                }
                                                            });
                                                        }
                                                        break;
                                                    case BUY_PEOPLE_BARGAIN:
                                                        // PeopleBargainActivity is finished after any
                                                        // follow-up screen is started, so the new screen
                                                        // takes its place in the back stack.
                                                        switch (mPageFromType) {
                                                            case PEOPLE_BARGAIN_TYPE_DETAIL:
                                                                PeopleBargainActivity peopleBargainActivity = (PeopleBargainActivity) mContext;
                                                                peopleBargainActivity.finish();
                                                                break;
                                                            case PEOPLE_BARGAIN_TYPE_QUICK_ASSESS_RESULT:
                                                                PeopleBargainActivity peopleBargainActivity1 = (PeopleBargainActivity) mContext;
                                                                QuickAssessDetailActivity.actionStart(mContext, orderId);
                                                                peopleBargainActivity1.finish();//关闭自身
                                                                break;
                                                            case PEOPLE_BARGAIN_TYPE_DEFAULT_ASSESS_RESULT:
                                                                PeopleBargainActivity peopleBargainActivity2 = (PeopleBargainActivity) mContext;
                                                                AssessResultActivity.actionStart(mContext, orderId);
                                                                peopleBargainActivity2.finish();//关闭自身
                                                                break;
                                                        }

                                                        break;
                                                    case BUY_INQUIRY:
                                                        // From the order list or search, the inquiry detail
                                                        // for the new order is opened. From the inquiry
                                                        // page, that page is finished and the order list is
                                                        // opened.
                                                        switch (mPageFromType) {
                                                            case INQUIRY_TYPE:
                                                                InquiryActivity inquiryActivity = (InquiryActivity) mContext;
                                                                inquiryActivity.finish();
                                                                MyOrderActivity.actionStart(mContext);
                                                                break;
                                                            case INQUIRY_DETAIL_TYPE:
                                                                InquiryDetailActivity inquiryDetailActivity = (InquiryDetailActivity) mContext;
                                                                inquiryDetailActivity.notifyInquiryDetailData();
                                                                break;

                                                            case ORDER_LIST_ALL_TYPE:
                                                            case ORDER_LIST_WAIT_PAY_TYPE:
                                                            case ORDER_LIST_IN_ASSESS_TYPE:
                                                            case ORDER_LIST_WAIT_GOODS_TYPE:
                                                            case ORDER_LIST_COMPLETED_TYPE:
                                                            case ORDER_SEARCH_TYPE:
                                                                InquiryDetailActivity.actionStart((Activity) mContext, orderId);
                                                                break;
                                                            default:
                                                                break;
                                                        }

                                                        break;
                                                    case BUY_INQUIRY_SHEET:
                                                        switch (mPageFromType) {
                                                            case INQUIRY_SHEET_TYPE:
                                                            case INQUIRY_SHEET_DETAIL_TYPE:
                                                                // Both inquiry-sheet pages and all order pages open
                                                                // the sheet image for the new order with mode 1.
                                                                InquirySheetImageActivity.actionStart((Activity) mContext, orderId, 1);
                                                                break;
                                                            case ORDER_LIST_ALL_TYPE:
                                                            case ORDER_LIST_WAIT_PAY_TYPE:
                                                            case ORDER_LIST_IN_ASSESS_TYPE:
                                                            case ORDER_LIST_WAIT_GOODS_TYPE:
                                                            case ORDER_LIST_COMPLETED_TYPE:
                                                            case ORDER_SEARCH_TYPE:
                                                                InquirySheetImageActivity.actionStart((Activity) mContext, orderId, 1);
                                                                break;
                                                            default:
                                                                break;
                                                        }

                                                        break;
                                                    case BUY_ORDER:
                                                        // Order purchases refresh the page they came from,
                                                        // using the same tab arguments as the page codes.
                                                        // From order confirm, the order list is opened
                                                        // instead.
                                                        switch (mPageFromType) {
                                                            case ORDER_CONFIRM_TYPE:
                                                                MyOrderActivity.actionStart(mContext);
                                                                break;
                                                            case ORDER_DETAIL_TYPE:
                                                                OrderDetailActivity orderDetailActivity = (OrderDetailActivity) mContext;
                                                                orderDetailActivity.notifyOrderData();
                                                                break;

                                                            case ORDER_LIST_ALL_TYPE:
                                                                MyOrderActivity myOrderActivity = (MyOrderActivity) mContext;
                                                                myOrderActivity.notifyOrderData(0);
                                                                break;
                                                            case ORDER_LIST_WAIT_PAY_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(1);
                                                                break;
                                                            case ORDER_LIST_IN_ASSESS_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(2);
                                                                break;
                                                            case ORDER_LIST_WAIT_GOODS_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(3);
                                                                break;
                                                            case ORDER_LIST_COMPLETED_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(6);
                                                                break;
                                                            case ORDER_SEARCH_TYPE:
                                                                OrderSearchActivity orderSearchActivity = (OrderSearchActivity) mContext;
                                                                orderSearchActivity.notifySearchData();
                                                                break;
                                                            default:
                                                                break;
                                                        }

                                                        break;
                                                    case RE_CHARGE:
                                                        // Recharge closes PreferentialRechargeActivity only
                                                        // when that activity is the source page.
                                                        if (mPageFromType == RE_CHARGE_TYPE) {
                                                            PreferentialRechargeActivity preferentialRechargeActivity = (PreferentialRechargeActivity) mContext;
                                                            preferentialRechargeActivity.finish();
                                                        }
                                                        break;
                                                    case BUY_FORECAST:
                                                        // Forecast: the buy page goes to the order list, the
                                                        // detail page reloads, and the order pages refresh
                                                        // with the same tab arguments as orders.
                                                        switch (mPageFromType) {
                                                            case FORECAST_TYPE:
                                                                MyOrderActivity.actionStart(mContext);
                                                                break;
                                                            case FORECAST_DETAIL_TYPE:
                                                                ForecastDetailActivity forecastDetailActivity = (ForecastDetailActivity) mContext;
                                                                forecastDetailActivity.notifyForecastData();
                                                                break;
                                                            case ORDER_LIST_ALL_TYPE:
                                                                MyOrderActivity myOrderActivity = (MyOrderActivity) mContext;
                                                                myOrderActivity.notifyOrderData(0);
                                                                break;
                                                            case ORDER_LIST_WAIT_PAY_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(1);
                                                                break;
                                                            case ORDER_LIST_IN_ASSESS_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(2);
                                                                break;
                                                            case ORDER_LIST_WAIT_GOODS_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(3);
                                                                break;
                                                            case ORDER_LIST_COMPLETED_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(6);
                                                                break;
                                                            case ORDER_SEARCH_TYPE:
                                                                OrderSearchActivity orderSearchActivity = (OrderSearchActivity) mContext;
                                                                orderSearchActivity.notifySearchData();
                                                                break;
                                                            default:
                                                                break;
                                                        }

                                                        break;
                                                    case BUY_FIRST_ASSESS_REPORT:
                                                        // The first assessment report follows the forecast
                                                        // pattern, except that the detail page reloads
                                                        // through getFirstAssessReportDetailData.
                                                        switch (mPageFromType) {
                                                            case FIRST_ASSESS_REPORT_TYPE:
                                                                MyOrderActivity.actionStart(mContext);
                                                                break;
                                                            case FIRST_ASSESS_REPORT_DETAIL_TYPE:
                                                                FirstAssessReportDetailActivity firstAssessReportDetailActivity = (FirstAssessReportDetailActivity) mContext;
                                                                firstAssessReportDetailActivity.getFirstAssessReportDetailData();
                                                                break;
                                                            case ORDER_LIST_ALL_TYPE:
                                                                MyOrderActivity myOrderActivity = (MyOrderActivity) mContext;
                                                                myOrderActivity.notifyOrderData(0);
                                                                break;
                                                            case ORDER_LIST_WAIT_PAY_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(1);
                                                                break;
                                                            case ORDER_LIST_IN_ASSESS_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(2);
                                                                break;
                                                            case ORDER_LIST_WAIT_GOODS_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(3);
                                                                break;
                                                            case ORDER_LIST_COMPLETED_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(6);
                                                                break;
                                                            case ORDER_SEARCH_TYPE:
                                                                OrderSearchActivity orderSearchActivity = (OrderSearchActivity) mContext;
                                                                orderSearchActivity.notifySearchData();
                                                                break;
                                                            default:
                                                                break;
                                                        }

                                                        break;
                                                    case BUY_SUB_ACCOUNT_NUM:
                                                        // A purchased sub-account closes
                                                        // BuySubAccountActivity, returning the user to the
                                                        // screen below it.
                                                        if (mPageFromType == SUB_ACCOUNT_NUM_TYPE) {
                                                            //购买子账号成功
                                                            BuySubAccountActivity buySubAccountActivity = (BuySubAccountActivity) mContext;
                                                            buySubAccountActivity.finish();
                                                        }
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        } else {//支付失败，清空已输入的密码
                                            // Failure: the popup is closed and emptied so a new
                                            // attempt starts clean. Error is toasted in preference
                                            // to Errors, and neither is shown when both are empty.
                                            popEnterPassword.dismiss();
                                            popEnterPassword.clearPassword();
                                            String error = jsonObject.optString("Error");
                                            String errors = jsonObject.optString("Errors");
                                            if (!TextUtils.isEmpty(error)) {
                                                ToastUtil.showToast(mContext, error);
                                            } else if (!TextUtils.isEmpty(errors)) {
                                                ToastUtil.showToast(mContext, errors);
                                            }

                                            // When Data is present, its ResultCode chooses the
                                            // follow-up; without Data only Msg is toasted.
                                            if (object != null) {
                                                int code = object.optInt("ResultCode");
                                                // AccountType 0 reacts only to code 8, by opening
                                                // recharge in mode 1. Other codes end after the
                                                // toast.
                                                if (mUserInfoBean.AccountType == 0) {
                                                    switch (code) {
                                                        case 8://个人账户估豆不足
                                                            PreferentialRechargeActivity.actionStart(mContext, 1);
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                } else if (mUserInfoBean.AccountType == 2) {
                                                    // AccountType 2 users get the same handling with or
                                                    // without an EnterpriseUserId: codes 4 and 5 offer
                                                    // the personal account, and code 8 opens recharge.
                                                    if (!TextUtils.isEmpty(mUserInfoBean.EnterpriseUserId)) {
                                                        switch (code) {
                                                            case 4://企业账户余额不足
                                                                // The dialog is shown before its texts and listener
                                                                // are set. Setting them each time lets one dialog
                                                                // serve both shortfall codes.
                                                                mNoEnoughDialogChild.show();
                                                                mNoEnoughDialogChild.setMsg("抱歉，企业账号估豆余额不足，\n您可以使用个人账户付款！");
                                                                mNoEnoughDialogChild.setCancelMsg("否");
                                                                mNoEnoughDialogChild.setSureMsg("是");
                                                                // The listener set last replaces the one from a
                                                                // previous shortfall, so the answer always acts on
                                                                // the latest failure.
                                                                mNoEnoughDialogChild.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                                                    @Override
                                                                    public void onCancel() {
                                                                        mNoEnoughDialogChild.dismiss();
                                                                        // Declining sends inquiry, order, forecast and
                                                                        // first-report purchases to MyOrderActivity; the
                                                                        // other buy codes stay where they are.
                                                                        switch (mBuyType) {
                                                                            case BUY_QUICK_ASSESS:
                                                                            case BUY_PEOPLE_BARGAIN:
                                                                                break;
                                                                            case BUY_DEFAULT_ASSESS:
                                                                                break;
                                                                            case BUY_INQUIRY:
                                                                                MyOrderActivity.actionStart(mContext);
                                                                                break;
                                                                            case BUY_INQUIRY_SHEET:
                                                                                break;
                                                                            case BUY_ORDER:
                                                                                MyOrderActivity.actionStart(mContext);
                                                                                break;
                                                                            case RE_CHARGE:
                                                                                break;
                                                                            case BUY_FORECAST:
                                                                                MyOrderActivity.actionStart(mContext);
                                                                                break;
                                                                            case BUY_FIRST_ASSESS_REPORT:
                                                                                MyOrderActivity.actionStart(mContext);
                                                                                break;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onSure() {
                                                                        mNoEnoughDialogChild.dismiss();
                                                                        // Accepting: the order-confirm page switches
                                                                        // mPayCode to "GR", mIsRepay becomes true, and the
                                                                        // same order is reloaded through the repay lookup
                                                                        // with mOt kept. The chooser then offers the
                                                                        // personal side.
                                                                        if (mPageFromType == ORDER_CONFIRM_TYPE) {
                                                                            mPayCode = "GR";
                                                                        }
                                                                        mIsRepay = true;
                                                                        getLoadPayMode(mRepayOrderId, -1);
                                                                    }
                                                                });
                                                                break;
                                                            case 5://可用额度不足
                                                                // The same flow as code 4, with a message about
                                                                // available credit instead of the enterprise
                                                                // balance.
                                                                mNoEnoughDialogChild.show();
                                                                mNoEnoughDialogChild.setMsg("抱歉，您的可用额度不足，\n您可以使用个人账户付款！");
                                                                mNoEnoughDialogChild.setCancelMsg("否");
                                                                mNoEnoughDialogChild.setSureMsg("是");
                                                                mNoEnoughDialogChild.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                                                    @Override
                                                                    public void onCancel() {
                                                                        mNoEnoughDialogChild.dismiss();
                                                                        switch (mBuyType) {
                                                                            case BUY_QUICK_ASSESS:
                                                                            case BUY_PEOPLE_BARGAIN:
                                                                                break;
                                                                            case BUY_DEFAULT_ASSESS:
                                                                                break;
                                                                            case BUY_INQUIRY:
                                                                                MyOrderActivity.actionStart(mContext);
                                                                                break;
                                                                            case BUY_INQUIRY_SHEET:
                                                                                break;
                                                                            case BUY_ORDER:
                                                                                MyOrderActivity.actionStart(mContext);
                                                                                break;
                                                                            case RE_CHARGE:
                                                                                break;
                                                                            case BUY_FORECAST:
                                                                                MyOrderActivity.actionStart(mContext);
                                                                                break;
                                                                            case BUY_FIRST_ASSESS_REPORT:
                                                                                MyOrderActivity.actionStart(mContext);
                                                                                break;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onSure() {
                                                                        mNoEnoughDialogChild.dismiss();
                                                                        if (mPageFromType == ORDER_CONFIRM_TYPE) {
                                                                            mPayCode = "GR";
                                                                        }
                                                                        mIsRepay = true;
                                                                        getLoadPayMode(mRepayOrderId, -1);
                                                                    }
                                                                });
                                                                break;
                                                            case 8://个人账户估豆不足
                                                                // A toast and recharge in mode 1; no retry dialog is
                                                                // offered for this code.
                                                                ToastUtil.showToast(mContext, "个人账户估豆不足，请充值");
                                                                PreferentialRechargeActivity.actionStart(mContext, 1);
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                    } else {
                                                        // Users without an EnterpriseUserId get identical
                                                        // handling for codes 4, 5 and 8.
                                                        switch (code) {
                                                            case 4://企业账户余额不足
                                                                mNoEnoughDialogChild.show();
                                                                mNoEnoughDialogChild.setMsg("抱歉，企业账号估豆余额不足，\n您可以使用个人账户付款！");
                                                                mNoEnoughDialogChild.setCancelMsg("否");
                                                                mNoEnoughDialogChild.setSureMsg("是");
                                                                mNoEnoughDialogChild.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                                                    @Override
                                                                    public void onCancel() {
                                                                        mNoEnoughDialogChild.dismiss();
                                                                        switch (mBuyType) {
                                                                            case BUY_QUICK_ASSESS:
                                                                            case BUY_PEOPLE_BARGAIN:
                                                                                break;
                                                                            case BUY_DEFAULT_ASSESS:
                                                                                break;
                                                                            case BUY_INQUIRY:
                                                                                MyOrderActivity.actionStart(mContext);
                                                                                break;
                                                                            case BUY_INQUIRY_SHEET:
                                                                                break;
                                                                            case BUY_ORDER:
                                                                                MyOrderActivity.actionStart(mContext);
                                                                                break;
                                                                            case RE_CHARGE:
                                                                                break;
                                                                            case BUY_FORECAST:
                                                                                MyOrderActivity.actionStart(mContext);
                                                                                break;
                                                                            case BUY_FIRST_ASSESS_REPORT:
                                                                                MyOrderActivity.actionStart(mContext);
                                                                                break;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onSure() {
                                                                        mNoEnoughDialogChild.dismiss();
                                                                        if (mPageFromType == ORDER_CONFIRM_TYPE) {
                                                                            mPayCode = "GR";
                                                                        }
                                                                        mIsRepay = true;
                                                                        getLoadPayMode(mRepayOrderId, -1);
                                                                    }
                                                                });
                                                                break;
                                                            case 5://可用额度不足
                                                                mNoEnoughDialogChild.show();
                                                                mNoEnoughDialogChild.setMsg("抱歉，您的可用额度不足，\n您可以使用个人账户付款！");
                                                                mNoEnoughDialogChild.setCancelMsg("否");
                                                                mNoEnoughDialogChild.setSureMsg("是");
                                                                mNoEnoughDialogChild.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                                                    @Override
                                                                    public void onCancel() {
                                                                        mNoEnoughDialogChild.dismiss();
                                                                        switch (mBuyType) {
                                                                            case BUY_QUICK_ASSESS:
                                                                            case BUY_PEOPLE_BARGAIN:
                                                                                break;
                                                                            case BUY_DEFAULT_ASSESS:
                                                                                break;
                                                                            case BUY_INQUIRY:
                                                                                MyOrderActivity.actionStart(mContext);
                                                                                break;
                                                                            case BUY_INQUIRY_SHEET:
                                                                                break;
                                                                            case BUY_ORDER:
                                                                                MyOrderActivity.actionStart(mContext);
                                                                                break;
                                                                            case RE_CHARGE:
                                                                                break;
                                                                            case BUY_FORECAST:
                                                                                MyOrderActivity.actionStart(mContext);
                                                                                break;
                                                                            case BUY_FIRST_ASSESS_REPORT:
                                                                                MyOrderActivity.actionStart(mContext);
                                                                                break;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onSure() {
                                                                        mNoEnoughDialogChild.dismiss();
                                                                        if (mPageFromType == ORDER_CONFIRM_TYPE) {
                                                                            mPayCode = "GR";
                                                                        }
                                                                        mIsRepay = true;
                                                                        getLoadPayMode(mRepayOrderId, -1);
                                                                    }
                                                                });
                                                                break;
                                                            case 8://个人账户估豆不足
                                                                ToastUtil.showToast(mContext, "个人账户估豆不足，请充值");
                                                                PreferentialRechargeActivity.actionStart(mContext, 1);
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Failure without Data: only Msg is toasted, which
                                                // may be empty.
                                                String msg = jsonObject.optString("Msg");
                                                ToastUtil.showToast(mContext, msg);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }

                    // Cancel does nothing. The method dialog was already closed, so the user is
                    // left on the page.
                    @Override
                    public void cancel() {

                    }
                });
                // The popup is anchored at the bottom centre of the source page's container view.
                // Each case casts mContext to that page's activity, so pageFromType must match the
                // real activity. Page codes without a case leave the popup unshown.
                switch (mPageFromType) {//根据来源页面选择弹出位置
                    case QUICK_ASSESS_TYPE:
                    case DEFAULT_ASSESS_TYPE:
                        MainActivity mainActivity = (MainActivity) mContext;
                        popEnterPassword.showAtLocation((View) mainActivity.findViewById(R.id.rl_act_main_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case PEOPLE_BARGAIN_TYPE_DETAIL:
                    case PEOPLE_BARGAIN_TYPE_QUICK_ASSESS_RESULT:
                    case PEOPLE_BARGAIN_TYPE_DEFAULT_ASSESS_RESULT:
                        PeopleBargainActivity peopleBargainActivity = (PeopleBargainActivity) mContext;
                        popEnterPassword.showAtLocation((View) peopleBargainActivity.findViewById(R.id.rl_act_people_bargain_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case INQUIRY_TYPE:
                        InquiryActivity inquiryActivity = (InquiryActivity) mContext;
                        popEnterPassword.showAtLocation((View) inquiryActivity.findViewById(R.id.rl_act_inquiry_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case INQUIRY_DETAIL_TYPE:
                        InquiryDetailActivity inquiryDetailActivity = (InquiryDetailActivity) mContext;
                        popEnterPassword.showAtLocation((View) inquiryDetailActivity.findViewById(R.id.rl_act_inquiry_sheet_detail_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;

                    case INQUIRY_SHEET_TYPE:
                        BuyInquirySheetActivity buyInquirySheetActivity = (BuyInquirySheetActivity) mContext;
                        popEnterPassword.showAtLocation((View) buyInquirySheetActivity.findViewById(R.id.rl_act_buy_inquiry_sheet_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case INQUIRY_SHEET_DETAIL_TYPE:
                        InquirySheetDetailActivity inquirySheetDetailActivity = (InquirySheetDetailActivity) mContext;
                        popEnterPassword.showAtLocation((View) inquirySheetDetailActivity.findViewById(R.id.rl_act_inquiry_sheet_detail_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;

                    case FORECAST_TYPE:
                        BuyForecastActivity buyForecastActivity = (BuyForecastActivity) mContext;
                        popEnterPassword.showAtLocation((View) buyForecastActivity.findViewById(R.id.rl_act_buy_forecast_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case FORECAST_DETAIL_TYPE:
                        ForecastDetailActivity forecastDetailActivity = (ForecastDetailActivity) mContext;
                        popEnterPassword.showAtLocation((View) forecastDetailActivity.findViewById(R.id.rl_act_forecast_detail_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case FIRST_ASSESS_REPORT_TYPE:
                        BuyFirstAssessReportActivity buyFirstAssessReportActivity = (BuyFirstAssessReportActivity) mContext;
                        popEnterPassword.showAtLocation((View) buyFirstAssessReportActivity.findViewById(R.id.rl_act_buy_first_assess_report_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case FIRST_ASSESS_REPORT_DETAIL_TYPE:
                        FirstAssessReportDetailActivity firstAssessReportDetailActivity = (FirstAssessReportDetailActivity) mContext;
                        popEnterPassword.showAtLocation((View) firstAssessReportDetailActivity.findViewById(R.id.rl_act_first_assess_report_detail_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;

                    case ORDER_CONFIRM_TYPE:
                        OrderConfirmActivity orderConfirmActivity = (OrderConfirmActivity) mContext;
                        popEnterPassword.showAtLocation((View) orderConfirmActivity.findViewById(R.id.rl_act_order_confirm_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case ORDER_DETAIL_TYPE:
                        OrderDetailActivity orderDetailActivity = (OrderDetailActivity) mContext;
                        popEnterPassword.showAtLocation((View) orderDetailActivity.findViewById(R.id.rl_act_order_detail_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    // All five order-list codes share the MyOrderActivity container view.
                    case ORDER_LIST_ALL_TYPE:
                    case ORDER_LIST_WAIT_PAY_TYPE:
                    case ORDER_LIST_IN_ASSESS_TYPE:
                    case ORDER_LIST_WAIT_GOODS_TYPE:
                    case ORDER_LIST_COMPLETED_TYPE:
                        MyOrderActivity myOrderActivity = (MyOrderActivity) mContext;
                        popEnterPassword.showAtLocation((View) myOrderActivity.findViewById(R.id.rl_act_my_order_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case ORDER_SEARCH_TYPE:
                        OrderSearchActivity orderSearchActivity = (OrderSearchActivity) mContext;
                        popEnterPassword.showAtLocation((View) orderSearchActivity.findViewById(R.id.rl_act_order_search_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case SUB_ACCOUNT_NUM_TYPE:
                        BuySubAccountActivity buySubAccountActivity = (BuySubAccountActivity) mContext;
                        popEnterPassword.showAtLocation((View) buySubAccountActivity.findViewById(R.id.rl_buy_sub_account), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    default:
                        break;
                }
            } else {
                // No pay password yet: ask the user to set one. Accepting opens the password
                // screen in mode 1, and no payment is sent in either case.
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
                        ForgetAndChangePWDActivity.actionStart(mContext, mUserInfoBean, 1);
                    }
                });
            }
        } else {//首次支付
            // First payment: the same popup flow, but it submits to OpcSavePaymentInfo with EId
            // and can turn a shortfall into a retry.
            if (mUserInfoBean.IsSettingPayPwd) {//用户已设置支付密码
                mPayDialog.dismiss();
                popEnterPassword.setData(payPrice);
                popEnterPassword.setOnForgetPwdListener(new PopEnterPassword.ForgetPwdListener() {
                    @Override
                    public void forgetClick() {
                        ForgetAndChangePWDActivity.actionStart(mContext, mUserInfoBean, 1);
                    }
                });
                popEnterPassword.setOnInputFinishListener(new PopEnterPassword.InputFinishListener() {
                    @Override
                    public void finish(String password) {
                        BeanPayBean bean = new BeanPayBean();
                        bean.CardCode = password;
                        // On first payment, EId rather than OrderId identifies the purchase.
                        bean.EId = eid;
                        if (mUserInfoBean != null) {
                            if (mUserInfoBean.AccountType == 2) {
                                // On the order-confirm page the chooser is hidden, so the account
                                // comes from mPayCode. Elsewhere the dialog selection maps 1 to
                                // "QY" and 2 to "GR".
                                if (mPageFromType == ORDER_CONFIRM_TYPE) {
                                    bean.PayCode = mPayCode;
                                } else {
                                    switch (mPayDialog.getCheckType()) {
                                        case 1:
                                            bean.PayCode = "QY";
                                            break;
                                        case 2:
                                            bean.PayCode = "GR";
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } else {
                                bean.PayCode = "GR";
                            }
                        }
                        mOkGoUtils.sendPostRequestWithBean("http://pay-api.example:30006/api/v1/CheckOut/OpcSavePaymentInfo", bean, new MyOkGoCallback() {
                            @Override
                            public void onSuccess(final Response<String> response) {
                                if (401 == response.code()) {
                                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                                    ActivityController.finishAll();
                                    LoginActivity.actionStart(mContext);
                                    return;
                                }
                                // Third-party gate, as in the repay branch: clear and close the
                                // popup, then launch from the reply.
                                if (isCasual) {
                                    popEnterPassword.clearPassword();
                                    popEnterPassword.dismiss();
                                    mSavePayModeBean = GsonUtil.parseBeanWithGson(response.body(), SavePayModeBean.class);
                                    switch (payType) {
                                        case 1:
                                            mSavePayModeBean = GsonUtil.parseBeanWithGson(response.body(), SavePayModeBean.class);
                                            Constant.wc_kg_return_orderId = mSavePayModeBean.Order.OrderId;
                                            SPUtil.setParam(mContext, "wechat_xzkj_orderId", mSavePayModeBean.Order.OrderId);
                                            int payAmountFen = (int) Math.round(mSavePayModeBean.PayAmount * 100.0);
                                            if (payAmountFen > 0) {
                                                String orderTitle = "";
                                                if (!TextUtils.isEmpty(mSavePayModeBean.Desc)) {
                                                    orderTitle = mSavePayModeBean.Desc;
                                                } else if (!TextUtils.isEmpty(mSavePayModeBean.Title)) {
                                                    orderTitle = mSavePayModeBean.Title;
                                                } else {
                                                    orderTitle = "小资家";
                                                }
                                                popEnterPassword.dismiss();
                                                WXpayUtils.WXPay((AppCompatActivity) mContext, orderTitle, mSavePayModeBean.OrderKey,
                                                        String.valueOf(payAmountFen), WXpayUtils.getIP(mContext), mSavePayModeBean.NotifyUrl);
                                            }
                                            break;
                                        case 2:
                                            mAliPayUtil.payByAli(mSavePayModeBean.PayAmount + "", mSavePayModeBean.Desc, mSavePayModeBean.Title,
                                                    mSavePayModeBean.NotifyUrl, "", mSavePayModeBean.OrderKey);
                                            // The popup is closed after Alipay is started; for
                                            // WeChat it is closed just before WXPay.
                                            popEnterPassword.dismiss();
                                            break;
                                        case 3:
                                            break;
                                        case 4:
                                            // Beans restart as a plain bean payment with a new
                                            // popup and a second password entry.
                                            getBeanPayCheck(isRepay, mPayPrice, eid, false, 4);
                                            break;
                                        default:
                                            getBeanPayCheck(isRepay, mPayPrice, eid, false, 4);
                                            break;
                                    }
                                } else {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        boolean isSuccess = jsonObject.optBoolean("Success");
                                        // Declared final because the shortfall listeners below
                                        // read OrderId, Eid and ExistOrder from it when the user
                                        // answers, long after this callback.
                                        final JSONObject jsonObject1 = jsonObject.optJSONObject("Data");
                                        if (isSuccess) {
                                            ToastUtil.showToast(mContext, "支付成功");
                                            // Here the popup is closed before the broadcast is
                                            // posted; the repay branch closes it afterwards.
                                            popEnterPassword.dismiss();
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    //通知刷新订单
                                                    Intent intent = new Intent("com.rallevel.pettybourgeois.refresh.order");
                                                    mContext.sendBroadcast(intent);
                                                }
                                            });

                                            getWallet();
                                            // Success navigation needs Data's orderId, because
                                            // first payment started from an EId.
                                            String orderId = jsonObject1.optString("orderId");

                                            if (!TextUtils.isEmpty(orderId)) {
                                                // The same navigation table as the repay branch; for
                                                // example, BUY_ORDER from ORDER_LIST_WAIT_PAY_TYPE
                                                // calls notifyOrderData(1).
                                                switch (mBuyType) {
                                                    case BUY_QUICK_ASSESS:
                                                        if (mPageFromType == QUICK_ASSESS_TYPE) {
                                                            mOkGoUtils.sendGetRequestUseHead("http://pay-api.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + orderId, new MyOkGoCallback() {
                                                                @Override
                                                                public void onSuccess(Response<String> response) {
                                                                    if (401 == response.code()) {
                                                                        ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                                                                        ActivityController.finishAll();
                                                                        LoginActivity.actionStart(mContext);
                                                                        return;
                                                                    }

                                                                    QuickAssessResultBean quickAssessResultBean =
                                                                            GsonUtil.parseBeanWithGson(response.body(), QuickAssessResultBean.class);
                                                                    if (quickAssessResultBean != null &&
                                                                            mPropertyDetailBean != null && mEvsCityDataBean != null) {
                                                                        QuickAssessResultActivity.actionStart(mContext, quickAssessResultBean, mPropertyDetailBean, mEvsCityDataBean.CityCode, mEvsCityDataBean.CityName);
                                                                    }
                                                                }
                                                            });
                                                        }
                                                        break;
                                                    case BUY_DEFAULT_ASSESS:
                                                        if (mPageFromType == DEFAULT_ASSESS_TYPE) {
                                                            mOkGoUtils.sendGetRequestUseHead("http://pay-api.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + orderId, new MyOkGoCallback() {
                                                                @Override
                                                                public void onSuccess(Response<String> response) {
                                                                    if (401 == response.code()) {
                                                                        ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                                                                        ActivityController.finishAll();
                                                                        LoginActivity.actionStart(mContext);
                                                                        return;
                                                                    }

                                                                    AssessResultBean assessResultBean =
                                                                            GsonUtil.parseBeanWithGson(response.body(), AssessResultBean.class);
                                                                    AssessResultActivity.actionStart(mContext, assessResultBean, mPropertyDetailBean, mEvsCityDataBean.CityCode);
                                                                }
                                                            });
                                                        }
                                                        break;
                                                    case BUY_PEOPLE_BARGAIN:
                                                        switch (mPageFromType) {
                                                            case PEOPLE_BARGAIN_TYPE_DETAIL:
                                                                PeopleBargainActivity peopleBargainActivity = (PeopleBargainActivity) mContext;
                                                                peopleBargainActivity.finish();
                                                                break;
                                                            case PEOPLE_BARGAIN_TYPE_QUICK_ASSESS_RESULT:
                                                                PeopleBargainActivity peopleBargainActivity1 = (PeopleBargainActivity) mContext;
                                                                QuickAssessDetailActivity.actionStart(mContext, orderId);
                                                                peopleBargainActivity1.finish();//关闭自身
                                                                break;
                                                            case PEOPLE_BARGAIN_TYPE_DEFAULT_ASSESS_RESULT:
                                                                PeopleBargainActivity peopleBargainActivity2 = (PeopleBargainActivity) mContext;
                                                                AssessResultActivity.actionStart(mContext, orderId);
                                                                peopleBargainActivity2.finish();//关闭自身
                                                                break;
                                                        }

                                                        break;
                                                    case BUY_INQUIRY:
                                                        // Inquiry routing matches the repay branch; only the
                                                        // order of the cases differs.
                                                        switch (mPageFromType) {
                                                            case INQUIRY_TYPE:
                                                                InquiryActivity inquiryActivity = (InquiryActivity) mContext;
                                                                inquiryActivity.finish();
                                                                MyOrderActivity.actionStart(mContext);
                                                                break;
                                                            case ORDER_LIST_ALL_TYPE:
                                                            case ORDER_LIST_WAIT_PAY_TYPE:
                                                            case ORDER_LIST_IN_ASSESS_TYPE:
                                                            case ORDER_LIST_WAIT_GOODS_TYPE:
                                                            case ORDER_LIST_COMPLETED_TYPE:
                                                            case ORDER_SEARCH_TYPE:
                                                                InquiryDetailActivity.actionStart((Activity) mContext, orderId);
                                                                break;
                                                            case INQUIRY_DETAIL_TYPE:
                                                                InquiryDetailActivity inquiryDetailActivity = (InquiryDetailActivity) mContext;
                                                                inquiryDetailActivity.notifyInquiryDetailData();
                                                                break;

                                                            default:
                                                                break;
                                                        }

                                                        break;
                                                    case BUY_INQUIRY_SHEET:
                                                        switch (mPageFromType) {

                                                            case INQUIRY_SHEET_TYPE:
                                                            case INQUIRY_SHEET_DETAIL_TYPE:
                                                                InquirySheetImageActivity.actionStart((Activity) mContext, orderId, 1);
                                                                break;
                                                            case ORDER_LIST_ALL_TYPE:
                                                            case ORDER_LIST_WAIT_PAY_TYPE:
                                                            case ORDER_LIST_IN_ASSESS_TYPE:
                                                            case ORDER_LIST_WAIT_GOODS_TYPE:
                                                            case ORDER_LIST_COMPLETED_TYPE:
                                                            case ORDER_SEARCH_TYPE:
                                                                InquirySheetImageActivity.actionStart((Activity) mContext, orderId, 1);
                                                                break;
                                                            default:
                                                                break;
                                                        }

                                                        break;
                                                    case BUY_ORDER:
                                                        switch (mPageFromType) {
                                                            case ORDER_CONFIRM_TYPE:
                                                                MyOrderActivity.actionStart(mContext);
                                                                break;
                                                            case ORDER_DETAIL_TYPE:
                                                                OrderDetailActivity orderDetailActivity = (OrderDetailActivity) mContext;
                                                                orderDetailActivity.notifyOrderData();
                                                                break;

                                                            case ORDER_LIST_ALL_TYPE:
                                                                MyOrderActivity myOrderActivity = (MyOrderActivity) mContext;
                                                                myOrderActivity.notifyOrderData(0);
                                                                break;
                                                            case ORDER_LIST_WAIT_PAY_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(1);
                                                                break;
                                                            case ORDER_LIST_IN_ASSESS_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(2);
                                                                break;
                                                            case ORDER_LIST_WAIT_GOODS_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(3);
                                                                break;
                                                            case ORDER_LIST_COMPLETED_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(6);
                                                                break;
                                                            case ORDER_SEARCH_TYPE:
                                                                OrderSearchActivity orderSearchActivity = (OrderSearchActivity) mContext;
                                                                orderSearchActivity.notifySearchData();
                                                                break;

                                                            default:
                                                                break;
                                                        }

                                                        break;
                                                    case RE_CHARGE:
                                                        if (mPageFromType == RE_CHARGE_TYPE) {
                                                            PreferentialRechargeActivity preferentialRechargeActivity = (PreferentialRechargeActivity) mContext;
                                                            preferentialRechargeActivity.finish();
                                                        }
                                                        break;
                                                    case BUY_FORECAST:
                                                        switch (mPageFromType) {
                                                            case FORECAST_TYPE:
                                                                MyOrderActivity.actionStart(mContext);
                                                                break;
                                                            case FORECAST_DETAIL_TYPE:
                                                                ForecastDetailActivity forecastDetailActivity = (ForecastDetailActivity) mContext;
                                                                forecastDetailActivity.notifyForecastData();
                                                                break;
                                                            case ORDER_LIST_ALL_TYPE:
                                                                MyOrderActivity myOrderActivity = (MyOrderActivity) mContext;
                                                                myOrderActivity.notifyOrderData(0);
                                                                break;
                                                            case ORDER_LIST_WAIT_PAY_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(1);
                                                                break;
                                                            case ORDER_LIST_IN_ASSESS_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(2);
                                                                break;
                                                            case ORDER_LIST_WAIT_GOODS_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(3);
                                                                break;
                                                            case ORDER_LIST_COMPLETED_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(6);
                                                                break;
                                                            case ORDER_SEARCH_TYPE:
                                                                OrderSearchActivity orderSearchActivity = (OrderSearchActivity) mContext;
                                                                orderSearchActivity.notifySearchData();
                                                                break;

                                                            default:
                                                                break;
                                                        }

                                                        break;
                                                    case BUY_FIRST_ASSESS_REPORT:
                                                        switch (mPageFromType) {
                                                            case FIRST_ASSESS_REPORT_TYPE:
                                                                MyOrderActivity.actionStart(mContext);
                                                                break;
                                                            case FIRST_ASSESS_REPORT_DETAIL_TYPE:
                                                                FirstAssessReportDetailActivity firstAssessReportDetailActivity = (FirstAssessReportDetailActivity) mContext;
                                                                firstAssessReportDetailActivity.getFirstAssessReportDetailData();
                                                                break;
                                                            case ORDER_LIST_ALL_TYPE:
                                                                MyOrderActivity myOrderActivity = (MyOrderActivity) mContext;
                                                                myOrderActivity.notifyOrderData(0);
                                                                break;
                                                            case ORDER_LIST_WAIT_PAY_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(1);
                                                                break;
                                                            case ORDER_LIST_IN_ASSESS_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(2);
                                                                break;
                                                            case ORDER_LIST_WAIT_GOODS_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(3);
                                                                break;
                                                            case ORDER_LIST_COMPLETED_TYPE:
                                                                ((MyOrderActivity) mContext).notifyOrderData(6);
                                                                break;
                                                            case ORDER_SEARCH_TYPE:
                                                                OrderSearchActivity orderSearchActivity = (OrderSearchActivity) mContext;
                                                                orderSearchActivity.notifySearchData();
                                                                break;

                                                            default:
                                                                break;
                                                        }

                                                        break;
                                                    case BUY_SUB_ACCOUNT_NUM:
                                                        if (mPageFromType == SUB_ACCOUNT_NUM_TYPE) {
                                                            //购买子账号成功
                                                            BuySubAccountActivity buySubAccountActivity = (BuySubAccountActivity) mContext;
                                                            buySubAccountActivity.finish();
                                                        }
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        } else {//支付失败，清空已输入的密码
                                            popEnterPassword.dismiss();
                                            popEnterPassword.clearPassword();
                                            // Failure: the popup is closed and cleared, then Error
                                            // or Errors is toasted. ResultCode and ExistOrder are
                                            // then read from Data.
                                            String error = jsonObject.optString("Error");
                                            String errors = jsonObject.optString("Errors");
                                            if (!TextUtils.isEmpty(error)) {
                                                ToastUtil.showToast(mContext, error);
                                            } else if (!TextUtils.isEmpty(errors)) {
                                                ToastUtil.showToast(mContext, errors);
                                            }
                                            int code = jsonObject1.optInt("ResultCode");
                                            // ExistOrder selects how an accepted retry reloads:
                                            // true uses the repay lookup by OrderId, false repeats
                                            // the first-pay lookup by Eid.
                                            boolean existOrder = jsonObject1.optBoolean("ExistOrder");
                                            // AccountType 0 handles only code 8, by opening
                                            // recharge in mode 1.
                                            if (mUserInfoBean.AccountType == 0) {
                                                switch (code) {
                                                    case 8://个人账户估豆不足
                                                        PreferentialRechargeActivity.actionStart(mContext, 1);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            } else if (mUserInfoBean.AccountType == 2) {
                                                if (!TextUtils.isEmpty(mUserInfoBean.EnterpriseUserId)) {
                                                    switch (code) {
                                                        case 4://企业账户余额不足
                                                            // Offers to pay a code-4 shortfall from the personal
                                                            // account.
                                                            mNoEnoughDialogChild.show();
                                                            mNoEnoughDialogChild.setMsg("抱歉，企业账号估豆余额不足，\n您可以使用个人账户付款！");
                                                            mNoEnoughDialogChild.setCancelMsg("否");
                                                            mNoEnoughDialogChild.setSureMsg("是");
                                                            mNoEnoughDialogChild.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                                                @Override
                                                                public void onCancel() {
                                                                    mNoEnoughDialogChild.dismiss();
                                                                    // Declining sends order-related purchases to
                                                                    // MyOrderActivity, as in the repay branch.
                                                                    switch (mBuyType) {
                                                                        case BUY_QUICK_ASSESS:
                                                                        case BUY_PEOPLE_BARGAIN:
                                                                            break;
                                                                        case BUY_DEFAULT_ASSESS:
                                                                            break;
                                                                        case BUY_INQUIRY:
                                                                            MyOrderActivity.actionStart(mContext);
                                                                            break;
                                                                        case BUY_INQUIRY_SHEET:
                                                                            break;
                                                                        case BUY_ORDER:
                                                                            MyOrderActivity.actionStart(mContext);
                                                                            break;
                                                                        case RE_CHARGE:
                                                                            break;
                                                                        case BUY_FORECAST:
                                                                            MyOrderActivity.actionStart(mContext);
                                                                            break;
                                                                        case BUY_FIRST_ASSESS_REPORT:
                                                                            MyOrderActivity.actionStart(mContext);
                                                                            break;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }

                                                                @Override
                                                                public void onSure() {
                                                                    mNoEnoughDialogChild.dismiss();
                                                                    // Accepting on the order-confirm page switches
                                                                    // mPayCode to "GR" before reloading, so the next
                                                                    // lookup and submit use the personal account.
                                                                    if (mPageFromType == ORDER_CONFIRM_TYPE) {
                                                                        mPayCode = "GR";
                                                                    }

                                                                    // With ExistOrder, the retry goes through the repay
                                                                    // lookup: mIsRepay becomes true, mRepayOrderId is
                                                                    // used, and mOt is kept by passing -1.
                                                                    if (existOrder) {
                                                                        mIsRepay = existOrder;
                                                                        String orderId = jsonObject1.optString("OrderId");
                                                                        // The returned OrderId replaces mRepayOrderId unless
                                                                        // it equals the all-zero literal tested here. In
                                                                        // that case the eid from the last getLoadPayMode
                                                                        // call is reused.
                                                                        if (!"00000000-0000-0000-0000-000000000000".equals(orderId)) {
                                                                            mRepayOrderId = orderId;
                                                                        }
                                                                        getLoadPayMode(mRepayOrderId, -1);
                                                                    } else {
                                                                        // Without ExistOrder, the first-pay lookup is
                                                                        // repeated for Data's Eid with the current mOt.
                                                                        // mPayCode may now be "GR", which changes the last
                                                                        // URL segment: .../E1/3/QY becomes .../E1/3/GR.
                                                                        String eid = jsonObject1.optString("Eid");
                                                                        getLoadPayMode(eid, mOt);
                                                                    }
                                                                }
                                                            });
                                                            break;
                                                        case 5://可用额度不足
                                                            // Code 5 offers the same personal-account retry,
                                                            // with its own message.
                                                            mNoEnoughDialogChild.show();
                                                            mNoEnoughDialogChild.setMsg("抱歉，您的可用额度不足，\n您可以使用个人账户付款！");
                                                            mNoEnoughDialogChild.setCancelMsg("否");
                                                            mNoEnoughDialogChild.setSureMsg("是");
                                                            mNoEnoughDialogChild.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                                                @Override
                                                                public void onCancel() {
                                                                    mNoEnoughDialogChild.dismiss();
                                                                    switch (mBuyType) {
                                                                        case BUY_QUICK_ASSESS:
                                                                        case BUY_PEOPLE_BARGAIN:
                                                                            break;
                                                                        case BUY_DEFAULT_ASSESS:
                                                                            break;
                                                                        case BUY_INQUIRY:
                                                                            MyOrderActivity.actionStart(mContext);
                                                                            break;
                                                                        case BUY_INQUIRY_SHEET:
                                                                            break;
                                                                        case BUY_ORDER:
                                                                            MyOrderActivity.actionStart(mContext);
                                                                            break;
                                                                        case RE_CHARGE:
                                                                            break;
                                                                        case BUY_FORECAST:
                                                                            MyOrderActivity.actionStart(mContext);
                                                                            break;
                                                                        case BUY_FIRST_ASSESS_REPORT:
                                                                            MyOrderActivity.actionStart(mContext);
                                                                            break;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }

                                                                @Override
                                                                public void onSure() {
                                                                    mNoEnoughDialogChild.dismiss();
                                                                    if (mPageFromType == ORDER_CONFIRM_TYPE) {
                                                                        mPayCode = "GR";
                                                                    }
                                                                    if (existOrder) {
                                                                        mIsRepay = existOrder;
                                                                        String orderId = jsonObject1.optString("OrderId");
                                                                        if (!"00000000-0000-0000-0000-000000000000".equals(orderId)) {
                                                                            mRepayOrderId = orderId;
                                                                        }
                                                                        getLoadPayMode(mRepayOrderId, -1);
                                                                    } else {
                                                                        String eid = jsonObject1.optString("Eid");
                                                                        getLoadPayMode(eid, mOt);
                                                                    }
                                                                }
                                                            });
                                                            break;
                                                        case 8://个人账户估豆不足
                                                            // Code 8 leads to recharge only when ExistOrder is
                                                            // true; otherwise the Error or Errors toast is all
                                                            // the user sees.
                                                            if (existOrder) {
                                                                ToastUtil.showToast(mContext, "个人账户估豆不足，请充值");
                                                                PreferentialRechargeActivity.actionStart(mContext, 1);
                                                            }
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                } else {
                                                    // Users without an EnterpriseUserId get the same
                                                    // handling, including the ExistOrder choice on
                                                    // retry.
                                                    switch (code) {
                                                        case 4://企业账户余额不足
                                                            mNoEnoughDialogChild.show();
                                                            mNoEnoughDialogChild.setMsg("抱歉，企业账号估豆余额不足，\n您可以使用个人账户付款！");
                                                            mNoEnoughDialogChild.setCancelMsg("否");
                                                            mNoEnoughDialogChild.setSureMsg("是");
                                                            mNoEnoughDialogChild.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                                                @Override
                                                                public void onCancel() {
                                                                    mNoEnoughDialogChild.dismiss();
                                                                    switch (mBuyType) {
                                                                        case BUY_QUICK_ASSESS:
                                                                        case BUY_PEOPLE_BARGAIN:
                                                                            break;
                                                                        case BUY_DEFAULT_ASSESS:
                                                                            break;
                                                                        case BUY_INQUIRY:
                                                                            MyOrderActivity.actionStart(mContext);
                                                                            break;
                                                                        case BUY_INQUIRY_SHEET:
                                                                            break;
                                                                        case BUY_ORDER:
                                                                            MyOrderActivity.actionStart(mContext);
                                                                            break;
                                                                        case RE_CHARGE:
                                                                            break;
                                                                        case BUY_FORECAST:
                                                                            MyOrderActivity.actionStart(mContext);
                                                                            break;
                                                                        case BUY_FIRST_ASSESS_REPORT:
                                                                            MyOrderActivity.actionStart(mContext);
                                                                            break;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }

                                                                @Override
                                                                public void onSure() {
                                                                    mNoEnoughDialogChild.dismiss();
                                                                    if (mPageFromType == ORDER_CONFIRM_TYPE) {
                                                                        mPayCode = "GR";
                                                                    }
                                                                    // The ExistOrder flag, and then the OrderId, are
                                                                    // written to the error log before the retry.
                                                                    Log.e("Payment", "onSure: " + existOrder);
                                                                    if (existOrder) {
                                                                        mIsRepay = existOrder;
                                                                        String orderId = jsonObject1.optString("OrderId");
                                                                        Log.e("Payment", "onSure: orderId " + orderId);
                                                                        if (!"00000000-0000-0000-0000-000000000000".equals(orderId)) {
                                                                            mRepayOrderId = orderId;
                                                                        }
                                                                        getLoadPayMode(mRepayOrderId, -1);
                                                                    } else {
                                                                        String eid = jsonObject1.optString("Eid");
                                                                        getLoadPayMode(eid, mOt);
                                                                    }
                                                                }
                                                            });
                                                            break;
                                                        case 5://可用额度不足
                                                            mNoEnoughDialogChild.show();
                                                            mNoEnoughDialogChild.setMsg("抱歉，您的可用额度不足，\n您可以使用个人账户付款！");
                                                            mNoEnoughDialogChild.setCancelMsg("否");
                                                            mNoEnoughDialogChild.setSureMsg("是");
                                                            mNoEnoughDialogChild.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                                                @Override
                                                                public void onCancel() {
                                                                    mNoEnoughDialogChild.dismiss();
                                                                    switch (mBuyType) {
                                                                        case BUY_QUICK_ASSESS:
                                                                        case BUY_PEOPLE_BARGAIN:
                                                                            break;
                                                                        case BUY_DEFAULT_ASSESS:
                                                                            break;
                                                                        case BUY_INQUIRY:
                                                                            MyOrderActivity.actionStart(mContext);
                                                                            break;
                                                                        case BUY_INQUIRY_SHEET:
                                                                            break;
                                                                        case BUY_ORDER:
                                                                            MyOrderActivity.actionStart(mContext);
                                                                            break;
                                                                        case RE_CHARGE:
                                                                            break;
                                                                        case BUY_FORECAST:
                                                                            MyOrderActivity.actionStart(mContext);
                                                                            break;
                                                                        case BUY_FIRST_ASSESS_REPORT:
                                                                            MyOrderActivity.actionStart(mContext);
                                                                            break;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }

                                                                @Override
                                                                public void onSure() {
                                                                    mNoEnoughDialogChild.dismiss();
                                                                    if (mPageFromType == ORDER_CONFIRM_TYPE) {
                                                                        mPayCode = "GR";
                                                                    }
                                                                    if (existOrder) {
                                                                        mIsRepay = existOrder;
                                                                        String orderId = jsonObject1.optString("OrderId");
                                                                        if (!"00000000-0000-0000-0000-000000000000".equals(orderId)) {
                                                                            mRepayOrderId = orderId;
                                                                        }
                                                                        getLoadPayMode(mRepayOrderId, -1);
                                                                    } else {
                                                                        String eid = jsonObject1.optString("Eid");
                                                                        getLoadPayMode(eid, mOt);
                                                                    }
                                                                }
                                                            });
                                                            break;
                                                        case 8://个人账户估豆不足
                                                            if (existOrder) {
                                                                ToastUtil.showToast(mContext, "个人账户估豆不足，请充值");
                                                                PreferentialRechargeActivity.actionStart(mContext, 1);
                                                            }
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }

                    // Cancel does nothing here either.
                    @Override
                    public void cancel() {

                    }
                });
                // Popup placement, as in the repay branch; the same activity casts apply.
                switch (mPageFromType) {//根据来源页面选择弹出位置
                    case QUICK_ASSESS_TYPE:
                    case DEFAULT_ASSESS_TYPE:
                        MainActivity mainActivity = (MainActivity) mContext;
                        popEnterPassword.showAtLocation((View) mainActivity.findViewById(R.id.rl_act_main_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case PEOPLE_BARGAIN_TYPE_DETAIL:
                    case PEOPLE_BARGAIN_TYPE_QUICK_ASSESS_RESULT:
                    case PEOPLE_BARGAIN_TYPE_DEFAULT_ASSESS_RESULT:
                        PeopleBargainActivity peopleBargainActivity = (PeopleBargainActivity) mContext;
                        popEnterPassword.showAtLocation((View) peopleBargainActivity.findViewById(R.id.rl_act_people_bargain_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case INQUIRY_TYPE:
                        InquiryActivity inquiryActivity = (InquiryActivity) mContext;
                        popEnterPassword.showAtLocation((View) inquiryActivity.findViewById(R.id.rl_act_inquiry_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case INQUIRY_DETAIL_TYPE:
                        InquiryDetailActivity inquiryDetailActivity = (InquiryDetailActivity) mContext;
                        popEnterPassword.showAtLocation((View) inquiryDetailActivity.findViewById(R.id.rl_act_inquiry_sheet_detail_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;

                    case INQUIRY_SHEET_TYPE:
                        BuyInquirySheetActivity buyInquirySheetActivity = (BuyInquirySheetActivity) mContext;
                        popEnterPassword.showAtLocation((View) buyInquirySheetActivity.findViewById(R.id.rl_act_buy_inquiry_sheet_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case INQUIRY_SHEET_DETAIL_TYPE:
                        InquirySheetDetailActivity inquirySheetDetailActivity = (InquirySheetDetailActivity) mContext;
                        popEnterPassword.showAtLocation((View) inquirySheetDetailActivity.findViewById(R.id.rl_act_inquiry_sheet_detail_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;

                    case FORECAST_TYPE:
                        BuyForecastActivity buyForecastActivity = (BuyForecastActivity) mContext;
                        popEnterPassword.showAtLocation((View) buyForecastActivity.findViewById(R.id.rl_act_buy_forecast_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case FORECAST_DETAIL_TYPE:
                        ForecastDetailActivity forecastDetailActivity = (ForecastDetailActivity) mContext;
                        popEnterPassword.showAtLocation((View) forecastDetailActivity.findViewById(R.id.rl_act_forecast_detail_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case FIRST_ASSESS_REPORT_TYPE:
                        BuyFirstAssessReportActivity buyFirstAssessReportActivity = (BuyFirstAssessReportActivity) mContext;
                        popEnterPassword.showAtLocation((View) buyFirstAssessReportActivity.findViewById(R.id.rl_act_buy_first_assess_report_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case FIRST_ASSESS_REPORT_DETAIL_TYPE:
                        FirstAssessReportDetailActivity firstAssessReportDetailActivity = (FirstAssessReportDetailActivity) mContext;
                        popEnterPassword.showAtLocation((View) firstAssessReportDetailActivity.findViewById(R.id.rl_act_first_assess_report_detail_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;

                    case ORDER_CONFIRM_TYPE:
                        OrderConfirmActivity orderConfirmActivity = (OrderConfirmActivity) mContext;
                        popEnterPassword.showAtLocation((View) orderConfirmActivity.findViewById(R.id.rl_act_order_confirm_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case ORDER_DETAIL_TYPE:
                        OrderDetailActivity orderDetailActivity = (OrderDetailActivity) mContext;
                        popEnterPassword.showAtLocation((View) orderDetailActivity.findViewById(R.id.rl_act_order_detail_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case ORDER_LIST_ALL_TYPE:
                    case ORDER_LIST_WAIT_PAY_TYPE:
                    case ORDER_LIST_IN_ASSESS_TYPE:
                    case ORDER_LIST_WAIT_GOODS_TYPE:
                    case ORDER_LIST_COMPLETED_TYPE:
                        MyOrderActivity myOrderActivity = (MyOrderActivity) mContext;
                        popEnterPassword.showAtLocation((View) myOrderActivity.findViewById(R.id.rl_act_my_order_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case ORDER_SEARCH_TYPE:
                        OrderSearchActivity orderSearchActivity = (OrderSearchActivity) mContext;
                        popEnterPassword.showAtLocation((View) orderSearchActivity.findViewById(R.id.rl_act_order_search_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case SUB_ACCOUNT_NUM_TYPE:
                        BuySubAccountActivity buySubAccountActivity = (BuySubAccountActivity) mContext;
                        popEnterPassword.showAtLocation((View) buySubAccountActivity.findViewById(R.id.rl_buy_sub_account), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    default:
                        break;
                }
            } else {
                // The same set-password prompt as in the repay branch.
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
                        ForgetAndChangePWDActivity.actionStart(mContext, mUserInfoBean, 1);
                    }
                });
            }
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that builds
     * this object. It delivers the posted refresh broadcasts and handles what-1 messages whose obj
     * holds a Map<String, String> result.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://支付宝支付结果
                    // The unchecked cast assumes the sender placed a Map<String, String> in obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String memo = payResult.getMemo();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showToast(mContext, "支付成功");
                        //通知刷新订单
                        Intent intent = new Intent("com.rallevel.pettybourgeois.refresh.order");
                        // Sent directly, because this code already runs on the handler's thread.
                        mContext.sendBroadcast(intent);

                        // Success navigation mirrors the bean path, but takes the order id from
                        // mSavePayModeBean.Order.OrderId, and most cases skip when that bean is
                        // null.
                        switch (mBuyType) {
                            case BUY_QUICK_ASSESS:
                                // The price-info lookup and the quick result screen run only when
                                // a save reply is available.
                                if (mPageFromType == QUICK_ASSESS_TYPE && mSavePayModeBean != null) {
                                    mOkGoUtils.sendGetRequestUseHead("http://pay-api.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + mSavePayModeBean.Order.OrderId, new MyOkGoCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            if (401 == response.code()) {
                                                ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                                                ActivityController.finishAll();
                                                LoginActivity.actionStart(mContext);
                                            } else {
                                                QuickAssessResultBean quickAssessResultBean =
                                                        GsonUtil.parseBeanWithGson(response.body(), QuickAssessResultBean.class);
                                                if (quickAssessResultBean != null &&
                                                        mPropertyDetailBean != null && mEvsCityDataBean != null) {
                                                    QuickAssessResultActivity.actionStart(mContext, quickAssessResultBean, mPropertyDetailBean, mEvsCityDataBean.CityCode, mEvsCityDataBean.CityName);
                                                }
                                            }
                                        }
                                    });
                                }
                                break;
                            case BUY_DEFAULT_ASSESS:
                                // The default-assess result screen reads
                                // mEvsCityDataBean.CityCode, so setAssessData must have been
                                // called before this payment.
                                if (mPageFromType == DEFAULT_ASSESS_TYPE && mSavePayModeBean != null) {
                                    mOkGoUtils.sendGetRequestUseHead("http://pay-api.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + mSavePayModeBean.Order.OrderId, new MyOkGoCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            if (401 == response.code()) {
                                                ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                                                ActivityController.finishAll();
                                                LoginActivity.actionStart(mContext);
                                            } else {
                                                AssessResultBean assessResultBean =
                                                        GsonUtil.parseBeanWithGson(response.body(), AssessResultBean.class);
                                                AssessResultActivity.actionStart(mContext, assessResultBean, mPropertyDetailBean, mEvsCityDataBean.CityCode);
                                            }
                                        }
                                    });
                                }
                                break;
                            case BUY_PEOPLE_BARGAIN:
                                switch (mPageFromType) {
                                    case PEOPLE_BARGAIN_TYPE_DETAIL:
                                        PeopleBargainActivity peopleBargainActivity = (PeopleBargainActivity) mContext;
                                        peopleBargainActivity.finish();
                                        break;
                                    case PEOPLE_BARGAIN_TYPE_QUICK_ASSESS_RESULT:
                                        PeopleBargainActivity peopleBargainActivity1 = (PeopleBargainActivity) mContext;
                                        // Without a save reply the bargain page stays open,
                                        // because finishing it is tied to opening the detail
                                        // screen.
                                        if (mSavePayModeBean != null) {
                                            QuickAssessDetailActivity.actionStart(mContext, mSavePayModeBean.Order.OrderId);
                                            peopleBargainActivity1.finish();//关闭自身
                                        }
                                        break;
                                    case PEOPLE_BARGAIN_TYPE_DEFAULT_ASSESS_RESULT:
                                        PeopleBargainActivity peopleBargainActivity2 = (PeopleBargainActivity) mContext;
                                        if (mSavePayModeBean != null) {
                                            AssessResultActivity.actionStart(mContext, mSavePayModeBean.Order.OrderId);
                                            peopleBargainActivity2.finish();//关闭自身
                                        }
                                        break;
                                    default:
                                        break;
                                }

                                break;
                            case BUY_INQUIRY:
                                switch (mPageFromType) {
                                    case INQUIRY_TYPE:
                                        if (mSavePayModeBean != null) {
                                            InquiryActivity inquiryActivity = (InquiryActivity) mContext;
                                            inquiryActivity.finish();
                                            MyOrderActivity.actionStart(mContext);

                                        }
                                        break;
                                    case INQUIRY_DETAIL_TYPE:
                                        InquiryDetailActivity inquiryDetailActivity = (InquiryDetailActivity) mContext;
                                        inquiryDetailActivity.notifyInquiryDetailData();
                                        break;

                                    case ORDER_LIST_ALL_TYPE:
                                    case ORDER_LIST_WAIT_PAY_TYPE:
                                    case ORDER_LIST_IN_ASSESS_TYPE:
                                    case ORDER_LIST_WAIT_GOODS_TYPE:
                                    case ORDER_LIST_COMPLETED_TYPE:
                                    case ORDER_SEARCH_TYPE:
                                        if (mSavePayModeBean != null) {
                                            InquiryDetailActivity.actionStart((Activity) mContext, mSavePayModeBean.Order.OrderId);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case BUY_INQUIRY_SHEET:
                                switch (mPageFromType) {

                                    case INQUIRY_SHEET_TYPE:
                                    case INQUIRY_SHEET_DETAIL_TYPE:
                                        if (mSavePayModeBean != null)
                                            InquirySheetImageActivity.actionStart((Activity) mContext, mSavePayModeBean.Order.OrderId, 1);
                                        break;
                                    case ORDER_LIST_ALL_TYPE:
                                    case ORDER_LIST_WAIT_PAY_TYPE:
                                    case ORDER_LIST_IN_ASSESS_TYPE:
                                    case ORDER_LIST_WAIT_GOODS_TYPE:
                                    case ORDER_LIST_COMPLETED_TYPE:
                                    case ORDER_SEARCH_TYPE:
                                        if (mSavePayModeBean != null)
                                            InquirySheetImageActivity.actionStart((Activity) mContext, mSavePayModeBean.Order.OrderId, 1);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case BUY_ORDER:
                                switch (mPageFromType) {
                                    case ORDER_CONFIRM_TYPE:
                                        if (mSavePayModeBean != null) {
                                            MyOrderActivity.actionStart(mContext);
                                        }
                                        break;
                                    case ORDER_DETAIL_TYPE:
                                        OrderDetailActivity orderDetailActivity = (OrderDetailActivity) mContext;
                                        orderDetailActivity.notifyOrderData();
                                        break;

                                    case ORDER_LIST_ALL_TYPE:
                                        MyOrderActivity myOrderActivity = (MyOrderActivity) mContext;
                                        myOrderActivity.notifyOrderData(0);
                                        break;
                                    case ORDER_LIST_WAIT_PAY_TYPE:
                                        ((MyOrderActivity) mContext).notifyOrderData(1);
                                        break;
                                    case ORDER_LIST_IN_ASSESS_TYPE:
                                        ((MyOrderActivity) mContext).notifyOrderData(2);
                                        break;
                                    case ORDER_LIST_WAIT_GOODS_TYPE:
                                        ((MyOrderActivity) mContext).notifyOrderData(3);
                                        break;
                                    case ORDER_LIST_COMPLETED_TYPE:
                                        ((MyOrderActivity) mContext).notifyOrderData(6);
                                        break;
                                    case ORDER_SEARCH_TYPE:
                                        OrderSearchActivity orderSearchActivity = (OrderSearchActivity) mContext;
                                        orderSearchActivity.notifySearchData();
                                        break;

                                    default:
                                        break;
                                }

                                break;
                            case RE_CHARGE:
                                if (mPageFromType == RE_CHARGE_TYPE) {
                                    PreferentialRechargeActivity preferentialRechargeActivity = (PreferentialRechargeActivity) mContext;
                                    preferentialRechargeActivity.finish();
                                }
                                break;
                            case BUY_FORECAST:
                                switch (mPageFromType) {
                                    case FORECAST_TYPE:
                                        if (mSavePayModeBean != null) {
                                            MyOrderActivity.actionStart(mContext);
                                        }
                                        break;
                                    case FORECAST_DETAIL_TYPE:
                                        if (mSavePayModeBean != null) {
                                            ForecastDetailActivity forecastDetailActivity = (ForecastDetailActivity) mContext;
                                            forecastDetailActivity.notifyForecastData();
                                        }
                                        break;
                                    case ORDER_LIST_ALL_TYPE:
                                        MyOrderActivity myOrderActivity = (MyOrderActivity) mContext;
                                        myOrderActivity.notifyOrderData(0);
                                        break;
                                    case ORDER_LIST_WAIT_PAY_TYPE:
                                        ((MyOrderActivity) mContext).notifyOrderData(1);
                                        break;
                                    case ORDER_LIST_IN_ASSESS_TYPE:
                                        ((MyOrderActivity) mContext).notifyOrderData(2);
                                        break;
                                    case ORDER_LIST_WAIT_GOODS_TYPE:
                                        ((MyOrderActivity) mContext).notifyOrderData(3);
                                        break;
                                    case ORDER_LIST_COMPLETED_TYPE:
                                        ((MyOrderActivity) mContext).notifyOrderData(6);
                                        break;
                                    case ORDER_SEARCH_TYPE:
                                        OrderSearchActivity orderSearchActivity = (OrderSearchActivity) mContext;
                                        orderSearchActivity.notifySearchData();
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case BUY_FIRST_ASSESS_REPORT:
                                // FIRST_ASSESS_REPORT_TYPE opens the order list even without a
                                // save reply; the detail page needs one.
                                switch (mPageFromType) {
                                    case FIRST_ASSESS_REPORT_TYPE:
                                        MyOrderActivity.actionStart(mContext);
                                        break;
                                    case FIRST_ASSESS_REPORT_DETAIL_TYPE:
                                        if (mSavePayModeBean != null) {
                                            FirstAssessReportDetailActivity firstAssessReportDetailActivity = (FirstAssessReportDetailActivity) mContext;
                                            firstAssessReportDetailActivity.getFirstAssessReportDetailData();
                                        }
                                        break;
                                    case ORDER_LIST_ALL_TYPE:
                                        MyOrderActivity myOrderActivity = (MyOrderActivity) mContext;
                                        myOrderActivity.notifyOrderData(0);
                                        break;
                                    case ORDER_LIST_WAIT_PAY_TYPE:
                                        ((MyOrderActivity) mContext).notifyOrderData(1);
                                        break;
                                    case ORDER_LIST_IN_ASSESS_TYPE:
                                        ((MyOrderActivity) mContext).notifyOrderData(2);
                                        break;
                                    case ORDER_LIST_WAIT_GOODS_TYPE:
                                        ((MyOrderActivity) mContext).notifyOrderData(3);
                                        break;
                                    case ORDER_LIST_COMPLETED_TYPE:
                                        ((MyOrderActivity) mContext).notifyOrderData(6);
                                        break;
                                    case ORDER_SEARCH_TYPE:
                                        OrderSearchActivity orderSearchActivity = (OrderSearchActivity) mContext;
                                        orderSearchActivity.notifySearchData();
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case BUY_SUB_ACCOUNT_NUM:
                                if (mPageFromType == SUB_ACCOUNT_NUM_TYPE) {
                                    BuySubAccountActivity buySubAccountActivity = (BuySubAccountActivity) mContext;
                                    buySubAccountActivity.finish();
                                }
                                break;
                            default:
                                break;
                        }

                        // Closed after navigation, because the 302 Alipay launches leave the
                        // dialog open.
                        mPayDialog.dismiss();
                    } else {
                        // On any other status, inquiry, sheet, order, forecast and first-report
                        // purchases close the dialog and open MyOrderActivity. Assessments,
                        // bargains, recharge and sub-accounts leave the dialog open for another
                        // try.
                        switch (mBuyType) {
                            case BUY_INQUIRY:
                            case BUY_INQUIRY_SHEET:
                            case BUY_ORDER:
                            case BUY_FORECAST:
                            case BUY_FIRST_ASSESS_REPORT:
                                mPayDialog.dismiss();
                                MyOrderActivity.actionStart(mContext);
                                break;
                            default:
                                break;
                        }

                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Supplies the city and property beans used to open the quick or default assess result after
     * payment. Call it before paying when the buy code is BUY_QUICK_ASSESS or BUY_DEFAULT_ASSESS.
     */
    public void setAssessData(EvsCustomCityBean.EvsCityDataBean evsCityDataBean,
                              AssessPropertyDetailBean propertyDetailBean) {
        mEvsCityDataBean = evsCityDataBean;
        mPropertyDetailBean = propertyDetailBean;
    }

    /**
     * Fetches the account assets after a bean payment and caches the raw response body under
     * wallet_data without parsing it; a 401 triggers the usual logout.
     */
    private void getWallet() {
        mOkGoUtils.sendGetRequestUseHead("http://pay-api.example:30006/api/Account/GetAssets", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (401 == response.code()) {
                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(mContext);
                    return;
                }
                SPUtil.setParam(mContext, "wallet_data", response.body());
            }
        });
    }

    /**
     * Set this before getLoadPayMode. The value becomes the last path segment of the first-pay
     * lookup, and "QY" selects bean mode 1 and hides cash pay. On the order-confirm page it is
     * sent as PayCode with the password.
     */
    public void setPayCode(String payCode) {
        mPayCode = payCode;
    }

    public void setInquiryFromType(int fromActivity) {
        mInquiryFromType = fromActivity;
    }
}
