/*
 * Shows the business license screen. actionStart opens it, getContentView inflates its layout and
 * registers it through setCurActivity, and initData then requests the corporate information with a
 * header-carrying GET.
 */
package com.rallevel.pettybourgeois.activity.my.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;

/**
 * 营业执照信息
 */

public class BusinessLicenseActivity extends TitleActivity {

    /**
     * Starts the screen from any Context; no extras are passed, so the request below needs no
     * input.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, BusinessLicenseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_business_license, null);
        setCurActivity(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        getBusinessLicenseData();
    }

    /**
     * Sends the request through the base class's mOkGoUtils; the response reaches the
     * MyOkGoCallback below.
     */
    private void getBusinessLicenseData() {
        mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/Account/GetCorporateInformationModel/",
                new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }
}
