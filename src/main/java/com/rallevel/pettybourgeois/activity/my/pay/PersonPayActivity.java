/*
 * Runs checkout for one order, identified by the "orderId" Intent extra. initData reads the launch
 * extras, then loads the user's bean balance and the cart amount and totals from the pay server: a
 * repayment endpoint for pending orders, the cart endpoint otherwise. A coupon picked in
 * DiscountCouponActivity comes back through onActivityResult and is applied on the server, while
 * beans typed into et_bean_num are deducted locally by a text watcher. Paying posts the bean count
 * to ApplyBeanCoupon and then calls CheckOut/Pay, whose response chooses between a password popup,
 * a redirect pay dialog, a shared-payment page or direct success. mBuyType decides where success
 * leads and mPageFromType where failure or cancel leads, while static fields in Constant carry
 * state across an external payment round trip that onResume reads back.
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
import com.rallevel.pettybourgeois.bean.EvsCustomCityBean;
import com.rallevel.pettybourgeois.bean.LoadPayModeBean;
import com.rallevel.pettybourgeois.bean.PayBean;
import com.rallevel.pettybourgeois.bean.PayBeanbean;
import com.rallevel.pettybourgeois.bean.PersonPaybean;
import com.rallevel.pettybourgeois.bean.QuickAssessResultBean;
import com.rallevel.pettybourgeois.bean.UserCouponBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.bean.WalletBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.PayMentUtils;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.rallevel.pettybourgeois.view.NewConfirmPayDialog;
import com.rallevel.pettybourgeois.view.PopEnterPassword;

import java.util.List;

/**
 * 余额支付页面
 * <p>
 * 个人支付
 */
