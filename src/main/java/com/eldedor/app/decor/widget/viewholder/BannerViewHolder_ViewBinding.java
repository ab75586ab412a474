/*
 * Puts the view with id banner into the holder's mBanner field when the binding is constructed. A
 * missing view, or one that is not a Banner, makes the constructor throw. unbind nulls the field
 * and its own target, so calling it twice throws.
 */
package com.eldedor.app.decor.widget.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.youth.banner.Banner;

/**
 * Binds the banner of BannerViewHolder by id; unbind clears it.
 */
public class BannerViewHolder_ViewBinding implements Unbinder {
    private BannerViewHolder target;

    @UiThread
    public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
        this.target = target;

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
    }
}
