/*
 * Kotlin extension functions and properties that shorten common Android view setup. They configure
 * RecyclerView layout managers and turn multi-method listener interfaces (ViewPager, TabLayout,
 * LikeButton) into lambda parameters that default to doing nothing. They also tie a TextView's
 * visibility to its text, add spans to SpannableStrings, and register default state binders on a
 * TGMultiAdapter before prefetch or loading is used. The functions share no state and act only on
 * their receiver; the SpannableString helpers return it so calls can be chained.
 */
package com.eldedor.app.decor.ext

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.StyleableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.pelredex.eldedor.ui.spotlight.Spotlight
import com.pelredex.eldedor.ui.spotlight.SpotlightTarget
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.like.LikeButton
import com.like.OnLikeListener
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.decor.page.tagresult.item.LoadingViewBinder
import com.eldedor.app.decor.widget.adapter.DefaultFetchEndedBinder
import com.eldedor.app.decor.widget.adapter.DefaultFetchingBinder


/**
 * The TypedArray is recycled as soon as block returns, so block must read every value it needs and
 * must not keep the array.
 */
fun View.obtainStyledAttributes(set: AttributeSet?, @StyleableRes attrs: IntArray, block: (TypedArray) -> Unit) {
    val typedArray = context.obtainStyledAttributes(set, attrs)
    block.invoke(typedArray)
    typedArray.recycle()
}

fun RecyclerView.asVerticalList() {
    setHasFixedSize(true)
    layoutManager = LinearLayoutManager(context)
}

fun RecyclerView.asHorizontalList(reverseLayout: Boolean = false) {
    setHasFixedSize(true)
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, reverseLayout)
}

/**
 * The block configures the manager, for example its span size lookup, before the RecyclerView
 * receives it.
 */
fun RecyclerView.asGridList(spanCount: Int,
                            orientation: Int = GridLayoutManager.VERTICAL,
                            reverseLayout: Boolean = false,
                            block: (GridLayoutManager.() -> Unit) = {}) {
    setHasFixedSize(true)
    val gridLayoutManager = GridLayoutManager(context, spanCount, orientation, reverseLayout)
    block.invoke(gridLayoutManager)
    layoutManager = gridLayoutManager
}

fun RecyclerView.asStaggerGridList(spanCount: Int, orientation: Int = GridLayoutManager.VERTICAL) {
    setHasFixedSize(true)
    layoutManager = StaggeredGridLayoutManager(spanCount, orientation)
}

/**
 * Example: extent 800 plus offset 1200 reaches range 2000, so the list is at the bottom. A list
 * whose content fits (offset 0, extent equal to range) also counts as at the bottom.
 */
fun RecyclerView.isScrollToBottom(): Boolean {
    return computeVerticalScrollExtent() + computeVerticalScrollOffset() >= computeVerticalScrollRange()
}

/**
 * Every callback defaults to a no-op, so callers pass only the ones they need by name.
 */
fun ViewPager.addOnPageChangeListener(onPageSelected: (Int) -> Unit = {},
                                      onPageScrollStateChanged: (Int) -> Unit = {},
                                      onPageScrolled: (Int, Float, Int) -> Unit = { _, _, _ -> }) {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            onPageScrollStateChanged.invoke(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            onPageScrolled.invoke(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            onPageSelected.invoke(position)
        }
    })
}

val RecyclerView.ViewHolder.context: Context
    get() = itemView.context

var TextView.displayText: CharSequence?
    get() = text
    set(value) {
        text = value
        // Only the VISIBLE and GONE states are switched. Setting null or "" hides a visible view,
        // setting non-empty text shows a gone view, and an INVISIBLE view keeps its state in both
        // cases.
        if ((value.isNullOrEmpty()) && visibility == View.VISIBLE) {
            visibility = View.GONE
        } else if ((value?.isNotEmpty() == true) && visibility == View.GONE) {
            visibility = View.VISIBLE
        }
    }


