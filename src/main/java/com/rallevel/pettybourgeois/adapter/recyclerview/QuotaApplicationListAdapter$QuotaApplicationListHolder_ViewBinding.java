/*
 * Wires the views of one quota-application list row into the holder's fields and later releases
 * them. The constructor looks up each view by its resource id in the row's root view, checks its
 * type, and stores it on the target holder. unbind then nulls the same fields and drops the
 * target. The adapter's holder constructor triggers this binding through ButterKnife.bind, so
 * every field is set before any row is bound with data.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuotaApplicationListAdapter$QuotaApplicationListHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind so that a second unbind can be detected.
   */
  private QuotaApplicationListAdapter.QuotaApplicationListHolder target;

  @UiThread
  public QuotaApplicationListAdapter$QuotaApplicationListHolder_ViewBinding(QuotaApplicationListAdapter.QuotaApplicationListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row layout or
    // the view has another type. A layout change that drops one of these ids therefore breaks row
    // creation rather than leaving a null field.
    target.mCivCompanyLog = Utils.findRequiredViewAsType(source, R.id.civCompanyLog, "field 'mCivCompanyLog'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'mTvUserPhone'", TextView.class);
    target.mTvHadForBean = Utils.findRequiredViewAsType(source, R.id.tvHadForBean, "field 'mTvHadForBean'", TextView.class);
    target.mTvApplyForBean = Utils.findRequiredViewAsType(source, R.id.tvApplyForBean, "field 'mTvApplyForBean'", TextView.class);
    target.mTvHadAuto = Utils.findRequiredViewAsType(source, R.id.tvHadAuto, "field 'mTvHadAuto'", TextView.class);
    target.mTvApplyAuto = Utils.findRequiredViewAsType(source, R.id.tvApplyAuto, "field 'mTvApplyAuto'", TextView.class);
    target.mTvHadPeople = Utils.findRequiredViewAsType(source, R.id.tvHadPeople, "field 'mTvHadPeople'", TextView.class);
    target.mTvApplyPeople = Utils.findRequiredViewAsType(source, R.id.tvApplyPeople, "field 'mTvApplyPeople'", TextView.class);
    target.mTvAwarded = Utils.findRequiredViewAsType(source, R.id.tvAwarded, "field 'mTvAwarded'", TextView.class);
    target.mTvRefuse = Utils.findRequiredViewAsType(source, R.id.tvRefuse, "field 'mTvRefuse'", TextView.class);
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tvAgree, "field 'mTvAgree'", TextView.class);
    target.mLlForBean = Utils.findRequiredViewAsType(source, R.id.llForBean, "field 'mLlForBean'", LinearLayout.class);
    target.mLlAuto = Utils.findRequiredViewAsType(source, R.id.llAuto, "field 'mLlAuto'", LinearLayout.class);
    target.mLlPeople = Utils.findRequiredViewAsType(source, R.id.llPeople, "field 'mLlPeople'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotaApplicationListAdapter.QuotaApplicationListHolder target = this.target;
    // Calling unbind twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row's views be collected even if the holder object
    // stays reachable.
    target.mCivCompanyLog = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mTvHadForBean = null;
    target.mTvApplyForBean = null;
    target.mTvHadAuto = null;
    target.mTvApplyAuto = null;
    target.mTvHadPeople = null;
    target.mTvApplyPeople = null;
    target.mTvAwarded = null;
    target.mTvRefuse = null;
    target.mTvAgree = null;
    target.mLlForBean = null;
    target.mLlAuto = null;
    target.mLlPeople = null;
  }
}
