/*
 * Shows a sub-account transaction log for one kind of balance, cash (0), 估豆 (1) or count (4), as a
 * paged list under a wave gauge that displays the total amount. Each kind keeps its own account,
 * search text, deal type, date range and page number in separate fields. The arguments,
 * setChooseData, pull-to-refresh and load-more each write only the current kind's fields and then
 * call getData. getData copies those fields into the shared request map and posts it; the response
 * either replaces the list (page 1) or appends to it. Views are injected by the ViewBinding class
 * in onCreateView and can be used only until onDestroyView.
 */
package com.rallevel.pettybourgeois.fragment.bill;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.company.NewSubAccountTradeDetailActivity;
import com.rallevel.pettybourgeois.adapter.recyclerview.SubAccountTradeDetailAdapter;
import com.rallevel.pettybourgeois.base.NewBaseFragment;
import com.rallevel.pettybourgeois.bean.NewSubAccountDetailListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.WaveProgress;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 人工竞价·子账户交易明细
 */
public class SubAccountTradeDetailFragment extends NewBaseFragment {
    WaveProgress wvArtificialBargain;
    RecyclerView lvArtificialBargain;
    SmartRefreshLayout srlFragArtificialBargain;
    ImageView ivNoRecord;
    LinearLayout llSubNoRecord;
    TextView tv_Unit;

    /**
     * Bundle keys: TYPE carries the balance kind that becomes type and currentType, and DEALTYPE
     * carries the deal-type filter.
     */
    private static final String DEALTYPE = "dealType";
    private static final String STARTTIME = "startTime";
    private static final String ENDTIME = "endTime";
    private static final String TYPE = "type";
    private static final String DEALACCOUNT = "dealAccount";

    //ACTIVITY 传递的参数
    private String dealAccountId;
    private int dealType;
    private int type;
    private String startDate;
    private String endDate;
    private int currentType = -1;//记录当前显示模式

    private String time_account_id;   //次数交易明细
    private String bean_account_id;   //估豆交易明细
    private String cash_account_id;   //现金交易明细
    /**
     * Search text per kind, sent as the Search field; set by setChooseData and nulled by
     * pull-to-refresh.
     */
    private String time_address;
    private String bean_address;
    private String cash_address;
    private int bean_dealType;
    private int time_dealType;
    private int cash_dealType;
    private String time_start_date;
    private String time_end_date;
    private String bean_start_date;
    private String bean_end_date;
    private String cash_start_date;
    private String cash_end_date;
    private int bean_pageNum = 1;//估豆
    private int time_pageNum = 1;//次数
    private int cash_pageNum = 1;//现金


    /**
     * Handle returned by ButterKnife.bind, released in onDestroyView.
     */
    Unbinder unbinder;
    private SubAccountTradeDetailAdapter subAccountTradeDetailAdapter;
    /**
     * Backing list shared with the adapter: the response callback clears or extends this same
     * instance and then notifies the adapter.
     */
    private List<NewSubAccountDetailListBean.DataBean.ListBean> orderListBeanList = new ArrayList<>();
    /**
     * Page number of the most recently built request, set in getData and read by its response
     * callback to choose between replacing and appending.
     */
    private int pageNum;

    private List<String> bean_AccountId_List = new ArrayList<>();
    private List<String> bean_dealType_List = new ArrayList<>();
    private List<String> time_AccountId_List = new ArrayList<>();
    private List<String> time_dealType_List = new ArrayList<>();
    /**
     * Reused for the SubUserIds and OrderTypeEnum body fields and refilled on every getData call.
     */
    private List<String> subAccoundIdList = new ArrayList<>();
    private List<Integer> dealTypeList = new ArrayList<>();
    private List<String> cash_AccountId_List = new ArrayList<>();
    private List<String> cash_dealType_List = new ArrayList<>();

