/*
 * Connects the views of a SearchAssessActivity to its fields and sends clicks on the cancel,
 * search and clear views to the activity's onViewClicked(View). Required views are looked up under
 * a source view, which for an activity is its window's decor view. The three clickable views are
 * also kept here, so unbind() can remove their listeners after the activity's fields are nulled.
 * unbind() works once per binding; a second call throws.
 */
package com.rallevel.pettybourgeois.activity.assess.inquiry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class SearchAssessActivity_ViewBinding implements Unbinder {
  private SearchAssessActivity target;

  /**
   * Held only to detach listeners in unbind(), because by then the activity's own fields are
   * already null.
   */
  private View tvCancelView;
  private View ivSearchView;
  private View ivClearInputView;

  public SearchAssessActivity_ViewBinding(SearchAssessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchAssessActivity_ViewBinding(final SearchAssessActivity target, View source) {
    this.target = target;

    View view;
    // Each id must exist in the bound layout with a compatible type, or construction throws before
    // any later field is set.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    // Each listener forwards the clicked view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.ivSearch, "field 'mIvSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearInput, "field 'mIvClearInput' and method 'onViewClicked'");
    target.mIvClearInput = Utils.castView(view, R.id.ivClearInput, "field 'mIvClearInput'", ImageView.class);
    ivClearInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit text, the no-data label and the result list get no listener, so they are only found
    // and cast.
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'mEtInput'", EditText.class);
    target.mTvNoDataRemind = Utils.findRequiredViewAsType(source, R.id.tvNoDataRemind, "field 'mTvNoDataRemind'", TextView.class);
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'mRvSearchResult'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchAssessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind() fail at once with the exception above.
    this.target = null;

    target.mTvCancel = null;
    target.mIvSearch = null;
    target.mIvClearInput = null;
    target.mEtInput = null;
    target.mTvNoDataRemind = null;
    target.mRvSearchResult = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivClearInputView.setOnClickListener(null);
    ivClearInputView = null;
  }
}
