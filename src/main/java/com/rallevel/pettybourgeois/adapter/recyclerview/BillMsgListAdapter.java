/*
 * Shows a list of invoice title entries and lets the user pick one, mark one as the default,
 * delete one or edit one. setBillMsgListData stores the list and fills map with each row's default
 * flag, keyed by position. onBindViewHolder reads that map for the checkbox and sets up four click
 * handlers per row. Picking a row hands the entry back to the hosting BillMsgActivity and finishes
 * it. Default and delete changes are posted to the server through OkGoUtils, and then map and the
 * list are updated locally. mType is fixed at construction and chooses the result code, the
 * request path suffix and the edit screen.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.billmanager.BillMsgActivity;
import com.rallevel.pettybourgeois.activity.my.billmanager.CreateGenBillActivity;
import com.rallevel.pettybourgeois.activity.my.billmanager.CreateSpecBillActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.bean.BillMsgListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ProjectName:PettyBourgeois
 * PackageName:com.rallevel.pettybourgeois.adapter.recyclerview
 */
public class BillMsgListAdapter extends RecyclerView.Adapter<BillMsgListAdapter.BillMsgListHolder>{

    /**
     * Holds the list reference passed to setBillMsgListData, and the delete handler removes rows
     * from it directly; while it is null, getItemCount reports zero rows.
     */
    private List<BillMsgListBean.ListBean> mBillMsgBeanList;
    private Context mContext;
    /**
     * Values other than 1 or 2 match no switch case below, so a row click finishes without setting
     * a result and an edit click does nothing.
     */
    private int mType;   // 1:普通发票 2：专票
    private DoubleButtonDialog mDelBillDialog;
    private OkGoUtils mOkGoUtils;
    private BillTitleClickListener mBillTitleClickListener;
    private BillMsgActivity mActivity;
    /**
     * Maps row position to that row's default flag; keys must stay in step with list indices,
     * which is why the delete handler shifts entries down after a removal.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();

    public BillMsgListAdapter(Context context, int type){
        this.mContext = context;
        // The cast requires the context to be a BillMsgActivity; any other context throws
        // ClassCastException at construction.
        mActivity = (BillMsgActivity) mContext;
        this.mType = type;

        // One dialog instance serves every row's delete prompt; each delete click reconfigures it
        // and replaces its listener.
        mDelBillDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
        mOkGoUtils = new OkGoUtils(mContext);
    }

    /**
     * Requires a non-null list; each entry's IsDefalult flag is copied into map under its index
     * before the view is refreshed.
     */
    public void setBillMsgListData(List<BillMsgListBean.ListBean> data) {
        this.mBillMsgBeanList = data;
        for (int i = 0; i < mBillMsgBeanList.size(); i++) {
            map.put(i, mBillMsgBeanList.get(i).IsDefalult);
        }
        notifyDataSetChanged();
    }

