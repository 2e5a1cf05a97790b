/*
 * Shows the result screen after real-name certification, printing the certified name and code with
 * every character but the edge ones masked by asterisks. The caller passes name, code and an
 * origin flag as intent extras and also writes them to static fields. initData reads the extras
 * back, and the static flag is the fallback when the "from" extra is missing. The flag decides how
 * the screen exits: 0 sends the title back icon to the main screen after storing page 5. Any value
 * other than 1 makes the system back key also finish both earlier certification screens.
 */
package com.rallevel.pettybourgeois.activity.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.util.SPUtil;

/**
 * 实名认证成功
 */
public class RealNameSuccessActivity extends TitleActivity {
    private TextView mTvName;
    private TextView mTvCode;
    public static String mName;
    public static String mCode;
    public static int mFrom;

    /**
     * Sets the static fields before starting, so mFrom already holds the flag if the intent comes
     * back without a "from" extra.
     */
    public static void actionStart(Context context, String name, String code, int from) {
        Intent intent = new Intent(context, RealNameSuccessActivity.class);
        mName = name;
        mCode = code;
        mFrom = from;
        intent.putExtra("name", name);
        intent.putExtra("code", code);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View rootView = View.inflate(this, R.layout.activity_real_name_success, null);
        mTvName = rootView.findViewById(R.id.tv_realname_success_name);
        mTvCode = rootView.findViewById(R.id.tv_realname_success_code);
        setCurActivity(this);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("实名认证");
        Intent intent = getIntent();
        mName = intent.getStringExtra("name");
        mCode = intent.getStringExtra("code");
        mFrom = intent.getIntExtra("from", mFrom);

        mTvName.setText(stringHand(mName, 1));
        mTvCode.setText(stringHand(mCode, 2));
        mIvTitleBack.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_title_back:
                if (mFrom == 0) {
                    SPUtil.setParam(this, "cur_home_page", 5);
                    MainActivity.actionStart(this);
                } else {
                    finish();
                }

                break;
        }
    }

    /**
     * Masks str. Type 1 keeps only the first character, so "王小明" becomes "王**". Any other type
     * keeps the first and last characters, so "123456" becomes "1****6". str must be non-null and
     * non-empty, or substring throws. A one-character str under type 2 yields that character
     * twice.
     */
    public String stringHand(String str, int type) {
        String header = "";
        String hide = "";
        String footer = "";
        int length = str.length();
        if (type == 1) {
            header = str.substring(0, 1);
            if (length > 1) {
                for (int i = 0; i < length - 1; i++) {
                    hide = hide + "*";
                }
            }
            return header + hide;
        } else {
            header = str.substring(0, 1);
            footer = str.substring(str.length() - 1, str.length());
            for (int i = 0; i < length - 2; i++) {
                hide = hide + "*";
            }
            return header + hide + footer;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Any flag other than 1 relies on the static instance fields of both certification screens
        // being non-null.
        if (mFrom == 1) {
            finish();
        } else {
            RealNameTelCertifyActivity.instance.finish();
            RealNameIdentifyCertifyActivity.instance.finish();
            finish();
        }
    }
}
