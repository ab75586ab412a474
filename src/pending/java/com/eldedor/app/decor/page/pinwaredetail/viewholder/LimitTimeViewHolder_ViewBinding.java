/*
 * Connects LimitTimeViewHolder's eight view fields to views in an inflated layout and clears them
 * on unbind. The constructor runs when createView calls ButterKnife.bind. unbind sets the stored
 * target and every field back to null, and it throws IllegalStateException if it is called again.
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

public class LimitTimeViewHolder_ViewBinding implements Unbinder {
    private LimitTimeViewHolder target;

    @UiThread
    public LimitTimeViewHolder_ViewBinding(LimitTimeViewHolder target, View source) {
        this.target = target;

        // Each lookup finds the id inside source and casts it to the field's type. A missing view,
        // or one of another type, fails with an exception that names the field. The countdown
        // views are resolved one by one in field order, so the first failure stops the rest.
        target.mImageBg = Utils.findRequiredViewAsType(source, R.id.img_pin_limit_time_bg, "field 'mImageBg'", ImageView.class);
        target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_pin_detail_limit_hour, "field 'mTvHour'", TextView.class);
        target.mTvMin = Utils.findRequiredViewAsType(source, R.id.tv_pin_detail_limit_min, "field 'mTvMin'", TextView.class);
        target.mTvSec = Utils.findRequiredViewAsType(source, R.id.tv_pin_detail_limit_sec, "field 'mTvSec'", TextView.class);
        target.mTvMSec = Utils.findRequiredViewAsType(source, R.id.tv_pin_detail_limit_msec, "field 'mTvMSec'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pin_detail_count_time_title, "field 'mTvTitle'", TextView.class);
        target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_pin_detail_limit_label, "field 'mTvLabel'", TextView.class);
        target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'mTvSecond'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is moved into a local, and this.target is set to null before the fields are
        // cleared, so a repeat call meets the guard above.
        LimitTimeViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this point the holder's setters would hit null fields, so unbind must not run
        // while the header is still being updated.
        target.mImageBg = null;
        target.mTvHour = null;
        target.mTvMin = null;
        target.mTvSec = null;
        target.mTvMSec = null;
        target.mTvTitle = null;
        target.mTvLabel = null;
        target.mTvSecond = null;
    }
}
