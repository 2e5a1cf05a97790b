/*
 * Binds a list of strings to single-text rows in a RecyclerView. The caller supplies the list
 * through setTextData and a listener through setOnTextItemClickListener. Each bind sets the row
 * text and installs a click listener that forwards the holder's position at tap time.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text per row (search history). A tap reports the row's position; the caller reads
 * the text from its own list.
 */
public class TextViewAdapter extends RecyclerView.Adapter<TextViewAdapter.TextViewHolder> {
    private Context mContext;
    private List<String> mTextList = new ArrayList<>();
    private OnTextItemClickListener mOnTextItemClickListener;

    public TextViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself; null empties the adapter.
     */
    public void setTextData(List<String> textList) {
        mTextList = textList == null ? new ArrayList<String>() : textList;
        // Every row is redrawn, since the whole list may differ.
        notifyDataSetChanged();
    }

    public void setOnTextItemClickListener(OnTextItemClickListener listener) {
        mOnTextItemClickListener = listener;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_text_view, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TextViewHolder holder, int position) {
        holder.mTvText.setText(mTextList.get(position));
        // The listener is replaced on each bind, so a recycled row never reports the item it
        // showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTextItemClickListener != null) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // correct after items move; it is RecyclerView.NO_POSITION (-1) for a row that
                    // is being removed.
                    mOnTextItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTextList.size();
    }

    public interface OnTextItemClickListener {
        void onItemClick(int position);
    }

    static class TextViewHolder extends RecyclerView.ViewHolder {
        TextView mTvText;

        TextViewHolder(View itemView) {
            super(itemView);
            mTvText = (TextView) itemView.findViewById(R.id.tv_item_text_view);
        }
    }
}
