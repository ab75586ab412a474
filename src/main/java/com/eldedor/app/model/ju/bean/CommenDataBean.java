package com.eldedor.app.model.ju.bean;

import java.util.List;

public class CommenDataBean {
    private List<CommentSettingBean> comment_setting;

    public List<CommentSettingBean> getComment_setting() {
        return comment_setting;
    }

    /**
     * One decoration state the user can comment from, with its two pictures (unselected, then
     * selected) and the rating groups under it.
     */
    public static class CommentSettingBean {
        private String title;
        private List<String> picture;
        private List<TagBean> tag;

        public String getTitle() {
            return title;
        }

        public List<String> getPicture() {
            return picture;
        }

        public List<TagBean> getTag() {
            return tag;
        }

        /**
         * One rating group: its flag (service, design or build) and the tags offered.
         */
        public static class TagBean {
            private String title;
            private String flag;
            private List<String> content;

            public String getTitle() {
                return title;
            }

            public String getFlag() {
                return flag;
            }

            public List<String> getContent() {
                return content;
            }
        }
    }
}
