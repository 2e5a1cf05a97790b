/*
 * Screen titled for the user's information items, built on TitleActivity's content and initData
 * hooks. initSltPager places an information-collection fragment and a reply-comment fragment in a
 * ViewPager through FPAdapter and links the sliding tab strip to it with the two titles in
 * mTitles, so tab i labels fragment i. initListener and onClick only defer to the base class.
 */
package com.rallevel.pettybourgeois.activity.my;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.viewpagerfragment.FPAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.fragment.main.my.info.InfoCollectionFragment;
import com.rallevel.pettybourgeois.fragment.main.my.info.ReplyCommentFragment;

import java.util.ArrayList;

public class MyInfoActivity extends TitleActivity {
    /**
     * The order must match the order in which initSltPager adds the fragments, since tab titles
     * and pages are paired by index.
     */
    private String[] mTitles = {"资讯收藏", "回复评论"};

    private SlidingTabLayout mStlInfo;
    private ViewPager mVpInfo;
    private InfoCollectionFragment mCollectionFragment;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_my_info, null);
        setCurActivity(this);
        return view;
    }


    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("我的资讯");
    }

    private void initSltPager() {
        mCollectionFragment = new InfoCollectionFragment();
        ReplyCommentFragment replyCommentFragment = new ReplyCommentFragment();
        // Clearing first means a repeated call still yields exactly two pages rather than four.
        mFragments.clear();
        mFragments.add(mCollectionFragment);
        mFragments.add(replyCommentFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FPAdapter fpAdapter = new FPAdapter(fragmentManager, this, mFragments);
        mVpInfo.setAdapter(fpAdapter);
        // mStlInfo and mVpInfo must already refer to views when this runs.
        mStlInfo.setViewPager(mVpInfo, mTitles);

    }

    @Override
    public void initListener() {
        super.initListener();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // With only a default branch, every click ends after the base class handling.
        switch (v.getId()) {

            default:
                break;
        }

    }


}
