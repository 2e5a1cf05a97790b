/*
 * Shows a fixed run of ten reply rows inflated from item_reply_comment. The reply icon is shown on
 * even positions and hidden on odd ones; the count does not depend on any data.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rallevel.pettybourgeois.R;

public class ReplyCommentAdapter extends RecyclerView.Adapter<ReplyCommentAdapter.ReplyHolder> {
    private Context mContext;
    private ReplyHolder mHolder;
    private boolean isshowBox = false;
    public ReplyCommentAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ReplyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_reply_comment, viewGroup, false);
        // Only the most recently created holder is kept in this field.
        mHolder = new ReplyHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyHolder myHolder, int position) {
       // Both branches set visibility because a recycled holder keeps its last state; positions 0,
       // 2, 4 show the icon and 1, 3 hide it.
       if(position%2 ==1){
           myHolder.mIvReply.setVisibility(View.GONE);
       } else {
           myHolder.mIvReply.setVisibility(View.VISIBLE);
       }
    }

    @Override
    public int getItemCount() {
        // The count is constant, so exactly ten rows are drawn whatever else the adapter holds.
        return 10;
    }

    public void setData(){

    }

    public static class ReplyHolder extends RecyclerView.ViewHolder {
        private ImageView mIvReply;

        public ReplyHolder(@NonNull View itemView) {
            super(itemView);
            mIvReply = itemView.findViewById(R.id.iv_my_info_reply);
        }
    }
}
