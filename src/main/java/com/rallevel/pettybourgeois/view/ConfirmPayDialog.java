/*
 * Bottom-anchored payment confirmation dialog. It shows an amount and lets the user pick one
 * payment channel from four check boxes. A radio group chooses between a company quota and a
 * personal balance, and the choice is then reported to a listener. Views are looked up only in
 * onCreate, which runs when the dialog is first shown, so every setter that touches a view must be
 * called after show(). The check box listeners keep at most one channel checked, and the pay-now
 * and recharge buttons turn the checked box into one of the *_TYPE codes. The radio buttons reuse
 * the two amounts stored by setShowBeanPay to relabel the beans row and to toggle the cash
 * section.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.util.PriceUtil;

/**
 * Serves as the click listener for the cancel icon and the pay-now and recharge buttons. It is the
 * checked-change listener only for the two radio buttons, because each check box gets its own
 * anonymous listener in initListener.
 */
public class ConfirmPayDialog extends AlertDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ImageView mIvCancel;
    private TextView mTvMoney;
    private LinearLayout mLlCashPay;
    private RelativeLayout mRlWechat;
    private CheckBox mCbWechat;
    private RelativeLayout mRlAlipay;
    private CheckBox mCbAlipay;
    private RelativeLayout mRlEasyPay;
    private CheckBox mCbEasyPay;
    private RelativeLayout mRlBeans;
    private TextView mTvBeans;
    private CheckBox mCbBeans;
    private TextView mTvPayNow;
    private TextView mTvRecharge;
    private RadioButton mRbCompany;
    private RadioButton mRbPersonal;
    private RadioGroup mRgPay;
    private LinearLayout mLlTip;
    /**
     * Stored by setShowBeanPay and read again whenever a radio button becomes checked; both stay 0
     * until setShowBeanPay is called.
     */
    private double mLastBean;
    private double mCompanyBean;
    private TextView mTvAssessTip;
    /**
     * 默认
     */
    public final static int DEFAULT_TYPE = 0;
    /**
     * 微信
     */
    public final static int WECHAT_TYPE = 1;
    /**
     * 支付宝
     */
    public final static int ALIPAY_TYPE = 2;
    /**
     * Code 3 is reported for the easy-pay box, and DEFAULT_TYPE (0) is reported when none of the
     * four boxes is checked.
     */
    public final static int EASYPAY_TYPE = 3;
    /**
     * 贝
     */
    public final static int BEAN_TYPE = 4;
    private LinearLayout ll_text;
    private TextView tv_text_hint;
    /**
     * Read only in onCreate, so it takes effect only when passed to the three-argument constructor
     * before the dialog is first shown.
     */
    private boolean isHideText = false;

    public ConfirmPayDialog(Context context) {
        super(context);
    }

    public ConfirmPayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ConfirmPayDialog(Context context, int themeResId, boolean isHideText) {
        super(context, themeResId);
        this.isHideText = isHideText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_confirm_pay);
        Window window = getWindow();
        // Full width, content height and gravity BOTTOM make the dialog sit as a bottom sheet.
        // With setCancelable(false), back press and outside taps do not close it, so within this
        // class the cancel icon is the only path to dismiss().
        window.setLayout(AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(false);
        mLlTip = (LinearLayout) findViewById(R.id.ll_confirm_pay_tip);
        mTvAssessTip = (TextView) findViewById(R.id.tv_confirm_assess_pay_tip);
        mIvCancel = (ImageView) findViewById(R.id.iv_view_confirm_pay_cancel);
        mTvMoney = (TextView) findViewById(R.id.tv_view_confirm_pay_money);
        mLlCashPay = (LinearLayout) findViewById(R.id.ll_view_confirm_pay_cash);
        mRlWechat = (RelativeLayout) findViewById(R.id.rl_view_confirm_pay_wechat);
        mCbWechat = (CheckBox) findViewById(R.id.cb_view_confirm_pay_wechat);
        mRlAlipay = (RelativeLayout) findViewById(R.id.rl_view_confirm_pay_alipay);
        mCbAlipay = (CheckBox) findViewById(R.id.cb_view_confirm_pay_alipay);
        mRlEasyPay = (RelativeLayout) findViewById(R.id.rl_view_confirm_pay_easy_pay);
        mCbEasyPay = (CheckBox) findViewById(R.id.cb_view_confirm_pay_easy_pay);
        mRlBeans = (RelativeLayout) findViewById(R.id.rl_view_confirm_pay_beans);
        mTvBeans = (TextView) findViewById(R.id.tv_view_confirm_pay_beans_balance);
        mCbBeans = (CheckBox) findViewById(R.id.cb_view_confirm_pay_beans);
        mTvPayNow = (TextView) findViewById(R.id.tv_view_confirm_pay_now);
        mTvRecharge = (TextView) findViewById(R.id.tv_view_confirm_pay_recharge);
        mRbCompany = (RadioButton) findViewById(R.id.rb_view_confirm_pay_use_company);
        mRbPersonal = (RadioButton) findViewById(R.id.rb_view_confirm_pay_use_personal);
        mRgPay = (RadioGroup) findViewById(R.id.rg_view_confirm_pay);
        tv_text_hint = (TextView) findViewById(R.id.tv_text_hint);

        // The tip row can be hidden only here or later, because mLlTip is null until the lookup
        // above.
        if (isHideText) {
            mLlTip.setVisibility(View.GONE);
        }

        // Must come after all lookups, since initListener dereferences each of these views.
        initListener();
    }

    public void setShowCashPay() {
        mLlCashPay.setVisibility(View.VISIBLE);
    }

    public void setHideCashPay() {
        mLlCashPay.setVisibility(View.GONE);
    }

    /**
     * Checking the company radio fires onCheckedChanged, which relabels the beans row with
     * mCompanyBean and hides the cash section. Call setShowBeanPay first so the label shows the
     * stored quota rather than 0.
     */
    public void setDefaultCheck() {
        mRbCompany.setChecked(true);
    }

    /**
     * type 1 labels the row with companyBean as available quota and type 2 with lastBean as
     * balance, matching getCheckType's 1 and 2. Any other type leaves the label text unchanged but
     * still stores both amounts for the radio buttons.
     */
    public void setShowBeanPay(double lastBean, double companyBean, int type) {
        mRlBeans.setVisibility(View.VISIBLE);
        this.mLastBean = lastBean;
        this.mCompanyBean = companyBean;
        if (type == 1) {
            mTvBeans.setText("（可用额度：" + PriceUtil.formatMoneyNumber(companyBean) + "）");
        } else if (type == 2) {
            mTvBeans.setText("（余额：" + PriceUtil.formatMoneyNumber(lastBean) + "）");
        }
    }

    public void setHideBeanPay() {
        mRlBeans.setVisibility(View.GONE);
    }

    public void setHideTip() {
        mLlTip.setVisibility(View.GONE);
    }

    public void setHideAssessTip() {
        mTvAssessTip.setVisibility(View.GONE);
    }

    public void setHidePay() {
        mTvPayNow.setVisibility(View.GONE);
    }

    public void setHideRecharge() {
        mTvRecharge.setVisibility(View.GONE);
    }

    public void setHideCheckPayType() {
        mRgPay.setVisibility(View.GONE);
    }

    public void setShowCheckPayType() {
        mRgPay.setVisibility(View.VISIBLE);
    }

    /**
     * Null or empty input keeps the previous text. A value containing a comma is treated as
     * already formatted and shown verbatim, without the ¥ prefix. Anything else is parsed with
     * Double.parseDouble, so non-numeric text throws NumberFormatException.
     */
    public void setData(String money) {
        if (!TextUtils.isEmpty(money)) {
            if (money.contains(",")) {
                mTvMoney.setText(money);
            } else {
                mTvMoney.setText("¥" + PriceUtil.formatMoneyNumber(Double.parseDouble(money)));
            }
        }
    }

    /**
     * Returns 1 for company, 2 for personal and 0 when neither radio button is checked, for
     * example before setDefaultCheck or any user choice.
     */
    public int getCheckType() {
        if (mRbCompany.isChecked()) {
            return 1;
        } else if (mRbPersonal.isChecked()) {
            return 2;
        } else {
            return 0;
        }
    }

    private void initListener() {
        mIvCancel.setOnClickListener(this);

        // Each box clears the other three only when it becomes checked. Those setChecked(false)
        // calls re-enter the other listeners with isChecked false, which do nothing, so there is
        // no loop. Unchecking a box never checks another, so zero boxes may be checked.
        mCbWechat.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbAlipay.setChecked(false);
                    mCbBeans.setChecked(false);
                    mCbEasyPay.setChecked(false);
                }
            }
        });
        mCbAlipay.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbWechat.setChecked(false);
                    mCbBeans.setChecked(false);
                    mCbEasyPay.setChecked(false);
                }
            }
        });
        mCbEasyPay.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbWechat.setChecked(false);
                    mCbAlipay.setChecked(false);
                    mCbBeans.setChecked(false);
                }
            }
        });
        mCbBeans.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbAlipay.setChecked(false);
                    mCbWechat.setChecked(false);
                    mCbEasyPay.setChecked(false);
                }
            }
        });

        mTvPayNow.setOnClickListener(this);
        mTvRecharge.setOnClickListener(this);

        // The radio buttons go to this class's onCheckedChanged rather than to anonymous
        // listeners.
        mRbCompany.setOnCheckedChangeListener(this);
        mRbPersonal.setOnCheckedChangeListener(this);
    }

    /**
     * Leaves no channel checked, so the next pay-now or recharge tap reports DEFAULT_TYPE. The
     * listeners fire with false here and change nothing else.
     */
    public void clearChoosePay() {
        mCbWechat.setChecked(false);
        mCbAlipay.setChecked(false);
        mCbBeans.setChecked(false);
        mCbEasyPay.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_view_confirm_pay_cancel:
                dismiss();
                break;
            case R.id.tv_view_confirm_pay_now:
                // A null listener makes the tap do nothing. Neither this branch nor the recharge
                // branch dismisses the dialog, so closing it after payment is left to the caller.
                if (mPayMentListener != null) {
                    boolean mCheckedWechat = mCbWechat.isChecked();
                    boolean mCheckedAlipay = mCbAlipay.isChecked();
                    boolean mCheckedEasyPay = mCbEasyPay.isChecked();
                    boolean mCheckedBeans = mCbBeans.isChecked();
                    // The first checked box in the order WeChat, Alipay, easy pay, beans decides
                    // the code. Because the box listeners keep the choice exclusive, normally at
                    // most one of these is true.
                    if (mCheckedWechat) {
                        mPayMentListener.payMethod(WECHAT_TYPE);
                    } else if (mCheckedAlipay) {
                        mPayMentListener.payMethod(ALIPAY_TYPE);
                    } else if (mCheckedEasyPay) {
                        mPayMentListener.payMethod(EASYPAY_TYPE);
                    } else if (mCheckedBeans) {
                        mPayMentListener.payMethod(BEAN_TYPE);
                    } else {
                        mPayMentListener.payMethod(DEFAULT_TYPE);
                    }
                }
                break;
            case R.id.tv_view_confirm_pay_recharge:
                // Uses the same box-to-code mapping as pay-now, but reports through
                // rechargeMethod(int).
                if (mRechargeListener != null) {
                    boolean mCheckedWechat = mCbWechat.isChecked();
                    boolean mCheckedAlipay = mCbAlipay.isChecked();
                    boolean mCheckedEasyPay = mCbEasyPay.isChecked();
                    boolean mCheckedBeans = mCbBeans.isChecked();
                    if (mCheckedWechat) {
                        mRechargeListener.rechargeMethod(WECHAT_TYPE);
                    } else if (mCheckedAlipay) {
                        mRechargeListener.rechargeMethod(ALIPAY_TYPE);
                    } else if (mCheckedEasyPay) {
                        mRechargeListener.rechargeMethod(EASYPAY_TYPE);
                    } else if (mCheckedBeans) {
                        mRechargeListener.rechargeMethod(BEAN_TYPE);
                    } else {
                        mRechargeListener.rechargeMethod(DEFAULT_TYPE);
                    }
                }
                break;

        }
    }

    public void setOnPayMentListener(PayMentListener payMentListener) {
        mPayMentListener = payMentListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the button that becomes checked acts. The false event from the button being
        // deselected falls through both ifs, so each switch applies exactly one label and one
        // cash-section state.
        switch (buttonView.getId()) {
            case R.id.rb_view_confirm_pay_use_company:
                if (isChecked) {
                    mTvBeans.setText("（可用额度：" + PriceUtil.formatMoneyNumber(mCompanyBean) + "）");
                    // Company quota hides the cash channels, while personal balance (below) shows
                    // them again.
                    setHideCashPay();
                }
                break;
            case R.id.rb_view_confirm_pay_use_personal:
                if (isChecked) {
                    mTvBeans.setText("（余额：" + PriceUtil.formatMoneyNumber(mLastBean) + "）");
                    setShowCashPay();
                }
                break;
        }
    }

    /**
     * Receives one of DEFAULT_TYPE, WECHAT_TYPE, ALIPAY_TYPE, EASYPAY_TYPE or BEAN_TYPE.
     */
    public interface PayMentListener {
        void payMethod(int payType);
    }

    public interface RechargeListener {
        void rechargeMethod();

        void rechargeMethod(int payType);
    }

    /**
     * Both listeners stay null until their setters are called, and onClick checks for null before
     * each use.
     */
    private PayMentListener mPayMentListener;
    private RechargeListener mRechargeListener;

    public void setOnRechargeListener(RechargeListener rechargeListener) {
        mRechargeListener = rechargeListener;
    }

    public void isHideText() {
        ll_text.setVisibility(View.GONE);
    }
}
