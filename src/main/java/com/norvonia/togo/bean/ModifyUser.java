/*
 * Holds string error and message and a DataEntity whose only field, avatar, is the new picture's
 * address, all read through getters.
 */
package com.norvonia.togo.bean;

/**
 * 修改个人资料的结果: 错误码、提示, 换头像时新头像的地址
 */
public class ModifyUser {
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
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
