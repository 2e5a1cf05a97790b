/*
 * Shows the user's usable discount coupons, fetched page by page from the server, and reports the
 * coupon the user picks to the hosting DiscountCouponActivity. newInstance stores a preselected
 * coupon code and a pay flag, which onCreate reads back. onViewCreated binds the adapter to
 * eva_list, sets the listeners and starts the first load. initData builds the filtered request,
 * adding the eid and order type from the activity. Its callback either replaces or extends
 * eva_list. Taps change chooseItem, and getDataAndBack forwards the choice, while the adapter
 * draws each checkbox from chooseItem and couponCode.
 */
package com.rallevel.pettybourgeois.fragment.coupon;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.coupon.DiscountCouponActivity;
import com.rallevel.pettybourgeois.base.BaseFragment;
import com.rallevel.pettybourgeois.bean.EvaBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EvaluateCouponFragment extends BaseFragment {
    /**
     * Bundle keys shared by newInstance (writer) and onCreate (reader); changing one side alone
     * loses the argument.
     */
    private static final String ARG_COUPON_CODE = "param1";
    private static final String ARG_IS_PAY = "param2";
    private String couponCode;
    /**
     * When true, the checkboxes are shown and pull-to-refresh and load-more are switched off. It
     * defaults to true if arguments exist without this key, and stays false if there are no
     * arguments at all.
     */
    private boolean IsPay;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter, so every update clears or appends in place
     * and then calls notifyDataSetChanged instead of replacing the reference.
     */
    private List<EvaBean.ListBean> eva_list = new ArrayList<>();
    /**
     * Adapter position of the selected row; -1 means nothing is selected.
     */
    private int chooseItem = -1;
    private int page = 1;
    private DiscountCouponActivity mActivity;
    private MyEvaAdapter adapter;
    /**
     * Makes only the first onViewCreated trigger a network load; a recreated view reuses whatever
     * eva_list already holds.
     */
    private boolean isFirstShow=true;

    public EvaluateCouponFragment() {
        // Required empty public constructor
    }
    public static EvaluateCouponFragment newInstance(String couponCode, boolean isPay) {
        EvaluateCouponFragment fragment = new EvaluateCouponFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COUPON_CODE, couponCode);
        args.putBoolean(ARG_IS_PAY, isPay);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            couponCode = getArguments().getString(ARG_COUPON_CODE);
            IsPay = getArguments().getBoolean(ARG_IS_PAY,true);
        }
    }
    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_evaluate_coupon, null);
        refreshLayout = view.findViewById(R.id.fg_df_smartRefresh);
        recyclerView = view.findViewById(R.id.fg_df_rc);
        return view;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must be a DiscountCouponActivity or this cast throws; initData and
        // getDataAndBack depend on it for getEid, getOrderType and getDatAndBack.
        mActivity = (DiscountCouponActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new MyEvaAdapter(R.layout.item_coupon_evaluate, eva_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter's own paging is turned off because paging is driven by the
        // SmartRefreshLayout listeners.
        adapter.setEnableLoadMore(false);
        adapter.setUpFetchEnable(false);
        adapter.bindToRecyclerView(recyclerView);
        View empty = LayoutInflater.from(mContext).inflate(R.layout.view_more_canuse_coupon, null);
        adapter.setEmptyView(empty);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Must follow adapter creation, because initListener attaches the item click listener to
        // the adapter.
        initListener();
        if (isFirstShow){
            initData();
            isFirstShow=false;
        }
        // Runs after refresh and load-more were enabled above, so in pay mode the list only ever
        // shows the first page.
        if (IsPay) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    public void initListener() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onSuccess then sees the Loading state
                // and appends.
                page++;
                initData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a new row selects it, and tapping the selected row again clears it. For
                // example, with chooseItem 2, tapping row 2 sets -1 and getDataAndBack sends a
                // null coupon.
                if (chooseItem != position) {
                    chooseItem = position;
                } else {
                    chooseItem = -1;
                }
                getDataAndBack();
            }
        });
    }
    public void getDataAndBack() {
        // A selected coupon is forwarded only if it is enabled, not expired and unused; otherwise
        // nothing is sent. With no selection the activity receives a null code, type 1 and an
        // empty remark.
        if (chooseItem != -1) {
            EvaBean.ListBean bean = eva_list.get(chooseItem);
            if (bean.isIsEnable() && !bean.isIsExpired() && bean.isIsUse() == false) {
                mActivity.getDatAndBack(bean.getCouponCode(), bean.getDiscountType(), bean.getRemark());
            }
        } else {
            mActivity.getDatAndBack(null, 1, "");
        }
    }
    public void getData() {
        // Public reset: empties the list and the view at once, then reloads from page 1.
        if (eva_list != null) {
            eva_list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        page=1;
        initData();
    }
    @Override
    public void initData() {
        // mBodyMap comes from BaseFragment and is rewritten on every call, so each request carries
        // the current page and IsPay.
        mBodyMap.put("DiscountType", 1);
        mBodyMap.put("IsUse", false);
        mBodyMap.put("Page", page);
        mBodyMap.put("isExpired", false);
        mBodyMap.put("IsPay", IsPay);
        String eid = mActivity.getEid();
        int orderType = mActivity.getOrderType();
        // Eid and OrderType are added only when the activity supplies a non-empty eid or an order
        // type other than -1.
        if (!TextUtils.isEmpty(eid))
            mBodyMap.put("Eid", eid);
        if (orderType != -1)
            mBodyMap.put("OrderType", orderType);
        mOkGoUtils.sendPostRequest("http://www.app-host.example:30006/api/v1/User/GetDiscountListNew", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                EvaBean evaBean = GsonUtil.parseBeanWithGson(response.body(), EvaBean.class);
                // A refresh or any page-1 response replaces the whole list. For example, after
                // pull-to-refresh, page is 1 and the old items are dropped before the new ones are
                // added.
                if (refreshLayout.getState() == RefreshState.Refreshing || page == 1) {
                    refreshLayout.finishRefresh();
                    if (eva_list.size() != 0) {
                        eva_list.clear();
                    }
                    eva_list.addAll(evaBean.getList());
                } else if (refreshLayout.getState() == RefreshState.Loading) {
                    refreshLayout.finishLoadMore();
                    if (evaBean.getList().size() == 0) {
                        ToastUtil.showToast(mContext, "已加载完所有数据");
                        return;
                    } else {
                        eva_list.addAll(evaBean.getList());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
    private class MyEvaAdapter extends BaseQuickAdapter<EvaBean.ListBean, BaseViewHolder> {
        public MyEvaAdapter(int layoutResId, List<EvaBean.ListBean> data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, EvaBean.ListBean item) {
            // Rows for expired coupons get no text or checkbox state set at all.
            if (!item.isIsExpired()) {
                String startTime = item.getStartTime();
                String endTime = item.getEndTime();
                // A timestamp shaped like yyyy-MM-ddTHH:mm:ss is cut at "T" and its dashes become
                // dots, giving yyyy.MM.dd; values without "T" are shown unchanged.
                if (startTime.contains("T")) {
                    startTime = startTime.split("T")[0];
                    startTime = startTime.replace("-", ".");
                }
                if (endTime.contains("T")) {
                    endTime = endTime.split("T")[0];
                    endTime = endTime.replace("-", ".");
                }
                // The discount amount is cast to int, dropping any fraction: 9.9 shows as 9.
                helper.setText(R.id.tv_type_name, item.getName())
                        .setText(R.id.tv_date, "有效日期 :" + startTime + "-" + endTime)
                        .setText(R.id.tv_condition, "使用条件 : " + item.getDiscountRequirement())
                        .setText(R.id.tv_number, "券编号: " + item.getCouponCode())
                        .setText(R.id.tv_num_coupon, String.valueOf((int)item.getUseDiscount()));
                CheckBox viewById = helper.getView(R.id.rb_coupon);
                //设置选项框的具体逻辑
                if (IsPay){
                    if (helper.getLayoutPosition() == chooseItem) {
                        if (viewById.isChecked()){
                            viewById.setChecked(false);
                        }else {
                            viewById.setChecked(true);
                        }
                    } else {
                        viewById.setChecked(false);
                    }
                }else {
                    viewById.setVisibility(View.GONE);
                }
                // A preselected couponCode overrides the state above on every bind: the matching
                // row is checked and becomes chooseItem, and all other rows are unchecked.
                if (!TextUtils.isEmpty(couponCode)){
                    if (TextUtils.equals(couponCode,item.getCouponCode())){
                        chooseItem=helper.getLayoutPosition();
                        viewById.setChecked(true);
                    }else {
                        viewById.setChecked(false);
                    }
                }
            }
        }
    }
}
