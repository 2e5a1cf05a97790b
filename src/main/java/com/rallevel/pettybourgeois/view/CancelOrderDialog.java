/*
 * A two-button dialog that sizes itself to 80% of the screen width in onCreate, dismisses on
 * either button, and calls the listener only for the confirm button.
 */
package com.rallevel.pettybourgeois.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rallevel.pettybourgeois.R;

/**
 * 当日支付次数已达上限时的提示：关闭，或取消该订单
 */
public class CancelOrderDialog extends Dialog implements View.OnClickListener {

    private CancelListener mListener;

    public CancelOrderDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_order);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The sizing happens in onCreate, so it applies on the first show without the caller doing
        // anything extra.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(params);
        findViewById(R.id.tv_cancel_order_close).setOnClickListener(this);
        findViewById(R.id.tv_cancel_order_sure).setOnClickListener(this);
    }

    public void setListener(CancelListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the confirm button just closes the dialog.
        dismiss();
        if (v.getId() == R.id.tv_cancel_order_sure && mListener != null) {
            mListener.cancelListener();
        }
    }

    public interface CancelListener {
        void cancelListener();
    }
}
