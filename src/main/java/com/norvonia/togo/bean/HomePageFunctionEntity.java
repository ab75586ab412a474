/*
 * Nests BaseBean two levels deep inside otherwise empty classes; BaseBean is a mutable holder for
 * a single title.
 */
package com.norvonia.togo.bean;

/**
 * 首页功能区的入口
 */
public class HomePageFunctionEntity {

    public static class DataBean {

        public static class BaseBean {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
