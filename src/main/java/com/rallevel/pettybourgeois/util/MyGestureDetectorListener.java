/*
 * Shows and hides a tip dialog in response to raw gestures for one click type. A GestureDetector
 * feeds this listener. Down, show-press and long-press events go through showDialog, while tap-up,
 * scroll and fling go through cancleDialog, and both act only when the type is TYPE_INQUIRY_TIP.
 * The listener owns a single InquiryDialog, created on the first show and reused afterwards, so
 * the repeated show calls during one press all reach the same instance.
 */
package com.rallevel.pettybourgeois.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.rallevel.pettybourgeois.R;

public class MyGestureDetectorListener implements GestureDetector.OnGestureListener {
    public static final int TYPE_INQUIRY_TIP = 1;
    private Context mContext;
    /**
     * Fixed at construction and passed to both showDialog and cancleDialog. Any value other than
     * TYPE_INQUIRY_TIP makes every gesture callback a no-op apart from its return value.
     */
    private int type;
    private float viewLeftX;
    private float viewRightX;
    private float viewTopY;
    private float viewBottomY;
    private InquiryDialog inquiryDialog;

    /**
     * @param clickType 点击时候根据不同的情况显示不同的内容
     */
    public MyGestureDetectorListener(int clickType, Context context, float viewLeftX, float viewRightX, float viewTopY,
                                     float viewBottomY) {
        // The bounds are only assigned by this constructor; the two-argument form leaves them at
        // 0.
        this.type = clickType;
        this.mContext = context;
        this.viewLeftX = viewLeftX;
        this.viewRightX = viewRightX;
        this.viewTopY = viewTopY;
        this.viewBottomY = viewBottomY;
    }

    public MyGestureDetectorListener(int clickType, Context context) {
        this.type = clickType;
        this.mContext = context;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // The dialog opens at the very first touch, before the detector knows whether a tap,
        // scroll or long press follows. Returning true becomes the detector's result for the down
        // event.
        showDialog(type, motionEvent);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
        showDialog(type, motionEvent);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Lifting the finger after a quick tap closes the dialog that onDown opened, so a brief
        // touch only flashes the tip.
        cancleDialog(type);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        cancleDialog(type);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        showDialog(type, motionEvent);
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        cancleDialog(type);
        return true;
    }

    /**
     * 显示弹框
     *
     * @param motionEvent 手势触摸的位置
     */
    private void showDialog(int type, MotionEvent motionEvent) {
        if (type == TYPE_INQUIRY_TIP) {
            // 问询单的提示框
            showInquiryDialog();
        }
    }

    /**
     * 取消弹框
     */
    private void cancleDialog(int type) {
        if (type == TYPE_INQUIRY_TIP) {
            // 问询单的提示框的关闭
            disMissDialog();
        }
    }

    public void showInquiryDialog() {
        // Created on first use with the context and a layout id, then kept. Until this has run
        // once, disMissDialog does nothing.
        if (inquiryDialog == null) {
            inquiryDialog = new InquiryDialog(mContext, R.id.ll_sub_title);
        }
        inquiryDialog.showInquiryDialog();
    }

    public void disMissDialog() {
        if (inquiryDialog != null) {
            inquiryDialog.disMissDialog();
        }
    }

}
