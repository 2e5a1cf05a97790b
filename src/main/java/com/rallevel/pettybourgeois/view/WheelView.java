/*
 * A vertical picker that draws its strings around a centre row and tracks one selected index plus
 * a drag offset. While dragging, onTouchEvent adds to the offset and steps the selection one row
 * each time the offset passes half a row, reporting each step through selecting. On release or
 * cancel the offset snaps to zero and endSelect reports the final item. A short tap selects the
 * tapped row instead. setData and setDefault change the selection without callbacks.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

/**
 * 滚轮选择器：上下拖动选择一项，松手后停在最近的一项；点击上下的项直接选中该项
 */
public class WheelView extends View {

    /**
     * Rows shown at once; the middle one is the selection.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    /**
     * Row pitch of 40dp, used for measuring, drawing and the drag thresholds.
     */
    private final float mItemHeight;
    private final float mTextSize;
    private final int mTouchSlop;
    private ArrayList<String> mData = new ArrayList<>();
    /**
     * Index into mData; 0 when mData is empty.
     */
    private int mSelected;
    /**
     * Drag offset in pixels; positive when the finger moved down.
     */
    private float mOffset;
    /**
     * Y at touch down, used to tell a tap from a drag.
     */
    private float mDownY;
    /**
     * Y of the previous event, so each move adds only the change since then.
     */
    private float mLastY;
    private OnSelectListener mListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mItemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#e5e5e5"));
    }

    public void setData(ArrayList<String> data) {
        mData = data == null ? new ArrayList<String>() : data;
        // The old index is kept if it still exists, otherwise the last item is taken. Example:
        // index 30 with a 28-item list becomes 27.
        mSelected = Math.max(0, Math.min(mSelected, mData.size() - 1));
        mOffset = 0;
        invalidate();
    }

    /**
     * Selects the item at index without notifying the listener. Out-of-range indexes are clamped.
     */
    public void setDefault(int index) {
        mSelected = Math.max(0, Math.min(index, mData.size() - 1));
        mOffset = 0;
        invalidate();
    }

    /**
     * @return the selected item, "" when there is no data
     */
    public String getSelectedText() {
        return mData.isEmpty() ? "" : mData.get(mSelected);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five text sizes of width and five rows of height, subject to the parent's
        // specs.
        int width = resolveSize((int) (mTextSize * 5), widthMeasureSpec);
        int height = resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mLinePaint);
        // Rows to try on each side of the centre: two more than fit in half the height, so rows
        // pushed in by the offset are also drawn. Example: 200 px height with 40 px rows gives 5 /
        // 2 = 2, plus 2 = 4.
        int rows = (int) (getHeight() / mItemHeight) / 2 + 2;
        for (int i = mSelected - rows; i <= mSelected + rows; i++) {
            if (i < 0 || i >= mData.size()) {
                continue;
            }
            // mOffset shifts every row together, so a downward drag moves the text down before the
            // selection changes.
            float y = centerY + (i - mSelected) * mItemHeight + mOffset;
            float distance = Math.abs(y - centerY) / mItemHeight;
            // Rows fade and shrink away from the middle.
            float scale = Math.max(0.6f, 1 - distance * 0.15f);
            mPaint.setTextSize(mTextSize * scale);
            // Only the row within half a row of the centre gets the dark colour.
            mPaint.setColor(distance < 0.5f ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(mData.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty list leaves touches to the base View, so nothing ever indexes an empty list.
        if (mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mLastY = mDownY;
                // Keeps parents such as a ScrollView from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Moving a whole row moves the selection; the ends stop the wheel.
                while (mOffset >= mItemHeight / 2 && mSelected > 0) {
                    mOffset -= mItemHeight;
                    setSelecting(mSelected - 1);
                }
                while (mOffset <= -mItemHeight / 2 && mSelected < mData.size() - 1) {
                    mOffset += mItemHeight;
                    setSelecting(mSelected + 1);
                }
                // At either end the offset is held within half a row, so the wheel overshoots by
                // half a row at most.
                mOffset = Math.max(-mItemHeight / 2, Math.min(mItemHeight / 2, mOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel never counts as a tap.
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    // A tap selects the row under the finger.
                    int target = mSelected + Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                    setSelecting(Math.max(0, Math.min(target, mData.size() - 1)));
                }
                // Resetting the offset snaps the wheel onto the selected row.
                mOffset = 0;
                invalidate();
                // endSelect fires on every release, even when the selection did not change.
                if (mListener != null) {
                    mListener.endSelect(this, mSelected, getSelectedText());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setSelecting(int index) {
        // An unchanged index sends no selecting callback.
        if (index == mSelected) {
            return;
        }
        mSelected = index;
        if (mListener != null) {
            mListener.selecting(this, mSelected, getSelectedText());
        }
    }

    public interface OnSelectListener {
        /**
         * 停止滚动后的选中项
         */
        void endSelect(View view, int id, String text);

        /**
         * 滚动中经过的项
         */
        void selecting(View view, int id, String text);
    }
}
