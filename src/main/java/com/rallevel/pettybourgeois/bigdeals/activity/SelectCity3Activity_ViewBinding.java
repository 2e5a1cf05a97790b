/*
 * Puts the RecyclerView with id rvSelectCity and the TextView with id tvMidTitle into the matching
 * fields of SelectCity3Activity, and sets both back to null on unbind. The one-argument
 * constructor looks the views up in the window's decor view. unbind may run only once.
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

public class SelectCity3Activity_ViewBinding implements Unbinder {
  private SelectCity3Activity target;

  @UiThread
  public SelectCity3Activity_ViewBinding(SelectCity3Activity target) {
    // The lookup covers the whole decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCity3Activity_ViewBinding(SelectCity3Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is absent or the
    // view has another type, so a layout change here fails at bind time rather than later.
    target.mRvSelectCity = Utils.findRequiredViewAsType(source, R.id.rvSelectCity, "field 'mRvSelectCity'", RecyclerView.class);
    target.mTvMidTitle = Utils.findRequiredViewAsType(source, R.id.tvMidTitle, "field 'mTvMidTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCity3Activity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSelectCity = null;
    target.mTvMidTitle = null;
  }
}
