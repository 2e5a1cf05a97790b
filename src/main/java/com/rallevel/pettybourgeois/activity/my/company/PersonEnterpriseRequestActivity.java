/*
 * Shows the enterprises a personal user is linked to, listing only the requests whose log state is
 * 1, and lets the user open registration, search or real-name verification from the header. User
 * details come from the JSON cached under the preference key "userInfo". initData parses it and,
 * when parsing succeeds, requests the sub-account list. That request's callback switches between
 * the list panel and the empty panel and hands the filtered entries to the adapter. Returning from
 * verification with code 100 refetches the user info, rewrites that cache and reloads the list
 * through setFresh. Two overlay panels can be tapped away in turn, and each tap changes the status
 * bar style.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.user.RealNameTelCertifyActivity;
import com.rallevel.pettybourgeois.adapter.recyclerview.PersonEnterpriseListAdapter;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.PersonEnterpriseBean;
import com.rallevel.pettybourgeois.bean.PersonEnterpriseRequestBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：个人中企业列表
 */

public class PersonEnterpriseRequestActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext = this;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private UserInfoBean mUserInfoBean;
    private String mAuid;
    private ImageView mIvNew;
    private ImageView mIvRelation;
    private LinearLayout mLlNone;
    private RecyclerView mRv;
    private LinearLayout mLlList;
    private PersonEnterpriseListAdapter mAdapter;
    private int isRealName;//1实名
    private DoubleButtonDialog mRealNameDialog;

    /**
     * Read from this activity's own preferences in initData, defaulting to true when the key has
     * never been written.
     */
    private boolean isFirstOpen = false;
    private ImageView ivIKnow;
    private LinearLayout ll_show_company_relevance;
    private LinearLayout ll_show_company_register;
    private LinearLayout ll_view_none_company_relevance;

    /**
     * Starts this screen with no extras; everything it shows comes from the cached user info and
     * network requests.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PersonEnterpriseRequestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_enter_info1;
    }

    @Override
    public void initView() {
        super.initView();
        setWhiteStatusBarDarkFontTrue();

        // Header views are looked up inside the included head1 layout; the add and join icons are
        // hidden here although their click handlers are still registered in initListener.
        View viewHead = findViewById(R.id.head1);
        mIvBack = (ImageView) viewHead.findViewById(R.id.iv_title_back);
        mTvTitle = (TextView) viewHead.findViewById(R.id.tv_title);
        mIvNew = (ImageView) viewHead.findViewById(R.id.iv_icon_new);
        mIvNew.setVisibility(View.GONE);
        mIvRelation = (ImageView) viewHead.findViewById(R.id.iv_icon_relation);
        mIvRelation.setVisibility(View.GONE);
        mLlNone = (LinearLayout) findViewById(R.id.ll_none);
        mRv = (RecyclerView) findViewById(R.id.rv_person);
        mLlList = (LinearLayout) findViewById(R.id.ll_list);
        ll_show_company_relevance = (LinearLayout) findViewById(R.id.ll_show_company_relevance);
        ll_show_company_register = (LinearLayout) findViewById(R.id.ll_show_company_register);
        ll_view_none_company_relevance = (LinearLayout) findViewById(R.id.view_none_company_relevance);
        // A title view in the body layout, separate from the header's mTvTitle; only the empty
        // branch of getSubAccountHomePerson hides it.
        tv_title = (TextView) findViewById(R.id.tv_title_1);

        // The dialog is built once here and given its text and listener each time an unverified
        // user taps the add icon.
        mRealNameDialog = new DoubleButtonDialog(this, R.style.NoFrameDialogTheme);

        ivIKnow = (ImageView) findViewById(R.id.ivIKnow);

        initRecyclerView();
    }

    private TextView tv_title;

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("企业权限");
        // An empty string means nothing is cached, which leaves mUserInfoBean null and isRealName
        // at 0, so the add icon would route to verification.
        String jsonString = (String) SPUtil.getParam(this, "userInfo", "");
        if (!TextUtils.isEmpty(jsonString)) {
            mUserInfoBean = GsonUtil.parseBeanWithGson(jsonString, UserInfoBean.class);
            if (mUserInfoBean != null) {
                isRealName = mUserInfoBean.IsRealName;
            }
        }
        SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
        isFirstOpen = preferences.getBoolean("isFirstOpenPserson", true);

        // The no-relevance panel starts hidden; only getSubAccountHomePerson makes it visible.
        ll_view_none_company_relevance.setVisibility(View.GONE);
        if (mUserInfoBean != null) {
            // Account type "0" and page "1" are passed; with no cached user no request is made and
            // the panels keep their layout defaults.
            getCompanyRelateList(mUserInfoBean.UserId, "0", "1");
        }
    }

    /**
     * Loads the same sub-account endpoint with the user's own account type and only switches
     * panels. For account type 0, a non-empty Data.Data list shows the list panel, and an empty
     * one shows the none panel and hides the body title. A false Success or a missing Data level
     * shows the no-relevance panel. Any other account type shows that panel and hides the list; no
     * entries reach the adapter.
     */
    private void getSubAccountHomePerson() {
        mOkGoUtils.sendGetRequestUseHead("http://www.app.example:30006/api/v1/User/GetSubAccountHome/" + mUserInfoBean.UserId + "/" + mUserInfoBean.AccountType, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (mUserInfoBean.AccountType == 0) {
                    PersonEnterpriseRequestBean personEnterpriseRequestBean = GsonUtil.parseBeanWithGson(response.body(), PersonEnterpriseRequestBean.class);
                    if (personEnterpriseRequestBean.Success) {
                        if (personEnterpriseRequestBean.Data != null) {
                            if (personEnterpriseRequestBean.Data.Data != null) {
                                List<PersonEnterpriseRequestBean.DataBeanX.DataBean> pernonEntrepriseList = personEnterpriseRequestBean.Data.Data;
                                ll_view_none_company_relevance.setVisibility(View.GONE);
                                if (pernonEntrepriseList.size() > 0) {
                                    mLlList.setVisibility(View.VISIBLE);
                                    mLlNone.setVisibility(View.GONE);
                                } else {
                                    mLlList.setVisibility(View.GONE);
                                    tv_title.setVisibility(View.GONE);
                                    mLlNone.setVisibility(View.VISIBLE);

                                }
                            } else {
                                ll_view_none_company_relevance.setVisibility(View.VISIBLE);

                            }
                        } else {
                            ll_view_none_company_relevance.setVisibility(View.VISIBLE);

                        }
                    } else {
                        ll_view_none_company_relevance.setVisibility(View.VISIBLE);

                    }
                } else {
                    ll_view_none_company_relevance.setVisibility(View.VISIBLE);
                    mLlList.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * Reloads with the same arguments initData uses; mUserInfoBean must be non-null here because
     * its UserId is read directly.
     */
    public void setFresh() {
        getCompanyRelateList(mUserInfoBean.UserId, "0", "1");
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(this);
        mIvNew.setOnClickListener(this);
        mIvRelation.setOnClickListener(this);
        ll_show_company_relevance.setOnClickListener(this);
        ll_show_company_register.setOnClickListener(this);
        // The RecyclerView gets a vertical, non-reversed layout manager and its adapter here, not
        // in initRecyclerView.
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new PersonEnterpriseListAdapter(this);
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back://返回
                finish();
                break;
            case R.id.iv_icon_new://添加企业账号
                // Only IsRealName 1 may register a business; any other value, including the 0 left
                // by a missing cache, goes through the verification dialog.
                if (isRealName == 1) {
                    BusinessRegistActivity.actionStart(this);
                } else {
                    //您需要进行实名认证后才可注册成为企业账号，是否现在去进行实名认证？
                    mRealNameDialog.create();
                    mRealNameDialog.setMsg("您需要进行实名认证后才可注册成为企业账号，\n是否现在去进行实名认证？");
                    mRealNameDialog.setCancelMsg("否");
                    mRealNameDialog.setSureMsg("是");
                    // Sure closes the dialog and opens verification with request code 100,
                    // carrying the user bean, so onActivityResult can refresh the cache once it
                    // returns.
                    mRealNameDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                        @Override
                        public void onCancel() {
                            mRealNameDialog.dismiss();
                        }

                        @Override
                        public void onSure() {
                            mRealNameDialog.dismiss();
                            Intent intent = new Intent(PersonEnterpriseRequestActivity.this, RealNameTelCertifyActivity.class);
                            intent.putExtra("user_info", mUserInfoBean);
                            startActivityForResult(intent, 100);
                        }
                    });
                }
                break;
            case R.id.iv_icon_relation://加入新企业账号
                // Opens company search, passing false as its flag.
                SearchCompanyActivity.actionStart(this, false);
                break;
            case R.id.ll_show_company_relevance:
                // Tapping the first overlay swaps it for the register overlay and switches the
                // status bar to the color_85FFFFFF tint with keyboard handling enabled.
                ll_show_company_relevance.setVisibility(View.GONE);
                ll_show_company_register.setVisibility(View.VISIBLE);
                mImmersionBar.statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).statusBarColor(R.color.color_85FFFFFF).init();
                break;
            case R.id.ll_show_company_register:
                // Tapping the second overlay dismisses it and restores a white status bar through
                // the base class helper.
                ll_show_company_register.setVisibility(View.GONE);
                setWhiteStatusBarDarkFontAndKeyboardTrue();
                break;
        }
    }


    /**
     * Fetches the sub-account list and keeps only entries whose UserRequestLog state is 1. An
     * empty or missing Data array shows the none panel and returns without touching the adapter.
     * Otherwise the list panel is shown before filtering, so if every entry is filtered out the
     * list stays visible with an empty adapter. For example, three entries with states 1, 0 and 1
     * give the adapter two rows. A false Success shows the server's Msg as a toast.
     */
    public void getCompanyRelateList(String userId, String accountType, String pageIndex) {
        mOkGoUtils.sendGetRequestUseHead("http://www.app.example:30006/api/v1/User/GetSubAccountHome/" + userId + "/" + accountType, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    boolean isSuccess = jsonObject.optBoolean("Success");
                    if (isSuccess) {
                        List<PersonEnterpriseBean> enterpriseBeans = null;
                        // optString returns an empty string when Data is absent, which leaves
                        // enterpriseBeans null and falls into the empty branch.
                        String dataString = jsonObject.optString("Data");
                        if (!TextUtils.isEmpty(dataString)) {
                            enterpriseBeans = GsonUtil.parseBeanArrayWithGson(dataString, PersonEnterpriseBean.class);
                        }
                        List<PersonEnterpriseBean> enterpriseBeans1 = new ArrayList();
                        if (enterpriseBeans == null || enterpriseBeans.size() == 0) {
                            mLlNone.setVisibility(View.VISIBLE);
                            mLlList.setVisibility(View.GONE);
                            return;
                        }
                        mLlNone.setVisibility(View.GONE);
                        mLlList.setVisibility(View.VISIBLE);

                        for (int i = 0; i < enterpriseBeans.size(); i++) {
                            // getUserRequestLog() is dereferenced directly, so every entry must
                            // carry a request log.
                            if (enterpriseBeans.get(i).getUserRequestLog().getState() == 1) {
                                enterpriseBeans1.add(enterpriseBeans.get(i));
                            }
                        }
                        mAdapter.setData(enterpriseBeans1);
                    } else {
                        String msg = jsonObject.optString("Msg");
                        ToastUtil.showToast(PersonEnterpriseRequestActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Checks whether the user is related to an enterprise; on Success it opens the enterprise info
     * screen and finishes this one, so this list leaves the back stack. A false Success or a parse
     * failure leaves the screen unchanged.
     */
    public void GetRelationEnterprise() {
        mOkGoUtils.sendGetRequestUseHead("http://www.app.example:30006/api/v1/User/GetRelationEnterprise/" + mUserInfoBean.UserId, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    boolean isSuccess = jsonObject.optBoolean("Success");
                    if (isSuccess) {
                        PersonEnterpriseInfoActivity.actionStart(PersonEnterpriseRequestActivity.this);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    protected void setWhiteStatusBarDarkFontTrue() {
        // Overrides the base helper so this screen fits system windows under a white status bar
        // with dark icons.
        mImmersionBar.statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorWhite).init();
    }

    private void initRecyclerView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100: the request code used when verification was launched and a
        // result code the verification screen returns.
        if (resultCode == 100 && requestCode == 100) {
            getUserInfo();
        }
    }

    /**
     * 获取userInfo
     */
    public void getUserInfo() {


        mOkGoUtils.sendGetRequestUseHead("http://www.app.example:30006/api/Account/UserInfo/", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The fresh body overwrites the cache first and is then read back and parsed as in
                // initData, so isRealName reflects the new verification state before setFresh
                // reloads the list.
                SPUtil.setParam(mContext, "userInfo", response.body());
                String jsonString = (String) SPUtil.getParam(mContext, "userInfo", "");
                if (!TextUtils.isEmpty(jsonString)) {
                    mUserInfoBean = GsonUtil.parseBeanWithGson(jsonString, UserInfoBean.class);
                    if (mUserInfoBean != null) {
                        isRealName = mUserInfoBean.IsRealName;
                    }
                }

                setFresh();
            }
        });
    }
}
