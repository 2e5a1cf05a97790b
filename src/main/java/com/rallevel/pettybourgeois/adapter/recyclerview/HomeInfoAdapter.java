/*
 * Fills a home-screen RecyclerView with a fixed three rows inflated from item_main_home_info;
 * binding and setData do nothing, so every row shows the layout exactly as inflated.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallevel.pettybourgeois.R;

/**
 * <pre>
 *     desc   : 首页
 * </pre>
 */
public class HomeInfoAdapter extends RecyclerView.Adapter {

    private Context mContext;

    public HomeInfoAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_home_info, parent, false);
        AssessHolder holder = new AssessHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at 3 and does not depend on any data.
        return 3;
    }

    public void setData() {


    }

    /**
     * Holds no view references, since onBindViewHolder never touches the row.
     */
    private static class AssessHolder extends RecyclerView.ViewHolder {

        public AssessHolder(View itemView) {
            super(itemView);

        }
    }
}
