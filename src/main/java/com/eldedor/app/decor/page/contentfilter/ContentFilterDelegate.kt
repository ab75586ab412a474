/*
 * Callback for removing a selected tag, identified with its list position.
 */
package com.eldedor.app.decor.page.contentfilter

import com.eldedor.app.model.inspiration.entity.TagModel

interface ContentFilterDelegate {
    fun deselectTag(tagModel: TagModel, position: Int)
}
