/*
 * Connects the views of an InquiryInfoSupActivity to its fields, and sends clicks on six of them
 * to the activity's single onViewClicked(View) handler, which tells them apart by view id. The
 * constructor looks up each id under a source view. Butter Knife's required-view lookup fails if
 * an id is missing or has the wrong type. The constructor also keeps its own reference to every
 * view it gave a listener. unbind() reverses this: it nulls every field it set on the activity,
 * then removes those listeners through the kept references, and it works only once per binding.
 */
package com.rallevel.pettybourgeois.activity.assess.inquiry;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class InquiryInfoSupActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null and uses that to reject a second call.
   */
  private InquiryInfoSupActivity target;

  /**
   * These references are kept only for the views that got click listeners, so unbind() can still
   * reach them after the activity's own fields are cleared.
   */
  private View rbNoEnoughTwoYearView;
  private View rbHaveEnoughTwoYearView;
  private View tvInquiryPurposeView;
  private View tvBankView;
  private View btSureView;
  private View tvHouseTypeView;

  /**
   * Uses the activity's decor view as the search root, so every id is looked up in the whole
   * window and the content view must already be set when this runs.
   */
  public InquiryInfoSupActivity_ViewBinding(InquiryInfoSupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InquiryInfoSupActivity_ViewBinding(final InquiryInfoSupActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast to the field's type, remembered for unbind() and
    // given a listener; the description string only appears in the exception text if the lookup or
    // cast fails.
    view = Utils.findRequiredView(source, R.id.rb_no_enough_two_year, "field 'rbNoEnoughTwoYear' and method 'onViewClicked'");
    target.rbNoEnoughTwoYear = Utils.castView(view, R.id.rb_no_enough_two_year, "field 'rbNoEnoughTwoYear'", RadioButton.class);
    rbNoEnoughTwoYearView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, then forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_have_enough_two_year, "field 'rbHaveEnoughTwoYear' and method 'onViewClicked'");
    target.rbHaveEnoughTwoYear = Utils.castView(view, R.id.rb_have_enough_two_year, "field 'rbHaveEnoughTwoYear'", RadioButton.class);
    rbHaveEnoughTwoYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only found and cast; no reference is kept here because
    // there is no listener to detach.
    target.rgBuyYear = Utils.findRequiredViewAsType(source, R.id.rg_buy_year, "field 'rgBuyYear'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_inquiry_purpose, "field 'tvInquiryPurpose' and method 'onViewClicked'");
    target.tvInquiryPurpose = Utils.castView(view, R.id.tv_inquiry_purpose, "field 'tvInquiryPurpose'", TextView.class);
    tvInquiryPurposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'onViewClicked'");
    target.tvBank = Utils.castView(view, R.id.tv_bank, "field 'tvBank'", TextView.class);
    tvBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOriginalCost = Utils.findRequiredViewAsType(source, R.id.tv_original_cost, "field 'tvOriginalCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_house_type, "field 'tvHouseType' and method 'onViewClicked'");
    target.tvHouseType = Utils.castView(view, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    tvHouseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view_line ids are bound as plain View, so their type in the layout is not checked.
    target.viewLine3 = Utils.findRequiredView(source, R.id.view_line_3, "field 'viewLine3'");
    target.tvTipBank = Utils.findRequiredViewAsType(source, R.id.tv_tip_bank, "field 'tvTipBank'", TextView.class);
    target.viewLine4 = Utils.findRequiredView(source, R.id.view_line_4, "field 'viewLine4'");
    target.tvTipOriginalCost = Utils.findRequiredViewAsType(source, R.id.tv_tip_original_cost, "field 'tvTipOriginalCost'", TextView.class);
    target.tvOriginalCostYuan = Utils.findRequiredViewAsType(source, R.id.tv_original_cost_yuan, "field 'tvOriginalCostYuan'", TextView.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    target.tvTipProperty = Utils.findRequiredViewAsType(source, R.id.tv_tip_property, "field 'tvTipProperty'", TextView.class);
    target.tvTipHouseType = Utils.findRequiredViewAsType(source, R.id.tv_tip_house_type, "field 'tvTipHouseType'", TextView.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.tvTipBuyYear = Utils.findRequiredViewAsType(source, R.id.tv_tip_buy_year, "field 'tvTipBuyYear'", TextView.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    target.tvTipInquiryPurpose = Utils.findRequiredViewAsType(source, R.id.tv_tip_inquiry_purpose, "field 'tvTipInquiryPurpose'", TextView.class);
    target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
    target.rgProperty = Utils.findRequiredViewAsType(source, R.id.rg_property, "field 'rgProperty'", RadioGroup.class);
    target.rbPerson = Utils.findRequiredViewAsType(source, R.id.rb_person, "field 'rbPerson'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local and clears the field before anything else, so a repeated
    // unbind() hits the IllegalStateException instead of touching views that were already
    // released.
    InquiryInfoSupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbNoEnoughTwoYear = null;
    target.rbHaveEnoughTwoYear = null;
    target.rgBuyYear = null;
    target.tvInquiryPurpose = null;
    target.tvBank = null;
    target.tvOriginalCost = null;
    target.btSure = null;
    target.tvHouseType = null;
    target.viewLine3 = null;
    target.tvTipBank = null;
    target.viewLine4 = null;
    target.tvTipOriginalCost = null;
    target.tvOriginalCostYuan = null;
    target.sc = null;
    target.tvTipProperty = null;
    target.tvTipHouseType = null;
    target.viewLine1 = null;
    target.tvTipBuyYear = null;
    target.viewLine2 = null;
    target.tvTipInquiryPurpose = null;
    target.rbCompany = null;
    target.rgProperty = null;
    target.rbPerson = null;

    // Listeners are removed through the kept references because the activity's fields were just
    // set to null; clearing them drops the anonymous listeners, which hold the activity.
    rbNoEnoughTwoYearView.setOnClickListener(null);
    rbNoEnoughTwoYearView = null;
    rbHaveEnoughTwoYearView.setOnClickListener(null);
    rbHaveEnoughTwoYearView = null;
    tvInquiryPurposeView.setOnClickListener(null);
    tvInquiryPurposeView = null;
    tvBankView.setOnClickListener(null);
    tvBankView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
    tvHouseTypeView.setOnClickListener(null);
    tvHouseTypeView = null;
  }
}
