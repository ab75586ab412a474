/*
 * Stand-in for the youth Banner widget (com.youth.banner, 1.4 API): not the real library.
 * Makes the view of one banner page and loads one entry of the image list into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
