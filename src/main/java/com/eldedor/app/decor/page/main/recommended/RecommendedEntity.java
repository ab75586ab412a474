package com.eldedor.app.decor.page.main.recommended;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldedor.app.model.home.bean.RecommendBean;

/**
 * A card of the recommended list: its item type is the card's type (1 article, 2 picture), and
 * the aspect ratio is the cover's, known once it has loaded.
 */
public abstract class RecommendedEntity implements MultiItemEntity {
    protected final RecommendBean.ItemBean mItem;
    private float mAspectRatio;

    RecommendedEntity(RecommendBean.ItemBean item) {
        mItem = item;
    }

    @Override
    public int getItemType() {
        return mItem.getType();
    }

    public int getId() {
        return mItem.getId();
    }

    public String getTitle() {
        return mItem.getTitle();
    }

    public String getImageUrl() {
        return mItem.getImageUrl();
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
    }
}