public class PersonPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The activity itself, used as the Context for the request helper, toasts, dialogs and every
     * navigation call below.
     */
    private Context mContext = this;
    private TextView tv_title;
    private ImageView iv_back;
    /**
     * Shows the cart amount as two-decimal text. It is also the anchor view when the password
     * popup is shown at the bottom of the window.
     */
    private TextView tv_money_number;

    /**
     * Bound to R.id.btn_sub_account_bug. onClick opens the recharge page with code 1 and closes
     * this screen.
     */
    private Button btn_person_recharge;
    private LinearLayout ll_person_coupon;
    /**
     * Bean count typed by the user. Its watcher in initListener caps the count at the wallet
     * balance and at orderTotle, then rewrites the deduction and total labels.
     */
    private EditText et_bean_num;
    /**
     * Hidden for page types 4 and 6 and for any type that getData does not list.
     */
    private LinearLayout ll_confirm_pay_tip;
    private TextView tv_text_hint;
    /**
     * Bound to R.id.btn_sub_account_add. It starts disabled and is enabled only once a cart
     * response with data arrives, so judeAndPay never runs before the labels it parses have been
     * filled.
     */
    private Button btn_person_pay;

    //选择优惠券的请求码
    private final int personPayToCoupon = 0X001;
    /**
     * Coupon type returned by the picker. It is -1 when the result carries none, which
     * getApplyCoupon shows as no coupon available.
     */
    private int couponType;
    private String couponRename;
    private Integer int_couponNum = 0;
    /**
     * 物业名称，地址
     */
    private TextView tv_property_word;
    /**
     * Shows the applied coupon's remark, a blank, or "暂无可用" when the server lists no usable
     * discount.
     */
    private TextView tv_have_coupon;
    /**
     * Product label that getData chooses from mPageFromType.
     */
    private TextView tv_top_paytype;
    /**
     * Mirrors the checkbox. It is forced false when the payable total is zero and is sent to
     * CheckOut/Pay as IsOthersPaying. When set, redirectPay opens WXFriendActivity instead of the
     * payment-method dialog.
     */
    private boolean isWXDF = false;
    private LinearLayout ll_show_text;
    private RelativeLayout rl_show_conpou;
    private LinearLayout ll_et_bean;
    private int mOt = -1;
    /**
     * Bean deduction row. It appears once a bean count is typed, is hidden for pending-order
     * repayment, and is hidden for report purchases that may not use beans.
     */
    private RelativeLayout rl_bean_dk;
    private ScrollView sl;
    private AssessPropertyDetailBean mPropertyDetailBean;
    private EvsCustomCityBean.EvsCityDataBean mEvsCityDataBean;
    private QuickAssessResultBean mQuickAssessResultBean;
    private LoadPayModeBean mLoadPayModeBean;
    /**
     * Loading dialog shown while the cart is fetched and dismissed in that request's success
     * callback.
     */
    private LoadingDailog mDialog;
    private boolean isReq = false;
    private String mPayCode = "GE";
    private CheckBox checkBox;
    private PayMentUtils payMentUtils;
    /**
     * 真实订单要支付的总金额
     */
    private double orderTotle = 0;
    /**
     * Logged-in user parsed from shared preferences and handed to the password reset page.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * Bean deduction amount as text. judeAndPay and counterQuickAssessCoupon parse it back and
     * treat the "--" placeholder as zero; counterQuickAssessCoupon also treats "- -" as zero.
     */
    private TextView tv_deduction_price;
    /**
     * Payable total. Its own watcher enables or disables the checkbox, and judeAndPay reads it
     * back when paying.
     */
    private TextView tv_totle_money_num;
    /**
     * 抵扣价格
     */
    private TextView tv_coupon_price;
    /**
     * Raw cart amount before coupon and beans. judeAndPay rebuilds the payable total from it; for
     * example, 200.00 minus 30 beans minus a 20.00 coupon gives 150.00.
     */
    private double top_show_money_num;
    private TextView tv_order_price;
    //到来  类型
    private int mPageFromType;
    //支付后的去向类型
    private int mBuyType;
    /**
     * Order id used in every cart and checkout path. Pending-order repayment replaces it with the
     * cart id the server returns, so the later bean, coupon and pay calls use that id.
     */
    private String eid;
    /**
     * Currency-sign views beside each amount, made visible once their amount is filled in.
     */
    private TextView tv_order_price_fh;
    private TextView tv_coupon_price_fh;
    private TextView tv_deduction_price_fh;
    private TextView tv_totle_price_fh;
    /**
     * Wallet bean balance from GetAssets. It is 0 until that request returns, so a bean count
     * typed before then is capped to zero.
     */
    private double user_bean_num;
    /**
     * Label that carries the balance, shown as its integer part.
     */
    private TextView tv_bean_num;
    /**
     * Bound only when the page and buy codes are both 6. Elsewhere it stays null, which is why
     * every writer checks it first.
     */
    private TextView tv_dk_price;
    /**
     * The "isgonopay" extra. When true, getMoneyData uses the pending-order repayment endpoint.
     */
    private boolean isPendingOrder = false;
    //来自一键评估页
    private static final int come_from_quickAssessFragment = 1;
    /**
     * Static, so it outlives this instance. onDestroy resets it to 0, and personPay and
     * redirectPay compare it with come_from_quickAssessFragment.
     */
    private static int comeFrom;

    @Override
    public void initView() {
        super.initView();
        // Every request in this class goes through this helper, so it must exist before initData
        // sends anything.
        mOkGoUtils = new OkGoUtils(mContext);
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_title_back);
        tv_money_number = findViewById(R.id.tv_money_number);
        tv_property_word = findViewById(R.id.tv_property_word);
        ll_person_coupon = findViewById(R.id.ll_person_coupon);
        tv_bean_num = findViewById(R.id.tv_bean_num);
        et_bean_num = findViewById(R.id.et_bean_num);
        tv_order_price = findViewById(R.id.tv_order_price);
        tv_coupon_price = findViewById(R.id.tv_coupon_price);

        tv_deduction_price = findViewById(R.id.tv_deduction_price);
        tv_totle_money_num = findViewById(R.id.tv_totle_money_num);



        ll_confirm_pay_tip = findViewById(R.id.ll_confirm_pay_tip);
        tv_text_hint = findViewById(R.id.tv_text_hint);
        tv_have_coupon = findViewById(R.id.tv_have_coupon);
        // The recharge field is bound to btn_sub_account_bug and the pay field to
        // btn_sub_account_add. onClick dispatches on these ids, not on the field names.
        btn_person_recharge = findViewById(R.id.btn_sub_account_bug);
        btn_person_pay = findViewById(R.id.btn_sub_account_add);
        rl_bean_dk = findViewById(R.id.rl_bean_dk);
        checkBox = findViewById(R.id.cb_view_confirm_pay_wechat);
        ll_show_text = findViewById(R.id.ll_show_text);
        sl = findViewById(R.id.sl);

        rl_show_conpou = findViewById(R.id.rl_show_conpou);

        btn_person_recharge.setOnClickListener(this);
        btn_person_pay.setOnClickListener(this);
        btn_person_pay.setEnabled(false);
        ll_person_coupon.setOnClickListener(this);
        ll_et_bean = findViewById(R.id.ll_et_bean);
        tv_top_paytype = findViewById(R.id.tv_top_paytype);

        tv_order_price_fh = findViewById(R.id.tv_order_price_fh);
        tv_coupon_price_fh = findViewById(R.id.tv_coupon_price_fh);
        tv_deduction_price_fh = findViewById(R.id.tv_deduction_price_fh);

        tv_totle_price_fh = findViewById(R.id.tv_totle_price_fh);

        tv_title.setText("支付");
        // Custom digit font loaded from the app assets and applied only to the large amount.
        Typeface typeFace = Typeface.createFromAsset(getAssets(),"fonts/DINMitAlt.ttf");
        tv_money_number.setTypeface(typeFace);
        iv_back.setOnClickListener(this);
        setWhiteStatusBarDarkFontTrue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_pay;
    }

    @Override
    public void initData() {
        // Order matters here: getData must run before getMoneyData, because the cart request needs
        // eid and isPendingOrder from the Intent. getUserInfor and getWalletBean do not depend on
        // that order.
        super.initData();
        getUserInfor();
        getData();

        getMoneyData();
        getWalletBean();
    }

    private void getData() {
        // Reads the launch extras, stores the pay-type key through keepBuyType, and sets the
        // label, hint and tip visibility for the product type. When the page and buy codes are
        // both 6, it also adjusts the bean and deduction rows.
        Intent intent = getIntent();
        eid = intent.getStringExtra("orderId");
        mPageFromType = getIntent().getIntExtra("comefrom", -1);

        // Read before keepBuyType because page type 3 chooses its key from mBuyType; for example,
        // mBuyType 18 stores "wechat_person_pay_rgyj_pay_now".
        mBuyType = intent.getIntExtra("gotoWhere", -1);
        isPendingOrder = intent.getBooleanExtra("isgonopay", false);
        keepBuyType(mPageFromType);
        switch (mPageFromType) {
            // Types 1 and 2 carry the city and property beans that paySuccess and onResume later
            // need to open result pages. Only type 1 also sets mPayCode.
            case 1:
                //自动估价
                mEvsCityDataBean = intent.getParcelableExtra("evsCityDataBean");
                mPropertyDetailBean = intent.getParcelableExtra("mPropertyDetailBean");
                mPayCode = "GE";
                tv_text_hint.setText("购买评估报告可减免此次自动估价费用");
                tv_top_paytype.setText("自动估价");
                break;
            case 2:
                //自动估价
                mEvsCityDataBean = intent.getParcelableExtra("evsCityDataBean");
                mPropertyDetailBean = intent.getParcelableExtra("mPropertyDetailBean");
                tv_text_hint.setText("购买评估报告可减免此次自动估价费用");
                tv_top_paytype.setText("自动估价");
                break;
            case 3:
                //人工议价

                tv_text_hint.setText("购买评估报告可减免此次人工议价费用");
                tv_top_paytype.setText("人工议价");
                break;
            // Type 4, like type 6 and unlisted types, hides the tip block. Type 7 has no case and
            // falls to default.
            case 4:
                //人工估价
                tv_text_hint.setText("购买评估报告可减免此次人工估价费用");
                tv_top_paytype.setText("人工估价");
                ll_confirm_pay_tip.setVisibility(View.GONE);
                break;
            case 5:
                //询价单
                tv_text_hint.setText("购买评估报告可减免此次询价单费用");
                tv_top_paytype.setText("询价单");
                break;
            case 6:
                //评估报告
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

        // Buying a report from the report page removes the text block and the money deduction row.
        // The bean input shows only when "isCanUseBean" is exactly "1"; a missing extra compares
        // unequal and hides it.
        if (mPageFromType == 6 && mBuyType == 6) {
            ll_show_text.setVisibility(View.GONE);
            if (TextUtils.equals(intent.getStringExtra("isCanUseBean"), "1")) {
                ll_et_bean.setVisibility(View.VISIBLE);
            } else {
                ll_et_bean.setVisibility(View.GONE);
                rl_bean_dk.setVisibility(View.GONE);
            }

            RelativeLayout rl_bg_money_dk = findViewById(R.id.rl_bg_money_dk);
            rl_bg_money_dk.setVisibility(View.GONE);
            // The only binding of tv_dk_price; every other launch leaves it null.
            tv_dk_price = findViewById(R.id.tv_dk_price);
        }
    }


    private void getMoneyData() {
        // Shows the loading dialog and fetches the cart. Both branches fill the same views from a
        // UserCouponBean and enable the pay button only when the response reports success.
        mDialog = new LoadingDailog.Builder(mContext)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        //如果未支付的页面过来

        mDialog.show();
        // Pending repayment puts the order id into the path through String.format. The response's
        // cart id then replaces eid.
        if (isPendingOrder) {
            mOkGoUtils.sendGetRequestUseHead(String.format("http://pay-server.example:30006/api/v1/ShoppingCart/PendingOrderRePayment/%s", eid), new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    UserCouponBean couponBean = GsonUtil.parseBeanWithGson(response.body(), UserCouponBean.class);
                    mDialog.dismiss();
                    if (couponBean.isSuccess()) {
                        // The amount goes to two-decimal text, back to a number, and to text
                        // again; for example, 128.5 becomes "128.50" on both labels.
                        String s = PriceUtil.format2FloatNumber(couponBean.getData().getShoppingCartModel().getAmount());
                        btn_person_pay.setClickable(true);
                        tv_money_number.setText(PriceUtil.format2FloatNumber(Double.valueOf(s)));
                        tv_order_price.setText(PriceUtil.format2FloatNumber(Double.valueOf(s)));
                        String orderTotal = couponBean.getData().getOrderTotalsModel().getOrderTotal();
                        // The server total can contain thousands separators. Stripping them turns
                        // "1,280.00" into "1280.00", so Double.valueOf on it succeeds.
                        if (orderTotal.contains(",")) {
                            orderTotal = orderTotal.replaceAll(",", "");
                        }
                        List<UserCouponBean.DataBean.ShoppingCartModelBean.AllowedDiscountsBean> allowedDiscounts = couponBean.getData().getShoppingCartModel().getAllowedDiscounts();
                        // A null or empty discount list shows "暂无可用". Any entry only clears the
                        // label; the coupon remark comes later from isCanPayInfo or the picker.
                        if (allowedDiscounts == null || allowedDiscounts.size() == 0) {
                            tv_have_coupon.setVisibility(View.VISIBLE);
                            tv_have_coupon.setText("暂无可用");
                        } else {
                            tv_have_coupon.setText("");
                        }
                        tv_totle_money_num.setText(orderTotal);
                        tv_totle_money_num.setTextColor(ActivityCompat.getColor(mContext, R.color.colorImportant));
                        // top_show_money_num keeps the pre-discount amount and orderTotle the
                        // server's order total. judeAndPay rebuilds the payable total from the
                        // first, and the bean watcher subtracts from the second.
                        top_show_money_num = couponBean.getData().getShoppingCartModel().getAmount();
                        orderTotle = Double.valueOf(orderTotal);
                        tv_property_word.setText("物业信息 : " + couponBean.getData().getShoppingCartModel().getShoppingInfo().getFullName() + " (" + couponBean.getData().getShoppingCartModel().getShoppingInfo().getBuildArea() + "㎡)");
                        btn_person_pay.setEnabled(true);
                        if (tv_dk_price != null) {
                            tv_dk_price.setVisibility(View.GONE);
                        }
                        tv_order_price_fh.setVisibility(View.VISIBLE);
                        tv_totle_price_fh.setVisibility(View.VISIBLE);
                        // Later ApplyBeanCoupon, ApplyDiscountCoupon and CheckOut/Pay calls use
                        // this server-side cart id.
                        eid = couponBean.getData().getShoppingCartModel().getEid();
                        // Beans are not offered for repayment, so the deduction row is removed.
                        rl_bean_dk.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // Regular checkout reads the cart by eid. Unlike the pending branch, it checks for
            // missing data before reading it.
            String url = "http://pay-server.example:30006/api/v1/ShoppingCart/Cart/" + eid + "/true";
            mOkGoUtils.sendGetRequestUseHead(url, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    UserCouponBean couponBean = GsonUtil.parseBeanWithGson(response.body(), UserCouponBean.class);
                    mDialog.dismiss();
                    if (couponBean.isSuccess()) {
                        if (couponBean.getData() != null) {
                            String s = PriceUtil.format2FloatNumber(couponBean.getData().getShoppingCartModel().getAmount());
                            btn_person_pay.setClickable(true);
                            tv_money_number.setText(PriceUtil.format2FloatNumber(Double.valueOf(s)));
                            tv_order_price.setText(PriceUtil.format2FloatNumber(Double.valueOf(s)));
                            String orderTotal = couponBean.getData().getOrderTotalsModel().getOrderTotal();
                            if (orderTotal.contains(",")) {
                                orderTotal = orderTotal.replaceAll(",", "");
                            }
                            List<UserCouponBean.DataBean.ShoppingCartModelBean.AllowedDiscountsBean> allowedDiscounts = couponBean.getData().getShoppingCartModel().getAllowedDiscounts();
                            if (allowedDiscounts == null || allowedDiscounts.size() == 0) {
                                tv_have_coupon.setVisibility(View.VISIBLE);
                                tv_have_coupon.setText("暂无可用");
                            } else {
                                tv_have_coupon.setText("");
                            }
                            tv_totle_money_num.setText(orderTotal);
                            tv_totle_money_num.setTextColor(ActivityCompat.getColor(mContext, R.color.colorImportant));
                            top_show_money_num = couponBean.getData().getShoppingCartModel().getAmount();
                            orderTotle = Double.valueOf(orderTotal);
                            tv_property_word.setText("物业信息 : " + couponBean.getData().getShoppingCartModel().getShoppingInfo().getFullName() + " (" + couponBean.getData().getShoppingCartModel().getShoppingInfo().getBuildArea() + "㎡)");
                            btn_person_pay.setEnabled(true);
                            if (tv_dk_price != null) {
                                tv_dk_price.setVisibility(View.GONE);
                            }
                            tv_order_price_fh.setVisibility(View.VISIBLE);
                            tv_totle_price_fh.setVisibility(View.VISIBLE);
                        }

                        // isPerson defaults to true, so only launches that pass false, with both
                        // codes 6, go on to isCanPayInfo to reapply the account type and refresh
                        // the coupon and total.
                        if (!getIntent().getBooleanExtra("isPerson", true)) {
                            if (mPageFromType == 6 && mBuyType == 6) {
                                isCanPayInfo();
                            }

                        }
                    }
                }
            });
        }
    }

    /**
     * Fills the views the same way as the cart callbacks, but takes the total from the subtotal.
     * When tv_dk_price is bound, it shows the amount minus that total; for example, 200.00 and
     * 150.00 give "- ¥ 50.00".
     */
    private void setPayInfo(UserCouponBean couponBean) {
        if (couponBean.isSuccess()) {
            if (couponBean.getData() != null) {
                String s = PriceUtil.format2FloatNumber(couponBean.getData().getShoppingCartModel().getAmount());
                btn_person_pay.setClickable(true);
                tv_money_number.setText(PriceUtil.format2FloatNumber(Double.valueOf(s)));
                tv_order_price.setText(PriceUtil.format2FloatNumber(Double.valueOf(s)));
                String orderTotal = couponBean.getData().getOrderTotalsModel().getSubTotal();
                if (orderTotal.contains(",")) {
                    orderTotal = orderTotal.replaceAll(",", "");
                }
                List<UserCouponBean.DataBean.ShoppingCartModelBean.AllowedDiscountsBean> allowedDiscounts = couponBean.getData().getShoppingCartModel().getAllowedDiscounts();
                if (allowedDiscounts == null || allowedDiscounts.size() == 0) {
                    tv_have_coupon.setVisibility(View.VISIBLE);
                    tv_have_coupon.setText("暂无可用");
                } else {
                    tv_have_coupon.setText("");
                }
                tv_totle_money_num.setText(orderTotal);
                tv_totle_money_num.setTextColor(ActivityCompat.getColor(mContext, R.color.colorImportant));
                top_show_money_num = couponBean.getData().getShoppingCartModel().getAmount();
                orderTotle = Double.valueOf(orderTotal);
                tv_property_word.setText("物业信息 : " + couponBean.getData().getShoppingCartModel().getShoppingInfo().getFullName() + " (" + couponBean.getData().getShoppingCartModel().getShoppingInfo().getBuildArea() + "㎡)");
                btn_person_pay.setEnabled(true);
                if (tv_dk_price != null) {
                    tv_dk_price.setText("- ¥ " + PriceUtil.format2FloatNumber(Double.valueOf(s) - orderTotle));
                }
                tv_order_price_fh.setVisibility(View.VISIBLE);
                tv_totle_price_fh.setVisibility(View.VISIBLE);

            }

            if (!getIntent().getBooleanExtra("isPerson", true)) {
                if (mPageFromType == 6 && mBuyType == 6) {
                    isCanPayInfo();
                }

            }
        }
    }

    private void getWalletBean() {
        // Fetches the account assets. On a parsed wallet it stores TotalBean and labels the
        // balance by its integer part, so 35.8 shows as 35.
        mOkGoUtils.sendGetRequestUseHead("http://pay-server.example:30006/api/Account/GetAssets", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WalletBean walletBean = GsonUtil.parseBeanWithGson(response.body(), WalletBean.class);
                if (walletBean != null) {
                    user_bean_num = walletBean.TotalBean;
                    tv_bean_num.setText("估豆抵扣(余额 :" + (int) walletBean.TotalBean + ")");
                }
            }
        });
    }

    //查询可用优惠券
    private String couponCode;

    private void isCanPayInfo() {
        // Posts account type GR for eid and refreshes the total, discount and coupon label from
        // the response. The code is cleared first so that one from an earlier response does not
        // survive when this response names no matching discount.
        couponCode = null;
        mOkGoUtils.sendPostRequest("http://pay-server.example:30006/api/v1/ShoppingCart/ApplyAccountType/" + eid + "/GR/true", null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                PayBean payBean = GsonUtil.parseBeanWithGson(response.body(), PayBean.class);
                if (payBean.isSuccess() && payBean.getData() != null) {
                    PayBean.DataBean.OrderTotalsModelBean orderTotalsModel = payBean.getData().getOrderTotalsModel();

                    String orderTotal = orderTotalsModel.getOrderTotal();
                    // Commas are stripped in the model itself so both reads below parse; for
                    // example, "2,000.00" becomes 2000.0.
                    if (orderTotal.contains(",")) {
                        orderTotalsModel.setOrderTotal(orderTotal.replaceAll(",", ""));
                    }

                    PayBean.DataBean.ShoppingCartModelBean.DiscountBoxBean discountBox = payBean.getData().getShoppingCartModel().getDiscountBox();
                    // With no discount box or no applied codes, the coupon price becomes "0.00"
                    // and the label "暂无可用". The discount-string branch below can still overwrite
                    // both labels.
                    if (discountBox == null || payBean.getData().getShoppingCartModel().getDiscountBox().getAppliedDiscountsWithCodes().size() == 0) {
                        tv_coupon_price.setText("0.00");
                        tv_have_coupon.setVisibility(View.VISIBLE);
                        tv_have_coupon.setText("暂无可用");
                    }

                    tv_totle_money_num.setText(PriceUtil.format2FloatNumber(Double.valueOf(orderTotalsModel.getOrderTotal())));
                    // Parsed back from the two-decimal text so orderTotle equals the displayed
                    // total.
                    orderTotle = Double.valueOf(PriceUtil.format2FloatNumber(Double.valueOf(orderTotalsModel.getOrderTotal())));
                    String orderTotalDiscount = orderTotalsModel.getOrderTotalDiscount();
                    if (!TextUtils.isEmpty(orderTotalDiscount)) {
                        // The discount arrives signed, so "-20.00" is shown as "20.00".
                        if (orderTotalDiscount.contains("-")) {
                            orderTotalDiscount = orderTotalDiscount.replaceAll("-", "");
                        }
                        tv_coupon_price_fh.setVisibility(View.VISIBLE);
                        rl_show_conpou.setVisibility(View.VISIBLE);
                        tv_coupon_price.setText(orderTotalDiscount);
                        tv_have_coupon.setVisibility(View.VISIBLE);
                        // Looks for the allowed discount whose id equals the user's applied
                        // discount id. The first match sets couponCode and the label remark; with
                        // no match, couponCode stays null.
                        int disCountsId = payBean.getData().getShoppingCartModel().getUserDiscount();
                        List<PayBean.DataBean.ShoppingCartModelBean.AllowedDiscountsBean> allowedDiscounts = payBean.getData().getShoppingCartModel().getAllowedDiscounts();
                        int size = allowedDiscounts.size();
                        for (int i = 0; i < size; i++) {
                            if (allowedDiscounts.get(i).getDiscountId() == disCountsId) {
                                couponCode = allowedDiscounts.get(i).getCouponCode();
                                tv_have_coupon.setText(allowedDiscounts.get(i).getRemark());
                                break;
                            }
                        }
                    } else {
                        // An empty discount string leaves the coupon label blank and the price at
                        // "0.00".
                        tv_have_coupon.setText("");
                        tv_coupon_price.setText("0.00");
                    }
                }
            }
        });
    }


    @Override
    public void initListener() {
        // Wires the bean input, the total label and the checkbox. The first two watchers feed each
        // other, because bean edits rewrite the total and the total's watcher then reacts.
        super.initListener();
        et_bean_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(et_bean_num.getText().toString())) {
                    if (tv_deduction_price_fh.getVisibility() == View.GONE) {
                        tv_deduction_price_fh.setVisibility(View.VISIBLE);
                    }
                    if (rl_bean_dk.getVisibility() == View.GONE) {
                        rl_bean_dk.setVisibility(View.VISIBLE);
                    }
                    double bean;
                    try {
                        // Text that is not a number, such as a lone ".", returns early and leaves
                        // the labels as they were.
                        bean = Double.valueOf(et_bean_num.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Caps the count at the balance. The replacement text re-enters this watcher
                    // with the capped value.
                    if (user_bean_num < bean) {
                        et_bean_num.setText(PriceUtil.format2FloatNumber(user_bean_num));
                        tv_deduction_price.setText(PriceUtil.format2FloatNumber(user_bean_num));
                    } else {
                        tv_deduction_price.setText(PriceUtil.format2FloatNumber(Double.valueOf(et_bean_num.getText().toString().trim())));
                    }
                    // Read back from the label just written, so it holds the capped value.
                    double price = Double.valueOf(tv_deduction_price.getText().toString().trim());
                    // A deduction above the order total is refused. With orderTotle 20 and 30
                    // beans, the deduction becomes "0.00", the input "0" and the total "20.00".
                    if (orderTotle - price >= 0) {
                        tv_deduction_price.setText(PriceUtil.format2FloatNumber(price));
                        tv_totle_money_num.setText(PriceUtil.format2FloatNumber(orderTotle - price));
                    } else {
                        tv_deduction_price.setText("0.00");
                        ToastUtil.showToast(mContext, "估豆抵扣大于应付金额");
                        et_bean_num.setText("0");
                        tv_totle_money_num.setText(PriceUtil.format2FloatNumber(orderTotle));
                    }

                    // setText moves the cursor, so it is put back at the end for continued typing.
                    Editable text = et_bean_num.getText();
                    if (text instanceof Spannable) {
                        Selection.setSelection(text, text.length());
                    }
                } else {
                    // A cleared input sets the deduction to "0.0", restores the total to
                    // orderTotle and hides the currency sign.
                    tv_deduction_price.setText(String.valueOf(0.0));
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

                String trim = tv_totle_money_num.getText().toString().trim();
                try {
                    double aDouble = Double.valueOf(trim);
                    if (aDouble == 0) {
                        checkBox.setChecked(false);
                        isWXDF = false;
                        checkBox.setEnabled(false);
                    } else {
                        checkBox.setEnabled(true);
                    }
                } catch (Exception e) {

                }
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only this listener and the zero-total case above change isWXDF.
                isWXDF = isChecked;
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_sub_account_add:
                judeAndPay();
                break;
            case R.id.btn_sub_account_bug:
                PreferentialRechargeActivity.actionStart(mContext, 1);
                finish();
                break;
            case R.id.ll_person_coupon:
                intent = new Intent(mContext, DiscountCouponActivity.class);
                intent.putExtra("isPay", true);
                intent.putExtra("couponcode", couponCode);
                startActivityForResult(intent, personPayToCoupon);
                break;
            default:
                break;
        }
    }

    private void judeAndPay() {

        // Collects the three amounts from the labels, rebuilds the payable total, then starts
        // either the bean step or the payment directly.
        String data_price = tv_deduction_price.getText().toString().trim();
        // "--" is the empty placeholder for both labels and counts as 0.
        if (TextUtils.equals(data_price, "--")) {
            data_price = "0";
        }
        String coupon_price = this.tv_coupon_price.getText().toString().trim();
        if (TextUtils.equals(coupon_price, "--")) {
            coupon_price = "0";
        }
        if (coupon_price.contains("-")) {
            coupon_price = coupon_price.substring(1, coupon_price.length() - 1);
        }
        String totle_money_number = tv_totle_money_num.getText().toString().trim();
        double deductionPrice = Double.valueOf(data_price);
        double couponPrice = Double.valueOf(coupon_price);
        // Without a coupon code the coupon price is ignored, whatever the label shows.
        if (TextUtils.isEmpty(couponCode)) {
            couponPrice = 0;
        }
        double totleMoneyNumber = Double.valueOf(totle_money_number);
        double topShowMoneyNum = top_show_money_num;
        // When the label disagrees, the total is recomputed from the raw amount: 200.00 - 30.00 -
        // 20.00 = 150.00.
        if (topShowMoneyNum - deductionPrice - couponPrice != totleMoneyNumber) {
            totleMoneyNumber = topShowMoneyNum - deductionPrice - couponPrice;
        }

        // The bean count sent to the server is the integer part of the deduction, so 30.75 becomes
        // "30".
        String s = String.valueOf(Double.valueOf(data_price).intValue());
        if (s.contains(".")) {
            String[] split = s.split(".");
            s = split[0];
        }

        //调用估豆抵扣接口并调用支付接口
        if (mPageFromType == 6 && mBuyType == 6) {
            //买报告
            if (TextUtils.equals(getIntent().getStringExtra("isCanUseBean"), "1")) {
                //可以使用

                upDataBean(s, totleMoneyNumber, deductionPrice, couponPrice);
            } else {

                // A report purchase from the report page without bean permission skips
                // ApplyBeanCoupon and pays directly.
                personPay();
            }
        } else {
            // Every other launch posts the bean count first, and upDataBean calls personPay only
            // if that succeeds.
            upDataBean(s, totleMoneyNumber, deductionPrice, couponPrice);
        }
    }
    //更新估豆抵扣
    private void upDataBean(String s, double totleMoneyNumber, double deductionPrice, double couponPrice) {
        // Posts the bean count for eid with an empty remark. Success means data is present and msg
        // is empty, which leads to personPay. Any message is shown and routed through failPay, and
        // an empty body changes nothing.
        String url = "http://pay-server.example:30006/api/v1/ShoppingCart/ApplyBeanCoupon/" + eid + "/" + s + "/true?remark=";
        mOkGoUtils.sendPostRequest(url, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    PayBeanbean payBeanbean = GsonUtil.parseBeanWithGson(response.body(), PayBeanbean.class);
                    if (payBeanbean != null && payBeanbean.getData() != null) {
                        payBeanbean.getData().getOrderTotalsModel();
                        if (TextUtils.isEmpty(payBeanbean.getMsg())) {

                            personPay();
                        } else {
                            ToastUtil.showToast(mContext, !TextUtils.isEmpty(payBeanbean.getMsg()) ? payBeanbean.getMsg() : "支付失败");
                            failPay();
                        }
                    } else {
                        ToastUtil.showToast(mContext, payBeanbean != null && !TextUtils.isEmpty(payBeanbean.getMsg()) ? payBeanbean.getMsg() : "支付失败");
                        failPay();
                    }
                }
            }
        });
    }
    //支付
    private void personPay() {
        // Pay request for eid with pay code "GE" and isWXDF as IsOthersPaying. The response is
        // checked in this order: missing data, failure, an existing order from the
        // quick-assessment origin, the result code, then the next step.
        String url = "http://pay-server.example:30006/api/v1/CheckOut/Pay/" + eid + "?payCode=" + "GE" + "&IsOthersPaying=" + isWXDF;
        mOkGoUtils.sendPostRequest(url, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                PersonPaybean personPaybean = GsonUtil.parseBeanWithGson(response.body(), PersonPaybean.class);
                PersonPaybean.DataBean data = personPaybean.getData();
                // With no data, only the message is shown and the screen stays.
                if (data != null) {
                    if (personPaybean.isSuccess()) {

                        // An existing order, when the static comeFrom matches the quick-assessment
                        // origin, goes straight to the assessment list.
                        if (personPaybean.getData().isExistOrder() && comeFrom == come_from_quickAssessFragment) {
                            AssessListActivity.actionStart(mContext);
                            finish();
                        } else {
                            // Codes 2, 4 and 8 break, so the step selection below still runs after
                            // their toast or dialog; only code 3 returns.
                            switch (data.getResultCode()) {
                                case 2:
                                    ToastUtil.showToast(mContext, "密码错误，请重新输入！");
                                    break;
                                case 3:
                                    ToastUtil.showToast(mContext, "密码错误，请隔天再试！");
                                    return;
                                // Code 4 offers recharge with code 4, and code 8 shows the same
                                // dialog with code 1. Cancelling only closes the dialog.
                                case 4:
                                    //估豆不足 跳转充值
                                    DoubleButtonDialog doubleButtonDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
                                    doubleButtonDialog.show();
                                    doubleButtonDialog.setTitle("估豆余额不足");
                                    doubleButtonDialog.setMsg("当前估豆余额 :" + user_bean_num);
                                    doubleButtonDialog.setSureMsg("立即充值");
                                    doubleButtonDialog.setCancelMsg("取消");
                                    doubleButtonDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                        @Override
                                        public void onCancel() {
                                            doubleButtonDialog.dismiss();
                                        }

                                        @Override
                                        public void onSure() {
                                            doubleButtonDialog.dismiss();
                                            PreferentialRechargeActivity.actionStart(mContext, 4);
                                            finish();
                                        }
                                    });
                                    break;
                                case 8:
                                    DoubleButtonDialog doubleButtonDialog2 = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
                                    doubleButtonDialog2.show();
                                    doubleButtonDialog2.setTitle("估豆余额不足");
                                    doubleButtonDialog2.setMsg("当前估豆余额 :" + user_bean_num);
                                    doubleButtonDialog2.setSureMsg("立即充值");
                                    doubleButtonDialog2.setCancelMsg("取消");
                                    doubleButtonDialog2.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                        @Override
                                        public void onCancel() {
                                            doubleButtonDialog2.dismiss();
                                        }

                                        @Override
                                        public void onSure() {
                                            doubleButtonDialog2.dismiss();
                                            PreferentialRechargeActivity.actionStart(mContext, 1);
                                            finish();
                                        }
                                    });
                                    break;
                                default:
                                    break;
                            }
                            // Chooses the next step. A report purchase without beans always
                            // redirects; otherwise it is the password popup, a redirect, success
                            // on code 1, or the shared-payment page when the server reports others
                            // paying.
                            if (mPageFromType == 6 && mBuyType == 6 && !TextUtils.equals(getIntent().getStringExtra("isCanUseBean"), "1")) {
                                //不能使用估豆
                                redirectPay(personPaybean);
                            } else if (data.isIsRequestPaymentInfo()) {
                                showPayPwdDialog(personPaybean);
                            } else if (data.isIsRedirectPay()) {
                                redirectPay(personPaybean);
                            } else {
                                if (data.getResultCode() == 1 && !data.isIsRequestPaymentInfo() && !data.isIsRedirectPay()) {
                                    ToastUtil.showToast(mContext, TextUtils.isEmpty(personPaybean.getMsg()) ? "支付成功" : personPaybean.getMsg());
                                    paySuccess(personPaybean);
                                } else {
                                    // Reached only with both flags false and a result code other
                                    // than 1. The shared-payment page gets the title, the redirect
                                    // amount and the others-paying link; otherwise the screen
                                    // stays.
                                    if (data.isIsOthersPaying()) {
                                        WXFriendActivity.actionWXFriendActivity(PersonPayActivity.this, personPaybean.getData().getOrderTitle(),
                                                String.valueOf(data.getRedirectPayInfo().getPayAmount()), personPaybean.getData().getOthersPayingUrl(), 1);
                                        finish();
                                    }
                                }
                            }
                        }
                    } else {
                        //支付失败
                        ToastUtil.showToast(mContext, TextUtils.isEmpty(personPaybean.getMsg()) ? "支付失败" : personPaybean.getMsg());
                        // The server rejected the payment, so failPay picks the exit by page type.
                        failPay();
                    }
                } else {
                    ToastUtil.showToast(mContext, personPaybean.getMsg());
                }
            }
        });
    }

    //支付失败后的跳转
    private void failPay() {
        // Page types 1 to 3 just close the screen. Type 6 and every other type open the order list
        // first.
        switch (mPageFromType) {
            case 1:
                finish();
                break;
            case 2:
                finish();
                break;
            case 3:
                finish();
                break;
            case 6:
                MyOrderActivity.actionStart(mContext);
                finish();
                break;
            default:
                MyOrderActivity.actionStart(mContext);
                finish();
                break;
        }
    }

    //跳转支付（微信代付或选择支付方式）
    private void redirectPay(PersonPaybean personPaybean) {
        // The order id is kept in Constant so onResume can find the order after an external
        // payment returns.
        Constant.wc_kg_return_orderId = personPaybean.getData().getOrderId();

        // With isWXDF set, the shared-payment page opens. Otherwise the payment-method dialog gets
        // the pay response and both page codes.
        if (isWXDF) {
            WXFriendActivity.actionWXFriendActivity(PersonPayActivity.this, personPaybean.getData().getOrderTitle(),
                    String.valueOf(personPaybean.getData().getRedirectPayInfo().getPayAmount()), personPaybean.getData().getOthersPayingUrl(), 1);
            finish();
        } else {
            NewConfirmPayDialog dialog = new NewConfirmPayDialog(mContext, R.style.NoFrameDialogTheme, personPaybean, mBuyType, mPageFromType);
            if (comeFrom == come_from_quickAssessFragment) {
                dialog.setAssessData(mEvsCityDataBean,mPropertyDetailBean);
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The dialog reports its outcome through the static DEFAULT_TYPE. -2 means the
                    // user cancelled and goes through failPay; 0 closes the screen only when
                    // Constant.isAliPay was set, clearing it first.
                    if (NewConfirmPayDialog.DEFAULT_TYPE == -2) {

                        ToastUtil.showToast(mContext, "您取消了支付");

                        failPay();
                    }
                    if (NewConfirmPayDialog.DEFAULT_TYPE == 0) {
                        if (Constant.isAliPay) {
                            Constant.isAliPay = false;
                            finish();
                        }

                    }
                }
            });
            // The assessment beans reach the dialog whenever either is present, which also covers
            // the comeFrom case above.
            if (mEvsCityDataBean != null || mPropertyDetailBean != null) {
                dialog.setAssessData(mEvsCityDataBean,mPropertyDetailBean);
            }
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    //获取用户信息
    private void getUserInfor() {
        // Reads the "userInfo" JSON string saved in shared preferences, "" when absent.
        String userInfoStr = (String) SPUtil.getParam(mContext, "userInfo", "");
        mUserInfoBean = GsonUtil.parseBeanWithGson(userInfoStr, UserInfoBean.class);
    }

    //弹出输入密码对话框
    private void showPayPwdDialog(PersonPaybean personPaybean) {
        // Branches on whether a bean pay password is set. If it is, a popup collects it; if not, a
        // dialog offers to set one.
        PersonPaybean.DataBean ppdb = personPaybean.getData();
        PopEnterPassword password = new PopEnterPassword(this);

        if (ppdb.isIsSettingPayPwd()) {
            // Shown bottom-centred with tv_money_number as the anchor, then given the bean amount
            // as two-decimal text.
            password.showAtLocation(tv_money_number, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            password.setData(String.valueOf(PriceUtil.format2FloatNumber(ppdb.getUseBean())));
            password.setOnForgetPwdListener(new PopEnterPassword.ForgetPwdListener() {
                @Override
                public void forgetClick() {
                    // Forgetting the password opens the password page in mode 1 with the stored
                    // user and closes the popup.
                    ForgetAndChangePWDActivity.actionStart(mContext, mUserInfoBean, 1);
                    password.dismiss();
                }
            });
            //设置监听
            password.setOnInputFinishListener(new PopEnterPassword.InputFinishListener() {
                @Override
                public void finish(String pwd) {
                    BeanPayBean beanPayBean = new BeanPayBean();
                    // The entered password is sent as CardCode together with the eid from the pay
                    // response.
                    beanPayBean.EId = ppdb.getEid();
                    beanPayBean.CardCode = pwd;
                    mOkGoUtils.sendPostRequestWithBean("http://pay-server.example:30006/api/v1/CheckOut/OpcSavePaymentInfo", beanPayBean, new MyOkGoCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The popup is closed before the response is inspected, so even codes
                            // 2 and 3 leave it closed and the user starts again from the pay
                            // button.
                            password.dismiss();
                            // A 401 ends the session: all activities close and the login page
                            // opens.
                            if (401 == response.code()) {
                                ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                                ActivityController.finishAll();
                                LoginActivity.actionStart(mContext);
                            } else {
                                PersonPaybean personPaybean = GsonUtil.parseBeanWithGson(response.body(), PersonPaybean.class);
                                if (personPaybean.isSuccess()) {
                                    //支付成功或者其他状态
                                    getWallet();
                                    // Code 1 only shows the message. Codes 2 and 3 show a password
                                    // message and stop. Codes 4 and 8 offer recharge, and
                                    // cancelling counts as a failed payment.
                                    switch (personPaybean.getData().getResultCode()) {
                                        case 1:
                                            if (!TextUtils.isEmpty(personPaybean.getMsg())) {
                                                ToastUtil.showToast(mContext, personPaybean.getMsg());
                                            }
                                            break;
                                        case 2:
                                            ToastUtil.showToast(mContext, !TextUtils.isEmpty(personPaybean.getMsg()) ? personPaybean.getMsg() : "密码错误，请重新输入！");
                                            return;
                                        case 3:
                                            ToastUtil.showToast(mContext, "密码错误，请隔天再试！");
                                            return;
                                        case 4:
                                            //估豆不足 跳转充值
                                            DoubleButtonDialog doubleButtonDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
                                            doubleButtonDialog.show();
                                            doubleButtonDialog.setTitle("估豆余额不足");
                                            doubleButtonDialog.setMsg("当前估豆余额 :" + user_bean_num);
                                            doubleButtonDialog.setSureMsg("立即充值");
                                            doubleButtonDialog.setCancelMsg("取消");
                                            doubleButtonDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                                @Override
                                                public void onCancel() {
                                                    doubleButtonDialog.dismiss();
                                                    ToastUtil.showToast(mContext, "支付失败");
                                                    failPay();
                                                }

                                                @Override
                                                public void onSure() {
                                                    doubleButtonDialog.dismiss();
                                                    PreferentialRechargeActivity.actionStart(mContext, 4);
                                                    PersonPayActivity.this.finish();
                                                }
                                            });
                                            return;
                                        case 8:
                                            DoubleButtonDialog doubleButtonDialog2 = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
                                            doubleButtonDialog2.show();
                                            doubleButtonDialog2.setTitle("估豆余额不足");
                                            doubleButtonDialog2.setMsg("当前估豆余额 :" + user_bean_num);
                                            doubleButtonDialog2.setSureMsg("立即充值");
                                            doubleButtonDialog2.setCancelMsg("取消");
                                            doubleButtonDialog2.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                                @Override
                                                public void onCancel() {
                                                    doubleButtonDialog2.dismiss();
                                                    ToastUtil.showToast(mContext, "支付失败");
                                                    failPay();
                                                }

                                                @Override
                                                public void onSure() {
                                                    doubleButtonDialog2.dismiss();
                                                    PreferentialRechargeActivity.actionStart(mContext, 1);
                                                    PersonPayActivity.this.finish();
                                                }
                                            });

                                            return;
                                        default:
                                            break;
                                    }
                                    // After code 1 or an unlisted code, the flow is a redirect,
                                    // the shared-payment page, or success.
                                    if (personPaybean.getData().isIsRedirectPay()) {
                                        //重定向
                                        password.dismiss();
                                        redirectPay(personPaybean);
                                    } else if (personPaybean.getData().isIsOthersPaying()) {
                                        WXFriendActivity.actionWXFriendActivity(PersonPayActivity.this, personPaybean.getData().getOrderTitle(),
                                                String.valueOf(personPaybean.getData().getRedirectPayInfo().getPayAmount()), personPaybean.getData().getOthersPayingUrl(), 1);
                                        PersonPayActivity.this.finish();
                                    } else {
                                        password.dismiss();
                                        paySuccess(personPaybean);
                                    }
                                } else {
                                    //支付失败
                                    if (personPaybean.getData() == null) {
                                        ToastUtil.showToast(mContext, personPaybean.getMsg());
                                    } else {
                                        switch (personPaybean.getData().getResultCode()) {
                                            case 1:
                                                if (!TextUtils.isEmpty(personPaybean.getMsg())) {
                                                    ToastUtil.showToast(mContext, personPaybean.getMsg());
                                                }
                                                break;
                                            case 2:
                                                ToastUtil.showToast(mContext, !TextUtils.isEmpty(personPaybean.getMsg()) ? personPaybean.getMsg() : "密码错误，请重新输入！");
                                                return;
                                            case 3:
                                                ToastUtil.showToast(mContext, "密码错误，请隔天再试！");
                                                return;
                                            case 4:
                                                //估豆不足 跳转充值
                                                DoubleButtonDialog doubleButtonDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
                                                doubleButtonDialog.show();
                                                doubleButtonDialog.setTitle("估豆余额不足");
                                                doubleButtonDialog.setMsg("当前估豆余额 :" + user_bean_num);
                                                doubleButtonDialog.setSureMsg("立即充值");
                                                doubleButtonDialog.setCancelMsg("取消");
                                                doubleButtonDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                                    @Override
                                                    public void onCancel() {
                                                        doubleButtonDialog.dismiss();
                                                        ToastUtil.showToast(mContext, "支付失败");
                                                        failPay();
                                                    }

                                                    @Override
                                                    public void onSure() {
                                                        doubleButtonDialog.dismiss();
                                                        PreferentialRechargeActivity.actionStart(mContext, 4);
                                                        PersonPayActivity.this.finish();
                                                    }
                                                });
                                                return;
                                            case 8:
                                                DoubleButtonDialog doubleButtonDialog2 = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
                                                doubleButtonDialog2.show();
                                                doubleButtonDialog2.setTitle("估豆余额不足");
                                                doubleButtonDialog2.setMsg("当前估豆余额 :" + user_bean_num);
                                                doubleButtonDialog2.setSureMsg("立即充值");
                                                doubleButtonDialog2.setCancelMsg("取消");
                                                doubleButtonDialog2.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                                    @Override
                                                    public void onCancel() {
                                                        doubleButtonDialog2.dismiss();
                                                        ToastUtil.showToast(mContext, "支付失败");
                                                        failPay();
                                                    }

                                                    @Override
                                                    public void onSure() {
                                                        doubleButtonDialog2.dismiss();
                                                        PreferentialRechargeActivity.actionStart(mContext, 1);
                                                        PersonPayActivity.this.finish();
                                                    }
                                                });

                                                return;
                                            default:
                                                return;
                                        }
                                        // Reached only after code 1 on a failed response. It shows
                                        // the message, or the default password text when there is
                                        // none.
                                        ToastUtil.showToast(mContext, !TextUtils.isEmpty(personPaybean.getMsg()) ? personPaybean.getMsg() : "密码错误，请重新输入！");
                                    }


                                }
                            }
                        }
                    });
                }

                // Closing the popup without a password shows "取消支付". Page types 1 to 3 just close
                // the screen; other types go through failPay.
                @Override
                public void cancel() {
                    ToastUtil.showToast(mContext, "取消支付");
                    password.dismiss();
                    switch (mPageFromType) {
                        case 1:
                            PersonPayActivity.this.finish();
                            break;
                        case 2:
                            PersonPayActivity.this.finish();
                            break;
                        case 3:
                            PersonPayActivity.this.finish();
                            break;
                        default:
                            failPay();
                            break;
                    }
                }
            });
        } else {
            // No password is set. Confirming opens the password page in mode 1 and closes this
            // screen; cancelling only closes the dialog.
            DoubleButtonDialog mSetBeanPwdDialog = new DoubleButtonDialog(this, R.style.NoFrameDialogTheme);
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
                    finish();
                }
            });
        }
    }

    //刷新钱包数据
    private void getWallet() {
        // Re-reads the account assets and stores the raw body under "wallet_data" in preferences.
        // A 401 sends the user to login instead.
        mOkGoUtils.sendGetRequestUseHead("http://pay-server.example:30006/api/Account/GetAssets", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (401 == response.code()) {
                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(mContext);
                } else {
                    SPUtil.setParam(mContext, "wallet_data", response.body());
                }
            }
        });
    }

    /**
     * Handles the return from an external payment or a share, which is signalled through static
     * flags in Constant that are cleared as they are read.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // finish does not return, so the checks below still run in the same call.
        if (Constant.isAliPay) {
            Constant.isAliPay = false;
            finish();
        }
        String wc_kg_return_orderId = Constant.wc_kg_return_orderId;
        // Routes by the key that keepBuyType stored. "pgbg" fetches price info for the report
        // result and "kg" for the quick result, while the two "rgyj" keys open pages by order id.
        // Any other key, such as those stored for types 4, 5, 8 and 9, is cleared before the order
        // list opens.
        if (Constant.isWeChatPay) {
            Constant.isWeChatPay = false;
            switch (Constant.WhchatPayType.WECHAT_PAY_TYPE) {
                case "wechat_person_pay_pgbg_pay_now":

                    mOkGoUtils.sendGetRequestUseHead("http://pay-server.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + wc_kg_return_orderId, new MyOkGoCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            AssessResultBean assessResultBean = GsonUtil.parseBeanWithGson(response.body(), AssessResultBean.class);
                            // Reads the city code from the city bean carried by the launching
                            // Intent.
                            AssessResultActivity.actionStart(mContext, assessResultBean,
                                    mPropertyDetailBean, mEvsCityDataBean.CityCode);
                            finish();
                        }
                    });
                    break;
                case "wechat_person_pay_rgyj_pay_now":
                    AssessResultActivity.actionStart(mContext, wc_kg_return_orderId);
                    finish();
                    break;

                case "wechat_person_pay_rgyj_pay_now_2":
                    QuickAssessDetailActivity.actionStart(mContext, wc_kg_return_orderId);
                    finish();
                    break;
                case "wechat_person_pay_kg_pay_now":

                    mOkGoUtils.sendGetRequestUseHead("http://pay-server.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + wc_kg_return_orderId, new MyOkGoCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (401 == response.code()) {
                                ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                                ActivityController.finishAll();
                                LoginActivity.actionStart(mContext);
                            } else {
                                QuickAssessResultBean quickAssessResultBean = GsonUtil.parseBeanWithGson(response.body(), QuickAssessResultBean.class);
                                // The quick result page opens only when the parsed result and both
                                // Intent beans exist; otherwise the screen stays.
                                if (quickAssessResultBean != null && mPropertyDetailBean != null && mEvsCityDataBean != null) {
                                    QuickAssessResultActivity.actionStart(mContext, quickAssessResultBean,
                                            mPropertyDetailBean, mEvsCityDataBean.CityCode, mEvsCityDataBean.CityName);
                                    finish();
                                }
                            }
                        }
                    });
                    break;
                default:
                    Constant.WhchatPayType.WECHAT_PAY_TYPE = "";
                    Constant.isWeChatPay = false;
                    MyOrderActivity.actionStart(mContext);
                    finish();
                    break;
            }
        }

        //分享成功后来的返回操作
        if (Constant.isShareSueecee) {
            // After a share, the report and quick keys go to the assessment list and anything else
            // to the order list.
            Constant.isShareSueecee = false;
            switch (Constant.WhchatPayType.WECHAT_PAY_TYPE) {
                case "wechat_person_pay_pgbg_pay_now":
                    AssessListActivity.actionStart(mContext);
                    finish();
                    break;
                case "wechat_person_pay_kg_pay_now":
                    AssessListActivity.actionStart(mContext);
                    finish();
                    break;
                default:
                    MyOrderActivity.actionStart(mContext);
                    finish();
                    break;
            }
        }

    }

    /**
     * Navigates after a completed payment according to mBuyType. Types 2 and 1 fetch price info to
     * build the report or quick result page. Types 17 and 16 open the quick detail by order id or
     * by eid, 18 opens the report page, and 4, 19, 20 and any other value go to the order list.
     */
    private void paySuccess(PersonPaybean personPaybean) {
        PersonPaybean.DataBean data = personPaybean.getData();
        String orderId = data.getOrderId();

        switch (mBuyType) {
            case 2:
                mOkGoUtils.sendGetRequestUseHead("http://pay-server.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + data.getOrderId(), new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        AssessResultBean assessResultBean = GsonUtil.parseBeanWithGson(response.body(), AssessResultBean.class);
                        // Uses the city code from the Intent bean, as onResume does.
                        AssessResultActivity.actionStart(mContext, assessResultBean,
                                mPropertyDetailBean, mEvsCityDataBean.CityCode);
                        finish();
                    }
                });
                break;
            case 1:
                mOkGoUtils.sendGetRequestUseHead("http://pay-server.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + data.getOrderId(), new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (401 == response.code()) {
                            ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                            ActivityController.finishAll();
                            LoginActivity.actionStart(mContext);
                        } else {
                            QuickAssessResultBean quickAssessResultBean = GsonUtil.parseBeanWithGson(response.body(), QuickAssessResultBean.class);
                            // Skips navigation, and keeps the screen, when the result or either
                            // Intent bean is missing.
                            if (quickAssessResultBean != null && mPropertyDetailBean != null && mEvsCityDataBean != null) {
                                QuickAssessResultActivity.actionStart(mContext, quickAssessResultBean,
                                        mPropertyDetailBean, mEvsCityDataBean.CityCode, mEvsCityDataBean.CityName);
                                finish();
                            }
                        }
                    }
                });
                break;
            case 4:
                MyOrderActivity.actionStart(mContext);
                finish();
                break;
            case 18:
                //回报告页面
                AssessResultActivity.actionStart(mContext, orderId);
                // Unlike the other cases this does not finish, so the pay screen stays beneath the
                // report page.
                break;
            case 17:
                QuickAssessDetailActivity.actionStart(mContext, orderId);
                finish();
                break;
            case 19:
            case 20:
                MyOrderActivity.actionStart(mContext);
                finish();
                break;
            case 16:
                QuickAssessDetailActivity.actionStart(mContext, eid, false);
                finish();
                break;
            default:
                MyOrderActivity.actionStart(mContext);
                finish();
                break;
        }
    }

    /**
     * Starter that also passes the city and property beans used for the result pages.
     * "isCanUseBean", "isPerson" and "isgonopay" are left out, so getData and the cart callback
     * see null, true and false.
     */
    public static void actionActivity(Context context, EvsCustomCityBean.EvsCityDataBean evsCityDataBean,
                                      AssessPropertyDetailBean propertyDetailBean,
                                      String orderId,
                                      int gotoWhere,
                                      int comefrom) {
        Intent intent = new Intent(context, PersonPayActivity.class);
        intent.putExtra("evsCityDataBean", evsCityDataBean);
        intent.putExtra("mPropertyDetailBean", propertyDetailBean);
        intent.putExtra("orderId", orderId);
        intent.putExtra("comefrom", comefrom);
        intent.putExtra("gotoWhere", gotoWhere);
        context.startActivity(intent);


    }

    /**
     * Minimal starter: both beans are null and the three flags default as in the bean starter.
     */
    public static void actionActivity(Context context,
                                      String orderId,
                                      int gotoWhere,
                                      int comefrom) {
        Intent intent = new Intent(context, PersonPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("comefrom", comefrom);
        intent.putExtra("gotoWhere", gotoWhere);
        context.startActivity(intent);
    }

    /**
     * Adds the bean permission and isPerson. Only "1" as the permission enables bean input for
     * report purchases, and isPerson false triggers isCanPayInfo after the cart loads.
     */
    public static void actionActivity(Context context,
                                      String orderId,
                                      int gotoWhere,
                                      int comefrom,
                                      String isCanUseBean,
                                      boolean isPerson) {
        Intent intent = new Intent(context, PersonPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("comefrom", comefrom);
        intent.putExtra("gotoWhere", gotoWhere);
        intent.putExtra("isCanUseBean", isCanUseBean);
        intent.putExtra("isPerson", isPerson);
        context.startActivity(intent);

    }

    /**
     * Same as the six-argument starter plus "isgonopay"; it is the only starter that can select
     * pending-order repayment.
     */
    public static void actionActivity2(Context context,
                                       String orderId,
                                       int gotoWhere,
                                       int comefrom,
                                       String isCanUseBean,
                                       boolean isPerson, boolean isgonopay) {
        Intent intent = new Intent(context, PersonPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("comefrom", comefrom);
        intent.putExtra("gotoWhere", gotoWhere);
        intent.putExtra("isCanUseBean", isCanUseBean);
        intent.putExtra("isPerson", isPerson);
        intent.putExtra("isgonopay", isgonopay);
        context.startActivity(intent);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the coupon picker's result is handled. Any other request code, or a result that is
        // not OK, leaves the screen as it is.
        switch (requestCode) {
            default:
                break;
            case personPayToCoupon:
                if (resultCode == RESULT_OK) {
                    // A missing type reads as -1, and the code may be null or empty.
                    couponCode = data.getStringExtra("couponcode");
                    couponType = data.getIntExtra("coupontype", -1);
                    couponRename = data.getStringExtra("couponrename");

                    if (!TextUtils.isEmpty(couponCode)) {
                        rl_show_conpou.setVisibility(View.VISIBLE);
                    }
                    // Both branches apply the picked coupon, with a null or empty code sent as "".
                    if (!TextUtils.isEmpty(couponCode)) {
                        getApplyCoupon(couponCode, couponType, couponRename);

                    } else {
                        getApplyCoupon("", couponType, couponRename);
                    }
                }
                break;
        }
    }

    /**
     * 取消优惠券时，按估豆抵扣金额重新计算应付总额
     */
    private void cancelCoupon() {
        // Sets the coupon price to "0" and rebuilds the total as the raw amount minus beans, so
        // 200.0 and 30 give "170.0". When beans exceed the amount, for example 80.0 and 100, the
        // total becomes "0" and both bean fields take "80.0".
        String data_price = this.tv_deduction_price.getText().toString().trim();
        this.tv_coupon_price.setText("0");
        // Empty text, either dash placeholder, or "0" means no beans, so the total is the raw
        // amount.
        if (TextUtils.isEmpty(data_price) || TextUtils.equals(data_price, "- -") || TextUtils.equals(data_price, "--") || TextUtils.equals("0", data_price)) {
            this.tv_totle_money_num.setText(String.valueOf(top_show_money_num));
        } else {
            double price = Double.valueOf(data_price);
            if (top_show_money_num - price >= 0) {
                this.tv_totle_money_num.setText(String.valueOf(top_show_money_num - price));
            } else {
                this.tv_totle_money_num.setText("0");
                this.tv_deduction_price.setText(String.valueOf(top_show_money_num));
                this.et_bean_num.setText(String.valueOf(top_show_money_num));
            }
        }
    }


    //应用优惠券
    private void getApplyCoupon(String couponCode, int type, String couponRename) {

        // Posts the coupon code for eid. Before checking success, it sets the coupon label from
        // the picker's rename, or to "暂无可用" when the type is -1.
        String url = "http://pay-server.example:30006/api/v1/ShoppingCart/ApplyDiscountCoupon/" + eid + "/true/?discountcouponcode=" + couponCode;
        mOkGoUtils.sendPostRequest(url, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UserCouponBean userCouponBean = GsonUtil.parseBeanWithGson(response.body(), UserCouponBean.class);
                if (type != -1) {
                    tv_have_coupon.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(couponRename)) {
                        tv_have_coupon.setText(couponRename);
                    } else {
                        tv_have_coupon.setText("");
                    }

                } else {
                    tv_have_coupon.setVisibility(View.VISIBLE);
                    tv_have_coupon.setText("暂无可用");
                }

                // On success the totals are recomputed with the current bean deduction; on failure
                // only a message appears.
                if (userCouponBean.isSuccess()) {
                    //应用成功
                    counterQuickAssessCoupon(userCouponBean);
                } else {
                    if (!TextUtils.isEmpty(userCouponBean.getMsg())) {
                        ToastUtil.showToast(mContext, "" + userCouponBean.getMsg());
                    } else {
                        ToastUtil.showToast(mContext, "应用优惠券失败");
                    }
                }
            }
        });
    }

    private void counterQuickAssessCoupon(UserCouponBean userCouponBean) {

        // Takes the server's new total, shows the coupon amount, and re-balances the bean
        // deduction against that total.
        if (tv_coupon_price_fh.getVisibility() == View.GONE) {
            tv_coupon_price_fh.setVisibility(View.VISIBLE);
        }

        String deduction_et = this.tv_deduction_price.getText().toString().trim();
        double dkBean = 0;
        // Empty text or a dash placeholder means no beans. Both bean fields are then set to
        // "0.00", which also runs the bean watcher.
        if (TextUtils.isEmpty(deduction_et) || TextUtils.equals("--", deduction_et) || TextUtils.equals("- -", deduction_et)) {
            this.tv_deduction_price.setText("0.00");
            et_bean_num.setText("0.00");
        } else {
            dkBean = Double.valueOf(deduction_et);
        }

        String orderTotal = userCouponBean.getData().getOrderTotalsModel().getOrderTotal();
        // Separators are stripped in the model, so the parse below reads "1,500.00" as 1500.0.
        if (orderTotal.contains(",")) {
            orderTotal = orderTotal.replaceAll(",", "");
            userCouponBean.getData().getOrderTotalsModel().setOrderTotal(orderTotal);
        }
        //总价  实时总价
        double total = Double.valueOf(userCouponBean.getData().getOrderTotalsModel().getOrderTotal());
        // orderTotle is updated before the bean fields are rewritten below, because each setText
        // on et_bean_num re-runs the watcher, which subtracts from orderTotle.
        this.orderTotle = total;
        //抵扣价格
        this.tv_coupon_price.setText(userCouponBean.getData().getOrderTotalsModel().getOrderTotalDiscount() == null ? "0.00" : userCouponBean.getData().getOrderTotalsModel().getDeductionItem().get(0).getAmountStr().toString().replace("-", ""));
        this.tv_totle_money_num.setText(userCouponBean.getData().getOrderTotalsModel().getOrderTotal());
        //估豆抵扣为0和不为0的区别
        if (total == 0) {
            if (dkBean != 0) {
                et_bean_num.setText("0.00");
                tv_deduction_price.setText("0.00");

                tv_totle_money_num.setText("0.00");
                ToastUtil.showToast(mContext, "使用优惠券将减免本次费用,将不扣除您的估豆");
            } else {

                et_bean_num.setText("0.00");
                tv_deduction_price.setText("0.00");
                tv_totle_money_num.setText("0.00 ");
            }
        } else {
            // With no beans, the server total written above stays as shown.
            if (dkBean == 0) {
                //无豆抵扣
                return;
            }
            // Beans above the total are trimmed to it: a total of 50.00 with 80 beans gives 50.00
            // beans and a total of "0.00". With 20 beans the total is "30.00".
            if (dkBean - total > 0) {
                //估豆大于应付;
                //将估豆抵扣更改为应付
                et_bean_num.setText(PriceUtil.format2FloatNumber(total));
                tv_deduction_price.setText(PriceUtil.format2FloatNumber(total));
                tv_totle_money_num.setText("0.00");
                ToastUtil.showToast(mContext, "抵押估豆多余订单金额,将为您减除部分估豆");

            } else {
                //小于应付    更改为  总价 = 应付   减使用豆
                et_bean_num.setText(PriceUtil.format2FloatNumber(dkBean));
                tv_deduction_price.setText(PriceUtil.format2FloatNumber(dkBean));
                tv_totle_money_num.setText(PriceUtil.format2FloatNumber(total - dkBean));
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Resets the static origin marker so that a later instance does not inherit it.
        comeFrom = 0;
        super.onDestroy();
    }

    /**
     * Stores in the static Constant.WhchatPayType.WECHAT_PAY_TYPE the key that onResume routes on:
     * type 1 stores "kg", 2 stores "pgbg", and 3 stores one of the "rgyj" keys by mBuyType. Types
     * 4, 5, 8 and 9 store their own keys, while type 6 and unlisted types keep whatever key an
     * earlier screen left.
     */
    private void keepBuyType(int mPageFromType) {
        switch (mPageFromType) {
            case 1:
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_kg_pay_now";
                break;
            case 2:
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_pgbg_pay_now";
                break;
            case 3:
                // Type 3 with mBuyType 18 makes onResume open the report page; any other buy type
                // makes it open the quick detail.
                if (mBuyType==18){
                    Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_rgyj_pay_now";
                }else {
                    Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_rgyj_pay_now_2";
                }

                break;
            case 4:
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_rggj_pay_now";
                break;
            case 5://询价单
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_xjd_pay_now";
                break;
            case 8:
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_ygd_pay_now";
                break;
            case 9:
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_cjbg_pay_now";
                break;
            default:
                break;
        }
    }


}
