/*
 * RecyclerView holder that adds context and resource shortcuts and a set of chainable loadImage
 * overloads on top of BaseViewHolder. Every loadImage overload ends in the private (ImageView,
 * Object, RequestOptions) variant. Resource ids are boxed to Integer, URLs are cast to Object, and
 * id-based calls first resolve the ImageView. That final variant starts a Glide request tied to
 * itemView and applies either the caller's options or a copy of the shared defaults.
 */
package com.eldedor.app.decor.page.helper.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

@SuppressWarnings({"UnusedReturnValue", "WeakerAccess"})
public class EldedorViewHolder extends BaseViewHolder {

    // Shared defaults are disk caching of all variants, no animation and center crop. The code
    // shown only clones them and never changes them.
    private static RequestOptions sDefaultRequestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop();

    public Context getContext() {
        return itemView.getContext();
    }

    public Resources getResources() {
        return itemView.getResources();
    }

    public @ColorInt
    int getColor(@IntegerRes int colorId) {
        return getResources().getColor(colorId);
    }

    public EldedorViewHolder(View view) {
        super(view);
    }

    public EldedorViewHolder loadImage(@NonNull ImageView imageView, @IntegerRes int resId) {
        // Boxing to Integer selects the private Object overload, and Glide reads an Integer model
        // as a resource id.
        return loadImage(imageView, Integer.valueOf(resId), null);
    }

    public EldedorViewHolder loadImage(@NonNull ImageView imageView, @NonNull String url) {
        return loadImage(imageView, url, null);
    }

    public EldedorViewHolder loadImage(@IdRes int viewId, @IntegerRes int resId) {
        return loadImage(viewId, Integer.valueOf(resId), null);
    }

    public EldedorViewHolder loadImage(@IdRes int viewId, @IntegerRes int resId, @Nullable RequestOptions requestOptions) {
        return loadImage(viewId, Integer.valueOf(resId), requestOptions);
    }

    public EldedorViewHolder loadImage(@IdRes int viewId, @NonNull String url) {
        return loadImage(viewId, (Object) url, (RequestOptions) null);
    }

    public EldedorViewHolder loadImage(@IdRes int viewId, @NonNull String url, @Nullable RequestOptions requestOptions) {
        // The Object cast is what selects the private overload. Passing the String unchanged would
        // resolve back to this same method and recurse without end.
        return loadImage(viewId, (Object) url, requestOptions);
    }

    private EldedorViewHolder loadImage(@IdRes int viewId, @NonNull Object spec, @Nullable RequestOptions requestOptions) {
        ImageView imageView = super.getView(viewId);
        if (imageView == null) {
            throw new NullPointerException("imageView == null");
        }
        return loadImage(imageView, spec, requestOptions);
    }

    private EldedorViewHolder loadImage(@NonNull ImageView imageView, @NonNull Object spec, @Nullable RequestOptions requestOptions) {
        RequestBuilder<Drawable> builder = Glide.with(itemView).load(spec);
        if (requestOptions == null) {
            // Cloning keeps the per-view placeholder off the shared defaults. Using the view's
            // current drawable as placeholder keeps the old picture visible until the new one
            // loads.
            builder.apply(sDefaultRequestOptions.clone().placeholder(imageView.getDrawable()));
        } else {
            // Caller options are applied alone, so none of the defaults carry over, center crop
            // included.
            builder.apply(requestOptions);
        }
        builder.into(imageView);
        return this;
    }

    @Override
    public <T extends View> T getView(int viewId) {
        return super.getView(viewId);
    }

    public <T extends View> T findView(@IdRes int viewId) {
        return findView(viewId, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int viewId, @Nullable Apply<T> apply) {
        // apply runs on the found view before it is returned, which lets callers configure it
        // inline.
        T view = super.getView(viewId);
        if (apply != null) {
            apply.setUp(view);
        }
        return view;
    }

    public interface Apply<T> {
        void setUp(T t);
    }
}
