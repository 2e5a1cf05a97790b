/*
 * Shows message notifications with a title, body, date and unread dot. Tapping a read message
 * opens the detail screen picked by its AppSkip code. Tapping an unread one first posts a
 * mark-done request, and only after that succeeds does it open the screen and hide the dot. A long
 * press is forwarded to the fragment's listener with the notify id and row position. One
 * OkGoUtils, built from the context in the constructor, serves every mark-done request.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.AutoAssessDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.first.FirstAssessReportDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.forecast.ForecastDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.InquirySheetDetailActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderDetailActivity;
import com.rallevel.pettybourgeois.bean.MsgBean;
import com.rallevel.pettybourgeois.fragment.other.BargainMsgFragment;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.OkGoUtils;

import java.util.HashMap;
import java.util.List;

public class BargainMsgAdapter extends RecyclerView.Adapter<BargainMsgAdapter.BargainMsgHolder> {
    private Context mContext;
    private List<MsgBean.ListBean> mBargainData;
    private OkGoUtils mOkGoUtils;
    /**
     * The listener may be null; a long press is then still consumed but nothing else happens.
     */
    private BargainMsgFragment.OnBargainListFragmentInteractionListener mListener;


    public BargainMsgAdapter(Context context, BargainMsgFragment.OnBargainListFragmentInteractionListener listener) {
        this.mContext = context;
        this.mListener = listener;
        mOkGoUtils = new OkGoUtils(mContext);
    }

    public void setBargainMsgListData(List<MsgBean.ListBean> bargainData) {
        this.mBargainData = bargainData;
        notifyDataSetChanged();
    }

    @Override
    public BargainMsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bargain_msg, parent, false);
        return new BargainMsgHolder(view);
    }

    @Override
    public void onBindViewHolder(final BargainMsgHolder holder, int position) {
        final MsgBean.ListBean listBean = mBargainData.get(position);
        // Null or empty fields become "" so a recycled row never keeps text left over from the
        // message it showed before.
        holder.mTvTitle.setText(TextUtils.isEmpty(listBean.Title) ? "" : listBean.Title);//标题
        holder.mTvBody.setText(TextUtils.isEmpty(listBean.Message) ? "" : listBean.Message);//内容
        holder.mTvTime.setText(!TextUtils.isEmpty(listBean.BeginDate) ? listBean.BeginDate : "");//日期
        // Visibility is set in both branches because a recycled holder may carry the dot state of
        // an earlier message.
        if (listBean.IsDone) {  // 读取状态
            holder.mIvTip.setVisibility(View.GONE);
        } else {
            holder.mIvTip.setVisibility(View.VISIBLE);
        }


        // 长按通知监听器
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (null != mListener) {
                    // Passes the row view, the message's NotifyId and the position this row was
                    // bound at.
                    mListener.onBargainListFragmentInteraction(holder.itemView, listBean.NotifyId, position);
                }
                // Returning true consumes the long press, so releasing the finger does not also
                // run the click handler below.
                return true;
            }
        });

        // 点击查看详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IsDone is read from the bean on each tap, so a message counts as read only if
                // the loaded data says so.
                if (listBean.IsDone) { // 已读状态,直接跳转
                    toNextActivity(listBean);
                } else { // 未读状态
                    doneMsgNotify(listBean, holder.mIvTip);
                }
            }
        });

    }

    // 跳转到各个详情页面
    private void toNextActivity(MsgBean.ListBean bean) {
        // Codes 26 and 27 both open AutoAssessDetailActivity with 0 as the last argument. Any code
        // outside 26–32 matches no branch, so nothing opens. Every branch casts mContext to
        // Activity, so the adapter needs an Activity context.
        if (bean.AppSkip == 26) {
            AutoAssessDetailActivity.actionStart((Activity) mContext, bean.OrderId, 0);
        } else if (bean.AppSkip == 27) {
            AutoAssessDetailActivity.actionStart((Activity) mContext, bean.OrderId, 0);
        } else if (bean.AppSkip == 28) { // 询价详情
            InquiryDetailActivity.actionStart((Activity) mContext, bean.OrderId);
        } else if (bean.AppSkip == 29) { // 询价单详情
            InquirySheetDetailActivity.actionStart((Activity) mContext, bean.OrderId);
        } else if (bean.AppSkip == 30) { // 房价预测详情
            ForecastDetailActivity.actionStart((Activity) mContext, bean.OrderId);
        } else if (bean.AppSkip == 31) { // 初评详情
            FirstAssessReportDetailActivity.actionStart((Activity) mContext, bean.OrderId);
        } else if (bean.AppSkip == 32) { // 订单详情
            OrderDetailActivity.actionStart((Activity) mContext, bean.OrderId, 1);
        }
    }

    @Override
    public int getItemCount() {
        return mBargainData == null ? 0 : mBargainData.size();
    }

    public static class BargainMsgHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLlContainer;
        private TextView mTvTitle;
        private TextView mTvBody;
        private TextView mTvTime;
        private ImageView mIvTip;

        public BargainMsgHolder(View view) {
            super(view);
            mLlContainer = (LinearLayout) view.findViewById(R.id.ll_item_bargain_msg_container);
            mIvTip = (ImageView) view.findViewById(R.id.iv_tip_not_read_item_bargain_msg);
            mTvBody = (TextView) view.findViewById(R.id.tv_body_item_bargain_msg);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title_item_bargain_msg);
            mTvTime = (TextView) view.findViewById(R.id.tv_time_item_bargain_msg);
        }
    }

    /**
     * Posts an empty parameter map to an endpoint whose path ends with the message's NotifyId.
     * Navigation and hiding the dot are done only inside onSuccess, so if that callback is not
     * reached the row keeps its dot and no screen opens.
     */
    public void doneMsgNotify(final MsgBean.ListBean listBean, final ImageView ivTip) {
        HashMap params = new HashMap<>();
        mOkGoUtils.sendPostRequest("http://www.host.example:30006/api/Account/DoneMsgNotify/" + listBean.NotifyId, params, new MyOkGoCallback() {

            // ivTip is the dot view captured when the row was tapped, and it is hidden after the
            // detail screen has been started.
            @Override
            public void onSuccess(Response<String> response) {
                // 跳转至各个订单详情页
                toNextActivity(listBean);

                // 隐藏未读红点
                ivTip.setVisibility(View.GONE);
            }
        });
    }
}
