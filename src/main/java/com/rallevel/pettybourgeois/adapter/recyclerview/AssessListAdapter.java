/*
 * Binds AssessListBean.DataBean records to RecyclerView rows built from item_assess_list_result;
 * each row shows a valuation result and an optional manual-bargain section. setAssessListData
 * swaps the list and notifies, onCreateViewHolder inflates the same layout for every view type,
 * and onBindViewHolder sets text and visibility from PriceType, QueryStatus and ApplyStatus.
 * Tapping a row opens AutoAssessDetailActivity for that record's OrderId. Opening it casts the
 * context passed to the constructor to an Activity.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.AutoAssessDetailActivity;
import com.rallevel.pettybourgeois.bean.AssessListBean;
import com.rallevel.pettybourgeois.util.PriceUtil;

import java.util.List;

public class AssessListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<AssessListBean.DataBean> mAssessData;
    private int mType;

    /**
     * mContext inflates rows and is cast to Activity when a row is clicked, so an Activity context
     * must be passed in; the type argument is kept in mType.
     */
    public AssessListAdapter(Context mContext,int type) {
        this.mContext = mContext;
        this.mType = type;
    }

    /**
     * Stores the list and redraws all rows; null makes getItemCount return 0.
     */
    public void setAssessListData(List<AssessListBean.DataBean> mAssessData) {
        this.mAssessData = mAssessData;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder class serves every viewType; inflating with the parent and false applies the
        // parent's layout params without attaching the view, which RecyclerView does itself.
        RecyclerView.ViewHolder viewHolder = new AssessListResultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_assess_list_result, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AssessListBean.DataBean dataBean = mAssessData.get(position);
        AssessListResultViewHolder assessListResultViewHolder = (AssessListResultViewHolder) holder;
        assessListResultViewHolder.mTvFullName.setText(dataBean.FullName);
        // The city label is hidden when CityName is null or empty and shown again otherwise, since
        // holders are reused across records.
        if (TextUtils.isEmpty(dataBean.CityName)) {
            assessListResultViewHolder.mCityName.setVisibility(View.GONE);
        } else {
            assessListResultViewHolder.mCityName.setVisibility(View.VISIBLE);
            assessListResultViewHolder.mCityName.setText(dataBean.CityName);
        }
        // PriceType 0 is the automatic result: the price block is shown and the pending text
        // hidden. Any other PriceType is a manual inquiry, where QueryStatus 1 shows the prices
        // and 0 shows the pending text instead.
        if (dataBean.PriceType == 0) {
            assessListResultViewHolder.mTvResultName.setText("评估结果");
            assessListResultViewHolder.mLlHaveResult.setVisibility(View.VISIBLE);
            assessListResultViewHolder.mTvInResult.setVisibility(View.GONE);

            // Concatenation turns the formatted value into a String for setText.
            assessListResultViewHolder.mTvTotalPrice.setText(PriceUtil.formatMoneyNumber(dataBean.TotalPrice)+"");
            assessListResultViewHolder.mTvSinglePrice.setText(PriceUtil.formatMoneyNumber(dataBean.Price)+"");
            assessListResultViewHolder.mTvTime.setText(TextUtils.isEmpty(dataBean.QueryDateStr) ? "" : dataBean.QueryDateStr);

        } else {
            assessListResultViewHolder.mTvResultName.setText("人工询价结果");
            if (1 == dataBean.QueryStatus) {
                assessListResultViewHolder.mLlHaveResult.setVisibility(View.VISIBLE);
                assessListResultViewHolder.mTvInResult.setVisibility(View.GONE);

                assessListResultViewHolder.mTvTotalPrice.setText(PriceUtil.formatMoneyNumber(dataBean.TotalPrice)+"");
                assessListResultViewHolder.mTvSinglePrice.setText(PriceUtil.formatMoneyNumber(dataBean.Price)+"");
                assessListResultViewHolder.mTvTime.setText(TextUtils.isEmpty(dataBean.QueryDateStr) ? "" : dataBean.QueryDateStr);
            } else if (0 == dataBean.QueryStatus) {
                assessListResultViewHolder.mLlHaveResult.setVisibility(View.GONE);
                assessListResultViewHolder.mTvInResult.setVisibility(View.VISIBLE);
            }
        }
        // ApplyStatus picks the bargain section: 2 shows the adjusted total, net, unit price, tax
        // and date; 1 shows a waiting message; 3 shows the reason from Remark; any other value
        // hides the whole container.
        if (2 == dataBean.ApplyStatus) {// "议价通过"
            assessListResultViewHolder.mPeopleBargainContainer.setVisibility(View.VISIBLE);
            assessListResultViewHolder.mPeopleBargain.setVisibility(View.VISIBLE);
            assessListResultViewHolder.mTvBargain.setVisibility(View.GONE);
            // The A-prefixed values are appended as they are, without going through PriceUtil the
            // way the main prices do.
            assessListResultViewHolder.mTvManualTotalPrice.setText(dataBean.ATotalPrice+"");
            assessListResultViewHolder.mTvLoanNetPrice.setText(dataBean.ANetPrice+"");
            assessListResultViewHolder.mTvManualSinglePrice.setText(dataBean.APrice+"");
            assessListResultViewHolder.mTvTaxationMsg.setText(dataBean.ATaxPrice+"");
            assessListResultViewHolder.mTvManualTime.setText(TextUtils.isEmpty(dataBean.AQueryDate) ? "" : dataBean.AQueryDate);
            assessListResultViewHolder.tvApplyStatus.setText("已通过");
        } else if (1 == dataBean.ApplyStatus) {//议价中
            assessListResultViewHolder.mPeopleBargainContainer.setVisibility(View.VISIBLE);
            assessListResultViewHolder.mPeopleBargain.setVisibility(View.GONE);
            assessListResultViewHolder.mTvBargain.setVisibility(View.VISIBLE);
            assessListResultViewHolder.mTvBargain.setText("已提交议价，等待结果......");
            assessListResultViewHolder.tvApplyStatus.setText("");
            // The colour is set in both the waiting and rejection branches because the same
            // TextView carries both messages across reused holders.
            assessListResultViewHolder.mTvBargain.setTextColor(Color.parseColor("#FE5951"));
        } else if (3 == dataBean.ApplyStatus) {//未通过
            assessListResultViewHolder.mPeopleBargainContainer.setVisibility(View.VISIBLE);
            assessListResultViewHolder.mPeopleBargain.setVisibility(View.GONE);
            assessListResultViewHolder.mTvBargain.setVisibility(View.VISIBLE);
            assessListResultViewHolder.mTvBargain.setTextColor(Color.parseColor("#3C3C3C"));
            // A null or empty Remark leaves only the reason prefix.
            assessListResultViewHolder.mTvBargain.setText(TextUtils.isEmpty(dataBean.Remark) ? "理由：" : "理由：" + dataBean.Remark);
            assessListResultViewHolder.tvApplyStatus.setText("未通过");
        } else {//其他
            assessListResultViewHolder.mPeopleBargainContainer.setVisibility(View.GONE);
        }

        // A new listener is set on every bind and captures this bind's dataBean, so a reused
        // holder opens the record it currently shows.
        assessListResultViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataBean.ApplyStatus == 1 || dataBean.ApplyStatus == 2) {
                } else if (dataBean.ApplyStatus == 3){
                } else {
                }
                if(dataBean!=null){
                    // Passes the record's OrderId and a fixed 1; the cast throws
                    // ClassCastException if the adapter was built with a non-Activity context.
                    AutoAssessDetailActivity.actionStart((Activity) mContext,dataBean.OrderId,1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is shown until setAssessListData is called.
        return mAssessData == null ? 0 : mAssessData.size();
    }

    /**
     * Every child view is looked up once when the holder is created, so binds only set text and
     * visibility; the private fields stay reachable from the outer adapter because this is a
     * nested class.
     */
    public static class AssessListResultViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvFullName, mTvTotalPrice, mTvSinglePrice, mTvTime, mTvManualTotalPrice, mTvLoanNetPrice, mTvManualSinglePrice, mTvTaxationMsg, mTvManualTime, mTvResultName, mTvInResult, mTvBargain, mCityName,tvApplyStatus;
        private RelativeLayout mPeopleBargainContainer;
        private LinearLayout mLlHaveResult, mPeopleBargain;

        public AssessListResultViewHolder(View itemView) {
            super(itemView);
            mTvFullName = itemView.findViewById(R.id.tv_item_assess_list_result_full_name);
            mTvTotalPrice = itemView.findViewById(R.id.tv_item_assess_list_result_total_price);
            mTvSinglePrice = itemView.findViewById(R.id.tv_item_assess_list_result_single_price);
            mTvTime = itemView.findViewById(R.id.tv_item_assess_list_result_time);

            mTvManualTotalPrice = itemView.findViewById(R.id.tv_item_assess_list_result_manual_total_price);
            mTvLoanNetPrice = itemView.findViewById(R.id.tv_item_assess_list_result_loan_net_price);
            mTvManualSinglePrice = itemView.findViewById(R.id.tv_item_assess_list_result_manual_single_price);
            mTvTaxationMsg = itemView.findViewById(R.id.tv_item_assess_list_result_taxation_msg);
            mTvManualTime = itemView.findViewById(R.id.tv_item_assess_list_result_manual_time);

            mTvResultName = itemView.findViewById(R.id.tv_item_assess_list_result_result);

            // The price block and the pending text are switched opposite to each other in
            // onBindViewHolder.
            mLlHaveResult = itemView.findViewById(R.id.ll_ll_item_assess_list_result_have_result);
            mTvInResult = itemView.findViewById(R.id.tv_ll_item_assess_list_result_in_result);

            // Container of the bargain section; whenever it is visible, onBindViewHolder shows
            // either mPeopleBargain with the adjusted figures or mTvBargain with the waiting or
            // rejection text.
            mPeopleBargainContainer = itemView.findViewById(R.id.ll_item_assess_list_people_bargain_container);
            mPeopleBargain = itemView.findViewById(R.id.ll_item_assess_list_result_have_people_bargain);
            mTvBargain = itemView.findViewById(R.id.tv_item_assess_list_result_people_in_people_bargain);
            mCityName = itemView.findViewById(R.id.tv_city_name);

            tvApplyStatus = itemView.findViewById(R.id.tv_apply_status);
        }
    }
}
