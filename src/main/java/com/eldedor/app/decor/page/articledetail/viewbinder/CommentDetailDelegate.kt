/*
 * Callback through which a comment row reports a tap on its like control.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

import com.eldedor.app.model.inspiration.entity.CommentModel

interface CommentDetailDelegate {
    fun likeComment(comment: CommentModel)
}
