/*
 * Connects a DealRecordScreeningAdapter.MyHolder to its views: the constructor looks up tvContent
 * in the given view and stores it in the holder, and unbind clears that reference.
 */
package com.rallevel.pettybourgeois.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class DealRecordScreeningAdapter$MyHolder_ViewBinding implements Unbinder {
  private DealRecordScreeningAdapter.MyHolder target;

  @UiThread
  public DealRecordScreeningAdapter$MyHolder_ViewBinding(DealRecordScreeningAdapter.MyHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or of another type.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealRecordScreeningAdapter.MyHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
  }
}
