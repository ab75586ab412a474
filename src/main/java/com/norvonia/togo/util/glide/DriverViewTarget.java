/*
 * Glide bitmap target that resizes its ImageView to keep the bitmap's aspect ratio at the view's
 * current width, then hands the bitmap on for display.
 */
package com.norvonia.togo.util.glide;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class DriverViewTarget extends BitmapImageViewTarget {

    ImageView imageView;

    public DriverViewTarget(ImageView view) {
        super(view);
        imageView = view;
    }

    @Override
    public void onResourceReady(Bitmap resource,
                                Transition<? super Bitmap> glideAnimation) {
        // 按比例自动适配图片高度
        final int vWidth = imageView.getWidth();
        // The width ratio is applied to the height as well. For example, a 1080-wide view and a
        // 540x300 bitmap give scale 2.0 and height 600.
        final float scale = (float) vWidth / (float) resource.getWidth();
        final int vHeight = (int) (resource.getHeight() * scale);
        // The FrameLayout params replace the old ones before the parent target sets the bitmap.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(vWidth, vHeight));
        super.onResourceReady(resource, glideAnimation);
    }
}
