/*
 * Banner image loader that loads each image with Glide, shows a loading placeholder, skips the
 * fade-in animation and rounds the corners by a radius given in dp.
 */
package com.eldedor.app.decor.page.helper.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.util.DisplayUtils;
import com.youth.banner.loader.ImageLoader;

public class RounderImageLoader extends ImageLoader {

    /**
     * Kept in dp and converted to pixels on every load, so the current context's display is used.
     */
    private float mRadius;

    /**
     * 圆角
     *
     * @param radius dp值
     */
    public RounderImageLoader(float radius) {
        mRadius = radius;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Options are rebuilt for each image, so the dp conversion always uses the context passed
        // to this call.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_loading)
                .dontAnimate()
                .transforms(new RoundedCorners(DisplayUtils.dp2px(context, mRadius)));
        // path is an Object, so anything Glide's load accepts can be passed, such as a URL string
        // or a resource.
        Glide.with(context).load(path).apply(options).into(imageView);
    }

}
