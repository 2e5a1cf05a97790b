/*
 * Drives the screen for exchanging beans for auto-assessment and manual-inquiry counts. On start
 * it sends two requests that can finish in either order. One fetches the per-use bean rates into
 * mInfo. The other fetches any unpaid exchange and restores its counts. Counter clicks recompute
 * the total into mMdoel, which is the shared order state. The pay button submits that order, opens
 * the password popup, then posts the payment. The cancel text either cancels the pending exchange
 * with a picked reason or closes the screen, depending on whether mMdoel holds an ExchangeId.
 */
package com.rallevel.pettybourgeois.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.user.ForgetAndChangePWDActivity;
import com.rallevel.pettybourgeois.base.NewBaseActivity;
import com.rallevel.pettybourgeois.bean.AssessPriceInfo;
import com.rallevel.pettybourgeois.bean.CancelOrderBean;
import com.rallevel.pettybourgeois.bean.ExchangeModel;
import com.rallevel.pettybourgeois.bean.ExchangePayModel;
import com.rallevel.pettybourgeois.bean.ResultModel;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.AddDelView;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.rallevel.pettybourgeois.view.PopEnterPassword;

import java.util.ArrayList;
import java.util.List;

/**
 * 更改估价次数
 */
public class NewChangeTimesActivity extends NewBaseActivity {

    AddDelView adAutoTimes;
    AddDelView adInquiryTimes;
    TextView tv;
    TextView tvChargeNumber;
    Button btnPayNow;
    /**
     * Current exchange order: built locally by the counter handlers, and replaced wholesale by
     * each server response that is parsed into it.
     */
    private ExchangeModel mMdoel; // 兑换记录
    private UserInfoBean mUserInfoBean; // 用户信息
    TextView tvAutoAssessPrice;
    TextView tvInquiryAssessPrice;
    /**
     * Per-use bean rates; stays null until the rate request succeeds, and is set back to null if
     * it fails, which makes both counter handlers no-ops.
     */
    private AssessPriceInfo mInfo;
    TextView tvCancle;
    /**
     * Cancel reasons offered by the picker; the picker's selected index is read back from this
     * same list.
     */
    private List<String> mCancelMsgList = new ArrayList<>();

    /**
     * The type extra is read twice later: type 1 picks the enterprise variant of the
     * unpaid-exchange lookup and sets IsEnterprise on submit. A missing extra counts as 0.
     */
    public static void actionActivity(Context context, int type) {
        Intent intent = new Intent(context, NewChangeTimesActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public boolean isNeedInput() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_change_times);
        ButterKnife.bind(this);
        setTitleText("兑换次数");
        // View setup and listeners are attached before initData fires its requests, so callbacks
        // never see unconfigured views.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tv.setText("支付估豆:  ");
        tvCancle.setVisibility(View.VISIBLE);
        tvCancle.setText("取消");
    }

    private void initListener() {
        adAutoTimes.setClickListener(new AddDelView.OnClickListener() {
            @Override
            public void onClick(int num) {
                chargeAutoBeans(num);
            }
        });
        adInquiryTimes.setClickListener(new AddDelView.OnClickListener() {
            @Override
            public void onClick(int num) {
                chargeInquiryBeans(num);
            }
        });
    }

    /**
     * 估价
     *
     * @param num 次数
     */
    private void chargeAutoBeans(int num) {
        // The num argument is ignored; both counters are re-read so the total always covers both
        // kinds. For example, rates 5 and 20 with counts 3 and 2 give 3*5 + 2*20 = 55. Only the
        // auto-side unit price and quantity are written here.
        if (mInfo == null) return;
        if (mMdoel == null || mMdoel.getData() == null) {
            mMdoel = new ExchangeModel();
            ExchangeModel.DataBean dataBean = new ExchangeModel.DataBean();
            mMdoel.setData(dataBean);
        }
        int autoQueryBean = mInfo.getData().getAutoQueryBean();
        int laborBean = mInfo.getData().getLaborBean();
        mMdoel.getData().AutoQueryBean = autoQueryBean;
        int num1 = adAutoTimes.getNum();
        int num2 = adInquiryTimes.getNum();
        mMdoel.getData().AutoQueryQuantity = num1;
        int autoTimes = num2 * laborBean + num1 * autoQueryBean;
        tvChargeNumber.setText(String.valueOf(PriceUtil.format3FloatNumber(autoTimes)));
        mMdoel.getData().TotalBean = autoTimes;
    }

