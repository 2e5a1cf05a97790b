/*
 * Runs the invoice screen: a wave-animated balance display, a dismissible tip, and a paged list of
 * invalid invoices with pull-to-refresh and load-more. getContentView inflates the layout, finds
 * the views and sets up the wave and list. initData sets the title, and initListener wires the
 * clicks and the refresh callbacks. Each onResume restarts the wave, reloads the balance and
 * resets the list to page 1, while onPause stops the wave. page and mInvalidBillList are shared by
 * resume, refresh and load-more, and the response handler uses the refresh layout's state to
 * decide whether to replace or append.
 */
package com.rallevel.pettybourgeois.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gelitenight.waveview.library.WaveView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.billmanager.BillListActivity;
import com.rallevel.pettybourgeois.activity.my.billmanager.CreateBillActivity;
import com.rallevel.pettybourgeois.adapter.recyclerview.BillManagerAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.InvalidBillListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.util.WaveHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票管理
 */
public class BillManagerActivity extends TitleActivity {
    private TextView mTvBalance;
    private WaveView mWvBill;
    private int mBorderColor;
    /**
     * Border width passed to the wave view together with mBorderColor.
     */
    private int mBorderWidth = 2;
    private WaveHelper mWaveHelper;
    private ImageView mIvBillTip;
    private RelativeLayout mRlBillTip;
    private RecyclerView mRvBill;
    private SmartRefreshLayout mSrlBill;
    private RelativeLayout mRlBilling;
    private BillManagerAdapter mAdapter;


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, BillManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        // Every view later used by initData, initListener, onResume and the callbacks is found
        // here, so this must run before them.
        View inflate = View.inflate(this, R.layout.activity_bill_manager, null);
        mWvBill = inflate.findViewById(R.id.wv_act_main_my_bill);
        mIvBillTip = inflate.findViewById(R.id.iv_act_main_my_bill_tip);
        mRlBillTip = inflate.findViewById(R.id.rl_act_main_my_bill_tip);
        mRvBill = inflate.findViewById(R.id.rv_act_main_my_bill);
        mSrlBill = inflate.findViewById(R.id.srl_act_main_my_bill);
        mRlBilling = inflate.findViewById(R.id.rl_act_main_my_bill_bottom);
        mTvBalance = inflate.findViewById(R.id.tv_act_main_my_bill_balance);

        // The font is loaded from assets and applied only to the balance text.
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/DINMitAlt.ttf");
        mTvBalance.setTypeface(type);
        setCurActivity(this);
        initWaveView();
        initRvView();
        return inflate;
    }


    private void initWaveView() {
        mWaveHelper = new WaveHelper(mWvBill);
        // Both wave layers and the border are white with different alpha levels.
        mWvBill.setWaveColor(
                Color.parseColor("#22ffffff"),
                Color.parseColor("#33ffffff"));

        mBorderColor = Color.parseColor("#66ffffff");
        mWvBill.setBorder(mBorderWidth, mBorderColor);
    }

    private void initRvView() {
        mRvBill.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BillManagerAdapter(this);
        mRvBill.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("发票管理");
        mTvEnd.setVisibility(View.VISIBLE);
        mTvEnd.setText("开票记录");
        // Draws the wave inside a circle.
        mWvBill.setShapeType(WaveView.ShapeType.CIRCLE);
    }

    /**
     * Pages are counted from 1 and the number is appended to the request path.
     */
    private int page = 1;
    List<InvalidBillListBean.ListBean> mInvalidBillList = new ArrayList<>();

    /**
     * The response is parsed without a null check, and its List field is read directly.
     */
    private void getInvalidBillList() {
        mOkGoUtils.sendGetRequestUseHead("http://service.example:30006/api/v1/Billing/GetInvalidInvoice/" + page, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                InvalidBillListBean invalidBillListBean = GsonUtil.parseBeanWithGson(response.body(), InvalidBillListBean.class);
                List<InvalidBillListBean.ListBean> list = invalidBillListBean.List;
                // An active load-more is ended. Newly fetched items are then appended after the
                // ones already shown.
                if (mSrlBill.getState() == RefreshState.Loading) {
                    mSrlBill.finishLoadMore();
                }
                // During a refresh the old items are cleared first, so page 1 replaces the list
                // instead of adding to it.
                if (mSrlBill.getState() == RefreshState.Refreshing) {
                    mInvalidBillList.clear();
                    mSrlBill.finishRefresh();
                }
                // The adapter is always given the current list. An empty page beyond page 1
                // tells the user there is no more data.
                if (list.size() > 0) {
                    mInvalidBillList.addAll(list);
                } else {
                    // The notice appears only for later pages. An empty page 1 just shows an empty
                    // list: for example, page 3 returning nothing shows the notice, but page 1
                    // returning nothing does not.
                    if (page > 1) {
                        ToastUtil.showToast(BillManagerActivity.this, "没有更多数据了");
                    }
                }
                mAdapter.setInvalidBillData(mInvalidBillList);

            }
        });
    }

    private void getBillCurBalance() {
        mOkGoUtils.sendGetRequestUseHead("http://service.example:30006/api/v1/Billing/GetCurrentBalance", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The balance text is the raw response body, shown without parsing.
                mTvBalance.setText(response.body());
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvBillTip.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);
        mRlBilling.setOnClickListener(this);
        mSrlBill.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before requesting it.
                page++;
                getInvalidBillList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Goes back to page 1; the response handler sees the Refreshing state and clears
                // the list.
                page = 1;
                getInvalidBillList();
            }

        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the animation while the screen is not visible; onResume starts it again.
        mWaveHelper.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWaveHelper.start();
        getBillCurBalance();
        // Clears the shown list at once, before page 1 arrives. The layout is not refreshing in
        // this case, so the response is appended to the empty list.
        page = 1;
        mInvalidBillList.clear();
        mAdapter.setInvalidBillData(mInvalidBillList);
        getInvalidBillList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_act_main_my_bill_tip:
                // Hides the tip; nothing on this screen shows it again.
                mRlBillTip.setVisibility(View.GONE);
                break;
            case R.id.tv_title_end:
                //开票记录
                BillListActivity.actionStart(BillManagerActivity.this);
                break;
            case R.id.rl_act_main_my_bill_bottom:
                //开票
                CreateBillActivity.actionStart(BillManagerActivity.this);
                break;
            default:
                break;
        }
    }

}
