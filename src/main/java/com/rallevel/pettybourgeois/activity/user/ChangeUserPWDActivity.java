/*
 * Lets the user change the login password through three fields: the current password, the new
 * password and the new password entered again. Each field has a clear icon that is shown only
 * while the field has text, and a checkbox that toggles masking. Every text change re-runs one
 * shared rule that enables the confirm button only when all three lengths are between 6 and 16.
 * Confirm re-checks the trimmed values, requires the two new entries to match, then posts all
 * three. On a successful reply the user is told to log in again and LoginActivity is started;
 * otherwise the server's message is shown.
 */
package com.rallevel.pettybourgeois.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户设置密码与修改界面
 */

public class ChangeUserPWDActivity extends TitleActivity implements CompoundButton.OnCheckedChangeListener {

    private EditText mEtCurDel;
    private EditText mEtNewDel;
    private EditText mEtNewDelAgain;
    private ImageView mIvCurDel;
    private ImageView mIvNewDel;
    private ImageView mIvNewDelAgain;
    private CheckBox mCbCurPwd;
    private CheckBox mCbNewPwd;
    private CheckBox mCbNewPwdAgain;
    private Button mBtnConfirm;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ChangeUserPWDActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_change_user_pwd, null);
        mCbCurPwd = (CheckBox) view.findViewById(R.id.cb_act_reset_cur_pwd);
        mIvCurDel = (ImageView) view.findViewById(R.id.iv_act_reset_cur_pwd);
        mEtCurDel = (EditText) view.findViewById(R.id.et_act_reset_cur_pwd);
        mCbNewPwd = (CheckBox) view.findViewById(R.id.cb_act_reset_new_pwd);
        mIvNewDel = (ImageView) view.findViewById(R.id.iv_act_reset_new_pwd);
        mEtNewDel = (EditText) view.findViewById(R.id.et_act_reset_new_pwd);
        mCbNewPwdAgain = (CheckBox) view.findViewById(R.id.cb_act_reset_new_pwd_again);
        mIvNewDelAgain = (ImageView) view.findViewById(R.id.iv_act_reset_new_pwd_again);
        mEtNewDelAgain = (EditText) view.findViewById(R.id.et_act_reset_new_pwd_again);
        mBtnConfirm = (Button) view.findViewById(R.id.btn_act_reset_new_pwd_confirm);

        setCurActivity(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("修改登录密码");

    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnConfirm.setOnClickListener(this);
        mIvCurDel.setOnClickListener(this);
        mIvNewDel.setOnClickListener(this);
        mIvNewDelAgain.setOnClickListener(this);
        mCbCurPwd.setOnCheckedChangeListener(this);
        mCbNewPwd.setOnCheckedChangeListener(this);
        mCbNewPwdAgain.setOnCheckedChangeListener(this);

        //现登录密码
        mEtCurDel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The icon appears only while the field is non-empty; clearing through the icon
                // fires this watcher again and hides it.
                if (editable.length() > 0) {
                    mIvCurDel.setVisibility(View.VISIBLE);
                } else {
                    mIvCurDel.setVisibility(View.GONE);
                }

                // Puts the cursor back at the end after each change, for example after the icon's
                // setText("").
                mEtCurDel.setSelection(mEtCurDel.getText().toString().length());

                // Lengths are counted untrimmed, and every field must be from 6 to 16: 5 or 17
                // characters in any one field disables the button. The check reads all three
                // fields, so the result is the same whichever field changed.
                if (mEtCurDel.length() > 5 && mEtNewDel.length() > 5
                        && mEtNewDelAgain.length() > 5 && mEtCurDel.length() < 17
                        && mEtNewDel.length() < 17 && mEtNewDelAgain.length() < 17) {

                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }
        });

        //新的登录密码
        mEtNewDel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() > 0) {
                    mIvNewDel.setVisibility(View.VISIBLE);
                } else {
                    mIvNewDel.setVisibility(View.GONE);
                }

                mEtNewDel.setSelection(mEtNewDel.getText().toString().length());

                // Same rule as the current-password watcher; changing the bounds means changing
                // all three watchers and the check in onClick.
                if (mEtCurDel.length() > 5 && mEtNewDel.length() > 5
                        && mEtNewDelAgain.length() > 5 && mEtCurDel.length() < 17
                        && mEtNewDel.length() < 17 && mEtNewDelAgain.length() < 17) {

                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }
        });

        //再次输入登录密码
        mEtNewDelAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    mIvNewDelAgain.setVisibility(View.VISIBLE);
                } else {
                    mIvNewDelAgain.setVisibility(View.GONE);
                }
                mEtNewDelAgain.setSelection(mEtNewDelAgain.getText().toString().length());

                // Third copy of the rule, so edits to the confirmation field can also enable or
                // disable the button.
                if (mEtCurDel.length() > 5 && mEtNewDel.length() > 5
                        && mEtNewDelAgain.length() > 5 && mEtCurDel.length() < 17
                        && mEtNewDel.length() < 17 && mEtNewDelAgain.length() < 17) {

                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_act_reset_cur_pwd:
                // Setting empty text fires this field's watcher, which hides the icon and disables
                // the confirm button.
                mEtCurDel.setText("");
                break;
            case R.id.iv_act_reset_new_pwd:
                mEtNewDel.setText("");
                break;
            case R.id.iv_act_reset_new_pwd_again:
                mEtNewDelAgain.setText("");
                break;
            case R.id.btn_act_reset_new_pwd_confirm:
                // Trimming happens only here, so spaces count in the watchers but not in this
                // check: "  abcde" has 7 characters and enables the button, but trims to 5 and
                // gets the length toast.
                String oldPwd = mEtCurDel.getText().toString().trim();
                String newPwd = mEtNewDel.getText().toString().trim();
                String newPwdAgain = mEtNewDelAgain.getText().toString().trim();
                if (oldPwd.length() > 5  &&  oldPwd.length() < 17
                        && newPwd.length() > 5 && newPwd.length() < 17
                        && newPwdAgain.length() > 5 && newPwdAgain.length() < 17) {

                    // Only the two new entries are compared; a mismatch stops here, before any
                    // request is sent.
                    if (newPwd.equals(newPwdAgain)) {
                        // The confirmation is sent as well, as ConfirmPassword.
                        setNewPwd(oldPwd,newPwd,newPwdAgain);
                    } else {
                        ToastUtil.showToast(this, "两次输入的密码不一致");
                    }

                } else {
                    ToastUtil.showToast(this, "密码长度为6-16位");
                }

                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        switch (compoundButton.getId()) {
            //现登录密码
            case R.id.cb_act_reset_cur_pwd:
                // Checked shows plain text through HideReturnsTransformationMethod; unchecked puts
                // back the masking of PasswordTransformationMethod.
                if (b) {
                    mEtCurDel.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtCurDel.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            //新的登录密码
            case R.id.cb_act_reset_new_pwd:
                if (b) {
                    mEtNewDel.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtNewDel.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            //再次输入登录密码
            case R.id.cb_act_reset_new_pwd_again:
                if (b) {
                    mEtNewDelAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtNewDelAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }

    /**
     * 修改登录密码
     *
     * @param oldPwd
     * @param newPwd
     * @param newPwdAgain
     */
    private void setNewPwd(String oldPwd,String newPwd, String newPwdAgain) {
        // mBodyMap is inherited and reused across requests, so clearing it first keeps keys from
        // earlier calls out of this body.
        mBodyMap.clear();
        mBodyMap.put("OldPassword", oldPwd);
        mBodyMap.put("NewPassword", newPwd);
        mBodyMap.put("ConfirmPassword", newPwdAgain);

        mOkGoUtils.sendPostRequest("http://app.example:30006/api/Account/ChangePassword", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // optBoolean returns false when Success is missing or not a boolean, so such
                    // replies take the Msg branch.
                    boolean success = jsonObject.optBoolean("Success");
                    if (success) {
                        ToastUtil.showToast(ChangeUserPWDActivity.this, "您的登录密码已修改，为了您的账户安全，请您重新登录！");
                        // finishAll runs before LoginActivity is started, and this activity is
                        // still the context for that launch.
                        ActivityController.finishAll();
                        LoginActivity.actionStart(ChangeUserPWDActivity.this);

                    } else {
                        // optString returns an empty string when Msg is absent, and the toast then
                        // shows empty text.
                        String msg = jsonObject.optString("Msg");
                        ToastUtil.showToast(ChangeUserPWDActivity.this, msg);
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object is only logged: the user sees no message
                    // and stays on this screen.
                    e.printStackTrace();
                }
            }
        });
    }
}
