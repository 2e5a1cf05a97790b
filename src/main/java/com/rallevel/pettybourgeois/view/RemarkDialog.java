/*
 * Shows a centred popup with a text field and two buttons for entering a remark, and reports the
 * result through RemarkInterface. The constructor inflates the layout and wires every listener
 * once. show() opens the popup over the activity content and dims the activity window to alpha
 * 0.4. The dismiss listener restores alpha 1.0, so closing by button or by an outside touch both
 * undo the dim. The context must be an Activity, since show() and the dismiss listener cast it.
 */
package com.rallevel.pettybourgeois.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;

public class RemarkDialog {

    private EditText etRemark;
    private TextView tvCancel;
    private TextView tvSure;
    private TextView tvTitle;
    /**
     * Created once in initView and reused by every show() call.
     */
    private Solve7PopupWindow popupWindow;
    private Context mContext;
    private RemarkInterface remarkInterface;
    /**
     * Reset to null at each button press before the new value is chosen.
     */
    private String reMark = null;

    /**
     * 初始化
     *
     * @param context
     */
    public RemarkDialog(Context context, RemarkInterface remarkInterface) {
        // Must be an Activity: show() and the dismiss listener cast it to reach the window
        // attributes.
        this.mContext = context;
        this.remarkInterface = remarkInterface;
        initView();
    }

    /**
     * 加载布局
     */
    private void initView() {
        // With a null parent, sizing comes from the WRAP_CONTENT values passed to the popup below.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_remark_dialog, null);
        popupWindow = new Solve7PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.anin_alpha_1);
        // A fully transparent background, together with setOutsideTouchable, lets a touch outside
        // the content close the popup.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        // 设置点击外部就可以令窗口消失
        popupWindow.setOutsideTouchable(true);
        setViewListener(contentView);
    }

    /**
     * 初始化控件
     */
    private void setViewListener(View view) {
        tvCancel = view.findViewById(R.id.tv_double_button_dialog_cancel);
        tvSure = view.findViewById(R.id.tv_double_button_dialog_sure);
        tvTitle = view.findViewById(R.id.tv_title);
        etRemark = view.findViewById(R.id.et_remark);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always reports null, whatever has been typed.
                reMark = null;
                if (remarkInterface != null) {
                    remarkInterface.setRemark(reMark);
                }
                // The callback runs before dismiss, so the dim is lifted only after the remark has
                // been handled.
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable temp = etRemark.getText();
                reMark = null;
                // The empty check runs before trimming. Text of only spaces is reported as an
                // empty string, while "  ab " is reported as "ab".
                if (!TextUtils.isEmpty(temp)) {
                    reMark = temp.toString();
                }
                if (remarkInterface != null) {
                    remarkInterface.setRemark(TextUtils.isEmpty(reMark) ? null : reMark.trim());
                }
                dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including outside touches, and undoes the 0.4 alpha set
                // in show().
                Activity activity = (Activity) mContext;
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1.0f;
                activity.getWindow().setAttributes(params);
            }
        });
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the field at 100 characters after trimming: a 105-character entry is cut to
                // its first 100. The setText call fires this watcher again, but the length is then
                // 100, so it does not repeat. Entries of 100 characters or fewer keep their
                // spaces.
                if (!TextUtils.isEmpty(etRemark.getText())) {
                    String text = etRemark.getText().toString().trim();
                    if (text.length() > 100) {
                        text = text.substring(0, 100);
                        etRemark.setText(text);
                    }
                }
            }
        });
    }

    /**
     * 设置取消按钮内容
     */
    public void setTvCancelText(String text) {
        // Null or empty text is ignored, so the label from the layout stays.
        if (tvCancel != null && !TextUtils.isEmpty(text)) {
            tvCancel.setText(text);
        }
    }

    /**
     * 设置提交按钮内容
     */
    public void setTvSurelText(String text) {
        if (tvSure != null && !TextUtils.isEmpty(text)) {
            tvSure.setText(text);
        }
    }

    /**
     * 设置标题
     */
    public void setTvTitlelText(String text) {
        if (tvTitle != null && !TextUtils.isEmpty(text)) {
            tvTitle.setText(text);
        }
    }

    /**
     * 移除弹窗
     */
    private void dismiss() {
        // Dismisses only when the popup is showing, so a second call does nothing.
        if (popupWindow != null && mContext != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * 调出弹窗
     */
    public void show() {
        // Skipped while already showing, so the window is not dimmed twice.
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                Activity activity = (Activity) mContext;
                // Anchors on the activity's content view; Gravity.CENTER with zero offsets centres
                // the popup in the window.
                View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 0.4f;
                activity.getWindow().setAttributes(params);
            }
        }
    }

    /**
     * Receives null on cancel or on empty input, and the trimmed text otherwise.
     */
    public interface RemarkInterface {
        void setRemark(String remark);
    }
}
