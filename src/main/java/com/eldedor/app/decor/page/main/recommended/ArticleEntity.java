/*
 * Article card of the recommended list; its getters read straight from the wrapped item.
 * RecommendedPresenter builds one for every item whose type is not 2.
 */
package com.eldedor.app.decor.page.main.recommended;

import com.eldedor.app.model.home.bean.RecommendBean;

/**
 * An article card of the recommended list (type 1).
 */
public class ArticleEntity extends RecommendedEntity {

    ArticleEntity(RecommendBean.ItemBean item) {
        super(item);
    }

    public String getTags() {
        return mItem.getTags();
    }

    public String getSection() {
        return mItem.getSection();
    }

    public String getAuthor() {
        return mItem.getAuthor();
    }

    public String getAuthorAvatar() {
        return mItem.getAuthorAvatar();
    }

    public String getUrl() {
        return mItem.getUrl();
    }
}
