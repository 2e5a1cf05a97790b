/*
 * Lets the current user grant quota counts in three categories to one sub-user, or to all
 * sub-users when the checkbox is ticked. initData reads the sub-user id from the Intent and the
 * stored user info, then fetches the counts already granted, which showData displays; if a
 * GrantApplyListModel extra was passed, showData also prefills the three inputs from it. Text
 * watchers keep both submit buttons enabled only while the three inputs sum above zero. Each
 * button copies the counts and a grant type into the shared mGrantModel and posts it through
 * quotaVest(), which closes the screen when the server reports success.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.CompanyWalletBean;
import com.rallevel.pettybourgeois.bean.GrantApplyInfo;
import com.rallevel.pettybourgeois.bean.GrantApplyListModel;
import com.rallevel.pettybourgeois.bean.GrantModel;
import com.rallevel.pettybourgeois.bean.ResultModel;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.fragment.main.info.ChangeTimesFragment;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.CommonalityUtils;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 额度授予
 */
public class QuotaVestActivity extends TitleActivity {

    private Button mBtnMonthly;
    private Button mBtnThisMonth;
    /**
     * Sub-user id taken from the "subUserId" Intent extra; it is used as the fetch path segment
     * and as the default mGrantModel.UserId.
     */
    private String subUserId;
    /**
     * Sent as "IsALL" only by quotaVest(String, int); nothing in this class changes it from 1.
     */
    public int isAll = 1;
    private UserInfoBean mUserInfoBean;
    private Context mContext = this;
    private int grantQuery;
    private int grantBean;
    private int grantLabor;
    private CheckBox mCbVest;
    /**
     * One request body reused for every submit. The checkbox listener owns IsAllSubUser and
     * UserId; onClick overwrites the three counts and GrantType just before each post.
     */
    private GrantModel mGrantModel = new GrantModel();

    @Override
    protected View getContentView() {
        // The button and checkbox are looked up by hand here, while the three inputs and three
        // labels are bound by ButterKnife in initView.
        View view = View.inflate(this, R.layout.activity_quota_vest, null);
        mCbVest = view.findViewById(R.id.cb_quota_vest_vest);
        mBtnMonthly = view.findViewById(R.id.btn_quota_vest_monthly);
        mBtnThisMonth = view.findViewById(R.id.btn_quota_vest_this_month);
        return view;
    }


    public static void actionStart(Context context, String subUserId) {
        Intent i = new Intent(context, QuotaVestActivity.class);
        i.putExtra("subUserId", subUserId);
        context.startActivity(i);
    }

    /**
     * Puts the DataBean in as a Serializable extra; showData reads it back to prefill the inputs.
     */
    public static void actionStart(Context context, String subUserId, GrantApplyListModel.DataBean grantApplyListModel) {
        Intent i = new Intent(context, QuotaVestActivity.class);
        i.putExtra("subUserId", subUserId);
        i.putExtra("GrantApplyListModel", grantApplyListModel);
        context.startActivity(i);
    }

    @Override
    public void initView() {
        super.initView();
        // Assigns the six package-private view fields through QuotaVestActivity_ViewBinding, so
        // this must run before initListener or showData touch those fields.
        ButterKnife.bind(this);
    }


    EditText mEtForBean;
    TextView mTvHadForBean;

    EditText mEtAutoAssessTimes;
    TextView mTvHadAutoAssessTimes;

    EditText mEtPeopleAssessTimes;
    TextView mTvHadPeopleAssessTimes;

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("额度授予");

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DINMitAlt.ttf");

        subUserId = getIntent().getStringExtra("subUserId");

