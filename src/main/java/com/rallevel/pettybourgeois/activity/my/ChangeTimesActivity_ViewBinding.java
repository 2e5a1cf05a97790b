/*
 * Finds the counter's frame layout under the given root and stores it in mFlCount. unbind clears
 * that field and the target. A second call throws an IllegalStateException.
 */
package com.rallevel.pettybourgeois.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class ChangeTimesActivity_ViewBinding implements Unbinder {
  private ChangeTimesActivity target;

  @UiThread
  public ChangeTimesActivity_ViewBinding(ChangeTimesActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeTimesActivity_ViewBinding(ChangeTimesActivity target, View source) {
    this.target = target;

    target.mFlCount = Utils.findRequiredViewAsType(source, R.id.flCount, "field 'mFlCount'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeTimesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlCount = null;
  }
}
