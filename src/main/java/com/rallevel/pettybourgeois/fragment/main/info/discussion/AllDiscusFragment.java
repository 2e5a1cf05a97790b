/*
 * Shows the discussion list: it inflates its layout, takes the RecyclerView from it and attaches a
 * vertical LinearLayoutManager with an AllDiscusAdapter built from the fragment's context.
 * initView() runs the setup itself, so the view field must be assigned before initRecyclerView()
 * is called.
 */
package com.rallevel.pettybourgeois.fragment.main.info.discussion;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.AllDiscusAdapter;
import com.rallevel.pettybourgeois.base.BaseFragment;

public class AllDiscusFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView mRvDiscus;

    @Override
    public View initView() {
        // Inflated with no parent, so the returned view is attached by whoever calls initView().
        View view = View.inflate(mContext, R.layout.fragment_main_info_all_discus, null);
        mRvDiscus = view.findViewById(R.id.rv_main_info_discus);
        // Must follow the findViewById above, because initRecyclerView() uses mRvDiscus.
        initRecyclerView();
        initListener();
        return view;
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        AllDiscusAdapter discusAdapter = new AllDiscusAdapter(mContext);
        mRvDiscus.setLayoutManager(manager);
        mRvDiscus.setAdapter(discusAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @SuppressWarnings("all")
    @Override
    public void onClick(View v) {
        // The switch has no cases yet, so clicks routed here change nothing.
        switch (v.getId()) {
        }
    }
}
