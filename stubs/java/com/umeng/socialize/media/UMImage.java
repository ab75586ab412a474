// Stand-in for the Umeng share SDK's image content; not the real library. Keeps the source only.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {

    private final Object mSource;

    public UMImage(Context context, String imageUrl) {
        mSource = imageUrl;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mSource = bitmap;
    }

    public UMImage(Context context, File file) {
        mSource = file;
    }
}
