package com.eldedor.app.decor.page.contentfilter

/**
 * sectionIndex and tagIndex are the arguments FilterTagView.deselect(sectionIndex, tagIndex)
 * takes.
 */
data class TagToDeselect(
    // section in group which to deselect value
    val sectionIndex: Int,
    val tagIndex: Int,
    val inListIndex: Int
)