    @Override
    public BillMsgListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bill_msg, parent, false);
        return new BillMsgListHolder(view);
    }

    @Override
    public void onBindViewHolder(final BillMsgListHolder holder, final int position) {
        // position and listBean are captured by the handlers below, so each handler acts on the
        // row as it was when this view was bound.
        final BillMsgListBean.ListBean listBean = mBillMsgBeanList.get(position);

        // A null or empty title or taxpayer number is shown as an empty string.
        holder.mTvName.setText(TextUtils.isEmpty(listBean.InvoiceTitle)? "" : listBean.InvoiceTitle);
        holder.mTvNum.setText(TextUtils.isEmpty(listBean.TaxpayerNo)? "" : listBean.TaxpayerNo);

        //设置发票信息点击事件
        holder.mRlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The whole row bean goes back to BillMsgActivity as the result extra under
                // bill_msg_result_data.
                intent.putExtra("bill_msg_result_data", listBean);
                switch (mType) {
                    case 1:
                        mActivity.setResult(BillMsgActivity.GEN_BILL_MSG_RESULT_CODE, intent);
                        break;
                    case 2:
                        mActivity.setResult(BillMsgActivity.SPEC_BILL_MSG_RESULT_CODE, intent);
                        break;
                }
                mActivity.finish();
            }
        });

        //设置默认开票信息点击事件
        //默认开票信息
        holder.mCbDefault.setChecked(map.get(position));
        holder.mCbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes this row the only local default before the request is sent; the server
                // reply only decides whether a toast appears and never changes map.
                singlesel(position);
                // The title id and mType are sent as path segments, with no request body.
                mOkGoUtils.sendPostRequest("http://api.example:30006/api/v1/Billing/SetInvoiceTitleDefault/"
                        + listBean.InvoiceTitleId
                        + "/" + mType, null, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A 401 closes every activity through ActivityController and opens the
                        // login screen; the other callbacks in this document handle 401 the same
                        // way.
                        if (401 == response.code()) {
                            ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                            ActivityController.finishAll();
                            LoginActivity.actionStart(mContext);
                        } else {
                            try {
                                JSONObject job = new JSONObject(response.body());
                                // optBoolean returns false when Success is missing or not boolean,
                                // so no toast is shown then.
                                boolean isSuccess = job.optBoolean("Success");
                                if (isSuccess) {
                                    ToastUtil.showToast(mContext, "默认发票信息设置成功");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });

        //删除发票信息点击事件
        holder.mTvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDelBillDialog.create();
                mDelBillDialog.setTitle("删除发票信息");
                mDelBillDialog.setMsg("您确定要删除这条发票信息吗？");
                mDelBillDialog.setCancelMsg("取消");
                mDelBillDialog.setSureMsg("确定");
                // The listener is replaced on every delete click, so onSure always deletes the row
                // whose delete button was tapped last.
                mDelBillDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                    @Override
                    public void onCancel() {
                        mDelBillDialog.dismiss();
                    }

                    @Override
                    public void onSure() {
                        mOkGoUtils.sendPostRequest("http://api.example:30006/api/v1/Billing/DeleteInvoice/"
                                + listBean.InvoiceTitleId, null, new MyOkGoCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (401 == response.code()) {
                                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                                    ActivityController.finishAll();
                                    LoginActivity.actionStart(mContext);
                                } else {
                                    try {
                                        JSONObject job = new JSONObject(response.body());
                                        boolean isSuccess = job.optBoolean("Success");
                                        if (isSuccess) {
                                            // Removes the captured row, then shifts the flags down
                                            // one key. Example: with 4 rows and position 1, the
                                            // size becomes 3, keys 1 and 2 take the values of keys
                                            // 2 and 3, and key 3 is removed.
                                            mBillMsgBeanList.remove(position);
                                            for (int i = position; i < mBillMsgBeanList.size(); i++) {
                                                map.put(i, map.get(i + 1));
                                            }
                                            map.remove(mBillMsgBeanList.size());
                                            notifyDataSetChanged();
                                            ToastUtil.showToast(mContext, "发票信息删除成功");
                                            mDelBillDialog.dismiss();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });

        //修改发票信息点击事件
        holder.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The request code passed to startActivityForResult equals mType; the chosen bean
                // goes to the editor under bill_msg_bean.
                switch (mType) {
                    case 1:     //普票编辑
                        intent = new Intent(mContext, CreateGenBillActivity.class);
                        intent.putExtra("bill_msg_bean", listBean);
                        mActivity.startActivityForResult(intent, 1);
                        break;
                    case 2:         //专票编辑
                        intent = new Intent(mContext, CreateSpecBillActivity.class);
                        intent.putExtra("bill_msg_bean", listBean);
                        mActivity.startActivityForResult(intent, 2);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBillMsgBeanList == null ? 0 : mBillMsgBeanList.size();
    }

    public static class BillMsgListHolder extends RecyclerView.ViewHolder{
        private RelativeLayout mRlContainer;
        private TextView mTvName;   //纳税人名称
        private TextView mTvNum;    //纳税人识别号
        private TextView mTvDel;    //删除按钮
        private CheckBox mCbDefault;  //默认开票
        private TextView mTvEdit;   //修改/发票信息

        public BillMsgListHolder(View itemView) {
            super(itemView);
            mRlContainer = (RelativeLayout) itemView.findViewById(R.id.rl_bill_msg_container);
            mTvName = (TextView) itemView.findViewById(R.id.tv_bill_msg_taxpayer_name);
            mTvNum = (TextView) itemView.findViewById(R.id.tv_bill_msg_taxpayer_num);
            mTvDel = (TextView) itemView.findViewById(R.id.tv_bill_msg_del);
            mCbDefault = (CheckBox) itemView.findViewById(R.id.cb_bill_msg_default);
            mTvEdit = (TextView) itemView.findViewById(R.id.tv_bill_msg_edit);
        }
    }

    /**
     * Sets every existing flag to false and then puts true for position, so at most one row stays
     * checked; notifyDataSetChanged rebinds all rows to show it.
     */
    public void singlesel(int position) {
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            entry.setValue(false);
        }
        map.put(position, true);
        notifyDataSetChanged();
    }

    public interface BillTitleClickListener{
        void onTitleClick();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnBillTitleClickListener(BillTitleClickListener listener) {
        mBillTitleClickListener = listener;
    }
}
