/*
 * Searches articles by keyword and keeps a saved history of searched words. The history is stored
 * through SPUtil under "info_history" as a single string in which each entry is preceded by "###".
 * initData splits that string into mTextList for the history list, while mSb keeps the raw string
 * so new entries can be appended. Typing two or more characters runs a live search that is not
 * recorded. The search icon or a tap on a history word runs a search that is recorded once a
 * non-empty reply arrives. The POST reply is parsed into InfoBean, and matches are shown in the
 * result list in place of the history panel.
 */
package com.rallevel.pettybourgeois.activity.info;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.InfoInfoAdapter;
import com.rallevel.pettybourgeois.adapter.recyclerview.TextViewAdapter;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.InfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InfoSearchActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvCancel, mTvClear;
    private ImageView mIvSearch, mIvDel;
    private EditText mEtSearch;
    private LinearLayout mLlHistory;
    private RecyclerView mRvHistory, mRvResult;
    private InfoInfoAdapter mInfoAdapter;
    private TextViewAdapter mHistoryAdapter;
    /**
     * Filled only in initData; later searches are added to mSb and the saved string, not to this
     * list.
     */
    private List<String> mTextList = new ArrayList<>();
    /**
     * Raw history string; kept searches are appended to it, and it is written back whole.
     */
    private StringBuffer mSb;

    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext,InfoSearchActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();

        mTvCancel = (TextView) findViewById(R.id.tv_act_info_search_cancel);
        mIvSearch = (ImageView) findViewById(R.id.iv_act_info_search);
        mIvDel = (ImageView) findViewById(R.id.iv_act_info_search_del);
        mEtSearch = (EditText) findViewById(R.id.et_act_info_search);
        mLlHistory = (LinearLayout) findViewById(R.id.ll_act_info_search_history);
        mTvClear = (TextView) findViewById(R.id.tv_act_info_search_history_clear);
        mRvHistory = (RecyclerView) findViewById(R.id.rv_act_info_search_history);
        mRvResult = (RecyclerView) findViewById(R.id.rv_act_info_search_result);

        initRecyclerView();
        setWhiteStatusBarDarkFontTrue();
    }

    private void initRecyclerView() {
        mInfoAdapter = new InfoInfoAdapter(this);
        mRvResult.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvResult.setAdapter(mInfoAdapter);
        mHistoryAdapter = new TextViewAdapter(this);
        mRvHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvHistory.setAdapter(mHistoryAdapter);
    }

    @Override
    public void initData() {
        super.initData();

        // History is stored as one string, each entry prefixed with "###"
        String history = (String) SPUtil.getParam(this, "info_history", "");
        // Trimmed copy of the saved string that later appends build on.
        mSb = new StringBuffer(history.trim());
        if (!TextUtils.isEmpty(history)) {
            // Example: a saved "###cat###dog" splits into "", "cat" and "dog"; the loop starts at
            // 1, so it skips the empty leading piece and adds cat and dog.
            if (history.contains("###")) {
                List<String> list = Arrays.asList(history.split("###"));
                for (int i = 1; i < list.size(); i++) {
                    mTextList.add(list.get(i));
                }
                if (list != null && list.size() > 0) {
                    // Shows the history list and hides the results while history exists.
                    mRvHistory.setVisibility(View.VISIBLE);
                    mRvResult.setVisibility(View.GONE);
                }
            } else {
                // A string without "###" is taken as one entry.
                mTextList.add(history.trim());
            }
            // The adapter is given data only when some history was saved.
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
                // The position indexes mTextList, the same list that was handed to the adapter.
                String findText = mTextList.get(position);
                searchInfoData(findText, true);
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's whole trimmed text. Fewer than two characters sends no
                // request; otherwise every change sends a new request, unrecorded (keep false).
                String findText = mEtSearch.getText().toString().trim();
                if (findText.length() >= 2) {
                    searchInfoData(findText, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_act_info_search_cancel:
                finish();
                break;
            case R.id.tv_act_info_search_history_clear:
                // Clears the saved string, the buffer and the shown list together, so a later
                // append starts from empty.
                SPUtil.setParam(this, "info_history", "");
                mSb.setLength(0);
                mHistoryAdapter.setTextData(null);
                break;
            case R.id.iv_act_info_search_del:
                // This fires onTextChanged, but the empty text is under two characters, so no
                // search runs.
                mEtSearch.setText("");
                break;
            case R.id.iv_act_info_search:
                String findText = mEtSearch.getText().toString().trim();
                // Empty text leads to the "enter a keyword" toast inside searchInfoData.
                searchInfoData(findText, true);
                break;
        }
    }

    /** Only a search the user asks for (the search icon or a history word) is kept in the history. */
    private void searchInfoData(final String search, final boolean keep) {
        // Blank input sends nothing and shows a toast instead.
        if (!TextUtils.isEmpty(search)) {
            // mBodyMap is shared, so it is cleared to make Search the only field sent.
            mBodyMap.clear();
            mBodyMap.put("Search", search);
            mOkGoUtils.sendPostNoHeadRequest("http://www.infoapp.example:30006/api/v1/article/List", mBodyMap, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (!TextUtils.isEmpty(response.body())) {
                        String text = mSb.toString();
                        // The check is a substring match on the whole string: with history
                        // "###cats", searching "cat" finds a match and is not added. The word is
                        // recorded before parsing, so a non-empty reply marked unsuccessful still
                        // records it.
                        if (keep && !text.trim().contains(search)) {
                            mSb.append("###" + search);
                            SPUtil.setParam(InfoSearchActivity.this, "info_history", mSb.toString());
                        }
                        InfoBean infoBean = GsonUtil.parseBeanWithGson(response.body(), InfoBean.class);
                        // A reply that fails to parse or is unsuccessful leaves both panels as
                        // they were.
                        if (infoBean != null && infoBean.Success){
                            if (infoBean.Data.List.size() > 0) {
                                mLlHistory.setVisibility(View.GONE);
                                mRvResult.setVisibility(View.VISIBLE);
                                // The search word goes to the adapter along with the results.
                                mInfoAdapter.setData(infoBean.Data.List,search);
                            }else {
                                // No matches hides both the history panel and the results.
                                mLlHistory.setVisibility(View.GONE);
                                mRvResult.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        } else {
            ToastUtil.showToast(this, "请输入关键词");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_info_search;
    }
}
