/*
 * Lets an enterprise account grant a number of uses from its package to one user. initData reads
 * the target user id from the launching Intent and the enterprise id from the stored userInfo
 * JSON, then fetches the package's remaining count into mTvCompanyTime. Tapping either month
 * button records the grant type and runs upData, which checks the typed number against that
 * displayed count before submitGiveTimes posts UserId, CurrentUserId, Number, IsALL and Type. A
 * successful reply clears the form, sets RESULT_OK and closes the screen. The checkbox only
 * changes the IsALL value held in isAllTimes.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.CompanyPackageInfoBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc:次数授予
 */
public class GiveTimesActivity extends BaseActivity {
    private Context mContext = this;

    private static final String USERID = "userId";
    /**
     * Stays -1 until a month button is tapped. submitGiveTimes sends nothing while it is -1.
     * Otherwise it is sent as "Type": 2 for every month, 1 for this month.
     */
    private int giveTimeType = -1;
    private final int everyMonth = 2;
    private final int thisMonth = 1;
    private String companyId;
    /**
     * Sent as IsALL: 2 while the all-times checkbox is checked, 1 otherwise; it changes only on
     * checkbox clicks in onClickView.
     */
    private int isAllTimes = 1;

    private OkGoUtils mOkGoUtils;
    private String userId;

    TextView mTvCompanyTime;//企业可用次数

    EditText mEtGiveTime;//赠送次数
    CheckBox mCkAlltimes;//分配全部次数

    Button mBtEveryMonth;//每月分配
    Button mBtThisMonth;//本月分配

    TextView tv_title;
    ImageView iv_title_back;
    TextView tv_delete_tiems;

    @Override
    public int getLayoutId() {
        return R.layout.activity_give_times;
    }

    @Override
    public void initData() {
        super.initData();
        // ButterKnife.bind finds GiveTimesActivity_ViewBinding by class name and fills the view
        // fields; every later line here reads them, so it must come right after super.
        ButterKnife.bind(this);
        tv_title.setText("次数授予");
        setWhiteStatusBarDarkFontAndKeyboardTrue();
        userId = getIntent().getStringExtra("applyId");
        // getIntExtra gives -1 when the extra is absent, which becomes the string "-1" and leaves
        // the count text unchanged; actionActivity sets only applyId, so on that path the count
        // shown comes from getPackageInfo.
        String companyNum = String.valueOf(getIntent().getIntExtra("companyNum", -1));
        if (!TextUtils.equals(companyNum, "-1")) {
            mTvCompanyTime.setText(companyNum);
        }
        mOkGoUtils = new OkGoUtils(mContext);
        // companyId stays null if no userInfo is stored or its EnterpriseUserId is empty, and is
        // then sent as CurrentUserId as it is.
        String userInfo = (String) SPUtil.getParam(this, "userInfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
            if (!TextUtils.isEmpty(userInfoBean.EnterpriseUserId)) {
                companyId = userInfoBean.EnterpriseUserId;
            }
        }
        setHintText();
        getPackageInfo();
    }

    private void getPackageInfo() {
        //获取企业套餐信息
        String url = "http://api.example:30006/api/v1/Package/GetEnterprisePackage";
        // Overwrites the count with the package's LastCount when the reply arrives; upData
        // compares the input against whatever this TextView shows at tap time.
        mOkGoUtils.sendGetRequestUseHead(url, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CompanyPackageInfoBean bean = GsonUtil.parseBeanWithGson(response.body(), CompanyPackageInfoBean.class);
                mTvCompanyTime.setText(String.valueOf(bean.getData().getLastCount()));
            }
        });
    }

    //输入为空时用小号字体显示提示文字
    private void setHintText() {
        // beforeTextChanged resets the size to 15 on every edit and onTextChanged then raises it
        // to 30 whenever the new text is non-empty, so only the empty field with its hint stays
        // small.
        mEtGiveTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mEtGiveTime.setTextSize(15);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mEtGiveTime.setTextSize(15);
                } else {
                    mEtGiveTime.setTextSize(30);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Click entry for the views wired in GiveTimesActivity_ViewBinding; the input field is wired
     * too but matches no case, so tapping it does nothing here.
     */
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_quota_vest_monthly:
                // The type is stored before upData because submitGiveTimes sends nothing while
                // giveTimeType is still -1.
                giveTimeType = everyMonth;
                upData();
                break;
            case R.id.btn_quota_vest_this_month:
                giveTimeType = thisMonth;
                upData();
                break;
            case R.id.tv_delete_times:
                mEtGiveTime.setText(null);
                break;
            case R.id.cb_quota_vest_vest:
                isAllTimes = mCkAlltimes.isChecked() ? 2 : 1;
                break;
        }
    }

    private void upData() {

        // Checks run in order: empty text, then unparseable or zero, then more than the displayed
        // balance; each failure shows a toast and returns without a request.
        String trim = mEtGiveTime.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtil.showToast(mContext, "请输入给予次数");
            return;
        }
        double aDouble = -1.0;
        try {
            aDouble = Double.valueOf(trim);
            if (aDouble == 0) {
                ToastUtil.showToast(mContext, "给予次数不能为0");
                return;
            }
        } catch (Exception e) {
            ToastUtil.showToast(mContext, "您输入的数值太大,请重新输入");
            return;
        }
        // Example: with 10 shown and "12" typed, 10 < 12 so the grant is blocked; with "5" typed
        // it goes on to submitGiveTimes.
        double aDouble_1 = Double.valueOf(mTvCompanyTime.getText().toString().trim());
        if (aDouble_1 < aDouble) {
            ToastUtil.showToast(mContext, "授予次数不能大于您的套餐可用次数");
            return;
        }
        submitGiveTimes(aDouble);
    }

    private void submitGiveTimes(double value) {
        if (giveTimeType != -1) {
            // mBodyMap is inherited and reused, so clearing it keeps keys from an earlier request
            // out of this body.
            mBodyMap.clear();
            mBodyMap.put("UserId", userId);
            mBodyMap.put("CurrentUserId", companyId);
            // The cast drops any fraction, so an input of "3.7" is sent as Number 3.
            mBodyMap.put("Number", (int) value);
            mBodyMap.put("IsALL", isAllTimes);
            mBodyMap.put("Type", giveTimeType);
            String url = "http://api.example:30006/api/v1/Package/GrantPackageNumber";
            mOkGoUtils.sendPostRequest(url, mBodyMap, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        boolean success = jsonObject.optBoolean("Success");
                        if (success) {
                            String msg = "次数给予成功";
                            // A non-empty Msg from the server replaces the default text; getString
                            // throws when Msg is absent, and the catch below then only prints the
                            // trace, so no toast appears.
                            String msg1 = jsonObject.getString("Msg");
                            if (!TextUtils.isEmpty(msg1)) msg = jsonObject.optString("Msg");
                            ToastUtil.showToast(mContext, msg);
                            mEtGiveTime.setText(null);//清空数值
                            mCkAlltimes.setChecked(false);//取消选中
                            // RESULT_OK tells a caller that started this screen for a result that
                            // the grant went through.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            String msg = "次数给予失败";
                            String msg1 = jsonObject.getString("Msg");
                            if (!TextUtils.isEmpty(msg1)) msg = jsonObject.optString("Msg");
                            ToastUtil.showToast(mContext, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Starts the screen with the user id under the applyId extra, which initData reads back into
     * userId; no companyNum extra is put here.
     */
    public static void actionActivity(Context context, String userId) {
        Intent intent = new Intent(context, GiveTimesActivity.class);
        intent.putExtra("applyId", userId);
        context.startActivity(intent);
    }

}
