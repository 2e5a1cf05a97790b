/*
 * Lists association requests from other accounts, each with an agree and a refuse button. Either
 * button opens a yes/no dialog, and confirming calls dealRelateApplication with request type 1 and
 * state 2 for agree or 3 for refuse. That method posts the request's IDs to the handle-request
 * endpoint through the shared mBodyMap. On success it tells the host activity to refresh and
 * stores a home-page index. An agreement also opens the person-enterprise info screen and finishes
 * the host, while an HTTP 401 sends the user back to login.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.company.NewPersonEnterproseInfoActivity;
import com.rallevel.pettybourgeois.activity.my.company.PersonEnterpriseRequestActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.bean.PersonEnterpriseBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonNoTitleDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonEnterpriseListAdapter extends RecyclerView.Adapter<PersonEnterpriseListAdapter.PersonEnterpriseListHolder> {
    /**
     * Typed as the concrete activity because the success callback calls its setFresh and finish.
     */
    private PersonEnterpriseRequestActivity mContext;
    private List<PersonEnterpriseBean> mList;
    /**
     * Each button click builds a new dialog and stores it here; the dialog callbacks dismiss
     * whichever instance this field holds when they run.
     */
    private DoubleButtonNoTitleDialog mDialog;
    private static final String API_HANDLE_REQUEST = "http://api.example:30006/api/v1/User/HandleRequest";
    /**
     * Reused for every request and cleared at the start of dealRelateApplication, so a post
     * carries only the five keys set there.
     */
    public Map<String, Object> mBodyMap;

    public OkGoUtils mOkGoUtils;

    public PersonEnterpriseListAdapter(PersonEnterpriseRequestActivity context) {
        mBodyMap = new HashMap<>(16);
        mContext = context;
        mDialog = new DoubleButtonNoTitleDialog(context, R.style.NoFrameDialogTheme);
        mOkGoUtils = new OkGoUtils(context);
    }

    /**
     * Keeps the given list reference for later binding and clicks; null is allowed and yields zero
     * rows.
     */
    public void setData(List<PersonEnterpriseBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public PersonEnterpriseListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_person_enterprise, parent, false);
        return new PersonEnterpriseListHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonEnterpriseListHolder holder, final int position) {
        // Appending an empty string hands setText a String; a null real name is shown as the text
        // "null".
        String name = mList.get(position).getRealName();
        holder.mTvName.setText(name + "");
        // Phone, admin name and icon come from the nested UserInfo, while the top line uses the
        // bean's own real name.
        holder.mTvTel.setText("注册手机号:" + mList.get(position).UserInfo.getMobile());
        holder.mTvAdmin.setText("管理员:" + mList.get(position).UserInfo.getRealName());
        Glide.with(mContext).load(mList.get(position).UserInfo.getIcon()).into(holder.mIvIcon);

        holder.mBtnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming runs dealRelateApplication with state 2, and cancelling only
                // dismisses the dialog.
                mDialog = new DoubleButtonNoTitleDialog(mContext, R.style.NoFrameDialogTheme);
                mDialog.create();
                mDialog.setMsg("您确定要接受该账号的关联申请？");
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
                        // position was captured at bind time, while mList.get(position) runs at
                        // confirm time, so it reads the request then at that index.
                        dealRelateApplication(position, mList.get(position).UserRequestLog.ID,
                                1, 2, mList.get(position).UserRequestLog.RequestUserID, mList.get(position).UserRequestLog.ReceiveUserID);
                    }
                });
            }
        });

        holder.mBtnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as agree, but the confirmed post sends state 3.
                mDialog = new DoubleButtonNoTitleDialog(mContext, R.style.NoFrameDialogTheme);
                mDialog.create();
                mDialog.setMsg("您确定要拒绝该账号的关联申请？");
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
                        dealRelateApplication(position, mList.get(position).UserRequestLog.ID,
                                1, 3, mList.get(position).UserRequestLog.RequestUserID, mList.get(position).UserRequestLog.ReceiveUserID);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData gives a non-null list.
        return null == mList ? 0 : mList.size();
    }

    /**
     * type is sent as RequestType and state as RequestState; the rows always pass 1 and 2 or 3.
     * position is taken but not used in the body.
     */
    public void dealRelateApplication(final int position, String id, int type, final int state,
                                      String requestUserID, String receiveUserID) {
        mBodyMap.clear();
        mBodyMap.put("ID", id);
        mBodyMap.put("RequestType", type);
        mBodyMap.put("RequestState", state);
        mBodyMap.put("RequestUserID", requestUserID);
        mBodyMap.put("ReceiveUserID", receiveUserID);

        mOkGoUtils.sendPostRequest(API_HANDLE_REQUEST, mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A 401 is treated as an expired login: it shows a toast, finishes every tracked
                // activity, opens login and returns before the body is parsed.
                if (401 == response.code()) {
                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(mContext);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // optBoolean gives false when "Success" is missing, so such a response takes
                    // the else branch; optString then gives an empty message if "Msg" is missing
                    // too.
                    boolean isSuccess = jsonObject.optBoolean("Success");
                    if (isSuccess) {
                        mContext.setFresh();
                        // Stores 5 under cur_home_page for the home screen before any navigation.
                        SPUtil.setParam(mContext, "cur_home_page", 5);

                        // Only an accepted request leaves this screen; after a refusal the host
                        // stays open with its refreshed list.
                        if (2 == state) {
                            Intent intent = new Intent(mContext, NewPersonEnterproseInfoActivity.class);
                            // NEW_TASK together with CLEAR_TOP clears activities above an existing
                            // instance of the target; the extra isJush marks the launch for the
                            // target screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("isJush", true);
                            mContext.startActivity(intent);
                            mContext.finish();
                        }
                    } else {
                        String msg = jsonObject.optString("Msg");
                        ToastUtil.showToast(mContext, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static class PersonEnterpriseListHolder extends RecyclerView.ViewHolder {
        private final TextView mTvName;
        private final TextView mTvTel;
        private final CircleImageView mIvIcon;
        private final TextView mTvAdmin;
        private final Button mBtnAgree;
        private final Button mBtnRefuse;

        public PersonEnterpriseListHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_person_name);
            mTvTel = itemView.findViewById(R.id.tv_person_tel);
            mIvIcon = itemView.findViewById(R.id.iv_person_icon);
            mTvAdmin = itemView.findViewById(R.id.tv_person_admin);
            mBtnAgree = itemView.findViewById(R.id.btn_person_agree);
            mBtnRefuse = itemView.findViewById(R.id.btn_person_refuse);
        }
    }

}
