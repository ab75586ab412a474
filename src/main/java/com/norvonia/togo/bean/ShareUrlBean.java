/*
 * Carries share details (a title, a description, a page address and an image address) under an
 * envelope whose error code is an int. Fields are read through getters and set through setters;
 * nothing is computed.
 */
package com.norvonia.togo.bean;

@Deprecated
public class ShareUrlBean {

    /**
     * As an int, an unset error reads as 0, so a zero cannot be told apart from an absent value.
     */
    private int error;
    private String message;
    private DataBean data;

    /**
     * Prints error without quotes since it is a number, and hands data to DataBean.toString,
     * printing "data=null" when no payload was set.
     */
    @Override
    public String toString() {
        return "ShareUrlBean{" +
                "error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Four share strings, each null until set; toString wraps each in quotes, so a missing value
     * prints as 'null'.
     */
    public static class DataBean {

        private String forward_title;
        private String forward_description;
        private String m_url;
        private String images_url;

        @Override
        public String toString() {
            return "DataBean{" +
                    "forward_title='" + forward_title + '\'' +
                    ", forward_description='" + forward_description + '\'' +
                    ", m_url='" + m_url + '\'' +
                    ", images_url='" + images_url + '\'' +
                    '}';
        }

        public String getForward_title() {
            return forward_title;
        }

        public void setForward_title(String forward_title) {
            this.forward_title = forward_title;
        }

        public String getForward_description() {
            return forward_description;
        }

        public void setForward_description(String forward_description) {
            this.forward_description = forward_description;
        }

        public String getM_url() {
            return m_url;
        }

        public void setM_url(String m_url) {
            this.m_url = m_url;
        }

        public String getImages_url() {
            return images_url;
        }

        public void setImages_url(String images_url) {
            this.images_url = images_url;
        }
    }
}
