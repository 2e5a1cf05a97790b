/*
 * Sets up the collection list with its adapter and shows a back-to-top arrow once the list has
 * scrolled past its first row. The host can call setItemCbState to switch the item check boxes and
 * the delete button on or off together. initData is not overridden here, so the fragment sends no
 * request of its own.
 */
package com.rallevel.pettybourgeois.fragment.main.my.info;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.InfoCollectionAdapter;
import com.rallevel.pettybourgeois.base.BaseFragment;

public class InfoCollectionFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView mRvInfo;
    private InfoCollectionAdapter mAdapter;
    private ImageView mIvUp;
    private Button mBtnDel;

    @Override
    public View initView() {
        //! 初始化布局
        View layoutView = View.inflate(mContext, R.layout.fragment_my_info_collection, null);
        mRvInfo = layoutView.findViewById(R.id.rv_my_info_collect);
        mIvUp = layoutView.findViewById(R.id.iv_my_info_collect_up);
        mBtnDel = layoutView.findViewById(R.id.btn_my_info_collect);


        //! 初始化列表配置
        initRecyclerView();
        // Must run after initRecyclerView, because the scroll listener casts the layout manager
        // that method installs.
        initListener();

        return layoutView;
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        //! 设置线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        //! 初始化适配器
        mAdapter = new InfoCollectionAdapter(mContext);

        mRvInfo.setLayoutManager(layoutManager);
        mRvInfo.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mRvInfo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because initRecyclerView set a LinearLayoutManager before this
                // listener was added.
                LinearLayoutManager manager = (LinearLayoutManager)mRvInfo.getLayoutManager();
                int position = manager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition gives 0 at the top and RecyclerView.NO_POSITION
                // (-1) when nothing is shown, and both hide the arrow. A first row of 3, for
                // example, shows it.
                if (position > 0){
                    mIvUp.setVisibility(View.VISIBLE);
                } else {
                    mIvUp.setVisibility(View.GONE);
                }
            }
        });
        mIvUp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_my_info_collect_up:
                // Jumps straight to the first row without animation. The next onScrolled then sees
                // position 0 and hides the arrow.
                mRvInfo.scrollToPosition(0);
                break;
        }
    }

    /**
     * 是否显示cb删除按钮
     */
    public void setItemCbState() {
        mAdapter.setShowCb();
        // isShown is true only when the button and all its ancestors are visible. Each call
        // therefore flips the button between visible and gone, in step with the adapter's
        // check-box toggle.
        mBtnDel.setVisibility(mBtnDel.isShown() ? View.GONE : View.VISIBLE);
    }
}
