/*
 * Shows a paged list of quota applications fetched from the server, with an empty-state panel when
 * there is nothing to show. Pull-to-refresh, load-more and every return to the screen all go
 * through getRelateList, which records the requested page in mPage before sending the GET. The
 * success callback ends any running refresh or load-more animation and hands the body to showData,
 * which picks the empty view or the list and passes the rows to the adapter. mPage is the shared
 * state that decides both the next page to load and whether the adapter receives rows as page 1.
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
import com.rallevel.pettybourgeois.adapter.recyclerview.QuotaApplicationListAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.GrantApplyListModel;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

/**
 * @descrip 额度申请
 */
public class QuotaApplicationActivity extends TitleActivity{

	private RecyclerView mRvList;
	private LinearLayout mTvNone;
	private UserInfoBean mUserInfoBean;
	private QuotaApplicationListAdapter mAdapter;
	private SmartRefreshLayout mSrl;
	/**
	 * One-based page number of the latest request; showData reads it to decide how to treat the
	 * rows, and the load-more handler adds one to it for the next request.
	 */
	private int mPage = 1;


	public static void actionStart(Context context) {
		context.startActivity(new Intent(context, QuotaApplicationActivity.class));
	}

	@Override
	protected View getContentView() {
		View view = View.inflate(this, R.layout.activity_quota_application, null);
		mRvList = (RecyclerView) view.findViewById(R.id.rv_quota_application);
		mTvNone = (LinearLayout) view.findViewById(R.id.ll_none);
		mSrl = (SmartRefreshLayout) view.findViewById(R.id.srl_quota_application);
		setCurActivity(this);
		return view;
	}

	/**
	 * Reloads from the first page, just as a top refresh does.
	 */
	public void setRefresh(){
		getRelateList(1);
	}

	@Override
	public void initData() {
		super.initData();
		mTvTitle.setText("额度申请");
		// The stored profile is parsed only when the saved string is non-empty, so mUserInfoBean
		// stays null when nothing is saved.
		String str = (String) SPUtil.getParam(this, "userInfo", "");
		if(!TextUtils.isEmpty(str)){
			mUserInfoBean = GsonUtil.parseBeanWithGson(str,UserInfoBean.class);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs every time the screen comes back to the front, so the list always restarts at page
		// 1 after another screen closes.
		getRelateList(1);
	}

	@Override
	public void initView() {
		super.initView();
	}

	@Override
	public void initListener() {
		super.initListener();
		mRvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		mAdapter = new QuotaApplicationListAdapter(this);
		mRvList.setAdapter(mAdapter);
		mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			/**
			 * 底部加载更多
			 */
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// From page 2, a load-more gesture asks for page 3; if that request fails, onError
				// puts mPage back to 2.
				mPage += 1;
				getRelateList(mPage);
			}

			/**
			 * 顶部刷新
			 */
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				mPage = 1;
				getRelateList(mPage);
			}
		});
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}

	/**
	 * 获取额度申请列表
	 */
	public void getRelateList(final int page) {
		// This is set before the request is sent, so a refresh that arrives mid-load-more takes
		// over the page count for whichever response is handled next.
		mPage = page;
		String url = "http://app.example:30006/api/v1/GrantQuantity/GetGrantApplyList/" + page;
		mOkGoUtils.sendGetRequestUseHead(url, new MyOkGoCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				// Both states are checked, because one callback serves refresh and load-more and
				// only the running gesture should be finished.
				if (mSrl.getState() == RefreshState.Loading) {
					mSrl.finishLoadMore();
				}
				if (mSrl.getState() == RefreshState.Refreshing) {
					mSrl.finishRefresh();
				}
				if (!TextUtils.isEmpty(response.body())) {
					showData(response.body());
				} else {
					mTvNone.setVisibility(View.VISIBLE);
					mRvList.setVisibility(View.GONE);
				}
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				if (mSrl.getState() == RefreshState.Loading) {
					mSrl.finishLoadMore();
				}
				if (mSrl.getState() == RefreshState.Refreshing) {
					mSrl.finishRefresh();
				}
				// Rolls back a failed load-more so the same page is asked for again next time.
				// Example: mPage goes 2→3, page 3 fails, and mPage returns to 2. If a later
				// request has already changed mPage, or the failed page is 1, nothing is changed.
				if (page > 1 && mPage == page) {
					mPage = page - 1;
				}
			}

		});
	}

	private void showData(String s) {
		GrantApplyListModel listModel = GsonUtil.parseBeanWithGson(s, GrantApplyListModel.class);
		if (listModel != null && listModel.isSuccess()) {
			// The empty panel appears only when page 1 has no rows. An empty later page keeps the
			// rows already shown.
			if (mPage == 1 && (listModel.Data == null || listModel.Data.List == null || listModel.Data.List.size() == 0)) {
				mTvNone.setVisibility(View.VISIBLE);
				mRvList.setVisibility(View.GONE);
			} else {
				mTvNone.setVisibility(View.GONE);
				mRvList.setVisibility(View.VISIBLE);
			}
			// An empty page after the first one only shows a no-more-data toast. Rows are passed
			// with the flag true only for page 1.
			if (listModel.Data == null || listModel.Data.List == null || listModel.Data.List.size() == 0) {
				if (mPage > 1) {
					ToastUtil.showToast(this, "没有更多数据了");
				}
			} else {
				mAdapter.setData(listModel.Data.List, mPage == 1);
			}

		} else {
			// A body that cannot be parsed, or that reports failure, shows the empty panel
			// whatever the page.
			mTvNone.setVisibility(View.VISIBLE);
			mRvList.setVisibility(View.GONE);
		}
	}

}
