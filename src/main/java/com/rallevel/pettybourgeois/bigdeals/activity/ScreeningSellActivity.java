/*
 * Lets the user choose filters for sell listings (property type, expected price, house use and a
 * validity date) and sends them back to the calling screen inside the request body it was given.
 * The options for the three grids come from one cached code list stored with SPUtil, split by the
 * numeric Type of each entry. The last confirmed choices are stored under the SELL_* keys and are
 * restored and preselected on each visit. Grid taps only set the three selection fields and the
 * date picker only sets the date text. Confirm copies the chosen Ids into the body, stores them
 * again and returns the body with a count, while reset clears everything and keeps the screen
 * open.
 */
package com.rallevel.pettybourgeois.bigdeals.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.NewBaseActivity;
import com.rallevel.pettybourgeois.bean.TypeCodeListBean;
import com.rallevel.pettybourgeois.bigdeals.adapter.ScreeningAdapter;
import com.rallevel.pettybourgeois.bigdeals.bean.SellRequestBodyBean;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 筛选,卖房版
 */
public class ScreeningSellActivity extends NewBaseActivity {

    /**
     * Keys under which the last confirmed choices are stored between visits; the three type keys
     * hold a DataBean serialized to JSON, SELL_USE_AGE holds the date text exactly as displayed.
     */
    public static final String SELL_JIA_GE = "sell_jia_ge";
    public static final String SELL_USE_AGE = "sell_use_age";
    public static final String SELL_HOUSE_USE = "sell_house_use";
    public static final String SELL_FAN_DI_CHAN = "sell_Fan_Di_Chan";
    /**
     * Filled by the binding class during ButterKnife.bind in onCreate, so they are null before
     * that call and must not be touched earlier.
     */
    TextView mTvPropertyType;
    RecyclerView mRlPropertyType;
    TextView mTvTransactionPrice;
    RecyclerView mRlTransactionPrice;
    TextView mTvHouseUse;
    RecyclerView mRlHouseUse;
    LinearLayout mLlScreening;
    TextView mTvReset;
    TextView mTvSure;
    LinearLayout mLlBottomBtn;
    TextView mTvUseDate;


