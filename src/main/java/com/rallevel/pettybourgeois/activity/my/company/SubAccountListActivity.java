/*
 * Shows the signed-in user's sub-accounts as a paged list with pull-to-refresh and load-more.
 * initData reads the user JSON saved in preferences and requests page 1. Refresh resets `page` to
 * 1 and load-more raises it; both then call getSubAccountList. That method posts UserId and Page,
 * filters the returned entries into the shared `mList` and hands `mList` to the adapter. The add
 * button asks the server whether another sub-account is allowed before it opens the add screen.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.SubAccountListAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.SubAccountListBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonNoTitleDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：子账号列表
 */
public class SubAccountListActivity extends TitleActivity {

    /**
     * Intent extra key for the flag the adapter receives; when the extra is absent the adapter
     * gets false.
     */
    private static final String isShowTimeBt = "isShowTimeBt";
    private RecyclerView mRvList;
    private SubAccountListAdapter mAdapter;
    private Button mBtnAdd;
    private Button mBtnBuy;
    private SmartRefreshLayout mSrlSubAccount;
    private UserInfoBean mUserInfoBean;
    private List<SubAccountListBean.ListBean.UserInfoBean> mList;
    private ImageButton mIbTop;
    private LinearLayout mTvNone;
    private DoubleButtonNoTitleDialog mDialog;
    /**
     * One-based page sent as "Page". Load-more raises it, refresh and a result with request code 3
     * reset it to 1, and a failed load-more lowers it again.
     */
    private int page = 1;
    private int count = 0;

    /**
     * Starts this screen and passes the flag that SubAccountListAdapter gets in initListener.
     */
    public static void actionStart(Context context, boolean showTimeBt) {
        Intent intent = new Intent(context, SubAccountListActivity.class);
        intent.putExtra(isShowTimeBt, showTimeBt);
        context.startActivity(intent);
    }

    /**
     * Starts this screen without the extra, so the adapter is built with false.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SubAccountListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View inflate = View.inflate(this, R.layout.activity_sub_account, null);
        mRvList = (RecyclerView) inflate.findViewById(R.id.rv_sub_account);
        mBtnAdd = (Button) inflate.findViewById(R.id.btn_sub_account_add);
        mBtnBuy = (Button) inflate.findViewById(R.id.btn_sub_account_bug);
        mSrlSubAccount = (SmartRefreshLayout) inflate.findViewById(R.id.srl_sub_account);
        mIbTop = (ImageButton) inflate.findViewById(R.id.ib_top);
        mTvNone = (LinearLayout) inflate.findViewById(R.id.ll_none);
        super.setCurActivity(this);
        return inflate;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("子账号列表");
        // The user is stored as a JSON string under "userInfo". If nothing is stored,
        // mUserInfoBean stays null and every getSubAccountList call only stops the refresh and
        // load indicators.
        String userInfo = (String) SPUtil.getParam(this, "userInfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            mUserInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
        }
        mDialog = new DoubleButtonNoTitleDialog(this, R.style.NoFrameDialogTheme);
        getSubAccountList();
        // Stores a shared static pay-type value, which stays set after this screen is left.
        Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_company_buy_sub";
    }

    /**
     * Reloads using the current `page` without resetting it, so it fetches whichever page was last
     * requested.
     */
    public void setRefresh() {
        getSubAccountList();
    }

    @Override
    public void initView() {
        super.initView();
        mSrlSubAccount.setEnableLoadMore(true);
        mSrlSubAccount.setEnableRefresh(true);
    }

