/*
 * Shows the user's invitation list page by page, with a spending total, a month filter and a share
 * action for the user's invitation code. onCreate reads the stored user info, creates one reusable
 * request object and loads page 1. Pull-to-refresh resets page to 1, load-more increments it, and
 * picking a month sets the request's Month and reloads from page 1. Each fetch posts the shared
 * page counter inside the request bean, parses the response and passes it to showData. showData
 * fills the adapter and switches between the list and the empty view.
 */
package com.rallevel.pettybourgeois.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.MyInvitationAdapter;
import com.rallevel.pettybourgeois.base.NewBaseActivity;
import com.rallevel.pettybourgeois.bean.MyInvitationBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.model.enums.PermissionTypeEnum;
import com.rallevel.pettybourgeois.model.interfaces.CallBack;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.rallevel.pettybourgeois.view.PermissionExpDialog;
import com.rallevel.pettybourgeois.view.ShareDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyInvitationActivity extends NewBaseActivity {

    @BindView(R.id.tvMonth)
    TextView mTvMonth;
    @BindView(R.id.tvTotalMoney)
    TextView mTvTotalMoney;
    @BindView(R.id.ivSelectMonth)
    ImageView mIvSelectMonth;
    @BindView(R.id.rvMyInvitation)
    RecyclerView mRvMyInvitation;
    @BindView(R.id.srlMyInvitation)
    SmartRefreshLayout mSrlMyInvitation;
    @BindView(R.id.tv_none)
    TextView mTvNone;
    @BindView(R.id.llNoData)
    LinearLayout mLlNoData;
    /**
     * 1-based page index shared by refresh, load-more and the month picker; getDatas copies it
     * into mRequestBean before each request, and showData compares it with 1 to choose first-page
     * or later-page handling.
     */
    private int page = 1;
    private MyInvitationAdapter mAdapter;
    /**
     * One request object is reused for every fetch, so a Month chosen in the picker stays in
     * effect for later refreshes and load-mores.
     */
    private RequestInvitationBean mRequestBean;
    /**
     * Stays null when no userInfo string is stored; the share flow checks for that before building
     * a link.
     */
    private UserInfoBean mUserInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invitation);
        ButterKnife.bind(this);

        setTitleText("我的邀请");

        // An empty stored value means nothing is cached, so parsing is skipped and mUserInfoBean
        // stays null.
        String userInfo = (String) SPUtil.getParam(this, "userInfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            mUserInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
        }

        setRightText("邀请好友", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPermissionExpDialog();
            }
        });

        // Must exist before getDatas runs, because getDatas writes Page and Size into it.
        mRequestBean = new RequestInvitationBean();

        initView();
        getDatas();

    }

    /**
     * Shows the permission dialog; confirming it opens a ShareDialog whose link and text carry the
     * user's InvitationCode, and a successful share marks the dialog's selection as saved.
     */
    private void showPermissionExpDialog() {
        final PermissionExpDialog dialog = new PermissionExpDialog(MyInvitationActivity.this);
        dialog.show();
        dialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onSure() {
                // Without stored user info there is no invitation code to share, so only a toast
                // is shown and no share dialog opens.
                if (mUserInfoBean == null) {
                    ToastUtil.showToast(MyInvitationActivity.this, "请先登录再邀请好友");
                    return;
                }
                new ShareDialog(MyInvitationActivity.this, R.style.NoFrameDialogTheme
                        , "http://service.example/user/register?code=" + mUserInfoBean.InvitationCode + "&returnUrl="
                        , "小资家，您的资产管理好帮手！"
                        , "充值95折优惠\n邀请码：" + mUserInfoBean.InvitationCode, ""
                        , new CallBack() {
                    @Override
                    public void callBack(boolean isSuccess, Object data) {
                        if (isSuccess) {
                            dialog.saveSelectState(true);
                        }
                    }
                }).show();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setPermissionType(PermissionTypeEnum.SHARE);
    }

    @Override
    public boolean isNeedInput() {
        return false;
    }

    private void initView() {
        mAdapter = new MyInvitationAdapter(MyInvitationActivity.this);
        mRvMyInvitation.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRvMyInvitation.setLayoutManager(layoutManager);
        // Load-more advances page before fetching, while refresh resets it to 1 so showData treats
        // the reply as a fresh first page.
        mSrlMyInvitation.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getDatas();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getDatas();
            }
        });

    }

    /**
     * Posts the current page request and, on success, first ends any running refresh or load-more
     * animation, then parses the body and hands it to showData.
     */
    private void getDatas() {
        mRequestBean.Page = page;
        // Size is fixed at 10, so each load-more asks for the next 10 entries after page has been
        // incremented.
        mRequestBean.Size = 10;

        Logger.json(GsonUtil.parseJsonWithBean(mRequestBean));

        mOkGoUtils.sendPostRequestWithBean("http://service.example:30006/api/Account/GetUserInvitationList", mRequestBean, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Each finish call runs only when that indicator is actually active, so a refresh
                // reply does not end a load-more and the reverse.
                if (mSrlMyInvitation.getState() == RefreshState.Refreshing) {
                    mSrlMyInvitation.finishRefresh();
                }
                if (mSrlMyInvitation.getState() == RefreshState.Loading) {
                    mSrlMyInvitation.finishLoadMore();
                }

                String result = response.body();

                // An empty body counts as no data: on page 1 the list is hidden and the empty view
                // shown, and on later pages the screen is left unchanged.
                if (TextUtils.isEmpty(result)) {
                    //显示无数据的
                    if (page == 1) {
                        mSrlMyInvitation.setVisibility(View.GONE);
                        mLlNoData.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                MyInvitationBean result1 = GsonUtil.parseBeanWithGson(result, MyInvitationBean.class);

                showData(result1);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so it can finish share flows that returned
        // to this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Updates the total, then feeds the list to the adapter. An empty first page switches to the
     * empty view, while a missing or empty later page keeps the existing rows and shows a toast.
     */
    private void showData(MyInvitationBean result) {

        if (result.Data != null) {
            // The total is updated whenever Data exists, even if its List turns out to be missing
            // below.
            mTvTotalMoney.setText("消费总计：" + "¥" + PriceUtil.formatMoneyNumber(result.getData().getTotalAmount()));
        }

        // Missing Data or List stops here: page 1 returns silently and leaves the views as they
        // were, while later pages show the no-more-data toast.
        if (result.Data == null || result.Data.List == null) {
            if (page > 1) {
                ToastUtil.showToast(MyInvitationActivity.this, "没有更多数据了");
            }
            return;
        }

        // The second argument is true only on page 1, which tells the adapter whether this batch
        // is the first page.
        mAdapter.setList(result.Data.List, page == 1);

        // A non-empty list always shows the list view again, which also restores it after an
        // earlier empty first page.
        if (result.Data.List.size() == 0) {
            if (page == 1) {
                mSrlMyInvitation.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.VISIBLE);
            }
            if (page > 1) {
                ToastUtil.showToast(MyInvitationActivity.this, "没有更多数据了");
            }
        } else {
            mSrlMyInvitation.setVisibility(View.VISIBLE);
            mLlNoData.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ivSelectMonth)
    public void onViewClicked() {
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(calendarStart.get(Calendar.YEAR), calendarStart.get(Calendar.MONTH) - 2, 1);

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.set(calendarEnd.get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH), calendarEnd.get(Calendar.DAY_OF_MONTH));

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTvMonth.setText(getTime(date));
                mRequestBean.Month = getTimes(date);
                page = 1;
                getDatas();
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).isDialog(false)
                .isCenterLabel(true).setRangDate(calendarStart, calendarEnd).setDate(calendarEnd).setOutSideCancelable(false).setLabel("", "", "", "", "", "")
                .build();
        pvTime.show();
    }

    /**
     * Format for the on-screen month label, year then month.
     */
    private String getTime(Date date) {
        return new SimpleDateFormat("yyyy年MM月").format(date);
    }

    /**
     * The request's Month is sent as a full yyyy-MM-dd date of the picked value, not only year and
     * month.
     */
    private String getTimes(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }


    /**
     * Request body posted by getDatas; this class sets only Page, Size and Month, so the other
     * fields keep their Java defaults of null or 0.
     */
    public static class RequestInvitationBean {

        public String UserId;
        public int MinId;
        public int Page;
        public int Size;
        public int Count;
        public String STime;
        public String ETime;
        public String Month;
        public int _Skip;
    }
}
