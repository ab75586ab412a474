/*
 * Reads or sets full-span on a view only when its layout params are StaggeredGridLayoutManager
 * params. Otherwise it reads false and ignores writes.
 */
@file:JvmName("EmptyViewBinderKt")

package com.eldedor.app.decor.page.collection.content.viewbinder

import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

var View.isFullSpan: Boolean
    get() = (layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan ?: false
    set(value) {
        (layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = value
    }
