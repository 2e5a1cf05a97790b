/*
 * Shows a count and an optional validity date range, both passed in as Intent extras.
 * actionActivity stores four extras under the private key constants, and initData reads them back
 * under the same keys, so the two methods must stay in step. initView binds the views, moves the
 * title bar below the status bar and sets an asset font on the count. The view fields stay null
 * until that bind, so initData depends on initView having run first. The back icon is wired up by
 * the generated binding and finishes the screen.
 */
package com.rallevel.pettybourgeois.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.BaseActivity;

public class MycomBoActivity extends BaseActivity {
    private static final String START_DATE= "start_date";
    private static final String END_DATE= "end_date";
    private static final String TIME_NUM= "time_num";
    private static final String ISSHOWTIME= "is_show_time";
    ImageView ivTitleBack;
    RelativeLayout rl_company_wallet_title;
    private int statusBarHeight;
    TextView tvTimesNum;
    TextView tvTimeWord;
    TextView tvTimesDate;
    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // getIdentifier returns 0 when the system dimen is absent, which leaves statusBarHeight at
        // 0 and adds no top margin.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Copying the current params keeps the existing width and height, so only the top margin
        // changes. For example, a 72px status bar gives a 72px top margin.
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(rl_company_wallet_title.getLayoutParams());
        statusParams.setMargins(0,statusBarHeight,0,0);
        rl_company_wallet_title.setLayoutParams(statusParams);

        Typeface mTfLatoBlack = Typeface.createFromAsset(getAssets(), "fonts/DINMitAlt.ttf");
        tvTimesNum.setTypeface(mTfLatoBlack);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        String startDate = intent.getStringExtra(START_DATE);
        String endDate = intent.getStringExtra(END_DATE);
        String timesNum = intent.getStringExtra(TIME_NUM);
        // Defaults to false, so the date line is hidden when the extra is absent.
        boolean isVisible = intent.getBooleanExtra(ISSHOWTIME,false);
        tvTimesNum.setText(timesNum);
        tvTimesDate.setText("有效期限:" + startDate + " - " + endDate);
        if(!isVisible) {
            // INVISIBLE keeps the line's space in the layout.
            tvTimesDate.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    public static void actionActivity(Context context,String startDate, String endDate,String timeNum,boolean isShowTime){
        Intent intent = new Intent(context, MycomBoActivity.class);
        intent.putExtra(START_DATE,startDate);
        intent.putExtra(END_DATE,endDate);
        intent.putExtra(TIME_NUM,timeNum);
        intent.putExtra(ISSHOWTIME,isShowTime);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycom_bo;
    }


    /**
     * Called by the binding's click listener; only the back icon's id finishes the activity.
     */
    public void onViewClick(View view){
        if (view.getId() == R.id.iv_company_wallet_back){
            finish();
        }
    }

}
