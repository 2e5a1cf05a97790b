/*
 * Draws a pie chart, or a ring when isRing is set. Each colorList entry is a slice whose sweep is
 * its rateList percentage times 3.6 degrees, laid one after another clockwise from the top.
 * setShow stores the lists and invalidates. onDraw resets the start angle and the mid-point list,
 * draws every slice, then the optional white inner disc and centre dot. With isShowRate, each
 * slice also gets a dot at its mid-angle on a 90dp circle, a two-segment leader line, and two text
 * lines: the percentage and the matching beansList entry. All geometry is fixed in dp in initView
 * and centred horizontally on the screen.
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

public class RingView extends View {
    private Resources mRes;

    private Paint mPaint;
    private Context mContext;
    private RectF rectF;
    private RectF rectFPoint;
    private List<Integer> colorList;
    private List<Float> rateList;
    private boolean isRing;
    private boolean isShowRate;
    private boolean isShowCenterPoint;
    /**
     * Zero, so every "+ mPaintWidth" term in the geometry adds nothing.
     */
    private int mPaintWidth = 0;

    /**
     * Margins, centre and radii below are in dp and are converted with dip2px when drawn.
     */
    private int topMargin = 30;
    private int leftMargin = 80;
    private int showRateSize = 10;
    private int circleCenterX = 80;
    private int circleCenterY = 80;
    private int ringOuterRidus = 80;
    private int ringInnerRidus = 50;
    private int ringPointRidus = 90;
    private float rate = 0.1f;
    /**
     * Label leader length in dp. Together with rate it is not reset in onDraw, so its value
     * carries from slice to slice and from one draw to the next.
     */
    private float extendLineWidth = 120f;

    private DisplayMetrics dm;

    List<Point> pointList = new ArrayList<>();//记录 点的坐标，点为红色防点击位，

    /**
     * Gets one mid-slice point per slice in drawing order, so entry i belongs to slice i. It is
     * cleared at the start of each onDraw.
     */
    List<Point> pointArcCenterList = new ArrayList<>();//扇形圆心的坐标，点为红色防点击位，

    /**
     * Start angle of the next slice. Canvas angles grow clockwise from 3 o'clock, so -90 is 12
     * o'clock.
     */
    private float preAngle = -90;// 缺省为从x轴逆时针90度
    /**
     * Holds the sweep of the current slice, not an end angle.
     */
    private float endAngle = -90;
    /**
     * Percentage of the previous slice, used to spread labels of neighbouring small slices.
     */
    private float preRate;//上一个占比
    private List<String> beansList;

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /*
     *
     * @param colorList  颜色列表
     * @param rateList   百分比率列表
     * @param isRing  是否显示内圈白色圆
     * @param isShowRate 是否显示率的标签
     * @param isShowCenterPoint 是否显示圆心
     * @param beansList 各类铜豆数量
     */
    public void setShow(List<Integer> colorList, List<Float> rateList, List<String> beansList) {
        // colorList, rateList and beansList are indexed together, so they need matching sizes when
        // rates are shown.
        setShow(colorList, rateList, false, beansList);
    }

    public void setShow(List<Integer> colorList, List<Float> rateList, boolean isRing, List<String> beansList) {
        setShow(colorList, rateList, isRing, false, beansList);

    }

    public void setShow(List<Integer> colorList, List<Float> rateList, boolean isRing, boolean isShowRate, List<String> beansList) {
        setShow(colorList, rateList, isRing, isShowRate, false, beansList);
    }

    public void setShow(List<Integer> colorList, List<Float> rateList, boolean isRing, boolean isShowRate, boolean isShowCenterPoint, List<String> beansList) {
        this.colorList = colorList;
        this.rateList = rateList;
        this.isRing = isRing;
        this.isShowRate = isShowRate;
        this.isShowCenterPoint = isShowCenterPoint;
        this.beansList = beansList;
        invalidate();
    }

    private void initView() {
        mRes = mContext.getResources();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Centres the 160dp circle: on a 360dp-wide screen, leftMargin is (360 - 160) / 2 = 100.
        leftMargin = (px2dip(wm.getDefaultDisplay().getWidth()) - circleCenterX * 2) / 2;
        //轨迹
        mPaint.setColor(getResources().getColor(R.color.color_ff3e60));
        mPaint.setStrokeWidth(dip2px(mPaintWidth));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true); // 设置画笔的锯齿效果
        ///位置，大小设置
        rectF = new RectF(dip2px(mPaintWidth + leftMargin), dip2px(mPaintWidth + topMargin),
                dip2px(circleCenterX + ringOuterRidus + mPaintWidth * 2 + leftMargin), dip2px(circleCenterY + ringOuterRidus + mPaintWidth * 2 + topMargin));
        // Same centre as rectF but radius 90 instead of 80: the square spans leftMargin - 10 to
        // leftMargin + 170, so label dots sit 10dp outside the pie.
        rectFPoint = new RectF(
                dip2px(mPaintWidth + leftMargin + (ringOuterRidus - ringPointRidus)), dip2px(mPaintWidth + topMargin + (ringOuterRidus - ringPointRidus)),
                dip2px(circleCenterX + ringPointRidus + mPaintWidth * 2 + leftMargin), dip2px(circleCenterY + ringPointRidus + mPaintWidth * 2 + topMargin));
        Log.e("矩形点:", dip2px(circleCenterX + ringOuterRidus + mPaintWidth * 2) + " --- " + dip2px(circleCenterY + ringOuterRidus + mPaintWidth * 2));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        pointList.clear();
        pointArcCenterList.clear();
        // Reset on every draw so repeated draws start at the top again.
        preAngle = -90;
        //外圈圆
        if (colorList != null) {
            for (int i = 0; i < colorList.size(); i++) {
                // colorList holds colour resource ids, resolved here.
                mPaint.setColor(mRes.getColor(colorList.get(i)));
                mPaint.setStyle(Paint.Style.FILL);
                drawOuter(canvas, i);
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
        if (isRing) {
            //中间白色圆
            drawInner(canvas);
        }
        //圆心点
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
        canvas.drawCircle(dip2px(circleCenterX + mPaintWidth * 2 + leftMargin), dip2px(circleCenterY + mPaintWidth * 2 + topMargin), dip2px(ringInnerRidus), mPaint);
    }

    private void drawArcCenterPoint(Canvas canvas, int index) {
        mPaint.setColor(mRes.getColor(R.color.colorTrans));
        mPaint.setStrokeWidth(dip2px(1));
        // A wedge of half the slice's sweep on the larger circle; its arc end lies at the slice's
        // mid-angle.
        canvas.drawArc(rectFPoint, preAngle, endAngle / 2, true, mPaint);
        // Adds one point per call, so at this point the list holds exactly index + 1 entries.
        dealPoint(rectFPoint, preAngle, (endAngle / 2), pointArcCenterList);//处理点
        Point point = pointArcCenterList.get(index);//拿到 点 画 算扇形的圆心
        mPaint.setColor(mRes.getColor(colorList.get(index)));
        canvas.drawCircle(point.x, point.y, dip2px(3), mPaint);//画点
        //画线
        if ((preRate / 2) + (rateList.get(index) / 2) < 5) {
            extendLineWidth += 10;
            rate -= .05f;
        } else {
            extendLineWidth = 200;
            rate = 0.1f;
        }
        // Offset of the dot from the centre, scaled by 1 + rate: at 0.1 the elbow sits 10% farther
        // out on the same radius. It uses ringOuterRidus as the centre offset, which holds only
        // while it equals circleCenterX and circleCenterY (both 80).
        float ratePX = (point.x - dip2px(leftMargin + ringOuterRidus)) * (1 + rate);
        float ratePY = (point.y - dip2px(topMargin + ringOuterRidus)) * (1 + rate);
        float px = 0F;
        float py = 0F;
        // drawLines joins pairs of points: dot to elbow (0–3), then elbow (4–5, same as 2–3) to a
        // horizontal end (6–7).
        float[] pts = new float[8];
        float pointXEnd = point.x;
        pts[0] = pointXEnd;
        float pointYEnd = point.y;
        pts[1] = pointYEnd;
        px = dip2px(ringOuterRidus + leftMargin) + ratePX;
        pts[2] = px;
        py = dip2px(ringOuterRidus + topMargin) + ratePY;
        pts[3] = py;
        pts[4] = dip2px(leftMargin + ringOuterRidus) + ratePX;
        pts[5] = dip2px(topMargin + ringOuterRidus) + ratePY;
        float pointXStart = dip2px(leftMargin + ringOuterRidus);
        // Slices right of centre extend the leader right and right-align their text 20dp from the
        // screen edge. The others go left, with left-aligned text at x 0.
        if (point.x >= (pointXStart)) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            pts[6] = pointXStart + ratePX + dip2px(extendLineWidth);
            px = getScreenWidth() - dip2px(20);
        } else {
            mPaint.setTextAlign(Paint.Align.LEFT);
            pts[6] = pointXStart + ratePX - dip2px(extendLineWidth);
            px = 0;
        }
        py = dip2px(topMargin + ringOuterRidus) + ratePY;
        pts[7] = py;

        mPaint.setColor(mRes.getColor(colorList.get(index)));
        canvas.drawLines(pts, mPaint);

        mPaint.setColor(getResources().getColor(R.color.colorShallowText));
        mPaint.setTextSize(dip2px(showRateSize));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(ActivityCompat.getColor(mContext, R.color.colorBlack));
        // The percentage is drawn 10dp above the leader level and the beans count 10dp below, both
        // shifted by a third of the text size.
        canvas.drawText(rateList.get(index) + "%", px, py + dip2px(showRateSize) / 3 - dip2px(10), mPaint);
        canvas.drawText(beansList.get(index), px, py + dip2px(showRateSize) / 3 + dip2px(10), mPaint);
        preRate = rateList.get(index);
    }

    /**
     * Pixel width read from fresh display metrics.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * dealPoint：(处理点)
     * 参数：@param oval
     * 参数：@param formAngle
     * 参数：@param sweepAngle (这是圆的一部分)
     * 参数：@param pointList
     */
    private void dealPoint(RectF oval, float formAngle, float sweepAngle, List<Point> pointList) {
        //得到圆的 一个 路径
        Path path = new Path();
        path.addArc(oval, formAngle, sweepAngle);
        //利用 PathMeasure 进行点的测量
        PathMeasure mPathMeasure = new PathMeasure(path, false);
        Log.e("路径的测量长度:", "" + mPathMeasure.getLength());

        // Dividing by 1 makes the distance the full arc length, so getPosTan returns the arc's end
        // point.
        float stepD = mPathMeasure.getLength() / 1;//获取点的间隔
        float distance = 0;
        float[] coords = {0, 0};

        distance = stepD;
        mPathMeasure.getPosTan(distance, coords, null);//路径Measure测量，测量的distance是长度，得到的点就放在了coord数组里，
        Log.e("coords:", "x轴:" + coords[0] + " -- y轴:" + coords[1]);
        float x = coords[0];
        float y = coords[1];
        // Coordinates are rounded to whole pixels and appended to the list given by the caller.
        pointList.add(new Point(Math.round(x), Math.round(y)));
    }

    private void drawOuter(Canvas canvas, int index) {
       /*
       left,top,right,bottom, 这4个值组成了一个矩形，
        startAngle,sweepAngle: 这2个值是组成一个扇形的上面两条边线
       */
        if ((rateList != null)) {
            // rateList needs an entry for each colour index.
            endAngle = getAngle(rateList.get(index));
        }
        // useCenter true makes a filled wedge from the centre.
        canvas.drawArc(rectF, preAngle, endAngle, true, mPaint);//只有这一句就是画的扇形，其他的都是辅助的
        if (isShowRate) {
            //画点
            drawArcCenterPoint(canvas, index);
        }
        // Rates 25 and 75 give a slice from -90 sweeping 90, then one from 0 sweeping 270.
        preAngle = preAngle + endAngle;
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param dipValue（DisplayMetrics类中属性density）
     * @return
     */
    public int dip2px(float dipValue) {
        // Rounds to the nearest pixel: at density 2.0, 80dp gives 160.5, which truncates to 160.
        return (int) (dipValue * dm.density + 0.5f);
    }

    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     *
     * @param pxValue
     * @return
     */
    public int px2dip(float pxValue) {
        return (int) (pxValue / dm.density + 0.5f);
    }

    /**
     * 25 percent gives 90 degrees; rates are percentages, not fractions.
     */
    private float getAngle(float percent) {
        //360°*percent/100
        return percent * 3.6f;
    }
}
