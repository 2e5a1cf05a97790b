/*
 * Shows a company's bean balance passed in through the launching Intent and lets the user submit a
 * quota application for that company. actionActivity packs the dates, amounts and company id as
 * extras, and getBeanInfo reads them back after initData has bound the views and styled the input.
 * When no end date arrives, the validity period is kept in this activity's private preferences and
 * moved forward a month at a time by addMonth. A button tap runs applyBean to validate the number,
 * confirmApply to ask for confirmation in a dialog, and submitApply to post the request and report
 * the server's reply.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonNoTitleDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubCompanyBeanActivity extends BaseActivity {
    /**
     * Extra keys shared by actionActivity (writer) and getBeanInfo (reader); changing one side
     * alone makes every value fall back to its default.
     */
    private static final String STARTDATE = "start_date";
    private static final String ENDDATE = "end_date";
    private static final String TOTLEBEAN = "totle_bean";
    private static final String USERDBEAN = "used_bean";
    private static final String AVALIABLEBEAN = "avaliable_bean";
    private static final String COMPANYID = "companyId";
    private Activity mActivity = this;
    private Context mContext = this;
    ImageView iv_title_back;
    TextView tv_title;

    TextView tv_bean_totle_num;

    TextView tv_bean_date;

    TextView tv_company_bean_can_use;

    TextView tv_act_my_wallet_bean_used;

    TextView tv_delet;

    private DoubleButtonNoTitleDialog mDialog;
    /**
     * Company id taken from the launching Intent; it is sent as the receiver of the quota
     * application.
     */
    private String mAuid;
    /**
     * Filled from the stored user info in confirmApply; it stays null when nothing is stored,
     * which blocks the submit in onSure.
     */
    private String userId;

    @Override
    public void initData() {
        super.initData();

        // Binding has to come before any field access below, otherwise tv_title and the other
        // views are still null.
        ButterKnife.bind(this);
        tv_title.setText("企业估豆");
        setWhiteStatusBarDarkFontAndKeyboardTrue();
        setHintSize();
        getBeanInfo();
    }

    /**
     * Gives the input a 14dp hint (the true flag makes the size density-independent) and sets a
     * bundled font on the total figure. It also hides the cursor until something has been typed.
     */
    private void setHintSize() {
        SpannableString ss = new SpannableString("请输入估豆值");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString = new SpannedString(ss);
        et_sub_quota_apply_num.setHint(spannedString);

        Typeface fontType = Typeface.createFromAsset(getAssets(), "fonts/DINMitAlt.ttf");
        tv_bean_totle_num.setTypeface(fontType);

        et_sub_quota_apply_num.setCursorVisible(false);

        et_sub_quota_apply_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so clearing the field, including through tv_delet, hides
                // the cursor again.
                if (TextUtils.isEmpty(et_sub_quota_apply_num.getText())) {
                    et_sub_quota_apply_num.setCursorVisible(false);
                } else {
                    et_sub_quota_apply_num.setCursorVisible(true);
                }
            }
        });
    }

    /**
     * Missing numeric extras default to -1, which the last three lines turn into blank text. The
     * validity line is built only when the available amount is positive, so zero, negative or
     * missing balances show an empty date and a blank total.
     */
    private void getBeanInfo() {
        Intent intent = getIntent();
        String startDate = intent.getStringExtra(STARTDATE);
        String endDate = intent.getStringExtra(ENDDATE);
        double totleBean = intent.getDoubleExtra(TOTLEBEAN, -1);
        double usedBean = intent.getDoubleExtra(USERDBEAN, -1);
        double availableBean = intent.getDoubleExtra(AVALIABLEBEAN, -1);

        mAuid = intent.getStringExtra(COMPANYID);
        StringBuilder sb = new StringBuilder();
        if (availableBean > 0) {
            if (TextUtils.isEmpty(startDate)) {
                sb.append(" ");
            } else {
                // Dates may arrive as timestamps with a 'T' separator; only the part before it is
                // kept. Otherwise the first ten characters are assumed to be yyyy-MM-dd, so a
                // shorter string throws StringIndexOutOfBoundsException.
                if (startDate.contains("T")) {
                    int endIndex = startDate.indexOf("T");
                    sb.append(startDate.substring(0, endIndex));
                } else {
                    sb.append(startDate.substring(0, 10));
                }
                sb.append("-");
            }
            if (!TextUtils.isEmpty(endDate)) {

                // A server-supplied end date resets the stored rolling period, so a later launch
                // without one starts it over from the start date.
                SharedPreferences mPreferences = mActivity.getPreferences(MODE_PRIVATE);
                mPreferences.edit().putString("personStartTime", "-1").commit();
                mPreferences.edit().putString("personEndTime", "-1").commit();

                if (endDate.contains("T")) {
                    int endIndex = endDate.indexOf("T");
                    if (TextUtils.isEmpty(startDate)) {
                        sb.append(endDate.substring(0, endIndex));
                    } else {
                        sb.append("-" + endDate.substring(0, endIndex));
                    }
                } else {
                    sb.append(endDate.substring(0, 10));
                }
            }
            String str = sb.toString();

            // Without an end date, a locally stored period rolls forward one month at a time
            if (str.length() <= 12) {
                // A start date alone gives "yyyy-MM-dd-", 11 characters, and passes the
                // 12-character limit. When a start and an end are both present, the string is past
                // the limit and is shown as it is.
                SharedPreferences mPreferences = mActivity.getPreferences(MODE_PRIVATE);
                String personStartTime = mPreferences.getString("personStartTime", "-1");
                String personEndTime = mPreferences.getString("personEndTime", "-1");
                String result = str;
                // First launch without a stored period: the start becomes the stored start, and
                // the stored end is one month later.
                if (TextUtils.equals(personStartTime, "-1")) {
                    mPreferences.edit().putString("personStartTime", str).commit();
                    String sp_date = addMonth(str);
                    mPreferences.edit().putString("personEndTime", sp_date).commit();
                    result = str + "-" + sp_date;
                } else {
                    String time = "";
                    // The stored end is used when present; otherwise it is recomputed from the
                    // stored start.
                    if (TextUtils.equals(personEndTime, "-1")) {
                        time = addMonth(personStartTime);
                    } else {
                        time = personEndTime;
                    }
                    // Today is rebuilt as zero-padded yyyy-MM-dd so it parses with the same
                    // pattern as the stored end. Parsing both drops the time of day, so the
                    // comparison works on whole days.
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    String mouth = month < 10 ? "0" + month : String.valueOf(month);
                    int day = calendar.get(Calendar.DATE);
                    String days = String.valueOf(day);
                    days = days.length() == 2 ? days : "0" + days;
                    String currentTime = year + "-" + mouth + "-" + days;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date currentDate = simpleDateFormat.parse(currentTime);
                        Date preDate = simpleDateFormat.parse(time);
                        // The stored period is shown while today is still before its end. Once
                        // today reaches the end, that end becomes the new start and a new end one
                        // month later is saved. A parse failure leaves result as the unmodified
                        // str.
                        if (currentDate.before(preDate)) {
                            result = personStartTime + "-" + time;
                        } else {
                            result = time + "-" + addMonth(time);
                            mPreferences.edit().putString("personStartTime", time).commit();
                            mPreferences.edit().putString("personEndTime", addMonth(time)).commit();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                str = result;
            }

            tv_bean_date.setText("有效期：" + str);
        } else {
            // A non-positive balance clears the date, but the total is then overwritten by the
            // final assignment below.
            tv_bean_date.setText("");
            tv_bean_totle_num.setText(" ");
        }
        tv_act_my_wallet_bean_used.setText(usedBean == -1 ? " " : String.valueOf(usedBean));
        tv_company_bean_can_use.setText(availableBean == -1 ? "" : String.valueOf(availableBean));
        tv_bean_totle_num.setText(totleBean == -1 ? " " : String.valueOf(totleBean));

    }

    /**
     * Returns the yyyy-MM-dd date one calendar month later. Calendar.add clamps the day, so a 31st
     * moves to the last day of a shorter month. Text that cannot be parsed comes back unchanged.
     * Any characters after a leading date are ignored by parse.
     */
    public String addMonth(String currentTime) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar beginCal = Calendar.getInstance();
        Date date = null;
        try {
            date = dft.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return currentTime;
        }
        beginCal.setTime(date);
        beginCal.add(Calendar.MONTH, 1);
        return dft.format(beginCal.getTime());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sum_company_bean;
    }

    /**
     * Called by the view binding's click listeners for the back arrow, the submit button and the
     * clear text; other ids are ignored.
     */
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_sub_quota_apply_updata:
                applyBean();
                break;
            case R.id.tv_delet:
                et_sub_quota_apply_num.setText(null);
                break;
        }
    }

    EditText et_sub_quota_apply_num;
    Button btn_sub_quota_apply_updata;

    /**
     * Blank input and zero each show their own toast. Any exception from Double.valueOf, such as
     * non-numeric text, shows the "amount too large" toast.
     */
    private void applyBean() {
        String bean = et_sub_quota_apply_num.getText().toString().trim();
        if (TextUtils.isEmpty(bean)) {
            ToastUtil.showToast(mContext, "请输入申请额度");
        } else {
            try {
                double applyBeanNum = Double.valueOf(bean);
                if (applyBeanNum == 0) {
                    ToastUtil.showToast(mContext, "申请额度不可为0");
                } else {
                    confirmApply(applyBeanNum);
                }
            } catch (Exception e) {
                ToastUtil.showToast(mContext, "您输入的额度过大,暂时不支持这么大额度申请");
            }
        }
    }

    /**
     * The dialog only confirms; the request is sent from onSure, and only when both the user id
     * and the company id are non-empty. Otherwise it closes silently.
     */
    private void confirmApply(final double applyBeanNum) {
        String userInfo = (String) SPUtil.getParam(this, "userInfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
            userId = userInfoBean.UserId;
        }
        mDialog = new DoubleButtonNoTitleDialog(this, R.style.NoFrameDialogTheme);
        mDialog.create();
        mDialog.setMsg("一个月只能进行三次额度申请，\n确认提交？");
        mDialog.setCancelMsg("否");
        mDialog.setSureMsg("是");
        mDialog.setOnDoubleButtonDialogListener(new DoubleButtonNoTitleDialog.DoubleButtonDialogListener() {
            @Override
            public void onCancel() {
                mDialog.dismiss();
            }

            @Override
            public void onSure() {
                mDialog.dismiss();
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(mAuid)) {
                    // The amount goes out as String.valueOf(double), so an input of 5 is sent as
                    // "5.0".
                    submitApply(userId, mAuid, 3, String.valueOf(applyBeanNum));
                }
            }

        });
    }

    /**
     * All values travel in the URL path and query, each passed through Uri.encode, so the params
     * map stays empty.
     */
    public void submitApply(String userId, String receiveUserID, int type, String quota) {
        OkGoUtils okGoUtils = new OkGoUtils(this);
        HashMap params = new HashMap<>();
        okGoUtils.sendPostRequest("http://www.app-host.example:30006/api/v1/User/QuotasApply/" + Uri.encode(userId) + "/" + type + "?ReceiveUserID=" + Uri.encode(receiveUserID) + "&Quota=" + Uri.encode(quota), params, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // HTTP 401 closes every open activity through ActivityController and opens the
                // login screen.
                if (401 == response.code()) {
                    ToastUtil.showToast(SubCompanyBeanActivity.this, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(SubCompanyBeanActivity.this);
                } else {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        // A true Success flag clears the input and shows the server's Msg, or a
                        // default text when Msg is empty. Otherwise Msg is shown as is. A body
                        // that is not JSON is only logged.
                        if (object.optBoolean("Success")) {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(object.optString("Msg")) ? "申请成功" : object.optString("Msg"));
                            et_sub_quota_apply_num.setText(null);
                        } else {
                            String msg = object.optString("Msg");
                            ToastUtil.showToast(SubCompanyBeanActivity.this, msg);
                        }
                    } catch (JSONException e) {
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
     * Launch entry point; pass -1 for an unknown amount to get blank text on screen.
     */
    public static void actionActivity(Context context, String startDate, String endDate, double totleBean, double used, double available, String companyId) {
        Intent intent = new Intent(context, SubCompanyBeanActivity.class);
        intent.putExtra(STARTDATE, startDate);
        intent.putExtra(ENDDATE, endDate);
        intent.putExtra(TOTLEBEAN, totleBean);
        intent.putExtra(USERDBEAN, used);
        intent.putExtra(AVALIABLEBEAN, available);
        intent.putExtra(COMPANYID, companyId);
        context.startActivity(intent);
    }
}
