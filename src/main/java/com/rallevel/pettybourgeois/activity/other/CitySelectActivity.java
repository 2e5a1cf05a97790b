/*
 * Opens a screen that lists cities in a vertical RecyclerView backed by CitiesAdapter, and sets
 * the screen title when data initialisation runs.
 */
package com.rallevel.pettybourgeois.activity.other;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.CitiesAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;

public class CitySelectActivity extends TitleActivity {

    private RecyclerView mRvCity;
    private CitiesAdapter mAdapter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CitySelectActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_city_select, null);
        mRvCity = view.findViewById(R.id.rv_city);
        setCurActivity(this);
        // The list gets its layout manager and adapter while the content view is built, before
        // that view is handed back to the base class.
        initRecyclerView();

        return view;
    }

    /**
     * Uses a top-to-bottom, non-reversed layout; the rows themselves come from the adapter, which
     * receives this activity as its context.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvCity.setLayoutManager(manager);
        mAdapter = new CitiesAdapter(this);
        mRvCity.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("选择城市");
    }
}