    /**
     * dealTypeId is stored under TYPE and so becomes the balance kind, while type is stored under
     * DEALTYPE and becomes the deal-type filter; for example newInstance(1, id, 3, s, e) shows the
     * 估豆 list filtered by deal type 3.
     */
    public static SubAccountTradeDetailFragment newInstance(int dealTypeId, String dealAccountId, int type, String startTime, String endTime) {
        SubAccountTradeDetailFragment subAccountTradeDetailFragment = new SubAccountTradeDetailFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, dealTypeId);
        args.putString(DEALACCOUNT, dealAccountId);
        args.putInt(DEALTYPE, type);
        args.putString(STARTTIME, startTime);
        args.putString(ENDTIME, endTime);
        subAccountTradeDetailFragment.setArguments(args);
        return subAccountTradeDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, so currentType stays -1 and getData
        // falls back to the bean fields with a null dealAccountId.
        if (getArguments() != null) {
            dealType = getArguments().getInt(DEALTYPE);
            startDate = getArguments().getString(STARTTIME);
            endDate = getArguments().getString(ENDTIME);
            type = getArguments().getInt(TYPE);
            currentType = type;
            dealAccountId = getArguments().getString(DEALACCOUNT);

            // Seeds only the current kind's filters; a kind other than 0, 1 or 4 leaves every
            // per-kind field unset.
            switch (type) {
                case 0:
                    cash_account_id = dealAccountId;
                    cash_start_date = startDate;
                    cash_end_date = endDate;
                    cash_dealType = dealType;
                    break;
                case 1:
                    bean_account_id = dealAccountId;
                    bean_start_date = startDate;
                    bean_end_date = endDate;
                    bean_dealType = dealType;
                    break;
                case 4:
                    time_account_id = dealAccountId;
                    time_start_date = startDate;
                    time_end_date = endDate;
                    time_dealType = dealType;
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_artificial_bargain, container, false);
        // Binding has to happen here, before onViewCreated, because initView and initListener use
        // the injected views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initView creates the adapter that the response callback notifies, and
        // the listeners are attached before the first load.
        initView();
        initData();
        initListener();

        // First load; every page counter still starts at 1 here, so the response replaces the
        // list.
        getData();
    }

    private void initView() {
        // The gauge level stays fixed; only its label changes, to the formatted total after each
        // response.
        wvArtificialBargain.setMaxValue(100);
        wvArtificialBargain.setValue(35);
        wvArtificialBargain.setShow("0");

        lvArtificialBargain.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter keeps the kind from the arguments; setChooseData later changes currentType
        // but not this value.
        subAccountTradeDetailAdapter = new SubAccountTradeDetailAdapter(R.layout.item_subaccount_tradingparticulars, orderListBeanList, type);
        lvArtificialBargain.setAdapter(subAccountTradeDetailAdapter);

        // Unit label for the kind; any other kind leaves the layout's own text.
        switch (currentType) {
            case 0:
                tv_Unit.setText("(单位:  元)");
                break;
            case 1:
                tv_Unit.setText("(单位: 估豆)");
                break;
            case 4:
                tv_Unit.setText("(单位: 次数)");
                break;
        }

    }

