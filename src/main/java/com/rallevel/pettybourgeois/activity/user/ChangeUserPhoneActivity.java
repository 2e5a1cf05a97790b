/*
 * Shows the stored user's current phone number in masked form and runs the first step of changing
 * it. A verification code is requested for that number, then the six-digit code the user types is
 * checked by the server. initData loads the user from SPUtil, and initListener wires both buttons
 * to onClick and gates the confirm button on code length. onClick dispatches by view id, and a
 * successful check hands the returned Data string to ChangeUserPhoneActivity2 as its token.
 */
package com.rallevel.pettybourgeois.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.TimeCount;
import com.rallevel.pettybourgeois.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeUserPhoneActivity extends TitleActivity {

    private Button mBtnCode;
    private TextView mTvPhone;
    private EditText mEtCode;
    private Button mBtnSure;
    /**
     * Countdown tied to the code button; it is started only from the send-code success callback,
     * so it begins only after the server accepts the request.
     */
    private TimeCount time;
    /**
     * Filled in initData from the user info stored by SPUtil; it stays null when nothing is stored
     * or parsing yields null, and onClick then treats the phone as missing.
     */
    private UserInfoBean mUserInfoBean;

    public static void actionStart(Context context, UserInfoBean userInfoBean) {
        Intent starter = new Intent(context, ChangeUserPhoneActivity.class);
        starter.putExtra("userInfo", userInfoBean);
        context.startActivity(starter);
    }

    @Override
    protected View getContentView() {
        View inflate = View.inflate(this, R.layout.activity_change_user_phone, null);
        mBtnCode = inflate.findViewById(R.id.btn_act_change_user_phone_code);
        mTvPhone = inflate.findViewById(R.id.tv_act_change_user_phone_phone);
        mEtCode = inflate.findViewById(R.id.et_act_change_user_phone_code);
        mBtnSure = inflate.findViewById(R.id.btn_act_change_user_phone_sure);
        setCurActivity(this);
        return inflate;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("修改手机号码");

        time = new TimeCount(60000, 1000, mBtnCode);
        String userInfo = (String) SPUtil.getParam(this, "userInfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            mUserInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
            if (mUserInfoBean != null) {
                // Masks the middle of the number: replace(3, 7, ...) swaps characters 3 to 6, so
                // 12345678901 is shown as 123****8901; StringBuffer.replace throws for a number
                // shorter than three characters.
                StringBuffer buffer = new StringBuffer(mUserInfoBean.Phone);
                mTvPhone.setText(buffer.replace(3, 7, "****"));
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnCode.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);

        mEtCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end after each edit; confirm is enabled only when the
                // raw text is exactly six characters, so five or seven characters disable it.
                mEtCode.setSelection(mEtCode.getText().toString().length());
                if (mEtCode.length() == 6) {
                    mBtnSure.setEnabled(true);
                } else {
                    mBtnSure.setEnabled(false);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The number comes from the stored user and not from the screen, because mTvPhone only
        // holds the masked form.
        String phone = mUserInfoBean == null ? null : mUserInfoBean.Phone;
        String code = mEtCode.getText().toString().trim();

        switch (v.getId()) {
            case R.id.btn_act_change_user_phone_code:
                //发送验证码
            {
                // Rejects a missing user or a stored number that is not 11 characters long before
                // any request is sent.
                if (TextUtils.isEmpty(phone) || 11 != phone.length()) {
                    ToastUtil.showToast(ChangeUserPhoneActivity.this, "请输入11位的手机号码");
                    return;
                }
                // The request carries no body; on success the countdown starts and a toast
                // confirms the send. Only onSuccess is overridden, so failures are left to
                // MyOkGoCallback.
                mOkGoUtils.sendPostRequest("http://www.app.example:30006/api/Account/SendCode", null, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        time.start();
                        ToastUtil.showToast(ChangeUserPhoneActivity.this, "验证码发送成功");
                    }
                });
            }
            break;
            case R.id.btn_act_change_user_phone_sure:
                //校验验证码
            {
                // The length is checked again after trimming, since the watcher counts untrimmed
                // text; an invalid code returns without any message.
                if (TextUtils.isEmpty(code) || 6 != code.length()) {
                    return;
                }
                mOkGoUtils.sendPostRequest("http://www.app.example:30006/api/Account/VerifyPhone/" + code + "?Phone=", null, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            // A body that is not valid JSON throws JSONException, which is only
                            // logged, so the user sees nothing.
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optBoolean yields false when Success is absent, which takes the
                            // error branch and shows the Msg value.
                            if (jsonObject.optBoolean("Success")) {
                                // Data is forwarded unchanged as the token that
                                // ChangeUserPhoneActivity2 later posts together with the new
                                // number.
                                String data = jsonObject.optString("Data");
                                //跳转页面
                                ChangeUserPhoneActivity2.actionStart(ChangeUserPhoneActivity.this, data);
                            } else {
                                String msg = jsonObject.optString("Msg");
                                ToastUtil.showToast(ChangeUserPhoneActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            break;

        }
    }
}
