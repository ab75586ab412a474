/*
 * Holds the reply of a quote-count request: an int count and a nested ShareBean with a title,
 * description, image link and jump link. Gson maps the snake_case keys to the camelCase fields
 * through @SerializedName, while ShareBean's fields carry no annotation and use their names as
 * they stand. Without setters, a missing key leaves the count at 0 and shareMsg null.
 */
package com.eldedor.app.model.ju.bean;

import com.google.gson.annotations.SerializedName;

public class GetDecorQuoteCountBean {
    /**
     * How many people have asked for a quote.
     */
    @SerializedName("quote_people_count")
    private int quotePeopleCount;

    /**
     * What a shared quote result shows.
     */
    @SerializedName("share_msg")
    private ShareBean shareMsg;

    public int getQuotePeopleCount() {
        return quotePeopleCount;
    }

    public ShareBean getShareMsg() {
        return shareMsg;
    }

    public static class ShareBean {
        private String title;
        private String description;
        private String img_url;
        private String jump_url;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getJump_url() {
            return jump_url;
        }
    }
}
