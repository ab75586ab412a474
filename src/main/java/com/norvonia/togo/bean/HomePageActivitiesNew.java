/*
 * The outer class has no fields and serves only as a namespace for the nested static ActiveBean.
 * Each ActiveBean holds six strings, including a title color and a target url, read through
 * getters and never set by this class.
 */
package com.norvonia.togo.bean;

/**
 * 首页活动区的活动 (标题、标题颜色、两行说明、底图)
 */
public class HomePageActivitiesNew {

    public static class ActiveBean {
        private String title;
        private String title_color;
        private String line1;
        private String line2;
        private String image_url;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getTitle_color() {
            return title_color;
        }

        public String getLine1() {
            return line1;
        }

        public String getLine2() {
            return line2;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getUrl() {
            return url;
        }
    }
}
