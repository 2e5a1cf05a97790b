/*
 * Shows the enterprise that the signed-in user's sub-account is linked to, and lets the user
 * change payment accounts, ask to unlink, and apply for grant quotas. initData reads cached user
 * info from SPUtil and sets the pay-type labels. It then requests enterprise info, refreshing the
 * cached user first when the intent flag is set. showData turns the enterprise's grant list into
 * up to three reusable ChildAccountView rows and records them in mViews, which submitApply and
 * clearView read later. currentPayTpye, mUserInfoBean and the "userInfo" preference are shared by
 * the pay-type switch, the unlink request and the startup code, so each change to the pay type is
 * written back to the cache.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.CompanyWalletInfo;
import com.rallevel.pettybourgeois.bean.EnterpriseInfo;
import com.rallevel.pettybourgeois.bean.PersonEnterpriseInfoBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.AnswerDialog;
import com.rallevel.pettybourgeois.view.ChildAccountView;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.rallevel.pettybourgeois.view.MyScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人当前支付账户(子账户)
 */
public class NewPersonEnterproseInfoActivity extends BaseActivity {


    /**
     * ButterKnife fills these views in initData; they are null until ButterKnife.bind runs.
     */
    @BindView(R.id.ibRemind)
    ImageButton mIbRemind;
    @BindView(R.id.tvChangePayType)
    TextView mTvChangePayType;
    @BindView(R.id.tvCurrentPayType)
    TextView mTvCurrentPayType;
    @BindView(R.id.btnApply)
    Button mBtnApply;


