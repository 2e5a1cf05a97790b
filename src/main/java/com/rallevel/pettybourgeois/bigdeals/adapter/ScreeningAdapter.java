/*
 * Lists filter options as chips and keeps at most one of them highlighted. mSelected holds the
 * highlighted position, or -1 for none. A tap sets it, repaints every chip and then tells the
 * registered listener. getSelected() turns that index into the option, and reset() clears it.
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

public class ScreeningAdapter extends RecyclerView.Adapter<ScreeningAdapter.MyHolder> {

    private Context mContext;
    private List<TypeCodeListBean.DataBean> mBaseBeans;
    /**
     * -1 means nothing is chosen. onBindViewHolder and getSelected() both test for it, and
     * ScreenBuyAdapter passes its stored index in through the constructor.
     */
    private int mSelected = -1;

    /**
     * The constructors without a list leave mBaseBeans null, so setData must run before the
     * RecyclerView asks for getItemCount.
     */
    public ScreeningAdapter(Context context) {
        mContext = context;
    }

    public ScreeningAdapter(Context context, int selected) {
        mContext = context;
        mSelected = selected;
    }

    public ScreeningAdapter(List<TypeCodeListBean.DataBean> baseBeans, Context context) {
        mBaseBeans = baseBeans;
        mContext = context;
    }

    public ScreeningAdapter(List<TypeCodeListBean.DataBean> baseBeans, Context context, int selected) {
        mBaseBeans = baseBeans;
        mContext = context;
        mSelected = selected;
    }

    /**
     * Replaces the list but leaves mSelected alone, so a kept index applies to the same position
     * in the new list.
     */
    public void setData(List<TypeCodeListBean.DataBean> baseBeans) {
        mBaseBeans = baseBeans;
        notifyDataSetChanged();
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_screen, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.mTvContent.setText(mBaseBeans.get(position).getShowText());
        // Example: with mSelected 2, the chip at position 2 gets bg_house_type and colorImportant,
        // and every other chip gets bg_screening and colorMidText. Both branches set both values
        // so that a recycled chip loses an old highlight.
        if (mSelected == position) {
            holder.mTvContent.setBackground(mContext.getResources().getDrawable(R.drawable.bg_house_type));
            holder.mTvContent.setTextColor(mContext.getResources().getColor(R.color.colorImportant));
        } else {
            holder.mTvContent.setBackground(mContext.getResources().getDrawable(R.drawable.bg_screening));
            holder.mTvContent.setTextColor(mContext.getResources().getColor(R.color.colorMidText));
        }
        // The listener keeps the position from bind time. Any tap rebinds every chip, so each
        // listener is replaced with one for the current position.
        holder.mTvContent.setOnClickListener(new MyOnClickListener(position));
    }

    @Override
    public int getItemCount() {
        return mBaseBeans.size();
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
            mSelected = position;
            // Rebinding the whole list is what removes the style from the chip highlighted before,
            // wherever it sits.
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;


    public TypeCodeListBean.DataBean getSelected() {
        // Returns null for -1; any other index must lie inside mBaseBeans.
        return mSelected == -1 ? null : mBaseBeans.get(mSelected);
    }

    /**
     * Clears only the highlight; the data and the listener stay as they are.
     */
    public void reset() {
        mSelected = -1;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
