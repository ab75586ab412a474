/*
 * The constructor used decides whether id is set; after the one-argument form getId() returns
 * null, so receivers check isCollect() before they use the id.
 */
package com.norvonia.togo.event;

/**
 * 收藏或取消收藏的结果: 收藏成功时带新的收藏 id, 取消时只带 false
 */
public class IsCollectEvent {

    private String id;
    private boolean isCollect;

    public IsCollectEvent(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public IsCollectEvent(String id, boolean isCollect) {
        this.id = id;
        this.isCollect = isCollect;
    }

    public String getId() {
        return id;
    }

    public boolean isCollect() {
        return isCollect;
    }
}
