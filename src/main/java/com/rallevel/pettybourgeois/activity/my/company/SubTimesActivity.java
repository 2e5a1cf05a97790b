/*
 * Shows an enterprise account's package counts and validity period fetched from the server, and
 * lets the user request more uses. initData binds the views, styles the input and starts a GET
 * request whose parsed response goes to showInfo. For open-ended packages, showInfo works out a
 * rolling one-month period, keeps it in this activity's private preferences and moves it forward
 * with addMonth. A tap on the submit button passes through applyBean, a confirmation dialog and
 * submitApply, which posts the company id from the launching intent along with the requested
 * count. submitApply reuses the OkGoUtils instance created in getSubTimeInfo, so that request must
 * have been started first.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.SubTimsBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonNoTitleDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套餐申请页
 */
public class SubTimesActivity extends BaseActivity {
    TextView tv_title;
    ImageView iv_title_back;
    TextView tv_bean_totle_num;
    TextView tv_bean_date;
    TextView tv_company_bean_can_use;
    TextView tv_act_my_wallet_bean_used;
    TextView tv_delet;
    EditText et_sub_quota_apply_num;
    Button btn_sub_quota_apply_updata;
    /**
     * Company id read from the launch intent and sent as EnterpriseUserId; the submit is skipped
     * when it is empty.
     */
    private String mAuid;
    /**
     * Intent extra keys written by actionActivity; COMPANYID is read back in getSubTimeInfo.
     */
    private static final String ISSHOWTIME = "isshowTime";
    private static final String COMPANYID = "companyId";

    /**
     * Created in getSubTimeInfo and reused by submitApply, so it stays null until initData has
     * run.
     */
    private OkGoUtils mOkGoUtils;
    private Context mContext = this;
    private Activity mActivity = this;
    private String userId;
    /**
     * 默认数量
     */
    private String defalutNum = "0";
    /**
     * Held in a field so the dialog's own button listener can dismiss it.
     */
    private DoubleButtonNoTitleDialog mDialog;

    @Override
    public void initData() {
        super.initData();
        // Binding must come before the lines below, because the view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        tv_title.setText("企业套餐");
        setWhiteStatusBarDarkFontAndKeyboardTrue();
        setHintSize();
        getSubTimeInfo();
    }


