/*
 * Builds the assessment screen: it inflates the layout, fills four service cards with a bold
 * heading plus smaller body text, and opens AutoAssessActivity when the first card image is
 * tapped. The other three card images are shown only when the stored "show_assess" preference is
 * true. initView calls initData, which calls initSltPager to attach a page-change listener. The
 * listener and onHiddenChanged share index and isInitFragment, so the current page is refreshed
 * through setQuickOrDefultCityInfo only after the fragment has been revealed once.
 */
package com.rallevel.pettybourgeois.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.AutoAssessActivity;
import com.rallevel.pettybourgeois.adapter.viewpagerfragment.FPAdapter;
import com.rallevel.pettybourgeois.base.BaseFragment;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.StringUtils;

import java.util.ArrayList;

public class MainAssessFragment extends BaseFragment {
    private SlidingTabLayout mStlAssess;
    public ViewPager mVpAssess;
    private RelativeLayout ll_title;
    private LinearLayout.LayoutParams mLp;
    private String[] mTitles = {"询价", "评估"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Kept at zero or above when written through setFreeTimes.
     */
    public int freeTimes;

    private int statusBarHeight;
    private TextView tvTitle;
    private final int INDEX_QUICK = 0;
    private final int INDEX_DEFULT = 1;
    /**
     * Position of the most recently selected page; starts at INDEX_QUICK (0).
     */
    private int index = 0;
    /**
     * Stays false until the first onHiddenChanged(false), so the first reveal only arms refreshes
     * and later reveals or page changes run them.
     */
    private boolean isInitFragment = false;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_main_assess, null);
        mStlAssess = view.findViewById(R.id.stl_main_assess_quick);
        mVpAssess = view.findViewById(R.id.vp_main_assess_quick);
        tvTitle = view.findViewById(R.id.tvTitle);
        TextView tv_bg1 = view.findViewById(R.id.tv_bg1);
        TextView tv_bg2 = view.findViewById(R.id.tv_bg2);
        TextView tv_bg3 = view.findViewById(R.id.tv_bg3);
        TextView tv_bg4 = view.findViewById(R.id.tv_bg4);
        // Each card gets a bold first line, then appended body lines given proportion 0.75 through
        // the builder, and the result is written into the TextView.
        StringUtils.getBuilder("个人类业务\n").setBold().append("住宅物业评估\n写字楼物业评估").setProportion(0.75f).into(tv_bg1);
        StringUtils.getBuilder("咨询类业务\n").setBold().append("主题地产、旅游地产、轨道交通\n土地运营、城市更新、区域开发").setProportion(0.75f).into(tv_bg2);
        StringUtils.getBuilder("证券化类业务\n").setBold().append("资产证券化\n评估、市调、现金流、后期跟踪").setProportion(0.75f).into(tv_bg3);
        StringUtils.getBuilder("资产类业务\n").setBold().append("资产评估、资本市场、资本跨境合作\n金融领域、司法领域、税收领域").setProportion(0.75f).into(tv_bg4);
        View iv_bg1 = view.findViewById(R.id.iv_bg1);
        iv_bg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, AutoAssessActivity.class));
            }
        });
        View iv_bg2 = view.findViewById(R.id.iv_bg2);
        View iv_bg3 = view.findViewById(R.id.iv_bg3);
        View iv_bg4 = view.findViewById(R.id.iv_bg4);
        // The value is cast to boolean and defaults to false when unset, so the three extra cards
        // stay hidden. INVISIBLE still reserves their layout space.
        boolean param = (boolean) SPUtil.getParam(mContext, "show_assess", false);
        iv_bg2.setVisibility(param ? View.VISIBLE : View.INVISIBLE);
        iv_bg3.setVisibility(param ? View.VISIBLE : View.INVISIBLE);
        iv_bg4.setVisibility(param ? View.VISIBLE : View.INVISIBLE);
        // Runs before the view is returned, so the page listener exists before any page selection
        // can occur.
        initData();
        return view;
    }

    /**
     * 隐藏输入法
     */
    private void hideSoftKeyBoard(View view) {
        FragmentActivity activity = getActivity();
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the given view's window token to pick the window whose keyboard is closed; flag
            // 0 adds no conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void initData() {
        super.initData();
        initSltPager();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //Fragment重新显示时刷新当前页
        if (!hidden) {
            // Example: the first show gives false to true with no refresh, and the next show calls
            // setQuickOrDefultCityInfo(index).
            if (isInitFragment) {
                setQuickOrDefultCityInfo(index);
            }
            isInitFragment = true;
        }
    }

    public void setFreeTimes(int times) {
        // Example: -3 is stored as 0 and 5 is stored as 5.
        this.freeTimes = times < 0 ? 0 : times;
    }

    /**
     * TabLayout ViewPager 初始化
     */
    private void initSltPager() {
        // Uses the child manager because the pages are nested inside this fragment.
        FragmentManager fm = getChildFragmentManager();
        new FPAdapter(fm, mContext, mFragments);
        //监听ViewPager切换
        mVpAssess.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the position even before the first reveal, so a later reveal refreshes
                // the page the user last selected.
                index = position;
                if (isInitFragment) {
                    setQuickOrDefultCityInfo(index);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Receives the current page position: 0 for INDEX_QUICK and 1 for INDEX_DEFULT.
     */
    private void setQuickOrDefultCityInfo(int index) {

    }

}
