/*
 * Shows assessment records as rows in a RecyclerView, with every row inflated from one layout and
 * its views cached in an AssessListResultViewHolder. The caller supplies records through
 * setAssessListData, which redraws all rows. Until then getItemCount reports zero. Binding chooses
 * one of three displays. Offline-review orders, as judged by PropertyEnum.InquiryOffLineOrder on
 * PropertyRight and Purpose, show a fixed accepted label. Records with QueryStatus 0 show a
 * waiting label and a refund tip. All others show formatted prices with units. Tapping a row opens
 * AssessDetailActivity with that record's Eid.
 */
package com.rallevel.pettybourgeois.bigdeals.adapter;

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
import com.rallevel.pettybourgeois.activity.assess.inquiry.AssessDetailActivity;
import com.rallevel.pettybourgeois.bean.AssessListBean;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.enums.PropertyEnum;

import java.util.List;

public class ArtificialAssessListAdapter extends RecyclerView.Adapter {
	/**
	 * Used both to inflate rows and as the launch context for the detail screen on click.
	 */
	private Context mContext;

	/**
	 * Null until setAssessListData is called; getItemCount treats null as an empty list.
	 */
	private List<AssessListBean.DataBean> mAssessData;

	public ArtificialAssessListAdapter(Context context) {
		mContext = context;
	}

	public void setAssessListData(List<AssessListBean.DataBean> assessData) {
		// The caller's list is kept by reference, so later changes to it appear only after another
		// notify call.
		mAssessData = assessData;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.item_assess_list_result, parent, false);
		RecyclerView.ViewHolder holder;
		// Every row uses the same holder type, so viewType is ignored.
		holder = new AssessListResultViewHolder(v);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
		// The position is within range because getItemCount sizes itself from this same list.
		final AssessListBean.DataBean dataBean = mAssessData.get(position);
		final AssessListResultViewHolder holder = (AssessListResultViewHolder) holder1;
		holder.mTvFullName.setText(dataBean.CertificateAddress);
		// A null or empty city name hides the label instead of leaving a blank view in the row.
		if (TextUtils.isEmpty(dataBean.CityName)) {
			holder.mCityName.setVisibility(View.GONE);
		} else {
			holder.mCityName.setVisibility(View.VISIBLE);
			holder.mCityName.setText(dataBean.CityName);
		}

		// Holders are recycled, so these lines reset shared state on every bind; each branch below
		// must set every property it changes, or a reused row would keep the previous row's text,
		// colour or visibility.
		holder.mTvResultName.setText("评估结果");
		holder.mLlHaveResult.setVisibility(View.VISIBLE);
		holder.mTvInResult.setVisibility(View.GONE);

		// A null or empty date becomes an empty string, so a reused row never keeps the previous
		// row's date.
		holder.mTvTime.setText(TextUtils.isEmpty(dataBean.QueryDateStr) ? "" : dataBean.QueryDateStr);

		holder.mPeopleBargainContainer.setVisibility(View.GONE);
		// Hidden by default; only the waiting branch turns the tip back on.
		holder.tvOtherTip.setVisibility(View.GONE);

