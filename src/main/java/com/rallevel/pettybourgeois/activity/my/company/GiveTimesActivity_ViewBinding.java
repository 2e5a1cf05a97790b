/*
 * Connects GiveTimesActivity's view fields to the views in its layout and routes clicks on six of
 * them to onClickView. The constructor looks each view up by id in the source view and casts it to
 * the field's type. For clickable views it also keeps the View so unbind can detach its listener.
 * unbind reverses this once: it nulls every field and listener, and a second call throws because
 * target is already cleared.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class GiveTimesActivity_ViewBinding implements Unbinder {
  private GiveTimesActivity target;

  /**
   * Each retained View field below is the view whose click listener unbind removes later.
   */
  private View view2131231090;

  private View view2131230889;

  private View view2131230846;

  private View view2131230847;

  private View view2131232502;

  private View view2131231291;

  public GiveTimesActivity_ViewBinding(GiveTimesActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public GiveTimesActivity_ViewBinding(final GiveTimesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from source, so a
    // layout without one of these ids fails here rather than on first use.
    target.mTvCompanyTime = Utils.findRequiredViewAsType(source, R.id.tv_quota_vest_balance, "field 'mTvCompanyTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_quota_vest_num, "field 'mEtGiveTime' and method 'onClickView'");
    target.mEtGiveTime = Utils.castView(view, R.id.et_quota_vest_num, "field 'mEtGiveTime'", EditText.class);
    view2131231090 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once after the
    // previous one, which damps fast double taps on the month buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_quota_vest_vest, "field 'mCkAlltimes' and method 'onClickView'");
    target.mCkAlltimes = Utils.castView(view, R.id.cb_quota_vest_vest, "field 'mCkAlltimes'", CheckBox.class);
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quota_vest_monthly, "field 'mBtEveryMonth' and method 'onClickView'");
    target.mBtEveryMonth = Utils.castView(view, R.id.btn_quota_vest_monthly, "field 'mBtEveryMonth'", Button.class);
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quota_vest_this_month, "field 'mBtThisMonth' and method 'onClickView'");
    target.mBtThisMonth = Utils.castView(view, R.id.btn_quota_vest_this_month, "field 'mBtThisMonth'", Button.class);
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_times, "field 'tv_delete_tiems' and method 'onClickView'");
    target.tv_delete_tiems = Utils.castView(view, R.id.tv_delete_times, "field 'tv_delete_tiems'", TextView.class);
    view2131232502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // tv_title only receives its text, so it gets no listener and no retained View.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClickView'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GiveTimesActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCompanyTime = null;
    target.mEtGiveTime = null;
    target.mCkAlltimes = null;
    target.mBtEveryMonth = null;
    target.mBtThisMonth = null;
    target.tv_delete_tiems = null;
    target.tv_title = null;
    target.iv_title_back = null;

    // Removing the listeners lets the views drop their references to this binding and the
    // activity.
    view2131231090.setOnClickListener(null);
    view2131231090 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131232502.setOnClickListener(null);
    view2131232502 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
  }
}
