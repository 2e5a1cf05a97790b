/*
 * Lets the user choose how many auto and labor query units to buy, prices them with rates fetched
 * by GET, and passes the order to ChangeTimesActivity for payment. mDataBean holds the order:
 * onResume creates it and fetches the rates on first show, or restores counts and rates from a
 * bean given through showData. Each edit of either count field, each check box toggle and each
 * plus or minus tap runs calculate. calculate re-reads both fields, updates the icons, totals
 * price times count for each checked type and writes the quantities and TotalBean back into
 * mDataBean. The pay button is enabled only while that total is non-zero.
 */
package com.rallevel.pettybourgeois.fragment.main.info;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.ChangeTimesActivity;
import com.rallevel.pettybourgeois.base.NewBaseFragment;
import com.rallevel.pettybourgeois.bean.AssessPriceInfo;
import com.rallevel.pettybourgeois.bean.ExchangeModel;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

public class ChangeTimesFragment extends NewBaseFragment {

    Unbinder unbinder;
    @BindView(R.id.tvAutoPrice)
    TextView mTvAutoPrice;
    @BindView(R.id.ivReduceAutoTimes)
    ImageView mIvReduceAutoTimes;
    @BindView(R.id.ivAddAutoTimes)
    ImageView mIvAddAutoTimes;
    @BindView(R.id.etAutoTimes)
    EditText mEtAutoTimes;
    @BindView(R.id.llAuto)
    LinearLayout mLlAuto;
    @BindView(R.id.tvPeoplePrice)
    TextView mTvPeoplePrice;
    @BindView(R.id.ivReducePeopleTimes)
    ImageView mIvReducePeopleTimes;
    @BindView(R.id.ivAddPeopleTimes)
    ImageView mIvAddPeopleTimes;
    @BindView(R.id.etPeopleTimes)
    EditText mEtPeopleTimes;
    @BindView(R.id.llPeople)
    LinearLayout mLlPeople;
    @BindView(R.id.cbAutoAssess)
    CheckBox mCbAutoAssess;
    @BindView(R.id.cbPeople)
    CheckBox mCbPeople;
    @BindView(R.id.tvTotalPrice)
    TextView mTvTotalPrice;
    @BindView(R.id.tvSurePay)
    Button mTvSurePay;


