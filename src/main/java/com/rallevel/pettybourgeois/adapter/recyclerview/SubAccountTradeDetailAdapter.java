/*
 * Fills one list row per sub-account trade record. A shared chain first writes the order name,
 * property name, two-decimal prices, trade time, order price and user name, and resets which views
 * show. A block chosen by order type then changes what shows. Inside that block, the order status
 * or the adjustment info's status picks between the result block and a notice text, and between
 * the appraisal labels and the adjusted ones.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.NewSubAccountDetailListBean;
import com.rallevel.pettybourgeois.util.OrderUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SubAccountTradeDetailAdapter extends BaseQuickAdapter<NewSubAccountDetailListBean.DataBean.ListBean, BaseViewHolder> {

    private int type;

    /**
     * The layout id and record list go to BaseQuickAdapter, which inflates that layout per row and
     * calls convert with the record at that position.
     */
    public SubAccountTradeDetailAdapter(int layoutResId, List<NewSubAccountDetailListBean.DataBean.ListBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    /**
     * The order types tested below (9, 7, 8, 1, 6, 10, 11, 5, 4) are all different, so at most one
     * type block runs for an item. A type not listed keeps the state set by the shared chain.
     * DecimalFormat("0.00") renders 1234.5 as "1234.50". An empty or null transaction amount shows
     * "0.00" because TextUtils.isEmpty covers both.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewSubAccountDetailListBean.DataBean.ListBean item) {
        // Rows are recycled, so this chain resets the result block to visible and hides the notice
        // text and the tax and net views before any type-specific change. It must stay ahead of the type blocks below, or
        // their overrides would be lost.
        helper
                .setText(R.id.tv_my_order_name, OrderUtils.getOrderNameByOrderType(item.getOrderType()))
                .setVisible(R.id.ll_my_order_assess_result, true)
                .setText(R.id.tv_my_order_prop_full_name, item.getFullName())

                .setText(R.id.tv_my_order_assess_result_total_price, "评估总价： ¥" + new DecimalFormat("0.00").format(item.getTotalPrice()))
                .setText(R.id.tv_my_order_assess_result_single_price, "评估单价： ¥" + new DecimalFormat("0.00").format(item.getUnitPrice()) + "/㎡")
                .setText(R.id.tv_my_order_time, "交易时间： " + item.getTransactionDate())
                .setText(R.id.tv_my_order_pay_price, "订单价格: ¥" + (TextUtils.isEmpty(item.getTransantionAmount())?"0.00": item.getTransantionAmount()))
                .setText(R.id.tv_my_order_state_name, item.getUserName())
                .setVisible(R.id.tv_my_order_no_prop_photo, false)
                .setGone(R.id.tv_my_order_assess_result_taxation_price, false)
                .setGone(R.id.tv_my_order_assess_result_net_price, false)
        ;

        // For type 9, status 8 swaps the result block for a waiting notice. Any other status keeps
        // the result block and collapses the notice.
        if (item.getOrderType() == 9) {
            if (item.getOrderStatus() == 8) {
                helper.setVisible(R.id.ll_my_order_assess_result, false);
                helper.setVisible(R.id.tv_my_order_no_prop_photo, true);
                helper.setText(R.id.tv_my_order_no_prop_photo, "估价中,请稍后!");
            } else {
                helper.setVisible(R.id.ll_my_order_assess_result, true);
                // With setGone(false) the notice is removed from layout. The reset chain's
                // setVisible(false) only hides it and still leaves its space.
                helper.setGone(R.id.tv_my_order_no_prop_photo, false);
            }
        }

        // Types 7, 1 and 6 only restate the visibility the reset chain already set, so they show
        // the plain appraisal prices.
        if (item.getOrderType() == 7) {
            helper.setVisible(R.id.ll_my_order_assess_result, true);
        }
        // For type 8 the adjustment status decides the row. Status 2 adds tax and net values.
        // Status 1 replaces the result with a waiting or feedback notice, and any other status
        // replaces it with a rejection notice.
        if (item.getOrderType() == 8) {

            // The tax and net values are appended as raw strings, unlike the prices, so they are
            // not forced to two decimals.
            if (item.getAdujstInfo() != null) {
                // 审核状态：1 待审核，2 审核通过，其它 审核未通过
                if (item.getAdujstInfo().getStatus() == 2) {
                    //审核通过
                    helper.setVisible(R.id.tv_my_order_assess_result_taxation_price, true)
                            .setText(R.id.tv_my_order_assess_result_taxation_price, "预计税费: " + item.getAdujstInfo().getAfterTaxPrice())
                            .setVisible(R.id.tv_my_order_assess_result_net_price, true)
                            .setText(R.id.tv_my_order_assess_result_net_price, "预估净值: " + item.getAdujstInfo().getAfterNetAmount());

                } else if(item.getAdujstInfo().getStatus() == 1) {
                    // An empty or null feedback remark falls back to the fixed waiting text.
                    // Otherwise the remark itself is shown as the notice.
                    if (TextUtils.isEmpty(item.getAdujstInfo().getFeedbackRemark())) {
                        helper.setVisible(R.id.tv_my_order_no_prop_photo, true)
                                .setVisible(R.id.ll_my_order_assess_result, false)
                                .setText(R.id.tv_my_order_no_prop_photo, "我们的估价师正在火速赶往中,请耐心等候");
                    } else {
                        helper.setVisible(R.id.tv_my_order_no_prop_photo, true)
                                .setVisible(R.id.ll_my_order_assess_result, false)
                                .setText(R.id.tv_my_order_no_prop_photo, item.getAdujstInfo().getFeedbackRemark());
                    }
                } else {
                    // This branch covers every status other than 1 and 2, including 0 and negative
                    // values.
                    helper.setVisible(R.id.tv_my_order_no_prop_photo, true)
                            .setVisible(R.id.ll_my_order_assess_result, false)
                            .setText(R.id.tv_my_order_no_prop_photo, "备注：抱歉,您的期望值过高,议价不能通过");

                }
            }else {
                // With no adjustment info, the tax and net views stay collapsed, as the reset
                // chain already left them.
                helper.setGone(R.id.tv_my_order_assess_result_taxation_price, false)
                        .setGone(R.id.tv_my_order_assess_result_net_price, false);
            }

        }

        if (item.getOrderType() == 1 || item.getOrderType() == 6) {
            helper.setVisible(R.id.ll_my_order_assess_result, true);
        }
        //调价
        if (item.getOrderType() == 10) {
            // The status is unboxed in each comparison below.
            Integer orderStatus = item.getOrderStatus();
            // Statuses 21, 22, 10 and 16 relabel the prices as adjusted values, provided
            // adjustment info exists. Any other status relabels them as bargained values only when
            // the adjustment status is 2. Otherwise the appraisal labels stay.
            if (orderStatus == 21 || orderStatus == 22 || orderStatus == 10 || orderStatus == 16) {
                if (item.getAdujstInfo() != null) {
                    // The totals still come from the item's own total and unit price. Only the tax
                    // and net values come from the adjustment info.
                    helper.setVisible(R.id.tv_my_order_assess_result_taxation_price, true)
                            .setText(R.id.tv_my_order_assess_result_taxation_price, "预计税费: " + item.getAdujstInfo().getAfterTaxPrice())
                            .setVisible(R.id.tv_my_order_assess_result_net_price, true)
                            .setText(R.id.tv_my_order_assess_result_net_price, "预估净值: " + item.getAdujstInfo().getAfterNetAmount())
                            .setText(R.id.tv_my_order_assess_result_total_price, "调价总价： ¥" + new DecimalFormat("0.00").format(item.getTotalPrice()))
                            .setText(R.id.tv_my_order_assess_result_single_price, "调价单价： ¥" + new DecimalFormat("0.00").format(item.getUnitPrice()) + "/㎡");
                }
            } else {
                //议价
                if (item.getAdujstInfo() != null && item.getAdujstInfo().getStatus() == 2) {
                    // When this test fails, the row keeps the appraisal labels and collapsed tax
                    // and net views from the reset chain.
                    helper.setVisible(R.id.tv_my_order_assess_result_taxation_price, true)
                            .setText(R.id.tv_my_order_assess_result_taxation_price, "预计税费: " + item.getAdujstInfo().getAfterTaxPrice())
                            .setVisible(R.id.tv_my_order_assess_result_net_price, true)
                            .setText(R.id.tv_my_order_assess_result_net_price, "预估净值: " + item.getAdujstInfo().getAfterNetAmount())
                            .setText(R.id.tv_my_order_assess_result_total_price, "议价总价： ¥" + new DecimalFormat("0.00").format(item.getTotalPrice()))
                            .setText(R.id.tv_my_order_assess_result_single_price, "议价单价： ¥" + new DecimalFormat("0.00").format(item.getUnitPrice()) + "/㎡");
                }
            }

        }
        //人工议价
        if (item.getOrderType() == 11 || item.getOrderType() == 5 || item.getOrderType() == 4) {
            // For types 11, 5 and 4 nothing changes when adjustment info is null. When it is
            // present, tax and net are always shown and the prices are relabelled.
            if (item.getAdujstInfo() != null) {
                // Status 2 takes tax and net from the adjustment info. Every other status falls
                // through to the item's own values below.
                if (item.getAdujstInfo().getStatus() == 2) {
                    //审核通过
                    helper.setVisible(R.id.tv_my_order_assess_result_taxation_price, true)
                            .setText(R.id.tv_my_order_assess_result_taxation_price, "预计税费: " + item.getAdujstInfo().getAfterTaxPrice())
                            .setVisible(R.id.tv_my_order_assess_result_net_price, true)
                            .setText(R.id.tv_my_order_assess_result_net_price, "预估净值: " + item.getAdujstInfo().getAfterNetAmount())
                            .setText(R.id.tv_my_order_assess_result_total_price, "人工议价总值： ¥" + new DecimalFormat("0.00").format(item.getTotalPrice()))
                            .setText(R.id.tv_my_order_assess_result_single_price, "人工议价单价： ¥" + new DecimalFormat("0.00").format(item.getUnitPrice()) + "/㎡");
                } else {
                    // The price labels and formatting match the status-2 branch. Only the source
                    // of the tax and net values differs.
                    helper.setVisible(R.id.tv_my_order_assess_result_taxation_price, true)
                            .setText(R.id.tv_my_order_assess_result_taxation_price, "预计税费: " + item.getTaxPrice())
                            .setVisible(R.id.tv_my_order_assess_result_net_price, true)
                            .setText(R.id.tv_my_order_assess_result_net_price, "预估净值: " + item.getNetPrice())
                            .setText(R.id.tv_my_order_assess_result_total_price, "人工议价总值： ¥" + new DecimalFormat("0.00").format(item.getTotalPrice()))
                            .setText(R.id.tv_my_order_assess_result_single_price, "人工议价单价： ¥" + new DecimalFormat("0.00").format(item.getUnitPrice()) + "/㎡");
                }
            }
        }

    }
}
