/*
 * Builds a five-tab article pager. initView inflates the layout, finds the tab strip and the
 * pager, then calls initData, which recreates the page fragments. It attaches them through an
 * FPAdapter on the child fragment manager and binds the tab strip to the pager with the titles in
 * mTitles. Titles and pages are matched by index, so adding, removing or reordering one needs the
 * same change in the other.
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
import com.rallevel.pettybourgeois.fragment.main.info.info.AllArticleFragment;
import com.rallevel.pettybourgeois.fragment.main.info.info.DataParsingFragment;
import com.rallevel.pettybourgeois.fragment.main.info.info.HotPolicyFragment;
import com.rallevel.pettybourgeois.fragment.main.info.info.IndustryVoiceFragment;
import com.rallevel.pettybourgeois.fragment.main.info.info.MarketResearchFragment;

import java.util.ArrayList;

public class InfoInfoFragment extends BaseFragment {
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mVpInfo;

    /**
     * There are five titles for five pages; a length mismatch with mFragments would leave the tabs
     * and pages out of step.
     */
    private String[] mTitles = {"全部文章", "热点政策", "市场研究", "数据解析", "行业声音"};

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_main_info_info, null);

        mSlidingTabLayout = view.findViewById(R.id.stl_main_info_info);
        mVpInfo = view.findViewById(R.id.vp_main_info_info);

        // This call comes after the lookups because initSltPager uses both views. Running it here
        // means the pager is ready before the view is returned.
        initData();

        return view;
    }

    @Override
    public void initData() {
        super.initData();

        initSltPager();
    }

    private void initSltPager() {
        AllArticleFragment allArticleFragment = new AllArticleFragment();
        HotPolicyFragment hotPolicyFragment = new HotPolicyFragment();
        MarketResearchFragment marketResearchFragment = new MarketResearchFragment();
        DataParsingFragment dataParsingFragment = new DataParsingFragment();
        IndustryVoiceFragment industryVoiceFragment = new IndustryVoiceFragment();

        // Clearing first keeps the list at exactly five new pages on any repeated call.
        mFragments.clear();
        mFragments.add(allArticleFragment);
        mFragments.add(hotPolicyFragment);
        mFragments.add(marketResearchFragment);
        mFragments.add(dataParsingFragment);
        mFragments.add(industryVoiceFragment);

        // The pages are owned by the child fragment manager, so they follow this fragment's
        // lifecycle.
        FragmentManager fragmentManager = getChildFragmentManager();
        FPAdapter adapter = new FPAdapter(fragmentManager, mContext, mFragments);
        mVpInfo.setAdapter(adapter);
        mSlidingTabLayout.setViewPager(mVpInfo, mTitles);
    }
}
