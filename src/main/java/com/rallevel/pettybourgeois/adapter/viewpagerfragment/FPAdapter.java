/*
 * Serves a fixed list of fragments to a ViewPager by position, and the page count comes from the
 * size of that list.
 */
package com.rallevel.pettybourgeois.adapter.viewpagerfragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FPAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private List<Fragment> mFragments;


    public FPAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        mContext = context;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {

        // With a null or empty list getCount returns 0, so the pager normally never asks for an
        // item here.
        if (mFragments == null || mFragments.size() == 0) {
            return null;
        }

        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
