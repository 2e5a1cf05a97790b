/*
 * Binds NewChangeTimesActivity's view fields by resource id. It routes clicks on the pay button
 * and the cancel text to onViewClicked through debouncing listeners. unbind reverses this by
 * nulling every bound field and detaching both listeners.
 */
package com.rallevel.pettybourgeois.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.view.AddDelView;

public class NewChangeTimesActivity_ViewBinding implements Unbinder {
  private NewChangeTimesActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View btnPayNowView;

  private View tvCancleView;

  public NewChangeTimesActivity_ViewBinding(NewChangeTimesActivity target) {
    // Without an explicit source view, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewChangeTimesActivity_ViewBinding(final NewChangeTimesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if its id is missing from the layout, so the layout must contain
    // all eight ids.
    target.adAutoTimes = Utils.findRequiredViewAsType(source, R.id.ad_auto_times, "field 'adAutoTimes'", AddDelView.class);
    target.adInquiryTimes = Utils.findRequiredViewAsType(source, R.id.ad_inquiry_times, "field 'adInquiryTimes'", AddDelView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvChargeNumber = Utils.findRequiredViewAsType(source, R.id.tv_charge_number, "field 'tvChargeNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_now, "field 'btnPayNow' and method 'onViewClicked'");
    target.btnPayNow = Utils.castView(view, R.id.btn_pay_now, "field 'btnPayNow'", Button.class);
    btnPayNowView = view;
    // Debouncing filters rapid repeat taps, which lowers the chance that one press submits or pays
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAutoAssessPrice = Utils.findRequiredViewAsType(source, R.id.tv_auto_assess_price, "field 'tvAutoAssessPrice'", TextView.class);
    target.tvInquiryAssessPrice = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_assess_price, "field 'tvInquiryAssessPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewChangeTimesActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adAutoTimes = null;
    target.adInquiryTimes = null;
    target.tv = null;
    target.tvChargeNumber = null;
    target.btnPayNow = null;
    target.tvAutoAssessPrice = null;
    target.tvInquiryAssessPrice = null;
    target.tvCancle = null;

    btnPayNowView.setOnClickListener(null);
    btnPayNowView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
