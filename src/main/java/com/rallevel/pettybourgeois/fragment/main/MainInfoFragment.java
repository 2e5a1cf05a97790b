/*
 * Shows a paged list of articles in a pull-to-refresh list, fetching each page by a POST that
 * carries only a page number. initView inflates the layout, then sets up the adapter, loads the
 * first page and attaches listeners, in that order, because the later steps use the views and
 * adapter made before them. A pull-down resets the page to 1 and a pull-up moves to the next page.
 * The request callback reads the refresh layout's current state to decide whether to replace or
 * extend the shared mInfoList, then hands the whole list to the adapter. Scrolling toggles a
 * back-to-top button, and the search icon opens the search screen.
 */
package com.rallevel.pettybourgeois.fragment.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.info.InfoSearchActivity;
import com.rallevel.pettybourgeois.adapter.recyclerview.InfoInfoAdapter;
import com.rallevel.pettybourgeois.base.BaseFragment;
import com.rallevel.pettybourgeois.bean.InfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.RequestTimeUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MainInfoFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView mRvInfo;
    private SmartRefreshLayout mSrlInfo;
    private ImageView mIvTop;
    private InfoInfoAdapter mAdapter;
    /**
     * 1-based page number sent as "Page"; onRefresh sets it back to 1 and onLoadMore raises it
     * before each request.
     */
    private int page = 1;
    /**
     * Holds every item loaded since the last refresh; the adapter is given this same list after
     * each successful page.
     */
    private List<InfoBean.DataBean.ListBean> mInfoList = new ArrayList<>();
    private ImageView mIvSearch;
    private RelativeLayout rlTitle;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_main_info, null);
        mSrlInfo = (SmartRefreshLayout) view.findViewById(R.id.srl_frag_main_info);
        rlTitle = (RelativeLayout) view.findViewById(R.id.rlTitle);
        mRvInfo = (RecyclerView) view.findViewById(R.id.rv_frag_main_info);
        mIvTop = (ImageView) view.findViewById(R.id.iv_main_info_info_top);
        mIvSearch = (ImageView) view.findViewById(R.id.iv_frag_main_info_search);
        // Push the title bar below the status bar
        int statusBarHeight = 0;
        // The status bar height is looked up by its framework dimen name; if no such resource
        // exists the id is 0 and the top margin stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Copying the current params keeps the title's width and height, so only the top margin
        // changes.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rlTitle.getLayoutParams());
        params.setMargins(0, statusBarHeight, 0, 0);
        rlTitle.setLayoutParams(params);
        initRecyclerView();
        initData();
        initListener();
        return view;
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        mAdapter = new InfoInfoAdapter(mContext);
        mRvInfo.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvInfo.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the first load from an empty list; page is still 1 here.
        mInfoList.clear();
        getInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when ISREQUESTINFO() returns true is the list refreshed from page 1 on showing the
        // fragment.
        if (!hidden && RequestTimeUtils.ISREQUESTINFO()) {
            mSrlInfo.autoRefresh();
        }
    }

    private void getInfo() {
        mBodyMap.clear();
        mBodyMap.put("Page", page);
        mOkGoUtils.isShowload(false);
        mOkGoUtils.sendPostNoHeadRequest("http://api.example:30006/api/v1/article/List", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The response does not say which gesture started it, so the layout state decides:
                // a load-more appends, while a refresh clears the old items only now, after the
                // reply, so they stay visible during the request.
                if (mSrlInfo.getState() == RefreshState.Loading) {
                    mSrlInfo.finishLoadMore();
                }
                if (mSrlInfo.getState() == RefreshState.Refreshing) {
                    mInfoList.clear();
                    mSrlInfo.finishRefresh();
                }
                // With an empty body nothing is parsed, but both spinners have already been
                // stopped above.
                if (!TextUtils.isEmpty(response.body())) {
                    InfoBean infoBean = GsonUtil.parseBeanWithGson(response.body(), InfoBean.class);
                    if (infoBean.Success) {
                        List<InfoBean.DataBean.ListBean> list = infoBean.Data.List;
                        // An empty page shows a toast instead of changing the list, so earlier
                        // items stay as they are.
                        if (list.size() > 0) {
                            mInfoList.addAll(list);
                            // The full accumulated list is passed each time, not just the new
                            // page; the second argument is null.
                            mAdapter.setData(mInfoList, null);
                        } else {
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
        mSrlInfo.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with pages 1 and 2 shown, a pull-up sends Page 3 and its items are
                // appended.
                page++;
                getInfo();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getInfo();
            }
        });
        mRvInfo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because initRecyclerView installed a LinearLayoutManager. The
                // button shows once the first row has scrolled off, when the position is above 0,
                // and hides at 0 or at -1 for an empty list.
                int firstItemPosition = ((LinearLayoutManager) mRvInfo.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstItemPosition > 0) {
                    mIvTop.setVisibility(View.VISIBLE);
                } else {
                    mIvTop.setVisibility(View.GONE);
                }
            }
        });
        mIvTop.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_main_info_info_top:
                // Jumps straight to the first row without a smooth scroll.
                mRvInfo.scrollToPosition(0);
                break;
            case R.id.iv_frag_main_info_search:
                InfoSearchActivity.actionStart(mContext);
                break;
        }
    }
}
