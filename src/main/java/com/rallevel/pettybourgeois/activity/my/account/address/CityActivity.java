/*
 * Lists cities in the area picker flow. actionStart puts a city data string and a type into the
 * intent. initData reads both, with the type defaulting to 0, and passes them unchanged to
 * CityAdapter, which holds and renders the list. The static instance exposes the open screen to
 * other classes.
 */
package com.rallevel.pettybourgeois.activity.my.account.address;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.CityAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;

/**
 * 选择市
 */

public class CityActivity extends TitleActivity {
    /**
     * Intent extra keys; actionStart and initData must use the same keys.
     */
    private static final String CITY_DATA = "city_data";
    private static final String TYPE = "type";

    /**
     * Static handle to the most recently created screen, set in getContentView.
     */
    public static CityActivity instance = null;

    private RecyclerView mRvProvince;
    private TextView mTvTip;

    private CityAdapter mAdapter;

    public static void actionStart(Context context, String cityData, int type) {
        Intent intent = new Intent(context, CityActivity.class);
        intent.putExtra(CITY_DATA, cityData);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_address_area, null);
        mTvTip = (TextView) view.findViewById(R.id.tv_act_address_area_tip);
        mRvProvince = (RecyclerView) view.findViewById(R.id.rv_act_address_area_province);

        instance = this;
        // initData calls setCityData on mAdapter, so the adapter has to be created here first.
        initRecyclerView();

        setCurActivity(this);
        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);

        mAdapter = new CityAdapter(this);

        mRvProvince.setLayoutManager(manager);
        mRvProvince.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("选择市");
        mTvTip.setText("选择市");

        // The city data string is passed on unparsed; the adapter decides how to read it.
        String cityData = getIntent().getStringExtra(CITY_DATA);
        int type = getIntent().getIntExtra(TYPE, 0);

        mAdapter.setCityData(cityData, type);
    }

    @Override
    public void initListener() {
        super.initListener();
    }
}
