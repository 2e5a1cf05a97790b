/*
 * Lists the user's expired and used coupons in a paged, pull-to-refresh list. initView sets up the
 * list and its adapter over the shared eva_list and sends the first request. getData posts the
 * current page, and its callback either replaces or extends eva_list, depending on the refresh
 * layout's state and the page number. The refresh and load-more listeners in initListener set page
 * before calling getData. The adapter picks a row layout from each coupon's item type and fills in
 * rows only for coupons that are expired or used.
 */
package com.rallevel.pettybourgeois.activity.my.coupon;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.EvaBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OutDataDiscountActivity extends BaseActivity implements View.OnClickListener{


    private SlidingTabLayout tabLayout;
    private ViewPager vp;
    private List<Fragment> fg_List = new ArrayList<>();
    private TextView tv_title,tv_title_end;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private ImageView iv_back;
    private Context mContext = this;
    private boolean isfromPay = true;
    private static final String isNeedPay ="isPay";
    /**
     * The 1-based page number sent with each request. Load-more raises it and pull-to-refresh
     * resets it to 1.
     */
    private int page =1;
    private OutDataAdapter adapter;
    /**
     * The adapter is built over this same list, so the callback changes it in place rather than
     * replacing it, and then notifies the adapter.
     */
    private List<EvaBean.ListBean> eva_list = new ArrayList<>();


    public static void actionActivity(Context context,Boolean isPay){
        Intent intent = new Intent(context,OutDataDiscountActivity.class);
        // This key must match the one getData reads, since the caller passes the flag that
        // DiscountCouponActivity was opened with.
        intent.putExtra(isNeedPay,isPay);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        setWhiteStatusBarDarkFontTrue();
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.outData_rc);
        LinearLayoutManager manager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        adapter = new OutDataAdapter(eva_list);
        // Paging comes from SmartRefreshLayout's load-more, not from the adapter, so the adapter's
        // own load-more and up-fetch are turned off.
        adapter.setEnableLoadMore(false);
        adapter.setUpFetchEnable(false);
        adapter.bindToRecyclerView(recyclerView);
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_nomore_outdata_coupon, null);
        // This view appears whenever eva_list is empty, for example before the first response or
        // when the server returns no expired coupons.
        adapter.setEmptyView(v);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_end = (TextView) findViewById(R.id.tv_title_end);
        iv_back = (ImageView) findViewById(R.id.iv_title_back);
        tv_title.setText("失效券");
        iv_back.setOnClickListener(this);
        // The first request goes out with page still 1, so its response takes the replace branch
        // in the callback.
        getData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_out_data_discount;
    }

    @Override
    public void initData() {
        super.initData();

    }

    private void getData() {
        // Each request carries DiscountType 4, the current page and the pay flag.
        mBodyMap.put("DiscountType",4);
        mBodyMap.put("Page",page);
        // When the intent has no pay extra, this falls back to the field's initial value, true.
        mBodyMap.put("IsPay",getIntent().getBooleanExtra(isNeedPay,isfromPay));
        mOkGoUtils.sendPostRequest("http://coupon-service.example:30006/api/v1/User/GetDiscountListNew", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                EvaBean bean = GsonUtil.parseBeanWithGson(response.body(),
                        EvaBean.class);
                // A pull-to-refresh, or any response for page 1, replaces the list. For example,
                // refreshing after three pages resets page to 1, clears every loaded row and shows
                // only the new first page.
                if (smartRefreshLayout.getState() == RefreshState.Refreshing || page ==1){
                    smartRefreshLayout.finishRefresh();
                    if (eva_list.size()!=0){
                        eva_list.clear();
                    }
                    eva_list.addAll(bean.getList());
                }else if (smartRefreshLayout.getState() == RefreshState.Loading){
                    smartRefreshLayout.finishLoadMore();
                    if (bean.getList().size()==0){
                        ToastUtil.showToast(mContext,"已加载完所有数据");
                    }
                    eva_list.addAll(bean.getList());
                }
                // Called after both branches so the rows match eva_list, and so the empty view
                // shows when the list ends up empty.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so loading more after page 1 asks for
                // page 2, and the response is appended because the layout is in the loading state.
                page = page +1;
                getData();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response take the replace branch even if the refresh
                // state has already changed.
                page = 1;
                getData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_title_back:
                finish();
                break;
        }

    }

    /**
     * A multi-type adapter: each coupon's item type selects one of three row layouts, and convert
     * fills only the views of that layout.
     */
    private class OutDataAdapter extends BaseMultiItemQuickAdapter<EvaBean.ListBean,BaseViewHolder>{

        public OutDataAdapter(List<EvaBean.ListBean> data) {
            super(data);
            // The type values 1, 5 and 10 must match the values the coupon bean reports as its
            // item type. The switch in convert uses the same three values.
            addItemType(1,R.layout.item_coupon_outdate_evaluate);
            addItemType(5,R.layout.item_coupon_outdata_pldge);
            addItemType(10,R.layout.item_coupon_outdata);
        }

        @Override
        protected void convert(BaseViewHolder helper, EvaBean.ListBean item) {
            //只显示已过期或已使用的优惠券
            if (item.isIsExpired() || item.isIsUse()){
                // Times containing "T" are cut to the date before it, with hyphens turned into
                // dots, so "yyyy-MM-dd'T'HH:mm:ss" shows as "yyyy.MM.dd". Values without "T" are
                // shown unchanged.
                String startTime = item.getStartTime();
                String endTime = item.getEndTime();
                if (startTime.contains("T")){
                    startTime = startTime.split("T")[0].replace("-",".");
                }
                if (endTime.contains("T")){
                    endTime = endTime.split("T")[0].replace("-",".");
                }
                // When a coupon is both expired and used, the expired icon wins because it is
                // checked first.
                if (item.isIsExpired()){//已过期
                    helper.setImageResource(R.id.iv_icon_outdata,R.mipmap.icon_coupon_outdata_icon);
                }else if (item.isIsUse()){//已使用
                    helper.setImageResource(R.id.iv_icon_outdata,R.mipmap.icon_coupon_cannot_use_icon);
                }
                switch (item.getItemType()){
                    // Type 10 shows the use-discount value without an int cast, unlike type 1.
                    case 10:
                        helper.setText(R.id.tv_type_name,item.getName())
                                .setText(R.id.tv_date,"有效日期 :"+startTime+"-"+endTime)
                                .setText(R.id.tv_condition,"使用条件 : "+item.getDiscountRequirement())
                                .setText(R.id.tv_number,"券编号 : "+item.getCouponCode())
                                .setText(R.id.tv_num_coupon,String.valueOf(item.getUseDiscount()));
                        break;
                    case 5:
                        // Type 5 also shows the remark, and the maximum discount amount cast to
                        // int, which drops any fraction.
                        helper.setText(R.id.tv_type_name,item.getName())
                                .setText(R.id.tv_date,"有效日期 :"+startTime+"-"+endTime)
                                .setText(R.id.tv_condition,"使用条件 : "+item.getDiscountRequirement())
                                .setText(R.id.tv_number,"券编号: "+item.getCouponCode())
                                .setText(R.id.tv_user,item.getRemark())
                                .setText(R.id.tv_money,String.valueOf((int) item.getMaximumDiscountAmount()));

                        break;
                    case 1://自动估价券
                        // Type 1 casts the use-discount value to int before showing it, dropping
                        // any fractional part.
                        helper.setText(R.id.tv_type_name,item.getName())
                                .setText(R.id.tv_date,"有效日期 :"+startTime+"-"+endTime)
                                .setText(R.id.tv_condition,"使用条件 : "+item.getDiscountRequirement())
                                .setText(R.id.tv_number,"券编号: "+item.getCouponCode())
                                .setText(R.id.tv_num_coupon,String.valueOf((int)item.getUseDiscount()));
                        break;
                }
            }
        }


    }
}
