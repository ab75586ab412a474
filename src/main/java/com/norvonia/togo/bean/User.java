/*
 * Gson fills this from the answers to the login, registration, password-change and third-party
 * binding requests in HttpMethods, all four of which return this type. The int error code and
 * message sit beside the account in DataBean. DataBean's setters let profile fields such as
 * community, province, city, mobile, nickname, avatar and password be changed in place after
 * parsing. Field names follow the JSON keys.
 */
package com.norvonia.togo.bean;

/**
 * 登录返回的用户: error 为 0 时 data 有效
 */
public class User {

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

    /**
     * Replaces the whole account object; passing null drops it, and getData() then returns null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * user_id and skey are the pair that HttpMethods' user-scoped requests send as their
         * user_id and skey form fields.
         */
        private String user_id;
        private String skey;
        private String mobile;
        private String nickname;
        private String avatar;
        private String signature;
        private String token;
        private String password;

        public String getUser_id() {
            return user_id;
        }

        private String community;
        private String province;
        private String city;
        private String province_name;
        private String city_name;

        public String getCommunity() {
            return community;
        }

        public void setCommunity(String community) {
            this.community = community;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        /**
         * The setter is camel case, but the field keeps the JSON key province_name, which is the
         * name Gson matches.
         */
        public void setProvinceName(String province_name) {
            this.province_name = province_name;
        }

        /**
         * Same pattern as setProvinceName: the field name is the JSON key city_name.
         */
        public void setCityName(String city_name) {
            this.city_name = city_name;
        }

        public String getPassword() {
            return password;
        }

        public String getSkey() {
            return skey;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSignature() {
            return signature;
        }

        public String getToken() {
            return token;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
