/* Stand-in for NiceSpinner's NiceSpinner: a TextView showing the selected item with a down
 * arrow; a click opens a drop-down list of the attached items and a click on one selects it. */
package org.angmarch.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own copy of the items, and attachDataSource shows the first one; an index out of range
 * leaves the text as it was. Each click builds a new focusable PopupWindow as wide as the spinner
 * (at least 1 px), listing every item in the text colour. Unlike the library, it offers no
 * item-selected listener.
 */
public class NiceSpinner extends TextView {

    private final List<String> items = new ArrayList<>();
    private final Drawable arrow = new ArrowDrawable();
    private PopupWindow popupWindow;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setClickable(true);
        showArrow();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!items.isEmpty()) {
                    showDropDown();
                }
            }
        });
    }

    public void attachDataSource(List<String> dataset) {
        items.clear();
        items.addAll(dataset);
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int position) {
        if (position >= 0 && position < items.size()) {
            setText(items.get(position));
        }
    }

    public void showArrow() {
        setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
    }

    public void hideArrow() {
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    private void showDropDown() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(items.get(i));
            item.setTextColor(getCurrentTextColor());
            item.setPadding(getPaddingLeft(), 24, getPaddingRight(), 24);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex(position);
                    popupWindow.dismiss();
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(list);
        popupWindow = new PopupWindow(scrollView, Math.max(getWidth(), 1), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(this);
    }

    /** A small down-pointing triangle in the text colour. */
    private class ArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            paint.setColor(getCurrentTextColor());
            Path path = new Path();
            path.moveTo(getBounds().left, getBounds().top);
            path.lineTo(getBounds().right, getBounds().top);
            path.lineTo(getBounds().centerX(), getBounds().bottom);
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return (int) (10 * getResources().getDisplayMetrics().density);
        }

        @Override
        public int getIntrinsicHeight() {
            return (int) (6 * getResources().getDisplayMetrics().density);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
