/*
 * Shows a paged list of projects for sale, filtered by location, deal type and a screening form.
 * One request bean, mBean, carries the page number and every filter. getData copies the current
 * page, location code and deal type into it and posts it, and showData appends the decoded rows to
 * mList, which the adapter renders. Location arrives through a static SelectCitySaleManager
 * listener, while deal type and screening come back as activity results, and every filter change
 * resets the page to 1 and reloads. The first load runs in onActivityCreated, after onCreateView
 * has bound the views and created mBean.
 */
package com.rallevel.pettybourgeois.bigdeals.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.NewBaseFragment;
import com.rallevel.pettybourgeois.bean.ProvinceBean;
import com.rallevel.pettybourgeois.bean.TypeCodeListBean;
import com.rallevel.pettybourgeois.bigdeals.activity.DealsTypeActivity;
import com.rallevel.pettybourgeois.bigdeals.activity.ScreeningSellActivity;
import com.rallevel.pettybourgeois.bigdeals.activity.SelectCityActivity;
import com.rallevel.pettybourgeois.bigdeals.activity.WebPageActivity;
import com.rallevel.pettybourgeois.bigdeals.adapter.SellAdapter;
import com.rallevel.pettybourgeois.bigdeals.bean.SellBean;
import com.rallevel.pettybourgeois.bigdeals.bean.SellRequestBodyBean;
import com.rallevel.pettybourgeois.bigdeals.tools.SelectCitySaleManager;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 在售项目列表Fragment---SellFragment
 */
public class SellFragment extends NewBaseFragment {

    TextView mTvCityToChoose;
    TextView mTvDealsType;
    TextView mTvScreening;
    RecyclerView mRlSell;
    SmartRefreshLayout mSrlSell;
    TextView mTvNoDataRemind;
    RelativeLayout mRlNoDataRemind;
    Unbinder unbinder;
    /**
     * The page sent with the next request. It starts at 1, onLoadMore adds one, and each refresh
     * or filter change sets it back to 1. showData treats page 1 as the start of a fresh list.
     */
    private int page = 1;

    private SellRequestBodyBean mBean;
    /**
     * The adapter is given this same list at construction. showData mutates it and the item click
     * handler indexes into it by adapter position, so the two must stay in step.
     */
    private List<SellBean.DataBean> mList = new ArrayList<>();
    private SellAdapter mAdapter;

