/*
 * Shows order filter options as a sectioned list: header rows carry a group title and item rows
 * are toggle chips. Items that share a type form one group in which at most one chip is selected.
 * The click handler enforces this by scanning the adapter's full data list.
 */
package com.rallevel.pettybourgeois.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.OrderFilterBean;
import com.rallevel.pettybourgeois.util.DensityUtil;

import java.util.List;

public class OrderFilterAdapter extends BaseSectionQuickAdapter<OrderFilterBean, BaseViewHolder> {


    public OrderFilterAdapter(List<OrderFilterBean> filterList) {
        super(R.layout.adapter_filter_bean_item, R.layout.adapter_filter_head_item, filterList);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderFilterBean item) {
        doItem(helper, item);
    }

    private void doItem(final BaseViewHolder helper, final OrderFilterBean item) {
        String item1 = item.getFilterName();
        TextView viewItem = (TextView) helper.getView(R.id.tv_item);
        viewItem.setText(item1);
        viewItem.setSelected(item.isSelected());
        viewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the state before clearing the group, so tapping a selected chip leaves the
                // whole group unselected. Tapping another chip moves the selection: with A
                // selected and B tapped, A ends false and B ends true.
                boolean selected = item.isSelected();
                //将所有的相同type下的bean的selected置为false
                final List<OrderFilterBean> data = getData();
                final int itemType = item.getType();
                for (OrderFilterBean itemData : data) {
                    if (itemData.getType() == itemType) {
                        itemData.setSelected(false);
                    }
                }
                item.setSelected(!selected);
                notifyDataSetChanged();
            }
        });
    }

    //设置head
    private void doHead(final BaseViewHolder helper, final OrderFilterBean item) {
        View clItem = helper.getView(R.id.cl_item);

        String item1 = item.getFilterName();
        TextView viewHead = (TextView) helper.getView(R.id.tv_head);
        viewHead.setText(item1);
        ViewGroup.LayoutParams layoutParams = clItem.getLayoutParams();
        // The header width is the screen width less 26 dp converted to pixels, set on cl_item
        // through its layout params.
        layoutParams.width = DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 26);
        clItem.setLayoutParams(layoutParams);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, OrderFilterBean item) {
        doHead(helper, item);
    }

}
