/*
 * Wires the views of a BuyAdapter row into the fields of BuyAdapter.MyHolder and clears them again
 * on unbind, as a ButterKnife Unbinder. The constructor looks up each id in the source view and
 * casts it to the field's type. findRequiredViewAsType throws when an id is missing, naming the
 * field in its message. unbind works only once, and a second call throws IllegalStateException.
 */
package com.rallevel.pettybourgeois.bigdeals.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class BuyAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; its null state marks the bindings as already
   * cleared.
   */
  private BuyAdapter.MyHolder target;

  public BuyAdapter$MyHolder_ViewBinding(BuyAdapter.MyHolder target, View source) {
    this.target = target;

    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'mTvCity'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvHouseType = Utils.findRequiredViewAsType(source, R.id.tvHouseType, "field 'mTvHouseType'", TextView.class);
    target.mTvDealType = Utils.findRequiredViewAsType(source, R.id.tvDealType, "field 'mTvDealType'", TextView.class);
    target.mTvUseYear = Utils.findRequiredViewAsType(source, R.id.tvUseYear, "field 'mTvUseYear'", TextView.class);
    target.mLlItemContent = Utils.findRequiredViewAsType(source, R.id.llItemContent, "field 'mLlItemContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BuyAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later unbind call hits the exception
    // above.
    this.target = null;

    target.mTvCity = null;
    target.mTvPrice = null;
    target.mTvHouseType = null;
    target.mTvDealType = null;
    target.mTvUseYear = null;
    target.mLlItemContent = null;
  }
}
