/*
 * Builds the cells of a share panel from two parallel arrays, taking one label and one drawable
 * resource id per position, and reuses each inflated cell through a tag-stored ViewHolder.
 */
package com.rallevel.pettybourgeois.adapter.gridview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;

/**
 * 分享面板适配器
 */
public class ShareDialogAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * shareNameList and shareIconList are read by the same index, and the cell count comes from
     * shareNameList alone. The icon array therefore needs at least as many entries as the name
     * array.
     */
    private String[] shareNameList;
    private int[] shareIconList;

    public ShareDialogAdapter(Context context, String[] name, int[] icon) {
        mContext = context;
        shareNameList = name;
        shareIconList = icon;
    }

    @Override
    public int getCount() {
        // The name array must not be null, since its length is read directly.
        return shareNameList.length;
    }

    @Override
    public Object getItem(int position) {
        return shareNameList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_share_dialog, null);
            holder = new ViewHolder();
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_share_name);
            holder.mIvIcon = (ImageView) convertView.findViewById(R.id.iv_share_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvName.setText(shareNameList[position]);
        // The icon is applied as the view background rather than as the image source, so it fills
        // the whole ImageView.
        holder.mIvIcon.setBackground(mContext.getResources().getDrawable(shareIconList[position]));
        return convertView;
    }

    public final class ViewHolder {
        public TextView mTvName;
        public ImageView mIvIcon;
    }
}
