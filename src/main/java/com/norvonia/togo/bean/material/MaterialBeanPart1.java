/*
 * Has only getters and no constructor or setters, so its fields can be filled only by
 * reflection-based parsing, which matches each field to a key of the same name. Every value,
 * including id, kind and togo_map, stays a string as sent.
 */
package com.norvonia.togo.bean.material;

/**
 * 团建材活动 (城市的一期): 标题、日期、地址、封面、报名所带的 message/issue, 以及活动正文 (html)
 */
public class MaterialBeanPart1 {

    /**
     * Null when the answer has no data object, so callers of getData() check it before reading any
     * field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id stays a string; convert it wherever a number is needed, and expect parsing to fail on
         * text that is not numeric.
         */
        private String id;
        private String title;
        private String togo_date;
        private String togo_address;
        private String togo_map;
        private String thumb;
        private String message;
        private String issue;
        private String kind;
        private String wechat;
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTogo_date() {
            return togo_date;
        }

        public String getTogo_address() {
            return togo_address;
        }

        public String getTogo_map() {
            return togo_map;
        }

        public String getThumb() {
            return thumb;
        }

        public String getMessage() {
            return message;
        }

        public String getIssue() {
            return issue;
        }

        public String getKind() {
            return kind;
        }

        public String getWechat() {
            return wechat;
        }

        public String getContent() {
            return content;
        }
    }
}
