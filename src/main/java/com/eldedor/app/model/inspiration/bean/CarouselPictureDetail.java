/*
 * Gson model for one carousel picture's detail: its id, description, image address, like and
 * collection counts and page. It also carries nested comment data, like and collect flags, share
 * texts and links, tags and pushed images. It only moves data between JSON and callers; each
 * getter and setter reads or assigns its field directly, with no checks and no copies.
 */
package com.eldedor.app.model.inspiration.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarouselPictureDetail {

    /**
     * No constructor or initializer sets anything, so a key missing from the JSON leaves numbers
     * at 0 and objects and lists null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("desc")
    private String description;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * Counts as sent in the JSON; the setters change only this object's field.
     */
    @SerializedName("like_amount")
    private int likeAmount;
    @SerializedName("collection_amount")
    private int collectionAmount;
    @SerializedName("page")
    private int page;
    /**
     * Mapped from the singular key comment, while PictureAssemblyDetailBean maps the same type
     * from comment_list.
     */
    @SerializedName("comment")
    private DetailCommentBean comment;
    /**
     * Uses this class's own BehaviorInfoBean, not the PictureDetailBean one that
     * PictureAssemblyDetailBean uses; the same split holds for ImageShareBean.
     */
    @SerializedName("behavior_info")
    private BehaviorInfoBean behaviorInfo;
    @SerializedName("image_share")
    private ImageShareBean imageShare;
    /**
     * Null rather than empty when the key is missing, so code that iterates it needs a null check.
     */
    @SerializedName("tag")
    private List<InspirationTagBean> tag;

    /**
     * Borrows the image push type nested in PictureDetailBean instead of declaring one here.
     */
    @SerializedName("image_push")
    private List<PictureDetailBean.ImagePushBean> imagePush;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getLikeAmount() {
        return likeAmount;
    }

    public void setLikeAmount(int likeAmount) {
        this.likeAmount = likeAmount;
    }

    public int getCollectionAmount() {
        return collectionAmount;
    }

    public void setCollectionAmount(int collectionAmount) {
        this.collectionAmount = collectionAmount;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public DetailCommentBean getComment() {
        return comment;
    }

    public void setComment(DetailCommentBean comment) {
        this.comment = comment;
    }

    public BehaviorInfoBean getBehaviorInfo() {
        return behaviorInfo;
    }

    public void setBehaviorInfo(BehaviorInfoBean behaviorInfo) {
        this.behaviorInfo = behaviorInfo;
    }

    public ImageShareBean getImageShare() {
        return imageShare;
    }

    public void setImageShare(ImageShareBean imageShare) {
        this.imageShare = imageShare;
    }

    public List<InspirationTagBean> getTag() {
        return tag;
    }

    public void setTag(List<InspirationTagBean> tag) {
        this.tag = tag;
    }

    public List<PictureDetailBean.ImagePushBean> getImagePush() {
        return imagePush;
    }

    public void setImagePush(List<PictureDetailBean.ImagePushBean> imagePush) {
        this.imagePush = imagePush;
    }

    /**
     * Two flags mapped from is_like and is_collect; a missing key leaves each one false.
     */
    public static class BehaviorInfoBean {

        @SerializedName("is_like")
        private boolean isLike;


        @SerializedName("is_collect")
        private boolean isCollect;

        public boolean getIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public boolean getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(boolean isCollect) {
            this.isCollect = isCollect;
        }
    }

    /**
     * Share texts and links from the image_share object. Gson matches the fields by their
     * serialized names, so the accessors' order does not matter.
     */
    public static class ImageShareBean {

        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("forward_title")
        private String forwardTitle;
        @SerializedName("forward_desc")
        private String forwardDesc;
        @SerializedName("forward_url")
        private String forwardUrl;
        /**
         * share_url and forward_url are separate keys stored in separate fields; nothing here
         * derives one from the other.
         */
        @SerializedName("share_url")
        private String shareUrl;


        public String getForwardUrl() {
            return forwardUrl;
        }

        public void setForwardUrl(String forwardUrl) {
            this.forwardUrl = forwardUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getForwardTitle() {
            return forwardTitle;
        }

        public void setForwardTitle(String forwardTitle) {
            this.forwardTitle = forwardTitle;
        }

        public String getForwardDesc() {
            return forwardDesc;
        }

        public void setForwardDesc(String forwardDesc) {
            this.forwardDesc = forwardDesc;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }


}
