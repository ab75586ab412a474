/*
 * Binds BranchPickerFragment's views: the constructor finds the city list, the located-city text
 * and the current-location row in source, puts the first two into the fragment's fields and routes
 * the row's clicks to onViewClicked. unbind undoes all of it and may run only once.
 */
package com.eldedor.app.decor.page.branchpicker;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

/**
 * Binds the city list and the located-city header, and forwards header clicks to onViewClicked.
 */
public class BranchPickerFragment_ViewBinding implements Unbinder {
    private BranchPickerFragment target;

    private View viewCurrent;

    @UiThread
    public BranchPickerFragment_ViewBinding(final BranchPickerFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mCityView = Utils.findRequiredViewAsType(source, R.id.city_view, "field 'mCityView'", RecyclerView.class);
        target.mTvGpsHeader = Utils.findRequiredViewAsType(source, R.id.tv_gps_item_branch_picker_current, "field 'mTvGpsHeader'", TextView.class);
        viewCurrent = Utils.findRequiredView(source, R.id.ll_item_branch_picker_current, "method 'onViewClicked'");
        // DebouncingOnClickListener drops clicks that come right after one it has just handled, so
        // a double tap does not call onViewClicked twice.
        viewCurrent.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BranchPickerFragment target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mCityView = null;
        target.mTvGpsHeader = null;
        // Removing the listener means the row no longer holds the fragment through the captured
        // target.
        viewCurrent.setOnClickListener(null);
        viewCurrent = null;
    }
}