    /**
     * Current selections, each null until restored from storage or tapped; confirm writes only the
     * non-null ones into the request body.
     */
    TypeCodeListBean.DataBean realEstateType;
    TypeCodeListBean.DataBean priceRange;
    TypeCodeListBean.DataBean housePurposes;
    /**
     * Option lists backing the three grids; adapter positions index straight into these lists.
     */
    private List<TypeCodeListBean.DataBean> mFangdichan;// 房地产类型  50001
    private List<TypeCodeListBean.DataBean> mHouseUse;// 房屋用途	50002
    private List<TypeCodeListBean.DataBean> mJiage;// 预期价格A 50008
    private ScreeningAdapter mFangAdapter;
    private ScreeningAdapter mJiageAdapter;
    private ScreeningAdapter mHouseAdapter;
    /**
     * Request body received under "request_body" and edited in place before it is returned;
     * getSerializableExtra gives null when the caller passed no such extra.
     */
    private SellRequestBodyBean mBean;
    /**
     * True only when mTvUseDate shows a real date, restored or picked, so the placeholder text is
     * never sent as a validity date.
     */
    private boolean isSelectedTime = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind so that the bound views exist when intiView
        // configures them.
        setContentView(R.layout.activity_screening);
        ButterKnife.bind(this);
        mBean = (SellRequestBodyBean) getIntent().getSerializableExtra("request_body");
        intiView();
    }

    private void intiView() {
        setBackOn();
        setTitleText(R.string.screening);
        mFangdichan = new ArrayList<>();
        mJiage = new ArrayList<>();
        mHouseUse = new ArrayList<>();
        // The entire code list is cached as one JSON string under "code_list"; when parsing yields
        // null, data stays empty and all three grids show no options.
        TypeCodeListBean typeCodeListBean = GsonUtil.parseBeanWithGson((String) SPUtil.getParam(this, "code_list", ""), TypeCodeListBean.class);
        List<TypeCodeListBean.DataBean> data = new ArrayList<>();
        if (typeCodeListBean != null)
            data.addAll(typeCodeListBean.Data);
        // Each entry goes to at most one list by its Type; entries with any other Type are dropped
        // and list order follows the cached order.
        for (TypeCodeListBean.DataBean b : data) {
            switch (b.Type) {
                case 50001:
                    mFangdichan.add(b);
                    break;
                case 50002:
                    mHouseUse.add(b);
                    break;
                case 50008:
                    mJiage.add(b);
                    break;
            }
        }
        String sellFan = (String) SPUtil.getParam(this, SELL_FAN_DI_CHAN, "");
        String sellJiage = (String) SPUtil.getParam(this, SELL_JIA_GE, "");
        String sellHouseUse = (String) SPUtil.getParam(this, SELL_HOUSE_USE, "");
        String sellTime = (String) SPUtil.getParam(this, SELL_USE_AGE, "");
        // Preselected position for each grid, with -1 meaning nothing highlighted; for example, if
        // the stored property type has the same Id as the third entry of mFangdichan, a becomes 2.
        int a = -1, b = -1, c = -1;
        if (!TextUtils.isEmpty(sellFan)) {
            // Matching is by Id rather than by object identity, because the stored bean is a fresh
            // copy; when no Id matches, a stays -1 but realEstateType still holds the stored bean.
            realEstateType = GsonUtil.parseBeanWithGson(sellFan, TypeCodeListBean.DataBean.class);
            for (int i = 0; i < mFangdichan.size(); i++) {
                if (mFangdichan.get(i).Id == realEstateType.Id) {
                    a = i;
                    break;
                }
            }
        }

        if (!TextUtils.isEmpty(sellJiage)) {
            priceRange = GsonUtil.parseBeanWithGson(sellJiage, TypeCodeListBean.DataBean.class);
            for (int i = 0; i < mJiage.size(); i++) {
                if (mJiage.get(i).Id == priceRange.Id) {
                    b = i;
                    break;
                }
            }
        }

        if (!TextUtils.isEmpty(sellHouseUse)) {
            housePurposes = GsonUtil.parseBeanWithGson(sellHouseUse, TypeCodeListBean.DataBean.class);
            for (int i = 0; i < mHouseUse.size(); i++) {
                if (mHouseUse.get(i).Id == housePurposes.Id) {
                    c = i;
                    break;
                }
            }
        }
        // The placeholder is shown when no date was stored, and isSelectedTime uses the same
        // emptiness test so the two stay consistent.
        mTvUseDate.setText(TextUtils.isEmpty(sellTime) ? getString(R.string.use_time_remind) : sellTime);
        isSelectedTime = !TextUtils.isEmpty(sellTime);

        // The third argument is the position each adapter starts with as selected.
        mFangAdapter = new ScreeningAdapter(mFangdichan, this, a);
        mJiageAdapter = new ScreeningAdapter(mJiage, this, b);
        mHouseAdapter = new ScreeningAdapter(mHouseUse, this, c);

        // Each grid lays out four options per row.
        mRlPropertyType.setLayoutManager(new GridLayoutManager(this, 4));
        mRlPropertyType.setAdapter(mFangAdapter);
        mFangAdapter.setOnItemClickListener(new ScreeningAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // A tap only records the item; nothing reaches the request body or storage until
                // confirm.
                realEstateType = mFangdichan.get(position);
            }
        });

        mRlTransactionPrice.setLayoutManager(new GridLayoutManager(this, 4));
        mRlTransactionPrice.setAdapter(mJiageAdapter);
        mJiageAdapter.setOnItemClickListener(new ScreeningAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                priceRange = mJiage.get(position);
            }
        });

        mRlHouseUse.setLayoutManager(new GridLayoutManager(this, 4));
        mRlHouseUse.setAdapter(mHouseAdapter);
        mHouseAdapter.setOnItemClickListener(new ScreeningAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                housePurposes = mHouseUse.get(position);
            }
        });

    }

    /**
     * Shared by the reset and confirm buttons; it first blanks all four body fields and all four
     * stored keys, so confirm rewrites only what is selected now and reset leaves storage empty.
     */
    public void onViewClicked(View view) {
        mBean.setValidityDate("");
        mBean.setHousePurposes("");
        mBean.setRealEstateType("");
        mBean.setPriceRange("");
        SPUtil.setParam(this, SELL_FAN_DI_CHAN, "");
        SPUtil.setParam(this, SELL_JIA_GE, "");
        SPUtil.setParam(this, SELL_HOUSE_USE, "");
        SPUtil.setParam(this, SELL_USE_AGE, "");
        // Number of criteria set, from 0 to 4, returned as "selected_num"; for example, a property
        // type plus a date gives 2.
        int count = 0;
        switch (view.getId()) {
            case R.id.tvReset:
                //重置操作
                mJiageAdapter.reset();
                mFangAdapter.reset();
                mHouseAdapter.reset();
                mTvUseDate.setText(getString(R.string.use_time_remind));
                realEstateType = null;
                housePurposes = null;
                priceRange = null;
                isSelectedTime = false;
                break;
            case R.id.tvSure:
                if (mBean != null) {
                    if (realEstateType != null) {
                        count++;
                        // Only the Id goes into the body, as a string, while the whole bean is
                        // stored as JSON so the next visit can restore and match it.
                        mBean.setRealEstateType(realEstateType.Id + "");
                        SPUtil.setParam(this, SELL_FAN_DI_CHAN, GsonUtil.parseJsonWithBean(realEstateType));
                    }
                    if (housePurposes != null) {
                        count++;
                        mBean.setHousePurposes(housePurposes.Id + "");
                        SPUtil.setParam(this, SELL_HOUSE_USE, GsonUtil.parseJsonWithBean(housePurposes));
                    }
                    if (priceRange != null) {
                        count++;
                        mBean.setPriceRange(priceRange.Id + "");
                        SPUtil.setParam(this, SELL_JIA_GE, GsonUtil.parseJsonWithBean(priceRange));
                    }
                    if (isSelectedTime) {
                        count++;
                        // The displayed text is either the yyyy-MM-dd string from getTime or the
                        // restored one, and the same trimmed text is stored.
                        mBean.setValidityDate(mTvUseDate.getText().toString().trim());
                        SPUtil.setParam(this, SELL_USE_AGE, mTvUseDate.getText().toString().trim());
                    }
                }
                // The caller reads the edited body from "shai_xuan" and the count from
                // "selected_num".
                setResult(RESULT_OK, new Intent().putExtra("shai_xuan", mBean).putExtra("selected_num", count));
                finish();
                break;
        }
    }

    /**
     * Called from the date view; the picker shows only year, month and day, since just the first
     * three flags are true.
     */
    public void onViewClicked() {
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTvUseDate.setText(getTime(date));
                // Marks the date as chosen so confirm will send it.
                isSelectedTime = true;
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)
                .isCenterLabel(true)
                .setOutSideCancelable(false)
                .setLabel("", "", "", "", "", "")
                .build()
                .show();
    }

    /**
     * Formats with the default locale as year-month-day with zero padding, which is the exact
     * string later stored and sent.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public boolean isNeedInput() {
        return false;
    }


}
