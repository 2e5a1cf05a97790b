/*
 * Draws a vertical index strip of equal-height cells, one per word. Touch down and move turn the
 * finger's y into a cell index, highlight that cell and report its word only when the index
 * changes. Lifting the finger or a cancel clears the highlight. The public constructor uses the
 * fixed WORDS list; the package-private one takes any array.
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

/**
 * 城市列表右侧的字母索引条：按下或滑过某个字时回调该字
 */
public class QuickIndexView extends View {

    private static final String[] WORDS = {"当", "热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final String[] mWords;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the word under the finger, -1 when not touched.
     */
    private int mTouchIndex = -1;
    private OnIndexChangeListener mListener;

    public QuickIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, WORDS);
    }

    QuickIndexView(Context context, AttributeSet attrs, String[] words) {
        super(context, attrs);
        mWords = words;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cells share the height evenly. Example: 560 px over 28 words gives 20 px each.
        float cellHeight = (float) getHeight() / mWords.length;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mWords.length; i++) {
            mPaint.setColor(i == mTouchIndex ? Color.parseColor("#e8504a") : Color.parseColor("#666666"));
            // Ascent is negative, so subtracting the mean of ascent and descent centres the glyphs
            // vertically in the cell.
            float baseline = cellHeight * i + cellHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mWords[i], getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: y 250 in a 560 px view with 28 words gives 12.5, truncated to 12.
                // Results outside the array are ignored by the check below.
                int index = (int) (event.getY() / getHeight() * mWords.length);
                // The same index is not reported twice, so sliding within one cell sends a single
                // callback.
                if (index >= 0 && index < mWords.length && index != mTouchIndex) {
                    mTouchIndex = index;
                    onIndexChange(mWords[index]);
                    invalidate();
                }
                // Consuming down and move keeps the following move events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    void onIndexChange(String word) {
        if (mListener != null) {
            mListener.onIndexChange(word);
        }
    }

    public void setOnIndexChangeListener(OnIndexChangeListener listener) {
        mListener = listener;
    }

    public interface OnIndexChangeListener {
        void onIndexChange(String word);
    }
}
