/*
 * Displays a zoomable bitmap and, on a long press, plays a timed saving animation over it: a dark
 * mask fades in, the shown image is swapped for blurred copies of sourceBitmap, and a ring fills
 * before a saved icon with a label (or a no-permission label) appears. On request it also pulses a
 * press hint icon three times, then fades it out. animValue, hintValue and dismissValue hold the
 * current point of each animator, and onDraw picks which layer to paint from them, with -1 meaning
 * idle. The top-level Float extensions turn elapsed seconds into alphas, blur radius, ring
 * progress and hint wave.
 */
package com.eldedor.app.decor.widget.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.PorterDuff.Mode.OVERLAY
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.HapticFeedbackConstants

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.mirror.logger.Corgi
import com.pelredex.eldedor.mirror.logger.debug
import com.github.chrisbanes.photoview.PhotoView
import com.jakewharton.rxbinding2.view.RxView
import com.eldedor.app.core.anim.Interpolators
import com.eldedor.app.core.anim.SpringInterpolator
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.blur

import io.reactivex.Observable

import kotlin.math.min
import kotlin.math.sin

class GestureScaleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PhotoView(
    context,
    attrs
), Corgi {
    /**
     * The unblurred original. The setter shows it at once, and the saving animation blurs copies
     * of it, so this value is what gets restored when the animation ends.
     */
    var sourceBitmap: Bitmap? = null
        set(value) {
            setImageBitmap(value)
            field = value
        }

    /**
     * Decoded once per view. Its draw rect is set by drawHint and then reused as-is by
     * drawHintDismiss.
     */
    private val hintBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.img_home_longpress)
    private val hintBitmapPaint = Paint(ANTI_ALIAS_FLAG)
    private val hintBitmapRect = Rect(0, 0, hintBitmap.width, hintBitmap.height)
    private val hintBitmapDrawRectF = RectF()

    /**
     * 已保存的静态图
     */
    private val successBitmap = BitmapFactory.decodeResource(resources, R.drawable.img_home_save)
    private val successBitmapPaint = Paint(ANTI_ALIAS_FLAG)
    private val successBitmapRect = Rect(0, 0, successBitmap.width, successBitmap.height)
    private val successBitmapDrawRectF = RectF()

    /**
     * 用于绘制环形进度条与统一绘制Canvas
     */
    private val oval = RectF()
    /**
     * Side length in pixels of the square that bounds the progress ring.
     */
    private var ovalSize = DimensionKit.dp2px(context, 90f)
    /**
     * Fade factor for the hint dismissal, from 1 down to 0. It starts at 0, so the idle draw
     * branch paints the hint fully transparent.
     */
    private var dismissValue: Float = 0f
    private val ovalMargin = DimensionKit.dp2px(context, 20f)
    /**
     * Makes sure each saving run vibrates only once, however many update frames pass the
     * threshold.
     */
    private var haveHapticFeedbacked: Boolean = false

    /**
     * 环形进度条画笔
     */
    private val progressPaint = Paint(ANTI_ALIAS_FLAG).apply {
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
        xfermode = PorterDuffXfermode(OVERLAY)
    }

    /**
     * 遮盖层画笔
     */
    private val maskPaint = Paint()

    private val textMargin = DimensionKit.dp2px(context, 12f)
    private val textPaint = Paint(ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        isFakeBoldText = true
        textSize = DimensionKit.sp2px(context, 19f)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            letterSpacing = 0.03f
        }
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    /**
     * 从0开始
     */
    private var animValue: Float = -1f
    private var hintValue = -1f
    private var showHintAnim: ValueAnimator? = null
    private var hintDuration = 1200L
    private var isFirstShowHint = true
    /**
     * 开关震动反馈
     */
    private var enableHapticFeedback = true

    /**
     * 是否有权限保存
     */
    var canSuccess = true

    /**
     * 保存动画的时长，单位毫秒
     */
    private var animDuration: Long = 0


    /**
     * Haptics stay off until the saving animation fires its single long-press vibration. Styled
     * attributes are read by index: 0 is the duration in ms (default 1440), 1 the haptic switch, 3
     * the ring colour, and 4 the stroke width (default 6dp). The typed array is recycled right
     * after.
     */
    init {
        isHapticFeedbackEnabled = false
        context.obtainStyledAttributes(attrs, R.styleable.GestureImageView).apply {
            animDuration = getInt(0, DEFAULT_ANIM_DURATION).toLong()
            enableHapticFeedback =
                getBoolean(1, true)
            progressPaint.color =
                getColor(3, Color.WHITE)
            progressPaint.strokeWidth =
                getDimensionPixelSize(
                    4,
                    DimensionKit.dp2px(context, 6f).toInt()
                ).toFloat()
            recycle()
        }
    }

    /**
     * The value -1 marks the saving animation as idle and skips the redraw.
     */
    private fun setAnimValue(value: Float) {
        animValue = value
        if (value != -1f) {
            invalidate()
        }
    }

    private fun setHintValue(value: Float) {
        hintValue = value
        invalidate()
    }

    private fun setDismissValue(value: Float) {
        dismissValue = value
        if (value != -1f) {
            invalidate()
        }
    }

    /**
     * The saving animation takes priority over the hint, and the hint over its dismissal fade, so
     * only one overlay is drawn per frame.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (animValue != -1f) {
            drawGesture(canvas)
        } else if (hintValue != -1f) {
            drawHint(canvas)
        } else {
            drawHintDismiss(canvas)
        }
    }

    /**
     * The ring is centred horizontally and raised by ovalMargin above the vertical centre. All
     * helpers get the duration in seconds because animValue runs from 0 to animDuration/1000,
     * which is 0 to 1.44 by default.
     */
    private fun drawGesture(canvas: Canvas) {
        val w = measuredWidth
        val h = measuredHeight

        oval.apply {
            left = (w - ovalSize) / 2
            right = (w + ovalSize) / 2
            top = (h - ovalSize) / 2 - ovalMargin
            bottom = (h + ovalSize) / 2 - ovalMargin
        }

        val maskAlpha = animValue.toMaskAlpha(animDuration / 1000f)
        debug("maskAlpha: $maskAlpha")
        maskPaint.setARGB(maskAlpha, 0, 0, 0)
        canvas.drawRect(0f, 0f, w.toFloat(), h.toFloat(), maskPaint)
        // A new blurred copy is set as the displayed image on every frame, while sourceBitmap
        // itself is left untouched.
        sourceBitmap?.run {
            val radius = animValue.toBlurRadius(animDuration / 1000f)
            setImageBitmap(blur(context, radius))
        }

        // progressAlpha peaks at 153, and 153 / 0.6 = 255, so the saved icon reaches full opacity
        // when the ring does.
        val progressAlpha = animValue.toPaintAlpha(animDuration / 1000f)
        successBitmapPaint.alpha = (progressAlpha / 0.6f).toInt()
        textPaint.alpha = progressAlpha
        progressPaint.alpha = progressAlpha
        // The progress fraction becomes degrees. The arc starts at -90, which is 12 o'clock, and
        // sweeps clockwise.
        val progress = animValue.toProgress(animDuration / 1000f) * 360
        debug("progress: $progress")
        canvas.drawArc(this@GestureScaleImageView.oval, -90f, progress, false, progressPaint)

        // The icon appears once the ring passes half, starting at half size. At 240° the scale is
        // 0.5 + 60/240 = 0.75, and from 300° on it is capped at 1.0.
        if (progress > 180f) { // 成功状态继续放大
            val scale = 0.5f + min(0.5f, (progress - 180f) / 240f)
            val w2 = successBitmap.width * scale
            val h2 = successBitmap.height * scale
            if (canSuccess) {
                successBitmapDrawRectF.left = (w - w2) / 2
                successBitmapDrawRectF.right = (w + w2) / 2
                val centerY = oval.centerY()
                successBitmapDrawRectF.top = centerY - (h2 / 2)
                successBitmapDrawRectF.bottom = centerY + (h2 / 2)
                canvas.drawBitmap(successBitmap, successBitmapRect, successBitmapDrawRectF, successBitmapPaint)
                canvas.drawText("已保存", oval.centerX(), (h + ovalSize) / 2 + textMargin, textPaint)
            } else { // 无权限保存
                canvas.drawText("权限不足", oval.centerX(), (h + ovalSize) / 2 + textMargin, textPaint)
            }
        }
    }

    /**
     * hintValue runs 0..1 on each repeat. The wave goes from 0 down to -0.5 and back, so the icon
     * shrinks to 90% and returns to full size. On the first pass, alpha fades in as min(1, 4v),
     * reaching full at v = 0.25. On later passes it dips to 80% with the wave.
     */
    private fun drawHint(canvas: Canvas) {
        val w = measuredWidth
        val h = measuredHeight
        val triangularWave = hintValue.toTriangularWave(1f)
        debug("value: $hintValue, wave: $triangularWave")
        val hintBitmapWidth = hintBitmap.width * (1 + triangularWave * 0.2f)
        val hintBitmapHeight = hintBitmap.height * (1 + triangularWave * 0.2f)
        hintBitmapDrawRectF.apply {
            left = (w - hintBitmapWidth) / 2
            right = (w + hintBitmapWidth) / 2
            top = (h - hintBitmapHeight) / 2
            bottom = (h + hintBitmapHeight) / 2
        }
        val alpha = (255 * if (isFirstShowHint) {
            min(1f, hintValue * 4)
        } else {
            min(1f, 1 + triangularWave * 0.4f)
        }).toInt()
        debug("Alpha: $alpha")
        hintBitmapPaint.alpha = alpha
        canvas.drawBitmap(hintBitmap, hintBitmapRect, hintBitmapDrawRectF, hintBitmapPaint)
    }

    /**
     * Reuses the rect left by the last drawHint frame, so the icon fades out in place.
     */
    private fun drawHintDismiss(canvas: Canvas) {
        hintBitmapPaint.alpha = (255 * dismissValue).toInt()
        canvas.drawBitmap(hintBitmap, hintBitmapRect, hintBitmapDrawRectF, hintBitmapPaint)
    }

    /**
     * The looping hint is stopped first. The haptic check compares animValue in seconds against
     * 0.6, so with the default 1.44 s it fires at about 42% of the run. When the animation ends,
     * animValue goes back to -1, the paint alphas are reset, and the original bitmap is shown
     * again.
     */
    private fun playSavingAnim() {
        showHintAnim?.cancel()
        ValueAnimator.ofFloat(0f, animDuration / 1000f)
            .apply {
                duration = animDuration
                interpolator = Interpolators.ACCELERATE_DECELERATE
                addUpdateListener {
                    setAnimValue(it.animatedValue as Float)
                    if (animValue > 0.6f && !haveHapticFeedbacked) {
                        haveHapticFeedbacked = true
                        isHapticFeedbackEnabled = true
                        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)  // 开启震动反馈
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        setAnimValue(-1f)
                        progressPaint.alpha = 255
                        hintBitmapPaint.alpha = 255
                        setImageBitmap(sourceBitmap)
                        haveHapticFeedbacked = false
                        isHapticFeedbackEnabled = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                start()
            }
    }

    /**
     * repeatCount = 2 gives three passes of hintDuration each. The first repeat clears
     * isFirstShowHint, so only the first pass uses the fade-in alpha. At the end, hideGestureHint
     * is started and hintValue is set to -1, which hands drawing over to drawHintDismiss.
     */
    fun showGestureHint() {
        ValueAnimator.ofFloat(0f, 1f)
            .apply {
                repeatCount = 2
                interpolator = SpringInterpolator()
                duration = hintDuration
                interpolator = Interpolators.ACCELERATE_DECELERATE
                addUpdateListener {
                    setHintValue(it.animatedValue as Float)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                        isFirstShowHint = false
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        hideGestureHint()
                        setHintValue(-1f)
                        hintBitmapPaint.alpha = 255
                        showHintAnim = null
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                start()
                showHintAnim = this
            }
    }

    /**
     * Fades the hint from full to clear over 200 ms. It then resets isFirstShowHint so the next
     * showGestureHint fades in again.
     */
    private fun hideGestureHint() {
        ValueAnimator.ofFloat(1f, 0f)
            .apply {
                duration = 200
                addUpdateListener {
                    setDismissValue(it.animatedValue as Float)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isFirstShowHint = true
                        hintBitmapPaint.alpha = 255
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                start()
            }
    }

    /*----------------------------------------------------- Public API -----------------------------------------------------------*/

    fun longClickToSave(): Observable<Any> {
        // The handler returning true consumes each long click. Every emission starts a new saving
        // animation, but only while the caller keeps the returned Observable subscribed.
        return RxView.longClicks(this) { true }
            .doOnNext {
                playSavingAnim()
            }
    }
}

/**
 * With duration 1 it maps 0..0.5 to 0..-0.5 and 0.5..1 back from -0.5 to 0, giving a V shape that
 * never goes above zero.
 */
internal fun Float.toTriangularWave(duration: Float): Float = if (this < duration / 2) -this else this - duration

/**
 * Alpha ramps up linearly over the first eighth, holds at 153, and ramps down over the last
 * eighth. With d = 1.44, t = 0.09 gives 153 * 0.5 = 76, and t = d gives 153 - 153 = 0.
 */
internal fun Float.toPaintAlpha(duration: Float): Int = when {
    this < duration / 8f -> (PROGRESS_MAX_ALPHA * (this * 8f / duration)).toInt()
    this > 7f * duration / 8f -> PROGRESS_MAX_ALPHA - (PROGRESS_MAX_ALPHA * 8f * 1f / duration * (this - 7f * duration / 8f)).toInt()
    else -> PROGRESS_MAX_ALPHA
}

/**
 * 使用 sin 函数让进度动起来
 */
@Suppress("MagicNumber")
internal fun Float.toProgress(duration: Float): Float {
    // The ring eases from 0 (sin of -π/2 is -1) to full along half a sine period. For t at or past
    // two thirds of the duration it stays at 1.0, which is 360°.
    val progress = if (this < 2f * duration / 3f) {
        // x = t * π * 1.5 / duration - π * 0.5
        val x = this * 4.71238898038469 / duration - Math.PI * 0.5
        // y = sin(x) * 0.5 + 0.5
        0.5 * Math.sin(x) + 0.5
    } else {
        1.0
    }
    return progress.toFloat()
}

/**
 * At t = 0 the sine term is -1, so alpha starts at 0 and eases up to 96 during the first quarter.
 * In the last eighth it falls linearly: at t = d, 768/d * d/8 = 96, leaving 0.
 */
internal fun Float.toMaskAlpha(duration: Float): Int {
    return when {
        this < duration / 4f -> {
            (sin(this * 12.566370614359172 / duration - Math.PI * 0.5) + 1)
                .div(4)
                .times(2 * MASK_ALPHA)
                .toInt()
        }
        this > 7f * duration / 8f -> MASK_ALPHA - (768f / duration * (this - 7f * duration / 8f)).toInt()
        else -> MASK_ALPHA
    }
}

/**
 * The radius starts at 12.5 - 12.5 = 0 at t = 0 and eases up to the 25 maximum in the first
 * quarter. In the last eighth the subtracted term starts at 0 (sin of -π/2 plus 1), so the radius
 * begins falling from 25.
 */
private fun Float.toBlurRadius(duration: Float, maxRadius: Float = 25f): Float {
    var radius = maxRadius
    if (this < duration / 4f) {
        radius = radius / 2 + radius / 2 * sin(12.566370614359172 * this / duration - Math.PI * 0.5).toFloat()
    } else if (this > 7f * duration / 8f) {
        radius -= radius / 2 * (sin(25.132741228718345 * (this - 7f * duration / 8f) / duration - Math.PI * 0.5) + 1).toFloat()
    }
    return radius
}

/**
 * Default saving animation length in milliseconds when the layout sets none.
 */
private const val DEFAULT_ANIM_DURATION = 1440

/**
 * Peak alpha for the ring, label and icon source value, out of 255.
 */
private const val PROGRESS_MAX_ALPHA = 153

/**
 * Peak alpha of the black mask, out of 255.
 */
private const val MASK_ALPHA = 96
