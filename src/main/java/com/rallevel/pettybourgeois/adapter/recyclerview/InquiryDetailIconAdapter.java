/*
 * Fills a grid of icon cells, each showing a tip, a message and an icon resource, and sizes every
 * cell to a third of the width left after a margin.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.InquiryIconModel;
import com.rallevel.pettybourgeois.util.DensityUtil;

import java.util.List;

public class InquiryDetailIconAdapter extends BaseQuickAdapter<InquiryIconModel, BaseViewHolder> {

    private float screenWidth = 0;
    private Context mContext;

    public InquiryDetailIconAdapter(int layoutResId, List<InquiryIconModel> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
        // Cell width is the screen width less dip2px(context, 30), split three ways. If those give
        // 1080 and 90, each cell is (1080 - 90) / 3 = 330.
        screenWidth = ((DensityUtil.getScreenWidth(context)) - DensityUtil.dip2px(context, 30.0F)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder holder, InquiryIconModel inquiryIconModel) {
        holder.setText(R.id.item_info_tip, inquiryIconModel.getTip())
                .setText(R.id.item_info_message, inquiryIconModel.getMessage());

        ((ImageView) holder.getView(R.id.item_info_icon)).setImageResource(inquiryIconModel.getIconId());

        // Only rows after the first two get the shallow message colour.
        if (holder.getAdapterPosition() != 0 && holder.getAdapterPosition() != 1) {
            holder.setTextColor(R.id.item_info_message, ActivityCompat.getColor(mContext, R.color.colorShallowText));
        }
        // The stored width is cut to whole pixels when applied to the cell.
        holder.getView(R.id.cl_item).getLayoutParams().width = (int)screenWidth;
    }
}
