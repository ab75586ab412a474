/*
 * Holds the web address that the article content binder loads.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

data class ArticleContentModel(val webUrl : String)
