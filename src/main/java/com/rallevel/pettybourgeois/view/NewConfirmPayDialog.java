/*
 * Shows a bottom-aligned payment dialog that lets the user choose Alipay, WeChat or a
 * WeChat-friend option, displays the amount and starts payment for the order bean its constructor
 * received. The choice lives in the static DEFAULT_TYPE (0 Alipay, 1 WeChat, -1 friend, -2
 * cancelled). onCreate and the row clicks set it, and the pay button, repayPay and paySub read it.
 * Alipay results come back through mHandler. On success it broadcasts an order refresh, notifies
 * the listener and, outside sub-account purchases, calls paySuccess, which routes by the global
 * Constant.WhchatPayType.WECHAT_PAY_TYPE string. Some constructors write static Constant fields,
 * and mPageFromType is static, so building a dialog overwrites values shared across instances.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.assess.normal.AssessResultActivity;
import com.rallevel.pettybourgeois.activity.assess.quick.QuickAssessDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.quick.QuickAssessResultActivity;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.activity.my.billmanager.CreateBillActivity;
import com.rallevel.pettybourgeois.activity.my.pay.WXFriendActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.bean.AssessPropertyDetailBean;
import com.rallevel.pettybourgeois.bean.AssessResultBean;
import com.rallevel.pettybourgeois.bean.BaySubBean;
import com.rallevel.pettybourgeois.bean.CreateBillBean;
import com.rallevel.pettybourgeois.bean.EvsCustomCityBean;
import com.rallevel.pettybourgeois.bean.PayResult;
import com.rallevel.pettybourgeois.bean.PersonPaybean;
import com.rallevel.pettybourgeois.bean.QuickAssessResultBean;
import com.rallevel.pettybourgeois.bean.RepayBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.AliPay.AliPayUtil;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.PayMentUtils;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.util.WXPay.WXpayUtils;

import java.util.Map;

/**
 * Acts as the single click listener for the three payment rows, the cancel icon and the pay
 * button; onClick tells them apart by view id.
 */
public class NewConfirmPayDialog extends AlertDialog implements View.OnClickListener {
    /**
     * When true, the pay button sends the Alipay, WeChat and friend choices to repayPay instead of
     * goAliPay or goWXPay.
     */
    private boolean isRePay = false;
    /**
     * Set true only by a tap on the friend row; onCreate and the other two rows reset it to false.
     */
    private boolean isWXFriendPay = false;
    /**
     * Read once in onCreate to decide whether the friend-pay row is visible.
     */
    private boolean isShowWXfFriendPay = false;
    /**
     * When true, the pay button goes to paySub before any other check, and Alipay success
     * dismisses the dialog without calling paySuccess.
     */
    private boolean isBuySub=false;
    /**
     * Static, so it is shared by every instance; the five-argument constructor sets it and copies
     * it into Constant.orderWXPaySuccess.
     */
    private static int mPageFromType = 0;

    private RelativeLayout rl_wx_friend;
    private CheckBox cb_wx_friend;
    private String eid;
    /**
     * Each constructor sets at most one of repayBean, baySubBean, pd and createBillBean; onCreate
     * and the pay methods act on whichever one is non-null.
     */
    private RepayBean repayBean;
    private BaySubBean baySubBean;
    private TextView tv_pay;
    /**
     * Set only through setAssessData; paySuccess needs these two beans to open the assessment
     * result screens.
     */
    EvsCustomCityBean.EvsCityDataBean mEvsCityDataBean;
    AssessPropertyDetailBean mPropertyDetailBean;
    private ImageView iv_cancle;

    private RelativeLayout mRlWechat;
    private CheckBox mCbWechat;
    private RelativeLayout mRlAlipay;
    private CheckBox mCbAlipay;
    private int mTipType;
    Context mContext;
    private PersonPaybean.DataBean pd;

    private TextView mTvMoney;
    /**
     * Holds one of the BUY_* codes; on Alipay failure, mHandler opens the order list only for the
     * inquiry, inquiry-sheet, order, forecast and first-report codes.
     */
    private int mBuyType;
    private Handler payHandler;

