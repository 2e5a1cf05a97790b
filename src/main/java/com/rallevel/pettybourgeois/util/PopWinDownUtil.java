package com.rallevel.pettybourgeois.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 下拉弹窗：在锚点下方展开内容，点击外部或返回键关闭
 */
public class PopWinDownUtil {

    private final View mAnchor;
    private final PopupWindow mPopupWindow;

    public PopWinDownUtil(Context context, View contentView, View anchor) {
        mAnchor = anchor;
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is what lets outside touches and the back key dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    public void show() {
        // Two helpers may share one content view, and a view sits in one window at a time.
        View content = mPopupWindow.getContentView();
        if (!mPopupWindow.isShowing() && content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        mPopupWindow.showAsDropDown(mAnchor, 0, 0);
    }

    public void hide() {
        mPopupWindow.dismiss();
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }
}
