/*
 * Connects ScreeningBuyActivity to its layout: each view field is looked up by id under a root
 * view and cast, and taps on tvReset and tvSure are routed to the activity's onViewClicked. The
 * constructor fills the fields and attaches listeners, and unbind nulls them again and detaches
 * the listeners. The lookups throw if an id is missing or the view has the wrong type, and the
 * quoted description names the field in that error. The two clickable views are kept in fields so
 * that unbind can still reach them after the target's references are cleared.
 */
package com.rallevel.pettybourgeois.bigdeals.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class ScreeningBuyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which also marks that the bindings are cleared.
   */
  private ScreeningBuyActivity target;

  private View mTvResetView;
  private View mTvSureView;

  @UiThread
  public ScreeningBuyActivity_ViewBinding(ScreeningBuyActivity target) {
    // Uses the window's decor view as the root, so every id inflated by setContentView can be
    // found; this only works if setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreeningBuyActivity_ViewBinding(final ScreeningBuyActivity target, View source) {
    this.target = target;

    target.mTvPropertyType = Utils.findRequiredViewAsType(source, R.id.tvPropertyType, "field 'mTvPropertyType'", TextView.class
    );
    target.mRlPropertyType = Utils.findRequiredViewAsType(source, R.id.rlPropertyType, "field 'mRlPropertyType'", RecyclerView.class
    );
    target.mTvTransactionPrice = Utils.findRequiredViewAsType(source, R.id.tvTransactionPrice, "field 'mTvTransactionPrice'", TextView.class
    );
    target.mRlTransactionPrice = Utils.findRequiredViewAsType(source, R.id.rlTransactionPrice, "field 'mRlTransactionPrice'", RecyclerView.class
    );
    target.mTvHouseUse = Utils.findRequiredViewAsType(source, R.id.tvHouseUse, "field 'mTvHouseUse'", TextView.class)
    ;
    target.mRlHouseUse = Utils.findRequiredViewAsType(source, R.id.rlHouseUse, "field 'mRlHouseUse'", RecyclerView.class
    );
    target.mRvAssets = Utils.findRequiredViewAsType(source, R.id.rvAssets, "field 'mRvAssets'", RecyclerView.class);
    target.mRvUseYears = Utils.findRequiredViewAsType(source, R.id.rvUseYears, "field 'mRvUseYears'", RecyclerView.class);
    target.mRvEnterpriseNature = Utils.findRequiredViewAsType(source, R.id.rvEnterpriseNature, "field 'mRvEnterpriseNature'", RecyclerView.class
    );
    target.mLlScreening = Utils.findRequiredViewAsType(source, R.id.llScreening, "field 'mLlScreening'", LinearLayout.class);
    // One local is reused for both clickable views: findRequiredView followed by castView gives
    // the same object to the activity field, to the field kept here, and to the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tvReset, "field 'mTvReset' and method 'onViewClicked'");
    target.mTvReset = Utils.castView(view, R.id.tvReset, "field 'mTvReset'", TextView.class);
    mTvResetView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tvSure, "field 'mTvSure'", TextView.class);
    mTvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottomBtn = Utils.findRequiredViewAsType(source, R.id.llBottomBtn, "field 'mLlBottomBtn'", LinearLayout.class
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreeningBuyActivity target = this.target;
    // A second unbind throws instead of failing quietly; target is cleared right after the check,
    // so only the first call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPropertyType = null;
    target.mRlPropertyType = null;
    target.mTvTransactionPrice = null;
    target.mRlTransactionPrice = null;
    target.mTvHouseUse = null;
    target.mRlHouseUse = null;
    target.mRvAssets = null;
    target.mRvUseYears = null;
    target.mRvEnterpriseNature = null;
    target.mLlScreening = null;
    target.mTvReset = null;
    target.mTvSure = null;
    target.mLlBottomBtn = null;

    // Removing the listeners means the views no longer hold the anonymous classes that refer to
    // the activity.
    mTvResetView.setOnClickListener(null);
    mTvResetView = null;
    mTvSureView.setOnClickListener(null);
    mTvSureView = null;
  }
}
