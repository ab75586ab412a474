/*
 * Callback that receives a section id paired with its newly chosen tag.
 */
package com.eldedor.app.decor.page.contentfilter

import com.eldedor.app.model.inspiration.entity.TagModel

import kotlin.Pair

interface OnTagSelectChangeListener {
    fun onChanged(selected: Pair<Int, TagModel>)
}
