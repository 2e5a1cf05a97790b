/*
 * Lists assessment records page by page from a GET request whose path carries segment 0 and the
 * page number, shown through an AssessListAdapter built with the argument 1. Pull-to-refresh
 * resets page to 1 and load-more increments it, and both call getQuickAssessList. Its callback
 * stops the matching refresh-layout animation, drops the old rows on a refresh and appends the new
 * page to mAssessList. showData applies the saved search word to the rows gathered so far before
 * passing them to the adapter. The page count, row list and filter are state shared by the
 * listener, the callback and the search.
 */
package com.rallevel.pettybourgeois.fragment.main.assess;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.AssessListAdapter;
import com.rallevel.pettybourgeois.base.BaseFragment;
import com.rallevel.pettybourgeois.bean.AssessListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class QuickAssessListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Page requested next; load-more increments it before fetching and refresh puts it back to 1.
     */
    private int page=1;
    private int count=0;

    private SmartRefreshLayout mSrlQuick;
    private AssessListAdapter mAdapter;
    private RecyclerView mRvQuick;
    /**
     * All rows fetched since the last refresh; cleared only inside the fetch callback.
     */
    private List<AssessListBean.DataBean> mAssessList=new ArrayList<>();
    /**
     * Search word kept between calls, so rows from a later page are filtered the same way; null
     * shows everything.
     */
    private String mFilter;
    /**
     * Shown for an unparsable body or an empty first page, hidden when a non-empty page arrives.
     */
    private View mNoDataRemind;

    @Override
    public View initView() {
        View view=View.inflate(mContext, R.layout.fragment_quick_assess_list,null);
        mSrlQuick=view.findViewById(R.id.srl_act_assess_list_quick);
        mRvQuick=view.findViewById(R.id.rv_act_assess_list_quick);
        mNoDataRemind=view.findViewById(R.id.tvNoDataRemind);

        // Adapter and listener exist before the view is returned, as the fetch callback uses both.
        initRecyclerView();
        initListener();
        return view;
    }



    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext, RecyclerView.VERTICAL,false);
        mRvQuick.setLayoutManager(layoutManager);
        mAdapter=new AssessListAdapter(mContext, 1);
        mRvQuick.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        getQuickAssessList();
    }

    /**
     * Requests the current page; whether the result replaces or extends the list depends on the
     * layout state when the response arrives, not on the page number.
     */
    private void getQuickAssessList() {
        mOkGoUtils.sendGetRequestUseHead("http://www.pricing.example:30006/api/v1/Order/GetQueryPriceList/0/" + page, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only the animation that is actually running is finished; an initial load from
                // initData matches neither state.
                if (mSrlQuick.getState()==RefreshState.Loading){
                    mSrlQuick.finishLoadMore();
                }
                if (mSrlQuick.getState()==RefreshState.Refreshing){
                    // Clearing here rather than in onRefresh keeps the old rows on screen until
                    // the new first page is in.
                    mAssessList.clear();
                    mSrlQuick.finishRefresh();
                }
                AssessListBean assessListBean = GsonUtil.parseBeanWithGson(response.body(), AssessListBean.class);
                if (assessListBean==null){
                    mNoDataRemind.setVisibility(View.VISIBLE);
                    return;
                }
                List<AssessListBean.DataBean> data = assessListBean.Data;
                // With page 4 and no rows, only a toast appears and the list stays; with page 1
                // and no rows, the empty-state view appears.
                if (data == null || data.size() <= 0) {
                    if (page > 1) {
                        ToastUtil.showToast(mContext, "没有更多数据了");
                    } else if (page == 1) {
                        mNoDataRemind.setVisibility(View.VISIBLE);
                    }

                } else if (data != null && data.size() > 0) {
                    if (mNoDataRemind.getVisibility()==View.VISIBLE){
                        mNoDataRemind.setVisibility(View.GONE);
                    }
                    // Rows pile up across pages, and the adapter gets those matching the search word.
                    mAssessList.addAll(data);
                    showData(mFilter);
                }
            }
        });
    }

    @Override
    public void showData(String stringFilter) {
        // Remembered for the pages that load after this search.
        mFilter=stringFilter;
        if (mAssessList!=null){
            List<AssessListBean.DataBean> newData=new ArrayList<>();
            // FullName must contain the word exactly, case included; a null or empty word hands
            // the full accumulated list to the adapter.
            if (!TextUtils.isEmpty(stringFilter)){
                for (AssessListBean.DataBean dataBean:mAssessList){
                    if (dataBean.FullName.contains(stringFilter)){
                        newData.add(dataBean);
                    }
                }
                mAdapter.setAssessListData(newData);
            }else {
                mAdapter.setAssessListData(mAssessList);
            }
            Logger.d("===================自动估价记录列表=================");
        }
    }



    @Override
    public void initListener() {
        super.initListener();
        mSrlQuick.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getQuickAssessList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Rows are not cleared here; the callback does that once the state is Refreshing.
                page=1;
                getQuickAssessList();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean isNeedLazyLoad() {
        return true;
    }
}
