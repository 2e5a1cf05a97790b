/*
 * Connects SubTimesActivity to its inflated layout: each view field is looked up by id and
 * assigned. The back icon, clear button and submit button get click listeners that all call
 * onViewClick. unbind reverses this by clearing the fields and detaching the listeners, and it may
 * run only once per binding.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class SubTimesActivity_ViewBinding implements Unbinder {

    /**
     * The activity being filled. unbind sets it to null, which also marks the binding as already
     * cleared.
     */
    private SubTimesActivity target;
    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View ivTitleBackListenerView;
    private View tvDeletListenerView;
    private View btnUpdataListenerView;

    public SubTimesActivity_ViewBinding(SubTimesActivity target) {
        // Without an explicit root, the window's decor view is searched, which covers the whole
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    public SubTimesActivity_ViewBinding(final SubTimesActivity activity, View source) {
        this.target = activity;
        // A required lookup throws with the quoted description if the id is missing or the view
        // has another type, so a layout mismatch shows up at bind time.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClick'");
        target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
        ivTitleBackListenerView = view;
        // ButterKnife's debouncing listener ignores a repeat click that arrives before the
        // previous one has finished being handled, so a fast double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view ) {
                activity.onViewClick(view);
            }
        });
        target.tv_bean_totle_num = Utils.findRequiredViewAsType(source, R.id.tv_bean_totle_num, "field 'tv_bean_totle_num'", TextView.class);
        target.tv_bean_date = Utils.findRequiredViewAsType(source, R.id.tv_bean_date, "field 'tv_bean_date'", TextView.class);
        target.tv_company_bean_can_use = Utils.findRequiredViewAsType(source, R.id.tv_company_bean_can_use, "field 'tv_company_bean_can_use'", TextView.class);
        target.tv_act_my_wallet_bean_used = Utils.findRequiredViewAsType(source, R.id.tv_act_my_wallet_bean_used, "field 'tv_act_my_wallet_bean_used'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.tv_delet, "field 'tv_delet' and method 'onViewClick'");
        target.tv_delet = Utils.castView(view1, R.id.tv_delet, "field 'tv_delet'", TextView.class);
        tvDeletListenerView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view ) {
                activity.onViewClick(view);
            }
        });
        target.et_sub_quota_apply_num = Utils.findRequiredViewAsType(source, R.id.et_sub_quota_apply_num, "field 'et_sub_quota_apply_num'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.btn_sub_quota_apply_updata, "field 'btn_sub_quota_apply_updata' and method 'onViewClick'");
        target.btn_sub_quota_apply_updata = Utils.castView(view2, R.id.btn_sub_quota_apply_updata, "field 'btn_sub_quota_apply_updata'", Button.class);
        btnUpdataListenerView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view ) {
                activity.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        SubTimesActivity activity = this.target;
        // A second call fails here because the first call cleared target.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        activity.tv_title = null;
        activity.iv_title_back = null;
        activity.tv_bean_totle_num = null;
        activity.tv_bean_date = null;
        activity.tv_company_bean_can_use = null;
        activity.tv_act_my_wallet_bean_used = null;
        activity.tv_delet = null;
        activity.et_sub_quota_apply_num = null;
        activity.btn_sub_quota_apply_updata = null;

        // Listeners are removed so the views no longer hold the activity through their anonymous
        // click handlers.
        ivTitleBackListenerView.setOnClickListener(null);
        ivTitleBackListenerView = null;
        tvDeletListenerView.setOnClickListener(null);
        tvDeletListenerView = null;
        btnUpdataListenerView.setOnClickListener(null);
        btnUpdataListenerView = null;
    }
}
