/*
 * Lets the user pick a trade type from a list and returns the choice to the caller. initView reads
 * a JSON code list stored through SPUtil under "code_list", keeps the entries whose Type is 50006,
 * and puts an "全部" entry with code 0 in front. A tap on a row sets RESULT_OK with the chosen bean
 * under DEAL_TYPE and finishes, so callers should start this screen for a result.
 */
package com.rallevel.pettybourgeois.bigdeals.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.NewBaseActivity;
import com.rallevel.pettybourgeois.bean.TypeCodeListBean;
import com.rallevel.pettybourgeois.bigdeals.adapter.DealTypeAdapter;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易类型选择界面
 */
public class DealsTypeActivity extends NewBaseActivity {

    /**
     * Key under which the chosen TypeCodeListBean.DataBean is put into the result intent as a
     * Parcelable.
     */
    public static final String DEAL_TYPE = "deal_type";
    RecyclerView mRvDealsType;

    private DealTypeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deals_type);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setBackOn();
        setTitleText("交易类型");

        // Defaults to an empty string when nothing is stored. If parsing then gives null, only the
        // "全部" row is shown.
        String typeS = (String) SPUtil.getParam(this,"code_list", "");
        TypeCodeListBean listS =  GsonUtil.parseBeanWithGson(typeS, TypeCodeListBean.class);

        final List<TypeCodeListBean.DataBean> mBaseBeans = new ArrayList<>();
        // Always at position 0, so row k (k > 0) is the k-th matching entry from the stored list.
        mBaseBeans.add(new TypeCodeListBean.DataBean(0,"全部"));
        if (listS != null) {
            for (TypeCodeListBean.DataBean bean : listS.Data) {
                if (50006 == bean.Type) {
                    mBaseBeans.add(bean);
                }
            }
        }

        mAdapter = new DealTypeAdapter(mBaseBeans,this);

        mRvDealsType.setLayoutManager(new LinearLayoutManager(this));
        mRvDealsType.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRvDealsType.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new DealTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View mTv, int position) {
                // The cast needs DataBean to be Parcelable. mBaseBeans is final so this listener
                // can read it.
                setResult(RESULT_OK, new Intent().putExtra(DEAL_TYPE, (Parcelable) mBaseBeans.get(position)));
                finish();
            }
        });
    }

    @Override
    public boolean isNeedInput() {
        return false;
    }
}
