/*
 * Gson model of one proprietor comment on a store: user name, avatar, text, star, community, area,
 * house style and image strings.
 */
package com.eldedor.app.model.store.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ProprietorCommentBean {
    private String username;
    private String avatar;
    private String content;
    /**
     * Kept as text, whereas IntroduceBean.Comment holds its star as a float.
     */
    private String star;
    private String community;
    private String area;
    /**
     * Read from house_style, unlike housestyle in IntroduceBean.Comment.
     */
    @SerializedName("house_style")
    private String houseStyle;
    private List<String> images;

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getStar() {
        return star;
    }

    public String getCommunity() {
        return community;
    }

    public String getArea() {
        return area;
    }

    public String getHouseStyle() {
        return houseStyle;
    }

    public List<String> getImages() {
        return images;
    }
}
