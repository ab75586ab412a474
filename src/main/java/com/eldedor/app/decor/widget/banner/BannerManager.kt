/*
 * A ViewPager that runs the looping banner. Its own page listener jumps, without animation, from
 * the padding pages at either end to the matching real page, and a timer advances the pager while
 * touches pause it. Listeners added through addAOnPageChangeListener receive data indexes instead
 * of pager positions. The pager's scroller is swapped by reflection for a BannerScroller with an
 * 800 ms duration. The hosting context must be a LifecycleOwner so that autoplay stops when it is
 * destroyed.
 */
package com.eldedor.app.decor.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class BannerManager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {


    private var bannerAdapter = BannerAdapter()
    private var timer: Disposable? = null
    private val scrollTime = 800
    private val pageChangeListeners = kotlin.collections.ArrayList<OnPageChangeListener>()
    private var mScroller: BannerScroller? = null
    private val gesture: GestureDetector

    init {
        gesture = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                // Only mostly horizontal drags ask the parent not to intercept, so a parent can
                // still take vertical gestures.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                return false
            }
        })
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Pressing stops autoplay, and lifting, cancelling or touching outside restarts it, so the
        // banner does not move under the finger.
        if (canAutoPlay)
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> startAutoPlay()
                MotionEvent.ACTION_DOWN -> stopAutoPlay()
            }

        gesture.onTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    var canAutoPlay = true


    /**
     * Swapping adapters through this overload keeps bannerAdapter pointing at the adapter the
     * pager shows; changeData, the page listener and the click setter all use that reference.
     */
    fun setAdapter(adapter: BannerAdapter) {
        bannerAdapter = adapter
        super.setAdapter(bannerAdapter)
    }


    init {
        initViewPagerScroll()
        (context as LifecycleOwner).lifecycle.addObserver(object : BannerLifeCycle {
            override fun onViewDestroy() {
                stopAutoPlay()
            }
        })
        setAdapter(bannerAdapter)
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // When paging settles, or when a drag starts on or next to a padding page, the
                // pager moves to the equivalent real page so swiping can continue in either
                // direction.
                if (state == SCROLL_STATE_IDLE || (state == SCROLL_STATE_DRAGGING && bannerAdapter.count > 1 && (currentItem == bannerAdapter.count - 2 || currentItem == bannerAdapter.count - 1 || currentItem == 1 || currentItem == 0))) {
                    toRealPage(currentItem)
                }

                for (pageChangeListener in pageChangeListeners) {
                    pageChangeListener.onPageScrollStateChanged(state)
                }
            }

            override fun onPageSelected(position: Int) {
                for (pageChangeListener in pageChangeListeners) {
                    pageChangeListener.onPageSelected(bannerAdapter.getRealPosition(position))
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (positionOffsetPixels == 0 && bannerAdapter.count > 1 && (position == bannerAdapter.count - 2 || position == bannerAdapter.count - 1 || position == 1 || position == 0))
                    toRealPage(position)

                for (pageChangeListener in pageChangeListeners) {
                    pageChangeListener.onPageScrolled(bannerAdapter.getRealPosition(position), positionOffset, positionOffsetPixels)
                }
            }

            private fun toRealPage(position: Int) {
                val newPos: Int = when (position) {
                    // With 3 items the count is 7: position 5 moves to 2 and position 1 moves to
                    // 4, and each jump shows the same data index as before.
                    bannerAdapter.count - PAGE_COUNT_OFFSET, bannerAdapter.count - 1 -> PAGE_COUNT_OFFSET
                    1, 0 -> bannerAdapter.count - PAGE_COUNT_OFFSET - 1
                    else -> position
                }
                if (position == currentItem && newPos != position) {
                    setCurrentItem(newPos, false)
                }
            }
        })
    }


    private fun initViewPagerScroll() {
        try {
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            val scroller = BannerScroller(context)
            this.mScroller = scroller
            this.mScroller?.setDuration(scrollTime)
            scrollerField.set(this, this.mScroller)
        } catch (e: Exception) {
            Log.e("TEST", e.message)
        }
    }

    fun addAOnPageChangeListener(onPageChangeListener: OnPageChangeListener) {
        this.pageChangeListeners.add(onPageChangeListener)
    }

    fun changeData(list: List<Any>) {
        stopAutoPlay()
        bannerAdapter.date = list
        bannerAdapter.notifyDataSetChanged()
        if (list.size > 1) {
            // Keeps every page, padding included, instantiated. The pager then shows position 1, a
            // copy of the last item, and animates into position 2, which is data index 0.
            setOffscreenPageLimit(list.size + PAGE_COUNT_OFFSET * 2)
            setCurrentItem(1, false)
            // Position PAGE_COUNT_OFFSET is the first real item, data index 0.
            setCurrentItem(PAGE_COUNT_OFFSET, true)
            startAutoPlay()
        }
    }

    @Synchronized
    fun startAutoPlay(delay: Long = 3000) {
        stopAutoPlay()
        if (canAutoPlay && bannerAdapter.count > 1)
            // Emits after delay milliseconds and then every delay milliseconds on the main thread.
            // Each tick advances one pager position, and the page listener wraps from the trailing
            // padding back to the real pages.
            timer = Observable.interval(delay, delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    currentItem++
                    setCurrentItem(currentItem, true)
                }
    }

    override fun onDetachedFromWindow() {
        stopAutoPlay()
        super.onDetachedFromWindow()
    }

    fun stopAutoPlay() {
        timer?.dispose()
    }

    /**
     * Reorders the arguments of ViewPager's own method, with reverse drawing order off by default.
     */
    fun setPageTransformer(transformer: PageTransformer, reverseDrawingOrder: Boolean = false) {
        this.setPageTransformer(reverseDrawingOrder, transformer)
    }



    fun setOnBannerItemClickListener(listener: ((Int) -> Unit)) {
        // Set on the current adapter only; an adapter passed to setAdapter afterwards does not
        // carry it over.
        bannerAdapter.mOnBannerItemClickListener = listener
    }

    interface BannerLifeCycle : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onViewDestroy()
    }
}

/**
 * Smallest horizontal and vertical scales that TGStageTransformer gives a page one or more
 * positions away from the centre.
 */
const val MAX_X_SCALE = 0.7671642f

const val MAX_Y_SCALE = 0.76677316f

/**
 * Number of padding pages placed before and after the real items when there is more than one item.
 */
const val PAGE_COUNT_OFFSET = 2
