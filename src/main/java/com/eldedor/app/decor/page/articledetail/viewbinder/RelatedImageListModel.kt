/*
 * Wraps the image list that RelatedImageListViewBinder shows as one row.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

import com.eldedor.app.model.inspiration.entity.RelatedImageModel

data class RelatedImageListModel(val imageList: List<RelatedImageModel>)
