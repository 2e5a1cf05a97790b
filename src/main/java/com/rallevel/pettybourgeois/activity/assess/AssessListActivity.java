/*
 * Shows valuation records in two tabs, automatic and manual, held in a ViewPager under a sliding
 * tab strip, with a search bar that can take the place of the title bar. The views looked up in
 * initView are used by the pager setup and by the listeners, so initView must run before initData
 * and initListener. initSltPager builds both fragments and keeps mCurrentFragment pointing at the
 * fragment of the selected page. Text typed in the search box is passed to that fragment once it
 * has at least two characters.
 */
package com.rallevel.pettybourgeois.activity.assess;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.viewpagerfragment.FPAdapter;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.base.BaseFragment;
import com.rallevel.pettybourgeois.fragment.main.assess.DefaultAssessListFragment;
import com.rallevel.pettybourgeois.fragment.main.assess.QuickAssessListFragment;

import java.util.ArrayList;

public class AssessListActivity extends BaseActivity {
    /**
     * Assigned to the most recently created instance in initView, so other code can reach the
     * running activity.
     */
    public static AssessListActivity instant;
    private SlidingTabLayout mStlAssessList;
    private ViewPager mVpAssessList;
    private ImageView mIvEnd;
    private TextView mTvTitle;
    private ImageView mIvBack;
    private EditText   etInput;
    private ImageView ivClearInput;
    private TextView   tvCancel;
    private RelativeLayout rlSearch;
    private RelativeLayout rlTitle;
    /**
     * Tab titles by pager position: index 0 is the automatic valuation tab and index 1 the manual
     * one, matching the order fragments are added in initSltPager.
     */
    private String[] mTitles = {"自动估价", "人工估价"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Holds the same fragments as mFragments, in the same order, so a pager position can be mapped
     * to a fragment that accepts a search keyword.
     */
    private ArrayList<BaseFragment> mBaseFragments = new ArrayList<BaseFragment>();
    /**
     * Null until initSltPager runs, so getDatas must not be reached before initData.
     */
    private BaseFragment mCurrentFragment;

    /****
     * 启动方法
     *
     * @param context 上下文
     */
    public static void actionStart(Context context) {
        // No extras are added here, so initSltPager finds no jpush_item and the pager stays on tab
        // 0.
        Intent starter = new Intent(context, AssessListActivity.class);
        context.startActivity(starter);
    }
    private QuickAssessListFragment mQuickFragment;
    private DefaultAssessListFragment mDefaultFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_assess_list;
    }

    @Override
    public void initView() {
        setWhiteStatusBarDarkFontAndKeyboardTrue();
        mStlAssessList = (SlidingTabLayout) findViewById(R.id.stl_act_assess_list);
        mVpAssessList = (ViewPager) findViewById(R.id.vp_act_assess_list);
        mIvEnd = (ImageView) findViewById(R.id.iv_title_end);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvBack = (ImageView) findViewById(R.id.iv_title_back);
        etInput = (EditText) findViewById(R.id.etInput);
        ivClearInput = (ImageView) findViewById(R.id.ivClearInput);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        rlSearch = (RelativeLayout) findViewById(R.id.rlSearch);
        rlTitle = (RelativeLayout) findViewById(R.id.rlTitle);
        // The end icon of the title bar is reused as the button that opens the search bar.
        mIvEnd.setVisibility(View.VISIBLE);
        mIvEnd.setImageResource(R.mipmap.icon_search);
        instant = this;

    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("估价记录");
        initSltPager();
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShowingSoftKeyBoard comes from BaseActivity; the keyboard is hidden only when
                // it is showing.
                if (isShowingSoftKeyBoard) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                rlTitle.setVisibility(View.VISIBLE);
                rlSearch.setVisibility(View.GONE);
                // Clearing fires afterTextChanged with empty text, which returns early, so no
                // search is sent.
                etInput.setText("");
            }
        });

        mIvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlTitle.setVisibility(View.GONE);
                rlSearch.setVisibility(View.VISIBLE);
                // Starts each search with an empty box; the empty text again triggers no search.
                etInput.setText("");
            }
        });

        ivClearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etInput.setText("");
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Search only once at least two characters are entered
                String txt = s.toString();
                // For example, "a" returns here and "ab" calls getDatas("ab"); deleting back to
                // one character does not reset the list.
                if (TextUtils.isEmpty(txt) || txt.length() < 2) {
                    return;
                }
                getDatas(txt);
            }
        });
    }

    /**
     * Sends the keyword only to the fragment of the currently selected tab.
     */
    private void getDatas(String keyword) {
        mCurrentFragment.showData(keyword);
    }

    private void initSltPager() {
        mQuickFragment = new QuickAssessListFragment();
        mDefaultFragment = new DefaultAssessListFragment();
        mFragments.clear();
        mFragments.add(mQuickFragment);
        mFragments.add(mDefaultFragment);
        mBaseFragments.add(mQuickFragment);
        mBaseFragments.add(mDefaultFragment);
        // No page has been selected yet, so getCurrentItem returns 0 and the automatic valuation
        // fragment starts as current.
        mCurrentFragment = mBaseFragments.get(mVpAssessList.getCurrentItem());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FPAdapter fpAdapter = new FPAdapter(fragmentManager, this, mFragments);
        mVpAssessList.setAdapter(fpAdapter);
        mStlAssessList.setViewPager(mVpAssessList, mTitles);

        // Tab to open, passed in by a push notification
        String intState = getIntent().getStringExtra("jpush_item");
        if (!TextUtils.isEmpty(intState)) {
            // Text that does not parse as an integer leaves 0, so the first tab opens.
            Integer integer = 0;
            try {
                integer = Integer.valueOf(intState);
            } catch (Exception e) {

            }
            mVpAssessList.setCurrentItem(integer);
            mStlAssessList.setCurrentTab(integer);
            // The index is read back from the pager instead of using integer because ViewPager
            // clamps out-of-range values, for example "5" becomes 1 with two pages.
            mCurrentFragment = mBaseFragments.get(mVpAssessList.getCurrentItem());
        }

        // Added after the initial setCurrentItem, so that first selection does not reach this
        // listener; that is why mCurrentFragment is set by hand above.
        mVpAssessList.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentFragment = mBaseFragments.get(position);
                // Switching tabs does not resend existing text to the new fragment, and the hint
                // only changes while the box is empty.
                if (!TextUtils.isEmpty(etInput.getText())) {
                    return;
                }
                // Position 0 asks for a property name and any other position for a valuation
                // object, each with at least two characters.
                etInput.setHint(String.format("请输入%s，至少两个字符！", position == 0 ? "物业名称" : "评估对象"));
            }
        });
    }
}
