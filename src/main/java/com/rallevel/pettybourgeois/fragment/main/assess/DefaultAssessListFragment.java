/*
 * Shows a paged, searchable list of assessment records fetched by a GET request whose path holds
 * segment 9 and the current page number. The refresh layout drives paging. Pull-to-refresh sets
 * page to 1 and load-more adds one, and both call the same fetch. The fetch callback ends the
 * running animation, clears the rows on a refresh, then appends the new page to mAssessList.
 * showData filters that shared list by mFilter and hands the result to the adapter, so a search
 * word stays in force as pages arrive.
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
import com.rallevel.pettybourgeois.base.BaseFragment;
import com.rallevel.pettybourgeois.bean.AssessListBean;
import com.rallevel.pettybourgeois.bigdeals.adapter.ArtificialAssessListAdapter;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DefaultAssessListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * One-based page number put in the request path; reset to 1 on refresh and raised by one on
     * each load-more.
     */
    private int page=1;
    private int count=0;

    private SmartRefreshLayout mSrlDefault;
    private RecyclerView mRvDefault;
    private ArtificialAssessListAdapter mAdapter;
    /**
     * Every row loaded since the last refresh, in arrival order; the adapter gets either this list
     * itself or a filtered list built in showData.
     */
    private List<AssessListBean.DataBean> mAssessList=new ArrayList<>();
    /**
     * Last search word given to showData; null until one is set, which means no filtering.
     */
    private String mFilter;
    /**
     * Empty-state view, shown when page 1 comes back empty or the body cannot be parsed, and
     * hidden again once rows arrive.
     */
    private View mNoData;

    @Override
    public View initView() {
        View view= View.inflate(mContext, R.layout.fragment_default_assess_list,null);
        mSrlDefault=view.findViewById(R.id.srl_act_assess_list_default);
        mRvDefault=view.findViewById(R.id.rv_act_assess_list_default);
        mNoData=view.findViewById(R.id.tvNoDataRemind);

        // The adapter and refresh listener are set before the view is returned, so the fetch
        // callback, which reads mSrlDefault and the adapter through showData, finds them in place.
        initRecyclerView();
        initListener();
        return view;
    }



    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext, RecyclerView.VERTICAL,false);
        mRvDefault.setLayoutManager(layoutManager);
        mAdapter=new ArtificialAssessListAdapter(mContext);
        mRvDefault.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        getDefaultAssessList();
    }

    /**
     * Fetches one page; the callback tells a refresh (clear, then append) from a load-more (append
     * only) by the layout's state. Example: page 1 returns 10 rows after a refresh and page 2
     * returns 10 more on load-more, so mAssessList holds 20.
     */
    private void getDefaultAssessList() {
        mOkGoUtils.sendGetRequestUseHead("http://www.pricing.example:30006/api/v1/Order/GetQueryPriceList/9/" + page, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Each finish call ends one kind of animation, so the state is checked first; a
                // first load from initData, with neither running, skips both.
                if (mSrlDefault.getState()==RefreshState.Loading){
                    mSrlDefault.finishLoadMore();
                }
                if (mSrlDefault.getState()==RefreshState.Refreshing){
                    // Old rows are cleared only once the refreshed page has arrived, so the list
                    // is not emptied while the request is in flight.
                    mAssessList.clear();
                    mSrlDefault.finishRefresh();
                }
                AssessListBean assessListBean = GsonUtil.parseBeanWithGson(response.body(), AssessListBean.class);
                if (assessListBean==null){
                    mNoData.setVisibility(View.VISIBLE);
                    return;
                }
                List<AssessListBean.DataBean> data = assessListBean.Data;
                // An empty page means the end of the data when page > 1 (a toast, rows kept) and
                // an empty result when page is 1 (the empty-state view).
                if (data == null || data.size() <= 0) {
                    if (page > 1) {
                        ToastUtil.showToast(mContext, "没有更多数据了");
                    } else if (page == 1) {
                        mNoData.setVisibility(View.VISIBLE);
                    }
                } else if (data != null && data.size() > 0) {
                    if (mNoData.getVisibility()==View.VISIBLE){
                        mNoData.setVisibility(View.GONE);
                    }
                    // New rows are appended and the whole list goes through the search word, so
                    // all pages loaded so far that match it stay visible.
                    mAssessList.addAll(data);
                    showData(mFilter);
                }
            }
        });
    }


    @Override
    public void showData(String stringFilter) {
        // Saved so that pages arriving later are filtered with the same word.
        mFilter=stringFilter;
        if (mAssessList!=null){
            List<AssessListBean.DataBean> newData=new ArrayList<>();
            // Matching is a case-sensitive substring test on FullName: with filter "ab", a row
            // named "xabc" is kept and one named "XAB" is not. A null or empty filter passes the
            // whole list.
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
            Logger.d("===================人工估价记录列表=================");
        }
    }



    @Override
    public void initListener() {
        super.initListener();
        mSrlDefault.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getDefaultAssessList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only the page is reset here; the old rows are dropped in the fetch callback once
                // the layout reports Refreshing.
                page=1;
                getDefaultAssessList();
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
