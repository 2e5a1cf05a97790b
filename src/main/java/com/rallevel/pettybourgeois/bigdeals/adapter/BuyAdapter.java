/*
 * Lists BuyBean.DataBean records in a RecyclerView, one item_buy row each. Each row shows the
 * price in a font loaded from the assets, plus transaction type, city, property type and years of
 * use. The holder's view fields are filled by ButterKnife through BuyAdapter$MyHolder_ViewBinding.
 * Row taps are forwarded with the row position to an OnItemClickListener set through
 * setOnItemClickListener, and nothing happens when none is set. setData swaps the list and redraws
 * every row.
 */
package com.rallevel.pettybourgeois.bigdeals.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bigdeals.bean.BuyBean;

import java.util.List;

public class BuyAdapter extends RecyclerView.Adapter<BuyAdapter.MyHolder>{

    private List<BuyBean.DataBean> mViewBeans;
    private Context mContext;
    /**
     * Loaded once in the constructor and shared by all rows, rather than read from the assets on
     * each bind.
     */
    private Typeface mTypeface;

    /**
     * beanList must not be null, because getItemCount calls size on it directly.
     */
    public BuyAdapter(List<BuyBean.DataBean> beanList, Context fragBuy) {
        mViewBeans = beanList;
        mContext = fragBuy;
        mTypeface = Typeface.createFromAsset(fragBuy.getAssets(),"fonts/DINMitAlt.ttf");
    }

    public void setData(List<BuyBean.DataBean> beanList){
        mViewBeans = beanList;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //布置item对应的布局
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_buy, parent, false);
        final MyHolder holder = new MyHolder(v);
        return holder;
    }


    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        //数据绑定
        holder.mTvPrice.setTypeface(mTypeface);
        holder.mTvPrice.setText(mViewBeans.get(position).getPriceStr());
        holder.mTvDealType.setText(mViewBeans.get(position).getTransactionType());
        holder.mTvCity.setText(mViewBeans.get(position).getCityNames());
        holder.mTvHouseType.setText(mViewBeans.get(position).getRealEstateType());
        holder.mTvUseYear.setText(mViewBeans.get(position).getUseAge());

        // The listener captures the position at bind time; setData's full notify rebinds every
        // row, so the captured positions are refreshed after a data swap.
        holder.itemView.setOnClickListener(new MyOnClickListener(position));

    }

    @Override
    public int getItemCount() {
        //设置要显示的数目
        return mViewBeans.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{

        TextView mTvCity;
        TextView mTvPrice;
        TextView mTvHouseType;
        TextView mTvDealType;
        TextView mTvUseYear;
        LinearLayout mLlItemContent;

        public MyHolder(View itemView) {
            super(itemView);
            // The Unbinder returned here is not kept, so the bindings last as long as the holder.
            ButterKnife.bind(this,itemView);
        }

    }

    //-------------监听
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * onItemClickListener is read at click time rather than bind time, so a listener set after the
     * rows were bound still receives their taps.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int position;

        public MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        }
    }

    private class MyOnLongClickListener implements View.OnLongClickListener{

        private int position;

        public MyOnLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(v, position);
            }
            // Returns true, consuming the long press, even when no listener is registered.
            return true;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * 条目长点击事件接口
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    //定义set方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener; passing null stops taps from being forwarded.
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        // Replaces any earlier long-click listener; passing null makes long presses do nothing
        // beyond being consumed.
        this.onItemLongClickListener = onItemLongClickListener;
    }
}
