/*
 * Binds each string in the list to the content text view of a property-type row, using the row
 * layout handed to the base adapter.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallevel.pettybourgeois.R;

import java.util.List;

/**
 * 物业类型
 */
public class PropertyTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PropertyTypeAdapter(List<String> list) {
        super(R.layout.adapter_property_type_item, list);
    }

    /**
     * Prefixing "" turns a null item into the text "null" instead of throwing.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ((TextView)helper.getView(R.id.tv_property_content)).setText(""+item);
    }
}
