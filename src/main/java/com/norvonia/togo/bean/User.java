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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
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
