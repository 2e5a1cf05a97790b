/*
 * Shows at most three assessment progress entries, each with a title built from the name and build
 * area, plus progress text, total and unit price, and order type. Tapping a row opens a detail
 * screen chosen by the order type. setData replaces the list, and getItemCount caps what is shown,
 * so items past the third are never bound.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.InquirySheetDetailActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderDetailActivity;
import com.rallevel.pettybourgeois.bean.MainAssessProcessBean;

import java.util.ArrayList;
import java.util.List;

public class MainAssessProcessAdapter extends RecyclerView.Adapter<MainAssessProcessAdapter.AssessHolder> {
    /**
     * Must be an Activity, because the click handler casts it before starting a detail screen.
     */
    private Context mContext;
    private List<MainAssessProcessBean> mAssessProcessList;

    public MainAssessProcessAdapter(Context context) {
        mContext = context;
        // Starts empty so getItemCount can read its size before setData is called.
        mAssessProcessList = new ArrayList<>();
    }

    public void setData(List<MainAssessProcessBean> assessProcessList) {
        mAssessProcessList = assessProcessList;
        notifyDataSetChanged();
    }

    @Override
    public AssessHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_main_assess_process, parent, false);
        return new AssessHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AssessHolder holder, int position) {
        final MainAssessProcessBean mainAssessProcessBean = mAssessProcessList.get(position);
        // For example, a name "A" with area 90 gives "A(90)".
        holder.mTvTitle.setText(mainAssessProcessBean.getFullName() + "(" + mainAssessProcessBean.getBuildArea() + ")");
        holder.mTvProcess.setText(mainAssessProcessBean.getProgressStr());
        // Concatenating with "" turns the numbers into text for setText.
        holder.mTvTotal.setText(mainAssessProcessBean.getTotalPrice() + "");
        holder.mTvUnit.setText(mainAssessProcessBean.getPrice() + "");
        holder.mTvType.setText(mainAssessProcessBean.getOrderTypeStr());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens the inquiry sheet detail. Types 4 and 5 open the order detail with
                // a fixed extra argument of 1. Any other type does nothing on tap.
                switch (mainAssessProcessBean.getOrderType()) {
                    case 1:
                        InquirySheetDetailActivity.actionStart((Activity) mContext, mainAssessProcessBean.getOrderId());
                        break;
                    case 4:
                    case 5:
                        OrderDetailActivity.actionStart((Activity) mContext, mainAssessProcessBean.getOrderId(), 1);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the list at three rows, so a list of five shows only its first three.
        if (mAssessProcessList.size() > 3) {
            return 3;
        }
        return mAssessProcessList.size();
    }

    public static class AssessHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvProcess;
        TextView mTvTotal;
        TextView mTvUnit;
        TextView mTvType;

        public AssessHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_item_assess_process_title);
            mTvProcess = (TextView) itemView.findViewById(R.id.tv_item_assess_process_process);
            mTvTotal = (TextView) itemView.findViewById(R.id.tv_item_assess_process_total);
            mTvUnit = (TextView) itemView.findViewById(R.id.tv_item_assess_process_unit);
            mTvType = (TextView) itemView.findViewById(R.id.tv_item_assess_process_type);
        }
    }
}
