/*
 * Holds the comment count shown in the comment bar row.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

data class CommentBarModel(
        var commentCount: Int
)
