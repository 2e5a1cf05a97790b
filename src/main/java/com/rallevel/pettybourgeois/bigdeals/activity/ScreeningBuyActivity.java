/*
 * Builds a filter screen with six option grids, each a RecyclerView showing its own
 * ScreeningAdapter over its own list in four columns that do not scroll on their own. onCreate
 * sets the layout, lets ButterKnife fill the view fields, and only then runs initView, which reads
 * those fields. Taps on Reset and Sure reach onViewClicked through the listeners set up by
 * ScreeningBuyActivity_ViewBinding. Reset clears all six adapters and keeps the screen open. Sure
 * returns RESULT_OK with a "shaixuan" extra and closes the screen.
 */
package com.rallevel.pettybourgeois.bigdeals.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.NewBaseActivity;
import com.rallevel.pettybourgeois.bean.TypeCodeListBean;
import com.rallevel.pettybourgeois.bigdeals.adapter.ScreeningAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScreeningBuyActivity extends NewBaseActivity {
    /**
     * View fields are filled by ScreeningBuyActivity_ViewBinding, which is why they are not
     * private; they are null before ButterKnife.bind and again after unbind.
     */
    TextView mTvPropertyType;
    RecyclerView mRlPropertyType;
    TextView mTvTransactionPrice;
    RecyclerView mRlTransactionPrice;
    TextView mTvHouseUse;
    RecyclerView mRlHouseUse;
    RecyclerView mRvAssets;
    RecyclerView mRvUseYears;
    RecyclerView mRvEnterpriseNature;
    LinearLayout mLlScreening;
    TextView mTvReset;
    TextView mTvSure;
    LinearLayout mLlBottomBtn;
    /**
     * Six option lists, one per section, each handed to exactly one adapter in initView.
     */
    private List<TypeCodeListBean.DataBean> mFangdichan;
    private List<TypeCodeListBean.DataBean> mJiage;
    private List<TypeCodeListBean.DataBean> mHouseUse;
    private List<TypeCodeListBean.DataBean> mzichan;
    private List<TypeCodeListBean.DataBean> mUseYear;
    private List<TypeCodeListBean.DataBean> mQiYe;

    /**
     * One adapter per section; onViewClicked resets all six together.
     */
    private ScreeningAdapter mFangAdapter, mJiageAdapter, mHouseAdapter, mzichanAdapter, mUseYearAdapter, mQiYeAdapter;

    @Override
    public boolean isNeedInput() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screening_buy);
        // Binding has to come before initView, because initView calls setLayoutManager on the
        // RecyclerView fields and would throw NullPointerException if they were still null.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        setBackOn();
        setTitleText(R.string.screening);

        mFangdichan = new ArrayList<>();
        mJiage = new ArrayList<>();
        mHouseUse = new ArrayList<>();
        mzichan = new ArrayList<>();
        mUseYear = new ArrayList<>();
        mQiYe = new ArrayList<>();

        // Each adapter is built over its own section list, with this activity as the second
        // argument.
        mFangAdapter = new ScreeningAdapter(mFangdichan,this);
        mJiageAdapter = new ScreeningAdapter(mJiage,this);
        mHouseAdapter = new ScreeningAdapter(mHouseUse,this);
        mzichanAdapter = new ScreeningAdapter(mzichan,this);
        mUseYearAdapter = new ScreeningAdapter(mUseYear,this);
        mQiYeAdapter = new ScreeningAdapter(mQiYe,this);

        //房地产
        mRlPropertyType.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRlPropertyType.setAdapter(mFangAdapter);
        mFangAdapter.setOnItemClickListener(new ScreeningAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });

        //交易价格
        mRlTransactionPrice.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRlTransactionPrice.setAdapter(mJiageAdapter);
        mJiageAdapter.setOnItemClickListener(new ScreeningAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
        //房屋用途
        mRlHouseUse.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRlHouseUse.setAdapter(mHouseAdapter);
        mHouseAdapter.setOnItemClickListener(new ScreeningAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });

        //资产化率
        mRvAssets.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvAssets.setAdapter(mzichanAdapter);
        mzichanAdapter.setOnItemClickListener(new ScreeningAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
        //使用年限
        mRvUseYears.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvUseYears.setAdapter(mUseYearAdapter);
        mUseYearAdapter.setOnItemClickListener(new ScreeningAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
        //企业性质
        mRvEnterpriseNature.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvEnterpriseNature.setAdapter(mQiYeAdapter);
        mQiYeAdapter.setOnItemClickListener(new ScreeningAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });

    }

    /**
     * Dispatches on the clicked view's id; ids other than tvReset and tvSure match no case and do
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvReset:
                // Reset only clears what the adapters hold; no result is set and the activity
                // stays open.
                mJiageAdapter.reset();       //重置
                mFangAdapter.reset();
                mHouseAdapter.reset();
                mQiYeAdapter.reset();
                mzichanAdapter.reset();
                mUseYearAdapter.reset();
                break;
            case R.id.tvSure:
                // The result has to be set before finish so that the calling screen receives
                // RESULT_OK and the "shaixuan" extra.
                setResult(RESULT_OK, new Intent().putExtra("shaixuan", "这是我选择的东西"));
                finish();
                break;
        }
    }

}
