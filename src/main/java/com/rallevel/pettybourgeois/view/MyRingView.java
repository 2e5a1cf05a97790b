/*
 * Draws a pie chart from parallel lists: one slice per entry of colorList, each sweeping its
 * percentage times 3.6 degrees, laid end to end clockwise from the top. It can also draw a white
 * inner disc that turns the pie into a ring, a dot at the center, and, per slice, a leader line
 * with the percentage and bean text. setShow or setchangeShow stores the lists and invalidates.
 * onDraw then walks the slices in order, and drawOuter and drawArcCenterPoint share preAngle,
 * endAngle, preRate and the label spacing fields. All geometry is kept in dp and converted with
 * the display density.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.RectF;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.rallevel.pettybourgeois.R;

import java.util.ArrayList;
import java.util.List;

public class MyRingView extends View {

    private Paint mPaint;
    private int mPaintWidth = 0;
    private DisplayMetrics dm;
    private int topMargin = 30;
    private int leftMargin = 80;
    private boolean isRing;
    private boolean isShowRate;
    private boolean isShowCenterPoint;
    private int showRateSize = 10;
    //圆心坐标
    private int circleCenterX = 80;
    private int circleCenterY = 80;

    //圆环外径
    private int ringOuterRidus = 80;
    //圆环内径
    private int ringInnerRidus = 50;

    /**
     * Radius 90 dp is larger than the 80 dp outer radius, so rectFPoint puts label anchors 10 dp
     * outside the slices.
     */
    private int ringPointRidus = 90;
    //用来指定外围圆环的绘制区域
    private RectF rectF;
    private RectF rectFPoint;
    //百分比额
    private float rate = 0.1f;

    /**
     * Horizontal leader length in dp. It grows by 10 for each crowded slice and is reset to 200
     * otherwise.
     */
    private float extendLineWidth = 120f;
    private List<Integer> colorList;
    private List<Float> rateList;
    private List<String> beansList;
    /**
     * pointArcCenterList gets one anchor per slice, in slice order, so drawArcCenterPoint can read
     * it back by position.
     */
    List<Point> pointList = new ArrayList<>();
    List<Point> pointArcCenterList = new ArrayList<>();
    private Resources mRes;

    /**
     * This constructor delegates to the attribute constructor, which calls initView and leaves
     * the view ready to draw.
     */
    public MyRingView(Context context) {
        this(context, null);
    }
    private Context mContext;

    public MyRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    //设置圆环外围的扇形所表示的百分比
    public void setShow(List<Integer> colorList, List<Float> rateList, List<String> beansList) {
        this.setShow(colorList, rateList, false, beansList);
    }

    /**
     * 设置圆环外围的扇形所表示的百分比
     *
     * @param colorList
     * @param rateList
     * @param isRing    是否绘制内圆白色
     */
    public void setShow(List<Integer> colorList, List<Float> rateList, boolean isRing, List<String> beansList) {
        this.setShow(colorList, rateList, isRing, false, beansList);
    }

    /**
     * 设置圆环外围的扇形所表示的百分比
     *
     * @param colorList
     * @param rateList
     * @param isRing          是否绘制内圆白色
     * @param isShowRate      是否显示百分比信息
     */
    public void setShow(List<Integer> colorList, List<Float> rateList, boolean isRing, boolean isShowRate, List<String> beansList) {
        this.setShow(colorList, rateList, isRing, isShowRate, false, beansList);
    }

    /**
     * Percentage of the previously labelled slice, used to detect neighbouring small slices.
     */
    private float preRate;

    /**
     * Unlike setShow, this resets the angle state and sets fakeList. fakeList then drives slice
     * sizes and label spacing, while rateList still supplies the printed percentages.
     */
    public void setchangeShow(List<Integer> colorList, List<Float> rateList, boolean isRing, boolean isShowRate, List<String> beansList, List<Float> fakeList) {
        clearData();
        this.colorList = colorList;
        this.rateList = rateList;
        this.isRing = isRing;
        this.isShowRate = isShowRate;
        this.isShowCenterPoint = false;
        this.beansList = beansList;
        this.fakeList = fakeList;

        invalidate();
    }
    private List<Float> fakeList;

    /**
     * 设置圆环外围的扇形所表示的百分比
     *
     * @param colorList         颜色
     * @param rateList          百分比的值
     * @param isRing            是否绘制内圆白色
     * @param isShowRate        是否显示百分比信息
     * @param isShowCenterPoint 是否绘制圆心的点
     * @param beansList         积分
     */
    public void setShow(List<Integer> colorList, List<Float> rateList, boolean isRing, boolean isShowRate, boolean isShowCenterPoint, List<String> beansList) {
        // fakeList is left as it is, so a list set earlier by setchangeShow still decides the
        // angles.
        this.colorList = colorList;
        this.rateList = rateList;
        this.isRing = isRing;
        this.isShowRate = isShowRate;
        this.isShowCenterPoint = isShowCenterPoint;
        this.beansList = beansList;
        invalidate();
    }

    //初始化画笔,画圆环的矩形可绘制区域,圆心点点的区域
    private void initView() {
        mRes = mContext.getResources();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Centers the circle horizontally by converting the screen width to dp, subtracting the
        // 160 dp diameter and halving. For example, 1080 px at density 3 gives 360 dp, so the
        // margin is (360 - 160) / 2 = 100 dp.
        leftMargin = (px2dip(windowManager.getDefaultDisplay().getWidth()) - circleCenterX * 2) / 2;
        mPaint.setColor(getResources().getColor(R.color.color_ff3e60));
        mPaint.setStrokeWidth(dip2px(mPaintWidth));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true); // 设置画笔的锯齿效果

        // With mPaintWidth 0, this is a square from (leftMargin, 30) to (leftMargin + 160, 190)
        // dp. It bounds the 80 dp circle centered at (leftMargin + 80, 110).
        rectF = new RectF(dip2px(mPaintWidth + leftMargin), dip2px(mPaintWidth + topMargin), dip2px(circleCenterX + ringOuterRidus + mPaintWidth * 2 + leftMargin), dip2px(circleCenterY + ringOuterRidus + mPaintWidth * 2 + topMargin));
        // Same center with radius 90: it spans leftMargin - 10 to leftMargin + 170 dp
        // horizontally.
        rectFPoint = new RectF(dip2px(mPaintWidth + leftMargin + (ringOuterRidus - ringPointRidus)), dip2px(mPaintWidth + topMargin + (ringOuterRidus - ringPointRidus)), dip2px(circleCenterX + ringPointRidus + mPaintWidth * 2 + leftMargin), dip2px(circleCenterY + ringPointRidus + mPaintWidth * 2 + topMargin));
        Log.e("矩形点:", dip2px(circleCenterX + ringOuterRidus + mPaintWidth * 2) + " --- " + dip2px(circleCenterY + ringOuterRidus + mPaintWidth * 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        pointList.clear();
        pointArcCenterList.clear();
        // Restarting at -90 (twelve o'clock) keeps each redraw from continuing at the angle where
        // the last one ended.
        preAngle = -90;
        if (colorList != null) {
            for (int i = 0; i < colorList.size(); i++) {
                // colorList holds color resource ids, which are resolved here.
                mPaint.setColor(mRes.getColor(colorList.get(i)));
                mPaint.setStyle(Paint.Style.FILL);
                drawOuter(canvas, i);
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
        //是否需要绘制内圆白色
        if (isRing) {
            drawInner(canvas);
        }
        //是否绘制圆心的点
        if (isShowCenterPoint) {
            drawCenterPoint(canvas);
        }
    }

    private void drawCenterPoint(Canvas canvas) {
        mPaint.setColor(mRes.getColor(R.color.color_ffa200));
        canvas.drawCircle(dip2px(circleCenterX + mPaintWidth * 2 + leftMargin), dip2px(circleCenterY + mPaintWidth * 2 + topMargin), dip2px(1), mPaint);
    }

    private void drawInner(Canvas canvas) {
        mPaint.setColor(mRes.getColor(R.color.colorWhite));
        // A 50 dp white disc over the shared center hides the inner part of every slice.
        canvas.drawCircle(
                dip2px(circleCenterX + mPaintWidth * 2 + leftMargin),
                dip2px(circleCenterY + mPaintWidth * 2 + topMargin), dip2px(ringInnerRidus), mPaint);
    }

    //绘制拉出线
    private void drawArcCenterPoint(Canvas canvas, int position) {
        mPaint.setColor(mRes.getColor(R.color.colorTrans));
        mPaint.setStrokeWidth(dip2px(1));
        // Sweeping half the slice ends the arc on the slice's middle. dealArcCenterPoint takes that
        // end point as the label anchor.
        canvas.drawArc(rectFPoint, preAngle, endAngle / 2, true, mPaint);
        dealArcCenterPoint(rectFPoint, preAngle, endAngle / 2, pointArcCenterList, position);
        // Reading by position works because onDraw clears the list and each slice adds exactly one
        // point in order.
        Point pt = pointArcCenterList.get(position);
        mPaint.setColor(mRes.getColor(colorList.get(position)));
        canvas.drawCircle(pt.x, pt.y, dip2px(3), mPaint);

        // When the previous and current slices average under 5 percent, their labels would crowd.
        // The line is then lengthened and the elbow pulled in to stagger them. For example, 3 and
        // 4 average 3.5, so extendLineWidth goes up by 10 and rate drops by 0.05.
        if (preRate / 2 + (fakeList != null ? fakeList : rateList).get(position) / 2 < 5) {
            extendLineWidth += 10;
            rate -= 0.05f;
        } else {
            extendLineWidth = 200f;
            rate = 0.1f;
        }

        // Offsets from the circle center (leftMargin + 80, 30 + 80 dp) scaled by 1 + rate, so the
        // elbow lies on the ray through the anchor. An anchor 90 px right of center with rate 0.1
        // gives an elbow 99 px right.
        float pwithX = (pt.x - dip2px(leftMargin + ringOuterRidus)) * (rate + 1);
        float pwithY = (pt.y - dip2px(topMargin + ringOuterRidus)) * (rate + 1);
        // drawLines takes two segments: anchor to elbow, then elbow to the horizontal end. That is
        // why the elbow appears twice, in pts[2..3] and pts[4..5].
        float[] pts = new float[8];
        pts[0] = pt.x;
        pts[1] = pt.y;
        pts[2] = dip2px(leftMargin + ringOuterRidus) + pwithX;
        pts[3] = dip2px(topMargin + ringOuterRidus) + pwithY;
        pts[4] = dip2px(leftMargin + ringOuterRidus) + pwithX;
        pts[5] = dip2px(topMargin + ringOuterRidus) + pwithY;
        float x = 0;
        float w = dip2px(leftMargin + ringOuterRidus);
        // Anchors right of the center run the line right, with the text right-aligned 20 dp from
        // the screen edge. Anchors on the left run it left, with the text left-aligned at x 0.
        if (pt.x >= w) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            pts[6] = dip2px(leftMargin + ringOuterRidus) + pwithX + dip2px(extendLineWidth);
            x = getScreenWidth() - dip2px(20);
        } else {
            x = 0;
            mPaint.setTextAlign(Paint.Align.LEFT);
            pts[6] = dip2px(leftMargin + ringOuterRidus) + pwithX - dip2px(extendLineWidth);

        }
        pts[7] = dip2px(topMargin + ringOuterRidus) + pwithY;
        mPaint.setColor(mRes.getColor(colorList.get(position)));
        mPaint.setStrokeWidth(1);
        canvas.drawLines(pts, mPaint);

        mPaint.setColor(getResources().getColor(R.color.colorShallowText));
        mPaint.setTextSize(dip2px(showRateSize));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(ActivityCompat.getColor(mContext, R.color.color_ringView_textColor));
        // The percentage sits 10 dp above the line end and the bean text 10 dp below, both nudged
        // by a third of the text size.
        canvas.drawText(String.valueOf(rateList.get(position)) + "%", x, pts[7] + dip2px(showRateSize) / 3 - dip2px(10), mPaint);
        canvas.drawText(beansList.get(position), x, pts[7] + dip2px(showRateSize) / 3 + dip2px(10), mPaint);

        // Saved for the crowding test on the next slice.
        preRate = (fakeList != null ? fakeList : rateList).get(position);
    }

    /**
     * Returns the display width in pixels, used as the right text edge.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    private float preAngle = -90;
    private float endAngle = -90;

    /**
     * Call this before drawing new data. onDraw also resets the start angle and the point lists.
     */
    public void clearData() {

        preAngle = -90;
        endAngle = -90;
        pointList.clear();
        pointArcCenterList.clear();
    }

    //计算扇形边上的点点
    private void dealPoint(RectF oval, float startAngle, float sweepAngle, List<Point> pList) {
        // PathMeasure at its full length yields the arc's end point, which is rounded to whole
        // pixels.
        Path path = new Path();
        path.addArc(oval, startAngle, sweepAngle);
        PathMeasure pathMeasure = new PathMeasure(path, false);
        Log.e("路径的测量长度:", pathMeasure.getLength() + "");
        float[] coords = {0, 0};
        pathMeasure.getPosTan(pathMeasure.getLength() / 1, coords, null);
        Log.e("coords:", "x轴:" + coords[0] + " -- " + "y轴:" + coords[1]);
        float cx = coords[0];
        float cy = coords[1];
        Point pt = new Point(Math.round(cx), Math.round(cy));
        pList.add(pt);
    }

    private void dealArcCenterPoint(RectF oval, float startAngle, float sweepAngle, List<Point> pList, int position) {
        Log.d("ccc", startAngle + "---" + sweepAngle);
        // The end of an arc swept half the slice is the slice's middle on the larger oval.
        Path path = new Path();
        path.addArc(oval, startAngle, sweepAngle);
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float[] coords = {0, 0};
        pathMeasure.getPosTan(pathMeasure.getLength() / 1, coords, null);
        float cx = coords[0];
        float cy = coords[1];
        Point pt = new Point(Math.round(cx), Math.round(cy));
        pList.add(pt);
    }

    //画扇形
    private void drawOuter(Canvas canvas, int position) {
        if (fakeList!=null){
            // Angles come from fakeList when it is set, otherwise from rateList.
            endAngle = getAngle(fakeList.get(position));
        } else {
            endAngle = getAngle(rateList.get(position));
        }

        // Sweeps endAngle degrees from preAngle with useCenter true, which draws a wedge rather
        // than a bare arc.
        canvas.drawArc(rectF, preAngle, endAngle, true, mPaint);
        if (isShowRate) {
            // This must run before preAngle advances, because it starts its half-sweep from
            // preAngle.
            drawArcCenterPoint(canvas, position);
        }
        // The next slice starts where this one ended; percentages summing to 100 close the circle.
        preAngle += endAngle;
    }

    //dip转换为px
    public int dip2px(float dpValue) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which rounds to 28.
        final float scale = dm.density;
        return (int) (dpValue * scale + 0.5f);
    }

    //px转换为dip
    public int px2dip(float pxValue) {
        // Inverse of dip2px with the same rounding: 1080 px at density 3 gives 360 dp.
        final float scale = dm.density;
        return (int) (pxValue / scale + 0.5f);
    }

    //根据百分比返回角度
    private float getAngle(float percent) {
        // One percent is 3.6 degrees, so 25 gives 90.
        return percent * 3.6f;
    }

}
