/*
 * Shows the wallet's transaction log with filters for payment way, transaction type and date
 * range, and hands each query to a TradeListFragment placed in flDealRecord. The two filter popups
 * wrap one inflated screen_view and one RecyclerView, and that list's adapter is swapped each time
 * a popup opens. popTag records which popup was opened last. Confirming or resetting a popup, or
 * returning from the date picker, all go through getList, which builds a fresh first-page query
 * from both adapters' selections, the stored dates and the enterprise flag.
 */
package com.rallevel.pettybourgeois.activity.my.wallet;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.company.TimeSelectActivity;
import com.rallevel.pettybourgeois.adapter.DealRecordScreeningAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.DealRecordBean;
import com.rallevel.pettybourgeois.bean.TransactionLogBean;
import com.rallevel.pettybourgeois.fragment.main.my.wallet.TradeListFragment;
import com.rallevel.pettybourgeois.util.PopWinDownUtil;

import java.util.ArrayList;
import java.util.List;

public class TradeListActivity extends TitleActivity {

    /**
     * Read from the "isQy" extra in initData, then passed to the fragment when it is created and
     * sent as IsEnterprise in every query.
     */
    private boolean isQy = false;
    /**
     * Both dates stay null until the picker returns a range; when both are null the query carries
     * no date bounds and the label shows the current-month text.
     */
    private String startDate;
    private String endDate;
    public static final int TRADE = 1;    //交易
    public static final int RECHARGE = 2;    //充值
    private RecyclerView rlPayType;
    private DealRecordScreeningAdapter mPayTypeAdapter;
    private DealRecordScreeningAdapter mDealTypeAdapter;
    private TextView mTvDealType;
    private TextView mTvPayType;
    private PopWinDownUtil payTypePop;
    private PopWinDownUtil dealTypePop;
    /**
     * 0 before any popup has opened, 1 after the payment-way popup opened, 2 after the
     * transaction-type popup opened; it is not cleared on close, so it names the last popup
     * opened.
     */
    private int popTag = 0;
    private LinearLayout llTopItem;
    private TradeListFragment mTradeListFragment;
    private TextView tvTime;
    private LinearLayout llNoData;

