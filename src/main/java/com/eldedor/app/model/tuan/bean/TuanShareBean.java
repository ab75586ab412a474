/*
 * Gson model of the tuan share payload: a forward object with title, date, address, share link and
 * picture link.
 */
package com.eldedor.app.model.tuan.bean;

import com.google.gson.annotations.SerializedName;

public class TuanShareBean {
    /**
     * Read from forward; null when the response lacks it, so check before reading its fields.
     */
    private ShareTuan forward;

    public ShareTuan getForward() {
        return forward;
    }

    public static class ShareTuan {
        private String title;

        private String date;

        private String address;

        @SerializedName("share_url")
        private String shareUrl;

        @SerializedName("pic_url")
        private String picUrl;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getAddress() {
            return address;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
