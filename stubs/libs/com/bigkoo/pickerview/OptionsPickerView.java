/* Stand-in for PickerView 3.x's OptionsPickerView (one level): lists the setPicker items as
 * clickable rows, the chosen row highlighted (the first at start), and "确定" reports its
 * index to the OnOptionsSelectListener. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

public class OptionsPickerView extends BasePickerView {

    private final OnOptionsSelectListener optionsSelectListener;
    private final LinearLayout itemsLayout;
    private int selected;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        optionsSelectListener = builder.listener;
        ScrollView scrollView = new ScrollView(context);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(itemsLayout);
        contentContainer.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Each item becomes a row that is tapped to choose it, in place of the library's scrolling
     * wheel.
     */
    public void setPicker(List<String> optionsItems) {
        itemsLayout.removeAllViews();
        selected = 0;
        for (int i = 0; i < optionsItems.size(); i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(optionsItems.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(18);
            item.setPadding(0, dp(8), 0, dp(8));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = index;
                    updateSelection();
                }
            });
            itemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        updateSelection();
    }

    private void updateSelection() {
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            TextView item = (TextView) itemsLayout.getChildAt(i);
            item.setSelected(i == selected);
            item.setTextColor(i == selected ? Color.parseColor("#2A2A2A") : Color.parseColor("#A8A8A8"));
        }
    }

    @Override
    protected void onSubmit(View clickView) {
        if (optionsSelectListener != null && itemsLayout.getChildCount() > 0) {
            optionsSelectListener.onOptionsSelect(selected, 0, 0, clickView);
        }
    }
}
