/*
 * Connects MyInvitationActivity's view fields to views found under a root view, links the month
 * icon's clicks to onViewClicked, and undoes this in unbind. The one-argument constructor uses the
 * window's decor view as that root. Each lookup requires its view to be present. unbind can run
 * only once: it nulls the target's fields and removes the click listener, and a second call throws
 * IllegalStateException.
 */
package com.rallevel.pettybourgeois.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallevel.pettybourgeois.R;

public class MyInvitationActivity_ViewBinding implements Unbinder {
  private MyInvitationActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View selectMonthView;

  @UiThread
  public MyInvitationActivity_ViewBinding(MyInvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvitationActivity_ViewBinding(final MyInvitationActivity target, View source) {
    this.target = target;

    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'mTvMonth'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'mTvTotalMoney'", TextView.class);
    View view;
    // The icon is looked up once and used both as the field value and as the click source, since
    // one id serves both.
    view = Utils.findRequiredView(source, R.id.ivSelectMonth, "field 'mIvSelectMonth' and method 'onViewClicked'");
    target.mIvSelectMonth = Utils.castView(view, R.id.ivSelectMonth, "field 'mIvSelectMonth'", ImageView.class);
    selectMonthView = view;
    // The debouncing listener drops rapid repeat clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRvMyInvitation = Utils.findRequiredViewAsType(source, R.id.rvMyInvitation, "field 'mRvMyInvitation'", RecyclerView.class);
    target.mSrlMyInvitation = Utils.findRequiredViewAsType(source, R.id.srlMyInvitation, "field 'mSrlMyInvitation'", SmartRefreshLayout.class);
    target.mTvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'mTvNone'", TextView.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'mLlNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvitationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind reaches the exception above.
    this.target = null;

    target.mTvMonth = null;
    target.mTvTotalMoney = null;
    target.mIvSelectMonth = null;
    target.mRvMyInvitation = null;
    target.mSrlMyInvitation = null;
    target.mTvNone = null;
    target.mLlNoData = null;

    selectMonthView.setOnClickListener(null);
    selectMonthView = null;
  }
}
