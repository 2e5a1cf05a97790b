/*
 * Shows a pending order that exchanges beans for auto and labor query times, and lets the user pay
 * for it or cancel it. The order reaches mDataBean through showData, or from a GET request when it
 * is still absent on resume. showInfo then fills the price, quantity and total views. To pay, the
 * code rereads the stored user record: with no payment password it offers to set one; otherwise it
 * posts the order, opens a password pop-up on the returned order and posts the payment. Cancelling
 * an order that has an id asks for a reason and posts it; an order without an id goes back to
 * editing.
 */
package com.rallevel.pettybourgeois.fragment.main.info;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.ChangeTimesActivity;
import com.rallevel.pettybourgeois.activity.user.ForgetAndChangePWDActivity;
import com.rallevel.pettybourgeois.base.NewBaseFragment;
import com.rallevel.pettybourgeois.bean.ExchangeModel;
import com.rallevel.pettybourgeois.bean.ExchangePayModel;
import com.rallevel.pettybourgeois.bean.ResultModel;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.rallevel.pettybourgeois.view.PopEnterPassword;

import java.util.ArrayList;
import java.util.List;

public class PayChangeTimesFragment extends NewBaseFragment {
    /**
     * Holds the binder returned in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    LinearLayout mLlAuto;
    TextView mTvAutoPrice;
    TextView mTvAutoTimes;
    LinearLayout mLlPeople;
    TextView mTvPeoplePrice;
    TextView mTvPeopleTimes;
    TextView mTvTotalPrice;
    TextView mTvCancelOrUpdate;
    Button mTvPay;

    /**
     * Set in onAttach by a cast, so this fragment can only be attached to a ChangeTimesActivity.
     * Any other host throws ClassCastException.
     */
    private ChangeTimesActivity mActivity;
    private UserInfoBean mUserInfoBean;
    /**
     * The order currently shown. It stays null until showData or getData supplies one.
     */
    private ExchangeModel.DataBean mDataBean;
    /**
     * Reasons offered by the cancel picker; the picker's first-level index selects the entry sent
     * as the note.
     */
    private List<String> mCancelMsgList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_change_times, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // These four reasons appear in the cancel picker in this order.
        mCancelMsgList.add("我不想买了");
        mCancelMsgList.add("重新购买");
        mCancelMsgList.add("付款遇到问题");
        mCancelMsgList.add("其他原因");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (ChangeTimesActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no order yet, it is fetched from the server. Otherwise the cached order is drawn
        // again, which refills the views after they were recreated.
        if (mDataBean == null) {
            getData();
        } else {
            showInfo(mDataBean);
        }

    }

