/*
 * Binds the vp and tvNumCoupon fields of an ImageActivity to the views with matching ids, and
 * clears them again on unbind.
 */
package com.rallevel.pettybourgeois.activity.other;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    // The one-argument form looks the views up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the string
    // names the field in that error.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvNumCoupon = Utils.findRequiredViewAsType(source, R.id.tv_num_coupon, "field 'tvNumCoupon'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageActivity target = this.target;
    // A second unbind fails because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tvNumCoupon = null;
  }
}
