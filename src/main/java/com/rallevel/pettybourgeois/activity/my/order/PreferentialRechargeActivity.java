/*
 * Shows the discounted recharge screen, letting the user pick a recharge tier or type a custom
 * amount and then pay by WeChat Pay or Alipay. initData reads the recharge type from the launching
 * Intent and fetches the tier rules; the response fills up to four tier cards. Clicks and text
 * edits keep curChoose and the "¥" pay label in step. Pressing pay parses that label back into a
 * number, opens ConfirmPayDialog, and saves the chosen rule to the server. The save response then
 * starts the payment method that the dialog's callback stored in payFlag. A successful payment,
 * seen either through mHandler for Alipay or through the static Constant.isWeChatPay flag in
 * onResume, opens the personal or company wallet and closes this screen.
 */
package com.rallevel.pettybourgeois.activity.my.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.MyWalletActivity;
import com.rallevel.pettybourgeois.activity.my.company.MyCompanyWalletActivity;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.PayResult;
import com.rallevel.pettybourgeois.bean.RechargeBean;
import com.rallevel.pettybourgeois.bean.SaveRechargeBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.AliPay.AliPayUtil;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.util.WXPay.WXpayUtils;
import com.rallevel.pettybourgeois.view.ConfirmPayDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 优惠充值
public class PreferentialRechargeActivity extends TitleActivity {

    private Button mBtnPay;
    private TextView mTvPayNumber;
    private EditText mEtRechargeOther;
    private RelativeLayout mRlRecharge100;
    private RelativeLayout mRlRecharge1000;
    private RelativeLayout mRlRecharge2000;
    private RelativeLayout mRlRechargeOther;
    private TextView mTvMoney100;
    private TextView mTvMoney1000;
    private TextView mTvMoney2000;
    private TextView mTvBeans100;
    private TextView mTvBeans1000;
    private TextView mTvBeans2000;
    private TextView mTvRechargeBeansOther;
    private TextView mTvYuan;
    private TextView tvEvaTip;
    private TextView tvEvaConTip;

    private ConfirmPayDialog mPayDialog;
    private AliPayUtil mAliPayUtil;
    /**
     * Both fields point at this activity so anonymous callbacks and listeners can reach it as a
     * Context or an Activity.
     */
    private Context mContext = this;
    private Activity mActivity = this;
    private IWXAPI iWXApi;

    /**
     * Tier rules as parsed from the server, in display order: index 0 to 2 back the three fixed
     * cards and index 3 backs the custom-amount card; null until the rules request succeeds.
     */
    private List<RechargeBean> mRechargeBeen;
    /**
     * Selected tier: -1 means none, 0 to 2 the fixed cards, and 3 the custom amount typed in
     * mEtRechargeOther.
     */
    private int curChoose = -1;

    /**
     * Recharge types passed to actionStart and sent in the rules URL; only PERSON and COMPANY pick
     * a save endpoint and a wallet to open after payment.
     */
    public static final int PERSON = 1;
    public static final int BUY_CHILD = 2;
    public static final int COMPANY = 4; // 公司充值

    private static final String RECHARGE_TYPE = "recharge_type";
    private int mCurRechargeType; // 当前充值类型

    /**
     * Payment method last chosen in the dialog (1 WeChat Pay, 2 Alipay, 3 unsupported); written by
     * the dialog callback and read when the save request returns.
     */
    private int payFlag = -1;

