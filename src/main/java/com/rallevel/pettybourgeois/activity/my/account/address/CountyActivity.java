/*
 * Lists counties or districts in the area picker flow. actionStart puts a county data string and a
 * type into the intent. initData reads both, with the type defaulting to 0, and passes them to
 * CountyAdapter, which holds and renders the list. It shares the layout and view ids of
 * CityActivity and only changes the title and tip text.
 */
package com.rallevel.pettybourgeois.activity.my.account.address;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.CountyAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;

/**
 * 选择县/区
 */

public class CountyActivity extends TitleActivity {
    /**
     * Intent extra keys; actionStart and initData must use the same keys.
     */
    private static final String COUNTY_DATA = "county_data";
    private static final String TYPE = "type";

    private RecyclerView mRvProvince;
    private TextView mTvTip;

    private CountyAdapter mAdapter;

    public static void actionStart(Context context, String countyData, int type) {
        Intent intent = new Intent(context, CountyActivity.class);
        intent.putExtra(COUNTY_DATA, countyData);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_address_area, null);
        mTvTip = (TextView) view.findViewById(R.id.tv_act_address_area_tip);
        mRvProvince = (RecyclerView) view.findViewById(R.id.rv_act_address_area_province);

        // initData calls setCountyData on mAdapter, so the adapter has to be created here first.
        initRecyclerView();

        setCurActivity(this);
        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);

        mAdapter = new CountyAdapter(this);

        mRvProvince.setLayoutManager(manager);
        mRvProvince.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("选择县/区");
        mTvTip.setText("选择县/区");

        // The county data string is passed on unparsed; the type keeps the add or change flow, 1
        // or 2, that started the picker.
        String countyData = getIntent().getStringExtra(COUNTY_DATA);
        int type = getIntent().getIntExtra(TYPE, 0);

        mAdapter.setCountyData(countyData, type);
    }

    @Override
    public void initListener() {
        super.initListener();
    }
}
