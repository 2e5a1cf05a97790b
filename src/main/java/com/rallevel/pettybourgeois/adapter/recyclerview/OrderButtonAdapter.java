/*
 * Shows a row of order action buttons built from a list of labels and reports the tapped label to
 * one listener. The first button is drawn in the important style and all the others in the normal
 * style. The labels set through setButtonTextData drive both the button count and each button's
 * text.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;

import java.util.List;

public class OrderButtonAdapter extends RecyclerView.Adapter<OrderButtonAdapter.OrderButtonViewHolder>{
    private Context mContext;
    /**
     * Null until setButtonTextData is called. getItemCount treats null as zero buttons.
     */
    private List<String> mTextData;

    public OrderButtonAdapter(Context context) {
        this.mContext = context;
    }

    public void setButtonTextData(List<String> info) {
        mTextData = info;
        notifyDataSetChanged();
    }

    @Override
    public OrderButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_button, parent, false);
        return new OrderButtonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderButtonViewHolder holder, final int position) {
        // Both branches set the background and the text colour, so a recycled view never keeps the
        // first button's style.
        if (position == 0) {
            holder.mTvButton.setBackgroundResource(R.mipmap.icon_important_circle_corner);
            holder.mTvButton.setTextColor(ContextCompat.getColor(mContext, R.color.colorImportant));
        } else {
            holder.mTvButton.setBackgroundResource(R.mipmap.icon_normal_circle_corner);
            holder.mTvButton.setTextColor(ContextCompat.getColor(mContext, R.color.colorMidText));
        }
        holder.mTvButton.setText(mTextData.get(position));
        holder.mTvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set.
                if (mOnButtonClickListener != null) {
                    // Passes the label rather than the position, so the caller tells buttons apart
                    // by their text.
                    mOnButtonClickListener.onClick(mTextData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTextData == null ? 0 : mTextData.size();
    }

    public static class OrderButtonViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvButton;
        public OrderButtonViewHolder(View view) {
            super(view);
            mTvButton = (TextView) view.findViewById(R.id.tv_my_order_button_text);
        }
    }

    //Button的监听事件
    private OnButtonClickListener mOnButtonClickListener;
    /**
     * Callback that receives the tapped button's label.
     */
    public interface OnButtonClickListener{
        void onClick(String buttonText);
    }
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }
}
