/*
 * A price-breakdown popup whose views are looked up once at construction and refilled from an
 * OrderPlaceResonse by refreshData. setOrderType must come before refreshData, because refreshData
 * reads orderType to choose the property label and, for types 4 and 5, which deduction rows to
 * reveal. show sizes the window to run from the top of the screen down to an anchor view. A tap
 * anywhere on the content closes the window, and the dismiss listener passed to the constructor is
 * then notified.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.OrderPlaceResonse;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.StringUtils;

public class PriceDetailPopupWindow extends PopupWindow{

    private View rootView;

    private PopupWindow.OnDismissListener onDismissListener;
    private Context context;

    /**
     * Defaults to 0, which matches no case in refreshData, so the label and row visibility are
     * left as the layout has them.
     */
    private int orderType;

    TextView tvTotalPrice; //总金额
    TextView tvTotalPrice1; //总金额
    TextView tvReportProperty;
    TextView tvReportPropertyPrice;//  评估报告费
    //普通优惠
    TextView tvSaleType;//                 优惠类型
    TextView tvSalePrice;//                普通优惠费

    TextView tvFirstreportSaleTip;
    TextView tvFirstreportSalePrice;// 初评报告优惠
    TextView tvFrecastSaleTip;
    TextView tvFrecastSalePrice;// 估价优惠
    //其他优惠
    TextView tvInquiryTip;
    TextView tvInquiryPrice;//               信息查询货币化
    TextView tvAssessSaleTip;
    TextView tvAssessSalePrice;// 评估货币化优惠
    TextView tvAutoassessSaleTip;
    TextView tvAutoassessSalePrice;//查询货币化优惠
    //议价优惠
    private TextView tvBarginSaleTip;
    private TextView tvBarginSalePrice;// 议价优惠

    public PriceDetailPopupWindow(Context context, PopupWindow.OnDismissListener onDismissListener) {
        super(context);
        this.onDismissListener = onDismissListener;

        this.context = context;
        initView(context);
    }
    /**
     * Returns this so calls can chain, e.g. setOrderType(4).refreshData(response).
     */
    public PriceDetailPopupWindow setOrderType(int orderType) {
        this.orderType = orderType;

        return this;
    }


    /**
     * Runs from the constructor after onDismissListener is stored, which the setOnDismissListener
     * call below depends on.
     */
    private void initView(Context context){
        rootView = View.inflate(context, R.layout.pop_price_detail, null);

        setContentView(rootView);

        setAnimationStyle(R.style.anim_menu_bottombar);
        setOutsideTouchable(true);

        // The half-transparent background fills the area of the window around the content.
        setBackgroundDrawable(new ColorDrawable(ActivityCompat.getColor(context,R.color
                .half_transport_gray)));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        tvTotalPrice = (TextView) rootView.findViewById(R.id.tv_total_price);
        tvTotalPrice1 = (TextView) rootView.findViewById(R.id
                .tv_total_price1);
        tvSalePrice = (TextView) rootView.findViewById(R.id.tv_sale_price);
        tvSaleType = (TextView) rootView.findViewById(R.id.tv_sale_type);
        tvFirstreportSaleTip = (TextView) rootView.findViewById(R.id.tv_firstreport_sale_tip);
        tvFirstreportSalePrice = (TextView) rootView.findViewById(R.id.tv_firstreport_sale_price);
        tvFrecastSaleTip = (TextView) rootView.findViewById(R.id.tv_frecast_sale_tip);
        tvFrecastSalePrice = (TextView) rootView.findViewById(R.id.tv_frecast_sale_price);
        tvReportProperty = (TextView) rootView.findViewById(R.id.tv_report_property);
        tvReportPropertyPrice = (TextView) rootView.findViewById(R.id.tv_report_property_price);
        tvInquiryTip = (TextView) rootView.findViewById(R.id.tv_inquiry_tip);
        tvInquiryPrice = (TextView) rootView.findViewById(R.id.tv_inquiry_price);
        tvAssessSaleTip = (TextView) rootView.findViewById(R.id.tv_assess_sale_tip);
        tvAssessSalePrice = (TextView) rootView.findViewById(R.id.tv_assess_sale_price);
        tvAutoassessSaleTip = (TextView) rootView.findViewById(R.id.tv_autoassess_sale_tip);
        tvAutoassessSalePrice = (TextView) rootView.findViewById(R.id.tv_autoassess_sale_price);

        tvBarginSaleTip = (TextView) rootView.findViewById(R.id.tv_bargin_sale_tip);
        tvBarginSalePrice = (TextView) rootView.findViewById(R.id.tv_bargin_sale_price);

        setOnDismissListener(onDismissListener);
        // The whole content view is a dismiss target, so a tap on any row closes the popup.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

    }

    public void refreshData(OrderPlaceResonse response) {
        if (response != null) {
            // Rows are only ever made visible here and never hidden again, so refreshing the same
            // window with a later response keeps rows revealed earlier. Types 7 to 11 set only the
            // label.
            switch (orderType) {
                case 7:
                    tvReportProperty.setText("自动估价");
                    break;
                case 8:
                    tvReportProperty.setText("人工议价");
                    break;
                case 9:
                    tvReportProperty.setText("人工估价");
                    break;
                case 10:
                    tvReportProperty.setText("预估单");
                    break;
                case 11:
                    tvReportProperty.setText("初评报告");
                    break;
                case 4:
                case 5:
                    tvReportProperty.setText("评估报告");
                    // The RG query price controls the assessment-deduction row, while the plain
                    // query price controls the auto-assessment row.
                    double YZDiscountPrice = response.getRGQueryPrice();
                    // Each deduction label appears only when its amount is non-zero, e.g. a query
                    // price of 0 leaves the auto-assessment row hidden.
                    if (response.getQueryPrice() != 0) { // 自动估价优惠金额
                        tvAutoassessSaleTip.setVisibility(View.VISIBLE);
                    }
                    if (YZDiscountPrice != 0) {//  评估优惠金额
                        tvAssessSaleTip.setVisibility(View.VISIBLE);
                    }
                    if (response.getInitialEvaluationPrice() != 0) { //  初评优惠券
                        tvFirstreportSaleTip.setVisibility(View.VISIBLE);
                    }
                    if (response.getEstimatePrice() != 0) { // 终评优惠券
                        tvFrecastSaleTip.setVisibility(View.VISIBLE);
                    }
                    if (response.getInquiryListPrice() != 0) { // 信息价
                        tvInquiryTip.setVisibility(View.VISIBLE);
                    }
                    if (response.getAdjustPrice() != 0) { // 议价优惠
                        tvBarginSaleTip.setVisibility(View.VISIBLE);
                    }
                    break;
            }



            // A deduction's amount shows only with its label.
            tvAutoassessSalePrice.setVisibility(tvAutoassessSaleTip.getVisibility());
            // The amount views copy the label views' visibility, so this must run after the switch
            // has set the labels.
            tvAssessSalePrice.setVisibility(tvAssessSaleTip.getVisibility());
            tvFirstreportSalePrice.setVisibility(tvFirstreportSaleTip.getVisibility());
            tvFrecastSalePrice.setVisibility(tvFrecastSaleTip.getVisibility());
            tvInquiryPrice.setVisibility(tvInquiryTip.getVisibility());
            tvBarginSalePrice.setVisibility(tvBarginSaleTip.getVisibility());
            // Every amount is written whether or not its row is visible. Deductions get a "-¥"
            // prefix and the charge and totals a plain "¥".
            StringUtils.getBuilder("¥"+PriceUtil.format2FloatNumber(response.getAmountPrices())).setFontFamily
                    ("serif").into(tvReportPropertyPrice);
            StringUtils.getBuilder("-¥"+PriceUtil.format2FloatNumber(response.getDiscoutPrice())).setFontFamily
                    ("serif").into(tvSalePrice);
            StringUtils.getBuilder("-¥"+PriceUtil.format2FloatNumber(response.getInitialEvaluationPrice())).setFontFamily
                    ("serif").into(tvFirstreportSalePrice);
            StringUtils.getBuilder("-¥"+PriceUtil.format2FloatNumber(response.getEstimatePrice())).setFontFamily
                    ("serif").into(tvFrecastSalePrice);
            // The same total goes into two views, one with the "总计：" prefix.
            StringUtils.getBuilder("总计：").append("¥"+PriceUtil.format2FloatNumber(response.getPriceReslut()))
                    .setFontFamily("serif").into(tvTotalPrice);
            StringUtils.getBuilder("¥"+PriceUtil.format2FloatNumber(response.getPriceReslut())).setFontFamily("serif")
                    .into(tvTotalPrice1);
            StringUtils.getBuilder("-¥"+PriceUtil.format2FloatNumber(response.getQueryPrice())).setFontFamily("serif")
                    .into(tvAutoassessSalePrice);
            StringUtils.getBuilder("-¥"+PriceUtil.format2FloatNumber(response.getRGQueryPrice())).setFontFamily("serif")
                    .into(tvAssessSalePrice);
            StringUtils.getBuilder("-¥"+PriceUtil.format2FloatNumber(response.getInquiryListPrice())).setFontFamily("serif")
                    .into(tvInquiryPrice);
            StringUtils.getBuilder("-¥"+PriceUtil.format2FloatNumber(response.getAdjustPrice())).setFontFamily("serif")
                    .into(tvBarginSalePrice);
            // Appending "" turns a null name into the text "null" rather than throwing.
            tvSaleType.setText(response.getDiscountPriceName()+"");

            // For a pending order the charge and both totals are overwritten with 0 after the
            // writes above, which is why this block comes last; the deduction rows keep their
            // amounts.
            if (response.isPendingOrder()) {
                StringUtils.getBuilder("¥"+PriceUtil.format2FloatNumber(0.0)).setFontFamily
                        ("serif").into(tvReportPropertyPrice);
                StringUtils.getBuilder("¥"+PriceUtil.format2FloatNumber(0.0)).setFontFamily("serif")
                        .into(tvTotalPrice1);
                StringUtils.getBuilder("总计：").append("¥"+PriceUtil.format2FloatNumber(0.0))
                        .setFontFamily("serif").into(tvTotalPrice);
            }
        }

    }


    /**
     * Shows the window from the top of the screen down to the anchor.
     * @param anchor
     */
    public void show(View anchor) {
        int[] location = new int[2];
        // location[1] is the anchor's top edge in screen coordinates.
        anchor.getLocationOnScreen(location);
        // This replaces the WRAP_CONTENT height from initView, e.g. an anchor top at y=1500 gives
        // a 1500-pixel-high window.
        setHeight(location[1]);

        // Placed at (0,0) with no gravity, the window runs from the top of the screen down to the
        // anchor's top edge.
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);

    }

}
