/*
 * Builds an alphabetic city picker as one flat list. Position 0 is a header holding the current
 * city and a three-column grid of hot cities; after it, each first letter gets a letter row
 * followed by the cities under it. setEvsCityData derives the sorted letters, the per-letter
 * groups and the hot list from the raw cities. getItemCount, getItemViewType and onBindViewHolder
 * all walk those groups in the same order to map a position to a row. Choosing a city saves it as
 * JSON in preferences, empties the cached query keys, and finishes the host EvsCityActivity with
 * RESULT_OK.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.assess.prop.EvsCityActivity;
import com.rallevel.pettybourgeois.bean.EvsCustomCityBean;
import com.rallevel.pettybourgeois.bean.EvsCustomCityBean.EvsCityDataBean;
import com.rallevel.pettybourgeois.util.GridSpacingItemDecoration;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EvsCityAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Adapter of the hot-city grid in the header; it is fed mHotCitys once, on the first header
     * bind.
     */
    private EvsHotCityAdapter mMHotAdapter;
    private GridLayoutManager mManager;
    private final GridSpacingItemDecoration mGridSpacingItemDecoration; // 网格布局间距
    private List<EvsCityDataBean> mDatas;

    /**
     * Distinct first characters of each city's CityPY, sorted ascending after setEvsCityData fills
     * it.
     */
    private List<String> mFirstLetterList = new ArrayList<>(); // 首字母集合
    /**
     * One group per letter, in mFirstLetterList order, each holding the cities whose CityPY starts
     * with that letter in their original order.
     */
    private List<EvsCustomCityBean> mCustomBeen = new ArrayList<>();
    private List<EvsCityDataBean> mHotCitys = new ArrayList<>();
    /**
     * Stays true until the header's grid is set up, so the layout manager, spacing decoration and
     * adapter are attached only once. Adding the decoration again would stack spacing, and one
     * GridLayoutManager cannot serve two RecyclerViews.
     */
    private boolean isFirst = true;
    private EvsCityDataBean mEvsCurBean;

    /**
     * Row view types: header, letter row and city row.
     */
    private final int HEAD = 0;
    private final int WORD = 1;
    private final int CITY = 2;
    private EvsCityActivity mActivity;

    public EvsCityAdapter(Context context) {
        this.mContext = context;
        mMHotAdapter = new EvsHotCityAdapter(mContext);
        mGridSpacingItemDecoration = new GridSpacingItemDecoration(3, 50, true);
        mManager = new GridLayoutManager(mContext, 3);
        // The context must be an EvsCityActivity, because a selection sets its result and finishes
        // it.
        mActivity = (EvsCityActivity) mContext;
    }

    /**
     * evsCity may be null, in which case the header shows no current city. Every city needs a
     * non-empty CityPY, since its first character picks its group.
     */
    public void setEvsCityData(List<EvsCityDataBean> evsCityList, EvsCityDataBean evsCity) {
        this.mDatas = evsCityList;
        this.mEvsCurBean = evsCity;

        for (int i = 0; i < mDatas.size(); i++) {
            if (!mFirstLetterList.contains(mDatas.get(i).CityPY.substring(0,1))) {
                mFirstLetterList.add(mDatas.get(i).CityPY.substring(0,1));
            }
        }

        // 首字母排序
        Collections.sort(mFirstLetterList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        // With the lists starting empty, each city matches only the group of its own first
        // character, which keeps the group sizes summing to the city count used by getItemCount.
        for (int i = 0; i < mFirstLetterList.size(); i++) {
            EvsCustomCityBean evsCustomCityBean = new EvsCustomCityBean();
            evsCustomCityBean.alifName = mFirstLetterList.get(i);
            evsCustomCityBean.addressList = new ArrayList<>();

            for (int j = 0; j < mDatas.size(); j++) {
                if (mDatas.get(j).CityPY.startsWith(evsCustomCityBean.alifName)) {
                    evsCustomCityBean.addressList.add(mDatas.get(j));
                }
            }
            mCustomBeen.add(evsCustomCityBean);
        }

        for (int i = 0; i < mDatas.size(); i++) {
            // Hot values 1 and 3 both put a city in the hot grid.
            if (mDatas.get(i).Hot == 1 || mDatas.get(i).Hot == 3) {
                mHotCitys.add(mDatas.get(i));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the grouped list itself, so callers see the adapter's live data.
     */
    public List<EvsCustomCityBean> getEvsCityData() {
        return mCustomBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evs_city_head, parent, false);
            HeadEvsCityViewHolder headEvsCityViewHolder = new HeadEvsCityViewHolder(view);
            return headEvsCityViewHolder;
        } else if (viewType == WORD) {
           View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evs_city_word, parent, false);
           WordEvsCityViewHolder wordEvsCityViewHolder = new WordEvsCityViewHolder(view);
           return wordEvsCityViewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evs_city_city, parent, false);
            CityEvsCityViewHolder cityEvsCityViewHolder = new CityEvsCityViewHolder(view);
            return cityEvsCityViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // countCity counts rows after the header: each group adds one for its letter, then one per
        // city. E.g. cities beijing, baoding and shanghai give letters b and s, with rows 1 "b", 2
        // beijing, 3 baoding, 4 "s", 5 shanghai.
        int countCity = 0;
        if (position == 0) {
            HeadEvsCityViewHolder headEvsCityViewHolder = (HeadEvsCityViewHolder) holder;
            if (isFirst) {
                headEvsCityViewHolder.mRvHot.setLayoutManager(mManager);
                headEvsCityViewHolder.mRvHot.addItemDecoration(mGridSpacingItemDecoration);
                headEvsCityViewHolder.mRvHot.setAdapter(mMHotAdapter);
                mMHotAdapter.setHotCitys(mHotCitys);// 设置热门城市的数据
                isFirst = false;
            }
            // Tapping the current city saves it exactly as a city from the list would be saved.
            if (mEvsCurBean != null) {
                // 当前城市显示
                final EvsCityDataBean bean = mEvsCurBean;
                headEvsCityViewHolder.mTvCurCity.setText(bean.CityName);
                headEvsCityViewHolder.mTvCurCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String parseJsonWithBean = GsonUtil.parseJsonWithBean(mEvsCurBean);
                        // If serialization yields an empty string, the tap does nothing and the
                        // picker stays open.
                        if (!TextUtils.isEmpty(parseJsonWithBean)) {
                            SPUtil.setParam(mContext, "evs_cur_choose_city", parseJsonWithBean);
                            // 清空查询信息
                            SPUtil.setParam(mContext, "quick_prop_data", "");
                            SPUtil.setParam(mContext, "quick_ban_data", "");
                            SPUtil.setParam(mContext, "quick_room_data", "");
                            SPUtil.setParam(mContext, "quick_area", "");
                            SPUtil.setParam(mContext, "default_prop_data", "");
                            SPUtil.setParam(mContext, "default_ban_data", "");
                            SPUtil.setParam(mContext, "default_room_data", "");
                            SPUtil.setParam(mContext, "default_area", "");
                            // RESULT_OK tells the caller that a new city was saved under
                            // "evs_cur_choose_city"; the emptied quick_ and default_ keys make it
                            // start a fresh query.
                            mActivity.setResult(Activity.RESULT_OK);
                            mActivity.finish();
                        }
                    }
                });
            }

        } else {
            for (int i = 0; i < mCustomBeen.size(); i++) {
                // The pre-increment checks the letter row first; if the position is a letter the
                // loop stops, otherwise it moves on to this group's cities.
                if (position == ++countCity) {
                    ((WordEvsCityViewHolder)holder).mTvWord.setText(mCustomBeen.get(i).alifName);
                    break;
                }

                final List<EvsCityDataBean> addressList = mCustomBeen.get(i).addressList;
                for (int j = 0; j < addressList.size(); j++) {
                    if (position == ++countCity) {
                        final EvsCityDataBean bean = addressList.get(j);
                        CityEvsCityViewHolder cityEvsCityViewHolder = (CityEvsCityViewHolder) holder;
                        cityEvsCityViewHolder.mTvCity.setText(bean.CityName);
                        final int finalJ = j;
                        cityEvsCityViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener reads the city through the captured group and index
                                // rather than the local bean; both refer to the same entry.
                                String parseJsonWithBean = GsonUtil.parseJsonWithBean(addressList.get(finalJ));
                                if (!TextUtils.isEmpty(parseJsonWithBean)) {
                                    SPUtil.setParam(mContext, "evs_cur_choose_city", parseJsonWithBean);
                                    // 清空查询信息
                                    SPUtil.setParam(mContext, "quick_prop_data", "");
                                    SPUtil.setParam(mContext, "quick_ban_data", "");
                                    SPUtil.setParam(mContext, "quick_room_data", "");
                                    SPUtil.setParam(mContext, "quick_area", "");
                                    SPUtil.setParam(mContext, "default_prop_data", "");
                                    SPUtil.setParam(mContext, "default_ban_data", "");
                                    SPUtil.setParam(mContext, "default_room_data", "");
                                    SPUtil.setParam(mContext, "default_area", "");
                                    mActivity.setResult(Activity.RESULT_OK);
                                    mActivity.finish();
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One header, plus one row per letter, plus one per city; e.g. 3 cities under 2 letters
        // give 6 rows. With no data only the header is shown.
        return mDatas == null ? 1 : mDatas.size() + mFirstLetterList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int countCity = 0;
        if (position == 0) return HEAD;

        // Walks the groups in the same order as onBindViewHolder, so a position resolves to the
        // same kind of row in both.
        for (int i = 0; i < mDatas.size(); i++) {
            if (position == ++countCity) return WORD;
            final List<EvsCityDataBean> addressList = mCustomBeen.get(i).addressList;
            for (int j = 0; j < addressList.size(); j++) {
                countCity ++;
                if (position == countCity) {
                    return CITY;
                }
            }
        }
        // Fallback for a position beyond every group; RecyclerView's default view type is 0, the
        // same value as HEAD.
        return super.getItemViewType(position);
    }

    public static class CityEvsCityViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvCity;
        public CityEvsCityViewHolder(View itemView) {
            super(itemView);
            mTvCity = itemView.findViewById(R.id.tv_item_evs_city_city);
        }
    }

    public static class WordEvsCityViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvWord;

        public WordEvsCityViewHolder(View itemView) {
            super(itemView);
            mTvWord = itemView.findViewById(R.id.tv_item_evs_city_word);
        }
    }

    public static class HeadEvsCityViewHolder extends RecyclerView.ViewHolder {
        public HeadEvsCityViewHolder(View itemView) {
            super(itemView);
            mTvCurCity = itemView.findViewById(R.id.tv_item_evs_city_head_cur);
            mRvHot = itemView.findViewById(R.id.rv_item_evs_city_head_hot);
        }
        private TextView mTvCurCity;
        private RecyclerView mRvHot;
    }
}
