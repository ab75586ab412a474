/*
 * Centred dialog with a mobile-number field and cancel and confirm buttons. Each show inflates and
 * binds a fresh layout, and dismiss unbinds it once. Both buttons pass the field's current text to
 * the listener, and neither one dismisses the dialog, so closing is left to the caller.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.dialog.AttributesShow;
import com.eldedor.app.decor.widget.dialog.PopDialogBox;

public class RemindDialog extends PopDialogBox {

    private final Context mContext;
    /**
     * Bound again on each show, and set to null by unbind after dismiss.
     */
    @BindView(R.id.edit_mobile)
    EditText mEditMobile;
    private OnRemindListener mRemindListener;
    private Unbinder mUnbinder;

    public RemindDialog(Context context) {
        super(context, R.style.dialogbox, AttributesShow.CENTER, 0.744, 0);
        mContext = context;
    }

    private void loadView() {
        View layout = View.inflate(mContext, R.layout.layout_pin_detail_remind_dialog, null);
        mUnbinder = ButterKnife.bind(this, layout);
        Logger.d(layout);
        setCustomView(layout);
        Logger.d(this);
    }

    @Override
    public void show() {
        // The base show runs before the layout is inflated and set, so the content view is
        // replaced on every show.
        super.show();
        loadView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check keeps a repeated dismiss from calling unbind twice, which would throw.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void setRemindListener(OnRemindListener listener) {
        mRemindListener = listener;
    }

    @OnClick(R.id.tv_cancel)
    void cancelClick() {
        // Does nothing when no listener is set; the text is passed as typed, even if it is empty.
        if (mRemindListener != null) {
            mRemindListener.onCancelClick(mEditMobile.getText().toString());
        }
    }

    @OnClick(R.id.tv_confirm)
    void confirmClick() {
        if (mRemindListener != null) {
            mRemindListener.onConfirmClick(mEditMobile.getText().toString());
        }
    }

    public interface OnRemindListener {
        void onCancelClick(String mobile);

        void onConfirmClick(String mobile);
    }

}
