package com.eldedor.app.model.decor.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FeedbackBean {
    private Type type;

    private String content;

    private List<String> photos;

    private String contract;

    @SerializedName("device_info")
    private String deviceInfo;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Feedback category; its tag is the feed_type the server expects.
     */
    public static class Type {
        private int tag;

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }
}
