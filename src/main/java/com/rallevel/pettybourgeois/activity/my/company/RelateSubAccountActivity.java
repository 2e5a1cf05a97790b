/*
 * Shows a sub-account's phone and name handed over by the launching screen and, on a button press,
 * posts a request to relate that user id. actionStart writes mobile, name and userId into the
 * Intent, and initData reads them back into fields and the two text boxes. Two text watchers
 * enable the button only while both boxes hold text. onClick calls relateSubAccount with status
 * "1"; a successful reply closes this screen and the AddSubAccountActivity instance, and a failed
 * one shows the server message and stays open.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RelateSubAccountActivity extends TitleActivity {

    private EditText mEtTel;
    private EditText mEtName;
    private Button mBtnSearch;
    private String mobile;
    private String name;
    private String userId;
    private SharedPreferences sp;
    private boolean isFirstOpen = false;

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_relate_sub_account, null);
        mEtTel = view.findViewById(R.id.et_relate_aub_account_tel);
        mEtName = view.findViewById(R.id.et_relate_aub_account_name);
        mBtnSearch = view.findViewById(R.id.btn_relate_sub_account_search);
        setCurActivity(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("账号信息");

        // The extra keys must match those written in actionStart; a missing extra yields null.
        name = getIntent().getStringExtra("name");
        mobile = getIntent().getStringExtra("mobile");
        userId = getIntent().getStringExtra("userId");

        mEtTel.setText(mobile);
        mEtName.setText(name);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnSearch.setOnClickListener(this);

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when this box and the other box are both non-empty.
                // The other box is trimmed but this one is not, so a name of one space still
                // counts when a phone is present.
                if (s.length() > 0 && mEtTel.getText().toString().trim().length() > 0) {
                    mBtnSearch.setEnabled(true);
                } else {
                    mBtnSearch.setEnabled(false);
                }
                // Keeps the cursor at the end of the text after every change.
                mEtName.setSelection(mEtName.getText().toString().length());
            }
        });

        mEtTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the name watcher with the roles swapped: this box is checked
                // untrimmed and the name box trimmed.
                if (s.length() > 0 && mEtName.getText().toString().trim().length() > 0) {
                    mBtnSearch.setEnabled(true);
                } else {
                    mBtnSearch.setEnabled(false);
                }
                mEtTel.setSelection(mEtTel.getText().toString().length());
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_relate_sub_account_search:
                // The request uses the userId from the Intent and a fixed status of "1". Edits to
                // the phone or name boxes do not change what is sent.
                relateSubAccount(userId, "1");
                break;
            default:
                break;
        }
    }

    /**
     * Each of the three extras is read back in initData, so callers must pass all three.
     */
    public static void actionStart(Context context, String mobile, String name, String userId) {
        Intent intent = new Intent(context, RelateSubAccountActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("name", name);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }


    /**
     * The user id and status travel as path segments of the URL, and the body map is sent empty.
     */
    public void relateSubAccount(String userId, String status) {
        Map<String, Object> map = new HashMap<>();
        mOkGoUtils.sendPostRequest("http://api.example:30006/api/v1/User/RequestSubEnterprise/" + userId + "/" + status, map, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    Log.d("ttt", jsonObject.toString());
                    // optBoolean gives false when "Success" is absent, so a reply without it takes
                    // the failure branch.
                    boolean success = jsonObject.optBoolean("Success");
                    if (success) {
                        String msg = jsonObject.optString("Msg");
                        // Falls back to a fixed confirmation text when the server's Msg is empty.
                        ToastUtil.showToast(RelateSubAccountActivity.this, TextUtils.isEmpty(msg) ? "您已发送关联请求，请耐心等待该账号回应!" : msg);
                        finish();
                        // Also closes the AddSubAccountActivity screen through its static
                        // instance, so the user returns past both screens.
                        AddSubAccountActivity.instance.finish();
                    } else {
                        String msg = jsonObject.optString("Msg");
                        ToastUtil.showToast(RelateSubAccountActivity.this, msg);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON only prints a stack trace; no toast is shown and the
                    // screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Errors are left entirely to the base callback.
                super.onError(response);
            }
        });
    }
}
