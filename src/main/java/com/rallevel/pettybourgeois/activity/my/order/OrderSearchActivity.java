/*
 * Lets the user search their orders by keyword and keeps a search history in shared preferences
 * under "order_history", stored as one string with each term prefixed by "###". initData loads
 * that string into both mSb and mTextList, which feeds the history list. Every search goes through
 * searchOrderData, whether it comes from the search icon, the Enter key, a history item or the
 * confirm label. That method posts the term and, on success, appends a new term to mSb, saves it,
 * and either shows the matching orders or hides both lists. The clear action empties the
 * preference, mSb and mTextList together so the three stay in step.
 */
package com.rallevel.pettybourgeois.activity.my.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.OrderAdapter;
import com.rallevel.pettybourgeois.adapter.recyclerview.TextViewAdapter;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.OrderListBean;
import com.rallevel.pettybourgeois.bean.ResponseOrder;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 订单查询界面
 */

public class OrderSearchActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvCancel;
    private ImageView mIvDel;
    private EditText mEtSearch;
    private LinearLayout mLlHistory;
    private TextView mTvClear;
    private RecyclerView mRvHistory;
    private RecyclerView mRvResult;
    private ImageView mIvSearch;
    private TextViewAdapter mHistoryAdapter;
    /**
     * Terms shown in the history list, in stored order; history item clicks index into this list,
     * so it must be the same data the adapter was given.
     */
    private List<String> mTextList = new ArrayList<>();
    /**
     * Saved history string, e.g. "###a###b"; new terms are appended here and the whole buffer is
     * written back to preferences.
     */
    private StringBuffer mSb;
    private OrderAdapter mOrderAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_search;
    }

    /**
     * 开启订单查询界面的方法
     *
     * @param context
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, OrderSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        mTvCancel = findViewById(R.id.tv_act_order_search_cancel);
        mIvSearch = findViewById(R.id.iv_act_order_search);
        mIvDel = findViewById(R.id.iv_act_order_search_del);
        mEtSearch = findViewById(R.id.et_act_order_search);
        mLlHistory = findViewById(R.id.ll_act_order_search_history);
        mTvClear = findViewById(R.id.tv_act_order_search_history_clear);
        mRvHistory = findViewById(R.id.rv_act_order_search_history);
        mRvResult = findViewById(R.id.rv_act_order_search_result);
        //初始化RecyclerView
        initRecyclerView();
        //设置状态栏颜色为白色
        setWhiteStatusBarDarkFontTrue();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mOrderAdapter = new OrderAdapter(this, 8);
        mRvResult.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvResult.setAdapter(mOrderAdapter);
        mHistoryAdapter = new TextViewAdapter(this);
        mRvHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvHistory.setAdapter(mHistoryAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to an empty string when nothing is saved, so the isEmpty check below leaves the
        // history list unfilled.
        String searchHistory = (String) SPUtil.getParam(this, "order_history", "");
        mSb = new StringBuffer(searchHistory.trim());
        if (!TextUtils.isEmpty(searchHistory)) {
            if (searchHistory.contains("###")) {
                // For "###a###b" the split gives ["", "a", "b"], and the loop below keeps "a" and
                // "b".
                String[] spHistory = searchHistory.split("###");
                List<String> asList = Arrays.asList(spHistory);
                // 历史记录以"###"开头，第一段为空
                for (int i = 1; i < asList.size(); i++) {
                    mTextList.add(asList.get(i));
                }
                if (asList != null && asList.size() > 0) {
                    mRvHistory.setVisibility(View.VISIBLE);
                    mRvResult.setVisibility(View.GONE);
                }
            } else {
                // A saved string without any separator is taken as a single term.
                mTextList.add(searchHistory.trim());
            }
            mHistoryAdapter.setTextData(mTextList);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mTvCancel.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        mIvDel.setOnClickListener(this);
        mTvClear.setOnClickListener(this);
        mHistoryAdapter.setOnTextItemClickListener(new TextViewAdapter.OnTextItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position maps straight into mTextList, the same list passed to the adapter
                // in initData.
                String search = mTextList.get(position);
                searchOrderData(search);
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label switches between cancel and confirm, and onClick reads this text to
                // decide whether to close the screen or search.
                if (TextUtils.isEmpty(mEtSearch.getText())) {
                    mTvCancel.setText("取消");
                } else {
                    mTvCancel.setText("确定");
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a key event with the Enter code triggers a search and is consumed; editor
                // actions that arrive with a null event return false and fall through to default
                // handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    String search = mEtSearch.getText().toString().trim();
                    searchOrderData(search);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_act_order_search_cancel:
                // An empty field leaves the label as "取消", so the click closes the activity;
                // otherwise it searches the trimmed text.
                if (TextUtils.equals(mTvCancel.getText().toString(), "取消")) {
                    finish();
                } else {
                    String search = mEtSearch.getText().toString().trim();
                    searchOrderData(search);
                }
                break;
            case R.id.iv_act_order_search:
                String search = mEtSearch.getText().toString().trim();
                searchOrderData(search);
                break;
            case R.id.iv_act_order_search_del:
                mEtSearch.setText("");
                break;
            case R.id.tv_act_order_search_history_clear:
                // Preference, buffer and list are cleared together; if mSb kept its contents, the
                // next successful search would write the old terms back to preferences.
                SPUtil.setParam(this, "order_history", "");
                mSb.setLength(0);
                mTextList.clear();
                mHistoryAdapter.setTextData(null);
                break;
        }
    }

    /**
     * 查询订单数据的方法
     *
     * @param search
     */
    private void searchOrderData(final String search) {
        // Empty input, including whitespace-only text since callers trim it, shows a toast and
        // sends no request.
        if (!TextUtils.isEmpty(search)) {
            // The inherited body map is cleared so keys from an earlier request are not sent with
            // this one.
            mBodyMap.clear();
            mBodyMap.put("Search", search);
            mBodyMap.put("Progress", 0);
            mOkGoUtils.sendPostRequest("http://orders.example:30006/api/v1/Order/GetUserOrders", mBodyMap, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // History changes only after a successful response, and a term is skipped when
                    // the saved string already contains it: with "###apple" saved, a search for
                    // "app" adds nothing.
                    if (!mSb.toString().trim().contains(search)) {
                        mSb.append("###" + search);
                        SPUtil.setParam(OrderSearchActivity.this, "order_history", mSb.toString());
                    }
                    ResponseOrder responseOrder = GsonUtil.parseBeanWithGson(response.body(), ResponseOrder.class);
                    // Starts as an empty list so a body that fails to parse takes the no-results
                    // branch.
                    List<OrderListBean> list = new ArrayList<>();
                    if (responseOrder != null) {
                        list = responseOrder.getList();
                    }
                    if (list.size() > 0) {
                        mLlHistory.setVisibility(View.GONE);
                        mRvResult.setVisibility(View.VISIBLE);
                        mOrderAdapter.setOrderData(list);
                    } else {
                        // With no matches, both the history area and the result list are hidden.
                        mLlHistory.setVisibility(View.GONE);
                        mRvResult.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            ToastUtil.showToast(this, "请输入关键词");
        }
    }

    /**
     * 提供外界刷新数据的方法
     */
    public void notifySearchData() {
        // Reruns the search for whatever text is currently in the field.
        String search = mEtSearch.getText().toString().trim();
        searchOrderData(search);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 with RESULT_OK fetches the result list again for the current search
        // text.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            notifySearchData();
        }
    }
}
