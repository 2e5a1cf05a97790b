/*
 * Generated ButterKnife binder for MycomBoActivity. It finds each view by id under a root view,
 * casts it into the matching activity field, and gives the back icon a debouncing click listener
 * that calls onViewClick. unbind nulls those fields and removes the listener.
 */
package com.rallevel.pettybourgeois.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class MycomBoActivity_ViewBinding implements Unbinder {
  private MycomBoActivity target;

  private View viewIvCompanyWalletBack;

  public MycomBoActivity_ViewBinding(MycomBoActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MycomBoActivity_ViewBinding(final MycomBoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the quoted description, if the id is not present in the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_company_wallet_back, "field 'ivTitleBack' and method 'onViewClick'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_company_wallet_back, "field 'ivTitleBack'", ImageView.class);
    // Kept so that unbind can still reach the view and remove its listener after the target's
    // field has been nulled.
    viewIvCompanyWalletBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rl_company_wallet_title = Utils.findRequiredViewAsType(source, R.id.rl_company_wallet_title, "field 'rl_company_wallet_title'", RelativeLayout.class);
    target.tvTimesNum = Utils.findRequiredViewAsType(source, R.id.tv_times_num, "field 'tvTimesNum'", TextView.class);
    target.tvTimeWord = Utils.findRequiredViewAsType(source, R.id.tv_time_word, "field 'tvTimeWord'", TextView.class);
    target.tvTimesDate = Utils.findRequiredViewAsType(source, R.id.tv_times_date, "field 'tvTimesDate'", TextView.class);
  }

  @Override
  public void unbind() {
    MycomBoActivity target = this.target;
    // Because target is nulled first, a second unbind fails here instead of touching fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.rl_company_wallet_title = null;
    target.tvTimesNum = null;
    target.tvTimeWord = null;
    target.tvTimesDate = null;

    viewIvCompanyWalletBack.setOnClickListener(null);
    viewIvCompanyWalletBack = null;
  }
}
