/*
 * Wraps one SinglePictureDetailBean and exposes the data each page holder needs: tags and
 * description, pushed images, comments, like and collect state and counts, id, image URL and share
 * data. Every getter reads through to the bean at call time, and counts are turned into text with
 * String.valueOf. Its only state of its own is a comment page counter that starts at 1.
 */
package com.eldedor.app.decor.page.picturegallery;

import android.support.annotation.NonNull;

import com.eldedor.app.model.inspiration.bean.DetailCommentBean;
import com.eldedor.app.model.inspiration.bean.InspirationTagBean;
import com.eldedor.app.model.inspiration.bean.PictureDetailBean;
import com.eldedor.app.model.inspiration.bean.SinglePictureDetailBean;

import java.util.List;

/**
 * 数据转换器
 */

public class PictureDetailEntity {

    /**
     * Next comment page; starts at 1 and is only ever changed by commentPageIncrease, which adds
     * one.
     */
    private int mCurrentPage;
    @NonNull private final SinglePictureDetailBean mSinglePictureDetail;

    /**
     * Package-private, so only code in this package builds entities from a fetched bean.
     */
    PictureDetailEntity(@NonNull SinglePictureDetailBean singlePictureDetail) {
        mCurrentPage = 1;
        mSinglePictureDetail = singlePictureDetail;
    }

    /* Inspiration Content Holder */
    public List<InspirationTagBean> getTagList() {
        return mSinglePictureDetail.getTag();
    }

    public String getDescription() {
        return mSinglePictureDetail.getDescription();
    }

    /* SuggestPic Holder */
    public List<PictureDetailBean.ImagePushBean> getImagePushList() {
        return mSinglePictureDetail.getImagePushList();
    }

    /* Comments Holder */
    public DetailCommentBean getComments() {
        return mSinglePictureDetail.getCommentList();
    }

    /* CommentBar Holder */
    public String getCollectCount() {
        // Counts come back as decimal text; for example, an amount of 12 gives "12".
        return String.valueOf(mSinglePictureDetail.getCollectAmount());
    }

    /**
     * Both flags come from the bean's behavior info, which must be present for either call.
     */
    public boolean isLike() {
        return mSinglePictureDetail.getBehaviorInfo().getIsLike();
    }

    public boolean isCollect() {
        return mSinglePictureDetail.getBehaviorInfo().getIsCollect();
    }

    public String getLikeCount() {
        return String.valueOf(mSinglePictureDetail.getLikeAmount());
    }

    /**
     * Returns the counter as stored; after two commentPageIncrease calls on a new entity it
     * returns 3.
     */
    public int getCurrentCommentPage() {
        return mCurrentPage;
    }

    public void commentPageIncrease() {
        mCurrentPage += 1;
    }

    public int getId() {
        return mSinglePictureDetail.getId();
    }

    public String getImageUrl() {
        return mSinglePictureDetail.getImageUrl();
    }

    public PictureDetailBean.ImageShareBean getImageShare() {
        return mSinglePictureDetail.getImageShare();
    }
}
