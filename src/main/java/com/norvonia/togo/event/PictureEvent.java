/*
 * Carries one CollectPictureInfo object, fixed at construction, to the receiver of the event; the
 * getter returns that same reference.
 */
package com.norvonia.togo.event;

import com.norvonia.togo.bean.CollectPictureInfo;

/**
 * @描述: 收藏图片的Event
 */
public class PictureEvent {

    private CollectPictureInfo collectPictureInfo;

    public PictureEvent(CollectPictureInfo collectPictureInfo) {
        this.collectPictureInfo = collectPictureInfo;
    }

    public CollectPictureInfo getCollectPictureInfo() {
        return collectPictureInfo;
    }
}
