/*
 * Holds RecommendEventModel items under eventList, which maps by field name.
 */
package com.eldedor.app.model.inspiration.entity

data class RecommendEventListModel(
        val eventList : List<RecommendEventModel>)
