/*
 * Shows a centred confirmation popup over an activity, with a title and two buttons, and dims the
 * activity's window while the popup is open. The constructor casts the context to Activity and
 * builds the views, so the setters can be chained before show(). show() stores the window and its
 * attributes and lowers their alpha, and the dismiss listener uses those stored values to restore
 * full opacity. The submit button dismisses the popup, then calls OnFilterSelected with an empty
 * string.
 */
package com.rallevel.pettybourgeois.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.util.DensityUtil;

public class BaseOrderOrderPopupWindow extends PopupWindow {
    private Activity context;
    private View rootView;
    private WindowManager.LayoutParams attributes;
    private Window window;
    private OnFilterSelected onFilterSelected;
    private SpannableStringBuilder title;
    TextView tvCancleTips;
    TextView tvCancle;
    TextView tvSubmit;
    private String positiveButtonText;
    private String nagativeButtonText;

    public BaseOrderOrderPopupWindow(Context context, OnFilterSelected onFilterSelected) {
        super(context);
        // The cast throws if the context is not an Activity; show() needs the activity's window to
        // dim it.
        this.context = (Activity) context;
        this.onFilterSelected = onFilterSelected;
        initView(context);
    }

    /**
     * Returns this so calls chain, e.g. new BaseOrderOrderPopupWindow(activity,
     * cb).setTitle(t).setPositiveButtonText("OK").show(anchor).
     */
    public BaseOrderOrderPopupWindow setTitle(SpannableStringBuilder title) {
        this.title = title;
        if (tvCancleTips != null) {
            tvCancleTips.setText(title);
        }
        return this;
    }

    public BaseOrderOrderPopupWindow setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
        // Joining with "" turns a null argument into the text "null" instead of throwing.
        tvSubmit.setText("" + positiveButtonText);
        return this;
    }

    public BaseOrderOrderPopupWindow setNagativeButtonText(String nagativeButtonText) {
        this.nagativeButtonText = nagativeButtonText;
        tvCancle.setText("" + nagativeButtonText);
        return this;
    }

    /**
     * Callback for the submit button; in this class it always receives an empty string.
     */
    public interface OnFilterSelected {
        void onFilterSelect(String filter);
    }


    private void initView(Context context) {
        rootView = View.inflate(context, R.layout.pop_base_order, null);
        setContentView(rootView);
        setAnimationStyle(android.R.style.Animation_Dialog);
        setOutsideTouchable(true);
        // A non-null background, together with outside touch and focus, lets a tap outside the
        // popup close it.
        setBackgroundDrawable(new ColorDrawable(ActivityCompat.getColor(context, R.color.half_transport_gray)));
        // The width is the screen width less DensityUtil's pixel value for 50 dip, leaving a
        // margin around the centred popup.
        setWidth(DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 50));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        tvCancleTips = (TextView) rootView.findViewById(R.id.tv_cancle_tips);
        tvCancle = (TextView) rootView.findViewById(R.id.tv_cancle);
        tvSubmit = (TextView) rootView.findViewById(R.id.tv_submit);
        initData();
    }

    private void initData() {
        // Relies on show() having set window and attributes; this brings the activity back to full
        // opacity however the popup is closed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                attributes.alpha = 1f;
                window.setAttributes(attributes);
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
                // Dismissing first runs the dismiss listener, so the activity is fully opaque
                // again before the callback runs.
                dismiss();
                if (onFilterSelected != null) {
                    onFilterSelected.onFilterSelect("");
                }
            }
        });
    }

    public BaseOrderOrderPopupWindow show(View root) {
        window = context.getWindow();
        attributes = window.getAttributes();
        // An alpha of 0.54 dims the whole activity window behind the popup until it is dismissed.
        attributes.alpha = 0.54f;
        window.setAttributes(attributes);
        showAtLocation(root, Gravity.CENTER, 0, 0);
        return this;
    }
}
