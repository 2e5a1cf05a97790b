/*
 * Shows an enterprise account's settings screen and runs its actions. It reads the stored
 * "userInfo" JSON from preferences. For an enterprise account it posts a request and fills in the
 * wallet balance, company name and logo, and for any parsed user it shows the default pay account.
 * Clicks are routed by view id. Most rows open sub-screens, the wallet row opens a screen for a
 * result that can replace the balance text, the pay-type button toggles the default on the server,
 * and the exit text runs logout. currentPayTpye and mInfoBean are set by the loader and then read
 * and updated by changePayType, so the toggle depends on the loader having run first.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.CompanyWalletInfo;
import com.rallevel.pettybourgeois.bean.EnterpriseInfo;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.AnswerDialog;
import com.rallevel.pettybourgeois.view.DoubleButtonNoTitleDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * @Description: 企业权限页面
 */
public class CompanyPermissionManagerActivity extends TitleActivity {

    /**
     * Passed to setResult once logout succeeds, just before finish(), so a caller that started
     * this screen for a result can tell it ended with a logout.
     */
    public static final int ACCOUNT_LOG_OUT_RESULT_CODE = 300;

    //list
    private RelativeLayout mRlList;
    //quato
    private RelativeLayout mRlQuato;
    //connection
    private RelativeLayout mRlConnection;
    //de-relate connection
    private RelativeLayout mRlDesConnection;
    //statistics
    private RelativeLayout mRlStatistics;
    //detail
    private RelativeLayout mRlDetail;
    //exit
    private TextView mTvExit;
    //dialog
    private DoubleButtonNoTitleDialog mDialog;
    //context
    private Context mContext = this;
    //company wallet
    private RelativeLayout mRlWallet;
    //wallet beans
    private TextView mTvBeans;
    //wallet balance
    private TextView mTVWalletBalance;
    //问答框
    private AnswerDialog dialog;
    //提醒按钮
    private ImageButton ibRemind;
    //当前付款账户类型
    private TextView tvCurrentPayType;
    //修改付款类型
    private TextView tvChangePayType;
    //当前账户的信息
    private UserInfoBean mInfoBean;
    //企业头像
    private CircleImageView civCompanyLog;
    //企业名称
    private TextView tvCompanyName;

    private boolean isHaveTimeInfo = false;
    //免费次数
    private double freeTimes;
    //免费有效时间
    private String freeTimeDate;
    /**
     * Holds 0 for the personal account and 1 for the enterprise account. It starts from the stored
     * DefaultPay and is flipped only after the server accepts a change.
     */
    private int currentPayTpye;

