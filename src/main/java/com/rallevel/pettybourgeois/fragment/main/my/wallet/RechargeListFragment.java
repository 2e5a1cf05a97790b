/*
 * Shows a paged list of account transaction-flow records requested with type=1, with
 * pull-to-refresh and load-more. `initView` finds the views and reads `isQy` from the arguments
 * that `getInstance` stored. It then sets up the list, sends the first request and wires the
 * listeners, in that order. The `page` field is shared between the listener and the request:
 * refresh resets it to 1 and load-more adds 1 before each call. The response handler ends
 * whichever refresh animation is running, clears `mList` on refresh and appends the parsed
 * records.
 */
package com.rallevel.pettybourgeois.fragment.main.my.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.BaseFragment;
import com.rallevel.pettybourgeois.bean.TradeAndRechargeListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RechargeListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle key written by `getInstance` and read by `initView`; if the key is missing,
     * `getBoolean` returns false, so the fragment falls back to the non-`isQy` case.
     */
    private static final String isQy_key = "isQy";
    private RecyclerView mRvRechargeList;
    private RelativeLayout mRlTip;
    private ImageView mIvDelTip;
    private SmartRefreshLayout mSrlRecharge;
    /**
     * One-based page number put in the query string; after one refresh and two load-mores the next
     * request asks for page 3.
     */
    private int page = 1;
    /**
     * Records collected across pages; created in the constructor so that it exists before any
     * response arrives.
     */
    private List<TradeAndRechargeListBean.ListBean> mList;
    private boolean isQy = false;

    public RechargeListFragment() {
        mList = new ArrayList<>();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_recharge_list, null);
        mRvRechargeList = (RecyclerView) view.findViewById(R.id.rv_frag_recharge_list);
        mRlTip = (RelativeLayout) view.findViewById(R.id.rl_frag_recharge_list);
        mIvDelTip = (ImageView) view.findViewById(R.id.iv_frag_recharge_list_del_tip);
        mSrlRecharge = (SmartRefreshLayout) view.findViewById(R.id.srl_frag_trade);
        // `getArguments()` is non-null only when the fragment was created through `getInstance`;
        // creating it with the bare constructor makes this line throw.
        isQy = getArguments().getBoolean(isQy_key);//当前处于哪个登录状态 true为企业 false为个人
        // The views must be found before these calls, because `initData` starts a request whose
        // callback uses `mSrlRecharge`.
        initRecyclerView();
        initData();
        initListener();
        return view;
    }

    /**
     * Passing a null `Boolean` throws `NullPointerException` when it is unboxed for `putBoolean`.
     */
    public static RechargeListFragment getInstance(Boolean isQy) {
        RechargeListFragment fragment = new RechargeListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(isQy_key, isQy);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvRechargeList.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initData() {
        super.initData();
        getRechargeData();
    }

    private void getRechargeData() {
        // `page` and `isQy` are read when the call is made, so the URL carries the counter just as
        // the listener changed it.
        mOkGoUtils.sendGetRequestUseHead("http://www.wallet-service.example:30006/api/Account/GetTransactionFlowList?type=1&page=" + page + "&qy=" + isQy, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // During load-more the layout is in the Loading state, and this call ends that
                // animation.
                if (mSrlRecharge.getState() == RefreshState.Loading) {
                    mSrlRecharge.finishLoadMore();
                }

                // On refresh the old rows are cleared only when the new first page arrives, so
                // earlier rows stay in `mList` until they are replaced.
                if (mSrlRecharge.getState() == RefreshState.Refreshing) {
                    mList.clear();
                    mSrlRecharge.finishRefresh();
                }

                TradeAndRechargeListBean resultBean = GsonUtil.parseBeanWithGson(response.body(), TradeAndRechargeListBean.class);
                if (resultBean != null) {
                    List<TradeAndRechargeListBean.ListBean> beanList = resultBean.List;
                    // An empty page adds nothing; the toast shows only past page 1, so an empty
                    // first page stays silent.
                    if (beanList.size() > 0) {
                        mList.addAll(beanList);
                    } else {
                        if (page > 1) {
                            ToastUtil.showToast(mContext, "没有更多数据了");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvDelTip.setOnClickListener(this);
        mSrlRecharge.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getRechargeData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getRechargeData();
            }
        });
    }

    /**
     * The delete-tip icon is the only view registered with this listener, and tapping it hides the
     * tip bar.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_frag_recharge_list_del_tip:
                mRlTip.setVisibility(View.GONE);
                break;
        }
    }
}
