/*
 * A plain View subclass with no behaviour of its own, with the standard constructors generated so
 * it can be inflated from layouts.
 */
package com.eldedor.app.decor.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class HitArea @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    init {
        willNotDraw()
    }

}
