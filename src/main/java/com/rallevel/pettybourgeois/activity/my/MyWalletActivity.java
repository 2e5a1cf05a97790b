/*
 * Shows the user's wallet balances and rows leading to recharge, package purchase, coupons and
 * times exchange. onCreate inflates the layout and binds the two ButterKnife rows. It then finds
 * the other views, attaches click handlers and asks the server which rows to show. Balances are
 * fetched again on each onResume and onNewIntent, and the raw response is stored through SPUtil.
 * Row clicks open the matching screens.
 */
package com.rallevel.pettybourgeois.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.NewChangeTimesActivity;
import com.rallevel.pettybourgeois.activity.my.coupon.DiscountCouponActivity;
import com.rallevel.pettybourgeois.activity.my.order.PreferentialRechargeActivity;
import com.rallevel.pettybourgeois.activity.my.wallet.TradeListActivity;
import com.rallevel.pettybourgeois.base.NewBaseActivity;
import com.rallevel.pettybourgeois.bean.WalletBean;
import com.rallevel.pettybourgeois.bean.XZJModuleShowModel;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;

/**
 * 我的钱包
 */
public class MyWalletActivity extends NewBaseActivity implements View.OnClickListener {

    private boolean isShowTime = false;
    private TextView mTvFreeTimes, mTvIntegral, mTvCoupon, mTvNotWithDraw, mTvCanWithDraw, mTvTotalBean, mTvTradeList;

    private ImageView mIvBack;
    private Context mContext = this;
    private RelativeLayout mRlRecharge;
    private RelativeLayout mCoupon;
    private TextView mTvTimeIcon;


    private String startDate;
    private String endDate;
    private int statusBarHeight;
    private int timesNum;
    private TextView tvChangeRecord;
    private RelativeLayout rl_mycombo;

    public static void actionStart(Context actionActivity) {
        Intent intent = new Intent(actionActivity, MyWalletActivity.class);
        actionActivity.startActivity(intent);
    }