    /**
     * Uses plain startActivity, so a caller using this helper gets no result back, including
     * ACCOUNT_LOG_OUT_RESULT_CODE.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, CompanyPermissionManagerActivity.class));
    }

    @Override
    protected View getContentView() {
        // Binds every view field from the inflated layout. The other methods use these fields
        // without null checks, so each id here must exist in activity_company_permission.
        View content = View.inflate(this, R.layout.activity_company_permission, null);
        mRlList = (RelativeLayout) content.findViewById(R.id.rl_company_permission_list);
        mRlQuato = (RelativeLayout) content.findViewById(R.id.rl_company_permission_quota);
        mRlConnection = (RelativeLayout) content.findViewById(R.id.rl_company_permission_connection);
        mRlDesConnection = (RelativeLayout) content.findViewById(R.id.rl_company_permission_des_connection);
        mRlStatistics = (RelativeLayout) content.findViewById(R.id.rl_company_permission_statistics);
        mRlDetail = (RelativeLayout) content.findViewById(R.id.rl_company_permission_detail);
        mTvExit = (TextView) content.findViewById(R.id.tv_company_permission_exit);
        mRlWallet = (RelativeLayout) content.findViewById(R.id.rl_company_permission_wallet);
        mTvBeans = (TextView) content.findViewById(R.id.tv_company_permission_wallet);
        mTVWalletBalance = (TextView) content.findViewById(R.id.tv_company_permission_wallet_balance);
        ibRemind = (ImageButton) content.findViewById(R.id.ibRemind);
        tvChangePayType = (TextView) content.findViewById(R.id.tvChangePayType);
        tvCurrentPayType = (TextView) content.findViewById(R.id.tvCurrentPayType);
        civCompanyLog = (CircleImageView) content.findViewById(R.id.civCompanyLog);
        tvCompanyName = (TextView) content.findViewById(R.id.tvCompanyName);

        setCurActivity(this);
        return content;
    }

    @Override
    public void initView() {
        super.initView();
        mTvTitle.setText("企业权限");
    }

    @Override
    public void initData() {
        super.initData();
        // One dialog is built here and reused for every exit tap. onClick sets its texts and
        // listener again on each use.
        mDialog = new DoubleButtonNoTitleDialog(this, R.style.NoFrameDialogTheme);

        getCompanyWalletBalance();
    }

    /**
     * 获取当前企业用户的钱包余额
     */
    private void getCompanyWalletBalance() {
        // 用户信息
        String jsonUserInfo = (String) SPUtil.getParam(this, "userInfo", "");
        // With no stored user info, neither the request nor the pay-type labels run, so the views
        // keep their layout defaults.
        if (!TextUtils.isEmpty(jsonUserInfo)) {
            UserInfoBean userInfo = GsonUtil.parseBeanWithGson(jsonUserInfo, UserInfoBean.class);
            // The enterprise request is sent only when AccountType is 2 and EnterpriseUserId is
            // non-empty. The request body is an empty map.
            if (userInfo != null && userInfo.AccountType == 2 && !TextUtils.isEmpty(userInfo.EnterpriseUserId)) {
                mOkGoUtils.sendPostRequest("http://api.example:30006/api/v1/User/GetEnterpriseInfo", new HashMap(), new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!TextUtils.isEmpty(response.body())) {
                            CompanyWalletInfo baseBean = GsonUtil.parseBeanWithGson(response.body(), CompanyWalletInfo.class);
                            // A null bean or a null Data field means an empty or unparseable
                            // response, and then nothing on screen changes.
                            EnterpriseInfo enterpriseInfo = baseBean == null ? null : baseBean.Data;
                            if (enterpriseInfo != null) {
                                mTVWalletBalance.setText("余额: " + enterpriseInfo.TotalBean + " 估豆");
                                tvCompanyName.setText(enterpriseInfo.Name);

                                // Placeholder and error both use the default company logo, so it
                                // shows while Icon loads and when Icon is missing or fails to
                                // load.
                                RequestOptions options = new RequestOptions()
                                        .fitCenter()
                                        .placeholder(R.mipmap.icon_default_company_logo)
                                        .error(R.mipmap.icon_default_company_logo);
                                Glide.with(mContext)
                                        .load(enterpriseInfo.Icon)
                                        .apply(options)
                                        .into(civCompanyLog);
                            }
                        }
                    }
                });
            }
            //显示支付类型
            mInfoBean = userInfo;
            // This runs for any parsed user, enterprise or not. mInfoBean is kept so changePayType
            // can write the new DefaultPay back to preferences.
            currentPayTpye = userInfo.DefaultPay;
            // The current label treats only 0 as personal, and the button offers the other
            // account. For example, DefaultPay 0 gives current "personal" and a button for
            // enterprise, while 1 gives the reverse.
            tvCurrentPayType.setText("当前支付账户：" + (currentPayTpye == 0 ? "个人账户" : "企业账户"));
            //0:个人账户，1:企业账户
            tvChangePayType.setText("使用" + (currentPayTpye == 1 ? "个人账户" : "企业账户"));
        }
    }

    @Override
    public void initListener() {
        // Each view registered here sends its clicks to onClick below, which dispatches on the
        // view id.
        super.initListener();
        mRlList.setOnClickListener(this);
        mRlQuato.setOnClickListener(this);
        mRlConnection.setOnClickListener(this);
        mRlDesConnection.setOnClickListener(this);
        mRlStatistics.setOnClickListener(this);
        mRlDetail.setOnClickListener(this);
        mTvExit.setOnClickListener(this);
        mRlWallet.setOnClickListener(this);
        ibRemind.setOnClickListener(this);
        tvChangePayType.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_company_permission_list:
                SubAccountListActivity.actionStart(this, isHaveTimeInfo);
                break;
            case R.id.rl_company_permission_quota:
                QuotaApplicationActivity.actionStart(this);
                break;
            case R.id.rl_company_permission_connection:
                RelateApplicationActivity.actionStart(this);
                break;
            case R.id.rl_company_permission_des_connection:
                DeRelateApplicationActivity.actionStart(this);
                break;
            case R.id.rl_company_permission_statistics:
                SubAccountTradeStatisticsActivity.actionStart(this);
                break;
            case R.id.rl_company_permission_detail:
                NewSubAccountTradeDetailActivity.actionStart(this);
                break;
            case R.id.tv_company_permission_exit:
                // The dialog is recreated and its texts and listener are set again on every tap,
                // so no state from a previous tap carries over.
                mDialog.create();
                mDialog.setMsg("您确定要退出登录吗？");
                mDialog.setCancelMsg("取消");
                mDialog.setSureMsg("确定");
                mDialog.setOnDoubleButtonDialogListener(new DoubleButtonNoTitleDialog.DoubleButtonDialogListener() {
                    @Override
                    public void onCancel() {
                        mDialog.dismiss();
                        ToastUtil.showToast(CompanyPermissionManagerActivity.this, "取消");
                    }

                    @Override
                    public void onSure() {
                        mDialog.dismiss();
                        // mBodyMap is a shared inherited map. It is cleared so that no parameters
                        // left from an earlier request go out with the logout call.
                        mBodyMap.clear();
                        mOkGoUtils.sendPostRequest("http://api.example:30006/api/Account/Logout", mBodyMap, new MyOkGoCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // Stored session and cached selections are cleared only in
                                // onSuccess. If the logout request fails, the user stays stored
                                // and the screen stays open. Each key is reset to an empty string,
                                // which the loaders read as "no user" through TextUtils.isEmpty.
                                SPUtil.setParam(CompanyPermissionManagerActivity.this, "userInfo", "");
                                SPUtil.setParam(CompanyPermissionManagerActivity.this, "store_access_token", "");
                                SPUtil.setParam(CompanyPermissionManagerActivity.this, "store_token_type", "");
                                SPUtil.setParam(CompanyPermissionManagerActivity.this, "store_refresh_token", "");
                                SPUtil.setParam(CompanyPermissionManagerActivity.this, "wallet_data", "");
                                SPUtil.setParam(CompanyPermissionManagerActivity.this, "evs_cur_choose_city", "");
                                SPUtil.setParam(CompanyPermissionManagerActivity.this, "quick_prop_data", "");
                                SPUtil.setParam(CompanyPermissionManagerActivity.this, "quick_ban_data", "");
                                SPUtil.setParam(CompanyPermissionManagerActivity.this, "quick_room_data", "");
                                SPUtil.setParam(CompanyPermissionManagerActivity.this, "quick_area", "");
                                SPUtil.setParam(CompanyPermissionManagerActivity.this, "default_prop_data", "");
                                SPUtil.setParam(CompanyPermissionManagerActivity.this, "default_ban_data", "");
                                SPUtil.setParam(CompanyPermissionManagerActivity.this, "default_room_data", "");
                                SPUtil.setParam(CompanyPermissionManagerActivity.this, "default_area", "");
                                SPUtil.setParam(CompanyPermissionManagerActivity.this, "company_wallet","");


                                ToastUtil.showToast(CompanyPermissionManagerActivity.this, "退出登录成功");
                                // setResult must come before finish() for the code to reach the
                                // caller.
                                setResult(ACCOUNT_LOG_OUT_RESULT_CODE);
                                finish();
                            }
                        });
                    }
                });
                break;
            case R.id.rl_company_permission_wallet:
                // Request code 1 must match the check in onActivityResult for the returned balance
                // to be applied.
                startActivityForResult(new Intent(this, MyCompanyWalletActivity.class), 1);
                break;
            case R.id.ibRemind:
                showRemindDialog();
                break;
            case R.id.tvChangePayType:
                changePayType();
                break;
        }
    }

    /**
     * @Description: 切换支付账户类型
     */
    private void changePayType() {
        // The new value is sent as the last path segment. A current value of 0 sends 1, and any
        // other value sends 0, which matches the local flip below.
        mOkGoUtils.sendPostRequest("http://api.example:30006/api/Account/SavePayWay/" + (currentPayTpye == 0 ? 1 : 0), new HashMap<String, Object>(),
                new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // If the server reports failure, its Msg is shown and the local state
                            // and labels stay unchanged.
                            if (!jsonObject.optBoolean("Success")) {
                                ToastUtil.showToast(CompanyPermissionManagerActivity.this, jsonObject.optString("Msg"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unparseable body also returns before anything is flipped, so the
                            // screen never shows a change the server may not have made.
                            return;
                        }
                        if (currentPayTpye == 0) {
                            currentPayTpye = 1;
                        } else {
                            currentPayTpye = 0;
                        }
                        tvCurrentPayType.setText("当前支付账户：" + (currentPayTpye == 0 ? "个人账户" : "企业账户"));
                        //0:个人账户，1:企业账户
                        tvChangePayType.setText("使用" + (currentPayTpye == 1 ? "个人账户" : "企业账户"));
                        // Saves the updated bean back under "userInfo" so later reads of the
                        // stored user see the new default pay. This is skipped when no user was
                        // parsed.
                        if (mInfoBean != null) {
                            mInfoBean.DefaultPay = currentPayTpye;
                            SPUtil.setParam(CompanyPermissionManagerActivity.this,
                                    "userInfo", GsonUtil.parseJsonWithBean(mInfoBean));
                        }
                    }
                });
    }

    /**
     * @Description: 支付账户说明提醒框显示
     */
    private void showRemindDialog() {
        // Created lazily and reused on later taps.
        if (dialog == null) {
            dialog = new AnswerDialog(this, R.style.NoFrameDialogTheme);
        }
        dialog.show();
        dialog.setData("change_pay_type");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the wallet screen (request code 1) with a non-empty "money" extra
        // replaces the balance. Otherwise the text from the enterprise request stays.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null) {
                String money = data.getStringExtra("money");
                if (!TextUtils.isEmpty(money)) {
                    mTVWalletBalance.setText("余额 " + money + " 估豆");
                }
            }
        }
    }
}
