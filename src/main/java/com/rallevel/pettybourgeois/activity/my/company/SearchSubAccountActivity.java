/*
 * Lists the sub-accounts of the stored enterprise user in a grid and filters them by real name
 * through the server. initData takes EnterpriseUserId from the stored user info and loads the
 * unfiltered list, or opens login if no info is stored. Typing a non-empty name requests a
 * filtered list. Clearing the text restores the grid from copyList, which caches the first
 * unfiltered result with a leading synthetic entry whose user id is "-1". accountList is the
 * adapter's backing list and is always refilled in place before notifyDataSetChanged.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.adapter.gridview.SubAccountSearchAdapter;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.SubAccountSearchBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchSubAccountActivity extends BaseActivity implements View.OnClickListener {


    private EditText mEtSearch;
    private TextView mTvCancle;
    private ImageView mIvDel;
    private GridView mGvList;
    private TextView mTvNoReasult;
    private SubAccountSearchAdapter mAdapter;
    /**
     * This is the same list object given to the adapter, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private List<SubAccountSearchBean.DataBean> accountList = new ArrayList<>();
    /**
     * Snapshot of the first unfiltered result, used to restore the grid without a request when the
     * search text is emptied.
     */
    private List<SubAccountSearchBean.DataBean> copyList = new ArrayList<>();
    private String userId;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SearchSubAccountActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_sub_account;
    }

    @Override
    public void initView() {
        super.initView();
        setWhiteStatusBarDarkFontTrue();
        mEtSearch = findViewById(R.id.et_search_sub_account_name);
        mTvCancle = findViewById(R.id.tv_search_sub_account_cancel);
        mIvDel = findViewById(R.id.iv_search_sub_account_del);
        mTvNoReasult = findViewById(R.id.tv_search_sub_account_no_result);
        mGvList = findViewById(R.id.gv_search_sub_account_list);
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter is attached before any request, so the callback only has to refill
        // accountList and notify it.
        mAdapter = new SubAccountSearchAdapter(this, accountList);
        mGvList.setAdapter(mAdapter);

        // 获取到UserId 拿到UserId根据name去查找
        String userInfo = (String) SPUtil.getParam(this, "userInfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
            // EnterpriseUserId is sent as UserId in every list request this screen makes.
            userId = userInfoBean.EnterpriseUserId;
            // A null name asks for the unfiltered list, and the callback takes the branch that
            // adds the synthetic entry.
            getAllAccount(null);
        } else {
            //如果获取不到用户信息，则需要登录一次
            LoginActivity.actionStart(this);
        }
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
                mEtSearch.setSelection(mEtSearch.getText().toString().trim().length());
                String name = mEtSearch.getText().toString().trim();
                // Text that is empty after trimming, such as only spaces, restores the cached list
                // without a request. Any other text sends a request on every change.
                if (TextUtils.isEmpty(name)) {
                    accountList.clear();
                    accountList.addAll(copyList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    getAllAccount(name);
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_sub_account_del:
                mEtSearch.setText("");
                break;
            case R.id.tv_search_sub_account_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    public void getAllAccount(String name) {
        mBodyMap.clear();
        mBodyMap.put("UserId", userId);
        // RealName is null when the full list is requested.
        mBodyMap.put("RealName", name);
        mOkGoUtils.sendPostRequest("http://api.example:30006/api/v1/User/GetSubUserAccountList", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed straight into the bean; the Success flag is not looked at
                // here.
                SubAccountSearchBean subAccountSearchBean = GsonUtil.parseBeanWithGson(response.body(), SubAccountSearchBean.class);
                accountList.clear();
                // The unfiltered path puts the synthetic entry with user id "-1" ahead of the
                // server data. With three server accounts, the grid shows four cells.
                if (TextUtils.isEmpty(name)) {
                    if (mTvNoReasult.getVisibility() == View.VISIBLE) {
                        mTvNoReasult.setVisibility(View.GONE);
                    }
                    SubAccountSearchBean.DataBean dataBean = new SubAccountSearchBean.DataBean();
                    dataBean.setRealName("全部子账号");
                    dataBean.setUserId("-1");
                    accountList.add(dataBean);
                    if (subAccountSearchBean.getData() != null) {
                        accountList.addAll(subAccountSearchBean.getData());
                    }
                    // copyList is filled only from the first unfiltered reply; later unfiltered
                    // replies do not update it.
                    if (copyList.size() == 0) {
                        copyList.add(dataBean);
                        if (subAccountSearchBean.getData() != null) {
                            copyList.addAll(subAccountSearchBean.getData());
                        }
                    }
                } else {
                    // A filter with no match shows the no-result text and leaves the grid empty,
                    // because accountList was already cleared above.
                    if (subAccountSearchBean.getData() == null || subAccountSearchBean.getData().size() == 0) {
                        mTvNoReasult.setVisibility(View.VISIBLE);
                    } else {
                        if (mTvNoReasult.getVisibility() == View.VISIBLE) {
                            mTvNoReasult.setVisibility(View.GONE);
                        }
                        accountList.addAll(subAccountSearchBean.getData());
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void setWhiteStatusBarDarkFontTrue() {
        mImmersionBar.statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorAppBackground).init();
    }

    @Override
    protected void onDestroy() {
        // Both lists are emptied and dropped before the base class tears the screen down.
        accountList.clear();
        accountList = null;
        copyList.clear();
        copyList = null;
        super.onDestroy();
    }


}