    @Override
    public void initListener() {
        super.initListener();
        // This linear manager is replaced by the grid manager set at the end of this method, and
        // the grid manager is the one in effect.
        mRvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SubAccountListAdapter(this, getIntent().getBooleanExtra(isShowTimeBt, false));
        mRvList.setAdapter(mAdapter);
        mBtnAdd.setOnClickListener(this);
        mBtnBuy.setOnClickListener(this);
        mIbTop.setOnClickListener(this);
        mSrlSubAccount.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for the next page; a successful result appends to `mList` because `page` is
                // no longer 1.
                SubAccountListActivity.this.page++;
                getSubAccountList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the success handler start a new `mList`; clearing
                // here empties the old rows first.
                SubAccountListActivity.this.page = 1;
                if (mList != null) {
                    mList.clear();
                }
                getSubAccountList();
            }
        });
        // With one span the grid lays rows out like a plain vertical list, and the span lookup is
        // only a hook that runs for each laid-out position.
        int spanCount = 1;

        final GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);

        // Show the back-to-top button only once rows beyond the first few are laid out
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Visibility follows the last position asked about: positions 0 to 5 hide the
                // button and position 6 or later shows it.
                if (position <= 5) {
                    mIbTop.setVisibility(View.GONE);
                } else {
                    mIbTop.setVisibility(View.VISIBLE);
                }

                return 1;
            }
        });

        mRvList.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_sub_account_add:
                // The server decides whether another sub-account may be added. Only a true
                // "Success" opens AddSubAccountActivity; otherwise the server's "Msg" is shown.
                mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/User/GetSubAccountNum/"
                        + mUserInfoBean.UserId, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optBoolean("Success")) {
                                AddSubAccountActivity.actionStart(SubAccountListActivity.this);
                            } else {
                                String msg = jsonObject.optString("Msg");
                                ToastUtil.showToast(SubAccountListActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.showToast(SubAccountListActivity.this, "请求失败");
                    }
                });
                break;
            case R.id.btn_sub_account_bug:
                BuySubAccountActivity.actionStart(this);
                break;
            case R.id.ib_top:
                // Scrolls the list back to its first row, which is what the ib_top button is for.
                mRvList.scrollToPosition(0);
                break;
        }
    }

    /**
     * Posts the current page for the stored user. The response is filtered into `mList` and
     * `mList` replaces the adapter's data. With no stored user it only stops the refresh and load
     * indicators.
     */
    public void getSubAccountList() {
        if (mUserInfoBean == null) {
            mSrlSubAccount.finishRefresh();
            mSrlSubAccount.finishLoadMore();
            return;
        }
        // `mBodyMap` belongs to the base class and can be used by other requests, so it is cleared
        // to keep their keys out of this body.
        mBodyMap.clear();
        mBodyMap.put("UserId", mUserInfoBean.UserId);
        mBodyMap.put("Page", page);
        mOkGoUtils.sendPostRequest("http://api.example:30006/api/v1/User/GetSubEnterpriseList", mBodyMap,
                new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Stops the load-more spinner before parsing, so it stops even if parsing throws.
                if (mSrlSubAccount.getState() == RefreshState.Loading) {
                    mSrlSubAccount.finishLoadMore();
                }

                // A response that arrives during pull-to-refresh drops the old rows before the new
                // page is added.
                if (mSrlSubAccount.getState() == RefreshState.Refreshing) {
                    if (mList != null) {
                        mList.clear();
                    }
                    mSrlSubAccount.finishRefresh();
                }

                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.optBoolean("Success")) {
                        String data = jsonObject.optString("Data");
                        if (!TextUtils.isEmpty(data)) {
                            SubAccountListBean subAccountList = GsonUtil.parseBeanWithGson(data, SubAccountListBean.class);
                            // Page 1 starts a new list, and later pages add their filtered rows to
                            // the existing one.
                            if (page == 1) {
                                mList = new ArrayList<>();
                            }
                            // Works on a copy, so the removals below do not change the parsed
                            // bean's own list.
                            List<SubAccountListBean.ListBean> list1 = new ArrayList<>();
                            list1.addAll(subAccountList.getList());
                            if (list1.size() > 0) {
                                //去掉企业账号，其它人的企业账号
                                for (int i = 0; i < list1.size(); i++) {
                                    // Drops entries whose EnterpriseUserId is set. `i--` re-checks
                                    // the element that moved into slot i; for [A(set), B(set), C],
                                    // A and then B are removed at index 0, and C is kept.
                                    if (!TextUtils.isEmpty(list1.get(i).getUserInfo().getEnterpriseUserId())) {
                                        list1.remove(i);
                                        i--;
                                    }
                                }
                                //去掉审核中的账户
                                if (list1.size() > 0) {
                                    int size = list1.size();
                                    for (int i = 0; i < size; i++) {
                                        // Only entries whose relation state equals 1 reach
                                        // `mList`; every other state is skipped.
                                        if (list1.get(i).getUserRelationInfo().getState()==1) {
                                            mList.add(list1.get(i).getUserInfo());
                                        }
                                    }
                                }
                                list1.clear();
                            }

                            // If filtering left no rows on any page loaded so far, the empty
                            // placeholder replaces the list and the back-to-top button is hidden.
                            if (mList.size() >= 1) {
                                mTvNone.setVisibility(View.GONE);
                                mRvList.setVisibility(View.VISIBLE);
                                mAdapter.setData(mList);
                            } else {
                                mTvNone.setVisibility(View.VISIBLE);
                                mRvList.setVisibility(View.GONE);
                                mIbTop.setVisibility(View.GONE);
                            }
                        } else {
                            // An empty "Data" field is treated like an empty list and shows the
                            // placeholder.
                            mTvNone.setVisibility(View.VISIBLE);
                            mRvList.setVisibility(View.GONE);
                            mIbTop.setVisibility(View.GONE);
                        }
                    } else {
                        // When "Success" is false, the server's "Msg" is shown and the list is
                        // left as it was.
                        String msg = jsonObject.optString("Msg");
                        ToastUtil.showToast(SubAccountListActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSrlSubAccount.getState() == RefreshState.Loading) {
                    mSrlSubAccount.finishLoadMore();
                    // Gives back the page that failed: if loading page 3 fails, `page` returns to
                    // 2, so the next load-more asks for page 3 again.
                    if (page > 1) {
                        page--;
                    }
                }
                if (mSrlSubAccount.getState() == RefreshState.Refreshing) {
                    mSrlSubAccount.finishRefresh();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with RESULT_OK reloads. It resets to page 1, so the success handler
        // rebuilds `mList` from scratch.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                page = 1;
                getSubAccountList();
            }
        }
    }


}
