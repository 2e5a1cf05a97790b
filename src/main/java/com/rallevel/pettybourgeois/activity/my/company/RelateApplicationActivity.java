/*
 * Shows the current user's association requests, filtered to entries whose state is 1. initData
 * reads the stored user info and calls getRelateList with that UserId and type "1";
 * pull-to-refresh and setFresh repeat the same call. getRelateList first stops any running refresh
 * or load-more animation. It then either fills the adapter or swaps the list for the empty-state
 * layout, or shows the server's message when Success is false. Load-more is wired but does
 * nothing.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.RelateApplicationListAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.RelationListBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关联申请
 */
public class RelateApplicationActivity extends TitleActivity {

    private RecyclerView mRvList;
    private RelateApplicationListAdapter mAdapter;
    private LinearLayout mTvNone;
    private SmartRefreshLayout mSrl;
    private UserInfoBean mUserInfoBean;


    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_relate_application, null);

        mRvList = view.findViewById(R.id.rv_relate_application);
        mTvNone = view.findViewById(R.id.ll_none);
        mSrl = view.findViewById(R.id.srl_relate_application);
        setCurActivity(this);
        return view;
    }


    public static void actionStart(Context context) {
        Intent i = new Intent(context, RelateApplicationActivity.class);
        context.startActivity(i);
    }

    /**
     * Refetches with the same arguments as initData. It dereferences mUserInfoBean, so stored user
     * info must have been found.
     */
    public void setFresh() {
        getRelateList(mUserInfoBean.UserId, "1");
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("关联申请");

        String json = (String) SPUtil.getParam(RelateApplicationActivity.this, "userInfo", "");
        if (!TextUtils.isEmpty(json)) {
            mUserInfoBean = GsonUtil.parseBeanWithGson(json, UserInfoBean.class);
        }

        // If no user info is stored, no request is made and the list keeps its layout state.
        if (mUserInfoBean != null) {
            getRelateList(mUserInfoBean.UserId, "1");
        }

    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initListener() {
        super.initListener();

        mRvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // mAdapter is assigned here, and getRelateList's success path calls setData on it, so this
        // must happen before a non-empty result arrives.
        mAdapter = new RelateApplicationListAdapter(this);
        mRvList.setAdapter(mAdapter);

        mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新的逻辑
                getRelateList(mUserInfoBean.UserId, "1");
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    //获取关联申请列表
    public void getRelateList(String id, String type) {

        // The path is the user id followed by the type, for example
        // ".../AssociationRequest/<UserId>/1".
        mOkGoUtils.sendGetRequestUseHead("http://www.app.example:30006/api/v1/User/AssociationRequest/" + id + "/" + type, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The indicators are stopped before parsing, so they end even when the body turns
                // out not to be valid JSON.
                if (mSrl.getState() == RefreshState.Loading) {
                    mSrl.finishLoadMore();
                }
                if (mSrl.getState() == RefreshState.Refreshing) {
                    mSrl.finishRefresh();
                }

                try {
                    JSONObject jo = new JSONObject(response.body());
                    boolean successful = jo.optBoolean("Success");
                    if (successful) {
                        String msg = jo.optString("Data");
                        if (!TextUtils.isEmpty(msg)) {
                            // Only entries with state 1 are kept. For example, states 1, 2 and 1
                            // leave two rows, and if every entry is filtered out the empty-state
                            // layout is shown.
                            ArrayList<RelationListBean> relationlist = (ArrayList<RelationListBean>) GsonUtil.parseBeanArrayWithGson(msg, RelationListBean.class);
                            ArrayList<RelationListBean> list = new ArrayList<>();
                            for (int i = 0; i < relationlist.size(); i++) {
                                if (relationlist.get(i).getState() == 1) {
                                    list.add(relationlist.get(i));

                                }
                            }

                            if (list.size() == 0) {
                                mTvNone.setVisibility(View.VISIBLE);
                                mRvList.setVisibility(View.GONE);
                            } else {
                                mTvNone.setVisibility(View.GONE);
                                mRvList.setVisibility(View.VISIBLE);
                                mAdapter.setData(list);
                            }


                        } else {
                            // A successful response with an empty Data field also shows the
                            // empty-state layout.
                            mTvNone.setVisibility(View.VISIBLE);
                            mRvList.setVisibility(View.GONE);
                        }
                    } else {
                        // When Success is false, the server's message is toasted and the list and
                        // placeholder stay as they were.
                        String msg = jo.optString("Msg");
                        ToastUtil.showToast(RelateApplicationActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request still stops the refresh or load-more animation, so the layout
                // does not stay stuck spinning.
                super.onError(response);
                if (mSrl.getState() == RefreshState.Loading) {
                    mSrl.finishLoadMore();
                }
                if (mSrl.getState() == RefreshState.Refreshing) {
                    mSrl.finishRefresh();
                }
            }
        });

    }
}
