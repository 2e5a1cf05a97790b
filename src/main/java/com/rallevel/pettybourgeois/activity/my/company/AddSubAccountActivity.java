/*
 * Screen where the user enters a phone number and a name, searches the server for a matching
 * sub-enterprise account, and on a hit opens RelateSubAccountActivity with that phone, name and
 * the returned user id. getContentView inflates the layout and binds the views, initData stores
 * this screen in the static instance field and sets the title, and initListener wires the search
 * button and two text watchers. A click trims both fields and passes them to searchSubAccount,
 * which sends a GET with headers and reads the Success, Data and Msg fields of the JSON reply.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.rallevel.pettybourgeois.bean.SearchSubAccountBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加子账号，关联子账号
 */
public class AddSubAccountActivity extends TitleActivity {


    /**
     * Set to the running screen in initData, so it holds whichever instance last ran initData.
     */
    public static Activity instance;
    private EditText mEtTel;
    private EditText mEtName;
    private Button mBtnSearch;


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AddSubAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_add_sub_account, null);
        mEtTel = (EditText) view.findViewById(R.id.et_add_aub_account_tel);
        mEtName = (EditText) view.findViewById(R.id.et_add_aub_account_name);
        mBtnSearch = (Button) view.findViewById(R.id.btn_add_aub_account_search);

        setCurActivity(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();

        instance = this;
        mTvTitle.setText("添加子账号");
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
                // Enabled only when the name field is non-empty (untrimmed) and the phone field is
                // non-blank after trimming; e.g. name "A" with phone "  " leaves the button
                // disabled.
                if (s.length() > 0 && mEtTel.getText().toString().trim().length() > 0) {
                    mBtnSearch.setEnabled(true);
                } else {
                    mBtnSearch.setEnabled(false);
                }
                // Moves the cursor to the end of the text after every edit.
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
                // Mirror of the name watcher: this field is checked untrimmed, the other one
                // trimmed.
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

        int i = view.getId();
        if (i == R.id.btn_add_aub_account_search) {
            // Both values are trimmed before the search, so surrounding spaces never reach the
            // request.
            String name = mEtName.getText().toString().trim();
            String tel = mEtTel.getText().toString().trim();
            searchSubAccount(tel, name);
        }
    }


    public void searchSubAccount(final String tel, final String name) {

        // path segments are encoded so user input cannot alter the request path
        mOkGoUtils.sendGetRequestUseHead("http://www.service.example:30006/api/v1/User/SearchSubEnterprise" + "/" + Uri.encode(tel) + "/" + Uri.encode(name), new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // optBoolean and optString return false and an empty string for absent keys,
                    // so a reply without Success takes the error branch and shows Msg, which may
                    // be empty.
                    boolean success = jsonObject.optBoolean("Success");
                    String data = jsonObject.optString("Data");
                    if (success) {
                        // A successful reply with empty Data does nothing: no navigation and no
                        // toast.
                        if (!TextUtils.isEmpty(data)) {
                            SearchSubAccountBean searchSubAccountBean = GsonUtil.parseBeanWithGson(data, SearchSubAccountBean.class);
                            // The tel and name captured when the search started are forwarded, not
                            // the current field contents.
                            RelateSubAccountActivity.actionStart(AddSubAccountActivity.this, tel, name, searchSubAccountBean.getUserId());
                        }
                    } else {
                        String msg = jsonObject.optString("Msg");
                        ToastUtil.showToast(AddSubAccountActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // After the base error handling runs, the response message is also logged under a
                // debug tag.
                Log.i("devtag", String.valueOf(response.message()));
            }
        });
    }
}
