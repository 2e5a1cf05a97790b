/*
 * Renders the user's orders as RecyclerView rows, fills each row by order kind and state, and
 * sends row actions to the server and to the hosting screen. setOrderData hands in the list, and
 * onBindViewHolder fills each row in layers. First come the header, the pay line, up to three
 * action buttons and default visibilities. Then a switch on OrderType, with a nested switch on
 * OrderStatus, picks the detail screen, the price labels and which of the hint, result, timeline
 * and express blocks show. Button taps pass their label through goTextEvent to ButtonUtils, and
 * refund or delete posts reload the host list on success. The Context must be a MyOrderActivity,
 * or an OrderSearchActivity when the type is 8, because refresh callbacks cast it.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.AutoAssessDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.first.FirstAssessReportDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.forecast.ForecastDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.InquirySheetDetailActivity;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderDetailActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderSearchActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.bean.OrderListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.ButtonUtils;
import com.rallevel.pettybourgeois.util.DensityUtil;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.OrderUtils;
import com.rallevel.pettybourgeois.util.PayMentUtils;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.ReportUtils;
import com.rallevel.pettybourgeois.util.StringUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.rallevel.pettybourgeois.view.RemarkDialog;
import com.rallevel.pettybourgeois.view.SingleSelectionListPopWin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单页面适配器
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    /**
     * Rows to render, stored as handed to setOrderData. It is null until then, which getItemCount
     * reports as zero rows. Click handlers and goTextEvent look orders up here by position at the
     * moment of the tap, not at bind time.
     */
    private List<OrderListBean> mOrderListBeen;
    private Context mContext;
    /**
     * Which order list the host shows. It is passed back to MyOrderActivity.notifyOrderData on
     * every refresh. The value 8 marks the order search page, whose host is an
     * OrderSearchActivity. showRefundDialog also uses it to decide whether the reason picker
     * appears.
     */
    private int mType;
    /**
     * Refund reasons shown by showRefundResultDialog, in display order. The constructor adds four
     * entries, and the last one is otherReason.
     */
    private List<String> mCancelMsgList = new ArrayList<>();//退款理由
    /**
     * Besides being a list entry, this is the value showRefundResultDialog compares the pick
     * against to open the free-text remark dialog. Both places read this one field, so the two
     * stay in step.
     */
    private String otherReason = "其他原因";//其他原因
    private PayMentUtils mPayMentUtils;

    private final int ISCOMPANY = 1;
    private final int ISPERSON = 2;
    private int chooseType = ISCOMPANY;
    /**
     * Per-row flags held by the whole adapter. onBindViewHolder and goTextEvent overwrite both
     * from the order they handle, so between calls they describe whichever order was handled last.
     */
    private boolean isNomalOrder = true;
    private boolean isGivePrice = false;
    private DoubleButtonDialog mConfirmGoodsDialog;
    /**
     * Pixel offset computed once in the constructor. Every bind applies it, negated, as the left
     * margin of the row's progress timeline.
     */
    private float width;

    /**
     * The context is cast to Activity to launch detail screens, and to a host activity to trigger
     * reloads. type is stored as mType. The refund reasons are added here once, so the list holds
     * four entries for the adapter's lifetime.
     */
    public OrderAdapter(Context context, int type) {
        mContext = context;
        mType = type;
        mCancelMsgList.add("我不想买了");
        mCancelMsgList.add("重新购买");
        mCancelMsgList.add("付款遇到问题");
        mCancelMsgList.add(otherReason);
        mConfirmGoodsDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
        // The label is measured with a paint set to 12sp converted to pixels for this device, so
        // the offset scales with the screen density.
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(DensityUtil.sp2px(context, 12));
        // Half the space left over when the measured label sits in a 100dp box. Example: at
        // density 3, 100dp is 300px. If the label measures 108px, width is (300 - 108) / 2 = 96,
        // and each bind sets the timeline's leftMargin to -96.
        width = (DensityUtil.dip2px(mContext, 100) - textPaint.measureText("查勘中")) / 2;
    }

    /**
     * Replaces the list reference and redraws every row. Passing null empties the view, because
     * getItemCount then returns 0.
     */
    public void setOrderData(List<OrderListBean> orderListBeen) {
        mOrderListBeen = orderListBeen;
        notifyDataSetChanged();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the item root's layout attributes resolve against it. Attaching
        // is left to RecyclerView, hence false.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
        OrderViewHolder orderHolder = new OrderViewHolder(view);
        return orderHolder;
    }

    /**
     * Views not touched by a branch keep whatever the previous row bound to this recycled holder
     * set on them, except those reset at the defaults step. A view a branch shows, it must also
     * fill or hide again in the other branches.
     */
    @Override
    public void onBindViewHolder(final OrderViewHolder holder, final int position) {
        // The cast requires the timeline's parent in item_order to be a LinearLayout. The negative
        // margin is applied on every bind, before the null check on the order.
        final OrderListBean orderListBean = mOrderListBeen.get(position);
        ((LinearLayout.LayoutParams) holder.mRvAssessProgress.getLayoutParams()).leftMargin = (int) -width;
        // For a null entry only the margin above is applied, and the remaining views keep their
        // content from the holder's last use.
        if (null != orderListBean) {
            /*订单名称*/
            holder.mTvOrderName.setText(TextUtils.isEmpty(orderListBean.OrderTypeStr) ? "" : orderListBean.OrderTypeStr);
            /*订单状态名称*/
            holder.mTvOrderState.setText(TextUtils.isEmpty(orderListBean.OrderStatusStr) ? "" : orderListBean.OrderStatusStr);
            /*物业名称*/
            holder.mTvFullName.setText(TextUtils.isEmpty(orderListBean.FullName) ? "" : orderListBean.FullName);

            /*根据不同类型，设置不同的物业名称的图标*/
            int iconResId = OrderUtils.orderAdapterFullNameIcon(orderListBean.OrderType, String.valueOf(orderListBean.Seal));

            /*物业名称前面的图标*/
            if (iconResId == -1) {
                // OrderUtils.orderAdapterFullNameIcon returns -1 when this OrderType and Seal pair
                // has no icon. Seal is passed in its string form.
                holder.ivFNIcon.setVisibility(View.GONE);
            } else {
                holder.ivFNIcon.setVisibility(View.VISIBLE);
                holder.ivFNIcon.setImageResource(iconResId);
            }
            /*城市*/
            holder.tvOrderCityName.setText(orderListBean.CityName);
            // Orders without the Admin flag count as normal. A given price needs StandardPrice to
            // be non-null and above zero; it is boxed, so it is checked for null before the
            // comparison unboxes it.
            isNomalOrder = !orderListBean.Admin;
            isGivePrice = orderListBean.StandardPrice != null && orderListBean.StandardPrice > 0;
            /*下单时间*/
            holder.mTvTime.setText(!TextUtils.isEmpty(orderListBean.OrderTime) ? "下单时间：" + orderListBean.OrderTime : "下单时间：");
            // Normal orders show TotalAmount. Admin orders show StandardPrice only when it is
            // positive, otherwise the pay line is hidden. Example: Admin true and StandardPrice 0
            // hides the line; Admin true and StandardPrice 200 shows ¥ with 200 formatted.
            // OrderType 7 later overwrites this text.
            if (isNomalOrder || isGivePrice) {
                /*实付金额*/
                holder.mTvPayPrice.setVisibility(View.VISIBLE);
                holder.mTvPayPrice.setText("¥" + PriceUtil.formatMoneyNumber(isNomalOrder ? orderListBean.TotalAmount : orderListBean.StandardPrice));
            } else {
                holder.mTvPayPrice.setVisibility(View.GONE);
            }
            // Tapping the tracking number copies its displayed, trimmed text through
            // ReportUtils.copy. The listener is set on every row, including rows whose express
            // block stays hidden.
            holder.mTvExpressNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReportUtils.copy(mContext, holder.mTvExpressNum.getText().toString().trim());
                }
            });
            // The server's label list drives the action row. The first label goes to mTvImportant,
            // the second to mTvDefault and the third to mTvMoreButton; labels past the third are
            // never shown. Example: two labels show two buttons and hide the more button.
            List<String> showButtons = orderListBean.ShowButtonList;
            if (null != showButtons && showButtons.size() > 0) {
                holder.rlOperations.setVisibility(View.VISIBLE);
                if (showButtons.size() == 1) {
                    holder.mTvImportant.setVisibility(View.VISIBLE);
                    holder.mTvImportant.setText(showButtons.get(0));
                    holder.mTvDefault.setVisibility(View.GONE);
                    holder.mTvMoreButton.setVisibility(View.GONE);
                } else if (showButtons.size() == 2) {
                    holder.mTvImportant.setVisibility(View.VISIBLE);
                    holder.mTvImportant.setText(showButtons.get(0));
                    holder.mTvDefault.setVisibility(View.VISIBLE);
                    holder.mTvDefault.setText(showButtons.get(1));
                    holder.mTvMoreButton.setVisibility(View.GONE);
                } else if (showButtons.size() > 2) {
                    holder.mTvImportant.setVisibility(View.VISIBLE);
                    holder.mTvImportant.setText(showButtons.get(0));
                    holder.mTvDefault.setVisibility(View.VISIBLE);
                    holder.mTvDefault.setText(showButtons.get(1));
                    holder.mTvMoreButton.setVisibility(View.VISIBLE);
                    holder.mTvMoreButton.setText(showButtons.get(2));
                }
            } else {
                // A null or empty list hides all three buttons and the row itself. A recycled
                // holder could otherwise show the previous order's actions.
                holder.mTvImportant.setVisibility(View.GONE);
                holder.mTvDefault.setVisibility(View.GONE);
                holder.mTvMoreButton.setVisibility(View.GONE);
                holder.rlOperations.setVisibility(View.GONE);
            }

            // Each button sends its own current label to goTextEvent, so the label text is the
            // action key that ButtonUtils acts on. position is the adapter position bound here,
            // and the label is read when tapped.
            holder.mTvImportant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goTextEvent(holder.mTvImportant.getText().toString().trim(), position);
                }
            });
            holder.mTvDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goTextEvent(holder.mTvDefault.getText().toString().trim(), position);
                }
            });
            holder.mTvMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goTextEvent(holder.mTvMoreButton.getText().toString().trim(), position);
                }
            });
            // Defaults for a recycled holder: both price lines visible and the express block
            // hidden. The branches below hide or fill the rest.
            holder.mTvTotalPrice.setVisibility(View.VISIBLE);
            holder.mTvSinglePrice.setVisibility(View.VISIBLE);
            holder.mLlExpressMsg.setVisibility(View.GONE);
            // OrderType picks the detail screen on tap and how prices are labelled. Inside each
            // type, OrderStatus picks among the hint line, the result block with prices, the
            // progress timeline and the express block. A type with no case here keeps the
            // container listener and visibilities from the holder's previous row.
            switch (orderListBean.OrderType) {
                // In this branch the row opens AutoAssessDetailActivity with mode 0 and gets a
                // fixed title. The pay line is replaced with BargainRGOrderTotalPrice regardless
                // of the Admin and StandardPrice rule above.
                case 7://自动房地产询价
                    holder.mLlExpressMsg.setVisibility(View.GONE);
                    // The listener re-reads the order from mOrderListBeen by position at tap time,
                    // so it uses the list current at that moment.
                    holder.mLlContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AutoAssessDetailActivity.actionStart((Activity) mContext, mOrderListBeen.get(position).OrderId, 0);
                        }
                    });
                    holder.mTvPayPrice.setText("¥" + PriceUtil.formatMoneyNumber(orderListBean.BargainRGOrderTotalPrice));
                    holder.mTvOrderName.setText("自动估价");
                    switch (orderListBean.OrderStatus) {
                        // Pending payment: only the hint line shows, coloured with colorImportant,
                        // and the server's buttons stay visible below it.
                        case 15://待支付
                            holder.mLlResult.setVisibility(View.GONE);
                            holder.mTvPhoto.setVisibility(View.VISIBLE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mTvPhoto.setTextColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                            holder.mTvPhoto.setText("订单已下单，请尽快完成支付！");
                            break;
                        // Shows the expected prices in the result block. It also hides the action
                        // row even when ShowButtonList had labels, overriding the earlier button
                        // step.
                        case 52:
                            holder.mLlResult.setVisibility(View.VISIBLE);
                            holder.mTvPhoto.setVisibility(View.GONE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mTvTaxationPrice.setVisibility(View.GONE);
                            holder.mTvNetPrice.setVisibility(View.GONE);
                            holder.tvApplyStatus.setVisibility(View.GONE);
                            holder.mTvTotalPrice.setText("期望总值：" + PriceUtil.formatMoneyNumber(orderListBean.ExpectedTotalPrice) + "元");
                            holder.mTvSinglePrice.setText("期望单价：" + PriceUtil.formatMoneyNumber(orderListBean.ExpectedUnitPrice) + "元/㎡");
                            holder.rlOperations.setVisibility(View.GONE);
                            break;
                        // Shows the assessed TotalPrice and UnitPrice and hides the bargaining
                        // status and feedback lines. The action row keeps the server's buttons.
                        case 40:
                            holder.mLlResult.setVisibility(View.VISIBLE);
                            holder.mTvPhoto.setVisibility(View.GONE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mTvTaxationPrice.setVisibility(View.GONE);
                            holder.mTvNetPrice.setVisibility(View.GONE);
                            holder.tvApplyStatus.setVisibility(View.GONE);
                            holder.tvFeedBack.setVisibility(View.GONE);
                            holder.mTvTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(orderListBean.TotalPrice) + "元");
                            holder.mTvSinglePrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(orderListBean.UnitPrice) + "元/㎡");
                            break;
                        case 41://已取消
                            holder.mLlResult.setVisibility(View.GONE);
                            holder.mTvPhoto.setVisibility(View.VISIBLE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mTvPhoto.setTextColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                            holder.mTvPhoto.setText("订单已取消，感谢使用小资家！");
                            break;
                        // Bargain request: the result block shows the expected prices, and the pay
                        // line becomes a styled breakdown of paid and outstanding amounts.
                        case 58://申请议价
                            holder.mLlResult.setVisibility(View.VISIBLE);
                            holder.mTvPhoto.setVisibility(View.GONE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mTvTaxationPrice.setVisibility(View.GONE);
                            holder.mTvNetPrice.setVisibility(View.GONE);
                            holder.mTvTotalPrice.setText("期望总值：" + PriceUtil.formatMoneyNumber(orderListBean.ExpectedTotalPrice) + "元");
                            holder.mTvSinglePrice.setText("期望单价：" + PriceUtil.formatMoneyNumber(orderListBean.ExpectedUnitPrice) + "元/㎡");
                            holder.mLlExpressMsg.setVisibility(View.GONE);
                            // Builds a styled text into mTvPayPrice. The first line is the full
                            // BargainRGOrderTotalPrice in serif. The second line, at 0.67 scale,
                            // gives the amount paid (StandardPrice) and the remainder, with the
                            // remainder coloured colorImportant. Example: total 500 and
                            // StandardPrice 200 give a remainder of 300 before formatting.
                            StringUtils.getBuilder("")
                                    .append("¥" + PriceUtil.formatMoneyNumber(orderListBean.BargainRGOrderTotalPrice) + "\n").setFontFamily("serif")//自动询价订单取实付款
                                    .append("（已支付").setProportion(0.67f).setForegroundColor(mContext.getResources().getColor(R.color.colorMidText))
                                    .append("¥" + PriceUtil.formatMoneyNumber(orderListBean.StandardPrice) + ",").setForegroundColor(mContext.getResources().getColor(R.color.colorMidText)).setFontFamily("serif").setProportion(0.67f)
                                    .append("还需支付").setProportion(0.67f).setForegroundColor(mContext.getResources().getColor(R.color.colorMidText))
                                    .append("¥" + PriceUtil.formatMoneyNumber(orderListBean.BargainRGOrderTotalPrice - orderListBean.StandardPrice)).setProportion(0.67f).setForegroundColor(mContext.getResources().getColor(R.color.colorImportant))
                                    .append(")").setProportion(0.67f).setForegroundColor(mContext.getResources().getColor(R.color.colorMidText))
                                    .into(holder.mTvPayPrice);
                            break;
                        // Bargain result: ApplyStatus 2 is shown as passed, with the approved
                        // LastTotalPrice and LastUnitPrice. Any other value is shown as not
                        // passed, with the feedback reason line and the price lines hidden.
                        case 59://议价结果
                            holder.mLlResult.setVisibility(View.VISIBLE);
                            holder.mTvPhoto.setVisibility(View.GONE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mTvTaxationPrice.setVisibility(View.GONE);
                            holder.mTvNetPrice.setVisibility(View.GONE);
                            if (orderListBean.ApplyStatus == 2) {
                                holder.mTvTotalPrice.setVisibility(View.VISIBLE);
                                holder.mTvSinglePrice.setVisibility(View.VISIBLE);
                                holder.tvApplyStatus.setVisibility(View.VISIBLE);
                                holder.tvFeedBack.setVisibility(View.GONE);
                                holder.tvApplyStatus.setText("议价结果：已通过");
                                holder.mTvTotalPrice.setText("议价总值：" + PriceUtil.formatMoneyNumber(orderListBean.LastTotalPrice) + "元");
                                holder.mTvSinglePrice.setText("议价单价：" + PriceUtil.formatMoneyNumber(orderListBean.LastUnitPrice) + "元/㎡");
                            } else {
                                holder.mTvTotalPrice.setVisibility(View.GONE);
                                holder.mTvSinglePrice.setVisibility(View.GONE);
                                holder.tvApplyStatus.setVisibility(View.VISIBLE);
                                holder.tvFeedBack.setVisibility(View.VISIBLE);
                                holder.tvApplyStatus.setText("议价结果：未通过");
                                // With an empty FeedbackRemark only the label prefix is shown, so
                                // the line still appears.
                                holder.tvFeedBack.setText(TextUtils.isEmpty(orderListBean.FeedbackRemark) ? "理由：" : "理由：" + orderListBean.FeedbackRemark);
                                holder.mTvTotalPrice.setText("议价总值：" + PriceUtil.formatMoneyNumber(orderListBean.TotalPrice) + "元");
                                holder.mTvSinglePrice.setText("议价单价：" + PriceUtil.formatMoneyNumber(orderListBean.UnitPrice) + "元/㎡");
                            }
                            break;
                    }
                    break;
                // Types 4, 5 and 19 share a title, price rule and status handling. They differ
                // only in tap behaviour and in whether the action row hides for finished states.
                case 4:
                case 5:
                case 19://评估报告
                    holder.mTvOrderName.setText("住宅-评估报告");
                    holder.tvApplyStatus.setVisibility(View.GONE);
                    holder.mLlContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only types 4 and 5 open OrderDetailActivity, with mode 5. Tapping a
                            // type 19 row does nothing.
                            if (19 != orderListBean.OrderType) {
                                OrderDetailActivity.actionStart((Activity) mContext, mOrderListBeen.get(position).OrderId, 5);
                            }
                        }
                    });
                    // The Last prices are used only when both are positive; otherwise both lines
                    // fall back to TotalPrice and UnitPrice, so the pair never mixes sources.
                    // Example: LastTotalPrice 0 with LastUnitPrice 5000 shows TotalPrice and
                    // UnitPrice. Types 11, 10 and 1, and type 9 at status 40, apply the same rule.
                    if (orderListBean.LastTotalPrice > 0 && orderListBean.LastUnitPrice > 0) {
                        holder.mTvTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(orderListBean.LastTotalPrice) + "元");
                        holder.mTvSinglePrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(orderListBean.LastUnitPrice) + "元/㎡");
                    } else {
                        holder.mTvTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(orderListBean.TotalPrice) + "元");
                        holder.mTvSinglePrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(orderListBean.UnitPrice) + "元/㎡");
                    }
                    switch (orderListBean.OrderStatus) {
                        // These statuses show the progress timeline under the result block. Each
                        // bind creates a fresh horizontal LinearLayoutManager and
                        // OrderTimeAxisAdapter, so nothing carries over from the holder's previous
                        // row.
                        case 9:
                        case 44:
                        case 45:
                        case 46:
                            holder.mTvPhoto.setVisibility(View.GONE);
                            holder.mLlResult.setVisibility(View.VISIBLE);
                            holder.mRvAssessProgress.setVisibility(View.VISIBLE);
                            holder.mRvAssessProgress.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                            OrderTimeAxisAdapter orderTimeAxisAdapter = new OrderTimeAxisAdapter(mContext);
                            holder.mRvAssessProgress.setAdapter(orderTimeAxisAdapter);
                            // The timeline adapter is attached before it receives the order's
                            // Progress, and what the timeline shows comes from that value alone.
                            orderTimeAxisAdapter.setTimeState(orderListBean.Progress);
                            holder.mLlExpressMsg.setVisibility(View.GONE);
                            break;
                        // Shows the express block, with ShippingMethodId on the name line and
                        // TrackingNumber on the line that copies on tap.
                        case 30:
                            holder.mLlResult.setVisibility(View.VISIBLE);
                            holder.mTvPhoto.setVisibility(View.GONE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mTvTaxationPrice.setVisibility(View.GONE);
                            holder.mTvNetPrice.setVisibility(View.GONE);
                            holder.mLlExpressMsg.setVisibility(View.VISIBLE);
                            holder.mTvExpressName.setText("快递信息：" + orderListBean.ShippingMethodId);
                            // Concatenating with an empty string turns TrackingNumber into text
                            // whatever its declared type.
                            holder.mTvExpressNum.setText("" + orderListBean.TrackingNumber);
                            break;
                        // The result block shows without tax, net, status or feedback lines. The
                        // action row is hidden for types 4 and 5 but kept for type 19, whose row
                        // has no tap action.
                        case 22:
                        case 23:
                        case 40:
                            holder.mTvPhoto.setVisibility(View.GONE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mLlResult.setVisibility(View.VISIBLE);
                            holder.mTvTaxationPrice.setVisibility(View.GONE);
                            holder.mTvNetPrice.setVisibility(View.GONE);
                            if (19 != orderListBean.OrderType) {
                                holder.rlOperations.setVisibility(View.GONE);
                            }
                            holder.mLlExpressMsg.setVisibility(View.GONE);
                            holder.mLlResult.setVisibility(View.VISIBLE);
                            holder.tvApplyStatus.setVisibility(View.GONE);
                            holder.tvFeedBack.setVisibility(View.GONE);
                            break;
                        // A closed-order hint replaces the result block, and the action row keeps
                        // the server's buttons.
                        case 43:
                            holder.mTvPhoto.setVisibility(View.VISIBLE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mLlResult.setVisibility(View.GONE);
                            holder.mTvPhoto.setTextColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                            holder.mTvPhoto.setText("您的订单交易已关闭，感谢使用小资家！");
                            break;
                        // The result block shows without tax or net lines. The express block stays
                        // as reset by the defaults step.
                        case 15:
                        case 41:
                        case 51:
                            holder.mTvPhoto.setVisibility(View.GONE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mLlResult.setVisibility(View.VISIBLE);
                            holder.mTvTaxationPrice.setVisibility(View.GONE);
                            holder.mTvNetPrice.setVisibility(View.GONE);
                            break;
                    }
                    break;
                // The title comes from OrderTypeStr, and a tap opens
                // FirstAssessReportDetailActivity for the order at this position.
                case 11://首次评估报告
                    holder.tvApplyStatus.setVisibility(View.GONE);
                    holder.mTvOrderName.setText((TextUtils.isEmpty(orderListBean.OrderTypeStr) ? "" : orderListBean.OrderTypeStr));
                    holder.mLlContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FirstAssessReportDetailActivity.actionStart((Activity) mContext, mOrderListBeen.get(position).OrderId);
                        }
                    });
                    if (orderListBean.LastTotalPrice > 0 && orderListBean.LastUnitPrice > 0) {
                        holder.mTvTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(orderListBean.LastTotalPrice) + "元");
                        holder.mTvSinglePrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(orderListBean.LastUnitPrice) + "元/㎡");
                    } else {
                        holder.mTvTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(orderListBean.TotalPrice) + "元");
                        holder.mTvSinglePrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(orderListBean.UnitPrice) + "元/㎡");
                    }
                    // The status groups mirror those of types 4, 5 and 19. Here 15 and 41 join 22,
                    // 23 and 40 in showing the result block, and no status hides the action row.
                    switch (orderListBean.OrderStatus) {
                        case 9:
                        case 44:
                        case 45:
                        case 46:
                            holder.mTvPhoto.setVisibility(View.GONE);
                            holder.mLlResult.setVisibility(View.VISIBLE);
                            holder.mRvAssessProgress.setVisibility(View.VISIBLE);
                            holder.mRvAssessProgress.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                            OrderTimeAxisAdapter orderTimeAxisAdapter = new OrderTimeAxisAdapter(mContext);
                            holder.mRvAssessProgress.setAdapter(orderTimeAxisAdapter);
                            holder.mTvTaxationPrice.setVisibility(View.GONE);
                            holder.mTvNetPrice.setVisibility(View.GONE);
                            orderTimeAxisAdapter.setTimeState(orderListBean.Progress);
                            holder.mLlExpressMsg.setVisibility(View.GONE);
                            break;
                        case 30:
                            holder.mTvPhoto.setVisibility(View.GONE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mLlResult.setVisibility(View.VISIBLE);
                            holder.mTvTaxationPrice.setVisibility(View.GONE);
                            holder.mTvNetPrice.setVisibility(View.GONE);
                            holder.mLlExpressMsg.setVisibility(View.VISIBLE);
                            holder.mTvExpressName.setText("快递信息：" + orderListBean.ShippingMethodId);
                            holder.mTvExpressNum.setText("" + orderListBean.TrackingNumber);
                            break;
                        // The express block is hidden explicitly so a recycled holder that showed
                        // tracking details for status 30 does not keep them.
                        case 15:
                        case 22:
                        case 23:
                        case 40:
                        case 41:
                            holder.mTvPhoto.setVisibility(View.GONE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mLlResult.setVisibility(View.VISIBLE);
                            holder.mTvTaxationPrice.setVisibility(View.GONE);
                            holder.mTvNetPrice.setVisibility(View.GONE);
                            holder.mLlExpressMsg.setVisibility(View.GONE);
                            break;
                    }
                    break;
                // A tap opens ForecastDetailActivity. Statuses 10 and 50 show the result block and
                // also a hint line, while the rest show prices only.
                case 10://价格测算
                    holder.mLlContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ForecastDetailActivity.actionStart((Activity) mContext, mOrderListBeen.get(position).OrderId);
                        }
                    });
                    holder.tvApplyStatus.setVisibility(View.GONE);
                    if (orderListBean.LastTotalPrice > 0 && orderListBean.LastUnitPrice > 0) {
                        holder.mTvTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(orderListBean.LastTotalPrice) + "元");
                        holder.mTvSinglePrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(orderListBean.LastUnitPrice) + "元/㎡");
                    } else {
                        holder.mTvTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(orderListBean.TotalPrice) + "元");
                        holder.mTvSinglePrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(orderListBean.UnitPrice) + "元/㎡");
                    }
                    switch (orderListBean.OrderStatus) {
                        // Both the prices and a hint about the valuer's price adjustment show. The
                        // hint's colour is not set here, so it keeps the colour from the holder's
                        // last use.
                        case 10:
                            holder.mLlResult.setVisibility(View.VISIBLE);
                            holder.mTvPhoto.setVisibility(View.VISIBLE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mTvTaxationPrice.setVisibility(View.GONE);
                            holder.mTvNetPrice.setVisibility(View.GONE);
                            holder.mTvPhoto.setText("估价师对物业价格做出调整，点击查看详情！");
                            break;
                        // The express block is hidden for these three statuses. For 22, 23 and 40
                        // below it relies on the defaults step.
                        case 9:
                        case 15:
                        case 41:
                            holder.mLlResult.setVisibility(View.VISIBLE);
                            holder.mTvPhoto.setVisibility(View.GONE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mTvTaxationPrice.setVisibility(View.GONE);
                            holder.mTvNetPrice.setVisibility(View.GONE);
                            holder.mLlExpressMsg.setVisibility(View.GONE);
                            break;
                        case 22:
                        case 23:
                        case 40:
                            holder.mLlResult.setVisibility(View.VISIBLE);
                            holder.mTvPhoto.setVisibility(View.GONE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mTvTaxationPrice.setVisibility(View.GONE);
                            holder.mTvNetPrice.setVisibility(View.GONE);
                            break;

                        // The prices show together with a hint that the application failed review.
                        case 50:
                            holder.mLlResult.setVisibility(View.VISIBLE);
                            holder.mTvPhoto.setVisibility(View.VISIBLE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mTvTaxationPrice.setVisibility(View.GONE);
                            holder.mTvNetPrice.setVisibility(View.GONE);
                            holder.mTvPhoto.setText("很抱歉您的申请未通过审核，点击查看详情！");
                    }
                    break;
                // A tap opens InquiryDetailActivity. Unlike the other types, prices are filled
                // only for status 40, and the other statuses hide the result block in favour of a
                // hint.
                case 9://地产询价
                    holder.mLlContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            InquiryDetailActivity.actionStart((Activity) mContext, mOrderListBeen.get(position).OrderId);
                        }
                    });
                    switch (orderListBean.OrderStatus) {
                        // Statuses 8, 57, 22 and 23 show a hint and hide the action row. 15 and 41
                        // show a hint but keep the server's buttons.
                        case 8:
                            holder.mLlResult.setVisibility(View.GONE);
                            holder.mTvPhoto.setVisibility(View.VISIBLE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mTvPhoto.setTextColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                            holder.mTvPhoto.setText("您的物业正在评估中，请稍候!\n如遇长时间未回复,可点击订单详情申请退款");
                            holder.rlOperations.setVisibility(View.GONE);
                            break;
                        case 57://待客服操作付款
                            holder.mLlResult.setVisibility(View.GONE);
                            holder.mTvPhoto.setVisibility(View.VISIBLE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mTvPhoto.setTextColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                            holder.mTvPhoto.setText("请您耐心等待我们的客服人员联系您！");
                            holder.rlOperations.setVisibility(View.GONE);
                            break;
                        case 15://待支付
                            holder.mLlResult.setVisibility(View.GONE);
                            holder.mTvPhoto.setVisibility(View.VISIBLE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mTvPhoto.setTextColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                            holder.mTvPhoto.setText("订单已下单，请尽快完成支付！");
                            break;
                        case 22:
                            holder.mLlResult.setVisibility(View.GONE);
                            holder.mTvPhoto.setVisibility(View.VISIBLE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mTvPhoto.setTextColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                            holder.mTvPhoto.setText("您的订单正在退款中，请耐心等候！");
                            holder.rlOperations.setVisibility(View.GONE);
                            break;
                        // The only status of this type that shows prices, using the same
                        // Last-first rule as the other types.
                        case 40:
                            holder.mTvPhoto.setVisibility(View.GONE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mLlResult.setVisibility(View.VISIBLE);
                            if (orderListBean.LastTotalPrice > 0 && orderListBean.LastUnitPrice > 0) {
                                holder.mTvTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(orderListBean.LastTotalPrice) + "元");
                                holder.mTvSinglePrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(orderListBean.LastUnitPrice) + "元/㎡");
                            } else {
                                holder.mTvTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(orderListBean.TotalPrice) + "元");
                                holder.mTvSinglePrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(orderListBean.UnitPrice) + "元/㎡");
                            }
                            holder.mTvTaxationPrice.setVisibility(View.GONE);
                            holder.mTvNetPrice.setVisibility(View.GONE);
                            break;
                        case 23:
                            holder.mLlResult.setVisibility(View.GONE);
                            holder.mTvPhoto.setVisibility(View.VISIBLE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mTvPhoto.setTextColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                            holder.mTvPhoto.setText("款项已退回您的账户！");
                            holder.rlOperations.setVisibility(View.GONE);
                            break;
                        case 41:
                            holder.mLlResult.setVisibility(View.GONE);
                            holder.mTvPhoto.setVisibility(View.VISIBLE);
                            holder.mRvAssessProgress.setVisibility(View.GONE);
                            holder.mTvPhoto.setTextColor(ContextCompat.getColor(mContext, R.color.colorImportant));
                            holder.mTvPhoto.setText("订单已取消，感谢使用小资家！");
                            break;

                    }
                    break;
                // A tap opens InquirySheetDetailActivity. The result block shows for every status,
                // because this type has no status switch.
                case 1:
                    holder.tvApplyStatus.setVisibility(View.GONE);
                    holder.mLlExpressMsg.setVisibility(View.GONE);
                    if (orderListBean.LastTotalPrice > 0 && orderListBean.LastUnitPrice > 0) {
                        holder.mTvTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(orderListBean.LastTotalPrice) + "元");
                        holder.mTvSinglePrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(orderListBean.LastUnitPrice) + "元/㎡");
                    } else {
                        holder.mTvTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(orderListBean.TotalPrice) + "元");
                        holder.mTvSinglePrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(orderListBean.UnitPrice) + "元/㎡");
                    }
                    holder.mLlContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            InquirySheetDetailActivity.actionStart((Activity) mContext, mOrderListBeen.get(position).OrderId);
                        }
                    });
                    holder.mLlResult.setVisibility(View.VISIBLE);
                    holder.mTvPhoto.setVisibility(View.GONE);
                    holder.mRvAssessProgress.setVisibility(View.GONE);
                    holder.mTvTaxationPrice.setVisibility(View.GONE);
                    holder.mTvNetPrice.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Runs the action named by a tapped button's label against the order at position. It then
     * reloads the host list when ButtonUtils reports a change.
     */
    private void goTextEvent(String buttonText, final int position) {
        OrderListBean order = mOrderListBeen.get(position);
        // The shared flags are set from the tapped order, since the last bind may have set them
        // from a different row.
        isNomalOrder = !order.Admin;
        isGivePrice = order.StandardPrice != null && order.StandardPrice > 0;
        // ButtonUtils.eventForButtonClick decides what the label does for this order. On refresh,
        // the host reloads through MyOrderActivity.notifyOrderData(mType), or through
        // OrderSearchActivity.notifySearchData when mType is 8. The firstAssess argument is not
        // used here.
        ButtonUtils.eventForButtonClick(buttonText, mContext, order, new ButtonUtils.OnRefreshListener() {
            @Override
            public void onRefresh(boolean firstAssess) {
                // 8 表示订单搜索页
                if (mType != 8) {
                    ((MyOrderActivity) mContext).notifyOrderData(mType);
                } else {
                    ((OrderSearchActivity) mContext).notifySearchData();
                }
            }
        });
    }

    /**
     * Type 9 orders get the refund reason picker, and only when mType is 0, 2 or 8; for any other
     * mType nothing is shown. Every other type gets a yes/no confirmation that refunds with no
     * remark.
     */
    private void showRefundDialog(final int position) {
        if (mOrderListBeen.get(position).OrderType == 9) {
            /*退款原因选择弹窗*/
            if (mType == 0 || mType == 2 || mType == 8)
                showRefundResultDialog(mOrderListBeen.get(position).OrderId);
        } else {
            // A new dialog is built on each call and shown before its text and listener are set.
            final DoubleButtonDialog refundsOrderDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
            refundsOrderDialog.show();
            refundsOrderDialog.setMsg("点击提交之后，我们的工作人员将在1—3个工作日内将金额退回您支付所用账户，是否确认退款？");
            refundsOrderDialog.setSureMsg("是");
            refundsOrderDialog.setCancelMsg("否");
            refundsOrderDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                @Override
                public void onCancel() {
                    refundsOrderDialog.dismiss();
                }

                @Override
                public void onSure() {
                    // The dialog closes before the request is sent. The remark is null, and
                    // HashMap accepts a null value, so the Remark key is still sent.
                    refundsOrderDialog.dismiss();
                    refundsOrder(mOrderListBeen.get(position).OrderId, null);
                }
            });
        }
    }

    /**
     * Shows the reasons from mCancelMsgList in a single-choice popup. A pick of otherReason asks
     * for free text first; any other pick submits at once.
     */
    private void showRefundResultDialog(final String orderID) {
        SingleSelectionListPopWin singlePopWin = new SingleSelectionListPopWin(mContext, null, mCancelMsgList, new SingleSelectionListPopWin.getChooseStr() {
            @Override
            public void choosStr(String str) {
                // TextUtils.equals compares content and accepts null, so a null pick goes to
                // submitReason.
                if (TextUtils.equals(str, otherReason)) {
                    showReasonDialog(orderID, str);
                } else {
                    submitReason(orderID, str, null);
                }
            }
        });
        singlePopWin.show();
        singlePopWin.setbackground(false);
    }

    private void showReasonDialog(final String orderID, final String chooseStr) {
        // The chosen reason and the remark typed into RemarkDialog both go to submitReason once
        // the dialog returns them.
        new RemarkDialog(mContext, new RemarkDialog.RemarkInterface() {
            @Override
            public void setRemark(final String remark) {
                submitReason(orderID, chooseStr, remark);
            }
        }).show();
    }

    /**
     * Joins the reason and the remark with a colon into the refund remark. Example: otherReason
     * with remark abc sends 其他原因:abc; an empty or null remark sends the reason alone.
     */
    private void submitReason(String orderID, String chooseStr, String remark) {
        refundsOrder(orderID, TextUtils.isEmpty(remark) ? chooseStr : chooseStr + ":" + remark);
    }

    /**
     * Posts a refund for orderId and handles the response: a login reset on 401, a reload and jump
     * to the detail screen on success, and the server message otherwise.
     */
    private void refundsOrder(final String orderId, String remark) {
        HashMap<String, String> params = new HashMap<>();
        params.put("OrderId", orderId);
        params.put("Remark", remark);
        OkGoUtils okGoUtils = new OkGoUtils(mContext);
        // The order id appears in both the request path and the OrderId form field.
        okGoUtils.sendPostRequest("http://api.app-host.example:30006/api/v1/Order/OrderRefund/" + orderId, params, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A 401 is treated as an expired login: toast, close every tracked activity
                // through ActivityController.finishAll, then start LoginActivity from mContext.
                if (401 == response.code()) {//该状态码代表token无效
                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(mContext);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // optBoolean returns false when Success is absent, so such a body counts
                        // as failure. optString then gives Msg, or an empty string if that is
                        // absent too.
                        if (jsonObject.optBoolean("Success")) {
                            ToastUtil.showToast(mContext, "退款成功");

                            // On success the host list reloads as in goTextEvent, then
                            // InquiryDetailActivity opens for the refunded order.
                            if (mType != 8) {
                                ((MyOrderActivity) mContext).notifyOrderData(mType);
                            } else {
                                ((OrderSearchActivity) mContext).notifySearchData();
                            }
                            InquiryDetailActivity.actionStart((Activity) mContext, orderId);
                        } else {
                            String msg = jsonObject.optString("Msg");
                            ToastUtil.showToast(mContext, msg);
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON only prints the stack trace; the user sees
                        // no toast.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Posts a delete with the id as a query parameter and no form fields. Only a Success response
     * gives feedback: a toast, then a host reload chosen by mType as in goTextEvent.
     */
    private void delOrder(String orderId) {
        OkGoUtils okGoUtils = new OkGoUtils(mContext);
        okGoUtils.sendPostRequest("http://api.app-host.example:30006/api/v1/Order/DeleteOrder?id=" + orderId, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The same expired-login handling as refundsOrder.
                if (401 == response.code()) {//该状态码代表token无效
                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(mContext);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // A response with Success false or absent shows nothing, and the list
                        // stays as it was.
                        if (jsonObject.optBoolean("Success")) {
                            ToastUtil.showToast(mContext, "订单删除成功,您可前往PC端已删除列表中还原该订单");
                            //删除订单成功，需刷新订单列表
                            if (mType != 8) {
                                ((MyOrderActivity) mContext).notifyOrderData(mType);
                            } else {
                                ((OrderSearchActivity) mContext).notifySearchData();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setOrderData runs.
        return mOrderListBeen == null ? 0 : mOrderListBeen.size();
    }

    /**
     * Looks up every child view once per inflated item, so binding never calls findViewById. Each
     * cast must match the widget type declared in item_order, or constructing the holder throws
     * ClassCastException.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLlContainer;
        private TextView mTvTaxationPrice;
        private TextView mTvNetPrice;
        private TextView mTvResultName;
        private TextView mTvOrderName;
        private TextView mTvOrderState;
        private TextView mTvFullName;
        private TextView mTvPhoto;
        private LinearLayout mLlProgress;
        private RecyclerView mRvAssessProgress;
        private LinearLayout mLlExpressMsg; //快递信息
        private TextView mTvExpressName;
        private TextView mTvExpressNum;
        private LinearLayout mLlResult;
        private TextView mTvTotalPrice;
        private TextView mTvSinglePrice;
        private TextView mTvTime;
        private TextView mTvPayPrice;
        private TextView mTvMoreButton;
        private TextView mTvDefault;
        private TextView mTvImportant;
        private LinearLayout llOrderCityName;
        private TextView tvOrderCityName;
        private RelativeLayout rlOperations;
        private TextView tvFeedBack;
        private TextView tvApplyStatus;
        private ImageView ivFNIcon;

        /**
         * Runs once per inflated item_order view, from onCreateViewHolder. Recycled holders keep
         * these references, so only their content changes between binds.
         */
        public OrderViewHolder(View itemView) {
            super(itemView);
            mLlContainer = (LinearLayout) itemView.findViewById(R.id.ll_item_order_container);
            mTvTaxationPrice = (TextView) itemView.findViewById(R.id.tv_my_order_assess_result_taxation_price);
            mTvNetPrice = (TextView) itemView.findViewById(R.id.tv_my_order_assess_result_net_price);
            mTvResultName = (TextView) itemView.findViewById(R.id.tv_my_order_assess_result_name);
            mTvOrderName = (TextView) itemView.findViewById(R.id.tv_my_order_name);
            mTvOrderState = (TextView) itemView.findViewById(R.id.tv_my_order_state_name);
            mTvFullName = (TextView) itemView.findViewById(R.id.tv_my_order_prop_full_name);
            mTvPhoto = (TextView) itemView.findViewById(R.id.tv_my_order_no_prop_photo);
            mLlProgress = (LinearLayout) itemView.findViewById(R.id.ll_my_order_progress);
            mRvAssessProgress = (RecyclerView) itemView.findViewById(R.id.rv_my_order_progress);
            mLlExpressMsg = (LinearLayout) itemView.findViewById(R.id.ll_my_order_express_msg);
            mTvExpressName = (TextView) itemView.findViewById(R.id.tv_my_order_express_name);
            mTvExpressNum = (TextView) itemView.findViewById(R.id.tv_my_order_express_num);
            mLlResult = (LinearLayout) itemView.findViewById(R.id.ll_my_order_assess_result);
            mTvTotalPrice = (TextView) itemView.findViewById(R.id.tv_my_order_assess_result_total_price);
            mTvSinglePrice = (TextView) itemView.findViewById(R.id.tv_my_order_assess_result_single_price);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_my_order_time);
            mTvPayPrice = (TextView) itemView.findViewById(R.id.tv_my_order_pay_price);
            mTvMoreButton = (TextView) itemView.findViewById(R.id.tv_my_order_text_more);
            mTvDefault = (TextView) itemView.findViewById(R.id.tv_my_order_text_default);
            mTvImportant = (TextView) itemView.findViewById(R.id.tv_my_order_text_important);
            llOrderCityName = (LinearLayout) itemView.findViewById(R.id.ll_order_city);
            tvOrderCityName = (TextView) itemView.findViewById(R.id.tv_order_city);
            rlOperations = (RelativeLayout) itemView.findViewById(R.id.rl_operations);
            tvFeedBack = (TextView) itemView.findViewById(R.id.tv_feed_back);
            tvApplyStatus = (TextView) itemView.findViewById(R.id.tv_apply_status);
            ivFNIcon = (ImageView) itemView.findViewById(R.id.iv_fullname_icon);
        }
    }
}
