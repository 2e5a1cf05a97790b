/*
 * Lists pending requests to remove an association and lets the user accept or refuse each one.
 * Each row shows the requester's real name and mobile number. Its two buttons both call
 * dealDeRelateApplication with request type 2, passing state 2 to accept or 3 to refuse, along
 * with the IDs from that row's bean. The method posts these fields and, on success, toasts the
 * outcome and asks the hosting activity to refresh. A 401 reply ends the session and opens the
 * login screen.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.company.DeRelateApplicationActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.bean.RelationListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeRelateApplicationListAdapter extends RecyclerView.Adapter<DeRelateApplicationListAdapter.DeRelateApplicationListHolder> {

    /**
     * Request body reused by every call; dealDeRelateApplication clears it first so keys from an
     * earlier request never carry over.
     */
    public Map<String, Object> mBodyMap = new HashMap<>(16);
    public OkGoUtils mOkGoUtils;
    /**
     * Typed as the concrete activity because a successful request calls its setRefresh.
     */
    private DeRelateApplicationActivity mContext;
    private ArrayList<RelationListBean> mList;

    public DeRelateApplicationListAdapter(DeRelateApplicationActivity context) {
        this.mContext = context;
        mOkGoUtils = new OkGoUtils(mContext);
    }

    @Override
    public DeRelateApplicationListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_de_relate_application, parent, false);
        return new DeRelateApplicationListHolder(view);
    }

    /**
     * Replaces the list reference and redraws all rows; a null list shows nothing.
     */
    public void setData(ArrayList<RelationListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(DeRelateApplicationListHolder holder, final int position) {
        RelationListBean bean = mList.get(position);
        holder.mTvName.setText(bean.getUserInfo().getRealName());
        holder.mTvTel.setText(bean.getUserInfo().getMobile());
        // Refusing sends RequestState 3 and accepting (below) sends 2; both use RequestType 2 and
        // the row's request log ID.
        holder.mBtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealDeRelateApplication(position, mList.get(position).getUserRequestLog().getID(), 2, 3,
                        mList.get(position).getRequestUserID(), mList.get(position).getReceiveUserID(), mList.get(position).getUserInfo().getRealName());
            }
        });
        holder.mBtnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealDeRelateApplication(position, mList.get(position).getUserRequestLog().getID(), 2, 2,
                        mList.get(position).getRequestUserID(), mList.get(position).getReceiveUserID(), mList.get(position).getUserInfo().getRealName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * 同意或拒绝解除关联申请
     *
     * @param position
     * @param id
     * @param requstType
     * @param requestState
     * @param requestUserId
     * @param receiveUserId
     * @param realName
     */
    public void dealDeRelateApplication(int position, String id, final int requstType, final int requestState, String requestUserId, String receiveUserId, final String realName) {
        // The body carries ID, RequestType, RequestState, RequestUserID and ReceiveUserID.
        // requstType, requestState and realName are final so the callback can choose the toast
        // text once the reply arrives.
        mBodyMap.clear();
        mBodyMap.put("ID", id);
        mBodyMap.put("RequestType", requstType);
        mBodyMap.put("RequestState", requestState);
        mBodyMap.put("RequestUserID", requestUserId);
        mBodyMap.put("ReceiveUserID", receiveUserId);
        mOkGoUtils.sendPostRequest("http://www.estate-service.example:30006/api/v1/User/HandleRequest", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An expired login finishes every activity and opens the login screen without
                // parsing the body.
                if (401 == response.code()) {
                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(mContext);
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body());
                    // optBoolean yields false when "Success" is missing, so such a reply falls
                    // into the error branch and shows "Msg".
                    boolean success = json.optBoolean("Success");
                    if (success) {
                        // Only type 2 with state 2 or 3 gets a confirmation toast; other
                        // combinations still refresh silently.
                        if (requstType == 2) {
                            if (requestState == 2) {
                                ToastUtil.showToast(mContext, "您同意了" + realName + "的解除关联申请");
                            } else if (requestState == 3) {
                                ToastUtil.showToast(mContext, "您拒绝了" + realName + "的解除关联申请");
                            }
                        }
                        // The activity reloads the requests, and notifyDataSetChanged redraws with
                        // whatever list the adapter holds at that moment.
                        mContext.setRefresh();
                        notifyDataSetChanged();
                    } else {
                        String msg = json.optString("Msg");
                        ToastUtil.showToast(mContext, msg);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged; the user sees no message and
                    // the list is not refreshed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Holds the name and phone text views, an icon view, and the accept and refuse buttons of one
     * request row.
     */
    public static class DeRelateApplicationListHolder extends RecyclerView.ViewHolder {

        private TextView mTvName;
        private TextView mTvTel;
        private ImageView mIvIcon;

        public DeRelateApplicationListHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_de_relate_application_name);
            mTvTel = itemView.findViewById(R.id.tv_de_relate_application_tel);
            mIvIcon = itemView.findViewById(R.id.iv_de_relate_application_icon);
            mBtnYes = itemView.findViewById(R.id.btn_de_relate_application_yes);
            mBtnNo = itemView.findViewById(R.id.btn_de_relate_application_no);
        }

        private Button mBtnYes;
        private Button mBtnNo;
    }

}
