/*
 * Connects the three clickable views of the grading dialog's layout to its package-private
 * handlers, so a tap on each calls the matching method on the target dialog. The constructor looks
 * up every view by id under the given root and keeps a reference to it. unbind() removes the
 * listeners and clears those references and the target, and a second call throws.
 * ButterKnife.bind(target, view) in the dialog reaches the two-argument constructor.
 */
package com.eldedor.app.decor.page.pinorderconfirm.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

@SuppressWarnings("unused")
public class ConfirmGradingDialog_ViewBinding implements Unbinder {

    private ConfirmGradingDialog target;

    private View tvWholePayView;
    private View tvFreeGradingView;
    private View imgCloseView;

    @UiThread
    public ConfirmGradingDialog_ViewBinding(ConfirmGradingDialog target) {
        // Uses the dialog window's decor view as the lookup root, so the window must already
        // exist.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmGradingDialog_ViewBinding(final ConfirmGradingDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the source; the quoted text names the handler in that
        // error message.
        view = Utils.findRequiredView(source, R.id.tv_whole_pay, "method 'onWholePay'");
        tvWholePayView = view;
        // The debouncing listener suppresses rapid repeat taps, so a double tap does not call the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWholePay();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_free_grading, "method 'onFreeGrading'");
        tvFreeGradingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFreeGrading();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onCloseClick'");
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target marks the binding as already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the anonymous listeners drops their hold on the dialog, so the views no longer
        // keep it reachable.
        tvWholePayView.setOnClickListener(null);
        tvWholePayView = null;
        tvFreeGradingView.setOnClickListener(null);
        tvFreeGradingView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
    }
}
