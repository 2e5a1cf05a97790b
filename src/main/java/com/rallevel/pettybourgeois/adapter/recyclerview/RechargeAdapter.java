/*
 * Lists transaction log entries, showing each entry's type text, date and amount in a recharge row
 * layout. The caller hands a whole list to setTradeAndRechargeData, which replaces the current one
 * and redraws. The adapter starts with an empty list so it can be attached before data arrives.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.TransactionLogResult;

import java.util.ArrayList;
import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.RechargeViewHolder> {

    private Context mContext;
    private int mType;
    private List<TransactionLogResult.DataBean.ListBean> mList;

    public RechargeAdapter(Context context, int type) {
        mContext = context;
        mType = type;
        mList = new ArrayList<>();
    }

    public void setTradeAndRechargeData(List<TransactionLogResult.DataBean.ListBean> list) {
        // The given list is kept as is, not copied, so later changes the caller makes to it show
        // up on the next redraw.
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_recharge, parent, false);
        return new RechargeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RechargeViewHolder holder, int position) {
        TransactionLogResult.DataBean.ListBean listBean = mList.get(position);
        // Empty or null text fields become an empty string so recycled rows never keep an older
        // entry's text.
        holder.mTvMsg.setText(TextUtils.isEmpty(listBean.getTransactionTypeStr()) ? "" : listBean.getTransactionTypeStr());
        holder.mTvTime.setText(TextUtils.isEmpty(listBean.TransactionDate) ? "" : listBean.TransactionDate);
        // Visibility is set on every bind: the price view is always hidden and the amount is shown
        // in the bean view.
        holder.mTvPrice.setVisibility(View.GONE);
        holder.mTvBean.setVisibility(View.VISIBLE);
        holder.mTvBean.setText(TextUtils.isEmpty(listBean.TransactionAmount) ? "" : listBean.TransactionAmount);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class RechargeViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvMsg;
        private TextView mTvTime;
        private TextView mTvPrice;
        private TextView mTvBean;

        public RechargeViewHolder(View view) {
            super(view);
            // Views are looked up once per holder and reused each time the row is rebound.
            mTvMsg = view.findViewById(R.id.tv_item_recharge_msg);
            mTvTime = view.findViewById(R.id.tv_item_recharge_time);
            mTvPrice = view.findViewById(R.id.tv_item_recharge_price);
            mTvBean = view.findViewById(R.id.tv_item_recharge_bean);
        }
    }

}
