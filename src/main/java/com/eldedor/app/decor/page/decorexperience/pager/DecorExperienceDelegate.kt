/*
 * Callback invoked when an article in the decor experience list is tapped.
 */
package com.eldedor.app.decor.page.decorexperience.pager

import com.eldedor.app.model.inspiration.entity.ArticleInListModel

interface DecorExperienceDelegate {

    fun onClickExperience(experience: ArticleInListModel)

}
