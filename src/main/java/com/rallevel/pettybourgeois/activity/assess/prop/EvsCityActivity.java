/*
 * Lets the user pick a city from a grouped list built from JSON cached through SPUtil, with a
 * search box and a side index bar that both scroll the list instead of filtering it.
 * getContentView inflates the layout and creates EvsCityAdapter. initData parses the cached city
 * list and current city and hands them to the adapter, and the listeners later read grouped
 * EvsCustomCityBean data back from the adapter. The position arithmetic in both listeners assumes
 * one leading row, then for each group a header row followed by one row per address. The index bar
 * is hidden while the keyboard is shown.
 */
package com.rallevel.pettybourgeois.activity.assess.prop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.EvsCityAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.EvsCustomCityBean;
import com.rallevel.pettybourgeois.util.CharacterParser;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.view.ClearEditText;
import com.rallevel.pettybourgeois.view.QuickIndexView;

import java.util.List;

/**
 * 城市切换
 */
public class EvsCityActivity extends TitleActivity {

    public static final int ASSESS_EVS_CITY_RESULT_CODE = 1;
    public static final String ASSESS_EVS_CITY_RESULT_DATA = "assess_evs_city_data";
    private RecyclerView mRvEvsCity;
    private EvsCityAdapter mAdapter;
    private ClearEditText mCetCitySearch;
    private QuickIndexView mQivCity;
    /**
     * Used only by the name search, which compares the query against getSelling output for each
     * city name.
     */
    private CharacterParser mCharacterParser;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, EvsCityActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View contentView = View.inflate(this, R.layout.activity_evs_city, null);
        mRvEvsCity = (RecyclerView) contentView.findViewById(R.id.rv_act_evs_city);
        mCetCitySearch = (ClearEditText) contentView.findViewById(R.id.cet_act_evs_city_search);
        mQivCity = (QuickIndexView) contentView.findViewById(R.id.qiv_act_evs_city);
        mCharacterParser = CharacterParser.getInstance();

        initRecyclerView();
        setCurActivity(this);
        return contentView;
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvEvsCity.setLayoutManager(manager);
        mAdapter = new EvsCityAdapter(this);
        mRvEvsCity.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("选择城市");
        //获取城市数据
        String evsCityJson = (String) SPUtil.getParam(this, "evs_city_list", "");
        String curCityJson = (String) SPUtil.getParam(this, "cur_city", "");
        // Without a cached list the adapter is never filled, so the index bar and the search find
        // nothing to scroll to.
        if (evsCityJson != null && evsCityJson.length() > 0) {
            List<EvsCustomCityBean.EvsCityDataBean> evsCityData = GsonUtil.parseBeanArrayWithGson(evsCityJson, EvsCustomCityBean.EvsCityDataBean.class);
            // The cached current city is passed as the second argument, or null when none is
            // cached.
            if (!TextUtils.isEmpty(curCityJson)) {
                EvsCustomCityBean.EvsCityDataBean cityDataBean = GsonUtil.parseBeanWithGson(curCityJson, EvsCustomCityBean.EvsCityDataBean.class);
                mAdapter.setEvsCityData(evsCityData, cityDataBean);
            } else {
                mAdapter.setEvsCityData(evsCityData, null);
            }
        }
    }

    @Override
    public void showKeyBoard(boolean isShowKey) {
        // Hides the index bar while the keyboard is up and shows it again when the keyboard goes
        // away.
        if (isShowKey) {
            mQivCity.setVisibility(View.GONE);
        } else {
            mQivCity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mCetCitySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searching runs on every change, deletions included; an emptied box scrolls back
                // to the top.
                filterData(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        mQivCity.setOnIndexChangeListener(new QuickIndexView.OnIndexChangeListener() {
            @Override
            public void onIndexChange(String word) {
                // These two index entries jump to the very top instead of to a letter group.
                if (word.equals("当") || word.equals("热")) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRvEvsCity.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    return;
                }
                List<EvsCustomCityBean> evsCustomCityBeanList = mAdapter.getEvsCityData();
                if (evsCustomCityBeanList != null && evsCustomCityBeanList.size() > 0) {
                    // Walks the groups in order, adding one header row plus one row per address
                    // for each skipped group; the +1 skips the single row ahead of the first
                    // group. E.g. groups of 3 and 5 addresses put the third group's header at 0 +
                    // 4 + 6 + 1 = 11.
                    int scrollPosition = 0;
                    for (int i = 0; i < evsCustomCityBeanList.size(); i++) {
                        EvsCustomCityBean customCityBean = evsCustomCityBeanList.get(i);
                        // An index letter with no matching group leaves the scroll position
                        // unchanged.
                        if (customCityBean.alifName.equals(word)) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) mRvEvsCity.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(scrollPosition + 1, 0);
                            return;
                        }

                        scrollPosition = scrollPosition + customCityBean.addressList.size() + 1;
                    }

                }
            }
        });
    }

    /**
     * Scrolls to the first match rather than filtering, so the adapter's data is never changed
     * here.
     */
    private void filterData(String filterStr) {
        List<EvsCustomCityBean> evsCustomCityBeans = mAdapter.getEvsCityData();

        if (TextUtils.isEmpty(filterStr)) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRvEvsCity.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            // A single Latin letter is an index-letter jump; any other text is a city-name
            // search.
            String first = filterStr.substring(0, 1);
            char firstChar = first.charAt(0);
            if (evsCustomCityBeans != null && evsCustomCityBeans.size() > 0) {
                if (filterStr.length() == 1 && ((firstChar >= 'a' && firstChar <= 'z') || (firstChar >= 'A' && firstChar <= 'Z'))) {
                    int scrollPosition = 0;
                    for (int i = 0; i < evsCustomCityBeans.size(); i++) {
                        EvsCustomCityBean customCityBean = evsCustomCityBeans.get(i);
                        // The letter, upper-cased, must equal alifName, so "b" finds group
                        // "B".
                        if (customCityBean.alifName.equals(filterStr.toUpperCase())) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) mRvEvsCity.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(scrollPosition + 1, 0);
                            return;
                        }

                        scrollPosition = scrollPosition + customCityBean.addressList.size() + 1;
                    }
                } else {
                    // Counts one row per city and one per group header while scanning; the +2 adds
                    // the leading row and the current group's header. E.g. a match at the second
                    // city of the first group: scrollPosition is 1, so row 3 is shown (0 leading,
                    // 1 header, 2 and 3 cities).
                    int scrollPosition = 0;
                    for (int i = 0; i < evsCustomCityBeans.size(); i++) {
                        for (int j = 0; j < evsCustomCityBeans.get(i).addressList.size(); j++) {
                            String cityName = evsCustomCityBeans.get(i).addressList.get(j).CityName;

                            // A city matches if its name contains the query anywhere, or if
                            // getSelling of the name starts with the query; the first match in
                            // list order wins and the scan stops.
                            if(cityName.indexOf(filterStr.toString()) != -1 || mCharacterParser.getSelling(cityName).startsWith(filterStr.toString())){
                                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvEvsCity.getLayoutManager();
                                layoutManager.scrollToPositionWithOffset(scrollPosition + 2, 0);
                                return;
                            }
                            scrollPosition ++;
                        }
                        scrollPosition ++;
                    }
                }
            }
        }
    }

    @Override
    public boolean isNeedInput() {
        return true;
    }
}
