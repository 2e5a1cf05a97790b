/*
 * Builds a two-tab pager screen. initView inflates the layout, finds the tab strip and the pager,
 * then calls initData, which fills the page list and wires the tabs to the pager. Titles in
 * mTitles pair by position with pages in mFragments, so both must keep the same order and length.
 */
package com.rallevel.pettybourgeois.fragment.main.info;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.viewpagerfragment.FPAdapter;
import com.rallevel.pettybourgeois.base.BaseFragment;
import com.rallevel.pettybourgeois.fragment.main.info.discussion.AllDiscusFragment;
import com.rallevel.pettybourgeois.fragment.main.info.info.HotPolicyFragment;

import java.util.ArrayList;

public class DiscussionAreaFragment extends BaseFragment {
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mVpInfo;

    /**
     * Index i of this array labels page i of mFragments.
     */
    private String[] mTitles = {"全部讨论", "热门话题"};

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_main_info_discussion, null);

        mSlidingTabLayout = view.findViewById(R.id.stl_main_info_discus);
        mVpInfo = view.findViewById(R.id.vp_main_info_discus);

        // initData runs only after both views are found, because initSltPager dereferences them.
        initData();

        return view;
    }

    @Override
    public void initData() {
        super.initData();

        initSltPager();
    }

    private void initSltPager() {
        AllDiscusFragment allDiscusFragment = new AllDiscusFragment();
        HotPolicyFragment hotPolicyFragment = new HotPolicyFragment();

        // Clearing first keeps the list at exactly two fresh pages if initData runs again, instead
        // of growing it with stale fragments.
        mFragments.clear();
        mFragments.add(allDiscusFragment);
        mFragments.add(hotPolicyFragment);

        // Using the child fragment manager ties the pages' lifecycle to this fragment rather than
        // to the activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        FPAdapter adapter = new FPAdapter(fragmentManager, mContext, mFragments);
        mVpInfo.setAdapter(adapter);
        mSlidingTabLayout.setViewPager(mVpInfo, mTitles);
    }
}
