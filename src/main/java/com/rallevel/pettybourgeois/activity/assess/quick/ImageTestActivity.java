/*
 * Shows a sample image in a zoomable PhotoView, with a title chosen from the launch extras.
 * actionStart stores the type and data extras, getContentView inflates the layout and keeps the
 * PhotoView, and initData reads both extras to set the title and image. Type 1 picks one of two
 * images depending on whether data is 0, and type 2 uses a single fixed image.
 */
package com.rallevel.pettybourgeois.activity.assess.quick;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;

public class ImageTestActivity extends TitleActivity {
    private static final String TYPE = "type";

    private PhotoView mPvImageTest;

    /**
     * 启动这个Activity的方法
     *
     * @param packageContext 上下文对象
     */
    public static void actionStart(Context packageContext, int type) {
        // Passes data 0, which for type 1 selects the first of its two images.
        actionStart(packageContext, type, 0);
    }

    public static void actionStart(Context packageContext, int type, int data) {
        Intent starter = new Intent(packageContext, ImageTestActivity.class);
        starter.putExtra(TYPE, type);
        starter.putExtra("data", data);
        packageContext.startActivity(starter);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_inquiry_test, null);
        mPvImageTest = (PhotoView) view.findViewById(R.id.pv_act_image_test);
        setCurActivity(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();

        int type = getIntent().getIntExtra(TYPE, 0);
        int data = getIntent().getIntExtra("data", 0);

        switch (type) {
            case 1:
                mTvTitle.setText("自动估价结果样例");
                // Any nonzero data selects the second image; for example, 1 and 5 give the same
                // result.
                mPvImageTest.setImageResource(data == 0 ? R.mipmap.icon_inquiry_test_prop_report : R.mipmap.icon_inquiry_test_prop_report_with_prove);
                break;

            case 2:
                mTvTitle.setText("预估单样例");
                mPvImageTest.setImageResource(R.mipmap.icon_forecast_test_prop_report);
                break;

            // Any other type, including the fallback 0 when the extra is missing, leaves the title
            // and image unchanged.
            default:
                break;
        }
    }
}
