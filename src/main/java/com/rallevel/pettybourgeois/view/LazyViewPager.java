/*
 * A ViewPager with only the XML-inflation constructor, plus a nested page-change listener
 * interface that nothing in this class calls.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager，带自己的翻页监听接口
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
