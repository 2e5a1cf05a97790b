package com.rallevel.pettybourgeois.util;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

public class StringUtils {

    /**
     * A styled-text builder starting with {@code text}. Each style setter applies to the text
     * appended last (or to {@code text} before any append).
     */
    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    /**
     * The number in {@code str}; 0 when it holds none, Integer.MAX_VALUE when too long for an int.
     */
    public static Integer strToint(String str) {
        try {
            return Integer.valueOf(str.trim());
        } catch (NumberFormatException e) {
            return str.trim().matches("\\d+") ? Integer.MAX_VALUE : 0;
        }
    }

    public static class Builder {

        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

        private CharSequence mText;
        private int mForegroundColor;
        private boolean mHasForegroundColor;
        private float mProportion = -1;
        private String mFontFamily;
        private boolean mBold;
        private Layout.Alignment mAlign;

        private Builder(CharSequence text) {
            mText = text;
        }

        public Builder append(CharSequence text) {
            flush();
            mText = text;
            return this;
        }

        public Builder setForegroundColor(int color) {
            mForegroundColor = color;
            mHasForegroundColor = true;
            return this;
        }

        /** Text size relative to the view's size, e.g. 1.5f. */
        public Builder setProportion(float proportion) {
            mProportion = proportion;
            return this;
        }

        /** A font family name such as "serif" or "monospace". */
        public Builder setFontFamily(String fontFamily) {
            mFontFamily = fontFamily;
            return this;
        }

        public Builder setBold() {
            mBold = true;
            return this;
        }

        public Builder setAlign(Layout.Alignment align) {
            mAlign = align;
            return this;
        }

        public SpannableStringBuilder create() {
            flush();
            return mBuilder;
        }

        public void into(TextView textView) {
            textView.setText(create());
        }

        /** Adds the pending text with its styles and clears them for the next piece. */
        private void flush() {
            if (mText == null) {
                return;
            }
            int start = mBuilder.length();
            mBuilder.append(mText);
            int end = mBuilder.length();
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (mHasForegroundColor) {
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, flag);
            }
            if (mProportion != -1) {
                mBuilder.setSpan(new RelativeSizeSpan(mProportion), start, end, flag);
            }
            if (mFontFamily != null) {
                mBuilder.setSpan(new TypefaceSpan(mFontFamily), start, end, flag);
            }
            if (mBold) {
                mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            }
            if (mAlign != null) {
                mBuilder.setSpan(new AlignmentSpan.Standard(mAlign), start, end, flag);
            }
            mText = null;
            mHasForegroundColor = false;
            mProportion = -1;
            mFontFamily = null;
            mBold = false;
            mAlign = null;
        }
    }
}
