/*
 * Models one page of effect pictures: an int error, a message, and a list of DataBean entries each
 * holding only an id and an image URL, with getters and no setters.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 一页装修效果图; error 不为 0 时 (没有图片了) 只有 message
 */
public class DecorationEffectListEntity {
    private int error;
    private String message;
    private List<DataBean> data;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String img_url;

        public String getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
