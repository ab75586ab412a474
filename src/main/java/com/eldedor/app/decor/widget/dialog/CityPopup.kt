/*
 * Shows a focusable popup whose inflated content view is cast to FilterTagView. setup fills that
 * view with one tag section of cities and marks the given id as selected.
 * setOnCitySelectedListener passes the chosen TagModel to the caller and then closes the popup.
 * Both methods cast contentView, so the layout's root must be a FilterTagView.
 */
package com.eldedor.app.decor.widget.dialog

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import com.eldedor.app.core.foundation.getDrawableCompat
import com.eldedor.app.decor.R
import com.eldedor.app.decor.page.contentfilter.FilterTagView
import com.eldedor.app.decor.page.contentfilter.OnTagSelectChangeListener
import com.eldedor.app.model.inspiration.entity.TagModel
import com.eldedor.app.model.inspiration.entity.TagSection

class CityPopup @JvmOverloads constructor(context: Context,
                                          width: Int,
                                          height: Int) : PopupWindow(View.inflate(context, R.layout.layout_city_selectors, null), width, height) {

    init {
        isOutsideTouchable = true
        isTouchable = true
        // Being focusable and touchable outside lets a tap outside the window close the popup.
        isFocusable = true

        setBackgroundDrawable(context.getDrawableCompat(R.drawable.bg_popup_rounded_gray))
    }

    fun setup(selectedCityId: Int, cityList: List<TagModel>) {
        contentView.run {
            this as FilterTagView
            setTagGroups(
                    tagGroups = listOf(TagSection(id = 0, title = "城市", tags = cityList)),
                    selectedIds = listOf(selectedCityId)
            )
        }
    }

    fun setOnCitySelectedListener(onClickListener: (TagModel) -> Unit) {
        contentView.let {
            it as FilterTagView
            it.setTagChangeListener(object : OnTagSelectChangeListener {
                override fun onChanged(selected: Pair<Int, TagModel>) {
                    onClickListener(selected.second)
                    // Dismissing after each change allows one pick per opening; the dialog's
                    // dismiss listener then unchecks the city view.
                    dismiss()
                }

            })
        }
    }
}
