/*
 * Shows a paged list of purchase listings and lets the user narrow it with three picker screens,
 * for city, deal type and filter conditions. One BuyRequestBodyBean, mBean, gathers every filter
 * and the current page; onActivityResult copies each picker's result into it and sends a new
 * request. getData posts mBean, and showData then either replaces the list on page 1 or appends to
 * it. mBean is created in onCreateView before onActivityCreated sends the first request, and the
 * view fields become null after onDestroyView, which is why the response path checks them.
 */
package com.rallevel.pettybourgeois.bigdeals.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.NewBaseFragment;
import com.rallevel.pettybourgeois.bean.TypeCodeListBean;
import com.rallevel.pettybourgeois.bigdeals.activity.BuyDetailActivity;
import com.rallevel.pettybourgeois.bigdeals.activity.DealsTypeActivity;
import com.rallevel.pettybourgeois.bigdeals.activity.ScreeningBuyNewActivity;
import com.rallevel.pettybourgeois.bigdeals.activity.SelectCityBuyActivity;
import com.rallevel.pettybourgeois.bigdeals.adapter.BuyAdapter;
import com.rallevel.pettybourgeois.bigdeals.bean.AllCityBean;
import com.rallevel.pettybourgeois.bigdeals.bean.BuyBean;
import com.rallevel.pettybourgeois.bigdeals.bean.BuyRequestBodyBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AcquisitionFragment extends NewBaseFragment {
    /*
    * 购买列表
    * */


    private List<BuyBean.DataBean> mList;
    private BuyAdapter mAdapter;
    /**
     * A 1-based page sent with every request: pull-to-refresh and each picker result set it back
     * to 1, and load-more adds 1 before fetching.
     */
    private int page = 1;

    /**
     * Built after initView in onCreateView and kept for the fragment's life, so filters picked
     * earlier stay set when a later picker or a load-more sends a new request.
     */
    private BuyRequestBodyBean mBean;


    @BindView(R.id.tvCityToChoose)
    TextView mTvCityToChoose;
    @BindView(R.id.tvDealsType)
    TextView mTvDealsType;
    @BindView(R.id.tvScreening)
    TextView mTvScreening;
    @BindView(R.id.rlNoDataRemind)
    RelativeLayout mRlNoDataRemind;
    @BindView(R.id.tvNoDataRemind)
    TextView mTvNoDataRemind;
    @BindView(R.id.srlSell)
    SmartRefreshLayout mSrlSell;
    @BindView(R.id.rlSell)
    RecyclerView mRlSell;
    /**
     * Set in onCreateView and used in onDestroyView; unbinding sets the bound view fields to null,
     * which the response path has to allow for.
     */
    Unbinder unbinder;

    /**
     * Intent extra keys under which the city picker and the filter picker return their lists.
     */
    public static final String SELECTED_CITY = "selected_city";
    public static final String SHAIXUAN = "shaixuan";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sell, container, false);
        // Binding must come before initView, because initView uses the bound views straight away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        mBean = new BuyRequestBodyBean();
        return view;
    }

    private void initView() {
        mTvCityToChoose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvDealsType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvScreening.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mList = new ArrayList<>();
        // The adapter gets the same mList instance that showData clears and fills.
        mAdapter = new BuyAdapter(mList, getActivity());
        mRlSell.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRlSell.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRlSell.setAdapter(mAdapter);
        // The position indexes into mList, so this depends on the adapter showing mList in the
        // same order.
        mAdapter.setOnItemClickListener(new BuyAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(View view, int position) {

                /*进入购买详情*/
                BuyDetailActivity.actionStart(getActivity(), mList.get(position).getId());
            }
        });
        // Load-more asks for the next page, which showData appends; refresh goes back to page 1,
        // which showData uses to clear the list first.
        mSrlSell.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
    }

    /**
     * The last deal type picked; getData reads it on each request, so it also applies to load-more
     * and to requests started by the other pickers.
     */
    TypeCodeListBean.DataBean dealType;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker closed without a result intent delivers null data; nothing changes and page
        // keeps its value.
        if (null == data) return;
        // Any picker result starts over at page 1, so showData replaces the list rather than
        // appending to it.
        page = 1;
        switch (requestCode) {
            case 1013://交易类型

                TypeCodeListBean.DataBean bean = data.getParcelableExtra("deal_type");
                Logger.d("选择的交易类型：" + GsonUtil.parseJsonWithBean(bean));
                dealType = bean;
                // A null bean leaves the label as it was, but dealType is still set to null, so
                // the next request sends an empty transaction type.
                if (bean != null) {

                    mTvDealsType.setText(bean.getShowText());
                    mTvDealsType.setTextColor(Color.parseColor("#3c3c3c"));
                }
                getData();
                break;
            case 1014://筛选

                ArrayList<TypeCodeListBean.DataBean> beans = data.getParcelableArrayListExtra(SHAIXUAN);
                Logger.d("筛选出的条件是：" + GsonUtil.parseJsonWithBean(beans));
                Logger.json(GsonUtil.parseJsonWithBean(beans));
                // The label shows how many conditions were chosen, so three beans give 筛选(3); an
                // empty or null list sets it back to 筛选.
                if (beans != null && beans.size() != 0) {

                    mTvScreening.setText(String.format("筛选(%s)", beans.size()));
                    mTvScreening.setTextColor(Color.parseColor("#3c3c3c"));
                } else {

                    mTvScreening.setText("筛选");
                }
                getData(beans);
                break;
            case 1015://城市

                ArrayList<AllCityBean> cityBeans = data.getParcelableArrayListExtra(SELECTED_CITY);

                Logger.json(GsonUtil.parseJsonWithBean(cityBeans));
                getData(cityBeans);
                break;
        }
    }

    /*
    * 获取筛选数据
    * 设置给bodybean
    *
    * */
    private void getData(ArrayList<TypeCodeListBean.DataBean> beans) {

        // All six filter fields are blanked first, so a condition dropped in the picker does not
        // linger from an earlier pick; with no beans the request then goes out with all six empty.
        mBean.setEnterpriseNature("");
        mBean.setUseAge("");
        mBean.setCapitalizationRate("");
        mBean.setHousePurposes("");
        mBean.setPriceRange("");
        mBean.setRealEstateType("");
        if (beans == null || beans.size() == 0) {
            //没有筛选条件
            getData();
            return;
        }

        // Each bean's Type chooses which field gets its Id as text; a Type not listed is ignored,
        // and when two beans share a Type the later one wins. For example, a bean with Type 50008
        // and Id 3 sets PriceRange to "3".
        for (TypeCodeListBean.DataBean bean : beans) {
            switch (bean.Type) {
                case 50002:
                    mBean.setHousePurposes(bean.Id+"");
                    break;
                case 50008:
                    mBean.setPriceRange(bean.Id+"");
                    break;
                case 50007:
                    mBean.setUseAge(bean.Id+"");
                    break;
                case 50005:

                    mBean.setEnterpriseNature(bean.Id+"");
                    break;
                case 50001:

                    mBean.setRealEstateType(bean.Id+"");
                    break;
                case 50009:

                    mBean.setCapitalizationRate(bean.Id+"");
                    break;
            }
        }
        getData();
    }

    /*
    *
    * 城市返回
    * */

    private void getData(List<AllCityBean> infos) {
        // Each city's GBCode goes into the request as an int and its name into the label;
        // Integer.valueOf throws NumberFormatException when a code is not numeric text.
        List<Integer> citys = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        for (AllCityBean info : infos) {
            //拼接选中的城市
            citys.add(Integer.valueOf(info.getGBCode()));
            sb.append(info.getName());
            // The position decides whether a comma follows, so cities named A and B give the label
            // A,B; an empty list leaves the text empty and the label falls back to 城市.
            int index = infos.indexOf(info);
            if (index != infos.size() - 1) {
                sb.append(",");
            }

        }
        mTvCityToChoose.setTextColor(Color.parseColor("#3c3c3c"));
        mTvCityToChoose.setText(TextUtils.isEmpty(sb.toString()) ? "城市" : sb.toString());
        // An empty list is still stored, so the request then sends no cities instead of keeping
        // the earlier choice.
        mBean.setCitys(citys);
        getData();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; a response that arrives later finds the view fields null.
        unbinder.unbind();
    }

    /**
     * Each view opens its picker with its own request code, and onActivityResult switches on the
     * same three codes, so changing one means changing both.
     */
    @OnClick({R.id.tvCityToChoose, R.id.tvDealsType, R.id.tvScreening})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCityToChoose:

                //城市
                startActivityForResult(new Intent(getActivity(), SelectCityBuyActivity.class), 1015);
                break;
            case R.id.tvDealsType:

                //交易类型
                startActivityForResult(new Intent(getActivity(), DealsTypeActivity.class), 1013);
                break;
            case R.id.tvScreening:

                //筛选
                startActivityForResult(new Intent(getActivity(), ScreeningBuyNewActivity.class), 1014);
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load; by this point onCreateView has created mBean and bound the views.
        getData();
    }

    @Override
    public void getData() {
        //联网获取数据
        if (mBean != null) {

            // Only page and transaction type are updated here; the other filters keep whatever the
            // picker handlers last stored.
            mBean.setPage(page);
            // An Id of 0 counts as no deal type chosen and sends an empty string.
            if (dealType != null && dealType.Id != 0) {
                mBean.setTransactionType(dealType.Id+"");
            } else {
                mBean.setTransactionType("");
            }
        }
        // Only onSuccess is overridden here; what happens on failure is left to MyOkGoCallback.
        mOkGoUtils.sendPostRequestWithBeanNoHeader("http://www.deals.example:30006/api/v1/BlockTrading/SearchAcquisitionProject", mBean, new MyOkGoCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                // The layout's state tells which gesture started this request, and the matching
                // indicator is ended before the body is parsed.
                if (mSrlSell != null && mSrlSell.getState() == RefreshState.Loading) {

                    //加载进行中
                    mSrlSell.finishLoadMore();
                }
                // A refresh clears the list before the new data arrives; showData also clears on
                // page 1, which covers requests started by pickers rather than by a pull.
                if (mSrlSell != null && mSrlSell.getState() == RefreshState.Refreshing) {

                    /*正在刷新*/
                    mList.clear();
                    mSrlSell.finishRefresh();
                }
                BuyBean info = GsonUtil.parseBeanWithGson(result, BuyBean.class);
                // A body that does not parse to a BuyBean leaves the list and views as they were.
                if (info != null) {
                    showData(info);
                }
            }
        });
    }

    private void showData(BuyBean info) {

        // Page 1 replaces the list; on page 3, for example, ten new items are added after the
        // twenty already shown.
        if (mBean.getPage() == 1)
            mList.clear();
        // An empty first page shows the no-data view in place of the list; an empty later page
        // only shows a toast and keeps the items already loaded.
        if (info.Data == null || info.Data.List == null || info.Data.List.size() == 0) {

            //数据为空
            if (mBean.getPage() == 1) {

                // A null view field means the view was destroyed before the response arrived, so
                // nothing is touched.
                if (mRlNoDataRemind == null) return;
                mRlNoDataRemind.setVisibility(View.VISIBLE);
                mRlNoDataRemind.setVisibility(View.VISIBLE);
                mSrlSell.setVisibility(View.GONE);
            } else {

                ToastUtil.showToast(getActivity(), "没有更多数据了");
            }
            return;
        }
        // Data that is not empty ends the no-data state, then the new items are appended and the
        // adapter gets the list again.
        if (mRlNoDataRemind == null) return;
        if (mRlNoDataRemind.getVisibility() == View.VISIBLE)
            mRlNoDataRemind.setVisibility(View.GONE);
        if (mSrlSell.getVisibility() == View.GONE)
            mSrlSell.setVisibility(View.VISIBLE);
        mList.addAll(info.Data.List);
        mAdapter.setData(mList);

    }
}