    /**
     * Supplied by two constructors; only mHandler calls it, and only on Alipay success.
     */
    private PayMentUtils.OnPayListener onPayListener;

    /**
     * Created in onCreate, so paySuccess's network routes depend on the dialog having been shown.
     */
    private OkGoUtils mOkGoUtils;
    private PersonPaybean mPersonPayBean;
    private CreateBillBean createBillBean;


    /**
     * 房费预算为3类型
     */
    public static final int BUY_PEOPLE_BARGAIN = 3;

    /**
     * 快速测评为1类型
     */
    public static final int BUY_QUICK_ASSESS = 1;

    /**
     * 本地测评为2类型
     */
    public static final int BUY_DEFAULT_ASSESS = 2;

    /**
     * 定制咨询为4类型
     */
    public static final int BUY_INQUIRY = 4;

    /**
     * 定制咨询清单报告为5类型
     */
    public static final int BUY_INQUIRY_SHEET = 5;

    /**
     * 再次购买为6类型
     */
    public static final int BUY_ORDER = 6;

    /**
     * 充值为7类型
     */
    public static final int RE_CHARGE = 7;

    /**
     * 购买咨询清单报告为8
     */
    public static final int BUY_FORECAST = 8;

    /**
     * 购买初版咨询清单报告为9
     */
    public static final int BUY_FIRST_ASSESS_REPORT = 9;
    /**
     * 购买子账号数量 为10
     */
    public static final int BUY_SUB_ACCOUNT_NUM = 10;

    /**
     * 快速测评
     */
    public static final int QUICK_ASSESS_TYPE = 0x0001;

    /**
     * 默认测评
     */
    public static final int DEFAULT_ASSESS_TYPE = 0x0002;

    /**
     * 定制咨询
     */
    public static final int INQUIRY_TYPE = 0x0004;

    /**
     * 定制咨询清单报告
     */
    public static final int INQUIRY_SHEET_TYPE = 0x0005;

    /**
     * 订单确认
     */
    public static final int ORDER_CONFIRM_TYPE = 0x0006;

    /**
     * 订单详情
     */
    public static final int ORDER_DETAIL_TYPE = 0x0007;

    /**
     * 定制咨询清单报告详情
     */
    public static final int INQUIRY_SHEET_DETAIL_TYPE = 0x0008;

    /**
     * 全部订单列表
     */
    public static final int ORDER_LIST_ALL_TYPE = 0x0009;

    /**
     * 待支付订单列表
     */
    public static final int ORDER_LIST_WAIT_PAY_TYPE = 10;

    /**
     * 评估中订单列表
     */
    public static final int ORDER_LIST_IN_ASSESS_TYPE = 11;

    /**
     * 待收货订单列表
     */
    public static final int ORDER_LIST_WAIT_GOODS_TYPE = 12;

    /**
     * 已完成订单列表
     */
    public static final int ORDER_LIST_COMPLETED_TYPE = 13;

    /**
     * 订单搜索
     */
    public static final int ORDER_SEARCH_TYPE = 14;

    /**
     * 充值类型
     */
    public static final int RE_CHARGE_TYPE = 15;

    /**
     * 房费预算类型
     */
    public static final int PEOPLE_BARGAIN_TYPE_DETAIL = 16;

    /**
     * 房费预算快速测评类型
     */
    public static final int PEOPLE_BARGAIN_TYPE_QUICK_ASSESS_RESULT = 17;

    /**
     * 房费预算默认测评类型
     */
    public static final int PEOPLE_BARGAIN_TYPE_DEFAULT_ASSESS_RESULT = 18;

    /**
     * 咨询清单报告
     */
    public static final int FORECAST_TYPE = 19;

    /**
     * These *_TYPE codes share a number space with the BUY_* codes (ORDER_LIST_WAIT_PAY_TYPE and
     * BUY_SUB_ACCOUNT_NUM are both 10), so a value only has meaning together with the field it is
     * stored in.
     */
    public static final int FIRST_ASSESS_REPORT_TYPE = 20;

