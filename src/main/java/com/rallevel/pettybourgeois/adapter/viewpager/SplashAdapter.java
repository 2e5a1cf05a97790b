/*
 * Pages a fixed list of ready-made views: instantiateItem adds the view for a position to the
 * pager and returns it as the page key, and destroyItem removes it. The same view objects are
 * therefore reused rather than rebuilt.
 */
package com.rallevel.pettybourgeois.adapter.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages over views made by the caller (the intro images of the first launch).
 */
public class SplashAdapter extends PagerAdapter {
    private List<View> mViews;

    public SplashAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so a view must have been removed by destroyItem before
        // its position is added again; ViewPager does this for pages it drops.
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
