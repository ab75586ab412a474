/*
 * Holds one shared list of chosen Bitmaps, reached through getInstance.
 */
package com.norvonia.togo.bean;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * 选好的图片, 在选图的页面和看大图的页面之间共用 (一个实例)
 */
public class BitmapListBean {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final BitmapListBean INSTANCE = new BitmapListBean();

    private ArrayList<Bitmap> bitmapList = new ArrayList<>();

    public static BitmapListBean getInstance() {
        return INSTANCE;
    }

    public ArrayList<Bitmap> getBitmapList() {
        return bitmapList;
    }

    /**
     * Replaces the stored reference; callers that kept the old list no longer see the current one.
     */
    public void setBitmapList(ArrayList<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }
}
