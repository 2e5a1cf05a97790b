/*
 * Connects the layout views of TimesApplyForListActivity to its fields. The constructor looks up
 * the list, the refresh layout, the title and the back button, and makes back-button clicks call
 * onViewClick through a debounced listener. unbind reverses this: it clears the fields and the
 * listener, and a second call throws.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallevel.pettybourgeois.R;

public class TimesApplyForListActivity_ViewBinding implements Unbinder {
    private TimesApplyForListActivity target;

    /**
     * Keeps the back button view so unbind can remove its listener after the target's field has
     * been cleared.
     */
    private View view2131231291;

    public TimesApplyForListActivity_ViewBinding(TimesApplyForListActivity target) {
        // The window's decor view is used as the root to search for views.
        this(target, target.getWindow().getDecorView());
    }

    public TimesApplyForListActivity_ViewBinding(final TimesApplyForListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
        // text goes into that error message.
        target.rc = Utils.findRequiredViewAsType(source, R.id.times_rc, "field 'rc'", RecyclerView.class);
        target.sf = Utils.findRequiredViewAsType(source, R.id.times_sr, "field 'sf'", SmartRefreshLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClick'");
        target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
        view2131231291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TimesApplyForListActivity target = this.target;
        // target doubles as the "still bound" flag, so it is nulled before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc = null;
        target.sf = null;
        target.tv_title = null;
        target.iv_title_back = null;

        view2131231291.setOnClickListener(null);
        view2131231291 = null;
    }
}
