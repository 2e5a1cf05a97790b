/*
 * Shows transaction log records with a block of summary totals, getting pages by POSTing a
 * reusable `TransactionLogBean` and pushing the results to a `RechargeAdapter`. `initView` finds
 * the views and reads `isQy`, then calls `initRecyclerView`, `initDatas` and `initListener`;
 * `initDatas` sends the first request once, guarded by `isInitView`. Paging state lives in both
 * the `page` field and `mLogBean.Page`: the refresh and load-more listener sets both, and
 * `getTradeData(TransactionLogBean)` starts over when `Page` is 1. Each response updates `mList`,
 * switches between the no-data and have-data panels, refreshes the adapter and writes the totals.
 * The host must be a `TradeListActivity`, because `onAttach` casts the context and the callback
 * calls `hideNoData` on it.
 */
package com.rallevel.pettybourgeois.fragment.main.my.wallet;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.wallet.TradeListActivity;
import com.rallevel.pettybourgeois.adapter.recyclerview.RechargeAdapter;
import com.rallevel.pettybourgeois.base.BaseFragment;
import com.rallevel.pettybourgeois.bean.TradeAndRechargeListBean;
import com.rallevel.pettybourgeois.bean.TransactionLogBean;
import com.rallevel.pettybourgeois.bean.TransactionLogResult;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.MyScrollView;

import java.util.ArrayList;
import java.util.List;

