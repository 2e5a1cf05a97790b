/*
 * Shows a centered cancel-reason popup over an Activity, dims that Activity's window while it is
 * visible, and reports the chosen reason as a string through OnFilterSelected. The constructor
 * inflates the layout, sizes the popup and wires the listeners. show() then captures the host
 * window and its layout params, which the dismiss listener uses to restore full opacity, so show()
 * must run before any dismissal. Four reason views act as a single-choice group through their
 * selected flag, and only the fourth reveals a free-text field.
 */
package com.rallevel.pettybourgeois.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.util.DensityUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

public class OrderCanclePopupWindow extends PopupWindow {

    /**
     * Cast from the constructor argument, so the popup must be built with an Activity; any other
     * Context throws ClassCastException.
     */
    private Activity context;
    /**
     * Set only in show(); the dismiss listener reads it to undo the dimming.
     */
    private Window window;
    private WindowManager.LayoutParams attributes;
    private View rootView;
    TextView tvReason1;
    TextView tvReason2;
    TextView tvReason3;
    TextView tvReason4;
    TextView tvCancle;
    TextView tvSubmit;
    EditText etOtherReason;
    private OnFilterSelected onFilterSelected;

    public OrderCanclePopupWindow(Context context, OnFilterSelected onFilterSelected) {
        super(context);
        this.context = (Activity) context;
        this.onFilterSelected = onFilterSelected;
        initView(context);
    }

    private void initView(Context context) {
        rootView = View.inflate(context, R.layout.pop_order_cancle, null);
        setContentView(rootView);
        setAnimationStyle(android.R.style.Animation_Dialog);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ActivityCompat.getColor(context, R.color.half_transport_gray)));
        // The width leaves a margin of DensityUtil.dip2px(50) pixels: if the screen width is 1080
        // and dip2px returns 150, the popup is 930 wide.
        setWidth(DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 50.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the other-reason EditText can receive keyboard input.
        setFocusable(true);

        tvReason1 = (TextView) rootView.findViewById(R.id.tv_reason1);
        tvReason2 = (TextView) rootView.findViewById(R.id.tv_reason2);
        tvReason3 = (TextView) rootView.findViewById(R.id.tv_reason3);
        tvReason4 = (TextView) rootView.findViewById(R.id.tv_reason4);
        etOtherReason = (EditText) rootView.findViewById(R.id.et_other_reason);
        tvCancle = (TextView) rootView.findViewById(R.id.tv_cancle);
        tvSubmit = (TextView) rootView.findViewById(R.id.tv_submit);
        initData();
    }

    private void initData() {
        // Restores the host window to alpha 1 after every dismissal, whether it comes from Cancel,
        // Submit or an outside touch.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                attributes.alpha = 1f;
                window.setAttributes(attributes);
            }
        });

        // Each reason click selects its own view and clears the other three, so at most one reason
        // is selected at a time.
        tvReason1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvReason1.setSelected(true);
                tvReason2.setSelected(false);
                tvReason3.setSelected(false);
                tvReason4.setSelected(false);
                // tvReason4 was just cleared, so this line always hides the other-reason field.
                etOtherReason.setVisibility(tvReason4.isSelected() ? View.VISIBLE : View.GONE);
            }
        });
        tvReason2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvReason1.setSelected(false);
                tvReason2.setSelected(true);
                tvReason3.setSelected(false);
                tvReason4.setSelected(false);
                etOtherReason.setVisibility(tvReason4.isSelected() ? View.VISIBLE : View.GONE);
            }
        });
        tvReason3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvReason1.setSelected(false);
                tvReason2.setSelected(false);
                tvReason3.setSelected(true);
                tvReason4.setSelected(false);
                etOtherReason.setVisibility(tvReason4.isSelected() ? View.VISIBLE : View.GONE);
            }
        });
        tvReason4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvReason1.setSelected(false);
                tvReason2.setSelected(false);
                tvReason3.setSelected(false);
                tvReason4.setSelected(true);
                // tvReason4 was just selected, so the field is always shown here; typed text is
                // kept when another reason hides it again.
                etOtherReason.setVisibility(tvReason4.isSelected() ? View.VISIBLE : View.GONE);
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays empty when no reason view is selected, which leads to the choose-a-reason
                // toast below.
                String s = "";
                if (tvReason1.isSelected()) {
                    s = tvReason1.getText().toString().trim();
                } else if (tvReason2.isSelected()) {
                    s = tvReason2.getText().toString().trim();
                } else if (tvReason3.isSelected()) {
                    s = tvReason3.getText().toString().trim();
                } else if (tvReason4.isSelected()) {
                    // The fourth option needs typed text; whitespace alone is empty after trim,
                    // and the popup stays open with a toast.
                    if (TextUtils.isEmpty(etOtherReason.getText().toString().trim())) {
                        ToastUtil.showToast(context, "请输入取消原因");
                        return;
                    }
                    s = etOtherReason.getText().toString().trim();
                }
                // Also catches a selected reason whose label trims to an empty string.
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.showToast(context, "请选择取消原因");
                    return;
                }
                // Dismissed before the callback, so the listener runs with the popup already
                // closed.
                dismiss();
                if (onFilterSelected != null) {
                    onFilterSelected.onFilterSelect(s);
                }
            }
        });
    }


    /**
     * Dims the host window to alpha 0.54, stores the window and its params for the dismiss
     * listener, and centers the popup using the parent's window; returns this for chaining.
     */
    public OrderCanclePopupWindow show(View parent) {
        window = context.getWindow();
        attributes = window.getAttributes();
        attributes.alpha = 0.54f;
        window.setAttributes(attributes);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        return this;
    }

    /**
     * Called only with a trimmed, non-empty reason.
     */
    public interface OnFilterSelected {
        void onFilterSelect(String selected);
    }

}