    public static final String REQUEST_BODY = "request_body";
    public static final String SHAI_XUAN = "shai_xuan";
    /**
     * The location levels are delivered one at a time by the SelectCitySaleManager listener, and
     * only the third level's code reaches the request.
     */
    private ProvinceBean.DataBean province;
    private ProvinceBean.DataBean city;
    private ProvinceBean.DataBean country;
    private TypeCodeListBean.DataBean dealType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sell, container, false);
        // Binding must happen before initView, which configures the bound views, and mBean must
        // exist before onActivityCreated calls getData.
        unbinder = ButterKnife.bind(this, view);
        mBean = new SellRequestBodyBean();
        initView();
        return view;
    }

    private void initView() {
        mTvCityToChoose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvDealsType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvScreening.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        mAdapter = new SellAdapter(mList, getActivity());
        mRlSell.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRlSell.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRlSell.setAdapter(mAdapter);
        // The clicked position comes from the adapter that renders mList, so it selects the row
        // whose detail URL is opened.
        mAdapter.setOnItemClickListener(new SellAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转到在售项目的详情页
                startActivity(new Intent(getActivity(), WebPageActivity.class).putExtra("sell_project_detail_url",mList.get(position).getDetailUrl()));
            }
        });
        mSrlSell.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        //所在城市的监听
        SelectCitySaleManager.setListener(new SelectCitySaleManager.MyListener() {
            @Override
            public void listener(int type, ProvinceBean.DataBean data) {
                // Levels arrive as types 1, 2 and 3, and only type 3 reloads and updates the
                // label, so province and city must already be set by then. Types 1, 2 and 3 in
                // order give a label that joins the three names with no separator.
                switch (type) {
                    case 1:
                        province = data;
                        break;
                    case 2:
                        city = data;
                        break;
                    case 3:
                        country = data;
                        page = 1;
                        getData();
                        Logger.json(new Gson().toJson(province));
                        Logger.json(new Gson().toJson(city));
                        Logger.json(new Gson().toJson(country));
                        mTvCityToChoose.setText(province.Name + city.Name + country.Name);
                        mTvCityToChoose.setTextColor(Color.parseColor("#3c3c3c"));
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the static listener set in initView, which captures this fragment and its
        // views. It runs before unbind.
        SelectCitySaleManager.resetNull();
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCityToChoose:
                // Started without a request code, because the chosen location comes back through
                // the SelectCitySaleManager listener rather than onActivityResult.
                startActivity(new Intent(getActivity(), SelectCityActivity.class));
                break;
            case R.id.tvDealsType:
                startActivityForResult(new Intent(getActivity(), DealsTypeActivity.class), 1010);
                break;
            case R.id.tvScreening:
                Intent intent = new Intent(getActivity(), ScreeningSellActivity.class);
                // The screening screen receives the current request bean and returns a replacement
                // under SHAI_XUAN, matched here by request code 1011.
                intent.putExtra(REQUEST_BODY, mBean);
                startActivityForResult(intent, 1011);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent means no result came back, and the list is left as it is. Any other result
        // resets paging to page 1 and reloads once, after the switch.
        if (data != null) {
            page = 1;
            TypeCodeListBean.DataBean dataBean = data.getParcelableExtra("deal_type");
            switch (requestCode) {
                case 1010:
                    Logger.json(GsonUtil.parseJsonWithBean(dataBean));
                    dealType = dataBean;
                    mTvDealsType.setText(dataBean.Name);
                    mTvDealsType.setTextColor(Color.parseColor("#3c3c3c"));
                    break;
                case 1011:
                    // The returned bean replaces mBean outright. Its filters become the base that
                    // getData then overwrites with the page, location code and deal type.
                    mBean = (SellRequestBodyBean) data.getSerializableExtra(SHAI_XUAN);
                    int selectedNum = data.getIntExtra("selected_num", 0);
                    // A selected_num of 3, for example, gives the screening label followed by (3).
                    // A count of zero restores the plain label.
                    if (selectedNum != 0) {
                        mTvScreening.setText(String.format("筛选(%s)", selectedNum));
                        mTvScreening.setTextColor(Color.parseColor("#3c3c3c"));
                    } else {
                        mTvScreening.setText("筛选");
                    }
                    Logger.d("筛选出的条件是：" + GsonUtil.parseJsonWithBean(mBean));
                    break;
            }
            getData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getData();
    }

    @Override
    public void getData() {
        mBean.setPage(page);
        // An absent or zero code leaves whatever city id mBean already holds, so a city id from a
        // screening result stays in place until a location is picked.
        if (country != null && country.GBCode != 0) {
            mBean.setCityId(country.GBCode + "");
        }
        // Unlike the city, the deal type is cleared to an empty string when none is chosen. An Id
        // of 7, for example, is sent as "7".
        if (dealType != null && dealType.Id != 0) {
            mBean.setTransactionType(dealType.Id + "");
        } else {
            mBean.setTransactionType("");
        }
        Logger.d("---------------------请求体----------------------");
        Logger.json(GsonUtil.parseJsonWithBean(mBean));
        mOkGoUtils.sendPostRequestWithBeanNoHeader("http://www.shop-api.example:30006/api/v1/BlockTrading/SearchSaleProjectList", mBean, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                // The refresh layout is null if the response arrives after unbind. When it is
                // present, its state shows which gesture started the request, so that gesture can
                // be finished. A refresh also empties mList here, before the new rows are added.
                if (mSrlSell != null && mSrlSell.getState() == RefreshState.Loading) {
                    mSrlSell.finishLoadMore();
                }
                if (mSrlSell != null && mSrlSell.getState() == RefreshState.Refreshing) {
                    mList.clear();
                    mSrlSell.finishRefresh();
                }
                // If the body fails to decode, nothing is shown, even though the loading indicator
                // has already been stopped above.
                SellBean bean = GsonUtil.parseBeanWithGson(json, SellBean.class);
                if (bean != null) {
                    showData(bean);
                }
            }
        });
    }

    //填充数据
    private void showData(SellBean bean) {
        // Page 1 always starts a fresh list. This covers the first load and filter changes as well
        // as pull-to-refresh.
        if (mBean.getPage() == 1) {
            mList.clear();
        }
        // The list is cleared before this check, but no view work is done once the views are
        // unbound after onDestroyView.
        if (mRlNoDataRemind == null) {
            return;
        }
        // An empty first page replaces the list with the no-data panel. An empty later page only
        // shows a toast and keeps the rows already loaded.
        if (bean.Data == null || bean.Data.List == null || bean.Data.List.size() == 0) {
            if (mBean.getPage() == 1) {
                mRlNoDataRemind.setVisibility(View.VISIBLE);
                mSrlSell.setVisibility(View.GONE);
            } else {
                ToastUtil.showToast(getActivity(), "没有更多数据了");
            }
            return;
        } else {
            // A non-empty page undoes an earlier empty state by showing the list again and hiding
            // the no-data panel.
            if (mRlNoDataRemind.getVisibility() == View.VISIBLE) {
                mRlNoDataRemind.setVisibility(View.GONE);
            }
            if (mSrlSell.getVisibility() == View.GONE) {
                mSrlSell.setVisibility(View.VISIBLE);
            }
        }
        // The new rows are appended to the shared list, which is then passed to the adapter again
        // so it redraws.
        mList.addAll(bean.Data.List);
        mAdapter.setData(mList);
    }
}
