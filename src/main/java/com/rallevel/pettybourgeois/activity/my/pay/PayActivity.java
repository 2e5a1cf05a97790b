/*
 * Drives the checkout screen for one order. It loads the order's cart totals from the payment
 * server and lets the user pay from the company account ("QY") or the personal account ("GR"). The
 * payable amount can be lowered by a coupon, by personal bean deduction, by redemption counts, or
 * handed to a friend-pays link. initData reads the launching intent and the cached profile, then
 * getPayInfo and isCanPayInfo fill in the amounts; goToPay sends the order to the redemption
 * endpoint or to companyCheckOut/personCheckOut, whose result codes lead to a password popup, a
 * redirect-pay dialog, a recharge prompt or paySuccess. The fields mPayType, isWXDF, orderTotle,
 * couponCode and isUseChangeTimes are shared by click handlers, text watchers and network
 * callbacks, so the displayed totals reflect whichever callback ran last. Static flags in Constant
 * carry results back from the payment and share screens, and onResume consumes them to decide
 * where to go next.
 */
package com.rallevel.pettybourgeois.activity.my.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.assess.AssessListActivity;
import com.rallevel.pettybourgeois.activity.assess.normal.AssessResultActivity;
import com.rallevel.pettybourgeois.activity.assess.quick.QuickAssessDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.quick.QuickAssessResultActivity;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.activity.my.coupon.DiscountCouponActivity;
import com.rallevel.pettybourgeois.activity.my.order.PreferentialRechargeActivity;
import com.rallevel.pettybourgeois.activity.user.ForgetAndChangePWDActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.AssessPropertyDetailBean;
import com.rallevel.pettybourgeois.bean.AssessResultBean;
import com.rallevel.pettybourgeois.bean.BeanPayBean;
import com.rallevel.pettybourgeois.bean.CompanyWalletBean;
import com.rallevel.pettybourgeois.bean.EvsCustomCityBean;
import com.rallevel.pettybourgeois.bean.PayBean;
import com.rallevel.pettybourgeois.bean.PayBeanbean;
import com.rallevel.pettybourgeois.bean.PersonEnterpriseInfoBean;
import com.rallevel.pettybourgeois.bean.PersonPaybean;
import com.rallevel.pettybourgeois.bean.QuickAssessResultBean;
import com.rallevel.pettybourgeois.bean.UserCouponBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.bean.WalletBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.LogUtils;
import com.rallevel.pettybourgeois.util.PaySuccessUtils;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ShareUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.rallevel.pettybourgeois.view.NewConfirmPayDialog;
import com.rallevel.pettybourgeois.view.PopEnterPassword;

import java.util.List;

