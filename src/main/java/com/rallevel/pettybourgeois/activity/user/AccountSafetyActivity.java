/*
 * Shows whether a pay password is set and whether real-name certification is done, and sends row
 * taps to the matching password or certification screens. initData fills the two status labels
 * from user JSON cached under the "userInfo" preference key. Each onResume fetches the same data
 * from the server, overwrites that cache and refreshes the labels by the same rules. mUserInfoBean
 * is shared by both paths and by onClick, which ignores taps until one of them has set it.
 */
package com.rallevel.pettybourgeois.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;

/**
 * 账户安全
 **/

public class AccountSafetyActivity extends TitleActivity {

    private RelativeLayout mRlLoginPwd;
    private RelativeLayout mRlBeanPayPwd;
    private RelativeLayout mRlRealNameCertify;
    private TextView mTvBeanPayPwd;
    private TextView mTvRealNameCertify;
    private UserInfoBean mUserInfoBean;
public static AccountSafetyActivity instant;
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AccountSafetyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_account_safety, null);
        mRlLoginPwd = (RelativeLayout) view.findViewById(R.id.rl_act_account_safety_login_pwd);
        mRlBeanPayPwd = (RelativeLayout) view.findViewById(R.id.rl_act_account_safety_bean_pay_pwd);
        mTvBeanPayPwd = (TextView) view.findViewById(R.id.tv_act_account_safety_bean_pay_pwd);
        mRlRealNameCertify = (RelativeLayout) view.findViewById(R.id.rl_act_account_safety_real_certify);
        mTvRealNameCertify = (TextView) view.findViewById(R.id.tv_act_account_safety_real_certify);
        setCurActivity(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("账户安全");
        // With nothing cached the empty default skips parsing, leaving mUserInfoBean null and the
        // labels as the layout defines them.
        String userInfo = (String) SPUtil.getParam(this, "userInfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            mUserInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);

            // Set shows 已设置 in colorDeepText, unset shows 未设置 in colorImportant; the server path
            // below applies the same pair.
            if (mUserInfoBean.IsSettingPayPwd) {
                mTvBeanPayPwd.setText("已设置");
                mTvBeanPayPwd.setTextColor(ContextCompat.getColor(this,R.color.colorDeepText));
            } else {
                mTvBeanPayPwd.setText("未设置");
                mTvBeanPayPwd.setTextColor(ContextCompat.getColor(this,R.color.colorImportant));
            }
            // Only the exact value 1 counts as certified; 0 or any other number shows 去认证 in red
            // instead of dark grey.
            if (mUserInfoBean.IsRealName == 1) {
                mTvRealNameCertify.setText("已认证");
                mTvRealNameCertify.setTextColor(Color.parseColor("#3C3C3C"));
            } else {
                mTvRealNameCertify.setText("去认证");
                mTvRealNameCertify.setTextColor(Color.parseColor("#ff6767"));
            }
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        mRlLoginPwd.setOnClickListener(this);
        mRlBeanPayPwd.setOnClickListener(this);
        mRlRealNameCertify.setOnClickListener(this);
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo() {

        mOkGoUtils.sendGetRequestUseHead("http://app.example:30006/api/Account/UserInfo/", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw body is cached before parsing, so the next initData, for example in a
                // new instance of this screen, starts from this reply.
                SPUtil.setParam(AccountSafetyActivity.this, "userInfo", response.body());
                mUserInfoBean = GsonUtil.parseBeanWithGson(response.body(), UserInfoBean.class);
                // If parsing yields null, mUserInfoBean becomes null, the labels keep their
                // earlier text and row taps are ignored until a later load sets it again.
                if (mUserInfoBean != null){
                    Log.i("devlog",mUserInfoBean.IsRealName+"");
                    // Same label and colour rules as initData, so the cached and fresh paths show
                    // the same result for the same data.
                    mTvBeanPayPwd.setText(mUserInfoBean.IsSettingPayPwd?"已设置":"未设置");
                    mTvBeanPayPwd.setTextColor(ContextCompat.getColor(AccountSafetyActivity.this,
                            mUserInfoBean.IsSettingPayPwd?R.color.colorDeepText:R.color.colorImportant));
                    mTvRealNameCertify.setText(mUserInfoBean.IsRealName==1?"已认证":"去认证");
                    if (mUserInfoBean.IsRealName == 1) {
                        mTvRealNameCertify.setTextColor(Color.parseColor("#3C3C3C"));
                    }else{
                        mTvRealNameCertify.setTextColor(Color.parseColor("#ff6767"));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            //修改登录密码
            case R.id.rl_act_account_safety_login_pwd:
                // While mUserInfoBean is null, meaning there is no cached data and no server reply
                // yet, taps on this row and the others do nothing.
                if (mUserInfoBean != null) {
                    ChangeUserPWDActivity.actionStart(this);
                }
                break;
            //修改/设置豆付密码
            case R.id.rl_act_account_safety_bean_pay_pwd:
                if (mUserInfoBean != null) {
                    // Hands the whole bean and the constant 1 to the pay-password screen.
                    ForgetAndChangePWDActivity.actionStart(this, mUserInfoBean, 1);
                }
                break;
            //实名认证
            case R.id.rl_act_account_safety_real_certify:

                // IsRealName 0 starts certification, and 1 opens the success screen with the
                // stored name and card number; any other value does nothing on tap, although the
                // label then reads 去认证.
                if (mUserInfoBean != null && mUserInfoBean.IsRealName == 0) {
                    RealNameTelCertifyActivity.actionStart(this, mUserInfoBean);
                } else if (mUserInfoBean != null && mUserInfoBean.IsRealName == 1) {
                    RealNameSuccessActivity.actionStart(this, mUserInfoBean.RealName,
                            mUserInfoBean.Cardno, 1);
                }
                break;
        }
    }
}