    private void showInfo(ExchangeModel.DataBean dataBean) {
        // Numbers become text by concatenation with an empty string, so each value shows in its
        // default string form.
        mTvAutoPrice.setText(dataBean.AutoQueryBean + "");
        mTvPeoplePrice.setText(dataBean.LaborBean + "");
        mTvAutoTimes.setText(dataBean.AutoQueryQuantity + "");
        mTvPeopleTimes.setText(dataBean.LaborQuantity + "");
        mTvTotalPrice.setText("合计：" + dataBean.TotalBean + " 估豆");
        // An order with no ExchangeId gets the return-to-edit label, and one with an id gets the
        // cancel-order label. onViewClicked branches on the same test, so the label and the action
        // always match.
        if (TextUtils.isEmpty(dataBean.ExchangeId)) {
            mTvCancelOrUpdate.setText("返回修改");
        } else {
            mTvCancelOrUpdate.setText("取消订单");
        }
        // The stored user record is parsed again on each call to keep mUserInfoBean current. An
        // empty entry leaves the previous value in place.
        String userInfo = (String) SPUtil.getParam(mContext, "userInfo", "");
        if(!TextUtils.isEmpty(userInfo)) {
            mUserInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
        }

        // This writes to mDataBean, not to the parameter. Every caller sets mDataBean to the same
        // object just before calling, so the enterprise flag ends up on the order that submitInfo
        // later posts.
        mDataBean.IsEnterprise = mActivity.getIsEnterprise();

        // A section with zero quantity is hidden. For example, 0 auto queries and 3 labor queries
        // show only the labor row. Both branches set visibility explicitly, so a row hidden
        // earlier reappears when its quantity becomes non-zero.
        if (dataBean.AutoQueryQuantity == 0) {
            mLlAuto.setVisibility(View.GONE);
        }else {
            mLlAuto.setVisibility(View.VISIBLE);
        }
        if (dataBean.LaborQuantity == 0) {
            mLlPeople.setVisibility(View.GONE);
        }else {
            mLlPeople.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getData() {
        // The activity's enterprise flag is appended to the request path. The reply is used only
        // when it is non-empty, reports Success and carries Data; otherwise nothing on screen
        // changes.
        mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/ExchangeBean/GetUnPayExchange/" + mActivity.getIsEnterprise(), new MyOkGoCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    ExchangeModel model = GsonUtil.parseBeanWithGson(response.body(), ExchangeModel.class);
                    if (model.Success && model.Data != null) {
                        mDataBean = model.Data;
                        showInfo(model.Data);
                    }
                }
            }
        });
    }

    /**
     * A null argument is ignored entirely. While the fragment is not added, only mDataBean is
     * stored, and onResume draws it later.
     */
    public void showData(ExchangeModel.DataBean data) {
        if (data != null) {
            mDataBean = data;
        }
        if (isAdded() && data != null) {
            showInfo(data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * Both buttons share this handler and are told apart by their view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancelOrUpdate:
                // There is nothing to cancel or edit before an order has loaded.
                if (mDataBean == null) {
                    break;
                }
                if (TextUtils.isEmpty(mDataBean.ExchangeId)) {
                    mActivity.toChange(mDataBean);
                } else {
                    showPickerView();
                }
                break;
            case R.id.tvPay:
                // The user record is reread before paying, so a password set in the meantime is
                // seen. If no record exists at all, the click does nothing.
                String userInfo = (String) SPUtil.getParam(mContext, "userInfo", "");
                if(!TextUtils.isEmpty(userInfo)) {
                    mUserInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
                }
                if (mUserInfoBean != null) {
                    if(mUserInfoBean.IsSettingPayPwd) {
                        submitInfo();
                    }else{
                        setPwd();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void setPwd() {
        // The dialog is shown before its texts are set. Its confirm button opens the password
        // screen with the current user record and the argument 1.
        DoubleButtonDialog setBeanPwdDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
        setBeanPwdDialog.show();
        setBeanPwdDialog.setTitle("设置支付密码");
        setBeanPwdDialog.setMsg("您还未设置估豆支付密码\n是否马上设置？");
        setBeanPwdDialog.setCancelMsg("取消");
        setBeanPwdDialog.setSureMsg("确定");
        setBeanPwdDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onCancel() {
                setBeanPwdDialog.dismiss();
            }

            @Override
            public void onSure() {
                setBeanPwdDialog.dismiss();
                ForgetAndChangePWDActivity.actionStart(mContext, mUserInfoBean, 1);
            }
        });
    }

    private void submitInfo() {
        // getSign runs on the order, which includes the IsEnterprise flag set in showInfo, and the
        // order is then posted as the request body.
        mDataBean.getSign();
        mOkGoUtils.sendPostRequestWithBean("http://api.example:30006/api/v1/ExchangeBean/AddOrUpExchangeBean", mDataBean, new MyOkGoCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // An empty reply is reported as a network problem. Any other reply is parsed and
                // handed to toPay, which checks it further.
                if (TextUtils.isEmpty(response.body())) {
                    ToastUtil.showToast(getActivity(), "请检查网络连接");
                } else {
                    ExchangeModel model = GsonUtil.parseBeanWithGson(response.body(), ExchangeModel.class);
                    toPay(model);
                }
            }
        });
    }

    private void toPay(final ExchangeModel exchangeModel) {
        // Only a reply that has Data opens the password pop-up. A missing model or missing Data
        // gets the same network-problem toast.
        if (exchangeModel != null && exchangeModel.Data != null) {
            final PopEnterPassword popEnterPassword = new PopEnterPassword(mContext);
            // mLlAuto serves here only as the anchor for showing the pop-up, which appears at the
            // bottom centre whichever section is visible.
            popEnterPassword.showAtLocation(mLlAuto, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The amount shown comes from the server's returned TotalBean after
            // PriceUtil.format2FloatNumber, not from the total drawn on screen.
            popEnterPassword.setData(String.valueOf(PriceUtil.format2FloatNumber(exchangeModel.Data.TotalBean)));
            popEnterPassword.setOnForgetPwdListener(new PopEnterPassword.ForgetPwdListener() {
                @Override
                public void forgetClick() {
                    ForgetAndChangePWDActivity.actionStart(mContext, mUserInfoBean, 1);
                    popEnterPassword.dismiss();
                }
            });
            popEnterPassword.setOnInputFinishListener(new PopEnterPassword.InputFinishListener() {
                @Override
                public void finish(String password) {
                    // Payment uses the order returned by the save request, so it carries the
                    // server's ExchangeId even when the shown order had none.
                    payOrder(password, exchangeModel.Data);
                }

                @Override
                public void cancel() {
                    ToastUtil.showToast(mContext, "取消支付");
                    popEnterPassword.dismiss();
                }
            });
        } else {
            ToastUtil.showToast(getActivity(), "请检查网络连接");
        }
    }

    private void payOrder(String Password, ExchangeModel.DataBean dataBean) {
        ExchangePayModel exchangePayModel = new ExchangePayModel();
        // The entered password travels in CardCode, together with the quantities, total and id
        // copied from the returned order. getSign is called only after every field is set.
        exchangePayModel.CardCode = Password;
        exchangePayModel.AutoQueryQuantity = dataBean.AutoQueryQuantity;
        exchangePayModel.LaborQuantity = dataBean.LaborQuantity;
        exchangePayModel.TotalBean = dataBean.TotalBean;
        exchangePayModel.ExchangeId = dataBean.ExchangeId;
        exchangePayModel.getSign();
        mOkGoUtils.sendPostRequestWithBean("http://api.example:30006/api/v1/ExchangeBean/PayExchange", exchangePayModel, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultModel resultModel = GsonUtil.parseBeanWithGson(response.body(), ResultModel.class);
                // Both outcomes close the activity after the toast. A failure shows the server's
                // Msg, or a default failure text when Msg is empty.
                if (resultModel.Success) {
                    ToastUtil.showToast(mActivity, "支付成功");
                } else {
                    ToastUtil.showToast(mActivity, TextUtils.isEmpty(resultModel.Msg) ? "支付失败" : resultModel.Msg);
                }
                mActivity.finish();
            }
        });
    }

    private void showPickerView() {
        // Only the first picker level is used; its index selects the reason text from
        // mCancelMsgList.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                cancelOrder(mCancelMsgList.get(options1));
            }
        }).build();
        // 绑定数据
        pvOptions.setPicker(mCancelMsgList);
        pvOptions.show();
    }

    /**
     * Sends mDataBean's ExchangeId together with the chosen reason. The activity closes only when
     * the reply parses and reports Success; otherwise the screen stays as it was.
     */
    private void cancelOrder(String s) {
        CancelOrderBean cancelOrderBean = new CancelOrderBean();
        cancelOrderBean.ExchangeId = mDataBean.ExchangeId;
        cancelOrderBean.CancelNote = s;
        mOkGoUtils.sendPostRequestWithBean("http://api.example:30006/api/v1/ExchangeBean/CancelExchange", cancelOrderBean, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultModel resultModel = GsonUtil.parseBeanWithGson(response.body(), ResultModel.class);
                if (resultModel != null && resultModel.Success) {
                    ToastUtil.showToast(getActivity(), "兑换次数订单已取消");
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * Request body for cancelling an order; its two public fields are the values sent.
     */
    public class CancelOrderBean {
        public String ExchangeId;
        public String CancelNote;
    }
}
