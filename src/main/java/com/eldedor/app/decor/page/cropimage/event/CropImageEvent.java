package com.eldedor.app.decor.page.cropimage.event;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Sticky event to the crop page with the picture's uri; back from it with the cropped bitmap and
 * the uri, or with nothing when cancelled.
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
