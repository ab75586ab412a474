/*
 * Gson model of a store's introduce page, split in three parts: the head with name, rating and
 * share texts, the body with advantages, promises, addresses, group wares, gifts, the tuan event
 * and two comments, and one offer image with its link. Each nested class only holds values that
 * Gson fills through its fields, and getters return those same fields. Any object or list absent
 * from the JSON stays null.
 */
package com.eldedor.app.model.store.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IntroduceBean {

    /**
     * The key is BaseInfo with capitals, unlike the snake_case keys elsewhere; the annotation must
     * match it exactly or this part stays null.
     */
    @SerializedName("BaseInfo")
    private TopData baseInfo;
    private IntroduceData data;
    @SerializedName("discount")
    private CouponData disCount;

    public TopData getBaseInfo() {
        return baseInfo;
    }

    public IntroduceData getData() {
        return data;
    }

    public CouponData getDisCount() {
        return disCount;
    }

    /** The store's head: name, rating, logo, share texts and the pictures of the store. */
    public static class TopData {
        private String name;
        /**
         * A float here, so a fractional rating such as 4.5 keeps its fraction; praise beside it is
         * text.
         */
        private float star;
        private String logo;
        private String praise;
        @SerializedName("forward_title")
        private String forwardTitle;
        @SerializedName("forward_url")
        private String forwardUrl;
        @SerializedName("forward_description")
        private String forwardDescription;
        @SerializedName("forward_image")
        private String forwardImage;
        /**
         * A JSON array of strings; a single string under material_picture makes Gson fail the
         * whole parse.
         */
        @SerializedName("material_picture")
        private List<String> materialPicture;

        public String getName() {
            return name;
        }

        public float getStar() {
            return star;
        }

        public String getLogo() {
            return logo;
        }

        public String getPraise() {
            return praise;
        }

        public String getForwardTitle() {
            return forwardTitle;
        }

        public String getForwardUrl() {
            return forwardUrl;
        }

        public String getForwardDescription() {
            return forwardDescription;
        }

        public String getForwardImage() {
            return forwardImage;
        }

        public List<String> getMaterialPicture() {
            return materialPicture;
        }
    }

    public static class IntroduceData {
        @SerializedName("brand_advantage")
        private List<String> brandAdvantage;
        @SerializedName("service_promise")
        private List<String> servicePromise;
        @SerializedName("store_address")
        private List<String> storeAddress;
        /**
         * Several group wares, each with its own price text and action link.
         */
        @SerializedName("group_on")
        private List<Group> groupOn;
        private List<Gift> gift;
        /**
         * Unlike gift and group_on this is one object, so the JSON must carry an object under
         * tuan, not an array.
         */
        private Tuan tuan;
        /**
         * Despite the list in its key, this holds one Comment; an array here makes Gson throw
         * instead of filling the field.
         */
        @SerializedName("comment_list")
        private Comment commentList;
        /**
         * A second single comment with the same shape as comment_list.
         */
        @SerializedName("comment_list_second")
        private Comment commentListSecond;
        /**
         * Parsed as an image and an action link, the same two keys that CouponData reads.
         */
        @SerializedName("is_comment")
        private IsComment isComment;

        public List<String> getBrandAdvantage() {
            return brandAdvantage;
        }

        public List<String> getServicePromise() {
            return servicePromise;
        }

        public List<String> getStoreAddress() {
            return storeAddress;
        }

        public List<Group> getGroupOn() {
            return groupOn;
        }

        public List<Gift> getGift() {
            return gift;
        }

        public Tuan getTuan() {
            return tuan;
        }

        public Comment getCommentList() {
            return commentList;
        }

        public Comment getCommentListSecond() {
            return commentListSecond;
        }

        public IsComment getIsComment() {
            return isComment;
        }
    }

    public static class Comment {
        private String avatar;
        @SerializedName("username")
        private String userName;
        /**
         * A float, while ProprietorCommentBean keeps its star as text; code moving values between
         * the two must convert.
         */
        private float star;
        private String area;
        private String community;
        /**
         * Read from housestyle with no underscore, whereas ProprietorCommentBean reads
         * house_style.
         */
        @SerializedName("housestyle")
        private String houseStyle;
        private String reply;
        private String content;
        private List<String> images;

        public String getAvatar() {
            return avatar;
        }

        public String getUserName() {
            return userName;
        }

        public float getStar() {
            return star;
        }

        public String getArea() {
            return area;
        }

        public String getCommunity() {
            return community;
        }

        public String getHouseStyle() {
            return houseStyle;
        }

        public String getReply() {
            return reply;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImages() {
            return images;
        }
    }

    /** The image of a store offer and where it leads. */
    public static class CouponData {
        /**
         * Same image_url and action_url keys as IsComment, so the two classes parse the same JSON
         * shape.
         */
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("action_url")
        private String actionUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getActionUrl() {
            return actionUrl;
        }
    }

    /** A group-buy ware of the store. */
    public static class Group {
        private String id;
        private String title;
        /**
         * The price stays text as sent; nothing here turns it into a number.
         */
        @SerializedName("tuan_price")
        private String tuanPrice;
        @SerializedName("action_url")
        private String actionUrl;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTuanPrice() {
            return tuanPrice;
        }

        public String getActionUrl() {
            return actionUrl;
        }
    }

    /** A gift offer: its title and its lines. */
    public static class Gift {
        private String title;
        /**
         * Lines of the gift, in the order the JSON lists them.
         */
        private List<String> content;

        public String getTitle() {
            return title;
        }

        public List<String> getContent() {
            return content;
        }
    }

    /** The decoration group the store takes part in. */
    public static class Tuan {
        private String title;
        /**
         * The time of the tuan, kept as text and not parsed.
         */
        private String time;
        private String address;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getAddress() {
            return address;
        }
    }

    /** The store's event image and where it leads. */
    public static class IsComment {
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("action_url")
        private String actionUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getActionUrl() {
            return actionUrl;
        }
    }
}
