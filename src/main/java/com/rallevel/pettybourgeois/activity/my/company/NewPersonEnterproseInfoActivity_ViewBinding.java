/*
 * Connects an activity's layout to its view fields and click handlers, then disconnects them. The
 * constructor finds each required view by id under a root view and assigns it to the matching
 * activity field. For five of those views it also attaches a debounced click listener that
 * forwards to onClickView or onViewClicked. These five views are kept here as well, so unbind can
 * remove their listeners after clearing the activity's fields. Bind once per root view and unbind
 * at most once.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.view.MyScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewPersonEnterproseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private NewPersonEnterproseInfoActivity target;

  /**
   * Views with click listeners are held here separately so unbind can still reach them after the
   * activity's own fields have been nulled.
   */
  private View viewIvAboutBack;

  private View viewTvRelieve;

  private View viewIbRemind;

  private View viewTvChangePayType;

  private View viewBtnApply;

  public NewPersonEnterproseInfoActivity_ViewBinding(NewPersonEnterproseInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public NewPersonEnterproseInfoActivity_ViewBinding(final NewPersonEnterproseInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with this description if the id is absent under the root; the cast to ImageView is
    // checked separately on the next line.
    view = Utils.findRequiredView(source, R.id.iv_about_back, "field 'iv_back' and method 'onClickView'");
    target.iv_back = Utils.castView(view, R.id.iv_about_back, "field 'iv_back'", ImageView.class);
    viewIvAboutBack = view;
    // The debounced listener drops further clicks until a re-enable step posted by the previous
    // click has run, so rapid taps reach onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relieve, "field 'tv_relieve' and method 'onClickView'");
    target.tv_relieve = Utils.castView(view, R.id.tv_relieve, "field 'tv_relieve'", TextView.class);
    viewTvRelieve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Views without handlers are found and cast in a single call.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.iv_company_icon, "field 'circleImageView'", CircleImageView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_company_word = Utils.findRequiredViewAsType(source, R.id.tv_company_word, "field 'tv_company_word'", TextView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvCurrentPayType = Utils.findRequiredViewAsType(source, R.id.tvCurrentPayType, "field 'mTvCurrentPayType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibRemind, "field 'mIbRemind' and method 'onViewClicked'");
    target.mIbRemind = Utils.castView(view, R.id.ibRemind, "field 'mIbRemind'", ImageButton.class);
    viewIbRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangePayType, "field 'mTvChangePayType' and method 'onViewClicked'");
    target.mTvChangePayType = Utils.castView(view, R.id.tvChangePayType, "field 'mTvChangePayType'", TextView.class);
    viewTvChangePayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMsvContent = Utils.findRequiredViewAsType(source, R.id.msvContent, "field 'mMsvContent'", MyScrollView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'mRlTitle'", RelativeLayout.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'mLlTop'", LinearLayout.class);
    target.mLlCount = Utils.findRequiredViewAsType(source, R.id.llCount, "field 'mLlCount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnApply, "field 'mBtnApply' and method 'onViewClicked'");
    target.mBtnApply = Utils.castView(view, R.id.btnApply, "field 'mBtnApply'", Button.class);
    viewBtnApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other onViewClicked bindings, the apply button calls the no-argument form, so
        // its handler receives no view.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewPersonEnterproseInfoActivity target = this.target;
    // Unbinding a binding that is already cleared throws here instead of touching nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.iv_back = null;
    target.tv_relieve = null;
    target.tv_name = null;
    target.circleImageView = null;
    target.tv_tel = null;
    target.tv_company_word = null;
    target.mIvBg = null;
    target.mTvCurrentPayType = null;
    target.mIbRemind = null;
    target.mTvChangePayType = null;
    target.mMsvContent = null;
    target.mRlTitle = null;
    target.mLlTop = null;
    target.mLlCount = null;
    target.mBtnApply = null;

    // Removing each listener means the views no longer hold anonymous listeners that reference the
    // activity.
    viewIvAboutBack.setOnClickListener(null);
    viewIvAboutBack = null;
    viewTvRelieve.setOnClickListener(null);
    viewTvRelieve = null;
    viewIbRemind.setOnClickListener(null);
    viewIbRemind = null;
    viewTvChangePayType.setOnClickListener(null);
    viewTvChangePayType = null;
    viewBtnApply.setOnClickListener(null);
    viewBtnApply = null;
  }
}
