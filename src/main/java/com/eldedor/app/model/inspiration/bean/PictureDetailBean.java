/*
 * Gathers, from one Gson response, everything a picture detail reads: the picture entries, a page
 * of comments, the viewer's like and collect flags, a list of pushed images and the share texts.
 * Nested types cover the flags, each pushed image (id, image URL, title) and the share fields.
 * Every field has a getter and setter, so parts such as the flags can be changed on the parsed
 * object without parsing again.
 */
package com.eldedor.app.model.inspiration.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PictureDetailBean {
    /**
     * Same element type as PictureListBean's image_list, so entries from either response can be
     * handled alike.
     */
    @SerializedName("single_picture_detail_list")
    private List<SinglePictureDetailBean> singlePictureDetailList;

    /**
     * Despite its name, this is one DetailCommentBean page (total, current_page, last_page and
     * list), not a list itself.
     */
    @SerializedName("comment_list")
    private DetailCommentBean commentList;

    /**
     * Null when behavior_info is missing; calling getIsLike on it would then throw.
     */
    @SerializedName("behavior_info")
    private BehaviorInfoBean behaviorInfo;

    @SerializedName("image_push_list")
    private List<ImagePushBean> imagePushList;

    /**
     * Parsed from image_share; any of its five strings may be null when its key is absent.
     */
    @SerializedName("image_share")
    private ImageShareBean imageShare;

    public List<SinglePictureDetailBean> getSinglePictureDetailList() {
        return singlePictureDetailList;
    }

    public void setSinglePictureDetailList(List<SinglePictureDetailBean> singlePictureDetailList) {
        this.singlePictureDetailList = singlePictureDetailList;
    }

    public DetailCommentBean getCommentList() {
        return commentList;
    }

    public void setCommentList(DetailCommentBean commentList) {
        this.commentList = commentList;
    }

    public BehaviorInfoBean getBehaviorInfo() {
        return behaviorInfo;
    }

    public void setBehaviorInfo(BehaviorInfoBean behaviorInfo) {
        this.behaviorInfo = behaviorInfo;
    }

    public List<ImagePushBean> getImagePushList() {
        return imagePushList;
    }

    public void setImagePushList(List<ImagePushBean> imagePushList) {
        this.imagePushList = imagePushList;
    }

    public ImageShareBean getImageShare() {
        return imageShare;
    }

    public void setImageShare(ImageShareBean imageShare) {
        this.imageShare = imageShare;
    }

    /**
     * The getters are named getIsLike and getIsCollect rather than isLike, and both flags default
     * to false when their keys are missing.
     */
    public static class BehaviorInfoBean {
        @SerializedName("is_like")
        private boolean isLike;

        @SerializedName("is_collect")
        private boolean isCollect;

        public boolean getIsLike() {
            return isLike;
        }

        /**
         * Changes the flag on this object only; setting it from false to true changes what later
         * getIsLike calls return, with no new parse.
         */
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
     * Each pushed image keeps its id, image_url and title; the id stays 0 when absent.
     */
    public static class ImagePushBean {
        private int id;

        @SerializedName("image_url")
        private String imageUrl;

        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * forward_url and share_url are separate keys stored in separate fields; neither is derived
     * from the other.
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

        @SerializedName("share_url")
        private String shareUrl;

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

        public String getForwardUrl() {
            return forwardUrl;
        }

        public void setForwardUrl(String forwardUrl) {
            this.forwardUrl = forwardUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
