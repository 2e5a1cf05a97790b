/*
 * Shows a three-page swipeable introduction on first use and skips straight to the main screen on
 * later launches. initView builds one stretched image page per entry in IMAGES. initData reads the
 * stored first_open flag, and initListener reveals the start button only on the last page.
 * Pressing that button opens the main screen, stores first_open as false and closes this screen,
 * which is what makes later launches skip the pages.
 */
package com.rallevel.pettybourgeois.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.viewpager.SplashAdapter;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext = this;
    private ViewPager mVpSplash;
    private Button mBtnSplash;

    /**
     * Page views filled by initViewPager and handed to the adapter.
     */
    private List<View> mViews = new ArrayList<>();

    /**
     * Pages appear in the order of this array. The page-selection switch hard-codes positions 0 to
     * 2, so adding an image would also need a matching case for the button to appear on the new
     * last page.
     */
    int[] IMAGES = {R.mipmap.icon_splash_1, R.mipmap.icon_splash_2, R.mipmap.icon_splash_3};

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();

        mVpSplash = findViewById(R.id.vp_splash);
        mBtnSplash = findViewById(R.id.btn_splash);

        initViewPager();
    }

    private void initViewPager() {
        for (int i = 0; i < IMAGES.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(IMAGES[i]);
            // FIT_XY stretches each image to fill the page and ignores its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mViews.add(imageView);
        }

        SplashAdapter adapter = new SplashAdapter(mViews);
        mVpSplash.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();

        // The flag defaults to true when the key has never been written, so a fresh install shows
        // the pages.
        boolean firstOpen = (boolean) SPUtil.getParam(this, "first_open", true);
        // On later launches the pages are skipped, and finish keeps this screen off the back
        // stack.
        if (!firstOpen) {
            MainActivity.actionStart(this);
            finish();
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        mVpSplash.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only position 2, the last of the three pages, shows the button. Swiping back to
                // page 0 or 1 hides it again.
                switch (position) {
                    case 0: {
                        mBtnSplash.setVisibility(View.GONE);
                        break;
                    }
                    case 1: {
                        mBtnSplash.setVisibility(View.GONE);
                        break;
                    }
                    case 2: {
                        mBtnSplash.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mBtnSplash.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_splash: {
                MainActivity.actionStart(this);
                // Storing false here is what turns off the introduction for future launches.
                SPUtil.setParam(this, "first_open", false);

                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

}