    /**
     * ButterKnife.bind must come before initListener, which sets listeners on the two bound rows;
     * isShowView comes last because its callback changes views assigned in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        ButterKnife.bind(this);
        initView();
        initListener();
        isShowView();



    }
    /**
     * An empty body or a null parse hides all five optional rows; otherwise each row follows one
     * flag of XZJModuleShowModel, e.g. RechargeSetMeal false hides the package row.
     */
    private void isShowView() {
        mOkGoUtils.sendGetRequest("http://api.example:30006/api/v1/BaseData/GetShowModuleSetting", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                XZJModuleShowModel showModel = null;
                if (!TextUtils.isEmpty(response.body())) {
                    showModel = GsonUtil.parseBeanWithGson(response.body(), XZJModuleShowModel.class);
                }
                if (showModel == null) {
                        rl_mycombo.setVisibility(View.GONE);
                        mRlRecharge.setVisibility(View.GONE);
                        rlActMyWalletBuyPackage.setVisibility(View.GONE);
                        mCoupon.setVisibility(View.GONE);
                        llTvActMyWalletBeanTimes.setVisibility(View.GONE);
                } else {
                    rl_mycombo.setVisibility(showModel.ExchangeBeanCreate ? View.VISIBLE : View.GONE);
                    mRlRecharge.setVisibility(showModel.BeanIsExists ? View.VISIBLE : View.GONE);
                    rlActMyWalletBuyPackage.setVisibility(showModel.RechargeSetMeal ? View.VISIBLE : View.GONE);
                    mCoupon.setVisibility(showModel.DiscountConpinIsShow ? View.VISIBLE : View.GONE);
                    llTvActMyWalletBeanTimes.setVisibility(showModel.SingleExchangeBean ? View.VISIBLE : View.GONE);
                }
            }
        });
    }
    /**
     * Package-private because the generated MyWalletActivity_ViewBinding assigns them directly;
     * they stay null until ButterKnife.bind runs.
     */
    RelativeLayout rlActMyWalletBuyPackage;
    RelativeLayout llTvActMyWalletBeanTimes;

    protected View getContentView() {
        return View.inflate(this, R.layout.activity_my_wallet, null);
    }

    @Override
    public boolean isNeedInput() {
        return false;
    }

    public void initView() {
        setTitleText("我的钱包");
        setRightText("交易记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TradeListActivity.actionStart(MyWalletActivity.this, false);
            }
        });
        mTvEnd.setVisibility(View.VISIBLE);
        // getIdentifier returns 0 when the platform dimension is not found; statusBarHeight then
        // stays 0 and the title gets no top margin.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout tittle = (RelativeLayout) findViewById(R.id.rl_act_main_my_wallet_title);
        mIvBack = (ImageView) findViewById(R.id.iv_act_main_my_wallet_back);
        mTvTradeList = (TextView) findViewById(R.id.tv_act_main_my_to_trade_list);
        mTvTotalBean = (TextView) findViewById(R.id.tv_act_my_wallet_total_bean);
        mTvNotWithDraw = (TextView) findViewById(R.id.tv_act_my_wallet_bean_not_withdraw);
        mTvCanWithDraw = (TextView) findViewById(R.id.tv_act_my_wallet_bean_can_withdraw);
        mRlRecharge = (RelativeLayout) findViewById(R.id.rl_act_my_wallet_bean_recharge);
        mTvCoupon = (TextView) findViewById(R.id.tv_act_my_wallet_bean_coupon);
        mCoupon = (RelativeLayout) findViewById(R.id.ll_tv_act_my_wallet_bean_coupon);
        mTvFreeTimes = (TextView) findViewById(R.id.tv_act_my_wallet_bean_free_times);
        mTvIntegral = (TextView) findViewById(R.id.tv_act_my_wallet_bean_integral);
        rl_mycombo = (RelativeLayout) findViewById(R.id.rl_mycombo);
        mTvTimeIcon = (TextView) findViewById(R.id.tv_act_my_wallet_bean_free_times_icon);
        tvChangeRecord = (TextView) findViewById(R.id.tvChangeRecord);
        // The title's params are copied into LinearLayout params with a top margin of the status
        // bar height, so a 72 px bar pushes the title down 72 px below it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tittle.getLayoutParams());
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        tittle.setLayoutParams(layoutParams);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DINMitAlt.ttf");
        mTvTotalBean.setTypeface(typeface);
        // Sets a shared static value each time the view is built; it stays set after this screen
        // closes.
        Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_recharge";
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWallet();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getWallet();
    }


    /**
     * If parsing returns null, the previous values stay on screen and nothing is stored. TotalBean
     * is cast to int, so a value of 12.9 would show as 12, while the other fields show their
     * string form. The raw body is saved under "user_assets_info" only after a successful parse.
     */
    private void getWallet() {
        mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/Account/GetAssets", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WalletBean walletBean = GsonUtil.parseBeanWithGson(response.body(), WalletBean.class);
                if (walletBean != null) {
                    mTvTotalBean.setText((int) walletBean.TotalBean + "");
                    mTvCanWithDraw.setText(walletBean.LaborQuantity + "");
                    mTvNotWithDraw.setText(walletBean.QueryQuantity + "");
                    mTvCoupon.setText(walletBean.CardCount + "");
                    mTvIntegral.setText(walletBean.RewardPoint + "");
                    SPUtil.setParam(mContext, "user_assets_info", response.body());
                }
            }
        });
    }

    public void initListener() {
        mIvBack.setOnClickListener(this);
        mTvTradeList.setOnClickListener(this);
        mRlRecharge.setOnClickListener(this);
        mCoupon.setOnClickListener(this);
        rl_mycombo.setOnClickListener(this);
        tvChangeRecord.setOnClickListener(this);
        rlActMyWalletBuyPackage.setOnClickListener(this);
        llTvActMyWalletBeanTimes.setOnClickListener(this);
    }

    /**
     * Only the listed row ids are handled; any other clicked view, including the back and
     * trade-list views, falls through with no action. The "is_enterprise" and "is_company" extras
     * are both passed as false.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mycombo: //换次新页面
                startActivity(new Intent(this, ChangeTimesActivity.class).putExtra("is_enterprise",false));
                break;
            case R.id.rl_act_my_wallet_buy_package:
                AssessPackageActivity.actionActivity(mContext);
                break;
            case R.id.ll_tv_act_my_wallet_bean_times: //新增次数
                NewChangeTimesActivity.actionActivity(this,0);
                break;
            case R.id.tvChangeRecord:
                startActivity(new Intent(this, ChangeTimesOrderActivity.class).putExtra("is_company",false));
                break;
            case R.id.rl_act_my_wallet_bean_recharge:
                PreferentialRechargeActivity.actionStart(this,1);
                break;
            case R.id.ll_tv_act_my_wallet_bean_coupon:
                DiscountCouponActivity.actionActivity(this, false, null, null, -1);
                break;

        }
    }

}
