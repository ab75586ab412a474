/*
 * Shows a centered pop-up dialog whose message and button group depend on whether the user is
 * already authenticated, and passes button taps on to a listener. show() first shows the dialog,
 * then inflates a fresh layout, binds its views with ButterKnife and installs it through
 * setCustomView. dismiss() releases those bindings again, so each show/dismiss cycle owns one
 * binding. Each click handler calls the listener only if one is set, and passes the dialog so the
 * listener can close it.
 */
package com.eldedor.app.decor.page.payresult.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.dialog.AttributesShow;
import com.eldedor.app.decor.widget.dialog.PopDialogBox;

public class CheckAuthDialog extends PopDialogBox {
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.layout_no_auth)
    TableLayout mLayoutNoAuth;
    @BindView(R.id.layout_already_auth)
    LinearLayout mLayoutAlreadyAuth;
    private Context mContext;
    private Unbinder mUnbinder;
    private CheckAuthDialogListener mCheckAuthDialogListener;

    public CheckAuthDialog(Context context) {
        super(context, R.style.dialogbox, AttributesShow.CENTER, 0.744, 0);
        // Only the context is kept here; the view is not built until show(), so the bound fields
        // stay null until the first show.
        mContext = context;
    }

    /**
     * Inflates the layout with no parent, binds this dialog's annotated fields and click methods
     * to the new root, and keeps the Unbinder so dismiss() can release it; because show() calls
     * this each time, every show gets a newly inflated view.
     */
    private void loadView() {
        View rootView = View.inflate(mContext, R.layout.layout_pay_result_check_auth_dialog, null);
        mUnbinder = ButterKnife.bind(this, rootView);
        setCustomView(rootView);
    }

    public void show(String message, boolean alreadyAuth) {
        super.show();
        VdsAgent.showDialog((Dialog) this);

        // This must run before the fields below are used, since they only hold views once the
        // layout is inflated and bound.
        loadView();
        mTvMessage.setText(message);
        // Exactly one button group is visible: alreadyAuth=true shows mLayoutAlreadyAuth and hides
        // mLayoutNoAuth, and false does the reverse.
        if (alreadyAuth) {
            mLayoutAlreadyAuth.setVisibility(View.VISIBLE);
            mLayoutNoAuth.setVisibility(View.GONE);
        } else {
            mLayoutAlreadyAuth.setVisibility(View.GONE);
            mLayoutNoAuth.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // The null check and reset make repeated dismiss calls and dismiss without a prior show
        // harmless, since unbind throws when called a second time on the same binding.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void setCheckAuthDialogListener(CheckAuthDialogListener listener) {
        this.mCheckAuthDialogListener = listener;
    }

    @OnClick(R.id.tv_next_time)
    void onNextTimeClick() {
        // With no listener set, these taps do nothing, not even close the dialog.
        if (mCheckAuthDialogListener != null) {
            mCheckAuthDialogListener.onNextTimeClick(this);
        }
    }

    @OnClick(R.id.tv_goto_auth)
    void onGotoAuth() {
        if (mCheckAuthDialogListener != null) {
            mCheckAuthDialogListener.onGotoAuthClick(this);
        }
    }

    @OnClick(R.id.tv_ok)
    void onOkClick() {
        if (mCheckAuthDialogListener != null) {
            mCheckAuthDialogListener.onOkClick(this);
        }
    }

    /**
     * Each callback receives the dialog itself, because the dialog never dismisses itself on a tap
     * and leaves that to the receiver.
     */
    public interface CheckAuthDialogListener {
        void onNextTimeClick(CheckAuthDialog checkAuthDialog);

        void onGotoAuthClick(CheckAuthDialog checkAuthDialog);

        void onOkClick(CheckAuthDialog checkAuthDialog);
    }
}
