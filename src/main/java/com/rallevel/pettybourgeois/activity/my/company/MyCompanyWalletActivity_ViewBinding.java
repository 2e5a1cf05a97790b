/*
 * Binds the single ButterKnife field of MyCompanyWalletActivity, rlCompanyWalletBeanTimes, from
 * the layout and clears it in unbind; a second unbind throws because target is already null. No
 * listener is attached here, since the activity sets its own click listener on that view in
 * initListener.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class MyCompanyWalletActivity_ViewBinding implements Unbinder {
    private MyCompanyWalletActivity target;

    public MyCompanyWalletActivity_ViewBinding(MyCompanyWalletActivity target) {
        // Searches from the window's decor view, so the view can sit anywhere in the activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public MyCompanyWalletActivity_ViewBinding(MyCompanyWalletActivity target, View source) {
        this.target = target;

        target.rlCompanyWalletBeanTimes = Utils.findRequiredViewAsType(source, R.id.rl_company_wallet_bean_times, "field 'rlCompanyWalletBeanTimes'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyCompanyWalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlCompanyWalletBeanTimes = null;
    }
}
