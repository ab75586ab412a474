/*
 * Turns a radio button into a bottom-bar tab: it has no radio circle or background, its 11sp text
 * is centred, and setIcon places the icon above the text at its intrinsic size. The text colour
 * follows the checked state, using under_line_orange when checked and common_grey_999 otherwise.
 * The empty state set comes last because a ColorStateList uses the first set that matches.
 */
package com.eldedor.app.decor.widget.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import com.eldedor.app.decor.R

/**
 * One tab of [BottomNavigationBar]: icon above text, both following the checked state.
 */
class BottomTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRadioButton(context, attrs) {

    init {
        buttonDrawable = null
        background = null
        gravity = Gravity.CENTER
        textSize = 11f
        setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(
                    ContextCompat.getColor(context, R.color.under_line_orange),
                    ContextCompat.getColor(context, R.color.common_grey_999)
                )
            )
        )
    }

    fun setIcon(icon: Drawable?) {
        setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
    }
}