fun Context.inflateView(layoutRes: Int, parent: ViewGroup? = null): View {
    return View.inflate(this, layoutRes, parent)
}

fun TextView.setMaxLengthText(maxLength: Int = 6, value: CharSequence) {
    // Example with the default 6: "Hello World" becomes "Hello ...", so a cut result is maxLength
    // + 3 characters long. The string template also drops any spans on a cut value.
    text = if (value.length > maxLength) "${value.subSequence(0, maxLength)}..." else value
}

fun SpannableString.setColor(start: Int = 0, end: Int = length, @ColorInt color: Int): SpannableString {
    // With INCLUSIVE_EXCLUSIVE, text inserted at start takes the colour but text inserted at end
    // does not. The defaults cover the whole string.
    setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableString.setSize(start: Int = 0, end: Int = length, textSize: Int = 14): SpannableString {
    // The true flag makes textSize a dp value, so the default is 14dp.
    setSpan(AbsoluteSizeSpan(textSize, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun TGMultiAdapter.enablePrefetch() {
    setPrefetchEnabled(true)

    // firstIndexOf returns -1 only when no binder is registered for the class. Repeated calls
    // therefore never register twice, and a binder the caller registered earlier is kept.
    if (typePool.firstIndexOf(TGMultiAdapter.State.NoMore::class.java) == -1) {
        register(TGMultiAdapter.State.NoMore::class.java, DefaultFetchEndedBinder())
    }

    if (typePool.firstIndexOf(TGMultiAdapter.State.Fetching::class.java) == -1) {
        register(TGMultiAdapter.State.Fetching::class.java, DefaultFetchingBinder())
    }
}

/**
 * Being infix, this allows adapter enablePrefetch { load() }, which also installs the default
 * state binders.
 */
infix fun TGMultiAdapter.enablePrefetch(prefetch: () -> Unit) {
    this.enablePrefetch()
    setPrefetchListener(prefetch)
}

fun TGMultiAdapter.showLoadingView() {
    if (typePool.firstIndexOf(TGMultiAdapter.State.Loading::class.java) == -1) {
        register(TGMultiAdapter.State.Loading::class.java, LoadingViewBinder())
    }

    // The Loading binder is registered before showLoading so the loading state has a view to bind.
    showLoading()
}

fun LikeButton.setOnLikeListener(listener: (View, Boolean) -> Unit) {
    setOnLikeListener(object : OnLikeListener {
        override fun liked(likeButton: LikeButton) {
            // liked reports true and unLiked reports false, along with the button that fired.
            listener.invoke(likeButton, true)
        }

        override fun unLiked(likeButton: LikeButton) {
            listener.invoke(likeButton, false)
        }
    })
}

fun <T : TabLayout.Tab> TabLayout.addOnTabSelectedListener(onSelected: (T) -> Unit = {},
                                                           onReselected: (T) -> Unit = {},
                                                           onUnselected: (T) -> Unit = {}) {
    addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<T> {
        override fun onTabSelected(tab: T) {
            onSelected.invoke(tab)
        }

        override fun onTabReselected(tab: T) {
            onReselected.invoke(tab)
        }

        override fun onTabUnselected(tab: T) {
            onUnselected.invoke(tab)
        }
    })
}

fun View.asSpotlightTarget(overlayView: View): SpotlightTarget = SpotlightTarget(this, overlayView)

/**
 * The returned builder masks nothing and has this as its only target, so the caller must still
 * build and start it.
 */
public fun SpotlightTarget.makeSpotlight(activity: Activity): Spotlight.Builder = Spotlight.Builder(activity)
    .setMaskColor(Color.TRANSPARENT)
    .setTargets(listOf(this))

var AppBarLayout.isFullyExpanded: Boolean
    get() = this.bottom == this.height
    set(value) = this.setExpanded(value)

/**
 * True while the bar's bottom edge is still below offset. With offset 56, a bottom of 200 gives
 * true and a bottom of 56 gives false.
 */
fun AppBarLayout.isExpanded(offset: Int): Boolean = this.bottom - offset > 0
