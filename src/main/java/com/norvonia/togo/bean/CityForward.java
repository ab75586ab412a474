/*
 * Holds the share information for the city materials page: a title and a picture, plus error and
 * message.
 */
package com.norvonia.togo.bean;

/**
 * 城市团建材页的分享信息: 标题和图片
 */
public class CityForward {

    /**
     * error is an int here, while most other replies keep it as a String.
     */
    private int error;
    private String message;
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String forward_title;
        private String forward_pic;

        public String getForward_title() {
            return forward_title;
        }

        public String getForward_pic() {
            return forward_pic;
        }
    }
}
