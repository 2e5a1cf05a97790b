/*
 * Injects the six views that SubAccountTradeDetailFragment uses, looking each up by id in the
 * inflated layout and assigning it to the fragment's package-visible field; unbind sets those
 * fields back to null. ButterKnife's findRequiredViewAsType throws when an id is missing or the
 * view has another type, so the layout has to contain all six with matching types.
 */
package com.rallevel.pettybourgeois.fragment.bill;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.view.WaveProgress;

public class SubAccountTradeDetailFragment_ViewBinding implements Unbinder {
    private SubAccountTradeDetailFragment target;

    public SubAccountTradeDetailFragment_ViewBinding(SubAccountTradeDetailFragment target, View source) {
        this.target = target;

        target.wvArtificialBargain = Utils.findRequiredViewAsType(source, R.id.wv_artificial_bargain, "field 'wvArtificialBargain'", WaveProgress.class);
        target.lvArtificialBargain = Utils.findRequiredViewAsType(source, R.id.lv_artificial_bargain, "field 'lvArtificialBargain'", RecyclerView.class);
        target.srlFragArtificialBargain = Utils.findRequiredViewAsType(source, R.id.srl_frag_artificial_bargain, "field 'srlFragArtificialBargain'", SmartRefreshLayout.class);
        target.ivNoRecord = Utils.findRequiredViewAsType(source, R.id.iv_no_record, "field 'ivNoRecord'", ImageView.class);
        target.llSubNoRecord = Utils.findRequiredViewAsType(source, R.id.ll_sub_no_record, "field 'llSubNoRecord'", LinearLayout.class);
        target.tv_Unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_Unit'", TextView.class);
    }

    @Override
    public void unbind() {
        SubAccountTradeDetailFragment target = this.target;
        // target is cleared before the fields, so a second unbind call fails with this exception
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvArtificialBargain = null;
        target.lvArtificialBargain = null;
        target.srlFragArtificialBargain = null;
        target.ivNoRecord = null;
        target.llSubNoRecord = null;
        target.tv_Unit = null;
    }
}
