/*
 * Shows a fixed explanation layout under a title and needs no input.
 */
package com.rallevel.pettybourgeois.activity.my;

import android.os.Bundle;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.NewBaseActivity;

public class ChangeDetailActivity extends NewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_detail);
        setTitleText("兑换说明");
    }


    @Override
    public boolean isNeedInput() {
        return false;
    }
}
