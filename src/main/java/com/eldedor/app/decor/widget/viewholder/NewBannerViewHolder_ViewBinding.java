/*
 * Fills the three view fields of NewBannerViewHolder by id from the inflated layout, and clears
 * them again on unbind.
 */
package com.eldedor.app.decor.widget.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.layout.AspectRatioLayout;
import com.eldedor.app.decor.widget.view.BannerIndicatorView;
import com.youth.banner.Banner;

public class NewBannerViewHolder_ViewBinding implements Unbinder {
    private NewBannerViewHolder target;

    @UiThread
    public NewBannerViewHolder_ViewBinding(NewBannerViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has a different type; the
        // quoted field name is put in that error.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mLayoutBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'mLayoutBanner'", AspectRatioLayout.class);
        target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_banner, "field 'mBannerIndicator'", BannerIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewBannerViewHolder target = this.target;
        // Because target is cleared first, a second call to unbind throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.mLayoutBanner = null;
        target.mBannerIndicator = null;
    }
}
