/*
 * Builds a horizontal row of BottomTab views from a model list and keeps the checked one in
 * selectedIndex. setTabs rebuilds every tab, checks the one at selectedIndex and sends each tab's
 * click to onTabClicked with that tab's index. onTabClicked either re-checks the current tab and
 * reports a reselect, or moves the check, updates selectedIndex and then reports the old and new
 * positions. Without listeners the check still moves.
 */
package com.eldedor.app.decor.widget.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/**
 * The main page's bottom bar: one [BottomTab] per [BottomTabModel], one of them checked. Tapping
 * another tab selects it; tapping the checked tab again reports a reselect.
 */
class BottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    class BottomTabModel(val name: String?, val icon: Drawable?)

    private var onTabSelect: ((oldPosition: Int, position: Int) -> Unit)? = null
    private var onTabReselect: ((position: Int) -> Unit)? = null

    var selectedIndex = 0
        private set

    val tabCount: Int
        get() = childCount

    init {
        orientation = HORIZONTAL
    }

    fun setOnTabSelectListener(listener: (oldPosition: Int, position: Int) -> Unit) {
        onTabSelect = listener
    }

    fun setOnTabReselectListener(listener: (position: Int) -> Unit) {
        onTabReselect = listener
    }

    fun getTabAt(position: Int): BottomTab = getChildAt(position) as BottomTab

    /**
     * Replaces the tabs; the selected position is kept when the new list still has it.
     */
    fun setTabs(tabs: List<BottomTabModel>) {
        removeAllViews()
        // A shorter list, an empty one included, resets the selection to 0; for example, index 3
        // with two new tabs checks the first tab.
        if (selectedIndex >= tabs.size) selectedIndex = 0
        tabs.forEachIndexed { index, model ->
            val tab = BottomTab(context).apply {
                text = model.name
                setIcon(model.icon)
                isChecked = index == selectedIndex
                setOnClickListener { onTabClicked(index) }
            }
            // Zero width with weight 1 gives each tab an equal share of the row.
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply { gravity = Gravity.CENTER })
        }
    }

    private fun onTabClicked(position: Int) {
        if (position == selectedIndex) {
            getTabAt(position).isChecked = true
            onTabReselect?.invoke(position)
            return
        }
        val oldPosition = selectedIndex
        getTabAt(oldPosition).isChecked = false
        getTabAt(position).isChecked = true
        // Updated before the listener runs, so the listener already sees the new selectedIndex.
        selectedIndex = position
        onTabSelect?.invoke(oldPosition, position)
    }
}
