/*
 * Lists the logged-in user's de-relation requests. initData reads the stored "userInfo", then
 * requests the list for its UserId with a fixed "2" path segment. The response is filtered to
 * entries whose State is 1. The adapter and list are shown when any remain, and the empty view
 * otherwise. Pull-to-refresh and setRefresh repeat the same request and replace the adapter data.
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
import com.rallevel.pettybourgeois.adapter.recyclerview.DeRelateApplicationListAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.RelationListBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 解除关联申请界面
 */
public class DeRelateApplicationActivity extends TitleActivity {

    /**
     * list
     */
    private RecyclerView mRvList;
    /**
     * adapter
     */
    private DeRelateApplicationListAdapter mAdapter;
    /**
     * 无数据
     */
    private LinearLayout mTvNone;
    /**
     * 下拉刷新
     */
    private SmartRefreshLayout mSrl;
    /**
     * 用户信息bean
     */
    private UserInfoBean mUserInfoBean;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, DeRelateApplicationActivity.class));
    }

    @Override
    protected View getContentView() {
        View content = View.inflate(this, R.layout.activity_de_relate_application, null);
        mRvList = (RecyclerView) content.findViewById(R.id.rv_de_relate_application);
        mTvNone = (LinearLayout) content.findViewById(R.id.ll_none);
        mSrl = (SmartRefreshLayout) content.findViewById(R.id.srl_derelate_application);
        setCurActivity(this);
        return content;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("解除关联申请");

        // Without stored user info, no request is made and mUserInfoBean stays null, which makes
        // setRefresh and pull-to-refresh do nothing.
        String jsonUserInfo = (String) SPUtil.getParam(this, "userInfo", "");
        if (!TextUtils.isEmpty(jsonUserInfo)) {
            mUserInfoBean = GsonUtil.parseBeanWithGson(jsonUserInfo, UserInfoBean.class);
            getDeRelateList(mUserInfoBean.UserId,"2");
        }
    }

    /**
     * 刷新数据
     */
    public void setRefresh(){
        if(mUserInfoBean != null){
            getDeRelateList(mUserInfoBean.UserId,"2");
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initListener() {
        super.initListener();



        // The adapter is created here, and every successful response hands its filtered list to it
        // through setData.
        mRvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new DeRelateApplicationListAdapter(this);
        mRvList.setAdapter(mAdapter);

        mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads the whole list with the same fixed arguments, not an
                // incremental page.
                if (mUserInfoBean != null) {
                    getDeRelateList(mUserInfoBean.UserId, "2");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    public void getDeRelateList(String userId, String pageNum) {
        mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/User/AssociationRequest/" + userId + "/" + pageNum, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The running loading or refresh animation is stopped before parsing, so the
                // indicator ends even when the body is not valid JSON.
                if (mSrl.getState() == RefreshState.Loading) {
                    mSrl.finishLoadMore();
                }
                if (mSrl.getState() == RefreshState.Refreshing) {
                    mSrl.finishRefresh();
                }

                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.optBoolean("Success")) {
                        String data = jsonObject.optString("Data");
                        if (!TextUtils.isEmpty(data)) {
                            // Only entries with State 1 are kept. For example, states 1, 0, 1
                            // produce two rows.
                            List<RelationListBean> mList = GsonUtil.parseBeanArrayWithGson(data, RelationListBean.class);
                            ArrayList<RelationListBean> mList2 = new ArrayList<>();

                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).getState() == 1) {
                                    mList2.add(mList.get(i));
                                }
                            }

                            // When nothing passes the filter, the empty view is shown and the
                            // RecyclerView is hidden. setData is not called, so earlier rows stay
                            // in the adapter but out of sight.
                            if (mList2.size() != 0) {
                                mTvNone.setVisibility(View.GONE);
                                mRvList.setVisibility(View.VISIBLE);
                                mAdapter.setData(mList2);
                            } else {
                                mTvNone.setVisibility(View.VISIBLE);
                                mRvList.setVisibility(View.GONE);

                            }
                        } else {
                            mTvNone.setVisibility(View.VISIBLE);
                            mRvList.setVisibility(View.GONE);
                        }
                    } else {
                        // If the server reports failure, its Msg is toasted and the visibility of
                        // both views is left as it was.
                        String msg = jsonObject.optString("Msg");
                        ToastUtil.showToast(DeRelateApplicationActivity.this, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Stops the refresh or loading indicator on a network error so it does not keep
                // spinning. The list content is left unchanged.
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
