/*
 * Connects OrderPlaceActivity to its layout. The constructor finds each needed view by id under
 * the given root, which is the window's decor view by default, and stores it in the activity's
 * field. Clicks on the four clickable views go to onViewClicked through debouncing listeners. It
 * keeps its own references to those four views so unbind can detach their listeners; unbind nulls
 * every field and may run only once.
 */
package com.rallevel.pettybourgeois.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class OrderPlaceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private OrderPlaceActivity target;

  /**
   * Kept only so that unbind can remove the click listener of the price detail toggle.
   */
  private View view2131232751;

  private View view2131230934;

  private View view2131232696;

  private View view2131231291;

  @UiThread
  public OrderPlaceActivity_ViewBinding(OrderPlaceActivity target) {
    // Uses the activity's decor view as the root for every lookup, so each id must already exist
    // in the content set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPlaceActivity_ViewBinding(final OrderPlaceActivity target, View source) {
    this.target = target;

    View view;
    // A missing view raises an error whose message includes the quoted field description, which
    // points to the field that failed to bind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvOrderProperty = Utils.findRequiredViewAsType(source, R.id.tv_order_property, "field 'tvOrderProperty'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.clOrderProperty = Utils.findRequiredViewAsType(source, R.id.cl_order_property, "field 'clOrderProperty'", ConstraintLayout.class);
    target.etOrderLinkName = Utils.findRequiredViewAsType(source, R.id.et_order_linkName, "field 'etOrderLinkName'", EditText.class);
    target.etOrderLinkPhone = Utils.findRequiredViewAsType(source, R.id.et_order_linkPhone, "field 'etOrderLinkPhone'", EditText.class);
    target.etOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'etOrderRemark'", EditText.class);
    target.clOrderLink = Utils.findRequiredViewAsType(source, R.id.cl_order_link, "field 'clOrderLink'", ConstraintLayout.class);
    target.tvOupon = Utils.findRequiredViewAsType(source, R.id.tv_oupon, "field 'tvOupon'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // A view that is both a field and a click target is found once, cast, stored for unbind and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_price_detail, "field 'tvPriceDetail' and method 'onViewClicked'");
    target.tvPriceDetail = Utils.castView(view, R.id.tv_price_detail, "field 'tvPriceDetail'", TextView.class);
    view2131232751 = view;
    // Debouncing listeners ignore taps that come too soon after a previous one, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clOrderPlace = Utils.findRequiredViewAsType(source, R.id.cl_order_place, "field 'clOrderPlace'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_order_sale, "field 'clOrderSale' and method 'onViewClicked'");
    target.clOrderSale = Utils.castView(view, R.id.cl_order_sale, "field 'clOrderSale'", ConstraintLayout.class);
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_place, "field 'tvOrderPlace' and method 'onViewClicked'");
    target.tvOrderPlace = Utils.castView(view, R.id.tv_order_place, "field 'tvOrderPlace'", TextView.class);
    view2131232696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field; it is only wired to onViewClicked and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onViewClicked'");
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPlaceActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOrderType = null;
    target.tvOriginalPrice = null;
    target.tvOrderProperty = null;
    target.tvCityName = null;
    target.clOrderProperty = null;
    target.etOrderLinkName = null;
    target.etOrderLinkPhone = null;
    target.etOrderRemark = null;
    target.clOrderLink = null;
    target.tvOupon = null;
    target.tvTotalPrice = null;
    target.tvPriceDetail = null;
    target.clOrderPlace = null;
    target.clOrderSale = null;
    target.tvOrderPlace = null;

    // Removing each listener drops its captured reference to the activity along with the stored
    // view.
    view2131232751.setOnClickListener(null);
    view2131232751 = null;
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131232696.setOnClickListener(null);
    view2131232696 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
  }
}