    public static final int INQUIRY_DETAIL_TYPE = 21;
    public static final int FIRST_ASSESS_REPORT_DETAIL_TYPE = 22;
    public static final int FORECAST_DETAIL_TYPE = 23;

    /**
     * 购买子账号数量类型
     */
    public static final int SUB_ACCOUNT_NUM_TYPE = 24;

    public static final int ASSESS_TIP = 0x01;
    public static final int ORDER_TIP = 0x03;
    public static final int OTHER_TIP = 0x02;

    /**
     * Static selection code: 0 Alipay, 1 WeChat, -1 friend, -2 cancelled by the icon or the back
     * key. It stays readable after dismissal and is reset to 0 whenever a dialog's onCreate runs.
     */
    public static int DEFAULT_TYPE;


    /**
     * Bill payment: it sets the global pay-type string so paySuccess finishes the host screen. For
     * that cast to work, the context must then be a CreateBillActivity.
     */
    public NewConfirmPayDialog(Context context, CreateBillBean createBillBean) {
        super(context, R.style.NoFrameDialogTheme);
        this.mContext = context;
        this.isBuySub = false;
        this.isShowWXfFriendPay = false;
        this.createBillBean = createBillBean;
        Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_company_pay_kuai_di";
    }




    /**
     * Repay with a listener: isRePay is forced true, so all three payment choices go through
     * repayPay.
     */
    public NewConfirmPayDialog(Context context, RepayBean repayBean, PayMentUtils.OnPayListener onPayListener) {
        super(context, R.style.NoFrameDialogTheme);
        this.onPayListener = onPayListener;
        this.mContext = context;
        this.repayBean = repayBean;
        isShowWXfFriendPay = false;
        isRePay = true;

    }
    /**
     * isRePay2 decides whether the pay button uses repayPay. If it is false, goAliPay and goWXPay
     * find neither pd nor createBillBean set and do nothing.
     */
    public NewConfirmPayDialog(Context context, RepayBean repayBean, boolean isRePay2) {
        super(context, R.style.NoFrameDialogTheme);
        this.mContext = context;
        mBuyType=mBuyType;
        mPageFromType=mPageFromType;
        this.repayBean = repayBean;
        isShowWXfFriendPay = false;
        isRePay = isRePay2;

    }

    /**
     * Sub-account purchase: isBuySub routes the pay button to paySub and keeps Alipay success away
     * from paySuccess.
     */
    public NewConfirmPayDialog(Context context, boolean isWXfPay, boolean isBuySub, BaySubBean baySubBean) {
        super(context, R.style.NoFrameDialogTheme);
        this.mContext = context;
        this.isBuySub = isBuySub;
        this.isShowWXfFriendPay = false;
        this.baySubBean = baySubBean;
    }

    /**
     * Takes an explicit theme. mPersonPayBean must be non-null because getData is called at once.
     * Records buyType and pageFromType both here and in Constant.orderWXPaySuccess.
     */
    public NewConfirmPayDialog(Context context, int theme, PersonPaybean mPersonPayBean, int buyType, int pageFromType) {
        super(context, theme);
        mContext = context;
        this.mPersonPayBean = mPersonPayBean;
        pd = mPersonPayBean.getData();
        mBuyType = buyType;
        mPageFromType = pageFromType;
        Constant.orderWXPaySuccess.wx_pay_success_order_pagercomefrom = mPageFromType;
        Constant.orderWXPaySuccess.wx_pay_success_mBuyType = mBuyType;

    }


