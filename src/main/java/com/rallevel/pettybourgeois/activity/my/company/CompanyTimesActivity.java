/*
 * Shows the enterprise package's remaining count and validity period. initData first fills both
 * fields from the intent extras, then a GET request replaces them with the first package in the
 * server's list. The back arrow finishes the screen.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.CompanyTimesBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;

/**
 * @Description: 企业套餐
 */
public class CompanyTimesActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvTime;
    private TextView mTvDate;
    private ImageView iv_title_back;
    private Context mContext = this;
    private OkGoUtils mOkGoUtils;

    /**
     * Extra keys read in initData. Callers must supply them for the text shown before the request
     * returns.
     */
    private static final String TIMEDATA = "timeDate";
    private static final String TIMENUM = "timeNum";

    private int statusBarHeight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_times;
    }

    @Override
    public void initView() {
        super.initView();
        mTvTime = (TextView) findViewById(R.id.tv_times_num);
        mTvDate = (TextView) findViewById(R.id.tv_times_date);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        iv_title_back = (ImageView) findViewById(R.id.iv_title_back);

        mTvTitle.setText("企业套餐");

        Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/DINMitAlt.ttf");
        mTvTime.setTypeface(mTypeface);

        setWhiteStatusBarDarkFontTrue();
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // A missing extra makes getStringExtra return null, and string concatenation then shows
        // the text "null" until the response arrives.
        mTvDate.setText("有效期限: " + intent.getStringExtra(TIMEDATA));
        mTvTime.setText(intent.getStringExtra(TIMENUM));

        Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/DINMitAlt.ttf");
        mTvTime.setTypeface(mTypeface);

        mOkGoUtils = new OkGoUtils(mContext);
        getCompanyTime();
    }

    private void getCompanyTime() {
        mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/Package/EnterprisePackage", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                CompanyTimesBean companyTimesBean = GsonUtil.parseBeanWithGson(response.body(),CompanyTimesBean.class);
                if (companyTimesBean.isSuccess()) {
                    // An empty list leaves the values from the intent extras on screen.
                    if (companyTimesBean.getData().isEmpty()) {
                        return;
                    }

                    // Only the first package is used. A value like yyyy-MM-ddTHH:mm:ss keeps the
                    // part before "T", with dashes turned into dots, giving yyyy.MM.dd. A value
                    // without "T" is shown unchanged.
                    String startTime = companyTimesBean.getData().get(0).getStartDate();
                    if (startTime.contains("T")){
                        startTime = startTime.split("T")[0];
                        if (startTime.contains("-")){
                            startTime = startTime.replaceAll("-",".");
                        }
                    }

                    String endTime = companyTimesBean.getData().get(0).getEndDate();
                    if (endTime.contains("T")){
                        endTime = endTime.split("T")[0];
                        if (endTime.contains("-")){
                            endTime = endTime.replaceAll("-",".");
                        }
                    }

                    mTvTime.setText(String.valueOf(companyTimesBean.getData().get(0).getLastCount()));
                    // GrantTypeId 1 hides the period with INVISIBLE, which keeps its layout space.
                    // Any other type shows "start - end".
                    if (companyTimesBean.getData().get(0).getGrantTypeId() ==1){
                        mTvDate.setVisibility(View.INVISIBLE);
                    }else {
                        mTvDate.setText("有效期限: " + startTime+ " - " + endTime);
                    }
                } else {
                    // On failure the server's Msg is shown, or the net_error string when Msg is
                    // empty, and both fields fall back to "-".
                    ToastUtil.showToast(mContext,
                            TextUtils.isEmpty(companyTimesBean.getMsg())? getResources().getString(R.string.net_error): companyTimesBean.getMsg());
                    mTvTime.setText("-");
                    mTvDate.setText("-");
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        iv_title_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                this.finish();
                break;

        }
    }
}
