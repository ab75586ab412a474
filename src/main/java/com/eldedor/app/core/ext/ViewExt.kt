/*
 * Extension helpers for RecyclerView layout managers and for views. The visible-position getters
 * branch on the concrete layout manager type. For a staggered grid they reduce the per-span arrays
 * to one number, and any other manager type makes them throw. The function wrappers return those
 * same values under distinct JVM names. The click helpers pair a scale-up-and-back animation with
 * a listener, throttle clicks through RxBinding, or feed touches to a GestureDetector for tap
 * callbacks. No state is shared: each call builds its own animator, detector or subscription.
 */
package com.eldedor.app.core.ext

import android.animation.ValueAnimator
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jakewharton.rxbinding2.view.clicks
import com.eldedor.app.core.anim.Interpolators
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * For a staggered grid this takes the largest of the per-span first positions, so spans reporting
 * [3, 5] give 5; the elvis falls back to 0 when the array is empty.
 */
inline val RecyclerView.LayoutManager.firstVisibleItemPosition: Int
    get() = when (this) {
        is LinearLayoutManager -> this.findFirstVisibleItemPosition()
        is StaggeredGridLayoutManager -> IntArray(this.spanCount).also {
            // The layout manager writes one position per span into the array passed in, so the
            // array must be sized to spanCount.
            this.findFirstVisibleItemPositions(it)
        }.max() ?: 0
        else -> throw RuntimeException("不支持的 Layout Manager")
    }

/**
 * Across staggered spans this also takes the maximum, so spans reporting [8, 10] give 10.
 */
inline val RecyclerView.LayoutManager.lastVisibleItemPosition: Int
    get() = when (this) {
        is LinearLayoutManager -> this.findLastVisibleItemPosition()
        is StaggeredGridLayoutManager -> IntArray(this.spanCount).also {
            this.findLastVisibleItemPositions(it)
        }.max() ?: 0
        else -> throw RuntimeException("不支持的 Layout Manager")
    }

/**
 * Unlike the other three getters, this one takes the smallest span value, so spans reporting [2,
 * 4] give 2.
 */
inline val RecyclerView.LayoutManager.firstCompletelyVisibleItemPosition: Int
    get() = when (this) {
        is LinearLayoutManager -> this.findFirstCompletelyVisibleItemPosition()
        is StaggeredGridLayoutManager -> IntArray(this.spanCount).also {
            this.findFirstCompletelyVisibleItemPositions(it)
        }.min() ?: 0
        else -> throw RuntimeException("不支持的 Layout Manager")
    }

inline val RecyclerView.LayoutManager.lastCompletelyVisibleItemPosition: Int
    get() = when (this) {
        is LinearLayoutManager -> this.findLastCompletelyVisibleItemPosition()
        is StaggeredGridLayoutManager -> IntArray(this.spanCount).also {
            this.findLastCompletelyVisibleItemPositions(it)
        }.max() ?: 0
        else -> throw RuntimeException("不支持的 Layout Manager")
    }

// The same positions called as functions: layoutManager.getFirstVisibleItemPosition() or
// getFirstVisibleItemPosition(layoutManager).
@JvmName("findFirstVisibleItemPosition")
fun RecyclerView.LayoutManager.getFirstVisibleItemPosition() = firstVisibleItemPosition

@JvmName("findFirstCompletelyVisibleItemPosition")
fun RecyclerView.LayoutManager.getFirstCompletelyVisibleItemPosition() = firstCompletelyVisibleItemPosition

@JvmName("findLastCompletelyVisibleItemPosition")
fun RecyclerView.LayoutManager.getLastCompletelyVisibleItemPosition() = lastCompletelyVisibleItemPosition

/**
 * The "Of" JVM name keeps this from clashing with the receiver form, since both compile to a
 * static method taking one LayoutManager.
 */
@JvmName("findFirstVisibleItemPositionOf")
fun getFirstVisibleItemPosition(layoutManager: RecyclerView.LayoutManager) = layoutManager.firstVisibleItemPosition

@JvmName("findLastVisibleItemPositionOf")
fun getLastVisibleItemPosition(layoutManager: RecyclerView.LayoutManager) = layoutManager.lastVisibleItemPosition

