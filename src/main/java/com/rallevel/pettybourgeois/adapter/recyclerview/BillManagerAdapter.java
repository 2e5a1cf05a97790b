/*
 * Shows expired invoice credit entries, one per row, each with the unused amount and its expiry
 * date. The amount is the bean's Amount minus its UseAmount, formatted by PriceUtil. Rows only
 * display data and have no click handling. Data comes from setInvalidBillData, which redraws the
 * whole list.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.InvalidBillListBean;
import com.rallevel.pettybourgeois.util.PriceUtil;

import java.util.List;

public class BillManagerAdapter extends RecyclerView.Adapter<BillManagerAdapter.BillHolder> {
    private Context mContext;
    private List<InvalidBillListBean.ListBean> mInvalidBillData;

    public BillManagerAdapter(Context context) {
        this.mContext = context;
    }

    public void setInvalidBillData(List<InvalidBillListBean.ListBean> invalidBillData) {
        this.mInvalidBillData = invalidBillData;
        notifyDataSetChanged();
    }

    @Override
    public BillHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bill_manager, parent, false);
        return new BillHolder(view);

    }

    @Override
    public void onBindViewHolder(BillHolder holder, int position) {
        InvalidBillListBean.ListBean bean = mInvalidBillData.get(position);
        // The unused part is the shown value: an Amount of 500 with a UseAmount of 120 gives 380,
        // which is then formatted as money.
        String invalidAmount = PriceUtil.formatMoneyNumber(bean.Amount - bean.UseAmount);//失效金额
        // InvalidDate is shown exactly as the bean holds it, with no parsing or formatting.
        String invalidDate = bean.InvalidDate;//失效时间

        holder.mTvMoney.setText(invalidAmount);
        holder.mTvTime.setText(invalidDate);
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setInvalidBillData, counts as zero rows, so binding
        // never reads it.
        return mInvalidBillData == null ? 0 : mInvalidBillData.size();
    }

    public static class BillHolder extends RecyclerView.ViewHolder {
        private TextView mTvMoney;
        private TextView mTvTime;

        public BillHolder(View view) {
            super(view);
            mTvMoney = (TextView) view.findViewById(R.id.tv_invalid_bill_money);
            mTvTime = (TextView) view.findViewById(R.id.tv_invalid_bill_time);
        }
    }
}
