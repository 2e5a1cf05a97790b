/*
 * Fills a list of sale listings from SellBean.DataBean items, one row per item. Each row shows the
 * title, address, property type, an optional transaction type and a picture loaded through Glide.
 * Rows report taps to an optional OnItemClickListener by position, and setData swaps the whole
 * list and redraws it.
 */
package com.rallevel.pettybourgeois.bigdeals.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bigdeals.bean.SellBean;

import java.util.List;

public class SellAdapter extends RecyclerView.Adapter<SellAdapter.MyHolder> {

    private Context mContext;
    private List<SellBean.DataBean> mViewBeans;

    /**
     * The list is kept as given. getItemCount reads its size, so it must not be null.
     */
    public SellAdapter(List<SellBean.DataBean> viewBeans, Context context) {
        mViewBeans = viewBeans;
        mContext = context;
    }

    /**
     * A null list here would make getItemCount throw on the following layout.
     */
    public void setData(List<SellBean.DataBean> viewBeans) {
        mViewBeans = viewBeans;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sell, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the line. The VISIBLE
        // branch is needed because a recycled row may have been hidden by an earlier item.
        if (TextUtils.isEmpty(mViewBeans.get(position).getTransactionType())){
            holder.mTvSellType.setVisibility(View.GONE);
        }else {
            holder.mTvSellType.setVisibility(View.VISIBLE);
            holder.mTvSellType.setText(String.format("交易方式: %s", mViewBeans.get(position).getTransactionType()));
        }
        // Province, city and area names are joined with no separator, so "A", "B" and "C" show as
        // "ABC" after the label. By Java string concatenation, a null part appears as "null".
        holder.mTvAddress.setText(String.format("项目地址: %s", mViewBeans.get(position).getProvinceName() + mViewBeans.get(position).getCityName() + mViewBeans.get(position).getAreaName()));
        holder.mTvPropertyType.setText(String.format("房地产类型: %s", mViewBeans.get(position).getRealEstateType()));
        holder.mTvTittle.setText(mViewBeans.get(position).getProjectName());
        // fitCenter scales the picture to fit inside the ImageView and keeps its aspect ratio.
        // big_defult is shown while loading and again if the load fails.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(R.mipmap.big_defult)
                .error(R.mipmap.big_defult);
        // Loading into the holder's ImageView makes Glide drop any request still running for that
        // view, so a recycled row does not show the previous item's picture.
        Glide.with(mContext)
                .load(mViewBeans.get(position).getImgSrc())
                .apply(options)
                .into(holder.mImPropertyPic);
        // The whole row takes the tap, and the position recorded is the one at bind time. Each
        // bind replaces the listener, so after setData rebinds, positions follow the new list.
        holder.itemView.setOnClickListener(new MyOnClickListener(position));
    }

    @Override
    public int getItemCount() {
        return mViewBeans.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imPropertyPic)
        ImageView mImPropertyPic;
        @BindView(R.id.tvTittle)
        TextView mTvTittle;
        @BindView(R.id.tvAddress)
        TextView mTvAddress;
        @BindView(R.id.tvPropertyType)
        TextView mTvPropertyType;
        @BindView(R.id.tvSellType)
        TextView mTvSellType;
        @BindView(R.id.llItem)
        LinearLayout mLlItem;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    private class MyOnClickListener implements View.OnClickListener {
        private int position;

        public MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, a tap does nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        }
    }

    private class MyOnLongClickListener implements View.OnLongClickListener {
        private int position;

        public MyOnLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(v, position);
            }
            // Returning true marks the long press as handled even with no listener set, so no
            // normal click follows it.
            return true;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stays null until setOnItemClickListener is called; the click handler checks for null before
     * calling it.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /**
     * Stays null until setOnItemLongClickListener is called; the long-click handler checks for
     * null before calling it.
     */
    private OnItemLongClickListener onItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
}
