/*
 * Event payload carrying a list of images and a starting position. Which list is filled depends on
 * the constructor used, and the other list stays null.
 */
package com.eldedor.app.decor.page.imagebrowser.event;

import android.graphics.Bitmap;

import java.util.List;

public class ImageBrowserEvent {

    private List<Bitmap> bitmapList;
    private List<String> imageList;
    private int currentPos;

    /**
     * Older form that holds decoded bitmaps; getImageList returns null for events built this way.
     */
    @Deprecated
    public ImageBrowserEvent(int pos, List<Bitmap> bitmapList) {
        this.currentPos = pos;
        this.bitmapList = bitmapList;
    }

    public ImageBrowserEvent(List<String> imageList, int pos){
        this.currentPos = pos;
        this.imageList = imageList;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }

    public List<String> getImageList() {
        return imageList;
    }
}
