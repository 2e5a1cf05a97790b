/*
 * Lists articles in a vertical RecyclerView fed by an InfoInfoAdapter and shows a back-to-top
 * button once the list is scrolled. initView() assigns both views, then builds the list, then
 * wires listeners; the scroll listener reads the layout manager that initRecyclerView() installs.
 * The button's click is handled by onClick(), which returns the list to its first item.
 */
package com.rallevel.pettybourgeois.fragment.main.info.info;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.InfoInfoAdapter;
import com.rallevel.pettybourgeois.base.BaseFragment;

public class AllArticleFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView mRvInfo;
    private ImageView mIvUp;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_main_info_article, null);
        mRvInfo = view.findViewById(R.id.rv_main_info_info);
        mIvUp = view.findViewById(R.id.iv_main_info_info_up);
        // initRecyclerView() must run before initListener(), because the scroll listener casts the
        // layout manager installed there.
        initRecyclerView();
        initListener();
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

    @Override
    public void initListener() {
        super.initListener();
        mRvInfo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds only while the manager set in initRecyclerView() is a
                // LinearLayoutManager.
                int firstPosition = ((LinearLayoutManager) mRvInfo.getLayoutManager()).findFirstVisibleItemPosition();
                // With item 3 at the top the button shows, and with item 0 it hides; an empty list
                // reports -1 and also hides it.
                if (firstPosition > 0) {
                    mIvUp.setVisibility(View.VISIBLE);
                } else {
                    mIvUp.setVisibility(View.GONE);
                }
            }
        });
        mIvUp.setOnClickListener(this);
    }

    @SuppressWarnings("all")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_main_info_info_up:
                // Jumps without animation; the scroll callback that follows sees position 0 and
                // hides the button again.
                mRvInfo.scrollToPosition(0);
                break;
        }
    }
}
