/*
 * Holds one image's URL, width and height together with the list of tags shown with it.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

import com.eldedor.app.model.inspiration.entity.TagModel

data class ArticleThumbModel (val imageUrl : String,
                                val imageWidth : Int,
                                val imageHeight : Int,
                                val tagList : List<TagModel>)
