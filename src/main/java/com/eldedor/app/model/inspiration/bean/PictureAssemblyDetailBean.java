/*
 * Gson model for a picture set's detail data: its comments, behavior flags, pushed images and
 * share info. It declares no nested types and uses PictureDetailBean's, so its BehaviorInfoBean
 * and ImageShareBean are not CarouselPictureDetail's classes of the same names. Each field stays
 * null until Gson sets it.
 */
package com.eldedor.app.model.inspiration.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PictureAssemblyDetailBean {

    /**
     * Despite its name, this holds a single DetailCommentBean object mapped from comment_list.
     */
    @SerializedName("comment_list")
    private DetailCommentBean commentList;
    @SerializedName("behavior_info")
    private PictureDetailBean.BehaviorInfoBean behaviorInfo;
    @SerializedName("image_push")
    private List<PictureDetailBean.ImagePushBean> imagePushList;
    @SerializedName("image_share")
    private PictureDetailBean.ImageShareBean imageShare;

    public DetailCommentBean getCommentList() {
        return commentList;
    }

    public void setCommentList(DetailCommentBean commentList) {
        this.commentList = commentList;
    }

    public PictureDetailBean.BehaviorInfoBean getBehaviorInfo() {
        return behaviorInfo;
    }

    public void setBehaviorInfo(PictureDetailBean.BehaviorInfoBean behaviorInfo) {
        this.behaviorInfo = behaviorInfo;
    }

    public List<PictureDetailBean.ImagePushBean> getImagePushList() {
        return imagePushList;
    }

    public void setImagePushList(List<PictureDetailBean.ImagePushBean> imagePushList) {
        this.imagePushList = imagePushList;
    }

    public PictureDetailBean.ImageShareBean getImageShare() {
        return imageShare;
    }

    public void setImageShare(PictureDetailBean.ImageShareBean imageShare) {
        this.imageShare = imageShare;
    }

}
