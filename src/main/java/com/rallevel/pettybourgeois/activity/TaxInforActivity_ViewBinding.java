/*
 * Connects TaxInforActivity to its layout. The constructor finds each annotated view by id, stores
 * it in the activity and wires the title-bar back arrow to onViewClicked. unbind clears those
 * fields and removes the click listener so the activity and the views stop referring to each
 * other. unbind may run only once.
 */
package com.rallevel.pettybourgeois.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class TaxInforActivity_ViewBinding implements Unbinder {
    private TaxInforActivity target;

    /**
     * Kept only so unbind can remove the click listener, since the activity has no field for this
     * view.
     */
    private View viewTitleBack;

    public TaxInforActivity_ViewBinding(TaxInforActivity target) {
        // The decor view is the window root, so the title bar and content ids are all found
        // beneath it once the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public TaxInforActivity_ViewBinding(final TaxInforActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
        target.tvBuyYear = Utils.findRequiredViewAsType(source, R.id.tv_buy_year, "field 'tvBuyYear'", TextView.class);
        target.tvHouseUseType = Utils.findRequiredViewAsType(source, R.id.tv_house_use_type, "field 'tvHouseUseType'", TextView.class);
        target.tvAssessDestination = Utils.findRequiredViewAsType(source, R.id.tv_assess_destination, "field 'tvAssessDestination'", TextView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.tvRegistPrice = Utils.findRequiredViewAsType(source, R.id.tv_regist_price, "field 'tvRegistPrice'", TextView.class);
        target.flAssessDes = Utils.findRequiredViewAsType(source, R.id.fl_assess_des, "field 'flAssessDes'", FrameLayout.class);
        target.flBank = Utils.findRequiredViewAsType(source, R.id.fl_bank, "field 'flBank'", FrameLayout.class);
        // If iv_title_back is missing, the exception message names the onViewClicked method,
        // because no field depends on this view.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onViewClicked'");
        viewTitleBack = view;
        // DebouncingOnClickListener drops repeated taps that arrive before the current click is
        // handled, so a quick double tap does not call onBackPressed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TaxInforActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvProperty = null;
        target.tvBuyYear = null;
        target.tvHouseUseType = null;
        target.tvAssessDestination = null;
        target.tvBank = null;
        target.tvRegistPrice = null;
        target.flAssessDes = null;
        target.flBank = null;

        // The anonymous listener holds the activity, so clearing it removes the view's path back
        // to the activity.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
    }
}
