/*
 * Draws a translucent full-size mask over an activity's content view, cuts a hole wherever a
 * target's light shape is drawn, and places each target's overlay view beside its target. show()
 * attaches this view to the content frame and adds every overlay. It defers positioning with post
 * until the overlays have been measured, and sticky targets are repositioned on each scroll
 * change. removeSelf() detaches the view, drops the scroll listeners it registered and reports
 * removal. The Builder copies its settings into a new instance.
 */
package com.eldedor.andromeda.ui.spotlight

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.support.annotation.ColorInt
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.eldedor.andromeda.ui.ext.locationInWindow
import com.eldedor.andromeda.ui.ext.screenHeight
import com.eldedor.andromeda.ui.spotlight.shape.LightShape

class Spotlight @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Drawn inside the layer saved in onDraw, CLEAR erases mask pixels under each light shape, so
   * the content shows through.
   */
  private val lightPaint: Paint = Paint().apply {
    this.flags = Paint.ANTI_ALIAS_FLAG
    this.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
  }

  private val maskPaint: Paint = Paint().apply { this.color = Color.parseColor("#80000000") }

  // Offset between window coordinates and the content view
  private val statusBarHeight: Int = (context as Activity).let {
    // Read once at construction, so later content height changes are not reflected; the cast
    // throws ClassCastException for a non-Activity context.
    it.screenHeight - it.window.decorView.findViewById<View>(android.R.id.content).height
  }

  var maskColor: Int
    get() = maskPaint.color
    set(value) {
      maskPaint.color = value
    }

  /**
   * Set true by show() and false by removeSelf(); only this class can change it.
   */
  var isAdded: Boolean = false
    private set
  /**
   * onDraw reads this on every draw, but show() adds overlays only for the list present at that
   * time.
   */
  var targets: List<SpotlightTarget> = emptyList()

  var canceledOnTouch: Boolean = false
  var stateChangedCallback: OnStateChangedCallback? = null

  /**
   * Keeps exactly the listeners added for sticky targets so removeSelf() can unregister them.
   */
  private val scrollListeners = mutableListOf<ViewTreeObserver.OnScrollChangedListener>()

  init {
    // FrameLayout skips onDraw by default, and without this neither the mask nor the holes would
    // be drawn.
    setWillNotDraw(false)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // An offscreen layer makes CLEAR erase only the mask rather than the window beneath. The
    // pre-Lollipop overload needs explicit save flags, and the returned count lets restoreToCount
    // composite the layer back.
    val save = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), null)
    } else {
      canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
    }
    canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), maskPaint)

    for (target in targets) {
      // A target without a light shape gets no hole but still keeps its overlay.
      target.lightShape?.draw(canvas, point = target.point, alpha = 1f, paint = lightPaint)
    }

    canvas.restoreToCount(save)
  }

  fun show() {
    val activity = context as? Activity ?: throw IllegalStateException("Spotlight 的上下文需要是 Activity")
    activity.window.decorView.findViewById<FrameLayout>(android.R.id.content).addView(this)
    isAdded = true
    for (target in targets) {
      val overlay = target.overlayView.get() ?: throw IllegalStateException("OverlayView 的引用已经被回收")
      addView(overlay)
      // addView without params gives FrameLayout.LayoutParams, so this cast holds. Sizes are
      // forced to wrap content before overlayComposer may change them.
      val params = overlay.layoutParams as LayoutParams
      params.width = LayoutParams.WRAP_CONTENT
      params.height = LayoutParams.WRAP_CONTENT
      target.overlayComposer?.invoke(params)

      // Posting waits for layout so overlay width and height are known; computing now would use
      // zero sizes.
      post { computeOverlayPosition(target) }

      if (target.isSticky) {
        val listener = ViewTreeObserver.OnScrollChangedListener { computeOverlayPosition(target) }
        scrollListeners.add(listener)
        viewTreeObserver.addOnScrollChangedListener(listener)
      }
    }
    stateChangedCallback?.onShow()
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    // Intercepting the ACTION_DOWN itself means children receive none of that gesture.
    return if (canceledOnTouch && ev.action == MotionEvent.ACTION_DOWN) {
      removeSelf()
      true
    } else {
      super.onInterceptTouchEvent(ev)
    }
  }

  override fun performClick(): Boolean {
    return super.performClick()
  }

  /**
   * Positions the overlay from the target's window location. direction picks the side; for
   * TOP/BOTTOM, alignment sets x and spacing sets the y gap, and for START/END the roles swap.
   * Example: BOTTOM, CENTER, target at (100,400) sized 200x50, overlay 80x30, offset 0, spacing
   * 10: x = 100+100-40 = 160, y = 400+50+10 = 460, minus statusBarHeight.
   */
  internal fun computeOverlayPosition(target: SpotlightTarget) {
    val targetView = target.targetView.get() ?: throw IllegalStateException("TargetView 的引用已经被回收")
    val overlayView = target.overlayView.get() ?: throw IllegalStateException("OverlayView 的引用已经被回收")

    val targetLocation = targetView.locationInWindow

    val targetPosition = intArrayOf(targetLocation[0], targetLocation[1])

    val overlayX = when (target.direction) {
      Gravity.TOP, Gravity.BOTTOM -> {
        when (target.alignment) {
          Gravity.START -> targetPosition[0] + target.offsetPixel
          Gravity.CENTER -> targetPosition[0] + targetView.width / 2 - overlayView.width / 2 + target.offsetPixel
          // END subtracts offsetPixel, moving the overlay inward from the end edge, whereas START
          // and CENTER add it.
          Gravity.END -> targetPosition[0] + targetView.width - overlayView.width - target.offsetPixel
          else -> throw IllegalStateException("非法的 alignment, 检查是否为 @Alignment 中定义的常量")
        }
      }
      Gravity.START -> {
        // The overlay's right edge ends spacing pixels left of the target's left edge.
        targetPosition[0] - overlayView.width - target.spacing
      }
      Gravity.END -> {
        targetPosition[0] + targetView.width + target.spacing
      }
      else -> {
        throw IllegalStateException("非法的 direction, 检查是否为 @Direction 中定义的常量")
      }
    }
    overlayView.x = overlayX.toFloat()

    val overlayY = when (target.direction) {
      Gravity.START, Gravity.END -> {
        when (target.alignment) {
          Gravity.START -> targetPosition[1] + target.offsetPixel
          Gravity.CENTER -> targetPosition[1] + targetView.height / 2 - overlayView.height / 2 + target.offsetPixel
          Gravity.END -> targetPosition[1] + targetView.height - overlayView.height - target.offsetPixel
          else -> throw IllegalStateException("非法的 alignment, 检查是否为 @Alignment 中定义的常量")
        }
      }
      Gravity.TOP -> {
        targetPosition[1] - overlayView.height - target.spacing
      }
      Gravity.BOTTOM -> {
        targetPosition[1] + targetView.height + target.spacing
      }
      else -> {
        throw IllegalStateException("非法的 direction, 检查是否为 @Direction 中定义的常量")
      }
    }
    // Overlay coordinates are relative to this view while the target's are window-relative. Only y
    // is shifted by statusBarHeight; x gets no correction.
    overlayView.y = overlayY.toFloat() - statusBarHeight
  }

  fun removeSelf() {
    // If not attached, only isAdded is cleared and no callback fires.
    val parent = parent as ViewGroup?
    isAdded = false
    if (parent != null) {
      // Unregistered before removeView, while this view still reports the attached window's
      // observer the listeners were added to.
      scrollListeners.forEach { viewTreeObserver.removeOnScrollChangedListener(it) }
      scrollListeners.clear()
      parent.removeView(this)
      stateChangedCallback?.onRemove()
    }
  }

  /**
   * If setTargets was never called, create() and show() throw
   * UninitializedPropertyAccessException.
   */
  class Builder(private val activity: Activity) {
    @ColorInt
    private var maskColor: Int = Color.parseColor("#80000000")
    private lateinit var targets: List<SpotlightTarget>
    private var canceledOnTouch: Boolean = false
    private var stateChangedCallback: OnStateChangedCallback? = null

    fun setTargets(targets: List<SpotlightTarget>): Builder {
      this.targets = targets
      return this
    }

    fun setMaskColor(@ColorInt color: Int): Builder {
      this.maskColor = color
      return this
    }

    fun setCanceledOnTouch(enable: Boolean): Builder {
      this.canceledOnTouch = enable
      return this
    }

    fun setOnStateChangedCallback(callback: OnStateChangedCallback): Builder {
      this.stateChangedCallback = callback
      return this
    }

    /**
     * Each call builds a separate Spotlight that shares the same targets list.
     */
    fun create(): Spotlight = Spotlight(activity).also {
      it.targets = targets
      it.maskColor = maskColor
      it.stateChangedCallback = stateChangedCallback
      it.canceledOnTouch = canceledOnTouch
    }

    fun show(): Spotlight = create().also { it.show() }
  }

  /**
   * onShow runs at the end of show(), before the posted positioning; onRemove only when
   * removeSelf() actually detaches.
   */
  interface OnStateChangedCallback {
    fun onShow()

    fun onRemove()
  }
}
