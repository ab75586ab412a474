/*
 * Exposes the library PhotoView under an older name; with only the Context constructor it is
 * created from code.
 */
package com.norvonia.togo.widget.ZoomImage;

import android.content.Context;

/**
 * 可缩放的图片, 旧页面里的名字
 */
public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }
}
