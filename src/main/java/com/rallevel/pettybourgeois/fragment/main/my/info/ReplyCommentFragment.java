/*
 * Sets up the reply-comment list with a vertical layout manager and its adapter. initListener adds
 * nothing beyond the base class call, and the fragment sends no request of its own.
 */
package com.rallevel.pettybourgeois.fragment.main.my.info;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.ReplyCommentAdapter;
import com.rallevel.pettybourgeois.base.BaseFragment;

public class ReplyCommentFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView mRvInfo;
    private ReplyCommentAdapter mAdapter;

    @Override
    public View initView() {
        //! 初始化布局
        View layoutView = View.inflate(mContext, R.layout.fragment_my_info_reply, null);
        mRvInfo = layoutView.findViewById(R.id.rv_my_info_reply);
        //! 初始化列表配置
        initRecyclerView();
        // Runs after initRecyclerView, so anything added to initListener can rely on the adapter
        // being set.
        initListener();

        return layoutView;
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        //! 设置线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        //! 初始化适配器
        mAdapter = new ReplyCommentAdapter(mContext);

        mRvInfo.setLayoutManager(layoutManager);
        mRvInfo.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void onClick(View v) {
        // A click on a view with the id iv_my_info_collect_up returns the list to its first row.
        // Any other id is ignored.
        switch (v.getId()) {
            case R.id.iv_my_info_collect_up:
                mRvInfo.scrollToPosition(0);
                break;
        }
    }

}
