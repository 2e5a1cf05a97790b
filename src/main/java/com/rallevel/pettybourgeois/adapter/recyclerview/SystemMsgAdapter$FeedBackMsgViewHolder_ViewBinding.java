/*
 * Connects a FeedBackMsgViewHolder to the views of its item layout. The constructor looks up each
 * view by resource id inside the given root and stores it in one of the holder's fields. unbind
 * releases those fields again. Between the two calls the binding keeps the holder in target, and
 * unbind can succeed only once per binding.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class SystemMsgAdapter$FeedBackMsgViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private SystemMsgAdapter.FeedBackMsgViewHolder target;

  @UiThread
  public SystemMsgAdapter$FeedBackMsgViewHolder_ViewBinding(
      SystemMsgAdapter.FeedBackMsgViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and throws an exception naming the quoted field if the
    // view is absent or of another class, so a layout missing any of these ids cannot be bound.
    target.tvTitleItemSystemMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_item_system_msg, "field 'tvTitleItemSystemMsg'", TextView.class);
    target.ivTipNotReadItemSystemMsg = Utils.findRequiredViewAsType(source, R.id.iv_tip_not_read_item_system_msg, "field 'ivTipNotReadItemSystemMsg'", ImageView.class);
    target.tvBodyItemSystemMsg = Utils.findRequiredViewAsType(source, R.id.tv_body_item_system_msg, "field 'tvBodyItemSystemMsg'", TextView.class);
    // vThemeBg is a plain View, so this lookup needs no type check or cast.
    target.vThemeBg = Utils.findRequiredView(source, R.id.v_theme_bg, "field 'vThemeBg'");
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.tvThemeTime = Utils.findRequiredViewAsType(source, R.id.tv_theme_time, "field 'tvThemeTime'", TextView.class);
    target.tvThemeContent = Utils.findRequiredViewAsType(source, R.id.tv_theme_content, "field 'tvThemeContent'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvToggleExpand = Utils.findRequiredViewAsType(source, R.id.tv_toggle_expand, "field 'tvToggleExpand'", TextView.class);
    target.tvTimeItemSystemMsg = Utils.findRequiredViewAsType(source, R.id.tv_time_item_system_msg, "field 'tvTimeItemSystemMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgAdapter.FeedBackMsgViewHolder target = this.target;
    // A second unbind call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the holder before its fields are cleared, so even a partly finished
    // release is treated as done.
    this.target = null;

    // Nulling each field means the holder no longer references the views after release.
    target.tvTitleItemSystemMsg = null;
    target.ivTipNotReadItemSystemMsg = null;
    target.tvBodyItemSystemMsg = null;
    target.vThemeBg = null;
    target.tvTheme = null;
    target.tvThemeTime = null;
    target.tvThemeContent = null;
    target.tvReply = null;
    target.tvToggleExpand = null;
    target.tvTimeItemSystemMsg = null;
  }
}
