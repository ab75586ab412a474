/*
 * Stacks a centre-cropped static image under a fixed-size floating image that sits at the
 * bottom-start corner, partly pushed outside the frame by negative margins. After startMagic ties
 * the view to a lifecycle, the accelerometer listener is registered on resume and removed on
 * pause. Each reading becomes a short translation animation of the floating image, scaled by that
 * image's measured size and the configured factors.
 */
package com.eldedor.app.decor.widget.view

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.eldedor.app.core.anim.Interpolators
import com.eldedor.app.decor.R

class MagicImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver, SensorEventListener {

    private val interpolator = Interpolators.ACCELERATE_DECELERATE

    /**
     * Defaults below are used when the layout omits the matching attribute.
     */
    private var horizontalFactor = 0.16f
    private var verticalFactor = 0.16f
    private var translationXFactor = 0.125f
    private var translationYFactor = 0.1f

    /**
     * Defaults to 0, giving a zero-size floating image whose margins and translations are also 0.
     */
    private var floatingImageWidth = 0
    private var floatingImageHeight = 0

    val staticImageView: ImageView
    val floatingImageView: ImageView

    init {
        // 获取自定义属性信息
        context.obtainStyledAttributes(attrs, R.styleable.MagicImageView).apply {
            horizontalFactor = getFloat(R.styleable.MagicImageView_siv_hor_factor, horizontalFactor)
            verticalFactor = getFloat(R.styleable.MagicImageView_siv_ver_factor, verticalFactor)
            translationXFactor = getFloat(R.styleable.MagicImageView_siv_translationX_factor, translationXFactor)
            translationYFactor = getFloat(R.styleable.MagicImageView_siv_translationY_factor, translationYFactor)
            floatingImageWidth = getDimensionPixelSize(R.styleable.MagicImageView_siv_floating_image_width, 0)
            floatingImageHeight = getDimensionPixelSize(R.styleable.MagicImageView_siv_floating_image_height, 0)
        }.recycle()
        // 静态图
        staticImageView = ImageView(context, attrs).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // Added before the floating image, so FrameLayout draws it underneath.
        addView(staticImageView)
        // 浮动图
        floatingImageView = ImageView(context, attrs)
        // Example: width 400 px with factor 0.16 gives marginStart -64 px.
        addView(floatingImageView, LayoutParams(floatingImageWidth, floatingImageHeight).apply {
            // 起始方向移出 horizontalFactor 比例的宽度
            marginStart = (-floatingImageWidth * horizontalFactor).toInt()
            // 底部移出 verticalFactor 比例的高度
            bottomMargin = (-floatingImageHeight * verticalFactor).toInt()
            gravity = Gravity.BOTTOM
        })
    }

    /**
     * The sensor is assigned before the observer is added because addObserver replays ON_RESUME at
     * once if the owner is already resumed.
     */
    fun startMagic(lifecycleOwner: LifecycleOwner) {
        gyroscopeSensor = obtainSensorManager()?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        lifecycleOwner.lifecycle.addObserver(this)
    }

    // 实际取的是加速度传感器
    private var gyroscopeSensor: Sensor? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onRegister() {
        // Stays registered until the next ON_PAUSE.
        obtainSensorManager()?.registerListener(this, gyroscopeSensor, SensorManager.SENSOR_DELAY_UI)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onUnregister() {
        // Removes this listener from every sensor it was registered with.
        obtainSensorManager()?.unregisterListener(this)
    }

    private fun obtainSensorManager(): SensorManager? {
        return ContextCompat.getSystemService(context, SensorManager::class.java)
    }

    /**
     * The z value is passed on but moveFloatingImage does not use it.
     */
    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        Log.d("陀螺仪", "x: $x; y: $y; z: $z")
        moveFloatingImage(x, y, z)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private fun moveFloatingImage(
        @FloatRange(from = -1.0, to = 1.0) x: Float,
        @FloatRange(from = -1.0, to = 1.0) y: Float,
        @FloatRange(from = -1.0, to = 1.0) z: Float
    ) {
        // Each reading starts a new 120 ms animation from the current offset toward the new
        // target.
        floatingImageView.animate()
            .translationX(modifyTranslationX(x))
            .translationY(modifyTranslationY(y))
            .setInterpolator(interpolator)
            .setDuration(120L)
            .start()
    }

    /**
     * X is negated. Example: width 400, rawX 9.8, factor 0.125 gives -400*9.8/10*0.125 = -49 px.
     * This is 0 until the view has been measured.
     */
    private fun modifyTranslationX(rawX: Float): Float {
        return -floatingImageView.measuredWidth * rawX / 10 * translationXFactor
    }

    /**
     * Y keeps its sign. Example: height 300, rawY 5, factor 0.1 gives 300*5/10*0.1 = 15 px.
     */
    private fun modifyTranslationY(rawY: Float): Float {
        return floatingImageView.measuredHeight * rawY / 10 * translationYFactor
    }

}