    /**
     * 算人工
     *
     * @param num 次数
     */
    private void chargeInquiryBeans(int num) {
        // Same total as the auto handler, but this one also records the labor unit price and the
        // labor quantity. Returns early while rates are missing.
        if (mInfo == null) return;
        if (mMdoel == null || mMdoel.getData() == null) {
            mMdoel = new ExchangeModel();
            ExchangeModel.DataBean dataBean = new ExchangeModel.DataBean();
            mMdoel.setData(dataBean);
        }
        int autoQueryBean = mInfo.getData().getAutoQueryBean();
        int laborBean = mInfo.getData().getLaborBean();
        mMdoel.getData().AutoQueryBean = autoQueryBean;
        mMdoel.getData().LaborBean = laborBean;
        int num1 = adAutoTimes.getNum();
        int num2 = adInquiryTimes.getNum();
        mMdoel.getData().LaborQuantity = num2;
        int autoTimes = num2 * laborBean + num1 * autoQueryBean;
        tvChargeNumber.setText(String.valueOf(PriceUtil.format3FloatNumber(autoTimes)));
        mMdoel.getData().TotalBean = autoTimes;
    }

    private void initData() {
        mCancelMsgList.add("我不想买了");
        mCancelMsgList.add("重新购买");
        mCancelMsgList.add("付款遇到问题");
        mCancelMsgList.add("其他原因");

        // The cached user profile comes from shared preferences as JSON; when nothing is stored,
        // mUserInfoBean stays as it was.
        String userInfo = (String) SPUtil.getParam(mContext, "userInfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            mUserInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
        }

        // 判断有无支付列表
        int type = getIntent().getIntExtra("type", 0);
        // The path ends in "true" or "false" from type == 1. The parsed body replaces mMdoel even
        // when no unpaid order exists, and in that case the counters are reset through
        // showPayCacheMsg(null).
        mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/ExchangeBean/GetUnPayExchange/" + (type == 1), new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!TextUtils.isEmpty(body)) {
                    mMdoel = GsonUtil.parseBeanWithGson(body, ExchangeModel.class);
                    if (haveNotPayOrder() && mMdoel.Success) {
                        showPayCacheMsg(mMdoel);
                    } else {
                        showPayCacheMsg(null);
                    }
                }
            }
        });

        // Rates arrive independently of the unpaid-order lookup. Until they do, the counter
        // handlers return early.
        mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/ExchangeBean/GetExchangeRate", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!TextUtils.isEmpty(body)) {
                    mInfo = GsonUtil.parseBeanWithGson(body, AssessPriceInfo.class);
                    if (mInfo.isSuccess()&& mInfo.getData() != null) {
                        tvAutoAssessPrice.setText(mInfo.getData().getAutoQueryBean() + "估豆/次");
                        tvInquiryAssessPrice.setText(mInfo.getData().getLaborBean() + "估豆/次");
                    } else {
                        String msg = mInfo.getMsg();
                        // mMdoel and mInfo are cleared together with the labels, and both counters
                        // are hidden, so no total can be computed without valid rates.
                        mInfo = null;
                        tvAutoAssessPrice.setText(null);
                        tvInquiryAssessPrice.setText(null);

                        showMsg(TextUtils.isEmpty(msg) ? "获取汇率失败" : msg);
                        adAutoTimes.setVisibility(View.GONE);
                        adInquiryTimes.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * A null model resets the display to zero. Otherwise it shows the server's stored total and
     * quantities rather than recomputing them from rates.
     */
    private void showPayCacheMsg(ExchangeModel model) {
        if (model == null) {
            tvChargeNumber.setText("0");
            adInquiryTimes.clear();
            adAutoTimes.clear();
            return;
        }

        ExchangeModel.DataBean data = model.getData();
        tvChargeNumber.setText(String.valueOf(data.TotalBean));
        adAutoTimes.setNum(data.getAutoQueryQuantity());
        adInquiryTimes.setNum(data.getLaborQuantity());
    }

    /**
     * 更新估价单信息
     */
    private void reviseOrder() {
        // Needs mMdoel and its Data to be non-null, and uses the current ExchangeId. Any
        // HTTP-successful reply resets the form without parsing the body.
        mOkGoUtils.sendGetRequestUseHead(String.format("http://api.example:30006/api/v1/ExchangeBean/GetExchangeByExchangeId/%s", mMdoel.getData().ExchangeId), new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()) {
                    showMsg("取消成功");
                    clear();
                }
            }
        });
    }

    @Deprecated
    private void chargeBeans(int num) {
        // Combined form of the two counter handlers: it writes both unit prices and both
        // quantities before storing the total.
        if (mInfo == null) return;
        if (mMdoel == null || mMdoel.getData() == null) {
            mMdoel = new ExchangeModel();
            ExchangeModel.DataBean dataBean = new ExchangeModel.DataBean();
            mMdoel.setData(dataBean);
        }
        int autoQueryBean = mInfo.getData().getAutoQueryBean();
        int laborBean = mInfo.getData().getLaborBean();
        mMdoel.getData().AutoQueryBean = autoQueryBean;
        mMdoel.getData().LaborBean = laborBean;
        int num2 = adInquiryTimes.getNum();
        int num1 = adAutoTimes.getNum();
        mMdoel.getData().AutoQueryQuantity = num1;
        mMdoel.getData().LaborQuantity = num2;
        int autoTimes = num2 * laborBean + num1 * autoQueryBean;
        tvChargeNumber.setText(String.valueOf(PriceUtil.format3FloatNumber(autoTimes)));
        mMdoel.getData().TotalBean = autoTimes;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_now: {
                // A blank total or missing order data blocks payment, and so does a zero total.
                // The zero case covers both counters being at 0.
                if (TextUtils.isEmpty(tvChargeNumber.getText().toString().trim()) ||
                        mMdoel == null || mMdoel.getData() == null) {
                    showMsg("请先输入兑换次数");
                    return;
                }

                if (mMdoel.getData().getTotalBean() == 0) {
                    showMsg("兑换次数需大于0次");
                    return;
                }

                // The profile is reloaded from preferences here so that a password just set on the
                // password screen is seen when the user comes back.
                String userInfo = (String) SPUtil.getParam(mContext, "userInfo", "");
                if (!TextUtils.isEmpty(userInfo)) {
                    mUserInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
                }
                // Users without a pay password are sent to set one; only the others proceed to
                // submit.
                if (mUserInfoBean.IsSettingPayPwd) {
                    submitInfo();
                } else {
                    setPwd();
                }
                break;
            }

            case R.id.tv_cancle: {// 取消订单
                // 选择取消理由  显示取消成功
                if (haveNotPayOrder()) {
                    showPickerView(mMdoel.getData().getExchangeId());
                } else {
                    finish();
                }
                break;
            }
        }
    }

    /**
     * 提交信息至服务器
     */
    private void submitInfo() {
        if (mMdoel == null) {
            showMsg("获取支付信息失败");
            return;
        }
        // IsEnterprise is filled in just before sending so the posted order matches how the screen
        // was opened.
        mMdoel.Data.IsEnterprise = getIntent().getIntExtra("type", 0) == 1;
        mMdoel.Data.getSign();
        mOkGoUtils.sendPostRequestWithBean("http://api.example:30006/api/v1/ExchangeBean/AddOrUpExchangeBean", mMdoel.Data, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (TextUtils.isEmpty(body)) {
                    ToastUtil.showToast(mContext, "请检查网络连接");
                } else {
                    // The server reply replaces mMdoel, so the ExchangeId it assigns is what
                    // payOrder and cancellation use afterwards.
                    mMdoel = GsonUtil.parseBeanWithGson(body, ExchangeModel.class);
                    toPay(mMdoel);
                }
            }
        });
    }

    /**
     * Needs a reply with Data; anything else is reported as a network problem. The popup is
     * anchored to the rate label, shows the total with two decimals, and hands the entered
     * password to payOrder.
     */
    private void toPay(final ExchangeModel model) {
        if (model == null || model.Data == null) {
            ToastUtil.showToast(mContext, "请检查网络连接");
            return;
        }

        final PopEnterPassword password = new PopEnterPassword(mContext);
        password.showAtLocation(tvAutoAssessPrice, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        password.setData(String.valueOf(PriceUtil.format2FloatNumber(model.Data.TotalBean)));
        password.setOnForgetPwdListener(new PopEnterPassword.ForgetPwdListener() {
            @Override
            public void forgetClick() {
                // The forgot-password link opens the password screen with the cached profile and
                // closes the popup.
                ForgetAndChangePWDActivity.actionStart(mContext, mUserInfoBean, 1);
                password.dismiss();
            }
        });
        password.setOnInputFinishListener(new PopEnterPassword.InputFinishListener() {
            @Override
            public void finish(String password1) {
                payOrder(password1, model.Data);
            }

            @Override
            public void cancel() {
                ToastUtil.showToast(mContext, "取消支付");
                password.dismiss();
            }
        });
    }

    private void payOrder(String password1, ExchangeModel.DataBean bean) {
        ExchangePayModel payModel = new ExchangePayModel();
        // The entered password is sent as CardCode, together with the quantities, total and
        // ExchangeId taken from the server-returned order.
        payModel.CardCode = (password1);
        payModel.AutoQueryQuantity = bean.AutoQueryQuantity;
        payModel.LaborQuantity = bean.LaborQuantity;
        payModel.TotalBean = (bean.TotalBean);
        payModel.ExchangeId = bean.ExchangeId;
        payModel.getSign();
        mOkGoUtils.sendPostRequestWithBean("http://api.example:30006/api/v1/ExchangeBean/PayExchange", payModel, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultModel resultModel = GsonUtil.parseBeanWithGson(response.body(), ResultModel.class);
                // On success it toasts and calls finish(). On failure it shows the server's Msg,
                // or a default text when Msg is empty.
                if (resultModel.Success) {
                    ToastUtil.showToast(mContext, "支付成功");
                    finish();
                } else {
                    ToastUtil.showToast(mContext, TextUtils.isEmpty(resultModel.Msg) ? "支付失败" : resultModel.Msg);
                }
            }
        });
    }

    /**
     * 显示选择器
     */
    private void showPickerView(final String exChangeId) {
        // Only the first picker column is used; its index selects the reason string that is sent
        // with the cancel request.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                cancelOrder(mCancelMsgList.get(options1), exChangeId);
            }
        }).build();

        pickerView.setPicker(mCancelMsgList);
        pickerView.show();
    }

    /**
     * 取消兑换
     */
    private void cancelOrder(String note, String exChangeId) {
        CancelOrderBean bean = new CancelOrderBean();
        bean.ExchangeId = exChangeId;
        bean.CancelNote = note;
        mOkGoUtils.sendPostRequestWithBean("http://api.example:30006/api/v1/ExchangeBean/CancelExchange", bean, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultModel resultModel = GsonUtil.parseBeanWithGson(response.body(), ResultModel.class);
                // Only a parsed reply with Success resets the form; failures are silent.
                if (resultModel != null && resultModel.Success) {
                    showMsg("兑换次数订单已取消");
                    clear();
                }
            }
        });
    }

    /**
     * The counters and the displayed total go back to zero. Dropping Data makes haveNotPayOrder
     * false, so the next cancel click closes the screen and the next counter click builds a fresh
     * order.
     */
    private void clear() {
        adAutoTimes.setNum(0);
        adInquiryTimes.setNum(0);
        tvChargeNumber.setText("0");

        if (haveNotPayOrder()) {
            mMdoel.setData(null);
        }
    }

    /**
     * 设置支付密码
     */
    private void setPwd() {
        final DoubleButtonDialog mSetBeanPwdDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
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

    private boolean haveNotPayOrder() {
        // An order counts as pending only when its Data carries a non-empty ExchangeId. Locally
        // built orders have none until the server assigns one.
        return mMdoel != null && mMdoel.getData() != null && !TextUtils.isEmpty(mMdoel.getData().ExchangeId);
    }

    private void showMsg(String msg) {
        // Empty messages are dropped, so callers can pass a server Msg without checking it.
        if (!TextUtils.isEmpty(msg)) ToastUtil.showToast(mContext, msg);
    }
}
