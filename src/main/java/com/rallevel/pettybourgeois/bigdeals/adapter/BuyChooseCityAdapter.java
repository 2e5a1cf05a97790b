/*
 * Drives one RecyclerView of cities. Position 0 is a header that holds two nested three-column
 * grids: hot cities and the current selection. After it, each initial letter of the cities' pinyin
 * gets a letter row followed by that letter's city rows. setCityData builds the letter groups and
 * the hot list, and both binding and view-type lookup walk those groups in the same order to turn
 * a flat position into a row. The selection holds at most five cities and is shared by the header
 * grids and the city rows. It is loaded from and saved through SPUtil under the key
 * buy_have_selected_city, and every change to it rebinds the whole list.
 */
package com.rallevel.pettybourgeois.bigdeals.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bigdeals.bean.AllCityBean;
import com.rallevel.pettybourgeois.bigdeals.bean.ChooseCityBean;
import com.rallevel.pettybourgeois.util.GridSpacingItemDecoration;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BuyChooseCityAdapter extends RecyclerView.Adapter {

    /**
     * View types are HEAD 0, WORD 1 and CITY 2, each one more than the one before.
     */
    private final int HEAD = 0;
    private final int WORD = HEAD + 1;
    private final int CITY = WORD + 1;

    private Context mContext;
    /**
     * Stays null until setCityData is called; getItemCount reports only the header row while it is
     * null.
     */
    private List<AllCityBean> mDatas;
    /**
     * Holds each distinct first pinyin character once, sorted ascending; each entry becomes one
     * letter row.
     */
    private List<String> mFirstLetterList = new ArrayList<>();
    /**
     * Holds one group per letter, in the same order as mFirstLetterList; the position walks in
     * binding and in getItemViewType rely on this order.
     */
    private List<ChooseCityBean> mCustomBeen = new ArrayList<>();
    private HotCityAdapter mMHotAdapter;
    private HotCityAdapter mSelectedAdapter;
    private GridSpacingItemDecoration mGridSpacingItemDecoration;
    private GridLayoutManager mManager, mSelectManager;
    /**
     * Holds the cities whose hot type is 1 or 3, which the header's hot grid shows.
     */
    private List<AllCityBean> mHotCitys = new ArrayList<>();
    /**
     * Makes the nested grids get their layout managers, decoration, adapters and listeners only on
     * the first bind of position 0, so later rebinds do not stack another spacing decoration.
     */
    private boolean isFirst = true;
    /**
     * Is handed to mSelectedAdapter as the same list object, so adding or removing here changes
     * what the selection grid shows once it is notified.
     */
    private ArrayList<AllCityBean> mSelected = new ArrayList<>();

    /**
     * Empties the selection and stores an empty string under the key, which the constructor treats
     * as nothing saved; the rebind then clears the highlight on city rows.
     */
    public void reset() {
        if (mSelectedAdapter != null) {
            mSelected.clear();
            SPUtil.setParam(mContext, "buy_have_selected_city", "");
            mSelectedAdapter.setHotCitys(mSelected);
            notifyDataSetChanged();
        }
    }

    /**
     * Saves the selection as JSON under the same key the constructor reads, then returns the live
     * list itself rather than a copy.
     */
    public ArrayList<AllCityBean> getSelectedCity() {
        String s1 = GsonUtil.parseJsonWithBean(mSelected);
        SPUtil.setParam(mContext, "buy_have_selected_city", s1);
        return mSelected;
    }

    public BuyChooseCityAdapter(Context mContext) {
        this.mContext = mContext;
        mMHotAdapter = new HotCityAdapter(this.mContext);
        mSelectedAdapter = new HotCityAdapter(this.mContext, true);
        // Both nested grids share this decoration with 3 columns and spacing 50, but each grid
        // gets its own GridLayoutManager because a layout manager can serve only one RecyclerView.
        mGridSpacingItemDecoration = new GridSpacingItemDecoration(3, 50, true);
        mManager = new GridLayoutManager(this.mContext, 3);
        mSelectManager = new GridLayoutManager(this.mContext, 3);
        // Restores a selection saved earlier by getSelectedCity.
        String o = (String) SPUtil.getParam(mContext, "buy_have_selected_city", "");
        if (!TextUtils.isEmpty(o)) {
            List<AllCityBean> allCityBeans = GsonUtil.parseBeanArrayWithGson(o, AllCityBean.class);
            mSelected.clear();
            mSelected.addAll(allCityBeans);
        }
    }

    /**
     * Each city's pinyin must be non-empty, or substring(0, 1) throws. For example, pinyin
     * beijing, shanghai and baoding give the letters [b, s], the groups b = {beijing, baoding} and
     * s = {shanghai}, and an item count of 2 + 3 + 1 = 6.
     */
    public void setCityData(List<AllCityBean> cityData) {
        this.mDatas = cityData;
        for (int i = 0; i < mDatas.size(); i++) {
            if (!mFirstLetterList.contains(mDatas.get(i).getPinYin().substring(0, 1))) {
                mFirstLetterList.add(mDatas.get(i).getPinYin().substring(0, 1));
            }
        }
        Collections.sort(mFirstLetterList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        for (int j = 0; j < mFirstLetterList.size(); j++) {
            ChooseCityBean bean = new ChooseCityBean();
            bean.alifName = mFirstLetterList.get(j);
            bean.addressList = new ArrayList<>();
            for (int i = 0; i < mDatas.size(); i++) {
                // Uses the same single first character as the letter list, so every city lands in
                // exactly one group.
                if (mDatas.get(i).getPinYin().startsWith((bean.alifName))) {
                    bean.addressList.add(mDatas.get(i));
                }
            }
            mCustomBeen.add(bean);
        }

        for (int i = 0; i < mDatas.size(); i++) {
            if (1 == mDatas.get(i).getHotType() || 3 == mDatas.get(i).getHotType()) {
                mHotCitys.add(mDatas.get(i));
            }
        }
        // Also notifies the nested adapters, so the header grids refresh along with the outer
        // list.
        notifyDataSetChanged();
        mMHotAdapter.notifyDataSetChanged();
        mSelectedAdapter.notifyDataSetChanged();
    }


    public List<ChooseCityBean> getEvsCityData() {
        return mCustomBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_city_buy_head, parent, false);
            return new HeadEvsCityViewHolder(view);
        } else if (viewType == WORD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evs_city_word, parent, false);
            return new WordEvsCityViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evs_city_city, parent, false);
            return new CityEvsCityViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (position == 0) {
            HeadEvsCityViewHolder headHolder = (HeadEvsCityViewHolder) holder;
            if (isFirst) {
                headHolder.mRvHot.setLayoutManager(mManager);
                headHolder.mRvHot.addItemDecoration(mGridSpacingItemDecoration);
                headHolder.mRvHot.setAdapter(mMHotAdapter);
                mMHotAdapter.setHotCitys(mHotCitys);
                mMHotAdapter.setOnClickListener(new HotCityAdapter.OnClickListener() {
                    @Override
                    public void onClick(int potion, boolean isSelected) {
                        // A sixth city is refused with a toast, and a city that is already
                        // selected is ignored.
                        if (mSelected.size() < 5) {
                            if (!mSelected.contains(mHotCitys.get(potion))) {
                                mSelected.add(mHotCitys.get(potion));
                                // Passes the same list again only to make the selection grid
                                // refresh; the outer notify recolours the city rows.
                                mSelectedAdapter.setHotCitys(mSelected);
                                notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showToast(mContext, "最多只能选择五个城市");
                        }
                    }
                });

                headHolder.mRvCurCity.setLayoutManager(mSelectManager);
                headHolder.mRvCurCity.addItemDecoration(mGridSpacingItemDecoration);
                headHolder.mRvCurCity.setAdapter(mSelectedAdapter);
                mSelectedAdapter.setHotCitys(mSelected);
                isFirst = false;

                mSelectedAdapter.setOnClickListener(new HotCityAdapter.OnClickListener() {
                    @Override
                    public void onClick(int potion, boolean isSelected) {
                        // The index is the tapped cell's position in the selection grid, and that
                        // grid shows mSelected, so it removes the tapped city.
                        mSelected.remove(potion);
                        mSelectedAdapter.setHotCitys(mSelected);
                        notifyDataSetChanged();
                    }
                });
            }
        } else {
            // Walk the letter groups to map the position to a letter header or a city row
            int indexNum = 0;
            // Counts one slot for each letter row and one for each of its cities. With the example
            // above, position 1 is b, 2 is beijing, 3 is baoding, 4 is s and 5 is shanghai.
            for (int i = 0; i < mCustomBeen.size(); i++) {
                indexNum++;
                if (position == indexNum) {
                    WordEvsCityViewHolder wordEvsCityViewHolder = (WordEvsCityViewHolder) holder;
                    wordEvsCityViewHolder.mTvWord.setText(mCustomBeen.get(i).alifName);
                } else {
                    List<AllCityBean> addressList = mCustomBeen.get(i).addressList;
                    for (int j = 0; j < addressList.size(); j++) {
                        indexNum++;
                        if (position == indexNum) {
                            final AllCityBean addressListBean = addressList.get(j);
                            CityEvsCityViewHolder cityEvsCityViewHolder = (CityEvsCityViewHolder) holder;
                            cityEvsCityViewHolder.mTvCity.setText(addressListBean.getName());
                            // The row's text colour shows whether this city is currently in the
                            // selection.
                            if (mSelected.contains(addressListBean)) {
                                cityEvsCityViewHolder.mTvCity.setTextColor(Color.parseColor("#FF6767"));
                            } else {
                                cityEvsCityViewHolder.mTvCity.setTextColor(Color.parseColor("#3C3C3C"));
                            }
                            // Hides the divider only on the final row of the whole list.
                            if (position == getItemCount() - 1) {
                                cityEvsCityViewHolder.line.setVisibility(View.GONE);
                            } else {
                                cityEvsCityViewHolder.line.setVisibility(View.VISIBLE);
                            }
                            // Sets the listener again on every bind because a recycled holder may
                            // now show a different city.
                            cityEvsCityViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Logger.d("选择了：" + addressListBean.getName());
                                    if (mSelected.size() < 5) {
                                        if (!mSelected.contains(addressListBean)) {
                                            mSelected.add(addressListBean);
                                            mSelectedAdapter.setHotCitys(mSelected);
                                            notifyDataSetChanged();
                                        }
                                    } else {
                                        ToastUtil.showToast(mContext, "最多只能选择五个城市");
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 1;
        } else {
            // Adds one header, one row per letter and one row per city.
            return mFirstLetterList.size() + mDatas.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEAD;
        }
        // Repeats the walk used in onBindViewHolder, so each position's view type matches the
        // content bound to it.
        int indexNum = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            indexNum++;
            if (position == indexNum) {

                return WORD;
            }
            List<AllCityBean> addressList = mCustomBeen.get(i).addressList;
            for (int j = 0; j < addressList.size(); j++) {
                indexNum++;
                if (position == indexNum) {
                    return CITY;
                }
            }
        }
        // The base RecyclerView.Adapter returns 0, which is HEAD, for any position the walk does
        // not reach.
        return super.getItemViewType(position);
    }

    public static class HeadEvsCityViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRvHot, mRvCurCity;

        public HeadEvsCityViewHolder(View itemView) {
            super(itemView);
            mRvCurCity = itemView.findViewById(R.id.rvHaveChooseCity);
            mRvHot = itemView.findViewById(R.id.rv_item_evs_city_head_hot);
        }
    }

    public static class WordEvsCityViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvWord;

        public WordEvsCityViewHolder(View itemView) {
            super(itemView);

            mTvWord = itemView.findViewById(R.id.tv_item_evs_city_word);
        }
    }

    public static class CityEvsCityViewHolder extends RecyclerView.ViewHolder {
        private View line;
        private TextView mTvCity;

        public CityEvsCityViewHolder(View itemView) {
            super(itemView);

            mTvCity = itemView.findViewById(R.id.tv_item_evs_city_city);
            line = itemView.findViewById(R.id.viewLine);
        }
    }
}
