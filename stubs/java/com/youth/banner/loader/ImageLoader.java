/*
 * Stand-in for the youth Banner widget (com.youth.banner, 1.4 API): not the real library.
 * An ImageLoaderInterface whose pages are plain ImageViews.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
