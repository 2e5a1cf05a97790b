/*
 * Binds an AcquisitionFragment to its inflated layout. The constructor looks up seven views by id,
 * casts each one to its declared type and stores it on the target. Clicks on the three filter
 * labels all go to the target's single onViewClicked method. The constructor has to run before the
 * fragment uses these fields, and unbind has to run exactly once, when the views are torn down.
 */
package com.rallevel.pettybourgeois.bigdeals.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallevel.pettybourgeois.R;

public class AcquisitionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as already released, so a second unbind
   * call throws.
   */
  private AcquisitionFragment target;

  /**
   * These three views are kept only so that unbind can detach their click listeners after the
   * target's fields have been nulled.
   */
  private View mCityToChooseView;
  private View mDealsTypeView;
  private View mScreeningView;

  public AcquisitionFragment_ViewBinding(final AcquisitionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvCityToChoose, "field 'mTvCityToChoose' and method 'onViewClicked'");
    target.mTvCityToChoose = Utils.castView(view, R.id.tvCityToChoose, "field 'mTvCityToChoose'", TextView.class);
    mCityToChooseView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap opens the next screen only once. All three labels share one
    // handler, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDealsType, "field 'mTvDealsType' and method 'onViewClicked'");
    target.mTvDealsType = Utils.castView(view, R.id.tvDealsType, "field 'mTvDealsType'", TextView.class);
    mDealsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvScreening, "field 'mTvScreening' and method 'onViewClicked'");
    target.mTvScreening = Utils.castView(view, R.id.tvScreening, "field 'mTvScreening'", TextView.class);
    mScreeningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlSell = Utils.findRequiredViewAsType(source, R.id.rlSell, "field 'mRlSell'", RecyclerView.class);
    target.mSrlSell = Utils.findRequiredViewAsType(source, R.id.srlSell, "field 'mSrlSell'", SmartRefreshLayout.class);
    target.mTvNoDataRemind = Utils.findRequiredViewAsType(source, R.id.tvNoDataRemind, "field 'mTvNoDataRemind'", TextView.class);
    target.mRlNoDataRemind = Utils.findRequiredViewAsType(source, R.id.rlNoDataRemind, "field 'mRlNoDataRemind'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AcquisitionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCityToChoose = null;
    target.mTvDealsType = null;
    target.mTvScreening = null;
    target.mRlSell = null;
    target.mSrlSell = null;
    target.mTvNoDataRemind = null;
    target.mRlNoDataRemind = null;

    // The listeners are removed because each anonymous listener holds the target, and leaving them
    // attached would keep the fragment reachable from its views.
    mCityToChooseView.setOnClickListener(null);
    mCityToChooseView = null;
    mDealsTypeView.setOnClickListener(null);
    mDealsTypeView = null;
    mScreeningView.setOnClickListener(null);
    mScreeningView = null;
  }
}
