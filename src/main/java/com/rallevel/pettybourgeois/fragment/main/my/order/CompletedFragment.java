/*
 * Shows the user's completed orders as a paged list with pull-to-refresh and load-more, filtered
 * by order type and pay code. Requests go to the same user-orders endpoint as AllOrderFragment,
 * but with Progress 6, and are built in the inherited mBodyMap. The callback finishes the active
 * gesture, accumulates rows in mOrderListBeen and passes the whole list to the adapter. It also
 * tells MyOrderActivity whether the result has rows, which the all-orders fragment does only for
 * the empty case. The page resets to 1 on refresh or on a new filter and grows by one on
 * load-more.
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

public class CompletedFragment extends BaseFragment {

    private SmartRefreshLayout mSrlCompleted;
    private RecyclerView mRvCompleted;
    private OrderAdapter mAdapter;
    /**
     * Rows of every page loaded since the last refresh or filter change, in load order.
     */
    List<OrderListBean> mOrderListBeen = new ArrayList<>();
    /**
     * Current 1-based page. Load-more increments it before the request, and refresh sets it back
     * to 1.
     */
    private int page = 1;
    private View noDataView;
    private List<OrderFilterBean> orderFilterList = new ArrayList<>();

    @Override
    public View initView() {
        //! 初始化布局
        View layoutView = View.inflate(mContext, R.layout.fragment_completed_order, null);
        mSrlCompleted = layoutView.findViewById(R.id.srl_frag_order_completed);
        mRvCompleted = layoutView.findViewById(R.id.rv_frag_order_completed);
        noDataView = layoutView.findViewById(R.id.view_no_data);

        // The adapter and list setup happen only when no adapter exists yet on this instance.
        if (mAdapter == null) {
            mAdapter = new OrderAdapter(mContext, 6);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mRvCompleted.setLayoutManager(layoutManager);
            mRvCompleted.setAdapter(mAdapter);
        }
        initListener();
        return layoutView;
    }

    @Override
    public void initData() {
        super.initData();
        getCompleteOrderList();
    }

    /**
     * Hands out the stored list itself, so edits by the caller show up in the next request body.
     */
    public List<OrderFilterBean> getOrderFilterList() {
        return orderFilterList;
    }

    /**
     * 获取已完成订单列表
     */
    private void getCompleteOrderList() {
        // Clearing first prevents filter keys from a previous request from surviving into this
        // one.
        mBodyMap.clear();
        mBodyMap.put("Page", page);
        mBodyMap.put("Progress", 6);
        if (orderFilterList != null && orderFilterList.size() > 0) {
            for (OrderFilterBean bean : orderFilterList) {
                // Type 1 goes to OrderType and type 2 to PayCode, and other types are ignored.
                // With two beans of one type, the last one wins.
                if (bean.getType() == 1) {
                    mBodyMap.put("OrderType", bean.getData());
                } else if (bean.getType() == 2) {
                    mBodyMap.put("PayCode", bean.getData());
                }
            }
        }
        mOkGoUtils.sendPostRequest("http://www.app-host.example:30006/api/v1/Order/GetUserOrders", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (mSrlCompleted.getState() == RefreshState.Loading) {
                    mSrlCompleted.finishLoadMore();
                }
                // A refresh drops the accumulated rows only here, so the new page 1 is not
                // appended after the old data.
                if (mSrlCompleted.getState() == RefreshState.Refreshing) {
                    mOrderListBeen.clear();
                    mSrlCompleted.finishRefresh();
                }
                ResponseOrder completedBean = GsonUtil.parseBeanWithGson(response.body(), ResponseOrder.class);
                List<OrderListBean> list = null;
                if (completedBean != null) {
                    list = completedBean.getList();
                }
                // Example: a filter that matches nothing gives page 1 and an empty list, so the
                // no-data view shows and the activity gets false. Any rows, or an empty later
                // page, hide the view and send true.
                if (page == 1 && (list == null || list.size() == 0)) {
                    if (noDataView.getVisibility() == View.GONE) {
                        noDataView.setVisibility(View.VISIBLE);
                    }
                    ((MyOrderActivity) mContext).refreshFilterStyle(false);
                } else {
                    if(noDataView.getVisibility() == View.VISIBLE) {
                        noDataView.setVisibility(View.GONE);
                    }
                    ((MyOrderActivity) mContext).refreshFilterStyle(true);
                }
                // Example: 10 rows shown, load-more sets the page to 2, 5 more arrive, and the
                // adapter receives all 15.
                if(list != null && list.size()>0){
                    mOrderListBeen.addAll(list);
                    mAdapter.setOrderData(mOrderListBeen);
                }else{
                    // An empty first page passes the cleared list to the adapter. An empty later
                    // page only shows the no-more-data toast, and page keeps its raised value.
                    if(page == 1){
                        mAdapter.setOrderData(mOrderListBeen);
                    }
                    if(page > 1){
                        ToastUtil.showToast(mContext,"没有更多数据了");
                    }
                }
            }
        });

    }


    @Override
    public void initListener() {
        super.initListener();
        mSrlCompleted.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getCompleteOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getCompleteOrderList();
            }
        });
    }

    @Override
    public boolean isNeedLazyLoad() {
        return true;
    }


    public void notifyCompletedOrderData(List<OrderFilterBean> list) {
        // Nothing is requested or stored while mOkGoUtils is null.
        if (mOkGoUtils == null) {
            return;
        }
        page = 1;
        mOrderListBeen.clear();
        // The caller's list reference is kept. Null is allowed, because getCompleteOrderList
        // checks for it.
        this.orderFilterList = list;
        getCompleteOrderList();
    }

}
