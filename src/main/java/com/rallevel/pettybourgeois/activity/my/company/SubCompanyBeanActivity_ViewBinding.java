/*
 * Connects SubCompanyBeanActivity's view fields to the views in its layout and sends taps on three
 * of them to onViewClick. The constructor looks up each id in the source view, casts it to the
 * field's type and assigns it. The back arrow, the clear text and the submit button also get
 * debounced click listeners. unbind reverses this by nulling the fields and detaching the
 * listeners, and it may run only once.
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

public class SubCompanyBeanActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null afterwards marks the binding as released.
     */
    private SubCompanyBeanActivity target;

    /**
     * Kept so unbind can detach the listeners it set.
     */
    private View ivTitleBackView;
    private View tvDeletView;
    private View btnSubQuotaApplyUpdataView;

    public SubCompanyBeanActivity_ViewBinding(SubCompanyBeanActivity target) {
        // With only an activity, the lookup runs against its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SubCompanyBeanActivity_ViewBinding(final SubCompanyBeanActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The required lookup throws if the id is absent; the description text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClick'");
        target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
        ivTitleBackView = view;
        // Debouncing ignores a second tap that arrives right after the first, so the dialog and
        // request are not triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.tv_bean_totle_num = Utils.findRequiredViewAsType(source, R.id.tv_bean_totle_num, "field 'tv_bean_totle_num'", TextView.class);
        target.tv_bean_date = Utils.findRequiredViewAsType(source, R.id.tv_bean_date, "field 'tv_bean_date'", TextView.class);
        target.tv_company_bean_can_use = Utils.findRequiredViewAsType(source, R.id.tv_company_bean_can_use, "field 'tv_company_bean_can_use'", TextView.class);
        target.tv_act_my_wallet_bean_used = Utils.findRequiredViewAsType(source, R.id.tv_act_my_wallet_bean_used, "field 'tv_act_my_wallet_bean_used'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delet, "field 'tv_delet' and method 'onViewClick'");
        target.tv_delet = Utils.castView(view, R.id.tv_delet, "field 'tv_delet'", TextView.class);
        tvDeletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.et_sub_quota_apply_num = Utils.findRequiredViewAsType(source, R.id.et_sub_quota_apply_num, "field 'et_sub_quota_apply_num'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_sub_quota_apply_updata, "field 'btn_sub_quota_apply_updata' and method 'onViewClick'");
        target.btn_sub_quota_apply_updata = Utils.castView(view, R.id.btn_sub_quota_apply_updata, "field 'btn_sub_quota_apply_updata'", Button.class);
        btnSubQuotaApplyUpdataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SubCompanyBeanActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_title_back = null;
        target.tv_bean_totle_num = null;
        target.tv_bean_date = null;
        target.tv_company_bean_can_use = null;
        target.tv_act_my_wallet_bean_used = null;
        target.tv_delet = null;
        target.et_sub_quota_apply_num = null;
        target.btn_sub_quota_apply_updata = null;

        // Listeners are removed before the references are dropped, so no tap can reach onViewClick
        // once the fields are null.
        ivTitleBackView.setOnClickListener(null);
        ivTitleBackView = null;
        tvDeletView.setOnClickListener(null);
        tvDeletView = null;
        btnSubQuotaApplyUpdataView.setOnClickListener(null);
        btnSubQuotaApplyUpdataView = null;
    }
}
