/*
 * First step of the province and city picker. It reads a province list stored as JSON in shared
 * preferences under "province_info_list" and shows it as a vertical list with dividers. On a tap
 * it records the chosen province as level 1 in SelectCitySaleManager and opens SelectCity2Activity
 * with that province's Id. A receiver for the "finish" action is registered in onCreate and
 * unregistered in onDestroy. Any broadcast of that action closes this screen, so a later step can
 * close the whole chain.
 */
package com.rallevel.pettybourgeois.bigdeals.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.NewBaseActivity;
import com.rallevel.pettybourgeois.bean.ProvinceBean;
import com.rallevel.pettybourgeois.bigdeals.adapter.CitySelectAdapter;
import com.rallevel.pettybourgeois.bigdeals.bean.BaseBean;
import com.rallevel.pettybourgeois.bigdeals.tools.SelectCitySaleManager;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择区域省
 * <p>
 * 省 选择 select city 1
 */
public class SelectCityActivity extends NewBaseActivity {
    @BindView(R.id.rvSelectCity)
    RecyclerView mRvSelectCity;
    @BindView(R.id.tvMidTitle)
    TextView mTvMidTitle;

    private List<BaseBean> mDataBeans;
    private MyBroadCase mMyBroadCase;
    private boolean isAcquisition = false;
    public static final String PROVINCE = "province_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // Binding must follow setContentView so the views exist, and it must come before getDatas,
        // which uses mRvSelectCity.
        ButterKnife.bind(this);
        setBackOn();
        setTitleText("选择省/直辖市");
        mTvMidTitle.setText("选择省/直辖市");

        mMyBroadCase = new MyBroadCase();
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish");
        // This registration is paired with the unregister call in onDestroy. Removing either side
        // either leaks the receiver or makes unregister throw.
        registerReceiver(mMyBroadCase, filter);

        // The list is built once here and is not rebuilt when the activity resumes.
        getDatas();
    }

    @Override
    protected void onDestroy() {
        if (mMyBroadCase != null) {
            unregisterReceiver(mMyBroadCase);
        }
        super.onDestroy();
    }

    private void getDatas() {
        // A new list is made on each call, so the clear on the next line has nothing to remove.
        mDataBeans = new ArrayList<>();
        //拿到sharedPreference 拼成bean
        ProvinceBean provinceBean = GsonUtil.parseBeanWithGson((String) SPUtil.getParam(this, "province_info_list", ""), ProvinceBean.class);
        mDataBeans.clear();
        // If the stored text does not parse, or the bean has no Data, the list stays empty and no
        // rows are shown.
        if (provinceBean != null && provinceBean.Data != null) {
            mDataBeans.addAll(provinceBean.Data);
        }
        // The adapter gets mDataBeans itself, so it shows exactly what was added above.
        CitySelectAdapter adapter = new CitySelectAdapter(mDataBeans, this);
        mRvSelectCity.setLayoutManager(new LinearLayoutManager(this));
        mRvSelectCity.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRvSelectCity.setAdapter(adapter);
        adapter.setOnItemClickListener(new CitySelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Row positions line up with provinceBean.Data indexes because mDataBeans was
                // filled from Data in the same order. The 1 marks the province level in
                // SelectCitySaleManager.
                SelectCitySaleManager.setData(1, provinceBean.Data.get(position));
                SelectCity2Activity.actionStart(SelectCityActivity.this, provinceBean.Data.get(position).Id);
            }
        });
    }


    @Override
    public boolean isNeedInput() {
        // This screen has no text field, so it reports that it needs no input.
        return false;
    }

    /**
     * Receives the "finish" broadcast registered in onCreate and ends this activity whatever the
     * intent carries.
     */
    class MyBroadCase extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            SelectCityActivity.this.finish();
        }
    }

}
