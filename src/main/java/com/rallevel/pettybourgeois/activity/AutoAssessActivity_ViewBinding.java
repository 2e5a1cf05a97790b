/*
 * Connects an AutoAssessActivity to its layout. The constructor finds each view by id, stores it
 * in the matching activity field and sends taps on fourteen views to the activity's onViewClicked.
 * unbind later clears those fields and listeners. The layout must be in place before the
 * constructor runs, since every lookup is required. unbind may run only once, and after it the
 * activity's view fields are null.
 */
package com.rallevel.pettybourgeois.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

public class AutoAssessActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private AutoAssessActivity target;

  /**
   * Each View field of this kind keeps a view that got a click listener, only so unbind can detach
   * that listener and drop the reference.
   */
  private View view2131231631;

  private View view2131231632;

  private View view2131232239;

  private View view2131230779;

  private View view2131231633;

  private View view2131231291;

  private View view2131231634;

  private View view2131231635;

  private View view2131231636;

  private View view2131231637;

  private View view2131231638;

  private View view2131231639;

  private View view2131231640;

  private View view2131231190;

  /**
   * Binds against the whole window: the decor view is the root searched for every id, so
   * setContentView must already have been called.
   */
  @UiThread
  public AutoAssessActivity_ViewBinding(AutoAssessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root searched by id. Any view missing from it, or of another type than its
   * field, makes the lookup throw and leaves the activity partly bound.
   */
  @UiThread
  public AutoAssessActivity_ViewBinding(final AutoAssessActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tv_property_name, "field 'tvPropertyName'", TextView.class);
    target.etBanName = Utils.findRequiredViewAsType(source, R.id.et_ban_name, "field 'etBanName'", EditText.class);
    target.tvBanName = Utils.findRequiredViewAsType(source, R.id.tv_ban_name, "field 'tvBanName'", TextView.class);
    // The message string names the field and method, so a failed lookup says which binding broke.
    view = Utils.findRequiredView(source, R.id.rl_frag_main_assess_quick_evs_ban_name, "field 'rlFragMainAssessQuickEvsBanName' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout before it is stored in the activity.
    target.rlFragMainAssessQuickEvsBanName = Utils.castView(view, R.id.rl_frag_main_assess_quick_evs_ban_name, "field 'rlFragMainAssessQuickEvsBanName'", RelativeLayout.class);
    view2131231631 = view;
    // Debounced listener: a tap that comes too soon after the previous one is dropped. Each tap
    // that passes is handed to onViewClicked with the tapped view as argument, so all fourteen
    // views share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Edit texts and labels with no click handling are found and typed in one call each.
    target.etRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'etRoomName'", EditText.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_frag_main_assess_quick_evs_room_name, "field 'rlFragMainAssessQuickEvsRoomName' and method 'onViewClicked'");
    target.rlFragMainAssessQuickEvsRoomName = Utils.castView(view, R.id.rl_frag_main_assess_quick_evs_room_name, "field 'rlFragMainAssessQuickEvsRoomName'", RelativeLayout.class);
    view2131231632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    // tvArea is both a field and a click target, so it takes the two-step find-and-cast path like
    // the layouts above.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view2131232239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The floor rows are only stored; clicks on them are not wired here.
    target.etFloor = Utils.findRequiredViewAsType(source, R.id.et_floor, "field 'etFloor'", EditText.class);
    target.rlFloor = Utils.findRequiredViewAsType(source, R.id.rl_floor, "field 'rlFloor'", RelativeLayout.class);
    target.etTotalFloor = Utils.findRequiredViewAsType(source, R.id.et_total_floor, "field 'etTotalFloor'", EditText.class);
    target.rlTotalFloor = Utils.findRequiredViewAsType(source, R.id.rl_total_floor, "field 'rlTotalFloor'", RelativeLayout.class);
    target.tvPropertyType = Utils.findRequiredViewAsType(source, R.id.tv_property_type, "field 'tvPropertyType'", TextView.class);
    target.tvHouseModule = Utils.findRequiredViewAsType(source, R.id.tv_house_module, "field 'tvHouseModule'", TextView.class);
    target.tvDirectionName = Utils.findRequiredViewAsType(source, R.id.tv_direction_name, "field 'tvDirectionName'", TextView.class);
    target.tvNearRoad = Utils.findRequiredViewAsType(source, R.id.tv_near_road, "field 'tvNearRoad'", TextView.class);
    target.tvLandscape = Utils.findRequiredViewAsType(source, R.id.tv_landscape, "field 'tvLandscape'", TextView.class);
    // The field llMuduleAssess, spelled as the activity declares it, is bound to the view with id
    // ll_module_assess.
    target.llMuduleAssess = Utils.findRequiredViewAsType(source, R.id.ll_module_assess, "field 'llMuduleAssess'", LinearLayout.class);
    // The assess button routes to onViewClicked like every other tappable view here, not to a
    // handler of its own.
    view = Utils.findRequiredView(source, R.id.btn_assess, "field 'btnAssess' and method 'onViewClicked'");
    target.btnAssess = Utils.castView(view, R.id.btn_assess, "field 'btnAssess'", Button.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFreeTip = Utils.findRequiredViewAsType(source, R.id.tv_free_tip, "field 'tvFreeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_free_tip, "field 'rlFreeTip' and method 'onViewClicked'");
    target.rlFreeTip = Utils.castView(view, R.id.rl_free_tip, "field 'rlFreeTip'", RelativeLayout.class);
    view2131231633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow has no field in the activity; only its listener is set, and its view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onViewClicked'");
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row and the six after it, plus the free-tip icon, get listeners without any activity
    // field.
    view = Utils.findRequiredView(source, R.id.rl_frag_main_assess_quick_evs_city, "method 'onViewClicked'");
    view2131231634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_property_name, "method 'onViewClicked'");
    view2131231635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_property_type, "method 'onViewClicked'");
    view2131231636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_house_module, "method 'onViewClicked'");
    view2131231637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_direction, "method 'onViewClicked'");
    view2131231638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_near_road, "method 'onViewClicked'");
    view2131231639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_landscape, "method 'onViewClicked'");
    view2131231640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding; a click on the free-tip icon and a click on the free-tip row both reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_free_tip, "method 'onViewClicked'");
    view2131231190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Annotated CallSuper, so subclasses that override unbind must still call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    AutoAssessActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure below still marks the binding as released.
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity itself
    // stays referenced.
    target.tvTitle = null;
    target.tvCityName = null;
    target.tvPropertyName = null;
    target.etBanName = null;
    target.tvBanName = null;
    target.rlFragMainAssessQuickEvsBanName = null;
    target.etRoomName = null;
    target.tvRoomName = null;
    target.rlFragMainAssessQuickEvsRoomName = null;
    target.etArea = null;
    target.tvArea = null;
    target.etFloor = null;
    target.rlFloor = null;
    target.etTotalFloor = null;
    target.rlTotalFloor = null;
    target.tvPropertyType = null;
    target.tvHouseModule = null;
    target.tvDirectionName = null;
    target.tvNearRoad = null;
    target.tvLandscape = null;
    target.llMuduleAssess = null;
    target.btnAssess = null;
    target.tvFreeTip = null;
    target.rlFreeTip = null;

    // Each listener is detached before its reference is dropped, so the views no longer hold the
    // anonymous listeners that capture the activity.
    view2131231631.setOnClickListener(null);
    view2131231631 = null;
    view2131231632.setOnClickListener(null);
    view2131231632 = null;
    view2131232239.setOnClickListener(null);
    view2131232239 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131231633.setOnClickListener(null);
    view2131231633 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131231634.setOnClickListener(null);
    view2131231634 = null;
    view2131231635.setOnClickListener(null);
    view2131231635 = null;
    view2131231636.setOnClickListener(null);
    view2131231636 = null;
    view2131231637.setOnClickListener(null);
    view2131231637 = null;
    view2131231638.setOnClickListener(null);
    view2131231638 = null;
    view2131231639.setOnClickListener(null);
    view2131231639 = null;
    view2131231640.setOnClickListener(null);
    view2131231640 = null;
    // Once this runs, every listener set in the constructor has been removed.
    view2131231190.setOnClickListener(null);
    view2131231190 = null;
  }
}
