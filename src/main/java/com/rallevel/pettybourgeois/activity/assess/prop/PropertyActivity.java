/*
 * Searches properties within one city as the user types and shows the results through
 * PropertyListAdapter. actionStart passes the city id and type, and initData reads them, reads the
 * cached user info string and builds the adapter with the type. Each edit cancels any pending
 * search and, when a city id is set and the text has at least two characters, schedules a new one
 * on mHandler after one second. When that search fires without stored user info, the screen closes
 * and the login screen opens instead. Each successful response either replaces the list or shows
 * the no-result view.
 */
package com.rallevel.pettybourgeois.activity.assess.prop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.adapter.recyclerview.PropertyListAdapter;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.AssessPropertyBanRoomListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.util.List;

/**
 * 获取楼盘数据
 */
public class PropertyActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Read once in initData; only whether it is empty is checked, at the moment a delayed search
     * fires.
     */
    private String mUserInfo;
    private RecyclerView mRvProperty;
    private TextView mTvCancel;
    private ImageView mIvSearchDel;
    private EditText mEtSearch;
    /**
     * 0 means no city, which disables searching.
     */
    private int mCityId;
    private PropertyListAdapter mAdapter;
    public static final String CITY_ID = "city_id";
    public static final String TYPE = "type";
    /**
     * The single pending delayed search, kept so the next edit can cancel it.
     */
    private Runnable mRunnable;
    private TextView mTvNoResult;

    public static void actionStart(Context context, int cityId, int type) {
        Intent intent = new Intent(context, PropertyActivity.class);
        intent.putExtra(CITY_ID, cityId);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        setWhiteStatusBarDarkFontTrue();
        mTvCancel = (TextView) findViewById(R.id.tv_act_property_search_cancel);
        mIvSearchDel = (ImageView) findViewById(R.id.iv_act_property_search_del);
        mEtSearch = (EditText) findViewById(R.id.et_act_property_search);
        mRvProperty = (RecyclerView) findViewById(R.id.rv_act_property_list);
        mTvNoResult = (TextView) findViewById(R.id.tv_act_prop_no_result);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property;
    }

    private void initRecyclerView(int type) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvProperty.setLayoutManager(manager);
        mAdapter = new PropertyListAdapter(this, type);
        mRvProperty.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra gives 0, so no search is ever scheduled.
        mCityId = getIntent().getIntExtra(CITY_ID, 0);
        int type = getIntent().getIntExtra(TYPE, -1);
        mUserInfo = (String) SPUtil.getParam(this, "userInfo", "");

        initRecyclerView(type);
    }

    @Override
    public void initListener() {
        super.initListener();
        mTvCancel.setOnClickListener(this);
        mIvSearchDel.setOnClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                final String searchProperty = s.toString();
                if (searchProperty.length() > 0) {
                    mIvSearchDel.setVisibility(View.VISIBLE);
                } else {
                    mIvSearchDel.setVisibility(View.GONE);
                }

                // Cancelling first means only the text left after a one-second pause is searched:
                // typing "ab" then "abc" within a second sends only "abc".
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }

                // Empty or one-character text schedules nothing and leaves the current results on
                // screen.
                if (mCityId != 0 && searchProperty.length() >= 2) {
                    mRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(mUserInfo)) {
                                getPropertyData(searchProperty, mCityId);
                            } else {
                                // finish comes before starting login, so this screen is not left
                                // in the back stack behind the login screen.
                                finish();
                                LoginActivity.actionStart(PropertyActivity.this);
                            }
                        }
                    };

                    mHandler.postDelayed(mRunnable, 1000);
                }
            }
        });
    }

    private void getPropertyData(String search, int cityId) {
        mOkGoUtils.sendGetRequestUseHead("http://api.pettyhome.example:30006/api/v1/BaseData/SearchContrution/" + cityId + "/" +search, new MyOkGoCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                // A null or empty parse result shows the no-result view; otherwise the new results
                // replace whatever was listed before.
                List<AssessPropertyBanRoomListBean> property = GsonUtil.parseBeanArrayWithGson(response.body(), AssessPropertyBanRoomListBean.class);
                if (property != null && property.size() > 0) {
                    mAdapter.setPropertyData(property);
                    mRvProperty.setVisibility(View.VISIBLE);
                    mTvNoResult.setVisibility(View.GONE);
                } else {
                    mRvProperty.setVisibility(View.GONE);
                    mTvNoResult.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_act_property_search_cancel:
                finish();
                break;
            case R.id.iv_act_property_search_del:
                // Clearing the text fires the watcher, which hides this icon and cancels any
                // pending search.
                mEtSearch.setText("");
                break;
        }
    }
}
