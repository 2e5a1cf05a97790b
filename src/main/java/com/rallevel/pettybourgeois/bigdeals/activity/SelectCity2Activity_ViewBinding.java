/*
 * Binds the city list and the middle title of SelectCity2Activity by id, throwing when either view
 * is missing, and clears both fields in unbind, which may run only once.
 */
package com.rallevel.pettybourgeois.bigdeals.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class SelectCity2Activity_ViewBinding implements Unbinder {
  private SelectCity2Activity target;

  public SelectCity2Activity_ViewBinding(SelectCity2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCity2Activity_ViewBinding(SelectCity2Activity target, View source) {
    this.target = target;

    target.mRvSelectCity = Utils.findRequiredViewAsType(source, R.id.rvSelectCity, "field 'mRvSelectCity'", RecyclerView.class);
    target.mTvMidTitle = Utils.findRequiredViewAsType(source, R.id.tvMidTitle, "field 'mTvMidTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCity2Activity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSelectCity = null;
    target.mTvMidTitle = null;
  }
}
