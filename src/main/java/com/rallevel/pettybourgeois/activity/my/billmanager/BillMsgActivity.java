/*
 * Hosts invoice header information in a tab pager with a single tab holding the general invoice
 * fragment. When a screen started with the general add request code returns
 * CreateGenBillActivity's result code, that fragment reloads its list.
 */
package com.rallevel.pettybourgeois.activity.my.billmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.viewpagerfragment.FPAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.fragment.main.my.billmanager.GeneralInvoiceFragment;

import java.util.ArrayList;

/**
 * 发票信息
 */

public class BillMsgActivity extends TitleActivity {

    private SlidingTabLayout mStlBillMsg;
    private ViewPager mVpBillMsg;
    private String[] mTitles = {"增值税普通发票"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private GeneralInvoiceFragment mGeneralFragment;

    /**
     * Request and result codes for startActivityForResult round trips; onActivityResult here
     * checks only the general request code, and compares the result against
     * CreateGenBillActivity's own code.
     */
    public static final int GEN_REQUEST_CODE_TO_ADD = 1;//普通发票去添加抬头时请求码
    public static final int SPEC_REQUEST_CODE_TO_ADD = 2;//专用发票去添加抬头时请求码
    public static final int GEN_BILL_MSG_RESULT_CODE = 3;//普通发票创建发票抬头结果码
    public static final int SPEC_BILL_MSG_RESULT_CODE = 4;//专用发票创建发票抬头结果码
    public static final String BILL_MSG_RESULT_DATA = "bill_msg_result_data";//发票抬头结果
    public static final String BILL_MSG_BEAN = "bill_msg_bean";


    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, BillMsgActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_bill_msg, null);
        mStlBillMsg = (SlidingTabLayout) view.findViewById(R.id.stl_act_main_my_bill_msg);
        mVpBillMsg = (ViewPager) view.findViewById(R.id.vp_act_main_my_bill_msg);
        setCurActivity(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("发票信息");
        initSltPager();
    }

    /**
     * The fragment is kept in a field so onActivityResult can reach it; clearing the list first
     * keeps a second call from adding a duplicate page.
     */
    private void initSltPager() {
        mGeneralFragment = new GeneralInvoiceFragment();
        mFragments.clear();
        mFragments.add(mGeneralFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FPAdapter adapter = new FPAdapter(fragmentManager, this, mFragments);
        mVpBillMsg.setAdapter(adapter);
        // Titles and fragments pair by index, so mTitles must stay the same length as mFragments.
        mStlBillMsg.setViewPager(mVpBillMsg, mTitles);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GEN_REQUEST_CODE_TO_ADD://普通发票
                if (CreateGenBillActivity.GEN_RESULT_CODE == resultCode) {
                    mGeneralFragment.getGenBillList();
                }
                break;

        }
    }

}