    /**
     * Callers choose the personal or enterprise log through the boolean, which initData reads back
     * under the same "isQy" key.
     */
    public static void actionStart(Context context, boolean isQy) {
        Intent intent = new Intent(context, TradeListActivity.class);
        intent.putExtra("isQy", isQy);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_trade_list, null);
        mTvPayType = (TextView) view.findViewById(R.id.tvPayType);
        mTvDealType = (TextView) view.findViewById(R.id.tvDealType);
        llTopItem = (LinearLayout) view.findViewById(R.id.llTopItem);
        tvTime =  view.findViewById(R.id.tvTime);
        llNoData = view.findViewById(R.id.llNoData);
        setCurActivity(this);
        return view;
    }

    /**
     * Hides the empty-state block; nothing in this class makes it visible again.
     */
    public void hideNoData() {
        llNoData.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        super.initView();


        mTvPayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });
        mTvDealType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDealTypeClicked();
            }
        });
        initPop();
        mTvTitle.setText("交易记录");

        // Request code 100 is the one onActivityResult checks before reading the chosen range.
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TradeListActivity.this, TimeSelectActivity.class);
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    public void initData() {
        isQy = getIntent().getBooleanExtra("isQy", false);
        initSltPager();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, or a picker that did not return RESULT_OK, are
        // ignored, so the filters and the list stay as they were.
        if (resultCode == RESULT_OK && requestCode == 100) {
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            // An empty pair from the picker clears the range back to the default label; otherwise
            // dots become dashes, e.g. start "a.b" and end "c.d" give the label "a-b-c-d", shown
            // at text size 12.
            if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
                tvTime.setText("本月");
                startDate = null;
                endDate = null;
            } else {
                startDate = startDate.replace(".", "-");
                endDate = endDate.replace(".", "-");
                String time = startDate + "-" + endDate;
                tvTime.setText(time);
                tvTime.setTextSize(12);
            }
            // Reloads from page one with the new dates and whatever payment and type options are
            // currently selected.
            getList();
        }

    }


    private void initPop() {
        // One view serves both popups, so rlPayType below is the single list shown by either;
        // onViewClicked and onDealTypeClicked put the matching adapter on it before showing.
        View view = LayoutInflater.from(this).inflate(R.layout.screen_view, null, false);
        payTypePop = new PopWinDownUtil(this, view, llTopItem);
        dealTypePop = new PopWinDownUtil(this, view, llTopItem);
        rlPayType = view.findViewById(R.id.rlScreenType);

        mPayTypeAdapter = new DealRecordScreeningAdapter(this, 0);
        mDealTypeAdapter = new DealRecordScreeningAdapter(this, 0);
        // Options are laid out three per row, and the payment adapter is attached first as the
        // default.
        rlPayType.setLayoutManager(new GridLayoutManager(this, 3));
        rlPayType.setAdapter(mPayTypeAdapter);

        List<DealRecordBean> listPayType = new ArrayList<>();
        List<DealRecordBean> listDealType = new ArrayList<>();

        /*********************************************1.支付方式***********************************************/

        listPayType.add(new DealRecordBean("全部", null));
        // The first entry in each list has a null value, which getList turns into an empty filter
        // list, meaning no filtering on that field; the other values are sent as they stand.
        listPayType.add(new DealRecordBean("现金", 0));
        listPayType.add(new DealRecordBean("估豆", 1));
        listPayType.add(new DealRecordBean("兑换次数", 4));

        /*********************************************2.交易记录***********************************************/
        listDealType.add(new DealRecordBean("全部", null));
        listDealType.add(new DealRecordBean("自动估价", 3));
        listDealType.add(new DealRecordBean("人工估价", 5));
        listDealType.add(new DealRecordBean("人工议价", 18));
        listDealType.add(new DealRecordBean("购买询价单", 4));
        listDealType.add(new DealRecordBean("购买预估单", 25));
        listDealType.add(new DealRecordBean("初评报告", 26));
        listDealType.add(new DealRecordBean("评估报告", 6));
        listDealType.add(new DealRecordBean("充值", 1));
        listDealType.add(new DealRecordBean("发票邮费", 17));
        listDealType.add(new DealRecordBean("购买子账号", 27));
        listDealType.add(new DealRecordBean("订单退款", 14));
        listDealType.add(new DealRecordBean("兑换次数", 32));

        mPayTypeAdapter.setData(listPayType);
        mDealTypeAdapter.setData(listDealType);

        view.findViewById(R.id.tvReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both popups share these buttons, so popTag decides which adapter to reset and
                // which popup to hide; the list is then reloaded with the cleared selection.
                if (popTag == 1) {
                    mPayTypeAdapter.reset();
                    payTypePop.hide();
                } else if (popTag == 2) {
                    mDealTypeAdapter.reset();
                    dealTypePop.hide();
                }
                getList();
            }
        });
        view.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm only closes the popup; the selection already made in the adapter is what
                // getList reads.
                if (popTag == 1) {
                    payTypePop.hide();
                } else if (popTag == 2) {
                    dealTypePop.hide();

                }
                getList();
            }
        });
    }

    /**
     * Builds a new request on each call: a null Value from either selection leaves the matching
     * list empty, a non-null one becomes its single element.
     */
    private void getList() {
        DealRecordBean pt = mPayTypeAdapter.getSelected();
        DealRecordBean dt = mDealTypeAdapter.getSelected();
        TransactionLogBean logBean = new TransactionLogBean();
        logBean.PayWay.clear();
        if (pt.Value != null) {
            logBean.PayWay.add(pt.Value);
        }
        logBean.TransactionType.clear();
        if (dt.Value != null) {
            logBean.TransactionType.add(dt.Value);
        }

        // Only the label of the last opened popup is refreshed, so after the transaction-type
        // popup (popTag 2) a choice updates mTvDealType while mTvPayType keeps its text.
        if (popTag == 1) {
            mTvPayType.setText(pt.Name);
        } else if (popTag == 2) {
            mTvDealType.setText(dt.Name);
        }

        logBean.StartDate = startDate;
        logBean.EndDate = endDate;
        logBean.Size = 10;
        logBean.IsEnterprise = isQy;
        // Every query restarts at page 1 with 10 rows per page, and the fragment receives the
        // whole request object.
        logBean.Page = 1;
        mTradeListFragment.getTradeData(logBean);
    }

    //添加交易列表Fragment
    private void initSltPager() {
        // Reuses the fragment already held by flDealRecord; otherwise adds one to it.
        FragmentManager manager = getSupportFragmentManager();
        // Taking the restored instance keeps a second fragment from being stacked in the same
        // container; only when none is found is one built for the current isQy flag.
        Fragment restored = manager.findFragmentById(R.id.flDealRecord);
        if (restored instanceof TradeListFragment) {
            mTradeListFragment = (TradeListFragment) restored;
            return;
        }
        if (mTradeListFragment == null) {
            mTradeListFragment = TradeListFragment.getInstance(isQy);
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.flDealRecord, mTradeListFragment);
        transaction.commit();
    }

    /**
     * Toggles the payment-way popup; opening it sets popTag to 1 and puts the payment adapter on
     * the shared list before showing.
     */
    public void onViewClicked() {
        if (payTypePop.isShowing()) {
            payTypePop.hide();
        } else {
            popTag = 1;
            rlPayType.setAdapter(mPayTypeAdapter);
            payTypePop.show();
        }

    }

    /**
     * Same toggle for the transaction-type popup, with popTag 2 and the type adapter.
     */
    private void onDealTypeClicked() {
        if (dealTypePop.isShowing()) {
            dealTypePop.hide();
        } else {
            popTag = 2;
            rlPayType.setAdapter(mDealTypeAdapter);
            dealTypePop.show();
        }
    }

}
