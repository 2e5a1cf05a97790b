/*
 * Keeps the caret at the end of the text: whenever the selection collapses to one position, it is
 * moved to the text length, or to 0 when there is no text.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 光标始终保持在文本末尾
 */
public class MyEdittext extends AppCompatEditText{

    public MyEdittext(Context context) {
        super(context);
    }

    public MyEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MyEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A range selection, where selStart differs from selEnd, is left alone, so text can still
        // be selected.
        if(selStart == selEnd){
            if(getText()==null){
                setSelection(0);
            }else {
                setSelection(getText().length());
            }
        }
    }
}
