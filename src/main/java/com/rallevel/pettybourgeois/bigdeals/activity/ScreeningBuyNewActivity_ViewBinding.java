/*
 * Connects ScreeningBuyNewActivity to its layout: rvScreen, tvReset, tvSure and llBottomBtn are
 * looked up by id under a root view, and the reset and sure views route debounced taps to
 * onViewClicked. A lookup throws if its id is missing or the view has the wrong type. unbind
 * clears the activity's fields and detaches both listeners.
 */
package com.rallevel.pettybourgeois.bigdeals.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class ScreeningBuyNewActivity_ViewBinding implements Unbinder {
  private ScreeningBuyNewActivity target;

  private View mTvResetView;
  private View mTvSureView;

  @UiThread
  public ScreeningBuyNewActivity_ViewBinding(ScreeningBuyNewActivity target) {
    // The decor view is the window's root, so this constructor must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreeningBuyNewActivity_ViewBinding(final ScreeningBuyNewActivity target, View source) {
    this.target = target;

    target.mRvScreen = Utils.findRequiredViewAsType(source, R.id.rvScreen, "field 'mRvScreen'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvReset, "field 'mTvReset' and method 'onViewClicked'");
    target.mTvReset = Utils.castView(view, R.id.tvReset, "field 'mTvReset'", TextView.class);
    // The clickable views are kept here because unbind clears the activity's fields before it
    // removes the listeners.
    mTvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tvSure, "field 'mTvSure'", TextView.class);
    mTvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottomBtn = Utils.findRequiredViewAsType(source, R.id.llBottomBtn, "field 'mLlBottomBtn'", LinearLayout.class
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreeningBuyNewActivity target = this.target;
    // Once target is nulled, any later unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvScreen = null;
    target.mTvReset = null;
    target.mTvSure = null;
    target.mLlBottomBtn = null;

    mTvResetView.setOnClickListener(null);
    mTvResetView = null;
    mTvSureView.setOnClickListener(null);
    mTvSureView = null;
  }
}
