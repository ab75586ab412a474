/*
 * Holds string error and message and a DataEntity with the applicant count and an image URL.
 */
package com.norvonia.togo.bean;

/**
 * 已申请服务的人数与配图
 */
public class ServiceNumberInfo {
    private String error;
    private String message;
    private DataEntity data;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /** 人数, 十进制整数 */
        private String number;
        private String image_url;

        /**
         * Returns the decimal text as stored; callers parse it, and an empty or null value needs
         * its own handling.
         */
        public String getNumber() {
            return number;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