    public NewConfirmPayDialog(Context context, PersonPaybean mPersonPayBean, PayMentUtils.OnPayListener onPayListener) {
        super(context, R.style.NoFrameDialogTheme);
        mContext = context;
        this.onPayListener = onPayListener;
        this.mPersonPayBean = mPersonPayBean;
        pd = mPersonPayBean.getData();
        mBuyType = mBuyType;
        mPageFromType = mPageFromType;
        // mBuyType stays 0 here, and mPageFromType is whatever an earlier dialog left in the
        // static field (0 if none), so those are the values copied into Constant.
        Constant.orderWXPaySuccess.wx_pay_success_order_pagercomefrom = mPageFromType;
        Constant.orderWXPaySuccess.wx_pay_success_mBuyType = mBuyType;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is stretched to full width and wrap-content height and pinned to the bottom.
        // Because setCancelable(false), the dialog closes only through the cancel icon or one of
        // the pay paths.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_confirm_new_pay);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(false);
        mOkGoUtils = new OkGoUtils(mContext);
        mRlWechat = (RelativeLayout) findViewById(R.id.rl_view_confirm_pay_wechat);
        mCbWechat = (CheckBox) findViewById(R.id.cb_view_confirm_pay_wechat);
        mRlAlipay = (RelativeLayout) findViewById(R.id.rl_view_confirm_pay_alipay);
        mCbAlipay = (CheckBox) findViewById(R.id.cb_view_confirm_pay_alipay);
        tv_pay = (TextView) findViewById(R.id.tv_view_confirm_pay_recharge);
        mTvMoney = (TextView) findViewById(R.id.tv_view_confirm_pay_money);
        iv_cancle = (ImageView) findViewById(R.id.iv_view_confirm_pay_cancel);
        rl_wx_friend = (RelativeLayout) findViewById(R.id.ll_wx_friend_pay);
        // Hidden first and shown only when isShowWXfFriendPay was set before onCreate.
        rl_wx_friend.setVisibility(View.GONE);
        if (isShowWXfFriendPay) {
            rl_wx_friend.setVisibility(View.VISIBLE);
        }

        cb_wx_friend = (CheckBox) findViewById(R.id.cb_view_confirm_pay_wechat_friend);
        // The checkboxes are disabled so that only row taps change them, which keeps the three
        // boxes in step with DEFAULT_TYPE and isWXFriendPay.
        cb_wx_friend.setEnabled(false);
        mCbAlipay.setEnabled(false);
        mCbWechat.setEnabled(false);
        mRlAlipay.setOnClickListener(this);
        mRlWechat.setOnClickListener(this);
        iv_cancle.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        rl_wx_friend.setOnClickListener(this);
        // Registers the same listener again on three views; setOnClickListener replaces the
        // previous one, so each click is still handled once.
        initListener();
        // The amount is shown as "¥ " followed by the double's default text, e.g. 12.5 gives "¥
        // 12.5". The bean's RedirectPayInfo must be non-null.
        if (pd != null) {
            mTvMoney.setText("¥ " + String.valueOf(pd.getRedirectPayInfo().getPayAmount()));
        }

        if (repayBean != null) {
            mTvMoney.setText("¥ " + String.valueOf(repayBean.getData().getRedirectPayInfo().getPayAmount()));
        }
        if (baySubBean != null) {
            mTvMoney.setText("¥ " + String.valueOf(baySubBean.getData().getRedirectPayInfo().getPayAmount()));
        }
        if (createBillBean != null) {
            mTvMoney.setText("¥ " + String.valueOf(createBillBean.Data.PayAmount));
        }
        // Each new dialog starts with Alipay selected, which overwrites any -2 a previous dialog
        // left in the static field.
        DEFAULT_TYPE = 0;
        mCbAlipay.setChecked(true);
        mCbWechat.setClickable(false);
        cb_wx_friend.setChecked(false);
        isWXFriendPay = false;
    }

