/*
 * Callbacks an image card forwards to: opening the image or its author, a like request returned as
 * a Completable, and a login check.
 */
package com.eldedor.app.decor.page.main.home.binder

import com.eldedor.app.model.inspiration.entity.AuthorModel
import com.eldedor.app.model.inspiration.entity.ImageInListModel
import io.reactivex.Completable

interface ImageInListDelegate {
    fun clickImage(image: ImageInListModel)

    fun onClickAuthor(author: AuthorModel)

    fun onClickLikeImage(image: ImageInListModel, toLike: Boolean, position: Int): Completable

    fun isUserLogin(): Boolean
}
