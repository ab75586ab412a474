/*
 * Finds the address card's views in source and stores them in WareStoreAddressSlice's fields;
 * Utils throws if a required view is missing or of another type. The see-all view is also given a
 * click listener that calls onViewClicked. That view is kept so that unbind can remove the
 * listener.
 */
package com.eldedor.app.decor.page.pinware.slice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class WareStoreAddressSlice_ViewBinding implements Unbinder {
    private WareStoreAddressSlice target;

    private View seeAllStoreView;

    @UiThread
    public WareStoreAddressSlice_ViewBinding(WareStoreAddressSlice target, View source) {
        this.target = target;

        target.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
        target.mTvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'mTvAddressDetail'", TextView.class);
        target.mTvTuanDate = Utils.findRequiredViewAsType(source, R.id.tv_tuan_date, "field 'mTvTuanDate'", TextView.class);
        target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
        View view;
        // One lookup serves as both the field and the click target, and the message names both
        // uses, so a missing view reports each of them.
        target.mTvSeeAllStore = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_see_all_store, "field 'mTvSeeAllStore' and method 'onViewClicked'"),
                R.id.tv_see_all_store, "field 'mTvSeeAllStore'", TextView.class);
        seeAllStoreView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before it
        // passes a click to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WareStoreAddressSlice target = this.target;
        // Clearing the target first makes a second unbind throw. After that, the fields are nulled
        // and the listener is detached, so the view no longer calls into the slice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAddressName = null;
        target.mTvAddressDetail = null;
        target.mTvTuanDate = null;
        target.mTvAddressTitle = null;
        target.mTvSeeAllStore = null;

        seeAllStoreView.setOnClickListener(null);
        seeAllStoreView = null;
    }
}
