/*
 * Shows the enterprise wallet: three counts from the server plus entries to trade records,
 * recharge, exchange records and two exchange screens. onCreate inflates the layout, binds
 * rlCompanyWalletBeanTimes through ButterKnife, finds the other views by id, attaches this
 * activity as their click listener and asks the server which entries to show. The counts are
 * fetched again in onResume and onNewIntent, and only for a stored user with AccountType 2 and an
 * EnterpriseUserId. Leaving by the back icon or the back key returns RESULT_OK with the shown
 * total under "money".
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.NewChangeTimesActivity;
import com.rallevel.pettybourgeois.activity.my.ChangeTimesActivity;
import com.rallevel.pettybourgeois.activity.my.ChangeTimesOrderActivity;
import com.rallevel.pettybourgeois.activity.my.order.PreferentialRechargeActivity;
import com.rallevel.pettybourgeois.activity.my.wallet.TradeListActivity;
import com.rallevel.pettybourgeois.base.NewBaseActivity;
import com.rallevel.pettybourgeois.bean.CompanyWalletInfo;
import com.rallevel.pettybourgeois.bean.EnterpriseInfo;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.bean.XZJModuleShowModel;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.util.HashMap;

/**
 * @desc:企业钱包
 */
public class MyCompanyWalletActivity extends NewBaseActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvTradeList;
    private TextView mTvTotalBean;
    private TextView mTvNotWithDraw;
    private TextView mTvWithDraw;
    private RelativeLayout mRlRecharge;
    private int statusBarHeight;
    private TextView tvChangeRecord;
    private LinearLayout llChangeTimes;
    /**
     * Filled by ButterKnife.bind in onCreate, unlike the other views, which initView finds by id.
     */
    @BindView(R.id.rl_company_wallet_bean_times)
    RelativeLayout rlCompanyWalletBeanTimes;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyCompanyWalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean isNeedInput() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: bind and initView fill the view fields that initListener and the
        // isShowView callback use.
        setContentView(getContentView());
        ButterKnife.bind(this);
        initView();
        initListener();
        isShowView();
    }

    private void isShowView() {
        final String url = "http://api.example:30006/api/v1/BaseData/GetShowModuleSetting";
        mOkGoUtils.sendGetRequest(url, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                XZJModuleShowModel showModuleBean = null;
                if (!TextUtils.isEmpty(response.body())) {
                    showModuleBean = GsonUtil.parseBeanWithGson(response.body(), XZJModuleShowModel.class);
                }
                // An empty body, or a parse that yields null, hides all three optional entries;
                // otherwise each flag shows or hides its own entry.
                if (showModuleBean == null) {
                    llChangeTimes.setVisibility(View.GONE);
                    mRlRecharge.setVisibility(View.GONE);
                    rlCompanyWalletBeanTimes.setVisibility(View.GONE);
                } else {
                    llChangeTimes.setVisibility(showModuleBean.ExchangeBeanCreate ? View.VISIBLE : View.GONE);
                    mRlRecharge.setVisibility(showModuleBean.EnterpriseBeanIsExists ? View.VISIBLE : View.GONE);
                    rlCompanyWalletBeanTimes.setVisibility(showModuleBean.EnterpriseExchangeBean ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private View getContentView() {
        return View.inflate(this, R.layout.activity_company_wallet, null);
    }

    private void initView() {
        setTitleText("企业钱包");
        // Looks up the platform status bar height resource; if it is absent, resourceId is 0 and
        // statusBarHeight stays 0, so the title gets no top margin.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        setRightText("交易记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TradeListActivity.actionStart(MyCompanyWalletActivity.this, true);
            }
        });
        RelativeLayout rlTitle = (RelativeLayout) findViewById(R.id.rl_company_wallet_title);
        mIvBack = (ImageView) findViewById(R.id.iv_company_wallet_back);
        mTvTradeList = (TextView) findViewById(R.id.tv_company_to_trade_list);
        mTvTotalBean = (TextView) findViewById(R.id.tv_company_wallet_total_bean);
        mTvNotWithDraw = (TextView) findViewById(R.id.tv_company_wallet_bean_not_withdraw);
        mTvWithDraw = (TextView) findViewById(R.id.tv_act_my_wallet_bean_can_withdraw);
        mRlRecharge = (RelativeLayout) findViewById(R.id.rl_act_my_wallet_bean_recharge);
        tvChangeRecord = (TextView) findViewById(R.id.tvChangeRecord);
        llChangeTimes = (LinearLayout) findViewById(R.id.llChangeTimes);

        // Copies the title's current size into new LinearLayout params and adds the status bar
        // height as top margin, which pushes the title below the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(rlTitle.getLayoutParams());
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        rlTitle.setLayoutParams(layoutParams);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DINMitAlt.ttf");
        mTvTotalBean.setTypeface(typeface);
        // Writes a static value shared by the whole process; it stays set after this screen closes
        // until other code changes it.
        Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_company_recharge";
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both onNewIntent and onResume reload, so the counts refresh when the screen is reused or
        // returned to.
        getCompanyWalletBalance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCompanyWalletBalance();
    }

    private void getCompanyWalletBalance() {
        String userInfo = (String) SPUtil.getParam(this, "userInfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            return;
        }
        UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
        // Example: a stored user with AccountType 1 returns here, and the counts keep their
        // previous text.
        if (userInfoBean == null || userInfoBean.AccountType != 2) {
            return;
        }
        if (TextUtils.isEmpty(userInfoBean.EnterpriseUserId)) {
            return;
        }
        String url = "http://api.example:30006/api/v1/User/GetEnterpriseInfo";
        // The body is empty; no ids from userInfoBean are put into this request.
        HashMap<String, Object> bodyMap = new HashMap<>();
        mOkGoUtils.sendPostRequest(url, bodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    CompanyWalletInfo companyWalletInfo = GsonUtil.parseBeanWithGson(response.body(), CompanyWalletInfo.class);
                    EnterpriseInfo enterpriseInfo = companyWalletInfo == null ? null : companyWalletInfo.Data;
                    if (enterpriseInfo != null) {
                        // Concatenating with "" turns each count into text for setText.
                        mTvTotalBean.setText(enterpriseInfo.TotalBean + "");
                        mTvNotWithDraw.setText(enterpriseInfo.AutoQueryQuantity + "");
                        mTvWithDraw.setText(enterpriseInfo.LaborQuantity + "");
                    }
                }
            }
        });
    }

    public void initListener() {
        mIvBack.setOnClickListener(this);
        mTvTradeList.setOnClickListener(this);
        mRlRecharge.setOnClickListener(this);
        tvChangeRecord.setOnClickListener(this);
        llChangeTimes.setOnClickListener(this);
        rlCompanyWalletBeanTimes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_company_wallet_back:
                Intent intent = new Intent();
                // The total is returned as the TextView's current text, so the caller gets the
                // last value shown.
                intent.putExtra("money", mTvTotalBean.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_company_to_trade_list:
                TradeListActivity.actionStart(this, true);
                break;
            case R.id.rl_act_my_wallet_bean_recharge:
                PreferentialRechargeActivity.actionStart(this, 4);
                break;
            case R.id.tvChangeRecord:
                // The record and exchange screens are told through boolean extras that they serve
                // the company.
                startActivity(new Intent(this, ChangeTimesOrderActivity.class).putExtra("is_company", true));
                break;
            case R.id.llChangeTimes:
                startActivity(new Intent(this, ChangeTimesActivity.class).
                        putExtra("is_enterprise", true));
                break;
            case R.id.rl_company_wallet_bean_times:
                NewChangeTimesActivity.actionActivity(mContext, 1);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the same result as the back icon, then lets super handle the key so the usual back
        // handling still closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("money", mTvTotalBean.getText().toString().trim());
            setResult(RESULT_OK, intent);
        }
        return super.onKeyDown(keyCode, event);
    }
}
