/*
 * Fetches the list of AssessPropertyBanRoomListBean entries for the property id given in the
 * launching Intent, shows it through BanAdapter, and filters it locally by name as the user types.
 * actionStart packs the property id and type. initData reads them, starts the request and builds
 * the adapter with that type. The response callback stores the full list in mBanBean, and the text
 * watcher copies it into mTemporaryBanBean to filter. Cancel finishes the screen; the delete icon
 * clears the text, which re-runs the watcher and restores the full list.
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
import com.rallevel.pettybourgeois.adapter.recyclerview.BanAdapter;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.AssessPropertyBanRoomListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据楼盘获取房源房间信息
 */
public class BanActivity extends BaseActivity implements View.OnClickListener{

    private RecyclerView mRvBan;
    private TextView mTvCancel;
    private ImageView mIvSearchDel;
    private EditText mEtSearch;
    private BanAdapter mAdapter;
    private String mPropertyId;
    /**
     * Full list from the last successful response, null until then; filtering never modifies it,
     * so clearing the search can always fall back to it.
     */
    private List<AssessPropertyBanRoomListBean> mBanBean;
    /**
     * Reused buffer for filtered results, cleared and refilled on every non-empty search, so the
     * adapter is handed this same list instance each time.
     */
    private List<AssessPropertyBanRoomListBean> mTemporaryBanBean = new ArrayList<>();
    private TextView mTvNoResult;
    /**
     * Intent extra key for the adapter type; initData reads it with the literal "type", so the two
     * must stay equal.
     */
    private static final String TYPE = "type";

    /**
     * type is passed unchanged to BanAdapter, and propertyId selects which property's list is
     * requested.
     */
    public static void actionStart(Context context, String propertyId, int type) {
        Intent intent = new Intent(context, BanActivity.class);

        intent.putExtra(PROPERTY_ID, propertyId);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        setWhiteStatusBarDarkFontTrue();
        mTvCancel = (TextView) findViewById(R.id.tv_act_ban_search_cancel);
        mIvSearchDel = (ImageView) findViewById(R.id.iv_act_ban_search_del);
        mEtSearch = (EditText) findViewById(R.id.et_act_ban_search);
        mRvBan = (RecyclerView) findViewById(R.id.rv_act_ban_list);
        mTvNoResult = (TextView) findViewById(R.id.tv_act_ban_no_result);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ban;
    }

    private void initRecyclerView(int type) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvBan.setLayoutManager(manager);
        mAdapter = new BanAdapter(this, type);
        mRvBan.setAdapter(mAdapter);
    }

    public static final String PROPERTY_ID = "property_id";
    @Override
    public void initData() {
        super.initData();
        mPropertyId = getIntent().getStringExtra(PROPERTY_ID);
        // -1 when the screen was launched without the extra.
        int type = getIntent().getIntExtra("type", -1);
        // Without a property id no request is made and the adapter never receives data.
        if (!TextUtils.isEmpty(mPropertyId)) {
            // The second path segment is 0 for the only call made in this class.
            getBanData(mPropertyId, 0);
        }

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
                // Runs after every edit, including the programmatic clear triggered by the delete
                // icon.
                String searchBan = s.toString();
                if (searchBan.length() > 0) {
                    mIvSearchDel.setVisibility(View.VISIBLE);
                    if (mBanBean != null && mBanBean.size() > 0) {
                        mTemporaryBanBean.clear();
                        mTemporaryBanBean.addAll(mBanBean);
                        int length = mTemporaryBanBean.size();
                        if (!TextUtils.isEmpty(searchBan)) {
                            // Removes non-matching entries in place; after a removal the index
                            // steps back and the bound shrinks, so the element shifted into slot i
                            // is checked next. E.g. names [A1, B2, A3] with query "A": at i=1 B2
                            // is removed, i returns to 0 and length becomes 2, then i=1 checks A3
                            // and keeps it.
                            for (int i = 0; i < length; i++) {
                                // A match is a case-sensitive substring test on Name.
                                if (!mTemporaryBanBean.get(i).Name.contains(searchBan)) {
                                    mTemporaryBanBean.remove(i);
                                    i = i - 1;
                                    length = length - 1;
                                }
                            }
                            if (mTemporaryBanBean.size() > 0) {
                                mRvBan.setVisibility(View.VISIBLE);
                                mTvNoResult.setVisibility(View.GONE);
                                mAdapter.setBanData(mTemporaryBanBean);
                            } else {
                                mRvBan.setVisibility(View.GONE);
                                mTvNoResult.setVisibility(View.VISIBLE);
                                mAdapter.setBanData(null);
                            }
                        } else {
                            mAdapter.setBanData(mBanBean);
                        }
                    } else {
                        // Typing before data has arrived, or after an empty response, shows the
                        // no-result view.
                        mRvBan.setVisibility(View.GONE);
                        mTvNoResult.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Empty text hides the delete icon and restores the full unfiltered list.
                    mIvSearchDel.setVisibility(View.GONE);
                    if (mBanBean != null && mBanBean.size() > 0) {
                        mAdapter.setBanData(mBanBean);
                        mRvBan.setVisibility(View.VISIBLE);
                        mTvNoResult.setVisibility(View.GONE);
                    } else {
                        mRvBan.setVisibility(View.GONE);
                        mTvNoResult.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void getBanData(String id, int type) {
        mOkGoUtils.sendGetRequestUseHead("http://api.pettyhome.example:30006/api/v1/BaseData/House/" + id + "/" + type, new MyOkGoCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                // A null or empty parse result shows the no-result view, and later searches will
                // also show it because mBanBean has nothing to filter.
                mBanBean = GsonUtil.parseBeanArrayWithGson(response.body(), AssessPropertyBanRoomListBean.class);
                if (mBanBean != null && mBanBean.size() > 0) {
                    mAdapter.setBanData(mBanBean);
                    mRvBan.setVisibility(View.VISIBLE);
                    mTvNoResult.setVisibility(View.GONE);
                } else {
                    mRvBan.setVisibility(View.GONE);
                    mTvNoResult.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_act_ban_search_cancel:
                finish();
                break;
            case R.id.iv_act_ban_search_del:
                // Setting empty text fires the watcher, which hides this icon and restores the
                // full list.
                mEtSearch.setText("");
                break;
        }
    }

    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
