/*
 * A centered pop-up dialog with a whole-payment choice, a free-grading choice and a close button,
 * each tap forwarded to one registered listener along with the dialog itself. The layout is
 * inflated and bound by ButterKnife only inside show(), after the superclass has displayed the
 * dialog, and the binding is released in dismiss(), so the click handlers are wired only between
 * those two calls.
 */
package com.eldedor.app.decor.page.pinorderconfirm.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.dialog.AttributesShow;
import com.eldedor.app.decor.widget.dialog.PopDialogBox;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ConfirmGradingDialog extends PopDialogBox {

    private Context mContext;

    private Unbinder mUnbinder;

    private ConfirmGradingDialogListener mConfirmGradingDialogListener;

    public ConfirmGradingDialog(Context context) {
        super(context, R.style.dialogbox, AttributesShow.CENTER, 0.744, 0);
        mContext = context;
    }

    private void loadView() {
        View view = View.inflate(mContext, R.layout.layout_pin_confirm_grading_dialog, null);
        mUnbinder = ButterKnife.bind(this, view);
        setCustomView(view);
    }

    @Override
    public void show() {
        super.show();
        VdsAgent.showDialog((Dialog) this);
        // Runs on every show, so each display inflates a fresh layout and stores a new Unbinder
        // for dismiss() to release.
        loadView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Guards a dismiss with no prior show, and clearing the field afterwards keeps a second
        // dismiss from unbinding twice, which the binding rejects with an IllegalStateException.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void setConfirmGradingDialogListener(ConfirmGradingDialogListener listener) {
        mConfirmGradingDialogListener = listener;
    }

    @OnClick(R.id.tv_whole_pay)
    void onWholePay() {
        // With no listener set the tap is ignored; the dialog never closes itself, so closing is
        // left to the listener.
        if (mConfirmGradingDialogListener != null) {
            mConfirmGradingDialogListener.onWholePayClick(this);
        }
    }

    @OnClick(R.id.tv_free_grading)
    void onFreeGrading() {
        if (mConfirmGradingDialogListener != null) {
            mConfirmGradingDialogListener.onFreeGradingClick(this);
        }
    }

    @OnClick(R.id.img_close)
    void onCloseClick() {
        if (mConfirmGradingDialogListener != null) {
            mConfirmGradingDialogListener.onCloseClick(this);
        }
    }

    // Each callback receives the dialog so one listener can dismiss it or tell instances apart.
    public interface ConfirmGradingDialogListener {

        void onWholePayClick(ConfirmGradingDialog dialog);
        void onFreeGradingClick(ConfirmGradingDialog dialog);
        void onCloseClick(ConfirmGradingDialog dialog);

    }
}
