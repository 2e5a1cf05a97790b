/*
 * Binds each hotel bean into a two-text row, putting its name into the label view and its data
 * value into the value view. The caller chooses the row layout through the constructor.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.InquiryHotelBean;

import java.util.List;

public class InquiryHotelAdapter extends BaseQuickAdapter<InquiryHotelBean, BaseViewHolder> {

    /**
     * The layout passed in must contain both text views that convert sets.
     */
    public InquiryHotelAdapter(int layoutResId, List<InquiryHotelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InquiryHotelBean item) {
        helper.setText(R.id.tv_tip_hotel_name, item.getName())
                .setText(R.id.tv_hotel_name, item.getData());
    }
}
