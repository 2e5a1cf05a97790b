/*
 * Binds a SellFragment to its inflated layout. The constructor finds seven views by id, casts them
 * and stores them in the fragment's package-private fields. Clicks on the city, deal type and
 * screening labels go to onViewClicked, which branches on the view id. ButterKnife.bind in
 * onCreateView returns this binding as the Unbinder, and onDestroyView calls unbind. After that
 * the fields are null, which the fragment's late network callbacks check for.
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

public class SellFragment_ViewBinding implements Unbinder {
  private SellFragment target;

  private View mCityToChooseView;
  private View mDealsTypeView;
  private View mScreeningView;

  public SellFragment_ViewBinding(final SellFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a view that is missing or of the
    // wrong type is reported by name instead of the lookup returning null.
    view = Utils.findRequiredView(source, R.id.tvCityToChoose, "field 'mTvCityToChoose' and method 'onViewClicked'");
    target.mTvCityToChoose = Utils.castView(view, R.id.tvCityToChoose, "field 'mTvCityToChoose'", TextView.class);
    mCityToChooseView = view;
    // Debounced so that a quick double tap launches the chosen screen only once.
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
    SellFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCityToChoose = null;
    target.mTvDealsType = null;
    target.mTvScreening = null;
    target.mRlSell = null;
    target.mSrlSell = null;
    target.mTvNoDataRemind = null;
    target.mRlNoDataRemind = null;

    // Each listener captures the fragment, so it is detached to let the fragment be released once
    // its view is destroyed.
    mCityToChooseView.setOnClickListener(null);
    mCityToChooseView = null;
    mDealsTypeView.setOnClickListener(null);
    mDealsTypeView = null;
    mScreeningView.setOnClickListener(null);
    mScreeningView = null;
  }
}
