/*
 * A RelativeLayout that reports its own scroll offset changes to a MyScrollView.OnScrollListener.
 * The listener is registered through setOnScrollListener and called from onScrollChanged with the
 * new and old offsets.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 专门用于监听ScrolView的滚动状态
 */

public class MyReView extends RelativeLayout {

    /**
     * Holds the single listener. It stays null until setOnScrollListener is called, and it is
     * replaced, not added to, on each later call.
     */
    private MyScrollView.OnScrollListener mOnScrollListener;

    public MyReView(Context context) {
        super(context);
    }

    public MyReView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyReView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // With no listener registered, scroll changes go only to the superclass.
        if (mOnScrollListener != null){
            mOnScrollListener.onScrollChange(l, t, oldl, oldt);
        }
    }

    /**
     * 设置滚动接口
     *
     * @param onScrollListener
     */
    public void setOnScrollListener(MyScrollView.OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }
}