    private void initListener() {
        // The host must be a NewSubAccountTradeDetailActivity, or this cast throws
        // ClassCastException when the view is created.
        NewSubAccountTradeDetailActivity activity = (NewSubAccountTradeDetailActivity) getActivity();
        srlFragArtificialBargain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets the activity's filters and returns the current kind to
                // all accounts, all deal types, no search, no dates and page 1; for kind 1 the
                // next body then has empty OrderTypeEnum and SubUserIds lists, no StartDate or
                // EndDate, and Page 1.
                activity.setRefreshDefult();
                int currentPosition = currentType;
                switch (currentPosition) {
                    case 0:
                        cash_account_id = NewSubAccountTradeDetailActivity.DEFULT_ACCOUNT_ID;
                        cash_address = null;
                        cash_dealType = NewSubAccountTradeDetailActivity.TYPE_ALL;
                        cash_end_date = null;
                        cash_start_date = null;
                        cash_pageNum = 1;
                        break;
                    case 1:
                        bean_pageNum = 1;
                        bean_account_id = NewSubAccountTradeDetailActivity.DEFULT_ACCOUNT_ID;
                        bean_address = null;
                        bean_dealType = NewSubAccountTradeDetailActivity.TYPE_ALL;
                        bean_end_date = null;
                        bean_start_date = null;
                        break;
                    case 4:
                        time_account_id = NewSubAccountTradeDetailActivity.DEFULT_ACCOUNT_ID;
                        time_address = null;
                        time_dealType = NewSubAccountTradeDetailActivity.TYPE_ALL;
                        time_end_date = null;
                        time_start_date = null;
                        time_pageNum = 1;
                        break;
                }
                getData();
            }
        });

        srlFragArtificialBargain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only the current kind's page advances, so a second load-more on kind 0 sends
                // Page 3; with currentType -1 or any other kind nothing is incremented and getData
                // asks for page 1 again.
                int currentPage = currentType;
                switch (currentPage) {
                    case 0:
                        cash_pageNum++;
                        break;
                    case 1:
                        bean_pageNum++;
                        break;
                    case 4:
                        time_pageNum++;
                        break;
                }
                getData();
            }
        });
    }

    private void initData() {
    }

    /**
     * Switches the shown kind to chooseType, stores the filters only for that kind with its page
     * reset to 1, and reloads; the unit label and the adapter's kind are not changed here.
     */
    public void setChooseData(int chooseType, String address, String account, int dealType, String startDate, String endDate) {
        currentType = chooseType;
        switch (currentType) {
            case 0:
                cash_account_id = account;
                cash_address = address;
                cash_start_date = startDate;
                cash_end_date = endDate;
                cash_dealType = dealType;
                cash_pageNum = 1;
                break;
            case 1:
                bean_account_id = account;
                bean_address = address;
                bean_start_date = startDate;
                bean_end_date = endDate;
                bean_dealType = dealType;
                bean_pageNum = 1;
                break;
            case 4:
                time_account_id = account;
                time_address = address;
                time_start_date = startDate;
                time_end_date = endDate;
                time_dealType = dealType;
                time_pageNum = 1;
                break;
        }
        getData();
    }


    // PayWay: 交易方式; OrderTypeEnum: 交易类型集合 (空表示全部); SubUserIds: 空表示全部子账户
    @Override
    public void getData() {
        // Defaults used when currentType matches no kind: all deal types, no account, no search,
        // no dates, page 1.
        Integer orderType = NewSubAccountTradeDetailActivity.TYPE_ALL;
        Integer currentPosition = currentType;
        String userId = null;
        String address = null;
        String startDate = null;
        String endDate = null;
        pageNum = 1;

        // Both lists are reused across calls, so they are emptied before the next body is built.
        if (subAccoundIdList.size() != 0) {
            subAccoundIdList.clear();
        }

        if (dealTypeList.size() != 0) {
            dealTypeList.clear();
        }

        // -1 means no arguments were read, so the bean filters are used with the argument account
        // and page 1.
        if (currentPosition != -1) {
            switch (currentPosition) {
                case 0:
                    userId = cash_account_id;
                    orderType = cash_dealType;
                    address = cash_address;
                    startDate = cash_start_date;
                    endDate = cash_end_date;
                    pageNum = cash_pageNum;
                    break;
                case 1:
                    userId = bean_account_id;
                    orderType = bean_dealType;
                    address = bean_address;
                    startDate = bean_start_date;
                    endDate = bean_end_date;
                    pageNum = bean_pageNum;
                    break;
                case 4:
                    userId = time_account_id;
                    orderType = time_dealType;
                    address = time_address;
                    startDate = time_start_date;
                    endDate = time_end_date;
                    pageNum = time_pageNum;
                    break;

            }
        } else {
            orderType = bean_dealType;
            address = bean_address;
            startDate = bean_start_date;
            endDate = bean_end_date;
            userId = dealAccountId;
            pageNum = 1;
        }

        // One deal type and one account are added, and each is removed again below when it means
        // all, leaving the empty list that the comment above reads as all.
        dealTypeList.add(orderType);

        subAccoundIdList.add(userId);

        // mBodyMap is shared across requests, so it is cleared to keep keys such as StartDate from
        // a previous request out of this one.
        if (mBodyMap.size() != 0) {
            mBodyMap.clear();
        }

        mBodyMap.put("Search", address);
        // PayWay is the kind itself: 0, 1, 4, or -1 when no arguments were read.
        mBodyMap.put("PayWay", currentPosition);

        if (orderType.intValue() == NewSubAccountTradeDetailActivity.TYPE_ALL) {
            dealTypeList.clear();
        }
        mBodyMap.put("OrderTypeEnum", dealTypeList);

        // Dates are sent only when non-empty; after a refresh they are null, so their keys are
        // absent.
        if (!TextUtils.isEmpty(startDate)) {
            mBodyMap.put("StartDate", startDate);
        }

        if (!TextUtils.isEmpty(endDate)) {
            mBodyMap.put("EndDate", endDate);
        }

        if (TextUtils.equals(userId, NewSubAccountTradeDetailActivity.DEFULT_ACCOUNT_ID)) {
            subAccoundIdList.clear();
        }
        mBodyMap.put("SubUserIds", subAccoundIdList);

        mBodyMap.put("IsSubUser", true);
        mBodyMap.put("Page", pageNum);

        // The post is asynchronous; the callback below runs later and reads the pageNum field as
        // it stands at that time.
        mOkGoUtils.sendPostRequest("http://api.app.example:30006/api/v2/User/GetTransactionLogDetailList", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                NewSubAccountDetailListBean subAccountDetailListBean = GsonUtil.parseBeanWithGson(response.body(), NewSubAccountDetailListBean.class);
                // Two decimal places, so a total of 12.5 shows as 12.50 and 3 shows as 3.00.
                DecimalFormat df = new DecimalFormat("0.00");
                String s = df.format(subAccountDetailListBean.getData().getTotalAmount());
                wvArtificialBargain.setShow(s);//总额
                List<NewSubAccountDetailListBean.DataBean.ListBean> list = subAccountDetailListBean.getData().getList();
                //下拉刷新
                if (srlFragArtificialBargain.getState() == RefreshState.Refreshing) {
                    srlFragArtificialBargain.finishRefresh();
                }

                //上拉加载
                if (srlFragArtificialBargain.getState() == RefreshState.Loading) {
                    srlFragArtificialBargain.finishLoadMore();
                }

                // Page 1 replaces the list and shows or hides the empty-state view; later pages
                // append, and an empty later page only shows a toast and leaves the list
                // unchanged.
                if (pageNum == 1) {
                    if (orderListBeanList.size() != 0) {
                        orderListBeanList.clear();
                    }
                    if (list.size() == 0) {
                        if (llSubNoRecord.getVisibility() != View.VISIBLE) {
                            llSubNoRecord.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (llSubNoRecord.getVisibility() == View.VISIBLE) {
                            llSubNoRecord.setVisibility(View.GONE);
                        }
                    }
                    orderListBeanList.addAll(list);
                } else {
                    if (list.size() == 0) {
                        ToastUtil.showToast(mContext, "已加载完所有数据");
                    } else {
                        orderListBeanList.addAll(list);
                    }
                }

                // A full notify covers both paths, since each changes the shared list in place.
                subAccountTradeDetailAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the injected view fields, so no view may be touched after this.
        unbinder.unbind();
    }
}
