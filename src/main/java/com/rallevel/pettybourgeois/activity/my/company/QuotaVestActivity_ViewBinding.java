/*
 * Connects QuotaVestActivity's six package-private input and label fields to their views by id,
 * and clears them again in unbind.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class QuotaVestActivity_ViewBinding implements Unbinder {
  private QuotaVestActivity target;

  /**
   * Looks the views up under the activity window's decor view.
   */
  public QuotaVestActivity_ViewBinding(QuotaVestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuotaVestActivity_ViewBinding(QuotaVestActivity target, View source) {
    this.target = target;

    // Each lookup names the field, and requires the view to exist and to be of the given type.
    target.mTvHadForBean = Utils.findRequiredViewAsType(source, R.id.tvHadForBean, "field 'mTvHadForBean'", TextView.class);
    target.mEtForBean = Utils.findRequiredViewAsType(source, R.id.etForBean, "field 'mEtForBean'", EditText.class);
    target.mTvHadAutoAssessTimes = Utils.findRequiredViewAsType(source, R.id.tvHadAutoAssessTimes, "field 'mTvHadAutoAssessTimes'", TextView.class);
    target.mEtAutoAssessTimes = Utils.findRequiredViewAsType(source, R.id.etAutoAssessTimes, "field 'mEtAutoAssessTimes'", EditText.class);
    target.mTvHadPeopleAssessTimes = Utils.findRequiredViewAsType(source, R.id.tvHadPeopleAssessTimes, "field 'mTvHadPeopleAssessTimes'", TextView.class);
    target.mEtPeopleAssessTimes = Utils.findRequiredViewAsType(source, R.id.etPeopleAssessTimes, "field 'mEtPeopleAssessTimes'", EditText.class);
  }

  @Override
  public void unbind() {
    QuotaVestActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHadForBean = null;
    target.mEtForBean = null;
    target.mTvHadAutoAssessTimes = null;
    target.mEtAutoAssessTimes = null;
    target.mTvHadPeopleAssessTimes = null;
    target.mEtPeopleAssessTimes = null;
  }
}
