/*
 * Binds an article row's title and click handling, with clicks and read-state lookups going to the
 * delegate that subclasses pass in. When showReadState is set, read titles turn grey on bind. A
 * click makes the title grey at once, before the delegate's clickArticle runs.
 */
package com.eldedor.app.decor.page.main.home.binder

import android.view.View
import android.widget.TextView
import com.norvonia.togo.R
import com.eldedor.app.core.foundation.getColorCompat
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.model.inspiration.entity.ArticleInListModel
import io.reactivex.Completable
import com.eldedor.app.model.inspiration.entity.AuthorModel

/**
 * The class delegation lets isArticleRead and clickArticle resolve to the passed delegate.
 */
abstract class AbsArticleBinder(delegate: RecommendedArticleDelegate,
                                internal val showReadState: Boolean = false) : TGItemViewBinder<ArticleInListModel>(),
    RecommendedArticleDelegate by delegate {

    override fun onBindViewHolder(item: ArticleInListModel, holder: TGViewHolder) {
        val itemView: View = holder.itemView
        val titleView: TextView = itemView.findViewById(R.id.tvArticleTitle)
        titleView.text = item.title
        if (showReadState) {
            titleView.changeReadAppearance(isArticleRead(item.id))
        }
        itemView.setOnClickListener {
            // The title is greyed locally so it shows as read before any read state is updated
            // elsewhere.
            if (showReadState) {
                titleView.changeReadAppearance(true)
            }
            clickArticle(item)
        }
    }

    private fun TextView.changeReadAppearance(isRead: Boolean) {
        // Colour resources come from the decor R, while the title id comes from the other imported
        // R.
        setTextColor(context.getColorCompat(if (isRead) com.eldedor.app.decor.R.color.common_grey_999 else com.eldedor.app.decor.R.color.bg_m_black))
    }
}
