/*
 * Contract for reacting to reload taps. It receives the view that was tapped.
 */
package com.eldedor.app.decor.page.collection.content.viewbinder

import android.view.View

interface OnReloadClickListener {
    fun onClickReload(view: View)
}
