/*
 * Shows a fixed comment list of two placeholder rows that are not backed by any data. The second
 * row swaps its remark layout for a plain remark text.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;

/**
 * 全部评论
 */
public class AllDiscusAdapter extends RecyclerView.Adapter<AllDiscusAdapter.AllDiscusHolder> {

    private Context mContext;

    public AllDiscusAdapter(Context context) {
        mContext = context;
    }

    @Override
    public AllDiscusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_all_discus, parent, false);
        return new AllDiscusHolder(v);
    }

    @Override
    public void onBindViewHolder(AllDiscusHolder holder, int position) {
        // Only position 1 changes visibility. Position 0 keeps the layout's default visibility for
        // both views.
        if (position == 1) {
            holder.mLlRemark.setVisibility(View.GONE);
            holder.mTvRemark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The count is hard-coded, so exactly two rows are shown whatever the content.
        return 2;
    }

    public static class AllDiscusHolder extends RecyclerView.ViewHolder {

        public LinearLayout mLlRemark;
        public TextView mTvRemark;

        public AllDiscusHolder(View itemView) {
            super(itemView);
            mLlRemark = (LinearLayout) itemView.findViewById(R.id.ll_info_all_discus_remark);
            mTvRemark = (TextView) itemView.findViewById(R.id.tv_info_all_discus_remark);
        }
    }
}
