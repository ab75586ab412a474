package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

/**文章详情数据模型*/
data class ArticleDetailModel(
        @SerializedName("article_info")
        val articleInfo: ArticleInfoModel,
        /**展示设计按钮*/
        @SerializedName("show_design_button")
        val showDesignButton: Boolean,
        @SerializedName("article_url")
        val articleUrl: String,
        /**设计网址*/
        @SerializedName("design_url")
        val designUrl: String,
        @SerializedName("author_article")
        val relatedArticles: List<ArticleInListModel>,
        @SerializedName("author_image")
        val relatedImages: List<RelatedImageModel>,
        @SerializedName("behavior_info")
        val behaviorInfo: BehaviorInfoModel,
        @SerializedName("goods_list")
        val goodsList: List<GoodsModel>,
        @SerializedName("goods_count")
        val goodsCount: Int,
        @SerializedName("article_comment")
        val articleComment: ArticleCommentModel,
        @SerializedName("user_info")
        val userInfo: UserModel,
        @SerializedName("forward_desc")
        val sharedDesc: String,
        @SerializedName("forward_url")
        val sharedUrl: String
)


/**经验*/
const val TYPE_ARTICLE_EXP = 1
/**产品*/
const val TYPE_ARTICLE_PRODUCT = 2
/**测评*/
const val TYPE_ARTICLE_EVALUATION = 4
