/*
 * Wraps a single DataBean of five string fields with getters only; unlike most beans in this
 * package, it has no error or message field.
 */
package com.norvonia.togo.bean;

/**
 * The share data of a group-buy event: title, link, picture, and its date and address.
 */
public class GroupUrlBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String forward_title;
        private String forward_url;
        /**
         * The picture field is named forward_pic, not forward_image as in the other share beans.
         */
        private String forward_pic;
        private String date;
        private String address;

        public String getForward_title() {
            return forward_title;
        }

        public String getForward_url() {
            return forward_url;
        }

        public String getForward_pic() {
            return forward_pic;
        }

        public String getDate() {
            return date;
        }

        public String getAddress() {
            return address;
        }
    }
}
