/*
 * Connects a SellAdapter.MyHolder to the six views of one listing row. The constructor finds the
 * picture, the title, address, property type and transaction type texts, and the item layout by
 * id, and stores them in the holder. unbind() may run once and nulls each field; a second call
 * throws IllegalStateException.
 */
package com.rallevel.pettybourgeois.bigdeals.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class SellAdapter$MyHolder_ViewBinding implements Unbinder {
  private SellAdapter.MyHolder target;

  public SellAdapter$MyHolder_ViewBinding(SellAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup fails with a message quoting the field name if the id is absent from the row or
    // the view there has a different type.
    target.mImPropertyPic = Utils.findRequiredViewAsType(source, R.id.imPropertyPic, "field 'mImPropertyPic'", ImageView.class);
    target.mTvTittle = Utils.findRequiredViewAsType(source, R.id.tvTittle, "field 'mTvTittle'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    target.mTvPropertyType = Utils.findRequiredViewAsType(source, R.id.tvPropertyType, "field 'mTvPropertyType'", TextView.class);
    target.mTvSellType = Utils.findRequiredViewAsType(source, R.id.tvSellType, "field 'mTvSellType'", TextView.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'mLlItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SellAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImPropertyPic = null;
    target.mTvTittle = null;
    target.mTvAddress = null;
    target.mTvPropertyType = null;
    target.mTvSellType = null;
    target.mLlItem = null;
  }
}
