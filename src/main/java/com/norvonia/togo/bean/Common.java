package com.norvonia.togo.bean;

/**
 * 只带状态的回答
 */
public class Common {

    /** 回答的状态: error 为 "0" 时成功, 否则 message 是原因 */
    public static class StatusModel {
        private String error;
        private String message;

        public String getError() {
            return error;
        }

        public String getMessage() {
            return message;
        }
    }
}
