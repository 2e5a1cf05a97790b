/*
 * First step of two password flows, chosen by the pwd_type extra. With BEAN_PWD_TYPE the passed
 * user's number is shown masked in a disabled field; with USER_PWD_TYPE the user types a number.
 * The code button sends a verification code through a flow-specific endpoint and starts the
 * countdown. The next button validates the number and the six-digit code, then
 * checkVerificationCode posts them to VerifyPhone and opens ForgetAndChangePWDActivity2 with the
 * returned Data. A receiver registered in initData and unregistered in onDestroy finishes the
 * screen on any broadcast with the action finish.
 */
package com.rallevel.pettybourgeois.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.ForgetPswBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.RegexUtil;
import com.rallevel.pettybourgeois.util.TimeCount;
import com.rallevel.pettybourgeois.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetAndChangePWDActivity extends TitleActivity {
    /**
     * Extra keys written by actionStart and read back in initData.
     */
    private static final String USER_INFO = "user_info";
    private static final String PWD_TYPE = "pwd_type";
    //设置估豆支付密码
    public static final int BEAN_PWD_TYPE = 1;
    //忘记登录密码
    public static final int USER_PWD_TYPE = 2;

    private Button mBtnNext;
    public EditText mEtPhone;
    private ImageView mIvPhoneDel;
    public EditText mEtVerificationCode;
    private Button mBtnCode;
    public UserInfoBean mUserInfoBean;
    /**
     * Read from the intent with a default of 0. A value other than 1 or 2 leaves the title unset
     * and makes the next and code buttons do nothing after their input checks.
     */
    private int mPwdType;
    /**
     * Started only after a code was sent successfully, in either flow.
     */
    private TimeCount time;
    /**
     * Held so that onDestroy can unregister the same receiver instance.
     */
    private FinishBroad mBroad;

    public static void actionStart(Context context, UserInfoBean userInfoBean, int pwdType) {
        Intent starter = new Intent(context, ForgetAndChangePWDActivity.class);
        starter.putExtra(USER_INFO, userInfoBean);
        starter.putExtra(PWD_TYPE, pwdType);
        context.startActivity(starter);
    }

    @Override
    protected View getContentView() {
        View inflate = View.inflate(this, R.layout.activity_forget_and_change_pwd, null);
        mBtnNext = inflate.findViewById(R.id.btn_act_pwd_one_next_step);
        mEtPhone = inflate.findViewById(R.id.et_act_pwd_one_phone_num);
        mIvPhoneDel = inflate.findViewById(R.id.iv_act_pwd_one_phone_num_del);
        mEtVerificationCode = inflate.findViewById(R.id.et_act_pwd_one_verification_code);
        mBtnCode = inflate.findViewById(R.id.btn_act_pwd_one_verification_code);

        setCurActivity(this);
        return inflate;
    }

    @Override
    public void initData() {
        super.initData();
        time = new TimeCount(60000, 1000, mBtnCode);
        mUserInfoBean = getIntent().getParcelableExtra(USER_INFO);
        mPwdType = getIntent().getIntExtra(PWD_TYPE, 0);
        if (mPwdType == BEAN_PWD_TYPE) {
            mTvTitle.setText("设置估豆支付密码");
            // In this flow the number cannot be edited; the field only displays the masked form,
            // for example 12345678901 as 123****8901.
            mEtPhone.setEnabled(false);
            if (!TextUtils.isEmpty(mUserInfoBean.Phone)) {
                StringBuffer buffer = new StringBuffer(mUserInfoBean.Phone);
                mEtPhone.setText(buffer.replace(3, 7, "****"));
            }
        } else if (mPwdType == USER_PWD_TYPE) {
            mTvTitle.setText("忘记登录密码");
        }

        // onDestroy unregisters this receiver without a check, so initData must have run before
        // the activity is destroyed; otherwise unregisterReceiver throws IllegalArgumentException.
        mBroad = new FinishBroad();
        IntentFilter filter = new IntentFilter("finish");
        registerReceiver(mBroad, filter);
    }

    /**
     * Declared as an inner, non-static class so onReceive can call the enclosing activity's
     * finish; the contents of the intent are ignored.
     */
    public class FinishBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that the receiver does not outlive the activity.
        unregisterReceiver(mBroad);

        super.onDestroy();
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnNext.setOnClickListener(this);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int afters) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon is visible only while the field has text; clearing the field
                // through that icon hides it again.
                if (s.length() > 0) {
                    mIvPhoneDel.setVisibility(View.VISIBLE);
                } else {
                    mIvPhoneDel.setVisibility(View.GONE);
                }
                mEtPhone.setSelection(mEtPhone.getText().toString().length());

                // Next is enabled as soon as both fields hold any text, and exact lengths are
                // checked on click. The code field's watcher repeats this rule, so an edit in
                // either field updates the button.
                if (mEtPhone.length() > 0 && mEtVerificationCode.length() > 0) {
                    mBtnNext.setEnabled(true);
                } else {
                    mBtnNext.setEnabled(false);
                }

            }
        });

        mEtVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int afters) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                mEtVerificationCode.setSelection(mEtVerificationCode.getText().toString().length());

                if (mEtPhone.length() > 0 && mEtVerificationCode.length() > 0) {
                    mBtnNext.setEnabled(true);
                } else {
                    mBtnNext.setEnabled(false);
                }
            }
        });

        mIvPhoneDel.setOnClickListener(this);
        mBtnCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String phone;
        // In the bean flow the field holds masked text, so the real number must come from the
        // bean; with no bean the typed, trimmed text is used.
        if (mUserInfoBean == null) {
            //前面直接没有传递过来用户详情，输入手机号
            phone = mEtPhone.getText().toString().trim();
        } else {
            //设置豆币密码时 用户名不可编辑
            phone = mUserInfoBean.Phone;
        }
        String code = mEtVerificationCode.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_act_pwd_one_next_step:
                // The length is checked, then RegexUtil.isMobile, both with the same message;
                // after that the trimmed code must be six characters long.
                if (phone.length() != 11) {
                    ToastUtil.showToast(ForgetAndChangePWDActivity.this, "请输入正确的手机号码");
                    return;
                }
                if (!RegexUtil.isMobile(phone)) {
                    ToastUtil.showToast(ForgetAndChangePWDActivity.this, "请输入正确的手机号码");
                    return;
                }
                if (code.length() != 6) {
                    ToastUtil.showToast(ForgetAndChangePWDActivity.this, "请输入6位验证码");
                    return;
                }
                // USER_PWD_TYPE verifies against the typed number. BEAN_PWD_TYPE passes no number
                // and requires the bean, because its result is forwarded together with the bean.
                if (mPwdType == USER_PWD_TYPE) {
                    checkVerificationCode(code, phone);

                } else if (mPwdType == BEAN_PWD_TYPE) {
                    if (mUserInfoBean != null) {
                        //校验验证码
                        checkVerificationCode(code, "");
                    }
                }

                break;
            case R.id.iv_act_pwd_one_phone_num_del:
                // Clearing the text fires the phone watcher, which hides this icon and disables
                // next.
                mEtPhone.setText("");
                break;
            case R.id.btn_act_pwd_one_verification_code:
                // Only the length is checked before sending, while next also applies
                // RegexUtil.isMobile.
                if (phone.length() != 11) {
                    ToastUtil.showToast(ForgetAndChangePWDActivity.this, "请输入正确的手机号");
                    return;
                }
                // In the forgot flow a code is sent only when no bean was passed; in the bean flow
                // only when one was, and the bean's number is used.
                if (mPwdType == USER_PWD_TYPE) {
                    if (mUserInfoBean == null) {
                        //忘记登录密码页面
                        //发送验证码
                        getForgetPwdVerification(phone);
                    }
                } else if (mPwdType == BEAN_PWD_TYPE) {
                    if (mUserInfoBean != null) {
                        //发送验证码
                        getChangePwdVerificationCode(mUserInfoBean.Phone);
                    }
                }
                break;


        }
    }

    /**
     * Both branches put the code in the URL path. On Success they open ForgetAndChangePWDActivity2
     * with Data, otherwise they toast Msg; they differ in the HTTP client used and in what they
     * forward.
     */
    private void checkVerificationCode(final String code, final String phone) {
        if (mPwdType == BEAN_PWD_TYPE) {

            // Goes through the shared mOkGoUtils wrapper and forwards the bean together with Data.
            mOkGoUtils.sendPostRequest("http://www.app.example:30006/api/Account/VerifyPhone/" + code + "?Phone=" + phone, null, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        if (jsonObject.optBoolean("Success")) {
                            //成功后跳转到下一个页面
                            String data = jsonObject.optString("Data");
                            ForgetAndChangePWDActivity2.actionStart(ForgetAndChangePWDActivity.this, mUserInfoBean, data);
                        } else {
                            String msg = jsonObject.optString("Msg");
                            ToastUtil.showToast(ForgetAndChangePWDActivity.this, msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } else if (mPwdType == USER_PWD_TYPE) {
            // Calls OkGo directly with isSpliceUrl(true), so any params go into the query string,
            // and shows its own progress dialog; it forwards Data with the typed phone.
            OkGo.<String>post("http://www.app.example:30006/api/Account/VerifyPhone/" + code + "?Phone=" + phone)
                    .isSpliceUrl(true).execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // Shown in onStart and hidden in onFinish, which OkGo calls when the request
                    // ends, so the dialog is removed after success and failure alike.
                    showProgressDialog(ForgetAndChangePWDActivity.this);

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    //隐藏加载数据的提示框
                    hideProgressDialog();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        if (jsonObject.optBoolean("Success")) {
                            //成功后跳转到下一个页面
                            String data = jsonObject.optString("Data");
                            ForgetAndChangePWDActivity2.actionStart(ForgetAndChangePWDActivity.this, data, phone);
                        } else {
                            String msg = jsonObject.optString("Msg");
                            ToastUtil.showToast(ForgetAndChangePWDActivity.this, msg);
                        }

                    } catch (JSONException e) {
                        // A malformed body is only logged, and no message reaches the user.
                        e.printStackTrace();
                    }


                }
            });

        }
    }

    private void getForgetPwdVerification(String phone) {
        // The number goes out as the UserName parameter; isSpliceUrl(true) places it in the query
        // string instead of a form body.
        OkGo.<String>post("http://www.app.example:30006/api/Account/ForgotPassword").isSpliceUrl(true)
                .params("UserName", phone).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showProgressDialog(ForgetAndChangePWDActivity.this);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                //隐藏加载数据的提示框
                hideProgressDialog();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Status 200 starts the countdown and shows a confirmation; 400 is read as
                // ForgetPswBean and its first error is shown; any other status does nothing
                // visible.
                if (response.code() == 200) {
                    time.start();
                    ToastUtil.showToast(ForgetAndChangePWDActivity.this, "获取验证码成功");
                } else if (response.code() == 400) {
                    ForgetPswBean forgetPswBean = GsonUtil.parseBeanWithGson(response.body(), ForgetPswBean.class);
                    // Needs a 400 body that parses to a bean with at least one entry in its
                    // errors, since the first entry is read directly.
                    ToastUtil.showToast(ForgetAndChangePWDActivity.this, forgetPswBean.getErrors().get(0));
                }
            }
        });


    }

    private void getChangePwdVerificationCode(String phone) {
        // Posts SendCode without a body, as ChangeUserPhoneActivity does; on success the countdown
        // starts and a toast confirms the send.
        mOkGoUtils.sendPostRequest("http://www.app.example:30006/api/Account/SendCode", null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                time.start();
                ToastUtil.showToast(ForgetAndChangePWDActivity.this, "验证码发送成功");

            }
        });
    }
}
