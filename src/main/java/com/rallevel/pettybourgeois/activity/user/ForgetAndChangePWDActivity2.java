/*
 * Sets a new password in one of two modes chosen by the launching method: a six-digit pay password
 * for a signed-in user, or a reset login password for a phone number. Both modes carry a
 * verification token extra that is sent back as the request's Code. Text watchers keep the confirm
 * button enabled only while both fields hold 6 to 16 characters. The click handler then checks
 * length and equality again on trimmed text before posting. A saved pay password refreshes the
 * cached user info and swaps the form for a success panel, while a successful reset sends the user
 * back to login.
 */
package com.rallevel.pettybourgeois.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

/**
 * 设置密码界面
 */

public class ForgetAndChangePWDActivity2 extends TitleActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Intent extra keys, written by the two actionStart methods and read back in initData.
     */
    private static final String PWD_TYPE = "pwd_type";
    private static final String PHONE_NUM = "phone_num";
    private static final String TOKEN_DATA = "token_data";
    private static final String USER_INFO = "user_info";
    /**
     * Mode values stored under PWD_TYPE.
     */
    private static final int BEAN_PWD_TYPE = 1;  //设置支付密码
    private static final int USER_PWD_TYPE = 2;  //忘记登录密码
    /**
     * Mode read from PWD_TYPE. It is 0 when the extra is missing, in which case initData keeps the
     * layout's default texts and neither mode branch runs.
     */
    private int mType;
    private EditText mEtNewPwd;
    private EditText mEtNewPwdAgain;
    private ImageView mIvNewPwdDel;
    private ImageView mIvNewPwdDelAgain;
    private String mPhoneNum;
    private Button mBtnConfirm;
    private CheckBox mCbNewPwd;
    private CheckBox mCbNewPwdAgain;
    private TextView mTvTip;
    private String mTokenData;
    /**
     * Non-null only when started through the pay-password actionStart. onClick uses its presence,
     * not mType, to pick which rules and request apply.
     */
    public UserInfoBean mUserInfoBean;
    private LinearLayout llSetPwdSuccess;
    private LinearLayout llSetPwd;
    private Button btnJiXuZhiFu;
    private Button btnBackHome;

    /**
     * Starts pay-password mode. It stores the user info, which later makes onClick use the
     * six-digit rules, and the token that setPayPwd sends as Code.
     */
    public static void actionStart(Context context, UserInfoBean mUserInfoBean, String data) {
        Intent intent = new Intent(context, ForgetAndChangePWDActivity2.class);
        intent.putExtra(USER_INFO, mUserInfoBean);
        intent.putExtra(PWD_TYPE, BEAN_PWD_TYPE);
        intent.putExtra(TOKEN_DATA, data);
        context.startActivity(intent);
    }

    /**
     * Starts login-reset mode with no user info extra, so mUserInfoBean stays null and onClick
     * takes the 6-16 character path. phoneNum becomes the UserName of the reset request.
     */
    public static void actionStart(Context context, String data, String phoneNum) {
        Intent intent = new Intent(context, ForgetAndChangePWDActivity2.class);
        intent.putExtra(PHONE_NUM, phoneNum);
        intent.putExtra(PWD_TYPE, USER_PWD_TYPE);
        intent.putExtra(TOKEN_DATA, data);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View inflate = View.inflate(this, R.layout.activity_forget_and_change_pwd2, null);
        mBtnConfirm = inflate.findViewById(R.id.btn_act_pwd_two_confirm);
        btnBackHome = inflate.findViewById(R.id.btnBackHome);
        btnJiXuZhiFu = inflate.findViewById(R.id.btnJiXuZhiFu);
        mEtNewPwd = inflate.findViewById(R.id.et_act_pwd_two_pwd);
        mEtNewPwdAgain = inflate.findViewById(R.id.et_act_pwd_two_again);
        mIvNewPwdDel = inflate.findViewById(R.id.iv_act_pwd_two_del);
        mIvNewPwdDelAgain = inflate.findViewById(R.id.iv_act_pwd_two_del_again);
        mCbNewPwd = inflate.findViewById(R.id.cb_act_set_new_pwd);
        mCbNewPwdAgain = inflate.findViewById(R.id.cb_act_set_new_pwd_again);
        mTvTip = inflate.findViewById(R.id.tv_act_set_pwd_tip);
        llSetPwdSuccess = inflate.findViewById(R.id.llSetPwdSuccess);
        llSetPwd = inflate.findViewById(R.id.llSetPwd);
        setCurActivity(this);
        // The form starts visible and the success panel hidden. Only the user-info refresh in
        // setPayPwd swaps them.
        llSetPwd.setVisibility(View.VISIBLE);
        llSetPwdSuccess.setVisibility(View.GONE);

        return inflate;
    }

    @Override
    public void initData() {
        super.initData();
        mType = getIntent().getIntExtra(PWD_TYPE, 0);
        mTokenData = getIntent().getStringExtra(TOKEN_DATA);
        mUserInfoBean = getIntent().getParcelableExtra(USER_INFO);
        if (mType == BEAN_PWD_TYPE) { //如果是设置支付密码
            mTvTitle.setText("设置估豆支付密码");
            mTvTip.setText("设置估豆支付密码");
            mEtNewPwd.setHint("请输入6位数字支付密码");
            // 18 is InputType.TYPE_CLASS_NUMBER (2) combined with TYPE_NUMBER_VARIATION_PASSWORD
            // (16), giving a masked numeric keypad.
            mEtNewPwd.setInputType(18);
            mEtNewPwdAgain.setHint("请再次输入6位数字支付密码");
            mEtNewPwdAgain.setInputType(18);
            // One filter array is shared by both fields. The six-character cap means the watchers'
            // 6-16 rule can enable the button only at exactly six digits.
            InputFilter[] filter = {new InputFilter.LengthFilter(6)};
            mEtNewPwd.setFilters(filter);
            mEtNewPwdAgain.setFilters(filter);
        } else if (mType == USER_PWD_TYPE) { //如果是忘记登录密码
            mTvTitle.setText("忘记登录密码");
            // The phone number is read only in this mode. forgetPwd sends nothing while it is
            // empty.
            mPhoneNum = getIntent().getStringExtra(PHONE_NUM);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnConfirm.setOnClickListener(this);
        mIvNewPwdDel.setOnClickListener(this);
        mIvNewPwdDelAgain.setOnClickListener(this);
        mCbNewPwd.setOnCheckedChangeListener(this);
        mCbNewPwdAgain.setOnCheckedChangeListener(this);
        mEtNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mIvNewPwdDel.setVisibility(View.VISIBLE);
                } else {
                    mIvNewPwdDel.setVisibility(View.GONE);
                }
                // Keeps the cursor at the end after each edit, including the clears done by the
                // delete icon.
                mEtNewPwd.setSelection(mEtNewPwd.getText().toString().length());
                // Enables confirm only while both fields are 6 to 16 characters long; for example,
                // lengths 6 and 5 leave it disabled. Lengths here are untrimmed, unlike the checks
                // in onClick.
                if (mEtNewPwd.length() > 5 && mEtNewPwdAgain.length() > 5 && mEtNewPwd.length() < 17 && mEtNewPwdAgain.length() < 17) {
                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setEnabled(false);
                }
            }
        });
        mEtNewPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mIvNewPwdDelAgain.setVisibility(View.VISIBLE);
                } else {
                    mIvNewPwdDelAgain.setVisibility(View.GONE);
                }
                mEtNewPwdAgain.setSelection(mEtNewPwdAgain.getText().toString().length());
                // Same rule as the first watcher, so editing either field re-evaluates the button.
                if (mEtNewPwd.length() > 5 && mEtNewPwdAgain.length() > 5 && mEtNewPwd.length() < 17 && mEtNewPwdAgain.length() < 17) {
                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setEnabled(false);
                }
            }
        });

        btnJiXuZhiFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Broadcasts the plain action "finish" for any registered receivers, then closes
                // this screen.
                sendBroadcast(new Intent("finish"));
                finish();
            }
        });

        btnBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Broadcasts "back_home" but does not finish this activity itself.
                sendBroadcast(new Intent("back_home"));
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_act_pwd_two_confirm:
                // Trimmed values are checked here, so input that enabled the button can still
                // fail. For example, "abc12 " is six characters raw but five trimmed, and it gets
                // the length message.
                String mNewPwd = mEtNewPwd.getText().toString().trim();
                String mNewPwdAgain = mEtNewPwdAgain.getText().toString().trim();
                // No user info means login-reset mode: 6-16 characters and matching fields lead to
                // forgetPwd.
                if (mUserInfoBean == null) {
                    if (mNewPwd.length() > 5 && mNewPwd.length() < 17 && mNewPwdAgain.length() > 5 && mNewPwdAgain.length() < 17) {
                        if (!mNewPwd.equals(mNewPwdAgain)) {
                            ToastUtil.showToast(this, "两次输入的密码不一致");
                        } else {
                            forgetPwd(mNewPwd, mNewPwdAgain);
                        }
                    } else {
                        ToastUtil.showToast(this, "密码长度为6-16位");
                    }
                } else {
                    // Pay mode needs exactly six characters per field. The mType check below also
                    // means no request is sent unless the mode is BEAN_PWD_TYPE.
                    if (mNewPwd.length() == 6 && mNewPwdAgain.length() == 6) {
                        if (!mNewPwd.equals(mNewPwdAgain)) {
                            ToastUtil.showToast(this, "两次输入的密码不一致");
                        } else {
                            if (mType == BEAN_PWD_TYPE) {
                                setPayPwd(mNewPwd, mNewPwdAgain);
                            }
                        }
                    } else {
                        ToastUtil.showToast(this, "支付密码为6位数字");
                    }
                }
                break;
            case R.id.iv_act_pwd_two_del:
                // Clearing fires the watcher, which hides this icon and disables confirm.
                mEtNewPwd.setText("");
                break;
            case R.id.iv_act_pwd_two_del_again:
                mEtNewPwdAgain.setText("");
                break;
        }
    }

    private void setPayPwd(String newPwd, String newPwdAgain) {
        // mBodyMap is the inherited request map. Clearing it first drops keys left from any
        // earlier request.
        mBodyMap.clear();
        mBodyMap.put("NewPassword", newPwd);
        mBodyMap.put("ConfirmPassword", newPwdAgain);
        mBodyMap.put("Code", mTokenData);
        String url = "http://api.appserver.example:30006/api/Account/SetPayPassword";
        mOkGoUtils.sendPostRequest(url, mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ToastUtil.showToast(ForgetAndChangePWDActivity2.this, "支付密码设置成功");
                //刷新用户信息
                String userInfoUrl = "http://api.appserver.example:30006/api/Account/UserInfo/";
                // The user info is fetched again only after the pay password is saved. Its
                // response body replaces the string stored under the "userInfo" preference.
                mOkGoUtils.sendGetRequestUseHead(userInfoUrl, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SPUtil.setParam(ForgetAndChangePWDActivity2.this, "userInfo", response.body());
                        // The success panel appears only after this second request succeeds. If
                        // the refresh does not succeed, the form stays shown even though the
                        // password was saved.
                        llSetPwd.setVisibility(View.GONE);
                        llSetPwdSuccess.setVisibility(View.VISIBLE);

                    }
                });
            }
        });
    }

    private void forgetPwd(String newPwd, String newPwdAgain) {
        // Without a phone number no request is sent and no message is shown.
        if (!TextUtils.isEmpty(mPhoneNum)) {
            // Sends the fields as form parameters through OkGo directly rather than the shared
            // body map, and manages its own progress dialog.
            OkGo.<String>post("http://api.appserver.example:30006/api/Account/ResetPassword")
                    .params("UserName", mPhoneNum)
                    .params("Password", newPwd)
                    .params("ConfirmPassword", newPwdAgain)
                    .params("Code", mTokenData)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            // The dialog shown here is hidden in onFinish.
                            showProgressDialog(ForgetAndChangePWDActivity2.this);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideProgressDialog();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            // Only HTTP 200 counts as success. Any other code delivered here
                            // leaves the user on this screen without a message.
                            if (200 == response.code()) {
                                ToastUtil.showToast(ForgetAndChangePWDActivity2.this, "重置密码成功，请重新登陆");
                                // All tracked activities are finished first, then the login screen
                                // is started using this activity as the context.
                                ActivityController.finishAll();
                                LoginActivity.actionStart(ForgetAndChangePWDActivity2.this);
                            }
                        }
                    });
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each checkbox toggles only its own field: HideReturnsTransformationMethod shows plain
        // text, and PasswordTransformationMethod masks it.
        switch (buttonView.getId()) {
            case R.id.cb_act_set_new_pwd:
                if (isChecked) {
                    //显示密码
                    mEtNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    mEtNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.cb_act_set_new_pwd_again:
                if (isChecked) {
                    //显示密码
                    mEtNewPwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    mEtNewPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }
}
