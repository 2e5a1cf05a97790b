/*
 * Shows a paged list of issued invoices with a running total of their amounts, plus a filter panel
 * that narrows the list by date range, amount range and invoice type. initData fills the type
 * spinner and requests page 1 with no filters. Refresh, load-more and the filter button each read
 * the current filter fields and call getBillList, which maps the shown type name to a query value,
 * sends the request and merges the returned page into mBillBeanList. The shared page field must be
 * 1 for any new query so that the response replaces the list rather than adding to it. The
 * title-bar calendar icon switches between the list container and the filter container.
 */
package com.rallevel.pettybourgeois.activity.my.billmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.BillListAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.OpenBillListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.DateUtil;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开票记录
 */

public class BillListActivity extends TitleActivity {

    private LinearLayout mLlNormalContainer, mLlScreenContainer;
    private View mCloseView;
    private RecyclerView mRvBillList;
    private TextView mTvPrice, mTvStartDate, mTvEndDate;//价格，开票开始时间、开票结束时间
    private EditText mEtMinPrice, mEtMaxPrice;//开票金额最小值和最大值
    private BillListAdapter mAdapter;
    private Button mBtnReset, mBtnSelect;//重置筛选
    private NiceSpinner mSpType;//开票类型
    /**
     * Every row received since the last page-1 or refresh response; the adapter data and the total
     * price are rebuilt from this whole list each time.
     */
    private List<OpenBillListBean.ListBean> mBillBeanList = new ArrayList<>();
    private Context mContext;
    /**
     * Page to request next; load-more increments it before requesting, while refresh and the
     * filter button set it back to 1.
     */
    private int page = 1;//页数
    private SmartRefreshLayout mSrlBillList;
    /**
     * Server map from a shown type name to its query value; stays null until the type request
     * succeeds, and getBillList falls back to fixed mappings while it is null.
     */
    private JSONObject typeJson;
    private View noDataView;


