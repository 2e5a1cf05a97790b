/*
 * Makes a RelativeLayout whose height always equals its measured width, so its children are laid
 * out in a square.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareItemLayout extends RelativeLayout {
    public SquareItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public SquareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareItemLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(100, widthMeasureSpec), getDefaultSize(100,
                heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // Both specs become EXACTLY the measured width. Example: an EXACTLY 300 width gives a 300
        // by 300 layout, while an UNSPECIFIED width falls back to 100 from getDefaultSize.
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
