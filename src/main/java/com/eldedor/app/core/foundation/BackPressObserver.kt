/*
 * Base for back-press handlers that are sorted by priority; onBackPressed returns whether the
 * press was handled.
 */
package com.eldedor.app.core.foundation

abstract class BackPressObserver @JvmOverloads constructor(
        private val priority: Int = 0
) : Comparable<com.eldedor.app.core.foundation.BackPressObserver> {

    /**
     * Higher priority sorts first: priority 5 against 1 gives -1.
     */
    override fun compareTo(other: BackPressObserver) = when {
        priority < other.priority -> 1
        priority > other.priority -> -1
        else -> 0
    }

    abstract fun onBackPressed(): Boolean

}
