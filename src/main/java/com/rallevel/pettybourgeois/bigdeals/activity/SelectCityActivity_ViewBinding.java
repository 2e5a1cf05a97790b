/*
 * Puts the RecyclerView with id rvSelectCity and the TextView with id tvMidTitle into the matching
 * fields of SelectCityActivity, and sets both back to null on unbind. The one-argument constructor
 * searches the window's decor view. unbind may run only once.
 */
package com.rallevel.pettybourgeois.bigdeals.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // Uses the whole decor view, so the activity's content view must already be set at this point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, naming the field.
    target.mRvSelectCity = Utils.findRequiredViewAsType(source, R.id.rvSelectCity, "field 'mRvSelectCity'", RecyclerView.class);
    target.mTvMidTitle = Utils.findRequiredViewAsType(source, R.id.tvMidTitle, "field 'mTvMidTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityActivity target = this.target;
    // Because target is set to null on the first unbind, a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSelectCity = null;
    target.mTvMidTitle = null;
  }
}
