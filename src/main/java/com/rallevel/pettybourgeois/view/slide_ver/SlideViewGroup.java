/*
 * Pairs the puzzle image with a SeekBar that moves its block. Dragging starts a timer on the first
 * touch of an attempt. Releasing checks the block's distance to the gap and the elapsed time, then
 * either reports success through the listener or shows a toast and resets. startTime and endTime
 * carry the attempt's state between drags.
 */
package com.rallevel.pettybourgeois.view.slide_ver;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.model.interfaces.CallBack;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.Arrays;

/**
 * 描述:滑动验证集合
 */

public class SlideViewGroup extends LinearLayout {
    /**
     * 开始验证时间
     */
    private long startTime;
    /**
     * 结束验证时间
     */
    private long endTime;
    /**
     * 需要验证的图片ID数组
     */
    private Integer[] redIds = new Integer[]{R.drawable.verity_1, R.drawable.verity_2, R.drawable.verity_3, R.drawable.verity_4, R.drawable.verity_5};
    /**
     * 校验成功回调
     */
    private CallBack cb;

    /*----------------------------- 控件-start --------------------------------------*/
    private SlideVerityView ivVerity;
    private SeekBar seekBar;
    /*----------------------------- 控件-end --------------------------------------*/
    public SlideViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    /**
     * 初始化视图
     */
    private void initView() {
        View view = inflate(getContext(), R.layout.view_slide_verity_group,this);
        ivVerity = (SlideVerityView) view.findViewById(R.id.iv_verity);
        // setRes runs in the constructor, before any layout can call the view's onSizeChanged,
        // which reads the list.
        ivVerity.setRes(Arrays.asList(redIds));
        seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Every progress change moves the block, including the reset to 0 from
                // resetLocation.
                ivVerity.setProgress(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //第一次开始拖动才开始计时
                if(startTime == 0){
                    // startTime stays set across several drags until a reset, so the time limit
                    // covers the whole attempt, not one drag.
                    startTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                checkVerity();
            }
        });
        seekBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#ff6767")));
    }

    /**
     * 拖动完毕,核验是否成功
     */
    private void checkVerity(){
        endTime = System.currentTimeMillis();
        // Position is checked before time: more than 15 pixels off fails even if the attempt was
        // quick.
        if(ivVerity.getVerifyDistance()>15.0f){
            //校验失败,位置不在缺口处
            ToastUtil.showToast(getContext(),"校验失败,请滑动到指定位置!");
            resetLocation();
        }else if((endTime-startTime)/1000 > 10){
            //校验失败,时间到
            ToastUtil.showToast(getContext(),"校验失败,已超时!");
            // Elapsed time is whole seconds by integer division, so 10999 ms gives 10 and passes,
            // while 11000 ms gives 11 and fails.
            resetLocation();
        }else{
            //校验通过,回调
            if(cb!=null){
                // On success the timers aren't reset.
                cb.callBack(true,null);
            }
        }
    }

    /**
     * 校验失败,重置定位
     */
    private void resetLocation(){
        // Zeroing startTime lets the next drag start a new timer. setProgress(0) fires the
        // listener, which moves the block back to the start.
        startTime = 0;
        endTime = 0;
        ivVerity.resetLocation();
        seekBar.setProgress(0);
    }

    /**
     * 设置校验回调
     */
    public void setVerityListener(CallBack cb){
        this.cb = cb;
    }

    /**
     * 释放内存
     */
    public void onDestroy(){
        ivVerity.onDestroy();
    }
}
