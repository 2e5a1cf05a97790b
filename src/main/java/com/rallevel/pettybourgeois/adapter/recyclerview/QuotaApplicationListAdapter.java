/*
 * Shows sub-account quota applications in a list and sends the company's audit decisions to the
 * server. The activity feeds rows through setData, and each bound row shows the applicant's name,
 * account and avatar plus one block per grant type in its GrantList. Each row also wires agree,
 * refuse and vest buttons. Agree and refuse share one adapter-owned confirmation dialog, whose
 * choice builds an AuditApplyBean and posts it via audit; on success the activity is asked to
 * refresh. Every request callback treats HTTP 401 as an expired login, closing all activities and
 * opening the login screen.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.company.QuotaApplicationActivity;
import com.rallevel.pettybourgeois.activity.my.company.QuotaVestActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.bean.GrantApplyListModel;
import com.rallevel.pettybourgeois.bean.SubAccountQuotaBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:额度申请Adapter
 */

public class QuotaApplicationListAdapter extends RecyclerView.Adapter<QuotaApplicationListAdapter.QuotaApplicationListHolder> {

    /**
     * Typed as the concrete activity because successful requests call its setRefresh method.
     */
    private QuotaApplicationActivity mContext;
    private GrantApplyListModel mApplyListModels;
    /**
     * One dialog is reused by all rows and by both the agree and refuse actions. Each click
     * re-creates its content and replaces its listener, so only the last-opened row's decision is
     * sent.
     */
    private DoubleButtonDialog mDialog;
    private List<GrantApplyListModel.DataBean> mList;
    /**
     * Request helper built from the activity in the constructor and used by every network method
     * here.
     */
    public OkGoUtils mOkGoUtils;
    /**
     * Request body reused by dealRelateApplication, which clears it before each fill; 16 is only
     * the initial capacity.
     */
    public Map<String, Object> mBodyMap = new HashMap<>(16);

    public QuotaApplicationListAdapter(QuotaApplicationActivity context) {
        mContext = context;
        mOkGoUtils = new OkGoUtils(mContext);
        mList = new ArrayList<>();
    }

    /**
     * Stores the whole model and refreshes; the rows shown still come from mList, which this
     * overload does not touch.
     */
    public void setData(GrantApplyListModel applyListModels) {
        this.mApplyListModels = applyListModels;
        notifyDataSetChanged();
    }