/**
 * Function: 支付界面
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Values stored in isWho. getUserType picks ISCOMPANY for an account of type 2 that has an
     * enterprise user id, and ISSUB for type 2 without one. The launch intent can also supply the
     * value; its default is -1, which matches neither constant, so every company-specific branch
     * that tests isWho is skipped in that case.
     */
    public static final int ISCOMPANY = 0x1;
    public static final int ISSUB = 0x2;
    /**
     * Static, so a single instance is shared by every PayActivity in the process. It is replaced
     * each time the seven-argument actionActivity starts the screen; the other launchers leave
     * whatever instance was stored before.
     */
    private static PaySuccessUtils paySuccessUtils;
    private ScrollView sl;
    private RelativeLayout rl_bean_dk;
    private TextView tv_text_hint;/*提示*/
    private LinearLayout ll_confirm_pay_tip;
    private CheckBox cb_company;
    private CheckBox cb_person;
    private LinearLayout ll_bean_pay;
    /**
     * Loading indicator that is built anew on every getPayInfo call and dismissed when the cart
     * response arrives.
     */
    private LoadingDailog mDialog;
    private TextView tv_title;
    private ImageView iv_back;
    private TextView tv_address;
    private TextView tv_money_number;
    private TextView tv_show_coupon_info;/*显示优惠券*/
    private TextView tv_dk_price;
    private LinearLayout ll_coupon;
    private EditText et_bean_num;
    private CheckBox cb_wechat;
    private TextView tv_order_price;
    private TextView tv_coupon_price;/*展示优惠价格*/
    private TextView tv_bean_price;
    private TextView tv_totle_money_num;
    private Button btn_cz;
    private Button btn_fk;
    private TextView tv_top_paytype;
    private TextView tv_bean_num;
    private TextView tv_top_show_money;
    private NewConfirmPayDialog confirmPayDialog;
    /**
     * Profile parsed from the cached "userInfo" preference. initData, companyPay and companyCanPay
     * refresh it, and the enterprise wallet and sub-account quota requests take UserId and
     * AccountType from it.
     */
    private UserInfoBean mUserInfoBean;
    private RelativeLayout rl_show_conpou;
    private RelativeLayout rl_show_bean;
    private LinearLayout ll_choose_type;

    /*渠道来源*/
    private int mPageFromType;
    /*购买类型*/
    private int mBuyType;
    private Context comeFromContext;
    private QuickAssessResultBean mQuickAssessResultBean;
    private AssessResultBean mAssessResultBean;
    /**
     * Filled from the intent only when the page source is 1 or 2. paySuccess and onResume hand its
     * city code and city name to the assessment result screens after payment.
     */
    private EvsCustomCityBean.EvsCityDataBean mEvsCityDataBean;
    private AssessPropertyDetailBean mPropertyDetailBean;
    /**
     * Order id taken from the "orderId" extra. Every cart, coupon, redemption and checkout URL is
     * built from it, and the pending re-payment response replaces it with the cart eid reported by
     * the server.
     */
    private String eid;

    /**
     * Companion views for the order, coupon, deduction and total amounts; each is made visible
     * together with the amount it belongs to and hidden again when that amount no longer applies.
     */
    private TextView tv_order_price_fh;
    private TextView tv_coupon_price_fh;
    private TextView tv_deduction_price_fh;
    private TextView tv_totle_price_fh;

    /**
     * Sent as the IsOthersPaying query flag in both checkout requests. Switching account clears
     * it, and the listeners in initListener keep it equal to cb_wechat and force it off whenever
     * the payable total is zero.
     */
    private boolean isWXDF = false;/*微信好友代付--默认不选中*/

    /**
     * getIntentData overwrites this with the "isWho" extra after getUserType has run in initData,
     * so the launcher's value takes precedence until getUserType runs again from the recharge
     * button or companyPay.
     */
    private int isWho;/*用来判断订单属于谁,1:主账号;2:子账号*/

    /**
     * Binds the layout views and wires every clickable one to onClick. getIntentData writes into
     * tv_text_hint, tv_top_paytype, ll_confirm_pay_tip and other views found here, so these
     * lookups have to happen before initData runs.
     */
    @Override
    public void initView() {
        super.initView();
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_title_back);
        tv_money_number = (TextView) findViewById(R.id.tv_money_number);
        tv_title.setText("支付");
        // Loads the headline amount's font from the bundled assets.
        tv_money_number.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/DINMitAlt.ttf"));
        iv_back.setOnClickListener(this);
        setWhiteStatusBarDarkFontTrue();

        tv_top_show_money = (TextView) findViewById(R.id.tv_money_number);
        tv_address = (TextView) findViewById(R.id.tv_address);
        cb_company = (CheckBox) findViewById(R.id.cb_view_confirm_pay_company);
        cb_person = (CheckBox) findViewById(R.id.cb_view_confirm_pay_person);
        ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
        et_bean_num = (EditText) findViewById(R.id.et_bean_num);
        cb_wechat = (CheckBox) findViewById(R.id.cb_view_confirm_pay_wechat);
        tv_order_price = (TextView) findViewById(R.id.tv_order_price);
        tv_coupon_price = (TextView) findViewById(R.id.tv_coupon_price);
        tv_bean_price = (TextView) findViewById(R.id.tv_deduction_price);
        tv_totle_money_num = (TextView) findViewById(R.id.tv_totle_money_num);
        ll_bean_pay = (LinearLayout) findViewById(R.id.ll_bean_pay);
        btn_cz = (Button) findViewById(R.id.btn_sub_account_bug);
        btn_fk = (Button) findViewById(R.id.btn_sub_account_add);
        tv_bean_num = (TextView) findViewById(R.id.tv_bean_num);
        tv_show_coupon_info = (TextView) findViewById(R.id.tv_show_coupon_info);
        ll_choose_type = (LinearLayout) findViewById(R.id.ll_choose_type);
        tv_text_hint = (TextView) findViewById(R.id.tv_text_hint);
        rl_bean_dk = (RelativeLayout) findViewById(R.id.rl_bean_dk);
        rl_show_bean = (RelativeLayout) findViewById(R.id.rl_bean_dk);
        sl = (ScrollView) findViewById(R.id.sl);
        ll_confirm_pay_tip = (LinearLayout) findViewById(R.id.ll_confirm_pay_tip);
        rl_show_conpou = (RelativeLayout) findViewById(R.id.rl_show_conpou);
        tv_top_paytype = (TextView) findViewById(R.id.tv_top_paytype);
        tv_order_price_fh = (TextView) findViewById(R.id.tv_order_price_fh);
        tv_coupon_price_fh = (TextView) findViewById(R.id.tv_coupon_price_fh);
        tv_deduction_price_fh = (TextView) findViewById(R.id.tv_deduction_price_fh);
        tv_totle_price_fh = (TextView) findViewById(R.id.tv_totle_price_fh);


        tvChangeTimesNumComp = (TextView) findViewById(R.id.tvChangeTimesNumComp);
        tvChangeTimesNumPer = (TextView) findViewById(R.id.tvChangeTimesNumPer);
        llChangeTimesComp = (LinearLayout) findViewById(R.id.llChangeTimesComp);
        llChangeTimesPer = (LinearLayout) findViewById(R.id.llChangeTimesPer);

        // Redemption-count rows start hidden; isCanPayInfo shows the one matching the account kind
        // only when the cart reports remaining grants.
        llChangeTimesPer.setVisibility(View.GONE);
        llChangeTimesComp.setVisibility(View.GONE);
        cb_company.setOnClickListener(this);
        cb_person.setOnClickListener(this);
        // Account choice stays locked until a cart response enables both boxes, so the user cannot
        // switch account before there is a cart for the server to re-price.
        cb_company.setEnabled(false);
        cb_person.setEnabled(false);
        cb_wechat.setOnClickListener(this);
        ll_coupon.setOnClickListener(this);
        btn_cz.setOnClickListener(this);
        btn_fk.setOnClickListener(this);
        llChangeTimesComp.setOnClickListener(this);
        llChangeTimesPer.setOnClickListener(this);

    }

    /**
     * Order matters: getIntentData runs before getPayInfo because it sets eid and isPendingOrder,
     * and it overwrites the isWho computed by getUserType just before it. The cached DefaultPay
     * then preselects the account: 0 checks personal and shows the bean row, 1 checks company and
     * hides bean and coupon rows, and any other value keeps the field default "QY" without
     * checking a box. Missing user info falls back to company.
     */
    @Override
    public void initData() {
        super.initData();
        getUserType();
        getIntentData();
        getWalletBean();/*获取wallet数据*/
        String userInfo = (String) SPUtil.getParam(this, "userInfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            /*用户资料*/
            mUserInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
            /*支付个人*/
            if (mUserInfoBean.DefaultPay == 0) {
                cb_person.setChecked(true);
                cb_company.setChecked(false);
                isWXDF = false;
                cb_wechat.setChecked(false);
                mPayType = "GR";
                btn_fk.setEnabled(true);
                // Bean deduction is offered only when paying from the personal account.
                ll_bean_pay.setVisibility(View.VISIBLE);
            } else if (mUserInfoBean.DefaultPay == 1) {/*支付企业*/
                mPayType = "QY";
                cb_company.setChecked(true);
                ll_bean_pay.setVisibility(View.GONE);
                // Company payment hides the bean deduction rows and the coupon summary;
                // isCanPayInfo shows the coupon rows again if the server reports a discount.
                rl_bean_dk.setVisibility(View.GONE);
                rl_show_conpou.setVisibility(View.GONE);
            }
        } else {
            /*支付企业*/
            mPayType = "QY";
            cb_company.setChecked(true);
            ll_bean_pay.setVisibility(View.GONE);
            rl_bean_dk.setVisibility(View.GONE);
            rl_show_conpou.setVisibility(View.GONE);
        }
        // Called last so eid and the chosen mPayType are in place for the cart request and for the
        // isCanPayInfo call that follows it.
        getPayInfo();
    }

    /**
     * Loads the cart for eid and fills the amount views. Pending orders (the "isgonopay" extra)
     * use the re-payment endpoint, hide the account choice and adopt the eid from the server;
     * normal orders use the cart endpoint and then call isCanPayInfo so the server prices the cart
     * for mPayType.
     */
    private void getPayInfo() {
        mDialog = new LoadingDailog.Builder(mContext)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        mDialog.show();
        // Without an order id there is no cart to load, so no request is sent.
        if (TextUtils.isEmpty(eid)) return;
        if (isPendingOrder) {
            mOkGoUtils.sendGetRequestUseHead(String.format("http://api.pay.example:30006/api/v1/ShoppingCart/PendingOrderRePayment/%s", eid), new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    UserCouponBean userCouponBean = GsonUtil.parseBeanWithGson(response.body(), UserCouponBean.class);
                    mDialog.dismiss();
                    if (userCouponBean.isSuccess()) {
                        // The cart amount goes through format2FloatNumber, back to a Double and
                        // through format2FloatNumber again; the resulting text fills both the
                        // headline and the order-price row.
                        String bean = PriceUtil.format2FloatNumber(Double.valueOf(PriceUtil.format2FloatNumber(userCouponBean.getData().getShoppingCartModel().getAmount())));
                        btn_fk.setEnabled(true);
                        tv_money_number.setText(bean);
                        tv_order_price.setText(bean);
                        UserCouponBean.DataBean.OrderTotalsModelBean orderTotalsModel = userCouponBean.getData().getOrderTotalsModel();
                        String orderTotal = orderTotalsModel.getOrderTotal();
                        // Thousands separators are removed so Double.valueOf can parse the total,
                        // e.g. "1,280.00" becomes "1280.00".
                        if (orderTotal.contains(",")) {
                            orderTotal = orderTotal.replaceAll(",", "");
                        }
                        tv_totle_money_num.setText(orderTotal);
                        tv_totle_money_num.setTextColor(ActivityCompat.getColor(mContext, R.color.colorImportant));
                        // orderTotle is the base the bean-deduction watcher subtracts from, so it
                        // must hold the server total before any bean input is applied.
                        orderTotle = Double.valueOf(orderTotal);
                        // Property line joins the full name from the cart's shopping info with the
                        // building area in square metres.
                        tv_address.setText("物业信息 : " + userCouponBean.getData().getShoppingCartModel().getShoppingInfo().getFullName()
                                + " (" + userCouponBean.getData().getShoppingCartModel().getShoppingInfo().getBuildArea() + "㎡)");
                        // Both account boxes become usable only once a cart has loaded.
                        cb_company.setEnabled(true);
                        cb_person.setEnabled(true);
                        List<UserCouponBean.DataBean.ShoppingCartModelBean.AllowedDiscountsBean> allowedDiscounts = userCouponBean.getData().getShoppingCartModel().getAllowedDiscounts();
                        // An empty or missing allowed-discount list shows the no-coupon text;
                        // otherwise the label is blanked until a coupon is picked or isCanPayInfo
                        // finds the applied one.
                        if (null == allowedDiscounts || allowedDiscounts.size() == 0) {
                            tv_show_coupon_info.setVisibility(View.VISIBLE);
                            tv_show_coupon_info.setText("暂无可用");
                        } else {
                            tv_show_coupon_info.setText("");
                        }
                        // tv_dk_price is bound only when page source and buy type are both 6, so
                        // it may still be null when this runs.
                        if (null != tv_dk_price) {
                            tv_dk_price.setVisibility(View.GONE);
                        }
                        tv_order_price_fh.setVisibility(View.VISIBLE);
                        tv_totle_price_fh.setVisibility(View.VISIBLE);
                        btn_fk.setEnabled(true);
                        // Pending re-payment hides the account choice and skips isCanPayInfo, so
                        // mPayType stays as initData set it when checkout is sent.
                        ll_choose_type.setVisibility(View.GONE);
                        // Later coupon and checkout URLs use the eid reported by the re-payment
                        // response instead of the launch extra.
                        eid = userCouponBean.getData().getShoppingCartModel().getEid();
                    }
                }
            });
        } else {
            String url = "http://api.pay.example:30006/api/v1/ShoppingCart/Cart/" + eid + "/true";
            mOkGoUtils.sendGetRequestUseHead(url, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    // Same parsing as the pending branch, except that the account choice stays
                    // visible and eid is not replaced.
                    UserCouponBean userCouponBean = GsonUtil.parseBeanWithGson(response.body(), UserCouponBean.class);
                    mDialog.dismiss();
                    if (userCouponBean.isSuccess()) {
                        String bean = PriceUtil.format2FloatNumber(Double.valueOf(PriceUtil.format2FloatNumber(userCouponBean.getData().getShoppingCartModel().getAmount())));
                        btn_fk.setEnabled(true);
                        tv_money_number.setText(bean);
                        tv_order_price.setText(bean);
                        UserCouponBean.DataBean.OrderTotalsModelBean orderTotalsModel = userCouponBean.getData().getOrderTotalsModel();
                        String orderTotal = orderTotalsModel.getOrderTotal();
                        if (orderTotal.contains(",")) {
                            orderTotal = orderTotal.replaceAll(",", "");
                        }
                        tv_totle_money_num.setText(orderTotal);
                        tv_totle_money_num.setTextColor(ActivityCompat.getColor(mContext, R.color.colorImportant));
                        orderTotle = Double.valueOf(orderTotal);
                        tv_address.setText("物业信息 : " + userCouponBean.getData().getShoppingCartModel().getShoppingInfo().getFullName()
                                + " (" + userCouponBean.getData().getShoppingCartModel().getShoppingInfo().getBuildArea() + "㎡)");
                        cb_company.setEnabled(true);
                        cb_person.setEnabled(true);

                        List<UserCouponBean.DataBean.ShoppingCartModelBean.AllowedDiscountsBean> allowedDiscounts = userCouponBean.getData().getShoppingCartModel().getAllowedDiscounts();
                        if (null == allowedDiscounts || allowedDiscounts.size() == 0) {
                            tv_show_coupon_info.setVisibility(View.VISIBLE);
                            tv_show_coupon_info.setText("暂无可用");
                        } else {
                            tv_show_coupon_info.setText("");
                        }
                        if (null != tv_dk_price) {
                            tv_dk_price.setVisibility(View.GONE);
                        }
                        tv_order_price_fh.setVisibility(View.VISIBLE);
                        tv_totle_price_fh.setVisibility(View.VISIBLE);
                        btn_fk.setEnabled(true);
                    }
                    // Runs even when isSuccess is false, so the server re-prices the cart for the
                    // account type chosen in initData after every cart callback.
                    isCanPayInfo();
                }
            });
        }
    }

    /**
     * Personal bean balance from the last GetAssets reply, 0 until it arrives. The bean watcher
     * caps input at this value, and the insufficient-balance dialogs in the personal flow display
     * it.
     */
    private double user_bean_num_sub;

    /**
     * Fetches the user's asset totals once at start-up; unlike getWallet, it updates this screen's
     * balance field and label instead of caching the raw reply.
     */
    private void getWalletBean() {
        mOkGoUtils.sendGetRequestUseHead("http://api.pay.example:30006/api/Account/GetAssets", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                WalletBean walletBean = GsonUtil.parseBeanWithGson(response.body(), WalletBean.class);
                if (walletBean != null) {
                    user_bean_num_sub = walletBean.TotalBean;
                    // The label shows only the integer part through the int cast, e.g. a balance
                    // of 123.8 reads 123, while user_bean_num_sub keeps the fraction.
                    tv_bean_num.setText("估豆抵扣(余额 :" + (int) walletBean.TotalBean + ")");
                }
            }
        });
    }

    /**
     * True while redemption counts are to pay the order. The two change-times rows toggle it,
     * isCanPayInfo sets it from GrantQuantity, and goToPay then takes the grant-quantity endpoint
     * instead of the account checkout.
     */
    private boolean isUseChangeTimes = false;

    /**
     * Routes every click registered in initView. Account switches re-price the cart through
     * isCanPayInfo, the pay button goes through goToPay, and the change-times rows hand over to
     * isSelectChangeTime.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // Recharge opens PreferentialRechargeActivity in mode 1 for sub-accounts. For main
            // accounts it first re-reads the user type, then uses mode 4 when paying by company
            // and mode 1 when paying personally. Any other isWho, such as the -1 default, opens
            // nothing.
            case R.id.btn_sub_account_bug:/*充值*/
                if (isWho == ISSUB) {
                    PreferentialRechargeActivity.actionStart(mContext, 1);
                } else if (isWho == ISCOMPANY) {
                    getUserType();
                    if (TextUtils.equals(mPayType, "QY")) {
                        if (isWho == ISCOMPANY) {
                            PreferentialRechargeActivity.actionStart(mContext, 4);
                        } else if (isWho == ISSUB) {
                            PreferentialRechargeActivity.actionStart(mContext, 1);
                        }
                    } else {
                        PreferentialRechargeActivity.actionStart(mContext, 1);
                    }
                }
                break;
            case R.id.btn_sub_account_add:/*付款*/
                // mPayType is empty once the user unchecks the selected account box, so payment is
                // refused until one is picked again.
                if (TextUtils.isEmpty(mPayType)) {
                    ToastUtil.showToast(mContext, "请选择支付账号");
                    return;
                }
                goToPay();/*请求支付*/
                break;
            // Company and personal boxes act as a pair: clicking one unchecks the other and clears
            // friend pay. Only a newly checked box re-prices the cart through isCanPayInfo;
            // unchecking just empties mPayType.
            case R.id.cb_view_confirm_pay_company:/*企业支付*/
                cb_person.setChecked(false);
                isWXDF = false;
                cb_wechat.setChecked(false);
                if (cb_company.isChecked()) {
                    mPayType = "QY";
                    isCanPayInfo();
                } else {
                    mPayType = "";
                }
                // Clearing the bean field fires its watcher, which resets the payable total to
                // orderTotle. The bean rows are hidden afterwards because deduction belongs to the
                // personal account.
                et_bean_num.setText("");
                tv_bean_price.setText("0.00");
                if (ll_bean_pay.getVisibility() == View.VISIBLE) {
                    ll_bean_pay.setVisibility(View.GONE);
                }
                rl_bean_dk.setVisibility(View.GONE);
                break;
            case R.id.cb_view_confirm_pay_person:/*个人支付*/
                cb_company.setChecked(false);
                isWXDF = false;
                cb_wechat.setChecked(false);
                if (cb_person.isChecked()) {
                    mPayType = "GR";
                    isCanPayInfo();
                    // Personal payment enables the pay button right away rather than waiting for
                    // the re-priced cart.
                    btn_fk.setEnabled(true);
                } else {
                    mPayType = "";
                }
                ll_bean_pay.setVisibility(View.VISIBLE);
                break;
            // The friend-pay box only re-enables the pay button here; its checked state reaches
            // isWXDF through the listener in initListener.
            case R.id.cb_view_confirm_pay_wechat:
                btn_fk.setEnabled(true);
                break;
            // The current couponCode is handed to the picker so it can mark the applied coupon;
            // the choice comes back through onActivityResult under PayActivityToCoupon.
            case R.id.ll_coupon:
                Intent intent = new Intent(mContext, DiscountCouponActivity.class);
                intent.putExtra("isPay", true);
                intent.putExtra("couponcode", couponCode);
                startActivityForResult(intent, PayActivityToCoupon);
                break;
            case R.id.iv_title_back:
                finish();
                break;
            // Each change-times row toggles isUseChangeTimes and swaps its own background;
            // isSelectChangeTime then locks or unlocks coupon, bean and friend-pay input to match.
            case R.id.llChangeTimesComp:
                if (isUseChangeTimes) {
                    llChangeTimesComp.setBackground(getResources().getDrawable(R.mipmap.bg_no_selected_change_time));
                    isUseChangeTimes = false;
                } else {
                    llChangeTimesComp.setBackground(getResources().getDrawable(R.mipmap.bg_selected_change_times));
                    isUseChangeTimes = true;
                }
                isSelectChangeTime();
                break;
            case R.id.llChangeTimesPer:
                if (isUseChangeTimes) {
                    llChangeTimesPer.setBackground(getResources().getDrawable(R.mipmap.bg_no_selected_change_time));
                    isUseChangeTimes = false;
                } else {
                    llChangeTimesPer.setBackground(getResources().getDrawable(R.mipmap.bg_selected_change_times));
                    isUseChangeTimes = true;
                }
                isSelectChangeTime();
                break;
        }
    }

    //使用兑换次数
    private void isSelectChangeTime() {
        // While redemption counts are used, coupon selection, bean input and friend pay are
        // disabled and cleared; clearing the bean field fires its watcher, which resets the
        // payable total to orderTotle. Turning redemption off re-enables these controls and shows
        // the coupon rows, but does not restore earlier values.
        if (isUseChangeTimes) {
            ll_coupon.setClickable(false);
            et_bean_num.setEnabled(false);
            cb_wechat.setEnabled(false);
            cb_wechat.setClickable(false);
            et_bean_num.setText("");
            cb_wechat.setChecked(false);
            tv_show_coupon_info.setVisibility(View.GONE);
            rl_show_conpou.setVisibility(View.GONE);
        } else {
            ll_coupon.setClickable(true);
            et_bean_num.setEnabled(true);
            cb_wechat.setEnabled(true);
            cb_wechat.setClickable(true);
            tv_show_coupon_info.setVisibility(View.VISIBLE);
            rl_show_conpou.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 查看用户类型
     * */
    private void getUserType() {
        // Re-derives isWho from the cached profile: account type 2 with an enterprise user id
        // means main account, type 2 without one means sub-account. Account type 1, any other
        // type, or an absent profile leaves isWho unchanged.
        String userInfo2 = (String) SPUtil.getParam(mContext, "userInfo", "");
        UserInfoBean mUserInfoBean = GsonUtil.parseBeanWithGson(userInfo2
                , UserInfoBean.class);
        if (null != mUserInfoBean) {
            if (mUserInfoBean.AccountType == 2 && !TextUtils.isEmpty(mUserInfoBean.EnterpriseUserId)) {/*主账号*/
                this.isWho = ISCOMPANY;
            } else if (mUserInfoBean.AccountType == 2 && TextUtils.isEmpty(mUserInfoBean.EnterpriseUserId)) {/*子账号*/
                this.isWho = ISSUB;
            } else if (mUserInfoBean.AccountType == 1) {
                //普通用户

            }
        }
    }

    /**
     * Server order total after discounts and before bean deduction. getPayInfo, isCanPayInfo and
     * the personal coupon recalculation set it, and the bean watcher subtracts the deduction from
     * it.
     */
    private double orderTotle = 0;
    /**
     * Request code for the coupon picker, matched in onActivityResult.
     */
    private final int PayActivityToCoupon = 1;

    /*请求支付*/
    private void goToPay() {
        // Redemption payment bypasses the account checkout: the URL carries eid and "true" when
        // paying by company, "false" otherwise. On failure the screen opens the order list only
        // for page source 4, then closes and shows the server message or a default text.
        if (isUseChangeTimes) {
            mOkGoUtils.sendPostRequest("http://api.pay.example:30006/api/v1/CheckOut/GrantQuantityPay/" + eid + "/" + TextUtils.equals(mPayType, "QY"), null, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // A successful redemption is routed through paySuccess like any other payment.
                    PersonPaybean paybean = GsonUtil.parseBeanWithGson(response.body(), PersonPaybean.class);
                    if (paybean.isSuccess()) {
                        paySuccess(paybean);
                    } else {
                        if (mPageFromType == 4) {
                            MyOrderActivity.actionStart(mContext);
                        }
                        PayActivity.this.finish();
                        ToastUtil.showToast(PayActivity.this, TextUtils.isEmpty(paybean.getMsg()) ? "使用兑换次数支付失败，请选择其他方式支付" : paybean.getMsg());
                    }
                }
            });
        } else {
            // Without redemption, mPayType picks the checkout path; any value other than "QY" or
            // "GR" sends nothing.
            if (TextUtils.equals(mPayType, "QY")) {
                companyPay();
            } else if (TextUtils.equals(mPayType, "GR")) {
                personPay();
            }
        }
    }

    /**
     * Set from the "isBG" extra only when page source and buy type are both 6; companyPay then
     * re-reads the user type before checking out.
     */
    private boolean isUserBean = false;

    /*个人支付*/
    private void personPay() {
        // Takes the bean deduction from the displayed amount, treating "--" as zero, and truncates
        // it to a whole number for the URL, e.g. "12.60" becomes 12.
        String text = tv_bean_price.getText().toString().trim();
        if (TextUtils.equals(text, "--")) {
            text = "0";
        }
        double aDouble = Double.valueOf(text);
        int i = (int) aDouble;
        String s = String.valueOf(i);
        String url = "http://api.pay.example:30006/api/v1/ShoppingCart/ApplyBeanCoupon/" + eid + "/" + s + "/" + "true" + "?remark=";
        // ApplyBeanCoupon must be accepted before checkout. An empty message counts as acceptance
        // and continues to personCheckOut; any message is shown and leaves the screen through
        // payFail; an empty body does nothing.
        mOkGoUtils.sendPostRequest(url, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    PayBeanbean payBeanbean = GsonUtil.parseBeanWithGson(response.body(), PayBeanbean.class);
                    if ((TextUtils.isEmpty(payBeanbean.getMsg()))) {
                        personCheckOut(payBeanbean);
                    } else {
                        ToastUtil.showToast(PayActivity.this.mContext, TextUtils.isEmpty(payBeanbean.getMsg()) ? "支付失败" : payBeanbean.getMsg());
                        payFail();
                    }
                }
            }
        });
    }

    /*
     * 个人支付两
     * **/
    private void personCheckOut(final PayBeanbean payBeanbean) {
        // Personal checkout with payCode GE and the friend-pay flag. An existing order sends the
        // user to the assessment list when buy type is 1 and to the order list otherwise. Result
        // codes are handled next, then the data flags choose one step in fixed order: password
        // popup, redirect pay, direct success for code 1, friend-pay page.
        String url = "http://api.pay.example:30006/api/v1/CheckOut/Pay/" + eid + "?payCode=GE&IsOthersPaying=" + isWXDF;
        mOkGoUtils.sendPostRequest(url, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final PersonPaybean paybean = GsonUtil.parseBeanWithGson(response.body(), PersonPaybean.class);
                // data is read before the success test because both branches use it.
                final PersonPaybean.DataBean data = paybean.getData();
                if (paybean.isSuccess()) {

                    // An existing order ends handling here, before any result code is read.
                    if (paybean.getData().isExistOrder()) {
                        if (mBuyType != 1) {
                            MyOrderActivity.actionStart(mContext);
                            PayActivity.this.finish();
                        } else {
                            AssessListActivity.actionStart(mContext);
                            PayActivity.this.finish();
                        }
                        return;
                    }
                    // Code 1 needs nothing here and code 3 stops after its toast. Codes 2, 4 and 8
                    // show their toast or recharge dialog and still fall through to the routing
                    // checks below; the dialogs for 4 and 8 differ only in the recharge mode, 4
                    // versus 1.
                    switch (data.getResultCode()) {
                        case 1:
                            break;
                        case 2://密码错误
                            ToastUtil.showToast(mContext, "密码错误，请重新输入！");
                            break;
                        case 3://密码错误，请隔天再试！
                            ToastUtil.showToast(mContext, "密码错误，请隔天再试！");
                            return;
                        case 4://估豆余额不足
                            final DoubleButtonDialog doubleButtonDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
                            doubleButtonDialog.show();
                            doubleButtonDialog.setTitle("估豆余额不足");
                            doubleButtonDialog.setMsg("当前估豆余额 :" + user_bean_num_sub);
                            doubleButtonDialog.setSureMsg("立即充值");
                            doubleButtonDialog.setCancelMsg("取消");
                            doubleButtonDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                @Override
                                public void onCancel() {
                                    doubleButtonDialog.dismiss();
                                    payFail();
                                }

                                @Override
                                public void onSure() {
                                    doubleButtonDialog.dismiss();
                                    PreferentialRechargeActivity.actionStart(mContext, 4);
                                    PayActivity.this.finish();
                                }
                            });
                            break;
                        case 8://估豆余额不足
                            final DoubleButtonDialog doubleButtonDialog2 = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
                            doubleButtonDialog2.show();
                            doubleButtonDialog2.setTitle("估豆余额不足");
                            doubleButtonDialog2.setMsg("当前估豆余额 :" + user_bean_num_sub);
                            doubleButtonDialog2.setSureMsg("立即充值");
                            doubleButtonDialog2.setCancelMsg("取消");
                            doubleButtonDialog2.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                @Override
                                public void onCancel() {
                                    doubleButtonDialog2.dismiss();
                                    payFail();
                                }

                                @Override
                                public void onSure() {
                                    doubleButtonDialog2.dismiss();
                                    PreferentialRechargeActivity.actionStart(mContext, 1);
                                    PayActivity.this.finish();
                                }
                            });
                            break;
                    }
                    // Order of these checks matters: a reply asking for payment info opens the
                    // password popup even if other flags are set, and the friend-pay page is
                    // reached only when none of the earlier cases applies.
                    if (data.isIsRequestPaymentInfo()) {
                        /*弹出密码弹窗*/
                        personshowPayPwdDialog(paybean);
                    } else if (data.isIsRedirectPay()) {
                        /*支付宝*/
                        personPayredirectPay(paybean);
                    } else if (data.getResultCode() == 1 && !data.isIsRequestPaymentInfo() && !data.isIsRedirectPay()) {
                        paySuccess(paybean);
                    } else if (data.isIsOthersPaying()) {
                        //微信朋友代付
                        WXFriendActivity.actionWXFriendActivity(
                                PayActivity.this.mContext,
                                paybean.getData().getOrderTitle(),
                                String.valueOf(paybean.getData().getRedirectPayInfo().getPayAmount()),
                                paybean.getData().getOthersPayingUrl(),
                                1
                        );
                        // The friend-pay route shows the server message or a success text and
                        // closes the screen without waiting for the payment to complete.
                        ToastUtil.showToast(PayActivity.this.mContext,
                                TextUtils.isEmpty(paybean.getMsg()) ? "支付成功" : paybean.getMsg());
                        PayActivity.this.finish();
                    }
                } else {
                    // A failed reply without data can only show the server message; the screen
                    // stays open.
                    if (null == data) {
                        ToastUtil.showToast(PayActivity.this.mContext, paybean.getMsg());
                        return;
                    }
                    // Failure codes show the same toasts and dialogs as the success branch but
                    // never continue to a payment step; code 1 and unknown codes do nothing here.
                    switch (data.getResultCode()) {
                        case 2://密码错误
                            ToastUtil.showToast(mContext, "密码错误，请重新输入！");
                            break;
                        case 3://密码错误，请隔天再试！
                            ToastUtil.showToast(mContext, "密码错误，请隔天再试！");
                            break;
                        case 4://估豆余额不足
                            final DoubleButtonDialog doubleButtonDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
                            doubleButtonDialog.show();
                            doubleButtonDialog.setTitle("估豆余额不足");
                            doubleButtonDialog.setMsg("当前估豆余额 :" + user_bean_num_sub);
                            doubleButtonDialog.setSureMsg("立即充值");
                            doubleButtonDialog.setCancelMsg("取消");
                            doubleButtonDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                @Override
                                public void onCancel() {
                                    doubleButtonDialog.dismiss();
                                    PayActivity.this.payFail();
                                }

                                @Override
                                public void onSure() {
                                    doubleButtonDialog.dismiss();
                                    PreferentialRechargeActivity.actionStart(mContext, 4);
                                    PayActivity.this.finish();
                                }
                            });
                            break;
                        case 8://估豆余额不足
                            final DoubleButtonDialog doubleButtonDialog2 = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
                            doubleButtonDialog2.show();
                            doubleButtonDialog2.setTitle("估豆余额不足");
                            doubleButtonDialog2.setMsg("当前估豆余额 :" + user_bean_num_sub);
                            doubleButtonDialog2.setSureMsg("立即充值");
                            doubleButtonDialog2.setCancelMsg("取消");
                            doubleButtonDialog2.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                @Override
                                public void onCancel() {
                                    doubleButtonDialog2.dismiss();
                                    PayActivity.this.payFail();
                                }

                                @Override
                                public void onSure() {
                                    doubleButtonDialog2.dismiss();
                                    PreferentialRechargeActivity.actionStart(mContext, 1);
                                    PayActivity.this.finish();
                                }
                            });
                            break;
                    }
                }
            }
        });
    }

    /*弹出密码弹窗*/
    private void personshowPayPwdDialog(PersonPaybean paybean) {
        // Asks for the bean payment password when one is set. The popup shows the bean amount to
        // be used, and the entered code is posted with the order id to OpcSavePaymentInfo, whose
        // result codes are handled much like personCheckOut's. When no password is set, a dialog
        // offers to open the password screen instead.
        final PersonPaybean.DataBean ppdb = paybean.getData();
        final PopEnterPassword password = new PopEnterPassword(mContext);
        // Local profile handed to the password screen; it shadows the field of the same name.
        UserInfoBean mUserInfoBean = GsonUtil.parseBeanWithGson((String) SPUtil.getParam(this.mContext, "userInfo", ""), UserInfoBean.class);
        if (ppdb.isIsSettingPayPwd()) {
            password.showAtLocation(tv_money_number, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The popup shows the UseBean amount as formatted by PriceUtil.
            password.setData(String.valueOf(PriceUtil.format2FloatNumber(ppdb.getUseBean())));
            password.setOnForgetPwdListener(new PopEnterPassword.ForgetPwdListener() {
                @Override
                public void forgetClick() {
                    /*修改或忘记密码*/
                    ForgetAndChangePWDActivity.actionStart(mContext,
                            mUserInfoBean, 1);
                    password.dismiss();
                    PayActivity.this.finish();
                }
            });
            password.setOnInputFinishListener(new PopEnterPassword.InputFinishListener() {
                @Override
                public void finish(String pass) {
                    /*密码输入完成后提交支付信息*/
                    BeanPayBean beanPayBean = new BeanPayBean();
                    // The personal path sends only the order id and the entered code, without a
                    // PayCode.
                    beanPayBean.EId = ppdb.getEid();
                    beanPayBean.CardCode = pass;
                    mOkGoUtils.sendPostRequestWithBean("http://api.pay.example:30006/api/v1/CheckOut/OpcSavePaymentInfo", beanPayBean, new MyOkGoCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The popup closes on every reply, so after a wrong password the user
                            // starts again from the pay button.
                            password.dismiss();
                            // A 401 reply means the login has expired, so the body is not parsed:
                            // all activities are finished through ActivityController and the login
                            // screen opens.
                            if (401 == response.code()) {
                                ToastUtil.showToast(PayActivity.this.mContext, "账号登陆信息已过期，请重新登陆");
                                ActivityController.finishAll();
                                LoginActivity.actionStart(mContext);
                            } else {
                                final PersonPaybean paybean = GsonUtil.parseBeanWithGson(response.body(), PersonPaybean.class);
                                if (paybean.isSuccess()) {
                                    // Refreshes the cached wallet reply on every accepted
                                    // response, before the result code is examined.
                                    getWallet();
                                    // Code 1 only shows the server message and continues; codes 2
                                    // and 3 stop after their toast, and 4 and 8 stop after opening
                                    // the recharge dialog.
                                    switch (paybean.getData().getResultCode()) {
                                        case 1:
                                            if (!TextUtils.isEmpty(paybean.getMsg())) {
                                                ToastUtil.showToast(PayActivity.this.mContext, paybean.getMsg());
                                            }
                                            break;
                                        case 2://密码错误
                                            ToastUtil.showToast(PayActivity.this.mContext, "密码错误，请重新输入！");
                                            return;
                                        case 3://密码错误，请隔天再试！
                                            ToastUtil.showToast(PayActivity.this.mContext, "密码错误，请隔天再试！");
                                            return;
                                        case 4://估豆余额不足
                                            final DoubleButtonDialog doubleButtonDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
                                            doubleButtonDialog.show();
                                            doubleButtonDialog.setTitle("估豆余额不足");
                                            doubleButtonDialog.setMsg("当前估豆余额 :" + user_bean_num_sub);
                                            doubleButtonDialog.setSureMsg("立即充值");
                                            doubleButtonDialog.setCancelMsg("取消");
                                            doubleButtonDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                                @Override
                                                public void onCancel() {
                                                    doubleButtonDialog.dismiss();
                                                    PayActivity.this.payFail();
                                                }

                                                @Override
                                                public void onSure() {
                                                    doubleButtonDialog.dismiss();
                                                    PreferentialRechargeActivity.actionStart(mContext, 4);
                                                    PayActivity.this.finish();
                                                }
                                            });
                                            return;
                                        case 8://估豆余额不足
                                            final DoubleButtonDialog doubleButtonDialog2 = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
                                            doubleButtonDialog2.show();
                                            doubleButtonDialog2.setTitle("估豆余额不足");
                                            doubleButtonDialog2.setMsg("当前估豆余额 :" + user_bean_num_sub);
                                            doubleButtonDialog2.setSureMsg("立即充值");
                                            doubleButtonDialog2.setCancelMsg("取消");
                                            doubleButtonDialog2.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                                @Override
                                                public void onCancel() {
                                                    doubleButtonDialog2.dismiss();
                                                    PayActivity.this.payFail();
                                                }

                                                @Override
                                                public void onSure() {
                                                    doubleButtonDialog2.dismiss();
                                                    PreferentialRechargeActivity.actionStart(mContext, 1);
                                                    PayActivity.this.finish();
                                                }
                                            });
                                            return;
                                    }
                                    // After the codes, redirect pay opens the confirmation dialog,
                                    // friend pay opens its page and closes the screen, and
                                    // anything else counts as paid.
                                    if (paybean.getData().isIsRedirectPay()) {
                                        /*支付宝支付*/
                                        password.dismiss();
                                        personPayredirectPay(paybean);
                                    } else if (paybean.getData().isIsOthersPaying()) {
                                        //微信朋友代付
                                        WXFriendActivity.actionWXFriendActivity(
                                                PayActivity.this.mContext,
                                                paybean.getData().getOrderTitle(),
                                                String.valueOf(paybean.getData().getRedirectPayInfo().getPayAmount()),
                                                paybean.getData().getOthersPayingUrl(),
                                                1
                                        );
                                        PayActivity.this.finish();
                                    } else {
                                        password.dismiss();
                                        paySuccess(paybean);
                                    }
                                } else {
                                    // A failed reply without data shows the server message and
                                    // leaves the screen open.
                                    if (null == paybean.getData()) {
                                        ToastUtil.showToast(PayActivity.this.mContext, paybean.getMsg());
                                        return;
                                    }
                                    switch (paybean.getData().getResultCode()) {
                                        // Failure replies with data: code 1 leaves through payFail
                                        // after any message, codes 2 and 3 only toast, and 4 and 8
                                        // open the recharge dialogs; no payment step follows.
                                        case 1:
                                            if (!TextUtils.isEmpty(paybean.getMsg())) {
                                                ToastUtil.showToast(PayActivity.this.mContext, paybean.getMsg());
                                            }
                                            payFail();
                                            break;
                                        case 2://密码错误
                                            ToastUtil.showToast(PayActivity.this.mContext, "密码错误，请重新输入！");
                                            break;
                                        case 3://密码错误，请隔天再试！
                                            ToastUtil.showToast(PayActivity.this.mContext, "密码错误，请隔天再试！");
                                            break;
                                        case 4://估豆余额不足
                                            final DoubleButtonDialog doubleButtonDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
                                            doubleButtonDialog.show();
                                            doubleButtonDialog.setTitle("估豆余额不足");
                                            doubleButtonDialog.setMsg("当前估豆余额 :" + user_bean_num_sub);
                                            doubleButtonDialog.setSureMsg("立即充值");
                                            doubleButtonDialog.setCancelMsg("取消");
                                            doubleButtonDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                                @Override
                                                public void onCancel() {
                                                    doubleButtonDialog.dismiss();
                                                    PayActivity.this.payFail();
                                                }

                                                @Override
                                                public void onSure() {
                                                    doubleButtonDialog.dismiss();
                                                    PreferentialRechargeActivity.actionStart(mContext, 4);
                                                    PayActivity.this.finish();
                                                }
                                            });
                                            break;
                                        case 8://估豆余额不足
                                            final DoubleButtonDialog doubleButtonDialog2 = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
                                            doubleButtonDialog2.show();
                                            doubleButtonDialog2.setTitle("估豆余额不足");
                                            doubleButtonDialog2.setMsg("当前估豆余额 :" + user_bean_num_sub);
                                            doubleButtonDialog2.setSureMsg("立即充值");
                                            doubleButtonDialog2.setCancelMsg("取消");
                                            doubleButtonDialog2.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                                @Override
                                                public void onCancel() {
                                                    doubleButtonDialog2.dismiss();
                                                    PayActivity.this.payFail();
                                                }

                                                @Override
                                                public void onSure() {
                                                    doubleButtonDialog2.dismiss();
                                                    PreferentialRechargeActivity.actionStart(mContext, 1);
                                                    PayActivity.this.finish();
                                                }
                                            });
                                            break;
                                    }

                                }
                            }
                        }
                    });
                }

                // Cancelling closes the popup but keeps the screen, so payment can be started
                // again.
                @Override
                public void cancel() {
                    ToastUtil.showToast(mContext, "取消支付");
                    password.dismiss();
                }
            });
        } else {
            /*进入设置密码界面弹出提示框*/
            final DoubleButtonDialog mSetBeanPwdDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
            // Without a password, confirming opens the password screen in mode 1 and closes this
            // one; cancelling only closes the dialog and leaves the order on screen.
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
                    /*立即设置密码*/
                    ForgetAndChangePWDActivity.actionStart(mContext, mUserInfoBean, 1);
                    PayActivity.this.finish();
                }
            });
        }
    }

    /*
     * 企业支付：页面跳转支付宝支付方式
     **/
    private void companyPayredirectPay(PersonPaybean paybean) {
        // Stores the order id in Constant so onResume can load the order's result when the
        // WeChat-pay flag is set. With friend pay selected it opens the friend page and closes;
        // otherwise it shows NewConfirmPayDialog for this reply, buy type and page source.
        Constant.wc_kg_return_orderId = paybean.getData().getOrderId();
        if (isWXDF) {
            WXFriendActivity.actionWXFriendActivity(
                    this.mContext,
                    paybean.getData().getOrderTitle(),
                    String.valueOf(paybean.getData().getRedirectPayInfo().getPayAmount()),
                    paybean.getData().getOthersPayingUrl(),
                    1
            );
            PayActivity.this.finish();
        } else {
            confirmPayDialog = new NewConfirmPayDialog(this.mContext, R.style.NoFrameDialogTheme, paybean, mBuyType, mPageFromType);
            if (mPageFromType == 1) {
                confirmPayDialog.setAssessData(mEvsCityDataBean, mPropertyDetailBean);
            }
            // The dismiss listener reads the static NewConfirmPayDialog.DEFAULT_TYPE. A value of
            // -2 reports cancellation and leaves through payFail; 0 closes the screen only when
            // Constant.isAliPay is set, clearing the flag so onResume does not act on it a second
            // time.
            confirmPayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    /*
                     * 如果type=-2；弹窗点击取消支付
                     * */
                    if (NewConfirmPayDialog.DEFAULT_TYPE == -2) {
                        ToastUtil.showToast(PayActivity.this.mContext, "您取消了支付");
                        payFail();
                    }
                    if (NewConfirmPayDialog.DEFAULT_TYPE == 0) {
                        if (Constant.isAliPay) {
                            Constant.isAliPay = false;
                            PayActivity.this.finish();
                        }
                    }
                }
            });
            // Assessment data is passed whenever either bean exists, which also covers page source
            // 2.
            if (null != mEvsCityDataBean || null != mPropertyDetailBean) {
                confirmPayDialog.setAssessData(mEvsCityDataBean, mPropertyDetailBean);
            }
            // Touching outside dismisses the dialog, which runs the listener above.
            confirmPayDialog.setCanceledOnTouchOutside(true);
            confirmPayDialog.show();
        }
    }

    /*
    个人支付：页面跳转支付宝支付方式
    ***/
    private void personPayredirectPay(PersonPaybean paybean) {
        // Same steps as companyPayredirectPay, reached from the personal checkout and the personal
        // password flow.
        Constant.wc_kg_return_orderId = paybean.getData().getOrderId();
        if (isWXDF) {
            WXFriendActivity.actionWXFriendActivity(
                    this.mContext,
                    paybean.getData().getOrderTitle(),
                    String.valueOf(paybean.getData().getRedirectPayInfo().getPayAmount()),
                    paybean.getData().getOthersPayingUrl(),
                    1
            );
            PayActivity.this.finish();
        } else {
            confirmPayDialog = new NewConfirmPayDialog(this.mContext, R.style.NoFrameDialogTheme, paybean, mBuyType, mPageFromType);
            if (mPageFromType == 1) {
                confirmPayDialog.setAssessData(mEvsCityDataBean, mPropertyDetailBean);
            }
            confirmPayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    /*
                     * 如果type=-2；弹窗点击取消支付
                     * */
                    if (NewConfirmPayDialog.DEFAULT_TYPE == -2) {
                        ToastUtil.showToast(PayActivity.this.mContext, "您取消了支付");
                        payFail();
                    }
                    if (NewConfirmPayDialog.DEFAULT_TYPE == 0) {
                        if (Constant.isAliPay) {
                            Constant.isAliPay = false;
                            PayActivity.this.finish();
                        }
                    }
                }
            });
            if (null != mEvsCityDataBean || null != mPropertyDetailBean) {
                confirmPayDialog.setAssessData(mEvsCityDataBean, mPropertyDetailBean);
            }
            confirmPayDialog.setCanceledOnTouchOutside(true);
            confirmPayDialog.show();
        }
    }

    /**
     * Consumes flags that other screens leave in Constant. isAliPay closes the screen at once.
     * isWeChatPay is cleared and WECHAT_PAY_TYPE, written by keepBuyType, picks the result screen
     * for the stored order id; without that flag the method returns before the share-success check
     * below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Constant.isAliPay) {
            Constant.isAliPay = false;
            PayActivity.this.finish();
        }
        LogUtils.ttt("###############################" + Constant.WhchatPayType.WECHAT_PAY_TYPE);
        // The order id is read first, so every branch uses the value stored by the redirect-pay
        // step.
        final String wc_kg_return_orderId = Constant.wc_kg_return_orderId;
        if (!Constant.isWeChatPay) return;
        // Clearing the flag before routing keeps a later resume from repeating the navigation.
        Constant.isWeChatPay = false;
        switch (Constant.WhchatPayType.WECHAT_PAY_TYPE) {
            // The type written for page source 2 loads the price info for the stored order id and
            // opens the full assessment result with the city code.
            case "wechat_person_pay_pgbg_pay_now":

                mOkGoUtils.sendGetRequestUseHead(
                        "http://api.pay.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + wc_kg_return_orderId,
                        new MyOkGoCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                AssessResultBean assessResultBean = GsonUtil.parseBeanWithGson(response.body(), AssessResultBean.class);
                                AssessResultActivity.actionStart(PayActivity.this.mContext, assessResultBean, mPropertyDetailBean, mEvsCityDataBean.CityCode);
                                PayActivity.this.finish();
                            }
                        }
                );
                break;
            // The type written for page source 1 checks for an expired login first and opens the
            // quick result only when the property and city beans came with the intent; otherwise
            // the screen stays open.
            case "wechat_person_pay_kg_pay_now":
                mOkGoUtils.sendGetRequestUseHead(
                        "http://api.pay.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + wc_kg_return_orderId,
                        new MyOkGoCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (401 == response.code()) {
                                    ToastUtil.showToast(PayActivity.this.mContext, "账号登陆信息已过期，请重新登陆");
                                    ActivityController.finishAll();
                                    LoginActivity.actionStart(PayActivity.this.mContext);
                                } else {
                                    QuickAssessResultBean quickAssessResultBean = GsonUtil.parseBeanWithGson(response.body(), QuickAssessResultBean.class);
                                    if (null == quickAssessResultBean || null == mPropertyDetailBean || null == mEvsCityDataBean)
                                        return;
                                    QuickAssessResultActivity.actionStart(PayActivity.this.mContext,
                                            quickAssessResultBean,
                                            mPropertyDetailBean,
                                            mEvsCityDataBean.CityCode,
                                            mEvsCityDataBean.CityName);
                                    PayActivity.this.finish();
                                }
                            }
                        }
                );
                break;
            // The two types written for page source 3 need no request; the result or detail screen
            // is opened directly with the stored order id.
            case "wechat_person_pay_rgyj_pay_now":
                AssessResultActivity.actionStart(PayActivity.this.mContext, wc_kg_return_orderId);
                PayActivity.this.finish();
                break;
            case "wechat_person_pay_rgyj_pay_now_2":
                QuickAssessDetailActivity.actionStart(PayActivity.this.mContext, wc_kg_return_orderId);
                PayActivity.this.finish();
                break;
            // Any other type, such as those keepBuyType writes for page sources 4, 5, 8 and 9,
            // clears the stored type and the flag and opens the order list.
            default:
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "";
                Constant.isWeChatPay = false;
                MyOrderActivity.actionStart(PayActivity.this.mContext);
                PayActivity.this.finish();
                break;
        }
        // Share success is handled here only after a WeChat-pay return: the two assessment types
        // go to the assessment list and every other type to the order list.
        if (Constant.isShareSueecee) {
            Constant.isShareSueecee = false;
            switch (Constant.WhchatPayType.WECHAT_PAY_TYPE) {
                case "wechat_person_pay_pgbg_pay_now":
                    AssessListActivity.actionStart(PayActivity.this.mContext);
                    PayActivity.this.finish();
                    break;
                case "wechat_person_pay_kg_pay_now":
                    AssessListActivity.actionStart(PayActivity.this.mContext);
                    PayActivity.this.finish();
                    break;
                default:
                    MyOrderActivity.actionStart(PayActivity.this.mContext);
                    PayActivity.this.finish();
                    break;
            }
        }
    }

    /*企业支付*/
    private void companyPay() {
        // Refreshes the cached profile, re-derives isWho only in the "isBG" mode, then checks out
        // by company.
        String userInfo = (String) SPUtil.getParam(this, "userInfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            mUserInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
        }
        if (isUserBean) {
            getUserType();
        }
        companyCheckOut();
    }

    /*如果是主公司判断余额
     * */
    private void companyCanPay() {
        // Compares the payable total, parsed from the displayed text, with the funds of the
        // current account kind; the checks below enable the pay button only when those funds cover
        // it.
        String userInfo = (String) SPUtil.getParam(this, "userInfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            mUserInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
        }
        double shouldPayMoney = Double.valueOf(tv_totle_money_num.getText().toString().trim());
        if (isWho == ISCOMPANY) {
            /*主账号获取余额*/
            getCompanyBean_1(shouldPayMoney);
        } else if (isWho == ISSUB) {
            /*子账号获取余额*/
            getSubCompanyBean_2(shouldPayMoney);
        }
    }

    /*获取主公司金额*/
    private void getCompanyBean_1(final double shouldPayMoney) {
        // Needs the cached profile for UserId; without one no request is sent and the button keeps
        // its state.
        if (null != mUserInfoBean) {
            mOkGoUtils.sendGetRequestUseHead("http://api.pay.example:30006/api/v1/User/GetEnterprisePurse/" + mUserInfoBean.UserId, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    // Caches the raw enterprise wallet reply under "company_wallet" before parsing
                    // it.
                    SPUtil.setParam(PayActivity.this.mContext, "company_wallet", response.body());
                    CompanyWalletBean companyWalletBean = GsonUtil.parseBeanWithGson(response.body(), CompanyWalletBean.class);
                    if (null != companyWalletBean && companyWalletBean.Success) {
                        // Equal amounts still allow payment: a balance of 50 against a total of 50
                        // leaves 0, which passes, while 40 against 50 disables the button and
                        // shows the shortage toast.
                        if (Double.valueOf(companyWalletBean.Data.TotalBean) - shouldPayMoney >= 0) {
                            btn_fk.setEnabled(true);
                        } else {
                            btn_fk.setEnabled(false);
                            ToastUtil.showToast(mContext, "抱歉,企业估豆余额不足");
                        }
                    }
                }
            });
        }
    }

    /*获取子公司金额*/
    private void getSubCompanyBean_2(final double shouldPayMoney) {
        // Sub-accounts are checked against AvailableQuota from the sub-account home request rather
        // than a wallet balance; a reply without data leaves the button as it was.
        mOkGoUtils.sendGetRequestUseHead("http://api.pay.example:30006/api/v1/User/GetSubAccountHome/" + mUserInfoBean.UserId + "/" + mUserInfoBean.AccountType,
                new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        PersonEnterpriseInfoBean personInfoBean = GsonUtil.parseBeanWithGson(response.body(), PersonEnterpriseInfoBean.class);
                        if (null == personInfoBean.Data) return;
                        double userThing = Double.valueOf(personInfoBean.Data.UserRelationInfoViewMode.AvailableQuota);
                        if (userThing - shouldPayMoney >= 0) {
                            btn_fk.setEnabled(true);
                        } else {
                            btn_fk.setEnabled(false);
                            ToastUtil.showToast(mContext, "抱歉,您的可用额度不足");
                        }
                    }
                }
        );
    }

    /*
    * 企业支付2
    * */
    private void companyCheckOut() {
        // Company checkout with payCode QY. An existing order with buy type 1 goes to the
        // assessment list, and friend pay opens its page before any result code is read. Codes 3,
        // 4, 5 and 8 end the handling; otherwise the flags lead to the password popup, redirect
        // pay, friend pay or, for code 1, success.
        String url = "http://api.pay.example:30006/api/v1/CheckOut/Pay/" + eid + "?payCode=QY&IsOthersPaying=" + isWXDF;
        mOkGoUtils.sendPostRequest(url, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final PersonPaybean paybean = GsonUtil.parseBeanWithGson(response.body(), PersonPaybean.class);
                final PersonPaybean.DataBean data = paybean.getData();
                if (paybean.isSuccess()) {
                    if (paybean.getData().isExistOrder() && mBuyType == 1) {
                        AssessListActivity.actionStart(PayActivity.this.mContext);
                        PayActivity.this.finish();
                        return;
                    }
                    /*微信代付*/
                    if (isWXDF) {
                        // Here friend pay follows the local isWXDF flag before result codes; the
                        // personal checkout instead waits for the server's IsOthersPaying flag.
                        WXFriendActivity.actionWXFriendActivity(
                                PayActivity.this.mContext,
                                paybean.getData().getOrderTitle(),
                                String.valueOf(paybean.getData().getRedirectPayInfo().getPayAmount()),
                                paybean.getData().getOthersPayingUrl(),
                                1
                        );
                        PayActivity.this.finish();
                        return;
                    }

                    // Codes 4 and 5 depend on the account kind: a sub-account only gets a toast
                    // and leaves, while a main account gets the recharge prompt with its current
                    // funds. Code 2 continues to the routing checks.
                    switch (data.getResultCode()) {
                        case 2://密码错误
                            ToastUtil.showToast(mContext, "密码错误，请重新输入！");
                            break;
                        case 3://密码错误，请隔天再试！
                            ToastUtil.showToast(mContext, "密码错误，请隔天再试！");
                            return;
                        case 4://估豆余额不足
                            if (isWho == ISSUB) {/*子公司余额不足*/
                                ToastUtil.showToast(PayActivity.this.mContext, "抱歉，企业估豆余额不足，请重新支付");
                                // Page sources 1 to 3 just close this screen; the others open the
                                // order list and leave this screen open underneath.
                                if (mPageFromType == 1
                                        || mPageFromType == 2
                                        || mPageFromType == 3) {
                                    PayActivity.this.finish();
                                } else {
                                    MyOrderActivity.actionStart(PayActivity.this.mContext);
                                }
                            } else {/*主公司余额不足*/
                                companyShowTheDoubleCZdialog();

                            }
                            return;
                        case 5://可用额度不足
                            if (isWho == ISSUB) {/*子公司可用额度不足*/
                                ToastUtil.showToast(PayActivity.this.mContext, "抱歉，您的可用额度不足，请重新支付！");
                                if (mPageFromType == 1
                                        || mPageFromType == 2
                                        || mPageFromType == 3) {
                                    PayActivity.this.finish();
                                } else {
                                    MyOrderActivity.actionStart(PayActivity.this.mContext);
                                }
                            } else {/*主公司可用额度不足*/
                                companyShowTheDoubleCZdialog();
                            }
                            return;
                        case 8://估豆余额不足
                            ToastUtil.showToast(PayActivity.this.mContext, "支付失败，您的估豆余额不足");
                            if (mPageFromType == 1
                                    || mPageFromType == 2
                                    || mPageFromType == 3) {
                                PayActivity.this.finish();
                            } else {
                                MyOrderActivity.actionStart(PayActivity.this.mContext);
                            }
                            return;
                    }
                    // Unlike personCheckOut, the friend-pay flag is tested before code-1 success.
                    if (paybean.getData().isIsRequestPaymentInfo()) {
                        /*弹出密码弹窗*/
                        companyPay_3(paybean);
                    } else if (paybean.getData().isIsRedirectPay()) {
                        /*支付宝*/
                        companyPayredirectPay(paybean);
                    } else if (paybean.getData().isIsOthersPaying()) {
                        //微信朋友代付
                        WXFriendActivity.actionWXFriendActivity(
                                PayActivity.this.mContext,
                                paybean.getData().getOrderTitle(),
                                String.valueOf(paybean.getData().getRedirectPayInfo().getPayAmount()),
                                paybean.getData().getOthersPayingUrl(),
                                1
                        );
                        PayActivity.this.finish();
                    } else if (data.getResultCode() == 1 && !data.isIsRequestPaymentInfo() && !data.isIsRedirectPay()) {
                        paySuccess(paybean);
                    }
                } else {
                    // Failed replies repeat the code handling without any payment step; a missing
                    // data block only shows the server message.
                    if (null == data) {
                        ToastUtil.showToast(PayActivity.this.mContext, paybean.getMsg());
                        return;
                    }
                    switch (data.getResultCode()) {

                        case 2://密码错误
                            ToastUtil.showToast(mContext, "密码错误，请重新输入！");
                            break;
                        case 3://密码错误，请隔天再试！
                            ToastUtil.showToast(mContext, "密码错误，请隔天再试！");
                            break;
                        case 4://估豆余额不足
                            if (isWho == ISSUB) {/*子公司余额不足*/
                                ToastUtil.showToast(PayActivity.this.mContext, "抱歉，企业估豆余额不足，请重新支付");
                                if (mPageFromType == 1
                                        || mPageFromType == 2
                                        || mPageFromType == 3) {
                                    PayActivity.this.finish();
                                } else {
                                    MyOrderActivity.actionStart(PayActivity.this.mContext);
                                }
                            } else {/*主公司余额不足*/
                                companyShowTheDoubleCZdialog();

                            }
                            break;
                        case 5://可用额度不足
                            if (isWho == ISSUB) {/*子公司可用额度不足*/
                                ToastUtil.showToast(PayActivity.this.mContext, "抱歉，您的可用额度不足，请重新支付！");
                                if (mPageFromType == 1
                                        || mPageFromType == 2
                                        || mPageFromType == 3) {
                                    PayActivity.this.finish();
                                } else {
                                    MyOrderActivity.actionStart(PayActivity.this.mContext);
                                }
                            } else {/*主公司可用额度不足*/
                                companyShowTheDoubleCZdialog();
                            }
                            break;
                        case 8://估豆余额不足
                            ToastUtil.showToast(PayActivity.this.mContext, "支付失败，您的估豆余额不足");
                            if (mPageFromType == 1
                                    || mPageFromType == 2
                                    || mPageFromType == 3) {
                                PayActivity.this.finish();
                            } else {
                                MyOrderActivity.actionStart(PayActivity.this.mContext);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Page sources 1 to 3 return to the previous screen; every other source, 6 included, opens the
     * order list before closing.
     */
    private void payFail() {
        if (mPageFromType == 1
                || mPageFromType == 2
                || mPageFromType == 3) {
            PayActivity.this.finish();
        } else if (mPageFromType == 6) {
            MyOrderActivity.actionStart(mContext);
            PayActivity.this.finish();
        } else {
            MyOrderActivity.actionStart(mContext);
            PayActivity.this.finish();
        }
    }

    /*支付成功***/
    private void paySuccess(PersonPaybean paybean) {
        // Always shows success, then routes by buy type: 1 and 2 load price info for the order and
        // open the quick or full result, 16 opens the quick-assessment detail for eid, 17 and 18
        // open detail or result by order id, and every other value opens the order list.
        ToastUtil.showToast(mContext, "支付成功");
        final PersonPaybean.DataBean data = paybean.getData();
        String orderId = data.getOrderId();


        switch (mBuyType) {
            case 1:
                mOkGoUtils.sendGetRequestUseHead("http://api.pay.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + paybean.getData().getOrderId(), new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (401 == response.code()) {
                            ToastUtil.showToast(PayActivity.this.mContext, "账号登陆信息已过期，请重新登陆");
                            ActivityController.finishAll();
                            LoginActivity.actionStart(PayActivity.this.mContext);
                        } else {
                            // Stays on this screen when the property or city bean is missing,
                            // since the result call below needs both.
                            QuickAssessResultBean quickAssessResultBean = GsonUtil.parseBeanWithGson(response.body(), QuickAssessResultBean.class);
                            if (null == quickAssessResultBean || null == mPropertyDetailBean || null == mEvsCityDataBean)
                                return;
                            QuickAssessResultActivity.actionStart(PayActivity.this.mContext, quickAssessResultBean, mPropertyDetailBean, mEvsCityDataBean.CityCode, mEvsCityDataBean.CityName);
                            PayActivity.this.finish();
                        }
                    }
                });
                break;
            case 2://评估报告
                mOkGoUtils.sendGetRequestUseHead("http://api.pay.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + data.getOrderId(), new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        AssessResultBean assessResultBean = GsonUtil.parseBeanWithGson(response.body(), AssessResultBean.class);
                        AssessResultActivity.actionStart(PayActivity.this.mContext, assessResultBean, mPropertyDetailBean, mEvsCityDataBean.CityCode);
                        PayActivity.this.finish();
                    }
                });
                break;
            case 16:
                QuickAssessDetailActivity.actionStart(PayActivity.this.mContext, eid, false);
                PayActivity.this.finish();
                break;
            case 17:
                QuickAssessDetailActivity.actionStart(PayActivity.this.mContext, orderId);
                PayActivity.this.finish();
                break;
            case 18://支付成功后返回评估结果
                AssessResultActivity.actionStart(PayActivity.this.mContext, orderId);
                PayActivity.this.finish();
                break;

            case 4:
            case 5:
            case 19:
            case 20:
                MyOrderActivity.actionStart(PayActivity.this.mContext);
                PayActivity.this.finish();
                break;
            default:
                MyOrderActivity.actionStart(PayActivity.this.mContext);
                PayActivity.this.finish();
                break;
        }
    }


    /*微信代付*/
    private void wxPayFriends(PersonPaybean paybean) {
        // Shares the friend-pay link to WeChat with a fixed title, text and icon, then leaves
        // through payFail.
        ShareUtils.shareWeb(PayActivity.this,
                paybean.getData().getOthersPayingUrl(),
                "亲,快打开链接帮我付款咯！",
                "亲,我在示例平台有一笔交易，帮我付一下吧，拜托拜托！",
                null,
                R.mipmap.icon_wechat_payforanother,
                SHARE_MEDIA.WEIXIN);
        payFail();
    }

    /*企业支付3,显示支付弹窗*/
    private void companyPay_3(PersonPaybean paybean) {
        // Company counterpart of personshowPayPwdDialog. The posted payment info also carries
        // PayCode "QY", and an accepted reply goes straight to friend pay or success without a
        // redirect check.
        final PersonPaybean.DataBean ppdb = paybean.getData();
        final PopEnterPassword password = new PopEnterPassword(mContext);
        UserInfoBean mUserInfoBean = GsonUtil.parseBeanWithGson(
                (String) SPUtil.getParam(this.mContext, "userInfo", ""),
                UserInfoBean.class
        );
        if (ppdb.isIsSettingPayPwd()) {//显示支付密码
            password.showAtLocation(tv_money_number, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            password.setData(String.valueOf(PriceUtil.format2FloatNumber(ppdb.getUseBean())));
            password.setOnForgetPwdListener(new PopEnterPassword.ForgetPwdListener() {
                @Override
                public void forgetClick() {
                    /*修改或忘记密码*/
                    ForgetAndChangePWDActivity.actionStart(mContext,
                            mUserInfoBean, 1);
                    password.dismiss();
                    PayActivity.this.finish();
                }
            });
            password.setOnInputFinishListener(new PopEnterPassword.InputFinishListener() {
                @Override
                public void finish(String pass) {
                    BeanPayBean beanPayBean = new BeanPayBean();
                    beanPayBean.EId = ppdb.getEid();
                    beanPayBean.CardCode = pass;
                    beanPayBean.PayCode = "QY";
                    mOkGoUtils.sendPostRequestWithBean("http://api.pay.example:30006/api/v1/CheckOut/OpcSavePaymentInfo", beanPayBean, new MyOkGoCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            password.dismiss();
                            if (401 == response.code()) {
                                ToastUtil.showToast(PayActivity.this.mContext, "账号登陆信息已过期，请重新登陆");
                                ActivityController.finishAll();
                                LoginActivity.actionStart(mContext);
                            } else {
                                final PersonPaybean paybean = GsonUtil.parseBeanWithGson(response.body(), PersonPaybean.class);
                                if (paybean.isSuccess()) {
                                    getWallet();
                                    // No case handles code 1 here, so it continues straight to the
                                    // friend-pay check; code 2 prefers the server's message over
                                    // the default text.
                                    switch (paybean.getData().getResultCode()) {
                                        case 2://密码错误
                                            ToastUtil.showToast(PayActivity.this.mContext,
                                                    !TextUtils.isEmpty(paybean.getMsg()) ? paybean.getMsg() : "密码错误，请重新输入！");
                                            return;
                                        case 3://密码错误，请隔天再试！
                                            ToastUtil.showToast(PayActivity.this.mContext, "密码错误，请隔天再试！");
                                            return;
                                        case 4://估豆余额不足
                                            if (isWho == ISSUB) {/*子公司余额不足*/
                                                ToastUtil.showToast(PayActivity.this.mContext, "抱歉，企业估豆余额不足，请重新支付");
                                                if (mPageFromType == 1
                                                        || mPageFromType == 2
                                                        || mPageFromType == 3) {
                                                    PayActivity.this.finish();
                                                } else {
                                                    MyOrderActivity.actionStart(PayActivity.this.mContext);
                                                }
                                            } else {/*主公司余额不足*/
                                                companyShowTheDoubleCZdialog();

                                            }
                                            return;
                                        case 5://可用额度不足
                                            if (isWho == ISSUB) {/*子公司可用额度不足*/
                                                ToastUtil.showToast(PayActivity.this.mContext, "抱歉，您的可用额度不足，请重新支付！");
                                                if (mPageFromType == 1
                                                        || mPageFromType == 2
                                                        || mPageFromType == 3) {
                                                    PayActivity.this.finish();
                                                } else {
                                                    MyOrderActivity.actionStart(PayActivity.this.mContext);
                                                }
                                            } else {/*主公司可用额度不足*/
                                                companyShowTheDoubleCZdialog();
                                            }
                                            return;
                                        case 8://估豆余额不足
                                            ToastUtil.showToast(PayActivity.this.mContext, "支付失败，您的估豆余额不足");
                                            if (mPageFromType == 1
                                                    || mPageFromType == 2
                                                    || mPageFromType == 3) {
                                                PayActivity.this.finish();
                                            } else {
                                                MyOrderActivity.actionStart(PayActivity.this.mContext);
                                            }
                                            return;
                                    }
                                    if (paybean.getData().isIsOthersPaying()) {
                                        //微信朋友代付
                                        WXFriendActivity.actionWXFriendActivity(
                                                PayActivity.this.mContext,
                                                paybean.getData().getOrderTitle(),
                                                String.valueOf(paybean.getData().getRedirectPayInfo().getPayAmount()),
                                                paybean.getData().getOthersPayingUrl(),
                                                1
                                        );
                                        PayActivity.this.finish();
                                    } else {
                                        paySuccess(paybean);
                                    }
                                } else {
                                    // Failure replies with data handle codes as companyCheckOut
                                    // does, with code 1 leaving through payFail; a reply without
                                    // data also leaves through payFail.
                                    final PersonPaybean.DataBean ppdb = paybean.getData();
                                    if (null != ppdb) {
                                        switch (paybean.getData().getResultCode()) {
                                            case 1:
                                                if (!TextUtils.isEmpty(paybean.getMsg())) {
                                                    ToastUtil.showToast(PayActivity.this.mContext, paybean.getMsg());
                                                }
                                                payFail();
                                                break;
                                            case 2://密码错误
                                                ToastUtil.showToast(PayActivity.this.mContext,
                                                        !TextUtils.isEmpty(paybean.getMsg()) ? paybean.getMsg() : "密码错误，请重新输入！");
                                                break;
                                            case 3://密码错误，请隔天再试！
                                                ToastUtil.showToast(PayActivity.this.mContext, "密码错误，请隔天再试！");
                                                break;
                                            case 4://估豆余额不足
                                                if (isWho == ISSUB) {/*子公司余额不足*/
                                                    ToastUtil.showToast(PayActivity.this.mContext, "抱歉，企业估豆余额不足，请重新支付");
                                                    if (mPageFromType == 1
                                                            || mPageFromType == 2
                                                            || mPageFromType == 3) {
                                                        PayActivity.this.finish();
                                                    } else {
                                                        MyOrderActivity.actionStart(PayActivity.this.mContext);
                                                    }
                                                } else {/*主公司余额不足*/
                                                    companyShowTheDoubleCZdialog();

                                                }
                                                break;
                                            case 5://可用额度不足
                                                if (isWho == ISSUB) {/*子公司可用额度不足*/
                                                    ToastUtil.showToast(PayActivity.this.mContext, "抱歉，您的可用额度不足，请重新支付！");
                                                    if (mPageFromType == 1
                                                            || mPageFromType == 2
                                                            || mPageFromType == 3) {
                                                        PayActivity.this.finish();
                                                    } else {
                                                        MyOrderActivity.actionStart(PayActivity.this.mContext);
                                                    }
                                                } else {/*主公司可用额度不足*/
                                                    companyShowTheDoubleCZdialog();
                                                }
                                                break;
                                            case 8://估豆余额不足
                                                ToastUtil.showToast(PayActivity.this.mContext, "支付失败，您的估豆余额不足");
                                                if (mPageFromType == 1
                                                        || mPageFromType == 2
                                                        || mPageFromType == 3) {
                                                    PayActivity.this.finish();
                                                } else {
                                                    MyOrderActivity.actionStart(PayActivity.this.mContext);
                                                }
                                                break;
                                        }
                                    } else {
                                        payFail();
                                    }
                                }
                            }
                        }
                    });
                }

                // Cancelling closes the popup and keeps the screen open for another attempt.
                @Override
                public void cancel() {
                    ToastUtil.showToast(mContext, "取消支付");
                    password.dismiss();
                }
            });
        } else {
            /*进入设置密码界面弹出提示框*/
            final DoubleButtonDialog mSetBeanPwdDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
            // Same password-setup prompt as in the personal flow: confirming opens the password
            // screen in mode 1 and closes this one.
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
                    /*立即设置密码*/
                    ForgetAndChangePWDActivity.actionStart(mContext, mUserInfoBean, 1);
                    PayActivity.this.finish();
                }
            });
        }
    }

    /**
     * Stores the raw assets reply under "wallet_data"; unlike getWalletBean, it does not touch
     * user_bean_num_sub or the balance label.
     */
    private void getWallet() {
        mOkGoUtils.sendGetRequestUseHead("http://api.pay.example:30006/api/Account/GetAssets", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {//响应码为401
                if (401 == response.code()) {
                    ToastUtil.showToast(PayActivity.this.mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(PayActivity.this.mContext);
                } else {
                    SPUtil.setParam(PayActivity.this.mContext, "wallet_data", response.body());
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed pick with data is applied. The code, the type (-1 when absent) and the
        // display name are read, and the coupon is applied through the endpoint for the current
        // account; an empty mPayType applies nothing.
        if (resultCode == RESULT_OK && null != data) {
            switch (requestCode) {
                case PayActivityToCoupon:
                    couponCode = data.getStringExtra("couponcode");
                    couponType = data.getIntExtra("coupontype", -1);
                    final String rename = data.getStringExtra("couponrename");
                    // The summary row is shown only for a non-empty code; the label text itself is
                    // set later by the apply callback.
                    if (!TextUtils.isEmpty(couponCode))
                        rl_show_conpou.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(mPayType, "QY")) {
                        applyCompanyCoupon(rename);
                    } else if (TextUtils.equals(mPayType, "GR")) {
                        applyPersonCoupon(rename);
                    }
                    break;
            }
        }
    }

    /**
     * Coupon currently applied; sent to the picker and in the apply URL. isCanPayInfo resets it to
     * null and refills it from the allowed discount whose id matches the cart's UserDiscount.
     */
    private String couponCode;
    /**
     * Type of the last picked coupon; -1 means the picker returned none, which makes the apply
     * callbacks show the no-coupon text.
     */
    private int couponType;

    /*个人应用优惠券*/
    private void applyPersonCoupon(final String rename) {
        // Applies the picked coupon to the personal cart. The coupon label is updated before the
        // success test, so it changes even when the server rejects the coupon; acceptance
        // recomputes the amounts, rejection shows the server message or a default.
        String applyPersonCounpou_uri = "http://api.pay.example:30006/api/v1/ShoppingCart/ApplyDiscountCoupon/"
                + eid + "/" + "true" + "/?discountcouponcode=" + couponCode;
        mOkGoUtils.sendPostRequest(applyPersonCounpou_uri, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UserCouponBean userCouponBean = GsonUtil.parseBeanWithGson(response.body(), UserCouponBean.class);
                UserCouponBean.DataBean.OrderTotalsModelBean orderTotalsModel = userCouponBean.getData().getOrderTotalsModel();
                orderTotalsModel.getDeductionItem();
                if (couponType != -1) {
                    tv_show_coupon_info.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(rename))
                        tv_show_coupon_info.setText(rename);
                    else
                        tv_show_coupon_info.setText("");
                } else {
                    tv_show_coupon_info.setVisibility(View.VISIBLE);
                    tv_show_coupon_info.setText("暂无可用");
                }

                if (userCouponBean.isSuccess()) {
                    counterPersonQuickAssessCoupon(userCouponBean);
                } else {
                    if (TextUtils.isEmpty(userCouponBean.getMsg())) {
                        ToastUtil.showToast(PayActivity.this.mContext, "应用优惠券失败");
                    } else {
                        ToastUtil.showToast(PayActivity.this.mContext, "" + userCouponBean.getMsg());
                    }
                }
            }
        });
    }

    /*个人快估应用优惠券成功
     * 原先应用过优惠券的金额恢复--再次进行计算
     * */
    private void counterPersonQuickAssessCoupon(UserCouponBean userCouponBean) {
        // Recomputes personal amounts after a coupon: orderTotle takes the new server total, and a
        // bean deduction already entered is kept but capped at that total. E.g. with a new total
        // of 80 and 100 beans entered, the deduction becomes 80.00 and the payable 0.00; with 30
        // beans the deduction stays 30.00 and the payable becomes 50.00.
        btn_fk.setEnabled(true);
        if (rl_show_conpou.getVisibility() == View.GONE)
            rl_show_conpou.setVisibility(View.VISIBLE);
        if (tv_coupon_price_fh.getVisibility() == View.GONE)
            tv_coupon_price_fh.setVisibility(View.VISIBLE);
        String exitBeanStr = tv_bean_price.getText().toString().trim();
        double existBean = 0;
        // An empty or "--" deduction counts as no beans, and both bean fields are reset to 0.00.
        if (TextUtils.isEmpty(exitBeanStr) || TextUtils.equals("--", exitBeanStr)) {
            tv_bean_price.setText("0.00");
            et_bean_num.setText("0.00");
        } else {
            existBean = Double.valueOf(exitBeanStr);
        }
        String orderTotal = userCouponBean.getData().getOrderTotalsModel().getOrderTotal();
        if (orderTotal.contains(",")) {
            userCouponBean.getData().getOrderTotalsModel().setOrderTotal(orderTotal.replaceAll(",", ""));
        }
        double gooleOrderTotle = Double.valueOf(userCouponBean.getData().getOrderTotalsModel().getOrderTotal());
        // orderTotle is updated before the bean field is rewritten below, so the bean watcher that
        // fires on those writes subtracts from the new total and agrees with this method.
        orderTotle = gooleOrderTotle;
        // The discount is shown without its minus sign, e.g. "-20.00" as "20.00", and as 0.00 when
        // the server reports none.
        tv_coupon_price.setText(
                userCouponBean.getData().getOrderTotalsModel().getOrderTotalDiscount() == null ?
                        "0.00" : userCouponBean.getData().getOrderTotalsModel().getOrderTotalDiscount().toString().replace("-", "")
        );
        /*应付金额*/
        tv_totle_money_num.setText(userCouponBean.getData().getOrderTotalsModel().getOrderTotal());

        // A zero total means the coupon covers the order, so beans are reset; if some had been
        // entered, a message explains that none will be spent.
        if (gooleOrderTotle == 0) {
            if (existBean != 0) {/*已勾选使用估豆*/
                et_bean_num.setText("0.00");
                tv_bean_price.setText("0.00");
                tv_totle_money_num.setText("0.00");
                ToastUtil.showToast(mContext, "使用优惠券将减免本次费用,将不扣除您的估豆");
            } else {
                et_bean_num.setText("0.00");
                tv_bean_price.setText("0.00");
                tv_totle_money_num.setText("0.00");
            }
        } else {
            if (existBean == 0) {/*未勾选使用估豆*/
                et_bean_num.setText("0.00");
                tv_bean_price.setText("0.00");
            } else {
                if (existBean - gooleOrderTotle > 0) {//估豆多于订单金额,只抵扣订单金额
                    et_bean_num.setText(PriceUtil.format2FloatNumber(gooleOrderTotle));
                    tv_bean_price.setText(PriceUtil.format2FloatNumber(gooleOrderTotle));
                    tv_totle_money_num.setText("0.00");
                    ToastUtil.showToast(mContext, "抵押估豆多余订单金额,将为您减除部分估豆");
                } else {//够抵扣
                    et_bean_num.setText(PriceUtil.format2FloatNumber(existBean));
                    tv_bean_price.setText(PriceUtil.format2FloatNumber(existBean));
                    tv_totle_money_num.setText(PriceUtil.format2FloatNumber(gooleOrderTotle - existBean));
                }
            }
        }
    }

    /*企业应用优惠券*/
    private void applyCompanyCoupon(final String rename) {
        // Applies the coupon to the company cart. The pay button is enabled and the label updated
        // before the success test, and a rejected coupon shows no message.
        String url = "http://api.pay.example:30006/api/v1/ShoppingCart/ApplyDiscountCoupon/" + eid + "/" + "true" + "/?discountcouponcode=" + couponCode;
        mOkGoUtils.sendPostRequest(url, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UserCouponBean userCouponBean = GsonUtil.parseBeanWithGson(response.body(), UserCouponBean.class);
                UserCouponBean.DataBean.OrderTotalsModelBean orderTotalsModel = userCouponBean.getData().getOrderTotalsModel();
                orderTotalsModel.getDeductionItem();
                btn_fk.setEnabled(true);
                if (couponType != -1) {
                    tv_show_coupon_info.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(rename))
                        tv_show_coupon_info.setText(rename);
                    else
                        tv_show_coupon_info.setText("");
                } else {
                    tv_show_coupon_info.setVisibility(View.VISIBLE);
                    tv_show_coupon_info.setText("暂无可用");
                }
                if (userCouponBean.isSuccess()) {
                    counterQuickAssessCoupon(userCouponBean);
                }
            }
        });
    }

    /*企业快估应用优惠券成功
     * 原先应用过优惠券的金额恢复--再次进行计算
     * */
    private void counterQuickAssessCoupon(UserCouponBean userCouponBean) {
        // Company version of the recomputation: orderTotle is not updated here, the discount text
        // comes from the first deduction item, and when no beans were entered the server total
        // stays as the payable amount.
        if (rl_show_conpou.getVisibility() == View.GONE)
            rl_show_conpou.setVisibility(View.VISIBLE);
        if (tv_coupon_price_fh.getVisibility() == View.GONE)
            tv_coupon_price_fh.setVisibility(View.VISIBLE);
        btn_fk.setEnabled(true);
        String exitBeanStr = tv_bean_price.getText().toString().trim();
        double existBean = 0;
        if (TextUtils.isEmpty(exitBeanStr) || TextUtils.equals("--", exitBeanStr)) {
            tv_bean_price.setText("0.00");
            et_bean_num.setText("0.00");
        } else {
            existBean = Double.valueOf(exitBeanStr);
        }
        String orderTotal = userCouponBean.getData().getOrderTotalsModel().getOrderTotal();
        if (orderTotal.contains(",")) {
            userCouponBean.getData().getOrderTotalsModel().setOrderTotal(orderTotal.replaceAll(",", ""));
        }
        double gooleOrderTotle = Double.valueOf(userCouponBean.getData().getOrderTotalsModel().getOrderTotal());
        // The first deduction item's amount is shown without its minus sign, but only when the
        // server reports a total discount; otherwise 0.00 is shown.
        tv_coupon_price.setText(
                userCouponBean.getData().getOrderTotalsModel().getOrderTotalDiscount() == null ?
                        "0.00" : userCouponBean.getData().getOrderTotalsModel()
                        .getDeductionItem().get(0).getAmountStr().replace("-", "")
        );
        tv_totle_money_num.setText(userCouponBean.getData().getOrderTotalsModel().getOrderTotal());

        if (gooleOrderTotle == 0) {
            if (existBean != 0) {/*已勾选使用估豆*/
                et_bean_num.setText("0.00");
                tv_bean_price.setText("0.00");
                tv_totle_money_num.setText("0.00");
                ToastUtil.showToast(mContext, "使用优惠券将减免本次费用,将不扣除您的估豆");
            } else {
                et_bean_num.setText("0.00");
                tv_bean_price.setText("0.00");
                tv_totle_money_num.setText("0.00");
            }
        } else {
            if (existBean != 0) {/*已勾选使用估豆*/
                if (existBean - gooleOrderTotle > 0) {//估豆多于订单金额,只抵扣订单金额
                    et_bean_num.setText(PriceUtil.format2FloatNumber(gooleOrderTotle));
                    tv_bean_price.setText(PriceUtil.format2FloatNumber(gooleOrderTotle));
                    tv_totle_money_num.setText("0.00");
                    ToastUtil.showToast(mContext, "抵押估豆多余订单金额,将为您减除部分估豆");
                } else {
                    et_bean_num.setText(PriceUtil.format2FloatNumber(existBean));
                    tv_bean_price.setText(PriceUtil.format2FloatNumber(existBean));
                    tv_totle_money_num.setText(PriceUtil.format2FloatNumber(gooleOrderTotle - existBean));
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    /**
     * Registers the three listeners that keep the friend-pay flag, the bean deduction and the
     * payable total consistent; each reacts to text the others write.
     */
    @Override
    public void initListener() {
        super.initListener();
        cb_wechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Friend pay follows the box, but is switched back off with a hint when the
                // payable total parses as zero; "--" is skipped because it is not a number.
                isWXDF = isChecked;
                if (!TextUtils.equals(tv_totle_money_num.getText().toString().trim(), "--")) {
                    double v = Double.valueOf(tv_totle_money_num.getText().toString().trim());
                    if (v == 0) {
                        cb_wechat.setChecked(false);
                        isWXDF = false;
                        ToastUtil.showToast(mContext, "支付金额为0时,无需好友代付~");
                    }
                }
            }
        });
        et_bean_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty edit caps the entry at the bean balance, then subtracts it from
                // orderTotle. E.g. with 50 beans and a total of 100, typing 70 is rewritten to
                // 50.00, giving a payable 50.00, while typing 30 gives 70.00. A deduction larger
                // than the total, such as 30 against 20, resets beans to 0 and restores the full
                // total.
                if (!TextUtils.isEmpty(et_bean_num.getText().toString())) {
                    if (tv_deduction_price_fh.getVisibility() == View.GONE)
                        tv_deduction_price_fh.setVisibility(View.VISIBLE);
                    if (rl_bean_dk.getVisibility() == View.GONE)
                        rl_bean_dk.setVisibility(View.VISIBLE);
                    // A lone decimal point cannot be parsed yet, so the watcher waits for digits.
                    if (TextUtils.equals(et_bean_num.getText().toString().trim(), ".")) return;
                    double v = Double.valueOf(et_bean_num.getText().toString().trim());
                    if (user_bean_num_sub < v) {
                        // Rewriting the field re-enters this watcher with the capped value, which
                        // is then within the balance, so the nesting ends after one pass.
                        et_bean_num.setText(
                                PriceUtil.format2FloatNumber(user_bean_num_sub)
                        );
                        tv_bean_price.setText(
                                PriceUtil.format2FloatNumber(user_bean_num_sub)
                        );
                    } else {
                        tv_bean_price.setText(
                                PriceUtil.format2FloatNumber(Double.valueOf(et_bean_num.getText().toString().trim()))
                        );
                    }
                    // The deduction is read back from the label, so a capped value is used rather
                    // than the typed one.
                    double deuction_money = Double.valueOf(tv_bean_price.getText().toString().trim());
                    double contactMoney = orderTotle - deuction_money;
                    if (contactMoney >= 0) {/*可以抵扣*/
                        tv_bean_price.setText(PriceUtil.format2FloatNumber(deuction_money));
                        tv_totle_money_num.setText(PriceUtil.format2FloatNumber(contactMoney));
                    } else {/*不可以抵扣*/
                        tv_bean_price.setText("0.00");
                        et_bean_num.setText("0");
                        ToastUtil.showToast(mContext, "估豆抵扣大于应付金额");
                        tv_totle_money_num.setText(PriceUtil.format2FloatNumber(orderTotle));
                    }
                    // Puts the cursor at the end of the text after the field may have been
                    // rewritten above.
                    Editable et_btext = et_bean_num.getText();
                    if (et_btext instanceof Spannable) {
                        Selection.setSelection((Spannable) et_btext, et_btext.length());
                    }
                } else {
                    // Clearing the field removes the deduction, restores the full orderTotle and
                    // hides the deduction's companion view.
                    tv_bean_price.setText(String.valueOf(0));
                    tv_totle_money_num.setText(PriceUtil.format2FloatNumber(orderTotle));
                    tv_deduction_price_fh.setVisibility(View.GONE);
                }
            }
        });
        tv_totle_money_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whenever the payable text changes, a zero total unchecks and disables friend pay
                // and any other number enables it; text that is not a number, such as "--", leaves
                // the box as it is.
                String trim = tv_totle_money_num.getText().toString().trim();
                try {
                    double exitMoney = Double.valueOf(trim);
                    if (exitMoney == 0) {
                        cb_wechat.setChecked(false);
                        isWXDF = false;
                        cb_wechat.setEnabled(false);
                    } else {
                        cb_wechat.setEnabled(true);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /*查询主账号或子账号余额--余额不足对话框显示*/
    private void companyShowTheDoubleCZdialog() {
        // Looks up current funds for the recharge prompt: a main account reads TotalBean from the
        // enterprise wallet, also caching the reply under "company_wallet", and a sub-account
        // reads AvailableQuota. Any other isWho shows nothing.
        if (isWho == ISCOMPANY) {
            mOkGoUtils.sendGetRequestUseHead("http://api.pay.example:30006/api/v1/User/GetEnterprisePurse/" + mUserInfoBean.UserId, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    PersonEnterpriseInfoBean personInfoBean = GsonUtil.parseBeanWithGson(response.body(), PersonEnterpriseInfoBean.class);
                    SPUtil.setParam(PayActivity.this, "company_wallet", response.body());
                    CompanyWalletBean companyWalletBean = GsonUtil.parseBeanWithGson(response.body(), CompanyWalletBean.class);
                    if (null != companyWalletBean && companyWalletBean.Success) {
                        double userThing = companyWalletBean.Data.TotalBean;
                        showDoubleDialog(userThing);
                    }
                }
            });
        } else if (isWho == ISSUB) {
            mOkGoUtils.sendGetRequestUseHead("http://api.pay.example:30006/api/v1/User/GetSubAccountHome/" + mUserInfoBean.UserId + "/" + mUserInfoBean.AccountType, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    PersonEnterpriseInfoBean personInfoBean = GsonUtil.parseBeanWithGson(response.body(), PersonEnterpriseInfoBean.class);
                    if (null == personInfoBean.Data) return;
                    double userThing = Double.valueOf(personInfoBean.Data.UserRelationInfoViewMode.AvailableQuota);
                    showDoubleDialog(userThing);
                }
            });

        }
    }

    /**
     * Recharge prompt used by the company flows. Cancelling reports failure and leaves, directly
     * for page sources 1 to 3 and through payFail otherwise; confirming opens recharge mode 4 for
     * both account kinds and closes the screen.
     */
    private void showDoubleDialog(final double userThing) {
        final DoubleButtonDialog doubleButtonDialog2 = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
        doubleButtonDialog2.show();
        doubleButtonDialog2.setTitle("估豆余额不足");
        doubleButtonDialog2.setMsg("当前估豆余额 :" + userThing);
        doubleButtonDialog2.setSureMsg("立即充值");
        doubleButtonDialog2.setCancelMsg("取消");
        doubleButtonDialog2.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onCancel() {
                doubleButtonDialog2.dismiss();
                ToastUtil.showToast(mContext, "支付失败");
                if (mPageFromType == 1
                        || mPageFromType == 2
                        || mPageFromType == 3) {
                    PayActivity.this.finish();
                } else {
                    payFail();
                }
            }

            @Override
            public void onSure() {
                doubleButtonDialog2.dismiss();
                if (isWho == ISCOMPANY) {
                    PreferentialRechargeActivity.actionStart(mContext, 4);
                } else if (isWho == ISSUB) {
                    PreferentialRechargeActivity.actionStart(mContext, 4);
                }
                PayActivity.this.finish();
            }
        });
    }


    /*按所选支付账号类型更新订单金额、优惠券与兑换次数*/
    private void isCanPayInfo() {
        // Re-prices the cart for mPayType and redraws amounts, coupon and redemption state.
        // couponCode is cleared first and recovered below only if the server reports an applied
        // discount that matches an allowed one.
        couponCode = null;
        String doPayclick_uri = "http://api.pay.example:30006/api/v1/ShoppingCart/ApplyAccountType/" + eid + "/" + mPayType + "/" + "true";
        mOkGoUtils.sendPostRequest(doPayclick_uri, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                PayBean payBean = GsonUtil.parseBeanWithGson(response.body(), PayBean.class);
                if (payBean.isSuccess()) {
                    if (null == payBean.getData()) return;
                    PayBean.DataBean.OrderTotalsModelBean orderTotalsModel
                            = payBean.getData().getOrderTotalsModel();
                    String orderTotal = orderTotalsModel.getOrderTotal();
                    if (orderTotal.contains(",")) {
                        // Commas are stripped inside the model, so the later Double.valueOf on the
                        // total can parse it.
                        orderTotalsModel.setOrderTotal(orderTotal.replaceAll(",", ""));
                    }
                    PayBean.DataBean.ShoppingCartModelBean.DiscountBoxBean discountBox
                            = payBean.getData().getShoppingCartModel().getDiscountBox();
                    // No discount box, or one with no applied codes, shows 0.00 and the no-coupon
                    // text.
                    if (null == discountBox || payBean.getData().getShoppingCartModel().getDiscountBox().getAppliedDiscountsWithCodes().size() == 0) {
                        tv_coupon_price.setText("0.00");
                        tv_show_coupon_info.setVisibility(View.VISIBLE);
                        tv_show_coupon_info.setText("暂无可用");
                    } else {
                        tv_show_coupon_info.setText("");
                    }

                    PayBean.DataBean.ShoppingCartModelBean shoppingCartModel = payBean.getData().getShoppingCartModel();
                    // Redemption counts are offered only for page sources 1, 2 and 4. A positive
                    // GrantQuantity shows the row for the current account kind, preselects
                    // redemption, and labels it with changeTimes and the count, e.g. three
                    // remaining grants appear as the page-type label followed by 3; zero hides
                    // both rows and negative values leave them as they were.
                    if (null != shoppingCartModel && (
                            mPageFromType == 1 || mPageFromType == 2 || mPageFromType == 4)) {
                        if (shoppingCartModel.GrantQuantity == 0) {
                            llChangeTimesComp.setVisibility(View.GONE);
                            llChangeTimesPer.setVisibility(View.GONE);
                            isUseChangeTimes = false;
                        } else if (shoppingCartModel.GrantQuantity > 0) {
                            llChangeTimesComp.setVisibility(TextUtils.equals(mPayType, "QY") ? View.VISIBLE : View.GONE);
                            llChangeTimesPer.setVisibility(!TextUtils.equals(mPayType, "QY") ? View.VISIBLE : View.GONE);
                            isUseChangeTimes = true;
                            llChangeTimesComp.setBackground(getResources().getDrawable(R.mipmap.bg_selected_change_times));
                            llChangeTimesPer.setBackground(getResources().getDrawable(R.mipmap.bg_selected_change_times));
                            if (TextUtils.equals(mPayType, "QY")) {
                                tvChangeTimesNumComp.setText("(" + changeTimes + "剩余次数：" + shoppingCartModel.GrantQuantity + "次)");
                            } else {
                                tvChangeTimesNumPer.setText("(" + changeTimes + "剩余次数：" + shoppingCartModel.GrantQuantity + "次)");
                            }
                        }
                    } else {
                        llChangeTimesComp.setVisibility(View.GONE);
                        llChangeTimesPer.setVisibility(View.GONE);
                        isUseChangeTimes = false;
                    }
                    // Writing the total fires the total watcher, which enables or disables friend
                    // pay for the new amount.
                    tv_totle_money_num.setText(orderTotalsModel.getOrderTotal());
                    orderTotle = Double.valueOf(orderTotalsModel.getOrderTotal());

                    // A reported discount, e.g. "-15.00" shown as "15.00", reveals the coupon rows
                    // and triggers a lookup of the matching allowed discount to recover its code
                    // and remark.
                    String orderTotalDiscount = orderTotalsModel.getOrderTotalDiscount();
                    if (!TextUtils.isEmpty(orderTotalDiscount)) {
                        if (orderTotalDiscount.contains("-")) {
                            orderTotalDiscount = orderTotalDiscount.replaceAll("-", "");
                        }
                        tv_coupon_price_fh.setVisibility(View.VISIBLE);
                        rl_show_conpou.setVisibility(View.VISIBLE);
                        tv_coupon_price.setText(orderTotalDiscount);
                        tv_show_coupon_info.setVisibility(View.VISIBLE);

                        int discountID = payBean.getData().getShoppingCartModel().getUserDiscount();
                        List<PayBean.DataBean.ShoppingCartModelBean.AllowedDiscountsBean> allowedDiscountList = payBean.getData().getShoppingCartModel().getAllowedDiscounts();
                        int allowedDiscountListSize = allowedDiscountList.size();
                        // Only the first allowed discount whose id equals UserDiscount is used;
                        // with no match couponCode stays null and the label keeps the text set
                        // above.
                        for (int i = 0; i < allowedDiscountListSize; i++) {
                            if (allowedDiscountList.get(i).getDiscountId() == discountID) {
                                couponCode = allowedDiscountList.get(i).getCouponCode();
                                tv_show_coupon_info.setText(allowedDiscountList.get(i).getRemark());
                                break;
                            }
                        }
                    } else {
                        tv_coupon_price.setText("0.00");
                    }
                    // Applied last, so a preselected redemption disables coupon, bean and
                    // friend-pay input over the values just drawn.
                    isSelectChangeTime();
                }
            }
        });
    }


    /**
     * Starts the screen without extras, so page source and buy type are -1, eid is null and
     * getPayInfo sends no request.
     */
    public static void actionActivity(Context context) {
        Intent intent = new Intent(context, PayActivity.class);
        context.startActivity(intent);
    }

    /**
     * Selected account: "QY" for company, "GR" for personal, empty when neither box is checked. It
     * is sent as the account segment of ApplyAccountType and picks the checkout and coupon paths.
     */
    private String mPayType = "QY";//默认为企业支付
    /**
     * Initialised at construction, so the anonymous callbacks in this class can use it at any
     * point.
     */
    private Context mContext = this;

    /*
     *
     * @param context 环境变量
     * @param evsCityDataBean 物业城市数据
     * @param mPropertyDetailBean  物业详情数据
     * @param orderId 订单id
     * @param gotoWhere 购买类型
     * @param comeFrom  支付来源
     * @param isWho 用户类型
     *
     * */
    public static void actionActivity(Context context, EvsCustomCityBean.EvsCityDataBean evsCityDataBean,
                                      AssessPropertyDetailBean mPropertyDetailBean,
                                      String orderId,
                                      int gotoWhere,
                                      int comeFrom,
                                      int isWho) {
        // Also builds the static PaySuccessUtils and passes the assessment beans, which
        // getIntentData reads only for page sources 1 and 2.
        paySuccessUtils = new PaySuccessUtils(context, evsCityDataBean, mPropertyDetailBean, comeFrom, gotoWhere);
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("evsCityDataBean", evsCityDataBean);
        intent.putExtra("mPropertyDetailBean", mPropertyDetailBean);
        intent.putExtra("comefrom", comeFrom);
        intent.putExtra("gotoWhere", gotoWhere);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isWho", isWho);
        context.startActivity(intent);
    }

    public static void actionActivity(Context context,
                                      String orderId,
                                      int buyWhere,
                                      int from,
                                      int isWho) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("comefrom", from);
        intent.putExtra("gotoWhere", buyWhere);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isWho", isWho);
        // Launches without assessment beans; isWho is also put under a second key.
        intent.putExtra("isZRAccount", isWho);
        context.startActivity(intent);
    }

    public static void actionActivity(Context mContext,
                                      String eid,
                                      int buyWhere,
                                      int from,
                                      int isWho,
                                      boolean isBalanceGuzhidan) {
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("comefrom", from);
        intent.putExtra("gotoWhere", buyWhere);
        intent.putExtra("orderId", eid);
        intent.putExtra("isWho", isWho);
        // "isBG" is read only when page source and buy type are both 6.
        intent.putExtra("isBG", isBalanceGuzhidan);
        mContext.startActivity(intent);
    }

    public static void actionActivity2(Context mContext,
                                       String eid,
                                       int buyWhere,
                                       int from,
                                       int isWho,
                                       boolean isBalanceGuzhidan, boolean isGoNoPay) {
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("comefrom", from);
        intent.putExtra("gotoWhere", buyWhere);
        intent.putExtra("orderId", eid);
        intent.putExtra("isWho", isWho);
        intent.putExtra("isBG", isBalanceGuzhidan);
        // "isgonopay" switches getPayInfo to the pending-order re-payment endpoint.
        intent.putExtra("isgonopay", isGoNoPay);
        mContext.startActivity(intent);
    }


    /**
     * Reads the launch extras. mBuyType must be set before keepBuyType, whose page-source-3 case
     * depends on it; missing integers default to -1 and a missing orderId leaves eid null.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        mPageFromType = getIntent().getIntExtra("comefrom", -1);
        mBuyType = intent.getIntExtra("gotoWhere", -1);
        isPendingOrder = intent.getBooleanExtra("isgonopay", false);
        keepBuyType(mPageFromType);
        eid = intent.getStringExtra("orderId");
        isWho = intent.getIntExtra("isWho", -1);

        // The page source sets the hint, the title and, for 1, 2 and 4, the changeTimes label used
        // by isCanPayInfo; only 1 and 2 read the assessment beans, and unknown sources just hide
        // the tip.
        switch (mPageFromType) {
            case 1:
                mEvsCityDataBean = intent.getParcelableExtra("evsCityDataBean");
                mPropertyDetailBean = intent.getParcelableExtra("mPropertyDetailBean");
                tv_text_hint.setText("购买评估报告可减免此次自动估价费用");
                mQuickAssessResultBean = intent.getParcelableExtra("QuickAssessResultBean");
                tv_top_paytype.setText("自动估价");
                changeTimes = "自动估价";
                break;
            case 2:
                mEvsCityDataBean = intent.getParcelableExtra("evsCityDataBean");
                mPropertyDetailBean = intent.getParcelableExtra("mPropertyDetailBean");
                tv_text_hint.setText("购买评估报告可减免此次自动估价费用");
                mAssessResultBean = intent.getParcelableExtra("AssessResultBean");
                tv_top_paytype.setText("自动估价");
                changeTimes = "自动估价";
                break;
            case 3:
                tv_text_hint.setText("购买评估报告可减免此次人工议价费用");
                tv_top_paytype.setText("人工议价");
                break;
            case 4:
                tv_text_hint.setText("购买评估报告可减免此次人工估价费用");
                tv_top_paytype.setText("人工估价");
                changeTimes = "人工估价";
                ll_confirm_pay_tip.setVisibility(View.GONE);
                break;
            case 5:
                tv_text_hint.setText("购买评估报告可减免此次询价单费用");
                tv_top_paytype.setText("询价单");
                break;
            case 6:
                ll_confirm_pay_tip.setVisibility(View.GONE);
                tv_top_paytype.setText("评估报告");

                break;
            case 8:
                tv_text_hint.setText("购买评估报告可减免此次预估单费用");
                tv_top_paytype.setText("预估单");
                break;
            case 9:
                tv_text_hint.setText("购买评估报告可减免此次初评报告费用");
                tv_top_paytype.setText("初评报告");
                break;
            default:
                ll_confirm_pay_tip.setVisibility(View.GONE);
                break;
        }
        // When page source and buy type are both 6, rl_bg_money_dk is hidden and tv_dk_price is
        // bound; with "isBG" set, the account choice and bean rows are hidden too and payment is
        // fixed to company.
        if (mPageFromType == 6
                && mBuyType == 6) {
            isUserBean = intent.getBooleanExtra("isBG", false);
            if (isUserBean) {
                ll_choose_type.setVisibility(View.GONE);
                rl_show_bean.setVisibility(View.GONE);
                mPayType = "QY";
                tv_text_hint.setVisibility(View.GONE);
                ll_confirm_pay_tip.setVisibility(View.GONE);
                ll_bean_pay.setVisibility(View.GONE);
                rl_bean_dk.setVisibility(View.GONE);//估豆抵扣总布局
            }
            RelativeLayout rl_bg_money_dk = (RelativeLayout) findViewById(R.id.rl_bg_money_dk);
            rl_bg_money_dk.setVisibility(View.GONE);
            tv_dk_price = (TextView) findViewById(R.id.tv_dk_price);

        }
    }

    /*按支付来源记录微信支付类型*/
    private void keepBuyType(int mComeFrom) {
        // Records in the static WECHAT_PAY_TYPE which result screen onResume should open after a
        // WeChat payment. Page source 3 splits on buy type: 18 gives the "rgyj" type and any other
        // value the "rgyj_2" type. Unlisted sources such as 6 leave the previous value in place.
        switch (mComeFrom) {
            case 1:
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_kg_pay_now";
                break;
            case 2:
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_pgbg_pay_now";
                break;
            case 3:
                if (mBuyType == 18) {
                    Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_rgyj_pay_now";
                } else {
                    Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_rgyj_pay_now_2";
                }
                break;
            case 4:
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_rggj_pay_now";
                break;
            case 5:
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_xjd_pay_now";
                break;
            case 8:
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_ygd_pay_now";
                break;
            case 9:
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_cjbg_pay_now";
                break;
        }
    }


    private TextView tvChangeTimesNumComp;
    private TextView tvChangeTimesNumPer;
    private LinearLayout llChangeTimesComp;
    private LinearLayout llChangeTimesPer;
    /**
     * Page-type label placed before the remaining count in the redemption rows; it stays empty for
     * page sources that do not set it.
     */
    private String changeTimes = "";
    /**
     * Set from the "isgonopay" extra; selects the re-payment endpoint in getPayInfo.
     */
    private boolean isPendingOrder = false;
    private boolean isZRAccount = false;

}
