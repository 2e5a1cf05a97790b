/*
 * Shows the data-parsing article list by inflating the shared article layout and attaching a
 * vertical LinearLayoutManager and an InfoInfoAdapter to its RecyclerView. Only the list is wired,
 * since no listeners are set up.
 */
package com.rallevel.pettybourgeois.fragment.main.info.info;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.InfoInfoAdapter;
import com.rallevel.pettybourgeois.base.BaseFragment;

public class DataParsingFragment extends BaseFragment {
    private RecyclerView mRvInfo;

    @Override
    public View initView() {
        // The layout also holds iv_main_info_info_up, but this class never looks it up, so it
        // keeps the visibility the layout gives it.
        View view = View.inflate(mContext, R.layout.fragment_main_info_article, null);
        mRvInfo = view.findViewById(R.id.rv_main_info_info);
        // Relies on mRvInfo being assigned on the line above.
        initRecyclerView();
        return view;
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        InfoInfoAdapter infoAdapter = new InfoInfoAdapter(mContext);
        mRvInfo.setLayoutManager(manager);
        mRvInfo.setAdapter(infoAdapter);
    }
}
