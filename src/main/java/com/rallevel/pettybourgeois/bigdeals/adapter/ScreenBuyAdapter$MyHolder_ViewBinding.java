/*
 * Connects a ScreenBuyAdapter.MyHolder to the views of one inflated row. The constructor finds the
 * title TextView and the nested RecyclerView by id and stores them in the holder, and unbind()
 * later sets both fields to null.
 */
package com.rallevel.pettybourgeois.bigdeals.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class ScreenBuyAdapter$MyHolder_ViewBinding implements Unbinder {
  private ScreenBuyAdapter.MyHolder target;

  public ScreenBuyAdapter$MyHolder_ViewBinding(ScreenBuyAdapter.MyHolder target, View source) {
    this.target = target;

    // If the row lacks that id, or the view there has another type, the lookup fails with a
    // message quoting the field name.
    target.mTvPropertyType = Utils.findRequiredViewAsType(source, R.id.tvPropertyType, "field 'mTvPropertyType'", TextView.class);
    target.mRlPropertyType = Utils.findRequiredViewAsType(source, R.id.rlPropertyType, "field 'mRlPropertyType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScreenBuyAdapter.MyHolder target = this.target;
    // Reading the target before clearing it lets a second unbind() call fail with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPropertyType = null;
    target.mRlPropertyType = null;
  }
}
