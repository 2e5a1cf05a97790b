/*
 * Links BuyDetailActivity's fourteen view fields to layout views by id and forwards clicks on the
 * customer-service view to onViewClicked. unbind sets every field to null, removes that click
 * listener and drops its reference to the activity, so the activity gets no more clicks through
 * this binding.
 */
package com.rallevel.pettybourgeois.bigdeals.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class BuyDetailActivity_ViewBinding implements Unbinder {
  private BuyDetailActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View connectKeFuView;

  @UiThread
  public BuyDetailActivity_ViewBinding(BuyDetailActivity target) {
    // Searches from the decor view, so every id below must exist in the activity's layout. A
    // missing id throws when the binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyDetailActivity_ViewBinding(final BuyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTargetCity = Utils.findRequiredViewAsType(source, R.id.tvTargetCity, "field 'mTvTargetCity'", TextView.class);
    target.mTvHouseType = Utils.findRequiredViewAsType(source, R.id.tvHouseType, "field 'mTvHouseType'", TextView.class);
    target.mTvHouseUse = Utils.findRequiredViewAsType(source, R.id.tvHouseUse, "field 'mTvHouseUse'", TextView.class);
    target.mTvUseYear = Utils.findRequiredViewAsType(source, R.id.tvUseYear, "field 'mTvUseYear'", TextView.class);
    target.mLlWuLiInfo = Utils.findRequiredViewAsType(source, R.id.llWuLiInfo, "field 'mLlWuLiInfo'", LinearLayout.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvJiaoYi = Utils.findRequiredViewAsType(source, R.id.tvJiaoYi, "field 'mTvJiaoYi'", TextView.class);
    target.mTvZiBen = Utils.findRequiredViewAsType(source, R.id.tvZiBen, "field 'mTvZiBen'", TextView.class);
    target.mTvQiYe = Utils.findRequiredViewAsType(source, R.id.tvQiYe, "field 'mTvQiYe'", TextView.class);
    target.mLlJiaoYiInfo = Utils.findRequiredViewAsType(source, R.id.llJiaoYiInfo, "field 'mLlJiaoYiInfo'", LinearLayout.class);
    // Found as a plain View first because it serves as both a field and a click target; castView
    // then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tvConnectKeFu, "field 'mTvConnectKeFu' and method 'onViewClicked'");
    target.mTvConnectKeFu = Utils.castView(view, R.id.tvConnectKeFu, "field 'mTvConnectKeFu'", TextView.class);
    connectKeFuView = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlBottomBtn = Utils.findRequiredViewAsType(source, R.id.llBottomBtn, "field 'mLlBottomBtn'", LinearLayout.class);
    target.mTvVX = Utils.findRequiredViewAsType(source, R.id.tvVX, "field 'mTvVX'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'mTvEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyDetailActivity target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTargetCity = null;
    target.mTvHouseType = null;
    target.mTvHouseUse = null;
    target.mTvUseYear = null;
    target.mLlWuLiInfo = null;
    target.mTvPrice = null;
    target.mTvJiaoYi = null;
    target.mTvZiBen = null;
    target.mTvQiYe = null;
    target.mLlJiaoYiInfo = null;
    target.mTvConnectKeFu = null;
    target.mLlBottomBtn = null;
    target.mTvVX = null;
    target.mTvEmail = null;

    // The listener captures target, so if it were left in place the view would keep calling into
    // the unbound activity.
    connectKeFuView.setOnClickListener(null);
    connectKeFuView = null;
  }
}
