/*
 * Puts the WebView, the contact TextView and the bottom LinearLayout into the matching fields of
 * WebPageActivity. Clicks on the bottom bar go to onViewClicked through DebouncingOnClickListener.
 * unbind sets the fields to null, removes the listener, and may run only once.
 */
package com.rallevel.pettybourgeois.bigdeals.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class WebPageActivity_ViewBinding implements Unbinder {
  private WebPageActivity target;

  /**
   * Kept apart from the field so unbind can still detach the listener after the target's fields
   * are cleared.
   */
  private View llBottomBtnView;

  @UiThread
  public WebPageActivity_ViewBinding(WebPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebPageActivity_ViewBinding(final WebPageActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mTvConnectKeFu = Utils.findRequiredViewAsType(source, R.id.tvConnectKeFu, "field 'mTvConnectKeFu'", TextView.class);
    View view;
    // One lookup both fills mLlBottomBtn through castView and receives the click listener. A
    // missing id throws with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.llBottomBtn, "field 'mLlBottomBtn' and method 'onViewClicked'");
    target.mLlBottomBtn = Utils.castView(view, R.id.llBottomBtn, "field 'mLlBottomBtn'", LinearLayout.class);
    llBottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onViewClicked takes no view argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPageActivity target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTvConnectKeFu = null;
    target.mLlBottomBtn = null;

    // Removing the listener stops the bottom bar from keeping the activity reachable.
    llBottomBtnView.setOnClickListener(null);
    llBottomBtnView = null;
  }
}
