/*
 * Reads back the section id and chosen tag that FilterTagView stores in view tags.
 */
package com.eldedor.app.decor.page.contentfilter

import android.view.View
import android.widget.RadioGroup

import com.eldedor.app.model.inspiration.entity.TagModel

internal fun RadioGroup.getSectionId(): Int {
    return this.tag as Int
}

internal fun RadioGroup.getSelectedTag(): TagModel {
    return findViewById<View>(checkedRadioButtonId).tag as TagModel
}
