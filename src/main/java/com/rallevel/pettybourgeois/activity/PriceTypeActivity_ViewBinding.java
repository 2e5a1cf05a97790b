/*
 * Connects PriceTypeActivity's three view fields to views found under a root view, and attaches a
 * click handler on the title back icon that calls onViewClicked. The one-argument constructor uses
 * the activity window's decor view as that root. unbind reverses all of this. It nulls the fields
 * and the stored target, and it removes the click listener.
 */
package com.rallevel.pettybourgeois.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class PriceTypeActivity_ViewBinding implements Unbinder {
  private PriceTypeActivity target;

  private View titleBackView;

  @UiThread
  public PriceTypeActivity_ViewBinding(PriceTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceTypeActivity_ViewBinding(final PriceTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
    target.tvPriceNote = Utils.findRequiredViewAsType(source, R.id.tv_price_note, "field 'tvPriceNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onViewClicked'");
    titleBackView = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so one burst of
    // taps triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceTypeActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvPrice = null;
    target.tvPriceNote = null;

    // Removing the listener drops the anonymous handler's reference to the activity, so a view
    // that outlives the activity does not keep it reachable.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
