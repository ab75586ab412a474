/*
 * Wraps an ArticleBean as a list row for a multi-type adapter that picks the row layout from
 * getItemType.
 */
package com.eldedor.app.decor.page.inspirationlist.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldedor.app.model.inspiration.bean.ArticleBean;

public class ArticleEntity implements MultiItemEntity {
    private ArticleBean mArticleBean;

    public ArticleEntity(ArticleBean articleBean) {
        mArticleBean = articleBean;
    }

    @Override
    public int getItemType() {
        // Type 0 marks article rows; ImageEntity reports 1 for the same bean type.
        return 0;
    }

    public ArticleBean getArticleBean() {
        return mArticleBean;
    }

    public void setArticleBean(ArticleBean mArticleBean) {
        this.mArticleBean = mArticleBean;
    }
}
