package com.eldedor.app.decor.page.cropimage.event;

import android.graphics.Bitmap;
import android.net.Uri;

/**
<<<<<<< HEAD
 * Sticky event to the crop page with the picture's uri; back from it with the cropped bitmap and
 * the uri, or with nothing when cancelled.
=======
 * 裁剪图片: 带原图 uri 发给裁剪页; 裁剪完带结果 bitmap 和 uri 发回; 取消时什么都不带
>>>>>>> p6
 */
public class CropImageEvent {

    private Bitmap bitmap;
    private Uri uri;
    private boolean croped;

    public CropImageEvent() {
    }

    public CropImageEvent(Uri uri) {
        this.uri = uri;
    }

    public CropImageEvent(Bitmap bitmap, Uri uri) {
        this.bitmap = bitmap;
        this.uri = uri;
        this.croped = true;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isCroped() {
        return croped;
    }
}
