/*
 * Activity whose only behaviour is supplying its layout resource to BaseActivity.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.BaseActivity;

public class SubFreeTimeApplicationActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_free_time_application;
    }
}
