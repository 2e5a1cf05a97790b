/*
 * Binds a list of OrderListBean records to rows of item_artificial_bargain through a BaseAdapter.
 * setArtificialBargainData swaps the list and triggers a redraw, getCount sizes the list from it,
 * and getView fills each row through a cached ViewHolder. The row text comes from a decision tree
 * over AdujstInfo, its Status, OrderType and OrderStatus. That tree picks whether the adjusted
 * amounts, the original TotalPrice/UnitPrice, or a waiting or remark message is shown, and whether
 * the tax and net-value lines appear. Rows are recycled, so getView first hides those two lines
 * and only the branches that fill them turn them back on.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.OrderListBean;
import com.rallevel.pettybourgeois.util.PriceUtil;

import java.util.List;

public class ArtificialBargainAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Backing rows, null until setArtificialBargainData is called; getCount treats null as an
     * empty list.
     */
    private List<OrderListBean> mAssessData;


    /**
     * The context is used only to inflate row layouts in getView, and the list starts null, so the
     * adapter reports zero rows until data is set.
     */
    public ArtificialBargainAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the given list and calls notifyDataSetChanged so the attached list view asks getCount
     * and getView again; passing null clears the rows.
     */
    public void setArtificialBargainData(List<OrderListBean> mAssessData) {
        this.mAssessData = mAssessData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAssessData == null ? 0 : mAssessData.size();
    }

    /**
     * Returns the same value as getCount; BaseAdapter itself declares no such method, so only
     * explicit callers reach it.
     */
    public int getItemCount() {
        return mAssessData == null ? 0 : mAssessData.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list directly, so it expects data to have been set first.
        return mAssessData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids do not stay attached to a record across
        // setArtificialBargainData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its ten TextViews looked up only when no recycled view is offered;
        // a recycled convertView carries its ViewHolder in its tag, so findViewById runs once per
        // row view. Inflating with a null parent means the layout root's own layout params are not
        // applied.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_artificial_bargain, null);
            holder = new ViewHolder();
            holder.bargain_ordertype = (TextView) convertView.findViewById(R.id.tv_artificial_bargain_ordertype);
            holder.bargain_fullname = (TextView) convertView.findViewById(R.id.tv_artificial_bargain_name);
            holder.bargain_sum = (TextView) convertView.findViewById(R.id.tv_artificial_bargain_sum);
            holder.bargain_ave = (TextView) convertView.findViewById(R.id.tv_artificial_bargain_ave);
            holder.bargain_date = (TextView) convertView.findViewById(R.id.tv_artificial_bargain_date);
            holder.bargain_money = (TextView) convertView.findViewById(R.id.tv_artificial_bargain_money);
            holder.bargain_username = (TextView) convertView.findViewById(R.id.tv_artificial_bargain_username);
            holder.bargain_title = (TextView) convertView.findViewById(R.id.tv1_artificial_bargain_title);
            holder.bargain_taxes = (TextView) convertView.findViewById(R.id.tv_artificial_bargain_suifei);
            holder.bargain_jingzhi = (TextView) convertView.findViewById(R.id.tv_artificial_bargain_jingzhi);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // OrderType 7 gets a fixed label instead of OrderTypeStr; the AdujstInfo branch below
        // overwrites this label again for any row that has AdujstInfo.
        String OrderType = mAssessData.get(position).OrderTypeStr;
        if (mAssessData.get(position).OrderType == 7) {
            holder.bargain_ordertype.setText("小资快估");
        } else {
            holder.bargain_ordertype.setText(OrderType);
        }
        // A recycled view may still show the tax and net lines from an earlier row, so both are
        // hidden here and only branches that set their text make them visible again.
        if (holder.bargain_taxes.getVisibility() == View.VISIBLE) {
            holder.bargain_taxes.setVisibility(View.GONE);
            holder.bargain_jingzhi.setVisibility(View.GONE);
        }
        // Title, user name and property line are set for every row before branching; the property
        // line is FullName plus build area, e.g. FullName "A" and area 89.5 give "A（89.5㎡）".
        holder.bargain_title.setText("评估结果");
        holder.bargain_username.setText(mAssessData.get(position).RealName);
        holder.bargain_fullname.setText(mAssessData.get(position).FullName + "（" + mAssessData.get(position).getBuildArea() + "㎡）");
        // With AdujstInfo present, Status picks the content: 2 shows adjusted total, unit price,
        // tax and net; 1 shows a waiting note; 3 shows FeedbackRemark or a fixed refusal text.
        if (mAssessData.get(position).AdujstInfo != null) {
            holder.bargain_ordertype.setText("人工议价");
            if (mAssessData.get(position).AdujstInfo.Status == 2) {
                holder.bargain_title.setText("人工议价结果");
                // Totals and unit prices go through formatMoneyNumber, while tax and net go
                // through format2FloatNumber.
                holder.bargain_sum.setText("人工议价总价：¥" + PriceUtil.formatMoneyNumber(mAssessData.get(position).AdujstInfo.AfterTotalAmount));
                holder.bargain_ave.setText("人工议价单价：¥" + PriceUtil.formatMoneyNumber(mAssessData.get(position).AdujstInfo.AfterUnitPrice) + "/㎡");
                holder.bargain_taxes.setVisibility(View.VISIBLE);
                holder.bargain_jingzhi.setVisibility(View.VISIBLE);
                holder.bargain_taxes.setText("人工议价税费: ¥" + PriceUtil.format2FloatNumber(mAssessData.get(position).AdujstInfo.AfterTaxPrice));
                holder.bargain_jingzhi.setText("人工议价净值: ¥" + PriceUtil.format2FloatNumber(mAssessData.get(position).AdujstInfo.AfterNetAmount));
            } else if (1 == mAssessData.get(position).AdujstInfo.Status) {
                holder.bargain_title.setText("备注: ");
                holder.bargain_sum.setText("我们的估价师正火速赶往，请耐心等候！");
                // The unit-price line is emptied because a recycled row may still hold a price
                // from another record.
                holder.bargain_ave.setText("");
            } else if (3 == mAssessData.get(position).AdujstInfo.Status) {
                holder.bargain_title.setText("备注: ");
                String remark = mAssessData.get(position).AdujstInfo.FeedbackRemark;
                // isEmpty counts both null and an empty remark as missing, which selects the fixed
                // refusal message.
                if (TextUtils.isEmpty(remark)) {
                    holder.bargain_sum.setText("抱歉,您的期望值过高，议价不能通过");
                } else {
                    holder.bargain_sum.setText(remark);
                }
                holder.bargain_ave.setText("");
            }


            // This check runs after the Status branch, so an OrderType 10 order with OrderStatus
            // 10 ends up with the price-adjustment title, total and unit price whatever Status
            // was; the tax and net lines keep the visibility Status gave them.
            if (mAssessData.get(position).OrderType == 10 && mAssessData.get(position).OrderStatus == 10) {
                holder.bargain_title.setText("调价结果");
                holder.bargain_sum.setText("调价总价：" + PriceUtil.formatMoneyNumber(mAssessData.get(position).AdujstInfo.AfterTotalAmount));
                holder.bargain_ave.setText("调价单价：" + PriceUtil.formatMoneyNumber(mAssessData.get(position).AdujstInfo.AfterUnitPrice) + "/㎡");
            }
        } else {
            // Without AdujstInfo the choice falls to OrderType: 10 first, then 11, 5 or 4, then 9,
            // and any other type shows the plain valuation prices.
            if (mAssessData.get(position).OrderType == 10) {
                if (mAssessData.get(position).AdujstInfo != null && ((mAssessData.get(position).OrderStatus == 10) || (mAssessData.get(position).OrderStatus == 21 || mAssessData.get(position).OrderStatus == 22))) {
                    holder.bargain_title.setText("调价结果");
                    holder.bargain_sum.setText("调价总价：¥" + PriceUtil.formatMoneyNumber(mAssessData.get(position).AdujstInfo.AfterTotalAmount));
                    holder.bargain_ave.setText("调价单价：¥" + PriceUtil.formatMoneyNumber(mAssessData.get(position).AdujstInfo.AfterUnitPrice) + "/㎡");
                    holder.bargain_taxes.setVisibility(View.VISIBLE);
                    holder.bargain_jingzhi.setVisibility(View.VISIBLE);
                    holder.bargain_taxes.setText("预计税费: ¥" + mAssessData.get(position).AdujstInfo.AfterTaxPrice);
                    holder.bargain_jingzhi.setText("预计净值: ¥" + mAssessData.get(position).AdujstInfo.AfterNetAmount);
                } else if (mAssessData.get(position).AdujstInfo != null && mAssessData.get(position).AdujstInfo.Status == 2) {
                    // 议价通过
                    holder.bargain_title.setText("人工议价结果");
                    holder.bargain_sum.setText("议价总价：¥" + PriceUtil.formatMoneyNumber(mAssessData.get(position).AdujstInfo.AfterTotalAmount));
                    holder.bargain_ave.setText("议价单价：¥" + PriceUtil.formatMoneyNumber(mAssessData.get(position).AdujstInfo.AfterUnitPrice) + "/㎡");
                    holder.bargain_taxes.setVisibility(View.VISIBLE);
                    holder.bargain_jingzhi.setVisibility(View.VISIBLE);
                    holder.bargain_taxes.setText("议价税费: ¥" + PriceUtil.format2FloatNumber(mAssessData.get(position).AdujstInfo.AfterTaxPrice));
                    holder.bargain_jingzhi.setText("议价净值: ¥" + PriceUtil.format2FloatNumber(mAssessData.get(position).AdujstInfo.AfterNetAmount));
                } else {
                    // Fallback for type 10 that shows the original TotalPrice and UnitPrice under
                    // the valuation title.
                    holder.bargain_title.setText("评估结果");
                    holder.bargain_sum.setText("评估总价：¥" + PriceUtil.formatMoneyNumber(mAssessData.get(position).TotalPrice));
                    holder.bargain_ave.setText("评估单价：¥" + PriceUtil.formatMoneyNumber(mAssessData.get(position).UnitPrice) + "/㎡");
                }

            } else if (mAssessData.get(position).OrderType == 11 || mAssessData.get(position).OrderType == 5 || mAssessData.get(position).OrderType == 4) {
                // For types 11, 5 and 4 only an approved adjustment (Status 2) shows the tax and
                // net lines; every other path here hides them explicitly.
                if (mAssessData.get(position).AdujstInfo != null) {
                    if (mAssessData.get(position).AdujstInfo.Status == 2) {
                        // 议价通过
                        holder.bargain_title.setText("人工议价结果");
                        holder.bargain_sum.setText("人工议价总价：¥" + PriceUtil.formatMoneyNumber(mAssessData.get(position).AdujstInfo.AfterTotalAmount));
                        holder.bargain_ave.setText("人工议价单价：¥" + PriceUtil.formatMoneyNumber(mAssessData.get(position).AdujstInfo.AfterUnitPrice) + "/㎡");
                        holder.bargain_taxes.setVisibility(View.VISIBLE);
                        holder.bargain_jingzhi.setVisibility(View.VISIBLE);
                        holder.bargain_taxes.setText("人工议价税费: ¥" + PriceUtil.format2FloatNumber(mAssessData.get(position).AdujstInfo.AfterTaxPrice));
                        holder.bargain_jingzhi.setText("人工议价净值: ¥" + PriceUtil.format2FloatNumber(mAssessData.get(position).AdujstInfo.AfterNetAmount));
                    } else {
                        holder.bargain_sum.setText("评估总价：¥" + PriceUtil.formatMoneyNumber(mAssessData.get(position).TotalPrice));
                        holder.bargain_ave.setText("评估单价：¥" + PriceUtil.formatMoneyNumber(mAssessData.get(position).UnitPrice) + "/㎡");
                        holder.bargain_taxes.setVisibility(View.GONE);
                        holder.bargain_jingzhi.setVisibility(View.GONE);
                    }
                } else {
                    holder.bargain_sum.setText("评估总价：¥" + PriceUtil.formatMoneyNumber(mAssessData.get(position).TotalPrice));
                    holder.bargain_ave.setText("评估单价：¥" + PriceUtil.formatMoneyNumber(mAssessData.get(position).UnitPrice) + "/㎡");
                    holder.bargain_taxes.setVisibility(View.GONE);
                    holder.bargain_jingzhi.setVisibility(View.GONE);
                }
            } else if (mAssessData.get(position).OrderType == 9) {
                // Type 9 with OrderStatus 8 shows an in-progress note and empties the unit-price
                // line; any other status shows the valuation prices.
                if (mAssessData.get(position).OrderStatus == 8) {
                    holder.bargain_title.setText("备注: ");
                    holder.bargain_sum.setText("估价中,请稍后！");
                    holder.bargain_ave.setText("");
                    holder.bargain_taxes.setVisibility(View.GONE);
                    holder.bargain_jingzhi.setVisibility(View.GONE);
                } else {
                    holder.bargain_sum.setText("评估总价：¥" + PriceUtil.formatMoneyNumber(mAssessData.get(position).TotalPrice));
                    holder.bargain_ave.setText("评估单价：¥" + PriceUtil.formatMoneyNumber(mAssessData.get(position).UnitPrice) + "/㎡");
                }
            } else {
                // Default for all remaining order types: the original valuation total and unit
                // price.
                holder.bargain_sum.setText("评估总价：¥" + PriceUtil.formatMoneyNumber(mAssessData.get(position).TotalPrice));
                holder.bargain_ave.setText("评估单价：¥" + PriceUtil.formatMoneyNumber(mAssessData.get(position).UnitPrice) + "/㎡");
            }
        }
        String tradeTime = "";
        // When OrderTime is null or empty the label gets tradeTime appended instead.
        holder.bargain_date.setText("交易时间：" + (!TextUtils.isEmpty(mAssessData.get(position).OrderTime) ? mAssessData.get(position).OrderTime : tradeTime));
        // TotalAmount is a boxed number; doubleValue unwraps it for formatMoneyNumber.
        holder.bargain_money.setText("¥" + PriceUtil.formatMoneyNumber(mAssessData.get(position).TotalAmount.doubleValue()));
        return convertView;
    }

    /**
     * Holds one row's views so getView can refill them without new lookups; bargain_taxes and
     * bargain_jingzhi are the optional tax and net lines toggled per row.
     */
    public final class ViewHolder {
        public TextView bargain_ordertype;
        public TextView bargain_fullname;
        public TextView bargain_sum;
        public TextView bargain_ave;
        public TextView bargain_date;
        public TextView bargain_money;
        public TextView bargain_username;
        public TextView bargain_title;
        public TextView bargain_taxes;
        public TextView bargain_jingzhi;
    }
}
