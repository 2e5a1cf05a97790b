/*
 * Shows a list of collection rows whose checkboxes can be revealed or hidden all at once. A single
 * flag, flipped by setShowCb, is read by every bind, so toggling it and rebinding the whole list
 * switches every row's checkbox together.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.rallevel.pettybourgeois.R;

public class InfoCollectionAdapter extends RecyclerView.Adapter<InfoCollectionAdapter.CollectionHolder>{
    private Context mContext;

    private CollectionHolder mHolder;
    /**
     * Shared by all rows. False means the checkboxes start hidden.
     */
    private boolean isshowBox = false;

    public InfoCollectionAdapter(Context context) {
        mContext = context;
    }

    @Override
    public CollectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_info_collection, parent, false);
        mHolder = new CollectionHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(CollectionHolder holder, int position) {
        if (isshowBox) {
            holder.mCbCollection.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the row gives back the checkbox's space.
            holder.mCbCollection.setVisibility(View.GONE);
        }
    }

    public void setShowCb() {
        isshowBox = !isshowBox;
        // Rebinds every visible row so each one picks up the new flag at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    public void setData() {

    }

    public static class CollectionHolder extends RecyclerView.ViewHolder{
        private CheckBox mCbCollection;

        public CollectionHolder(View itemView) {
            super(itemView);
            mCbCollection = (CheckBox) itemView.findViewById(R.id.cb_info_collection);
        }
    }
}