		//线下人审
		if (PropertyEnum.InquiryOffLineOrder(dataBean.PropertyRight, dataBean.Purpose)) {
			// Offline-review orders show the accepted label in both price fields with the units
			// hidden, whatever their QueryStatus is.
			holder.mAreaUnit.setVisibility(View.GONE);
			holder.mMoneyUnit.setVisibility(View.GONE);
			holder.mTvTotalPrice.setText("已受理");
			holder.mTvSinglePrice.setText("已受理");
			holder.mTvTotalPrice.setTextColor(Color.parseColor("#ff6f6f"));
			holder.mTvSinglePrice.setTextColor(Color.parseColor("#ff6f6f"));
		} else {
			// QueryStatus 0 is treated as not yet priced; any other value falls through to showing
			// the prices.
			if (dataBean.QueryStatus == 0) {
				holder.mAreaUnit.setVisibility(View.GONE);
				holder.mMoneyUnit.setVisibility(View.GONE);
				holder.mTvTotalPrice.setText("稍等估价中...");
				holder.mTvSinglePrice.setText("稍等估价中...");
				holder.tvOtherTip.setVisibility(View.VISIBLE);
				holder.tvOtherTip.setText("如遇长时间未回复，可点击订单详情申请退款");
				holder.mTvTotalPrice.setTextColor(Color.parseColor("#ff6f6f"));
				holder.mTvSinglePrice.setTextColor(Color.parseColor("#ff6f6f"));
			} else {
				// Units and normal text colour are restored here because a recycled view may still
				// hold the hidden units and colour set by the other branches.
				holder.mAreaUnit.setVisibility(View.VISIBLE);
				holder.mMoneyUnit.setVisibility(View.VISIBLE);
				holder.mTvTotalPrice.setTextColor(Color.parseColor("#3C3C3C"));
				holder.mTvSinglePrice.setTextColor(Color.parseColor("#3C3C3C"));
				// Concatenating with an empty string turns the formatter's result into the text to
				// display.
				holder.mTvTotalPrice.setText("" + PriceUtil.formatMoneyNumber(dataBean.TotalPrice));
				holder.mTvSinglePrice.setText("" + PriceUtil.formatMoneyNumber(dataBean.Price));
			}
		}
		//评估单详情
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dataBean != null) {
					// The listener captures this bind's dataBean, and each rebind installs a new
					// listener, so a tap always opens the record the row currently shows.
					AssessDetailActivity.actionStart(mContext, dataBean.Eid);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows, so no bind is attempted before data arrives.
		return mAssessData == null ? 0 : mAssessData.size();
	}

	/**
	 * Looks up every row view once, when the row is inflated, so binding does not search the view
	 * tree again.
	 */
	public static class AssessListResultViewHolder extends RecyclerView.ViewHolder {
		private TextView mTvFullName;
		private TextView mTvTotalPrice;
		private TextView mTvSinglePrice;
		private TextView tvOtherTip;
		private TextView mTvTime;
		private TextView mTvManualTotalPrice;
		private TextView mTvLoanNetPrice;
		private TextView mTvManualSinglePrice;
		private TextView mTvTaxationMsg;
		private TextView mTvManualTime;
		private TextView mTvResultName;
		private LinearLayout mLlHaveResult;
		private TextView mTvInResult;
		private RelativeLayout mPeopleBargainContainer;
		private LinearLayout mPeopleBargain;
		private TextView mTvBargain;
		private TextView mMoneyUnit;
		private TextView mAreaUnit;
		private TextView mCityName;

		/**
		 * findViewById returns null for an id that is missing from item_assess_list_result, and
		 * onBindViewHolder would then fail when it touches that field.
		 */
		public AssessListResultViewHolder(View itemView) {
			super(itemView);
			mTvFullName = (TextView) itemView.findViewById(R.id.tv_item_assess_list_result_full_name);
			mTvTotalPrice = (TextView) itemView.findViewById(R.id.tv_item_assess_list_result_total_price);
			mTvSinglePrice = (TextView) itemView.findViewById(R.id.tv_item_assess_list_result_single_price);
			tvOtherTip = (TextView) itemView.findViewById(R.id.tv_other_tip);
			mTvTime = (TextView) itemView.findViewById(R.id.tv_item_assess_list_result_time);
			mTvManualTotalPrice = (TextView) itemView.findViewById(R.id.tv_item_assess_list_result_manual_total_price);
			mTvLoanNetPrice = (TextView) itemView.findViewById(R.id.tv_item_assess_list_result_loan_net_price);
			mTvManualSinglePrice = (TextView) itemView.findViewById(R.id.tv_item_assess_list_result_manual_single_price);
			mTvTaxationMsg = (TextView) itemView.findViewById(R.id.tv_item_assess_list_result_taxation_msg);
			mTvManualTime = (TextView) itemView.findViewById(R.id.tv_item_assess_list_result_manual_time);
			mTvResultName = (TextView) itemView.findViewById(R.id.tv_item_assess_list_result_result);
			mLlHaveResult = (LinearLayout) itemView.findViewById(R.id.ll_ll_item_assess_list_result_have_result);
			mTvInResult = (TextView) itemView.findViewById(R.id.tv_ll_item_assess_list_result_in_result);
			mPeopleBargainContainer = (RelativeLayout) itemView.findViewById(R.id.ll_item_assess_list_people_bargain_container);
			mPeopleBargain = (LinearLayout) itemView.findViewById(R.id.ll_item_assess_list_result_have_people_bargain);
			mTvBargain = (TextView) itemView.findViewById(R.id.tv_item_assess_list_result_people_in_people_bargain);
			mMoneyUnit = (TextView) itemView.findViewById(R.id.tvMoneyUnit);
			mAreaUnit = (TextView) itemView.findViewById(R.id.tvAreaUnit);
			mCityName = (TextView) itemView.findViewById(R.id.tv_city_name);
		}
	}

}
