/*
 * Holds a TagBean with a checked flag kept apart from the bean, plus an optional list of child
 * entities, so a tag group and its tags form a two-level tree.
 */
package com.eldedor.app.decor.page.inspirationlist.entity;

import com.eldedor.app.model.inspiration.bean.TagBean;

import java.util.List;

public class TagEntity {
    private TagBean tagBean;

    /**
     * Stays null until setChildTagList is called.
     */
    private List<TagEntity> childTagList;
    private boolean checked;

    public TagEntity(TagBean tagBean, boolean checked) {
        this.tagBean = tagBean;
        this.checked = checked;
    }

    public TagBean getTagBean() {
        return tagBean;
    }

    public void setTagBean(TagBean tagBean) {
        this.tagBean = tagBean;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<TagEntity> getChildTagList() {
        return childTagList;
    }

    public void setChildTagList(List<TagEntity> childTagList) {
        this.childTagList = childTagList;
    }
}
