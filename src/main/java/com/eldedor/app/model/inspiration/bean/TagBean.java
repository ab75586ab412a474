package com.eldedor.app.model.inspiration.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TagBean {
    private int id;
    private String name;
    @SerializedName("parent_id")
    private int parentId;
    @SerializedName("tag_list")
    private List<TagBean> tagList;
    /**
     * Set by the list and popup as the user picks tags; not sent by the server.
     */
    private transient boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public List<TagBean> getTagList() {
        return tagList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
