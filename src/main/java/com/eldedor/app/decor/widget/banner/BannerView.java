/*
 * Empty FrameLayout subclass with only a context constructor, so XML inflation cannot create it.
 */
package com.eldedor.app.decor.widget.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    public BannerView(@NonNull Context context) {
        super(context);
    }
}
