/*
 * Dismiss listener for a payment dialog that acts on the static NewConfirmPayDialog.DEFAULT_TYPE
 * and Constant.isAliPay flags.
 */
package com.rallevel.pettybourgeois.activity.my.billmanager;

import android.content.DialogInterface;

import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.NewConfirmPayDialog;

class PayDismissListener implements DialogInterface.OnDismissListener {
    final CreateBillActivity activity;

    PayDismissListener(CreateBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A value of -2 only shows the cancelled-payment toast. A value of 0 with isAliPay set
        // clears the flag, finishes the activity and reports completion. Any other value does
        // nothing.
        if (NewConfirmPayDialog.DEFAULT_TYPE == -2) {
            ToastUtil.showToast(activity, "您取消了支付");
        } else if (NewConfirmPayDialog.DEFAULT_TYPE == 0 && Constant.isAliPay) {
            Constant.isAliPay = false;
            activity.finish();
            ToastUtil.showToast(activity, "支付完成");
        }
    }
}
