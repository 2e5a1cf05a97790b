/*
 * Wires the buy city screen to SelectCityBuyActivity. It finds the search box, city list, letter
 * index, search row, reset and confirm buttons, and bottom bar, and assigns each to its field.
 * Clicks on reset and confirm go to onViewClicked through DebouncingOnClickListener. The two
 * button views are kept so unbind can remove their listeners after setting every bound field to
 * null. unbind may run only once.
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
import com.rallevel.pettybourgeois.view.BigDealsIndexView;
import com.rallevel.pettybourgeois.view.ClearEditText;

public class SelectCityBuyActivity_ViewBinding implements Unbinder {
  private SelectCityBuyActivity target;

  /**
   * These references are kept apart from the target's fields so unbind can still reach the views
   * to detach their listeners.
   */
  private View tvResetView;
  private View tvSureView;

  @UiThread
  public SelectCityBuyActivity_ViewBinding(SelectCityBuyActivity target) {
    // The decor view is searched, so setContentView must come before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityBuyActivity_ViewBinding(final SelectCityBuyActivity target, View source) {
    this.target = target;

    target.mCetSearch = Utils.findRequiredViewAsType(source, R.id.cetSearch, "field 'mCetSearch'", ClearEditText.class);
    target.mRvCityList = Utils.findRequiredViewAsType(source, R.id.rvCityList, "field 'mRvCityList'", RecyclerView.class);
    target.mQivView = Utils.findRequiredViewAsType(source, R.id.qivView, "field 'mQivView'", BigDealsIndexView.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'mLlSearch'", LinearLayout.class);
    View view;
    // A single lookup both fills the field through castView and receives the click listener. The
    // message names the field and the method in case the id is missing.
    view = Utils.findRequiredView(source, R.id.tvReset, "field 'mTvReset' and method 'onViewClicked'");
    target.mTvReset = Utils.castView(view, R.id.tvReset, "field 'mTvReset'", TextView.class);
    tvResetView = view;
    // The debouncing listener sends each accepted click to onViewClicked, which tells the two
    // buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tvSure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // A missing or wrongly typed view throws here, as with every required lookup above.
    target.mLlBottomBtn = Utils.findRequiredViewAsType(source, R.id.llBottomBtn, "field 'mLlBottomBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityBuyActivity target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCetSearch = null;
    target.mRvCityList = null;
    target.mQivView = null;
    target.mLlSearch = null;
    target.mTvReset = null;
    target.mTvSure = null;
    target.mLlBottomBtn = null;

    // Removing the listeners stops the buttons from holding a reference to the activity through
    // the anonymous listeners.
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
