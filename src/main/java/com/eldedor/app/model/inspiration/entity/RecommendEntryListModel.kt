/*
 * Holds recommendation entries. Without @SerializedName, Gson would match the key entryList.
 */
package com.eldedor.app.model.inspiration.entity

data class RecommendEntryListModel(val entryList: List<RecommendEntryModel>)
