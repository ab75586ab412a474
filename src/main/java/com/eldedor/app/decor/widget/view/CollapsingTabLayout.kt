/*
 * Draws a tab strip of titles over subtitles that follows a ViewPager and changes shape as an
 * AppBarLayout collapses. Init adds two horizontal rows, titles at child index 0 and subtitles at
 * index 1, and every method finds them by those indexes. setupWithViewPager fills both rows once
 * and afterwards only swaps texts; a tab click drives the pager, and the pager's page callback
 * moves the checked state. collapseWithAppBar turns the app bar offset into a 0..1 ratio that
 * scales titles up, fades subtitles and lifts both rows, and leaving the fully collapsed state
 * posts a scroll-to-top event.
 */
package com.eldedor.app.decor.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.viewpager.widget.ViewPager

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.mirror.logger.Corgi
import com.google.android.material.appbar.AppBarLayout
import com.eldedor.app.core.foundation.setTextAppearanceCompat
import com.eldedor.app.decor.R
import com.eldedor.app.decor.page.main.home.helper.WideScrollToTopEvent
import com.eldedor.app.model.base.ext.ModelKit

import java.lang.ref.WeakReference

import kotlin.jvm.JvmOverloads
import kotlin.math.abs

class CollapsingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), Corgi {

    /**
     * Index of the checked title; only the pager's onPageSelected callback changes it, so a click
     * takes effect through the ViewPager.
     */
    private var selectedTabIndex = 0

    var smoothScroll = false

    private var onTabSelectedListener: OnTabSelectedListener? = null

    /**
     * True while the app bar is fully collapsed, so onCollapsingStateChanged posts its event once
     * per exit from that state.
     */
    private var isCollapsingComplete = false

    private var appBarRef: WeakReference<AppBarLayout>? = null

    private var autoExpandAppBar = false

    /**
     * Upward shift of 6dp given to both rows while expanded; collapsing scales it toward 0.
     */
    private var offsetWhenExpand = -DimensionKit.dp2px(context, 6f)

    init {
        LinearLayout(context).also {
            addView(it, getTitleLp())
            it.translationY = offsetWhenExpand
        }
        LinearLayout(context).also {
            addView(it, getSubTitleLp())
            it.translationY = offsetWhenExpand
        }
    }

    /**
     * 启用后，重复点击已选中的 Tab 时收起外层 AppBar
     */
    fun enableAutoExpandAppBar(appBar: AppBarLayout) {
        appBarRef = WeakReference(appBar)
        autoExpandAppBar = true
    }

