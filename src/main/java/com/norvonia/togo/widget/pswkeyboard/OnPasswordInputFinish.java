/*
 * Callback PayDialogFragment registers with PassView to learn that password entry finished; the
 * fragment then reads the password from the view.
 */
package com.norvonia.togo.widget.pswkeyboard;

public interface OnPasswordInputFinish {
    public void inputFinish();
}
