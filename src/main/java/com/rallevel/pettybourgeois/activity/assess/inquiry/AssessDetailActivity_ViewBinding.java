/*
 * Connects the fields of `AssessDetailActivity` to views found by id, and routes taps on the
 * refund and buy-report views to `onViewClicked`. Each lookup goes through ButterKnife's
 * required-view helpers, which throw if an id is missing or the view has the wrong type. `unbind`
 * undoes both the field assignments and the click listeners, so it must run only once, after
 * construction.
 */
package com.rallevel.pettybourgeois.activity.assess.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class AssessDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that `unbind` can clear the activity's fields; setting it to null marks the bindings
   * as already cleared.
   */
  private AssessDetailActivity target;

  /**
   * `view7f0901d8` and `view7f09054c` keep the two clickable views, so `unbind` can detach their
   * listeners after the activity's fields are nulled.
   */
  private View view7f0901d8;

  private View view7f09054c;

  @UiThread
  public AssessDetailActivity_ViewBinding(AssessDetailActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessDetailActivity_ViewBinding(final AssessDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'mTvCity'", TextView.class);
    target.mTvDoorNum = Utils.findRequiredViewAsType(source, R.id.tvDoorNum, "field 'mTvDoorNum'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'mTvNumber'", TextView.class);
    target.mTvTotalArea = Utils.findRequiredViewAsType(source, R.id.tvTotalArea, "field 'mTvTotalArea'", TextView.class);
    // The view with id `tvHouseUse` goes into `mTvAddress`; `setDetailData` writes the house-use
    // line into it.
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvHouseUse, "field 'mTvAddress'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'mTvTotalPrice'", TextView.class);
    target.mTvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'mTvUnitPrice'", TextView.class);
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'mTvRemind'", TextView.class);
    // The refund view is looked up untyped first, because it is needed both as a `TextView` field
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onViewClicked'");
    target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    view7f09054c = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before it forwards the view to
    // `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mLlAssessResult = Utils.findRequiredViewAsType(source, R.id.llAssessResult, "field 'mLlAssessResult'", LinearLayout.class);
    target.tvOnLineFullName = Utils.findRequiredViewAsType(source, R.id.tvvOnLineFullName, "field 'tvOnLineFullName'", TextView.class);
    target.tvOnLineProperty = Utils.findRequiredViewAsType(source, R.id.tvOnLineProperty, "field 'tvOnLineProperty'", TextView.class);
    target.llOnLineView = Utils.findRequiredViewAsType(source, R.id.llOnLineView, "field 'llOnLineView'", LinearLayout.class);
    target.vsOffLine = Utils.findRequiredViewAsType(source, R.id.vsOffLine, "field 'vsOffLine'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.tvBuyReport, "field 'tvBuyReport' and method 'onViewClicked'");
    target.tvBuyReport = Utils.castView(view, R.id.tvBuyReport, "field 'tvBuyReport'", TextView.class);
    view7f0901d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessDetailActivity target = this.target;
    // A second call fails, because the first call set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCity = null;
    target.mTvDoorNum = null;
    target.mTvNumber = null;
    target.mTvTotalArea = null;
    target.mTvAddress = null;
    target.mTvTotalPrice = null;
    target.mTvUnitPrice = null;
    target.mTvRemind = null;
    target.tvRefund = null;
    target.mTvTitle = null;
    target.mLlAssessResult = null;
    target.tvOnLineFullName = null;
    target.tvOnLineProperty = null;
    target.llOnLineView = null;
    target.vsOffLine = null;
    target.tvBuyReport = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    view7f09054c.setOnClickListener(null);
    view7f09054c = null;
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
  }
}
