/*
 * Draws a fixed white rounded bar across the view. onDraw reads the current width and strokes one
 * horizontal line from 1/13 to 12/13 of it at y 20. The line uses a single anti-aliased,
 * round-capped stroke paint that every constructor creates once.
 */
package com.eldedor.app.decor.page.schedulecategorylist.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ScheduleProgressBar extends View {

    private float mProgress;
    private Paint mPaint;

    private static final int MIX = 30;
    private static final int MAX = 40;

    public ScheduleProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public ScheduleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ScheduleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // With stroke width 40 and centre y 20, the bar covers y 0 to 40. For a 260 px width the
        // line runs from x 20 to 240, and its round caps, each half the stroke width, stretch it
        // to 0 and 260.
        drawWhiteBackground(canvas, width, 20);
    }

    private void drawWhiteBackground(Canvas canvas, float width, float centerY) {
        mPaint.setColor(Color.parseColor("#FFFFFF"));
        mPaint.setStrokeWidth(MAX);
        canvas.drawLine(1 * width / 13,
                centerY,
                12 * width / 13,
                centerY,
                mPaint);
    }
}
