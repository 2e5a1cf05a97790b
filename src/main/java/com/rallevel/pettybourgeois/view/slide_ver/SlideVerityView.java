/*
 * Builds and draws a slide-to-verify puzzle. When the view gets its size, it picks a random image
 * from the list given to setRes, scales it to the view, places a gap at a random spot and crops
 * the matching block out of the image. onDraw paints the background, a half-transparent blank over
 * the gap, and the block at the horizontal offset that setProgress sets from a 0–100 value.
 * getVerifyDistance compares that offset with the gap's x. setRes must be called before the first
 * size change, and the other public methods need the bitmapData built there.
 */
package com.rallevel.pettybourgeois.view.slide_ver;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rallevel.pettybourgeois.model.model.AxisData;
import com.rallevel.pettybourgeois.model.model.BitmapData;

import java.util.List;
import java.util.Objects;

/**
 * 描述:滑动验证图片View
 */

public class SlideVerityView extends View {

    /**
     * 画笔
     */
    private Paint mPaint = new Paint();
    /**
     * 滑动块画笔
     */
    private Paint mMaskPaint;

    /**
     * 位移值
     */
    private AxisData axisData;

    /**
     * 参数数据
     */
    private BitmapData bitmapData;
    /**
     * 验证图片地址
     */
    private List<Integer> resList;

    public SlideVerityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        mMaskPaint = new Paint();
        mMaskPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mMaskPaint.setStyle(Paint.Style.FILL);
        // Alpha 128 of 255 draws the gap blank at about half opacity, so the background stays
        // visible through it.
        mMaskPaint.setAlpha(128);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // bitmapData is only built in onSizeChanged, so any draw before the first size change
        // paints nothing.
        if (bitmapData == null) {
            return;
        }
        // The background and gap are drawn only while the canvas reports a save count of 1, and
        // save() then raises it. The block below is drawn on every pass at the offset from
        // setProgress, at the same y as the gap.
        if (canvas.getSaveCount() == 1) {
            // 首次绘画
            // 绘制底部背景和缺口
            canvas.drawBitmap(bitmapData.getBgBitmap(), 0, 0, mPaint);
            canvas.drawBitmap(bitmapData.getMaskBitmap(), bitmapData.getxVerity(), bitmapData.getyVerity(), mMaskPaint);
            canvas.save();
        }
        // 绘制验证块位移
        canvas.drawBitmap(bitmapData.getVerityBitmap(), axisData.getxMove(), bitmapData.getyVerity(), mPaint);
    }

    /**
     * 设置验证图片数组
     */
    public void setRes(List<Integer> resList) {
        // This throws at once when the list is empty, rather than letting onSizeChanged fail when
        // it picks a random index.
        if (resList == null || resList.size() == 0) {
            throw new RuntimeException("请设置至少一张图片!");
        }
        this.resList = resList;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //随机获取验证图片
        int index = (int) Math.floor(Math.random() * resList.size());
        // Math.floor(random * size) gives an index from 0 to size-1; with five images and random
        // 0.73, 3.65 floors to 3.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resList.get(index));
        Bitmap finalBit = Bitmap.createScaledBitmap(bitmap, w, h, false);
        // The gap's x and y must be set before the block is cropped from the scaled image at that
        // spot, so the crop has to fit inside the image. The unscaled decode is then recycled
        // because only the scaled copy is kept.
        splitVerityImg(finalBit);
        bitmap.recycle();
    }

    /**
     * 分割验证图片和绘制底部
     */
    private void splitVerityImg(Bitmap bgBitmap) {
        // 设置轴线移动范围
        axisData = new AxisData((float) getWidth(), (float) getHeight(), 0.0f, 0.0f);
        // 设置 滑块 缺口 大小
        bitmapData = new BitmapData(bgBitmap, bgBitmap, bgBitmap, 140, 140, 0, 0);
        // 设置缺口位置
        // X轴
        bitmapData.setxVerity(getRandomVerity(axisData, bitmapData, "x"));
        // Y轴
        bitmapData.setyVerity(getRandomVerity(axisData, bitmapData, "y"));
        // 生成滑动块图片
        bitmapData.setVerityBitmap(Bitmap.createBitmap(bgBitmap, bitmapData.getxVerity(), bitmapData.getyVerity(),bitmapData.getVerityWidth(), bitmapData.getVerityHeight()));
        // 生成缺口图片
        bitmapData.setMaskBitmap(Bitmap.createBitmap(bitmapData.getVerityWidth(), bitmapData.getVerityHeight(), Bitmap.Config.RGB_565));
        invalidate();
    }

    /**
     * 获取随机的x,y轴
     *
     * @param axisData 移动范围
     * @param bitmap   图片
     */
    private int getRandomVerity(AxisData axisData, BitmapData bitmap, String axis) {
        int verity = 0;
        if (Objects.equals(axis, "x")) {
            // 生成随机x轴位置
            // 最小为x轴三分之一
            verity = (int) (axisData.getxMax() / 3 + (axisData.getxMax() - bitmap.getVerityWidth()) * Math.random());
            // A position whose block would overrun the view width is redrawn by calling again. In
            // the example, only a random factor under about 0.605 keeps x at or below 760.
            if (bitmap.getVerityWidth() + verity > this.getWidth()) {
                verity = getRandomVerity(axisData, bitmap, axis);
            }
        } else if (Objects.equals(axis, "y")) {
            // 生成随机y轴位置
            verity = (int) (50 + (axisData.getyMax()-bitmap.getVerityHeight()) * Math.random() );
            // y starts at 50 plus a random share of yMax minus the block height, and is retried in
            // the same way. With a height of 400, the y must stay at or below 260, which needs a
            // random factor under about 0.81. An axis other than "x" or "y" returns 0.
            if(bitmap.getVerityHeight()+verity>this.getHeight()){
                verity = getRandomVerity(axisData,bitmap,axis);
            }
        }
        return verity;
    }

    /**
     * 根据滑动值重绘验证块
     */
    public void setProgress(int progress) {
        // progress is a percentage of xMax; progress 50 with xMax 900 moves the block to 450.
        axisData.setxMove(axisData.getxMax() * progress / 100);
        invalidate();
    }

    /**
     * 释放内存
     */
    public void onDestroy() {
        // All three bitmaps are recycled, so the view can't draw again afterward.
        bitmapData.getBgBitmap().recycle();
        bitmapData.getVerityBitmap().recycle();
        bitmapData.getMaskBitmap().recycle();
    }

    /**
     * 获取系统定位与缺口定位的距离
     */
    public float getVerifyDistance() {
        // Only the horizontal gap counts, since the block always shares the gap's y; a block at
        // 450 and a gap at 440 give 10.
        return Math.abs(axisData.getxMove() - bitmapData.getxVerity());
    }

    /**
     * 校验失败后重绘
     */
    public void resetLocation() {
        // This only redraws; the block returns to 0 when the caller resets the SeekBar, which
        // calls setProgress(0).
        invalidate();
    }
}
