package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PinWareSortListBean {
    private String title;

    private String description;

    private String url;

    @SerializedName("icon_url")
    private String iconUrl;

    private List<String> types;

    @SerializedName("ware_sort")
    private List<WareSortBean> wareSort;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public List<WareSortBean> getWareSort() {
        return wareSort;
    }

    public void setWareSort(List<WareSortBean> wareSort) {
        this.wareSort = wareSort;
    }

    public static class WareSortBean {
    }
}
