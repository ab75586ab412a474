/*
 * Wraps the tag_list array into TagBean objects, each of which may hold its own nested tag_list.
 */
package com.eldedor.app.model.inspiration.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SameLevelTagBean {
    @SerializedName("tag_list")
    private List<TagBean> tagBeanList;

    public List<TagBean> getTagBeanList() {
        return tagBeanList;
    }

    public void setTagBeanList(List<TagBean> tagBeanList) {
        this.tagBeanList = tagBeanList;
    }
}
