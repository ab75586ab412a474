/*
 * Callbacks for the share dialog's two buttons, fired just before it dismisses.
 */
package com.eldedor.app.decor.page.decorbookshare.dialog;

public interface OnShareDialogEventListener {

    void onClickCancel();

    void onClickConfirm();
}
