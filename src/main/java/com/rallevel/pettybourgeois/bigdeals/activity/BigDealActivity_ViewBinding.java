/*
 * Links BigDealActivity's tab strip and pager fields to their views by id, and sets them to null
 * again when unbound.
 */
package com.rallevel.pettybourgeois.bigdeals.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rallevel.pettybourgeois.R;

public class BigDealActivity_ViewBinding implements Unbinder {
  private BigDealActivity target;

  @UiThread
  public BigDealActivity_ViewBinding(BigDealActivity target) {
    // Searches from the window's decor view, so both ids must exist in the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigDealActivity_ViewBinding(BigDealActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.mStlTradingType = Utils.findRequiredViewAsType(source, R.id.stlTradingType, "field 'mStlTradingType'", SlidingTabLayout.class);
    target.mVpTradingList = Utils.findRequiredViewAsType(source, R.id.vpTradingList, "field 'mVpTradingList'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigDealActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStlTradingType = null;
    target.mVpTradingList = null;
  }
}
