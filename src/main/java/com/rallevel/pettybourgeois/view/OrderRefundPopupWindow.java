/*
 * Centered refund-reason popup that dims the host Activity while shown and returns one reason
 * string through OnFilterSelected. The reasons are RadioButtons in a RadioGroup, so the group
 * itself enforces a single choice; checking the other-reason button reveals a text field whose
 * trimmed content becomes the reason. Submit validates, dismisses and then calls back, while
 * show() stores the window params that the dismiss listener uses to restore alpha 1.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.util.DensityUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

public class OrderRefundPopupWindow extends PopupWindow {

    /**
     * Cast from the constructor argument, so an Activity is required.
     */
    private Activity context;
    private Window window;
    private WindowManager.LayoutParams attributes;
    private View rootView;
    TextView tvCancle;
    TextView tvSubmit;
    RadioGroup rgRefundReason;
    EditText etOtherReason;
    private OnFilterSelected onFilterSelected;

    public OrderRefundPopupWindow(Context context, OnFilterSelected onFilterSelected) {
        super(context);
        this.context = (Activity) context;
        this.onFilterSelected = onFilterSelected;
        initView(context);
    }

    private void initView(Context context) {
        rootView = View.inflate(context, R.layout.pop_order_refund, null);
        setContentView(rootView);
        setAnimationStyle(android.R.style.Animation_Dialog);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ActivityCompat.getColor(context, R.color.half_transport_gray)));
        // Screen width less DensityUtil.dip2px(50), with the height fitting its content.
        setWidth(DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 50.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        tvCancle = (TextView) rootView.findViewById(R.id.tv_cancle);
        tvSubmit = (TextView) rootView.findViewById(R.id.tv_submit);
        rgRefundReason = (RadioGroup) rootView.findViewById(R.id.rg_refund_reason);
        etOtherReason = (EditText) rootView.findViewById(R.id.et_other_reason);
        initData();
    }

    private void initData() {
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

        // Only the other-reason button shows the text field; switching away hides it but keeps any
        // typed text.
        rgRefundReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_other_reason) {
                    etOtherReason.setVisibility(View.VISIBLE);
                } else {
                    etOtherReason.setVisibility(View.GONE);
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = "";
                // RadioGroup returns -1 when no button is checked.
                int checkedRadioButtonId = rgRefundReason.getCheckedRadioButtonId();
                if (checkedRadioButtonId == R.id.rb_other_reason) {
                    //选择其他原因
                    s = etOtherReason.getText().toString().trim();
                    // Whitespace-only input counts as empty and keeps the popup open with a toast.
                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.showToast(context, "请输入退款原因");
                        return;
                    }
                } else {
                    // With nothing checked the id is -1 and no button is found, so s stays empty
                    // and the check below shows the choose-a-reason toast.
                    RadioButton radioButton = (RadioButton) rgRefundReason.findViewById(checkedRadioButtonId);
                    if (radioButton != null) {
                        s = radioButton.getText().toString().trim();
                    }
                }
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.showToast(context, "请选择退款原因");
                    return;
                }
                // Reached only with a non-empty reason; the popup closes before the listener
                // receives it.
                dismiss();
                if (onFilterSelected != null) {
                    onFilterSelected.onFilterSelect(s);
                }
            }
        });

    }


    /**
     * Dims the host window to alpha 0.54 and centers the popup using the parent's window; returns
     * this for chaining.
     */
    public OrderRefundPopupWindow show(View parent) {
        window = context.getWindow();
        attributes = window.getAttributes();
        attributes.alpha = 0.54f;
        window.setAttributes(attributes);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        return this;
    }

    public interface OnFilterSelected {
        void onFilterSelect(String selectedData);
    }

}
