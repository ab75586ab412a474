/*
 * Centered confirm-or-cancel dialog whose content view is inflated and bound on each show and
 * unbound on dismiss. Taps on its two buttons are forwarded to an optional OnCancelListener.
 */
package com.eldedor.app.decor.page.scheduletodolist.view;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.dialog.AttributesShow;
import com.eldedor.app.decor.widget.dialog.PopDialogBox;

public class CancelDialog extends PopDialogBox {
    private Unbinder mUnbinder;

    private final Context mContext;
    private OnCancelListener mCancelListener;

    public CancelDialog(Context context) {
        super(context, R.style.dialogbox, AttributesShow.CENTER, 0.8, 0);
        this.mContext = context;
    }

    private void loadView() {
        View view = View.inflate(mContext, R.layout.layout_dialog_normal, null);
        // The binding is kept so dismiss can release it, and the click methods below are wired
        // through it.
        mUnbinder = ButterKnife.bind(this, view);
        setCustomView(view);
    }

    @Override
    public void show() {
        // The custom view is loaded only after super.show, so each show builds and binds a fresh
        // layout.
        super.show();
        VdsAgent.showDialog(this);
        loadView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Nulling the unbinder after use makes a second dismiss skip unbind, which would otherwise
        // throw because the bindings are already cleared.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void setCancelListener(OnCancelListener cancelListener) {
        this.mCancelListener = cancelListener;
    }

    @OnClick(R.id.tv_cancel)
    void cancelClick() {
        // With no listener set, the tap does nothing.
        if (mCancelListener != null) mCancelListener.onCancelClick();
    }

    @OnClick(R.id.tv_confirm)
    void confirmClick() {
        if (mCancelListener != null) mCancelListener.onConfirmClick();
    }

    public interface OnCancelListener {
        void onCancelClick();

        void onConfirmClick();
    }
}
