/*
 * Callback through which the recommended-articles row reports the index of the tapped article.
 */
package com.eldedor.app.decor.page.articledetail.holder;

import com.eldedor.app.decor.widget.viewholder.BaseHolderEventHandler;

public interface GuessLikeArticleTapEventHandler extends BaseHolderEventHandler {
    void onTapArticle(int index);
}
