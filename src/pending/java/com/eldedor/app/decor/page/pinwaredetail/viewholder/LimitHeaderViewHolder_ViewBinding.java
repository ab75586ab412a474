/*
 * Connects LimitHeaderViewHolder's five view fields to views in an inflated layout, and clears
 * them again on unbind. ButterKnife.bind in createView reaches this class, and the Unbinder it
 * returns is what the holder keeps.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class LimitHeaderViewHolder_ViewBinding implements Unbinder {
    private LimitHeaderViewHolder target;

    @UiThread
    public LimitHeaderViewHolder_ViewBinding(LimitHeaderViewHolder target, View source) {
        this.target = target;

        // Looks up each id in source and casts it to the field's type. If a view is absent or has
        // another type, it fails with an exception that names the field.
        target.mImageBg = Utils.findRequiredViewAsType(source, R.id.img_pin_limit_bg, "field 'mImageBg'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pin_limit, "field 'mTvTitle'", TextView.class);
        target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mTvBannerText = Utils.findRequiredViewAsType(source, R.id.tv_pin_detail_banner_title, "field 'mTvBannerText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is set to null before the fields are cleared, so a second unbind reaches the
        // check above and throws instead of clearing twice.
        LimitHeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mImageBg = null;
        target.mTvTitle = null;
        target.mTvSecond = null;
        target.mTvTip = null;
        target.mTvBannerText = null;
    }
}
