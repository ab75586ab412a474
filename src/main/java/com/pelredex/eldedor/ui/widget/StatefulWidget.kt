package com.pelredex.eldedor.ui.widget

import android.content.Context
import android.view.View

/**
 * A part of a page bound to an inflated view, redrawn from one state object by setState.
 */
abstract class StatefulWidget<T>(open val containerView: View) {

    val widgetContext: Context
        get() = containerView.context

    abstract fun setState(state: T)
}