    /**
     * 请求获取充值次数相关信息
     */
    private void getSubTimeInfo() {
        mAuid = getIntent().getStringExtra(COMPANYID);
        mOkGoUtils = new OkGoUtils(mContext);
        mOkGoUtils.sendGetRequestUseHead("http://api.company.example:30006/api/v1/Package/GetPackageApplyInfo", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                // The body is parsed into SubTimsBean. When the success flag is false, the
                // server's Msg is shown, or the net_error string when Msg is empty.
                SubTimsBean subTimsBean = GsonUtil.parseBeanWithGson(response.body(), SubTimsBean.class);
                if (subTimsBean.isSuccess()) {
                    showInfo(subTimsBean);
                } else {
                    ToastUtil.showToast(mContext, TextUtils.isEmpty(subTimsBean.getMsg()) ? getResources().getString(R.string.net_error) : subTimsBean.getMsg());
                }
            }
        });
    }

    /**
     * 展示套餐次数及有效期
     */
    private void showInfo(SubTimsBean subTimsBean) {
        // With no data, every count shows defalutNum, and the date line is emptied here and hidden
        // by the check at the end.
        if (subTimsBean.getData() != null){
            //给总量赋值
            tv_bean_totle_num.setText(String.valueOf(subTimsBean.getData().getLastCount()));
            //给可用数量赋值
            tv_company_bean_can_use.setText(String.valueOf(subTimsBean.getData().getGrantCount()));
            //给已用数量赋值
            tv_act_my_wallet_bean_used.setText(String.valueOf(subTimsBean.getData().getUseCount()));
            String startDate = subTimsBean.getData().getStartDateStr();
            String endDate = subTimsBean.getData().getEndDateStr();
            StringBuilder sb = new StringBuilder();
            //判断是固定期限还是永久有效
            if (TextUtils.isEmpty(endDate)) {//永久有效
                if (subTimsBean.getData().getGrantCount() > 0) {
                    // Only the date part is kept: the text before a 'T', or else the first 10
                    // characters, so 'yyyy-MM-ddTHH:mm:ss' becomes 'yyyy-MM-dd'. An empty start
                    // date leaves a single space.
                    if (TextUtils.isEmpty(startDate)) {
                        sb.append(" ");
                    } else {
                        if (startDate.contains("T")) {
                            sb.append(startDate.substring(0, startDate.indexOf("T")));
                        } else {
                            sb.append(startDate.substring(0, 10));
                        }
                    }
                    if (!TextUtils.isEmpty(endDate)) {
                        //sharedPreferences
                        SharedPreferences sharedPreferences = mActivity.getPreferences(Context.MODE_PRIVATE);
                        sharedPreferences.edit().putString("personStartTime", "-1").commit();
                        sharedPreferences.edit().putString("personEndTime", "-1").commit();
                        if (endDate.contains("T")) {
                            int index = endDate.indexOf("T");
                            if (TextUtils.isEmpty(startDate)) {
                                sb.append(endDate.substring(0, index));
                            } else {
                                sb.append("-" + endDate.substring(0, index));
                            }
                        } else {
                            sb.append(endDate.substring(0, 10));
                        }
                    }
                    String time = sb.toString();
                    // A bare 10-character start date, or the single space, passes this check. The
                    // period shown then comes from the stored personStartTime/personEndTime pair,
                    // where '-1' means nothing is stored yet.
                    if (time.length() <= 12) {
                        //sharedPreferences
                        SharedPreferences sharedPreferences = mActivity.getPreferences(Context.MODE_PRIVATE);
                        String sharedPreferencesStartTime = sharedPreferences.getString("personStartTime", "-1");
                        String sharedPreferencesEndTime = sharedPreferences.getString("personEndTime", "-1");
                        // First visit: the server start date is stored and the period runs one
                        // month from it. If the start was the single space, addMonth cannot parse
                        // it and counts from the current time instead.
                        if (TextUtils.equals(sharedPreferencesStartTime, "-1")){
                            //没有存储过时间 把开始时间存起来 加一个月作为结束时间
                            sharedPreferences.edit().putString("personStartTime", time).commit();
                            String nexrTime = addMonth(time);
                            sharedPreferences.edit().putString("personEndTime", nexrTime).commit();
                            time = time + "-" + nexrTime;
                        } else {
                            //表示已经存储过时间
                            //1、判断结束时间是否为空 为空则在开始时间上加一个月
                            if (TextUtils.equals(sharedPreferencesEndTime, "-1")){
                                sharedPreferencesEndTime = addMonth(sharedPreferencesStartTime);
                            }
                            //2、判断今天是否在截止时间之前 还在截止时间之前 则把截止时间作为时间段显示不需要修改时间
                            Calendar calendar = Calendar.getInstance();
                            int y = calendar.get(Calendar.YEAR);
                            int m = calendar.get(Calendar.MONTH) + 1;
                            String mm;
                            if (m < 10){
                                mm = "0" + m;
                            } else {
                                mm = String.valueOf(m);
                            }
                            int d = calendar.get(Calendar.DAY_OF_MONTH);
                            String dd = String.valueOf(d);
                            if (dd.length() != 2){
                                dd = "0" + dd;
                            }
                            String nowTime = y + "-" + mm + "-" + dd;
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                Date now = sdf.parse(nowTime);
                                Date end = sdf.parse(sharedPreferencesEndTime);
                                // The stored period is kept while today is strictly before its
                                // end; on the end day itself it rolls over. Each rollover moves
                                // the window by exactly one month, from the old end to the old end
                                // plus one month, and saves both values.
                                if (now.before(end)) {//在结束日期之前
                                    time = sharedPreferencesStartTime + "-" + sharedPreferencesEndTime;
                                } else {//说明今天时间过了结束时间 把原结束时间作为开始时间 再加一个月作为结束时间
                                    String oldEndTime = sharedPreferencesEndTime;
                                    String mNextEndTime = addMonth(sharedPreferencesEndTime);
                                    time = oldEndTime + "-" + mNextEndTime;
                                    //保存新的时间进去
                                    sharedPreferences.edit().putString("personStartTime", oldEndTime).commit();
                                    sharedPreferences.edit().putString("personEndTime", mNextEndTime).commit();
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    tv_bean_date.setText("有效期："+time);
                } else {
                    tv_bean_date.setText("");
                }
            } else {//固定期限 获取套餐有效截止时间
                // Fixed term: a null start becomes empty so the contains checks below cannot
                // throw. Both dates are cut at 'T' and have '-' turned into '.', driven by what
                // the start date contains, so 'yyyy-MM-ddTHH:mm:ss' becomes 'yyyy.MM.dd'.
                if (startDate == null) {
                    startDate = "";
                }
                if (startDate.contains("T")) {
                    startDate = startDate.split("T")[0];
                    endDate = endDate.split("T")[0];
                }
                if (startDate.contains("-")) {
                    startDate = startDate.replaceAll("-", ".");
                    endDate = endDate.replaceAll("-", ".");
                }
                tv_bean_date.setText("有效期 :" + startDate + "-" + endDate);
            }
        } else {
            //给总量赋值
            tv_bean_totle_num.setText(defalutNum);
            //给可用数量赋值
            tv_company_bean_can_use.setText(defalutNum);
            //给已用数量赋值
            tv_act_my_wallet_bean_used.setText(defalutNum);
            tv_bean_date.setText("");
        }
        // Package type 1 hides the date line, and so does a missing response or missing data.
        // INVISIBLE keeps the view's layout space.
        if (subTimsBean != null && subTimsBean.getData() != null) {
            if (subTimsBean.getData().getPackageTypeId() == 1){
                tv_bean_date.setVisibility(View.INVISIBLE);
            }
        } else {
            tv_bean_date.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Parses time as yyyy-MM-dd and adds one calendar month. Calendar clamps the day, so the 31st
     * of January gives the last day of February. If parsing fails, the current moment is used as
     * the base.
     */
    public String addMonth(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        c.add(Calendar.MONTH, 1);
        return sdf.format(c.getTime());
    }

    private void setHintSize() {
        //设置剩余次数字体
        Typeface fontType = Typeface.createFromAsset(getAssets(), "fonts/DINMitAlt.ttf");
        tv_bean_totle_num.setTypeface(fontType);
        // The input text size is 14 while the field is empty and 25 once it holds text.
        et_sub_quota_apply_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                et_sub_quota_apply_num.setTextSize(14);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    et_sub_quota_apply_num.setTextSize(14);
                } else {
                    et_sub_quota_apply_num.setTextSize(25);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Click handler that the binding class attaches to the back icon, the clear button and the
     * submit button.
     */
    void onViewClick(View clickView){
        switch (clickView.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_sub_quota_apply_updata:
                applyBean();
                break;
            case R.id.tv_delet:
                // Clearing the text also fires the watcher, which sets the size back to 14.
                et_sub_quota_apply_num.setText(null);
                break;
        }
    }

    /**
     * 申请套餐次数
     */
    private void applyBean() {
        String num = et_sub_quota_apply_num.getText().toString().trim();
        // Empty input is refused, and so is any value equal to zero, so '0' and '0.00' both stop
        // here. Any text Double cannot parse also lands in the catch and shows the too-large
        // message.
        if (TextUtils.isEmpty(num)) {
            ToastUtil.showToast(mContext, "请输入申请次数");
            return;
        }
        try {
            final double applyBeanNum = Double.valueOf(num);
            if (applyBeanNum == 0) {
                ToastUtil.showToast(mContext, "申请次数不可为0");
                return;
            } else {
                confirmApply(applyBeanNum);
            }
        } catch (Exception e) {
            ToastUtil.showToast(mContext, "您输入的次数过大,暂时不支持这么大额度申请");
            return;
        }
    }

    private void confirmApply(final double applyBeanNum) {
        // The dialog asks for confirmation. Only onSure submits, and only when a company id came
        // with the intent.
        mDialog = new DoubleButtonNoTitleDialog(this, R.style.NoFrameDialogTheme);
        mDialog.create();
        mDialog.setMsg("一个月只能进行三次次数申请，\n确认提交？");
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
                if (!TextUtils.isEmpty(mAuid)) {
                    submitApply(applyBeanNum);
                }
            }
        });
    }

    public void submitApply(final double applyBeanNum) {
        mBodyMap.put("EnterpriseUserId", mAuid);
        // The cast truncates toward zero, so 2.7 is sent as 2, and values beyond the int range
        // become Integer.MAX_VALUE.
        mBodyMap.put("ApplyCount", (int) applyBeanNum);
        mOkGoUtils.sendPostRequest("http://api.company.example:30006/api/v1/Package/ApplyPackage", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A 401 status closes every activity tracked by ActivityController and opens the
                // login screen. Other statuses read Success and Msg from the JSON body, clearing
                // the input on success and using a default message when Msg is empty.
                switch (response.code()){
                    case 401:
                        ToastUtil.showToast(SubTimesActivity.this, "账号登陆信息已过期，请重新登陆");
                        ActivityController.finishAll();
                        LoginActivity.actionStart(SubTimesActivity.this);
                        break;
                    default:
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        if (jsonObject.optBoolean("Success")) {
                            et_sub_quota_apply_num.setText(null);
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(jsonObject.optString("Msg")) ? "申请成功" : jsonObject.optString("Msg"));
                        } else {
                            String sMsg = jsonObject.optString("Msg");
                            ToastUtil.showToast(SubTimesActivity.this,sMsg);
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
     * @param AuId       企业用户id
     * @param isShowTime 是否显示时间
     */
    public static void actionActivity(Context mContext, String AuId, boolean isShowTime) {
        // The id stored under COMPANYID becomes mAuid, the value submitApply sends.
        Intent intent = new Intent(mContext, SubTimesActivity.class);
        intent.putExtra(ISSHOWTIME, isShowTime);
        intent.putExtra(COMPANYID, AuId);
        mContext.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_times;
    }
}
