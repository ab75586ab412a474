/*
 * Shows a guide overlay over an Activity: it dims the content area with a mask, cuts a transparent
 * hole for each target's LightShape, and places each target's overlay view beside its target view.
 * A Builder copies its settings onto a new Spotlight, and show() attaches it to
 * android.R.id.content. show() then adds each overlay hidden and posts a position pass, which sets
 * the overlay's x/y and makes it visible. For sticky targets, show() also registers scroll
 * listeners that rerun that pass. removeSelf() unregisters those same listeners, kept in
 * scrollListeners, and detaches the view.
 */
package com.pelredex.eldedor.ui.spotlight

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.pelredex.eldedor.ui.ext.locationInContentView
import com.pelredex.eldedor.ui.ext.locationInWindow
import com.pelredex.eldedor.ui.ext.locationOnScreen
import com.pelredex.eldedor.ui.ext.screenHeight
import com.pelredex.eldedor.ui.ext.statusBarHeight
import com.pelredex.eldedor.ui.spotlight.shape.LightShape

class Spotlight @JvmOverloads constructor(context: Context,
                       attrs: AttributeSet? = null,
                       defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These are the values computeOverlayPosition accepts for locateMode; any other value makes it
     * throw when it runs.
     */
    companion object {
        const val LOCATE_IN_CONTENT: Int = 0      // 相对于 ContentView 的坐标系

        @Deprecated("建议使用 LOCATE_IN_CONTENT")
        const val LOCATE_IN_WINDOW: Int = 1 // 相对于 Window 的坐标系

        @Deprecated("建议使用 LOCATE_IN_CONTENT")
        const val LOCATE_ON_SCREEN: Int = 2   // 相对于 Screen 的坐标系

        @Deprecated("建议使用 LOCATE_IN_CONTENT")
        const val LOCATE_DIRECT: Int = 3      // 直接使用 targetView 的 x y 坐标
    }

    // 亮出来的绘制 Paint
    private val lightPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        // CLEAR erases whatever the paint covers, so each light shape drawn with it cuts a fully
        // transparent hole in the mask.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    // 遮罩绘制 Paint
    private val maskPaint = Paint().apply {
        color = Color.parseColor("#80000000")
    }

    // 要亮出来的东西
    var targets: List<SpotlightTarget> = emptyList()

    // 吸附 Target 的滚动监听
    private val scrollListeners = mutableListOf<ViewTreeObserver.OnScrollChangedListener>()

    // 定位 Target 的模式, 默认为 Window
    var locateMode = LOCATE_IN_WINDOW

    // 状态栏高度
    private val statusBarInset: Int

    /**
     * The color lives only in maskPaint; the setter does not invalidate, so a change shows on the
     * next draw.
     */
    var maskColor: Int
        get() = maskPaint.color
        set(@ColorInt value) {
            maskPaint.color = value
        }

    // 事件回调
    var stateChangedCallback: OnStateChangedCallback? = null

    // 点击遮罩是否移除
    var canceledOnTouch: Boolean = false

    // 是否已经添加到父窗口
    var isAdded: Boolean = false
        /**
         * Set to true by show() and back to false by removeSelf().
         */
        private set


    init {
        // Construction already requires an Activity context, because this cast throws for any
        // other context.
        val activity = context as Activity
        val screenHeight = activity.screenHeight
        val contentView = activity.window.decorView.findViewById<View>(android.R.id.content)

        // The inset is the status bar height only when the screen is taller than the content view,
        // otherwise 0; computeOverlayPosition subtracts it for every mode except
        // LOCATE_IN_CONTENT.
        statusBarInset = if (screenHeight > contentView.height) activity.statusBarHeight else 0

        // FrameLayout skips onDraw by default, and without this line the mask would never be
        // painted.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The offscreen layer holds the mask, so CLEAR erases only mask pixels here instead of the
        // window content underneath.
        val saveCount = if (Build.VERSION.SDK_INT >= 21) {
            canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        } else {
            canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        }

        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)

        for (target in targets) {
            // Targets without a lightShape get no hole; target.point is the target's x/y captured
            // when the SpotlightTarget was built, drawn at scale 1.
            target.lightShape?.draw(canvas, target.point, 1f, lightPaint)
        }

        canvas.restoreToCount(saveCount)
    }

    fun show() {
        val activity = context as? Activity ?: throw IllegalStateException("Spotlight 的上下文需要是 Activity")

        val contentView = activity.window.decorView.findViewById<FrameLayout>(android.R.id.content)
        contentView.addView(this)
        isAdded = true

        targets.forEach {
            val target = it

            (it.overlayView.get() ?: throw IllegalStateException("OverlayView 的引用已经被回收")).run {
                // 隐藏, 等计算好偏移位置后再显示
                visibility = View.INVISIBLE
                // Inside run the receiver is the overlay View, so this call resolves to
                // Spotlight.addView and adds the overlay as a child.
                addView(this)
                (layoutParams as FrameLayout.LayoutParams).apply {
                    width = LayoutParams.WRAP_CONTENT
                    height = LayoutParams.WRAP_CONTENT
                    // The composer runs after the WRAP_CONTENT defaults, so any size or margin it
                    // sets wins.
                    it.overlayComposer?.invoke(this)
                }

                // Posting defers placement until after layout, when the overlay's width and height
                // are known; until then it stays INVISIBLE.
                this@Spotlight.post {
                    computeOverlayPosition(target)
                }

                if (it.isSticky) {
                    val listener = ViewTreeObserver.OnScrollChangedListener {
                        computeOverlayPosition(target)
                    }
                    // The listener is stored so removeSelf can unregister exactly this instance.
                    scrollListeners.add(listener)
                    this@Spotlight.viewTreeObserver.addOnScrollChangedListener(listener)
                }
            }
        }

        // onShow fires before the posted position passes have run.
        stateChangedCallback?.onShow()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With canceledOnTouch, the first ACTION_DOWN removes the spotlight and is consumed, so
        // children never see it.
        return if (canceledOnTouch && ev.action == MotionEvent.ACTION_DOWN) {
            removeSelf()
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    /**
     * Places the overlay next to the target. For example, with direction TOP and alignment CENTER,
     * a target at (100, 400) of size 200×50, an overlay of 120×60, spacing 8 and offset 0 gives x
     * = 100+100−60 = 140 and y = 400−60−8 = 332, minus statusBarInset unless the mode is
     * LOCATE_IN_CONTENT.
     */
    private fun computeOverlayPosition(target: SpotlightTarget) {
        val tv = target.targetView.get() ?: throw IllegalStateException("TargetView 的引用已经被回收")
        val tov = target.overlayView.get() ?: throw IllegalStateException("OverlayView 的引用已经被回收")
        val targetViewLocation = when(locateMode) {
            LOCATE_IN_CONTENT -> tv.locationInContentView
            LOCATE_IN_WINDOW -> tv.locationInWindow
            LOCATE_ON_SCREEN -> tv.locationOnScreen
            LOCATE_DIRECT -> intArrayOf(tv.x.toInt(), tv.y.toInt())
            else -> throw IllegalStateException("非法的 Locate Mode")
        }
        val tvLocation = intArrayOf(targetViewLocation[0], targetViewLocation[1])

        // 计算 x 坐标
        val x = when(target.direction) {
            Gravity.TOP,
            Gravity.BOTTOM -> when (target.alignment) {
                Gravity.START -> tvLocation[0] + target.offsetPixel
                // For END alignment the offset is subtracted, so a positive offsetPixel moves the
                // overlay back toward the start edge.
                Gravity.END -> tvLocation[0] + tv.width - tov.width - target.offsetPixel
                Gravity.CENTER -> tvLocation[0] + tv.width / 2 - tov.width / 2 + target.offsetPixel
                else -> throw IllegalStateException("非法的 alignment, 检查是否为 @Alignment 中定义的常量")
            }
            // START and END directions put the overlay beside the target, separated by spacing;
            // alignment then applies on the vertical axis.
            Gravity.START -> tvLocation[0] - tov.width - target.spacing
            Gravity.END -> tvLocation[0] + tv.width + target.spacing
            else -> throw IllegalStateException("非法的 direction, 检查是否为 @Direction 中定义的常量")
        }

        // 计算 y 坐标
        val y = when(target.direction) {
            Gravity.TOP -> tvLocation[1] - tov.height - target.spacing
            Gravity.BOTTOM -> tvLocation[1] + tv.height + target.spacing
            Gravity.START,
            Gravity.END -> when (target.alignment) {
                Gravity.CENTER -> tvLocation[1] + tv.height / 2 - tov.height / 2 + target.offsetPixel
                Gravity.START -> tvLocation[1] + target.offsetPixel
                Gravity.END -> tvLocation[1] + tv.height - tov.height - target.offsetPixel
                else -> throw IllegalStateException("非法的 alignment, 检查是否为 @Alignment 中定义的常量")
            }
            else -> throw IllegalStateException("非法的 direction, 检查是否为 @Direction 中定义的常量")
        }

        tov.x = x.toFloat()
        // The status bar inset is subtracted only for the window, screen and direct modes.
        tov.y = y.toFloat() - if (locateMode != LOCATE_IN_CONTENT) statusBarInset else 0
        tov.visibility = View.VISIBLE
    }

    fun removeSelf() {
        isAdded = false
        // The listeners come off this view's ViewTreeObserver, the same one show() registered them
        // on.
        scrollListeners.forEach { viewTreeObserver.removeOnScrollChangedListener(it) }
        scrollListeners.clear()
        (parent as ViewGroup?)?.run {
            removeView(this@Spotlight)
            stateChangedCallback?.onRemove()
        }
    }

    interface OnStateChangedCallback {

        fun onShow()

        fun onRemove()
    }

    class Builder(private val activity: Activity) {

        /**
         * create() throws UninitializedPropertyAccessException unless setTargets was called first.
         */
        private lateinit var targets: List<SpotlightTarget>
        private var maskColor: Int = Color.parseColor("#80000000")
        private var stateChangedCallback: OnStateChangedCallback? = null
        private var canceledOnTouch: Boolean = false
        private var locateMode: Int = LOCATE_IN_WINDOW

        fun setTargets(targets: List<SpotlightTarget>) = apply { this.targets = targets }

        fun setMaskColor(@ColorInt color: Int) = apply { this.maskColor = color }

        fun setCanceledOnTouch(enable: Boolean) = apply { this.canceledOnTouch = enable }

        fun setOnStateChangedCallback(callback: OnStateChangedCallback) = apply { this.stateChangedCallback = callback }

        fun setLocateMode(locateMode: Int) = apply { this.locateMode = locateMode }

        /**
         * The defaults match Spotlight's own field defaults, so unset builder options leave the
         * view unchanged.
         */
        fun create() = Spotlight(activity).apply {
            targets = this@Builder.targets
            maskColor = this@Builder.maskColor
            stateChangedCallback = this@Builder.stateChangedCallback
            canceledOnTouch = this@Builder.canceledOnTouch
            locateMode = this@Builder.locateMode
        }

        fun show(): Spotlight {
            val spotlight = create()
            spotlight.show()

            return spotlight
        }
    }
}
