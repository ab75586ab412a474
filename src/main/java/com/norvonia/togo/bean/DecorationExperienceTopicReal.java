/*
 * Holds one row of a topic's detail list as a mutable bean with setters, unlike the response
 * beans, so rows can be built in code from a DecorationExperienceTopic InfoBean. It keeps the
 * section image, title and the same Integer-keyed InfoItem map type, so a section's map can be
 * assigned across without conversion.
 */
package com.norvonia.togo.bean;

import java.util.Map;

/**
 * 话题详情列表的一行: 描述, 或一段内容的图、标题与条目
 */
public class DecorationExperienceTopicReal {
    private String content_img;
    private String content_title;
    private Map<Integer, DecorationExperienceTopic.DataBean.InfoBean.InfoItem> maps;

    public String getContent_img() {
        return content_img;
    }

    public void setContent_img(String content_img) {
        this.content_img = content_img;
    }

    public String getContent_title() {
        return content_title;
    }

    public void setContent_title(String content_title) {
        this.content_title = content_title;
    }

    public Map<Integer, DecorationExperienceTopic.DataBean.InfoBean.InfoItem> getMaps() {
        return maps;
    }

    public void setMaps(Map<Integer, DecorationExperienceTopic.DataBean.InfoBean.InfoItem> maps) {
        this.maps = maps;
    }
}
