/*
 * ButterKnife binding that fills MyWalletActivity's two row fields from a view tree and clears
 * them in unbind. findRequiredViewAsType throws if a view is missing or of another type, and a
 * second unbind throws IllegalStateException.
 */
package com.rallevel.pettybourgeois.activity.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searches the whole window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.rlActMyWalletBuyPackage = Utils.findRequiredViewAsType(source, R.id.rl_act_my_wallet_buy_package, "field 'rlActMyWalletBuyPackage'", RelativeLayout.class);
    target.llTvActMyWalletBeanTimes = Utils.findRequiredViewAsType(source, R.id.ll_tv_act_my_wallet_bean_times, "field 'llTvActMyWalletBeanTimes'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlActMyWalletBuyPackage = null;
    target.llTvActMyWalletBeanTimes = null;
  }
}
