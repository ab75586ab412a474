/*
 * Models one entry of an inspiration list as Gson reads it: id, title, type text, thumbnail, image
 * and app URLs, a view count, an optional author and a list of tags. Every field is read-only
 * after parsing, and two getters with different names return the same view count.
 */
package com.eldedor.app.model.inspiration.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ArticleBean {
    private int id;
    private String title;
    @SerializedName("type_text")
    private String typeText;
    @SerializedName("thumb_url")
    private String thumbUrl;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("app_url")
    private String appUrl;
    /**
     * Filled from view_count; getShowViewSum and getBrowseCount both read this one field, so a
     * count of 120 reads as 120 through either.
     */
    @SerializedName("view_count")
    private int showViewSum;
    /**
     * Null for picture entries of the list; articles carry their author.
     */
    private AuthorBean author;
    /**
     * Read from the tag key as TagBean objects, whose own tag_list children nest the same way; a
     * missing key gives null, not an empty list.
     */
    private List<TagBean> tag;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeText() {
        return typeText;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public int getShowViewSum() {
        return showViewSum;
    }

    /**
     * The author pages count views under this name.
     */
    public int getBrowseCount() {
        return showViewSum;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    public static class AuthorBean {
        private int id;
        private String name;
        @SerializedName("image_url")
        private String imageUrl;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
