/*
 * Like-button callback; the Pair's Boolean is false when no like request runs.
 */
package com.eldedor.app.decor.page.authordetail.image

import io.reactivex.Completable

interface OnLikeBtnClickListener {
    /**
     * 点赞按钮点击事件
     */
    fun onLikeClicked(productId: Int, toLike: Boolean, position: Int): Pair<Boolean, Completable>
}
