/*
 * Lists a company's sub-accounts by name and mobile and gives each row two buttons. mBtnVest opens
 * QuotaVestActivity for that user. mBtnDeac asks for confirmation and then posts a request with
 * type "2". After a successful request the adapter calls the host activity's setRefresh and
 * redraws. setVisibility is a separate helper that collapses or restores a RecyclerView child
 * through its layout parameters.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.company.QuotaVestActivity;
import com.rallevel.pettybourgeois.activity.my.company.SubAccountListActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.bean.SubAccountListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonNoTitleDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubAccountListAdapter extends RecyclerView.Adapter<SubAccountListAdapter.SubAccountListHolder> {

    public final int subListType = 3;
    /**
     * Typed as the host activity rather than a plain Context, so the success callback can call its
     * setRefresh.
     */
    private SubAccountListActivity mContext;
    /**
     * Starts as an empty list, so getItemCount returns 0 before the first setData; a null list
     * passed to setData is also reported as 0.
     */
    private List<SubAccountListBean.ListBean.UserInfoBean> mList;
    /**
     * One confirmation dialog shared by all rows; each tap on a row's mBtnDeac resets its texts
     * and replaces its listener, so it acts for the last row tapped.
     */
    private DoubleButtonNoTitleDialog mDialog;
    private boolean isShowTimeBt = false;


    public SubAccountListAdapter(SubAccountListActivity context, boolean isShowTimeBt) {
        mContext = context;
        mDialog = new DoubleButtonNoTitleDialog(mContext, R.style.NoFrameDialogTheme);
        mList = new ArrayList<>();
        this.isShowTimeBt = isShowTimeBt;
    }

    public void setData(List<SubAccountListBean.ListBean.UserInfoBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public SubAccountListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sub_account, parent, false);
        return new SubAccountListHolder(view);
    }

    @Override
    public void onBindViewHolder(final SubAccountListHolder holder, final int position) {
        holder.mTvName.setText(mList.get(position).getRealName());
        holder.mTvTel.setText(mList.get(position).getMobile());
        holder.mBtnVest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read from mList at tap time, using the position captured when the
                // row was bound.
                QuotaVestActivity.actionStart(mContext, mList.get(position).getUserId());
            }
        });
        holder.mBtnDeac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.create();
                mDialog.setMsg("您确定要与该账号解除关联？");
                mDialog.setCancelMsg("否");
                mDialog.setSureMsg("是");
                mDialog.setOnDoubleButtonDialogListener(new DoubleButtonNoTitleDialog.DoubleButtonDialogListener() {
                    @Override
                    public void onCancel() {
                        mDialog.dismiss();
                    }

                    @Override
                    public void onSure() {
                        mDialog.dismiss();
                        // "2" removes the association with this account
                        requstSubEnterprise(position, mList.get(position).getUserId(), "2");
                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Sends the same request as the search adapter, with an empty parameter map and the user id
     * and type as path segments. A 401 status shows a login-expired toast, finishes every activity
     * and opens the login screen before any parsing.
     */
    public void requstSubEnterprise(final int position, String userId, final String type) {
        OkGoUtils okGoUtils = new OkGoUtils(mContext);
        HashMap paramsMap = new HashMap<>();
        okGoUtils.sendPostRequest("http://app-server.example:30006/api/v1/User/RequestSubEnterprise/" + userId + "/" + type, paramsMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (401 == response.code()) {
                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(mContext);
                } else {
                    try {
                        // When Success is true, the host's setRefresh runs and then this adapter
                        // redraws; mList itself changes only through setData. When it is false or
                        // missing, the server's Msg is shown, and a body that is not JSON is only
                        // logged.
                        JSONObject jsonObject = new JSONObject(response.body());
                        boolean isSuccess = jsonObject.optBoolean("Success");
                        if (isSuccess) {
                            mContext.setRefresh();
                            notifyDataSetChanged();
                        } else {
                            String msg = jsonObject.optString("Msg");
                            ToastUtil.showToast(mContext, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                // Passes errors to MyOkGoCallback's onError with nothing added here.
                super.onError(response);
            }
        });
    }

    /**
     * Hiding forces width, height and margins to 0, and showing sets full width and wrapped
     * height; margins set to 0 by hiding stay at 0. The cast needs a direct child of a
     * RecyclerView, otherwise it throws ClassCastException.
     */
    public void setVisibility(boolean isShow, View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (isShow) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.height = 0;
            params.width = 0;
            params.setMargins(0, 0, 0, 0);
        }
        view.setLayoutParams(params);
    }

    /**
     * Finds the five views of item_sub_account once per inflated row, so binding only sets text
     * and listeners.
     */
    public static class SubAccountListHolder extends RecyclerView.ViewHolder {

        private TextView mTvName;
        private TextView mTvTel;
        private CircleImageView mIvIcon;
        private Button mBtnVest;
        private Button mBtnDeac;

        public SubAccountListHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_sub_account_name);
            mTvTel = (TextView) itemView.findViewById(R.id.tv_sub_account_tel);
            mIvIcon = (CircleImageView) itemView.findViewById(R.id.iv_sub_account_icon);
            mBtnVest = (Button) itemView.findViewById(R.id.btn_sub_account_vest);
            mBtnDeac = (Button) itemView.findViewById(R.id.btn_sub_account_deac);
        }
    }
}
