/*
 * Links DealsTypeActivity's RecyclerView field to the rvDealsType view, and sets it to null again
 * on unbind.
 */
package com.rallevel.pettybourgeois.bigdeals.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class DealsTypeActivity_ViewBinding implements Unbinder {
  private DealsTypeActivity target;

  @UiThread
  public DealsTypeActivity_ViewBinding(DealsTypeActivity target) {
    // The lookup starts from the window's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealsTypeActivity_ViewBinding(DealsTypeActivity target, View source) {
    this.target = target;

    target.mRvDealsType = Utils.findRequiredViewAsType(source, R.id.rvDealsType, "field 'mRvDealsType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealsTypeActivity target = this.target;
    // Unbinding a second time throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDealsType = null;
  }
}
