/*
 * Connects the invitation row holder's five view fields to views found by id in the row, and
 * clears them again on unbind. The constructor does every lookup up front, and unbind may run only
 * once.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInvitationAdapter$InvitationHolder_ViewBinding implements Unbinder {
  private MyInvitationAdapter.InvitationHolder target;

  public MyInvitationAdapter$InvitationHolder_ViewBinding(MyInvitationAdapter.InvitationHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type.
    target.mCivUserImg = Utils.findRequiredViewAsType(source, R.id.civUserImg, "field 'mCivUserImg'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
    target.mTvUserTotal = Utils.findRequiredViewAsType(source, R.id.tvUserTotal, "field 'mTvUserTotal'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'mTvUserPhone'", TextView.class);
    target.mTvUserRegisterDate = Utils.findRequiredViewAsType(source, R.id.tvUserRegisterDate, "field 'mTvUserRegisterDate'", TextView.class);
  }

  @Override
  public void unbind() {
    MyInvitationAdapter.InvitationHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind hit the check above.
    this.target = null;

    target.mCivUserImg = null;
    target.mTvUserName = null;
    target.mTvUserTotal = null;
    target.mTvUserPhone = null;
    target.mTvUserRegisterDate = null;
  }
}