/**
 * This forwards to the manager's own scrollToPositionWithOffset; offset defaults to 0, and any
 * other manager type throws.
 */
fun RecyclerView.scrollToPositionWithOffset(position: Int, offset: Int = 0) {
    when (val layoutManager = this.layoutManager) {
        is LinearLayoutManager -> layoutManager.scrollToPositionWithOffset(position, offset)
        is StaggeredGridLayoutManager -> layoutManager.scrollToPositionWithOffset(position, offset)
        else -> throw RuntimeException("不支持的 Layout Manager")
    }
}

/**
 * 做一次点击的缩放动画
 * @param animFactor 动画放大系数(1是原大小)
 * @param duration 单次执行时长，整个动画时长是2次的时长
 */
fun View.performClickFeedback(animFactor: Float = 1.2f, duration: Long = 160) {
    // Because repeatCount is 1 with REVERSE, the animator runs from 1 up to animFactor and then
    // back, so the view ends at its original scale.
    ValueAnimator.ofFloat(1f, animFactor).run {
        this.duration = duration
        interpolator = Interpolators.ACCELERATE_DECELERATE
        repeatCount = 1
        repeatMode = ValueAnimator.REVERSE
        addUpdateListener {
            // The same animated value drives both axes, so the view scales uniformly about its
            // pivot.
            scaleX = it.animatedValue as Float
            scaleY = it.animatedValue as Float
        }
        start()
    }
}

/**
 * 为控件设置点击事件，并给予其点击反馈
 * @param animFactor 动画放大系数(1是原大小)
 * @param duration 单次执行时长，整个动画时长是2次的时长
 */
fun View.setOnAnimClickListener(animFactor: Float = 1.2f, duration: Long = 160, listener: () -> Unit) {
    // The feedback animation starts before the listener runs, and this replaces any click listener
    // already set on the view.
    setOnClickListener {
        performClickFeedback(animFactor, duration)
        listener()
    }
}

/**
 * Every view gets the same lambda, which receives the clicked view so the caller can tell them
 * apart; View.plus builds such a collection from two views.
 */
fun Collection<View>.setGroupClickListener(listener: (view: View) -> Unit) {
    this.forEach {
        it.setOnClickListener(listener)
    }
}

@JvmOverloads
fun View.clicksThrottleFirst(
        windowDuration: Long = 1L,
        unit: TimeUnit = TimeUnit.SECONDS,
        clickListener: (Unit) -> Unit
): Disposable {
    // The caller must keep and dispose the returned Disposable to stop receiving clicks; with the
    // defaults, only the first click in each one-second window reaches clickListener.
    return clicks()
            .observeOn(AndroidSchedulers.mainThread())       //限定subscribe()发生在主线程
            .throttleFirst(windowDuration, unit)    //去抖动间隔
            .subscribe { clickListener.invoke(it) }
}


fun View.setOnDoubleTapListener(
        doubleTap: (MotionEvent?) -> Boolean,
        doubleTapEvent: (MotionEvent?) -> Boolean = { true },
        singleTapConfirmed: (MotionEvent?) -> Boolean = { true }
) {
    // SimpleOnGestureListener handles the other gestures as no-ops, while the double-tap callbacks
    // are attached separately below.
    val gdl = GestureDetector(context, GestureDetector.SimpleOnGestureListener())

    gdl.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
        override fun onDoubleTap(e: MotionEvent?): Boolean {
            return doubleTap.invoke(e)
        }

        override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
            return doubleTapEvent.invoke(e)
        }

        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            return singleTapConfirmed.invoke(e)
        }
    })
    // This replaces any existing touch listener, and its return value is whatever the detector
    // reports for each event.
    setOnTouchListener { _, event -> gdl.onTouchEvent(event) }
}

operator fun View.plus(other: View): Collection<View> {
    return listOf(this, other)
}

/**
 * 获取当前 [Group] 包含的所有 [View]
 * @return [Array] 包含当前 [Group] 内所有被引用的 [View]
 */
fun Group.getReferencedViews(): Array<View> = Array(referencedIds.size)
{ i -> (parent as ViewGroup).findViewById<View>(referencedIds[i]) }
