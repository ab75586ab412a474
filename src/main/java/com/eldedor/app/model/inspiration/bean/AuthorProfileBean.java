/*
 * Holds an author's public profile as Gson reads it: id, name, avatar URL, a numeric type with its
 * display text, an auth_explain text, a design_url, fan and like counts, and whether the viewer
 * follows the author. Each field has a plain getter and setter, so a value such as the follow
 * state or the fan count can be changed in place on the parsed object.
 */
package com.eldedor.app.model.inspiration.bean;

import com.google.gson.annotations.SerializedName;

public class AuthorProfileBean {
    private int id;

    private String name;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * The number and type_text arrive as separate keys; setting one does not update the other.
     */
    private int type;

    @SerializedName("type_text")
    private String typeText;

    @SerializedName("auth_explain")
    private String authExplain;

    @SerializedName("design_url")
    private String designUrl;

    /**
     * Stays 0 when fans_count is absent, since Gson leaves primitive fields at their defaults for
     * missing keys.
     */
    @SerializedName("fans_count")
    private int fansCount;

    @SerializedName("like_count")
    private int likeCount;

    /**
     * Read from is_following; a missing key leaves it false.
     */
    @SerializedName("is_following")
    private boolean following;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public String getAuthExplain() {
        return authExplain;
    }

    public void setAuthExplain(String authExplain) {
        this.authExplain = authExplain;
    }

    public String getDesignUrl() {
        return designUrl;
    }

    public void setDesignUrl(String designUrl) {
        this.designUrl = designUrl;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }
}
