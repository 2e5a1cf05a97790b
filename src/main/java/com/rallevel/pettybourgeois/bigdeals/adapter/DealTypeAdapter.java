/*
 * Shows a list of TypeCodeListBean.DataBean entries as text rows and reports each tap, with its
 * position, to one optional listener. Every bind attaches a new click listener that captures the
 * position at that moment. A tap first asks the whole list to rebind and then calls the listener,
 * and taps do nothing while no listener is set.
 */
package com.rallevel.pettybourgeois.bigdeals.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.TypeCodeListBean;

import java.util.List;

public class DealTypeAdapter extends RecyclerView.Adapter<DealTypeAdapter.MyHolder> {

    /**
     * Keeps the caller's list by reference, so the caller must notify the adapter after changing
     * it.
     */
    private List<TypeCodeListBean.DataBean> mBaseBeans;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public DealTypeAdapter(List<TypeCodeListBean.DataBean> baseBeans, Context context) {
        mBaseBeans = baseBeans;
        mContext = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_type, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        holder.mTvContent.setText(mBaseBeans.get(position).getShowText());
        // The listener keeps the position from bind time, so it relies on the list being rebound
        // after items are inserted or removed.
        holder.mTvContent.setOnClickListener(new MyOnClickListener(position));
    }

    @Override
    public int getItemCount() {
        return mBaseBeans.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvContent)
        TextView mTvContent;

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
            if (onItemClickListener != null) {
                // Rebinding runs before the callback, so state the callback changes shows only on
                // a later rebind.
                notifyDataSetChanged();
                onItemClickListener.onItemClick(v, position);
            }
        }
    }
}