    @BindView(R.id.ll_count)
    LinearLayout mLlCount;
    @BindView(R.id.iv_about_back)
    ImageView iv_back;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_company_word)
    TextView tv_company_word;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_relieve)
    TextView tv_relieve;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.msv_content)
    MyScrollView mMsvContent;

    /**
     * The activity itself, used as the context inside network callbacks for toasts, Glide and the
     * extra OkGoUtils.
     */
    private Context mContext = this;
    private boolean isShowTime = true;
    private String startBeanDate, endBeanDate, mAuid;
    private static final String ISJUSH = "isJush";
    private double availableBeanNum;
    private double totleBeanNum;
    private double usedBean;
    /**
     * Scroll offset in pixels at which the title bar switches from transparent to opaque; initData
     * derives it from the header image height.
     */
    private int mTitleHeight;
    private UserInfoBean mUserInfoBean;
    /**
     * The three rows are created once and reused, so a later showData re-attaches the same objects
     * instead of building new ones.
     */
    private ChildAccountView mAutoView;
    private ChildAccountView mPeopleView;
    private ChildAccountView mForBeanView;
    /**
     * 0 is shown as the personal account and any other value as the enterprise account. It stays 0
     * when no cached user info exists.
     */
    private int currentPayTpye;
    /**
     * Rows attached by the latest showData. submitApply sends amounts only for rows in this list,
     * and clearView clears only these.
     */
    private List<ChildAccountView> mViews = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        // Binding must come first because every line below touches a bound view.
        ButterKnife.bind(this);
        mAutoView = new ChildAccountView(this);
        mPeopleView = new ChildAccountView(this);
        mForBeanView = new ChildAccountView(this);
        // The title bar starts fully transparent over the header image; the scroll listener makes
        // it opaque again.
        mRlTitle.getBackground().setAlpha(0);
        mTitleHeight = mIvBg.getLayoutParams().height;
        // Status bar height is read from the platform dimension resource, falling back to 0 when
        // the resource id is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight;
        if (resourceId > 0) {
            statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = 0;
        }
        // Example: header 600 px, status bar 60 px and title bar 120 px give a threshold of 420 px
        // of scrolling before the title turns opaque.
        mTitleHeight = mTitleHeight - statusBarHeight - mRlTitle.getLayoutParams().height;
        mLlTop.setBackgroundColor(Color.parseColor("#FFFFFF"));


        // When the flag is true, user info is fetched again before the enterprise request;
        // otherwise the enterprise request runs at once with the cached user.
        boolean isJush = getIntent().getBooleanExtra(ISJUSH, false);
        String userInfo = (String) SPUtil.getParam(this, "userInfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            mUserInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
            currentPayTpye = mUserInfoBean.DefaultPay;
        }

        if (isJush) {
            getSubInfo();
        } else {
            getSubCompanyInfo();
        }

        // The first label names the current account and the second offers the other one, so the
        // two labels always name opposite accounts.
        mTvCurrentPayType.setText("当前支付账户：" + (currentPayTpye == 0 ? "个人账户" : "企业账户"));
        mTvChangePayType.setText("使用" + (currentPayTpye == 1 ? "个人账户" : "企业账户"));


        mMsvContent.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScrollChange(int x, int y, int oldx, int oldy) {
                // At or past the threshold the title becomes opaque with a dark back icon, dark
                // text and dark status-bar font. Below it, everything returns to the transparent
                // look and ImmersionBar is reset.
                if (y >= mTitleHeight) {
                    mRlTitle.getBackground().setAlpha(255);
                    iv_back.setImageResource(R.mipmap.icon_back);
                    tv_relieve.setTextColor(Color.parseColor("#666666"));
                    ImmersionBar.with(NewPersonEnterproseInfoActivity.this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(R.color.colorWhite).init();
                } else {
                    mRlTitle.getBackground().setAlpha(0);
                    iv_back.setImageResource(R.mipmap.icon_white_back);
                    tv_relieve.setTextColor(Color.parseColor("#ffffff"));
                    ImmersionBar.with(NewPersonEnterproseInfoActivity.this).reset().init();

                }
            }
        });
    }

    /**
     * Stores the raw response body under "userInfo", then reads it back and parses it, so the
     * cache and mUserInfoBean hold the same data. The enterprise request runs only if the stored
     * body is non-empty.
     */
    private void getSubInfo() {
        mOkGoUtils.sendGetRequestUseHead("http://api.company.example:30006/api/Account/UserInfo/", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SPUtil.setParam(NewPersonEnterproseInfoActivity.this, "userInfo", response.body());
                String userInfo = (String) SPUtil.getParam(NewPersonEnterproseInfoActivity.this, "userInfo", "");

                if (!TextUtils.isEmpty(userInfo)) {
                    UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
                    mUserInfoBean = userInfoBean;
                    getSubCompanyInfo();
                }
            }
        });
    }

    public void getSubCompanyInfo() {
        // Sends an empty parameter map. A null parsed wrapper passes null to showData, which then
        // leaves the screen unchanged.
        mOkGoUtils.sendPostRequest("http://api.company.example:30006/api/v1/User/GetEnterpriseInfo", new HashMap<String, String>(), new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    CompanyWalletInfo walletInfo = GsonUtil.parseBeanWithGson(response.body(), CompanyWalletInfo.class);
                    EnterpriseInfo datas = walletInfo == null ? null : walletInfo.Data;
                    showData(datas);
                }
            }
        });
    }

    /**
     * Does nothing when datas is null, so earlier content stays on screen.
     */
    private void showData(EnterpriseInfo datas) {
        if (datas != null) {
            // Glide shows the default company logo while loading and also when the icon URL fails
            // to load.
            RequestOptions requestOptions = new RequestOptions().fitCenter().placeholder(R.mipmap.icon_default_company_logo).error(R.mipmap.icon_default_company_logo);
            Glide.with(mContext).load(datas.Icon).apply(requestOptions).into(circleImageView);
            tv_tel.setText("电话:" + datas.Phone);
            tv_name.setText("管理员: " + datas.UserName);

            tv_company_word.setText(datas.Name);
            mLlCount.setBackgroundColor(Color.parseColor("#ffffff"));

            // With a null grant list, the rows and mViews keep their previous state.
            if (datas.GrantList != null) {
                // The container and mViews are emptied before re-adding, because the reused rows
                // may still be attached from an earlier call.
                mLlCount.removeAllViews();
                mViews.clear();
                // Sorting uses the natural ordering of GrantListBean, so the on-screen row order
                // follows that ordering rather than the server order.
                Collections.sort(datas.GrantList);
                for (EnterpriseInfo.GrantListBean grantListBean : datas.GrantList) {
                    // Types 1, 2 and 3 map to mForBeanView, mAutoView and mPeopleView. Any other
                    // type adds no row.
                    switch (grantListBean.GrantOrderType) {
                        case 1:
                            mLlCount.addView(mForBeanView);
                            mForBeanView.setData(grantListBean);
                            mViews.add(mForBeanView);
                            break;
                        case 2:
                            mLlCount.addView(mAutoView);
                            mAutoView.setData(grantListBean);
                            mViews.add(mAutoView);
                            break;
                        case 3:
                            mLlCount.addView(mPeopleView);
                            mPeopleView.setData(grantListBean);
                            mViews.add(mPeopleView);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Back closes the screen, and the unlink text opens the unlink confirmation.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_about_back:
                finish();
                break;
            case R.id.tv_relieve:
                relieveCompany();
                break;
        }
    }

    /**
     * Builds a yes/no dialog. Only the confirm button goes on to request the unlink; cancel just
     * dismisses.
     */
    private void relieveCompany() {
        DoubleButtonDialog mDialog = new DoubleButtonDialog(this, R.style.NoFrameDialogTheme);
        mDialog.create();
        mDialog.setMsg("您确定要与该企业解除关联？");
        mDialog.setCancelMsg("否");
        mDialog.setSureMsg("是");
        mDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onCancel() {
                mDialog.dismiss();

            }

            @Override
            public void onSure() {
                mDialog.dismiss();
                getSubAccountAndCompanyInfo();
            }
        });

    }

    private void getSubAccountAndCompanyInfo() {

        // The path is built from the cached user's UserId and AccountType, so mUserInfoBean must
        // be set before this runs.
        mOkGoUtils.sendGetRequestUseHead("http://api.company.example:30006/api/v1/User/GetSubAccountHome/" + mUserInfoBean.UserId + "/" + mUserInfoBean.AccountType, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                if (!TextUtils.isEmpty(response.body())) {
                    PersonEnterpriseInfoBean personEnterpriseInfoBean = GsonUtil.parseBeanWithGson(response.body(), PersonEnterpriseInfoBean.class);

                    // The unlink request is sent only when the response reports success and
                    // includes the enterprise account model. It then uses that model's UserId with
                    // type "2".
                    if (personEnterpriseInfoBean.Success && personEnterpriseInfoBean.Data != null) {

                        PersonEnterpriseInfoBean.DataBean.EnterpriseAccountItemViewModelBean enterpriseAccountItemViewModel = personEnterpriseInfoBean.Data.EnterpriseAccountItemViewModel;
                        if (enterpriseAccountItemViewModel != null) {
                            mAuid = enterpriseAccountItemViewModel.UserId;
                            requstSubEnterprise(mAuid, "2");
                        }
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failures show a connection-check toast; a parsed but unsuccessful body
                // shows nothing.
                ToastUtil.showToast(mContext, "请检查网络连接");
            }
        });
    }

    /**
     * The parameter shadows the mAuid field; the request uses the value passed in. A fresh
     * OkGoUtils is built here instead of using mOkGoUtils.
     */
    public void requstSubEnterprise(String mAuid, String enterpriseType) {

        OkGoUtils okGoUtils = new OkGoUtils(mContext);
        okGoUtils.sendPostRequest("http://api.company.example:30006/api/v1/User/RequestSubEnterprise/" + mAuid + "/" + enterpriseType, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A 401 response is handled in the success callback: every activity is finished
                // and the login screen is opened.
                if (401 == response.code()) {
                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(mContext);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // Success shows a confirmation toast, and failure shows the server's Msg.
                        // A body that cannot be parsed is only logged.
                        boolean success = jsonObject.optBoolean("Success");
                        if (success) {
                            ToastUtil.showToast(mContext, "您的解除关联申请已发出！");
                        } else {
                            String Msg = jsonObject.optString("Msg");
                            ToastUtil.showToast(mContext, Msg);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Created on first use by showRemindDialog and reused afterwards.
     */
    private AnswerDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_person_enterprose_info;
    }

    @Override
    public boolean isNeedInput() {
        return true;
    }

    @Override
    public void showKeyBoard(boolean isOpenKeyBoard, int height) {
        if (isOpenKeyBoard) {
            // 定位滚动
            mMsvContent.smoothScrollTo(0, mLlCount.getMeasuredHeight() + height);
        }
    }

    @OnClick({R.id.ibRemind, R.id.tvChangePayType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibRemind:
                showRemindDialog();
                break;
            case R.id.tvChangePayType:
                changePayType();
                break;
        }
    }

    //切换支付账户
    private void changePayType() {
        // The path carries the target account, 1 when the current value is 0 and 0 otherwise.
        String url = "http://api.company.example:30006/api/Account/SavePayWay/" + (currentPayTpye == 0 ? 1 : 0);

        mOkGoUtils.sendPostRequest(url, new HashMap<String, String>(), new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An unsuccessful or unparseable reply returns before any local change, so the
                // labels and cache keep the old value.
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (!jsonObject.optBoolean("Success")) {
                        ToastUtil.showToast(mContext, jsonObject.optString("Msg"));
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                // The local value is flipped only after the server confirms the change.
                if (currentPayTpye == 0) {
                    currentPayTpye = 1;
                } else {
                    currentPayTpye = 0;
                }

                mTvCurrentPayType.setText("当前支付账户：" + (currentPayTpye == 0 ? "个人账户" : "企业账户"));
                mTvChangePayType.setText("使用" + (currentPayTpye == 1 ? "个人账户" : "企业账户"));


                // The new DefaultPay is written back to the cached "userInfo", so the next
                // initData reads the changed account.
                if (mUserInfoBean != null) {
                    mUserInfoBean.DefaultPay = currentPayTpye;
                    SPUtil.setParam(NewPersonEnterproseInfoActivity.this, "userInfo", GsonUtil.parseJsonWithBean(mUserInfoBean));
                }

            }
        });
    }

    private void showRemindDialog() {
        if (dialog == null) {
            dialog = new AnswerDialog(this, R.style.NoFrameDialogTheme);
        }
        dialog.show();
        // The content key is set after show() on each call, including when the dialog is reused.
        dialog.setData("change_pay_type_child");
    }

    @OnClick(R.id.btnApply)
    public void onViewClicked() {
        // Adds up the input of all three rows, including rows that showData did not attach. For
        // example, inputs 0, 5 and 0 give 5 and open the confirm dialog.
        int total = mForBeanView.getInputNum() + mAutoView.getInputNum() + mPeopleView.getInputNum();
        if (total == 0) {
            ToastUtil.showToast(this, "请输入申请额度！");
        } else {

            showApplyDialog();
        }
    }

    private void showApplyDialog() {
        // The application is submitted only from the confirm button.
        final DoubleButtonDialog mDialog = new DoubleButtonDialog(this, R.style.NoFrameDialogTheme);
        mDialog.create();
        mDialog.setMsg("企业估豆，自动估价和人工估价和每月都有3次申请机会，是否确认提交申请？");
        mDialog.setCancelMsg("否");
        mDialog.setSureMsg("是");
        mDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onCancel() {
                mDialog.dismiss();

            }

            @Override
            public void onSure() {
                mDialog.dismiss();
                submitApply();
            }
        });

    }

    private void submitApply() {
        // Only attached rows fill the body, and other fields stay at 0. Example: a grant list with
        // types 1 and 2 sets GrantBean and GrantQuery and leaves GrantLabor at 0.
        RequestBody requestBody = new RequestBody();
        if (mViews.contains(mAutoView)) {
            requestBody.setGrantQuery(mAutoView.getInputNum());
        }
        if (mViews.contains(mForBeanView)) {
            requestBody.setGrantBean(mForBeanView.getInputNum());
        }
        if (mViews.contains(mPeopleView)) {
            requestBody.setGrantLabor(mPeopleView.getInputNum());
        }

        mOkGoUtils.sendPostRequestWithBean("http://api.company.example:30006/api/v1/GrantQuantity/CreateGrantApply", requestBody, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Same 401 handling as the unlink request. A successful reply clears the inputs so
                // the same amounts are not sent twice by accident.
                if (401 == response.code()) {
                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(mContext);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        boolean success = jsonObject.optBoolean("Success");
                        if (success) {
                            ToastUtil.showToast(mContext, "申请提交成功，等待管理员审核！");
                            clearView();
                        } else {
                            String Msg = jsonObject.optString("Msg");
                            ToastUtil.showToast(mContext, Msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }

    /**
     * Clears only rows listed in mViews; detached rows keep any text they hold.
     */
    private void clearView() {
        for (ChildAccountView mView : mViews) {
            mView.clearInput();
        }
    }

    /**
     * Payload for the grant application, holding one integer amount per grant kind. It is an
     * inner, non-static class, so each instance is tied to this activity.
     */
    public class RequestBody {

        public int getGrantBean() {
            return GrantBean;
        }

        public void setGrantBean(int grantBean) {
            GrantBean = grantBean;
        }

        public int getGrantQuery() {
            return GrantQuery;
        }

        public void setGrantQuery(int grantQuery) {
            GrantQuery = grantQuery;
        }

        public int getGrantLabor() {
            return GrantLabor;
        }

        public void setGrantLabor(int grantLabor) {
            GrantLabor = grantLabor;
        }

        public int GrantBean;
        public int GrantQuery;
        public int GrantLabor;

    }
}
