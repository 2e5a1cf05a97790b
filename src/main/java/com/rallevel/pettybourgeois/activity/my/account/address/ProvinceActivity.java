/*
 * First step of choosing a province or municipality. The list comes from a string cached in
 * preferences under province_info_list, not from the network. actionStart stores one of FROM_ADD,
 * FROM_CHANGE or FROM_COMPANY in the type extra, and initData passes that value on to the adapter
 * together with the cached string.
 */
package com.rallevel.pettybourgeois.activity.my.account.address;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.ProvinceAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.util.SPUtil;

/**
 * @description 选择省/直辖市
 */
public class ProvinceActivity extends TitleActivity {

    public static final int FROM_ADD = 1;
    public static final int FROM_CHANGE = 2;
    public static final int FROM_COMPANY = 3;
    private static final String TYPE = "type";
    /**
     * Points at the newest instance, because getContentView assigns it each time this screen's
     * view is built.
     */
    public static ProvinceActivity instance;
    private ProvinceAdapter mAdapter;
    private TextView mTvTip;
    private RecyclerView mRvProvince;

    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, ProvinceActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_address_area, null);

        mTvTip = view.findViewById(R.id.tv_act_address_area_tip);
        mRvProvince = view.findViewById(R.id.rv_act_address_area_province);

        instance = this;
        initRecyclerView();

        setCurActivity(this);

        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter = new ProvinceAdapter(this);

        mRvProvince.setLayoutManager(manager);
        mRvProvince.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("选择省/直辖市");
        mTvTip.setText("选择省/直辖市");

        // A start without the extra yields 0, which matches none of the three FROM constants.
        int type = getIntent().getIntExtra(TYPE, 0);

        // When nothing is cached the default is an empty string, and that is what the adapter
        // receives.
        String provinceInfo = (String) SPUtil.getParam(this, "province_info_list", "");
        mAdapter.setProvinceData(provinceInfo, type);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

}
