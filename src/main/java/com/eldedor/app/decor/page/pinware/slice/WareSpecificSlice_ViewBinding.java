/*
 * Sets WareSpecificSlice's mTvWareSpecific to the tv_ware_specific view found in source;
 * Utils.findRequiredViewAsType fails if that view is absent or of the wrong type.
 */
package com.eldedor.app.decor.page.pinware.slice;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public final class WareSpecificSlice_ViewBinding implements Unbinder {
    private WareSpecificSlice target;

    @UiThread
    public WareSpecificSlice_ViewBinding(WareSpecificSlice target, View source) {
        this.target = target;

        target.mTvWareSpecific = Utils.findRequiredViewAsType(source, R.id.tv_ware_specific, "field 'mTvWareSpecific'", CheckedTextView.class);
    }

    @Override
    public void unbind() {
        WareSpecificSlice target = this.target;
        // The target is cleared before the field is nulled, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvWareSpecific = null;
    }
}
