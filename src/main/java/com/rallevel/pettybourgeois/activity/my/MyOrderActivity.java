/*
 * Shows the user's orders as five swipeable tab fragments (all, awaiting payment, under
 * assessment, awaiting goods, completed) with a filter pop-up. The activity holds the master
 * filter list, and getOrderFilterList hands fragments only its selected rows. notifyDataSetChange
 * pushes that selection to the fragment of the tab stored in positon. It runs after a filter
 * choice, a new intent, a resume with the WeChat pay flag set, or request code 20 returning
 * RESULT_OK. A REFRESH_ORDER_ACTION broadcast refreshes every tab. initView must run before
 * initData and initListener, which use the views it finds.
 */
package com.rallevel.pettybourgeois.activity.my;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderSearchActivity;
import com.rallevel.pettybourgeois.activity.other.MsgActivity;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.OrderFilterBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.fragment.main.my.order.AllOrderFragment;
import com.rallevel.pettybourgeois.fragment.main.my.order.CompletedFragment;
import com.rallevel.pettybourgeois.fragment.main.my.order.InAssessFragment;
import com.rallevel.pettybourgeois.fragment.main.my.order.WaitGoodsFragment;
import com.rallevel.pettybourgeois.fragment.main.my.order.WaitPayFragment;
import com.rallevel.pettybourgeois.view.OrderFilterWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Action the receiver listens for; a broadcast with it refreshes every order tab while this
     * activity is registered, from initData until onDestroy.
     */
    public static final String REFRESH_ORDER_ACTION = "com.rallevel.pettybourgeois.refresh.order";
    private SlidingTabLayout mStlOrder;
    private ViewPager mVpOrder;
    private ImageView mIvOrderBack, mIvMsg, mIvSearch;
    /**
     * Index-matched to mFragments: 0 is all orders through 4 completed, the same indexes used by
     * skipFragment, onClick and notifyDataSetChange.
     */
    private String[] mTitles = {"全部", "待付款", "评估中", "待收货", "已完成"};
    private AllOrderFragment mAllOrderFragment;
    private WaitPayFragment mWaitPayFragment;
    private InAssessFragment mInAssessFragment;
    private WaitGoodsFragment mWaitGoodsFragment;
    private CompletedFragment mCompletedFragment;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private RefreshOrderReceiver mReceiver;
    /**
     * Last page reported by onPageSelected; it starts at 0, so before any swipe
     * notifyDataSetChange refreshes the all-orders tab.
     */
    private int positon;
    private OrderFilterWindow orderFilterWindow;
    private TextView tvFilter;
    private View vDiv;
    /**
     * Master rows shown in the filter pop-up; replaced wholesale by the list the pop-up returns,
     * and reduced to selected rows by getOrderFilterList.
     */
    private List<OrderFilterBean> orderFilterList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        mIvOrderBack = findViewById(R.id.iv_act_my_order_back);
        mStlOrder = findViewById(R.id.stl_act_my_order);
        mVpOrder = findViewById(R.id.vp_act_my_order);
        mIvMsg = findViewById(R.id.iv_act_my_order_msg);
        mIvSearch = findViewById(R.id.iv_act_my_order_search);
        // With five pages a limit of 5 keeps every fragment alive, so broadcast and filter
        // refreshes can reach tabs that are off screen.
        mVpOrder.setOffscreenPageLimit(5);
        vDiv = findViewById(R.id.v_div);
        tvFilter = findViewById(R.id.tv_filter);
        setWhiteStatusBarDarkFontTrue();
        orderFilterWindow = new OrderFilterWindow(this);
    }


    @Override
    public void initData() {
        super.initData();
        // The filter list is built first, the pager next and the receiver registered last, so a
        // broadcast cannot arrive before the fragment fields are assigned.
        addFilterList();
        initSltPager();
        registerAddressReceiver();
    }


    /**
     * Builds two groups keyed by the fourth constructor argument, 1 and 2; each opens with a row
     * whose first argument is true and last value -1, then a "全部" row with value 0 that starts
     * selected, then the other choices. Clearing first stops a repeated call from duplicating
     * rows.
     */
    private void addFilterList() {
        orderFilterList.clear();
        orderFilterList.add(new OrderFilterBean(true, "订单类型", false, 1, -1));
        orderFilterList.add(new OrderFilterBean(false, "全部", true, 1, 0).setSelected(true));
        orderFilterList.add(new OrderFilterBean(false, "自动估价", false, 1, 7));
        orderFilterList.add(new OrderFilterBean(false, "人工估价", false, 1, 9));
        orderFilterList.add(new OrderFilterBean(false, "询价单", false, 1, 1));
        orderFilterList.add(new OrderFilterBean(false, "住宅-预估单", false, 1, 10));
        orderFilterList.add(new OrderFilterBean(false, "住宅-初评报告", false, 1, 11));
        orderFilterList.add(new OrderFilterBean(false, "住宅-评估报告", false, 1, 5));

        orderFilterList.add(new OrderFilterBean(true, "订单归属", false, 2, -1));
        orderFilterList.add(new OrderFilterBean(false, "全部", true, 2, 0).setSelected(true));
        orderFilterList.add(new OrderFilterBean(false, "个人订单", false, 2, 1));
        orderFilterList.add(new OrderFilterBean(false, "企业订单", false, 2, 2));

    }

    public void refreshFilterStyle(boolean selected){
        tvFilter.setSelected(selected);
    }

    //初始化页面
    private void initSltPager() {
        mAllOrderFragment = new AllOrderFragment();
        mWaitPayFragment = new WaitPayFragment();
        mInAssessFragment = new InAssessFragment();
        mWaitGoodsFragment = new WaitGoodsFragment();
        mCompletedFragment = new CompletedFragment();
        mFragments.clear();
        mFragments.add(mAllOrderFragment);
        mFragments.add(mWaitPayFragment);
        mFragments.add(mInAssessFragment);
        mFragments.add(mWaitGoodsFragment);
        mFragments.add(mCompletedFragment);
        //page设置
        mStlOrder.setViewPager(mVpOrder, mTitles, this, mFragments);
    }

    /**
     * 注册广播地址
     */
    private void registerAddressReceiver() {
        mReceiver = new RefreshOrderReceiver();
        IntentFilter intentFilter = new IntentFilter(REFRESH_ORDER_ACTION);
        registerReceiver(mReceiver, intentFilter);
    }


    @Override
    public void initListener() {
        super.initListener();
        mIvOrderBack.setOnClickListener(this);
        mIvMsg.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        // Keeps positon in step with the visible tab, since notifyDataSetChange picks the fragment
        // to refresh from it.
        mVpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                positon = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vDiv.setOnClickListener(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        notifyDataSetChange();
    }

    /**
     * Only 0–4, the five tab indexes, are accepted and anything else is ignored; pager and tab
     * strip are moved together so they stay in step.
     */
    public void skipFragment(int index) {
        if (index >= 0 && index <= 4) {
            mVpOrder.setCurrentItem(index);
            mStlOrder.setCurrentTab(index);
        }
    }


    /**
     * Builds a new list of the rows whose isSelected() is true, which at start includes both "全部"
     * rows; the list is new but its bean objects are the same ones held in orderFilterList.
     */
    public List<OrderFilterBean> getOrderFilterList() {
        List<OrderFilterBean> selectList = new ArrayList<>();
        for (OrderFilterBean bean : orderFilterList) {
            if (bean.isSelected()) {
                selectList.add(bean);
            }
        }
        return selectList;
    }

    /**
     * Reads the pager's current item instead of positon, so it holds even before any page-change
     * callback has fired.
     */
    public int getPositon() {
        return mVpOrder.getCurrentItem();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_act_my_order_back: {
                MainActivity.actionStart(this);
                break;
            }
            case R.id.iv_act_my_order_msg://消息
                MsgActivity.actionStart(this);
                break;
            case R.id.iv_act_my_order_search:
                OrderSearchActivity.actionStart(this);
                break;
            // Opens the pop-up with the master list and the current tab fragment's own selection
            // (list stays null outside 0–4). On confirm, the returned list becomes the master list
            // and the visible tab is refreshed with its selected rows.
            case R.id.v_div:
                List<OrderFilterBean> list = null;
                int positon = getPositon();
                switch (positon) {
                    case 0:
                        list = mAllOrderFragment.getOrderFilterList();
                        break;
                    case 1:
                        list = mWaitPayFragment.getOrderFilterList();
                        break;
                    case 2:
                        list = mInAssessFragment.getOrderFilterList();
                        break;
                    case 3:
                        list = mWaitGoodsFragment.getOrderFilterList();
                        break;
                    case 4:
                        list = mCompletedFragment.getOrderFilterList();
                        break;
                }

                orderFilterWindow.setOrderFilterBeanList(orderFilterList).refreshSelectedData(list).show(findViewById(R.id.rl_act_my_order_container))
                        .setOnFilterSelected(new OrderFilterWindow.OnFilterSelected() {
                            @Override
                            public void onFilterSelect(List<OrderFilterBean> list) {
                                orderFilterList = list;
                                notifyDataSetChange();

                            }
                        });
        }
    }

    /**
     * Refreshes one fragment by key with the selected rows, skipping a fragment not yet created.
     * Keys 0–3 match tab indexes and the completed tab answers to key 6; 4 and any other value hit
     * default and do nothing.
     */
    public void notifyOrderData(int positon) {
        switch (positon) {
            case 0:
                if (mAllOrderFragment != null) {
                    mAllOrderFragment.notifyAllOrderData(getOrderFilterList());
                }
                break;
            case 1:
                if (mWaitPayFragment != null) {
                    mWaitPayFragment.notifyWaitPayOrderData(getOrderFilterList());
                }
                break;
            case 2:
                if (mInAssessFragment != null) {
                    mInAssessFragment.notifyInAssessOrderData(getOrderFilterList());
                }
                break;
            case 3:
                if (mWaitGoodsFragment != null) {
                    mWaitGoodsFragment.notifyWaitGoodsOrderData(getOrderFilterList());
                }
                break;
            case 6:
                if (mCompletedFragment != null) {
                    mCompletedFragment.notifyCompletedOrderData(getOrderFilterList());
                }
                break;
            default:
                break;
        }
    }


    /**
     * Inner class so it can reach notifyOrderData; each broadcast refreshes all five fragments,
     * not only the visible one.
     */
    public class RefreshOrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            notifyOrderData(0);
            notifyOrderData(1);
            notifyOrderData(3);
            notifyOrderData(2);
            notifyOrderData(6);
        }
    }

    /**
     * 监听物理按键
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes this screen and starts MainActivity, and returning true consumes the key;
        // other keys return false without calling the superclass handler.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                MainActivity.actionStart(this);
                return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The static flag is cleared before refreshing, so only the first resume after it was set
        // triggers a refresh.
        if (Constant.isWeChatPay) {
            Constant.isWeChatPay = false;
            notifyDataSetChange();
        }
    }

    /**
     * Refreshes only the tab stored in positon; values outside 0–4 do nothing and fragments still
     * null are skipped.
     */
    private void notifyDataSetChange() {

        if (positon == 0) {
            if (mAllOrderFragment != null) {
                mAllOrderFragment.notifyAllOrderData(getOrderFilterList());
            }
        } else if (positon == 1) {
            if (mWaitPayFragment != null) {
                mWaitPayFragment.notifyWaitPayOrderData(getOrderFilterList());
            }

        } else if (positon == 2) {
            if (mInAssessFragment != null) {
                mInAssessFragment.notifyInAssessOrderData(getOrderFilterList());
            }

        } else if (positon == 3) {
            if (mWaitGoodsFragment != null) {
                mWaitGoodsFragment.notifyWaitGoodsOrderData(getOrderFilterList());
            }

        } else if (positon == 4) {
            if (mCompletedFragment != null) {
                mCompletedFragment.notifyCompletedOrderData(getOrderFilterList());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 20 with RESULT_OK triggers a refresh; other results are ignored.
        switch (requestCode) {
            case 20:
                if (resultCode == Activity.RESULT_OK) {
                    notifyDataSetChange();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after unregistering keeps a second call from unregistering again,
        // which would throw IllegalArgumentException.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }

        Glide.get(this).clearMemory();
    }
}
