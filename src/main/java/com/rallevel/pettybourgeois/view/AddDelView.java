/*
 * Counter widget: an inflated layout supplies plus and minus buttons around a numeric text field,
 * and changes go to an optional listener. Button clicks parse the field, step the value and write
 * it back, which in turn fires the text watcher. The watcher normalizes empty text, a leading zero
 * and values above 99999 before reporting. So one click can notify the listener more than once.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.rallevel.pettybourgeois.MyApplication;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.util.LogUtils;
import com.rallevel.pettybourgeois.util.StringUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;

public class AddDelView extends ConstraintLayout {
    private View tvAdd;
    private View tvDel;
    private MyEdittext etNum;
    /**
     * Receives the current number; while null, changes are not reported.
     */
    private OnClickListener mOnClickListener;

    public AddDelView(Context context) {
        this(context, null);
    }

    public AddDelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    private void initView(Context context,@Nullable AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_add_del, this, true);
        tvAdd = view.findViewById(R.id.tv_add);
        tvDel = view.findViewById(R.id.tv_del);
        etNum = view.findViewById(R.id.et_num);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                        String s = etNum.getText().toString().trim();
                        // Blank text counts as 0, so a click on an empty field yields 1; text that
                        // does not parse as an int falls through to the catch.
                        Integer i = Integer.valueOf(TextUtils.isEmpty(s)?"0":s);
                        i++;
                        etNum.setText(String.valueOf(i));
                    if (mOnClickListener != null)
                        mOnClickListener.onClick(i);
                }catch (Exception e){
                    ToastUtil.showToast(MyApplication.getMyApplication(),"数据异常,请填写整数");
                    clear();
                    if (mOnClickListener != null)
                        mOnClickListener.onClick(0);
                }
            }
        });
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                        String s = etNum.getText().toString().trim();
                        Integer i = Integer.valueOf(TextUtils.isEmpty(s)?"0":s);
                        i--;
                        // Clamps at zero, so minus on 0 stays 0 instead of going to -1.
                        i = i > 0 ? i : 0;
                        etNum.setText(String.valueOf(i));
                    if (mOnClickListener != null)
                        mOnClickListener.onClick(i);
                }catch (Exception e){
                    ToastUtil.showToast(MyApplication.getMyApplication(),"数据异常,请填写整数");
                    clear();
                    if (mOnClickListener != null)
                        mOnClickListener.onClick(0);
                }
            }
        });
        // Runs after every text change, including setText calls from the buttons and from inside
        // this watcher, so each setText here re-enters afterTextChanged.
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String tt = etNum.getText().toString().trim();
                if (TextUtils.isEmpty(tt)){
                    // Empty text is replaced by "0", which re-enters this watcher once before
                    // continuing.
                    etNum.setText("0");
                    tt = "0";
                }
                // Strips one leading zero per pass, e.g. "05" becomes "5"; for "005" the nested
                // call made by setText removes the next zero.
                if (tt.startsWith("0") && tt.length() > 1){
                    tt = tt.substring(1,tt.length());
                    LogUtils.ttt(tt);
                    etNum.setText(tt);
                }
                Integer i = StringUtils.strToint(tt);
                // Values above 99999 are written back as 99999, e.g. typing 123456 shows 99999.
                if(i > 99999){
                    i = 99999;
                    etNum.setText(String.valueOf(i));
                }
                // Called on every pass, nested ones included, so the listener may receive the same
                // value several times.
                if (mOnClickListener != null)
                    mOnClickListener.onClick(i);
            }
        });
    }



    /**
     * 获取数字
     */
    public int getNum() {
        String s = etNum.getText().toString().trim();
        // Expects integer text; blank or non-numeric content throws NumberFormatException, unlike
        // the button handlers, which fall back to 0.
        return Integer.valueOf(s);
    }

    /**
     * 设置数字
     */
    public void setNum(int num) {
        // Goes through the text watcher, so the listener hears the new value and values above
        // 99999 are capped.
        etNum.setText(String.valueOf(num));
    }


    /**
     * 清零
     */
    public void clear() {
        etNum.setText("0");
    }

    /**
     * 设置监听
     */
    public void setClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        tvAdd.setEnabled(enabled);
        tvDel.setEnabled(enabled);
        // Removing focusability keeps the field from being edited while disabled.
        etNum.setFocusable(enabled);
        etNum.setFocusableInTouchMode(enabled);
    }

    /**
     * Callback for the number after each click or text change; it shadows View.OnClickListener,
     * which is why the handlers above use the qualified name.
     */
    public interface OnClickListener {
        void onClick(int num);
    }
}
