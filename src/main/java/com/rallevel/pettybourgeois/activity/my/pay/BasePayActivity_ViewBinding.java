/*
 * Binds the views of a BasePayActivity layout into the activity's fields, routes clicks on seven
 * of them to the activity's onViewClicked, and undoes all of this in unbind. The constructor looks
 * up each view by id in a source view and casts it where the field has a narrower type. If a view
 * is missing or has the wrong type, Butter Knife's Utils throws, and the message names the field.
 * Each clickable view is also kept in a private view field so that unbind can detach its listener.
 * unbind works once only: it clears target first, so a second call throws IllegalStateException.
 */
package com.rallevel.pettybourgeois.activity.my.pay;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class BasePayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private BasePayActivity target;

  /**
   * Holds the tv_cash_pay view so unbind can remove its click listener. The six view fields below
   * do the same for the other clickable views.
   */
  private View view2131232467;

  private View view2131232425;

  private View view2131232951;

  private View view2131231291;

  private View view2131230939;

  private View view2131230928;

  private View view2131230838;

  public BasePayActivity_ViewBinding(BasePayActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole window. The
    // layout must already be attached, because any id that is not found makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public BasePayActivity_ViewBinding(final BasePayActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and gets a listener. Such views are looked up
    // untyped first and cast afterwards.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step. The quoted string is only
    // used to name the field in the exception thrown when the view is absent or has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrderCategory = Utils.findRequiredViewAsType(source, R.id.tv_order_category, "field 'tvOrderCategory'", TextView.class);
    target.tvOrderProperty = Utils.findRequiredViewAsType(source, R.id.tv_order_property, "field 'tvOrderProperty'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.clOrderProperty = Utils.findRequiredViewAsType(source, R.id.cl_order_property, "field 'clOrderProperty'", ConstraintLayout.class);
    target.cbPersonCheck = Utils.findRequiredViewAsType(source, R.id.cb_person_check, "field 'cbPersonCheck'", CheckBox.class);
    target.cbCompanyCheck = Utils.findRequiredViewAsType(source, R.id.cb_company_check, "field 'cbCompanyCheck'", CheckBox.class);
    // A view with a click handler is fetched as a plain View. The same object is then cast into
    // the field, stored for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_cash_pay, "field 'tvCashPay' and method 'onViewClicked'");
    target.tvCashPay = Utils.castView(view, R.id.tv_cash_pay, "field 'tvCashPay'", TextView.class);
    view2131232467 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onViewClicked with the clicked view. Any distinction
        // between them has to come from the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bean_pay, "field 'tvBeanPay' and method 'onViewClicked'");
    target.tvBeanPay = Utils.castView(view, R.id.tv_bean_pay, "field 'tvBeanPay'", TextView.class);
    view2131232425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clPayCounter = Utils.findRequiredViewAsType(source, R.id.cl_pay_counter, "field 'clPayCounter'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.v_wechat_pay_click, "field 'vWechatPayClick' and method 'onViewClicked'");
    // No cast is made here because vWechatPayClick is a plain View field.
    target.vWechatPayClick = view;
    view2131232951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onViewClicked'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleEnd = Utils.findRequiredViewAsType(source, R.id.tv_title_end, "field 'tvTitleEnd'", TextView.class);
    // Bound as a plain View, so only the view's presence is checked, not its type.
    target.vDiv = Utils.findRequiredView(source, R.id.v_div, "field 'vDiv'");
    target.rlOrderType = Utils.findRequiredViewAsType(source, R.id.rl_order_type, "field 'rlOrderType'", RelativeLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.tvPayCounterTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_counter_tips, "field 'tvPayCounterTips'", TextView.class);
    target.tvPersonTips = Utils.findRequiredViewAsType(source, R.id.tv_person_tips, "field 'tvPersonTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_person_check, "field 'clPersonCheck' and method 'onViewClicked'");
    target.clPersonCheck = Utils.castView(view, R.id.cl_person_check, "field 'clPersonCheck'", ConstraintLayout.class);
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompanyTips = Utils.findRequiredViewAsType(source, R.id.tv_company_tips, "field 'tvCompanyTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_company_check, "field 'clCompanyCheck' and method 'onViewClicked'");
    target.clCompanyCheck = Utils.castView(view, R.id.cl_company_check, "field 'clCompanyCheck'", ConstraintLayout.class);
    view2131230928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayTypeTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_tips, "field 'tvPayTypeTips'", TextView.class);
    target.tvWechatPay = Utils.findRequiredViewAsType(source, R.id.tv_wechat_pay, "field 'tvWechatPay'", TextView.class);
    target.ivWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'ivWechatPay'", ImageView.class);
    target.clPayType = Utils.findRequiredViewAsType(source, R.id.cl_pay_type, "field 'clPayType'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clRootview = Utils.findRequiredViewAsType(source, R.id.cl_rootview, "field 'clRootview'", ConstraintLayout.class);
    target.ivForbidden = Utils.findRequiredViewAsType(source, R.id.iv_forbidden, "field 'ivForbidden'", ImageView.class);
    target.tvCompanyNotes = Utils.findRequiredViewAsType(source, R.id.tv_company_notes, "field 'tvCompanyNotes'", TextView.class);
    target.tvPersonTipsTips = Utils.findRequiredViewAsType(source, R.id.tv_person_tips_tips, "field 'tvPersonTipsTips'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before the field is nulled, so the lines below can still clear
    // its view fields.
    BasePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to its views after
    // unbind.
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvOrderCategory = null;
    target.tvOrderProperty = null;
    target.tvCityName = null;
    target.clOrderProperty = null;
    target.cbPersonCheck = null;
    target.cbCompanyCheck = null;
    target.tvCashPay = null;
    target.tvBeanPay = null;
    target.clPayCounter = null;
    target.vWechatPayClick = null;
    target.ivTitleBack = null;
    target.tvTitleEnd = null;
    target.vDiv = null;
    target.rlOrderType = null;
    target.tvTotalPrice = null;
    target.tvUnitPrice = null;
    target.tvPayCounterTips = null;
    target.tvPersonTips = null;
    target.clPersonCheck = null;
    target.tvCompanyTips = null;
    target.clCompanyCheck = null;
    target.tvPayTypeTips = null;
    target.tvWechatPay = null;
    target.ivWechatPay = null;
    target.clPayType = null;
    target.btnPay = null;
    target.clRootview = null;
    target.ivForbidden = null;
    target.tvCompanyNotes = null;
    target.tvPersonTipsTips = null;

    // Listeners are detached too, because each anonymous listener holds a reference to target.
    // Clearing them lets the activity be released even if the views outlive it.
    view2131232467.setOnClickListener(null);
    view2131232467 = null;
    view2131232425.setOnClickListener(null);
    view2131232425 = null;
    view2131232951.setOnClickListener(null);
    view2131232951 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
  }
}
