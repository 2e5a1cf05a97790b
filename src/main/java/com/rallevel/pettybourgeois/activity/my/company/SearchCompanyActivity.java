/*
 * Searches enterprise accounts by keyword page by page and lists them in a RecyclerView inside a
 * SmartRefreshLayout. initData loads the stored user info first and then calls initRecycleView, so
 * the adapter receives that info together with the "flag" extra. Typing two or more characters,
 * pull-to-refresh and load-more all go through searchCompanyAccount. These paths share the page
 * counter and mList: page 1 replaces the list and later pages append to it. A result of 100 for
 * request code 100 reloads the user info and rebuilds the adapter over the current list.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.SearchCompanyAdapter;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.CompanyListBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchCompanyActivity extends BaseActivity implements View.OnClickListener {


    private EditText mEtSearch;
    private ImageView mIvDel;
    private TextView mTvCancle;
    private TextView mTvNoReasult;
    private RecyclerView mRvList;
    private SmartRefreshLayout mSrl;
    /**
     * Page numbers start at 1. Typing and refresh reset the counter to 1, and load-more increments
     * it.
     */
    private int page = 1;
    private int count = 0;
    private boolean isRelate;
    private SearchCompanyAdapter mAdapter;
    private UserInfoBean mUserInfoBean;
    private List<CompanyListBean.ListBean> mList;
    private int isRealName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_company;
    }

    /**
     * The boolean is stored as the "flag" extra and read in initRecycleView, which passes it to
     * the adapter.
     */
    public static void actionStart(Context context, boolean isRelate) {
        Intent intent = new Intent(context, SearchCompanyActivity.class);
        intent.putExtra("flag", isRelate);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        setWhiteStatusBarDarkFontTrue();
        mEtSearch = findViewById(R.id.et_earch_company_name);
        mTvCancle = findViewById(R.id.tv_search_company_cancel);
        mIvDel = findViewById(R.id.iv_earch_company_del);
        mTvNoReasult = findViewById(R.id.tv_search_company_no_result);
        mRvList = findViewById(R.id.rv_search_company_list);
        mSrl = findViewById(R.id.srl_search_company);
    }

    /**
     * Must run after mUserInfoBean is loaded. If nothing is stored, the adapter receives null user
     * info.
     */
    public void initRecycleView() {
        isRelate = getIntent().getBooleanExtra("flag", false);
        mList = new ArrayList<>();
        mAdapter = new SearchCompanyAdapter(this, mList, isRelate,mUserInfoBean);
        mRvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvList.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The default "" means no stored info. In that case mUserInfoBean stays null and
        // isRealName keeps its default of 0.
        String userInfo = (String) SPUtil.getParam(SearchCompanyActivity.this, "userInfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            mUserInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
            if (mUserInfoBean != null) {
                isRealName = mUserInfoBean.IsRealName;
            }
        }
        initRecycleView();
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvDel.setOnClickListener(this);
        mTvCancle.setOnClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mIvDel.setVisibility(View.VISIBLE);
                } else {
                    mIvDel.setVisibility(View.GONE);
                }
                // A search fires only once the raw text reaches two characters. Typing "a" does
                // nothing, and typing "ab" searches "ab" from page 1. Shortening the text below
                // two characters leaves the previous results on screen.
                if (s.length() >= 2) {
                    page = 1;
                    searchCompanyAccount(mEtSearch.getText().toString().trim());
                }
                mEtSearch.setSelection(mEtSearch.getText().toString().trim().length());
            }
        });

        mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is incremented before the request, so the callback sees page greater
                // than 1 and appends.
                page++;
                searchCompanyAccount(mEtSearch.getText().toString().trim());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                searchCompanyAccount(mEtSearch.getText().toString().trim());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_earch_company_del:
                // Clearing the text runs the watcher with length 0, which hides this icon but
                // starts no search.
                mEtSearch.setText("");
                break;
            case R.id.tv_search_company_cancel:
                finish();
                break;

            default:
                break;
        }
    }


    public void searchCompanyAccount(String keyWord) {
        // The refresh and load-more indicators are stopped as soon as a request is sent, not when
        // its reply arrives.
        if (mSrl.getState() == RefreshState.Loading) {
            mSrl.finishLoadMore();
        }
        if (mSrl.getState() == RefreshState.Refreshing) {
            mSrl.finishRefresh();
        }
        // mBodyMap is shared and reused from the base class, so it is cleared first to keep keys
        // from earlier requests out of this body.
        mBodyMap.clear();
        mBodyMap.put("Search", keyWord);
        mBodyMap.put("Page", page);

        mOkGoUtils.sendPostRequest("http://api.example:30006/api/v1/User/EnterpriseAccountList", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    boolean success = jsonObject.optBoolean("Success");
                    // optString gives "" when Data is absent, so the emptiness check below also
                    // covers a missing field.
                    String data = jsonObject.optString("Data");
                    if (success) {
                        // A successful reply with empty Data changes nothing on screen.
                        if (!TextUtils.isEmpty(data)) {
                            mTvNoReasult.setVisibility(View.GONE);
                            CompanyListBean companyListBean = GsonUtil.parseBeanWithGson(data, CompanyListBean.class);
                            if (companyListBean.getList() != null && companyListBean.getList().size() != 0) {
                                mTvNoReasult.setVisibility(View.GONE);
                                mRvList.setVisibility(View.VISIBLE);
                                // Page 1 replaces the list with the parsed list object; later
                                // pages append to it. For example, if page 1 returns 10 items and
                                // page 2 returns 10, the adapter ends up with 20.
                                if (page == 1) {
                                    mList = companyListBean.getList();
                                } else {
                                    mList.addAll(companyListBean.getList());
                                }
                                mAdapter.setData(mList);
                            } else {
                                // An empty first page shows the no-result text and hides the list.
                                // An empty later page keeps the list and toasts that there is
                                // nothing more.
                                if (page == 1) {
                                    mTvNoReasult.setVisibility(View.VISIBLE);
                                    mRvList.setVisibility(View.GONE);
                                } else {
                                    mTvNoReasult.setVisibility(View.GONE);
                                    mRvList.setVisibility(View.VISIBLE);
                                    ToastUtil.showToast(SearchCompanyActivity.this, "没有更多信息了。");
                                }
                            }
                        }
                    } else {
                        // On failure the server's Msg is shown as a toast.
                        String msg = jsonObject.optString("Msg");
                        ToastUtil.showToast(SearchCompanyActivity.this, msg);
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged, and the view state stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void setWhiteStatusBarDarkFontTrue() {
        mImmersionBar.statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorAppBackground).init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when both the request code and the result code are 100.
        if (resultCode == 100 && requestCode == 100) {
            // reload the stored user info
            String userInfo = (String) SPUtil.getParam(SearchCompanyActivity.this, "userInfo", "");
            if (!TextUtils.isEmpty(userInfo)) {
                mUserInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
                if (mUserInfoBean != null) {
                    isRealName = mUserInfoBean.IsRealName;
                }
                // The adapter is rebuilt over the current mList, so the shown items stay but are
                // rendered with the refreshed user info. This happens only if stored info exists.
                mAdapter = new SearchCompanyAdapter(this, mList, isRelate, mUserInfoBean);
                mRvList.setAdapter(mAdapter);
            }
        }
    }
}
