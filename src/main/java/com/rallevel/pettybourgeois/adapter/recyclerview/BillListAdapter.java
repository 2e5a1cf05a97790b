/*
 * Lists invoice records showing the type, creation time, formatted amount and status text. Tapping
 * a row opens the invoice file in WebViewActivity when the status code is "4", or opens
 * BillDetailActivity with the billing id for any other status. Rows come from setBillListData, and
 * a null list yields zero rows.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.WebViewActivity;
import com.rallevel.pettybourgeois.activity.my.billmanager.BillDetailActivity;
import com.rallevel.pettybourgeois.bean.OpenBillListBean;
import com.rallevel.pettybourgeois.util.PriceUtil;

import java.util.List;

public class BillListAdapter extends RecyclerView.Adapter<BillListAdapter.BillListHolder> {
    private Context mContext;
    List<OpenBillListBean.ListBean> mBillListBean;


    public BillListAdapter(Context context) {
        this.mContext = context;
    }

    public void setBillListData(List<OpenBillListBean.ListBean> billListBean) {
        this.mBillListBean = billListBean;
        notifyDataSetChanged();
    }

    @Override
    public BillListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bill_list, parent, false);
        return new BillListHolder(view);
    }

    @Override
    public void onBindViewHolder(final BillListHolder holder, int position) {
        // The bean is declared final so the click listener below can read it when the row is
        // tapped.
        final OpenBillListBean.ListBean billBean = mBillListBean.get(position);

        holder.mTvName.setText(billBean.InvoiceTypeStr);//发票类型
        holder.mTvTime.setText(billBean.CreateTime);//时间
        // PriceUtil formats InvoiceAmount, and appending "" makes the result a String for setText.
        holder.mTvMoney.setText(PriceUtil.formatMoneyNumber(billBean.InvoiceAmount) + "");//金额
        holder.mTvState.setText(billBean.InvoiceStatusStr);//状态

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.equals compares the status as text and accepts null. A status of "4"
                // opens the file URL, while "3", null or any other value goes to the detail
                // branch.
                if (TextUtils.equals(billBean.InvoiceStatus, "4")) { // 状态为4时查看电子发票
                    // The invoice's FileUrl is the page to load, and the remaining arguments are
                    // fixed strings passed to the web view screen.
                    WebViewActivity.actionStart(mContext, billBean.FileUrl, "电子发票", "保存", "示例电子发票");
                } else { // 其他状态查看发票详情
                    BillDetailActivity.actionStart(mContext, billBean.BillingId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setBillListData, gives a count of zero, so
        // onBindViewHolder is never called on it.
        return mBillListBean == null ? 0 : mBillListBean.size();
    }

    public static class BillListHolder extends RecyclerView.ViewHolder {
        private TextView mTvName;
        private TextView mTvTime;
        private TextView mTvMoney;
        private TextView mTvState;

        public BillListHolder(View view) {
            super(view);
            mTvName = (TextView) view.findViewById(R.id.tv_bill_list_bill_name);
            mTvTime = (TextView) view.findViewById(R.id.tv_bill_list_bill_time);
            mTvMoney = (TextView) view.findViewById(R.id.tv_bill_list_bill_money);
            mTvState = (TextView) view.findViewById(R.id.tv_bill_list_bill_state);

        }
    }
}
