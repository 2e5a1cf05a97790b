/*
 * Hosts the bulk-trade screen: a sliding tab strip titled from mTitles drives a ViewPager that
 * holds a SellFragment page and an AcquisitionFragment page. On create, and again on destroy, it
 * blanks the sell and acquisition filter values kept through SPUtil and empties the static city
 * list, so each visit starts without earlier filter choices. The static request codes and city
 * list are public so the fragments and the screens they open can share them.
 */
package com.rallevel.pettybourgeois.bigdeals.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.NewBaseActivity;
import com.rallevel.pettybourgeois.base.NewBaseFragment;
import com.rallevel.pettybourgeois.bigdeals.adapter.BigDealAdapter;
import com.rallevel.pettybourgeois.bigdeals.bean.AllCityBean;
import com.rallevel.pettybourgeois.bigdeals.fragment.AcquisitionFragment;
import com.rallevel.pettybourgeois.bigdeals.fragment.SellFragment;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 大宗交易页面
 */
public class BigDealActivity extends NewBaseActivity {
    /**
     * Titles match mFragments by index: 0 is the sell page and 1 the acquisition page. Both lists
     * must keep the same length and order.
     */
    private String[] mTitles = {"出售项目", "收购项目"};//顶部tabLayout标题
    /**
     * Cleared before it is filled in initView, so the pager only ever gets these two fragments.
     */
    private ArrayList<NewBaseFragment> mFragments = new ArrayList<>();//底部fragment
    private SellFragment mSellFragment;
    private AcquisitionFragment mAcquisitionFragment;
    //SlidingTabLayout tab默认设置的和自定义的布局方式
    SlidingTabLayout mStlTradingType;
    //viewPager
    ViewPager mVpTradingList;

    public static final int buy_request_code = 1013;
    /**
     * Static, so it outlives this activity instance and other classes can reach it. clearTempData
     * recreates it if it is null and then empties it.
     */
    public static List<AllCityBean> list = new ArrayList<>();//城市数据

    public static final int sell_request_code = 1010;//出售列表请求码
    public static final int sell_screening_code = 1011;//筛选
    public static final int sell_choose_city_code = 1012;//出售选择城市

    public static final int buy_screening_code = 1014;
    public static final int buy_choose_city_code = 1015;//收购选择城市

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_deal);
        // Runs before initView, so filter values left from an earlier visit are blank before the
        // fragments are created.
        clearTempData();
        // Binding must come before initView, which uses mStlTradingType and mVpTradingList.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setBackOn();
        setTitleText(R.string.big_deals);

        // 把Fragment添加到List集合里面
        mFragments.clear();
        mSellFragment = new SellFragment();
        mAcquisitionFragment = new AcquisitionFragment();

        mFragments.add(mSellFragment);
        mFragments.add(mAcquisitionFragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        BigDealAdapter adapter = new BigDealAdapter(fragmentManager, this, mFragments);
        mVpTradingList.setAdapter(adapter);
        // The tab strip takes its labels from mTitles and follows the pager's current page.
        mStlTradingType.setViewPager(mVpTradingList, mTitles);
        mVpTradingList.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });
        //setOffscreenPageLimit 使用这个方法，最好能明确知道自己使用了这个方法会导致什么样的后果
        mVpTradingList.setOffscreenPageLimit(2);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the onCreate clean-up so filter values do not carry over into the next visit.
        clearTempData();
        list = null;
    }

    /**
     * 清空收购，出售筛选的缓存数据
     */
    private void clearTempData() {
        SPUtil.setParam(this, "buy_have_selected", "");

        SPUtil.setParam(this, "sell_Fan_Di_Chan", "");
        SPUtil.setParam(this, "sell_jia_ge", "");
        SPUtil.setParam(this, "sell_house_use", "");
        SPUtil.setParam(this, "sell_use_age", "");

        SPUtil.setParam(this, "buy_have_selected_city", "");

        // Needed because onDestroy sets list to null; without it, a later onCreate would call
        // clear on null.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
    }

    @Override
    public boolean isNeedInput() {
        return false;
    }
}
