/*
 * Phone and password login screen hosted by LoginActivity. initView inflates the layout, colours
 * the privacy-policy text, and calls initData, which caches the activity, before initListener. The
 * text watchers keep the login button enabled only for an 11-character phone and a 6–16 character
 * password, and schedule a delayed phone-format check. userLogin checks the privacy box and the
 * input, then posts a password grant to the token endpoint and saves the returned tokens. It then
 * initialises the app SDKs and calls getUserInfo, which stores the profile, sets the push alias,
 * hands the result back to the activity and finishes it. After that it opens MainActivity, unless
 * the login was started from the feedback flow.
 */
package com.rallevel.pettybourgeois.fragment.login;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.rallevel.pettybourgeois.MyApplication;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.WebViewActivity;
import com.rallevel.pettybourgeois.activity.user.ForgetAndChangePWDActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.BaseFragment;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.ColorUtils;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.RegexUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录fragment
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Extra key and result code used by setResult in getUserInfo so the calling activity can read
     * the user JSON; USER_JPUSH_ALIAS is the sequence number passed to JPushInterface.setAlias.
     */
    public static final String LOGIN_USER_INFO = "login_user_info";
    public static final int LOGIN_USER_RESULT = 2;
    public static final int USER_JPUSH_ALIAS = 0x01;
    private Button mBtnLogin;
    private ImageView mIvPhoneDel;
    private EditText mEtPhone;
    private EditText mEtPwd;
    private ImageView mIvPwdDel;
    private Button mBtnForgetPwd;
    private LoginActivity mActivity;

    private String mPhoneNum;//手机号
    private String mPwd;//密码

    /**
     * 是否同意《隐私政策》协议
     */
    private CheckBox cbPrivacy;
    private TextView tvPrivacy;

    @Override
    public View initView() {

        View view = View.inflate(mContext, R.layout.fragment_login, null);

        mBtnLogin = view.findViewById(R.id.btn_frag_login);

        mIvPhoneDel = view.findViewById(R.id.iv_frag_login_phone_num_del);

        mEtPhone = view.findViewById(R.id.et_frag_login_phone_num);

        mIvPwdDel = view.findViewById(R.id.iv_frag_login_phone_pwd_del);

        mEtPwd = view.findViewById(R.id.et_frag_login_phone_pwd);

        mBtnForgetPwd = view.findViewById(R.id.btn_frag_login_forget_pwd);

        cbPrivacy = view.findViewById(R.id.cb_privacy);
        tvPrivacy = view.findViewById(R.id.tv_user_privacy);
        // The prefix is six characters long, so colouring from index 6 to the end highlights only
        // the policy name.
        StringBuffer privacy = new StringBuffer("已阅读并同意");
        privacy.append(getContext().getString(R.string.userprivacy));
        tvPrivacy.setText(ColorUtils.setColor(getContext(), R.color.pressed_color, privacy.toString(), 6, privacy.length()));


        // initData must run before any click can reach userLogin, because it sets mActivity, which
        // getUserInfo uses.
        initData();

        initListener();

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // mContext must be a LoginActivity or this cast throws.
        mActivity = (LoginActivity) mContext;

    }

    @Override
    public void initListener() {
        super.initListener();

        mIvPhoneDel.setOnClickListener(this);
        mIvPwdDel.setOnClickListener(this);
        mBtnForgetPwd.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        //给编辑框添加内容改变事件
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field has text.
                if (s.length() > 0)
                    mIvPhoneDel.setVisibility(View.VISIBLE);
                else
                    mIvPhoneDel.setVisibility(View.GONE);
                // Keeps the cursor at the end after every change.
                mEtPhone.setSelection(mEtPhone.getText().toString().length());


                // The same rule appears in the password watcher, so editing either field
                // re-evaluates it. For example, an 11-digit phone with a 5-character password
                // leaves the button disabled.
                if (mEtPhone.length() == 11 && mEtPwd.length() > 5 && mEtPwd.length() < 17)
                    mBtnLogin.setEnabled(true);
                else
                    mBtnLogin.setEnabled(false);
                // Debounce: each change that leaves 11 characters cancels any pending check and
                // reschedules it 500 ms later, so the format toast appears only after typing
                // pauses.
                if (mEtPhone.getText().length() == 11) {
                    mHandler.removeCallbacks(runnable);
                    mHandler.postDelayed(runnable, 500);
                }


            }
        });

        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0)
                    mIvPwdDel.setVisibility(View.VISIBLE);
                else
                    mIvPwdDel.setVisibility(View.GONE);

                mEtPwd.setSelection(mEtPwd.getText().toString().length());

                if (mEtPhone.length() == 11 && mEtPwd.length() > 5 && mEtPwd.length() < 17)
                    mBtnLogin.setEnabled(true);
                else
                    mBtnLogin.setEnabled(false);


            }
        });


    }

    /**
     * 设置延时
     */

    private Handler mHandler = new Handler();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Also stores the trimmed number in mPhoneNum; an invalid mobile number only triggers
            // a toast and does not disable the button.
            mPhoneNum = mEtPhone.getText().toString().trim();
            if (!RegexUtil.isMobile(mPhoneNum)) {
                ToastUtil.showToast(mContext, "请输入正确的手机号码");
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_frag_login_phone_num_del:
                // Clearing the field fires the watcher, which hides the icon and disables the
                // login button.
                mEtPhone.setText("");

                break;
            case R.id.iv_frag_login_phone_pwd_del:
                mEtPwd.setText("");

                break;

            case R.id.btn_frag_login_forget_pwd:

                // Opens ForgetAndChangePWDActivity with no extra data and the mode argument 2.
                ForgetAndChangePWDActivity.actionStart(mContext, null, 2);

                break;
            case R.id.btn_frag_login:
                userLogin();
                break;
            // Opens the privacy policy page in WebViewActivity, then falls into default, which
            // only breaks.
            case R.id.tv_user_privacy:
                //使用协议
                WebViewActivity.actionStart(getContext(), Constant.Url.userPrivacy);
            default:
                //doNothing
                break;
        }
    }

    /**
     * 用户登录的请求
     */
    private void userLogin() {

        // The privacy agreement is checked before any input is read, so nothing else is validated
        // until the box is ticked.
        if (!cbPrivacy.isChecked()) {
            ToastUtil.showToast(mContext, "请先同意《示例应用隐私政策》");
            return;
        }
        mPhoneNum = mEtPhone.getText().toString().trim();
        mPwd = mEtPwd.getText().toString().trim();

        // Validation uses the trimmed values; an empty field or a number rejected by
        // RegexUtil.isMobile stops here with the phone-number toast.
        if (TextUtils.isEmpty(mPhoneNum) || TextUtils.isEmpty(mPwd) || !RegexUtil.isMobile(mPhoneNum)){
            ToastUtil.showToast(mContext, "请输入正确的手机号码");
            return;
        }

        // This checks the untrimmed field length. If it is not 11, for example because of
        // surrounding spaces, the method ends without a request or a message.
        if (mEtPhone.getText().length() == 11) {

            if (mEtPwd.getText().length() < 6 || mEtPwd.getText().length() > 16) {//6到16位的密码
                ToastUtil.showToast(mContext, "请输入6-16位登录密码");
                return;
            }

            // Sends a form-encoded password grant with the trimmed phone as username; the response
            // handling below reads the token fields from the JSON body.
            OkGo.<String>post("http://www.app-host.example:30006/Token")
                    .params("grant_type", "password", new boolean[0])
                    .params("username", mPhoneNum, new boolean[0])
                    .params("Password", mPwd, new boolean[0])
                    .headers("Content-type", "application/x-www-form-urlencoded")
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
                            // If the body is not valid JSON, resp stays null, and the stored
                            // tokens and the error message fall back to empty strings.
                            JSONObject resp = null;
                            try {
                                resp = new JSONObject(response.body());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Success is decided by the HTTP status 200 alone, not by the body
                            // content.
                            if (response.code() == 200) {

                                SPUtil.setParam(mContext, "store_access_token", resp == null ? "" : resp.optString("access_token"));
                                SPUtil.setParam(mContext, "store_token_type", resp == null ? "" : resp.optString("token_type"));
                                SPUtil.setParam(mContext, "store_refresh_token", resp == null ? "" : resp.optString("refresh_token"));


                                ToastUtil.showToast(mContext, "登录成功");
                                // SDK initialisation and the profile request run only after the
                                // tokens have been saved.
                                MyApplication.getMyApplication().initSDK();
                                getUserInfo();


                            } else {
                                ToastUtil.showToast(mContext, resp == null ? "" : resp.optString("error_description"));
                            }
                        }
                    });
        }

    }

    private void getUserInfo() {

        mOkGoUtils.sendGetRequestUseHead("http://www.app-host.example:30006/api/Account/UserInfo/", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ToastUtil.showToast(mContext, "用户信息获取成功");

                // The launching intent is read before finish so the nav_to_feedback check can
                // still use it afterwards.
                Intent intent = mActivity.getIntent();

                // The raw profile JSON is cached under "userInfo" and also returned to the caller
                // through LOGIN_USER_INFO.
                SPUtil.setParam(mContext, "userInfo", response.body());
                UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson(response.body(), UserInfoBean.class);

                //设置用户的别名
                JPushInterface.setAlias(mContext, USER_JPUSH_ALIAS, userInfoBean.UserAccount);
                //开启推送服务
                if (null != getActivity() && getActivity().getApplicationContext() != null) {
                    // Push is resumed only if it was stopped and the fragment still has an
                    // activity with an application context.
                    if (JPushInterface.isPushStopped(getActivity().getApplicationContext())) {
                        JPushInterface.resumePush(getActivity().getApplicationContext());
                    }
                }

                //设置回传的结果
                Intent intent1 = new Intent();
                intent1.putExtra(LOGIN_USER_INFO, response.body());
                // setResult must come before finish, or the caller would not receive
                // LOGIN_USER_RESULT with the profile.
                mActivity.setResult(LOGIN_USER_RESULT, intent1);
                // 关闭登录界面
                mActivity.finish();
                //从意见反馈界面跳转来的登录，不进入主界面
                if (intent != null && intent.hasExtra("nav_to_feedback") && intent.getIntExtra("nav_to_feedback", -1) == 1024) {
                    return;
                }

                //跳转到主界面
                MainActivity.actionStart(mContext);

            }
        });

    }


}
