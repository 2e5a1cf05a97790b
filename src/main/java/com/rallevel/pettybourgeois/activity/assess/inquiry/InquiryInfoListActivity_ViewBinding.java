/*
 * Binds `rcSingleChoose` in `InquiryInfoListActivity` to the view found by its id, failing if the
 * view is missing or is not a `RecyclerView`. `unbind` clears the field and throws if it is called
 * a second time.
 */
package com.rallevel.pettybourgeois.activity.assess.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class InquiryInfoListActivity_ViewBinding implements Unbinder {
  private InquiryInfoListActivity target;

  @UiThread
  public InquiryInfoListActivity_ViewBinding(InquiryInfoListActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryInfoListActivity_ViewBinding(InquiryInfoListActivity target, View source) {
    this.target = target;

    target.rcSingleChoose = Utils.findRequiredViewAsType(source, R.id.rc_single_choose, "field 'rcSingleChoose'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryInfoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcSingleChoose = null;
  }
}
