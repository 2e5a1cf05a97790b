/*
 * Shows a fixed success screen titled 注册成功 with a single button that closes it. getContentView
 * finds the button, initListener routes its clicks to onClick, and onClick finishes the activity
 * when the id matches.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;

/**
 * Shown after an enterprise account was registered; its button goes back to the screen that
 * opened the registration (BusinessRegistActivity has already finished itself).
 */
public class BusinessRegistSuccessActivity extends TitleActivity {

    private Button mBtnBack;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, BusinessRegistSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_business_regist_success, null);
        setCurActivity(this);

        mBtnBack = (Button) view.findViewById(R.id.btn_regist_success_back);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("注册成功");
    }

    @Override
    public void initListener() {
        super.initListener();
        // The base onClick runs first for every click; only then is the back button's id checked.
        mBtnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_regist_success_back) {
            // Finishing reveals whatever activity lies below in the back stack.
            finish();
        }
    }
}
