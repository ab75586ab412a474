/*
 * Holds one image's detail as Gson reads it and presents it as a CacheableImageModel. Only isLike
 * is a var among the constructor properties, so the like state is the one field that can change
 * after parsing.
 */
package com.eldedor.app.model.inspiration.entity

import android.util.Log
import com.google.gson.annotations.SerializedName

data class ImageDetailModel(
    // 图片id
    @SerializedName("id")
    override val id: Int,
    // 图片url
    @SerializedName("image_url")
    override val imageUrl: String,
    // 宽
    @SerializedName("width")
    override val width: Int,
    // 高
    @SerializedName("height")
    override val height: Int,
    // 浏览总数
    @SerializedName("view_count")
    override val viewCount: Int,
    // 是否点赞
    @SerializedName("is_like")
    override var isLike: Boolean,

    // 作者Id
    @SerializedName("author_id")
    val authorId: Int,
    // 是否关注作者
    @SerializedName("is_follow_author")
    val isFollowing: Boolean,
    // 是否收藏
    @SerializedName("is_user_collect")
    val isCollect: Boolean,
    // 标签
    @SerializedName("tag")
    val tags: List<TagModel>,
    // 分享链接
    @SerializedName("share_url")
    val shareUrl: String,
    // 图片描述
    @SerializedName("desc")
    val description: String,
    // 关联文章ID
    @SerializedName("related_article_id")
    val relatedArticleId: Int,
    // 作者
    @SerializedName("author")
    override val author: AuthorModel,
    // 关联追图结果图链接
    @SerializedName("design_url")
    val designUrl: String?,
    // 是否显示追图入口
    @SerializedName("is_show_design")
    val isShowDesign: Boolean,
    // 关联文章
    @SerializedName("article")
    val relatedArticle: RelatedArticleModel?
) : CacheableImageModel {
    /**
     * Fills the interface's writable article by returning relatedArticle, which is a val, so the
     * getter always gives the parsed value.
     */
    override var article: RelatedArticleModel?
        get() = relatedArticle
        set(value) {
            // A write only logs an error and drops the value, with no exception, so callers see no
            // change.
            Log.e("ImageDetailModel","不能写入")
        }
}
