/*
 * Drives a phone-number registration screen from input to a signed-in session. Typing an
 * 11-character number schedules a check of whether that number is already registered, and the
 * answer shows or hides the code button. The code button validates the number, shows a slide
 * verification dialog, and on success requests an SMS code and starts a 60-second countdown.
 * Registering checks the privacy box and posts the form; on success, autoLogin fetches tokens,
 * stores them, then getUserInfo stores the profile, sets the push alias and finishes the hosting
 * Activity.
 */
package com.rallevel.pettybourgeois.fragment.login;

import android.app.Activity;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.WebViewActivity;
import com.rallevel.pettybourgeois.base.BaseFragment;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.model.interfaces.CallBack;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.DESEncryptUtil;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.RegexUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.TimeCount;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.slide_ver.SlideVerityViewDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener interfaces itself, so every clickable view and the password checkbox
 * share one onClick switch and one onCheckedChanged switch keyed by view id.
 */
public class RegisterFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * 注册按钮
     */
    private Button mBtnRegister;
    /**
     * 手机号，密码，邀请码的叉
     */
    private ImageView mIvPhoneDel, mIvPwdDel, mIvInviteDel;
    /**
     * Phone, password and invitation inputs; all three are read as trimmed strings when the
     * register request is built.
     */
    private EditText mEtPhone, mEtPwd, mEtInviteUser;
    /**
     * Hidden when the registration check reports the number as taken, and shown again when it
     * reports the number as free.
     */
    private Button mBtnCode;
    private CheckBox mCbPwdState;
    //验证码
    private EditText mEtCode;
    private TextView mTvAgreement;
    /**
     * Shared by the delayed runnable, the code-button click and registerUser, each of which
     * overwrites it with the current phone text.
     */
    private String mPhoneNum;
    /**
     * Set in registerUser and read again when the register response arrives, so autoLogin gets the
     * value held at that moment.
     */
    private String mPwd;
    private CheckBox cbPrivacy;
    /**
     * Countdown created in initData and started only after the server confirms an SMS code was
     * sent.
     */
    private TimeCount time;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so
     * posted runnables run there.
     */
    private Handler mHandler = new Handler();
    /**
     * Rereads the phone field when it runs rather than when posted, so it checks the text present
     * after the 200 ms delay, and it only reaches the network if RegexUtil accepts the number.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mPhoneNum = mEtPhone.getText().toString().trim();
            if (RegexUtil.isMobile(mPhoneNum)) {
                checkPhoneNum(mPhoneNum);
            } else {
                ToastUtil.showToast(mContext, "请输入正确的手机号码");
            }
        }
    };

    @Override
    public View initView() {
        // Inflated with a null parent, so the returned view is not attached here.
        View view = View.inflate(mContext, R.layout.fragment_register, null);

        mBtnRegister = view.findViewById(R.id.btn_frag_register);
        mIvPhoneDel = view.findViewById(R.id.iv_frag_register_phone_num_del);
        mEtPhone = view.findViewById(R.id.et_frag_register_phone_num);
        mIvPwdDel = view.findViewById(R.id.iv_frag_register_phone_pwd_del);
        mEtPwd = view.findViewById(R.id.et_frag_register_phone_pwd);
        mEtInviteUser = view.findViewById(R.id.et_frag_register_invite);
        mIvInviteDel = view.findViewById(R.id.iv_frag_register_invite_del);
        mBtnCode = view.findViewById(R.id.btn_frag_register_verification_code);
        mCbPwdState = view.findViewById(R.id.cb_frag_register_pwd);
        mEtCode = view.findViewById(R.id.et_frag_register_verification_code);
        mTvAgreement = view.findViewById(R.id.tv_frag_register_agreement);
        cbPrivacy = view.findViewById(R.id.cb_privacy);

        // Must follow the findViewById calls because TimeCount receives mBtnCode and the listeners
        // are attached to these views.
        initData();
        initListener();
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // 60000 ms total with a 1000 ms tick gives sixty one-second steps, and the code button is
        // handed to the countdown.
        time = new TimeCount(60000, 1000, mBtnCode);
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvPhoneDel.setOnClickListener(this);
        mIvPwdDel.setOnClickListener(this);
        mIvInviteDel.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        mTvAgreement.setOnClickListener(this);

        // The phone watcher toggles the clear icon, re-evaluates the register button and may
        // schedule the registration check.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mIvPhoneDel.setVisibility(View.VISIBLE);
                } else {
                    mIvPhoneDel.setVisibility(View.GONE);
                }
                // Keeps the cursor at the end of the text after every change.
                mEtPhone.setSelection(mEtPhone.getText().toString().length());//将光标移至文字末尾
                // Enabling needs a phone of exactly 11 characters, a password of 6 to 16
                // characters (more than 5 and fewer than 17) and a code of exactly 6; for example
                // a 6-character password passes while a 17-character one fails. The same test
                // appears in all three watchers so editing any field re-evaluates the button.
                if (mEtPhone.length() == 11 && mEtPwd.length() > 5 && mEtCode.length() == 6 && mEtPwd.length() < 17) {
                    mBtnRegister.setEnabled(true);
                } else {
                    mBtnRegister.setEnabled(false);
                }
                if (mEtPhone.getText().length() == 11) {
                    // Each change that leaves exactly 11 characters posts the check again after
                    // 200 ms; earlier pending posts are not removed.
                    mHandler.postDelayed(runnable, 200);
                }
            }
        });
        // The password watcher only handles the clear icon, the cursor and the enable test; it
        // never triggers a network call.
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mIvPwdDel.setVisibility(View.VISIBLE);
                } else {
                    mIvPwdDel.setVisibility(View.GONE);
                }
                mEtPwd.setSelection(mEtPwd.getText().toString().length());
                if (mEtPhone.length() == 11 && mEtPwd.length() > 5 && mEtCode.length() == 6 && mEtPwd.length() < 17) {
                    mBtnRegister.setEnabled(true);
                } else {
                    mBtnRegister.setEnabled(false);
                }
            }

        });
        // The code watcher has no clear icon and only repeats the enable test.
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEtPhone.length() == 11 && mEtPwd.length() > 5 && mEtCode.length() == 6 && mEtPwd.length() < 17) {
                    mBtnRegister.setEnabled(true);
                } else {
                    mBtnRegister.setEnabled(false);
                }
            }
        });

        mBtnCode.setOnClickListener(this);
        mCbPwdState.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //注册按钮
            case R.id.btn_frag_register:
                registerUser();
                break;

            case R.id.btn_frag_register_verification_code:
                // The number is read fresh here because the field may have changed since the last
                // check.
                mPhoneNum = mEtPhone.getText().toString().trim();
                int length = mPhoneNum.length();
                // Both the length and the RegexUtil test must pass before verification starts;
                // otherwise only a toast is shown.
                if (length == 11 && RegexUtil.isMobile(mPhoneNum)) {
                    //获取验证码
                    showSlideDialog(mPhoneNum);
                } else {
                    ToastUtil.showToast(mContext, "请输入正确的手机号码");
                }
                break;
            case R.id.iv_frag_register_invite_del:
                mEtInviteUser.setText("");
                break;
            case R.id.iv_frag_register_phone_num_del:
                mEtPhone.setText("");
                break;
            case R.id.iv_frag_register_phone_pwd_del:
                mEtPwd.setText("");
                break;
            case R.id.tv_frag_register_agreement:
                // Opens the privacy URL from Constant in the in-app web view.
                WebViewActivity.actionStart(getContext(), Constant.Url.userPrivacy);
                break;
            default:
                break;
        }
    }

    /**
     * 检查该手机号是否已被注册
     */
    private void checkPhoneNum(String phoneNum) {

        // The phone number is appended to the path, not sent as a query parameter.
        String url = "http://www.app.example:30006/api/Account/CheckUserName/" + phoneNum;
        OkGo.<String>get(url)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showProgressDialog(mContext);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is compared as a plain string: "false" means the number is free
                        // and reveals the code button, "true" means it is taken and hides it. Any
                        // other body leaves the visibility unchanged.
                        if ("false".equals(response.body())) {
                            mBtnCode.setVisibility(View.VISIBLE);
                        } else if ("true".equals(response.body())) {
                            ToastUtil.showToast(mContext, "该号码已被注册，请重新输入手机号");
                            mBtnCode.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors fall through to the superclass with no toast, and the progress
                        // dialog still closes in onFinish.
                        super.onError(response);
                    }
                });

    }

    /**
     * The code request runs only when the slide dialog reports success; a failed or dismissed
     * slide does nothing.
     */
    private void showSlideDialog(String phoneNum) {
        SlideVerityViewDialog slideVerityViewDialog = new SlideVerityViewDialog(mContext);
        slideVerityViewDialog.setVerityCallBack(new CallBack() {
            @Override
            public void callBack(boolean success, Object data) {
                if (success) {
                    getVerificationCode(phoneNum);
                }
            }
        }).show();

    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(String phoneNum) {
        // Repeats the length guard because this method is reached through the dialog callback
        // rather than straight from the click.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
            ToastUtil.showToast(mContext, "请输入11位手机号");
            return;
        }

        // Sends a form post carrying the number and a KeyCode derived from it by DESEncryptUtil.
        OkGo.<String>post("http://www.app.example:30006/api/Account/RegisterPhone")
                .params("KeyCode", DESEncryptUtil.desRuleByRegister(phoneNum))
                .params("phoneNumber", phoneNum)
                .headers("Content-Type", "application/x-www-form-urlencoded")
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showProgressDialog(mContext);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // optBoolean yields false when "Success" is absent, so a body
                                // without that key counts as a failure and the countdown does not
                                // start.
                                if (jsonObject.optBoolean("Success")) {
                                    time.start();
                                    ToastUtil.showToast(mContext, "验证码发送成功");
                                } else {
                                    String msg = jsonObject.optString("Msg");
                                    // Falls back to a fixed message when the server's "Msg" is
                                    // empty or missing.
                                    ToastUtil.showToast(mContext, TextUtils.isEmpty(msg) ? "发送验证码失败" : msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showToast(mContext, "发送验证码失败");
                            }
                        } else
                            ToastUtil.showToast(mContext, "发送验证码失败");
                    }
                });
    }

    /**
     * 用户注册
     */
    private void registerUser() {
        // The privacy consent is checked before any field is read, so an unchecked box blocks
        // registration whatever the inputs are.
        if (!cbPrivacy.isChecked()) {
            ToastUtil.showToast(mContext, "请先同意《小资家隐私政策》");
            return;
        }
        mPhoneNum = mEtPhone.getText().toString().trim();
        mPwd = mEtPwd.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String inviteUser = mEtInviteUser.getText().toString().trim();
        // An empty phone or password returns without any toast.
        if (TextUtils.isEmpty(mPhoneNum) || TextUtils.isEmpty(mPwd)) {
            return;
        }
        // Uses the same ranges as the watchers; the phone and password are tested before the code,
        // and the else branches name the phone when its length is wrong and otherwise the
        // password.
        if (mEtPhone.getText().length() == 11 &&
                mEtPwd.getText().length() >= 6 &&
                mEtPwd.getText().length() <= 16) {
            if (code.length() == 6) {
                // The phone number is sent in the "Email" field, and the password is repeated as
                // ConfirmPassword.
                OkGo.<String>post("http://www.app.example:30006/api/Account/Register/")
                        .params("Email", mPhoneNum)
                        .params("Password", mPwd)
                        .params("ConfirmPassword", mPwd)
                        .params("Code", code)
                        .params("RegisterType", 0)
                        .params("Source",5)
                        .params("InvitationUser", inviteUser)
                        .execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                                showProgressDialog(mContext);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                hideProgressDialog();
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    if (jsonObject.optBoolean("Success")) {
                                        // Login proceeds only when the server reports Success; the
                                        // credentials come from the fields as they are when the
                                        // response arrives.
                                        autoLogin(mPhoneNum, mPwd);
                                    } else {
                                        String msg = jsonObject.optString("Msg");
                                        ToastUtil.showToast(mContext, msg);
                                    }
                                } catch (JSONException e) {
                                    // A body that is not JSON is only logged, and the user sees no
                                    // message.
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                ToastUtil.showToast(mContext, "请输入正确的验证码");
            }
        } else if (mEtPhone.getText().length() != 11) {
            ToastUtil.showToast(mContext, "请输入正确的手机号码");
        } else {
            ToastUtil.showToast(mContext, "请输入6-16位登录密码");
        }
    }

    /**
     * 自动登入
     */
    private void autoLogin(String mPhoneNum, String mPwd) {

        // The success toast appears before the token request, so it shows even if the login that
        // follows fails.
        showSuccessToast();

        // Requests a token with the OAuth2 password grant, sending the credentials as form fields.
        OkGo.<String>post("http://www.app.example:30006/Token")
                .params("grant_type", "password")
                .params("username", mPhoneNum)
                .params("Password", mPwd)
                .headers("Content-type", "application/x-www-form-urlencoded")
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Stays null when the body is not JSON; the branches below then store or
                        // show empty strings instead of throwing.
                        JSONObject jsonObject = null;

                        try {
                            jsonObject = new JSONObject(response.body());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Success is decided by HTTP status 200, not by the body; for example a
                        // 200 with an unparsable body still saves three empty tokens and
                        // continues.
                        if (response.code() == 200) {
                            SPUtil.setParam(mContext, "store_access_token", jsonObject == null ? "" : jsonObject.optString("access_token"));
                            SPUtil.setParam(mContext, "store_token_type", jsonObject == null ? "" : jsonObject.optString("token_type"));
                            SPUtil.setParam(mContext, "store_refresh_token", jsonObject == null ? "" : jsonObject.optString("refresh_token"));
                            // Called only after the three token values are saved.
                            getUserInfo();
                        } else {
                            String msg = jsonObject == null ? "" : jsonObject.optString("error_description");
                            ToastUtil.showToast(mContext, msg);
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        mOkGoUtils.sendGetRequestUseHeadNoLoading("http://www.app.example:30006/api/Account/UserInfo/", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw body is saved under "userInfo" before it is parsed.
                SPUtil.setParam(mContext, "userInfo", response.body());
                UserInfoBean userinfo = GsonUtil.parseBeanWithGson(response.body(), UserInfoBean.class);
                // The push alias is set to the account's UserAccount with sequence number 1.
                JPushInterface.setAlias(mContext, 1, userinfo.UserAccount);

                // Push is resumed only when it is currently stopped, using the application
                // context.
                if (JPushInterface.isPushStopped(getActivity().getApplicationContext())) {
                    JPushInterface.resumePush(getActivity().getApplicationContext());
                }
                // Saves 1 as "cur_home_page", then finishes the hosting Activity, which requires
                // mContext to be an Activity.
                SPUtil.setParam(mContext, "cur_home_page", 1);
                ((Activity)mContext).finish();
            }
        });
    }

    /**
     * Builds a centered toast from a custom layout, so the success view replaces the default toast
     * text.
     */
    private void showSuccessToast() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_register_success_toast, null);
        Toast toast = new Toast(mContext);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // 显示Toast
        toast.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the password-visibility checkbox is handled; any other id is ignored.
        switch (buttonView.getId()) {
            case R.id.cb_frag_register_pwd:
                //显示眼睛内容
                //如果选中，显示密码
                if (isChecked) {
                    //如果选中，show出密码
                    mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // Unchecking masks the password again; checking switches to
                    // HideReturnsTransformationMethod, which shows it as plain text.
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            default:
                break;
        }
    }
}