    /**
     * Starts this screen without extras; the list loads by itself in initData.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context, BillListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_bill_list, null);
        mTvPrice = (TextView) view.findViewById(R.id.tv_act_bill_list_total_bill_price);
        mRvBillList = (RecyclerView) view.findViewById(R.id.rv_act_bill_list);
        mSrlBillList = (SmartRefreshLayout) view.findViewById(R.id.srl_act_bill_list);
        mLlNormalContainer = (LinearLayout) view.findViewById(R.id.ll_act_bill_list_normal_container);
        mLlScreenContainer = (LinearLayout) view.findViewById(R.id.ll_act_bill_list_screen_container);
        mTvStartDate = (TextView) view.findViewById(R.id.tv_act_bill_list_start_date);
        mTvEndDate = (TextView) view.findViewById(R.id.tv_act_bill_list_end_date);
        mEtMinPrice = (EditText) view.findViewById(R.id.et_act_bill_list_min_price);
        mEtMaxPrice = (EditText) view.findViewById(R.id.et_act_bill_list_max_price);
        mSpType = (NiceSpinner) view.findViewById(R.id.sp_act_bill_list_type);
        mBtnReset = (Button) view.findViewById(R.id.btn_float_reset);
        mBtnSelect = (Button) view.findViewById(R.id.btn_float_select);
        mCloseView = view.findViewById(R.id.view_act_bill_list_close);
        noDataView = view.findViewById(R.id.view_no_data);
        setCurActivity(this);
        // Sets up the vertical list and the adapter that getBillList later feeds.
        initRvView();
        return view;
    }

    private void initRvView() {
        mAdapter = new BillListAdapter(this);
        mRvBillList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRvBillList.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("开票记录");
        mTvEnd.setVisibility(View.VISIBLE);
        mIvEnd.setBackgroundResource(R.mipmap.icon_calendar);
        mIvEnd.setVisibility(View.VISIBLE);
        mContext = this;

        // The first request passes the literal "全部", which maps to an empty type filter while
        // typeJson is still null.
        setScreenBillType();

        getBillList("", "", "", "", "全部", page);
    }

    /**
     * Requests the server's type dictionary; on success its keys become the spinner entries and
     * the whole object is kept in typeJson for name-to-value lookups.
     */
    private void setScreenBillType() {
        mOkGoUtils.sendGetRequestUseHeadNoLoading(String.format("http://api.bill-service.example:30006/api/v1/dic/GetInvoiceType/%d", 1),
            new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        boolean success = jsonObject.getBoolean("Success");
                        if(success){
                            typeJson = jsonObject.getJSONObject("Data");
                            Iterator<String> keys = typeJson.keys();
                            List<String> typeList = new LinkedList<>();
                            while(keys.hasNext()){
                                typeList.add(String.valueOf(keys.next()));
                            }
                            // The dropdown arrow is shown only when there is more than one entry
                            // to choose from.
                            if(typeList.size() > 1){
                                mSpType.showArrow();
                            }else {
                                mSpType.hideArrow();
                            }
                            mSpType.attachDataSource(typeList);

                        }else{
                            // On a failure flag the raw Errors object is shown; typeJson stays
                            // null, so the fixed list and fixed mapping remain in use.
                            ToastUtil.showToast(mContext,jsonObject.getJSONObject("Errors").toString());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(mContext,"解析JSON异常");
                    }
                }
            });
        // Fixed fallback entries, attached right after the request is sent; a successful type
        // response replaces them.
        List<String> typeList = new LinkedList<>();
        typeList.add("全部");
        typeList.add("普票");
        typeList.add("专票");
        mSpType.attachDataSource(typeList);
    }

    /**
     * Empty strings leave a filter open. The type argument is the shown spinner text and is
     * translated to the value the server expects before the URL is built.
     */
    private void getBillList(String startDate, String endDate, String minPrice,
            String maxPrice, String type, final int page) {

        // Without the server dictionary the three fixed names map to "", "1" and "2", e.g. "专票"
        // becomes "2"; any other name is sent unchanged.
        if(typeJson == null){
            if(type.equals("全部")){
                type = "";
            }else if(type.equals("普票")){
                type = "1";
            }else if(type.equals("专票")){
                type = "2";
            }
        }else{
            // With the dictionary the name is looked up as a key; if it is missing, the exception
            // is logged and the name itself is sent.
            try {
                type = typeJson.getString(type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Every filter parameter is always present in the query, with an empty value when it is
        // unused.
        String getBillListUrl = "http://api.bill-service.example:30006/api/v1/Billing/GetBillingInvoice?fromInvoiceDate="+startDate+
                "&toInvoiceDate="+endDate+
                "&fromInvoiceAmount="+minPrice+
                "&toInvoiceAmount="+maxPrice+
                "&invoiceType="+type+
                "&page="+page;

        mOkGoUtils.sendGetRequestUseHead(getBillListUrl, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                OpenBillListBean openBillListBean = GsonUtil.parseBeanWithGson(
                        response.body(), OpenBillListBean.class);

                // A page-1 response replaces the list, which covers the first load and filter
                // searches.
                if(page == 1){
                    mBillBeanList.clear();
                }

                // The refresh layout's state tells which gesture started this request; finishing
                // it stops that indicator.
                if(mSrlBillList.getState() == RefreshState.Loading){
                    mSrlBillList.finishLoadMore();//结束刷新或加载
                }

                // A pull-to-refresh also clears, so refreshed results never stack on the old rows.
                if(mSrlBillList.getState() == RefreshState.Refreshing){
                    mBillBeanList.clear();
                    mSrlBillList.finishRefresh();
                }

                List<OpenBillListBean.ListBean> list = openBillListBean.List;
                // A missing or empty page is treated as no more data.
                if(list != null && list.size() > 0){
                    if(noDataView.getVisibility() == View.VISIBLE){
                        noDataView.setVisibility(View.GONE);
                    }
                    mRvBillList.setVisibility(View.VISIBLE);

                    mBillBeanList.addAll(list);
                    mAdapter.setBillListData(mBillBeanList);
                    // Summed over all accumulated rows, not just this page: pages with amounts 100
                    // and 50.5 show the formatted total of 150.5.
                    double sum = 0.0;
                    for (int i = 0; i < mBillBeanList.size(); i++) {
                        sum = sum + mBillBeanList.get(i).InvoiceAmount;
                    }
                    mTvPrice.setText(""+PriceUtil.formatMoneyNumber(sum));
                }else{
                    ToastUtil.showToast(BillListActivity.this,"没有更多数据了");
                    // Only an empty first page hides the list and zeroes the total; an empty later
                    // page leaves earlier rows and their total on screen.
                    if(page == 1){
                        mRvBillList.setVisibility(View.GONE);
                        mTvPrice.setText("0.00");
                    }
                    if(page == 1 && noDataView.getVisibility() == View.GONE){
                        noDataView.setVisibility(View.VISIBLE);
                    }
                }

                // After a search returns, the filter panel closes and the list is shown again.
                if(mLlScreenContainer.isShown()){
                    mLlScreenContainer.setVisibility(View.GONE);
                    mLlNormalContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mSrlBillList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request and not rolled back if that page comes back
                // empty.
                page++;
                String type = mSpType.getText().toString().trim();
                getBillList(mTvStartDate.getText().toString().trim(),
                        mTvEndDate.getText().toString().trim(),
                        mEtMinPrice.getText().toString().trim(),
                        mEtMaxPrice.getText().toString().trim(),
                    type, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getBillList(mTvStartDate.getText().toString().trim(),
                        mTvEndDate.getText().toString().trim(),
                        mEtMinPrice.getText().toString().trim(),
                        mEtMaxPrice.getText().toString().trim(),
                        mSpType.getText().toString().trim(), page);
            }
        });
        // All these views route to onClick below.
        mIvEnd.setOnClickListener(this);
        mCloseView.setOnClickListener(this);
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        mEtMinPrice.setOnClickListener(this);
        mEtMaxPrice.setOnClickListener(this);
        mBtnSelect.setOnClickListener(this);
        mBtnReset.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // isShown checks that the container is actually on screen, so if neither container is
            // shown, nothing changes.
            case R.id.iv_title_end:
                if(mLlNormalContainer.isShown()){
                    mLlNormalContainer.setVisibility(View.GONE);
                    mLlScreenContainer.setVisibility(View.VISIBLE);
                    return;
                }
                if(mLlScreenContainer.isShown()){
                    mLlNormalContainer.setVisibility(View.VISIBLE);
                    mLlScreenContainer.setVisibility(View.GONE);
                    return;
                }
                break;

            case R.id.view_act_bill_list_close:
                mLlNormalContainer.setVisibility(View.VISIBLE);
                mLlScreenContainer.setVisibility(View.GONE);
                break;
            case R.id.tv_act_bill_list_start_date:
                showDayView(mTvStartDate);
                break;

            case R.id.tv_act_bill_list_end_date:
                showDayView(mTvEndDate);
                break;

            // Reset only clears the inputs and selects the first spinner entry; the list is not
            // reloaded until the filter button is pressed.
            case R.id.btn_float_reset:
                mTvStartDate.setText("");
                mTvEndDate.setText("");
                mEtMinPrice.setText("");
                mEtMaxPrice.setText("");
                mSpType.setSelectedIndex(0);
                break;

            case R.id.btn_float_select:
                // Dates are compared only when both are set, and an end date equal to the start
                // passes.
                if (!TextUtils.isEmpty(mTvStartDate.getText().toString().trim())
                        && !TextUtils.isEmpty(mTvEndDate.getText().toString().trim())
                        && DateUtil.FormatToDay(mTvStartDate.getText().toString().trim())
                        > DateUtil.FormatToDay(mTvEndDate.getText().toString().trim())) {
                    ToastUtil.showToast(this, "开票结束日期必须大于开票开始日期");
                    return;
                }

                // Amounts follow the same rule: they are checked only when both are entered, and
                // equal values pass.
                if (!TextUtils.isEmpty(mEtMinPrice.getText().toString().trim())
                        && !TextUtils.isEmpty(mEtMaxPrice.getText().toString().trim())
                        && Double.parseDouble(mEtMinPrice.getText().toString().trim())
                        > Double.parseDouble(mEtMaxPrice.getText().toString().trim())){
                    ToastUtil.showToast(this, "开票金额最大值必须大于开票金额最小值");
                    return;
                }
                String type = mSpType.getText().toString().trim();
                // Resetting the page makes the response replace the old results instead of
                // appending.
                page = 1;
                getBillList(mTvStartDate.getText().toString().trim(),
                        mTvEndDate.getText().toString().trim(),
                        mEtMinPrice.getText().toString().trim(),
                        mEtMaxPrice.getText().toString().trim(),
                        type, page);
                break;
        }
    }

    /**
     * Opens a picker with only year, month and day, preset to today; the chosen date is written
     * into the given view as yyyy-MM-dd, which the date check and the query read back.
     */
    private void showDayView(final TextView textView) {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
                textView.setText(currentTime);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .build();

        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

}
