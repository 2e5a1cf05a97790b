/*
 * Connects ChangeTimesOrderActivity's four view fields to the views carrying the matching ids, and
 * clears them again on unbind. Construction fills every field at once; unbind nulls them and can
 * succeed only once per binding.
 */
package com.rallevel.pettybourgeois.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallevel.pettybourgeois.R;

public class ChangeTimesOrderActivity_ViewBinding implements Unbinder {
    private ChangeTimesOrderActivity target;

    @UiThread
    public ChangeTimesOrderActivity_ViewBinding(ChangeTimesOrderActivity target) {
        // The window's decor view is used as the root, so the whole activity layout is searched
        // for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeTimesOrderActivity_ViewBinding(ChangeTimesOrderActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing view or one of the wrong type raises an exception
        // naming the field given in the quoted description.
        target.mRvChangeTime = Utils.findRequiredViewAsType(source, R.id.rvChangeTime, "field 'mRvChangeTime'", RecyclerView.class);
        target.mSrlChangeTime = Utils.findRequiredViewAsType(source, R.id.srlChangeTime, "field 'mSrlChangeTime'", SmartRefreshLayout.class);
        target.mTvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'mTvNone'", TextView.class);
        target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'mLlNoData'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChangeTimesOrderActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvChangeTime = null;
        target.mSrlChangeTime = null;
        target.mTvNone = null;
        target.mLlNoData = null;
    }
}