    fun setupWithViewPager(viewPager: ViewPager, titles: List<Pair<CharSequence, CharSequence>>) {
        val titleContainer = getChildAt(0) as LinearLayout
        val subTitleContainer = getChildAt(1) as LinearLayout

        //初始化
        if (titleContainer.childCount == 0) {
            titles.forEachIndexed { i, (title, subTitle) ->
                val titleId = View.generateViewId()
                val subTitleId = View.generateViewId()

                CheckedTextView(context).also {
                    it.id = titleId
                    it.text = title
                    it.scaleX = 0.92f
                    it.scaleY = 0.92f
                    it.gravity = Gravity.CENTER_VERTICAL
                    it.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    it.setTextAppearanceCompat(R.style.TextHomeTabTitle)
                    // Only the first tab starts checked, matching the initial selectedTabIndex of
                    // 0.
                    it.isChecked = i == 0
                    it.setOnClickListener {
                        // A different tab leaves the checked state to onPageSelected; tapping the
                        // current tab reports a reselect and, when enabled, collapses the app bar.
                        if (selectedTabIndex != i) {
                            onTabSelectedListener?.onTabSelected(titles[i], i)
                            viewPager.setCurrentItem(i, smoothScroll)
                        } else {
                            onTabSelectedListener?.onTabReselected(titles[i], i)
                            if (autoExpandAppBar) {
                                appBarRef?.get()?.setExpanded(false)
                            }
                        }
                    }
                    // Zero width with weight 1 gives every tab an equal share, and subtitles use
                    // the same params so the columns line up.
                    titleContainer.addView(it, LinearLayout.LayoutParams(0, MATCH_PARENT, 1f))
                }

                TextView(context).also {
                    it.id = subTitleId
                    it.text = subTitle
                    it.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    it.setTextAppearanceCompat(R.style.TextHomeTabSubTitle)
                    subTitleContainer.addView(it, LinearLayout.LayoutParams(0, MATCH_PARENT, 1f))
                }
            }

            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // Unchecks the old title before storing the new index, so one title stays
                    // checked.
                    titleContainer.titleAt(selectedTabIndex).isChecked = false
                    selectedTabIndex = position
                    titleContainer.titleAt(selectedTabIndex).isChecked = true
                }

            })
        } else {
            changeTitle(titles)
        }
    }

    private fun changeTitle(titles: List<Pair<CharSequence, CharSequence>>) {
        val titleContainer = getChildAt(0) as ViewGroup
        val subTitleContainer = getChildAt(1) as ViewGroup

        titles.forEachIndexed { i, pair ->
            val (title, subTitle) = pair
            // Each index must already have a tab from the first setup; the title and subtitle
            // counts are not rebuilt here.
            val titleView = titleContainer.getChildAt(i) as TextView
            val subTitleView = subTitleContainer.getChildAt(i) as TextView

            titleView.text = title
            subTitleView.text = subTitle
        }
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        onTabSelectedListener = listener
    }

    private fun getTitleLp(): LayoutParams {
        return LayoutParams(MATCH_PARENT, MATCH_PARENT, Gravity.CENTER_VERTICAL)
    }

    private fun getSubTitleLp(): LayoutParams {
        return LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.CENTER_VERTICAL).apply {
            setMargins(0, DimensionKit.dp2px(context, 16), 0, 0)
        }
    }

    fun collapseWithAppBar(appBar: AppBarLayout, toolbar: View? = null) {
        appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
                //区间：[Toolbar 高度, 0]
                var tabHeight = measuredHeight
                // The app bar's still visible height minus this strip's height; the transition
                // runs once this drops to the toolbar height.
                val v = appBar.measuredHeight - abs(offset) - tabHeight

                // Without a toolbar, the strip's own height sets the range of the transition.
                val tbH = toolbar?.measuredHeight ?: tabHeight

                val titleContainer = getChildAt(0) as LinearLayout
                val subTitleContainer = getChildAt(1) as View

                if (v <= tbH) {
                    // Example: app bar 300px, strip 100px, toolbar 100px and offset -150 give v =
                    // 50 and ratio 0.5, so titles scale to 0.96, subtitles fade to 0.5 and both
                    // rows sit at half of offsetWhenExpand; ratio reaches 1 only when v is 0.
                    val ratio = (tbH - v).toFloat() / tbH

                    onCollapsingStateChanged(ratio == 1f)

                    //文字变换
                    val cTransition = 1f - ratio
                    val tOffset = offsetWhenExpand * (1f - ratio)

                    titleContainer.translationY = tOffset

                    //加大字体同时最大不超过 1．0
                    titleContainer.children.forEach {
                        it.scaleX = 0.92f + (1f * ratio * 0.08f)
                        it.scaleY = 0.92f + (1f * ratio * 0.08f)
                    }
                    subTitleContainer.alpha = cTransition

                    subTitleContainer.translationY = tOffset
                } else {
                    // Above the range every value snaps back to its expanded setting, the same as
                    // ratio 0.
                    onCollapsingStateChanged(false)
                    titleContainer.translationY = offsetWhenExpand

                    titleContainer.children.forEach { it.scaleX = 0.92f; it.scaleY = 0.92f }
                    subTitleContainer.alpha = 1f
                    subTitleContainer.translationY = offsetWhenExpand
                }
            }
        })
    }

    /**
     * Posts WideScrollToTopEvent only on the change from fully collapsed to not fully collapsed;
     * further calls with false, or any call with true, post nothing.
     */
    private fun onCollapsingStateChanged(complete: Boolean) {
        if (complete) {
            isCollapsingComplete = true
        } else if (isCollapsingComplete) {
            isCollapsingComplete = false
            ModelKit.postEvent(WideScrollToTopEvent())
        }
    }

    /**
     * Never intercepts, so taps reach the title views' click listeners.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    /**
     * Casts the child at index to CheckedTextView, which holds only for the title row.
     */
    private fun ViewGroup.titleAt(index: Int): CheckedTextView {
        return getChildAt(index) as CheckedTextView
    }

}
