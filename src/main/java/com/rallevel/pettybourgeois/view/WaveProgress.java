/*
 * Draws a circular progress gauge entirely in onDraw: a translucent disc, a translucent sine-edged
 * water area clipped to the disc, and centred text. The setters store the value, the maximum and
 * the text, then invalidate. The fill ratio is value / maxValue clamped to 0..1; a maximum of zero
 * or less shows an empty gauge.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆形水波进度：水面高度为 value / maxValue，圆心显示一段文字
 */
public class WaveProgress extends View {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mCirclePath = new Path();
    private final Path mWavePath = new Path();
    /**
     * Default full scale of 100.
     */
    private float mMaxValue = 100;
    private float mValue;
    private String mShow = "";

    public WaveProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCirclePaint.setColor(Color.parseColor("#33ffffff"));
        mWavePaint.setColor(Color.parseColor("#66ffffff"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22,
                getResources().getDisplayMetrics()));
    }

    public void setMaxValue(float maxValue) {
        mMaxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        mValue = value;
        invalidate();
    }

    /**
     * @param show 圆心显示的文字
     */
    public void setShow(String show) {
        // Null becomes empty, so drawText always gets a string.
        mShow = show == null ? "" : show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius fits the smaller dimension. Nothing is drawn before the view has a size.
        float radius = Math.min(cx, cy);
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, mCirclePaint);

        // The water line rises from the bottom of the circle: 35 of 100 fills the lower 35%.
        float ratio = mMaxValue > 0 ? Math.max(0, Math.min(1, mValue / mMaxValue)) : 0;
        // Maps the ratio to y: 0 gives the bottom, cy + radius, and 1 gives the top, cy - radius.
        // Example: radius 100, cy 100 and ratio 0.35 give level 130.
        float level = cy + radius - 2 * radius * ratio;
        // The wave rises and falls 6% of the radius around the water line.
        float amplitude = radius * 0.06f;
        mWavePath.reset();
        mWavePath.moveTo(cx - radius, level);
        for (float x = cx - radius; x <= cx + radius; x += 4) {
            // x across the diameter maps to 0..3π, so one and a half sine periods span the circle.
            double angle = (x - cx + radius) / (2 * radius) * 2 * Math.PI * 1.5;
            mWavePath.lineTo(x, level + (float) (amplitude * Math.sin(angle)));
        }
        // Closing along the bottom turns the wave line into a filled area; the clip then trims its
        // square corners to the circle.
        mWavePath.lineTo(cx + radius, cy + radius);
        mWavePath.lineTo(cx - radius, cy + radius);
        mWavePath.close();

        mCirclePath.reset();
        mCirclePath.addCircle(cx, cy, radius, Path.Direction.CW);
        // save and restore keep the clip from applying to the text drawn afterwards.
        canvas.save();
        canvas.clipPath(mCirclePath);
        canvas.drawPath(mWavePath, mWavePaint);
        canvas.restore();

        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(mShow, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
