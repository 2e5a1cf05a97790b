/*
 * Shows a list of cities as tappable text cells and passes each tap's position, together with the
 * adapter's selection-mode flag, to one optional listener. When built with isSelected true, every
 * cell gets the highlight text colour and the selection background. Otherwise cells keep whatever
 * their layout gives them. setHotCitys takes the list by reference and triggers a rebind.
 */
package com.rallevel.pettybourgeois.bigdeals.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bigdeals.bean.AllCityBean;

import java.util.List;

public class HotCityAdapter extends RecyclerView.Adapter<HotCityAdapter.HotViewHolder>{

    private Context mContext;
    private OnClickListener mOnClickListener;
    private List<AllCityBean> mHotCitys;
    /**
     * Is fixed at construction and never changes afterwards.
     */
    private boolean mIsSelected = false;

    public HotCityAdapter(Context context) {
        this.mContext = context;
    }
    public HotCityAdapter(Context context,boolean isSelected) {
        this.mContext = context;
        this.mIsSelected=isSelected;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setHotCitys(List<AllCityBean> hotCitys) {
        // Keeps the caller's list by reference, so the caller's later edits show only after
        // another notify; passing the same list again is enough to refresh it.
        this.mHotCitys = hotCitys;
        notifyDataSetChanged();
    }

    @Override
    public HotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evs_city_head_hot, parent, false);
        return new HotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotViewHolder holder, final int potion) {
        holder.mTvHot.setText(mHotCitys.get(potion).getName());
        holder.mTvHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener!=null){
                    mOnClickListener.onClick(potion,mIsSelected);
                }
            }
        });

        // There is no else branch, so only selection mode changes the style and cells in normal
        // mode keep their layout styling.
        if (mIsSelected){
            holder.mTvHot.setTextColor(Color.parseColor("#FF6767"));
            holder.mTvHot.setBackgroundResource(R.mipmap.pitch_on_btn);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero cells until setHotCitys is called.
        return mHotCitys == null ? 0 : mHotCitys.size();
    }

    public static class HotViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvHot;

        public HotViewHolder(View itemView) {
            super(itemView);

            mTvHot = itemView.findViewById(R.id.tv_item_evs_city_hot);
        }
    }

    public interface OnClickListener {
        void onClick(int potion, boolean isSelected);
    }
}