    /**
     * Starts this screen with the given recharge type stored under RECHARGE_TYPE, which initData
     * reads back.
     */
    public static void actionStart(Context context, int recharge) {
        Intent intent = new Intent(context, PreferentialRechargeActivity.class);
        intent.putExtra(RECHARGE_TYPE, recharge);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {

        View view = View.inflate(this, R.layout.activity_preferential_recharge, null);
        mRlRecharge100 = (RelativeLayout) view.findViewById(R.id.rl_recharge_100);
        mTvMoney100 = (TextView) mRlRecharge100.findViewById(R.id.tv_recharge_money);
        mTvBeans100 = (TextView) mRlRecharge100.findViewById(R.id.tv_recharge_beans);

        mRlRecharge1000 = (RelativeLayout) view.findViewById(R.id.rl_recharge_1000);
        mTvMoney1000 = (TextView) mRlRecharge1000.findViewById(R.id.tv_recharge_money);
        mTvBeans1000 = (TextView) mRlRecharge1000.findViewById(R.id.tv_recharge_beans);

        mRlRecharge2000 = (RelativeLayout) view.findViewById(R.id.rl_recharge_2000);
        mTvMoney2000 = (TextView) mRlRecharge2000.findViewById(R.id.tv_recharge_money);
        mTvBeans2000 = (TextView) mRlRecharge2000.findViewById(R.id.tv_recharge_beans);

        mRlRechargeOther = (RelativeLayout) view.findViewById(R.id.rl_recharge_other);
        mEtRechargeOther = (EditText) view.findViewById(R.id.et_recharge_other);
        mTvRechargeBeansOther = (TextView) view.findViewById(R.id.tv_recharge_beans_other);
        tvEvaTip = (TextView) view.findViewById(R.id.tv_eva_tip);
        tvEvaConTip = (TextView) view.findViewById(R.id.tv_eva_con_tip);

        // The first card starts highlighted, matching curChoose = 0, which the rules response
        // sets.
        mRlRecharge100.setBackground(this.getResources().getDrawable(R.mipmap.icon_choose_money));
        mRlRecharge1000.setBackground(this.getResources().getDrawable(R.drawable.shape_recharge_money_normal));
        mRlRecharge2000.setBackground(this.getResources().getDrawable(R.drawable.shape_recharge_money_normal));
        mRlRechargeOther.setBackground(this.getResources().getDrawable(R.drawable.shape_recharge_money_normal));

        mTvYuan = (TextView) view.findViewById(R.id.tv_yuan);
        mBtnPay = (Button) view.findViewById(R.id.btn_pay_now);
        mTvPayNumber = (TextView) view.findViewById(R.id.tv_charge_number);
        mPayDialog = new ConfirmPayDialog(this, R.style.NoFrameDialogTheme);

        // AliPayUtil is given mHandler so its result messages reach handleMessage below; the field
        // initializer has already created the handler at construction, so it is non-null here.
        mAliPayUtil = new AliPayUtil(mHandler, this);

        // 微信支付
        iWXApi = WXpayUtils.getWXAPI();
        setCurActivity(this);

        return view;
    }

    @Override
    public void initListener() {
        super.initListener();

        mRlRecharge100.setOnClickListener(this);
        mRlRecharge1000.setOnClickListener(this);
        mRlRecharge2000.setOnClickListener(this);
        mRlRechargeOther.setOnClickListener(this);
        mBtnPay.setOnClickListener(this);
        // Keeps the pay label and the bonus-beans preview in step with whatever the user types as
        // a custom amount.
        mEtRechargeOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the typed amount as whole yuan with ".00" appended, e.g. "250" becomes
                // "¥250.00"; an empty field resets the label to "¥0.00", which the pay button
                // treats as nothing chosen.
                if (!TextUtils.isEmpty(mEtRechargeOther.getText().toString().trim())) {

                    mTvYuan.setVisibility(View.VISIBLE);
                    mTvPayNumber.setText("¥" + Long.parseLong(mEtRechargeOther.getText().toString().trim()) + ".00");
                } else {
                    mTvYuan.setVisibility(View.GONE);
                    mTvPayNumber.setText("¥0.00");
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    double number;
                    // A value that cannot be parsed shows a toast and leaves the previous beans
                    // preview unchanged.
                    try {
                        number = Double.parseDouble(mEtRechargeOther.getText().toString().trim());
                    } catch (Exception e) {
                        ToastUtil.showToast(mContext, "请调整充值估豆数量");
                        return;
                    }
                    // Bonus bands for the custom amount: below 100 no bonus, 100 up to under 1000
                    // gives 5%, 1000 up to under 2000 gives 8%, 2000 and above gives 10%. The
                    // 99.99999999-style bounds make each band start at its round number, e.g. 500
                    // shows 500 * 1.05 = 525 before PriceUtil formatting.
                    if (number < 100) {
                        mTvRechargeBeansOther.setText(number + "估豆");
                    } else if (number > 99.99999999 && number < 1000) {
                        mTvRechargeBeansOther.setText(PriceUtil.format2FloatNumber(number * 1.05) + "估豆"); // 充值自定义
                    } else if (number > 999.99999999 && number < 2000) {
                        mTvRechargeBeansOther.setText(PriceUtil.format2FloatNumber(number * 1.08) + "估豆"); // 充值自定义
                    } else if (number > 1999.99999999) {
                        mTvRechargeBeansOther.setText(PriceUtil.format2FloatNumber(number * 1.1) + "估豆"); // 充值自定义
                    }
                } else {
                    mTvRechargeBeansOther.setText("0估豆");
                }

            }

        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        mTvTitle.setText("优惠充值");
        // Defaults to 0 when no extra was passed, which matches none of the type constants, so the
        // tip stays hidden.
        mCurRechargeType = getIntent().getIntExtra(RECHARGE_TYPE, 0);
        getRechargeData(mCurRechargeType);

        switch (mCurRechargeType) {
            case PERSON:
                tvEvaTip.setVisibility(View.VISIBLE);
                break;
            default:
                tvEvaTip.setVisibility(View.GONE);
                break;
        }
        // The second tip line follows the first, so both show only for PERSON.
        tvEvaConTip.setVisibility(tvEvaTip.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    private void getRechargeData(int rechargeType) {
        mOkGoUtils.sendGetRequestUseHead("http://api.recharge.example:30006/api/v1/Order/GetRechargeRules/" + rechargeType, new MyOkGoCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<String> response) {
                // Parses the response body as a JSON array of RechargeBean; a null or empty result
                // leaves every card as it was.
                mRechargeBeen = GsonUtil.parseBeanArrayWithGson(response.body(), RechargeBean.class);
                if (mRechargeBeen != null && mRechargeBeen.size() > 0) {
                    // The custom field stays unfocusable until the user selects the custom card.
                    mEtRechargeOther.setFocusable(false);

                    curChoose = 0;

                    // 按返回的规则数量依次显示各档位
                    switch (mRechargeBeen.size()) {
                        case 4:
                            mRlRechargeOther.setVisibility(View.VISIBLE);
                        case 3:
                            mRlRecharge2000.setVisibility(View.VISIBLE);
                            // DecimalFormat("0") rounds the discount price to a whole number
                            // before it is shown in yuan, e.g. 950.0 becomes "950" and then
                            // "950元".
                            mTvMoney2000.setText((Integer.parseInt(new DecimalFormat("0").format(mRechargeBeen.get(2).RechargeDiscount)) + "元"));
                            mTvBeans2000.setText(mRechargeBeen.get(2).RechargeAmount + "估豆");
                        case 2:
                            mRlRecharge1000.setVisibility(View.VISIBLE);
                            mTvMoney1000.setText((Integer.parseInt(new DecimalFormat("0").format(mRechargeBeen.get(1).RechargeDiscount)) + "元"));
                            mTvBeans1000.setText(mRechargeBeen.get(1).RechargeAmount + "估豆");
                        case 1:
                            // Presets the pay label to the first tier's price, since that tier is
                            // the default choice.
                            mTvPayNumber.setText("¥" + mRechargeBeen.get(0).RechargeDiscount);
                            mRlRecharge100.setVisibility(View.VISIBLE);
                            mTvMoney100.setText(Integer.parseInt(new DecimalFormat("0").format(mRechargeBeen.get(0).RechargeDiscount)) + "元");
                            mTvBeans100.setText(mRechargeBeen.get(0).RechargeAmount + "估豆");
                            break;
                    }
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_recharge_100:
                curChoose = 0;
                // Each fixed card sets curChoose, copies its rule's discount price into the pay
                // label, takes focus away from the custom field and highlights only itself.
                mTvPayNumber.setText("¥" + mRechargeBeen.get(0).RechargeDiscount);
                mEtRechargeOther.setFocusable(false);
                mRlRecharge100.setBackground(this.getResources().getDrawable(R.mipmap.icon_choose_money));
                mRlRecharge1000.setBackground(this.getResources().getDrawable(R.drawable.shape_recharge_money_normal));
                mRlRecharge2000.setBackground(this.getResources().getDrawable(R.drawable.shape_recharge_money_normal));
                mRlRechargeOther.setBackground(this.getResources().getDrawable(R.drawable.shape_recharge_money_normal));
                break;
            case R.id.rl_recharge_1000:
                curChoose = 1;
                mTvPayNumber.setText("¥" + mRechargeBeen.get(1).RechargeDiscount);
                mEtRechargeOther.setFocusable(false);
                mRlRecharge100.setBackground(this.getResources().getDrawable(R.drawable.shape_recharge_money_normal));
                mRlRecharge1000.setBackground(this.getResources().getDrawable(R.mipmap.icon_choose_money));
                mRlRecharge2000.setBackground(this.getResources().getDrawable(R.drawable.shape_recharge_money_normal));
                mRlRechargeOther.setBackground(this.getResources().getDrawable(R.drawable.shape_recharge_money_normal));

                break;
            case R.id.rl_recharge_2000:
                curChoose = 2;
                mTvPayNumber.setText("¥" + mRechargeBeen.get(2).RechargeDiscount);
                mEtRechargeOther.setFocusable(false);
                mRlRecharge100.setBackground(this.getResources().getDrawable(R.drawable.shape_recharge_money_normal));
                mRlRecharge1000.setBackground(this.getResources().getDrawable(R.drawable.shape_recharge_money_normal));
                mRlRecharge2000.setBackground(this.getResources().getDrawable(R.mipmap.icon_choose_money));
                mRlRechargeOther.setBackground(this.getResources().getDrawable(R.drawable.shape_recharge_money_normal));

                break;
            // Selecting the custom card makes the field editable, focuses it, opens the soft
            // keyboard and recomputes the pay label from the current text, the same way
            // onTextChanged does.
            case R.id.rl_recharge_other:
                curChoose = 3;
                mRlRecharge100.setBackground(this.getResources().getDrawable(R.drawable.shape_recharge_money_normal));
                mRlRecharge1000.setBackground(this.getResources().getDrawable(R.drawable.shape_recharge_money_normal));
                mRlRecharge2000.setBackground(this.getResources().getDrawable(R.drawable.shape_recharge_money_normal));
                mRlRechargeOther.setBackground(this.getResources().getDrawable(R.mipmap.icon_choose_money));

                mEtRechargeOther.setFocusable(true);
                mEtRechargeOther.setFocusableInTouchMode(true);
                mEtRechargeOther.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEtRechargeOther, 0);

                if (!TextUtils.isEmpty(mEtRechargeOther.getText().toString().trim())) {

                    mTvYuan.setVisibility(View.VISIBLE);
                    mTvPayNumber.setText("¥" + Long.parseLong(mEtRechargeOther.getText().toString().trim()) + ".00");
                } else {
                    mTvYuan.setVisibility(View.GONE);
                    mTvPayNumber.setText("¥0.00");
                }
                break;
            case R.id.btn_pay_now:
                String payNumber = mTvPayNumber.getText().toString().trim();
                // Strips the leading "¥" and the last character of the label before parsing, e.g.
                // "¥250.00" becomes "250.0" and "¥0.00" becomes "0.0", which is then read as zero.
                Float num = Float.valueOf(Float.parseFloat(payNumber.substring(1, payNumber.length() - 1)));

                if (num == 0) {
                    ToastUtil.showToast(this, "请选择充值金额");
                } else {
                    ToastUtil.showToast(this, "充值中");
                    // For the custom tier the fourth server rule is reused: its other fields are
                    // kept, and the typed text overwrites its discount price and its bean amount
                    // in place.
                    if (3 == curChoose) {
                        RechargeBean customBean = mRechargeBeen.get(3);
                        customBean.RechargeDiscount = Double.parseDouble(mEtRechargeOther.getText().toString().trim());
                        customBean.RechargeAmount = Integer.parseInt(mEtRechargeOther.getText().toString().trim());
                        rechargeBean(customBean);
                    } else if (curChoose != -1) {
                        rechargeBean(mRechargeBeen.get(curChoose));
                    }
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /*
                     *  对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showToast(PreferentialRechargeActivity.this, "支付成功");
                        // Success opens the wallet that matches the recharge type and closes this
                        // screen; for other types the screen stays open and only the dialog
                        // closes.
                        if (mCurRechargeType == PERSON) {
                            MyWalletActivity.actionStart(mContext);
                            finish();
                        } else if (mCurRechargeType == COMPANY) {
                            MyCompanyWalletActivity.actionStart(mContext);
                            finish();
                        }
                        mPayDialog.dismiss();
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Opens the payment dialog for one rule, showing only the cash payment choices and the rule's
     * discount price as the amount.
     */
    private void rechargeBean(final RechargeBean rechargeBean) {
        // Guards against calling show on a dialog that is already showing when pay is pressed
        // again.
        if (!mPayDialog.isShowing()) {
            mPayDialog.show();
        }
        mPayDialog.setHideTip();
        mPayDialog.setHidePay();

        //将选择支付方式隐藏
        mPayDialog.setHideCheckPayType();

        //此界面不展示趣豆支付
        mPayDialog.setShowCashPay();

        mPayDialog.setData(rechargeBean.RechargeDiscount + "");
        mPayDialog.setOnRechargeListener(new ConfirmPayDialog.RechargeListener() {

            // The chosen method is stored in payFlag before anything else, because the save
            // response later reads it to decide which payment SDK to start.
            @Override
            public void rechargeMethod(int flag) {
                payFlag = flag;
                if (rechargeBean == null) {
                    return;
                }

                // Both WeChat Pay (1) and Alipay (2) first save the recharge order through
                // saveRechargeMode; 3 only shows a toast.
                switch (flag) {
                    case 1:
                        //微信支付
                        weChatPay(rechargeBean);
                        break;
                    case 2:
                        //支付宝支付
                        saveRechargeMode(rechargeBean);
                        break;
                    case 3:

                        //银联支付--暂时没有
                        ToastUtil.showToast(PreferentialRechargeActivity.this, "暂未支持该方式支付");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void rechargeMethod() {
            }
        });
    }

    private void weChatPay(RechargeBean rechargeBean) {
        saveRechargeMode(rechargeBean);
    }

    /**
     * Posts the chosen rule to the server as a new recharge order and, on success, starts payment
     * with the order data returned.
     */
    private void saveRechargeMode(RechargeBean rechargeBean) {
        Map<String, Object> params = new HashMap<>(16);
        params.put("RechargeId", rechargeBean.RechargeId);
        params.put("RechargeAmount", rechargeBean.RechargeAmount);
        params.put("RechargeDiscount", rechargeBean.RechargeDiscount);
        params.put("InvoiceAmount", rechargeBean.InvoiceAmount);
        params.put("InvoiceBeans", rechargeBean.InvoiceBeans);
        params.put("NoInvoiceBeans", rechargeBean.NoInvoiceBeans);

        params.put("DataSource", 3);
        String saveRechargeRoleUrl = "";
        // Personal recharges use the SaveRechargeRule endpoint with RechargeDataType=1, company
        // recharges the SaveERechargeRule endpoint.
        if (mCurRechargeType == PERSON) {
            saveRechargeRoleUrl = String.format("http://api.recharge.example:30006/api/v1/Order/SaveRechargeRule?RechargeDataType=%d", 1);
        } else if (mCurRechargeType == COMPANY) {
            saveRechargeRoleUrl = "http://api.recharge.example:30006/api/v1/Order/SaveERechargeRule";
        }

        mOkGoUtils.sendPostRequest(saveRechargeRoleUrl, params, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SaveRechargeBean result = GsonUtil.parseBeanWithGson(response.body(), SaveRechargeBean.class);
                // A failed save shows the server message, or a generic failure text when it is
                // null, and leaves the dialog open.
                if (!result.Success) {
                    ToastUtil.showToast(mContext, result.Msg == null ? "充值失败" : result.Msg.toString());
                    return;
                }
                if (payFlag == 2) {
                    // Alipay receives the amount as a string in yuan together with the server's
                    // description, title, notify URL and order key.
                    mAliPayUtil.payByAli(result.Data.PayAmount + "", result.Data.Desc, result.Data.Title, result.Data.NotifyUrl, "", result.Data.OrderKey);

                } else if (payFlag == 1) {

                    // WeChat Pay takes the amount in fen, so yuan is multiplied by 100 and
                    // rounded, e.g. 12.34 becomes 1234; a total of zero or less starts no payment.
                    int totalFee = (int) Math.round(result.Data.PayAmount * 100);
                    if (totalFee > 0) {
                        // 微信支付，金额单位为分
                        WXpayUtils.WXPay(mActivity, result.Data.Desc, result.Data.OrderKey,
                                String.valueOf(totalFee), WXpayUtils.getIP(mContext), result.Data.NotifyUrl);

                    }

                }

                // The dialog's payment choice is cleared before it closes, so the next opening
                // starts with no method selected.
                mPayDialog.clearChoosePay();
                mPayDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag is cleared before acting on it, so a later resume does not open the
        // wallet a second time.
        if (Constant.isWeChatPay) {
            Constant.isWeChatPay = false;

            if (mCurRechargeType == PERSON) {
                MyWalletActivity.actionStart(this);
                finish();
            } else if (mCurRechargeType == COMPANY) {
                MyCompanyWalletActivity.actionStart(this);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
