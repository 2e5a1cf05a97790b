/*
 * Connects ChangeTimeOrderHolder to its row layout through ButterKnife. The constructor looks up
 * each view by id and stores it in the matching holder field, and unbind sets those fields back to
 * null.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class ChangeTimeOrderAdapter$ChangeTimeOrderHolder_ViewBinding implements Unbinder {
  private ChangeTimeOrderAdapter.ChangeTimeOrderHolder target;

  public ChangeTimeOrderAdapter$ChangeTimeOrderHolder_ViewBinding(
      ChangeTimeOrderAdapter.ChangeTimeOrderHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field in the message.
    target.mTvTotalBean = Utils.findRequiredViewAsType(source, R.id.tvTotalBean, "field 'mTvTotalBean'", TextView.class);
    target.mTvAuto = Utils.findRequiredViewAsType(source, R.id.tvAuto, "field 'mTvAuto'", TextView.class);
    target.mTvAutoTime = Utils.findRequiredViewAsType(source, R.id.tvAutoTime, "field 'mTvAutoTime'", TextView.class);
    target.mRlAuto = Utils.findRequiredViewAsType(source, R.id.rlAuto, "field 'mRlAuto'", RelativeLayout.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tvPeople, "field 'mTvPeople'", TextView.class);
    target.mTvPeopleTime = Utils.findRequiredViewAsType(source, R.id.tvPeopleTime, "field 'mTvPeopleTime'", TextView.class);
    target.mRlPeople = Utils.findRequiredViewAsType(source, R.id.rlPeople, "field 'mRlPeople'", RelativeLayout.class);
    target.mTvChangeDate = Utils.findRequiredViewAsType(source, R.id.tvChangeDate, "field 'mTvChangeDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeTimeOrderAdapter.ChangeTimeOrderHolder target = this.target;
    // A second unbind throws; target is cleared first, so afterwards this binding holds no
    // reference to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotalBean = null;
    target.mTvAuto = null;
    target.mTvAutoTime = null;
    target.mRlAuto = null;
    target.mTvPeople = null;
    target.mTvPeopleTime = null;
    target.mRlPeople = null;
    target.mTvChangeDate = null;
  }
}
