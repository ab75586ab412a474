/*
 * Wraps an ArticleBean with a page number as an image row for a multi-type adapter, told apart
 * from ArticleEntity by its item type.
 */
package com.eldedor.app.decor.page.inspirationlist.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldedor.app.model.inspiration.bean.ArticleBean;

public class ImageEntity implements MultiItemEntity {
    private ArticleBean mArticleBean;
    /**
     * The default of 1 is always replaced, since the only constructor assigns page.
     */
    private int page = 1;


    public ImageEntity(ArticleBean articleBean, int page) {
        mArticleBean = articleBean;
        this.page = page;
    }

    @Override
    public int getItemType() {
        // Type 1 marks image rows.
        return 1;
    }

    public ArticleBean getArticleBean() {
        return mArticleBean;
    }

    public void setArticleBean(ArticleBean mArticleBean) {
        this.mArticleBean = mArticleBean;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
