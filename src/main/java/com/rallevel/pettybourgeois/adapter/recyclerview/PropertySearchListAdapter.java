/*
 * Shows property records as rows labelled with their Address, and a tap returns that row's Address
 * to the hosting activity as its result. The hosting context must be a PropertySearchActivity
 * because the constructor casts it. Data arrives through setPropertyData, which redraws every row,
 * and the list stays empty until then.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.company.PropertySearchActivity;
import com.rallevel.pettybourgeois.bean.AssessPropertyBanRoomListBean;

import java.util.List;

public class PropertySearchListAdapter extends RecyclerView.Adapter<PropertySearchListAdapter.PropertyHolder> {
    private Context mContext;
    private final PropertySearchActivity mActivity;
    private List<AssessPropertyBanRoomListBean> mPropertyBeen;

    public PropertySearchListAdapter(Context context) {
        mContext = context;
        // Any other context type throws ClassCastException here, so only that activity can host
        // this adapter.
        mActivity = (PropertySearchActivity) context;
    }

    public void setPropertyData(List<AssessPropertyBanRoomListBean> propertyBeen) {
        mPropertyBeen = propertyBeen;
        // Redraws all rows. Passing null empties the list, because getItemCount treats null as
        // zero.
        notifyDataSetChanged();
    }

    @Override
    public PropertyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_property, parent, false);
        PropertyHolder propertyHolder = new PropertyHolder(view);
        return propertyHolder;
    }

    @Override
    public void onBindViewHolder(PropertyHolder holder, final int position) {
        // Only the left text view is filled here; the right one is looked up in the holder but not
        // set.
        holder.mTvLeft.setText(mPropertyBeen.get(position).Address);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The caller receives the Address under the "Address" extra with RESULT_OK, and
                // finishing the activity means one tap ends the search.
                intent.putExtra("Address", mPropertyBeen.get(position).Address);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPropertyBeen == null ? 0 : mPropertyBeen.size();
    }

    public static class PropertyHolder extends RecyclerView.ViewHolder {
        TextView mTvLeft;
        TextView mTvRight;
        public PropertyHolder(View itemView) {
            super(itemView);
            mTvLeft = (TextView) itemView.findViewById(R.id.tv_property_left);
            mTvRight = (TextView) itemView.findViewById(R.id.tv_property_right);
        }
    }
}
