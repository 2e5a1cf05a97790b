/*
 * Builds the filter screen as one vertical list of titled sections shown by a single
 * ScreenBuyAdapter. The sections come from SharedPreferences through SPUtil. If no selection is
 * saved under BUY_HAVE_SELECTED, the "code_list" JSON is parsed and its entries are sorted by Type
 * into six NewScreenBuyBean sections. Otherwise the saved JSON array is restored as it stands.
 * Sure returns the adapter's getSelected value as the "shaixuan" extra, and Reset delegates to the
 * adapter.
 */
package com.rallevel.pettybourgeois.bigdeals.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.NewBaseActivity;
import com.rallevel.pettybourgeois.bean.TypeCodeListBean;
import com.rallevel.pettybourgeois.bigdeals.adapter.ScreenBuyAdapter;
import com.rallevel.pettybourgeois.bigdeals.bean.NewScreenBuyBean;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class ScreeningBuyNewActivity extends NewBaseActivity {

    /**
     * Preference key for a saved section list; its value is parsed here as a JSON array of
     * NewScreenBuyBean.
     */
    public static final String BUY_HAVE_SELECTED = "buy_have_selected";
    RecyclerView mRvScreen;
    TextView mTvReset;
    TextView mTvSure;
    LinearLayout mLlBottomBtn;
    private ScreenBuyAdapter mAdapter;

    private List<TypeCodeListBean.DataBean> mFangdichan;
    private List<TypeCodeListBean.DataBean> mJiage;
    private List<TypeCodeListBean.DataBean> mHouseUse;
    private List<TypeCodeListBean.DataBean> mzichan;
    private List<TypeCodeListBean.DataBean> mUseYear;
    private List<TypeCodeListBean.DataBean> mQiYe;
    /**
     * Created once and cleared in initView, so the adapter always holds this same list instance.
     */
    private List<NewScreenBuyBean> mBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screening_buy_new);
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

        // Both reads fall back to "" when the key is absent; the getParam result is cast to
        // String.
        String codeListStr = (String) SPUtil.getParam(this, "code_list", "");
        String selected = (String) SPUtil.getParam(this, BUY_HAVE_SELECTED, "");
        mBeanList.clear();

        // TextUtils.isEmpty is true for both null and "", so with nothing saved the sections are
        // built fresh from the code list.
        if (TextUtils.isEmpty(selected)) {
            TypeCodeListBean mTypeCodeListBean = GsonUtil.parseBeanWithGson(codeListStr, TypeCodeListBean.class);
            // The null check skips sorting when parsing yields nothing; all six sections are still
            // added below, but each one is empty.
            if (mTypeCodeListBean != null) {
                for (TypeCodeListBean.DataBean dataBean : mTypeCodeListBean.Data) {
                    // Entries with a Type outside the six cases are dropped, and within a list
                    // entries keep their code_list order: Data [50001 A, 50008 B, 50001 C] gives
                    // mFangdichan [A, C] and mJiage [B].
                    switch (dataBean.Type) {
                        case 50008:  //交易价格
                            mJiage.add(dataBean);
                            break;
                        case 50001:  //房地产类型
                            mFangdichan.add(dataBean);
                            break;
                        case 50002:  //房屋用途
                            mHouseUse.add(dataBean);
                            break;
                        case 50009:  //资产化率
                            mzichan.add(dataBean);
                            break;
                        case 50007:  //使用年限
                            mUseYear.add(dataBean);
                            break;
                        case 50005:  //企业性质
                            mQiYe.add(dataBean);
                            break;
                    }

                }
            }
            // The order of the adds sets the display order, which differs from the switch order:
            // the 企业性质 section comes before 使用年限.
            mBeanList.add(new NewScreenBuyBean("房地产类型", mFangdichan));
            mBeanList.add(new NewScreenBuyBean("交易价格区间", mJiage));
            mBeanList.add(new NewScreenBuyBean("房屋用途", mHouseUse));
            mBeanList.add(new NewScreenBuyBean("资产化率", mzichan));
            mBeanList.add(new NewScreenBuyBean("企业性质", mQiYe));
            mBeanList.add(new NewScreenBuyBean("使用年限", mUseYear));
        } else {
            // A saved selection is restored with its own titles and section order, and code_list
            // is not read in this branch.
            List<NewScreenBuyBean> list = GsonUtil.parseBeanArrayWithGson(selected, NewScreenBuyBean.class);
            mBeanList.addAll(list);
        }

        // The vertical LinearLayoutManager stacks the sections, and the divider decoration draws a
        // line between neighbouring sections.
        mAdapter = new ScreenBuyAdapter(this, mBeanList);
        mRvScreen.setLayoutManager(new LinearLayoutManager(this));
        mRvScreen.addItemDecoration(new DividerItemDecoration(this, LinearLayout.VERTICAL));
        mRvScreen.setAdapter(mAdapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvReset:
                mAdapter.reset();       //重置
                break;
            case R.id.tvSure:
                // The result has to be set before finish; the extra carries whatever getSelected
                // returns at the moment Sure is tapped.
                setResult(RESULT_OK, new Intent().putExtra("shaixuan", mAdapter.getSelected()));
                finish();
                break;
        }
    }

    @Override
    public boolean isNeedInput() {
        return false;
    }
}
