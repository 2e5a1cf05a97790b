/*
 * Connects an AutoAssessDetailActivity to its layout. The constructor looks up each view by id,
 * assigns it to the matching activity field and sends taps on eight views to the activity's
 * onViewClicked through debounced listeners. unbind clears the fields and detaches those
 * listeners. The bound views include title views, a line chart, ConstraintLayout sections, many
 * value and Tips label pairs, and a bottom row of tappable texts. Every lookup is required, so the
 * layout must hold every id before binding, and unbind may run only once.
 */
package com.rallevel.pettybourgeois.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.rallevel.pettybourgeois.R;

public class AutoAssessDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, which lets unbind spot a repeated call.
   */
  private AutoAssessDetailActivity target;

  /**
   * One View field per clickable view, kept only so unbind can remove its listener. There are
   * eight, matched one for one in unbind.
   */
  private View view2131231291;

  private View view2131232240;

  private View view2131232241;

  private View view2131230931;

  private View view2131232242;

  private View view2131231641;

  private View view2131232243;

  private View view2131232463;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view.
   */
  @UiThread
  public AutoAssessDetailActivity_ViewBinding(AutoAssessDetailActivity target) {
    // The one-argument form is the one an activity uses for itself; it delegates to the
    // two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order. If one throws because its id is missing or its type differs, the fields
   * assigned before it stay set.
   */
  @UiThread
  public AutoAssessDetailActivity_ViewBinding(final AutoAssessDetailActivity target, View source) {
    // Stored before any lookup so unbind can later reach the activity. The assignment holds even
    // if a lookup below fails.
    this.target = target;

    // Holds each view that needs a listener between its lookup, its cast and its listener setup.
    View view;
    // The back arrow is both an activity field and a click target here, so it is found, cast to
    // ImageView, then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onViewClicked'");
    // castView fails with the given field text if the view is not an ImageView.
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    view2131231291 = view;
    // Each tap passes the tapped view to onViewClicked; the debouncing drops a tap that comes too
    // soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the labels are found and typed in one call each, with no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleEnd = Utils.findRequiredViewAsType(source, R.id.tv_title_end, "field 'tvTitleEnd'", TextView.class);
    // The chart is typed to MPAndroidChart's LineChart, so the view in the layout must be that
    // class or a subclass.
    target.lcTrendChart = Utils.findRequiredViewAsType(source, R.id.lc_trend_chart, "field 'lcTrendChart'", LineChart.class);
    target.tvTrendTips = Utils.findRequiredViewAsType(source, R.id.tv_trend_tips, "field 'tvTrendTips'", TextView.class);
    // tvTips is looked up without a type, so the activity receives it as a plain View; the same
    // holds for the vDiv fields below.
    target.tvTips = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    // Four sections are bound as ConstraintLayout; the layout must declare them with that class or
    // a subclass.
    target.clOrderProperty = Utils.findRequiredViewAsType(source, R.id.cl_order_property, "field 'clOrderProperty'", ConstraintLayout.class);
    target.clPropertyInfor = Utils.findRequiredViewAsType(source, R.id.cl_property_infor, "field 'clPropertyInfor'", ConstraintLayout.class);
    target.clPropertyTrend = Utils.findRequiredViewAsType(source, R.id.cl_property_trend, "field 'clPropertyTrend'", ConstraintLayout.class);
    target.clPlaceInfor = Utils.findRequiredViewAsType(source, R.id.cl_place_infor, "field 'clPlaceInfor'", ConstraintLayout.class);
    // Price, area, date and count labels are display-only and get no listeners.
    target.tvAvgPrice = Utils.findRequiredViewAsType(source, R.id.tv_avg_price, "field 'tvAvgPrice'", TextView.class);
    target.tvResultLastMonth = Utils.findRequiredViewAsType(source, R.id.tv_result_last_month, "field 'tvResultLastMonth'", TextView.class);
    target.tvContrast = Utils.findRequiredViewAsType(source, R.id.tv_contrast, "field 'tvContrast'", TextView.class);
    target.tvBuildArea = Utils.findRequiredViewAsType(source, R.id.tv_build_area, "field 'tvBuildArea'", TextView.class);
    target.tvCompletionDate = Utils.findRequiredViewAsType(source, R.id.tv_completion_date, "field 'tvCompletionDate'", TextView.class);
    target.tvPropertyCount = Utils.findRequiredViewAsType(source, R.id.tv_property_count, "field 'tvPropertyCount'", TextView.class);
    target.tvPlotRatio = Utils.findRequiredViewAsType(source, R.id.tv_plot_ratio, "field 'tvPlotRatio'", TextView.class);
    target.tvCarParkCount = Utils.findRequiredViewAsType(source, R.id.tv_car_park_count, "field 'tvCarParkCount'", TextView.class);
    target.tvPropertyCosts = Utils.findRequiredViewAsType(source, R.id.tv_property_costs, "field 'tvPropertyCosts'", TextView.class);
    target.tvGreenRate = Utils.findRequiredViewAsType(source, R.id.tv_green_rate, "field 'tvGreenRate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The order status has an image view and a text view, bound separately.
    target.ivOrderStatuse = Utils.findRequiredViewAsType(source, R.id.iv_order_statuse, "field 'ivOrderStatuse'", ImageView.class);
    target.tvOrderStatuse = Utils.findRequiredViewAsType(source, R.id.tv_order_statuse, "field 'tvOrderStatuse'", TextView.class);
    target.tvOrderProperty = Utils.findRequiredViewAsType(source, R.id.tv_order_property, "field 'tvOrderProperty'", TextView.class);
    // vDiv is found untyped like tvTips, so any View in the layout satisfies it.
    target.vDiv = Utils.findRequiredView(source, R.id.v_div, "field 'vDiv'");
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvSaleTips = Utils.findRequiredViewAsType(source, R.id.tv_sale_tips, "field 'tvSaleTips'", TextView.class);
    target.vDiv1 = Utils.findRequiredView(source, R.id.v_div1, "field 'vDiv1'");
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderPriceTips = Utils.findRequiredViewAsType(source, R.id.tv_order_price_tips, "field 'tvOrderPriceTips'", TextView.class);
    target.vDiv2 = Utils.findRequiredView(source, R.id.v_div2, "field 'vDiv2'");
    target.vDiv3 = Utils.findRequiredView(source, R.id.v_div3, "field 'vDiv3'");
    // Binding order does not matter here, because each lookup is independent of the others.
    target.tvPayAll = Utils.findRequiredViewAsType(source, R.id.tv_pay_all, "field 'tvPayAll'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvPayAllTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_all_tips, "field 'tvPayAllTips'", TextView.class);
    target.tvPayCounter = Utils.findRequiredViewAsType(source, R.id.tv_pay_counter, "field 'tvPayCounter'", TextView.class);
    target.tvPayCounterTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_counter_tips, "field 'tvPayCounterTips'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvPayTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_time_tips, "field 'tvPayTimeTips'", TextView.class);
    // clPayInfor and clAssessPayinfor are both looked up by cl_payInfor, so the two fields refer
    // to the same view and a change made through either shows on both.
    target.clPayInfor = Utils.findRequiredViewAsType(source, R.id.cl_payInfor, "field 'clPayInfor'", ConstraintLayout.class);
    target.clAssessPayinfor = Utils.findRequiredViewAsType(source, R.id.cl_payInfor, "field 'clAssessPayinfor'", ConstraintLayout.class);
    // Assessment total, unit price, latest price and calculated price follow as value and Tips
    // pairs.
    target.tvAssessTotal = Utils.findRequiredViewAsType(source, R.id.tv_assess_total, "field 'tvAssessTotal'", TextView.class);
    target.tvAssessTotalTips = Utils.findRequiredViewAsType(source, R.id.tv_assess_total_tips, "field 'tvAssessTotalTips'", TextView.class);
    target.tvAssessUnit = Utils.findRequiredViewAsType(source, R.id.tv_assess_unit, "field 'tvAssessUnit'", TextView.class);
    target.tvAssessUnitTips = Utils.findRequiredViewAsType(source, R.id.tv_assess_unit_tips, "field 'tvAssessUnitTips'", TextView.class);
    target.tvLatestPrice = Utils.findRequiredViewAsType(source, R.id.tv_latest_price, "field 'tvLatestPrice'", TextView.class);
    target.tvLatestPriceTips = Utils.findRequiredViewAsType(source, R.id.tv_latest_price_tips, "field 'tvLatestPriceTips'", TextView.class);
    target.tvCalPrice = Utils.findRequiredViewAsType(source, R.id.tv_cal_price, "field 'tvCalPrice'", TextView.class);
    target.tvCalPriceTips = Utils.findRequiredViewAsType(source, R.id.tv_cal_price_tips, "field 'tvCalPriceTips'", TextView.class);
    target.vDiv5 = Utils.findRequiredView(source, R.id.v_div5, "field 'vDiv5'");
    // tvCancleTime and its Tips field keep the spelling used by the activity and the layout ids.
    target.tvCancleTime = Utils.findRequiredViewAsType(source, R.id.tv_cancle_time, "field 'tvCancleTime'", TextView.class);
    target.tvCancleTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_cancle_time_tips, "field 'tvCancleTimeTips'", TextView.class);
    // The assessment pay tip text is tappable, so it is both stored and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_assess_pay_tips, "field 'tvAssessPayTips' and method 'onViewClicked'");
    target.tvAssessPayTips = Utils.castView(view, R.id.tv_assess_pay_tips, "field 'tvAssessPayTips'", TextView.class);
    view2131232240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vDiv6 to vDiv8 are untyped Views, like the other dividers.
    target.vDiv6 = Utils.findRequiredView(source, R.id.v_div6, "field 'vDiv6'");
    target.tvExpectedResult = Utils.findRequiredViewAsType(source, R.id.tv_expected_result, "field 'tvExpectedResult'", TextView.class);
    target.tvExpectedResultTips = Utils.findRequiredViewAsType(source, R.id.tv_expected_result_tips, "field 'tvExpectedResultTips'", TextView.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    target.tvRefuseReasonTips = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason_tips, "field 'tvRefuseReasonTips'", TextView.class);
    // Expected, refused and bargain rows come as value and Tips pairs; each pair is two separate
    // TextViews, and both are required.
    target.tvBarginReason = Utils.findRequiredViewAsType(source, R.id.tv_bargin_reason, "field 'tvBarginReason'", TextView.class);
    target.tvBarginReasonTips = Utils.findRequiredViewAsType(source, R.id.tv_bargin_reason_tips, "field 'tvBarginReasonTips'", TextView.class);
    target.tvExpectedUnit = Utils.findRequiredViewAsType(source, R.id.tv_expected_unit, "field 'tvExpectedUnit'", TextView.class);
    target.tvExpectedUnitTips = Utils.findRequiredViewAsType(source, R.id.tv_expected_unit_tips, "field 'tvExpectedUnitTips'", TextView.class);
    target.tvExpectedPrice = Utils.findRequiredViewAsType(source, R.id.tv_expected_price, "field 'tvExpectedPrice'", TextView.class);
    target.tvExpectedPriceTips = Utils.findRequiredViewAsType(source, R.id.tv_expected_price_tips, "field 'tvExpectedPriceTips'", TextView.class);
    target.vDiv7 = Utils.findRequiredView(source, R.id.v_div7, "field 'vDiv7'");
    target.tvBarginPrice = Utils.findRequiredViewAsType(source, R.id.tv_bargin_price, "field 'tvBarginPrice'", TextView.class);
    target.tvBarginPriceTips = Utils.findRequiredViewAsType(source, R.id.tv_bargin_price_tips, "field 'tvBarginPriceTips'", TextView.class);
    target.vDiv8 = Utils.findRequiredView(source, R.id.v_div8, "field 'vDiv8'");
    target.tvBarginPayAll = Utils.findRequiredViewAsType(source, R.id.tv_bargin_pay_all, "field 'tvBarginPayAll'", TextView.class);
    target.tvBarginPayAllTips = Utils.findRequiredViewAsType(source, R.id.tv_bargin_pay_all_tips, "field 'tvBarginPayAllTips'", TextView.class);
    target.tvBarginPayCounter = Utils.findRequiredViewAsType(source, R.id.tv_bargin_pay_counter, "field 'tvBarginPayCounter'", TextView.class);
    target.tvBarginPayCounterTips = Utils.findRequiredViewAsType(source, R.id.tv_bargin_pay_counter_tips, "field 'tvBarginPayCounterTips'", TextView.class);
    target.tvBarginOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_bargin_order_price, "field 'tvBarginOrderPrice'", TextView.class);
    target.tvBarginOrderPriceTips = Utils.findRequiredViewAsType(source, R.id.tv_bargin_order_price_tips, "field 'tvBarginOrderPriceTips'", TextView.class);
    target.tvBarginPayTime = Utils.findRequiredViewAsType(source, R.id.tv_bargin_pay_time, "field 'tvBarginPayTime'", TextView.class);
    target.tvBarginPayTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_bargin_pay_time_tips, "field 'tvBarginPayTimeTips'", TextView.class);
    // clBarginPayinfor is taken from cl_payInfor1, a different id from the cl_payInfor shared by
    // the two fields above.
    target.clBarginPayinfor = Utils.findRequiredViewAsType(source, R.id.cl_payInfor1, "field 'clBarginPayinfor'", ConstraintLayout.class);
    target.tvBarginSale = Utils.findRequiredViewAsType(source, R.id.tv_bargin_sale, "field 'tvBarginSale'", TextView.class);
    target.tvBarginSaleTips = Utils.findRequiredViewAsType(source, R.id.tv_bargin_sale_tips, "field 'tvBarginSaleTips'", TextView.class);
    target.tvBarginLatestPrice = Utils.findRequiredViewAsType(source, R.id.tv_bargin_latest_price, "field 'tvBarginLatestPrice'", TextView.class);
    target.tvBarginLatestPriceTips = Utils.findRequiredViewAsType(source, R.id.tv_bargin_latest_price_tips, "field 'tvBarginLatestPriceTips'", TextView.class);
    // The bargain pay tip is the second tappable tip text, wired the same way as the assessment
    // one.
    view = Utils.findRequiredView(source, R.id.tv_bargin_pay_tips, "field 'tvBarginPayTips' and method 'onViewClicked'");
    target.tvBarginPayTips = Utils.castView(view, R.id.tv_bargin_pay_tips, "field 'tvBarginPayTips'", TextView.class);
    view2131232241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clBargin comes from cl_bargin_payInfor, a different id from the cl_payInfor1 used for
    // clBarginPayinfor.
    target.clBargin = Utils.findRequiredViewAsType(source, R.id.cl_bargin_payInfor, "field 'clBargin'", ConstraintLayout.class);
    // The full-name container is tappable as a whole and is cast to ConstraintLayout before being
    // stored.
    view = Utils.findRequiredView(source, R.id.cl_full_name, "field 'clFullName' and method 'onViewClicked'");
    target.clFullName = Utils.castView(view, R.id.cl_full_name, "field 'clFullName'", ConstraintLayout.class);
    view2131230931 = view;
    // The listener receives the container itself as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", TextView.class);
    // The field keeps its underscore name tv_order_property1 and is filled from the id of the same
    // name.
    target.tv_order_property1 = Utils.findRequiredViewAsType(source, R.id.tv_order_property1, "field 'tv_order_property1'", TextView.class);
    // clAuto and clBarginInfor are plain containers without listeners.
    target.clAuto = Utils.findRequiredViewAsType(source, R.id.cl_auto, "field 'clAuto'", ConstraintLayout.class);
    target.clBarginInfor = Utils.findRequiredViewAsType(source, R.id.cl_bargin_infor, "field 'clBarginInfor'", ConstraintLayout.class);
    // The next four bindings each give a TextView field and a listener, completing the set of
    // eight click targets.
    view = Utils.findRequiredView(source, R.id.tv_act_quick_assess_result_buy_assess_report, "field 'tvActQuickAssessResultBuyAssessReport' and method 'onViewClicked'");
    target.tvActQuickAssessResultBuyAssessReport = Utils.castView(view, R.id.tv_act_quick_assess_result_buy_assess_report, "field 'tvActQuickAssessResultBuyAssessReport'", TextView.class);
    view2131232242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_act_quick_assess_result_buy_inquiry_sheet, "field 'llActQuickAssessResultBuyInquirySheet' and method 'onViewClicked'");
    // Though its name starts with ll, this field is cast to TextView, so the view under that id
    // must be a TextView.
    target.llActQuickAssessResultBuyInquirySheet = Utils.castView(view, R.id.ll_act_quick_assess_result_buy_inquiry_sheet, "field 'llActQuickAssessResultBuyInquirySheet'", TextView.class);
    view2131231641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Third of the four; the same onViewClicked receives every tap in this class.
    view = Utils.findRequiredView(source, R.id.tv_act_quick_assess_result_manual_bargaining, "field 'tvActQuickAssessResultManualBargaining' and method 'onViewClicked'");
    target.tvActQuickAssessResultManualBargaining = Utils.castView(view, R.id.tv_act_quick_assess_result_manual_bargaining, "field 'tvActQuickAssessResultManualBargaining'", TextView.class);
    view2131232243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvPrAssReport is filled from tv_bug_prove_assess_report; the field and id names differ.
    view = Utils.findRequiredView(source, R.id.tv_bug_prove_assess_report, "field 'tvPrAssReport' and method 'onViewClicked'");
    target.tvPrAssReport = Utils.castView(view, R.id.tv_bug_prove_assess_report, "field 'tvPrAssReport'", TextView.class);
    view2131232463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlBottom is typed LinearLayout and read from ll_bottom, and slBottom is a
    // HorizontalScrollView; neither gets a listener.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'rlBottom'", LinearLayout.class);
    // If binding reaches this line, every activity field it touched holds a view.
    target.slBottom = Utils.findRequiredViewAsType(source, R.id.sl_bottom, "field 'slBottom'", HorizontalScrollView.class);
  }

  /**
   * CallSuper forces overriding subclasses to call this unbind too.
   */
  @Override
  @CallSuper
  public void unbind() {
    AutoAssessDetailActivity target = this.target;
    // A repeated unbind throws instead of passing quietly, since target is already null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a line below threw, the binding would count as released.
    this.target = null;

    // Every field the constructor set is nulled again, in the same order, so the activity drops
    // its view references.
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvTitleEnd = null;
    target.lcTrendChart = null;
    target.tvTrendTips = null;
    // tvTips and the divider fields are untyped Views, but they are cleared the same way.
    target.tvTips = null;
    target.clOrderProperty = null;
    target.clPropertyInfor = null;
    target.clPropertyTrend = null;
    target.clPlaceInfor = null;
    target.tvAvgPrice = null;
    target.tvResultLastMonth = null;
    target.tvContrast = null;
    target.tvBuildArea = null;
    target.tvCompletionDate = null;
    target.tvPropertyCount = null;
    target.tvPlotRatio = null;
    target.tvCarParkCount = null;
    target.tvPropertyCosts = null;
    target.tvGreenRate = null;
    target.tvAddress = null;
    target.ivOrderStatuse = null;
    target.tvOrderStatuse = null;
    target.tvOrderProperty = null;
    target.vDiv = null;
    target.tvSale = null;
    target.tvSaleTips = null;
    target.vDiv1 = null;
    target.tvOrderPrice = null;
    target.tvOrderPriceTips = null;
    target.vDiv2 = null;
    target.vDiv3 = null;
    target.tvPayAll = null;
    target.tvOrderId = null;
    target.tvPayAllTips = null;
    target.tvPayCounter = null;
    target.tvPayCounterTips = null;
    target.tvOrderCreateTime = null;
    target.tvPayTime = null;
    target.tvPayTimeTips = null;
    // Both fields that share the cl_payInfor view are nulled separately.
    target.clPayInfor = null;
    target.clAssessPayinfor = null;
    target.tvAssessTotal = null;
    target.tvAssessTotalTips = null;
    target.tvAssessUnit = null;
    target.tvAssessUnitTips = null;
    target.tvLatestPrice = null;
    target.tvLatestPriceTips = null;
    target.tvCalPrice = null;
    target.tvCalPriceTips = null;
    target.vDiv5 = null;
    target.tvCancleTime = null;
    target.tvCancleTimeTips = null;
    // tvAssessPayTips is nulled with the other fields; its listener is removed below through its
    // own View reference.
    target.tvAssessPayTips = null;
    target.vDiv6 = null;
    target.tvExpectedResult = null;
    target.tvExpectedResultTips = null;
    target.tvRefuseReason = null;
    target.tvRefuseReasonTips = null;
    target.tvBarginReason = null;
    target.tvBarginReasonTips = null;
    target.tvExpectedUnit = null;
    target.tvExpectedUnitTips = null;
    target.tvExpectedPrice = null;
    target.tvExpectedPriceTips = null;
    target.vDiv7 = null;
    target.tvBarginPrice = null;
    target.tvBarginPriceTips = null;
    target.vDiv8 = null;
    target.tvBarginPayAll = null;
    target.tvBarginPayAllTips = null;
    target.tvBarginPayCounter = null;
    target.tvBarginPayCounterTips = null;
    target.tvBarginOrderPrice = null;
    target.tvBarginOrderPriceTips = null;
    target.tvBarginPayTime = null;
    target.tvBarginPayTimeTips = null;
    target.clBarginPayinfor = null;
    target.tvBarginSale = null;
    target.tvBarginSaleTips = null;
    target.tvBarginLatestPrice = null;
    target.tvBarginLatestPriceTips = null;
    target.tvBarginPayTips = null;
    target.clBargin = null;
    target.clFullName = null;
    target.tvFullName = null;
    target.tv_order_property1 = null;
    target.clAuto = null;
    target.clBarginInfor = null;
    target.tvActQuickAssessResultBuyAssessReport = null;
    target.llActQuickAssessResultBuyInquirySheet = null;
    target.tvActQuickAssessResultManualBargaining = null;
    target.tvPrAssReport = null;
    target.rlBottom = null;
    target.slBottom = null;

    // Listeners are removed as well, since each one holds the activity through its captured
    // target.
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    // Listeners are detached in the same order the constructor wired them.
    view2131232240.setOnClickListener(null);
    view2131232240 = null;
    view2131232241.setOnClickListener(null);
    view2131232241 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131232242.setOnClickListener(null);
    view2131232242 = null;
    view2131231641.setOnClickListener(null);
    view2131231641 = null;
    view2131232243.setOnClickListener(null);
    view2131232243 = null;
    // The last click target is detached here; after this no view keeps a listener set by this
    // class.
    view2131232463.setOnClickListener(null);
    view2131232463 = null;
  }
}
