/*
 * Lists sub-account search results as name cells in a grid. Tapping a name ends the hosting screen
 * and returns that account's name and id to the caller. The first result is drawn in a darker text
 * colour than the rest.
 */
package com.rallevel.pettybourgeois.adapter.gridview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.SubAccountSearchBean;

import java.util.List;

/**
 * 子账号搜索GridView适配器
 */

public class SubAccountSearchAdapter extends BaseAdapter {

    private List<SubAccountSearchBean.DataBean> list;
    private Context mContext;

    public SubAccountSearchAdapter(Context context, List<SubAccountSearchBean.DataBean> list) {
        mContext = context;
        // The constructor requires the passed Context to be an Activity. The cast fails at
        // construction time otherwise, and the cast reference is used later to return the result.
        mActivity = (Activity) context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    private Activity mActivity;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_grid_sub_search, null);
            holder = new ViewHolder();
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_sub_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set a colour, so a recycled cell never keeps the first row's darker
        // colour.
        if (position == 0) {
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.colorDeepText));
        } else {
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.colorMidText));
        }
        holder.mTvName.setText(list.get(position).getRealName());
        // The result Intent carries the extras "userName" and "userId" with RESULT_OK. After
        // finish(), these reach whoever started this activity for a result.
        holder.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                SubAccountSearchBean.DataBean bean = list.get(position);
                intent.putExtra("userName", bean.getRealName());
                intent.putExtra("userId", bean.getUserId());
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
        return convertView;
    }

    public final class ViewHolder {
        public TextView mTvName;
    }
}
