/*
 * Binds the payment-change screen's views into a PayChangeTimesFragment and sends clicks from its
 * cancel-or-update text and its pay button to that fragment. The constructor looks up every
 * required view in the given root and assigns it to the target's fields. It keeps the two
 * clickable views so that unbind() can detach their listeners and null every field it filled.
 * unbind() may run only once per binding, since a second call finds the target cleared.
 */
package com.rallevel.pettybourgeois.fragment.main.info;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class PayChangeTimesFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which doubles as the guard against unbinding twice.
   */
  private PayChangeTimesFragment target;

  /**
   * The view bound to tvCancelOrUpdate, held only so unbind() can remove its click listener.
   */
  private View view2131231987;

  /**
   * The view bound to tvPay, held for the same reason as the field above.
   */
  private View view2131232028;

  public PayChangeTimesFragment_ViewBinding(final PayChangeTimesFragment target, View source) {
    this.target = target;

    View view;
    target.mTvAutoPrice = Utils.findRequiredViewAsType(source, R.id.tvAutoPrice, "field 'mTvAutoPrice'", TextView.class);
    target.mTvAutoTimes = Utils.findRequiredViewAsType(source, R.id.tvAutoTimes, "field 'mTvAutoTimes'", TextView.class);
    target.mLlAuto = Utils.findRequiredViewAsType(source, R.id.llAuto, "field 'mLlAuto'", LinearLayout.class);
    target.mTvPeoplePrice = Utils.findRequiredViewAsType(source, R.id.tvPeoplePrice, "field 'mTvPeoplePrice'", TextView.class);
    target.mTvPeopleTimes = Utils.findRequiredViewAsType(source, R.id.tvPeopleTimes, "field 'mTvPeopleTimes'", TextView.class);
    target.mLlPeople = Utils.findRequiredViewAsType(source, R.id.llPeople, "field 'mLlPeople'", LinearLayout.class);
    // Looked up as a plain View first because the same reference serves both the typed field and
    // the listener registration below; a missing id fails here with a message naming both uses.
    view = Utils.findRequiredView(source, R.id.tvCancelOrUpdate, "field 'mTvCancelOrUpdate' and method 'onViewClicked'");
    target.mTvCancelOrUpdate = Utils.castView(view, R.id.tvCancelOrUpdate, "field 'mTvCancelOrUpdate'", TextView.class);
    view2131231987 = view;
    // Both clickable views forward to the single onViewClicked(View), so the fragment must tell
    // them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'mTvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'mTvPay' and method 'onViewClicked'");
    target.mTvPay = Utils.castView(view, R.id.tvPay, "field 'mTvPay'", Button.class);
    view2131232028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayChangeTimesFragment target = this.target;
    // A second unbind() call lands here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAutoPrice = null;
    target.mTvAutoTimes = null;
    target.mLlAuto = null;
    target.mTvPeoplePrice = null;
    target.mTvPeopleTimes = null;
    target.mLlPeople = null;
    target.mTvCancelOrUpdate = null;
    target.mTvTotalPrice = null;
    target.mTvPay = null;

    // Dropping the listeners releases the anonymous classes, which still capture the fragment
    // through the final constructor parameter.
    view2131231987.setOnClickListener(null);
    view2131231987 = null;
    view2131232028.setOnClickListener(null);
    view2131232028 = null;
  }
}
