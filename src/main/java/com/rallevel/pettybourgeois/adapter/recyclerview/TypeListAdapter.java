/*
 * Binds a list of TypeCodeListBean.DataBean entries to single-name rows, showing each entry's
 * getShowText. The caller loads data with setTypeListData. The position reported through
 * OnItemClickListener indexes into the list last passed there.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.TypeCodeListBean;

import java.util.ArrayList;

/**
 * The choices of one code list (room use, valuation purpose, loan bank), one name per row. A tap
 * reports the row's position.
 */
public class TypeListAdapter extends RecyclerView.Adapter<TypeListAdapter.TypeListViewHolder> {
    private Context mContext;
    private ArrayList<TypeCodeListBean.DataBean> mTypeListData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public TypeListAdapter(Context context) {
        mContext = context;
    }

    public void setTypeListData(ArrayList<TypeCodeListBean.DataBean> typeListData) {
        // The caller's list itself is kept, not a copy, so changes to it show only after another
        // notify. Null becomes an empty list, so getItemCount returns 0.
        mTypeListData = typeListData == null ? new ArrayList<TypeCodeListBean.DataBean>() : typeListData;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public TypeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_list, parent, false);
        return new TypeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TypeListViewHolder holder, int position) {
        holder.mTvName.setText(mTypeListData.get(position).getShowText());
        // The listener is replaced on each bind, so a recycled row never reports its earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when tapped, so it matches the row after inserts or
                    // removals; it is RecyclerView.NO_POSITION (-1) for a row being removed.
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTypeListData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class TypeListViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;

        TypeListViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_item_type_list_name);
        }
    }
}
