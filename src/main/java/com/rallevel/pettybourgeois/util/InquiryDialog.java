/*
 * Keeps one PopupWindow of the tip layout for an activity, full width and as tall as its content,
 * shown under the anchor view or else in the centre of the window.
 */
package com.rallevel.pettybourgeois.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.rallevel.pettybourgeois.R;

/**
 * 询价单的提示框：按住提示图标时显示在标题栏下方，松手关闭。
 * 不抢焦点也不接收触摸，所以按住的手势仍由原来的视图接收
 */
public class InquiryDialog {

    private final Activity mActivity;
    private final int mAnchorId;
    private final PopupWindow mPopupWindow;

    /**
     * @param anchorId 提示框显示在其下方的视图的id；页面中没有该视图时显示在屏幕中间
     */
    public InquiryDialog(Context context, int anchorId) {
        // The context must be an Activity: the anchor is looked up in it and its decor view hosts
        // the centred popup.
        mActivity = (Activity) context;
        mAnchorId = anchorId;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_inquiry_tip, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // An untouchable popup lets touches reach the window beneath, and the last constructor
        // argument keeps it unfocusable.
        mPopupWindow.setTouchable(false);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showInquiryDialog() {
        View anchor = mActivity.findViewById(mAnchorId);
        // isShown is false when the anchor or any ancestor is not visible, so a hidden anchor also
        // falls back to the centre.
        if (anchor != null && anchor.isShown()) {
            mPopupWindow.showAsDropDown(anchor);
        } else {
            mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    public void disMissDialog() {
        mPopupWindow.dismiss();
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }
}