public class TradeListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle key shared by `getInstance` (writer) and `initView` (reader).
     */
    private static final String isQy_key = "isQy";
    private RecyclerView mRvRechargeList;
    private RelativeLayout mRlTip;
    private ImageView mIvDelTip;
    private SmartRefreshLayout mSrlTrade;
    private int page = 1;
    /**
     * Rows collected across pages; after each response the whole list is handed to the adapter.
     */
    private List<TransactionLogResult.DataBean.ListBean> mList;
    private boolean isQy = false;
    private RechargeAdapter mAdapter;
    private TextView tvTotalRecharge;
    private TextView tvTotalCostAmount;
    private TextView tvTotalCostBean;
    private TextView tvTotalExchange;
    private TextView tvRefundBean;
    private TextView tvRefundAmount;
    private TextView tvRefundExchange;
    private MyScrollView mslView;
    private ImageView ivToTop;
    private LinearLayout llTopRecord;
    /**
     * Request body reused for every POST: `initDatas` sets `IsEnterprise` and the listeners set
     * `Page`, but an outside call to `getTradeData` replaces it with the caller's object.
     */
    private TransactionLogBean mLogBean = new TransactionLogBean();
    /**
     * Set in `onAttach`, so it is available before `initView` sends the first request.
     */
    private TradeListActivity mTradeListActivity;
    private LinearLayout llNoData;
    private LinearLayout llHaveData;

    public TradeListFragment() {
        mList = new ArrayList<>();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_recharge_list, null);
        mRvRechargeList = (RecyclerView) view.findViewById(R.id.rv_frag_recharge_list);
        mRlTip = (RelativeLayout) view.findViewById(R.id.rl_frag_recharge_list);
        mIvDelTip = (ImageView) view.findViewById(R.id.iv_frag_recharge_list_del_tip);
        mSrlTrade = (SmartRefreshLayout) view.findViewById(R.id.srl_frag_trade);
        llTopRecord = (LinearLayout) view.findViewById(R.id.llTopRecord);
        mslView = (MyScrollView) view.findViewById(R.id.mslView);
        ivToTop = (ImageView) view.findViewById(R.id.ivToTop);
        tvTotalRecharge = (TextView) view.findViewById(R.id.tvTotalRecharge);//已充值总额
        tvTotalCostAmount = (TextView) view.findViewById(R.id.tvTotalCostAmount);//已花费的钱数值
        tvTotalCostBean = (TextView) view.findViewById(R.id.tvTotalCostBean);//已花费点数值
        tvTotalExchange = (TextView) view.findViewById(R.id.tvTotalExchange);
        tvRefundBean = (TextView) view.findViewById(R.id.tvRefundBean);
        tvRefundAmount = (TextView) view.findViewById(R.id.tvRefundAmount);
        tvRefundExchange = (TextView) view.findViewById(R.id.tvRefundExchange);
        llHaveData = (LinearLayout) view.findViewById(R.id.llHaveData);
        llNoData = (LinearLayout) view.findViewById(R.id.llNoData);
        isQy = getArguments().getBoolean(isQy_key);//当前处于哪个登录状态 true为企业 false为个人
        initRecyclerView();
        initDatas();
        initListener();
        return view;
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        //禁止列表自身上下滚动，让外面的滚动视图上下滚动
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;//此处重写canScrollVertically方法
            }
        };
        // The adapter is attached before any data arrives; each response replaces its contents
        // through `setTradeAndRechargeData`.
        mAdapter = new RechargeAdapter(mContext, 1);
        mRvRechargeList.setAdapter(mAdapter);
        mRvRechargeList.setLayoutManager(linearLayoutManager);
        mRvRechargeList.setNestedScrollingEnabled(false);
    }

    public static TradeListFragment getInstance(Boolean isQy) {
        TradeListFragment fragment = new TradeListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(isQy_key, isQy);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Makes `initDatas` send its request only on the first call for this instance; later calls
     * still hide the tip and reset `IsEnterprise`.
     */
    private boolean isInitView = false;

    public void initDatas() {
        mRlTip.setVisibility(View.GONE);
        mLogBean.IsEnterprise = isQy;
        if (!isInitView) {
            isInitView = true;
            getTradeData(mLogBean);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws `ClassCastException` if the host activity is not a `TradeListActivity`.
        mTradeListActivity = (TradeListActivity) context;
    }

    /**
     * GET variant with type=0; it builds the URL from `page` and `isQy` as they stand when it is
     * called and handles the refresh states the same way as the POST variant.
     */
    public void getTradeData() {
        mOkGoUtils.sendGetRequestUseHead("http://www.wallet-service.example:30006/api/Account/GetTransactionFlowList?type=0&page=" + page + "&qy=" + isQy, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (mSrlTrade.getState() == RefreshState.Loading) {
                    mSrlTrade.finishLoadMore();
                }

                if (mSrlTrade.getState() == RefreshState.Refreshing) {
                    mList.clear();
                    mSrlTrade.finishRefresh();
                }

                TradeAndRechargeListBean resultBean = GsonUtil.parseBeanWithGson(response.body(), TradeAndRechargeListBean.class);
                if (resultBean != null) {

                    if (resultBean.List.size() > 0) {
                        mAdapter.setTradeAndRechargeData(mList);
                    } else {
                        ToastUtil.showToast(mContext, "没有更多数据了");
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvDelTip.setOnClickListener(this);
        mSrlTrade.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Both counters move together, because the POST variant reads `mLogBean.Page` to
                // decide whether to reset and then copies `page` back into it.
                page++;
                mLogBean.Page = page;
                getTradeData(mLogBean);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting `Page` to 1 makes the request method clear `mList` and reset `page`
                // before sending.
                page = 1;
                mLogBean.Page = page;
                getTradeData(mLogBean);
            }
        });
        mslView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScrollChange(int NewX, int NewY, int OldX, int OldY) {
                // The to-top button shows once the scroll offset reaches the header height and
                // hides again above it. With a 300px header, scrolling to 320 shows it and
                // scrolling back to 200 hides it. The visibility checks skip redundant updates on
                // every scroll event.
                if (NewY >= llTopRecord.getMeasuredHeight() && ivToTop.getVisibility() == View.GONE) {
                    ivToTop.setVisibility(View.VISIBLE);
                }
                if (NewY < llTopRecord.getMeasuredHeight() && ivToTop.getVisibility() == View.VISIBLE) {
                    ivToTop.setVisibility(View.GONE);
                }
            }
        });
        ivToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden at once rather than waiting for the scroll callback to pass
                // back above the header.
                mslView.smoothScrollTo(0, 0);
                ivToTop.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_frag_recharge_list_del_tip:
                mRlTip.setVisibility(View.GONE);
                break;
        }
    }

    //交易记录
    public void getTradeData(TransactionLogBean mInput) {
            // The caller's bean becomes the shared request body, so later load-more calls keep its
            // other fields.
            mLogBean=mInput;
            // Only a `Page` of 1 on the input is honoured as is. For any other value, the next
            // line overwrites it with the `page` field, so input `Page` 5 while `page` is 2
            // requests page 2.
            if (mLogBean.Page==1) {
                mList.clear();
                page=1;
            }
            mLogBean.Page=page;
            mOkGoUtils.sendPostRequestWithBean("http://www.wallet-service.example:30006/api/v2/User/GetTransactionLogList", mLogBean, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (mSrlTrade.getState() == RefreshState.Loading) {
                        mSrlTrade.finishLoadMore();
                    }

                    if (mSrlTrade.getState() == RefreshState.Refreshing) {
                        mList.clear();
                        mSrlTrade.finishRefresh();
                    }

                    // The body is parsed directly as `DataBean`, not as the outer
                    // `TransactionLogResult`.
                    TransactionLogResult.DataBean resultBean = GsonUtil.parseBeanWithGson(response.body(), TransactionLogResult.DataBean.class);
                    if (resultBean != null) {
                        List<TransactionLogResult.DataBean.ListBean> beanList = resultBean.List;
                        if (beanList != null) {
                            // The no-data panel shows only when the first page is empty. An empty
                            // later page keeps the data panel visible, so rows already loaded stay
                            // on screen.
                            if (page==1&&beanList.size()==0){
                                llNoData.setVisibility(View.VISIBLE);
                                llHaveData.setVisibility(View.GONE);
                            }else{
                                llNoData.setVisibility(View.GONE);
                                llHaveData.setVisibility(View.VISIBLE);
                            }

                            if (beanList.size() > 0) {
                                // Clearing again on page 1 makes a first-page response replace the
                                // rows even when no refresh animation was running, for example
                                // when the activity calls this method with `Page` 1.
                                if (page==1){
                                    mList.clear();
                                }
                                mList.addAll(beanList);
                                mTradeListActivity.hideNoData();
                            } else {
                                if (page > 1) {
                                    ToastUtil.showToast(mContext, "没有更多数据了");
                                }
                            }
                        } else {

                            if (page > 1) {
                                ToastUtil.showToast(mContext, "没有更多数据了");
                            }
                        }
                        // The adapter and totals are updated whenever the body parses, even with
                        // no rows; `showStatistics` reads `TransactionStatistics`, so the response
                        // must include it.
                        mAdapter.setTradeAndRechargeData(mList);
                        showStatistics(resultBean.TransactionStatistics);
                        // Lets load-more fire even when the rows don't fill the screen, which
                        // matters because the list itself never scrolls.
                        mSrlTrade.setEnableLoadMoreWhenContentNotFull(true);
                    }
                }
            });
    }

    private void showStatistics(TransactionLogResult.DataBean.TransactionStatisticsBean trsStConcentionBean) {
        // Money fields go through `PriceUtil.formatMoneyNumber`; bean counts and exchange counts
        // are joined to the text unformatted.
        tvTotalRecharge.setText("已充值：¥" + PriceUtil.formatMoneyNumber(trsStConcentionBean.TotalRecharge));
        tvTotalCostAmount.setText("已花费：¥" + PriceUtil.formatMoneyNumber(trsStConcentionBean.TotalCostAmount));
        tvTotalCostBean.setText("已花费：" + trsStConcentionBean.TotalCostBean + "估豆");
        tvTotalExchange.setText("已用次数：" + trsStConcentionBean.TotalExchange + "次");
        tvRefundBean.setText("已退款：" + trsStConcentionBean.RefundBean + "估豆");
        tvRefundAmount.setText("已退款：" + PriceUtil.formatMoneyNumber(trsStConcentionBean.RefundAmount));
        tvRefundExchange.setText("已退次数：" + trsStConcentionBean.RefundExchange + "次");
    }
}
