/*
 * Shows the slide puzzle in a frameless AlertDialog sized to 80% of the screen width. A pass from
 * the embedded SlideViewGroup is passed on to the caller's CallBack, and the dialog then closes.
 * dismiss is overridden so that closing also frees the puzzle bitmaps.
 */
package com.rallevel.pettybourgeois.view.slide_ver;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.model.interfaces.CallBack;

import java.util.Objects;

public class SlideVerityViewDialog extends AlertDialog {
    private CallBack callBack;

    private SlideViewGroup slideViewGroup;
    private AppCompatActivity activity;
    public SlideVerityViewDialog(Context context) {
        super(context, R.style.NoFrameDialogTheme);
        // The context must be an AppCompatActivity, because its WindowManager sizes the dialog;
        // any other context throws ClassCastException here.
        activity = (AppCompatActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_slide_verity_view);
        initView();
    }


    private void initView(){
        // The close button only hides the dialog, so the overridden dismiss and its bitmap cleanup
        // don't run on this path.
        Objects.requireNonNull((View) findViewById(R.id.ib_del)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消校验,隐藏dialog
                hide();
            }
        });
        slideViewGroup = (SlideViewGroup) findViewById(R.id.sg);
        slideViewGroup.setVerityListener(new CallBack() {
            @Override
            public void callBack(boolean isSuccess, Object msg) {
                // Only a pass reaches here; the message is dropped, and the dialog closes only if
                // a callback was set.
                if(callBack!=null){
                    callBack.callBack(isSuccess,null);
                    dismiss();
                }
            }
        });
        Window dialogWindow = getWindow();
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // On a 1080-pixel-wide display, the dialog gets 864 pixels.
        p.width = (int) Math.floor(d.getWidth()*0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(p);
    }

    /**
     * 设置校验回调
     */
    public SlideVerityViewDialog setVerityCallBack(CallBack callBack){
        this.callBack = callBack;
        // Before onCreate, slideViewGroup is still null, so this dismiss skips the group cleanup;
        // it returns this for chaining.
        dismiss();
        return this;
    }


    @Override
    public void dismiss() {
        // slideViewGroup exists only after onCreate has run initView, hence the null check.
        if(slideViewGroup!=null){
            slideViewGroup.onDestroy();
        }
        super.dismiss();
    }
}
