/*
 * Searches properties by keyword for the enterprise account in the cached user info and shows the
 * matches in a list. initData parses the cached "userInfo" JSON and then builds the RecyclerView
 * and adapter. Typing two or more characters fires a search on every edit, and the search icon
 * fires one with the trimmed text. Both send the enterprise user id and the keyword to the search
 * endpoint, and its Data array replaces the adapter's rows. The clear icon shows only while the
 * field has text.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.PropertySearchListAdapter;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.AssessPropertyBanRoomListBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertySearchActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvSearch;
    private TextView mTvCancel;
    private EditText mEtSearch;
    private ImageView mIvSearchDel;
    private RecyclerView mRvProperty;
    private UserInfoBean mUserInfoBean;
    private String userInfo;
    private PropertySearchListAdapter mAdapter;
    private TextView mTvNoResult;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PropertySearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_search;
    }

    @Override
    public void initView() {
        super.initView();
        setWhiteStatusBarDarkFontTrue();
        mTvCancel = findViewById(R.id.tv_act_property_search_cancel);
        mIvSearchDel = findViewById(R.id.iv_act_property_search_del);
        mEtSearch = findViewById(R.id.et_act_property_search);
        mRvProperty = findViewById(R.id.rv_act_property_list);
        mTvNoResult = findViewById(R.id.tv_act_prop_no_result);
        mIvSearch = findViewById(R.id.iv_act_property_search);

    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvProperty.setLayoutManager(linearLayoutManager);
        mAdapter = new PropertySearchListAdapter(this);
        mRvProperty.setAdapter(mAdapter);

    }


    @Override
    public void initData() {
        super.initData();
        // An empty cache leaves mUserInfoBean null, yet both search paths read its
        // EnterpriseUserId without a check, so a cached user is a precondition.
        userInfo = (String) SPUtil.getParam(this, "userInfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            mUserInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
        }
        // Creates the vertical list and the adapter that search responses fill.
        initRecyclerView();
    }

    @Override
    public void initListener() {
        super.initListener();
        mTvCancel.setOnClickListener(this);
        mIvSearchDel.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Visible for any text, gone once the field is empty, including after the clear
                // icon empties it.
                if (content.length() > 0) {
                    mIvSearchDel.setVisibility(View.VISIBLE);
                } else {
                    mIvSearchDel.setVisibility(View.GONE);
                }
                // Uses the raw, untrimmed length, so "a " already counts as two characters while
                // "a" alone sends nothing; each further edit sends another request.
                if (content.length() >= 2) {
                    getSearchProperty(mUserInfoBean.EnterpriseUserId, content);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_act_property_search:
                // The button trims first, so a field of only spaces shows the prompt instead of
                // searching, while a single character is accepted here unlike in the watcher.
                String keyword = mEtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    getSearchProperty(mUserInfoBean.EnterpriseUserId, keyword);
                } else {
                    ToastUtil.showToast(this, "请输入搜索关键词");
                }
                break;
            case R.id.iv_act_property_search_del:
                // Clearing the text fires afterTextChanged with an empty string, which hides this
                // icon and sends no search.
                mEtSearch.setText("");
                break;
            case R.id.tv_act_property_search_cancel:
                finish();
                break;
        }
    }

    public void getSearchProperty(String auid, String content) {
        // Uri.encode percent-encodes the keyword, so spaces, slashes and Chinese characters stay
        // inside one path segment.
        mOkGoUtils.sendGetRequestUseHead("http://www.app.example:30006/api/v1/User/PropertySearch/" + auid + "/" + Uri.encode(content), new MyOkGoCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Log.e("searchlog", response.body());
                try {
                    if (!TextUtils.isEmpty(response.body())) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        boolean success = jsonObject.optBoolean("Success");
                        if (success) {
                            // get("Data") throws JSONException when the key is absent, which is
                            // caught below; a false Success or an empty body leaves the current
                            // rows untouched.
                            List<AssessPropertyBanRoomListBean> propertyBeans = GsonUtil.parseBeanArrayWithGson(jsonObject.get("Data").toString(), AssessPropertyBanRoomListBean.class);
                            mAdapter.setPropertyData(propertyBeans);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }
}
