/*
 * Holds the counters returned by the picture and article alter-number endpoints, with Gson mapping
 * the server's keys to differently named Java fields (for example "view_count" to viewAmount).
 * TYPE_LIKE, TYPE_COLLECT and TYPE_FORWARD name the three kinds of counter change, and
 * AlterNumberType marks int parameters that are meant to take one of them.
 */
package com.eldedor.app.model.inspiration.bean;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class AlterNumberBean {

    @SerializedName("image_id")
    private int imageId;
    @SerializedName("article_id")
    private int articleId;
    @SerializedName("like_amount")
    private int likeAmount;
    @SerializedName("view_count")
    private int viewAmount;
    @SerializedName("collect_count")
    private int collectAmount;
    @SerializedName("forwarding_count")
    private int forwardingAmount;

    /**
     * Plain int constants; nothing in this class checks that a value is one of them.
     */
    public static final int TYPE_LIKE = 0;
    public static final int TYPE_COLLECT = 1;
    public static final int TYPE_FORWARD = 2;

    /**
     * With SOURCE retention and no elements, this annotation is dropped from compiled classes and
     * does no checking on its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface AlterNumberType {
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getLikeAmount() {
        return likeAmount;
    }

    public void setLikeAmount(int likeAmount) {
        this.likeAmount = likeAmount;
    }

    public int getViewAmount() {
        return viewAmount;
    }

    public void setViewAmount(int viewAmount) {
        this.viewAmount = viewAmount;
    }

    public int getCollectAmount() {
        return collectAmount;
    }

    public void setCollectAmount(int collectAmount) {
        this.collectAmount = collectAmount;
    }

    public int getForwardingAmount() {
        return forwardingAmount;
    }

    public void setForwardingAmount(int forwardingAmount) {
        this.forwardingAmount = forwardingAmount;
    }
}
