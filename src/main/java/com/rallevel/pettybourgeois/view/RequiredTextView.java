/*
 * A text view that ends its text with a single red asterisk. Every constructor passes the XML text
 * plus "*" through setMyText. setMyText cuts everything from the last "*" and appends one "*" with
 * a red foreground through the StringUtils builder. Only setMyText applies this marker; plain
 * setText shows its text unchanged.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.rallevel.pettybourgeois.util.StringUtils;

/**
 * @description 必需添加*标记
 */
public class RequiredTextView extends AppCompatTextView {

    public RequiredTextView(Context context) {
        super(context);
        initData();
    }

    public RequiredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public RequiredTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private void initData() {
        // XML text "Name" becomes "Name*", and empty text becomes "*".
        setMyText(getText() + "*");
    }

    public void setMyText(CharSequence charSequence) {
        String text = charSequence.toString();  // 需要显示的文本内容
        // Text after the last star is dropped: "a*b*" becomes "a*b" followed by a red "*", and
        // "Name*x" becomes "Name*".
        if (text.contains("*")) {
            super.setText(StringUtils.getBuilder(text.substring(0,text.lastIndexOf("*")))
                    .append("*")
                    .setForegroundColor(Color.RED)
                    .create());
        } else {
            super.setText(charSequence);
        }
    }
}
