/*
 * Presents one paged, filterable order list fetched with a Progress value of 1 and shown through
 * OrderAdapter created with mode 1. Control enters getWaitPayOrderList from four places: initData,
 * pull-to-refresh, load-more and notifyWaitPayOrderData. That method builds the request body from
 * page and orderFilterList. Its success callback finishes the refresh-layout animation, merges
 * rows into mOrderListBeen, and switches between the list and the no-data view. It also tells
 * MyOrderActivity through refreshFilterStyle whether the first page was empty.
 */
package com.rallevel.pettybourgeois.fragment.main.my.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.adapter.recyclerview.OrderAdapter;
import com.rallevel.pettybourgeois.base.BaseFragment;
import com.rallevel.pettybourgeois.bean.OrderFilterBean;
import com.rallevel.pettybourgeois.bean.OrderListBean;
import com.rallevel.pettybourgeois.bean.ResponseOrder;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表里的待付款fragment
 */
public class WaitPayFragment extends BaseFragment {

    private RecyclerView mRvWaitPay;
    private OrderAdapter mAdapter;
    private SmartRefreshLayout mSrlWaitPay;
    /**
     * Page requested next; reset to 1 by refresh and by filter changes, raised by one on
     * load-more.
     */
    private int page = 1;
    /**
     * Running collection of every loaded row, handed whole to the adapter after each fetch.
     */
    List<OrderListBean> mOrderListBeen = new ArrayList<>();
    private View noDataView;

    /**
     * Current filters, read on every request and replaced by notifyWaitPayOrderData.
     */
    private List<OrderFilterBean> orderFilterList = new ArrayList<>();

    @Override
    public View initView() {
        View waitPayView = View.inflate(mContext, R.layout.fragment_order_wait_pay, null);
        mSrlWaitPay = (SmartRefreshLayout) waitPayView.findViewById(R.id.srl_frag_order_wait_pay);
        mRvWaitPay = (RecyclerView) waitPayView.findViewById(R.id.rv_frag_order_wait_pay);
        noDataView = waitPayView.findViewById(R.id.view_no_data);
        // Only the first initView with a null mAdapter builds the adapter and layout manager, so
        // one adapter serves the fragment.
        if (mAdapter == null) {
            mAdapter = new OrderAdapter(mContext, 1);
            mRvWaitPay.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRvWaitPay.setAdapter(mAdapter);
        }

        // Has to follow the lookup of mSrlWaitPay, which initListener uses.
        initListener();

        return waitPayView;
    }

    @Override
    public void initData() {
        super.initData();
        getWaitPayOrderList();
    }

    public List<OrderFilterBean> getOrderFilterList() {
        // Exposes the field directly, so outside edits shape the next request.
        return orderFilterList;
    }

    /**
     * 获取订单列表
     */
    private void getWaitPayOrderList() {
        // The map from BaseFragment is reused, so it is cleared before each request to drop filter
        // keys that no longer apply.
        mBodyMap.clear();
        mBodyMap.put("Page", page);
        mBodyMap.put("Progress", 1);

        if (orderFilterList != null && orderFilterList.size() > 0) {
            for (OrderFilterBean oFilterBean : orderFilterList) {
                // Filter type 1 maps to "OrderType" and type 2 to "PayCode"; other types are
                // skipped, and for duplicate types the last entry overwrites earlier ones.
                if (oFilterBean.getType() == 1) {
                    mBodyMap.put("OrderType", oFilterBean.getData());
                } else if (oFilterBean.getType() == 2) {
                    mBodyMap.put("PayCode", oFilterBean.getData());
                }
            }
        }

        mOkGoUtils.sendPostRequest("http://api.shop.example:30006/api/v1/Order/GetUserOrders", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Ends whichever animation started this request; the accumulated list is emptied
                // only when a pull-down refresh is in progress.
                if (mSrlWaitPay.getState() == RefreshState.Loading) {
                    mSrlWaitPay.finishLoadMore();
                }
                if (mSrlWaitPay.getState() == RefreshState.Refreshing) {
                    mOrderListBeen.clear();
                    mSrlWaitPay.finishRefresh();
                }
                ResponseOrder iHousesResponse = GsonUtil.parseBeanWithGson(response.body(), ResponseOrder.class);
                List<OrderListBean> houses = null;
                if (iHousesResponse != null) {
                    houses = iHousesResponse.getList();
                }
                /*处理没有数据的情况*/
                if (page == 1 && (houses == null || houses.size() == 0)) {
                    // A first page that is null, empty or unparseable shows this placeholder and
                    // sends false to the activity; every other case hides it and sends true.
                    if (noDataView.getVisibility() == View.GONE) {
                        noDataView.setVisibility(View.VISIBLE);
                    }
                    ((MyOrderActivity) mContext).refreshFilterStyle(false);
                } else {
                    if (noDataView.getVisibility() == View.VISIBLE) {
                        noDataView.setVisibility(View.GONE);
                    }
                    ((MyOrderActivity) mContext).refreshFilterStyle(true);
                }
                /*处理添加数据*/

                if (houses != null && houses.size() > 0) {
                    // Appends rather than replaces, so page 1 with 10 rows plus page 2 with 4 rows
                    // gives 14 rows.
                    mOrderListBeen.addAll(houses);
                    mAdapter.setOrderData(mOrderListBeen);
                } else {
                    // With page 1 empty the list has already been cleared, so the RecyclerView
                    // shows no rows behind the placeholder.
                    if (page == 1) {
                        //最后一页data返回null时清理RecyclerView使得布局和没有数据时一样
                        mAdapter.setOrderData(mOrderListBeen);
                    }
                    // Past the first page an empty reply just toasts; page stays advanced.
                    if (page > 1) {
                        ToastUtil.showToast(mContext, "没有更多数据了");
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();

        // Pull-up bumps page and pull-down sets it to 1, then both fetch with the same filters.
        mSrlWaitPay.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载更多
                page++;
                getWaitPayOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //清除数据，刷新数据
                page = 1;
                getWaitPayOrderList();
            }
        });
    }

    public void notifyWaitPayOrderData(List<OrderFilterBean> orderFilterList) {
        // Skipped entirely while mOkGoUtils is null: no request is sent and the passed filters are
        // not kept.
        if (mOkGoUtils == null)
            return;
        page = 1;
        // Needed because this fetch does not run in the Refreshing state, so the callback would
        // otherwise append to the old rows.
        mOrderListBeen.clear();
        this.orderFilterList = orderFilterList;
        getWaitPayOrderList();
    }

    @Override
    public boolean isNeedLazyLoad() {
        return true;
    }
}
