/*
 * Callback that receives the TagModel of a clicked tag chip.
 */
package com.eldedor.app.decor.widget

import com.eldedor.app.model.inspiration.entity.TagModel

interface TagDelegate {

    fun onClickTag(tag: TagModel)
}
