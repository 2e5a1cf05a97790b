/*
 * Supplies the fragment view by inflating R.layout.fragment_title without a parent, using
 * mContext.
 */
package com.rallevel.pettybourgeois.base;

import android.view.View;

import com.rallevel.pettybourgeois.R;

/**
 * 带有标题栏的Fragment基类
 */

public class TitleFragment extends BaseFragment {

    @Override
    public View initView() {
        return View.inflate(mContext, R.layout.fragment_title, null);
    }
}
