/*
 * Draws expense shares as a ring of coloured wedges. setExpenseData turns each model's expense
 * into a fraction of the given total and asks for a redraw. onSizeChanged fixes square arc bounds
 * centred on the origin, and onDraw moves the canvas to the padded centre before sweeping wedges
 * clockwise from the top. startAnimation drives drawAnimationFactor from 0 to 1 so every wedge
 * grows at once, and a white disc painted last hollows out the middle.
 */
package com.eldedor.app.decor.page.expensetable.pie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.page.helper.presenter.Empty;

import java.util.ArrayList;
import java.util.List;

public class ExpensePie extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Scales every sweep angle in onDraw. It stays 1 unless startAnimation has run, so data set
     * without animating is drawn at full size.
     */
    private float drawAnimationFactor = 1f;

    private int mTotalWidth;
    private int mTotalHeight;
    private float mRadius;
    private RectF mRectF = new RectF();

    /**
     * Each pair holds a wedge's fraction of the total and its model. It is null until
     * setExpenseData runs, and onDraw draws nothing while it is null or empty.
     */
    private List<Pair<Float, ExpensePieModel>> mExpenseData;

    public ExpensePie(Context context) {
        this(context, null);
    }

    public ExpensePie(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpensePie(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTotalWidth = w - getPaddingLeft() - getPaddingRight();
        mTotalHeight = h - getPaddingTop() - getPaddingBottom();

        // The radius fits the smaller padded side; for example, 300x200 of content gives 100. The
        // bounds below are centred on (0,0) because onDraw translates the canvas to the centre
        // before drawing.
        mRadius = Math.min(mTotalHeight, mTotalWidth) / 2f;

        mRectF.left = -mRadius;
        mRectF.top = -mRadius;
        mRectF.right = mRadius;
        mRectF.bottom = mRadius;
    }

    public void setExpenseData(float total, List<ExpensePieModel> list) {
        mExpenseData = new ArrayList<>(list.size());
        for (ExpensePieModel model : list) {
            float itemSum = model.expense;
            // The fraction is of the total passed in; for example, 250 of 1000 is 0.25, a 90
            // degree wedge. The wedges close the full circle only when total equals the sum of the
            // expenses.
            float percent = itemSum / total;
            mExpenseData.add(new Pair<>(percent, model));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Empty.isEmpty(mExpenseData)) return;

        canvas.translate(getPaddingLeft() + mTotalWidth / 2, getPaddingTop() + mTotalHeight / 2);

        // -90 degrees points straight up, and each later wedge starts where the previous one
        // ended.
        float startAngle = -90f;

        for (Pair<Float, ExpensePieModel> pair : mExpenseData) {
            ExpensePieModel expenseCategory = pair.second;
            float percent = pair.first;
            // At factor 0.5 a 0.25 share sweeps 45 degrees, so partway through the animation the
            // ring is only partly drawn.
            float angle = 360 * percent * drawAnimationFactor;
            mPaint.setColor(expenseCategory.color);
            canvas.drawArc(mRectF, startAngle, angle, true, mPaint);
            startAngle += angle;
        }

        // Hollow centre turns the pie into a ring
        mPaint.setColor(Color.WHITE);
        // The inner radius is two thirds of the outer, so a radius of 100 leaves a band about 33
        // wide. It must be drawn after the wedges so it covers their centres.
        canvas.drawCircle(0, 0, mRadius / 3 * 2, mPaint);
    }

    public void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                drawAnimationFactor = animation.getAnimatedFraction();
                // postInvalidate schedules another onDraw, so each animation frame redraws with
                // the new factor.
                postInvalidate();
            }
        });
        animator.start();
    }
}
