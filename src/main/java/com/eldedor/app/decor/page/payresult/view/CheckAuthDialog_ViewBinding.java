/*
 * Connects a CheckAuthDialog to the views of its inflated layout. The constructor looks up the
 * three fields by id and installs click listeners that call the dialog's three tap methods, and
 * unbind() reverses all of it. The dialog creates one of these through ButterKnife.bind on every
 * show and calls unbind from dismiss. All lookups are required ones, so a layout missing any of
 * these ids fails when binding instead of later.
 */
package com.eldedor.app.decor.page.payresult.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class CheckAuthDialog_ViewBinding implements Unbinder {
    private CheckAuthDialog target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View tvNextTimeView;
    private View tvGotoAuthView;
    private View tvOkView;

    @UiThread
    public CheckAuthDialog_ViewBinding(CheckAuthDialog target) {
        // This form looks the views up in the dialog window's decor view instead of in a given
        // root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckAuthDialog_ViewBinding(final CheckAuthDialog target, View source) {
        this.target = target;

        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
        target.mLayoutNoAuth = Utils.findRequiredViewAsType(source,
                R.id.layout_no_auth, "field 'mLayoutNoAuth'", TableLayout.class);
        target.mLayoutAlreadyAuth = Utils.findRequiredViewAsType(source, R.id.layout_already_auth, "field 'mLayoutAlreadyAuth'", LinearLayout.class);
        tvNextTimeView = Utils.findRequiredView(source, R.id.tv_next_time, "method 'onNextTimeClick'");
        // DebouncingOnClickListener ignores clicks that arrive while a previous click is still
        // being debounced, so a quick double tap calls the handler only once.
        tvNextTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextTimeClick();
            }
        });
        tvGotoAuthView = Utils.findRequiredView(source, R.id.tv_goto_auth, "method 'onGotoAuth'");
        tvGotoAuthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGotoAuth();
            }
        });
        tvOkView = Utils.findRequiredView(source, R.id.tv_ok, "method 'onOkClick'");
        tvOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOkClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CheckAuthDialog target = this.target;
        // Clearing target first makes a second unbind throw instead of running again on fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMessage = null;
        target.mLayoutNoAuth = null;
        target.mLayoutAlreadyAuth = null;

        // Removing the listeners drops the views' references to the anonymous classes, which hold
        // the dialog.
        tvNextTimeView.setOnClickListener(null);
        tvNextTimeView = null;
        tvGotoAuthView.setOnClickListener(null);
        tvGotoAuthView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
