/*
 * Fills an about screen from the app's own package data rather than from fixed text.
 * getContentView finds the logo, name and version views. initData then sets the title and fills
 * them with the icon, label and version name read through PackageManager.
 */
package com.rallevel.pettybourgeois.activity.my.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;

/**
 * 关于我们: the app's icon, name and installed version.
 */
public class AboutActivity extends TitleActivity {

    private ImageView mIvLogo;
    private TextView mTvName;
    private TextView mTvVersion;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_about, null);
        setCurActivity(this);

        mIvLogo = (ImageView) view.findViewById(R.id.iv_about_logo);
        mTvName = (TextView) view.findViewById(R.id.tv_about_name);
        mTvVersion = (TextView) view.findViewById(R.id.tv_about_version);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("关于我们");

        ApplicationInfo info = getApplicationInfo();
        // An icon id of 0 means no icon is declared, so the layout's default image stays.
        if (info.icon != 0) {
            mIvLogo.setImageResource(info.icon);
        }
        // loadLabel gives the app label as the user sees it, falling back to the package name when
        // no label is set.
        mTvName.setText(info.loadLabel(getPackageManager()));
        try {
            // On NameNotFoundException or a null versionName, the version line keeps its layout
            // text. For example, versionName 1.2 shows 版本号 v1.2.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (versionName != null) {
                mTvVersion.setText("版本号 v" + versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
