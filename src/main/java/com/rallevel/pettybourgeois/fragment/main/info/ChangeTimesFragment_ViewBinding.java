/*
 * Connects the views of the ChangeTimesFragment layout to the fragment's fields and sends clicks
 * on five of them to the fragment's onViewClicked method, then undoes all of it. The constructor
 * looks up each view inside the given source view and stores it on the target. It also keeps the
 * five clickable views in its own fields, so unbind can later detach their listeners. unbind must
 * follow the constructor and may run only once; it clears the same fields and listeners the
 * constructor set.
 */
package com.rallevel.pettybourgeois.fragment.main.info;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

/**
 * Holds the target fragment and the five clickable views until unbind. A null target marks the
 * binding as already cleared.
 */
public class ChangeTimesFragment_ViewBinding implements Unbinder {
    private ChangeTimesFragment target;
    /**
     * Each of the five View fields keeps one clickable view found in the constructor, so unbind
     * can remove its listener without looking the view up again.
     */
    private View view2131231184;
    private View view2131231180;
    private View view2131231185;
    private View view2131231181;
    private View view2131232051;

    public ChangeTimesFragment_ViewBinding(ChangeTimesFragment target, View source) {
        this.target = target;

        // A required lookup fails at once if the id is absent from source or the view has another
        // type. The quoted text names the field in that failure.
        target.mCbAutoAssess = Utils.findRequiredViewAsType(source, R.id.cbAutoAssess, "field 'mCbAutoAssess'", CheckBox.class);
        target.mTvAutoPrice = Utils.findRequiredViewAsType(source, R.id.tvAutoPrice, "field 'mTvAutoPrice'", TextView.class);
        view2131231184 = Utils.findRequiredView(source, R.id.ivReduceAutoTimes, "field 'mIvReduceAutoTimes' and method 'onViewClicked'");
        target.mIvReduceAutoTimes = Utils.castView(view2131231184, R.id.ivReduceAutoTimes, "field 'mIvReduceAutoTimes'", ImageView.class);
        ((View)view2131231184).setOnClickListener(new DebouncingOnClickListener() {
            // The debouncing listener ignores clicks that arrive before it re-enables itself after
            // a handled click. So a rapid double tap on reduce, add or pay reaches the fragment
            // once.
            @Override
            public void doClick(View p0) {
                // All five listeners forward to the same onViewClicked, so that method must tell
                // the views apart by their id.
                target.onViewClicked(p0);
            }
        });
        target.mEtAutoTimes = Utils.findRequiredViewAsType(source, R.id.etAutoTimes, "field 'mEtAutoTimes'", EditText.class);
        view2131231180 = Utils.findRequiredView(source, R.id.ivAddAutoTimes, "field 'mIvAddAutoTimes' and method 'onViewClicked'");
        target.mIvAddAutoTimes = Utils.castView(view2131231180, R.id.ivAddAutoTimes, "field 'mIvAddAutoTimes'", ImageView.class);
        ((View)view2131231180).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlAuto = Utils.findRequiredViewAsType(source, R.id.llAuto, "field 'mLlAuto'", LinearLayout.class);
        target.mCbPeople = Utils.findRequiredViewAsType(source, R.id.cbPeople, "field 'mCbPeople'", CheckBox.class);
        target.mTvPeoplePrice = Utils.findRequiredViewAsType(source, R.id.tvPeoplePrice, "field 'mTvPeoplePrice'", TextView.class);
        view2131231185 = Utils.findRequiredView(source, R.id.ivReducePeopleTimes, "field 'mIvReducePeopleTimes' and method 'onViewClicked'");
        target.mIvReducePeopleTimes = Utils.castView(view2131231185, R.id.ivReducePeopleTimes, "field 'mIvReducePeopleTimes'", ImageView.class);
        ((View)view2131231185).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtPeopleTimes = Utils.findRequiredViewAsType(source, R.id.etPeopleTimes, "field 'mEtPeopleTimes'", EditText.class);
        view2131231181 = Utils.findRequiredView(source, R.id.ivAddPeopleTimes, "field 'mIvAddPeopleTimes' and method 'onViewClicked'");
        target.mIvAddPeopleTimes = Utils.castView(view2131231181, R.id.ivAddPeopleTimes, "field 'mIvAddPeopleTimes'", ImageView.class);
        ((View)view2131231181).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlPeople = Utils.findRequiredViewAsType(source, R.id.llPeople, "field 'mLlPeople'", LinearLayout.class);
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'mTvTotalPrice'", TextView.class);
        // The pay control is cast to Button, so the layout must define tvSurePay as a Button or a
        // subclass of it.
        view2131232051 = Utils.findRequiredView(source, R.id.tvSurePay, "field 'mTvSurePay' and method 'onViewClicked'");
        target.mTvSurePay = Utils.castView(view2131232051, R.id.tvSurePay, "field 'mTvSurePay'", Button.class);
        ((View)view2131232051).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeTimesFragment target = this.target;
        // A second call throws here because the first call set target to null. Copying it into a
        // local first lets the rest of the method still clear the fragment's fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets those views be released once the view hierarchy
        // is gone, even while the fragment object itself lives on.
        target.mCbAutoAssess = null;
        target.mTvAutoPrice = null;
        target.mIvReduceAutoTimes = null;
        target.mEtAutoTimes = null;
        target.mIvAddAutoTimes = null;
        target.mLlAuto = null;
        target.mCbPeople = null;
        target.mTvPeoplePrice = null;
        target.mIvReducePeopleTimes = null;
        target.mEtPeopleTimes = null;
        target.mIvAddPeopleTimes = null;
        target.mLlPeople = null;
        target.mTvTotalPrice = null;
        target.mTvSurePay = null;

        // Each listener is removed before its field is dropped. The anonymous listeners hold the
        // target fragment and would otherwise keep it reachable from the views.
        view2131231184.setOnClickListener(null);
        view2131231184 = null;
        view2131231180.setOnClickListener(null);
        view2131231180 = null;
        view2131231185.setOnClickListener(null);
        view2131231185 = null;
        view2131231181.setOnClickListener(null);
        view2131231181 = null;
        view2131232051.setOnClickListener(null);
        view2131232051 = null;
    }
}