    /**
     * With isFirst true the list is cleared before adding, so the call replaces the rows; with
     * false the models are appended. For example, 10 existing rows plus 10 new ones gives
     * getItemCount 20.
     */
    public void setData(List<GrantApplyListModel.DataBean> models, boolean isFirst) {
        if (isFirst) {
            this.mList.clear();
        }
        this.mList.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public QuotaApplicationListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_quota_application_new, parent, false);
        return new QuotaApplicationListHolder(view);
    }

    @Override
    public void onBindViewHolder(QuotaApplicationListHolder holder, int position) {
        // Final so the click listeners below capture this row's data rather than reading the
        // position later.
        final GrantApplyListModel.DataBean dataBean = mList.get(position);
        holder.mTvUserName.setText(dataBean.RealName);
        holder.mTvUserPhone.setText(dataBean.UserAccount);
        // The default head image appears while the avatar loads and also when loading it fails.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(R.mipmap.icon_main_my_head_img)
                .error(R.mipmap.icon_main_my_head_img);
        Glide.with(mContext).load(dataBean.UserImg)
                .apply(options)
                .into(holder.mCivCompanyLog);
        // All three grant blocks are hidden first and only those with a matching entry are shown,
        // because holders are recycled and would otherwise keep blocks from an earlier row.
        if (dataBean.GrantList != null) {
            holder.mLlAuto.setVisibility(View.GONE);
            holder.mLlForBean.setVisibility(View.GONE);
            holder.mLlPeople.setVisibility(View.GONE);
            for (GrantApplyListModel.DataBean.GrantListBean grantBean : dataBean.GrantList) {
                // Types 1, 2 and 3 map to the ForBean, Auto and People blocks, and other values
                // are ignored. Each block shows the last granted quantity beside the requested
                // one, and a second entry of the same type overwrites the first.
                if (grantBean.GrantOrderType == 1) {
                    holder.mLlForBean.setVisibility(View.VISIBLE);
                    holder.mTvHadForBean.setText("" + grantBean.LastGrantQuantity);
                    holder.mTvApplyForBean.setText("" + grantBean.GrantQuantity);
                } else if (grantBean.GrantOrderType == 2) {
                    holder.mLlAuto.setVisibility(View.VISIBLE);
                    holder.mTvHadAuto.setText("" + grantBean.LastGrantQuantity);
                    holder.mTvApplyAuto.setText("" + grantBean.GrantQuantity);
                } else if (grantBean.GrantOrderType == 3) {
                    holder.mLlPeople.setVisibility(View.VISIBLE);
                    holder.mTvHadPeople.setText("" + grantBean.LastGrantQuantity);
                    holder.mTvApplyPeople.setText("" + grantBean.GrantQuantity);
                }
            }
        }
        // Agreeing asks how long the grant lasts. The cancel button, labelled as valid this month,
        // sends grant type 1; the confirm button, labelled as valid every month, sends type 2;
        // both send IsAgree true.
        holder.mTvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog == null) {
                    mDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
                }
                // The dialog content is reset on every click because the same instance may last
                // have shown the refuse prompt.
                mDialog.create();
                mDialog.setTitle("子账号申请的额度生效时间");
                mDialog.setMsg("说明：选择每月授予，则每月均分配该账号此额度；选择本月授予，则此额度有效期仅限于当月，下月默认额度为零。");
                mDialog.setCancelMsg("本月有效");
                mDialog.setSureMsg("每月有效");
                mDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                    @Override
                    public void onCancel() {
                        mDialog.dismiss();
                        AuditApplyBean bean = new AuditApplyBean(dataBean.UserId, dataBean.GrantAuditId, true, 1);
                        audit(bean);
                    }

                    @Override
                    public void onSure() {
                        mDialog.dismiss();
                        AuditApplyBean bean = new AuditApplyBean(dataBean.UserId, dataBean.GrantAuditId, true, 2);
                        audit(bean);
                    }
                });
            }
        });
        // Opens the vest screen for this applicant, passing the whole row data.
        holder.mTvAwarded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuotaVestActivity.actionStart(mContext, dataBean.UserId, dataBean);
            }
        });
        holder.mTvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog == null) {
                    mDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
                }
                mDialog.create();
                mDialog.setTitle("拒绝申请");
                mDialog.setMsg("是否拒绝该子账号的申请？");
                mDialog.setCancelMsg("否");
                mDialog.setSureMsg("是");
                // Declining the prompt only closes the dialog. Confirming sends IsAgree false with
                // no grant type, so GrantType stays 0.
                mDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                    @Override
                    public void onCancel() {
                        mDialog.dismiss();
                    }

                    @Override
                    public void onSure() {
                        mDialog.dismiss();
                        AuditApplyBean bean = new AuditApplyBean(dataBean.UserId, dataBean.GrantAuditId, false);
                        audit(bean);
                    }
                });
            }
        });
    }

    /**
     * Posts the bean as the request body. On success the activity refreshes its data and the list
     * redraws; otherwise the server's Msg text is toasted. A body that is not valid JSON is only
     * logged, leaving the list unchanged.
     */
    private void audit(AuditApplyBean bean) {
        mOkGoUtils.sendPostRequestWithBean("http://www.app-host.example:30006/api/v1/GrantQuantity/AuditGrantApply", bean, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A 401 status ends the session: every activity is finished and the login screen
                // is started.
                if (401 == response.code()) {
                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(mContext);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // optBoolean yields false when Success is absent, so a reply without it is
                        // handled as a failure.
                        if (jsonObject.optBoolean("Success")) {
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
        });
    }

    @Override
    public int getItemCount() {
        // Counts only mList, so rows appear only after the list overload of setData.
        return mList.size();
    }

    /**
     * Holds the views of one row; ButterKnife.bind fills the annotated fields from the row layout
     * in the constructor.
     */
    public static class QuotaApplicationListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civCompanyLog)
        CircleImageView mCivCompanyLog;
        @BindView(R.id.tvUserName)
        TextView mTvUserName;
        @BindView(R.id.tvUserPhone)
        TextView mTvUserPhone;
        @BindView(R.id.tvHadForBean)
        TextView mTvHadForBean;
        @BindView(R.id.tvApplyForBean)
        TextView mTvApplyForBean;
        @BindView(R.id.tvHadAuto)
        TextView mTvHadAuto;
        @BindView(R.id.tvApplyAuto)
        TextView mTvApplyAuto;
        @BindView(R.id.tvHadPeople)
        TextView mTvHadPeople;
        @BindView(R.id.tvApplyPeople)
        TextView mTvApplyPeople;
        @BindView(R.id.tvAwarded)
        TextView mTvAwarded;
        @BindView(R.id.tvRefuse)
        TextView mTvRefuse;
        @BindView(R.id.tvAgree)
        TextView mTvAgree;
        @BindView(R.id.llForBean)
        LinearLayout mLlForBean;
        @BindView(R.id.llAuto)
        LinearLayout mLlAuto;
        @BindView(R.id.llPeople)
        LinearLayout mLlPeople;

        public QuotaApplicationListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 处理子账号申请数量
     */
    public void dealRelateApplication(int type, String id, int requestType, int requestState, String requestUserId, String receiveUserId, String quota) {
        // Clearing first keeps keys from an earlier call out of this request, since the map is a
        // shared field.
        mBodyMap.clear();
        mBodyMap.put("ID", id);
        mBodyMap.put("RequestType", requestType);
        mBodyMap.put("RequestState", requestState);
        mBodyMap.put("RequestUserID", requestUserId);
        mBodyMap.put("ReceiveUserID", receiveUserId);
        mBodyMap.put("quota", quota);

        // Handles the response like audit: 401 leads to login, Success true refreshes the activity
        // and list, and otherwise Msg is toasted.
        mOkGoUtils.sendPostRequest("http://www.app-host.example:30006/api/v1/User/HandleRequest", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (401 == response.code()) {
                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(mContext);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        if (jsonObject.optBoolean("Success")) {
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
        });
    }

    /**
     * 获取子账号的当前数量
     * @param subUserId 子账号Id
     * @param tvQuotaStr 显示当前额度的控件
     */
    public void getSubAccountQuota(String subUserId, final TextView tvQuotaStr) {
        // The sub-account id is appended to the path, and the quota text is written straight into
        // the given view when the reply arrives.
        mOkGoUtils.sendGetRequestUseHead("http://www.app-host.example:30006/api/v1/User/GetSubUserQuota/" + subUserId, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (401 == response.code()) {
                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(mContext);
                } else {
                    // An empty body leaves the view unchanged; a body that parses to null shows
                    // the label with no number.
                    if (!TextUtils.isEmpty(response.body())) {
                        SubAccountQuotaBean subAccountQuotaBean = GsonUtil.parseBeanWithGson(response.body(), SubAccountQuotaBean.class);
                        if (subAccountQuotaBean != null) {
                            tvQuotaStr.setText("当前额度：" + subAccountQuotaBean.getQuota());
                        } else {
                            tvQuotaStr.setText("当前额度：");
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Request body for audit, filled from a row's UserId and GrantAuditId.
     */
    public class AuditApplyBean {
        /**
         * UserId : string  子账号ID
         * GrantAuditId : string  授权申请审核表ID
         * IsAgree : true   是否同意
         */
        public String UserId;
        public String GrantAuditId;
        public boolean IsAgree;
        /**
         * Holds 1 or 2 from the agree dialog; the three-argument constructor used for refusals
         * leaves it at 0.
         */
        public int GrantType;

        public AuditApplyBean(String userId, String grantAuditId, boolean isAgree, int grantType) {
            UserId = userId;
            GrantAuditId = grantAuditId;
            IsAgree = isAgree;
            this.GrantType = grantType;
        }
        public AuditApplyBean(String userId, String grantAuditId, boolean isAgree) {
            UserId = userId;
            GrantAuditId = grantAuditId;
            IsAgree = isAgree;
        }
        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getGrantAuditId() {
            return GrantAuditId;
        }

        public void setGrantAuditId(String grantAuditId) {
            GrantAuditId = grantAuditId;
        }

        public boolean isIsAgree() {
            return IsAgree;
        }

        public void setIsAgree(boolean isAgree) {
            IsAgree = isAgree;
        }
    }
}
