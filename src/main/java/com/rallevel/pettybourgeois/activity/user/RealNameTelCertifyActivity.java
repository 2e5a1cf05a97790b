/*
 * Runs the phone step of real-name certification for the user passed in as a parcelable extra.
 * initData shows the stored phone masked and prepares a countdown tied to the get-code button. The
 * get-code button posts the full phone to request a code, and the sure button posts the typed code
 * with the phone for checking. A positive answer opens the identity step with the same user
 * object; otherwise the server's message is toasted. The activity publishes itself through a
 * static instance so later screens can finish it.
 */
package com.rallevel.pettybourgeois.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.TimeCount;
import com.rallevel.pettybourgeois.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号认证
 */
public class RealNameTelCertifyActivity extends TitleActivity {


    private EditText mEtTel;
    private EditText mEtCode;
    private Button mBtnGetCode;
    private Button mBtnOK;

    private String tel;  // 手机号
    private TimeCount time;
    /**
     * Set in initData; the success screen's back handling reads it to close this screen.
     */
    public static RealNameTelCertifyActivity instance;
    public UserInfoBean mUserInfoBean;

    public static final String USER_INFO = "user_info";

    public static void actionStart(Context context, UserInfoBean userInfoBean) {
        Intent intent = new Intent(context, RealNameTelCertifyActivity.class);
        intent.putExtra(USER_INFO, userInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View rootView = View.inflate(this, R.layout.activity_real_name_tel, null);
        mEtTel = rootView.findViewById(R.id.et_real_name_tel);
        mEtCode = rootView.findViewById(R.id.et_real_name_code);
        mBtnGetCode = rootView.findViewById(R.id.btn_real_name_get_code);
        mBtnOK = rootView.findViewById(R.id.btn_real_name_tel_sure);
        setCurActivity(this);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        instance = this;
        mTvTitle.setText("实名认证");
        mUserInfoBean = getIntent().getParcelableExtra(USER_INFO);
        tel = mUserInfoBean.Phone;
        // Created once here and started only from the success callback of the code request, so a
        // failed send does not start the countdown.
        time = new TimeCount(60000, 1000, mBtnGetCode);
        // Keeps characters 0–2 and 7–10 around four asterisks, so 13812345678 shows as
        // 138****5678; a phone shorter than 11 characters makes substring throw. The field shows
        // only the mask, while tel keeps the full number for the requests.
        mEtTel.setText(tel.substring(0, 3) + "****" + tel.substring(7, 11));
    }

    @Override
    public void initListener() {
        super.initListener();
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moves the cursor to the end after each edit; the sure button is enabled only
                // while exactly six characters are entered.
                mEtCode.setSelection(mEtCode.getText().toString().length());
                if (mEtCode.length() == 6) {
                    mBtnOK.setEnabled(true);
                } else
                    mBtnOK.setEnabled(false);
            }
        });

        mBtnGetCode.setOnClickListener(this);
        mBtnOK.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_real_name_get_code:
                getVerification(tel);
                break;
            case R.id.btn_real_name_tel_sure:
                checkVerificationCode(mEtCode.getText().toString().trim());
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerification(String phone) {
        String url = "http://www.house-app.example:30006/api/Account/RegisterPhone?phoneNumber=" + phone;
        // Only the success path is handled here, so the countdown and toast run only after the
        // post succeeds.
        mOkGoUtils.sendPostRequest(url, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                time.start();
                ToastUtil.showToast(RealNameTelCertifyActivity.this, "验证码发送成功");
            }
        });
    }

    /**
     * 验证码是否正确
     */
    public void checkVerificationCode(String str) {
        String url = "http://www.house-app.example:30006/api/Account/VerifyPhone/"
                + str + "?Phone=" + tel;
        mOkGoUtils.sendPostRequest(url, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The body is expected to be a JSON object with a boolean Success, and Msg on
                    // failure. A body that fails to parse only prints the stack trace, so the user
                    // sees nothing.
                    JSONObject josn = new JSONObject(response.body());
                    if (josn.optBoolean("Success")) {
                        josn.optString("Data");
                        RealNameIdentifyCertifyActivity.actionStart(RealNameTelCertifyActivity.this, mUserInfoBean);
                    } else {
                        String result = josn.optString("Msg");
                        ToastUtil.showToast(RealNameTelCertifyActivity.this, result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
