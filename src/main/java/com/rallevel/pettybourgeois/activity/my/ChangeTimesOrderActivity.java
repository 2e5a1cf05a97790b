/*
 * Lists exchange-count records for a person or a company in a pull-to-refresh list, fetched page
 * by page from a remote endpoint. onCreate reads the company flag from the intent, binds the views
 * and calls initView, which wires the refresh layout, attaches the adapter and asks for page 1.
 * Every request goes through getDatas, whose callback ends any running refresh or load-more, hands
 * the parsed records to the adapter and switches between the list and the empty-data panel. The
 * page field is the shared state: refresh sets it to 1, load-more raises it, and both the URL and
 * the callback read it.
 */
package com.rallevel.pettybourgeois.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.ChangeTimeOrderAdapter;
import com.rallevel.pettybourgeois.base.NewBaseActivity;
import com.rallevel.pettybourgeois.bean.ChangeTimeRecordBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

/**
 * 次数兑换明细
 */
public class ChangeTimesOrderActivity extends NewBaseActivity {
    @BindView(R.id.rvChangeTime)
    RecyclerView mRvChangeTime;
    @BindView(R.id.srlChangeTime)
    SmartRefreshLayout mSrlChangeTime;
    @BindView(R.id.tv_none)
    TextView mTvNone;
    @BindView(R.id.llNoData)
    LinearLayout mLlNoData;

    private ChangeTimeOrderAdapter mAdapter;
    /**
     * Key of the boolean intent extra read in onCreate; when the extra is absent the screen
     * behaves as the non-company case.
     */
    public static final String IS_COMPANY = "is_company";

    /**
     * 1-based page number placed in the request URL; refresh resets it and load-more increments
     * it, in both cases before getDatas runs.
     */
    private int page = 1;
    private boolean isCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_times_order);
        ButterKnife.bind(this);

        isCompany = getIntent().getBooleanExtra(IS_COMPANY, false);

        initView();
        setTitleText("次数兑换明细");
        // getDatas answers asynchronously, so the empty panel stays hidden until the first
        // response decides whether to show it.
        mLlNoData.setVisibility(View.GONE);
    }

    private void initView() {
        mSrlChangeTime.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request so the URL asks for the next page rather than the one
                // already shown.
                page++;
                getDatas();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getDatas();
            }
        });

        mAdapter = new ChangeTimeOrderAdapter(this);
        mRvChangeTime.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvChangeTime.setLayoutManager(layoutManager);

        getDatas();
    }

    private void getDatas() {
        // The boolean formats as true or false, so a company request for page 2 ends in "/true/2".
        String url = String.format("http://api.example:30006/api/v1/ExchangeBean/GetExchangeLogList/%s/%s", isCompany, page);
        mOkGoUtils.sendGetRequestUseHead(url, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only the matching finish call runs, so a load-more response does not close a
                // refresh animation and a refresh response does not close a load-more.
                if (mSrlChangeTime.getState() == RefreshState.Refreshing) {
                    mSrlChangeTime.finishRefresh();
                }
                if (mSrlChangeTime.getState() == RefreshState.Loading) {
                    mSrlChangeTime.finishLoadMore();
                }
                ChangeTimeRecordBean orderBeans;
                // An empty body leaves the list and both panels as they were; only pages after the
                // first get the no-more-data toast.
                if (TextUtils.isEmpty(response.body())) {
                    if (page > 1) {
                        ToastUtil.showToast(ChangeTimesOrderActivity.this, "没有更多数据了");
                    }
                } else {
                    orderBeans = GsonUtil.parseBeanWithGson(response.body(), ChangeTimeRecordBean.class);
                    if (orderBeans != null && orderBeans.List != null && orderBeans.List.size() > 0) {
                        // Whether this is page 1 is passed as the adapter's second argument, so
                        // the adapter can tell a first page from a following one.
                        mAdapter.setList(orderBeans.List, page == 1);
                    } else {
                        if (page > 1) {
                            ToastUtil.showToast(ChangeTimesOrderActivity.this, "没有更多数据了");
                        }
                    }

                    // && binds tighter than ||, so the list stays visible when this response has
                    // items or when the page is past 1. The empty panel therefore appears only for
                    // page 1: page 1 with no items shows the panel, while page 3 with no items
                    // shows the toast and keeps the list.
                    if (orderBeans != null && orderBeans.List != null && orderBeans.List.size() != 0 || page != 1) {
                        mLlNoData.setVisibility(View.GONE);
                        mSrlChangeTime.setVisibility(View.VISIBLE);
                    } else {
                        mLlNoData.setVisibility(View.VISIBLE);
                        mSrlChangeTime.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public boolean isNeedInput() {
        return false;
    }
}
