/*
 * Second step of changing the phone number: it collects the new 11-digit number and posts it,
 * together with the token from the verification step, to the ChangePhone endpoint. actionStart
 * stores the token in the intent and initData reads it back into mToken. The text watcher keeps
 * confirm enabled only at 11 characters, and onClick sends the request. On success the screen
 * opens MainActivity and finishes itself; on a server error it shows the returned message.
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

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.MyApplication;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeUserPhoneActivity2 extends TitleActivity {
    /**
     * Intent extra key shared by actionStart and initData; both must use it for the token to
     * arrive.
     */
    private static final String TOKEN = "token";
    private Button mBtnSure;
    private EditText mEtPhone;
    /**
     * Null if the screen was started without the token extra; it is then put into the request body
     * as it is.
     */
    private String mToken;

    public static void actionStart(Context context, String token) {
        Intent starter = new Intent(context, ChangeUserPhoneActivity2.class);
        starter.putExtra(TOKEN, token);
        context.startActivity(starter);
    }

    @Override
    protected View getContentView() {
        View inflate = View.inflate(this, R.layout.activity_change_user_phone2, null);
        mBtnSure = inflate.findViewById(R.id.btn_act_change_user_phone2_sure);
        mEtPhone = inflate.findViewById(R.id.et_act_change_user_phone2);

        setCurActivity(this);
        // Sets a white status bar with dark icons and makes the layout fit system windows, so
        // content is not drawn under the bar.
        ImmersionBar.with(this).statusBarColor(R.color.colorWhite).statusBarDarkFont(true).fitsSystemWindows(true).init();

        return inflate;
    }

    @Override
    public void initData() {
        super.initData();

        mTvTitle.setText("修改手机号码");
        mToken = getIntent().getStringExtra(TOKEN);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnSure.setOnClickListener(this);

        mEtPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end and enables confirm only at exactly 11 characters;
                // for example, 10 or 12 characters leave it disabled.
                mEtPhone.setSelection(mEtPhone.getText().toString().length());
                if (mEtPhone.length() == 11) {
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
        String phone = mEtPhone.getText().toString().trim();

        switch (v.getId()) {
            case R.id.btn_act_change_user_phone2_sure:
            {

                // Checked again after trimming because the watcher also counts spaces; a value of
                // a space plus ten digits passes the watcher but fails here.
                if (TextUtils.isEmpty(phone) || 11 != phone.length()) {
                    ToastUtil.showToast(ChangeUserPhoneActivity2.this, "请输入11位的手机号码");
                    return;
                }
                // mBodyMap is inherited from the base class, so it is cleared first to keep
                // entries from any earlier request out of this body.
                mBodyMap.clear();
                mBodyMap.put("Phone", phone);
                mBodyMap.put("Token", mToken);

                mOkGoUtils.sendPostRequest("http://www.app.example:30006/api/Account/ChangePhone", mBodyMap, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optBoolean("Success")) {
                                // The application context is used because the activity finishes
                                // right afterwards, and the toast must not depend on it.
                                ToastUtil.showToast(MyApplication.getMyApplication(), "您的手机号修改成功！");
                                // MainActivity is opened before finish, so the user lands on the
                                // main screen rather than on whatever lies beneath this one.
                                MainActivity.actionStart(ChangeUserPhoneActivity2.this);
                                finish();
                            } else {
                                String msg = jsonObject.optString("Msg");
                                ToastUtil.showToast(ChangeUserPhoneActivity2.this, msg);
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
