/*
 * Related article's id, title and thumbnail URL, mapped from JSON keys by Gson.
 */
package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

data class RelatedArticleModel(@SerializedName("id") val id : Int, @SerializedName("title") val title : String, @SerializedName("thumb_url")val thumbUrl : String)
