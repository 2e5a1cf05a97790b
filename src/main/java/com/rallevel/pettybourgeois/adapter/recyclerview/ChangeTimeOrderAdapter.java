/*
 * Shows records of valuation charges. Each row gives the total beans deducted, the automatic and
 * manual valuation prices and counts, and the date the record was created. setList either replaces
 * or extends the backing list and then refreshes all rows. Row views are filled by ButterKnife in
 * the holder constructor, which goes through
 * ChangeTimeOrderAdapter$ChangeTimeOrderHolder_ViewBinding.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.ChangeTimeRecordBean;

import java.util.ArrayList;
import java.util.List;

public class ChangeTimeOrderAdapter extends RecyclerView.Adapter<ChangeTimeOrderAdapter.ChangeTimeOrderHolder> {

    private List<ChangeTimeRecordBean.DataBean> mListBeen;
    private Context mContext;

    public ChangeTimeOrderAdapter(Context mContext) {
        this.mContext = mContext;
        // Starts with an empty list, so getItemCount is zero before the first setList call and
        // needs no null check.
        mListBeen = new ArrayList<>();
    }

    /**
     * 填充数据
     * @param dataList 数据集合
     * @param isClear 是否清空
     */
    public void setList(List<ChangeTimeRecordBean.DataBean> dataList, boolean isClear) {
        // With isClear false, new records are appended after the rows already shown; dataList must
        // not be null.
        if(isClear) {
            mListBeen.clear();
        }
        mListBeen.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public ChangeTimeOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_change_time_order, parent,false);
        return new ChangeTimeOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(ChangeTimeOrderHolder holder, int position) {
        ChangeTimeRecordBean.DataBean bean = mListBeen.get(position);
        //设置自动估价和人工估价的显示隐藏
        holder.mRlAuto.setVisibility(bean.AutoQueryQuantity>0?View.VISIBLE:View.GONE);
        holder.mRlPeople.setVisibility(bean.LaborQuantity>0?View.VISIBLE:View.GONE);
        //总共的估豆
        holder.mTvTotalBean.setText("-" + bean.TotalBean + "估豆");
        //自动估价
        holder.mTvAuto.setText(String.format("自动估价(%s元/次)",bean.AutoQueryBean));
        holder.mTvAutoTime.setText(bean.AutoQueryQuantity+"次");
        //人工估价
        holder.mTvPeople.setText(String.format("人工估价(%s元/次)",bean.LaborBean));
        holder.mTvPeopleTime.setText(bean.LaborQuantity+"次");
        //估价生成时间
        holder.mTvChangeDate.setText(bean.CreateDate);
    }

    @Override
    public int getItemCount() {
        return mListBeen.size();
    }

    public static class ChangeTimeOrderHolder extends RecyclerView.ViewHolder {

        // bound by ChangeTimeOrderHolder_ViewBinding
        TextView mTvTotalBean;
        TextView mTvAuto;
        TextView mTvAutoTime;
        RelativeLayout mRlAuto;
        TextView mTvPeople;
        TextView mTvPeopleTime;
        RelativeLayout mRlPeople;
        TextView mTvChangeDate;

        public ChangeTimeOrderHolder(View itemView) {
            super(itemView);
            // Fills the package-private fields below through the binding class; those fields must
            // not be made private, or that class can no longer assign them.
            ButterKnife.bind(this,itemView);
        }
    }

}
