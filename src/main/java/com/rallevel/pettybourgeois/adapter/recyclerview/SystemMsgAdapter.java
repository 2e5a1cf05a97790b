/*
 * Shows a list of system messages in a RecyclerView with two kinds of row, ordinary notices and
 * feedback replies, told apart by NotifyType. The caller supplies the list through
 * setBargainMsgListData, and binding reads each item by its position. A tap on an unread item
 * marks it as done with a POST request and then redraws that row through notifyItemChanged.
 * Ordinary notices open a screen chosen by the item's AppSkip code and, for some codes, by the
 * account kind. Feedback rows expand and collapse a details panel, loading the details once over
 * the network when the item has none.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.MyWalletActivity;
import com.rallevel.pettybourgeois.activity.my.company.CompanyPermissionManagerActivity;
import com.rallevel.pettybourgeois.activity.my.company.DeRelateApplicationActivity;
import com.rallevel.pettybourgeois.activity.my.company.PersonEnterpriseInfoActivity;
import com.rallevel.pettybourgeois.activity.my.company.PersonEnterpriseRequestActivity;
import com.rallevel.pettybourgeois.activity.my.company.QuotaApplicationActivity;
import com.rallevel.pettybourgeois.activity.my.company.RelateApplicationActivity;
import com.rallevel.pettybourgeois.activity.my.company.TimesApplyForListActivity;
import com.rallevel.pettybourgeois.activity.user.AccountSafetyActivity;
import com.rallevel.pettybourgeois.bean.MsgBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.fragment.other.SystemMsgFragment;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and null until setBargainMsgListData runs; getItemCount treats null as
     * empty, so binding never reads it before then.
     */
    private List<MsgBean.ListBean> mSystemData;
    private Context                mContext;
    /**
     * May be null; the long-press handler checks for that before calling it.
     */
    private SystemMsgFragment.OnListFragmentInteractionListener mListener;
    private OkGoUtils mOkGoUtils;
    /**
     * Request body shared by both network calls; each call clears it first, so every request is
     * sent with an empty map.
     */
    private Map<String, Object>    mBodyMap     = new HashMap<>(16);
    /**
     * Account kind worked out once in the constructor; it stays -1 when no stored user matches,
     * and then AppSkip codes 40, 41 and 43 open nothing.
     */
    private int                    userType     = -1;
    /**
     * The three values userType can take besides -1.
     */
    private final int ISCOMPANY = 1;
    private final int ISPERSON  = 2;
    private final int ISSUB     = 3;


    public SystemMsgAdapter(Context context, SystemMsgFragment.OnListFragmentInteractionListener listener) {
        mContext = context;
        mListener = listener;
        mOkGoUtils = new OkGoUtils(mContext);
        // Reads the stored user JSON once, so userType does not follow later changes, although
        // some click branches read it again.
        String userInfo = (String) SPUtil.getParam(mContext, "userInfo", "");
        UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
        if (!TextUtils.isEmpty(userInfo)) {
            // Account type 2 with an enterprise user id counts as a company account, type 2
            // without one as a sub account, and type 0 as a person; any other type leaves userType
            // at -1.
            if (userInfoBean.AccountType == 2 && !TextUtils.isEmpty(userInfoBean.EnterpriseUserId)) {
                userType = ISCOMPANY;
            } else if (userInfoBean.AccountType == 2 && TextUtils.isEmpty(userInfoBean.EnterpriseUserId)) {
                userType = ISSUB;
            } else if (userInfoBean.AccountType == 0) {
                userType = ISPERSON;
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row; the list is stored rather than copied, so
     * later changes by the caller show after the next notify.
     */
    public void setBargainMsgListData(List<MsgBean.ListBean> data) {
        this.mSystemData = data;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 marks a feedback reply item
        if (viewType != -1) {
            // Any type other than -1 gets the plain notice layout, including the 0 that the base
            // getItemViewType returns.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_system_msg, parent, false);
            return new BargainMsgHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_system_msg_item_feedback, parent, false);
            return new FeedBackMsgViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Feedback notices map to -1, and everything else falls back to the base type, which is 0
        // because no other types are defined here.
        int notifyType = mSystemData.get(position).NotifyType;
        if (notifyType == Constant.MsgType.MSG_FEEDBACK) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Rows are handled by holder class, which matches the layout chosen in onCreateViewHolder.
        if (holder instanceof BargainMsgHolder) {
            BargainMsgHolder bargainMsgHolder = (BargainMsgHolder) holder;

            // Empty or null fields are shown as empty text, so a recycled row never keeps the
            // previous item's text.
            bargainMsgHolder.mTvTitle.setText(TextUtils.isEmpty(mSystemData.get(position).Title) ? "" : mSystemData.get(position).Title);
            bargainMsgHolder.mTvBody.setText(TextUtils.isEmpty(mSystemData.get(position).Message) ? "" : mSystemData.get(position).Message);
            bargainMsgHolder.mTvTime.setText(TextUtils.isEmpty(mSystemData.get(position).BeginDate) ? "" : mSystemData.get(position).BeginDate);
            // The unread tip is GONE for done items and takes no space; the feedback row uses
            // INVISIBLE instead.
            if (mSystemData.get(position).IsDone) {
                bargainMsgHolder.mIvTip.setVisibility(View.GONE);
            } else {
                bargainMsgHolder.mIvTip.setVisibility(View.VISIBLE);
            }
            // Both listeners capture the position given to this bind and read the item from
            // mSystemData only when they fire.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (null != mListener) {
                        // Notify the active callbacks interface (the activity, if the
                        // fragment is attached to one) that an item has been selected.
                        mListener.onListFragmentInteraction(holder.itemView, mSystemData.get(position).NotifyId, position);
                    }
                    // Returning true consumes the long press, so the click handler below does not
                    // also run when the finger lifts.
                    return true;
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //置为已读状态
                    if (!mSystemData.get(position).IsDone) {
                        // Marking as read is asynchronous: the navigation below runs at once
                        // without waiting, and the row redraws only when the request reaches
                        // onSuccess.
                        doneMsgNotify(mSystemData.get(position).NotifyId, new OnRequestListener() {
                            @Override
                            public void response(Object o) {
                                mSystemData.get(position).IsDone = true;
                                notifyItemChanged(position);
                            }
                        });
                    }

                    //跳转操作
                    if (mSystemData.get(position).AppSkip == 20) {
                        // Code 20 reads the stored user again at click time and sends company, sub
                        // and person accounts to three different screens; other account types open
                        // nothing.
                        String userInfo = (String) SPUtil.getParam(mContext, "userInfo", "");
                        if (!TextUtils.isEmpty(userInfo)) {
                            UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);

                            if (userInfoBean.AccountType == 2 && !TextUtils.isEmpty(userInfoBean.EnterpriseUserId)) {
                                //跳转-账号权限管理
                                CompanyPermissionManagerActivity.actionStart(mContext);
                            } else if (userInfoBean.AccountType == 2 && TextUtils.isEmpty(userInfoBean.EnterpriseUserId)) {
                                //跳转-子账号完善企业信息
                                PersonEnterpriseInfoActivity.actionStart(mContext);
                            } else if (userInfoBean.AccountType == 0) {
                                //跳转-个人完善自已信息
                                PersonEnterpriseRequestActivity.actionStart(mContext);
                            }
                        }
                    } else if (mSystemData.get(position).AppSkip == 21) {
                        // Codes 21 to 24 each open one fixed screen, whatever the account kind.
                        QuotaApplicationActivity.actionStart(mContext);
                    } else if (mSystemData.get(position).AppSkip == 22) {
                        RelateApplicationActivity.actionStart(mContext);
                    } else if (mSystemData.get(position).AppSkip == 23) {
                        DeRelateApplicationActivity.actionStart(mContext);
                    } else if (mSystemData.get(position).AppSkip == 24) {
                        AccountSafetyActivity.actionStart(mContext);
                    } else if (mSystemData.get(position).AppSkip == 25) {
                        // Codes 25 and 0 also read the stored user again, but a company account
                        // matches neither branch, so for it nothing opens; here the sub account
                        // screen is opened with true, unlike code 20.
                        String userInfo = (String) SPUtil.getParam(mContext, "userInfo", "");
                        if (!TextUtils.isEmpty(userInfo)) {
                            UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
                            if (null != userInfoBean) {
                                if (userInfoBean.AccountType == 0) {
                                    PersonEnterpriseRequestActivity.actionStart(mContext);
                                } else if (userInfoBean.AccountType == 2 && TextUtils.isEmpty(userInfoBean.EnterpriseUserId)) {
                                    PersonEnterpriseInfoActivity.actionStart(mContext, true);
                                }
                            }
                        }
                    } else if (mSystemData.get(position).AppSkip == 40) {
                        // Codes 40, 41 and 43 use the userType cached at construction instead of
                        // the stored user; a company account gets the application list for 40 and
                        // the permission screen for 41 and 43.
                        if (userType == ISCOMPANY) {
                            TimesApplyForListActivity.actionActivity(mContext);
                        } else if (userType == ISPERSON) {
                            PersonEnterpriseRequestActivity.actionStart(mContext);
                        } else if (userType == ISSUB) {
                            PersonEnterpriseInfoActivity.actionStart(mContext, true);
                        }
                    } else if (mSystemData.get(position).AppSkip == 43) {
                        if (userType == ISCOMPANY) {
                            CompanyPermissionManagerActivity.actionStart(mContext);
                        } else if (userType == ISPERSON) {
                            PersonEnterpriseRequestActivity.actionStart(mContext);
                        } else if (userType == ISSUB) {
                            PersonEnterpriseInfoActivity.actionStart(mContext, true);
                        }
                    } else if (mSystemData.get(position).AppSkip == 44) {
                        // Codes 44, 50 and 51 open a fixed screen; a code not listed in this chain
                        // only marks the item as read.
                        MyWalletActivity.actionStart(mContext);
                    } else if (mSystemData.get(position).AppSkip == 41) {
                        if (userType == ISCOMPANY) {
                            CompanyPermissionManagerActivity.actionStart(mContext);
                        } else if (userType == ISPERSON) {
                            PersonEnterpriseRequestActivity.actionStart(mContext);
                        } else if (userType == ISSUB) {
                            PersonEnterpriseInfoActivity.actionStart(mContext, true);
                        }
                    } else if (mSystemData.get(position).AppSkip == 0) {
                        String userInfo = (String) SPUtil.getParam(mContext, "userInfo", "");
                        if (!TextUtils.isEmpty(userInfo)) {
                            UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
                            if (null != userInfoBean) {
                                if (userInfoBean.AccountType == 0) {
                                    PersonEnterpriseRequestActivity.actionStart(mContext);
                                } else if (userInfoBean.AccountType == 2 && TextUtils.isEmpty(userInfoBean.EnterpriseUserId)) {
                                    PersonEnterpriseInfoActivity.actionStart(mContext, true);
                                }
                            }
                        }
                    } else if (mSystemData.get(position).AppSkip == 50) {
                        CompanyPermissionManagerActivity.actionStart(mContext);
                    } else if (mSystemData.get(position).AppSkip == 51) {
                        PersonEnterpriseRequestActivity.actionStart(mContext);
                    }
                }
            });
        } else if (holder instanceof FeedBackMsgViewHolder) {
            // The item is captured as a final reference, so the expand listener updates this same
            // object whenever it fires.
            final MsgBean.ListBean listBean = mSystemData.get(position);
            String datetime = TextUtils.isEmpty(listBean.BeginDate) ? "" : listBean.BeginDate;
            // Keeps only the part before the first space, so a value like "D T" shows as "D"; a
            // value without a space is used whole.
            String date = datetime.contains(" ") ? datetime.split(" ")[0] : datetime;
            FeedBackMsgViewHolder viewHolder = (FeedBackMsgViewHolder) holder;
            viewHolder.tvTitleItemSystemMsg.setText("您收到了来自管理员的意见回复！");
            // When Message is empty the closing phrase is dropped along with it, leaving only the
            // opening words and the date.
            viewHolder.tvBodyItemSystemMsg.setText("您于 " + date + " 提出的宝贵意见 " + (TextUtils.isEmpty(listBean.Message) ? "" : listBean.Message + " 已收到管理回复!"));
            viewHolder.tvTimeItemSystemMsg.setText(TextUtils.isEmpty(listBean.EndDate) ? "" : listBean.EndDate);

            if (listBean.IsDone) {
                // INVISIBLE keeps the tip's space in the layout, so read and unread feedback rows
                // line up.
                viewHolder.ivTipNotReadItemSystemMsg.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.ivTipNotReadItemSystemMsg.setVisibility(View.VISIBLE);
            }

            viewHolder.tvTheme.setText("主题：" + (TextUtils.isEmpty(listBean.getSubject()) ? "" : listBean.getSubject()));

            viewHolder.tvThemeTime.setText("时间：" + (TextUtils.isEmpty(listBean.getCreateDate()) ? "" : listBean.getCreateDate()));

            viewHolder.tvThemeContent.setText("内容：" + (TextUtils.isEmpty(listBean.getFeedbackContent()) ? "" : listBean.getFeedbackContent()));

            viewHolder.tvReply.setText("管理员回复：\n\n" + (TextUtils.isEmpty(listBean.getReplyContent()) ? "" : listBean.getReplyContent()));

            // isSelected lives on the list item, so the expanded or collapsed state survives view
            // recycling and is redrawn from the data here.
            if (listBean.isSelected) {
                viewHolder.tvToggleExpand.setText("点击收起");
                viewHolder.tvTheme.setVisibility(View.VISIBLE);
                viewHolder.tvThemeContent.setVisibility(View.VISIBLE);
                viewHolder.tvThemeTime.setVisibility(View.VISIBLE);
                viewHolder.tvReply.setVisibility(View.VISIBLE);
                viewHolder.vThemeBg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvToggleExpand.setText("点击展开详情");
                viewHolder.tvTheme.setVisibility(View.GONE);
                viewHolder.tvThemeContent.setVisibility(View.GONE);
                viewHolder.tvThemeTime.setVisibility(View.GONE);
                viewHolder.tvReply.setVisibility(View.GONE);
                viewHolder.vThemeBg.setVisibility(View.GONE);
            }

            // The listener is set again on every bind, so it always refers to the item and
            // position of the current bind.
            viewHolder.tvToggleExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the toggle also marks the message as read, in parallel with the
                    // expand logic below.
                    if (!listBean.IsDone) {
                        //标记已读
                        doneMsgNotify(listBean.NotifyId, new OnRequestListener() {
                            @Override
                            public void response(Object o) {
                                listBean.IsDone = true;
                                notifyItemChanged(position);
                            }
                        });
                    }

                    // Details count as missing only when subject, reply and content are all empty
                    // and the id is 0; only then are they fetched before the row expands.
                    if (TextUtils.isEmpty(listBean.getSubject())
                            && listBean.getId() == 0
                            && TextUtils.isEmpty(listBean.getReplyContent())
                            && TextUtils.isEmpty(listBean.getFeedbackContent())) {
                        getExtendInfor(listBean.RoutingParams, new OnRequestListener() {
                            @Override
                            public void response(Object data) {
                                //网络请求数据
                                if (null != data && data instanceof MsgBean.ListBean) {
                                    // Copies the fetched details into the list item through
                                    // chained setters, so later taps take the direct toggle branch
                                    // without another request.
                                    listBean.setId(((MsgBean.ListBean) data).getId())
                                            .setCreateDate(((MsgBean.ListBean) data).getCreateDate())
                                            .setFeedbackContent(((MsgBean.ListBean) data).getFeedbackContent())
                                            .setFilePaths(((MsgBean.ListBean) data).getFilePaths())
                                            .setReplyContent(((MsgBean.ListBean) data).getReplyContent())
                                            .setReplyDate(((MsgBean.ListBean) data).getReplyDate())
                                            .setReplyUser(((MsgBean.ListBean) data).getReplyUser())
                                            .setSubject(((MsgBean.ListBean) data).getSubject());

                                    // The toggle happens only after a successful fetch, so the
                                    // panel never opens empty from this path.
                                    listBean.isSelected = !listBean.isSelected;
                                    notifyItemChanged(position);
                                } else {
                                    // A null response, or one that is not a list item, leaves the
                                    // row collapsed and shows an error toast.
                                    ToastUtil.showToast(mContext, "获取信息失败");
                                }
                            }
                        });
                    } else {
                        listBean.isSelected = !listBean.isSelected;
                        notifyItemChanged(position);
                    }

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return null == mSystemData ? 0 : mSystemData.size();
    }

    /**
     * 标记已读
     *
     * @param notifyID
     */
    public void doneMsgNotify(String notifyID, final OnRequestListener onReadListener) {
        // Clears the shared map so that nothing from an earlier request is sent; the notify id is
        // added to the path.
        mBodyMap.clear();
        mOkGoUtils.sendPostRequest("http://api.example:30006/api/Account/DoneMsgNotify/" + notifyID, mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The listener is called only from onSuccess and always with null, so callers must
                // not rely on the argument.
                onReadListener.response(null);
            }
        });
    }

    /**
     * 获取反馈的扩展信息
     *
     * @param onRequestListener
     */
    public void getExtendInfor(String RoutingParams, final OnRequestListener onRequestListener) {
        mBodyMap.clear();
        // RoutingParams is added to the query string exactly as given, with no encoding in this
        // method.
        mOkGoUtils.sendPostRequest("http://api.example:30006/api/Account/GetFeedback?RoutingParams=" + RoutingParams, mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                // The whole response body is parsed as a single list item; the caller checks the
                // result for null before using it.
                MsgBean.ListBean data = GsonUtil.parseBeanWithGson(response.body(), MsgBean.ListBean.class);
                onRequestListener.response(data);
            }
        });
    }


    /**
     * Plain holder that looks up its views by id and uses the same ids as the feedback layout.
     */
    public static class BargainMsgHolder extends RecyclerView.ViewHolder {
        private ImageView mIvTip;
        private TextView  mTvTitle;
        private TextView  mTvBody;
        private TextView  mTvTime;

        public BargainMsgHolder(View itemView) {
            super(itemView);
            mIvTip = (ImageView) itemView.findViewById(R.id.iv_tip_not_read_item_system_msg);
            mTvBody = (TextView) itemView.findViewById(R.id.tv_body_item_system_msg);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title_item_system_msg);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time_item_system_msg);
        }
    }

    /**
     * Its fields are filled by the binding class when the constructor calls ButterKnife.bind, and
     * they are package-private so that class can assign them.
     */
    public static class FeedBackMsgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title_item_system_msg)
        TextView tvTitleItemSystemMsg;
        @BindView(R.id.iv_tip_not_read_item_system_msg)
        ImageView ivTipNotReadItemSystemMsg;
        @BindView(R.id.tv_body_item_system_msg)
        TextView tvBodyItemSystemMsg;
        @BindView(R.id.v_theme_bg)
        View vThemeBg;
        @BindView(R.id.tv_theme)
        TextView tvTheme;
        @BindView(R.id.tv_theme_time)
        TextView tvThemeTime;
        @BindView(R.id.tv_theme_content)
        TextView tvThemeContent;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_toggle_expand)
        TextView tvToggleExpand;
        @BindView(R.id.tv_time_item_system_msg)
        TextView tvTimeItemSystemMsg;

        public FeedBackMsgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback shared by both requests: doneMsgNotify passes null and getExtendInfor passes the
     * parsed item.
     */
    interface OnRequestListener {
        void response(Object data);
    }
}
