/*
 * Lets the user choose cities for the buy listing. The list of all cities comes from the static
 * BigDealActivity.list cache, or, when that is empty, from a GET request whose parsed result also
 * fills the cache. BuyChooseCityAdapter shows the cities in groups. A side letter index and a
 * search box both jump through the list by walking the adapter's grouped data to work out a row
 * position. Reset clears the choices in the adapter. Confirm returns the selected cities under
 * "selected_city" with RESULT_OK and closes the screen.
 */
package com.rallevel.pettybourgeois.bigdeals.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.base.NewBaseActivity;
import com.rallevel.pettybourgeois.bigdeals.adapter.BuyChooseCityAdapter;
import com.rallevel.pettybourgeois.bigdeals.bean.AllCityBean;
import com.rallevel.pettybourgeois.bigdeals.bean.ChooseCityBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.CharacterParser;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.BigDealsIndexView;
import com.rallevel.pettybourgeois.view.ClearEditText;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * 大房抢购 buy 选择城市
 *
 */
public class SelectCityBuyActivity extends NewBaseActivity {
    @BindView(R.id.cetSearch)
    ClearEditText mCetSearch;
    @BindView(R.id.rvCityList)
    RecyclerView mRvCityList;
    @BindView(R.id.qivView)
    BigDealsIndexView mQivView;
    @BindView(R.id.llSearch)
    LinearLayout mLlSearch;
    @BindView(R.id.tvReset)
    TextView mTvReset;
    @BindView(R.id.tvSure)
    TextView mTvSure;
    @BindView(R.id.llBottomBtn)
    LinearLayout mLlBottomBtn;
    /**
     * Turns a city name into the string that filterData compares with typed letters.
     */
    private CharacterParser mCharacterParser;

    private BuyChooseCityAdapter mAdapter;// 初始化适配器
    public static final String BUY_HAVE_SELECTED = "buy_have_selected_city";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city_buy);
        ButterKnife.bind(this);

        // initViewAndData must run first because getAllCity and showData use mAdapter.
        initViewAndData();
        getAllCity();
    }

    private void getAllCity() {
        // The static list serves as a cache shared across openings. After showData fills it once,
        // later openings skip the request.
        if (BigDealActivity.list.size() > 0) {
            mAdapter.setCityData(BigDealActivity.list);
        } else {
            String url = "http://www.app-host.example:30006/api/v1/BaseData/GetSelectCityWithAll";
            mOkGoUtils.sendGetRequestNoHeader(url, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // A 401 reply closes every activity through ActivityController and opens the
                    // login screen, so the list is never shown.
                    if (HttpURLConnection.HTTP_UNAUTHORIZED == response.code()) {
                        ToastUtil.showToast(SelectCityBuyActivity.this, "账号登陆信息已过期，请重新登陆");
                        ActivityController.finishAll();
                        LoginActivity.actionStart(SelectCityBuyActivity.this);
                    } else {
                        String content = response.body();
                        showData(content);
                    }
                }
            });
        }
    }

    private void showData(String content) {
        // An empty body leaves both the adapter and the cache unchanged.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        List<AllCityBean> list = GsonUtil.parseBeanArrayWithGson(content, AllCityBean.class);
        mAdapter.setCityData(list);
        // The cache is set only after a successful parse, so the next opening reuses this exact
        // list.
        BigDealActivity.list = list;

    }

    /**
     * 初始化
     */
    private void initViewAndData() {
        mCharacterParser = CharacterParser.getInstance();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCityList.setLayoutManager(manager);
        mAdapter = new BuyChooseCityAdapter(this);
        mRvCityList.setAdapter(mAdapter);
        setTitleText("选择城市");
        mCetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change re-runs filterData on the full current text, not just the
                // changed part.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mQivView.setOnIndexChangeListener(new BigDealsIndexView.OnIndexChangeListener() {
            @Override
            public void onIndexChange(String key) {
                // Both "A" and "热" jump to the very top row instead of searching for a group.
                if (key.equals("A") || key.equals("热")) {
                    ((LinearLayoutManager) mRvCityList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                } else {
                    List<ChooseCityBean> list = mAdapter.getEvsCityData();
                    if (list == null || list.size() <= 0) {
                        return;
                    }
                    // Each group takes one header row plus one row per address, and the extra 1
                    // skips a single row above the first group. For example, with groups of 3 and
                    // 2 addresses, the key of the second group gives position 4 and scrolls to row
                    // 5.
                    int position = 0;
                    for (int i = 0; i < list.size(); i++) {
                        ChooseCityBean baseBean = list.get(i);
                        if (baseBean.alifName.equals(key)) {
                            ((LinearLayoutManager) mRvCityList.getLayoutManager()).scrollToPositionWithOffset(position + 1, 0);
                            return;
                        }
                        position += baseBean.addressList.size() + 1;
                    }
                }

            }
        });
    }

    /**
     * Hides the letter index while the keyboard is up and shows it again when the keyboard closes.
     */
    @Override
    public void showKeyBoard(boolean isShow) {
        if (isShow) {
            mQivView.setVisibility(View.GONE);
        } else {
            mQivView.setVisibility(View.VISIBLE);
        }
    }


    //过滤关键词
    private void filterData(String filterStr) {
        List<ChooseCityBean> currentList = mAdapter.getEvsCityData();
        // Clearing the search box jumps back to the top row.
        if (TextUtils.isEmpty(filterStr)) {
            ((LinearLayoutManager) mRvCityList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        } else {
            char c = filterStr.charAt(0);
            if (currentList == null || currentList.size() <= 0) {
                return;
            }
            // The first character picks the mode. If it is a letter, the whole text in upper case
            // must equal a group's alifName, so "b" finds group "B", but longer letter strings
            // match only a group whose name is that exact string.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                int position = 0;
                for (int i = 0; i < currentList.size(); i++) {
                    ChooseCityBean baseBean = currentList.get(i);
                    if (baseBean.alifName.equals(filterStr.toUpperCase())) {
                        ((LinearLayoutManager) mRvCityList.getLayoutManager()).scrollToPositionWithOffset(position + 1, 0);
                        return;
                    }
                    position += baseBean.addressList.size() + 1;
                }
            } else {
                // Here position counts the address rows before the current one, plus one for each
                // group already finished. Adding 2 allows for the top row and the current group's
                // header. For example, the second address of the first group gives position 1 and
                // scrolls to row 3.
                int position = 0;
                for (int j = 0; j < currentList.size(); j++) {
                    for (int n = 0; n < currentList.get(j).addressList.size(); n++) {
                        String name = currentList.get(j).addressList.get(n).getName();
                        // A name matches if it contains the typed text, or if the parser's output
                        // for it starts with the text. The first match wins.
                        if (name.indexOf(filterStr.toString()) != -1 || mCharacterParser.getSelling(name).startsWith(filterStr.toString())) {
                            ((LinearLayoutManager) mRvCityList.getLayoutManager()).scrollToPositionWithOffset(position + 2, 0);
                            return;
                        }
                        position++;
                    }
                    position++;
                }
            }

        }
    }


    @Override
    public boolean isNeedInput() {
        // This screen has a search field, so it reports that it needs input.
        return true;
    }

    @OnClick({R.id.tvReset, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvReset:
                //重置
                mAdapter.reset();
                break;
            case R.id.tvSure:
                //确定
                Intent intent = new Intent();
                // The selected cities go back to the caller as a parcelable list under
                // "selected_city".
                intent.putParcelableArrayListExtra("selected_city", mAdapter.getSelectedCity());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
