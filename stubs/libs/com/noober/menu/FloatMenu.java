/* Stand-in for FloatMenu's FloatMenu: a popup list of text items shown at a screen point; a
 * click on an item tells the OnItemClickListener (if any) and closes the menu. */
package com.noober.menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class FloatMenu extends PopupWindow {

    private final Activity mActivity;
    private final LinearLayout mMenuLayout;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    public FloatMenu(Activity activity) {
        super(activity);
        mActivity = activity;
        mMenuLayout = new LinearLayout(activity);
        mMenuLayout.setOrientation(LinearLayout.VERTICAL);
        mMenuLayout.setBackgroundColor(Color.WHITE);
        setContentView(mMenuLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void items(String... items) {
        mMenuLayout.removeAllViews();
        int padding = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView item = new TextView(mActivity);
            item.setText(items[i]);
            item.setTextColor(Color.parseColor("#333333"));
            item.setTextSize(15);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(v, position);
                    }
                    dismiss();
                }
            });
            mMenuLayout.addView(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * This stub puts the menu's top-left corner exactly at the point, while FloatMenu shifts the
     * menu left or up so that it stays on the screen.
     */
    public void show(Point point) {
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY, point.x, point.y);
    }
}
