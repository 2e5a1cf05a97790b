/*
 * Lists the user's type-2 coupons, fetched page by page from the GetDiscountListNew endpoint, in a
 * RecyclerView inside a SmartRefreshLayout, and reports the coupon the user taps back to the
 * hosting DiscountCouponActivity. initData builds the request from this fragment's fields plus the
 * activity's Eid and OrderType. Its callback either replaces eva_list or appends a further page to
 * it, then calls notifyDataSetChanged. A tap toggles chooseItem and calls getDataAndBack, while
 * convert reads chooseItem and couponCode to draw each checkbox and can itself move chooseItem.
 * onAttach must run before onViewCreated and initData, since both rely on mContext and mActivity.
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

public class DeductionFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Code of the coupon to show as already checked, read from the first argument; when it is
     * non-empty, convert checks the row with the same code and unchecks the others.
     */
    private String couponCode;
    private Context mContext;
    private List<EvaBean.ListBean> eva_list = new ArrayList<>();
    private MyEvaAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Page number sent as Page. Refresh and getData reset it to 1, and load-more increments it
     * before requesting.
     */
    private int page = 1;
    private DiscountCouponActivity mActivity;
    private SmartRefreshLayout refreshLayout;
    /**
     * Adapter position of the selected row, or -1 for none; getDataAndBack uses it directly as an
     * index into eva_list.
     */
    private int chooseItem = -1;
    /**
     * When true, pull-to-refresh and load-more are switched off and rows show a selection
     * checkbox; when false the checkbox is hidden.
     */
    private boolean IsPay;

    public static DeductionFragment newInstance(String eid, boolean IsPay) {
        DeductionFragment fragment = new DeductionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, eid);
        args.putBoolean(ARG_PARAM2, IsPay);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast throws ClassCastException under any other activity type, and getEid,
        // getOrderType and getDatAndBack are all needed from it.
        mActivity = (DiscountCouponActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            couponCode = getArguments().getString(ARG_PARAM1);
            // A missing flag defaults to true, so the picker mode is used unless false is passed.
            // With no arguments at all, IsPay keeps its field default of false.
            IsPay = getArguments().getBoolean(ARG_PARAM2, true);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new MyEvaAdapter(R.layout.item_coupon_pldge, eva_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter's own load-more and up-fetch are off, so paging is driven only by the
        // SmartRefreshLayout listeners.
        adapter.setEnableLoadMore(false);
        adapter.setUpFetchEnable(false);
        adapter.bindToRecyclerView(recyclerView);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_more_canuse_coupon, null);
        adapter.setEmptyView(emptyView);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Listeners are attached before the IsPay check, so in pay mode they stay registered while
        // the refresh and load-more gestures are switched off.
        initListener();
        if (IsPay) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    public void initListener() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                initData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected row again clears the selection, and any other row replaces
                // it. For example, tapping row 2 gives 2, and tapping it again gives -1.
                if (chooseItem != position) {
                    chooseItem = position;
                } else {
                    chooseItem = -1;
                }
                getDataAndBack();
            }
        });
    }

    /**
     * Public reload: empties the list and redraws at once, so old rows vanish before page 1
     * arrives. adapter is checked because it stays null until onViewCreated.
     */
    public void getData() {
        page = 1;
        if (eva_list != null) {
            eva_list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        initData();
    }

    public void getDataAndBack() {
        // A selected coupon is reported only if it is enabled, not expired and not used; otherwise
        // the activity is not called.
        if (chooseItem != -1) {
            EvaBean.ListBean listBean = eva_list.get(chooseItem);
            if (listBean.isIsEnable() && !listBean.isIsExpired() && !listBean.isIsUse()) {
                // The label is ¥, then the maximum discount cast to int, then the remark. For
                // example, 20.9 with remark X gives ¥20X.
                mActivity.getDatAndBack(listBean.getCouponCode(), listBean.getDiscountType(), "¥" + (int) listBean.getMaximumDiscountAmount() + listBean.getRemark());
            }
        } else {
            // With no selection the activity receives a null code, type 5 and a single-space
            // label.
            mActivity.getDatAndBack(null, 5, " ");
        }
    }

    @Override
    public void initData() {
        // The body goes into the inherited mBodyMap: coupon type 2, unused, not expired, the
        // current page and IsPay.
        mBodyMap.put("DiscountType", 2);
        mBodyMap.put("IsUse", false);
        mBodyMap.put("Page", page);
        mBodyMap.put("isExpired", false);
        mBodyMap.put("IsPay", IsPay);
        String eid = mActivity.getEid();
        int OrderType = mActivity.getOrderType();
        // Eid is added only when the activity has a non-empty one, and OrderType only when it is
        // not -1.
        if (!TextUtils.isEmpty(eid)) {
            mBodyMap.put("Eid", eid);
        }
        if (OrderType != -1) {
            mBodyMap.put("OrderType", OrderType);
        }
        mOkGoUtils.sendPostRequest("http://www.shop.example:30006/api/v1/User/GetDiscountListNew", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                EvaBean evaBean = GsonUtil.parseBeanWithGson(response.body(), EvaBean.class);
                // Rows are appended only when page is above 1 and load-more is running. Page 1 or
                // a running refresh takes the replace branch. When page is above 1 but the layout
                // is neither refreshing nor loading, nothing is added and the list is only
                // redrawn.
                if (refreshLayout.getState() != RefreshState.Refreshing && page != 1) {
                    if (refreshLayout.getState() == RefreshState.Loading) {
                        refreshLayout.finishLoadMore();
                        if (evaBean.getList().size() != 0) {
                            eva_list.addAll(evaBean.getList());
                        } else {
                            // An empty later page means the end of the list: a toast says
                            // everything is loaded, and the return skips the redraw.
                            ToastUtil.showToast(mContext, "已加载完所有数据");
                            return;
                        }
                    }
                } else {
                    // Replace branch: old rows are dropped and the response list becomes the whole
                    // content.
                    refreshLayout.finishRefresh();
                    if (eva_list.size() != 0) {
                        eva_list.clear();
                    }
                    eva_list.addAll(evaBean.getList());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Binds one coupon per row and sets the row's checkbox from IsPay, chooseItem and couponCode.
     */
    private class MyEvaAdapter extends BaseQuickAdapter<EvaBean.ListBean, BaseViewHolder> {

        public MyEvaAdapter(int layoutResId, List<EvaBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EvaBean.ListBean item) {
            // Only non-expired coupons get their texts and checkbox set.
            if (item.isIsExpired()) {
            } else {
                String startTime = item.getStartTime();
                String endTime = item.getEndTime();
                // A timestamp containing T is cut to the part before it, with hyphens turned into
                // dots, so yyyy-MM-ddTHH:mm:ss shows as yyyy.MM.dd. Values without T are shown
                // unchanged.
                if (startTime.contains("T")) {
                    startTime = startTime.split("T")[0].replace("-", ".");
                }
                if (endTime.contains("T")) {
                    endTime = endTime.split("T")[0].replace("-", ".");
                }
                // The amount is cast to int, which drops any fraction.
                helper.setText(R.id.tv_type_name, item.getName())
                        .setText(R.id.tv_date, "有效日期 :" + startTime + "-" + endTime)
                        .setText(R.id.tv_condition, "使用条件 : " + item.getDiscountRequirement())
                        .setText(R.id.tv_number, "券编号: " + item.getCouponCode())
                        .setText(R.id.tv_user, item.getRemark())
                        .setText(R.id.tv_money, String.valueOf((int) item.getMaximumDiscountAmount()));
                CheckBox rb_coupon = helper.getView(R.id.rb_coupon);
                if (IsPay) {
                    // The row at chooseItem flips whatever checked state its reused view already
                    // had, and every other row is unchecked.
                    if (helper.getLayoutPosition() == chooseItem) {
                        if (rb_coupon.isChecked()) {
                            rb_coupon.setChecked(false);
                        } else {
                            rb_coupon.setChecked(true);
                        }
                    } else {
                        rb_coupon.setChecked(false);
                    }
                } else {
                    rb_coupon.setVisibility(View.GONE);
                }
                // A non-empty couponCode overrides the state set above. The matching row becomes
                // chooseItem and is checked, and every other row is unchecked, even when the box
                // is hidden.
                if (!TextUtils.isEmpty(couponCode)) {
                    if (TextUtils.equals(couponCode, item.getCouponCode())) {
                        chooseItem = helper.getLayoutPosition();
                        rb_coupon.setChecked(true);
                    } else {
                        rb_coupon.setChecked(false);
                    }
                }
            }
        }
    }
}
