/*
 * Model for the getScan response, split into body, flag and header sections held by three inner
 * classes. None of its fields carry @SerializedName, so name-based JSON binding uses the
 * snake_case field names as written, such as user_name and is_apply. Every class here implements
 * Serializable, so the whole object can go through Java serialization.
 */
package com.eldedor.app.model.profile.bean;

import java.io.Serializable;

public class ScanBean implements Serializable {

    private Body body;

    private Flag flag;

    private Header header;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public Flag getFlag() {
        return flag;
    }

    public void setFlag(Flag flag) {
        this.flag = flag;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    /**
     * This is a non-static inner class, so each Body instance holds a reference to its enclosing
     * ScanBean; serializing a Body therefore also serializes that ScanBean.
     */
    public class Body implements Serializable {
        private String user_name;
        private String active_date;
        private String mobile;
        /**
         * apply_number and day are strings and are returned without parsing.
         */
        private String apply_number;
        private String day;

        public String getActive_date() {
            return active_date;
        }

        public void setActive_date(String active_date) {
            this.active_date = active_date;
        }

        public String getApply_number() {
            return apply_number;
        }

        public void setApply_number(String apply_number) {
            this.apply_number = apply_number;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }

    /**
     * The getter is named getIsApply while the field is is_apply, and the value is an int rather
     * than a boolean.
     */
    public class Flag implements Serializable {
        private int is_apply;

        public int getIsApply() {
            return is_apply;
        }

        public void setIsApply(int is_apply) {
            this.is_apply = is_apply;
        }
    }

    /**
     * Header is private, so code outside ScanBean can call getHeader but cannot name the returned
     * type or call these getters on it.
     */
    private class Header implements Serializable {
        private String cover_img;
        private String togo_address;
        private String togo_date;
        private String togo_map;

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getTogo_address() {
            return togo_address;
        }

        public void setTogo_address(String togo_address) {
            this.togo_address = togo_address;
        }

        public String getTogo_date() {
            return togo_date;
        }

        public void setTogo_date(String togo_date) {
            this.togo_date = togo_date;
        }

        public String getTogo_map() {
            return togo_map;
        }

        public void setTogo_map(String togo_map) {
            this.togo_map = togo_map;
        }
    }
}
