/*
 * Callbacks the comment bar hands to its host: login gating, the current user's avatar and posting
 * a comment.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

import com.eldedor.app.decor.page.login.Entry

interface CommentBarDelegate {
    fun checkLoginBeforeOperation(entry: Entry): Boolean

    fun getLoginUserAvatar(): String

    fun commentArticle(content: String)
}
