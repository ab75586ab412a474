/*
 * Contract for cacheable image items: size, views, a settable like flag, optional article and
 * author, plus cache key constants.
 */
package com.eldedor.app.model.inspiration.entity

interface CacheableImageModel {

	val id: Int
	val imageUrl: String

	val width: Int

	val height: Int

	val viewCount: Int

	/**
	 * Float division, so 300 by 200 gives 1.5; a zero height yields Infinity.
	 */
	val aspectRatio get() = width * 1f / height

	var isLike: Boolean

	fun updateLike(like: Boolean) {
		this.isLike = like
	}

	var article: RelatedArticleModel?

	val author: AuthorModel?
	
	companion object {

		const val CACHE_PREFIX_HOME = "home_image"
		const val CACHE_PREFIX_AUTHOR = "author"
		const val CACHE_PREFIX_TAG_RESULT = "tag_result"
		const val CACHE_PREFIX_ARTICLE = "article"

		const val CACHE_SPLASH_OR_POPUP = "splash_or_popup"
		const val CACHE_COLLECTION = "collection"
		const val CACHE_RECOMMENDED = "recommended"
	}
}