    /**
     * Counts parsed from the two fields; calculate overwrites them on every run, so the fields,
     * not these, decide the counts.
     */
    private int autoTime;
    private int peopleTime;
    /**
     * Per-unit prices from the rate request or a restored bean; 0 until one arrives, which makes
     * every total 0.
     */
    private int mAutoPrice;
    private int mPeoplePrice;
    /**
     * Total from the last calculate run; the pay tap requires it to be above 0.
     */
    private int totalProce;
    /**
     * Set in onAttach; the host must be a ChangeTimesActivity or the cast throws
     * ClassCastException.
     */
    private ChangeTimesActivity mActivity;
    /**
     * Order state shared with the activity; its quantities, prices and TotalBean are what toPay
     * receives.
     */
    private ExchangeModel.DataBean mDataBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_times, container, false);
        // Binding must come before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (ChangeTimesActivity) context;
    }

    private void initView() {
        autoTime = 0;
        peopleTime = 0;
        // Both minus icons start greyed and pay starts disabled and dimmed, matching a zero total
        // before any calculate run.
        mIvReduceAutoTimes.setImageResource(R.mipmap.icon_no_reduce_time);
        mIvReducePeopleTimes.setImageResource(R.mipmap.icon_no_reduce_time);
        mTvSurePay.setClickable(false);
        mTvSurePay.setEnabled(false);
        mTvSurePay.setTextColor(Color.parseColor("#99ffffff"));
        // These watchers also fire on setText from code, so the plus and minus buttons and
        // onResume recompute through them as well.
        mEtPeopleTimes.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                calculate();
            }
        });
        mEtAutoTimes.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                calculate();
            }
        });
        mCbPeople.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculate();
            }
        });
        mCbAutoAssess.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculate();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // A null bean means nothing was restored; a fresh one is made before getData so the
        // callback can store the rates in it.
        if (mDataBean == null) {
            mDataBean = new ExchangeModel.DataBean();
            getData();
        } else {
            mTvAutoPrice.setText(mDataBean.getAutoQueryBean() + "");
            mTvPeoplePrice.setText(mDataBean.getLaborBean() + "");
            mEtAutoTimes.setText(mDataBean.AutoQueryQuantity + "");
            mEtPeopleTimes.setText(mDataBean.LaborQuantity + "");
            mAutoPrice = mDataBean.getAutoQueryBean();
            mPeoplePrice = mDataBean.getLaborBean();
            // Needed because the setText calls above fire calculate while mAutoPrice and
            // mPeoplePrice still hold the old values; this run uses the restored prices.
            calculate();
        }

    }



    /**
     * Rates come from the response's data. The view null checks cover a response landing after
     * onDestroyView, when ButterKnife's unbind has cleared the bound fields. The prices are copied
     * into mDataBean so they travel with the order and can be restored later. The total is not
     * recomputed here; the new rates take effect on the next calculate call.
     */
    @Override
    public void getData() {
        mOkGoUtils.sendGetRequestUseHead("http://www.pricing.example:30006/api/v1/ExchangeBean/GetExchangeRate", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    AssessPriceInfo assessPriceInfo = GsonUtil.parseBeanWithGson(response.body(), AssessPriceInfo.class);
                    if (assessPriceInfo != null && assessPriceInfo.getData() != null) {
                        if (mTvAutoPrice != null && mTvPeoplePrice != null) {
                            mTvAutoPrice.setText(assessPriceInfo.getData().getAutoQueryBean() + "");
                            mTvPeoplePrice.setText(assessPriceInfo.getData().getLaborBean() + "");
                        }
                        mAutoPrice = assessPriceInfo.getData().getAutoQueryBean();
                        mPeoplePrice = assessPriceInfo.getData().getLaborBean();
                        mDataBean.LaborBean = mPeoplePrice;
                        mDataBean.AutoQueryBean = mAutoPrice;
                    }
                }
            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the view hierarchy goes away, while the fragment and
        // mDataBean live on.
        unbinder.unbind();
    }

    @OnClick({R.id.ivAddAutoTimes, R.id.ivAddPeopleTimes, R.id.ivReduceAutoTimes, R.id.ivReducePeopleTimes, R.id.tvSurePay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAddAutoTimes:
                // Counts stop at 99999: at 99998 one tap gives 99999, and the next tap shows a
                // toast instead.
                if (autoTime < 99999) {
                    autoTime++;
                    mEtAutoTimes.setText(autoTime + "");
                    calculate();
                } else {
                    ToastUtil.showToast(getActivity(), "输入达到最大值");
                }
                break;
            case R.id.ivAddPeopleTimes:
                if (peopleTime < 99999) {
                    peopleTime++;
                    mEtPeopleTimes.setText(peopleTime + "");
                    calculate();
                } else {
                    ToastUtil.showToast(getActivity(), "输入达到最大值");
                }
                break;
            case R.id.ivReduceAutoTimes:
                // Counts never go below zero; at 0 the tap does nothing.
                if (autoTime <= 0) return;
                autoTime--;
                mEtAutoTimes.setText(autoTime + "");
                calculate();
                break;
            case R.id.ivReducePeopleTimes:
                if (peopleTime <= 0) return;
                peopleTime--;
                mEtPeopleTimes.setText(peopleTime + "");
                calculate();
                break;
            case R.id.tvSurePay:
                // The keyboard is hidden, then the bean, holding the counts and total from the
                // last calculate run, goes to toPay.
                if (totalProce > 0 && mActivity != null) {
                    hideSoftKeyBoard(mLlAuto);
                    mActivity.toPay(mDataBean);
                }
                break;
        }
    }

    /**
     * Recomputes everything from the two fields and check boxes rather than from autoTime and
     * peopleTime, so typed input and button taps end in the same state.
     */
    private void calculate() {
        String auto = mEtAutoTimes.getText().toString().trim();
        String people = mEtPeopleTimes.getText().toString().trim();
        autoTime = PriceUtil.string2Int(auto);
        peopleTime = PriceUtil.string2Int(people);
        // For each count, 0 or less greys the minus icon, 99999 or more greys the plus icon, and
        // any value between restores both; typing 0 greys the minus icon.
        if (autoTime <= 0) {
            mIvReduceAutoTimes.setImageResource(R.mipmap.icon_no_reduce_time);
        } else if (autoTime >= 99999) {
            mIvAddAutoTimes.setImageResource(R.mipmap.icon_no_add_time);
        } else {
            mIvReduceAutoTimes.setImageResource(R.mipmap.icon_reduce_time);
            mIvAddAutoTimes.setImageResource(R.mipmap.icon_add_time);
        }
        if (peopleTime <= 0) {
            mIvReducePeopleTimes.setImageResource(R.mipmap.icon_no_reduce_time);
        } else if (peopleTime >= 99999) {
            mIvAddPeopleTimes.setImageResource(R.mipmap.icon_no_add_time);
        } else {
            mIvReducePeopleTimes.setImageResource(R.mipmap.icon_reduce_time);
            mIvAddPeopleTimes.setImageResource(R.mipmap.icon_add_time);
        }
        int autoPrice = 0;
        int peoplePrice = 0;

        // An unchecked type adds nothing and records quantity 0 in the bean, even when its field
        // shows a count. Example: an auto rate of 2 with 3 units checked and a labor rate of 5
        // with 4 units unchecked give a total of 6, AutoQueryQuantity 3 and LaborQuantity 0.
        if (mCbAutoAssess.isChecked()) {
            autoPrice = mAutoPrice * autoTime;
            mDataBean.AutoQueryQuantity = autoTime;
        } else {
            mDataBean.AutoQueryQuantity = 0;
        }

        if (mCbPeople.isChecked()) {
            peoplePrice = mPeoplePrice * peopleTime;
            mDataBean.LaborQuantity = peopleTime;
        } else {
            mDataBean.LaborQuantity = 0;
        }
        totalProce = autoPrice + peoplePrice;
        mTvTotalPrice.setText("合计：" + totalProce + " 估豆");
        // A zero total makes pay both unclickable and disabled and dims its text with the same
        // color initView uses.
        if (totalProce == 0) {
            mTvSurePay.setClickable(false);
            mTvSurePay.setEnabled(false);
            mTvSurePay.setTextColor(Color.parseColor("#99ffffff"));
        } else {
            mTvSurePay.setClickable(true);
            mTvSurePay.setEnabled(true);
            mTvSurePay.setTextColor(Color.parseColor("#ffffff"));
        }
        // Written last, so the bean's total matches the one on screen.
        mDataBean.TotalBean = totalProce;
    }

    /**
     * Replaces the order state with a bean from outside and ignores null. onResume fetches only
     * when mDataBean is null, so a bean set before onResume makes it restore counts and prices
     * from that bean instead of requesting them.
     */
    public void showData(ExchangeModel.DataBean data) {
        if (data!=null){
            mDataBean=data;
        }
    }


    // Text watcher with empty defaults, so callers only implement afterTextChanged.
    public static abstract class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }


    }
}
