/*
 * Holds one inspiration picture's detail as Gson reads it from the server: its counts, tags,
 * comments, author, share data, related article, and the viewer's like, collect and follow state.
 * As a MutableCache it carries a cache id that starts at the object's creation time in
 * milliseconds. update changes one of the three viewer flags by key and then stamps a new id, so
 * code comparing ids can tell the object changed. Several fields accept either of two JSON names
 * through Gson alternates.
 */
package com.eldedor.app.model.inspiration.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.orhanobut.logger.Logger;
import com.eldedor.app.model.base.MutableCache;
import com.eldedor.app.model.inspiration.bean.PictureDetailBean.BehaviorInfoBean;
import com.eldedor.app.model.inspiration.bean.PictureDetailBean.ImagePushBean;
import com.eldedor.app.model.inspiration.bean.PictureDetailBean.ImageShareBean;

import java.util.List;

/**
 * 图片详情
 */
public class SinglePictureDetailBean implements MutableCache {

    /**
     * 模型缓存ID
     */
    private long mCacheId = System.currentTimeMillis();

    @Override
    public long cacheId() {
        // The value is the creation time until a successful update replaces it; an unknown key
        // leaves it untouched.
        return mCacheId;
    }

    /**
     * 更新对象中指定的字段.
     *
     * @param key   字段的名称
     * @param value 待更新的字段值
     */
    @Override
    public void update(@NonNull final String key, @NonNull final Object value) {
        // Keys match exactly and case-sensitively. The value must be a Boolean, or the cast throws
        // ClassCastException, and the target object (authorProfile for follow, behaviorInfo for
        // collect and like) must already be set.
        switch (key) {
            case "follow":
                authorProfile.setFollowing((Boolean) value);
                break;
            case "collect":
                behaviorInfo.setIsCollect((Boolean) value);
                break;
            case "like":
                behaviorInfo.setIsLike((Boolean) value);
                break;
            default:
                // An unmatched key, such as "share", is only logged. Returning here skips the id
                // refresh, so an unchanged object keeps its old id.
                Logger.e(String.format("没有找到需要更新的字段{%s}", key));
                // 不能更新字段
                return;
        }
        // 更新缓存ID
        mCacheId = System.currentTimeMillis();
    }

    /**
     * 跳转链接
     */
    @SerializedName(value = "app_url")
    private String appUrl;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    /**
     * 灵感图的原始长宽比
     */
    @SerializedName("aspect_ratio")
    private float imgRatio;

    /**
     * Read from aspect_ratio; a missing key leaves it at 0.0f.
     */
    public float getImgRatio() {
        return imgRatio;
    }

    public void setImgRatio(float imgRatio) {
        this.imgRatio = imgRatio;
    }

    /**
     * 灵感图ID
     */
    private int id;

    /**
     * id, title, page and tag carry no SerializedName, so under the default naming policy Gson
     * matches them by their own field names.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 灵感图标题
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 灵感图链接地址
     */
    @SerializedName(value = "image_url")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 灵感图描述
     */
    @SerializedName(value = "description", alternate = "desc")
    private String description;

    /**
     * Gson reads either description or desc here; when writing it uses description only.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 灵感图点赞数量
     */
    //用 likeAmount 映射两个字段
    @SerializedName(value = "true_image_like_amount",alternate = "like_amount")
    private int likeAmount;

    /**
     * Filled from true_image_like_amount or like_amount, whichever the payload carries; if both
     * appear, Gson keeps the one it reads last.
     */
    public int getLikeAmount() {
        return likeAmount;
    }

    public void setLikeAmount(int likeAmount) {
        this.likeAmount = likeAmount;
    }

    /**
     * 灵感图评论数量
     */
    @SerializedName("true_comment_amount")
    private int commentAmount;

    /**
     * Only true_comment_amount fills this count; it stays 0 when the key is missing.
     */
    public int getCommentAmount() {
        return commentAmount;
    }

    public void setCommentAmount(int commentAmount) {
        this.commentAmount = commentAmount;
    }

    /**
     * 灵感图收藏数量
     */
    @SerializedName(value = "true_collect_count",alternate = "collection_amount")
    private int collectAmount;

    /**
     * Same two-name mapping as likeAmount, here from true_collect_count or collection_amount.
     */
    public int getCollectAmount() {
        return collectAmount;
    }

    public void setCollectAmount(int collectAmount) {
        this.collectAmount = collectAmount;
    }

    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 灵感图标签列表
     */
    private List<InspirationTagBean> tag;

    public List<InspirationTagBean> getTag() {
        return tag;
    }

    public void setTag(List<InspirationTagBean> tag) {
        this.tag = tag;
    }

    /**
     * 一级评论列表
     */
    @SerializedName(value = "comment_list", alternate = "comment")
    private DetailCommentBean commentList;

    /**
     * Holds a single DetailCommentBean rather than a list, read from comment_list or comment.
     */
    public DetailCommentBean getCommentList() {
        return commentList;
    }

    public void setCommentList(DetailCommentBean commentList) {
        this.commentList = commentList;
    }

    /**
     * 灵感图行为信息
     */
    @SerializedName(value = "behavior_info")
    private BehaviorInfoBean behaviorInfo;

    /**
     * update reads this object for the collect and like keys, so it must be set before those
     * updates.
     */
    public BehaviorInfoBean getBehaviorInfo() {
        return behaviorInfo;
    }

    public void setBehaviorInfo(BehaviorInfoBean behaviorInfo) {
        this.behaviorInfo = behaviorInfo;
    }

    /**
     * 更多灵感列表
     */
    @SerializedName(value = "image_push")
    private List<ImagePushBean> imagePushList;

    /**
     * Read from image_push; it stays null if the payload omits the key.
     */
    public List<ImagePushBean> getImagePushList() {
        return imagePushList;
    }

    public void setImagePushList(List<ImagePushBean> imagePushList) {
        this.imagePushList = imagePushList;
    }

    /**
     * 灵感分享信息
     */
    @SerializedName(value = "image_share")
    private ImageShareBean imageShare;

    public ImageShareBean getImageShare() {
        return imageShare;
    }

    public void setImageShare(ImageShareBean imageShare) {
        this.imageShare = imageShare;
    }

    /**
     * 帖子作者属性
     */
    @SerializedName(value = "author")
    private AuthorProfileBean authorProfile;

    /**
     * update reads this object for the follow key.
     */
    public AuthorProfileBean getAuthorProfile() {
        return authorProfile;
    }

    public void setAuthorProfile(AuthorProfileBean authorProfile) {
        this.authorProfile = authorProfile;
    }

    /**
     * 关联的经验文章
     */
    @SerializedName(value = "article")
    private ArticleBean relativeArticle;

    public ArticleBean getRelativeArticle() {
        return relativeArticle;
    }

    public void setRelativeArticle(ArticleBean relativeArticle) {
        this.relativeArticle = relativeArticle;
    }
}
