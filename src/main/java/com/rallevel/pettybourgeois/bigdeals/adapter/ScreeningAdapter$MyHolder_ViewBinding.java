/*
 * Connects a ScreeningAdapter.MyHolder to its row by finding the tvContent TextView and storing it
 * in mTvContent. unbind() nulls the field, and a second call throws IllegalStateException.
 */
package com.rallevel.pettybourgeois.bigdeals.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class ScreeningAdapter$MyHolder_ViewBinding implements Unbinder {
  private ScreeningAdapter.MyHolder target;

  public ScreeningAdapter$MyHolder_ViewBinding(ScreeningAdapter.MyHolder target, View source) {
    this.target = target;

    // The lookup fails with a message naming 'mTvContent' if the id is missing or the view there
    // is not a TextView.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ScreeningAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
  }
}
