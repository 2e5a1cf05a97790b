/* Stand-in for VerticalBannerView: shows the adapter's items one at a time; after start() it
 * slides up to the next item every few seconds, wrapping to the first. */
package com.taobao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * One row view is reused: each tick advances the position with wrap-around, rebinds and slides the
 * view up, then reposts itself, stopping when there are fewer than two items. Detaching drops the
 * pending tick, and attaching resumes it after start().
 */
public class VerticalBannerView extends FrameLayout {

    private static final long GAP = 4000;
    private static final long ANIM_DURATION = 500;

    private BaseBannerAdapter<?> mAdapter;
    private View mItemView;
    private int mPosition;
    private boolean mStarted;

    private final Runnable mShowNext = new Runnable() {
        @Override
        public void run() {
            if (mAdapter == null || mAdapter.getCount() < 2) {
                return;
            }
            mPosition = (mPosition + 1) % mAdapter.getCount();
            bindCurrent();
            TranslateAnimation slideUp = new TranslateAnimation(0, 0, getHeight(), 0);
            slideUp.setDuration(ANIM_DURATION);
            mItemView.startAnimation(slideUp);
            postDelayed(this, GAP);
        }
    };

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseBannerAdapter<?> adapter) {
        removeCallbacks(mShowNext);
        removeAllViews();
        mAdapter = adapter;
        mPosition = 0;
        mItemView = adapter.getView(this);
        addView(mItemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bindCurrent();
        if (mStarted) {
            start();
        }
    }

    private void bindCurrent() {
        bind(mAdapter);
    }

    private <T> void bind(BaseBannerAdapter<T> adapter) {
        if (adapter.getCount() > 0) {
            adapter.setItem(mItemView, adapter.getItem(mPosition));
        }
    }

    public void start() {
        mStarted = true;
        removeCallbacks(mShowNext);
        postDelayed(mShowNext, GAP);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mShowNext);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            start();
        }
    }
}
