/*
 * Hosts the login and register screens as two tabs of a ViewPager, with a sliding tab strip whose
 * titles come from NAMES. The close icon finishes the activity, and toLoginFragment switches the
 * pager back to the first tab.
 */
package com.rallevel.pettybourgeois.activity.user;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.flyco.tablayout.SlidingTabLayout;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.fragment.login.LoginFragment;
import com.rallevel.pettybourgeois.fragment.login.RegisterFragment;

import java.util.ArrayList;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Titles match mFragments by index: 0 is login and 1 is register. Reordering one list means
     * reordering the other.
     */
    private String[] NAMES = {"登录", "注册"};
    private ViewPager mVpLogin;
    private SlidingTabLayout mStlLogin;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ImageView mIvDel;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        super.initView();
        mVpLogin = findViewById(R.id.vp_act_login_register);
        mStlLogin = findViewById(R.id.stl_act_login_register);
        mIvDel = findViewById(R.id.iv_act_login_register_del);
        setWhiteStatusBarDarkFontTrue();
    }

    @Override
    public void initData() {
        super.initData();
        LoginFragment loginFragment = new LoginFragment();
        RegisterFragment registerFragment = new RegisterFragment();
        // Page 0 is the login fragment added first below.
        mVpLogin.setCurrentItem(0);
        mFragments.add(loginFragment);
        mFragments.add(registerFragment);
        // This overload builds the pager's adapter from the activity and the fragment list. The
        // list must already hold one fragment per title.
        mStlLogin.setViewPager(mVpLogin, NAMES, this, mFragments);
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvDel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_act_login_register_del:
                finish();
                break;
        }
    }

    /**
     * Index 0 is the login tab.
     */
    public void toLoginFragment() {
        mVpLogin.setCurrentItem(0);
    }
}
