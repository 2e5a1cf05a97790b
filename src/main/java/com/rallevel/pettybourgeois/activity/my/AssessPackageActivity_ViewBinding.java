/*
 * Connects the purchase screen's views to its fields and routes pay-button taps to onViewClicked.
 * The constructor looks each view up under the given root; unbind clears the fields and the click
 * listener. The target field is cleared too, so a second unbind throws.
 */
package com.rallevel.pettybourgeois.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class AssessPackageActivity_ViewBinding implements Unbinder {
  private AssessPackageActivity target;

  private View btnPayNowView;

  @UiThread
  public AssessPackageActivity_ViewBinding(AssessPackageActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessPackageActivity_ViewBinding(final AssessPackageActivity target, View source) {
    this.target = target;

    View view;
    target.tvChargeNumber = Utils.findRequiredViewAsType(source, R.id.tv_charge_number, "field 'tvChargeNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_now, "field 'btnPayNow' and method 'onViewClicked'");
    target.btnPayNow = Utils.castView(view, R.id.btn_pay_now, "field 'btnPayNow'", Button.class);
    btnPayNowView = view;
    // Taps go through a debouncing listener, so quick repeats do not each call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rcPackage = Utils.findRequiredViewAsType(source, R.id.rc_package, "field 'rcPackage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessPackageActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChargeNumber = null;
    target.btnPayNow = null;
    target.rcPackage = null;

    btnPayNowView.setOnClickListener(null);
    btnPayNowView = null;
  }
}
