/*
 * An index bar with a hot-cities entry followed by A to Z. It passes these 27 labels to
 * QuickIndexView and forwards each onIndexChange word to the listener when one is set; with no
 * listener the word is dropped.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 大宗交易选城市的字母索引条：热门和 A-Z
 */
public class BigDealsIndexView extends QuickIndexView {

    /**
     * The first entry is the hot-cities key, so the listener receives "热" as well as single
     * letters.
     */
    private static final String[] WORDS = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnIndexChangeListener mListener;

    public BigDealsIndexView(Context context, AttributeSet attrs) {
        super(context, attrs, WORDS);
    }

    @Override
    void onIndexChange(String word) {
        if (mListener != null) {
            mListener.onIndexChange(word);
        }
    }

    public void setOnIndexChangeListener(OnIndexChangeListener listener) {
        mListener = listener;
    }

    public interface OnIndexChangeListener {
        void onIndexChange(String key);
    }
}
