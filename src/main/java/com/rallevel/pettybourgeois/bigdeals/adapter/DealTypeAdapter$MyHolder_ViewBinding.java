/*
 * Finds tvContent in the source view, stores it in the holder's mTvContent, and nulls it again on
 * unbind. A second unbind throws IllegalStateException because the first one clears the target.
 */
package com.rallevel.pettybourgeois.bigdeals.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class DealTypeAdapter$MyHolder_ViewBinding implements Unbinder {
  private DealTypeAdapter.MyHolder target;

  public DealTypeAdapter$MyHolder_ViewBinding(DealTypeAdapter.MyHolder target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    DealTypeAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
  }
}