        // The stored user info is parsed only when the saved JSON is non-empty, so mUserInfoBean
        // stays null if nothing was saved.
        String json = (String) SPUtil.getParam(this, "userInfo", "");
        if (!TextUtils.isEmpty(json)) {
            mUserInfoBean = GsonUtil.parseBeanWithGson(json, UserInfoBean.class);
        }
        getHanGrant();

    }

    private void getHanGrant() {
        // The GET path ends with subUserId; a response with an empty body is ignored and the
        // labels keep their layout text.
        mOkGoUtils.sendGetRequestUseHead("http://www.app.example:30006/api/v1/GrantQuantity/GetSubUserGrantQuantity/" + subUserId, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    showData(response.body());
                }
            }
        });
    }

    private void showData(String data) {
        GrantApplyInfo grantApplyInfo = GsonUtil.parseBeanWithGson(data, GrantApplyInfo.class);
        // Each label shows one already-granted count: GrantBean here, GrantQuery for automatic
        // assessments, GrantLabor for manual ones.
        mTvHadForBean.setText(CommonalityUtils.getSpan(String.format("已授额度：%s次", grantApplyInfo.getData().getGrantBean()), 5, "" + grantApplyInfo.getData().getGrantBean()));
        mTvHadAutoAssessTimes.setText(CommonalityUtils.getSpan(String.format("已授额度：%s次", grantApplyInfo.getData().getGrantQuery()), 5, "" + grantApplyInfo.getData().getGrantQuery()));
        mTvHadPeopleAssessTimes.setText(CommonalityUtils.getSpan(String.format("已授额度：%s次", grantApplyInfo.getData().getGrantLabor()), 5, "" + grantApplyInfo.getData().getGrantLabor()));

        // The extra is present only when the screen was started through the three-argument
        // actionStart.
        GrantApplyListModel.DataBean dataBean = (GrantApplyListModel.DataBean) getIntent().getSerializableExtra("GrantApplyListModel");
        if (dataBean != null) {
            // GrantOrderType 1 fills the bean input, 2 the automatic-assessment input and 3 the
            // manual-assessment input, and any other type is skipped. If two entries share a type,
            // the later one wins. Setting these texts fires the watchers from initListener, if
            // those are attached by then, so the buttons can become enabled.
            for (GrantApplyListModel.DataBean.GrantListBean bean : dataBean.GrantList) {
                if (bean.GrantOrderType == 1) {
                    mEtForBean.setText("" + bean.GrantQuantity);
                } else if (bean.GrantOrderType == 2) {
                    mEtAutoAssessTimes.setText("" + bean.GrantQuantity);
                } else if (bean.GrantOrderType == 3) {
                    mEtPeopleAssessTimes.setText("" + bean.GrantQuantity);
                }
            }
        }

    }


    @Override
    public void initListener() {
        super.initListener();

        // Defaults to the single sub-user scope. It copies subUserId as it stands now, so it
        // relies on initData having already read the extra.
        mGrantModel.IsAllSubUser = false;
        mGrantModel.UserId = subUserId;

        mBtnMonthly.setOnClickListener(this);
        mBtnThisMonth.setOnClickListener(this);
        mIvTitleBack.setOnClickListener(this);

        mCbVest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticked means every sub-user, so UserId is cleared. Unticking restores the single
                // sub-user id.
                if (isChecked) {
                    mGrantModel.IsAllSubUser = true;
                    mGrantModel.UserId = null;
                } else {
                    mGrantModel.IsAllSubUser = false;
                    mGrantModel.UserId = subUserId;
                }
            }
        });

        // All three inputs share the same watcher body, so any edit re-evaluates the button state.
        mEtPeopleAssessTimes.addTextChangedListener(new ChangeTimesFragment.MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                isClick();
            }
        });

        mEtAutoAssessTimes.addTextChangedListener(new ChangeTimesFragment.MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                isClick();
            }
        });

        mEtForBean.addTextChangedListener(new ChangeTimesFragment.MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                isClick();
            }
        });


    }

    /**
     * Enables both submit buttons together only when the parsed sum of the three inputs is above
     * zero. For example, inputs "3", "0" and "0" give 3 and enable them, while "0", "0" and "0"
     * give 0 and disable them.
     */
    private void isClick() {
        String beanText = mEtForBean.getText().toString().trim();
        String autoTimesText = mEtAutoAssessTimes.getText().toString().trim();
        String peopleTimesText = mEtPeopleAssessTimes.getText().toString().trim();

        Integer grantBean = PriceUtil.string2Int(beanText);
        Integer grantQuery = PriceUtil.string2Int(autoTimesText);
        Integer grantLabor = PriceUtil.string2Int(peopleTimesText);


        if (grantQuery + grantLabor + grantBean > 0) {
            mBtnMonthly.setEnabled(true);
            mBtnThisMonth.setEnabled(true);
        } else {
            mBtnMonthly.setEnabled(false);
            mBtnThisMonth.setEnabled(false);
        }
    }


    @Override
    public void onClick(View v) {
        // The base class gets the click first; the cases below handle this screen's own buttons.
        super.onClick(v);
        switch (v.getId()) {
            // The monthly button first rejects the case where all three inputs are empty, then
            // rejects a sum of zero or less.
            case R.id.btn_quota_vest_monthly:

                String monthlyBeanText = mEtForBean.getText().toString().trim();
                String monthlyAutoTimesText = mEtAutoAssessTimes.getText().toString().trim();
                String monthlyPeopleTimesText = mEtPeopleAssessTimes.getText().toString().trim();

                if (TextUtils.isEmpty(monthlyBeanText) && TextUtils.isEmpty(monthlyAutoTimesText) && TextUtils.isEmpty(monthlyPeopleTimesText)) {
                    ToastUtil.showToast(mContext, "抱歉，请输入授权额度！");
                    return;
                }

                Integer monthlyGrantBean = PriceUtil.string2Int(monthlyBeanText);
                Integer monthlyGrantQuery = PriceUtil.string2Int(monthlyAutoTimesText);
                Integer monthlyGrantLabor = PriceUtil.string2Int(monthlyPeopleTimesText);

                if (monthlyGrantQuery + monthlyGrantLabor + monthlyGrantBean <= 0) {
                    ToastUtil.showToast(mContext, "授权额度不可为0");
                    return;
                } else {
                    mGrantModel.GrantBean = monthlyGrantBean;
                    mGrantModel.GrantQuery = monthlyGrantQuery;
                    mGrantModel.GrantLabor = monthlyGrantLabor;
                    // GrantType 2 marks the monthly grant, and 1 marks the this-month grant below.
                    mGrantModel.GrantType = 2;

                    quotaVest();
                }
                break;
            // This branch goes straight to the sum check, without the all-empty check that the
            // monthly branch does first.
            case R.id.btn_quota_vest_this_month:
                String thisMonthBeanText = mEtForBean.getText().toString().trim();
                String thisMonthAutoTimesText = mEtAutoAssessTimes.getText().toString().trim();
                String thisMonthPeopleTimesText = mEtPeopleAssessTimes.getText().toString().trim();

                Integer thisMonthGrantBean = PriceUtil.string2Int(thisMonthBeanText);
                Integer thisMonthGrantQuery = PriceUtil.string2Int(thisMonthAutoTimesText);
                Integer thisMonthGrantLabor = PriceUtil.string2Int(thisMonthPeopleTimesText);

                if (thisMonthGrantQuery + thisMonthGrantLabor + thisMonthGrantBean <= 0) {
                    ToastUtil.showToast(mContext, "授权额度不能为0");
                    return;
                } else {
                    mGrantModel.GrantBean = thisMonthGrantBean;
                    mGrantModel.GrantQuery = thisMonthGrantQuery;
                    mGrantModel.GrantLabor = thisMonthGrantLabor;
                    mGrantModel.GrantType = 1;
                    quotaVest();
                }

                break;
            case R.id.iv_title_back:
                finish();
                break;
        }
    }


    /**
     * 额度授予
     */
    private void quotaVest() {

        // Posts mGrantModel with whatever scope the checkbox last set. An empty response body
        // produces no toast.
        mOkGoUtils.sendPostRequestWithBean("http://www.app.example:30006/api/v1/GrantQuantity/SaveGrantQuantity", mGrantModel, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    ResultModel resultModel = GsonUtil.parseBeanWithGson(response.body(), ResultModel.class);
                    // On success the screen closes. Otherwise the server's Msg is shown, or a
                    // generic failure text when Msg is empty.
                    if (resultModel.Success) {
                        ToastUtil.showToast(QuotaVestActivity.this, "额度授予成功");
                        finish();
                    } else {
                        ToastUtil.showToast(QuotaVestActivity.this, TextUtils.isEmpty(resultModel.Msg) ? "额度授予失败" : resultModel.Msg);
                    }
                }
            }
        });
    }


    /**
     * Sends a map-based grant to a different endpoint, using the single quota string, the given
     * type and the isAll flag.
     */
    public void quotaVest(String quarity, int type) {
        // mBodyMap is shared, so clearing it first keeps keys from earlier requests out of this
        // body.
        mBodyMap.clear();
        mBodyMap.put("UserId", subUserId);
        // This dereferences mUserInfoBean, so stored user info must have been parsed in initData.
        mBodyMap.put("CurrentUserId", mUserInfoBean.UserId);
        mBodyMap.put("Quota", quarity);
        mBodyMap.put("IsALL", isAll);
        mBodyMap.put("Type", type);

        mOkGoUtils.sendPostRequest("http://www.app.example:30006/api/v1/User/GrantSubAccountQuotas", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jo = new JSONObject(response.body());
                    boolean success = jo.optBoolean("Success");
                    if (success) {
                        String data = jo.optString("Data");
                        ToastUtil.showToast(QuotaVestActivity.this, "额度授予成功");
                        finish();
                    } else {
                        String msg = jo.optString("Msg");
                        ToastUtil.showToast(QuotaVestActivity.this, msg);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only printed, with no toast shown.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取企业钱包余额
     */
    private void getCompanyWalletBalance() {
        String json = (String) SPUtil.getParam(this, "userInfo", "");
        if (!TextUtils.isEmpty(json)) {
            UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson(json, UserInfoBean.class);
            // The wallet is fetched only for AccountType 2 users that have a non-empty
            // EnterpriseUserId.
            if (userInfoBean != null &&
                    userInfoBean.AccountType == 2 &&
                    !TextUtils.isEmpty(userInfoBean.EnterpriseUserId)) {

                mOkGoUtils.sendGetRequestUseHead("http://www.app.example:30006/api/v1/User/GetEnterprisePurse/" + userInfoBean.UserId, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!TextUtils.isEmpty(response.body())) {
                            // A 401 is acted on only when the body is non-empty. It closes every
                            // tracked activity and opens the login screen.
                            if (response.code() == 401) {
                                ToastUtil.showToast(QuotaVestActivity.this, "身份信息已过期,请重新登录。");
                                ActivityController.finishAll();
                                LoginActivity.actionStart(QuotaVestActivity.this);
                            } else {
                                // The raw response is cached under "company_wallet" before it is
                                // parsed.
                                SPUtil.setParam(QuotaVestActivity.this, "company_wallet", response.body());
                                CompanyWalletBean companyWalletBean = GsonUtil.parseBeanWithGson(response.body(), CompanyWalletBean.class);
                                if (companyWalletBean != null) {
                                    if (companyWalletBean.Success) {
                                    }
                                }
                            }
                        } else {
                            // An empty body is reported as a network error.
                            ToastUtil.showToast(QuotaVestActivity.this, getResources().getString(R.string.net_error));
                        }


                    }
                });

            }
        }
    }
}
