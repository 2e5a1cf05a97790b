/*
 * Links ScreeningSellActivity's view fields and click handlers to the views in its layout and
 * removes those links again in unbind. The constructor looks up each view by id under source,
 * assigns it to the matching field of the target, and puts click listeners on three views. Reset
 * and confirm both call onViewClicked(View), and the date view calls the no-argument
 * onViewClicked(). unbind clears the fields and listeners and may run only once.
 */
package com.rallevel.pettybourgeois.bigdeals.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class ScreeningSellActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is what makes a second unbind fail.
   */
  private ScreeningSellActivity target;

  /**
   * Kept only so that unbind can detach the click listeners it set.
   */
  private View resetClickView;
  private View sureClickView;
  private View useDateClickView;

  public ScreeningSellActivity_ViewBinding(ScreeningSellActivity target) {
    // Without an explicit source, lookup covers the whole window, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public ScreeningSellActivity_ViewBinding(final ScreeningSellActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTvPropertyType = Utils.findRequiredViewAsType(source, R.id.tvPropertyType, "field 'mTvPropertyType'", TextView.class);
    target.mRlPropertyType = Utils.findRequiredViewAsType(source, R.id.rlPropertyType, "field 'mRlPropertyType'", RecyclerView.class);
    target.mTvTransactionPrice = Utils.findRequiredViewAsType(source, R.id.tvTransactionPrice, "field 'mTvTransactionPrice'", TextView.class);
    target.mRlTransactionPrice = Utils.findRequiredViewAsType(source, R.id.rlTransactionPrice, "field 'mRlTransactionPrice'", RecyclerView.class);
    target.mTvHouseUse = Utils.findRequiredViewAsType(source, R.id.tvHouseUse, "field 'mTvHouseUse'", TextView.class);
    target.mRlHouseUse = Utils.findRequiredViewAsType(source, R.id.rlHouseUse, "field 'mRlHouseUse'", RecyclerView.class);
    target.mLlScreening = Utils.findRequiredViewAsType(source, R.id.llScreening, "field 'mLlScreening'", LinearLayout.class);
    View view;
    // The reset view is both a field and a click target, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.tvReset, "field 'mTvReset' and method 'onViewClicked'");
    target.mTvReset = Utils.castView(view, R.id.tvReset, "field 'mTvReset'", TextView.class);
    resetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity can branch on its id between reset and
        // confirm.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tvSure, "field 'mTvSure'", TextView.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottomBtn = Utils.findRequiredViewAsType(source, R.id.llBottomBtn, "field 'mLlBottomBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvUseDate, "field 'mTvUseDate' and method 'onViewClicked'");
    target.mTvUseDate = Utils.castView(view, R.id.tvUseDate, "field 'mTvUseDate'", TextView.class);
    useDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The date view uses the no-argument overload, which opens the date picker instead of
        // resetting or confirming.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScreeningSellActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPropertyType = null;
    target.mRlPropertyType = null;
    target.mTvTransactionPrice = null;
    target.mRlTransactionPrice = null;
    target.mTvHouseUse = null;
    target.mRlHouseUse = null;
    target.mLlScreening = null;
    target.mTvReset = null;
    target.mTvSure = null;
    target.mLlBottomBtn = null;
    target.mTvUseDate = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    resetClickView.setOnClickListener(null);
    resetClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
    useDateClickView.setOnClickListener(null);
    useDateClickView = null;
  }
}
