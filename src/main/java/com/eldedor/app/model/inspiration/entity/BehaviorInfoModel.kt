/*
 * Gson-mapped pair of flags telling whether the item is collected and liked.
 */
package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

data class BehaviorInfoModel(
	@SerializedName("is_collect")
	val isCollect: Boolean,
	@SerializedName("is_like")
	val isLike: Boolean
)
