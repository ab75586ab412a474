/*
 * Gson fills this from the home focus-image answer: error and message wrap a data object, and
 * data's focus list holds one FocusEntity per slide. Field names are the JSON keys, so renaming a
 * field leaves it null. Here error is a string, while User holds it as an int.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 首页焦点图: 每张一个图片地址和点击后打开的链接
 */
public class TopPhotoEntity {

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

    @Override
    public String toString() {
        // Prints only error and message; the focus list is left out of the text.
        return "TopPhotoEntity{error='" + error + "', message='" + message + "'}";
    }

    public static class DataEntity {

        private List<FocusEntity> focus;

        public List<FocusEntity> getFocus() {
            return focus;
        }

        public static class FocusEntity {

            private String image_url;
            private String url;

            public String getImage_url() {
                return image_url;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
