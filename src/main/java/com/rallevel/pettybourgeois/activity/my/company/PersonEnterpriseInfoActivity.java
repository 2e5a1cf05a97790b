/*
 * Shows a sub-account's enterprise link: the administrator's name, company and phone, the
 * available quota, and a validity period. Cached user info is read from SPUtil. When the isJush
 * extra is true, fresh user info is fetched and cached first, and only then is the sub-account
 * home request sent, so that the request uses current ids. The response fills the views and stores
 * the enterprise user id and the quota string, which the apply and unlink buttons later send on.
 * When the server gives only a single date, the validity period is kept in this activity's own
 * preferences as a one-month window that advances once it has expired.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.PersonEnterpriseInfoBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class PersonEnterpriseInfoActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity = this;

    private static final String ISJUSH = "isJush";

    /**
     * Starts NewPersonEnterproseInfoActivity without the isJush extra, so the receiving side reads
     * it as false.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NewPersonEnterproseInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入页面
     */
    public static void actionStart(Context context, boolean isJush) {
        // isJush selects the path in initData: true refreshes user info from the server before
        // loading, false uses the cached copy.
        Intent intent = new Intent(context, NewPersonEnterproseInfoActivity.class);
        intent.putExtra(ISJUSH, isJush);
        context.startActivity(intent);
    }

    //左上角箭头
    private ImageView mIvBack;
    //标题
    private TextView mTvTitle;
    //右上角新增
    private ImageView mIvNew;
    //右上角关联
    private ImageView mIvRelation;
    //企业信息
    private TextView mTvQuota;
    private TextView mTvDate;
    private CircleImageView mIvUser;
    private TextView mTvCompany;
    private TextView mTvName;
    private TextView mTvTel;
    private Button mBtnApply;
    private Button mBtnDeRelation;

    /**
     * Available quota formatted as text; filled by the home request and passed to the quota
     * application screen.
     */
    private String mQuota;
    private UserInfoBean mUserInfoBean;
    /**
     * Enterprise user id from the home response; both the apply button and the unlink request
     * depend on it being loaded first.
     */
    private String mAuid;
    private String getStartTime;

    @Override
    public void initView() {
        super.initView();
        setWhiteStatusBarDarkFontTrue();

        View head = findViewById(R.id.head);
        head.setBackgroundColor(ActivityCompat.getColor(this, R.color.colorWhite));
        //左上角
        mIvBack = head.findViewById(R.id.iv_title_back);
        //标题
        mTvTitle = head.findViewById(R.id.tv_title);
        //右上角新增
        mIvNew = head.findViewById(R.id.iv_icon_new);
        //右上角绑定
        mIvRelation = head.findViewById(R.id.iv_icon_relation);

        mTvQuota = findViewById(R.id.tv_person_quota);
        mTvDate = findViewById(R.id.tv_person_date);
        mIvUser = findViewById(R.id.iv_person_user);
        mTvCompany = findViewById(R.id.tv_person_company);
        mTvName = findViewById(R.id.tv_person_name);
        mTvTel = findViewById(R.id.tv_person_tel);
        mBtnApply = findViewById(R.id.btn_person_apply);
        mBtnDeRelation = findViewById(R.id.btn_person_derelate);

    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("企业权限");
        String userInfo = (String) SPUtil.getParam(this, "userInfo", "");

        // Loaded from assets each time the screen starts; only the quota figure uses this font.
        Typeface hvTypeFace = Typeface.createFromAsset(getAssets(), "fonts/DINMitAlt.ttf");
        mTvQuota.setTypeface(hvTypeFace);

        // With no cached user info, mUserInfoBean stays null, and the home request reads its
        // UserId and AccountType.
        if (!TextUtils.isEmpty(userInfo)) {
            mUserInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
        }

        boolean isJush = getIntent().getBooleanExtra(ISJUSH, false);
        if (isJush) {
            getSubInfo();
        } else {
            getSubAccountAndCompanyInfo();
        }
    }

    private void getSubInfo() {
        mOkGoUtils.sendGetRequestUseHead("http://api.backend.example:30006/api/Account/UserInfo/", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw body is cached before parsing, so later screens reading "userInfo" get
                // the refreshed copy.
                SPUtil.setParam(PersonEnterpriseInfoActivity.this, "userInfo", response.body());
                String userInfo = (String) SPUtil.getParam(PersonEnterpriseInfoActivity.this, "userInfo", "");
                if (!TextUtils.isEmpty(userInfo)) {
                    mUserInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
                    // Chained inside the callback so the home request runs only after the new user
                    // info is parsed.
                    getSubAccountAndCompanyInfo();
                }
            }
        });
    }

    private void getSubAccountAndCompanyInfo() {
        // UserId and AccountType go into the URL path, so mUserInfoBean must be set before this
        // call.
        mOkGoUtils.sendGetRequestUseHead("http://api.backend.example:30006/api/v1/User/GetSubAccountHome/"
                + mUserInfoBean.UserId + "/" + mUserInfoBean.AccountType, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    PersonEnterpriseInfoBean personEnterpriseInfoBean =
                            GsonUtil.parseBeanWithGson(response.body(), PersonEnterpriseInfoBean.class);
                    // A failed or data-less response leaves every view as it was; nothing is shown
                    // to the user.
                    if (personEnterpriseInfoBean.Success && personEnterpriseInfoBean.Data != null) {
                        PersonEnterpriseInfoBean.DataBean.EnterpriseAccountItemViewModelBean enterprise = personEnterpriseInfoBean.Data.EnterpriseAccountItemViewModel;
                        PersonEnterpriseInfoBean.DataBean.UserRelationInfoViewModeBean enterpriseQuota = personEnterpriseInfoBean.Data.UserRelationInfoViewMode;
                        if (enterprise != null) {
                            // Null or empty server strings are shown as blank text.
                            mTvName.setText(TextUtils.isEmpty(enterprise.Administrator) ? "" : enterprise.Administrator);
                            mTvCompany.setText(TextUtils.isEmpty(enterprise.EnterpriseName) ? "" : enterprise.EnterpriseName);
                            mTvTel.setText(TextUtils.isEmpty(enterprise.Mobile) ? "" : enterprise.Mobile);
                            mAuid = enterprise.UserId;
                        }
                        if (enterpriseQuota != null) {
                            // Pads or truncates to two decimals based on the digits after the dot:
                            // "1234.5" has index 4 and length 6, so 6-4 is 2 and "0" is appended,
                            // giving "1234.50"; "1234.567" gives 8-4=4, so substring(0, 7)
                            // truncates it to "1234.56" without rounding.
                            mQuota = enterpriseQuota.AvailableQuota + "";
                            int index = mQuota.lastIndexOf(".");
                            if (mQuota.length() - index >= 3) {
                                mQuota = mQuota.substring(0, index + 3);
                                mTvQuota.setText(mQuota);
                            } else {
                                mTvQuota.setText(mQuota + "0");
                            }

                            StringBuffer sb = new StringBuffer();
                            // A validity period is built only when quota is positive; otherwise
                            // the date line is cleared.
                            if (enterpriseQuota.AvailableQuota > 0) {
                                // A blank begin date becomes a single space, so the string is
                                // never empty before the end date is added.
                                if (TextUtils.isEmpty(enterpriseQuota.BeginDate)) {
                                    sb.append(" ");
                                } else {
                                    String s = enterpriseQuota.BeginDate;
                                    // Keeps the date part of an ISO-style value by cutting at "T";
                                    // without "T", the first ten characters, the length of
                                    // yyyy-MM-dd, are taken.
                                    if (s.contains("T")) {
                                        String start = s.substring(0, s.indexOf("T"));
                                        sb.append(start);
                                    } else {
                                        String start = s.substring(0, 10);
                                        sb.append(start);
                                    }
                                }

                                getStartTime = sb.toString();

                                // A server-given end date resets the stored rolling window to
                                // "-1", so a later response with a single date starts a fresh
                                // window.
                                if (!TextUtils.isEmpty(enterpriseQuota.EndDate)) {
                                    SharedPreferences preferences = mActivity.getPreferences(Context.MODE_PRIVATE);
                                    preferences.edit().putString("personStartTime", "-1").commit();
                                    preferences.edit().putString("personEndTime", "-1").commit();
                                    String s = enterpriseQuota.EndDate;
                                    if (s.contains("T")) {
                                        int end = s.indexOf("T");
                                        if (TextUtils.isEmpty(enterpriseQuota.BeginDate)) {
                                            sb.append(s.substring(0, end));
                                        } else {
                                            // The dash separates the two dates only when a begin
                                            // date was written.
                                            sb.append("-" + s.substring(0, end));
                                        }
                                    } else {
                                        String end = s.substring(0, 10);
                                        sb.append(end);
                                    }
                                }
                                String str = sb.toString();

                                // A single yyyy-MM-dd date is 10 characters, and a begin-end pair
                                // is 21, so this branch handles the case where the server gave no
                                // full range and a local one-month window is used.
                                if (str.length() <= 12) {
                                    SharedPreferences preferences = mActivity.getPreferences(Context.MODE_PRIVATE);
                                    String personStartTime = preferences.getString("personStartTime", "-1");
                                    String personEndTime = preferences.getString("personEndTime", "-1");
                                    // With no stored window, the given date starts one, and its
                                    // end is one month later through addMonth; both are saved.
                                    if (TextUtils.equals(personStartTime, "-1")) {
                                        preferences.edit().putString("personStartTime", str).commit();
                                        String endTime = addMonth(str);
                                        preferences.edit().putString("personEndTime", endTime).commit();
                                        str = str + "-" + endTime;
                                    } else {
                                        // Repairs a window whose end was never stored by deriving
                                        // it from the stored start.
                                        if (TextUtils.equals(personEndTime, "-1")) {
                                            personEndTime = addMonth(personStartTime);
                                        }

                                        Calendar cal = Calendar.getInstance();
                                        int year = cal.get(Calendar.YEAR);
                                        // Calendar.MONTH is zero-based, hence +1; month and day
                                        // are zero-padded so the string parses with the same
                                        // yyyy-MM-dd pattern as the stored end.
                                        int month = cal.get(Calendar.MONTH) + 1;
                                        Object monthStr;
                                        if (month < 10) {
                                            monthStr = "0" + month;
                                        } else {
                                            monthStr = String.valueOf(month);
                                        }
                                        int day = cal.get(Calendar.DAY_OF_MONTH);
                                        String dayStr = String.valueOf(day);
                                        if (dayStr.length() != 2) {
                                            dayStr = "0" + day;
                                        }
                                        String date = year + "-" + monthStr + "-" + dayStr;
                                        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                        try {
                                            final Date today = format.parse(date);
                                            final Date expireDate = format.parse(personEndTime);
                                            // Still before the stored end: the saved window is
                                            // shown unchanged.
                                            boolean result = today.before(expireDate);
                                            if (result) {
                                                str = personStartTime + "-" + personEndTime;
                                            } else {
                                                // Expired: the window moves forward one month,
                                                // starting at the old end, and is saved. It advances
                                                // only one month per load, even if several months
                                                // have passed.
                                                String tempDate = addMonth(personEndTime);
                                                str = personEndTime + "-" + tempDate;
                                                preferences.edit().putString("personStartTime", personEndTime).commit();
                                                preferences.edit().putString("personEndTime", tempDate).commit();
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                mTvDate.setText("有效期：" + str);
                            } else {
                                mTvDate.setText("");
                            }
                        } else {
                            mTvQuota.setText("0.00");
                        }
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
     * Parses yyyy-MM-dd, adds one calendar month and formats it back. Calendar clamps the day, so
     * a 31st moves to the last day of a shorter next month. Unparseable input is returned
     * unchanged.
     */
    public String addMonth(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();

        Date parse = null;
        try {
            parse = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
        calendar.setTime(parse);
        calendar.add(Calendar.MONTH, 1);
        String startTime = format.format(calendar.getTime());
        return startTime;
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(this);
        mIvNew.setOnClickListener(this);
        mIvRelation.setOnClickListener(this);
        mBtnApply.setOnClickListener(this);
        mBtnDeRelation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every listener registered in initListener is handled here; other ids fall through with
        // no action.
        switch (v.getId()) {
            case R.id.iv_title_back://左上角的图标
                finish();
                break;
            case R.id.iv_icon_new:
                // Adding an enterprise is refused here with a toast asking the user to unlink from
                // the enterprise first.
                ToastUtil.showToast(this, "请先与企业账号解除关联");
                break;
            case R.id.iv_icon_relation:
                SearchCompanyActivity.actionStart(this, true);
                break;
            case R.id.btn_person_apply:
                // Sends the loaded quota and ids; before the home response arrives, mQuota and
                // mAuid are still null.
                QuotaApplicationSubActivity.actionStart(this, mQuota, mAuid, mUserInfoBean.UserId);
                break;
            case R.id.btn_person_derelate:
                DoubleButtonDialog mDialog = new DoubleButtonDialog(this, R.style.NoFrameDialogTheme);
                mDialog.create();
                mDialog.setMsg("您确定要与该企业解除关联？");
                mDialog.setCancelMsg("否");
                mDialog.setSureMsg("是");
                // The unlink request is sent only after the user confirms; cancelling just closes
                // the dialog.
                mDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                    @Override
                    public void onCancel() {
                        mDialog.dismiss();
                    }

                    @Override
                    public void onSure() {
                        mDialog.dismiss();
                        // The request goes out for the linked enterprise's user id with type "2".
                        requstSubEnterprise(mAuid, "2");
                    }
                });
                break;
        }
    }

    /**
     * 子类发送给主类消息
     */
    public void requstSubEnterprise(String cid, String type) {
        // Uses a new OkGoUtils for this call rather than the shared mOkGoUtils.
        OkGoUtils okGoUtils = new OkGoUtils(this);
        okGoUtils.sendPostRequest("http://api.backend.example:30006/api/v1/User/RequestSubEnterprise/" + cid + "/" + type, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A 401 arriving through onSuccess ends the session: all activities are finished
                // and the login screen opens.
                if (401 == response.code()) {
                    ToastUtil.showToast(PersonEnterpriseInfoActivity.this, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(PersonEnterpriseInfoActivity.this);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // optBoolean returns false when "Success" is missing, so a malformed body
                        // shows the server's "Msg", which may be empty.
                        boolean s = jsonObject.optBoolean("Success");
                        if (s) {
                            ToastUtil.showToast(PersonEnterpriseInfoActivity.this, "您的解除关联申请已发出！");
                        } else {
                            String msg = jsonObject.optString("Msg");
                            ToastUtil.showToast(PersonEnterpriseInfoActivity.this, msg);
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
     * 沉浸式状态栏
     */
    @Override
    protected void setWhiteStatusBarDarkFontTrue() {
        // mImmersionBar configures a white status bar with dark icons and makes content fit below
        // it.
        mImmersionBar.statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorWhite).init();
    }

    @Override
    public int getLayoutId() {
        // Layout containing the head bar and the person views looked up in initView.
        return R.layout.activity_person_enter_info;
    }
}
