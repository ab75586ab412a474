package com.eldedor.app.decor.page.scheduletodolist.event;

import com.eldedor.app.model.schedule.bean.ScheduleListBean;
import com.eldedor.app.model.schedule.bean.ScheduleTodoListBean;

import java.util.List;

public class MemoEvent {
    private String itemName;
    private String nodeName;
    private String nodeId;

    private String note;
    private String id;
    private List<String> mImages;

    public MemoEvent(ScheduleTodoListBean.MemoBean bean) {
        this.itemName = bean.getItemName();
        this.nodeName = bean.getNodeName();
        this.nodeId = bean.getNodeId();
        this.note = bean.getNote();
        this.id = bean.getId();
        this.mImages = bean.getImages();
    }

    /**
     * Only the item name, node name and node id are filled here, so note, id and images stay null;
     * the section's own item name becomes the node name.
     */
    public MemoEvent(ScheduleListBean.ScheduleListSectionBean bean, String itemName) {
        this.itemName = itemName;
        this.nodeName = bean.getItemName();
        this.nodeId = bean.getIndexId();
    }

    public MemoEvent() {
    }

    public String getItemName() {
        return itemName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getNote() {
        return note;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return mImages;
    }
}