    private void initListener() {
        mRlWechat.setOnClickListener(this);
        mRlAlipay.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_view_confirm_pay_cancel:
                // -2 marks the dialog as cancelled for any code that reads DEFAULT_TYPE after
                // dismissal.
                DEFAULT_TYPE = -2;
                dismiss();
                break;
            case R.id.ll_wx_friend_pay:
                DEFAULT_TYPE = -1;
                mCbWechat.setChecked(false);
                mCbAlipay.setChecked(false);
                cb_wx_friend.setChecked(true);
                isWXFriendPay = true;
                break;
            case R.id.rl_view_confirm_pay_alipay:
                //支付宝
                mCbAlipay.setChecked(true);
                mCbWechat.setChecked(false);
                isWXFriendPay = false;
                cb_wx_friend.setChecked(false);
                DEFAULT_TYPE = 0;
                break;
            case R.id.rl_view_confirm_pay_wechat:
                //微信
                mCbAlipay.setChecked(false);
                mCbWechat.setChecked(true);
                cb_wx_friend.setChecked(false);
                isWXFriendPay = false;
                DEFAULT_TYPE = 1;
                break;
            case R.id.tv_view_confirm_pay_recharge:
                // Made unclickable before dispatch so repeated taps cannot start a second payment;
                // nothing in this class makes it clickable again.
                tv_pay.setClickable(false);
                //去支付
                if (isBuySub) {
                    paySub(isWXFriendPay, eid);
                    return;
                }
                // Dispatch: 0 goes to repayPay or goAliPay, 1 to repayPay or goWXPay, and -1 acts
                // only when isRePay is set. For example, DEFAULT_TYPE 1 with isRePay false calls
                // goWXPay.
                if (DEFAULT_TYPE == 0) {
                    //支付宝
                    if (isRePay) {
                        repayPay();
                    } else {
                        goAliPay();
                    }
                } else if (DEFAULT_TYPE == 1) {
                    if (isRePay) {
                        repayPay();
                    } else {
                        goWXPay();
                    }

                } else if (DEFAULT_TYPE == -1) {
                    if (isRePay) {
                        repayPay();
                    }

                }
                break;
            default:
                break;
        }
    }


    /**
     * Reads everything from repayBean's RedirectPayInfo. The friend choice opens the friend-pay
     * screen with title, amount and others-paying URL; Alipay receives the amount in decimal yuan;
     * WeChat receives it in integer fen.
     */
    private void repayPay() {
        if (repayBean != null) {
            RepayBean.DataBean.RedirectPayInfoBean redirectPayInfoBean = repayBean.getData().getRedirectPayInfo();
            if (DEFAULT_TYPE == -1) {
                WXFriendActivity.actionWXFriendActivity(mContext, repayBean.getData().getOrderTitle(), String.valueOf(redirectPayInfoBean.getPayAmount()), repayBean.getData().getOthersPayingUrl(), 2);
                dismiss();
            } else if (DEFAULT_TYPE == 0) {
                //去校验支付宝的支付
                String sign = "";
                String notify_url = redirectPayInfoBean.getNotifyUrl();
                //服务器异步通知页面路径
                String orderNO = redirectPayInfoBean.getOrderKey();
                String subject = redirectPayInfoBean.getTitle();
                //商品名称、订单名称 必填
                String body = redirectPayInfoBean.getDesc();
                //商品描述 非必填
                String price = redirectPayInfoBean.getPayAmount() + "";
                AliPayUtil aliPayUtil = new AliPayUtil(mHandler, mContext);
                // No dismiss here: mHandler dismisses the dialog once the Alipay result message
                // arrives.
                aliPayUtil.payByAli(price, body, subject, notify_url, sign, orderNO);
            } else if (DEFAULT_TYPE == 1) {

                // Yuan are converted to fen with rounding to absorb floating-point error. For
                // example, 19.99 * 100.0 is 1998.9999999999998, which rounds to 1999.
                int fee = (int) Math.round(redirectPayInfoBean.getPayAmount() * 100.0);
                String price = fee + "";//金额(分)
                String wxNotifyUrl = redirectPayInfoBean.getNotifyUrl();
                String orderId = redirectPayInfoBean.getOrderKey();
                String desc = redirectPayInfoBean.getDesc();
                String cnIP = WXpayUtils.getIP(mContext);
                // The context must be an AppCompatActivity, or this cast throws
                // ClassCastException.
                WXpayUtils.WXPay((AppCompatActivity) mContext, desc, orderId, price, cnIP, wxNotifyUrl);
                dismiss();
            }
        }
    }


    /**
     * Follows the same three branches as repayPay, with payment info taken from baySubBean; the
     * branch is chosen by DEFAULT_TYPE.
     */
    private void paySub(Boolean isWXFriendPay, String eid) {
        if (baySubBean != null) {
            BaySubBean.DataBean.RedirectPayInfoBean redirectPayInfoBean = baySubBean.getData().getRedirectPayInfo();
            if (DEFAULT_TYPE == -1) {
                WXFriendActivity.actionWXFriendActivity(mContext, repayBean.getData().getOrderTitle(), String.valueOf(redirectPayInfoBean.getPayAmount()), repayBean.getData().getOthersPayingUrl(), 2);
                dismiss();
            } else if (DEFAULT_TYPE == 0) {
                //去校验支付宝的支付
                String sign = "";
                String notify_url = redirectPayInfoBean.getNotifyUrl();
                //服务器异步通知页面路径
                String orderNO = redirectPayInfoBean.getOrderKey();
                String subject = redirectPayInfoBean.getTitle();
                //商品名称、订单名称 必填
                String body = redirectPayInfoBean.getDesc();
                //商品描述 非必填
                String price = redirectPayInfoBean.getPayAmount() + "";
                AliPayUtil aliPayUtil = new AliPayUtil(mHandler, mContext);
                aliPayUtil.payByAli(price, body, subject, notify_url, sign, orderNO);
            } else if (DEFAULT_TYPE == 1) {

                // Same rounding as in repayPay: 19.99 becomes 1999 fen.
                int fee = (int) Math.round(redirectPayInfoBean.getPayAmount() * 100.0);
                String price = fee + "";//金额(分)
                String wxNotifyUrl = redirectPayInfoBean.getNotifyUrl();
                String orderId = redirectPayInfoBean.getOrderKey();
                String desc = redirectPayInfoBean.getDesc();
                String cnIP = WXpayUtils.getIP(mContext);
                WXpayUtils.WXPay((AppCompatActivity) mContext, desc, orderId, price, cnIP, wxNotifyUrl);
                dismiss();
            }
        }
    }


    /**
     * Runs for pd or createBillBean. The constructors set at most one of them, so at most one
     * WeChat request is made per call.
     */
    private void goWXPay() {

        if (pd != null) {
            PersonPaybean.DataBean.RedirectPayInfoBean redirectPayInfoBean = pd.getRedirectPayInfo();

            // The order key is stored in SharedPreferences before WeChat is launched, so it stays
            // available after control leaves this screen.
            SPUtil.setParam(mContext, "wechat_xzkj_orderId", redirectPayInfoBean.getOrderKey());
            String title = "示例应用";
            int fee = (int) Math.round(redirectPayInfoBean.getPayAmount() * 100.0);
            String price = fee + "";//金额(分)
            String wxNotifyUrl = redirectPayInfoBean.getNotifyUrl();
            String orderId = redirectPayInfoBean.getOrderKey();
            // The title falls back from desc to title to the literal default. For example, an
            // empty desc and a title "X" give "X".
            if (!TextUtils.isEmpty(redirectPayInfoBean.getDesc())) {
                title = redirectPayInfoBean.getDesc();
            } else if (!TextUtils.isEmpty(redirectPayInfoBean.getTitle())) {
                title = redirectPayInfoBean.getTitle();
            }
            String cnIP = WXpayUtils.getIP(mContext);
            // The context must be an AppCompatActivity for this cast.
            WXpayUtils.WXPay((AppCompatActivity) mContext, title, orderId, price, cnIP, wxNotifyUrl);
            dismiss();
        }


        // Bill path: the amount, notify URL, order key and title are read directly from
        // createBillBean.Data.
        if (createBillBean != null) {
            int fee = (int) (createBillBean.Data.PayAmount * 100.0);
            String price = fee + "";//金额(分)
            String wxNotifyUrl = createBillBean.Data.NotifyUrl;
            String orderId = createBillBean.Data.OrderKey;
            String title = createBillBean.Data.Title;
            String cnIP = WXpayUtils.getIP(mContext);
            WXpayUtils.WXPay((AppCompatActivity) mContext, title, orderId, price, cnIP, wxNotifyUrl);
            dismiss();
        }
    }


    /**
     * Alipay receives the amount as decimal yuan text, e.g. 12.5 becomes "12.5". The dialog is
     * dismissed right away, but mHandler belongs to this object and still handles the result
     * afterwards.
     */
    private void goAliPay() {


        if (pd != null) {
            PersonPaybean.DataBean.RedirectPayInfoBean redirectPayInfoBean = pd.getRedirectPayInfo();
            //去校验支付宝的支付
            String sign = "";
            String notify_url = redirectPayInfoBean.getNotifyUrl();

            //服务器异步通知页面路径
            String orderNO = redirectPayInfoBean.getOrderKey();
            String subject = redirectPayInfoBean.getTitle();
            //商品名称、订单名称 必填
            String body = redirectPayInfoBean.getDesc();
            //商品描述 非必填
            String price = redirectPayInfoBean.getPayAmount() + "";
            // AliPayUtil reports back through mHandler, which expects what == 1 with a Map<String,
            // String> in obj.
            AliPayUtil aliPayUtil = new AliPayUtil(mHandler, mContext);
            aliPayUtil.payByAli(price, body, subject, notify_url, sign, orderNO);
            dismiss();
        }


        // Bill path: same call as above, with every field read directly from createBillBean.Data.
        if (createBillBean != null) {
            //去校验支付宝的支付
            String sign = "";
            String notify_url = createBillBean.Data.NotifyUrl;

            //服务器异步通知页面路径
            String orderNO = createBillBean.Data.OrderKey;
            String subject = createBillBean.Data.Title;
            //商品名称、订单名称 必填
            String body = createBillBean.Data.Desc;
            //商品描述 非必填
            String price = createBillBean.Data.PayAmount + "";
            AliPayUtil aliPayUtil = new AliPayUtil(mHandler, mContext);
            aliPayUtil.payByAli(price, body, subject, notify_url, sign, orderNO);
            dismiss();
        }
    }


    /**
     * Created when the dialog object is constructed, so it is bound to the constructing thread's
     * Looper; every result is handled on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PersonPaybean.DataBean pd = null;
            if (NewConfirmPayDialog.this.pd != null) {
                pd = NewConfirmPayDialog.this.pd;
                pd.getOrderId();
            }

            // Only what == 1 is handled; any other message is ignored and leaves the dialog as it
            // is.
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();// 同步返回需要验证的信息
                    String resultMsg = payResult.getMemo();
                    // "9000" is the only status treated as success. Any other status, including
                    // null (TextUtils.equals accepts null), takes the failure branch.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast(mContext, "支付成功");
                        //发送广播 刷新订单数据
                        Intent intentRefresh = new Intent("com.rallevel.pettybourgeois.refresh.order");
                        mContext.sendBroadcast(intentRefresh);
                        if (onPayListener != null) {
                            onPayListener.onPay(true, "支付成功");
                        }
                        // Sub-account purchases end here, leaving the global pay flags and routing
                        // untouched.
                        if(isBuySub)
                            dismiss();
                        else {
                            // isWeChatPay is set so that the Alipay success can pass paySuccess's
                            // guard and reuse its routing by pay-type string.
                            Constant.isWeChatPay = true;
                            Constant.isAliPay = true;
                            dismiss();
                            paySuccess();
                        }
                    } else {
                        ToastUtil.showToast(mContext, "支付失败");
                        // Clearing the flag keeps a later paySuccess call from routing after a
                        // failed payment.
                        Constant.isWeChatPay = false;
                        dismiss();
                        if (mBuyType == BUY_INQUIRY
                                || mBuyType == BUY_INQUIRY_SHEET
                                || mBuyType == BUY_ORDER
                                || mBuyType == BUY_FORECAST
                                || mBuyType == BUY_FIRST_ASSESS_REPORT) {
                            MyOrderActivity.actionStart(mContext);
                        }
                    }
                    break;
            }
        }
    };


    /**
     * A back press records -2 before the default handling; with setCancelable(false), the dialog
     * itself stays open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DEFAULT_TYPE = -2;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Does nothing unless Constant.isWeChatPay is true, and clears that flag first so a repeated
     * call cannot navigate twice. The order id comes from Constant.wc_kg_return_orderId, and the
     * route is chosen by the global pay-type string.
     */
    public void paySuccess() {
        String orderId = Constant.wc_kg_return_orderId;

        if (Constant.isWeChatPay) {
            Constant.isWeChatPay = false;
            switch (Constant.WhchatPayType.WECHAT_PAY_TYPE) {
                case "wechat_person_pay_pgbg_pay_now":
                    // Fetches the result for the order using the request with headers and parses
                    // it with Gson into AssessResultBean, then opens the assessment result screen.
                    mOkGoUtils.sendGetRequestUseHead("http://www.app.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + orderId, new MyOkGoCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            AssessResultBean resultBean = GsonUtil.parseBeanWithGson(response.body(), AssessResultBean.class);
                            // Without city data, the bean's numeric CityId is used as text, e.g.
                            // 12 gives "12".
                            String cityCode = mEvsCityDataBean == null ? "" + resultBean.CityId : mEvsCityDataBean.CityCode;
                            //测评结果
                            AssessResultActivity.actionStart(mContext, resultBean, mPropertyDetailBean, cityCode);
                        }
                    });
                    break;
                case "wechat_person_pay_kg_pay_now"://快评
                    mOkGoUtils.sendGetRequestUseHead("http://www.app.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + orderId, new MyOkGoCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                            // A 401 status ends the session: all activities are finished and the
                            // login screen is opened.
                            if (401 == response.code()) {
                                ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                                ActivityController.finishAll();
                                LoginActivity.actionStart(mContext);
                            } else {
                                QuickAssessResultBean bean = GsonUtil.parseBeanWithGson(response.body(), QuickAssessResultBean.class);
                                // The result screen needs the parsed bean and both beans from
                                // setAssessData; if any is null, no screen opens.
                                if (bean == null || mPropertyDetailBean == null || mEvsCityDataBean == null) {
                                    return;
                                }

                                QuickAssessResultActivity.actionStart(mContext, bean, mPropertyDetailBean,
                                        mEvsCityDataBean.CityCode, mEvsCityDataBean.CityName);
                            }
                        }
                    });
                    break;
                case "wechat_person_pay_rgyj_pay_now":
                    // These two routes open their screens directly with the order id and make no
                    // network request.
                    AssessResultActivity.actionStart(mContext, orderId);
                    break;
                case "wechat_person_pay_rgyj_pay_now_2":
                    QuickAssessDetailActivity.actionStart(mContext, orderId);
                    break;
                case "wechat_company_pay_kuai_di":
                    // The context must be a CreateBillActivity; finishing it closes the bill
                    // screen after payment.
                    CreateBillActivity createBillActivity = (CreateBillActivity) mContext;
                    createBillActivity.finish();
                    break;
                default:
                    // Repay dialogs stop here. Other unknown pay types clear the global string and
                    // flag, then open the order list.
                    if (!isRePay) {
                        Constant.WhchatPayType.WECHAT_PAY_TYPE = "";
                        Constant.isWeChatPay = false;
                        MyOrderActivity.actionStart(mContext);
                    }
                    break;
            }

        }

    }


    /**
     * Must be called before payment succeeds, or the assessment routes in paySuccess lack property
     * and city data.
     */
    public void setAssessData(EvsCustomCityBean.EvsCityDataBean evsCityDataBean, AssessPropertyDetailBean propertyDetailBean) {
        mEvsCityDataBean = evsCityDataBean;
        mPropertyDetailBean = propertyDetailBean;
    }
}
