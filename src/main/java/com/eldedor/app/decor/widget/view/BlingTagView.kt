/*
 * Draws a pulsing two-dot indicator near the label's right edge, over the text, in
 * onDrawForeground. startBling runs a looping linear animator that stores its 0 to 1 value in
 * blingProcess. Each draw turns that fraction into a millisecond keyframe for three curve
 * functions, which give the inner dot's alpha and the outer dot's size and alpha. pauseBling and
 * detaching from the window stop the animator, which is kept for reuse.
 */
package com.eldedor.app.decor.widget.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatTextView

import com.pelredex.eldedor.kit.ui.dp2px
import com.pelredex.eldedor.mirror.logger.Corgi
import com.eldedor.app.decor.widget.anim.Curve
import com.eldedor.app.decor.widget.anim.CurveFunction

/**
 * Length of one loop in milliseconds. The curve functions are built with the same 1200, and
 * getKeyframe(0.5F) gives 600.
 */
private const val BLING_DURATION = 1200L
/**
 * Peak multiplier for the outer dot's dp2px(5F) base size, so at its largest it is 2.4 times the
 * inner dot's width.
 */
private const val OVAL_SCALE = 2.4F

/**
 * 根据关键帧百分比计算时长
 */
private fun getKeyframe(keyframe: Float) = (keyframe * BLING_DURATION).toLong()

class BlingTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), Corgi {

    private val centreIndicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outerIndicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val centreOval = RectF()
    private val outerOval = RectF()
    private var blingAnimator: ValueAnimator? = null

    // Every animator update goes through this setter, whose invalidate call makes each frame reach
    // onDrawForeground.
    private var blingProcess = 0F
        set(value) {
            field = value
            invalidate()
        }

    // 赋值不生效
    var blingEnabled: Boolean = true
        set(value) {}
    private val centreOvalAlphaFunc by lazy {
        CurveFunction(1200, 3).apply {
            addCurve(Curve.LinearLine(0F to 0.5F, 0.5F to 1.0F))
            addCurve(Curve.Constant(0.5F to 0.7F, 1.0F))
            addCurve(Curve.LinearLine(0.7F to 1.0F, 1.0F to 0.5F))
        }
    }
    private val outerOvalScaleFunc by lazy {
        CurveFunction(1200, 3).apply {
            addCurve(Curve.SlowInSlowOutCurve(0F to 0.6F, 1.0F to OVAL_SCALE))
            addCurve(Curve.Constant(0.6F to 0.7F, OVAL_SCALE))
            addCurve(Curve.SlowInSlowOutCurve(0.7F to 1.0F, OVAL_SCALE to 1.0F))
        }
    }
    private val outerOvalAlphaFunc by lazy {
        CurveFunction(1200, 3).apply {
            addCurve(Curve.SlowInSlowOutCurve(0F to 0.33F, 0F to 0.3F))
            addCurve(Curve.Constant(0.33F to 0.75F, 0.3F))
            addCurve(Curve.SlowInSlowOutCurve(0.75F to 1.0F, 0.3F to 0F))
        }
    }

    init {
        // This sets 11 sp. Vertical centring lines the text up with the dots, which are centred on
        // the view's height.
        textSize = 11F
        includeFontPadding = false
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun onDrawForeground(canvas: Canvas?) {
        super.onDrawForeground(canvas)
        canvas?.let {
            // 内层的闪光点
            with(centreOval) {
                // Bounds are recomputed on every draw, so size changes move the inner dot with
                // the outer oval.
                run {
                    // 25PX对应 5DP的大小，距离文字右侧14DP
                    val dp = dp2px(5F)
                    // The left edge sits 16.5dp in from the right and the dot is 5dp wide, so its
                    // centre lands 14dp from the right, the same centre the outer oval uses.
                    left = measuredWidth - context.dp2px(16.5F)
                    right = left + dp
                    top = (measuredHeight - dp) / 2
                    bottom = (measuredHeight + dp) / 2
                }
            }
            // Alpha is 255 times the curve value, truncated, so a curve value of 0.5 gives 127.
            centreIndicatorPaint.color = Color.argb(
                (255 * centreOvalAlphaFunc.calculate(getKeyframe(blingProcess))).toInt(),
                255, 255, 255
            )

            // 外层的闪光点
            val ovalSize = dp2px(5F) * outerOvalScaleFunc.calculate(getKeyframe(blingProcess))
            with(outerOval) {
                // Subtracting half of ovalSize keeps the outer dot centred on the same point while
                // it scales.
                left = measuredWidth - context.dp2px(14) - ovalSize / 2
                right = left + ovalSize
                top = (measuredHeight - ovalSize) / 2
                bottom = (measuredHeight + ovalSize) / 2
            }
            outerIndicatorPaint.color = Color.argb(
                (255 * outerOvalAlphaFunc.calculate(getKeyframe(blingProcess))).toInt(),
                255, 255, 255
            )

            // The inner dot is drawn first, so the translucent outer halo is painted on top of it.
            canvas.drawOval(centreOval, centreIndicatorPaint)
            canvas.drawOval(outerOval, outerIndicatorPaint)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops updates while the view is detached. The animator object is kept, so a
        // later startBling reuses it.
        blingAnimator?.cancel()
    }

    fun startBling() {
        // The animator is created only on the first call; later calls just call start on the same
        // instance.
        if (blingAnimator == null) {
            blingAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
                repeatCount = ValueAnimator.INFINITE
                duration = BLING_DURATION
                interpolator = LinearInterpolator()
                addUpdateListener {
                    blingProcess = it.animatedValue as Float
                }
            }
        }
        blingAnimator!!.start()
    }

    fun pauseBling() {
        blingAnimator?.pause()
    }
}
