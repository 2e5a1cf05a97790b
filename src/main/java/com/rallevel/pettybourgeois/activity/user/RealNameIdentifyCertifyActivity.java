/*
 * Collects an ID card number and a real name, checks the number's format locally, and posts both
 * with the user's id and phone for real-name authentication. The submit button is enabled only
 * while both fields are non-empty. A JSON reply with Success true opens the success screen with
 * the entered name and number; otherwise the server's Msg is shown as a toast.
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
import com.rallevel.pettybourgeois.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证
 */

public class RealNameIdentifyCertifyActivity extends TitleActivity {

    private EditText mEtCode;
    private EditText mEtName;
    private Button mBtnOK;
    public UserInfoBean mUserInfoBean;
    /**
     * Static reference assigned in initData to the current instance.
     */
    public static RealNameIdentifyCertifyActivity instance;

    /**
     * The user info is required, because putRealNameInfo reads its UserId and Phone without a null
     * check.
     */
    public static void actionStart(Context mContext , UserInfoBean mUserInfoBean) {
        Intent intent = new Intent(mContext, RealNameIdentifyCertifyActivity.class);
        intent.putExtra("userInfo", mUserInfoBean);
        mContext.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View inflate = View.inflate(this, R.layout.activity_real_name_identify, null);
        mEtCode = inflate.findViewById(R.id.et_real_name_code);
        mEtName = inflate.findViewById(R.id.et_real_name_name);
        mBtnOK = inflate.findViewById(R.id.btn_real_name_identify_sure);
        setCurActivity(this);
        return inflate;
    }

    @Override
    public void initData() {
        super.initData();
        instance = this;
        mTvTitle.setText("实名认证");
        mUserInfoBean = getIntent().getParcelableExtra("userInfo");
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
                mEtCode.setSelection(mEtCode.getText().toString().length());
                // Both watchers apply this same rule, so either edit re-evaluates the button.
                // Lengths are untrimmed, so a field holding only spaces still counts as filled.
                if (mEtCode.length() > 0 && mEtName.length() > 0) {
                    mBtnOK.setEnabled(true);
                } else {
                    mBtnOK.setEnabled(false);
                }
            }
        });
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mEtName.setSelection(mEtName.getText().toString().length());
                if (mEtCode.length() > 0 && mEtName.length() > 0) {
                    mBtnOK.setEnabled(true);
                } else {
                    mBtnOK.setEnabled(false);
                }
            }
        });
        mBtnOK.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_real_name_identify_sure:
                // The format is checked on the trimmed number before any request. A failed check
                // returns early with a toast, and nothing is sent.
                boolean b = personIdValidation(mEtCode.getText().toString().trim());
                if (!b){
                    ToastUtil.showToast(this,"您输入的身份证号有误，请重新输入！");
                    return;
                }
                putRealNameInfo();


                break;
        }
    }

    public void putRealNameInfo() {
        // Clears the inherited body map first, so keys from an earlier request are not sent.
        mBodyMap.clear();
        mBodyMap.put("UserId", mUserInfoBean.UserId);
        mBodyMap.put("RealName", mEtName.getText().toString().trim());
        mBodyMap.put("Mobile", mUserInfoBean.Phone);
        mBodyMap.put("Cardno", mEtCode.getText().toString().trim());
        String url = "http://api.appserver.example:30006/api/v1/User/RealNameAuthentication";
        mOkGoUtils.sendPostRequest(url, mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // optBoolean yields false when Success is missing, so a reply without it takes
                    // the message branch.
                    boolean success = jsonObject.optBoolean("Success");
                    if (success){
                        String data = jsonObject.optString("Data");
                        // The name and number are read again from the fields when the reply
                        // arrives, not taken from the values that were sent.
                        RealNameSuccessActivity.actionStart(RealNameIdentifyCertifyActivity.this,mEtName.getText().toString().trim(),mEtCode.getText().toString().trim(),0);
                    }else {
                        String msg = jsonObject.optString("Msg");
                        ToastUtil.showToast(RealNameIdentifyCertifyActivity.this,msg);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged, and the user sees no message.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 身份证号码格式校验：15位数字、18位数字，或17位数字加x或X
     */
    public boolean personIdValidation(String text) {

        // matches() tests the whole string, so each pattern must cover the entire input. An
        // 18-digit string passes the third pattern, and 17 digits followed by X passes the first.
        // A 16-digit string, or 17 digits plus any other letter, fails all three.
        String regx = "[0-9]{17}[xX]", reg1 = "[0-9]{15}", regex = "[0-9]{18}";
        return text.matches(regx) || text.matches(reg1) || text.matches(regex);

    }



}
