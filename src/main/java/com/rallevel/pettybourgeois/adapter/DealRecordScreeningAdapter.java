/*
 * Lists DealRecordBean names as a single-choice set of text chips in a RecyclerView. mSelected
 * holds the highlighted position, with -1 meaning none. Tapping a chip makes it the selection,
 * redraws every row and forwards the position to an optional listener. Callers read the chosen
 * bean with getSelected and can move or reset the selection.
 */
package com.rallevel.pettybourgeois.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.DealRecordBean;

import java.util.List;

public class DealRecordScreeningAdapter extends RecyclerView.Adapter<DealRecordScreeningAdapter.MyHolder> {
    private Context mContext;
    private List<DealRecordBean> mBaseBeans;
    private OnItemClickListener onItemClickListener;
    private int mSelected = -1;

    /**
     * The constructors without a list leave mBaseBeans null, so setData must supply one before the
     * RecyclerView asks for the item count.
     */
    public DealRecordScreeningAdapter(Context context) {
        mContext = context;
    }

    public DealRecordScreeningAdapter(Context context, int mIPosition) {
        mContext = context;
        mSelected = mIPosition;
    }

    public DealRecordScreeningAdapter(List<DealRecordBean> typeBaseBeans, Context context) {
        mBaseBeans = typeBaseBeans;
        mContext = context;
    }

    public DealRecordScreeningAdapter(List<DealRecordBean> typeBaseBeans, Context context, int iPosition) {
        mBaseBeans = typeBaseBeans;
        mContext = context;
        mSelected = iPosition;
    }

    public void setData(List<DealRecordBean> typeBaseBeans) {
        mBaseBeans = typeBaseBeans;
        // Redraws every row; mSelected is kept as an index into the new list.
        notifyDataSetChanged();


    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_screen, parent, false);
        return new MyHolder(rootView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.mTvContent.setText(mBaseBeans.get(position).Name);
        // Only the row at mSelected gets the bg_house_type background and colorImportant text.
        // Every other row is reset to the plain look, which also clears styles left on recycled
        // holders.
        if (mSelected == position) {
            holder.mTvContent.setBackground(mContext.getResources().getDrawable(R.drawable.bg_house_type));
            holder.mTvContent.setTextColor(mContext.getResources().getColor(R.color.colorImportant));
        } else {
            holder.mTvContent.setBackground(mContext.getResources().getDrawable(R.drawable.bg_screening));
            holder.mTvContent.setTextColor(mContext.getResources().getColor(R.color.colorMidText));
        }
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

        public MyOnClickListener(int i) {
            this.position = i;
        }


        @Override
        public void onClick(View v) {
            // The full refresh is needed so the previously selected row loses its highlight.
            mSelected = position;
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }

        }
    }

    /**
     * Valid only while mSelected is a position in the list; at -1 or past the end, get throws.
     */
    public DealRecordBean getSelected() {
        return mBaseBeans.get(mSelected);
    }

    public void reset() {
        // Resets to the first item, not to -1, so the first row is highlighted when the list is
        // non-empty.
        mSelected = 0;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

    }

    public void setmSelected(int mSelected) {
        // Unlike the click path, this does not notify, so the caller must refresh the list to show
        // the change.
        this.mSelected = mSelected;
    }
}
