/*
 * Shows purchasable sub-account packages as a grid of selectable tiles and keeps track of which
 * package is chosen. setAccountData loads the list and selects the first package, getView draws
 * each tile and highlights the one at mItem, and a tile click moves the selection and starts
 * payment through BuySubAccountActivity.pay. The chosen price and account count are mirrored into
 * the static strings money and num, so they can be read without holding the adapter instance.
 */
package com.rallevel.pettybourgeois.adapter.gridview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.company.BuySubAccountActivity;
import com.rallevel.pettybourgeois.bean.RechargeBean;

import java.text.DecimalFormat;
import java.util.List;

public class BuySubAccountAdapter extends BaseAdapter {

    /**
     * Index of the highlighted package. It is reset to 0 on every new list and changed by tile
     * clicks.
     */
    public int mItem = 0;
    private List<RechargeBean> mRechargeBeen;
    private Context mContext;
    /**
     * Static, so the value is shared by every instance of this adapter. Both strings start at "10"
     * until setAccountData or a click overwrites them.
     */
    public static String money = "10";
    public static String num = "10";

    public BuySubAccountAdapter(Context context) {
        mContext = context;
    }

    /**
     * Expects a non-empty list, because it reads element 0 to seed money and num for the default
     * selection before asking the grid to redraw.
     */
    public void setAccountData(List<RechargeBean> rechargeBeen) {
        mRechargeBeen = rechargeBeen;
        mItem = 0;
        // DecimalFormat("0") formats with no fraction digits, so a fractional discount such as
        // 99.6 becomes "100".
        money = new DecimalFormat("0").format(rechargeBeen.get(0).RechargeDiscount);
        num = new DecimalFormat("0").format(rechargeBeen.get(0).RechargeAmount);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRechargeBeen == null ? 0 : mRechargeBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return mRechargeBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_bug_sub, null);
            holder = new ViewHolder();
            holder.mTvMoney = (TextView) convertView.findViewById(R.id.tv_buy_sub_money);
            holder.mTvNum = (TextView) convertView.findViewById(R.id.tv_buy_sub_num);
            holder.mLl = (LinearLayout) convertView.findViewById(R.id.ll_buy_sub);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The value is rounded to a whole-number string, parsed back to an int, and then given the
        // 元 suffix; the count line below uses the 个账号 suffix in the same way.
        holder.mTvMoney.setText(Integer.parseInt(new DecimalFormat("0").format(mRechargeBeen.get(position).RechargeDiscount)) + "元");
        holder.mTvNum.setText(Integer.parseInt(new DecimalFormat("0").format(mRechargeBeen.get(position).RechargeAmount)) + "个账号");
        // The listener is attached to the whole tile layout, so a tap anywhere on the tile counts
        // as a choice.
        holder.mLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItem = position;
                notifyDataSetChanged();
                // pay receives the rounded discount as its argument, and the static money and num
                // values are updated only after it returns.
                BuySubAccountActivity.pay(Integer.parseInt(new DecimalFormat("0").format(mRechargeBeen.get(position).RechargeDiscount)) + "");
                money = Integer.parseInt(new DecimalFormat("0").format(mRechargeBeen.get(position).RechargeDiscount)) + "";
                num = Integer.parseInt(new DecimalFormat("0").format(mRechargeBeen.get(position).RechargeAmount)) + "";
            }
        });
        // Every bind sets either the selected or the normal background and colours. Because a
        // recycled view always gets one of the two styles, it never carries a stale highlight.
        if (position == mItem) {
            holder.mLl.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_choose_money));
            holder.mTvMoney.setTextColor(mContext.getResources().getColor(R.color.colorImportant));
            holder.mTvNum.setTextColor(mContext.getResources().getColor(R.color.colorImportant));
        } else {
            holder.mLl.setBackground(mContext.getResources().getDrawable(R.drawable.shape_recharge_money_normal));
            holder.mTvMoney.setTextColor(mContext.getResources().getColor(R.color.colorMidText));
            holder.mTvNum.setTextColor(mContext.getResources().getColor(R.color.colorShallowText));
        }
        return convertView;
    }

    public final class ViewHolder {
        public TextView mTvMoney;
        public TextView mTvNum;
        public LinearLayout mLl;
    }
}
