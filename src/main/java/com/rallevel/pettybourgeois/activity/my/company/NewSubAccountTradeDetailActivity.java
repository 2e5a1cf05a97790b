/*
 * Shows a sub-account's trade records in three swipeable tabs, each backed by its own
 * SubAccountTradeDetailFragment, and keeps a separate set of filters (sub-account, deal type, date
 * range, search keyword) for each tab. currentPostion holds the type code of the visible tab and
 * decides which set of bean_, time_ or cash_ fields each handler reads and writes. Filter changes
 * come from three launched activities through onActivityResult and from a grid popup of deal
 * types. All of them go through saveChooseData, which stores the value for the current tab and
 * then calls setChooseData to redraw the header row and push the tab's full filter set into its
 * fragment.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.DealRecordScreeningAdapter;
import com.rallevel.pettybourgeois.base.NewBaseActivity;
import com.rallevel.pettybourgeois.base.NewBaseFragment;
import com.rallevel.pettybourgeois.bean.DealRecordBean;
import com.rallevel.pettybourgeois.bigdeals.adapter.BigDealAdapter;
import com.rallevel.pettybourgeois.fragment.bill.SubAccountTradeDetailFragment;
import com.rallevel.pettybourgeois.util.PopWinDownUtil;

import java.util.ArrayList;
import java.util.List;

public class NewSubAccountTradeDetailActivity extends NewBaseActivity {
    /**
     * Header widgets; the three TextViews show the visible tab's filters and are rewritten on
     * every tab switch through showChosenFilters.
     */
    SlidingTabLayout stlTradingType;
    TextView tvTimes;
    TextView tvAccount;
    TextView tvDealsType;
    ViewPager vpTradingList;
    LinearLayout llType;


    /**
     * Tab titles in page order: page 0 maps to TYPE_BEANS, page 1 to TYPE_TIMES and page 2 to
     * TYPE_CASH, the same order in which initView adds the fragments.
     */
    private String[] mTitles = {"企业估豆", "兑换次数", "现金支付"};
    private List<NewBaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Request codes for the activities started from onViewClicked; they are also passed to
     * saveChooseData as the kind of filter being saved.
     */
    private final int REQUSET_SEARCH = 100;
    private final int REQUSET_ACCOUNT = 101;
    private final int REQUSET_TIME = 102;


    /**
     * Type code of the visible tab, not a page index. It starts at 1, which is TYPE_BEANS,
     * matching page 0 shown first, and onPageSelected keeps it in step.
     */
    private int currentPostion = 1;


    private PopWinDownUtil payTypePop;


    /**
     * Filters for the first tab. dealAccount is the display name and dealAccount_id the id sent to
     * the fragment; dealTime is only the header text, while start_date and end_date are the values
     * sent.
     */
    private String bean_dealAccount;
    private String bean_dealAccount_id;
    private DealRecordBean bean_choose_bean;//估豆类型
    private String bean_dealTime;
    private String bean_start_date;//赋值：点击弹框时
    private String bean_end_date;
    private String bean_search_adress;//搜索地址
    private NewBaseFragment beanFragment;
    private List<DealRecordBean> beanList;//估豆时支付类型
    /**
     * Deal type values offered in the first tab's popup; -1 stands for all types.
     */
    private final int BEAN_ALL = -1;
    private final int BEAN_KG = 7;
    private final int BEAN_RGYJ = 8;
    private final int BEAN_XJ = 1;
    private final int BEAN_YG = 10;
    private final int BEAN_CP = 11;
    private final int BEAN_PG = 5;
    private final int BEAN_RGGJ = 9;

    /**
     * Same set of filters for the second tab, whose popup offers only three choices.
     */
    private String time_dealAccount;
    private String time_dealAccount_id;
    private DealRecordBean time_choose_bean;
    private String time_dealTime;
    private String time_start_date;
    private String time_end_date;
    private String time_search_adress;
    private NewBaseFragment timeFragment;
    private List<DealRecordBean> timeList;//兑换次数时支付类型
    private final int TIME_All = -1;
    private final int TIME_ZD = 7;
    private final int TIME_RG = 9;

    /**
     * Same set of filters for the third tab; its popup choices carry the same values as the first
     * tab's.
     */
    private String cash_dealAccount;
    private String cash_dealAccount_id;
    private DealRecordBean cash_choose_bean;//支付类型
    private String cash_dealTime;
    private String cash_start_date;//赋值：点击弹框时
    private String cash_end_date;
    private String cash_search_adress;//搜索地址
    private NewBaseFragment cashFragment;
    private List<DealRecordBean> cashList;//现金时支付类型
    private final int CASH_ALL = -1;
    private final int CASH_KG = 7;
    private final int CASH_RGYJ = 8;
    private final int CASH_XJ = 1;
    private final int CASH_YG = 10;
    private final int CASH_CP = 11;
    private final int CASH_PG = 5;
    private final int CASH_RGGJ = 9;

    private int REQUSE_TYPE = -1;
    private final int TYPE_REQUSE_ACCOUNT = 101;
    private final int TYPE_REQUSE_TIME = 102;
    /**
     * TYPE_REQUSE_DEAL marks a deal type choice from the popup in saveChooseData; the other three
     * hold the same numbers as the REQUSET_ codes.
     */
    private final int TYPE_REQUSE_DEAL = 19;
    private final int TYPE_REQUSE_SEARCH = 100;

    /**
     * Backing list of the popup adapter; created on the first tap of the deal type header and
     * refilled for the current tab each time the popup opens.
     */
    private List<DealRecordBean> dealList;//保存了现在的选择数据

    /**
     * Placeholder texts. showChosenFilters compares the date text with time_defult_word to choose
     * the font size, and onActivityResult checks a returned account name for account_defult_word.
     */
    private String account_defult_word = "全部子账号";
    private String deal_defult_word = "交易类型";
    private String time_defult_word = "请选择日期";
    /**
     * Type codes for the tabs, passed to SubAccountTradeDetailFragment and stored in
     * currentPostion; TYPE_ALL is also the value of the default deal type bean.
     */
    public static int TYPE_ALL = -1;
    public static final int TYPE_CASH = 0;
    public static final int TYPE_BEANS = 1;
    public static final int TYPE_TIMES = 4;

    /**
     * Account id sent to the fragments when no single sub-account is picked, and when the returned
     * account name contains the all-accounts placeholder.
     */
    public static String DEFULT_ACCOUNT_ID = "1";

    private Context mContext;
    private DealRecordScreeningAdapter payTypeAdapter;//选择deal的type的 adapter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_sub_account_trade_detail);
        ButterKnife.bind(this);

        // initData must come before initView, because initView reads the default filter beans that
        // initData sets and would throw NullPointerException on bean_choose_bean.Value otherwise.
        initData();
        initView();
    }


    private void initView() {
        mIvEnd.setVisibility(View.VISIBLE);
        mIvEnd.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_search));
        mTvTitle.setText("子账号交易明细");
        mContext = this;

        // Each fragment starts with its tab's defaults: DEFULT_ACCOUNT_ID, deal value TYPE_ALL and
        // null dates.
        beanFragment = SubAccountTradeDetailFragment.newInstance(TYPE_BEANS, bean_dealAccount_id, bean_choose_bean.Value, bean_start_date, bean_end_date);
        timeFragment = SubAccountTradeDetailFragment.newInstance(TYPE_TIMES, time_dealAccount_id, time_choose_bean.Value, time_start_date, time_end_date);
        cashFragment = SubAccountTradeDetailFragment.newInstance(TYPE_CASH, cash_dealAccount_id, cash_choose_bean.Value, time_start_date, time_end_date);
        // The adding order must match mTitles and the position mapping in onPageSelected.
        mFragmentList.add(beanFragment);
        mFragmentList.add(timeFragment);
        mFragmentList.add(cashFragment);
        FragmentManager fm = getSupportFragmentManager();
        BigDealAdapter adapter = new BigDealAdapter(fm, this, mFragmentList);
        vpTradingList.setAdapter(adapter);
        stlTradingType.setViewPager(vpTradingList, mTitles);
        // On each swipe, switch currentPostion to the new tab's type code and redraw the header
        // from that tab's stored filters, so the header always shows the visible tab's choices.
        vpTradingList.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0)//估豆
                {
                    currentPostion = TYPE_BEANS;
                    showChosenFilters(bean_dealAccount, bean_choose_bean.Name, bean_dealTime);
                } else if (position == 1)//兑换次数
                {
                    currentPostion = TYPE_TIMES;
                    showChosenFilters(time_dealAccount, time_choose_bean.Name, time_dealTime);
                } else//现金支付
                {
                    currentPostion = TYPE_CASH;
                    showChosenFilters(cash_dealAccount, cash_choose_bean.Name, cash_dealTime);

                }
            }
        });
        // A limit of 2 with three pages keeps all fragments alive, so each tab keeps its loaded
        // list while another is shown.
        vpTradingList.setOffscreenPageLimit(2);
    }

    private void initData() {
        // Resets every tab's filters first, then builds the three fixed option lists for the deal
        // type popup.
        setDefultData();

        // Eight options for the first tab, the first meaning all types (-1); with four grid
        // columns they fill two rows.
        beanList = new ArrayList<>();
        DealRecordBean beanAll = new DealRecordBean("全部", BEAN_ALL);
        DealRecordBean beanAutoPrice = new DealRecordBean("自动估价", BEAN_KG);
        DealRecordBean beanRgyj = new DealRecordBean("人工议价", BEAN_RGYJ);
        DealRecordBean beanInquiry = new DealRecordBean("询价单", BEAN_XJ);
        DealRecordBean beanYuPinggu = new DealRecordBean("预估单", BEAN_YG);
        DealRecordBean beanChuPinggu = new DealRecordBean("初评报告", BEAN_CP);
        DealRecordBean beanPinggu = new DealRecordBean("评估报告", BEAN_PG);
        DealRecordBean beanRgpj = new DealRecordBean("人工估价", BEAN_RGGJ);
        beanList.add(beanAll);
        beanList.add(beanAutoPrice);
        beanList.add(beanRgyj);
        beanList.add(beanInquiry);
        beanList.add(beanYuPinggu);
        beanList.add(beanChuPinggu);
        beanList.add(beanPinggu);
        beanList.add(beanRgpj);

        // The second tab offers only all, 7 and 9; BEAN_KG and BEAN_RGGJ hold the same values as
        // TIME_ZD and TIME_RG.
        timeList = new ArrayList<>();
        DealRecordBean timesAll = new DealRecordBean("全部", TIME_All);
        DealRecordBean timesZd = new DealRecordBean("自动估价", BEAN_KG);
        DealRecordBean timesRg = new DealRecordBean("人工估价", BEAN_RGGJ);
        timeList.add(timesAll);
        timeList.add(timesZd);
        timeList.add(timesRg);

        // The third tab repeats the first tab's eight options as separate objects.
        cashList = new ArrayList<>();
        DealRecordBean cashAll = new DealRecordBean("全部", CASH_ALL);
        DealRecordBean cashAutoPrice = new DealRecordBean("自动估价", BEAN_KG);
        DealRecordBean cashRgyj = new DealRecordBean("人工议价", BEAN_RGYJ);
        DealRecordBean cashInquiry = new DealRecordBean("询价单", BEAN_XJ);
        DealRecordBean cashYuPinggu = new DealRecordBean("预估单", BEAN_YG);
        DealRecordBean cashChuPinggu = new DealRecordBean("初评报告", BEAN_CP);
        DealRecordBean cashPinggu = new DealRecordBean("评估报告", BEAN_PG);
        DealRecordBean cashRgpj = new DealRecordBean("人工估价", BEAN_RGGJ);
        cashList.add(cashAll);
        cashList.add(cashAutoPrice);
        cashList.add(cashRgyj);
        cashList.add(cashInquiry);
        cashList.add(cashYuPinggu);
        cashList.add(cashChuPinggu);
        cashList.add(cashPinggu);
        cashList.add(cashRgpj);
    }

    /**
     * Puts all three tabs back to their defaults: placeholder texts, DEFULT_ACCOUNT_ID, a fresh
     * deal type bean with value TYPE_ALL, and null dates and keyword. The fragments are not
     * notified here.
     */
    public void setDefultData() {
        bean_dealAccount = account_defult_word;
        bean_dealAccount_id = DEFULT_ACCOUNT_ID;
        bean_dealTime = time_defult_word;
        bean_choose_bean = new DealRecordBean(deal_defult_word, TYPE_ALL);
        bean_start_date = bean_end_date = bean_search_adress = null;

        cash_dealAccount = account_defult_word;
        cash_dealTime = time_defult_word;
        cash_dealAccount_id = DEFULT_ACCOUNT_ID;
        cash_choose_bean = new DealRecordBean(deal_defult_word, TYPE_ALL);
        cash_start_date = cash_end_date = cash_search_adress = null;


        time_dealAccount = account_defult_word;
        time_dealTime = time_defult_word;
        time_dealAccount_id = DEFULT_ACCOUNT_ID;
        time_choose_bean = new DealRecordBean(deal_defult_word, TYPE_ALL);
        time_start_date = time_end_date = time_search_adress = null;
    }

    /**
     * 将当前的选择条件都置为默认状态
     */
    public void setRefreshDefult() {
        // Resets only the visible tab and redraws the header. Unlike saveChooseData it does not
        // call setChooseData, so the fragment keeps its last filters until the next change.
        switch (currentPostion) {
            case TYPE_BEANS:
                bean_dealAccount = account_defult_word;
                bean_dealAccount_id = DEFULT_ACCOUNT_ID;
                bean_dealTime = time_defult_word;
                bean_choose_bean = new DealRecordBean(deal_defult_word, TYPE_ALL);
                bean_start_date = bean_end_date = bean_search_adress = null;
                showChosenFilters(bean_dealAccount, bean_choose_bean.Name, bean_dealTime);
                break;

            case TYPE_CASH:
                cash_dealAccount = account_defult_word;
                cash_dealTime = time_defult_word;
                cash_dealAccount_id = DEFULT_ACCOUNT_ID;
                cash_choose_bean = new DealRecordBean(deal_defult_word, TYPE_ALL);
                cash_start_date = cash_end_date = cash_search_adress = null;
                showChosenFilters(cash_dealAccount, cash_choose_bean.Name, cash_dealTime);
                break;

            case TYPE_TIMES:
                time_dealAccount = account_defult_word;
                time_dealTime = time_defult_word;
                time_dealAccount_id = DEFULT_ACCOUNT_ID;
                time_choose_bean = new DealRecordBean(deal_defult_word, TYPE_ALL);
                time_start_date = time_end_date = time_search_adress = null;
                showChosenFilters(time_dealAccount, time_choose_bean.Name, time_dealTime);
                break;

        }
    }

    @Override
    public boolean isNeedInput() {
        return false;
    }

    /**
     * Starts this screen with no extras, so all filters begin at their defaults.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NewSubAccountTradeDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Dispatches header taps: the search icon, account field and date field open activities for a
     * result handled in onActivityResult, while the deal type field opens the popup in place.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_end:
                Intent intent = new Intent(this, PropertySearchActivity.class);
                startActivityForResult(intent, REQUSET_SEARCH);
                break;
            case R.id.tvAccount:
                Intent accountIntent = new Intent(this, SearchSubAccountActivity.class);
                startActivityForResult(accountIntent, REQUSET_ACCOUNT);
                break;
            case R.id.tvDealsType:
                // dealList is created lazily here because setDealTypeData assumes it is non-null.
                if (dealList == null) {
                    dealList = new ArrayList<>();
                }

                setDealTypeData();

                break;
            case R.id.tvTimes:
                Intent timeIntent = new Intent(mContext, TimeSelectActivity.class);
                startActivityForResult(timeIntent, REQUSET_TIME);
                break;
        }
    }

    /**
     * 初始化筛选界面
     */
    private void setDealTypeData() {
        // Cleared and refilled rather than replaced, so the list object given to the adapter on
        // first open is the one that receives the current tab's options.
        if (dealList.size() != 0) {
            dealList.clear();
        }
        switch (currentPostion)//应该将对应的 数据添加
        {
            case TYPE_BEANS:
                dealList.addAll(beanList);
                break;


            case TYPE_CASH:
                dealList.addAll(cashList);
                break;


            case TYPE_TIMES:
                dealList.addAll(timeList);
                break;


        }
        // The popup and its adapter are built once, on first open; later opens only reset the
        // adapter's selection.
        if (null == payTypePop) {
            View payTypeBig = LayoutInflater.from(this).inflate(R.layout.screen_view, null, false);
            payTypePop = new PopWinDownUtil(this, payTypeBig, llType);
            RecyclerView rlList = (RecyclerView) payTypeBig.findViewById(R.id.rlScreenType);
            // The adapter is built from dealList, which already holds the current tab's options.
            payTypeAdapter = new DealRecordScreeningAdapter(dealList, mContext, 0);
            rlList.setLayoutManager(new GridLayoutManager(mContext, 4));

            // Reset clears the adapter's selection, saves whatever getSelected then returns as the
            // current tab's deal type, and closes the popup.
            payTypeBig.findViewById(R.id.tvReset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    payTypeAdapter.reset();
                    DealRecordBean bean = payTypeAdapter.getSelected();
                    saveChooseData(TYPE_REQUSE_DEAL, null, null, null, bean);
                    payTypePop.hide();
                }
            });

            // Confirm closes the popup first, then saves the selected bean for the current tab
            // through saveChooseData, which also refreshes the header and the fragment.
            payTypeBig.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payTypePop.hide();
                    DealRecordBean bean = payTypeAdapter.getSelected();//获取选中的值是哪个position什么内容
                    saveChooseData(TYPE_REQUSE_DEAL, null, null, null, bean);
                }
            });
            rlList.setAdapter(payTypeAdapter);
            payTypeAdapter.setData(dealList);
        } else {
            // Re-mark the tab's stored choice. indexOf returns -1 when the stored bean is not an
            // element of this list by equals, and that -1 is passed on to setmSelected.
            int position = -1;
            switch (currentPostion)//应该将对应的 数据添加
            {
                case TYPE_BEANS:
                    position = beanList.indexOf(bean_choose_bean);
                    break;


                case TYPE_CASH:
                    position = cashList.indexOf(cash_choose_bean);

                    break;
                case TYPE_TIMES:
                    position = timeList.indexOf(time_choose_bean);
                    break;

            }
            payTypeAdapter.reset();
            payTypeAdapter.setmSelected(position);
            payTypeAdapter.notifyDataSetChanged();
        }

        // Shown on both paths, anchored through the llType view given when the popup was built.
        payTypePop.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick, leave all filters unchanged.
        // Each result is saved only for the tab visible now.
        if (resultCode == RESULT_OK)//只需要保存一份就行
        {
            switch (requestCode) {
                case REQUSET_SEARCH://存地址关键字
                    String address = data.getStringExtra("Address");

                    saveChooseData(REQUSET_SEARCH, address, null, null, null);
                    break;
                case REQUSET_ACCOUNT://存用户名账号
                    String userName = data.getStringExtra("userName");
                    tvAccount.setText(userName);
                    String userId = data.getStringExtra("userId");
                    // A name containing the all-accounts placeholder maps back to
                    // DEFULT_ACCOUNT_ID instead of the returned userId. userName must be present,
                    // since contains is called on it.
                    saveChooseData(REQUSET_ACCOUNT, null, userName, (userName.contains(account_defult_word) ? DEFULT_ACCOUNT_ID : userId), null);
                    break;
                case REQUSET_TIME:// 存 时间
                    String startDay = data.getStringExtra("start");
                    String endDay = data.getStringExtra("end");
                    // Dots in both dates become dashes and the two are joined with a dash, so
                    // start x.y and end z.w give x-y-z-w. Both extras must be present, since
                    // replace is called on them.
                    startDay = startDay.replace(".", "-");
                    endDay = endDay.replace(".", "-");
                    String str = startDay + "-" + endDay;
                    // Only when both dates are empty does the header fall back to the placeholder;
                    // the empty strings are still saved as the dates.
                    if (TextUtils.isEmpty(startDay) && TextUtils.isEmpty(endDay)) {
                        str = time_defult_word;
                    }

                    switch (currentPostion) {
                        case TYPE_BEANS:
                            bean_dealTime = str;
                            break;

                        case TYPE_CASH:
                            cash_dealTime = str;
                            break;

                        case TYPE_TIMES:
                            time_dealTime = str;
                            break;

                    }

                    // saveChooseData below ends in showChosenFilters, which sets this text and its
                    // size again from the stored per-tab value.
                    tvTimes.setText(str);
                    if (TextUtils.equals(str, deal_defult_word))//刷新后的文字大小
                    {
                        tvTimes.setTextSize(14);
                    } else {
                        tvTimes.setTextSize(12);
                    }
                    // The dates travel in the account and accountId parameters of saveChooseData.
                    saveChooseData(REQUSET_TIME, null, startDay, endDay, null);
                    break;

            }
        }
    }


    /**
     * 保存当前页的筛选条件，并刷新界面与对应的 SubAccountTradeDetailFragment
     *
     * @param requsetCode 请求码
     * @param address     查找内容
     * @param account     账户名（请求时间时为开始日期）
     * @param accountId   账户id（请求时间时为结束日期）
     * @param chooseBean  选中的类型，分类之类的
     */
    private void saveChooseData(int requsetCode, String address, String account, String accountId, DealRecordBean chooseBean) {
        // Writes the value into the visible tab's fields only, with the request code picking the
        // field. For REQUSET_TIME, account carries the start date and accountId the end date.
        switch (currentPostion) {
            case TYPE_BEANS://估豆
                switch (requsetCode) {
                    case REQUSET_SEARCH:
                        bean_search_adress = address;
                        break;

                    case REQUSET_ACCOUNT:
                        bean_dealAccount = account;
                        bean_dealAccount_id = accountId;
                        break;

                    case REQUSET_TIME:
                        bean_start_date = account;
                        bean_end_date = accountId;
                        break;

                    case TYPE_REQUSE_DEAL:
                        bean_choose_bean = chooseBean;
                        break;
                }
                break;
            case TYPE_CASH:
                switch (requsetCode) {
                    case REQUSET_SEARCH:
                        cash_search_adress = address;
                        break;

                    case REQUSET_ACCOUNT:
                        cash_dealAccount = account;
                        cash_dealAccount_id = accountId;
                        break;

                    case REQUSET_TIME:
                        cash_start_date = account;
                        cash_end_date = accountId;
                        break;

                    case TYPE_REQUSE_DEAL:
                        cash_choose_bean = chooseBean;
                        break;
                }
                break;
            case TYPE_TIMES:
                switch (requsetCode) {
                    case REQUSET_SEARCH:
                        time_search_adress = address;
                        break;

                    case REQUSET_ACCOUNT:
                        time_dealAccount = account;
                        time_dealAccount_id = accountId;
                        break;

                    case REQUSET_TIME:
                        time_start_date = account;
                        time_end_date = accountId;
                        break;

                    case TYPE_REQUSE_DEAL:
                        time_choose_bean = chooseBean;
                        break;
                }
                break;

        }

        // Always called, so each saved change at once updates the header and reloads the fragment.
        setChooseData();
    }


    /**
     * 设置了界面上三个数据，并且主动调用 fragment刷新数据 mTvAccount,mTvDealsType,mTvTimes
     */
    private void setChooseData() {
        // Sends the whole filter set of the visible tab, not only the changed field, with
        // currentPostion as the trade type.
        switch (currentPostion) {
            case TYPE_BEANS://估豆
                showChosenFilters(bean_dealAccount, bean_choose_bean.Name, bean_dealTime);
                // The cast holds because initView creates every tab fragment as a
                // SubAccountTradeDetailFragment.
                if (null != beanFragment) {
                    ((SubAccountTradeDetailFragment) beanFragment).setChooseData(currentPostion, bean_search_adress, bean_dealAccount_id, bean_choose_bean.Value, bean_start_date, bean_end_date);
                }

                break;

            case TYPE_CASH:
                showChosenFilters(cash_dealAccount, cash_choose_bean.Name, cash_dealTime);
                if (null != cashFragment) {
                    ((SubAccountTradeDetailFragment) cashFragment).setChooseData(currentPostion, cash_search_adress, cash_dealAccount_id, cash_choose_bean.Value, cash_start_date, cash_end_date);
                }
                break;

            case TYPE_TIMES:
                showChosenFilters(time_dealAccount, time_choose_bean.Name, time_dealTime);
                if (null != timeFragment) {
                    ((SubAccountTradeDetailFragment) timeFragment).setChooseData(currentPostion, time_search_adress, time_dealAccount_id, time_choose_bean.Value, time_start_date, time_end_date);
                }
                break;

        }
    }

    /**
     * 设置了界面上三个数据  mTvAccount,mTvDealsType,mTvTimes
     *
     * @param account  账户名
     * @param dealType 交易类型名
     * @param timeStr  日期文字
     */
    private void showChosenFilters(String account, String dealType, String timeStr) {
        tvAccount.setText(account);
        tvDealsType.setText(dealType);
        // The placeholder date is shown at 14sp and a chosen range at 12sp; setTextSize(float)
        // also uses sp, so both branches use the same unit.
        if (TextUtils.equals(time_defult_word, timeStr)) {
            tvTimes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvTimes.setText(time_defult_word);
        } else {
            tvTimes.setTextSize(12);
            tvTimes.setText(timeStr);
        }
    }
}
