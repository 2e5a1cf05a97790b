/*
 * Binds views of NewSubAccountTradeDetailActivity by resource id into its fields and routes clicks
 * on four views to the activity's single onViewClicked handler. The constructor must run after the
 * activity's layout is set, because each lookup throws if the view is absent. The four view fields
 * keep the clicked views so that unbind can detach their listeners. unbind then nulls the activity
 * fields and may be called only once.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rallevel.pettybourgeois.R;

public class NewSubAccountTradeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private NewSubAccountTradeDetailActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view; the other three fields
     * serve the same purpose.
     */
    private View view2131231971;
    private View view2131232001;
    private View view2131232054;
    private View view2131231292;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's layout can be
     * found.
     */
    public NewSubAccountTradeDetailActivity_ViewBinding(NewSubAccountTradeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewSubAccountTradeDetailActivity_ViewBinding(final NewSubAccountTradeDetailActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws IllegalStateException if the id is missing from the
        // layout or the view is not a SlidingTabLayout.
        target.stlTradingType = Utils.findRequiredViewAsType(source, R.id.stlTradingType, "field 'stlTradingType'", SlidingTabLayout.class);
        View view = Utils.findRequiredView(source, R.id.tvAccount, "field 'tvAccount' and method 'onViewClicked'");
        target.tvAccount = Utils.castView(view, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        view2131231971 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click has
        // finished, so rapid repeated taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDealsType, "field 'tvDealsType' and method 'onViewClicked'");
        target.tvDealsType = Utils.castView(view, R.id.tvDealsType, "field 'tvDealsType'", TextView.class);
        view2131232001 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTimes, "field 'tvTimes' and method 'onViewClicked'");
        target.tvTimes = Utils.castView(view, R.id.tvTimes, "field 'tvTimes'", TextView.class);
        view2131232054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vpTradingList = Utils.findRequiredViewAsType(source, R.id.vpTradingList, "field 'vpTradingList'", ViewPager.class);
        target.llType= Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
        // This view gets a click handler but no field on the activity, which is why only the local
        // view reference is stored.
        view = Utils.findRequiredView(source, R.id.iv_title_end, "method 'onViewClicked'");
        view2131231292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewSubAccountTradeDetailActivity target = this.target;
        // A second call throws instead of silently doing nothing, because target is nulled on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stlTradingType = null;
        target.tvAccount = null;
        target.tvDealsType = null;
        target.tvTimes = null;
        target.vpTradingList = null;
        target.llType= null;

        // Removing the listeners drops the anonymous listeners, which capture the activity, so the
        // views no longer call back into a finished screen.
        view2131231971.setOnClickListener(null);
        view2131231971 = null;
        view2131232001.setOnClickListener(null);
        view2131232001 = null;
        view2131232054.setOnClickListener(null);
        view2131232054 = null;
        view2131231292.setOnClickListener(null);
        view2131231292 = null;
    }
}
